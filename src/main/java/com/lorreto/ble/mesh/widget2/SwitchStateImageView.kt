/*
 * Shows an on or off switch drawable and turns taps into two listener events through a
 * GestureDetector. A lone tap is reported as onSingleClickEvent only once the detector confirms
 * that no second tap followed. A double tap is reported at once as onContinuousClickEvent. Touch
 * events reach the detector first and fall through to the default view handling only when the
 * detector does not consume them.
 */
package com.lorreto.ble.mesh.widget2

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.logD

@Deprecated("不好用")
class SwitchStateImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val TAG = "SwitchIconImageView"
    private val gestureDetector : GestureDetector = GestureDetector(context, object :
        GestureDetector.SimpleOnGestureListener() {
        // Returning true here makes the detector keep receiving the rest of the gesture, so the
        // tap callbacks below can fire.
        override fun onDown(e: MotionEvent): Boolean {
            logD(TAG, "onDown", false)
            return true
        }

        override fun onShowPress(e: MotionEvent) {
            super.onShowPress(e)
            logD(TAG, "onShowPress", false)
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            logD(TAG, "onSingleTapUp", false)
            return true
        }

        // Fires only after the double-tap timeout passes without a second tap, so a double tap
        // never also produces a single click.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            mActionListener?.onSingleClickEvent()
            logD(TAG, "onSingleTapConfirmed", false)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            mActionListener?.onContinuousClickEvent()
            logD(TAG, "onDoubleTap的action:" + e.action, false)
            return super.onDoubleTap(e)
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Because onDown returns true, the detector consumes every ACTION_DOWN, so
        // super.onTouchEvent runs only for events the detector leaves unhandled.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    /**
     * true selects the on drawable and false the off drawable; the view keeps no switch state of
     * its own, so callers pass the state on every change.
     */
    fun updateSwitchState(isSwitch: Boolean){
        if (isSwitch){
            setImageDrawable(ContextCompat.getDrawable(
                context, R.drawable.ic_fixture_switch_on
            ))
        }else{
            setImageDrawable(ContextCompat.getDrawable(
                context, R.drawable.ic_fixture_switch_off
            ))
        }
    }

    /**
     * Read only at tap time, so it may be set or replaced after the view is built; while it is
     * null, taps are still consumed but no one is notified.
     */
    private var mActionListener: ActionListener? = null
    fun setActionListener(mActionListener: ActionListener) {
        this.mActionListener = mActionListener
    }

    interface ActionListener {


        /**
         * 单次反馈
         */
        fun onSingleClickEvent()

        /**
         * 连续点击反馈
         */
        fun onContinuousClickEvent()


    }
}
