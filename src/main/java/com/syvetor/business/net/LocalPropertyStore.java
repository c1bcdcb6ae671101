/*
 * Keeps one string value in a Java properties file on external storage. The singleton loads the
 * whole file into memory once, when it is built. saveValue writes only when a debug switch is on
 * and a permission is granted: it creates the directory and the file if needed, rewrites the file
 * through writePropertyFile, then replaces the singleton so the next getInstance rereads the file.
 * getSavedValue reads the in-memory copy, so a caller still holding the old instance sees the old
 * value.
 */
package com.syvetor.business.net;

import com.blankj.utilcode.util.PermissionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import unnamed.AdDebugSwitch;
import unnamed.LogManager;
import unnamed.StoragePaths;

public class LocalPropertyStore {
     private static final String key = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    private static volatile LocalPropertyStore instance;
    private Properties properties = new Properties();

    private LocalPropertyStore() {
        // Any failure while loading, including a missing file, is swallowed and leaves properties
        // empty, so getSavedValue then returns "".
        try (FileInputStream inputStream = new FileInputStream(StoragePaths.exportDir)) {
            properties.load(inputStream);
        } catch (Exception e) {
        }
    }

    public static LocalPropertyStore getInstance() {
        if (instance == null) {
            synchronized (LocalPropertyStore.class) {
                if (instance == null) {
                    instance = new LocalPropertyStore();
                }
            }
        }
        return instance;
    }

    public String getSavedValue() {
        // Returns "" when the key is absent.
        return properties != null ? properties.getProperty(key, "") : "";
    }

    public void saveValue(String value) {
        // With the switch off nothing is written and the stored value stays as it was.
        if ( !AdDebugSwitch.isEnabled()) {
            return;
        }
        if (PermissionUtils.isGranted(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
            File file = new File(StoragePaths.dataRoot);
            if (!file.exists()) {
                file.mkdirs();
            }
            File file1 = new File(StoragePaths.exportDir);
            // The file must exist, because writePropertyFile opens it for reading first and, on
            // FileNotFoundException, only logs and writes nothing.
            if (!file1.exists()) {
                try {
                    file1.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            putProperty(key, value);
            // A new instance rereads the file, so later getInstance calls see the value just
            // written.
            instance = new LocalPropertyStore();
        }
    }

    private static void putProperty(String str, String str2) {
        writePropertyFile(StoragePaths.exportDir, str, str2);
    }

    /**
     * Read-modify-write of a whole properties file: all entries are loaded, key str2 is set to
     * str3, and everything is written back, so other keys survive. The input is read before the
     * FileOutputStream is opened, because opening that stream truncates the file. If reading
     * fails, the file is left untouched and the error is only logged.
     */
    public static void writePropertyFile(String str, String str2, String str3) {
        FileInputStream inputStream = null;
        FileOutputStream fos = null;
        Properties properties = new Properties();
        try {
            inputStream = new FileInputStream(str);
            properties.load(inputStream);
            fos = new FileOutputStream(str);
            properties.setProperty(str2, str3);
            properties.store(fos, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + str2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        } catch (IOException e) {
            LogManager.log(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + str + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + str2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        } finally {
            // Runs on every path, including after a logged IOException, so neither stream stays
            // open.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
