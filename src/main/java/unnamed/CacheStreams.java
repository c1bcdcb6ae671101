/*
 * Opens the body file that OkHttp's disk cache keeps for a URL. It returns null for a null
 * directory or URL, an unparsable URL, a missing file or a failed open.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import okhttp3.Cache;
import okhttp3.HttpUrl;

/**
 * 读取 OkHttp 磁盘缓存（见 MyWebViewCacheInterceptor 的 httpCacheDir）里某个地址的响应体。
 */
public final class CacheStreams {

    /** OkHttp 缓存条目中响应体所在的文件序号 */
    private static final int ENTRY_BODY = 1;

    private CacheStreams() {
    }

    /** @return 缓存的响应体，没有缓存时为 null */
    public static InputStream open(File cacheDir, String url) {
        if (cacheDir == null || url == null) {
            return null;
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return null;
        }
        // The file name is Cache.key of the URL (an MD5 hex string) plus ".1". Only the body is
        // read, not the cached headers. The caller owns the returned stream and must close it.
        File body = new File(cacheDir, Cache.key(httpUrl) + "." + ENTRY_BODY);
        if (!body.isFile()) {
            return null;
        }
        try {
            return new FileInputStream(body);
        } catch (Exception e) {
            return null;
        }
    }
}
