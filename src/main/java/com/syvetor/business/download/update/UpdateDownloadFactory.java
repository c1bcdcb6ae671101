/*
 * Builds a download listener that shows an update download as a single status-bar notification and
 * installs the file when the download finishes. The factory gives each task an UpdateNotification.
 * Its constructor posts the notification once under a random id. Progress calls then rebuild the
 * same builder and re-post under that id, and completion or error cancels it. Completion reaches
 * the installer through the enclosing factory's downloadManager, so each listener stays tied to
 * the factory instance that created it.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

import unnamed.BaseDownloadFactory;
import unnamed.ChannelConfig;
import unnamed.DownloadListener;
import unnamed.DownloadTask;

public class UpdateDownloadFactory extends BaseDownloadFactory {
    public final static String updateTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String updateGroup = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Pairs the decoded tag and group constants into a ChannelConfig, making a new object on each
     * call.
     */
    public static ChannelConfig createTask(){
        return new ChannelConfig(updateTag,updateGroup);
    }

    @Override
    public DownloadListener createListener(DownloadTask type, Activity activity) {
        return new UpdateNotification(activity);
    }

    /**
     * A non-static inner class, so onDownloadComplete can reach the outer downloadManager. The
     * stored percentage only rises, so equal or smaller values never cause a re-post.
     */
    private class UpdateNotification implements DownloadListener{


        int notificationId;
        NotificationManager notificationManager;
        Notification.Builder builder;
        int progress;

        UpdateNotification(Activity activity) {
            notificationManager = activity.getSystemService(NotificationManager.class);
            int appIcon ;
            // The small icon depends on DeviceInfo.isSpecialDevice(); all other devices get the
            // white variant.
            if(DeviceInfo.isSpecialDevice()){
                appIcon = R.drawable.business_app_icon_small;
            }else{

                appIcon = R.drawable.business_app_icon_small_white;
            }
            // The builder is kept in a field because show() and progress updates rebuild from it,
            // so setProgress changes build up on this one builder.
            builder = new Notification.Builder(activity)
                    .setDefaults(Notification.FLAG_ONLY_ALERT_ONCE)
                    .setContentTitle(AppUtils2.getAppLabel(activity, activity.getPackageName()))
                    .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setSmallIcon(appIcon)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setVibrate(new long[]{0})
                    .setLights(0, 0, 0)
                    .setSound(null)
                    .setAutoCancel(false);


            // 版本大于8.0的创建channel
            if (Build.VERSION.SDK_INT >= 26) {
                // From API 26 a notification needs a channel, and the channel's settings decide
                // how it alerts. Sound and vibration are therefore cleared on the channel as well
                // as on the builder.
                NotificationChannel channel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_HIGH);
                channel.setSound(null, null); //禁用声音
                channel.setVibrationPattern(new long[0]);
                this.notificationManager.createNotificationChannel(channel);
                builder.setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Notification notification = builder.build();
            // 设备类型为 5 时额外加上 FLAG_ONGOING_EVENT
            if(DeviceInfo.getDeviceType() == 5){

                // These flags are set on the built Notification and replace the builder's flags.
                // Device type 5 also gets FLAG_ONGOING_EVENT, which stops the user from swiping
                // the notification away.
                notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
            }else{

                notification.flags = Notification.FLAG_AUTO_CANCEL;
            }
            // This random id is reused by every later notify and cancel of this listener.
            notificationId = Math.abs(UUID.randomUUID().hashCode());
            notificationManager.notify(notificationId,notification);

            // 埋点部分添加
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);

        }

        @Override
        public void show() {
            // 埋点部分代码
            Notification buildNotification = builder.build();
            // Posting under the same id replaces the current notification instead of adding a new
            // one. Each post is also reported to PushAutoTrackHelper.
            notificationManager.notify(notificationId,buildNotification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, buildNotification);
        }

        @Override
        public void onDownloadComplete(File file) {
            // The notification is cancelled before installing. The installer gets the top activity
            // from ActivityUtils, not the activity that was passed to the constructor.
            notificationManager.cancel(notificationId);
            Activity resumedActivity = ActivityUtils.getTopActivity();
            UpdateDownloadFactory.this.downloadManager.getInstaller().install(resumedActivity);
        }

        @Override
        public void onDownloadProgress(long current, long max) {
            // The percentage comes from float division. For example, current 3,000 of max 12,000
            // gives 0.25 × 100 = 25. When both are 0 the result is NaN, which casts to 0, so
            // nothing is posted.
            int progress = (int)((1.0f * current / max)*100);
            // A notify happens only when the whole-number percentage grows, so many small
            // callbacks within one percent cost no extra posts.
            if(this.progress < progress){

                this.progress = progress;
                builder.setProgress(100,progress,false);
                Notification notification = builder.build();
                notificationManager.notify(notificationId,notification);
                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
            }
        }

        @Override
        public void onDownloadError(Throwable e) {
            // A failed download only removes the notification; the error itself is not reported
            // here.
            notificationManager.cancel(notificationId);
        }
    }


}
