/*
 * Forwards each AdClickCallback event to a wrapped callback and drops the event when that callback
 * is null. Each method times the forwarded call, so elapsed includes the delegate's own work.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdPresenter;

public class ListenerDelegate implements AdClickCallback
{
   /**
    * Fixed at construction; if null, every callback here becomes a no-op.
    */
   private final AdClickCallback delegate;

    public ListenerDelegate(final AdClickCallback delegate) {
        this.delegate = delegate;

    }

    @Override
    public void onAdLoaded (HudongAdPresenter presenter){
        long startTime = System.currentTimeMillis();
        if (delegate != null) {
            // The presenter is passed through unchanged, null included.
            delegate.onAdLoaded(presenter);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526220L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onMessage( String level){
        long startTime = System.currentTimeMillis();
        if (delegate != null) {
            // If the delegate throws, the exception propagates and the timing check below is
            // skipped.
            delegate.onMessage(level);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526220L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onClose(){
        long startTime = System.currentTimeMillis();
        if (delegate != null)
        {
            // Same null guard as the other events, so closing with no delegate is silent.
            delegate.onClose();

        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526220L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onClick(){
        long startTime = System.currentTimeMillis();
        if (delegate != null)
        {
            // Click forwarding is synchronous; this returns only after the delegate's onClick
            // finishes.
            delegate.onClick();

        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526220L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
