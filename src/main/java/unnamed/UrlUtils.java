package unnamed;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * 从地址取文件扩展名与 MIME 类型。
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    public static String getExtension(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        // Query and fragment are cut first, so a dot inside them is never taken as the extension.
        int cut = indexOfAny(path, '#', '?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        int slash = path.lastIndexOf('/');
        String name = slash >= 0 ? path.substring(slash + 1) : path;
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return "";
        }
        return name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static String getMimeType(String url) {
        String extension = getExtension(url);
        if (TextUtils.isEmpty(extension)) {
            // Without an extension no MIME lookup is made; MimeTypeMap can still return null for
            // an unknown extension.
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    private static int indexOfAny(String s, char a, char b) {
        int i = s.indexOf(a);
        int j = s.indexOf(b);
        if (i < 0) {
            return j;
        }
        // Returns the earlier of the two positions, ignoring one that is missing; -1 when both are
        // missing.
        return j < 0 ? i : Math.min(i, j);
    }
}
