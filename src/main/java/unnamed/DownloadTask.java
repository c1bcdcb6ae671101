/*
 * Mutable holder with no checks: fields stay null or false until set. DownloadManager skips the
 * download only when exist is true and the target file is a valid apk.
 */
package unnamed;

/**
 * 一个下载任务：地址、保存的文件名，以及文件是否已下载过（已下载且完整时不再下载）。
 */
public class DownloadTask {

    private String url;
    private String fileName;
    private boolean exist;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }
}
