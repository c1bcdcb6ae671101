/*
 * Plain request body: a device id plus a list of keys to query.
 */
package unnamed;

import java.util.List;

/**
 * 服务端竞价查询的请求体（ConfigRequester.queryInfo），以 fastjson 序列化。
 */
public class QueryRequest {

    public String deviceId;
    public List<QueryItem> items;

    public static class QueryItem {
        public String key;
    }
}
