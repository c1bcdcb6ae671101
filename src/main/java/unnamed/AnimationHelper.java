/*
 * Static factory of view animations. The fade-and-scale and slide sets are returned unstarted for
 * the caller to apply. Other helpers start at once on a view: a text pop sequence, a height change
 * and a short shake. One more builds a shared-element transition Bundle. Interpolators held in the
 * static fields are shared by every call that uses them, and the constructor always throws, so the
 * class is used only through its static methods.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;

public class AnimationHelper {
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * Tension 4 overshoots further than the default tension of 2 that the plain
     * OvershootInterpolator instances below use; only playTextAnimation uses this one.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4f);

    public AnimationHelper() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Both parts pivot on the view centre. Alpha 0 to 1 ends after 100 ms while scale 0.8 to 1
     * runs on to 150 ms, with a bounce interpolator set on the whole set.
     */
    public static AnimationSet createFadeScaleIn(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet result = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        result.addAnimation(alphaAnimation);
        result.addAnimation(scaleAnimation);
        result.setInterpolator(new BounceInterpolator());
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1681286525864L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The returned set holds a single scale from half size to full around the centre over 3 s with
     * bounce easing and no fade. fillAfter asks for the end scale to be kept once it finishes, and
     * fillBefore is off.
     */
    public static AnimationSet createScaleBounceIn(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet result = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(3000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        result.addAnimation(scaleAnimation);
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1681286525864L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }


    /**
     * Mirror of createFadeScaleIn: fades 1 to 0 in 100 ms and shrinks to 0.8 around the centre in
     * 150 ms, with a default-tension overshoot interpolator on the set.
     */
    public static AnimationSet createFadeScaleOut(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet result = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        result.addAnimation(alphaAnimation);
        result.addAnimation(scaleAnimation);
        result.setInterpolator(new OvershootInterpolator());
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1681286525864L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

    /**
     * Y offsets are fractions of the view's own height. The view starts one full height lower (200
     * px for a 200 px tall view) and reaches its place in 250 ms.
     */
    public static AnimationSet createSlideUpIn(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet result = new AnimationSet(context, null);

        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F
                , Animation.RELATIVE_TO_SELF, 0F
                , Animation.RELATIVE_TO_SELF, 1F
                , Animation.RELATIVE_TO_SELF, 0F);
        translateAnimation.setDuration(250);
        result.addAnimation(translateAnimation);
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1681286525864L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

    /**
     * Reverse of createSlideUpIn: moves from its place to one own height lower in 250 ms.
     */
    public static AnimationSet createSlideDownOut(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet result = new AnimationSet(context, null);

        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F
                , Animation.RELATIVE_TO_SELF, 0F
                , Animation.RELATIVE_TO_SELF, 0F
                , Animation.RELATIVE_TO_SELF, 1F);
        translateAnimation.setDuration(250);
        result.addAnimation(translateAnimation);
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1681286525864L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }


    /**
     * Builds and starts the sequence at once. The first animator takes a float property from 0 to
     * 360 over 250 ms with acceleration; then the other two run together from 0.2 to 1 for 250 ms
     * with the strong overshoot, so the whole takes about 500 ms.
     */
    public static void playTextAnimation(TextView textValue, final AnimatorListenerAdapter hideAnimatorListener) {
        long startTime = System.currentTimeMillis();
        final AnimatorSet valueAnimatorSet = new AnimatorSet();
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(textValue, StringDecoder.decode(new byte[]{}, new byte[]{}), 0f, 360f);
        objectAnimator1.setDuration(250);
        objectAnimator1.setInterpolator(accelerateInterpolator);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(textValue, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        objectAnimator2.setDuration(250);
        objectAnimator2.setInterpolator(overshootInterpolator);
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(textValue, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        objectAnimator3.setDuration(250);
        objectAnimator3.setInterpolator(overshootInterpolator);
        // The listener is on the third animator only, so its end callback comes when the second
        // stage finishes, not after the first.
        objectAnimator3.addListener(hideAnimatorListener);
        // play(2).with(3) starts those two together, and after(1) holds both until the first one
        // ends.
        valueAnimatorSet.play(objectAnimator2).with(objectAnimator3).after(objectAnimator1);
        valueAnimatorSet.start();
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1681286525864L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 生成共享元素转场动画参数
     *
     * @param activity      上下文
     * @param transitionView 共享View元素
     * @param transitionName View元素的标识名字
     * @return 返回bundle
     */
    public static Bundle makeSceneTransitionBundle(Activity activity, View transitionView, String transitionName) {
        long startTime = System.currentTimeMillis();
        List<Pair<View, String>> transitionViews = new ArrayList<>();
        // A null view leaves the list empty, so the Bundle carries the activity transition with no
        // shared element.
        if (null != transitionView) {
            transitionViews.add(Pair.create(transitionView, transitionName));
        }
        ActivityOptionsCompat transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitionViews.toArray(new Pair[transitionViews.size()]));
        Bundle result = transitionActivityOptions.toBundle();
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1681286525864L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Needs a laid-out view with layout params. startHeight is read once from getHeight before
     * starting, and each frame writes the height into getLayoutParams and requests layout. The
     * listener is optional and gets the animator's lifecycle callbacks.
     */
    public static void animateHeight(final View view, final int targetHeight, long duration, Animator.AnimatorListener listener) {
        long startTime = System.currentTimeMillis();
        final int startHeight = view.getHeight();
        // Counting 1 to 100 and dividing by 100 gives fractions 0.01 to 1.0. At value 50, a move
        // from 200 to 400 px sets the height to 200 + 0.5 × 200 = 300.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long startTime = System.currentTimeMillis();
                float fraction = ((Integer) animation.getAnimatedValue()).intValue() / 100.0f;
                IntEvaluator evaluator = new IntEvaluator();
                view.getLayoutParams().height = evaluator.evaluate(fraction, startHeight, targetHeight);
                view.requestLayout();
                long endTime = System.currentTimeMillis();
                long timeCost = endTime - startTime;
                if (timeCost > 1681286525864L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        if (listener != null) {
            valueAnimator.addListener(listener);
        }
        valueAnimator.setDuration(duration).start();
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1681286525864L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Moves the view 5 px left and back. With REVERSE and 3 repeats it runs four 100 ms passes
     * (out, back, out, back), about 400 ms in all, and ends at its original spot. The overshoot
     * can carry a pass slightly past its end point.
     */
    public static void shake(View view) {
        long startTime = System.currentTimeMillis();
        TranslateAnimation shakeAnimation = new TranslateAnimation(0, -5, 0, 0);
        shakeAnimation.setInterpolator(new OvershootInterpolator());
        shakeAnimation.setDuration(100);
        shakeAnimation.setRepeatCount(3);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(shakeAnimation);
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1681286525864L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
