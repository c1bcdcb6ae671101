/*
 * Null-tolerant helpers that make a view VISIBLE, make it GONE, or detach it from its parent. Each
 * returns early on a null view and otherwise touches only that view. Each times itself and prints
 * only above a fixed constant.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;

//显示和隐藏view的VISIBLE/GONE切换
public class ViewVisibilityUtils {
    public static void show(View view) {
        long mtsStartTime = System.currentTimeMillis();
        if (view == null) {
            long mtsStopTime = System.currentTimeMillis();
            long mtsCurrentTimeMillis = mtsStopTime - mtsStartTime;
           	if (mtsCurrentTimeMillis >1681286526421L) {
            	System.out.println(mtsCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // setVisibility is called only when the state actually changes.
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        long mtsStopTime2 = System.currentTimeMillis();
        long mtsCurrentTimeMillis2 = mtsStopTime2 - mtsStartTime;
       	if (mtsCurrentTimeMillis2 >1681286526421L) {
         	System.out.println(mtsCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void hide(View view) {
        long mtsStartTime = System.currentTimeMillis();

        if (view == null) {
            long mtsStopTime = System.currentTimeMillis();
            long mtsCurrentTimeMillis = mtsStopTime - mtsStartTime;

          	if (mtsCurrentTimeMillis >1681286526421L) {
            	System.out.println(mtsCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // GONE, unlike INVISIBLE, also frees the view's layout space.
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
        long mtsStopTime2 = System.currentTimeMillis();
        long mtsCurrentTimeMillis2 = mtsStopTime2 - mtsStartTime;
       	if (mtsCurrentTimeMillis2 >1681286526421L) {
         	System.out.println(mtsCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    // 从父容器中移除
    public static void removeFromParent(View view) {
    	
        long mtsStartTime = System.currentTimeMillis();
        // A null view or a view without a parent is left alone. Otherwise the parent is cast to
        // ViewGroup, so the view must be a child of one; a window's root view has a different
        // parent type, and the cast would throw.
        if (view == null || view.getParent() == null) {
            long mtsStopTime = System.currentTimeMillis();
            long mtsCurrentTimeMillis = mtsStopTime - mtsStartTime;
           	if (mtsCurrentTimeMillis >1681286526421L) {
            	System.out.println(mtsCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ((ViewGroup) view.getParent()).removeView(view);
        long mtsStopTime2 = System.currentTimeMillis();
        long mtsCurrentTimeMillis2 = mtsStopTime2 - mtsStartTime;
        if (mtsCurrentTimeMillis2 >1681286526421L) {
        	System.out.println(mtsCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
