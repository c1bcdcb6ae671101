/*
 * Builds URIs for local files and puts them on Intents, switching on API level: from Android N
 * (API 24) up it uses a content URI from VipGiftFileProvider plus URI grant flags, and below that
 * a plain file URI with no flags. createFileIfAbsent makes a file and its parent directories on
 * disk.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.syvetor.business.fileprovider.VipGiftFileProvider;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

/**
 * 安卓7.0文件uri对应常用工具
 */
public class FileUriUtils {
    private FileUriUtils() {
    }

    /**
     * Returns a content URI on API 24 and above and a file URI below it, so callers need not check
     * the version.
     */
    public static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getProviderUri(context, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * The authority is the app's package name followed by a decoded suffix; there is no version
     * check here, so it yields a provider URI on any API level.
     */
    public static Uri getProviderUri(Context context, File file) {
        return VipGiftFileProvider.getUriForFile(
                context,
                context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}),
                file
        );
    }

    /**
     * On N and above the read grant is always added, and the write grant only when
     * hasWritePermission is true.
     */
    public static void setFileIntentData(Context context, Intent intent, String type, File file, boolean hasWritePermission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileUriUtils.getProviderUri(context, file);
            intent.setDataAndType(uri, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (hasWritePermission) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }

    /**
     * The given URI is set unchanged on every version; only the grant flags depend on the API
     * level.
     */
    public static void setUriIntentData(Intent intent, String type, Uri uri, boolean hasWritePermission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (hasWritePermission) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }

        intent.setDataAndType(uri, type);
    }

    /**
     * For callers that set the Intent's data themselves: it adds only the grant flags, and adds
     * nothing below N.
     */
    public static void addUriPermissionFlags(Intent intent, boolean hasWritePermission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (hasWritePermission) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }


    /**
     * An existing file is left as is. Errors are printed and swallowed, so the returned File may
     * not exist on disk.
     */
    public static File createFileIfAbsent(String parent, String path) {
        File file = new File(parent + File.separator + path);
        if (!file.exists()) {
            try {
                File dirFile = file.getParentFile();
                if (dirFile != null && !dirFile.exists()) {
                    dirFile.mkdirs();
                }
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }
}
