/*
 * Keeps the feed-ad loading it inherits from ToutiaoFeedAdWorker and only changes how the loaded
 * ad is shown, by rendering it as a native interaction for the given activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class NativeRenderAdWorker extends ToutiaoFeedAdWorker {

    public NativeRenderAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adListener, AdWorkerParams params, String configVersion) {
        super(ctx, adSource, positionConfigItem, adListener, params, configVersion);
    }


    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // No null check on activity is made here; it passes straight to the inherited
        // renderNativeInteraction, which decides how a missing activity or unloaded ad is handled.
        renderNativeInteraction(activity);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1681286528022L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
