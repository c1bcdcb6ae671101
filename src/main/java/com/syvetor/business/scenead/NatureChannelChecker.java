/*
 * Decides whether the install counts as a nature channel. A static flag set through setNatureFlag
 * is preferred, and the bean's own isNatureChannel is the fallback. Creating a checker clears the
 * flag. checkNature first calls waitForNatureFlag, which either polls the flag for about a second
 * or, when AppSettings reports a pending flag, fills it from preferences, so checkNature can block
 * its thread.
 */
package com.syvetor.business.scenead;

import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

import unnamed.NatureChecker;

public class NatureChannelChecker implements NatureChecker{

    /**
     * Static and shared by every instance; null means not yet known.
     */
    public static Boolean natureFlag = null;

    public NatureChannelChecker(){
        super();
        natureFlag = null;
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void checkNature(PrejudgeNatureBean bean, Callback callback) {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + (natureFlag == null));
        waitForNatureFlag();
        // Only a true flag wins. False, or a flag still null, falls back to bean.isNatureChannel,
        // so setNatureFlag(false) does not force a false result.
        if (natureFlag != null && natureFlag){
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onResult(true);
        }else{
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.isNatureChannel);
            callback.onResult(bean.isNatureChannel);
        }
    }

    public void waitForNatureFlag(){
        if(!AppSettings.getInstance().hasPendingFlag()){
            // At 50 ms per sleep and a 1000 ms limit, the loop runs at most 1000 / 50 = 20 times.
            // An interrupted sleep is not counted, so the total wait can exceed a second.
            int sleepTime = 50, timeout = 1000, sleepCount = 0;
            while (natureFlag == null && sleepCount < timeout / sleepTime) {
                try {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + sleepCount);
                    Thread.sleep(sleepTime);
                    sleepCount++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + natureFlag);
        }else{
            if (natureFlag == null){
                // Read only while the flag is unknown, with false as the default, so a value set
                // through setNatureFlag is never overwritten.
                natureFlag = SpUtils.getInstance(AppSystemUtils.getApplication())
                        .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + natureFlag);
        }
    }

    public static void setNatureFlag(boolean flag){
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + flag);
        natureFlag = flag;
    }
}
