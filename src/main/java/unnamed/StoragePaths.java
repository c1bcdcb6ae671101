/*
 * Builds a tree of external-storage directory paths as interface constants, computed once on first
 * access from Environment.getExternalStorageDirectory(). Each path extends its parent with
 * File.separator and a decoded segment: externalRoot, then appRoot, then dataRoot, then each leaf
 * directory under dataRoot.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public interface StoragePaths {

    // region 存储路径配置
    String externalRoot = Environment.getExternalStorageDirectory().getPath();
    String appRoot = externalRoot + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String dataRoot = appRoot + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});
    String imageDir = dataRoot + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});
    String videoDir = dataRoot + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String audioDir = dataRoot + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});
    String logDir = dataRoot + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String tempDir = dataRoot + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String downloadDir = dataRoot + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * exportDir and backupDir put ConfigKeys.keyUpperN right after the separator and append the
     * decoded suffix with no separator between them, so both parts form one path segment. Reading
     * either field forces ConfigKeys, along with its router lookups, to initialize first.
     */
    String exportDir = dataRoot + File.separator + ConfigKeys.keyUpperN + StringDecoder.decode(new byte[]{}, new byte[]{});
    String backupDir = dataRoot + File.separator + ConfigKeys.keyUpperN + StringDecoder.decode(new byte[]{}, new byte[]{});
    String configDir = dataRoot + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});
    // endregion 存储路径配置
}
