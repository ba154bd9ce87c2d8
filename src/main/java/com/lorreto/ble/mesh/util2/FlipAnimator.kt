/*
 * Flips between two views as a card turning around the Y axis. flip treats the visible view as the
 * one to hide. animateFlip turns that view edge-on, swaps visibility at that point and turns the
 * other view in from the opposite edge. The back view starts hidden, so the front shows first.
 */
package com.lorreto.ble.mesh.util2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

class FlipAnimator(private val frontView: View,private val backView: View) {
    companion object{
        private const val DURATION = 500L
    }

    init {
        backView.visibility = View.GONE
    }
    fun flip(){
        // Direction is decided from frontView's visibility at the moment flip is called.
        if (frontView.visibility == View.VISIBLE){
            animateFlip(frontView,backView)
        }else{
            animateFlip(backView,frontView)
        }
    }
    private fun animateFlip(fromView: View,toView: View){
        val flipOut = ObjectAnimator.ofFloat(fromView, "rotationY", 0f, 90f).apply {
            // Each half takes 250 ms, so a full flip lasts DURATION; accelerating out and
            // decelerating in makes the turn fastest at the swap.
            duration = DURATION / 2
            interpolator = AccelerateInterpolator()
        }
        flipOut.addListener(object : AnimatorListenerAdapter() {
            // At 90 degrees the view is edge-on, so swapping which view is visible here cannot be
            // seen.
            override fun onAnimationEnd(animation: Animator) {
                fromView.visibility = View.GONE
                toView.visibility = View.VISIBLE
                // Setting -90 first keeps toView edge-on in the frame where it becomes visible,
                // instead of showing it flat before the animation starts.
                toView.rotationY = -90f
                
                val flipIn = ObjectAnimator.ofFloat(toView, "rotationY", -90f, 0f).apply {
                    duration = DURATION / 2
                    interpolator = DecelerateInterpolator()
                }
                flipIn.start()
            }
        })
        flipOut.start()
    }
}
