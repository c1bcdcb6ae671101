/*
 * Static logging facade over android.util.Log, gated by a process-wide enable flag and a per-tag
 * LogFilter check in isLoggable. The flag is off until setEnabled(true) is called. The methods
 * that call Log pass their tag through buildTag and drop null messages. info, debug and verbose
 * split messages longer than MAX_LOG_LENGTH into several Log calls, while error and warn pass them
 * whole. The ToFile variants can also append one line to the shared log file path, and
 * createFileLogger hands out LogFileWriter instances for separate files.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.storage.StoragePaths;
import com.telmeno.core.base.log.LogFilter;
import com.telmeno.core.base.utils.FileUtils;

/**
 * 打印日志类
 */
public class LogUtils2 {

    /**
     * Longer messages are emitted in 4000-character chunks: a 9,500-character message gives calls
     * of 4000, 4000 and then 1,500 characters, while exactly 4000 gives a single call.
     */
    public static final int MAX_LOG_LENGTH = 4000;

    private static final String LOG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Static and shared by all callers; while it is false, isLoggable returns false for every tag
     * and no level method logs or writes anything.
     */
    private static boolean loggingEnabled = false;

    public static void setEnabled(boolean enabled) {

        long ts = System.currentTimeMillis();
        loggingEnabled = enabled;
        ts = System.currentTimeMillis() - ts;
        if (ts > 1681286525927L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isEnabled() {

        long ts = System.currentTimeMillis();

        boolean tmpble = loggingEnabled;
        ts = System.currentTimeMillis() - ts;
        if (ts > 1681286525927L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return (tmpble);
    }

    /**
     * LogFilter is consulted only when logging is enabled; a tag it filters is suppressed at every
     * level.
     */
    private static boolean isLoggable(String tag) {

        long ts = System.currentTimeMillis();

        if (loggingEnabled) {
            boolean needLoggable = !LogFilter.getInstance().isFiltered(tag);
            ts = System.currentTimeMillis() - ts;
            if (ts > 1681286525927L) {
                System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return (needLoggable);
        } else {
            ts = System.currentTimeMillis() - ts;
            if (ts > 1681286525927L) {
                System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return (false);
        }
    }

    /**
     * A Throwable without a message is printed with printStackTrace rather than through Log.
     * Otherwise its message goes through error(tag, msg), which checks isLoggable again. A null tr
     * throws NullPointerException once logging is allowed.
     */
    public static void error(String tag, Throwable tr) {

        long ts = System.currentTimeMillis();

        if (isLoggable(tag)) {

            String msg = tr.getMessage();

            if (msg == null) {
                tr.printStackTrace();
            } else {
                error(tag, msg);
            }
        }

        ts = System.currentTimeMillis() - ts;
        if (ts > 1681286525927L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Logs msg at error level in one Log.e call with no chunking. When needSaveFile is true it
     * also appends a line made of decoded text, the built tag and msg, ended by CRLF, to the log
     * file path.
     */
    public static void errorToFile(String tag, String msg, boolean needSaveFile) {

        long ts = System.currentTimeMillis();

        if (isLoggable(tag)) {

            String lTag = buildTag(tag);

            // A null message returns before anything is logged or written, so needSaveFile has no
            // effect for it.
            if (msg == null) {
                ts = System.currentTimeMillis() - ts;
                if (ts > 1681286525927L) {
                    System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            }


            Log.e(lTag, msg);

            if (needSaveFile) {
                FileUtils.writeToFile(((StoragePaths) null).LOG_FILE_PATH, StringDecoder.decode(new byte[]{}, new byte[]{}) + lTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
            }

        }

        ts = System.currentTimeMillis() - ts;
        if (ts > 1681286525927L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Convenience form that never writes the file.
     */
    public static void error(String tag, String msg) {

        long ts = System.currentTimeMillis();

        errorToFile(tag, msg, false);

        ts = System.currentTimeMillis() - ts;
        if (ts > 1681286525927L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same gating and file line as errorToFile, but at info level and with chunking for long
     * messages.
     */
    public static void infoToFile(String tag, String msg, boolean needSaveFile) {

        long ts = System.currentTimeMillis();

        if (isLoggable(tag)) {

            String lTag = buildTag(tag);

            if (msg == null) {
                ts = System.currentTimeMillis() - ts;
                if (ts > 1681286525927L) {
                    System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            }

            if (msg.length() > MAX_LOG_LENGTH) {

                // Each pass logs the first MAX_LOG_LENGTH characters and keeps the rest, so the
                // final Log.i below logs a remainder of at most MAX_LOG_LENGTH characters.
                while (msg.length() > MAX_LOG_LENGTH) {
                    String subStr;
                    subStr = msg.substring(0, MAX_LOG_LENGTH);
                    Log.i(lTag, subStr);
                    msg = msg.substring(MAX_LOG_LENGTH);
                }
            }

            Log.i(lTag, msg);

            if (needSaveFile) {
                FileUtils.writeToFile(((StoragePaths) null).LOG_FILE_PATH, StringDecoder.decode(new byte[]{}, new byte[]{}) + lTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
            }

        }
        ts = System.currentTimeMillis() - ts;
        if (ts > 1681286525927L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void info(String tag, String msg) {

        long ts = System.currentTimeMillis();

        infoToFile(tag, msg, false);

        ts = System.currentTimeMillis() - ts;
        if (ts > 1681286525927L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Debug output, chunked like infoToFile and never written to a file.
     */
    public static void debug(String tag, String msg) {

        long ts = System.currentTimeMillis();

        if (isLoggable(tag)) {

            String lTag = buildTag(tag);

            if (msg == null) {
                ts = System.currentTimeMillis() - ts;
                if (ts > 1681286525927L) {
                    System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            }

            if (msg.length() > MAX_LOG_LENGTH) {

                while (msg.length() > MAX_LOG_LENGTH) {
                    String subStr;
                    subStr = msg.substring(0, MAX_LOG_LENGTH);
                    Log.d(lTag, subStr);
                    msg = msg.substring(MAX_LOG_LENGTH);
                }
            }

            Log.d(lTag, msg);
        }

        ts = System.currentTimeMillis() - ts;
        if (ts > 1681286525927L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes tr to Log.d with the message unchunked; when msg is null the throwable is dropped as
     * well.
     */
    public static void debug(String tag, String msg, Throwable tr) {

        long ts = System.currentTimeMillis();

        if (isLoggable(tag)) {

            String lTag = buildTag(tag);

            if (msg == null) {
                ts = System.currentTimeMillis() - ts;
                if (ts > 1681286525927L) {
                    System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            } else {
                Log.d(lTag, msg, tr);
            }
        }

        ts = System.currentTimeMillis() - ts;
        if (ts > 1681286525927L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Warn level, logged in a single Log.w call with no length splitting.
     */
    public static void warn(String tag, String msg) {

        long ts = System.currentTimeMillis();

        if (isLoggable(tag)) {

            String lTag = buildTag(tag);

            if (msg == null) {
                ts = System.currentTimeMillis() - ts;
                if (ts > 1681286525927L) {
                    System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            } else {
                Log.w(lTag, msg);
            }
        }

        ts = System.currentTimeMillis() - ts;
        if (ts > 1681286525927L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Verbose level, split into MAX_LOG_LENGTH chunks the same way as debug.
     */
    public static void verbose(String tag, String msg) {

        long ts = System.currentTimeMillis();

        if (isLoggable(tag)) {

            String lTag = buildTag(tag);

            if (msg == null) {
                ts = System.currentTimeMillis() - ts;
                if (ts > 1681286525927L) {
                    System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            } else {
                if (msg.length() > MAX_LOG_LENGTH) {
                    while (msg.length() > MAX_LOG_LENGTH) {
                        String subStr;
                        subStr = msg.substring(0, MAX_LOG_LENGTH);
                        Log.v(lTag, subStr);
                        msg = msg.substring(MAX_LOG_LENGTH);
                    }
                }
                Log.v(lTag, msg);
            }
        }

        ts = System.currentTimeMillis() - ts;
        if (ts > 1681286525927L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null or empty tag becomes a decoded default tag, and a tag already starting with
     * LOG_PREFIX is returned unchanged. Any other tag gets a decoded string prepended.
     */
    private static String buildTag(String tag) {

        long ts = System.currentTimeMillis();

        if (TextUtils.isEmpty(tag)) {
            String tmpstr = StringDecoder.decode(new byte[]{}, new byte[]{});
            ts = System.currentTimeMillis() - ts;
            if (ts > 1681286525927L) {
                System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return (tmpstr);
        } else if (tag.startsWith(LOG_PREFIX)) {
            ts = System.currentTimeMillis() - ts;
            if (ts > 1681286525927L) {
                System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return (tag);
        } else {
            String tmpstr = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
            ts = System.currentTimeMillis() - ts;
            if (ts > 1681286525927L) {
                System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return (tmpstr);
        }
    }

    /**
     * Factory for LogFileWriter, whose constructor is package-private. Each call returns a new
     * writer, and path becomes the file name under the writer's external files directory; null or
     * empty chooses the default name.
     */
    public static LogFileWriter createFileLogger(String path) {

        long ts = System.currentTimeMillis();
        LogFileWriter ret = new LogFileWriter(path);
        ts = System.currentTimeMillis() - ts;
        if (ts > 1681286525927L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ret;
    }
}
