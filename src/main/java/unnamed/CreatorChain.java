/*
 * Collects the parts of one download for DownloadManager.start, which reads the package-private
 * fields directly. add is overloaded by argument type: the single FileCreator, UpdateNotifier and
 * InstallNotifier are each replaced by a later add, while download factories pile up in call order
 * and null factories are dropped. Every add returns the same chain, so calls can be chained.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次下载用到的各个环节：保存位置（FileCreator）、下载监听（BaseDownloadFactory，可多个）、
 * 下载前提示（UpdateNotifier）与安装提示（InstallNotifier）。交给 DownloadManager.start 执行。
 */
public final class CreatorChain {

    FileCreator fileCreator;
    final List<BaseDownloadFactory> downloadFactories = new ArrayList<>();
    UpdateNotifier updateNotifier;
    InstallNotifier installNotifier;

    private CreatorChain() {
    }

    public static CreatorChain create() {
        return new CreatorChain();
    }

    public CreatorChain add(FileCreator creator) {
        this.fileCreator = creator;
        return this;
    }

    public CreatorChain add(BaseDownloadFactory factory) {
        if (factory != null) {
            downloadFactories.add(factory);
        }
        return this;
    }

    public CreatorChain add(UpdateNotifier notifier) {
        this.updateNotifier = notifier;
        return this;
    }

    public CreatorChain add(InstallNotifier notifier) {
        this.installNotifier = notifier;
        return this;
    }
}
