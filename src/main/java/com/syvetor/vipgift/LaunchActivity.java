/*
 * Takes the app from launch to MainActivity. onCreate drops a duplicate instance, stores any push
 * target in scheme and hands a callback to j.a, whose no-argument method moves on to
 * requestPermission. That step either opens a permission screen, which resumes in
 * onActivityResult, or calls handleActivityResult directly. handleActivityResult requests device
 * activation through deviceActivate and opens MainActivity with scheme, either at once or after
 * success. On failure, a dialog offers to restart the process instead.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jakewharton.processphoenix.ProcessPhoenix;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.statistics.VersionSync;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.ChannelUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;
import com.syvetor.vipgift.application.AppInitializer;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.adcore.core.j;
import com.telmeno.core.deviceActivate.DeviceActivateBean;

import java.util.Objects;

import permissions.dispatcher.PermissionUtils;
import unnamed.NatureLaunchTask;
import unnamed.RewardAdManager;
import unnamed.RouterServices;
import unnamed.ThreadUtils2;

/**
 * 应用启动引导页面
 */
public class LaunchActivity extends BaseActivity {

    private final String TAG = TextDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * onCreate sets this from PushIntentParser, which returns an empty string rather than null
     * when nothing is found. gotoMainActivity forwards it only when it is non-empty.
     */
    protected String scheme;
    private static final int REQUEST_PERMISSTION = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-root instance whose intent has this category and action finishes at once, so the
        // launch flow does not run a second time on top of an existing task.
        if (!isTaskRoot() && getIntent().hasCategory(TextDecoder.decode(new byte[]{}, new byte[]{})) &&
                Objects.equals(getIntent().getAction(), TextDecoder.decode(new byte[]{}, new byte[]{}))) {
            finish();
            return;
        }
        j.m(TextDecoder.decode(new byte[]{}, new byte[]{}));
        // 保存intent信息
        scheme = PushIntentParser.getInstance().parseIntent(getIntent());
        checkPrivacyAgreement();
    }

    // 检查隐私协议是否同意
    private void checkPrivacyAgreement() {
        // The no-argument method continues the launch: it reports the launch, fetches updates and
        // moves to the permission step. The int method only records statuses 0, 1 and 2 and
        // ignores any other value.
        j.a(this, new com.telmeno.core.privacyAgreement.a() {
            @Override
            public void a() {
                StatisticsReporter.reportLaunch();
                VersionSync.INSTANCE.fetchUpdate(-4);
                requestPermission();
            }

            @Override
            public void a(int i) {
                switch (i) {
                    case 0:
                        upLoadActionRecord(0);
                        break;
                    case 1:
                        upLoadActionRecord(1);
                        break;
                    case 2:
                        upLoadActionRecord(2);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Non-nature channels, and channels that ChannelUtils allows, skip the permission screen and
     * go straight to activation. Otherwise the screen is considered when the prompt setting is on
     * or when skipPermission returns false. A restricted channel with the prompt off also goes
     * straight to activation.
     */
    private void requestPermission() {
        //其他渠道
        if (!isNatureChannel()) {
            LogUtils.c(TAG, TextDecoder.decode(new byte[]{}, new byte[]{}));
            handleActivityResult();
            return;
        }
        if (ChannelUtils.isAllowedChannel(this)) {
            handleActivityResult();
            return;
        }
        if (AppSettings.getInstance().shouldPrompt() || !skipPermission()) {
            LogUtils.c(TAG, TextDecoder.decode(new byte[]{}, new byte[]{}));
            // The permission screen opens only when it reports that a request is needed. The flow
            // then resumes in onActivityResult, which moves on only for this request code and
            // RESULT_OK.
            if (MustCheckPermissionActivity.needRequestPermission(this)) {
                Intent intent = new Intent(this, MustCheckPermissionActivity.class);
                startActivityForResult(intent, REQUEST_PERMISSTION);
            } else {
                LogUtils.c(TAG, TextDecoder.decode(new byte[]{}, new byte[]{}));
                handleActivityResult();
            }
            return;
        }

        LogUtils.c(TAG, TextDecoder.decode(new byte[]{}, new byte[]{}));
        handleActivityResult();
    }

    /**
     * 是否在指定渠道中
     */
    private boolean skipPermission() {
        // Returns true as soon as one restricted-channel check matches, trying
        // isRestrictedChannelC, then D, then A.
        if (ChannelUtils.isRestrictedChannelC(this)) {
            return true;
        }
        if (ChannelUtils.isRestrictedChannelD(this)) {
            return true;
        }
        if (ChannelUtils.isRestrictedChannelA(this)) {
            return true;
        }

        return false;
    }

    /**
     * 跳转主页面
     */
    private void gotoMainActivity() {
        Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
        if (!TextUtils.isEmpty(scheme)) {
            intent.putExtra(TextDecoder.decode(new byte[]{}, new byte[]{}), scheme);
        }
        startActivity(intent);
        // Finishing removes the launch screen from the back stack, and the finish override turns
        // off its closing animation.
        finish();
    }



    private void upLoadActionRecord(int status) {
        RouterServices.getInstance().getMainService().uploadActionRecord(status);
    }

    /**
     * 处理activity result
     */
    private void handleActivityResult() {
        // Fast path: when the pending flag is set and not expired, activation is still requested
        // but with no callback. Its result is ignored and MainActivity opens without waiting.
        if (AppSettings.getInstance().hasPendingFlag() && !AppSettings.getInstance().isExpired()) {
            LogUtils.a(TAG, TextDecoder.decode(new byte[]{}, new byte[]{}));
            deviceActivate(null);
            gotoMainActivity();
            return;
        }

        deviceActivate(new ActivateCallback() {
            @Override
            public void onSuccess() {
                // Only the first run sets the preference flag and posts the ad event. Later runs
                // hand the ecpm polling to a background thread. Both paths open MainActivity
                // without waiting for that work.
                if (AppSettings.getInstance().consumeFirstRun()) {
                    LogUtils.a(TextDecoder.decode(new byte[]{}, new byte[]{}), TextDecoder.decode(new byte[]{}, new byte[]{}));
                    SpUtils prefs = SpUtils.openUserPrefs(AppSystemUtils.getApplication());
                    prefs.putBoolean(TextDecoder.decode(new byte[]{}, new byte[]{}), true);
                    prefs.commit2();
                    RewardAdManager.getInstance().postAdEvent(false);
                } else {
                    LogUtils.a(TextDecoder.decode(new byte[]{}, new byte[]{}), TextDecoder.decode(new byte[]{}, new byte[]{}));
                    ThreadUtils2.runInBackground(this::upLoadEcpm);
                }
                gotoMainActivity();
            }

            private void upLoadEcpm() {
                LaunchActivity.this.upLoadEcpm();
            }

            @Override
            public void onFail() {
                // Building and showing the dialog is posted to the UI thread, so onFail can be
                // called from any thread.
                ThreadUtils2.runOnUiThread(this::showLaunchFailDialog);
            }

            private void showLaunchFailDialog() {
                LaunchAppFailDialog launchAppFailDialog = new LaunchAppFailDialog(LaunchActivity.this, () -> restartApp());
                if (!LaunchActivity.this.isFinishing()) {
                    launchAppFailDialog.show();
                }
            }

            private static void restartApp() {
                // ProcessPhoenix restarts the whole application process, so the launch flow runs
                // again from onCreate.
                ProcessPhoenix.triggerRebirth(AppSystemUtils.getApplication());
            }
        });
    }

    private void deviceActivate(final ActivateCallback callback) {
        int type;
        // type is 1 when PermissionUtils reports the listed permissions as granted and 2
        // otherwise. It is logged and sent with the activation request.
        if (PermissionUtils.hasSelfPermissions(this, new String[]{})) {
            type = 1;
        } else {
            type = 2;
        }
        LogUtils.c(TAG, TextDecoder.decode(new byte[]{}, new byte[]{}) + (type == 1 ? TextDecoder.decode(new byte[]{}, new byte[]{}) : TextDecoder.decode(new byte[]{}, new byte[]{})));
        // When the application proxy is null, the post-consent startup is skipped and activation
        // still proceeds.
        AppInitializer applicationProxy = VipgiftApplication.vipgiftApplication.getApplicationProxy();
        if (applicationProxy != null) {
            applicationProxy.startAfterConsent();
        }
//        请求激活接口
        j.a(type, new com.telmeno.core.deviceActivate.c() {
            @Override
            public void a(DeviceActivateBean deviceActivateBean) {
                // Only code 200 counts as success. The activity channel, nature flag and
                // attribution count are stored before onSuccess runs, so the success path reads
                // the new values; this also happens when the callback is null. Any other code
                // calls onFail if a callback exists.
                if (deviceActivateBean.code == 200) {
                    LogUtils.c(TextDecoder.decode(new byte[]{}, new byte[]{}), TextDecoder.decode(new byte[]{}, new byte[]{}) + deviceActivateBean.isNature() + TextDecoder.decode(new byte[]{}, new byte[]{}) + deviceActivateBean.activityChannel +  TextDecoder.decode(new byte[]{}, new byte[]{}) + deviceActivateBean.attributionCount);
                    RouterServices.getInstance().getAccountService().setActivityChannel(deviceActivateBean.activityChannel);
                    AppSettings.getInstance().setBooleanFlag(deviceActivateBean.isNature());
                    AppSettings.getInstance().setStoredNumber(deviceActivateBean.attributionCount);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            }
        });
        // For nature channels, the launch task starts once the activation call has returned, not
        // from its callback.
        if (isNatureChannel()) {
            NatureLaunchTask.getInstance().start();
        }
    }

    /**
     * Re-reads the preference up to 100 times with a 50 ms sleep before each read, so it waits
     * about 5 s at most for the value to be written. For example, if the value first appears on
     * the third re-read, count is 3 and the loop stops. loadRewardAd then receives the value and
     * finishAd(true, false) follows.
     */
    private void upLoadEcpm() {
        int count = 0;
        SpUtils prefs = SpUtils.openUserPrefs(AppSystemUtils.getApplication());

        String ecpm = prefs.getString(TextDecoder.decode(new byte[]{}, new byte[]{}), "");
        // 最多重试100次，每次间隔50毫秒
        while (TextUtils.isEmpty(ecpm) && count < 100) {
            try {
                Thread.sleep(50);
                ecpm = prefs.getString(TextDecoder.decode(new byte[]{}, new byte[]{}), "");

                LogUtils.c(TextDecoder.decode(new byte[]{}, new byte[]{}), TextDecoder.decode(new byte[]{}, new byte[]{}) + count + TextDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
                count++;
            } catch (Exception e) {
                // An exception here sets the flag, commits and finishes the ad, and then the loop
                // checks the value again.
                e.printStackTrace();
                prefs.putBoolean(TextDecoder.decode(new byte[]{}, new byte[]{}), true);
                prefs.commit2();
                RewardAdManager.getInstance().finishAd(false, false);
            }
        }

        // There are three outcomes. A value that is still empty sets the flag and cancels the ad.
        // A value equal to the special string sets the flag and calls finishAd(false, false). Any
        // other value loads the reward ad and calls finishAd(true, false).
        boolean isEmpty = TextUtils.isEmpty(ecpm);

        boolean isHasReward = ecpm.equals(TextDecoder.decode(new byte[]{}, new byte[]{}));
        if (isEmpty || isHasReward) {
            LogUtils.c(TextDecoder.decode(new byte[]{}, new byte[]{}), TextDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            prefs.putBoolean(TextDecoder.decode(new byte[]{}, new byte[]{}), true);
            prefs.commit2();
        } else {
            RewardAdManager.getInstance().loadRewardAd(ecpm);
            LogUtils.c(TextDecoder.decode(new byte[]{}, new byte[]{}), TextDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
        }
        if (isEmpty) {
            RewardAdManager.getInstance().cancelAd();
        } else {
            RewardAdManager.getInstance().finishAd(!isHasReward, false);
        }

    }

    /**
     * 判断是否为自然量渠道
     *
     * @return true 为自然量
     */
    private boolean isNatureChannel() {
        return com.telmeno.core.deviceActivate.b.a().i();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the transition for every finish, including the
        // early one in onCreate and the one after opening MainActivity.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSTION && resultCode == RESULT_OK) {
            handleActivityResult();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        StatisticsReporter.reportStage7(TextDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
