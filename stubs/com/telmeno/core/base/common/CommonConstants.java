/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the SDK's common paths. */
package com.telmeno.core.base.common;

import com.telmeno.core.base.ContextHolder;

import java.io.File;

public final class CommonConstants {

    private CommonConstants() {
    }

    public static final class Paths {
        /** The disk cache of the SDK's image loader, in the app's cache folder. */
        public static final String IMAGE_CACHE_PATH =
                new File(ContextHolder.getContext().getCacheDir(), "image_cache").getPath();

        private Paths() {
        }
    }
}
