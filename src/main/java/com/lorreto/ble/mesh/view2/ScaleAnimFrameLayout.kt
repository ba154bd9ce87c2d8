/*
 * Plays a looping pulse on a frame layout: it fades to half alpha and grows to 1.2 times its size
 * and back. A child tagged inner_anim_tag, if present, shrinks to 0.85 and back in step. The set
 * is built lazily on the first startAnim. Its end listener restarts it until stopAnim sets
 * isCancelAnimSet, so a stop takes effect only after the current cycle ends.
 */
package com.lorreto.ble.mesh.view2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.ruffian.library.widget.RFrameLayout

class ScaleAnimFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RFrameLayout(context, attrs, defStyleAttr) {

    private val scaleAnimSet by lazy {
        AnimatorSet().apply {
            val animator = ObjectAnimator.ofPropertyValuesHolder(
                this@ScaleAnimFrameLayout,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0.5f, 1f),
                // 缩放动画效果
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.2f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.2f, 1.0f)
            )
            // The tagged child is looked up once, when the set is first built; a child added later
            // is not animated.
            val animatorInner: ObjectAnimator? =
                this@ScaleAnimFrameLayout.findViewWithTag<View?>("inner_anim_tag")?.let {
                    val preHolder = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.85f, 1f)
                    val postHolder = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.85f, 1f)
                    val animatorInner =
                        ObjectAnimator.ofPropertyValuesHolder(it, preHolder, postHolder)
                    // With an inner child the outer animation waits 500 ms and runs 500 ms, so it
                    // ends at 1000 ms, with the inner one.
                    animator.apply {
                        startDelay = 500
                        duration = 500
                    }
                    animatorInner.run {
                        duration = 1000
                        this
                    }
                }
            if (animatorInner != null) {
                playTogether(animator, animatorInner)
            } else {
                // Without an inner child the outer animation spans the full 1000 ms with no delay.
                animator.duration = 1000
                playTogether(animator)
            }
            // Set on the AnimatorSet, this interpolator is applied to its child animations.
            interpolator = AccelerateDecelerateInterpolator()
            this.run {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Restarts the whole set for the next cycle unless a stop was requested.
                        if (!isCancelAnimSet) {
                            animation.start()
                        }
                    }
                })
            }
        }
    }

    fun startAnim() {
        // Clears the stop flag first so the end listener keeps looping.
        isCancelAnimSet = false
        if (!scaleAnimSet.isStarted) {
            scaleAnimSet.start()
        } else {
            clearAnimation()
            scaleAnimSet.start()
        }
    }

    internal var isCancelAnimSet = false;
    fun stopAnim() {
        isCancelAnimSet = true;
    }
}
