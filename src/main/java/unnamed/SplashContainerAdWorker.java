/*
 * Reuses GdtNativeAdWorker's native ad flow but reports itself as a SPLASH source. When params
 * supply a banner container, it renders through a bc built on that container instead of the
 * parent's wrapper. The newest bc is kept in bannerStyle, so a later render or destroy can call
 * p() on the one before.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.bc;
import com.telmeno.core.adcore.ad.view.style.g;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashContainerAdWorker extends GdtNativeAdWorker {
    /**
     * The bc from the latest render into a banner container; it is null until such a render and
     * again after destroy.
     */
    private bc bannerStyle;

    public SplashContainerAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    @Override
    protected g wrapperRender(g gVar) {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup bannerContainer = this.params == null ? null : this.params.getBannerContainer();
        if (bannerContainer == null) {
            g wrapperRender = super.wrapperRender(gVar);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1681286528053L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return wrapperRender;
        }
        bc bcVar = new bc(this.application, bannerContainer);
        // The old bc gets p() before it is replaced, so at most one instance is held at any time.
        if (this.bannerStyle != null) {
            this.bannerStyle.p();
        }
        this.bannerStyle = bcVar;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1681286528053L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bcVar;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286528053L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The parent's destroy runs first, then the held bc gets p() and is cleared, so a second
        // destroy will not call p() on it again.
        super.destroy();
        if (this.bannerStyle != null) {
            this.bannerStyle.p();
            this.bannerStyle = null;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286528053L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
