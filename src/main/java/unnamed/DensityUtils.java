/*
 * Converts a float size to int pixels through ScreenBitmapUtils. dpToIntPx delegates to dpToPx and
 * spToIntPx to pxToDp. Each call times itself and prints only above a fixed constant.
 */
package unnamed;

import com.syvetor.base.utils.ScreenBitmapUtils;
import com.syvetor.vipgift.StringDecoder;

public class DensityUtils {
    public static int dpToIntPx(float dpValue) {
        long mtsStartTime = System.currentTimeMillis();
        int res= ScreenBitmapUtils.dpToPx(dpValue);
        long mtsStopTime = System.currentTimeMillis();
        long mtsCurrentTimeMillis = mtsStopTime - mtsStartTime;
        if(mtsCurrentTimeMillis>1681286526423L){
            System.out.println(mtsCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return res;
    }

    public static int spToIntPx(float spValue) {
        long mtsStartTime = System.currentTimeMillis();
        // spValue is passed to ScreenBitmapUtils.pxToDp unchanged, so the result is whatever that
        // method computes.
        int res= ScreenBitmapUtils.pxToDp(spValue);

        long mtsStopTime = System.currentTimeMillis();
        long mtsCurrentTimeMillis = mtsStopTime - mtsStartTime;
        if(mtsCurrentTimeMillis>1681286526423L){
            System.out.println(mtsCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return res;

    }
}
