/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: where the SDK keeps its files
   (under the app's own external files folder, or its internal one when there is no external storage). */
package com.telmeno.core.base.common.storage;

import android.content.Context;

import com.telmeno.core.base.ContextHolder;

import java.io.File;

public final class StoragePaths {

    public static final String ROOT_PATH = rootDir().getPath();

    public static final String LOG_FILE_PATH = ROOT_PATH + File.separator + "log" + File.separator + "log.txt";

    private StoragePaths() {
    }

    private static File rootDir() {
        Context context = ContextHolder.getContext();
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }
}
