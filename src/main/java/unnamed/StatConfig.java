/*
 * One-method upload strategy; implementations receive a whole batch as JSON.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 统计缓存的上传方式：StatUploader 把攒好的一批统计交给它发送。
 * 在统计缓存的线程上调用，发送完成才返回；发送失败时抛出异常，这一批统计留在缓存中，下次再传。
 */
public interface StatConfig {

    void upload(JSONObject json);
}
