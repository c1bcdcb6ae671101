/*
 * Subclasses decide how to prompt, while the base class keeps the downloaded file. That file
 * arrives through package-private setFile, so code in this package must set it before onConfirm
 * can install anything.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.syvetor.business.utils.AppSystemUtils;

import java.io.File;

/**
 * 下载完成后提示安装（弹窗或通知）。用户确认时调 onConfirm 安装已下载的 APK，取消时调 onCancel。
 */
public abstract class InstallNotifier {

    private File file;

    void setFile(File file) {
        this.file = file;
    }

    /** 显示安装提示；返回要显示的弹窗，由自己展示（如通知）时返回 null */
    public abstract Dialog create(Activity activity);

    public void onConfirm() {
        // Confirming does nothing when no file was set or the path is no longer a regular file,
        // for example after deletion.
        if (file != null && file.isFile()) {
            AppSystemUtils.installApk(file.getAbsolutePath(), ClientInfoProvider.getContext());
        }
    }

    public void onCancel() {
        // 用户放弃安装：文件保留，不做处理
    }
}
