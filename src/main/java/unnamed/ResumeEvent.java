package unnamed;

/**
 * EventBus 事件：主页面回到前台。
 */
public class ResumeEvent {
}
