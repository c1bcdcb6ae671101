/*
 * Builds and posts Android notifications, creating the notification channel they need on API 26
 * and later and reporting each posted notification to PushAutoTrackHelper. One shared instance
 * holds the system NotificationManager. The generic path takes a caller-built Notification.Builder
 * through notify, which ensures the channel and then posts it. showNotification instead builds the
 * notification itself: it fills name placeholders into the title and text, picks a sound, and
 * either posts a standard notification or hands kinds 1 and 2 to a custom RemoteViews layout that
 * can wait for a remote image before posting.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.business.R;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

public class NotificationHelper {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    private static volatile NotificationHelper instance;
    /**
     * Taken from the first Context given to getInstance and used by notify, cancelAll and
     * ensureChannel; showNotification fetches its own manager from the Context passed each time.
     */
    private final NotificationManager manager;
    /**
     * Values of kindId: 1 and 2 pick the custom layout with the image on the right or left, and 3
     * drops the large icon.
     */
    private final int kindOne = 1;
    private final int kindTwo = 2;
    private final int kindThree = 3;

    /**
     * getSoundUri compares the caller's soundKey against these two keys.
     */
    private final String soundIphoneKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String soundGoldKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Markers inside titles that showNotification replaces with the user id and nickname.
     */
    private final String userIdPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String nicknamePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    private NotificationHelper(Context context) {
        manager = context.getSystemService(NotificationManager.class);
    }

    /**
     * The Context only matters on the first call; later calls return the existing instance,
     * whatever Context they pass.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Recreates a channel that already exists, using the sounding non-push settings.
     */
    public void ensureChannel(ChannelConfig config) {
        ensureChannel(config, true, false);
    }

    public void notifyWithId(int notificationId, ChannelConfig config, Notification.Builder builder, boolean recreate, boolean actNotify) {
        notify(null, notificationId, config, builder, recreate, actNotify);
    }

    /**
     * On API 26 and later the channel is ensured and its id set before build(), because a
     * notification built without a channel id is not shown there.
     */
    public void notify(String tag, int id, ChannelConfig config, Notification.Builder builder, boolean recreate, boolean isPush) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ensureChannel(config, recreate, isPush);
            builder.setChannelId(config.id);
        }
        NotificationManager manager = this.manager;
        Notification notification = builder.build();
        manager.notify(tag, id, notification);
        PushAutoTrackHelper.onNotify(manager, tag, id, notification);
    }

    public void cancelAll() {
        if (manager != null) {
            manager.cancelAll();
        }
    }

    /**
     * The system fixes a channel's sound and vibration once it is created, so the only way to
     * change them is to delete and recreate it, which isReCreate requests. With isReCreate false,
     * an existing channel is left as it is.
     */
    public void ensureChannel(ChannelConfig config, boolean isReCreate, boolean isPush) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager == null) {
                return;
            }
            String id = config.id;
            String name = config.name;
            if (manager.getNotificationChannel(id) == null) {
                NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
                applyChannelSettings(isPush, channel);
                manager.createNotificationChannel(channel);
                return;
            }
            if (isReCreate) {
                manager.deleteNotificationChannel(id);
                NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
                applyChannelSettings(isPush, channel);
                manager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Push channels (silent true) get no sound, lights or vibration; others get the default
     * notification sound and lights. Both branches set an empty vibration pattern.
     */
    private void applyChannelSettings(boolean silent, NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            if (silent) {
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[]{});
            } else {
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[]{});
            }
            channel.enableLights(!silent);
            channel.enableVibration(!silent);
        }
    }

    /**
     * If either title is empty, the content strings become the title and text as they are, with no
     * placeholder filling and no custom layout. Otherwise each title is filled in and kinds 1 and
     * 2 go to showCustomNotification. Every other kind falls through to a standard notification.
     * soundKey must not be null, because getSoundUri calls equals on it.
     */
    public void showNotification(Context context, ChannelConfig channel, int notifyId, PendingIntent intent, String content, String jpushContent, String title, String jpushTitle, int kindId, String image, String soundKey) {
        String orgTitle = title;
        String orgJpushTitle = jpushTitle;
        Uri uri = getSoundUri(context, soundKey);

        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(jpushTitle)) {
            title = content;
            jpushTitle = jpushContent;
        } else {
            String userId = StringDecoder.decode(new byte[]{}, new byte[]{});
            // A non-empty stored text takes the place of the default user id.
            String userName = AppSettings.getInstance().getStoredText();
            if (!TextUtils.isEmpty(userName)) {
                userId = userName;
            }
            String nickName = StringDecoder.decode(new byte[]{}, new byte[]{});

            IAccountService service = RouterServices.getInstance().getAccountService();

            // The id is filled in first, and the nickname then goes into that result, so a title
            // holding both markers gets both.
            if (orgTitle.contains(userIdPlaceholder)) {
                title = orgTitle.replace(userIdPlaceholder, userId);
            }
            if (title.contains(nicknamePlaceholder)) {
                title = title.replace(nicknamePlaceholder, nickName);
            }

            if (orgJpushTitle.contains(userIdPlaceholder)) {
                jpushTitle = orgJpushTitle.replace(userIdPlaceholder, userId);
            }
            if (jpushTitle.contains(nicknamePlaceholder)) {
                jpushTitle = jpushTitle.replace(nicknamePlaceholder, nickName);
            }
            if (kindId == kindOne || kindId == kindTwo) {
                showCustomNotification(context, channel, notifyId, intent, title, jpushTitle, kindId, image, uri);
                return;
            }
        }

        Notification.Builder builder = createBuilder(context, intent, uri);
        builder.setContentTitle(Html.fromHtml(title));
        builder.setContentText(Html.fromHtml(jpushTitle));

        // Kind 3 shows only the small icon; every other kind gets the app icon as the large icon.
        if (kindId != kindThree) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon));
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);


        ensureChannelForBuilder(channel, uri, builder, manager);

        Notification notification = builder.build();
        // Device type 5 also gets the ongoing flag. Assigning flags replaces whatever build() had
        // set, so FLAG_AUTO_CANCEL is set again here.
        if (DeviceInfo.getDeviceType() == 5) {
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }

        manager.notify(notifyId, notification);
        PushAutoTrackHelper.onNotify(manager, notifyId, notification);

    }

    /**
     * The kind picks which image slot is shown. imageResId stays 0 for any other kind, so the
     * notification is then posted at once without an image.
     */
    private void showCustomNotification(Context context, ChannelConfig channel, int notifyId, PendingIntent intent, String title, String content,
                                        int kindId, String image, Uri uri) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_custom );
        remoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        remoteViews.setTextViewText(R.id.tv_content, Html.fromHtml(content));
        int imageResId = 0;

        switch (kindId){
            case kindOne:
                imageResId = R.id.iv_right;
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.VISIBLE);
                break;
            case kindTwo:
                imageResId = R.id.iv_left;
                remoteViews.setViewVisibility(R.id.iv_left, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
            default:
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
        }

        // Exceptions from the theme probe are caught and only printed, so the notification still
        // goes out with the layout's own colors.
        try {
            if (isLightTheme(context)){

                remoteViews.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                remoteViews.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Notification.Builder builder = createBuilder(context, intent, uri);
        builder.setContent(remoteViews);
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        ensureChannelForBuilder(channel, uri, builder, manager);

        Notification notification = builder.build();
        // Unlike the standard path, custom notifications are always marked ongoing as well as
        // auto-cancel.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;

        if (imageResId != 0 && !TextUtils.isEmpty(image)){
            final int no = notifyId;
            final int iconId = imageResId;
            // Show the notification once the image has loaded, or without it if loading fails
            ThreadUtils2.post(new Runnable() {
                @Override
                public void run() {
                    Glide.with(context.getApplicationContext())
                            .asBitmap()
                            .load(image)
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    if (manager != null) {
                                        manager.notify(no, notification);
                                        PushAutoTrackHelper.onNotify(manager, no, notification);
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    remoteViews.setImageViewBitmap(iconId , resource);
                                    if (manager != null) {
                                        manager.notify(no, notification);
                                        PushAutoTrackHelper.onNotify(manager, no, notification);
                                    }
                                    return true;
                                }
                            }).submit();
                }
            });
        }else {
            if (manager != null) {
                manager.notify(notifyId, notification);
                PushAutoTrackHelper.onNotify(manager, notifyId, notification);
            }
        }


    }

    /**
     * PRIORITY_MAX governs ranking before API 26; from then on the channel importance set in
     * ensureChannelForBuilder decides it. VISIBILITY_PRIVATE hides the content on a secure lock
     * screen.
     */
    private Notification.Builder createBuilder(Context context, PendingIntent intent, Uri uri) {
        int iconId = DeviceInfo.isSpecialDevice() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(iconId)
                .setSound(uri)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())

                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(intent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;

    }

    /**
     * Calls createNotificationChannel with high importance every time. For a channel id that
     * already exists, the system keeps the existing sound, so the sound URI here only takes effect
     * when the channel is first created.
     */
    private void ensureChannelForBuilder(ChannelConfig channel, Uri uri, Notification.Builder builder, NotificationManager manager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = channel.id;
            String name = channel.name;
            NotificationChannel channel1 = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            setChannelSound(uri, channel1);
            manager.createNotificationChannel(channel1);
            builder.setChannelId(channel.id);
        }
    }

    /**
     * A null uri leaves the channel's default sound unchanged.
     */
    private void setChannelSound(Uri uri, NotificationChannel channel1) {
        if (uri == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel1.setSound(uri, new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());
        }
    }

    /**
     * Builds a resource URI from the package name and a raw sound id for the two known keys. Any
     * other key gives null, so the builder has no sound and setChannelSound leaves the channel
     * alone.
     */
    private Uri getSoundUri(Context context, String soundKey){
        Uri uri = null;

        if (soundKey.equals(soundIphoneKey)) {
            uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else if (soundKey.equals(soundGoldKey)) {
            uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        }

        return uri;
    }

    // True when the system notification text color is clearly different from black
    private boolean isLightTheme(Context context) {
        return !isColorSimilar(0xFF000000,getDefaultTextColor(context));
    }

    /**
     * Inflates the platform's default notification layout and reads the color of its title view.
     * If there is no title view, it searches the tree with findTextColor.
     */
    private int getDefaultTextColor(Context context) {
        Notification.Builder builder = new Notification.Builder(context);
        Notification notification = builder.build();
        RemoteViews contentView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentView = builder.createContentView();
        }else {
            contentView = notification.contentView;
        }
        int layoutId = contentView.getLayoutId();
        LayoutInflater inflater = LayoutInflater.from(context);

        ViewGroup layout  = (ViewGroup) inflater.inflate(layoutId, null, false);
        if (layout.findViewById(android.R.id.title) != null) {
            return  ((TextView) layout.findViewById(android.R.id.title)).getCurrentTextColor();
        }
        return findTextColor(layout);
    }

    /**
     * Compares the two colors by Euclidean distance in RGB, with alpha forced opaque. Black
     * against white is sqrt(3·255²) ≈ 441.7, so they are not similar. Black against 0xFF606060 is
     * sqrt(3·96²) ≈ 166.3, under 180, so they are. Black against 0xFF808080 is about 221.7, so
     * they are not.
     */
    private boolean isColorSimilar(int color1, int color2) {
        int simpleColor = 180;
        color1 |= 0xFF000000;
        color2 |= 0xFF000000;
        int diffR = Color.red(color1) - Color.red(color2);
        int diffG = Color.green(color1) - Color.green(color2);
        int diffB = Color.blue(color1) - Color.blue(color2);
        return Math.sqrt(diffR * diffR + diffG * diffG + diffB * diffB) < simpleColor;
    }

    // Walks the view tree breadth-first and returns the last non-white text color found
    private int findTextColor(ViewGroup layout) {

        LinkedList<ViewGroup> queue = new LinkedList<>();
        queue.add(layout);


        // Stays 0 when the tree has no TextView or only white ones.
        int textColor = 0;


        while (queue.size() > 0) {
            ViewGroup vg = queue.getFirst();
            for (int i = 0; i < vg.getChildCount(); i++) {
                if (vg.getChildAt(i) instanceof ViewGroup) {
                    queue.add((ViewGroup) vg.getChildAt(i));
                } else if (vg.getChildAt(i) instanceof TextView) {
                    if (((TextView) vg.getChildAt(i)).getCurrentTextColor() != Color.WHITE) {
                        textColor = ((TextView) vg.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }

            // The head is always vg, so this removes the group just scanned, and child groups are
            // scanned in the order they were queued.
            queue.remove(vg);
        }
        return textColor;
    }
}
