/*
 * A ConstraintLayout whose width the user changes by dragging horizontally between minWidth and
 * maxWidth, or flips between the two limits with a tap, and which can slide itself in or out with
 * a transition. setOnChildTouchChange puts a touch listener on the child tagged "touch_tag". That
 * listener scales the "scale_tag" view and sets isCanChange, and onTouchEvent needs isCanChange
 * before it handles anything. Drag moves, taps and the temporary-max calls all change
 * mCurSlideWidth and then call onDrawWidth. onDrawWidth writes layoutParams.width and reports a
 * WidthLevel to the listener. isCanChange is cleared on every up or cancel, so each gesture must
 * be re-armed by the child listener.
 */
package com.lorreto.ble.mesh.view2

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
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
import kotlin.math.roundToInt

/**
 * 可以点击触摸按压放大、拖动可以改变宽度
 */
class DragChangeSizeConstraintLayout : ConstraintLayout {

    private val TAG: String = "DragChangeSizeConstraintLayout"
    //当前的控件控制拉长缩短的标志
    private var isCanChange = false
    /**
     * Both limits are in pixels; the constructor can overwrite them from XML and setMaxAndMinWidth
     * can overwrite them at runtime.
     */
    private var maxWidth = 100f
    private var minWidth = 0f
    private var mLastTouchY = 0f
    private var mLastTouchX = 0f
    private var mCurSlideWidth = 0f          //当前滑动的宽度距离

    private var tempSaveLastSlideWidth = -1f  //用于临时保存滑动的长度值
    private var isTouchMoveSlide = false     //用于判断是单击还是在滑动
    /**
     * Pixels in event coordinates; a move must exceed this on either axis before it counts as a
     * slide.
     */
    private val SWIPE_THRESHOLD = 2

    private var mOnSlideChangeListener: OnSlideChangeListener? = null //用于抛出宽度状态的改变


    /**
     * Styleable index 0 is read as maxWidth and index 1 as minWidth; getDimension returns pixels,
     * with defaults of 100 and 0. Without an AttributeSet the field defaults stay.
     */
    @JvmOverloads constructor(context: Context,attributeSet: AttributeSet? = null,defInt:Int = 0) : super(context,attributeSet,defInt){
        attributeSet?.let {
          context.obtainStyledAttributes(it,R.styleable.dragChangeSizeConstraint).apply {
              maxWidth = getDimension(0,100f)
              minWidth = getDimension(1,0f)
              recycle()
          }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // A zero mCurSlideWidth counts as "not yet set", so it is seeded from the first layout.
        // Left and right are edges in parent coordinates, so the width is right minus left.
        if(mCurSlideWidth == 0f){
            mCurSlideWidth = (right - left).toFloat()
            TAG.logD("首次赋值给mCurSlideWidth："+mCurSlideWidth)
        }
    }


    /**
     * 动画水平左右方向展示或隐藏
     * @param is2Show : 动画完成后是展示还是隐藏掉自己
     * @param rootViewCons: 真正的根布局：for TransitionManager.beginDelayedTransition
     * @param onTransAnimStart: 动画开始时的回调
     * @param onTransAnimEnd: 动画完成后的回调
     */
    fun onLayoutAnimShowOrHide(is2Show: Boolean, rootViewCons:
    ConstraintLayout, onTransAnimStart: ((Boolean)->Unit)? = null, onTransAnimEnd: ((Boolean)->Unit)? = null){
        // Showing makes the view visible before the transition starts, so it can be measured and
        // animated in; hiding waits for onTransitionEnd to call gone.
        if(is2Show) {
            this.visible()
            onTransAnimStart?.invoke(true)
        }
        TAG.logD("宽度是:${this.width}")
        // A zero width means the view has no laid-out size yet, so only a constraint change
        // (animated by ChangeBounds) can reveal it. Otherwise ChangeTransform animates a
        // translationX shift.
        val isWidthZero = this.width == 0
        //宽度为0时使用constraintSet、宽度不为0的时候使用translationX（在约束布局左边）
        //这里声明类型是为了addTarget方法参数兼容
        val changBoundTrans : Transition = if(isWidthZero) ChangeBounds() else ChangeTransform()
        changBoundTrans.addTarget(this)
        changBoundTrans.addListener(object : Transition.TransitionListener{
            override fun onTransitionStart(transition: Transition) {

            }

            override fun onTransitionEnd(transition: Transition) {
                if(!is2Show) {
                    this@DragChangeSizeConstraintLayout.gone()
                }
                onTransAnimEnd?.invoke(is2Show)
            }

            override fun onTransitionCancel(transition: Transition) {

            }

            override fun onTransitionPause(transition: Transition) {

            }

            override fun onTransitionResume(transition: Transition) {

            }

        })
        // beginDelayedTransition must run before the constraint or translation change below, so
        // the transition captures the old state and animates to the new one.
        TransitionManager.beginDelayedTransition(rootViewCons,changBoundTrans)
        // Hiding with zero width falls to the else branch and only sets translationX.
        if(isWidthZero && is2Show){
            // Cloning the root's current constraints means applyTo changes only this view's width
            // (to maxWidth pixels) and leaves the other children's constraints in place.
            constraintSet.clone(rootViewCons)
            constraintSet.constrainWidth(this.id,maxWidth.toInt())
            constraintSet.applyTo(rootViewCons)
            TAG.logD("isWidthZero的constraintSet执行")
        } else {
            TAG.logD("！isWidthZero执行，is2Show:"+is2Show)
            if(is2Show) {
                this.translationX = 0f
            } else {
                // Shifts the view left by its full current width, e.g. a width of 300 gives
                // translationX -300, which slides it off its left edge.
                this.translationX = -mCurSlideWidth
            }
        }
    }

    /**
     * 设置最大值和最小值的宽度范围
     */
    fun setMaxAndMinWidth(minWidth: Float,maxWidth: Float){
        this.minWidth = minWidth
        this.maxWidth = maxWidth
    }

    /**
     * 设置子view的触摸点击和放大按压
     */
    fun setOnChildTouchChange(){
        // findViewWithTag also matches this view itself; if no view carries the tag, no listener
        // is set and onTouchEvent never arms.
        this.findViewWithTag<ChangeChildScaleFrameLayout>("touch_tag")?.apply {
             this.setOnTouchListener(object : OnTouchListener{
                 override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                     //对根布局进行响应事件，修改自身宽度
                     this@apply.scaleTagView("scale_tag")
                     //使自身根布局能够进行触摸变换宽度
                     setTouchDragStartChange(true)
                     // Returning false leaves the event unconsumed by the listener, so the child's
                     // own touch handling still runs.
                     return false
                 }
             })
        }
    }

