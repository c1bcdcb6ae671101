/* Replacement for the CacheWebView library (ren.yale.android.cachewebviewlib), which is not served (the
   app names it by its obfuscated name): the dynamic resource cache, files kept in a folder under the MD5
   of their URL. */
package ren.yale.android.cachewebviewlib;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class d {

    private static final d INSTANCE = new d();

    private d() {
    }

    public static d a() {
        return INSTANCE;
    }

    /** The file kept in dir for the URL, or null when there is none. */
    public File a(File dir, String url) {
        if (dir == null || url == null) {
            return null;
        }
        File file = new File(dir, md5(url));
        return file.isFile() ? file : null;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
