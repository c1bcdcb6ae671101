/*
 * Shows a confirmation screen for downloading an ad's app. onCreate reads a serialized AdPlanDto
 * from the launching intent under KEY_DATA and closes at once if it is missing. Otherwise it fills
 * the tip text by formatting the app name into a decoded template. Cancel just closes, while OK
 * passes the AdPlanDto to MustangDownloadManager and then closes. Every close suppresses the
 * window transition.
 */
package com.telmeno.core.adcore.ad.adsources.mustang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.base.BaseActivity;
import com.telmeno.core.common.CommonAdDownloadInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ConfirmDownloadActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Extra key that launchers must use to pass the AdPlanDto.
     */
    public static final String KEY_DATA = StringDecoder.decode(new byte[]{},new byte[]{});

    private AdPlanDto adPlanDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssdk_activity_mustang_confirm_download);
        Intent intent = getIntent();
        // Finishing before any view work means onClick never sees a null adPlanDto from this path.
        if(intent == null || intent.getSerializableExtra(KEY_DATA) == null){
            finish();
            return;
        }

        adPlanDto = (AdPlanDto)intent.getSerializableExtra(KEY_DATA);
        TextView tvDownloadTip = findViewById(R.id.download_tip);
        // Assumes the DTO carries download info; a null one would throw when its app name is read
        // below.
        CommonAdDownloadInfo commonAdDownloadInfo = adPlanDto.getCommonAdDownloadInfo();
        tvDownloadTip.setText(String.format(StringDecoder.decode(new byte[]{},new byte[]{}),commonAdDownloadInfo.getAppName()));
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.ok_btn).setOnClickListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit animation is replaced with none.
        overridePendingTransition(0,0);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if(viewId ==  R.id.cancel_btn){
            finish();
        }else if(viewId == R.id.ok_btn){
            // The download is requested before the screen closes, using this activity as the
            // context.
            MustangDownloadManager.getInstance(ConfirmDownloadActivity.this)
                    .download(adPlanDto);
            finish();
        }

        // Runs for every click, including ids other than the two buttons.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);   
    }
}
