/*
 * Process-wide singleton that keeps pending ad app installs in a map keyed by package file path.
 * An entry for a path already present replaces the older record, and every accepted entry is
 * logged.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.installReminder.data.InstallAppData;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 记录已开始下载、等待安装的广告应用（按安装包路径），同一文件只保留最新一条。
 */
public final class AppInstallCache {

    private static final String TAG = AppInstallCache.class.getSimpleName();
    private static final AppInstallCache INSTANCE = new AppInstallCache();

    /**
     * A LinkedHashMap keeps first-insertion order, and a put on an existing key replaces the value
     * without moving it. The map is accessed only inside synchronized methods of the single
     * instance.
     */
    private final Map<String, InstallAppData> pending = new LinkedHashMap<>();

    private AppInstallCache() {
    }

    public static AppInstallCache getInstance() {
        return INSTANCE;
    }

    public synchronized void handleAdSource(InstallAppData data) {
        // Entries without a file path are dropped, since the path is the key.
        if (data == null || TextUtils.isEmpty(data.getFilePath())) {
            return;
        }
        pending.put(data.getFilePath(), data);
        DebugLog.debug(TAG, data.getAdSource() + " " + data.getPackageName() + " " + data.getFilePath());
    }
}
