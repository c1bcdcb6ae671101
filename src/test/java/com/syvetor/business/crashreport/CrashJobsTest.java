/*
 * Checks the crash reporter from end to end. crash() lets an exception escape a background thread;
 * the handler set up at the app's start writes a report file and posts a notification, and the
 * notification's content intent is what opens CrashReportDialog. The tests read the report at the
 * path in its extra, then press the dialog's buttons with a LocalBackend running, so that sending
 * posts the report while cancelling only finishes the page.
 */
package com.syvetor.business.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.syvetor.base.utils.FileUtils2;
import com.syvetor.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import backend.LocalBackend;

/** The crash reports' jobs: the reporter the app sets up at its start, and its dialog. */
@RunWith(RobolectricTestRunner.class)
public class CrashJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void uncaughtExceptionIsWrittenAndOfferedInTheDialog() throws Exception {
        Intent offer = crash("boom");
        // The notification opens the dialog by explicit component.
        assertEquals(CrashReportDialog.class.getName(), offer.getComponent().getClassName());
        String report = FileUtils2.readFileText(offer.getStringExtra(CrashReporter2.EXTRA_REPORT_PATH));
        assertTrue(report.contains("IllegalStateException: boom"));
        assertTrue(report.contains("package=" + app.getPackageName()));
    }

    @Test
    public void sendPostsTheReportAndCancelDoesNot() throws Exception {
        LocalBackend backend = LocalBackend.start();
        Intent kept = crash("kept");
        CrashReportDialog cancelled = Robolectric.buildActivity(CrashReportDialog.class, kept).setup().get();
        cancelled.findViewById(R.id.cancel_report).performClick();
        assertTrue(cancelled.isFinishing());

        Intent sent = crash("sent");
        Robolectric.buildActivity(CrashReportDialog.class, sent).setup().get()
                .findViewById(R.id.sure_report).performClick();
        LocalBackend.Request post = backend.takeRequest(5000);
        assertEquals("POST", post.method);
        // The body is form-encoded, so the ": " in the exception text arrives as "%3A+".
        assertTrue(post.body.contains("IllegalStateException%3A+sent"));
        // Cancelling did not delete the first report's file.
        assertTrue(new File(kept.getStringExtra(CrashReporter2.EXTRA_REPORT_PATH)).exists());
    }

    /** Lets an exception go uncaught on a thread of its own; answers what the crash notification opens. */
    private Intent crash(String message) throws InterruptedException {
        Thread thread = new Thread(() -> {
            // Thrown on its own thread so that the uncaught-exception handler runs there and the
            // test thread lives on.
            throw new IllegalStateException(message);
        });
        thread.start();
        // The handler runs on the dying thread before it ends, so after join the report and
        // notification exist.
        thread.join();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Every crash posts under this one id, so the lookup returns the latest crash's
        // notification.
        Notification notification = shadowOf(manager).getNotification(CrashReportConstants.notificationId);
        return shadowOf(notification.contentIntent).getSavedIntent();
    }
}
