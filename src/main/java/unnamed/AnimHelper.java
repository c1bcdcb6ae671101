/*
 * Static factory for view animations. The create methods return view-animation AnimationSets for
 * fading, scaling and sliding, which the caller then starts on a view. playTextReveal,
 * animateHeightTo and shakeView start their animations themselves. makeSharedElementOptions turns
 * a view into an activity transition Bundle, and the constructor throws, so the class is used only
 * through its static methods.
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

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class AnimHelper {

    /**
     * Created once and shared by every playTextReveal call; a tension of 4 makes the overshoot
     * stronger than the default of 2.
     */
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    /**
     * Pops a view in: opacity goes from 0 to 1 in 100 ms while size grows from 80% to 100% around
     * the centre in 150 ms, so the fade ends before the scale does.
     */
    public static AnimationSet createFadeScaleIn(Context context) {
        AnimationSet out = new AnimationSet(context, null);

        AlphaAnimation alpha = new AlphaAnimation(0, 1);

        ScaleAnimation scale = new ScaleAnimation(0.8f, 1, 0.8f, 1,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);

        alpha.setDuration(100);
        scale.setDuration(150);

        out.addAnimation(alpha);
        out.addAnimation(scale);
        out.setInterpolator(new BounceInterpolator());
        return out;
    }

    /**
     * Only the scale is added to the set: the view grows from half size to full over 3 s with a
     * bounce, and fillAfter keeps the full-size end state after it finishes.
     */
    public static AnimationSet createSlowScaleIn(Context context) {
        AnimationSet out = new AnimationSet(context, null);

        AlphaAnimation alpha = new AlphaAnimation(0, 1);

        ScaleAnimation scale = new ScaleAnimation(0.5f, 1, 0.5f, 1,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);

        scale.setDuration(3000);
        scale.setFillAfter(true);
        scale.setFillBefore(false);

        scale.setInterpolator(new BounceInterpolator());
        out.addAnimation(scale);
        return out;
    }

    /**
     * Mirror of createFadeScaleIn: fades to transparent in 100 ms and shrinks to 80% around the
     * centre in 150 ms.
     */
    public static AnimationSet createFadeScaleOut(Context context) {
        AnimationSet out = new AnimationSet(context, null);

        AlphaAnimation alpha = new AlphaAnimation(1, 0);

        ScaleAnimation scale = new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);

        alpha.setDuration(100);
        scale.setDuration(150);

        out.addAnimation(alpha);
        out.addAnimation(scale);
        out.setInterpolator(new OvershootInterpolator());
        return out;
    }

    public static AnimationSet createSlideUpIn(Context context) {
        AnimationSet out = new AnimationSet(context, null);

        // Y runs from 1f to 0 of the view's own height, so a 120 px tall view starts 120 px below
        // its place and slides up into it over 250 ms.
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF,
                0);

        translate.setDuration(250);

        out.addAnimation(translate);
        return out;
    }

    public static AnimationSet createSlideDownIn(Context context) {
        AnimationSet out = new AnimationSet(context, null);

        // Y runs from 0 to 1f of the view's own height: the view starts in place and moves down by
        // its full height.
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                1f);

        translate.setDuration(250);

        out.addAnimation(translate);
        return out;
    }

    /**
     * ani1 animates from 0 to 360 with acceleration, then ani2 and ani3 run together from 0.2 to 1
     * with overshoot, for about 500 ms in all. The property names come from StringDecoder.decode
     * and must name float properties ObjectAnimator can find on a TextView. The listener sits on
     * ani3 alone.
     */
    public static void playTextReveal(TextView tv, AnimatorListenerAdapter listenerAdapter) {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator ani1 = ObjectAnimator.ofFloat(tv, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360);
        ani1.setDuration(250);
        ani1.setInterpolator(accelerateInterpolator);

        ObjectAnimator ani2 = ObjectAnimator.ofFloat(tv, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1);
        ani2.setDuration(250);
        ani2.setInterpolator(overshootInterpolator);

        ObjectAnimator ani3 = ObjectAnimator.ofFloat(tv, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1);
        ani3.setDuration(250);
        ani3.setInterpolator(overshootInterpolator);
        ani3.addListener(listenerAdapter);

        animatorSet.play(ani2).with(ani3).after(ani1);
        animatorSet.start();
    }

    /**
     * With a null view the pair array is empty, so the transition carries no shared element.
     */
    public static Bundle makeSharedElementOptions(Activity activity, View view, String sharedElement) {
        List<Pair<View, String>> pairs;
        pairs = new ArrayList<>();
        if (view != null) {
            pairs.add(Pair.create(view, sharedElement));
        }
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs.toArray(new Pair[pairs.size()])).toBundle();
    }

    /**
     * The animator counts from 1 to 100, and each step divided by 100 is fed to IntEvaluator
     * between the height read at call time and endValue. For example, start 200, end 600 and value
     * 50 give 0.5 and a height of 400. The view must already have layout params.
     */
    public static void animateHeightTo(View view, final int endValue, long duration, Animator.AnimatorListener listener) {
        final int startValue = view.getHeight();
        ValueAnimator animator = ValueAnimator.ofInt(1, 100);
        animator.addUpdateListener(valueAnimator -> {
            int fraction = (int) valueAnimator.getAnimatedValue();
            float fractionF = (float) fraction / 100.f;
            IntEvaluator evaluator = new IntEvaluator();
            view.getLayoutParams().height = evaluator.evaluate(fractionF, startValue, endValue);
            view.requestLayout();
        });

        if (listener != null) {
            animator.addListener(listener);
        }
        animator.setDuration(duration).start();
    }

    /**
     * Moves the view 5 px left and back: repeatCount 3 with REVERSE plays 4 alternating passes of
     * 100 ms, so the view ends where it started after about 400 ms.
     */
    public static void shakeView(View view) {
        TranslateAnimation animation = new TranslateAnimation(0, -5, 0, 0);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(100);
        animation.setRepeatCount(3);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    public AnimHelper() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
