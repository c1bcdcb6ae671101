/*
 * Sets up the shared Universal Image Loader instance and hands out one display options object that
 * caches in memory and on disk. initImageLoader registers a disk cache at
 * CommonConstants.Paths.IMAGE_CACHE_PATH whose file names come from the image URI's hash code. The
 * URI's last path segment is appended when FileUtils.convertFileName changes it. It also installs
 * a downloader that turns local file read errors into a null stream, then prepares the cache
 * directory through FileUtils. initImageLoader must run before the ImageLoader singleton is used,
 * as the library requires.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.telmeno.core.base.ContextHolder;
import com.telmeno.core.base.common.CommonConstants;
import com.telmeno.core.base.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import com.syvetor.vipgift.StringDecoder;

public class ImageLoaderHelper {
    /**
     * Built once at class load; every getDisplayOptions call returns this same instance.
     */
    private static final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheOnDisk(true)
            .cacheInMemory(true)
            .build();

    /**
     * 获取默认的图片配置
     */
    public static DisplayImageOptions getDisplayOptions() {
        long startTime = System.currentTimeMillis();
        DisplayImageOptions result = displayOptions;
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1681286525903L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 初始化imageload
     */
    public static void initImageLoader(Context context) {
        long startTime = System.currentTimeMillis();
        // The library keeps the first configuration it is given and ignores init calls on an
        // instance that is already initialised.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(new File(CommonConstants.Paths.IMAGE_CACHE_PATH),
                        null,
                        new HashCodeFileNameGenerator() {
                            @Override
                            public String generate(String imageUri) {
                                long startTime = System.currentTimeMillis();
                                // All null or empty URIs map to one fixed decoded name, so they
                                // share a single cache file.
                                if (imageUri == null || TextUtils.isEmpty(imageUri)) {
                                    String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    long endTime = System.currentTimeMillis();
                                    long timeCost = endTime - startTime;
                                    if (timeCost > 1681286525903L) {
                                        System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return result;
                                }
                                String fileName = Uri.parse(imageUri).getLastPathSegment();
                                if (fileName != null) {
                                    String encodedFileName = FileUtils.convertFileName(fileName);
                                    // Only when conversion alters the segment is the original
                                    // segment kept, after the hash and a decoded separator.
                                    // Segments that convert to themselves, or to null, get the
                                    // plain hash form.
                                    if (encodedFileName != null && !encodedFileName.equals(fileName)) {
                                        // super.generate turns the whole URI's hashCode into
                                        // decimal text. Two URIs with the same final segment
                                        // therefore still get different prefixes, unless their
                                        // hash codes collide.
                                        String path = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName;
                                        long endTime = System.currentTimeMillis();
                                        long timeCost = endTime - startTime;
                                        if (timeCost > 1681286525903L) {
                                            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                        return path;
                                    }
                                }
                                String path = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{});
                                long endTime = System.currentTimeMillis();
                                long timeCost = endTime - startTime;
                                if (timeCost > 1681286525903L) {
                                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return path;
                            }
                        }))
                .imageDownloader(new BaseImageDownloader(context) {
                    @Override
                    protected InputStream getStreamFromFile(String imageUri, Object extra) throws IOException {
                        long startTime = System.currentTimeMillis();
                        try {
                            InputStream result = super.getStreamFromFile(imageUri, extra);
                            long endTime = System.currentTimeMillis();
                            long timeCost = endTime - startTime;
                            if (timeCost > 1681286525903L) {
                                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return result;
                        } catch (IOException e) {
                            // a failed download yields no stream
                        }
                        long endTime = System.currentTimeMillis();
                        long timeCost = endTime - startTime;
                        if (timeCost > 1681286525903L) {
                            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return null;
                    }
                }).build());
        // Runs after init, on the same path that was passed to the disk cache.
        FileUtils.prepareDirectory(CommonConstants.Paths.IMAGE_CACHE_PATH);
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1681286525903L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True only when both permissions, whose names are decoded at call time, are granted to the
     * context held by ContextHolder. The && skips the second check when the first fails.
     */
    private static boolean hasRequiredPermissions() {
        long startTime = System.currentTimeMillis();
        boolean result = ContextCompat.checkSelfPermission(ContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(ContextHolder.getContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED;
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1681286525903L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
