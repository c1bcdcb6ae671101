/*
 * Immutable event carrying one flag, fixed at construction, that tells subscribers whether the
 * rewarded video finished.
 */
package unnamed;

/**
 * EventBus 事件：启动激励视频结束（见 RewardAdManager.postAdEvent）。
 */
public class AdEvent {

    private final boolean complete;

    public AdEvent(boolean complete) {
        this.complete = complete;
    }

    /** 广告是否完整播放（奖励已发放） */
    public boolean isComplete() {
        return complete;
    }
}
