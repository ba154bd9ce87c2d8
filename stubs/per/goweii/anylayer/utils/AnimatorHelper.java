// Stand-in for AnyLayer (per.goweii.anylayer), not served: the fade and slide animations of a layer.
package per.goweii.anylayer.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public final class AnimatorHelper {
    public static Animator createAlphaInAnim(View target) {
        return ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f);
    }

    public static Animator createAlphaOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, View.ALPHA, target.getAlpha(), 0f);
    }

    public static Animator createBottomInAnim(View target) {
        float from = target.getHeight() > 0 ? target.getHeight() : target.getResources().getDisplayMetrics().heightPixels;
        return ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, from, 0f);
    }

    public static Animator createBottomOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, target.getTranslationY(), target.getHeight());
    }
}
