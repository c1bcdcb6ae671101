/*
 * Immutable holder of one version name, set in the constructor and never changed.
 */
package unnamed;

/**
 * 一次更新 / 下载的版本信息，FileCreator 按它给出保存文件。
 */
public class UpdateInfo {

    private final String versionName;

    public UpdateInfo(String versionName) {
        this.versionName = versionName;
    }

    /** 版本名；下载任务（DownloadTask）中即文件名 */
    public String getVersionName() {
        return versionName;
    }
}
