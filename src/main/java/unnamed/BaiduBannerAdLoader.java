/*
 * Banner ad loader in the AdLoader chain that never requests an ad. Loading reports a failure and
 * hands control to the next loader. Showing only makes the banner container from the worker params
 * visible. The loader declares no cache support.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.mobads.sdk.api.AdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BaiduBannerAdLoader extends AdLoader {

    /**
     * Banner view that attachView places inside the container taken from the worker params.
     */
    private  AdView adView;


    private final AtomicBoolean loaded = new AtomicBoolean(false);

    /**
     * Passes every argument unchanged to AdLoader and sets up no state of its own.
     */
    public BaiduBannerAdLoader(Context context,  AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);

    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // Loading always fails here; hand over to the next loader
        loadFailStat(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526917L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds adView to the banner container at full width and height (-1 is MATCH_PARENT for Android
     * layout params). The container is hidden with GONE first, so nothing appears until doShow
     * sets it VISIBLE.
     */
    private void attachView() {
        long currentTimeMillis = System.currentTimeMillis();
        params.getBannerContainer().setVisibility(View.GONE);

        params.getBannerContainer().addView(adView, -1,- 1);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526917L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        params.getBannerContainer().setVisibility(View.VISIBLE);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526917L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526917L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526917L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
