/*
 * Drives the app under Robolectric the way a user would, starting from its launcher entry. run
 * resolves the launcher activity and launch builds each activity up to resumed through an
 * ActivityController. The loop then screenshots each screen, accepts a showing AlertDialog through
 * its positive button and follows the next started intent. idle drains the main looper so posted
 * work lands before each screenshot or intent check. reached is static and shared with other
 * tests: each run clears it, then fills it in visit order, and callers read it after run returns.
 */
package com.syvetor.vipgift;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the app in Robolectric from the launcher intent, follows each activity that one
 * starts, answers a dialog's positive button (the consent), and saves a PNG of each screen it reaches
 * under target/screens/. Run it with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** The activities the start reached, in order; tests read it. */
    public static final List<Activity> reached = new ArrayList<>();

    /**
     * Ten steps is a ceiling, not a target: the run ends earlier as soon as no activity is
     * started.
     */
    @Test
    public void start() throws Exception {
        run(10);
    }

    /** Launches the launcher activity and follows the app for at most {@code steps} screens. */
    public static Activity run(int steps) throws Exception {
        // Clearing first makes reached describe only this run, since other tests call run and then
        // read the list.
        reached.clear();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        // The resolved class is set explicitly so launch can read it back from getComponent, which
        // it needs to load the class.
        launcher.setClassName(app, info.activityInfo.name);
        Activity current = launch(launcher);
        // Stops after steps screens or when launch gives null; e.g. with steps 5 and a path of
        // launch screen then main, the loop breaks after two entries.
        for (int i = 0; i < steps && current != null; i++) {
            reached.add(current);
            idle();
            // File names lead with the step index, so step 0 on LaunchActivity writes
            // 0-LaunchActivity.png and screens sort in visit order.
            save(current.getWindow().getDecorView(), i + "-" + current.getClass().getSimpleName());
            // getLatestDialog can still return a dialog from an earlier screen; the isShowing test
            // skips one that was already answered or dismissed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                save(dialog.getWindow().getDecorView(), i + "-dialog");
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                // The click's listener may post the next start; idling here lets it run before the
                // started intents are read.
                idle();
            }
            // The activity's own starts are checked first, then the application's, which catches
            // starts made through the app context.
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
            current = launch(next);
        }
        // Returns the last screen reached, or null when nothing was reached, as with steps of 0 or
        // less.
        return reached.isEmpty() ? null : reached.get(reached.size() - 1);
    }

    /**
     * The intent must name an explicit component; its class name is loaded by reflection and must
     * be an Activity subclass.
     */
    private static Activity launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        // setup takes the activity through create, start, resume and visible, so its window has a
        // decor view to draw.
        return controller.setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void save(View decor, String name) throws Exception {
        // A view not laid out yet measures 0, and createBitmap rejects a zero width or height; 1
        // is the floor.
        int w = Math.max(decor.getWidth(), 1);
        int h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The directory is relative to the working directory, which for the Maven run is the
        // module root; the mkdirs result is ignored.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
