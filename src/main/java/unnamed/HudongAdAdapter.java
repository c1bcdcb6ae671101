/*
 * Presents a HudongAdContent as a BaseAdPresenter. The title, image URL and show reporting come
 * from the content object, while description, button text and ad view return null, view type is 0
 * and isDownloadAd is false. Show reporting happens in onViewAttached: the content's onShow gets
 * the top view, and then notifyShown informs the listener. show() itself does nothing. isValid
 * only checks that data is non-null, and the getters that read data dereference it directly, so
 * they throw NullPointerException whenever isValid is false.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdContent;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

public class HudongAdAdapter extends BaseAdPresenter<HudongAdContent> {
    /**
     *
     * @param data 广告数据
     */
    public HudongAdAdapter(HudongAdContent data,IAdListener listener) {
        // The superclass keeps the content as the data field that every getter below reads.
        super(data,listener);
    }

    @Override
    public void onViewAttached(ViewGroup root, View top) {
        long startTime = System.currentTimeMillis();
        // onShow runs before notifyShown, so the content records the display before listeners hear
        // of it; the root argument is not used.
        data.onShow(top);
        notifyShown();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void show() {
        // Empty apart from the timing lines; display is reported through onViewAttached instead.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getViewType() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A fixed view type of 0 for every ad of this source.
        return 0;
    }

    @Override
    public String getAdTitle() {
        long startTime = System.currentTimeMillis();
        String title = data.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getAdDesc() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No description is available, so callers rendering text must handle null.
        return null;
    }

    @Override
    public String getAdId() {
        // The id is the title, so two ads with the same title share one id.
        return data.getTitle();
    }

    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String imageUrl = data.getImageUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // A new list of exactly one element on each call; if getImageUrl returns null, the list
        // holds a single null entry rather than being empty.
        List<String> objects = new ArrayList<>();
        objects.add(data.getImageUrl());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return objects;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public boolean isValid() {
        // Only checks that content exists; the fields inside it are not checked.
        return data != null;
    }

    public boolean isDownloadAd() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public String getAdSource() {
        long startTime = System.currentTimeMillis();
        // The source name is also the title, the same value getAdTitle and getAdId return.
        String title = data.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getPackageName() {
        long startTime = System.currentTimeMillis();
        // A fixed decoded string that does not depend on data.
        String typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return typeName;
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No custom view; callers have to render from the title and image URL.
        return null;
    }
}
