/*
 * Checks push handling and notifications. A jump message is reported to the statistics log without
 * starting a page. Notifications are posted on a channel in plain and custom-layout forms, and
 * tapping one launches LaunchActivity with its data. The web bridge reports whether notifications
 * are enabled and opens their settings. Message and answer keys all come from KEY, so the JSON
 * built here follows whatever StringDecoder returns for this build.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.syvetor.base.utils.NotificationUtils;
import com.syvetor.business.R;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.vipgift.LaunchActivity;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.CompletionHandler;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /** The message keys are hidden strings: this is how they read in this build. */
    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aJumpMessageIsCountedAndOneNoHandlerTakesEndsInTheChain() throws Exception {
        // The message nests a URL under KEY twice. The two malformed inputs that follow must be
        // ignored without throwing.
        String message = new JSONObject().put(KEY, new JSONObject().put(KEY, "https://example.com/gift")).toString();
        PushJumpHelper.handleMessage(app, message);
        PushJumpHelper.handleMessage(app, "not a message");
        PushJumpHelper.handleMessage(app, "{}");

        // The report is seen only through the AdCoreStatistics log tag, matched on the URL's host.
        assertTrue(ShadowLog.getLogsForTag("AdCoreStatistics").stream().anyMatch(log -> log.msg.contains("example.com")));
        assertNull(shadowOf(app).getNextStartedActivity());
        // No activity is started, and dispatch returns false: no handler in the chain takes the
        // message.
        assertFalse(ChainDispatcher.dispatch(app, message));
    }

    @Test
    public void notificationsArePostedOnTheirChannelsAndTheirTapOpensTheApp() throws Exception {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Some channel must already exist before anything is posted here.
        assertFalse(manager.getNotificationChannels().isEmpty());

        Intent open = new Intent(app, LaunchActivity.class).setData(Uri.parse("vipgift://gift?id=7"));
        // FLAG_IMMUTABLE is required when creating a PendingIntent from Android 12 on.
        PendingIntent tap = PendingIntent.getActivity(app, 0, open, PendingIntent.FLAG_IMMUTABLE);
        ChannelConfig channel = new ChannelConfig("push", "Push");
        NotificationHelper helper = NotificationHelper.getInstance(app);
        // Id 1 passes empty custom texts, 0 and no image, and must come out as a standard
        // notification with the given title. Id 2 passes custom texts, 1 and a resource image, and
        // must use the notification_custom layout.
        helper.showNotification(app, channel, 1, tap, "Your gift is ready", "Open it", "", "", 0, null, "none");
        String image = "android.resource://" + app.getPackageName() + "/" + R.mipmap.business_app_icon;
        helper.showNotification(app, channel, 2, tap, "Your gift is ready", "Open it", "Gift", "Open it now", 1, image, "none");
        // Polls for id 2, up to 250 rounds of 20 ms, because its posting can finish after
        // showNotification returns.
        for (int i = 0; i < 250 && shadowOf(manager).getNotification(2) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertNotNull(manager.getNotificationChannel("push"));
        Notification plain = shadowOf(manager).getNotification(1);
        Notification custom = shadowOf(manager).getNotification(2);
        assertEquals("Your gift is ready", plain.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(R.layout.notification_custom, custom.contentView.getLayoutId());
        // Tapping the custom notification must start LaunchActivity with the same data URI.
        custom.contentIntent.send();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("vipgift://gift?id=7", started.getDataString());
    }

    @Test
    public void notificationPermissionIsToldAndItsSettingsOpen() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        BaseWebInterface bridge = new BaseWebInterface(page, null, null);
        List<String> answers = new ArrayList<>();
        CompletionHandler handler = new CompletionHandler() {
            @Override
            public void complete(String retValue) {
                answers.add(retValue);
            }

            @Override
            public void complete() {
            }

            @Override
            public void setProgressData(String value) {
            }
        };
        bridge.isNotificationEnabled(new JSONObject(), handler);
        // The first query runs with notifications enabled, as Robolectric starts, and the second
        // after they are switched off, so the answers hold 1 and then 0 under KEY.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        bridge.isNotificationEnabled(new JSONObject(), handler);
        assertEquals(1, new JSONObject(answers.get(0)).optInt(KEY));
        assertEquals(0, new JSONObject(answers.get(1)).optInt(KEY));
        // Both utility checks must agree with the bridge once notifications are disabled.
        assertFalse(NotificationPermissionUtils.isNotificationEnabled(app));
        assertFalse(NotificationUtils.isNotificationEnabled(app));

        // openNotification starts from the page, and startAppIntent from the application context;
        // each must start some activity.
        bridge.openNotification(new JSONObject());
        assertNotNull(shadowOf(page).getNextStartedActivity());
        NotificationPermissionUtils.startAppIntent(app);
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }
}
