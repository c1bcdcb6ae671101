/*
 * Asks the user to install through a system notification instead of a dialog. create registers a
 * broadcast receiver for two actions and posts a notification whose tap and dismissal fire them,
 * then returns null. The first broadcast unregisters the receiver, calls the inherited onConfirm
 * or onCancel according to the action, and cancels the notification by its saved id. create must
 * run before any broadcast arrives, because it sets the receiver and notificationManager fields
 * the callback uses.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.InstallNotifier;

public class NotificationInstallCreator extends InstallNotifier {
    private static final String CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ACTION_CLICK = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ACTION_DELETE = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Random id from a UUID hash, kept because the receiver needs it to cancel this notification.
     */
    private int notificationId;
    private NotificationManager notificationManager;
    private NotificationInstallCreator.RequestInstallReceiver receiver;

    public NotificationInstallCreator() {
    }

    @Override
    public Dialog create(Activity context) {
        // Created before registration so this same instance can later be unregistered.
        this.receiver = new NotificationInstallCreator.RequestInstallReceiver();
        this.registerInstallReceiver(context);
        this.showNotification(context);
        return null;
    }

    private void showNotification(Context context) {
        this.notificationManager = context.getSystemService(NotificationManager.class);
        int smallIconResId = DeviceInfo.isSpecialDevice()?R.drawable.business_app_icon_small:R.drawable.business_app_icon_small_white;
        // Null sound, a {0} vibrate pattern and zero lights keep the alert quiet.
        // setAutoCancel(false) has no lasting effect, because the flags assignment after build
        // replaces every flag the builder set.
        android.app.Notification.Builder builder = new android.app.Notification.Builder(context).setDefaults(8).setContentTitle(AppUtils2.getAppLabel(context, context.getPackageName())).setContentText(StringDecoder.decode(new byte[]{}, new byte[]{})).setSmallIcon(smallIconResId).setWhen(System.currentTimeMillis()).setShowWhen(true).setVibrate(new long[]{0L}).setLights(0, 0, 0).setSound(null).setDeleteIntent(this.createDeleteIntent(context)).setContentIntent(this.createContentIntent(context)).setAutoCancel(false);
        // Notification channels exist only from API level 26; below that the builder settings
        // alone apply.
        if (Build.VERSION.SDK_INT >= 26) {
            String channelID = CHANNEL_ID;
            NotificationChannel channel = new NotificationChannel(channelID, CHANNEL_NAME, 4);
            // The channel's own sound and vibration are cleared as well, since on API 26 and later
            // the channel's settings govern the alert.
            channel.setSound(null, null);
            channel.setVibrationPattern(new long[0]);
            this.notificationManager.createNotificationChannel(channel);
            builder.setChannelId(channelID);
        }

        Notification notification = builder.build();
        // Device type 5 gets a different flag value; assigning the whole field discards any flag
        // build() had set.
        if (DeviceInfo.getDeviceType() == 5) {
            notification.flags = 18;
        } else {
            notification.flags = 16;
        }

        this.notificationId = Math.abs(UUID.randomUUID().hashCode());
        this.notificationManager.notify(this.notificationId, notification);
        PushAutoTrackHelper.onNotify(this.notificationManager, this.notificationId, notification);
    }

    private PendingIntent createDeleteIntent(Context context) {
        Intent cancelIntent = new Intent();
        cancelIntent.setAction(ACTION_DELETE);
        // Both PendingIntents share request code 100 but differ in action, and the action counts
        // when PendingIntents are matched, so the tap and delete intents stay distinct.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, cancelIntent, 268435456);
        PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(context, 100, cancelIntent, 268435456);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(cancelPendingIntent, context, 100, cancelIntent, 268435456);
        return cancelPendingIntent;
    }

    private PendingIntent createContentIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_CLICK);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent, 268435456);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent, 268435456);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 100, intent, 268435456);
        return pendingIntent;
    }

    private void registerInstallReceiver(Context context) {
        IntentFilter intent = new IntentFilter();
        intent.addAction(ACTION_CLICK);
        intent.addAction(ACTION_DELETE);
        context.registerReceiver(this.receiver, intent);
    }

    private void unregisterInstallReceiver(Context context) {
        context.unregisterReceiver(this.receiver);
    }

    public class RequestInstallReceiver extends BroadcastReceiver {
        public RequestInstallReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            // Unregistered on the first broadcast of either action, so later taps or swipes on a
            // notification that is still visible reach no receiver here.
            NotificationInstallCreator.this.unregisterInstallReceiver(context);
            // Only a match with this decoded action confirms; any other action received leads to
            // onCancel.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                NotificationInstallCreator.this.onConfirm();
            } else {
                NotificationInstallCreator.this.onCancel();
            }

            NotificationInstallCreator.this.notificationManager.cancel(NotificationInstallCreator.this.notificationId);
        }
    }
}