    /**
     * 设置开始可以进行变换，要在touch事件里面设置成true：增加触摸屏判定是有效触控
     */
    private fun setTouchDragStartChange(isCanChange : Boolean){
        Log.d(TAG, "开始触摸视图")
        this.isCanChange = isCanChange
    }

    /**
     * 开始判定是变小还是变大
     */
    private fun switchMaxOrMin(){
        // `until` leaves out maxWidth, so any width from min up to just below max goes to max, and
        // max itself (or anything outside the range) goes to min. With min 0 and max 300: 0→300,
        // 150→300, 300→0.
        if(mCurSlideWidth.roundToInt() in minWidth.roundToInt() until maxWidth.roundToInt()){
            mCurSlideWidth = maxWidth
            onDrawWidth()
        } else {
            mCurSlideWidth = minWidth
            onDrawWidth()
        }
    }

    /**
     * 临时变为最大值
     */
    fun switchTempChangeMax(){
        if(mCurSlideWidth.roundToInt() == maxWidth.roundToInt()) {
            TAG.logD("已经是最大值了，不需要变为临时最大值")
            return
        }

        // The width is saved before it is overwritten, so switchTakeoutLastTempChange can restore
        // it.
        tempSaveLastSlideWidth = mCurSlideWidth
        mCurSlideWidth = maxWidth
        TAG.logD("开始变为最大值，tempSaveLastSlideWidth:"+tempSaveLastSlideWidth+",mCurSlideWidth:"+mCurSlideWidth)
        onDrawWidth()
    }


    /**
     * 取出临时变化的改变
     */
    fun switchTakeoutLastTempChange(){
        // A saved value below minWidth means nothing was saved; tempSaveLastSlideWidth starts at
        // -1.
        if(tempSaveLastSlideWidth.roundToInt()< minWidth.roundToInt()){
            TAG.logD("如果小于最小值，证明没有临时变过")
            return
        }
        mCurSlideWidth = tempSaveLastSlideWidth
        onDrawWidth()
        TAG.logD("变回上次的值，tempSaveLastSlideWidth:"+tempSaveLastSlideWidth+",mCurSlideWidth:"+mCurSlideWidth)
    }


