/*
 * Wraps a NativeAdStyle so that its ad view sits inside a NativeAdContainer, and forwards the
 * other style queries and setters to the wrapped delegate. The constructor does the re-parenting
 * once. It takes the delegate's container out of its parent, if it has one, and puts the new
 * NativeAdContainer in its place at the same child index with the same layout params. It then
 * nests the original view inside the new container. After construction, getAdContainer hands out
 * the new outer container rather than the delegate's view, while every other method returns or
 * sets what the delegate does.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.NativeAdStyle;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class AdViewWrapper implements NativeAdStyle {

    /**
     * The wrapped style; every method here except getAdContainer calls into it and returns its
     * result unchanged.
     */
    protected final NativeAdStyle delegate;
    /**
     * Built from the delegate container's Context and placed where that container used to be in
     * the view tree, with the delegate's container added as its child.
     */
    protected final NativeAdContainer adContainer;

    public AdViewWrapper(NativeAdStyle delegate) {
        this.delegate = delegate;
        // Precondition: the delegate must already have a non-null container, since its Context and
        // parent are read right away and a null here throws NullPointerException.
        ViewGroup adView = delegate.getAdContainer();
        adContainer = new NativeAdContainer(adView.getContext());
        // put the container in the place of the original ad view
        if(adView.getParent() != null) {
            ViewGroup parent = (ViewGroup) adView.getParent();
            // Index and layout params are read before removeView so the new container takes
            // exactly the same slot; e.g. if the ad view was child 2 of a LinearLayout, the
            // container goes in at index 2 with the ad view's own width and height params.
            int index = parent.indexOfChild(adView);
            ViewGroup.LayoutParams params = adView.getLayoutParams();
            // The ad view must leave its old parent before it is added to adContainer below,
            // because Android throws IllegalStateException when a view that still has a parent is
            // added again.
            parent.removeView(adView);
            parent.addView(adContainer, index, params);
        }
        // When the ad view had no parent, it is only wrapped, and the caller must attach the
        // container returned by getAdContainer itself.
        adContainer.addView(adView);
    }

    @Override
    public TextView getTitleView() {
        // Each forwarding method times the delegate call with currentTimeMillis, and the value
        // returned is the delegate's whatever the elapsed time.
        long startTime = System.currentTimeMillis();
        TextView view = delegate.getTitleView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getBannerView() {
        long startTime = System.currentTimeMillis();
        ImageView view = delegate.getBannerView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView view = delegate.getDescriptionView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        TextView view = delegate.getButtonView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View view = delegate.getCloseView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView view = delegate.getIconView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * The layout id comes from the delegate, so the inflated layout is the delegate's even though
     * its root is now nested in adContainer.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int i = delegate.getLayoutId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public void setCloseVisible(boolean visible) {
        long startTime = System.currentTimeMillis();
        delegate.setCloseVisible(visible);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the wrapper's container, not the delegate's; the unchecked cast means a caller's T
     * that NativeAdContainer does not fit fails with ClassCastException at the call site.
     */
    @Override
    public <T extends ViewGroup> T getAdContainer() {
        long startTime = System.currentTimeMillis();
        NativeAdContainer adContainer1 = adContainer;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (T) adContainer1;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView view = delegate.getAdTagView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public Context getContext() {
        long startTime = System.currentTimeMillis();
        Context context = delegate.getContext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup = delegate.getBannerContainer();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public void setAdTagVisible(boolean visible) {
        long startTime = System.currentTimeMillis();
        delegate.setAdTagVisible(visible);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        View view = delegate.getClickView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setIconVisible(boolean visible) {
        long startTime = System.currentTimeMillis();
        delegate.setIconVisible(visible);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The presenter is bound through the delegate; by this point the container swap done in the
     * constructor is already in place.
     */
    @Override
    public void bindAd(BaseAdPresenter<?> adPresenter) {
        long startTime = System.currentTimeMillis();
        delegate.bindAd(adPresenter);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
