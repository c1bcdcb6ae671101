/*
 * Looks up a per-key device identifier in a shared file on external storage, creating the file if
 * needed and appending a new entry when no usable value is found. The new entry's value comes from
 * DeviceInfo.getAndroidId. The result is held in one static field, so the file is read at most
 * once per process after a value is obtained.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class IdFileStore {

    private static final String SEPARATOR = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String ID_FILE_PATH =
            Environment.getExternalStorageDirectory().toString()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Volatile, so a value written inside the synchronized block is seen by threads that check it
     * without taking the lock.
     */
    private static volatile String cachedValue;

    public static String getOrCreateValue(Context context, String key) {
        long t = System.currentTimeMillis();
        if (cachedValue == null) {
            synchronized (IdFileStore.class) {
                // Checked again under the lock so that two threads that both saw null do not each
                // read and append to the file.
                if (cachedValue == null) {
                    //read from file
                    File file = new File(ID_FILE_PATH);
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        try {
                            file.createNewFile();
                        } catch (IOException e) {

                        }
                    }
                    try (BufferedReader br = new BufferedReader(new FileReader(file))) {
                        String line;
                        while ((line = br.readLine()) != null) {
                            // Any line starting with the key matches, so a key such as "ab" also
                            // matches lines for "abc". When several lines match, the last one read
                            // wins.
                            if (line.startsWith(key)) {
                                String[] items = line.split(SEPARATOR);
                                // Lines lacking a separator, or with nothing before the first one,
                                // give fewer than two items and leave the cached value unchanged.
                                if (items.length >= 2) {
                                    cachedValue = items[1];
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    // Reached both when no line matched and when the file could not be read.
                    if (TextUtils.isEmpty(cachedValue)) {
                        cachedValue = DeviceInfo.getAndroidId(context);
                        // Opens the file in append mode and writes a line break first, so earlier
                        // entries are kept and the new entry begins on its own line.
                        try (BufferedWriter bw = new BufferedWriter(new FileWriter(file, true))) {
                            bw.newLine();
                            bw.write(key + SEPARATOR + cachedValue);
                            bw.flush();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        String r = cachedValue;
        t = System.currentTimeMillis() - t;
        if (t > 1681286525923L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

}
