/*
 * Base for item views that inflate a layout into the host's parent without attaching it, then let
 * subclasses bind their child views. The constructor calls getLayoutId and initViews before any
 * subclass constructor body runs, so those overrides must not rely on fields the subclass sets in
 * its own constructor. findView looks up children of the inflated root, getView hands the root
 * out, and release drops the host.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.vipgift.StringDecoder;

public abstract class BaseItemView implements ItemView
{
    protected ViewHost context;

    protected abstract int getLayoutId();

    protected View rootView;

    BaseItemView(ViewHost context)
    {
        this.context = context;
        // Passing false keeps the inflated view detached; the parent is only used to resolve
        // layout params.
        this.rootView = LayoutInflater.from(context.getContext())
            .inflate(getLayoutId(), context.getParent(), false);
        initViews();
    }

    protected abstract void initViews();

    /**
     * Unchecked cast: a wrong T fails with ClassCastException at the caller's assignment, not
     * here; an absent id or null rootView yields null.
     */
    protected <T extends View> T findView(int viewId){
        long startTime = System.currentTimeMillis();
        final View view = rootView == null ? null : rootView.findViewById(viewId);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526232L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return (T) view;
    }

    @Override public View getView()
    {
        long startTime = System.currentTimeMillis();
        final View result = rootView;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526232L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override public void release()
    {
        long startTime = System.currentTimeMillis();
        // Only the host is cleared; rootView stays, so getView keeps returning the same view after
        // release.
        context = null;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526232L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
