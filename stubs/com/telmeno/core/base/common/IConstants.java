/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the SDK's constants. */
package com.telmeno.core.base.common;

import android.os.Environment;

import com.telmeno.core.base.common.storage.StoragePaths;

import java.io.File;

public interface IConstants {

    final class Path {
        /** Where the SDK's downloads (ad apps) are saved. */
        public static final String DOWNLOAD_DIR = StoragePaths.ROOT_PATH + File.separator + "download";

        private Path() {
        }
    }

    final class ab {
        /** The public folder type that system downloads go to. */
        public static final String e = Environment.DIRECTORY_DOWNLOADS;

        private ab() {
        }
    }
}
