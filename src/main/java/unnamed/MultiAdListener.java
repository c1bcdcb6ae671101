/*
 * Sends every ad callback to one optional primary IAdListener and then to each element of a list
 * of IAdListener, in list order. A null primary, a null list and null elements are skipped, so any
 * mix of them is accepted. Methods that exist only on IAdListener2 reach just the targets that
 * implement it. The no-argument onAdShowFailed is turned into the ErrorInfo form before it is sent
 * on. Calls run on the caller's thread, and an exception from one target stops delivery to every
 * target after it.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

import java.util.List;

public class MultiAdListener implements IAdListener2 {
    /**
     * Replaces the primary target; later callbacks go to the new one and the list is not affected.
     */
    public void setListener(IAdListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.listener = listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526262L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Primary target. Whenever it is non-null it is called before any list element.
     */
    private IAdListener listener;
    /**
     * Held by reference and not copied here, so changes the owner makes to the list show up in
     * later callbacks. Because the field is final, the list itself cannot be swapped.
     */
    private final List<IAdListener> listeners;

    public MultiAdListener(List<IAdListener> list) {
        // No primary target, so only list elements receive callbacks until setListener is called.
        this(null, list);
    }

    public MultiAdListener(IAdListener iAdListener, final List<IAdListener> list) {
        this.listener = iAdListener;
        this.listeners = list;
    }

    @Override
    public void onAdLoaded() {
        long currentTimeMillis = System.currentTimeMillis();
        // The field is copied to a local before the null check, so the check and the call use the
        // same reference.
        IAdListener iAdListener = this.listener;
        if (iAdListener != null) {
            iAdListener.onAdLoaded();
        }
        // A null list only means there are no extra targets; the primary has already been called.
        List<IAdListener> list = this.listeners;
        if (list != null) {
            // Elements are called in iteration order, and a null element is skipped without ending
            // the loop.
            for (IAdListener child : list) {
                if (child != null) {
                    child.onAdLoaded();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526262L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The failure message goes unchanged to every target, even when it is null.
     */
    @Override
    public void onAdFailed(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener iAdListener = this.listener;
        if (iAdListener != null) {
            iAdListener.onAdFailed(str);
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener child : list) {
                if (child != null) {
                    child.onAdFailed(str);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526262L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener iAdListener = this.listener;
        if (iAdListener != null) {
            iAdListener.onAdClicked();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener child : list) {
                if (child != null) {
                    child.onAdClicked();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526262L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener iAdListener = this.listener;
        if (iAdListener != null) {
            iAdListener.onAdShowed();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener child : list) {
                if (child != null) {
                    child.onAdShowed();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526262L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed() {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds a default error with code -500 and an empty message, then calls the ErrorInfo
        // overload so both show-failure entry points share one dispatch.
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setCode(-500);
        errorInfo.setMessage("");
        onAdShowFailed(errorInfo);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526262L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener iAdListener = this.listener;
        if (iAdListener != null) {
            iAdListener.onAdClosed();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener child : list) {
                if (child != null) {
                    child.onAdClosed();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526262L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener iAdListener = this.listener;
        if (iAdListener != null) {
            iAdListener.onSkippedVideo();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener child : list) {
                if (child != null) {
                    child.onSkippedVideo();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526262L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener iAdListener = this.listener;
        if (iAdListener != null) {
            iAdListener.onVideoFinish();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener child : list) {
                if (child != null) {
                    child.onVideoFinish();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526262L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateSuccess() {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener iAdListener = this.listener;
        if (iAdListener != null) {
            iAdListener.onStimulateSuccess();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener child : list) {
                if (child != null) {
                    child.onStimulateSuccess();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526262L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener iAdListener = this.listener;
        if (iAdListener != null) {
            iAdListener.onRewardFinish();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener child : list) {
                if (child != null) {
                    child.onRewardFinish();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526262L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener iAdListener = this.listener;
        if (iAdListener != null) {
            // An IAdListener2 target gets the detailed call first and then also the no-argument
            // call below, so it sees two notifications for one failure. A plain IAdListener gets
            // only the no-argument call.
            if (iAdListener instanceof IAdListener2) {
                ((IAdListener2) iAdListener).onAdShowFailed(errorInfo);
            }
            IAdListener current = this.listener;
            if (current != null) {
                current.onAdShowFailed();
            }
        }
        // List elements get the same pair of calls as the primary, each element completing both
        // before the next one starts.
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener child : list) {
                if (child != null) {
                    if (child instanceof IAdListener2) {
                        ((IAdListener2) child).onAdShowFailed(errorInfo);
                    }
                    if (child != null) {
                        child.onAdShowFailed();
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526262L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdExtraReward(ExtraRewardInfo rewardInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener iAdListener = this.listener;
        // Extra rewards exist only on IAdListener2, so targets that implement only IAdListener
        // receive nothing for this event.
        if (iAdListener != null && (iAdListener instanceof IAdListener2)) {
            ((IAdListener2) iAdListener).onAdExtraReward(rewardInfo);
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener child : list) {
                if (child != null && (child instanceof IAdListener2)) {
                    ((IAdListener2) child).onAdExtraReward(rewardInfo);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526262L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
