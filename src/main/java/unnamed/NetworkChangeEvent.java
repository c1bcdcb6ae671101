/*
 * Immutable event carrying one int network state, fixed at construction and read through getState.
 */
package unnamed;

/**
 * EventBus 事件：网络状态变化（见 NetWorkChangeBroadcastReceiver）。
 */
public class NetworkChangeEvent {

    /** 0：网络已连接；1：网络已断开 */
    private final int state;

    public NetworkChangeEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
