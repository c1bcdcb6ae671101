/*
 * Deletes a directory tree from the bottom up. deleteContents recurses into each subdirectory
 * before deleting it, because a directory only deletes once it is empty. A null or missing path
 * does nothing, and failed deletions are silently ignored.
 */
package unnamed;

import java.io.File;

/**
 * 清理缓存目录。
 */
public final class FileCleaner {

    private FileCleaner() {
    }

    /**
     * 删除目录下的全部内容
     *
     * @param deleteRoot 是否连目录本身一起删除
     */
    public static void deleteCache(String path, boolean deleteRoot) {
        if (path == null) {
            return;
        }
        File root = new File(path);
        if (!root.exists()) {
            return;
        }
        deleteContents(root);
        if (deleteRoot) {
            root.delete();
        }
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null for a non-directory or on an I/O error, so a plain file passed as
        // the root is left untouched.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
