/*
 * Places downloaded update files in a per-version folder under the app cache, preferring external
 * cache storage. createFile and createTempFile each resolve that folder and schedule a background
 * sweep that deletes every plain file in it except the one requested. They then make sure the
 * folder exists and return the target File without creating the file itself.
 */
package com.syvetor.business.download.update;

import java.io.File;

import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.vipgift.StringDecoder;

import unnamed.FileCreator;
import unnamed.TaskExecutor;
import unnamed.UpdateInfo;

public class UpdateFileCache extends FileCreator {
    /**
     * Name of the innermost folder, taken from the constructor argument.
     */
    private final String cacheDirName;

    public UpdateFileCache(String version) {
        this.cacheDirName = version;
    }

    public static File getCacheFile(String dirName) {
        // The external cache can be null, for example when shared storage is unavailable; the
        // internal cache is used then.
        File downDir = AppSystemUtils.getApplication().getExternalCacheDir();
        if (downDir == null) {
            downDir = AppSystemUtils.getApplication().getCacheDir();
        }

        // The decoded segment is joined to the absolute path as plain text, not as a separate path
        // component.
        return new File(downDir.getAbsolutePath() + StringDecoder.decode(new byte[]{}, new byte[]{}), dirName);
    }

    public static String toApkFileName(String version) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + version;
    }

    public static String toTempFileName(String version) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + version;
    }

    @Override
    public File createFile(UpdateInfo version) {
        File dir = this.prepareDirectory(toApkFileName(version.getVersionName()));
        dir.mkdirs();
        return new File(dir, toApkFileName(version.getVersionName()));
    }

    @Override
    public File createTempFile(UpdateInfo version) {
        File dir = this.prepareDirectory(toTempFileName(version.getVersionName()));
        dir.mkdirs();
        return new File(dir, toTempFileName(version.getVersionName()));
    }

    private File prepareDirectory(String filename) {
        final File dir = getCacheFile(this.cacheDirName);
        // The sweep runs on TaskExecutor, so it may still be running after the File is returned;
        // on a first call the folder may not exist yet and listFiles yields null.
        jobs(dir, filename);
        return dir;
    }

    private static void jobs(final File dir, final String filename) {
        TaskExecutor.getInstance().execute(new Runnable() {
            public void run() {
                deleteStaleFiles(dir, filename);
            }
        });
    }

    private static void deleteStaleFiles(File dir, String filename) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Subdirectories are kept; e.g. with plain files a and b present, a request for a
                // deletes b.
                if (!file.isDirectory() && !file.getName().equals(filename)) {
                    file.delete();
                }
            }

        }
    }
}
