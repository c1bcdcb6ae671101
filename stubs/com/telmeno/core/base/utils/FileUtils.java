/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: file helpers. */
package com.telmeno.core.base.utils;

import com.telmeno.core.encode.EncodeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class FileUtils {
    private FileUtils() {
    }

    /** A file name made from any text (its MD5), safe in any folder. */
    public static String convertFileName(String name) {
        return EncodeUtils.a(name);
    }

    /** Makes the folder (and its parents) if it is missing; true when it is there. */
    public static boolean prepareDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** The size of a file, or of all files under a folder. */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean deleteFile(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return !file.exists() || file.delete();
    }

    /** Appends the text to the file, making the file and its folder when missing. */
    public static boolean writeToFile(String path, String content) {
        if (path == null || content == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
