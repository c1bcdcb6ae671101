/*
 * Writes a bitmap to filePath through FileUtils2, then copies it into MediaStore and broadcasts a
 * media-scan intent for the file, and can toast the outcome.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 文件工具：保存图片到相册
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 把图片写到 filePath，登记到系统相册并通知媒体扫描。
     *
     * @param showToast 是否提示保存结果
     * @param fileName  相册中的图片名
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap, boolean showToast, String filePath,
                                              String fileName, Bitmap.CompressFormat format) {
        // When this write fails, the MediaStore insert and the scan broadcast are skipped
        // entirely.
        boolean saved = FileUtils2.saveBitmap(bitmap, filePath, format);
        if (saved) {
            File file = new File(filePath);
            try {
                // A failed MediaStore insert is only printed, so the scan broadcast still goes out
                // and the method still returns true.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        if (showToast) {
            // The toast reflects only whether the file was written, not whether the MediaStore
            // insert succeeded.
            ToastUtils.show(context, saved ? "图片已保存到相册" : "图片保存失败");
        }
        return saved;
    }
}
