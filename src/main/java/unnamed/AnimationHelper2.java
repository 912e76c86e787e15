/*
 * Static helpers that build or start view animations. Some return view AnimationSets for fading,
 * scaling and sliding, which the caller starts on a view. Others run property animators at once on
 * a TextView or a view's height, play a shake effect, or build scene-transition options for
 * launching an activity. The interpolators built once in the static block are shared by every call
 * of animateTextView, while the other helpers create fresh animation objects on each call.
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
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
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

/**
 * 动画
 */
public class AnimationHelper2 {
    private static BounceInterpolator bounceInterpolator;
    private static AccelerateInterpolator accelerateInterpolator;
    /**
     * Tension 4 gives a larger overshoot than the default of 2. Both scale steps of
     * animateTextView use it, so each starts at 0.2 and overshoots past 1 before settling.
     */
    private static OvershootInterpolator overshootInterpolator;

    /**
     * Throws on construction because every member is static and the class is not meant to be
     * instantiated.
     */
    public AnimationHelper2() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    static {
        bounceInterpolator = new BounceInterpolator();
        accelerateInterpolator = new AccelerateInterpolator();
        overshootInterpolator = new OvershootInterpolator(4);
    }

    /**
     * Fades in over 100 ms while growing from 80% to full size about the view's centre over 150
     * ms. The bounce interpolator is set on the whole set rather than on each child, and the set
     * is returned unstarted.
     */
    public static AnimationSet createBounceIn(Context context) {
        long a = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, (AttributeSet)null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8F, 1.0F, 0.8F, 1.0F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
        alphaAnimation.setDuration(100L);
        scaleAnimation.setDuration(150L);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new BounceInterpolator());
        long b = System.currentTimeMillis();
        long dTime = b - a;
        if (dTime > 1679038284557L)
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return animationSet;
    }

    /**
     * Only the scale animation is added: the view grows from half size to full over 3 seconds with
     * a bounce. fillAfter keeps the full size applied after the end, and fillBefore false applies
     * no start state before it begins.
     */
    public static AnimationSet createScaleBounce(Context context) {
        long a = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, (AttributeSet)null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5F, 1.0F, 0.5F, 1.0F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(3000L);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        BounceInterpolator bounceInterpolator = new BounceInterpolator();
        scaleAnimation.setInterpolator(bounceInterpolator);
        animationSet.addAnimation(scaleAnimation);
        long b = System.currentTimeMillis();
        long dTime = b - a;
        if (dTime > 1679038284557L)
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return animationSet;
    }

    /**
     * Mirror of createBounceIn for hiding: fades from opaque to transparent in 100 ms while
     * shrinking to 80% about the centre in 150 ms, with a default overshoot interpolator on the
     * set.
     */
    public static AnimationSet createFadeScaleOut(Context context) {
        long a = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, (AttributeSet)null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 0.8F, 1.0F, 0.8F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
        alphaAnimation.setDuration(100L);
        scaleAnimation.setDuration(150L);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new OvershootInterpolator());
        long b = System.currentTimeMillis();
        long dTime = b - a;
        if (dTime > 1679038284557L)
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return animationSet;
    }

    /**
     * Y starts at 1.0 of the view's own height and ends at 0, so a 300 px tall view enters from
     * 300 px below its place over 250 ms; X stays at 0.
     */
    public static AnimationSet createSlideInFromBottom(Context context) {
        long a = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, (AttributeSet)null);
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 1.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F);
        translateAnimation.setDuration(250L);
        animationSet.addAnimation(translateAnimation);
        long b = System.currentTimeMillis();
        long dTime = b - a;
        if (dTime > 1679038284557L)
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return animationSet;
    }

    /**
     * Inverse of createSlideInFromBottom: Y moves from 0 to one full view height below, over the
     * same 250 ms.
     */
    public static AnimationSet createSlideOutToBottom(Context context) {
        long a = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, (AttributeSet)null);
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 1.0F);
        translateAnimation.setDuration(250L);
        animationSet.addAnimation(translateAnimation);
        long b = System.currentTimeMillis();
        long dTime = b - a;
        if (dTime > 1679038284557L)
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return animationSet;
    }


    /**
     * A 0 to 360 animator runs first for 250 ms with acceleration, then two 0.2 to 1 animators run
     * together for 250 ms with the shared overshoot, on properties named by decoded strings. The
     * listener sits only on the last one, so its end callback fires about 500 ms after start.
     */
    public static void animateTextView(TextView textView, AnimatorListenerAdapter animatorListenerAdapter) {
        long a = System.currentTimeMillis();
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0.0F, 360.0F});
        rotateAnimator.setDuration(250L);
        rotateAnimator.setInterpolator(accelerateInterpolator);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0.2F, 1.0F});
        animatorX.setDuration(250L);
        animatorX.setInterpolator(overshootInterpolator);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0.2F, 1.0F});
        animatorY.setDuration(250L);
        animatorY.setInterpolator(overshootInterpolator);
        animatorY.addListener(animatorListenerAdapter);
        animatorSet.play(animatorX).with(animatorY).after(rotateAnimator);
        animatorSet.start();
        long b = System.currentTimeMillis();
        long dTime = b - a;
        if (dTime > 1679038284557L)
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds activity options whose shared element is the given view under transitionName. A null
     * view gives an empty pair array, so the bundle is still built but carries no shared element.
     */
    public static Bundle makeSceneTransitionBundle(Activity activity, View view, String transitionName) {
        long a = System.currentTimeMillis();
        List<Pair<View, String>> transitionList = new ArrayList<>();
        if (view != null) {
            transitionList.add(Pair.create(view, transitionName));
        }
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitionList.toArray(new Pair[transitionList.size()])).toBundle();
        long b = System.currentTimeMillis();
        long dTime = b - a;
        if (dTime > 1679038284557L)
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bundle;
    }

    /**
     * 高度动画
     */
    public static void animateHeight(final View view, final int height, long duration, Animator.AnimatorListener animatorListener) {
        long a = System.currentTimeMillis();
        // The start height is read once, at call time, so the animation runs from the view's
        // height at that moment to the target height.
        final int startHeight = view.getHeight();
        // Counts integer steps from 1 to 100, which the listener turns into a fraction; the first
        // step is 0.01, not 0. For example, from 200 to 400 px, step 50 gives fraction 0.5 and
        // height 200 + 0.5 * 200 = 300.
        ValueAnimator anim = ValueAnimator.ofInt(1, 100);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                long a = System.currentTimeMillis();
                float fraction = (((Integer) valueAnimator.getAnimatedValue()).intValue()) / 100f;
                IntEvaluator intEvaluator = new IntEvaluator();
                // The new height only takes effect after requestLayout, which asks for the view to
                // be measured and laid out again on each frame.
                view.getLayoutParams().height = intEvaluator.evaluate(fraction, startHeight, height);
                view.requestLayout();
                long b = System.currentTimeMillis();
                long dTime = b - a;
                if (dTime > 1679038284557L)
                    System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        if (animatorListener != null) {
            anim.addListener(animatorListener);
        }
        anim.setDuration(duration).start();
        long b = System.currentTimeMillis();
        long dTime = b - a;
        if (dTime > 1679038284557L)
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }


    /**
     * 摇摆动画
     */
    public static void shake(View view){
        long a = System.currentTimeMillis();
        // Absolute pixel offsets: X moves from 0 to -5 px, that is 5 px to the left, with no
        // vertical motion.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -5, 0, 0);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(100);
        // Three repeats in REVERSE mode give four 100 ms runs (left, back, left, back), so the
        // view ends where it began after about 400 ms.
        translateAnimation.setRepeatCount(3);
        //动画始末跳转
        translateAnimation.setRepeatMode(TranslateAnimation.REVERSE);
        view.startAnimation(translateAnimation);
        long b = System.currentTimeMillis();
        long dTime = b - a;
        if (dTime > 1679038284557L)
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
