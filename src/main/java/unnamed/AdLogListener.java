package unnamed;

import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import com.syvetor.vipgift.StringDecoder;

public class AdLogListener implements IAdListener2 {

    @Override
    public void onAdLoaded() {
        long beginTick = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - beginTick;
        if (elapsed > 1681286526262L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String message) {
        long initialTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - initialTime;
        if (elapsed > 1681286526262L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long starting = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - starting;
        if (elapsed > 1681286526262L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        long dawnTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - dawnTime;
        if (elapsed > 1681286526262L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed() {
        long time = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1681286526262L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long time = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1681286526262L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long time = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1681286526262L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        long time = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1681286526262L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateSuccess() {
        long starts = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - starts;
        if (elapsed > 1681286526262L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {
        long beginTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1681286526262L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        long baseTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - baseTime;
        if (elapsed > 1681286526262L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdExtraReward(com.telmeno.core.adcore.core.bean.a reward) {
        long startTicks = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTicks;
        if (elapsed > 1681286526262L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
