/*
 * Immutable pair of a notification channel id and its display name.
 */
package unnamed;

/**
 * 通知渠道：id 与名称（见 NotificationHelper.ensureChannel）。
 */
public class ChannelConfig {

    public final String id;
    public final String name;

    public ChannelConfig(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
