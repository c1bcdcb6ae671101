/*
 * Checks whether the app may post notifications and opens a system settings screen for the app.
 * isNotificationEnabled picks a method by API level: below 19 it answers true, from 19 to 23 it
 * asks AppOpsManager through reflection, and from 24 it uses NotificationManagerCompat.
 * startAppIntent builds an intent whose action, and whose data or extras, depend on
 * matchesDeviceModel and the API level, then launches it. Each method times itself and prints only
 * above a fixed constant.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

//通知工具
public class NotificationPermissionUtils {
    /**
     * Name of an AppOpsManager method taking (int, int, String) and returning a mode as an
     * Integer.
     */
    private static final String REFLECT_METHOD_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Name of a static AppOpsManager field whose Integer value is the op code passed as the first
     * argument.
     */
    private static final String REFLECT_FIELD_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * 判断通知是否已经开启
     */
    public static boolean isNotificationEnabled(Context context) {
        long mtsStartTime = System.currentTimeMillis();
        // Below API 19 the method returns true without any check.
        if (Build.VERSION.SDK_INT < 19) {
            long mtsStopTime2 = System.currentTimeMillis();
            long mtsCurrentTimeMillis2 = mtsStopTime2 - mtsStartTime;
            if (mtsCurrentTimeMillis2 >1681286526421L) {
            	System.out.println(mtsCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        if (Build.VERSION.SDK_INT < 24) {

            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            int op;
            try {
                // Class.forName on AppOpsManager's own name yields the same class object as
                // AppOpsManager.class.
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method reflectMethod = appOpsClass.getMethod(REFLECT_METHOD_NAME, int.class, int.class, String.class);
                Field reflectField = appOpsClass.getDeclaredField(REFLECT_FIELD_NAME);
                // For a static field the object argument to get is ignored, so Integer.class has
                // no effect here.
                int value = (Integer) reflectField.get(Integer.class);
                // Any reflection failure lands in the catch below and reports notifications as
                // disabled. Such failures include a missing method or field, denied access, or a
                // null service.
                op = (Integer) reflectMethod.invoke(mAppOps, value, uid, pkg);

            } catch (Exception e) {
                e.printStackTrace();
                long mtsStopTime2 = System.currentTimeMillis();
                long mtsCurrentTimeMillis2 = mtsStopTime2 - mtsStartTime;
                if (mtsCurrentTimeMillis2 >1681286526421L) {
                	System.out.println(mtsCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long mtsStopTime3 = System.currentTimeMillis();
            long mtsCurrentTimeMillis3 = mtsStopTime3 - mtsStartTime;
            if (mtsCurrentTimeMillis3 >1681286526421L) {
            	System.out.println(mtsCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Only MODE_ALLOWED counts as enabled. Every other mode returns false.
            return (op == AppOpsManager.MODE_ALLOWED);
        } else {
            boolean res = NotificationManagerCompat.from(context).areNotificationsEnabled();
            long mtsStopTime3 = System.currentTimeMillis();
            long mtsCurrentTimeMillis3 = mtsStopTime3 - mtsStartTime;
            if (mtsCurrentTimeMillis3 >1681286526421L) {
            	System.out.println(mtsCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }
    }

    /**
     * 按机型和系统版本构造带本应用包名的Intent并启动页面
     */
    public static void startAppIntent(Context context) {
        long mtsStartTime = System.currentTimeMillis();
        Intent mIntent = new Intent();
        // NEW_TASK lets startActivity work from a non-Activity context such as an Application.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The device-model match is checked before the API level, so a matching model always gets
        // this branch.
        if (matchesDeviceModel()) {
            mIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The data URI carries the package name as its scheme-specific part, with no fragment.
            mIntent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            mIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mIntent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        }
        // If no activity handles the intent, startActivity throws ActivityNotFoundException, and
        // nothing here catches it.
        context.startActivity(mIntent);
        long mtsStopTime2 = System.currentTimeMillis();
        long mtsCurrentTimeMillis2 = mtsStopTime2 - mtsStartTime;
        if (mtsCurrentTimeMillis2 >1681286526421L) {
        	System.out.println(mtsCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean matchesDeviceModel() {
        long mtsStartTime = System.currentTimeMillis();
        // Exact, case-sensitive comparison, with equals called on the constant so Build.MODEL is
        // never dereferenced.
        boolean res= StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
        long mtsStopTime2 = System.currentTimeMillis();
        long mtsCurrentTimeMillis2 = mtsStopTime2 - mtsStartTime;
        if (mtsCurrentTimeMillis2 >1681286526421L) {
        	System.out.println(mtsCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }


}
