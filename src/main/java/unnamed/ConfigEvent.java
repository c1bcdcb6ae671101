package unnamed;

/**
 * EventBus 事件：配置已更新。
 */
public class ConfigEvent {
}
