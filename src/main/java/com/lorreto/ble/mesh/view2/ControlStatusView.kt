/*
 * Shows one of four centered states inside a FrameLayout: a delete icon (wait), a rotating loading
 * icon, green success text, or red failure text. Every show method stops the loading animation,
 * removes all children and adds only its own child, so exactly one indicator is visible after each
 * call. Only the wait state leaves the view enabled. Construction builds all four children and
 * starts in the wait state.
 */
package com.lorreto.ble.mesh.view2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lorreto.ble.mesh.R

// 控制状态显示控件
class ControlStatusView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private var deleteView: ImageView? = null
    private var loadingView: ImageView? = null
    private var successView: TextView? = null
    private var failView: TextView? = null
    /**
     * The rotation is started only by showLoadingStatus and stopped at the start of every show
     * method, so it never keeps running after the loading icon has been removed.
     */
    private val circleAnim: Animation = AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate)
    /**
     * One params object is shared by every addView call. This works because removeAllViews runs
     * first and at most one child is attached at a time.
     */
    private val param = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
        gravity = Gravity.CENTER
    }

    init {
        initDeleteView()
        initLoadingView()
        initSuccessView()
        initFailView()
        showWaitStatus()
    }

    private fun initDeleteView() {
        deleteView = ImageView(context).apply {
            setBackgroundResource(R.drawable.iv_delete_icon_white)
        }
    }

    private fun initLoadingView() {
        loadingView = ImageView(context).apply {
            setBackgroundResource(R.drawable.ic_nfc_search_circle)
        }
    }

    private fun initSuccessView() {
        val textSize = resources.getDimension(R.dimen.textSize14)
        successView = TextView(context).apply {
            text = context.getString(R.string.nfc_add_word4)
        }
        successView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        successView?.setTextColor(Color.GREEN)
    }

    private fun initFailView() {
        val textSize = resources.getDimension(R.dimen.textSize14)
        failView = TextView(context).apply {
            text = context.getString(R.string.nfc_add_word5)
        }
        failView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        failView?.setTextColor(Color.RED)
    }

    /**
     * The enabled flag is toggled by the show methods: this wait state turns it on, and the
     * loading, success and fail states turn it off.
     */
    fun showWaitStatus() {
        clearLoadingAnim()
        removeAllViews()
        // The init block has already created every child. These checks only rebuild a view if its
        // field has been set to null.
        if (deleteView == null) {
            initDeleteView()
        }
        addView(deleteView, param)
        this.isEnabled = true
    }

    fun showLoadingStatus() {
        clearLoadingAnim()
        removeAllViews()
        if (loadingView == null) {
            initLoadingView()
        }
        loadingView?.startAnimation(circleAnim)
        addView(loadingView, param)
        this.isEnabled = false
    }

    fun showSuccessStatus() {
        clearLoadingAnim()
        removeAllViews()
        if (successView == null) {
            initSuccessView()
        }
        addView(successView, param)
        this.isEnabled = false
    }

    fun showFailStatus() {
        clearLoadingAnim()
        removeAllViews()
        if (failView == null) {
            initFailView()
        }
        addView(failView, param)
        this.isEnabled = false
    }

    private fun clearLoadingAnim() {
        loadingView?.clearAnimation()
    }
}