    /**
     * 触摸事件
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true even when not armed consumes the whole touch stream.
        if (!isCanChange)  return true
        Log.d(TAG, "重新绘制了一遍宽度")

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                //记录按下的位置
                mLastTouchX = event.x
                mLastTouchY = event.y

                //增加判定为是否是有效触控
                isTouchMoveSlide = false
            }
            MotionEvent.ACTION_MOVE -> {
                //当前x和y位置、判定值是否有效
                val dx = event.x - mLastTouchX
                val dy = event.y - mLastTouchY
                TAG.logD("dx:"+dx+",dy:" +dy)

                if (abs(dx) > SWIPE_THRESHOLD || abs(dy) > SWIPE_THRESHOLD) {
                    //最小值和最大值都在这里限制
                    mCurSlideWidth = max(minWidth, mCurSlideWidth + dx).coerceAtMost(maxWidth)

                    //实时滑动过程中更新宽度
                    isTouchMoveSlide = true
                    onDrawWidth()
                    TAG.logD("触发了滑动的绘制了的")
                    // X is re-based only once a move passes the threshold, so sub-threshold steps
                    // accumulate; Y is re-based on every move, so slow vertical drift is no slide.
                    mLastTouchX = event.x
                } else {
                    //未超过阈值，本次不算滑动，保留之前的滑动状态
                }
                mLastTouchY = event.y
            }
            MotionEvent.ACTION_UP -> {
                // Disarms, so the next gesture needs the child listener to set isCanChange again.
                isCanChange = false
                val tagView  = this.findViewWithTag<ChangeChildScaleFrameLayout>("touch_tag")
                //如果不是move事件，是单点击事件自动变为最大或最小值
                if(!isTouchMoveSlide) {
                    // A tap briefly scales the tagged view; resetTagViewScale2Normal below undoes
                    // this for taps and drags alike.
                    tagView?.scaleTagView("scale_tag")
                    switchMaxOrMin()
                }
                isTouchMoveSlide = false
                //恢复子TagView的缩放到原始状态
                tagView?.resetTagViewScale2Normal("scale_tag")
                Log.d(TAG, "松开视图")
            }
            MotionEvent.ACTION_CANCEL -> {
                isCanChange = false
                isTouchMoveSlide = false
                //恢复子TagView的缩放到原始状态
                this.findViewWithTag<ChangeChildScaleFrameLayout>("touch_tag")?.resetTagViewScale2Normal("scale_tag")
            }
        }

        return true
    }

    /**
     * 实时重绘宽度
     */
    private fun onDrawWidth(){
        // Comparing against layoutParams.width means repeated moves pinned at a limit cause no
        // extra layout passes or listener calls. The view must already have layoutParams. Level
        // example with min 50 and max 300: 50→MIN, 120→MIDDLE, 300→MAX.
        val currWidth = mCurSlideWidth.roundToInt().coerceAtMost(maxWidth.roundToInt())
        //有可能多次滑动到最大值或最小值而多次绘制，这里进行判定，只有宽度发生改变，才重新绘制
        if(currWidth != this.layoutParams.width) {
            this.layoutParams.width = currWidth
            this.requestLayout()
            val level = when {
                currWidth <= minWidth.roundToInt() -> WidthLevel.MIN
                currWidth < maxWidth.roundToInt() -> WidthLevel.MIDDLE
                else -> WidthLevel.MAX
            }
            mOnSlideChangeListener?.onSizeChangeLevel(level)
        }
    }

    enum class WidthLevel{MIN,MIDDLE,MAX}

    interface OnSlideChangeListener{
        fun onSizeChangeLevel(level: WidthLevel)
    }

    fun setOnSlideChangeListener(mOnSlideChangeListener: OnSlideChangeListener){
        this.mOnSlideChangeListener = mOnSlideChangeListener
    }

    /**
     * One ConstraintSet is reused across every show animation; each use re-clones the root first,
     * so no state carries over.
     */
    private val constraintSet :ConstraintSet = ConstraintSet()
}
