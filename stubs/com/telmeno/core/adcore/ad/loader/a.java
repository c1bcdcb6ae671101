/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the obfuscated base of the GDT loaders. Its obfuscated
 * members: b = the bid token, a_7 = the bid price, c_3/d_3 = the win notice and report URLs, i_3 = the win price, j_3 = the price that beat
 * this loader, g = the loader that won; a(token, price, notice, report) keeps a bid's answer and loads, b() loads with the bid token,
 * d() and e() are the win and loss notices. */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public abstract class a extends AdLoader {
    protected String b;
    protected Double a_7;
    protected String c_3;
    protected String d_3;
    protected int i_3;
    protected int j_3;
    protected AdLoader g;

    public a(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    /** A bid answered: keep its token, price and URLs, then load the ad with the token. */
    protected void a(String token, Double price, String noticeUrl, String reportUrl) {
        b = token;
        a_7 = price;
        c_3 = noticeUrl;
        d_3 = reportUrl;
        if (price != null) {
            setCurADSourceEcpmPrice(price);
        }
        b();
    }

    /** Loads the ad, with the bid token (if any) under every name the GDT loaders read it. */
    protected void b() {
        bidToken = b;
        biddingToken = b;
        extraData = b;
        extraInfo = b;
        creationParam = b;
        loadAd();
    }

    /** The win notice. */
    protected void d() {
    }

    /** The loss notice. */
    protected void e() {
    }

    @Override
    protected void biddingECPMWin(AdLoader loser) {
        super.biddingECPMWin(loser);
        i_3 = winPrice;
        d();
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        g = winner;
        j_3 = (int) Math.round(winnerPrice * 100);
        e();
    }
}
