package com.lorreto.ble.mesh.view2

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible

/**
 * The no-data view is added in init, before any XML children are inflated, so it is always child
 * 0. Every later child is treated as content to hide.
 */
class FrameNoDataLayout(context: Context, attr: AttributeSet? = null) : FrameLayout(context, attr) {
    private val mNoDataView by lazy {
        LayoutInflater.from(context).inflate(R.layout.item_no_data_view, null)
    }
    private var param: LayoutParams? = null

    init {
        param = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        param!!.gravity = Gravity.CENTER_HORIZONTAL
        param?.topMargin = context.resources.getDimension(R.dimen.size90).toInt()
        // param is the same object handed to addView, so later edits to it move this child once
        // the layout is requested again.
        addView(mNoDataView, param)
    }

    fun getIconTextView(): View {
        return mNoDataView
    }

    /**
     * 设置mNoDataView 的 marginTop 值
     * @param marginValue
     */
    fun setViewMarTopHeight(marginValue: Float) {
        // This only mutates the shared LayoutParams. requestLayout is needed for the new margin to
        // apply.
        param?.topMargin = marginValue.toInt()
        requestLayout()
    }

    /**
     * 设置 mNoDataView 显示 和 对应的点击回调
     * @param onClickCallback
     */
    fun showNoDataViewAndClickCallback(onClickCallback: (view: View) -> Unit) {
        this.showNoDataView()
        getIconTextView().setOnClickListener {
            onClickCallback(it)
        }
    }

    /**
     * 设置 mNoDataView 显示 和 对应的点击回调
     * @param onClickCallback
     */
    fun showNoDataViewAndClickCallback(res: Int, onClickCallback: (view: View) -> Unit) {
        // The image is replaced even when the view is already visible. Each call also replaces the
        // earlier click listener.
        this.showNoDataImageView(res)
        this.showNoDataView()
        getIconTextView().setOnClickListener {
            onClickCallback(it)
        }
    }

    /**
     * get 是否隐藏 mNoDataView
     * @return
     */
    fun isHideNoDataView(): Boolean = mNoDataView.visibility != View.VISIBLE

    /**
     * 显示 mNoDataView
     */
    fun showNoDataView() {
        // Only the hidden-to-shown transition touches the other children, so repeated calls do
        // nothing.
        if (isHideNoDataView()) {
            allOtherView(false)
            mNoDataView.visible()
        }
    }

    /**
     * 设置 mNoDataView 加载 中间展示的 tip
     * @param newTip nullable
     */
    fun setNewCenterTipText(newTip: String?) {
        // A null tip is shown as empty text.
        mNoDataView.findViewById<TextView>(R.id.tv_empty).text = newTip.orEmpty()
    }

    /**
     * 显示 mNoDataView + 隐藏 iv_image
     */
    fun showNoDataViewHideImageView() {
        if (isHideNoDataView()) {
            allOtherView(false)
            mNoDataView.visible()
            // Nothing in this class makes iv_image visible again after this.
            mNoDataView.findViewById<View>(R.id.iv_image).gone()
        }
    }

    /**
     * 设置 ImageView 的图片
     */
    fun showNoDataImageView(res: Int) {
        // The src is cleared so that only the background drawable res shows.
        mNoDataView.findViewById<ImageView>(R.id.iv_image).setImageResource(0)
        mNoDataView.findViewById<ImageView>(R.id.iv_image).setBackgroundResource(res)
    }

    /**
     * 隐藏 mNoDataView
     */
    fun hideNoDataView() {
        if (!isHideNoDataView()) {
            allOtherView(true)
            mNoDataView.gone()
        }
    }

    /**
     * @param isShow false, 隐藏
     */
    private fun allOtherView(isShow: Boolean) {
        // Index 0 is the no-data view, so the loop starts at 1 and gives every other child the
        // opposite visibility.
        for (i in 1 until childCount) {
            val childAt = getChildAt(i)
            if (isShow) {
                childAt.visible()
            } else {
                childAt.gone()
            }
        }
    }

    /**
     * 设置 no_data 字体 显示 size
     * @param spSize
     */
    fun setNoDataTextSize(spSize: Float) {
        mNoDataView.findViewById<TextView>(R.id.tv_empty).textSize = spSize
    }

    /**
     * 设置 no_data 字体 显示 颜色
     * @param color
     */
    fun setNoDataTextColor(color: Int) {
        mNoDataView.findViewById<TextView>(R.id.tv_empty).setTextColor(color)
    }
}
