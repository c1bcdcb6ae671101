/*
 * Offers an update through a notification rather than a dialog. create registers a receiver for a
 * tap action and a delete action, posts a notification wired to them through broadcast
 * PendingIntents, and returns null. The first broadcast unregisters the receiver, calls the
 * inherited onConfirm or onCancel depending on the action, and cancels the notification by its
 * stored id. Unlike the install variant, it uses NotificationCompat, sets no channel and lets the
 * notification auto-cancel on tap.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.app.NotificationCompat;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.UpdateInfo;
import unnamed.UpdateNotifier;

public class NotificationUpdateCreator extends UpdateNotifier {
    private static final String ACTION_CLICK = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ACTION_DELETE = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Package-private and shared with the inner receiver, which cancels the notification through
     * it.
     */
    NotificationManager notificationManager;
    int notificationId;
    private RequestUpdateReceiver receiver;
    private UpdateInfo updateInfo;

    public NotificationUpdateCreator() {
    }

    @Override
    public Dialog create(Activity activity) {
        // Must be assigned before registration, because unregisterUpdateReceiver later passes this
        // same field.
        this.receiver = new RequestUpdateReceiver();
        this.registerUpdateReceiver(activity);
        this.showNotification(activity);
        this.updateInfo = this.updateInfo;
        return null;
    }

    private void showNotification(Context context) {
        this.notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // Auto-cancel removes the notification on tap, and the delete intent fires when the user
        // swipes it away; both paths end at the receiver.
        builder.setAutoCancel(true).setSmallIcon(R.mipmap.business_app_icon).setContentTitle(StringDecoder.decode(new byte[]{}, new byte[]{})).setContentText(StringDecoder.decode(new byte[]{}, new byte[]{})).setDeleteIntent(this.createDeleteIntent(context)).setContentIntent(this.createContentIntent(context));
        Notification notification = builder.build();
        // Id from a UUID hash, kept so the receiver can cancel exactly this notification.
        this.notificationId = Math.abs(UUID.randomUUID().hashCode());
        this.notificationManager.notify(this.notificationId, notification);
        PushAutoTrackHelper.onNotify(this.notificationManager, this.notificationId, notification);
    }

    private PendingIntent createDeleteIntent(Context context) {
        Intent cancelIntent = new Intent();
        cancelIntent.setAction(ACTION_DELETE);
        // Both intents use request code 100; their different actions keep them as separate
        // PendingIntents.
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

    private void registerUpdateReceiver(Context context) {
        IntentFilter intent = new IntentFilter();
        intent.addAction(ACTION_CLICK);
        intent.addAction(ACTION_DELETE);
        context.registerReceiver(this.receiver, intent);
    }

    private void unregisterUpdateReceiver(Context context) {
        context.unregisterReceiver(this.receiver);
    }

    public class RequestUpdateReceiver extends BroadcastReceiver {
        public RequestUpdateReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            // Fires only once: after the first broadcast the receiver is gone, so a second action
            // is not handled.
            NotificationUpdateCreator.this.unregisterUpdateReceiver(context);
            // This decoded action selects onConfirm; any other action received goes to onCancel.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                NotificationUpdateCreator.this.onConfirm();
            } else {
                NotificationUpdateCreator.this.onCancel();
            }

            NotificationUpdateCreator.this.notificationManager.cancel(NotificationUpdateCreator.this.notificationId);
        }
    }
}
