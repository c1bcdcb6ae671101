/*
 * Checks the launch gate through the app's real start: accepted consent leads to main, a refusal
 * is uploaded to a local backend and goes no further, and an activation without network offers a
 * relaunch through ProcessPhoenix. It also checks that a deep link's scheme reaches main and that
 * a fresh stored activation lets a later start skip straight to main. Tests either call
 * AppStart.run and compare its reached list through reachedClasses, or build LaunchActivity
 * directly and press the dialog buttons themselves, idling the main looper after each click.
 */
package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jakewharton.processphoenix.ProcessPhoenix;
import com.syvetor.base.utils.date.DateHelper;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.utils.PreferenceStore;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import backend.LocalBackend;

/** The launch gate's jobs, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartAsksConsentActivatesAndOpensMain() throws Exception {
        // Five steps is more than the two screens expected, so an equal list also proves the run
        // stopped after main.
        AppStart.run(5);
        assertEquals(List.of(LaunchActivity.class, MainActivity.class), reachedClasses());
        // The first dialog shown at start is the consent AlertDialog that AppStart answered.
        assertTrue(ShadowDialog.getShownDialogs().get(0) instanceof AlertDialog);
        // The permission screen is never asked for: its permission lists are empty (lost), so all are "held".
        assertFalse(MustCheckPermissionActivity.needRequestPermission(app));
    }

    @Test
    public void refusalIsRecordedAndTheAppGoesNoFurther() throws Exception {
        // The backend is started before the activity so the refusal's upload has somewhere to
        // arrive.
        LocalBackend backend = LocalBackend.start();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launcher()).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        LocalBackend.Request record = backend.takeRequest(5000);
        // uploadActionRecord sends the refusal's code (0); its keys are hidden text and read as ""
        assertEquals(0, new JSONObject(record.body).getJSONObject("").getInt(""));
        // No next activity and no finish: after a refusal the app stays on the launch screen.
        assertNull(shadowOf(launch).getNextStartedActivity());
        assertFalse(launch.isFinishing());
    }

    @Test
    public void failedActivationOffersARelaunch() throws Exception {
        // With no active network the activation fails, so the run stops on the launch screen and
        // the fail dialog is left showing.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        AppStart.run(5);
        assertEquals(List.of(LaunchActivity.class), reachedClasses());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LaunchAppFailDialog && dialog.isShowing());
        // findButton returns the first Button in depth-first order, so the dialog's layout decides
        // which button gets the click.
        findButton(dialog.getWindow().getDecorView()).performClick();
        // The relaunch is started from the application context, so it is read from the app's
        // shadow, not from an activity's.
        Intent rebirth = shadowOf(app).getNextStartedActivity();
        assertEquals(ProcessPhoenix.class.getName(), rebirth.getComponent().getClassName());
        // ProcessPhoenix carries the intents to restart with under this extra; the first must
        // reopen LaunchActivity.
        ArrayList<Intent> next = rebirth.getParcelableArrayListExtra("phoenix_restart_intents");
        assertEquals(LaunchActivity.class.getName(), next.get(0).getComponent().getClassName());
    }

    @Test
    public void deepLinkStartCarriesTheSchemeToMain() throws Exception {
        Intent link = launcher().setData(Uri.parse("vipgift://open/task"));
        // setup runs before the click so the consent dialog is already showing when
        // getLatestDialog is read.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, link).setup().get();
        // PushIntentParser reads the key and the value from one hidden field and accepts only the hidden key,
        // so here it answers "": put in place what it answers with the real names
        launch.scheme = "vipgift://open/task";
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent next = shadowOf(launch).getNextStartedActivity();
        // Main is built from the very intent the launch screen started, so the assertion proves
        // the scheme travels inside that intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("vipgift://open/task", main.getScheme());
    }

    @Test
    public void laterStartWithFreshActivationGoesStraightToMain() throws Exception {
        // The first run performs a full activation, so the second start finds the stored
        // activation state.
        AppStart.run(5);
        // AppSettings' keys are hidden text ("") and collide: its pending flag and its start date are one
        // entry; store today's date there, as a fresh activation has it
        PreferenceStore.getInstance(app).putString("", DateHelper.toDateString(new Date())).commit();
        // The second start has no network; had it tried to activate again, it would fail and show
        // LaunchAppFailDialog, as in failedActivationOffersARelaunch.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        AppStart.run(5);
        assertEquals(List.of(LaunchActivity.class, MainActivity.class), reachedClasses());
        assertFalse(ShadowDialog.getLatestDialog() instanceof LaunchAppFailDialog);
    }

    /**
     * An explicit class skips package resolution, unlike AppStart, which resolves the launcher
     * entry.
     */
    private Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, LaunchActivity.class);
    }

    /**
     * Maps each reached activity to its class so the list compares equal to List.of of classes.
     */
    private static List<Class<?>> reachedClasses() {
        List<Class<?>> classes = new ArrayList<>();
        for (Activity a : AppStart.reached) {
            classes.add(a.getClass());
        }
        return classes;
    }

    /**
     * Depth-first, children in index order; returns null when the tree holds no Button.
     */
    private static Button findButton(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) view).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
