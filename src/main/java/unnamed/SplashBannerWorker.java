/*
 * Adapts a feed ad worker so that, when the worker parameters supply a banner container view
 * group, the native ad is rendered into that container and reported as a splash source. The
 * container render made in wrapperRender is kept in a field, so the next wrapperRender call or
 * destroy can release it. Without a container, rendering falls back to the parent's behaviour.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.BannerContainerRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashBannerWorker extends ToutiaoFeedAdWorker {

    /**
     * Latest container render owned by this worker; released before it is replaced and on destroy,
     * so at most one is held at a time.
     */
    private BannerContainerRender bannerView;

    public SplashBannerWorker(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String loadType) {
        super(context, sourceConfig, positionConfigItem, adListener, params, loadType);
    }

    @Override
    protected NativeAdRender wrapperRender(NativeAdRender render) {
        long time = System.currentTimeMillis();
        // Null params and params without a banner container are treated alike: both take the
        // parent's render path and leave the held render untouched.
        ViewGroup viewGroup = params == null ? null : params.getBannerContainer();
        if(viewGroup == null) {
            NativeAdRender returnRtn = super.wrapperRender(render);
            long executeTime = System.currentTimeMillis() - time;
            if(executeTime > 1681286528028L){
                System.out.println(executeTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return returnRtn;
        }
        BannerContainerRender bannerView = new BannerContainerRender(application,viewGroup);
        // The old render is released only after the new one is built, so a repeated call swaps
        // containers without leaving the earlier one live.
        if(this.bannerView != null) {
            this.bannerView.release();
        }
        this.bannerView = bannerView;
        long executeTime = System.currentTimeMillis() - time;
        if(executeTime > 1681286528028L){
            System.out.println(executeTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return bannerView;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long time = System.currentTimeMillis();
        // Always SPLASH, whichever render path wrapperRender took.
        AdSourceType returnRtn = AdSourceType.SPLASH;
        long executeTime = System.currentTimeMillis() - time;
        if(executeTime > 1681286528028L){
            System.out.println(executeTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnRtn;
    }

    @Override
    public void destroy() {
        long time = System.currentTimeMillis();
        // The parent is torn down first, then the held render is released and cleared, so a second
        // destroy does nothing further for it.
        super.destroy();
        if(bannerView != null) {
            bannerView.release();
            bannerView = null;
        }
        long executeTime = System.currentTimeMillis() - time;
        if(executeTime > 1681286528028L){
            System.out.println(executeTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
