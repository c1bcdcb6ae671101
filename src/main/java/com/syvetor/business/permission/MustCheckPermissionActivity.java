/*
 * Shows a permission statement screen and asks for storage permissions, with or without
 * phone-state permission depending on isNotNeedImeiPermission. checkPermission launches the screen
 * from the application context. onCreate picks one of two request flows in PermissionRequester,
 * whose results return through onRequestPermissionsResult to the package-private handlers below.
 * Each handler reports to StatisticsReporter and finishes. A plain denial stores a timestamp so
 * that hasDenied suppresses new prompts for a day.
 */
package com.syvetor.business.permission;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.business.R;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.vipgift.StringDecoder;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class MustCheckPermissionActivity extends AppCompatActivity {
    public static void checkPermission() {
        Context context = AppSystemUtils.getApplication();
        Intent intent = new Intent(context, MustCheckPermissionActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application context
        // rather than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * True only when the permissions are missing and no denial was recorded within the last 24
     * hours.
     */
    public static boolean needRequestPermission(Context context){
        return !hasPermission(context) && !hasDenied();
    }

    /**
     * Uses the same isNotNeedImeiPermission decision as onCreate, so it checks the permission set
     * that onCreate would request.
     */
    public static boolean hasPermission(Context context){
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.hasSelfPermissions(context, new String[]{});
        } else {
            return PermissionUtils.hasSelfPermissions(context, new String[]{});
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inside the denial window the screen closes at once; finish still reports stage 3 and
        // sets RESULT_OK.
        if (hasDenied()) {
            finish();
            return;
        }
        setContentView(R.layout.permission_statement);
        TextView permissionStorage = findViewById(R.id.permission_storage);
        SpannableString storageTextString = new SpannableString(StringDecoder.getDecodeString(
                new byte[]{},
                new byte[]{}
        ));
        // Bolds the first five characters of the decoded statement, so that text must be at least
        // five characters long for setSpan to accept the range.
        storageTextString.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        permissionStorage.setText(storageTextString);

        TextView permissionPhonestate = findViewById(R.id.permission_phonestate);
        SpannableString phoneStateTextString = new SpannableString(StringDecoder.getDecodeString(
                new byte[]{},
                new byte[]{}
        ));
        // Same as above, but bolding the first eight characters of the phone-state text.
        phoneStateTextString.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        permissionPhonestate.setText(phoneStateTextString);
        // The phone-state row is hidden when that permission is not requested, and stage 2_2 is
        // reported only in the full flow.
        if (isNotNeedImeiPermission()) {
            permissionPhonestate.setVisibility(View.GONE);
            PermissionRequester.requestStorageNotPhoneStatePermission(this);
            // 统计上报
            StatisticsReporter.reportStage2_1();
        } else {
            PermissionRequester.requestStoragePermission(this);
            // 统计上报
            StatisticsReporter.reportStage2_1();
            StatisticsReporter.reportStage2_2();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequester.handlePermissionResult(this, requestCode, grantResults);
    }

    private boolean hasStoragePermission() {
        return PermissionUtils.hasSelfPermissions(AppSystemUtils.getApplication(), new String[]{});
    }

    private boolean hasPhoneStatePermission() {
        return PermissionUtils.hasSelfPermissions(AppSystemUtils.getApplication(), new String[]{});
    }

    /**
     * Reached when every full-flow permission is granted, either already or after the system
     * dialog; both settings are reported as true.
     */
    void checkStorageNeedPermission() {
        StatisticsReporter.reportSettingA(true);
        StatisticsReporter.reportSettingB(true);
        finish();
    }

    void checkStorageNotPhoneStateNeedPermission() {
        StatisticsReporter.reportSettingA(true);
        finish();
    }

    /**
     * Plain denial, while a rationale could still be shown. It records the denial time and reports
     * each permission's actual current state, since only part of the set may have been granted.
     */
    void onStorageDenied() {
        saveDenied();
        // 统计上报
        StatisticsReporter.reportSettingA(hasStoragePermission());
        StatisticsReporter.reportSettingB(hasPhoneStatePermission());
        finish();
    }

    void onStorageNotPhoneStateDenied() {
        saveDenied();
        // 统计上报
        StatisticsReporter.reportSettingA(false);
        finish();
    }

    /**
     * The rationale step is skipped: proceed immediately re-issues the system request.
     */
    void onStorageShowRationale(PermissionRequest request) {
        request.proceed();
    }

    void onStorageNotPhoneStateShowRationale(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Never-ask-again does not call saveDenied, so hasDenied becomes true only if an earlier plain
     * denial was stored.
     */
    void onStorageNeverAskAgain() {
        // 统计上报
        StatisticsReporter.reportSettingA(hasStoragePermission());
        StatisticsReporter.reportSettingB(hasPhoneStatePermission());
        finish();
    }

    void onStorageNotPhoneStateNeverAskAgain() {
        // 统计上报
        StatisticsReporter.reportSettingA(false);
        finish();
    }

    /**
     * Every handler ends here, so stage 3 is reported and RESULT_OK is set even after a denial.
     * overridePendingTransition(0, 0) removes the closing animation.
     */
    @Override
    public void finish() {
        StatisticsReporter.reportStage3();
        setResult(RESULT_OK, null);
        super.finish();
        overridePendingTransition(0, 0);
    }

    private static void saveDenied() {
        SpUtils spUtils = SpUtils.getInstance(AppSystemUtils.getApplication());
        // Stores the current time in milliseconds, which hasDenied later compares against.
        spUtils.putLong(StringDecoder.getDecodeString(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        spUtils.commitAsync();
    }

    // 拒绝后 24 小时内不再申请
    private static boolean hasDenied() {
        SpUtils spUtils = SpUtils.getInstance(AppSystemUtils.getApplication());
        long denyAt = spUtils.getLong(StringDecoder.getDecodeString(new byte[]{}, new byte[]{}), 0L);
        // With nothing stored, denyAt is 0, so the difference is the whole epoch time and the
        // result is false. A denial at time T blocks prompts until T + 86,400,000 ms.
        return System.currentTimeMillis() - denyAt < 86400000L;
    }

    private static boolean isNotNeedImeiPermission() {
        // True on API 29 (Android 10) and above, or when AppSettings reports no valid marker; in
        // that case phone state is not requested.
        boolean isSecurity = android.os.Build.VERSION.SDK_INT >= 29
                || !AppSettings.getInstance().hasValidMarker();
        if (isSecurity) {
            LogUtils.log(StringDecoder.getDecodeString(new byte[]{}, new byte[]{}),
                    StringDecoder.getDecodeString(new byte[]{}, new byte[]{}));
        }
        return isSecurity;
    }
}
