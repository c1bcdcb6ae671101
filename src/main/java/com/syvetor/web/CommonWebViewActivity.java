/*
 * Hosts a single CommonWebViewFragment in a container built in code; start launches it with a URL
 * and title as Intent extras. On first creation the fragment is built from those extras. After
 * recreation, the fragment restored by the fragment manager is found by tag and reused. The
 * container id is kept in saved state so that the restored fragment finds its container again.
 * Back presses go to the fragment first.
 */
package com.syvetor.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.syvetor.business.activity.BaseActivity;

/**
 * 全屏网页页面，内容为 {@link CommonWebViewFragment}。
 */
public class CommonWebViewActivity extends BaseActivity {

    /**
     * Extra keys read in onCreate. They are the same strings as the fragment's argument keys.
     */
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    public static final String KEY_SHOW_TITLE = "showTitle";
    private static final String KEY_CONTAINER_ID = "containerId";

    private int containerId;

    private CommonWebViewFragment fragment;

    /**
     * 打开网页
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        // A non-Activity context has no task to join, so the launch needs NEW_TASK or
        // startActivity would fail.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A freshly generated id can differ after recreation, so the first one is saved and
        // reused. Otherwise the restored fragment would look for a container id that no longer
        // exists.
        containerId = savedInstanceState != null && savedInstanceState.containsKey(KEY_CONTAINER_ID)
                ? savedInstanceState.getInt(KEY_CONTAINER_ID) : View.generateViewId();
        container.setId(containerId);
        setContentView(container);

        // Looking up by tag first avoids stacking a second fragment on top of the restored one
        // after a configuration change or process recreation.
        Fragment existing = getSupportFragmentManager().findFragmentByTag(CommonWebViewFragment.class.getName());
        if (existing instanceof CommonWebViewFragment) {
            fragment = (CommonWebViewFragment) existing;
        } else {
            Intent intent = getIntent();
            // start never puts KEY_SHOW_TITLE, so the title bar defaults to shown unless a caller
            // adds that extra itself.
            fragment = CommonWebViewFragment.newInstance(intent.getStringExtra(KEY_URL),
                    intent.getStringExtra(KEY_TITLE), intent.getBooleanExtra(KEY_SHOW_TITLE, true));
            // commitNow attaches the fragment synchronously, so it is in place before onCreate
            // returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), fragment, CommonWebViewFragment.class.getName())
                    .commitNow();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored before super so the id is in the Bundle along with the fragment state that
        // depends on it.
        outState.putInt(KEY_CONTAINER_ID, containerId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // The fragment returns true only when it stepped back in web history; otherwise the
        // Activity handles back normally.
        if (fragment != null && fragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
