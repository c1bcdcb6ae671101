package com.syvetor.main.debug;

import static com.syvetor.vipgift.ViewFinder.find;
import static com.syvetor.vipgift.ViewFinder.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syvetor.business.net.NetParams;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.PasswordDialog;
import com.telmeno.core.debug.check.CheckResult;
import com.telmeno.core.debug.check.DebugCheckManager;
import com.telmeno.core.debugtools.DebugToolsActivity;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.LocalBackend;
import unnamed.ChannelUtil;
import unnamed.ClientInfoProvider;
import unnamed.CodeUtils;
import unnamed.ConfigKeys;
import unnamed.RewardAdManager;

/**
 * The debug panel. The home page's debug entry asks for the password (README) before the full panel opens; the
 * other panels are opened here by their launchers. The panels' storage permission's name and the Android id's
 * setting name are hidden: tests that need them declare, grant and set those names as they read ("").
 */
@RunWith(RobolectricTestRunner.class)
public class DebugJobsTest {

    private Application app;
    private MainActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        ClientInfoProvider.setDebug(false);
    }

    @Test
    public void passwordGuardsPanel() {
        View entry = find(activity.getWindow().getDecorView(), DebugItem.class);
        for (int i = 0; i < 5; i++) {
            entry.performClick();
        }
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PasswordDialog && dialog.isShowing());
        EditText input = find(dialog.getWindow().getDecorView(), EditText.class);
        input.setText("1234");
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
        idle();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        input.setText("");
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
        idle();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // the right password closes the dialog and opens the full panel (its permission held)
        debugBuildWithStoragePermission();
        input.setText("vipgift");
        Activity page = openPanel(() -> findText(dialog.getWindow().getDecorView(), "确定").performClick());
        assertFalse(dialog.isShowing());
        assertNotNull(findText(page.getWindow().getDecorView(), NetParams.getDeviceId(app)));
    }

    @Test
    public void panelMenusCopySwitchAndOverride() {
        debugBuildWithStoragePermission();
        LocalBackend.start();
        Activity page = openPanel(() -> DebugFullPanelLauncher.showFullDebugPanel(activity));

        // device info: a click copies the value
        String deviceId = NetParams.getDeviceId(app);
        ((View) findText(page.getWindow().getDecorView(), deviceId).getParent()).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(deviceId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // the environment switch: the loopback server -> the release server
        String current = NetParams.getBaseUrl(true);
        ((View) findText(page.getWindow().getDecorView(), "\n" + current).getParent()).performClick();
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        assertEquals(ConfigKeys.BASE_URL, NetParams.getBaseUrl(true));

        // overrides (all saved under one hidden key here, so each is read back right after it is set)
        List<DebugModelItem> items = DebugMenuFactory.createDebugModel(activity).getItems();
        edit(items.get(7), page, "88");
        assertEquals("88", ChannelUtil.getChannel(app));
        edit(items.get(5), page, "dev-test");
        assertEquals("dev-test", NetParams.getDeviceId(app));
        edit(items.get(4), page, "3d50");
        String coded = NetParams.getDeviceId(app);
        assertEquals(3, CodeUtils.lastCharValue(coded));
        assertEquals(50, CodeUtils.trailingCodeValue(coded));
        edit(items.get(4), page, "3d1"); // the smallest time index still ends in three hex digits of its own
        coded = NetParams.getDeviceId(app);
        assertEquals(3, CodeUtils.lastCharValue(coded));
        assertEquals(1, CodeUtils.trailingCodeValue(coded));
        edit(items.get(3), page, "250");
        assertEquals("250", DebugMenuFactory.getSavedValue());
        RewardAdManager.getInstance().loadRewardAd("scene");
        assertNull(RewardAdManager.getInstance().adWorker); // the set eCPM stands in for a real ad
    }

    @Test
    public void adTestLoadsAndShows() {
        List<DebugModelItem> items = new AdDebugModelBuilder().createDebugModel(activity).getItems();
        edit(items.get(0), activity, "debug-reward");
        idle();
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        assertNotNull(findText(video.getWindow().getDecorView(), "关闭"));

        new ServiceDebugModelBuilder().createDebugModel(activity).getItems().get(3).createView(activity).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        Activity adPage = Robolectric.buildActivity(DebugAdShowActivity.class, next).setup().get();
        idle();
        assertEquals(2, find(adPage.getWindow().getDecorView(), FeedAdContainerView.class).getChildCount());
    }

    @Test
    public void selfCheckAndServicesShowResults() throws Exception {
        debugBuildWithStoragePermission();
        // the Android id's setting name is hidden too (reads as ""): the device holds a value under that name
        Settings.Secure.putString(app.getContentResolver(), "", "a1b2c3d4e5f60718");
        Activity panel = openPanel(() -> DebugPanelLauncher.showDebugPanel(activity));
        Activity menu = openPanel(() -> header(panel, 1).performClick());
        Activity check = openPanel(() -> header(menu, 1).performClick());
        for (CheckResult result : DebugCheckManager.getInstance().getCheckResults()) {
            assertTrue(result.content, dump(check.getWindow().getDecorView()).contains(result.title + result.content));
        }

        List<DebugModelItem> services = new ServiceDebugModelBuilder().createDebugModel(activity).getItems();
        int toasts = ShadowToast.shownToastCount();
        services.get(1).createView(activity).performClick();
        idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        services.get(2).createView(activity).performClick();
        idle();
        for (int i = 0; i < 750 && ShadowToast.shownToastCount() < toasts + 2; i++) { // the submission is answered over the network
            Thread.sleep(20);
            idle();
        }
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        // the auth's result as JSON: 0, not submitted (no server answers here)
        assertEquals(0, new JSONObject(ShadowToast.getTextOfLatestToast()).getInt(""));
    }

    /** The texts of a page, each in brackets. */
    private static String dump(View view) {
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "]";
        }
        StringBuilder b = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                b.append(dump(((ViewGroup) view).getChildAt(i)));
            }
        }
        return b.toString();
    }

    /** Runs what opens a debug page and shows the page it opens. */
    private Activity openPanel(Runnable open) {
        open.run();
        idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugToolsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DebugToolsActivity.class, next).setup().get();
    }

    /** The title of the page's n-th section that has an action. */
    private static View header(Activity page, int n) {
        ViewGroup list = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        list = (ViewGroup) list.getChildAt(0);
        int seen = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (v.getClass() == TextView.class && v.hasOnClickListeners() && seen++ == n - 1) {
                return v;
            }
        }
        return null;
    }

    /** Enters a value in an edit item's dialog. */
    private static void edit(DebugModelItem item, Activity page, String value) {
        item.createView(page).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(value);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** A debug build whose storage permission is held. The permission's name is a hidden string and reads as ""
     * in this build: the test declares and grants that name. */
    private void debugBuildWithStoragePermission() {
        ClientInfoProvider.setDebug(true);
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        String[] declared = info.requestedPermissions == null ? new String[0] : info.requestedPermissions;
        String[] withHidden = Arrays.copyOf(declared, declared.length + 1);
        withHidden[declared.length] = "";
        info.requestedPermissions = withHidden;
        shadowOf(app).grantPermissions("");
        // the stored count's default is a hidden string too (reads as "", not a number): give it a value
        AppSettings.getInstance().setStoredCount(3);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
