/*
 * Holds the parsed bid response as plain public fields for fastjson. It nests response, then seat
 * bids, then bids, and each bid carries a price and two callback URLs.
 */
package unnamed;

import java.util.List;

/**
 * 广告竞价接口的返回（AdRequester.requestAd），以 fastjson 解析。
 */
public class BidResponse {

    public String id;
    public String code;
    public List<SeatBid> seatBids;

    public static class SeatBid {
        public List<Bid> bids;

        public static class Bid {
            /** 出价（分） */
            public String price;
            /** 竞胜通知地址 */
            public String noticeUrl;
            /** 展示上报地址 */
            public String reportUrl;
        }
    }
}
