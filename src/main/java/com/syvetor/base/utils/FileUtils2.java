/*
 * Reads and writes text, bytes and bitmaps on the file system and in assets, and deletes file
 * trees, with most failures printed and turned into null, false or partial text rather than
 * thrown. The text readers join lines from readLine, which drops line terminators, so multi-line
 * content comes back as one run-on string. Writers call ensureFile first so the parent directories
 * and the file exist before a stream opens. Streams are closed through closeQuietly in finally
 * blocks. deleteFile and deleteDirContents call each other so directories are emptied before they
 * are removed.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public class FileUtils2 {

    public static String readFileText(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            // A missing file yields null, while a read error after opening yields whatever text
            // was gathered so far.
            if (file.exists()) {
                StringBuilder text = new StringBuilder();
                InputStreamReader reader = null;
                BufferedReader bufferedReader = null;
                try {
                    reader = new InputStreamReader(new FileInputStream(file));
                    bufferedReader = new BufferedReader(reader);
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        text.append(line);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                } finally {
                    closeQuietly(reader);
                    closeQuietly(bufferedReader);
                }

                return text.toString();
            }
        }
        return null;
    }

    public static String readAssetText(Context context, String assetName) {
        if (context != null && !TextUtils.isEmpty(assetName)) {
            StringBuilder text = new StringBuilder();
            InputStreamReader reader = null;
            BufferedReader bufferedReader = null;
            try {
                // A missing asset makes open throw; the catch leaves the builder empty, so the
                // result is an empty string rather than null.
                reader = new InputStreamReader(context.getResources().getAssets().open(assetName));
                bufferedReader = new BufferedReader(reader);

                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    text.append(line);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                closeQuietly(reader);
                closeQuietly(bufferedReader);
            }

            return text.toString();
        } else {
            return null;
        }
    }

    public static String decompressText(byte[] compressedData) {
        // 0x1f8b is the GZIP magic number
        boolean isGzipCompressed = ((0xff & compressedData[1]) | (compressedData[0] << 8)) == 0x1f8b;
        BufferedReader bufferedReader;
        InputStream inputStream = null;

        StringBuilder stringBuilder = new StringBuilder();
        try {
            inputStream = new ByteArrayInputStream(compressedData);
            // Data without the GZIP header is read directly as plain text in the platform default
            // charset.
            if (isGzipCompressed) {
                inputStream = new GZIPInputStream(inputStream);
            }

            // 1000 is the reader's buffer size in characters, not a limit on the output length.
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream), 1000);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            inputStream.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            closeQuietly(inputStream);
        }
        return stringBuilder.toString();
    }

    public static boolean writeTextFile(String filePath, String text, boolean append) {
        // An empty string is rejected with false, and the file is neither created nor touched.
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(text)) {
            FileWriter fileWriter = null;
            boolean success = false;
            try {
                ensureFile(filePath);
                // The append flag chooses between adding to the end and truncating the file
                // ensureFile just created or found.
                fileWriter = new FileWriter(filePath, append);
                fileWriter.write(text);
                success = true;
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                closeQuietly(fileWriter);
            }

            return success;
        } else {
            return false;
        }
    }

    public static boolean writeBytesFile(byte[] data, String filePath, boolean append) {
        // An empty array passes this check, so the file is still created and the call returns true
        // having written nothing.
        if (data != null && !TextUtils.isEmpty(filePath)) {
            FileOutputStream fileOutputStream = null;
            boolean success = false;
            try {
                File file = ensureFile(filePath);
                // If ensureFile failed it returned null, which makes this constructor throw; the
                // catch then yields false.
                fileOutputStream = new FileOutputStream(file,append);
                fileOutputStream.write(data);
                fileOutputStream.flush();
                success = true;
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                closeQuietly(fileOutputStream);
            }

            return success;
        } else {
            return false;
        }
    }

    public static boolean saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        // A recycled bitmap cannot be compressed, so it is rejected up front.
        if (bitmap != null && !bitmap.isRecycled() && !TextUtils.isEmpty(filePath) && format != null) {
            FileOutputStream fileOutputStream = null;
            boolean success = false;
            try {
                ensureFile(filePath);
                fileOutputStream = new FileOutputStream(filePath);
                // Quality 100 asks for the least lossy output. The result is compress's own
                // verdict, which can be false without any exception.
                success = bitmap.compress(format, 100, fileOutputStream);
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                closeQuietly(fileOutputStream);
            }

            return success;
        } else {
            return false;
        }
    }

    public static File ensureFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        try {
            File file = new File(filePath);
            // A bare name with no directory part gives a null parent; the resulting exception is
            // caught and null is returned.
            File parentDir = file.getParentFile();
            if (!parentDir.exists()) {
                parentDir.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Closing null is a no-op, so callers can pass streams whose construction never happened.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public static void deleteFile(String fileOrDirPath) {
        try {
            // File.delete cannot remove a non-empty directory, so contents go first. For a plain
            // file, deleteDirContents returns false and delete removes it directly.
            deleteDirContents(fileOrDirPath);
            File fileOrDir = new File(fileOrDirPath);
            fileOrDir.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean deleteDirContents(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            return false;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        // True only when at least one subdirectory was found; a directory holding only files
        // reports false even after its files are deleted.
        boolean isDeleted = false;
        String[] listFiles = dir.list();
        for (String file : listFiles) {
            // The separator is added only when dirPath lacks a trailing one, avoiding a doubled
            // separator.
            File fileOrDir = dirPath.endsWith(File.separator) ?
                    new File(dirPath + file) : new File(dirPath + File.separator + file);
            if (fileOrDir.isFile()){
                fileOrDir.delete();
            }
            if (fileOrDir.isDirectory()) {
                deleteDirContents(dirPath +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + file);
                // deleteFile empties this subdirectory once more and then removes the now-empty
                // directory itself.
                deleteFile(dirPath +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + file);
                isDeleted = true;
            }
        }
        return isDeleted;
    }
}
