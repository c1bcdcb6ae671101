package unnamed;

import java.io.File;

/**
 * 决定下载文件保存在哪里（见 UpdateFileCache、UpdateFileStorage）。
 */
public abstract class FileCreator {

    /** 下载保存的文件 */
    public abstract File createFile(UpdateInfo version);

    /** 后台静默下载时使用的文件 */
    public abstract File createTempFile(UpdateInfo version);
}
