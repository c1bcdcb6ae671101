package unnamed;

import org.json.JSONObject;

/**
 * 统计缓存的上传方式：StatUploader 把攒好的一批统计交给它发送。
 */
public interface StatConfig {

    void upload(JSONObject json);
}
