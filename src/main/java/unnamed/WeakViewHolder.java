/*
 * Maps string keys to views through weak references, so cached views can still be garbage
 * collected. putView stores or replaces a reference, getView reads one back, and clear releases
 * them all. After a clear that finds entries, the map is set to null, and every later put or get
 * becomes a no-op that stores nothing or returns null.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import com.syvetor.vipgift.StringDecoder;

public class WeakViewHolder {
    /**
     * Holds only weak references, so an entry can outlive its view and then yield null.
     */
    private Map<String, WeakReference<? extends View>> viewCache = new HashMap();

    public <T extends View> void putView(String key, T view) {
        long startTime = System.currentTimeMillis();
        if (this.viewCache == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1681286526237L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            WeakReference<T> weakReference = (WeakReference)this.viewCache.get(key);
            // A new reference is made only when there is none, the old view was collected, or a
            // different view is given; passing the same view again keeps the existing reference.
            if (weakReference == null || weakReference.get() == null || weakReference.get() != view) {
                WeakReference<T> newReference = new WeakReference(view);
                this.viewCache.put(key, newReference);
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1681286526237L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Returns null when the key is unknown, the view was collected, or clear has already removed
     * the map.
     */
    public View getView(String key) {
        View view = null;
        long startTime = System.currentTimeMillis();
        if (this.viewCache == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1681286526237L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        } else {
            WeakReference<View> weakReference = (WeakReference)this.viewCache.get(key);
            if (weakReference != null) {
                view = weakReference.get();
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1681286526237L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return view;
        }
    }

    /**
     * Clearing each reference before emptying the map also drops views for anyone still holding
     * those reference objects. An empty map takes the else path, leaving the holder usable.
     */
    public void clear() {
        long startTime = System.currentTimeMillis();
        if (this.viewCache != null && !this.viewCache.isEmpty()) {
            Iterator iterator = this.viewCache.entrySet().iterator();

            while(iterator.hasNext()) {
                Entry<String, WeakReference<? extends View>> entry = (Entry)iterator.next();
                WeakReference<? extends View> value = (WeakReference)entry.getValue();
                if (value != null) {
                    value.clear();
                }
            }

            this.viewCache.clear();
            // From here on, putView and getView see a null map and do nothing, so this holder
            // cannot be reused after a clear that found entries.
            this.viewCache = null;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1681286526237L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1681286526237L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }
}
