/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the answer of a server-to-server
   bid for a Pangle (CSJ) ad (a fastjson bean). */
package com.telmeno.core.csjcore.bidding.entry;

import java.util.List;

public class S2SResultResponse {
    public String adm;
    public String price;
    public List<String> winNoticeUrl;
    public List<String> lossNoticeUrl;
    public String statusCode;
    public String desc;
}
