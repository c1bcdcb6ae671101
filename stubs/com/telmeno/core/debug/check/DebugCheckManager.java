/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the SDK's integration self-check.
   init runs the checks: network, privacy consent, device activation and the SDK server as the summary; the device,
   the system and the app as the details, with the activation's code as a detail with a code. */
package com.telmeno.core.debug.check;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.telmeno.core.base.net.DeviceInfo;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.b;
import com.telmeno.core.privacyAgreement.PrivacyAgreement;

import java.util.ArrayList;
import java.util.List;

public final class DebugCheckManager {
    private static final DebugCheckManager INSTANCE = new DebugCheckManager();

    private final List<CheckResult> checkResults = new ArrayList<>();
    private final List<CheckResult> detailResults = new ArrayList<>();

    private DebugCheckManager() {
    }

    public static DebugCheckManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Activity activity) {
        Context context = activity.getApplicationContext();
        checkResults.clear();
        detailResults.clear();

        checkResults.add(new CheckResult("network", hasNetwork(context) ? "connected" : "not connected"));
        checkResults.add(new CheckResult("privacy consent", PrivacyAgreement.isAgreed(context) ? "agreed" : "not agreed"));
        DeviceActivateBean activation = b.a().d();
        checkResults.add(new CheckResult("device activation", activation == null ? "not activated"
                : "activated, channel " + activation.activityChannel + ", organic " + activation.isNatureChannel));
        checkResults.add(new CheckResult("SDK server", TextUtils.isEmpty(DeviceInfo.getHost()) ? "not set" : DeviceInfo.getHost()));

        detailResults.add(new CheckResult("device", Build.MANUFACTURER + " " + Build.MODEL));
        detailResults.add(new CheckResult("system", "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"));
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            detailResults.add(new CheckResult("app", context.getPackageName() + " " + info.versionName));
        } catch (Exception e) {
            detailResults.add(new CheckResult("app", context.getPackageName()));
        }
        if (activation != null) {
            detailResults.add(new CheckResult("activation code", String.valueOf(activation.code), activation.code));
        }
    }

    public synchronized List<CheckResult> getCheckResults() {
        return new ArrayList<>(checkResults);
    }

    public synchronized List<CheckResult> getDetailResults() {
        return new ArrayList<>(detailResults);
    }

    private static boolean hasNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
