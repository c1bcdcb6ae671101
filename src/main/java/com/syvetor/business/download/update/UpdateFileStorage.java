/*
 * Resolves download targets for update files in a fixed subfolder of the app cache, preferring
 * external cache storage. createFile keeps the folder when the final file already exists;
 * otherwise it passes the folder to FileUtils2.deleteFile. createTempFile always passes the folder
 * there first. Both then make sure the folder exists with mkdirs.
 */
package com.syvetor.business.download.update;

import android.content.Context;

import com.syvetor.base.utils.FileUtils2;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import unnamed.FileCreator;
import unnamed.UpdateInfo;

public class UpdateFileStorage extends FileCreator {
    public UpdateFileStorage() {
    }

    private File getCacheDirectory() {
        Context context = AppSystemUtils.getApplication();
        File downDir = context.getExternalCacheDir();
        if (downDir == null) {
            downDir = context.getCacheDir();
        }

        return new File(downDir, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public File createFile(UpdateInfo version) {
        File downDir = this.getCacheDirectory();
        File file = new File(downDir, StringDecoder.decode(new byte[]{}, new byte[]{}) + version.getVersionName());
        // An existing regular file means the download for this version is kept as is; only when it
        // is missing is the folder handed off for deletion.
        if (!file.isFile()) {
            FileUtils2.deleteFile(this.getCacheDirectory().getAbsolutePath());
        }
        downDir.mkdirs();
        return file;
    }

    @Override
    public File createTempFile(UpdateInfo version) {
        File downDir = this.getCacheDirectory();
        // Called on every temp request, before mkdirs, so each request starts from whatever
        // FileUtils2.deleteFile leaves behind.
        FileUtils2.deleteFile(this.getCacheDirectory().getAbsolutePath());
        downDir.mkdirs();
        return new File(downDir, StringDecoder.decode(new byte[]{}, new byte[]{}) + version.getVersionName());
    }
}
