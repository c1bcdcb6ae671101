/*
 * Base activity that first runs the AppCompat onCreate, then can make the status bar transparent
 * with the layout drawn beneath it, then builds an AutowiredServiceImpl and runs its init and
 * autowire on this activity. Subclasses turn on the transparent bar by overriding
 * isNeedTranslateBar. Injection failures are printed and do not stop creation.
 */
package com.syvetor.business.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.core.AutowiredServiceImpl;
import com.alibaba.android.arouter.facade.service.AutowiredService;

/**
 * 页面基类：注入 ARouter 参数（@Autowired），按需让内容延伸到透明状态栏下。
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the window exists, and before subclass code that follows
        // its own super call, such as setContentView in BaseTitleBarActivity.
        if (isNeedTranslateBar()) {
            translateStatusBar();
        }
        try {
            // ARouter 的注入服务按类型取得（其路由表靠扫描 APK 的 dex，此处没有）
            AutowiredService autowiredService = new AutowiredServiceImpl();
            autowiredService.init(this);
            autowiredService.autowire(this);
        } catch (Exception e) {
            // 无注入器时，页面自行读取 Intent 参数
            e.printStackTrace();
        }
    }

    /**
     * 是否让内容延伸到透明状态栏下，默认否
     */
    protected boolean isNeedTranslateBar() {
        return false;
    }

    private void translateStatusBar() {
        Window window = getWindow();
        // setStatusBarColor and DRAWS_SYSTEM_BAR_BACKGROUNDS need Lollipop, so older versions keep
        // their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // TRANSLUCENT_STATUS must be cleared, or the system draws its own scrim and ignores
            // the transparent status bar color.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE draws content under the visible status bar, so
            // layouts have to leave room at the top themselves.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}
