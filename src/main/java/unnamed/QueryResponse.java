/*
 * Response shape: data holds a list of bids, each with a price, a bid price and a notice URL, all
 * kept as strings.
 */
package unnamed;

import java.util.List;

/**
 * 服务端竞价查询的返回（ConfigRequester.queryInfo），以 fastjson 解析。
 */
public class QueryResponse {

    public Data data;

    public static class Data {
        public List<Bid> bids;

        public static class Bid {
            /** 出价（分） */
            public String price;
            public String bidPrice;
            /** 竞胜通知地址，其中的价格占位符由出价替换 */
            public String noticeUrl;
        }
    }
}
