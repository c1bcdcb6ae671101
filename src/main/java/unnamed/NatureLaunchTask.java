/*
 * Eager singleton that runs the main service's release call on a background thread at most once
 * per process.
 */
package unnamed;

/**
 * 自然量用户激活后的启动任务：向服务端拉取 VIP / 自然量状态（IMainService.release），
 * NatureChannelChecker 等待的自然量标记由它写入。每个进程只执行一次。
 */
public final class NatureLaunchTask {

    private static final NatureLaunchTask INSTANCE = new NatureLaunchTask();

    private boolean started;

    private NatureLaunchTask() {
    }

    public static NatureLaunchTask getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        // The synchronized check-and-set makes concurrent start calls launch the work once, and
        // later calls return even while the first run is still going.
        started = true;
        ThreadUtils2.runInBackground(() -> RouterServices.getInstance().getMainService().release());
    }
}
