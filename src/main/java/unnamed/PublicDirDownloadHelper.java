/*
 * Downloads files through the system DownloadManager into a public external directory, installs
 * each finished file through AppUtils2.installApk, and for tracked names launches the app when a
 * matching package is added. The singleton registers two receivers when it is created.
 * enqueueDownload records a name under its download id, the download receiver removes that name
 * when the download completes, and the package receiver removes tracked names on install. Once
 * both name lists are empty, clearState unregisters the receivers and drops the singleton, so the
 * next getInstance builds a new helper and registers again.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.IConstants;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class PublicDirDownloadHelper {

    /**
     * Application context, so the receivers are registered and unregistered on the same long-lived
     * context.
     */
    private Context appContext;
    /**
     * Set lazily in startDownload; if a completion broadcast arrives before that, the query throws
     * inside the try and only the name cleanup runs.
     */
    private DownloadManager downloadManager;
    /**
     * Names of downloads still pending: a name is added after a successful enqueue and removed
     * when its completion broadcast arrives.
     */
    private List<String> allNames;
    /**
     * Names whose install should trigger a launch; they are compared with the added package name,
     * so tracking only works when the name is that package name.
     */
    private List<String> trackedNames;
    /**
     * volatile for the double-checked creation in getInstance; set back to null by clearState.
     */
    private static volatile PublicDirDownloadHelper instance;

    /**
     * Maps DownloadManager ids to names, because the completion broadcast is read here only for an
     * id.
     */
    private ConcurrentHashMap<Long, String> idToName;
    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver downloadReceiver;


    /**
     * Lists are synchronized and the map concurrent because startDownload writes from a new thread
     * while the receivers read on the main thread.
     */
    private PublicDirDownloadHelper(Context context) {
        appContext = context.getApplicationContext();
        allNames = Collections.synchronizedList(new ArrayList<String>());
        trackedNames = Collections.synchronizedList(new ArrayList<String>());
        idToName = new ConcurrentHashMap<>();
        // Receivers are registered once, at creation, not per download.
        registerReceivers();
    }

    /**
     * Double-checked locking; the context argument matters only on the call that creates the
     * instance.
     */
    public static PublicDirDownloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PublicDirDownloadHelper.class) {
                if (instance == null) {
                    instance = new PublicDirDownloadHelper(context);
                }
            }
        }
        return instance;
    }


    private void registerReceivers() {

        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The scheme-specific part of the intent data is taken as the package name and
                    // compared with the tracked names.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    // Only tracked names launch, and the name is removed, so a later reinstall of
                    // the same package does not launch it again.
                    if (trackedNames.contains(packageName)) {
                        AppUtils2.launchApp(context, packageName);
                        trackedNames.remove(packageName);
                        // A tracked name outlives its allNames entry because the download
                        // completes before the install, so cleanup waits until both lists are
                        // empty.
                        cleanupIfIdle();
                    }
                }
            }
        };
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        packageFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        appContext.registerReceiver(packageReceiver, packageFilter);

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // A missing extra yields -1, which is still queried and looked up as is.
                    long downloadId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                    String localFilePath = null;
                    DownloadManager.Query q = new DownloadManager.Query();
                    q.setFilterById(downloadId);
                    Cursor c = null;
                    try {
                        c = downloadManager.query(q);
                        if (c.moveToFirst()) {
                            // Older versions read the file path column, newer ones a URI column
                            if (Build.VERSION.SDK_INT <= 23) {
                                localFilePath = c.getString(c.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                            } else {
                                String localUri = c.getString(c.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                if (localUri != null) {
                                    // Uri.getPath turns the stored URI into a filesystem path; a
                                    // null column leaves the path null and skips the install.
                                    localFilePath = Uri.parse(localUri).getPath();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The cursor is closed on every path, including a failed query.
                        if (c != null) {
                            c.close();
                        }
                    }

                    // Install runs whenever a path was found, whether or not the id was recorded
                    // in idToName.
                    if (localFilePath != null) {
                        AppUtils2.installApk(appContext, new File(localFilePath));
                    }

                    // Runs even when the query failed; an unrecorded id gives a null name, and
                    // removing it leaves the list unchanged because stored names are never empty.
                    String name = idToName.get(downloadId);
                    allNames.remove(name);
                    // Completion is the last event for untracked names, so this is where an idle
                    // helper usually tears itself down.
                    cleanupIfIdle();
                }
            }
        };
        appContext.registerReceiver(downloadReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }


    /**
     * Returns at once and starts a new thread per call to build and enqueue the request. An empty
     * name leaves the download unrecorded, so it never keeps the helper alive and never triggers a
     * launch.
     */
    public void enqueueDownload(final String fileName, final String url, final String name, final boolean tracked) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                startDownload(fileName, url, name, tracked);
            }
        }).start();
    }


    private void startDownload(final String fileName, String url, String name, boolean tracked) {
        // Fetched on the first download; the download receiver queries through this field.
        if (downloadManager == null) {
            downloadManager = appContext.getSystemService(DownloadManager.class);
        }
        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            String destFileName = fileName;
            // Without a file name, the current time in milliseconds becomes the base name, and the
            // fixed suffix is then appended.
            if (destFileName == null) {
                destFileName = String.valueOf(System.currentTimeMillis());
            }
            // The suffix is appended only when missing, so a name already ending in it is not
            // doubled.
            if (!destFileName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                destFileName += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            request.setDestinationInExternalPublicDir(IConstants.ab.e, destFileName);
            // The description uses the caller's file name, empty when null, not the generated one.
            request.setDescription((fileName != null ? fileName : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 1 is DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED: the notification
            // shows during the download and stays after it completes.
            request.setNotificationVisibility(1);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long downId = downloadManager.enqueue(request);

            // Recorded only after enqueue succeeds, so a failed request never leaves a pending
            // name behind.
            if (!TextUtils.isEmpty(name)){
                idToName.put(downId, name);
                allNames.add(name);
                if (tracked) {
                    trackedNames.add(name);
                }
            }

        } catch (final Exception e) {
            // Any failure while building or enqueuing is reported as a toast posted to the main
            // looper, because this method runs on a worker thread; nothing is recorded.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    com.telmeno.core.base.utils.toast.b.a(appContext, fileName + StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                }
            });
        }
    }

    // Releases everything once no download or install is pending
    private void cleanupIfIdle() {
        // Called after every removal; with no pending entry left, this tears the helper down.
        if (allNames.isEmpty() && trackedNames.isEmpty()) {
            clearState();
        }
    }

    /**
     * Unregistering a receiver twice throws IllegalArgumentException, so this must run at most
     * once per instance; nulling instance afterwards keeps resetInstance from repeating it.
     */
    private void clearState() {
        appContext.unregisterReceiver(packageReceiver);
        appContext.unregisterReceiver(downloadReceiver);

        allNames.clear();
        trackedNames.clear();
        idToName.clear();
        // Later getInstance calls create a new helper and register new receivers.
        instance = null;
    }


    /**
     * Forces teardown regardless of pending downloads; their completion and install broadcasts are
     * then no longer handled by this helper.
     */
    public static void resetInstance() {
        if (instance != null) {
            instance.clearState();
        }
    }

}
