/*
 * A ConstraintLayout whose width the user changes by touch, held between minWidth and maxWidth,
 * and which can animate itself in or out of its parent. Touch resizing is off until
 * setOnChildTouchChange puts a listener on the child tagged "touch_tag". Touching that child sets
 * isCanChange, and this layout's onTouchEvent then drags or toggles the width until the finger
 * lifts or the gesture is cancelled. All width changes made by touch or by the temporary-maximum
 * calls go through onDrawWidth. onDrawWidth writes layoutParams.width, requests layout and reports
 * a WidthLevel to the listener. mCurSlideWidth is the shared current width; it is taken from the
 * first layout and read by every path.
 */
package com.lorreto.ble.mesh.uipad.diagram.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.ChangeBounds
import androidx.transition.ChangeTransform
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.visible
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * @ClassName DragChangeSizeConstraintLayout
 * Describe 触摸改变宽度的控件
 */
class DragChangeSizeConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val TAG = "DragChangeSizeConstraintLayout"
    /**
     * Pixel distance a move must pass on either axis before it counts as a drag.
     */
    private val SWIPE_THRESHOLD = 2
    private var minWidth = 0f
    private var maxWidth = 100f
    /**
     * Width the drag and toggle logic works from. It can differ from the real width until
     * onDrawWidth applies it.
     */
    private var mCurSlideWidth: Float = 0f //当前滑动的宽度
    private var mOnSlideChangeListener: OnSlideChangeListener? = null
    /**
     * Set by the child's touch listener and cleared on ACTION_UP or ACTION_CANCEL. While it is
     * false, onTouchEvent ignores touches.
     */
    private var isCanChange: Boolean = false

    //上次手指点在view上的位置
    private var mLastTouchX = 0f
    private var mLastTouchY = 0f
    private var isTouchMoveSlide = false

    /**
     * Holds the width saved by switchTempChangeMax. The starting value of -1 means nothing has
     * been saved yet.
     */
    private var tempSaveLastSlideWidth = -1f //手动改变的时缓存的上次宽度

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.dragChangeSizeConstraint).let {
                maxWidth = it.getDimension(R.styleable.dragChangeSizeConstraint_dcs_maxWidth, 100f)
                minWidth = it.getDimension(R.styleable.dragChangeSizeConstraint_dcs_minWidth, 0f)
                it.recycle()
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Zero doubles as "not yet set", so this is reassigned on every layout while it stays 0.
        // Left and right are edges in parent coordinates, so the width is right minus left.
        if (mCurSlideWidth == 0f) {
            mCurSlideWidth = (right - left).toFloat()
            logD(TAG, "首次赋值给mCurSlideWidth：${mCurSlideWidth}")
        }
    }

    /**
     * 隐藏显示的动画
     * @param is2Show 是否要显示
     * @param rootViewCons 隐藏或者显示视图所在的父布局
     */
    fun onLayoutAnimShowOrHide(
        is2Show: Boolean,
        rootViewCons: ConstraintLayout, //隐藏或者显示视图所在的父布局
        onTransAnimStart: ((is2Show: Boolean) -> Unit)? = null,
        onTransAnimEnd: ((is2Show: Boolean) -> Unit)? = null,
    ) {
        //首先把自己显示出来
        if (is2Show) {
            visible()
            onTransAnimStart?.invoke(true)
        }
        //加入动画
        logD(TAG, "宽度是:${width}")
        // A view that has never been given width is shown by animating its bounds. A view that has
        // width is shown or hidden by sliding translationX.
        val isWidthZero = width == 0
        val transition = if (isWidthZero) ChangeBounds() else ChangeTransform()
        val changeBounds = transition.apply {
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()
            addTarget(this@DragChangeSizeConstraintLayout)
        }
        // On hide, the view is set to gone only when the transition ends, so the slide stays
        // visible while it runs.
        changeBounds.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) = Unit

            override fun onTransitionEnd(transition: Transition) {
                if (!is2Show) {
                    this@DragChangeSizeConstraintLayout.gone()
                }
                onTransAnimEnd?.invoke(is2Show)
            }

            override fun onTransitionCancel(transition: Transition) = Unit

            override fun onTransitionPause(transition: Transition) = Unit

            override fun onTransitionResume(transition: Transition) = Unit

        })
        //将过渡动画应用到ViewGroup中
        TransitionManager.beginDelayedTransition(rootViewCons, changeBounds)
        //宽度为0时改变约束宽度，否则平移
        if (isWidthZero && is2Show) {
            // The constraints of the parent are copied, this view's width is set to maxWidth, and
            // the result is applied back. Only the width of this view changes.
            constraintSet.apply {
                clone(rootViewCons)
                constrainWidth(this@DragChangeSizeConstraintLayout.id, maxWidth.toInt())
            }.applyTo(rootViewCons)
            logD(TAG, "isWidthZero的constraintSet执行")
        } else {
            logD(TAG, "！isWidthZero执行，is2Show:$is2Show")
            if (is2Show) {
                translationX = 0f
            } else {
                //向左边移动自己的宽度
                translationX = -mCurSlideWidth
            }
        }
    }

    fun setMaxAndMinWidth(minWidth: Float, maxWidth: Float) {
        this.minWidth = minWidth
        this.maxWidth = maxWidth
    }

    /**
     * 添加有这个tag的view的触摸事件，并且传出自己的触摸事件
     */
    fun setOnChildTouchChange() {
        //拿到子view，但是触发的父控件
        val touchChangeVg = findViewWithTag<ChangeChildScaleFrameLayout>("touch_tag")
        // The listener returns false, so it does not consume the event. It only arms resizing and
        // scales the tagged view.
        touchChangeVg?.setOnTouchListener { _, _ ->
            touchChangeVg.scaleTagView("scale_tag")
            setTouchDragStartChange(true)
            false
        }
    }

    private val constraintSet = ConstraintSet()

    /**
     * 触摸监听，在触摸的时候就触发监听，并且设置
     * 触摸拖动，更改宽度状态的变量，这样才有资格触摸拖动改变后面的最大最小值
     */
    private fun setTouchDragStartChange(isCanChange: Boolean) {
        Log.d(TAG, "开始触摸视图")
        this.isCanChange = isCanChange
    }

    private fun switchMaxOrMin() {
        //小于max且大于等于min，就变为max
        if (mCurSlideWidth.roundToInt() >= minWidth.roundToInt() && mCurSlideWidth.roundToInt() < maxWidth.roundToInt()) {
            mCurSlideWidth = maxWidth
            onDrawWidth()
        } else {
            //大于等于max或者小于min的，都再次变为min
            mCurSlideWidth = minWidth
            onDrawWidth()
        }
    }

    /**
     * 临时变为最大值（手动改变最大值）
     */
    fun switchTempChangeMax() {
        //已经是最大值了，不用变化了
        if (mCurSlideWidth.roundToInt() == maxWidth.roundToInt()) {
            logD(TAG, "已经是最大值了，不需要变为临时最大值")
            return
        }
        // The current width is saved so that switchTakeoutLastTempChange can restore it.
        tempSaveLastSlideWidth = mCurSlideWidth
        mCurSlideWidth = maxWidth
        logD(TAG, "开始变为最大值，tempSaveLastSlideWidth:${tempSaveLastSlideWidth},mCurSlideWidth:${mCurSlideWidth}")
        onDrawWidth()
    }

    /**
     * 手动变回上次模式
     */
    fun switchTakeoutLastTempChange() {
        // The saved value starts at -1, so a value below minWidth means no temporary maximum was
        // applied.
        if (tempSaveLastSlideWidth.roundToInt() < minWidth.roundToInt()) {
            logD(TAG, "如果小于最小值，证明没有临时变过")
            return
        }
        // The saved value is not cleared here. Calling this again restores the same width.
        mCurSlideWidth = tempSaveLastSlideWidth
        onDrawWidth()
        logD(
            TAG,
            "变回上次的值，tempSaveLastSlideWidth:${tempSaveLastSlideWidth},mCurSlideWidth:${mCurSlideWidth}"
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Events are consumed even while resizing is not armed.
        if (!isCanChange) {
            return true
        }
        Log.d(TAG, "重新绘制了一遍宽度")
        val touchX = event.x
        val touchY = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mLastTouchX = touchX
                mLastTouchY = touchY
                //按下的时候，表示不是真滑动
                isTouchMoveSlide = false
            }
            //视图开始滑动和重新绘制的
            MotionEvent.ACTION_MOVE -> {
                val dx = touchX - mLastTouchX
                val dy = touchY - mLastTouchY
                logD(TAG, "dx:${dx},dy:${dy}")
                //有滑动才绘制重回的值
                if (abs(dx) > SWIPE_THRESHOLD || abs(dy) > SWIPE_THRESHOLD) {
                    // The drag distance is added, then the result is clamped. With min 100 and max
                    // 300, a width of 280 plus a dx of 40 gives 320, which is limited to 300.
                    mCurSlideWidth = min(maxWidth, max(minWidth, mCurSlideWidth + dx))
                    //标记为滑动，松开时不再切换最大最小值
                    isTouchMoveSlide = true
                    onDrawWidth()
                    logD(TAG, "触发了滑动的绘制了的")
                    // X is re-based only once a move passes the threshold, so sub-threshold steps
                    // accumulate; Y is re-based on every move, so slow vertical drift is no slide.
                    mLastTouchX = touchX
                }
                mLastTouchY = touchY
            }
            //松开视图
            MotionEvent.ACTION_UP -> {
                // Resizing is disarmed at the end of each gesture, so the next gesture needs a
                // fresh touch on the tagged child.
                isCanChange = false
                val touchChangeVg = findViewWithTag<ChangeChildScaleFrameLayout>("touch_tag")
                //没有滑动，就直接在最大最小值之间切换
                if (!isTouchMoveSlide) {
                    touchChangeVg?.scaleTagView("scale_tag")
                    switchMaxOrMin()
                }
                //在这里重置滑动状态
                isTouchMoveSlide = false
                touchChangeVg?.resetTagViewScale2Normal("scale_tag")
                Log.d(TAG, "松开视图")
            }
            MotionEvent.ACTION_CANCEL -> {
                isCanChange = false
                isTouchMoveSlide = false
                findViewWithTag<ChangeChildScaleFrameLayout>("touch_tag")?.resetTagViewScale2Normal("scale_tag")
            }
        }
        return true
    }

    /**
     * View绘制宽度的地方，拿到的宽度一定是确定的
     */
    private fun onDrawWidth() {
        //最多是最大的值
        val max = min(mCurSlideWidth.roundToInt(), maxWidth.roundToInt())

        //宽度没有变化，不需要刷新
        if (max == layoutParams.width) {
            return
        }
        //需要刷新
        layoutParams.width = max
        requestLayout()
        // With min 100 and max 300, a width of 100 or less is MIN, 101 to 299 is MIDDLE, and 300
        // is MAX.
        val slideLevel = if (max <= minWidth.roundToInt()) {
            WidthLevel.MIN
        } else if (max > minWidth.roundToInt() && max < maxWidth.roundToInt()) {
            WidthLevel.MIDDLE
        } else {
            WidthLevel.MAX
        }
        // The listener hears only about changes that were actually applied, because unchanged
        // widths returned above.
        mOnSlideChangeListener?.onSizeChangeLevel(slideLevel)
    }

    fun setOnSlideChangeListener(onSlideChangeListener: OnSlideChangeListener) {
        mOnSlideChangeListener = onSlideChangeListener
    }

    /**
     * Width bands reported by onDrawWidth. Their exact bounds are the rounded minWidth and
     * maxWidth.
     */
    enum class WidthLevel {
        //当前的宽度层级
        //小
        MIN,

        //中
        MIDDLE,

        //大
        MAX
    }

    interface OnSlideChangeListener {
        fun onSizeChangeLevel(level: WidthLevel)
    }
}
