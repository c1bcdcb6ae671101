/* Replacement for the CacheWebView library (ren.yale.android.cachewebviewlib), which is not served (the
   app names it and its members by their obfuscated names): which file extensions the web cache keeps.
   Static web resources are kept, audio and video are not; pages (html, htm) are kept as the cache type
   says. */
package ren.yale.android.cachewebviewlib.config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class a {

    private static final Set<String> PAGES = new HashSet<>(Arrays.asList("html", "htm"));
    private static final Set<String> MEDIA = new HashSet<>(Arrays.asList(
            "mp4", "mp3", "ogg", "avi", "wmv", "flv", "rmvb", "3gp", "m3u8", "wav", "aac"));

    private final Set<String> cached = new HashSet<>(Arrays.asList(
            "html", "htm", "js", "css", "json", "xml", "txt", "ico", "png", "jpg", "jpeg", "gif", "bmp",
            "webp", "svg", "ttf", "otf", "woff", "woff2", "eot"));

    /** Adds an extension to keep. */
    public a e(String extension) {
        if (extension != null) {
            cached.add(normalize(extension));
        }
        return this;
    }

    /** Whether files with this extension are kept. */
    public boolean d(String extension) {
        String ext = normalize(extension);
        return !MEDIA.contains(ext) && cached.contains(ext);
    }

    /** Whether this extension is a page, whose caching follows the cache type. */
    public boolean g(String extension) {
        return PAGES.contains(normalize(extension));
    }

    private static String normalize(String extension) {
        String ext = extension == null ? "" : extension.trim().toLowerCase(Locale.ROOT);
        return ext.startsWith(".") ? ext.substring(1) : ext;
    }
}
