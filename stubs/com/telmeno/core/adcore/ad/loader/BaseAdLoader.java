/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the base of the Pangle (CSJ) loaders; everything it offers
 * them is in AdLoader (server-to-server bid results through handleBidResult/applyBidPrice, notice URL hooks). */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public abstract class BaseAdLoader extends AdLoader {
    public BaseAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }
}
