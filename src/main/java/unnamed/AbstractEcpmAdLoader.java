/*
 * Base for ad loaders that turn an eCPM string into a stored value and map that value to a text.
 * parseEcpm writes ecpmValue: the parsed amount divided by 100, -1.0 when no string is given, or
 * -2.0 when parsing fails. Before any parse, ecpmValue holds Double.MIN_VALUE. getEcpmText picks
 * its text from whatever parseEcpm last stored, so call parseEcpm first to get a parsed-state
 * text. notifyShowFailed passes show failures to the inherited listener.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import com.syvetor.vipgift.StringDecoder;

/**
 * 计算ECPM抽象类
 */
abstract class AbstractEcpmAdLoader extends AdLoader {
    /**
     * Marks a loader whose eCPM has not been parsed yet; Double.MIN_VALUE is the smallest positive
     * double, not a negative number.
     */
    private static final double SENTINEL_MIN = Double.MIN_VALUE;
    private static final double SENTINEL_NONE = -1.0;
    private static final double SENTINEL_ERROR = -2.0;

    private double ecpmValue = SENTINEL_MIN;

    public AbstractEcpmAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem mPositonConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, mPositonConfigItem, adListener, adWorkerParams, requestId);
    }

    /**
     * True only when the inherited property field equals 5; getEcpmText uses this to pick one of
     * two texts while no eCPM has been parsed.
     */
    final boolean hasValidEcpm() {
        long startTime = System.currentTimeMillis();
        boolean result = property == 5;
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1681286526918L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Null or empty input stores and returns -1.0. Otherwise the number is divided by 100, so
     * "350" gives 3.5, and text such as "abc" that Double.parseDouble rejects stores and returns
     * -2.0. The return value always equals what was just stored in ecpmValue.
     */
    final double parseEcpm(String ecpm) {
        long startTime = System.currentTimeMillis();
        if (ecpm != null && !ecpm.isEmpty()) {
            try {
                ecpmValue = Double.parseDouble(ecpm);
                ecpmValue = ecpmValue / 100.0;
            } catch (Exception e) {
                ecpmValue = SENTINEL_ERROR;
            }
            double result = ecpmValue;
            long endTime = System.currentTimeMillis();
            long timeCost = endTime - startTime;
            if (timeCost > 1681286526918L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        ecpmValue = SENTINEL_NONE;
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1681286526918L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return SENTINEL_NONE;
    }

    /**
     * The text depends only on which case ecpmValue falls in, not on the amount: -1.0 gives one
     * text, the unparsed start value gives one of two texts chosen by hasValidEcpm, and every
     * other value, including the -2.0 error marker, gives a third.
     */
    final String getEcpmText() {
        long startTime = System.currentTimeMillis();
        String result;
        if (ecpmValue == SENTINEL_NONE) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (ecpmValue == SENTINEL_MIN) {
            result = hasValidEcpm() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1681286526918L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Always reports that this loader can compute eCPM.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1681286526918L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Listeners implementing IAdListener2 receive the code and message in an ErrorInfo. A plain
     * IAdListener gets the no-argument callback, so both values are lost, and a null listener gets
     * nothing.
     */
    protected void notifyShowFailed(int errorCode, String errorMessage) {
        long startTime = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, errorMessage));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1681286526918L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
