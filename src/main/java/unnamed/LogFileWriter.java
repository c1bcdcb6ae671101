/*
 * Appends text lines to a named file under the application's external files directory, doing the
 * file work on a background IO task so callers return at once. The application Context is looked
 * up from the module service registry at write time. A file that has grown past a size cap is
 * deleted before the next append, so it restarts from that line.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleServices;
import com.telmeno.core.base.utils.FileUtils;

import java.io.File;

public class LogFileWriter {

    /**
     * 256 * 1024 * 1024 = 268,435,456 bytes; this int product stays below Integer.MAX_VALUE before
     * it is widened to long.
     */
    private static final long MAX_FILE_SIZE = 256 * 1024 * 1024;
    private static final String BASE_DIR_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String fileName;

    /**
     * Package-private, so LogUtils2.createFileLogger builds instances; a null or empty name falls
     * back to a decoded default name.
     */
    LogFileWriter(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            this.fileName = fileName;
        }
    }

    public void writeLine(final String line) {

        long ts = System.currentTimeMillis();

        // The task runs on ThreadUtils' IO pool, so the write happens after writeLine returns and
        // its failures never reach the caller.
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long ts = System.currentTimeMillis();

                Context context = ModuleServices.getService(IModuleSceneAdService.class).getApplication();
                // Without an application Context the line is dropped silently.
                if (context == null) {
                    ts = System.currentTimeMillis() - ts;
                    if (ts > 1681286525927L) {
                        System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return (null);
                }

                File file = new File(context.getExternalFilesDir(StringDecoder.decode(new byte[]{}, new byte[]{})), fileName);
                long fileSize = FileUtils.getFileSize(file);
                // The size check runs before the append, so a file can exceed the cap by one line;
                // once it is over, the whole file is removed and rewritten starting from this
                // line.
                if (file.exists() && fileSize > MAX_FILE_SIZE) {
                    FileUtils.deleteFile(file.getPath());
                }
                // append=true adds to the end of the file, creating it when absent; a newline ends
                // each line.
                FileIOUtils.writeFileFromString(file, line + "\n", true);
                ts = System.currentTimeMillis() - ts;
                if (ts > 1681286525927L) {
                    System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return (null);
            }

            @Override
            public void onSuccess(Object result) {
                long ts = System.currentTimeMillis();
                ts = System.currentTimeMillis() - ts;
                if (ts > 1681286525927L) {
                    System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            }

            @Override
            public void onCancel() {
                long ts = System.currentTimeMillis();
                ts = System.currentTimeMillis() - ts;
                if (ts > 1681286525927L) {
                    System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            }

            // Errors thrown from doInBackground arrive here and are otherwise ignored.
            @Override
            public void onFail(Throwable t) {
                long ts = System.currentTimeMillis();
                ts = System.currentTimeMillis() - ts;
                if (ts > 1681286525927L) {
                    System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            }
        });
        ts = System.currentTimeMillis() - ts;
        if (ts > 1681286525927L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
