/*
 * Static factory of view animations: the create methods return unstarted AnimationSet objects for
 * the caller to run, playTextAnimation, animateHeight and shake start their animations at once,
 * and makeSharedElementBundle builds activity transition options. Only the static interpolators
 * are shared between calls, so the methods can be called in any order.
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

public class AnimationHelper {

    private static BounceInterpolator BOUNCE_INTERPOLATOR = new BounceInterpolator();
    private static AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();
    /**
     * Tension 4 overshoots further than the default of 2; both scale steps of playTextAnimation
     * share this instance.
     */
    private static OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4);

    /**
     * Always throws, so only the static methods are used.
     */
    public AnimationHelper() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Fades in over 100 ms while growing from 80% to full size about the view's center over 150
     * ms, with a bounce on the set.
     */
    public static AnimationSet createPopInAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        ScaleAnimation scale = new ScaleAnimation(0.8f, 1.0f,
                0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        alpha.setDuration(100);
        scale.setDuration(150);
        set.addAnimation(alpha);
        set.addAnimation(scale);
        set.setInterpolator(new BounceInterpolator());
        return set;
    }

    /**
     * Grows the view from half size to full about its center over 3 seconds with a bounce, keeping
     * the final frame after the end.
     */
    public static AnimationSet createSlowZoomAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        ScaleAnimation scale = new ScaleAnimation(0.5f, 1.0f,
                0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(3000);
        scale.setFillAfter(true);
        scale.setFillBefore(false);
        scale.setInterpolator(new BounceInterpolator());
        set.addAnimation(scale);
        return set;
    }

    /**
     * Mirror of the pop-in: fades out in 100 ms while shrinking to 80% about the center over 150
     * ms, with an overshoot.
     */
    public static AnimationSet createPopOutAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        ScaleAnimation scale = new ScaleAnimation(1.0f, 0.8f,
                1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        alpha.setDuration(100);
        scale.setDuration(150);
        set.addAnimation(alpha);
        set.addAnimation(scale);
        set.setInterpolator(new OvershootInterpolator());
        return set;
    }

    /**
     * Moves the view up into place from one own height below (Y from 1.0 to 0 of its height) over
     * 250 ms.
     */
    public static AnimationSet createSlideUpAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);

        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0);

        translate.setDuration(250);

        set.addAnimation(translate);

        return set;
    }

    /**
     * Moves the view down by its own height over 250 ms.
     */
    public static AnimationSet createSlideDownAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);

        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1.0f);

        translate.setDuration(250);

        set.addAnimation(translate);

        return set;
    }

    /**
     * The lead animator goes from 0 to 360 in 250 ms with acceleration; after it ends, the other
     * two run together from 0.2 to 1.0 with the strong overshoot. Only pairedAnimator carries the
     * listener, so its end callback comes when the second phase ends, about 500 ms after the call.
     */
    public static void playTextAnimation(TextView view, AnimatorListenerAdapter listener) {
        AnimatorSet mScaleSet = new AnimatorSet();
        ObjectAnimator leadAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.0f, 360.f);
        leadAnimator.setDuration(250);
        leadAnimator.setInterpolator(ACCELERATE_INTERPOLATOR);
        ObjectAnimator followAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
        followAnimator.setDuration(250);
        followAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);
        ObjectAnimator pairedAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
        pairedAnimator.setDuration(250);
        pairedAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);
        pairedAnimator.addListener(listener);
        mScaleSet.play(followAnimator).with(pairedAnimator).after(leadAnimator);
        mScaleSet.start();
    }

    /**
     * With a null view the pair array is empty, so the transition runs with no shared element; the
     * returned Bundle goes with the start intent.
     */
    public static Bundle makeSharedElementBundle(Activity activity, View view, String key) {
        List<Pair<View, String>> pairs = new ArrayList<>();
        if (view != null) {
            pairs.add(Pair.create(view, key));
        }

        Pair<View, String>[] pairs2 = (Pair<View, String>[]) pairs.toArray(new Pair[pairs.size()]);
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation(activity,
                        pairs2);
        return options.toBundle();
    }

    /** 高度变化动画 **/
    public static void animateHeight(View view, int target, long duration, Animator.AnimatorListener animatorListener) {
        int start = view.getHeight();
        // Progress runs from 1 to 100 and each frame maps it to a height between start and target:
        // start 200, target 400 and value 50 give fraction 0.5 and height 300.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // 获得当前动画的进度值
                int currentValue = (Integer) valueAnimator.getAnimatedValue();
                float fraction = currentValue / 100f;
                // 计算当前高度
                IntEvaluator evaluator = new IntEvaluator();
                int height = evaluator.evaluate(fraction, start, target);
                // 设置给显示视图
                view.getLayoutParams().height = height;
                view.requestLayout();
            }
        });
        if (animatorListener != null)
            valueAnimator.addListener(animatorListener);
        valueAnimator.setDuration(duration).start();
    }

    /**
     * Shifts 5 px left and back: repeat count 3 plays the 100 ms step four times, and REVERSE
     * alternates direction, so it ends where it began after about 400 ms.
     */
    public static void shake(View view) {
        TranslateAnimation mAnimation = new TranslateAnimation(0f, -5f, 0f, 0f);
        mAnimation.setInterpolator(new OvershootInterpolator());
        mAnimation.setDuration(100);
        mAnimation.setRepeatCount(3);
        mAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(mAnimation);
    }
}
