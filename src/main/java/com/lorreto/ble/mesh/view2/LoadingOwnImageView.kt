/*
 * Shows a normal, select or loading icon, and a change of selection can pass through a timed
 * loading phase. onSelectByLoading stores the wanted state, disables the view and spins the
 * loading icon without end. About 50 ms after the spin starts, onLoadingInNewThread runs on the IO
 * dispatcher in the lifecycle scope found on attach. The phase ends when finishRunnable applies
 * the stored state through setSelected and reports onFinishLoading. That happens after the
 * timeout, or sooner when onSelectLoadingFinish or resetNormalIconAndLoadingFinish posts it.
 */
package com.lorreto.ble.mesh.view2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.logD
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadingOwnImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    val TAG = "LoadingOwnImageView"

    private var animator: ObjectAnimator? = null

    private var defaultSelect: Boolean = false
    private var bgColor: Int = 0
    private var normalIcon: Int = 0
    private var selectIcon: Int = 0
    private var loadingIcon: Int = 0
    private var isLoading: Boolean = false
    private var lifecycleOwner: LifecycleOwner? = null

    init {
        if (attrs != null) {
            // Attributes are read by index into the LoadingOwnImageView styleable, so these
            // indices must match its declared order.
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingOwnImageView)
            defaultSelect =
                typeArray.getBoolean(1, false)
            bgColor =
                typeArray.getColor(0, 0)
            normalIcon =
                typeArray.getResourceId(3, 0)
            selectIcon =
                typeArray.getResourceId(4, 0)
            loadingIcon =
                typeArray.getResourceId(2, 0)
            typeArray.recycle()
        }
        onChangeSelect(defaultSelect)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The owner is looked up on each attach and dropped on detach. While it is null,
        // loadingRunnable launches nothing and onLoadingInNewThread is not called.
        lifecycleOwner = findViewTreeLifecycleOwner()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleOwner = null
    }


    /**
     * 通过 发送加载 信息
     * @param isSelect 设置 当前 view 的选中状态
     * @param loadTimeOutMs 加载超时 ms 默认 10s
     */
    fun onSelectByLoading(isSelect: Boolean, loadTimeOutMs: Long = 10000L) {
        // A view that is already loading is disabled by startLoadingAnimation, so a second request
        // is ignored here.
        if (!this.isEnabled) return

        if (byLoadingAnim()) return

        defaultSelect = isSelect
        startLoadingAnimation()
        // Only one timeout is pending at a time. With the default 10000 ms, finishRunnable runs 10
        // s later unless an early finish replaces it.
        removeCallbacks(finishRunnable)
        postDelayed(finishRunnable, loadTimeOutMs)
    }

    private fun startLoadingAnimation() {
        isLoading = true
        this.isEnabled = false
        clearAnim()
        this.setImageResource(loadingIcon)
        animator =
            ObjectAnimator.ofFloat(this, "rotation", 0F, 90F, 180F, 360F)
        animator?.duration = 1000
        animator?.repeatCount = ObjectAnimator.INFINITE
        animator?.interpolator = LinearInterpolator()
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                removeCallbacks(loadingRunnable)
                postDelayed(loadingRunnable, 50)
            }
        })
        animator?.start()
    }

    /**
     * Swaps the pending timeout for a finish posted to the message queue, so finishRunnable still
     * runs only once.
     */
    private fun sendPostFinish() {
        removeCallbacks(finishRunnable)
        this.post(finishRunnable)
    }

    /**
     * 完成 由 [onSelectByLoading] 引起的加载
     */
    fun onSelectLoadingFinish() {
        if (!isLoading) return
        sendPostFinish()
    }

    /**
     * 重置 恢复 未选中状态
     * 调用了 [onSelectByLoading],进行时调用此函数，则为失败
     * 调用了 [onSelectByLoading],完成后调用此函数，为恢复
     */
    fun resetNormalIconAndLoadingFinish() {
        if (!isLoading) return
        // Forcing the stored state to false makes the finish show the normal icon instead of the
        // requested one.
        defaultSelect = false
        sendPostFinish()
    }

    /**
     * 通过 [onSelectByLoading] 或者 [resetNormalIconAndLoadingFinish] 加载，需要调用此函数，停止动画
     */
    private fun clearAnim() {
        animator?.cancel()
        animator = null
        rotation = 0F
        clearAnimation()
    }

    /**
     * 用于区分 view: [setSelected]  setOnClickListener{} 两种 状态的变化 （旋转动画中，点击无效）
     */
    fun byLoadingAnim(): Boolean = animator != null && isLoading

    private fun onChangeSelect(isSelect: Boolean) {
        if (animator != null) clearAnim()
        if (isLoading) isLoading = false
        if (!this.isEnabled) this.isEnabled = true

        if (isSelect)
            this.setImageResource(selectIcon)
        else
            this.setImageResource(normalIcon)
    }

    private val loadingRunnable: Runnable = Runnable {
        lifecycleOwner?.lifecycleScope?.launch(Dispatchers.IO) {
            mOnLoadingViewCallback?.onLoadingInNewThread()
            logD(
                TAG,
                "LoadingOwnImageView 通知了回去loadingInNewThread:${Thread.currentThread().name}"
            )
        }
    }

    private val finishRunnable: Runnable = Runnable {
        // Goes through the overridden setSelected, which ends the loading state and shows the icon
        // before onFinishLoading is called.
        this.isSelected = defaultSelect
        mOnLoadingViewCallback?.onFinishLoading()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        // Only a view that is both disabled and loading counts as ending a load. On an idle view,
        // setSelected just switches the icon.
        if (!this.isEnabled && isLoading) {
            this.isEnabled = true
            isLoading = false
            clearAnim()
            removeCallbacks(loadingRunnable)
            removeCallbacks(finishRunnable)
        }
        onChangeSelect(selected)
    }

    var mOnLoadingViewCallback: OnLoadingViewCallback? = null
    fun setOnLoadingViewCallback(mOnLoadingViewCallback: OnLoadingViewCallback) {
        this.mOnLoadingViewCallback = mOnLoadingViewCallback
    }

    interface OnLoadingViewCallback {
        fun onLoadingInNewThread()
        fun onFinishLoading()
    }
}
