/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: asks the user to confirm the download of a self-run ad's
 * app. The CommonAdDownloadInfo is taken from the intent's extras by its type (its key is the caller's); OK downloads it through the app's
 * ZhikeDownloadManager, Cancel closes. */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmeno.core.common.CommonAdDownloadInfo;

import unnamed.ZhikeDownloadManager;

public class ConfirmDownloadActivity extends Activity {
    private CommonAdDownloadInfo downloadInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        downloadInfo = findDownloadInfo();
        if (downloadInfo == null) {
            finish();
            return;
        }
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView tip = new TextView(this);
        tip.setText("是否下载" + (downloadInfo.getAppName() != null ? downloadInfo.getAppName() : "") + "？");
        layout.addView(tip);
        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> finish());
        Button ok = new Button(this);
        ok.setText("下载");
        ok.setOnClickListener(v -> {
            ZhikeDownloadManager.getInstance(this).enqueueDownload(downloadInfo.getDownloadUrl(), downloadInfo.getPackageName(),
                    downloadInfo.getAppName(), true);
            finish();
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        layout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    @SuppressWarnings("deprecation")
    private CommonAdDownloadInfo findDownloadInfo() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return null;
        }
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof CommonAdDownloadInfo) {
                return (CommonAdDownloadInfo) value;
            }
        }
        return null;
    }
}
