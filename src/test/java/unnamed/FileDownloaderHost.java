/*
 * Keeps one in-process FileDownloader download service for the whole run and registers its binder
 * with Robolectric's shadow application, so bindService calls reach it. Every bind call sets
 * FileDownloader up with the given application first, then registers the same service again.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;

/**
 * Robolectric runs no services: a test that downloads through FileDownloader plays the system's part with this
 * and binds FileDownloader's download service in the test's process. FileDownloader's state is static and a new
 * service takes over its message flow, so there is one service for the whole run: bind() makes it once, for the
 * first test that needs it, and hands later tests' bind requests the same one.
 */
public final class FileDownloaderHost {
    /**
     * Static so that it outlives each test. It stays null if FileDownloader already reported a
     * connected service on the first call, and then nothing is registered.
     */
    private static FileDownloadService service;

    private FileDownloaderHost() {
    }

    /**
     * Synchronized so that two callers cannot both see null and build two services.
     */
    public static synchronized void bind(Application app) {
        FileDownloader.setup(app);
        if (service == null && !FileDownloader.getImpl().isServiceConnected()) {
            service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        }
        if (service != null) {
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service.getClass()),
                    service.onBind(new Intent(app, service.getClass())));
        }
    }
}
