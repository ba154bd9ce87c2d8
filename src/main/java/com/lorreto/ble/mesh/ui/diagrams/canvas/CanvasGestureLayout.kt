/*
 * Pans and zooms the first child of a FrameLayout. Every touch event passes through
 * dispatchTouchEvent to a GestureDetector, whose scrolls go to processScroll, and to a
 * ScaleGestureDetector, whose pinches go to processZoom; the event is then dispatched to the
 * children as usual. Zoom is applied as the child's scale, pivot and translation, while panning
 * uses this layout's own scrollX and scrollY, clamped to a range built from the child's size times
 * the zoom. onDraw notices size changes and sets mNeedReScale so that the next onLayout applies
 * the current zoom again. Listeners receive every new scroll offset and zoom.
 */
package com.lorreto.ble.mesh.ui.diagrams.canvas

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.math.MathUtils

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils

/**
 * 画布手势布局，支持拖动与缩放
 */
class CanvasGestureLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    //画布最大及最小缩放值
    companion object {
        /**
         * Default zoom bounds; the cgl_maxZoom and cgl_minZoom XML attributes can replace them,
         * and setMinZoom clamps into this range.
         */
        private const val DEFAULT_MAX_ZOOM = 2f
        private const val DEFAULT_MIN_ZOOM = 0.25f
    }

    /**
     * While true, single-finger scrolls are left to the child and only multi-finger scrolls pan
     * the canvas.
     */
    private var isChildTouchEvent: Boolean = false
    private var mOnViewDragListener: OnViewDragListener? = null
    private var mOnViewScaleListener: OnViewScaleListener? = null
    /**
     * Set by onDraw when a size changes and cleared by onLayout once the zoom has been applied
     * again.
     */
    private var mNeedReScale: Boolean = false
    private var mLastCenterX: Int = 0
    private var mLastCenterY: Int = 0
    /**
     * Child and own sizes seen at the previous draw, compared in onDraw to detect a resize.
     */
    private var mLastChildWidth: Int = 0
    private var mLastChildHeight: Int = 0
    private var mLastWidth: Int = 0
    private var mLastHeight: Int = 0
    private var scrolling: Boolean = false
    private var isEnabledDrag:Boolean = true
    private var isEnabledScale:Boolean = true


    private var mMinimumVelocity: Int = 0
    private var mMaximumVelocity: Int = 0

    private var mCurrentZoom: Float = 1f
    private var mMaxZoom: Float = DEFAULT_MAX_ZOOM
    private var mMinZoom: Float = DEFAULT_MIN_ZOOM


    private var mSimpleOnGestureListener: GestureDetector.SimpleOnGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            //双击.
            return false
        }

        // distanceX and distanceY are the previous position minus the current one, so adding them
        // to the scroll offset moves the content along with the finger.
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            return if (isEnabled) {
                if (e2.pointerCount >= 2 || !isChildTouchEvent) {
                    scrolling = true
                    processScroll(distanceX, distanceY, scrollRangeX, scrollRangeY)
                    return true
                } else {
                    return false
                }
            } else {
                false
            }
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            return false
        }


    }

    private var mSimpleOnScaleGestureListener: ScaleGestureDetector.OnScaleGestureListener = object : ScaleGestureDetector.OnScaleGestureListener {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            logD("diagrams", "scaleFactor:${detector.scaleFactor},focusX=${detector.focusX},focusY=${detector.focusY},w=$width,h=$height")
            if (!isEnabled) {
                return false
            }

            // The zoom grows multiplicatively and is clamped: at zoom 1.5 a factor of 1.5 gives
            // 2.25, which the default maximum cuts to 2.
            processZoom(MathUtils.clamp(mCurrentZoom * detector.scaleFactor, mMinZoom, mMaxZoom),
                    detector.focusX.toInt(),
                    detector.focusY.toInt())

            return true
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            //缩放期间禁用子 View
            firstChild().isEnabled = false
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            postDelayed({
                firstChild().isEnabled = true
            },50)
        }
    }
    private var mScaleDetector: ScaleGestureDetector = ScaleGestureDetector(context, mSimpleOnScaleGestureListener)
    private var mGestureDetector: GestureDetector = GestureDetector(context, mSimpleOnGestureListener)


    init {
        mScaleDetector.isQuickScaleEnabled = false //禁用 QuickScale

        val configuration: ViewConfiguration = ViewConfiguration.get(context)
        mMinimumVelocity = configuration.scaledMinimumFlingVelocity
        mMaximumVelocity = configuration.scaledMaximumFlingVelocity

        if (attrs != null) {
            val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CanvasGestureLayout)
            mMaxZoom = a.getFloat(R.styleable.CanvasGestureLayout_cgl_maxZoom, DEFAULT_MAX_ZOOM)
            mMinZoom = a.getFloat(R.styleable.CanvasGestureLayout_cgl_minZoom, DEFAULT_MIN_ZOOM)
            a.recycle()
        }

        setWillNotDraw(false)
    }

    override fun measureChildWithMargins(child: View, parentWidthMeasureSpec: Int, widthUsed: Int, parentHeightMeasureSpec: Int, heightUsed: Int) {
        val lp: MarginLayoutParams = child.layoutParams as MarginLayoutParams
        val verticalUsed: Int = paddingTop + paddingBottom + lp.topMargin + lp.bottomMargin + heightUsed
        // With wrap_content the child is measured UNSPECIFIED, so it can grow taller than this
        // layout and the extra height becomes vertical scroll range; the width follows the normal
        // margin rules.
        val newParentHeightMeasureSpec: Int = if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) { //wrap_content 时不限制子 View 的高度.
            MeasureSpec.makeMeasureSpec((MeasureSpec.getSize(parentHeightMeasureSpec) - verticalUsed).coerceAtLeast(0), MeasureSpec.UNSPECIFIED)
        } else {
            getChildMeasureSpec(parentHeightMeasureSpec, verticalUsed, lp.height)
        }
        child.measure(getChildMeasureSpec(parentWidthMeasureSpec, paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin + widthUsed, lp.width), newParentHeightMeasureSpec)
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Uses the child's centre as the focus, so re-applying the same zoom leaves extraZoom at 0
        // and only re-clamps the scroll to the new range.
        if (mNeedReScale) {
            val childAt: View = firstChild()
            mLastCenterX = childAt.width / 2
            mLastCenterY = childAt.height / 2
            processZoom(mCurrentZoom, mLastCenterX, mLastCenterY)
            mNeedReScale = false
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val childW: Int = firstChild().width
        val childH: Int = firstChild().height
        // A change in child or own size since the last frame requests another layout, where the
        // zoom is applied again.
        if (mLastChildWidth != childW || mLastChildHeight != childH || mLastWidth != this.width || mLastHeight != this.height) {
            mNeedReScale = true
        }
        mLastChildWidth = childW
        mLastChildHeight = childH
        mLastWidth = this.width
        mLastHeight = this.height
        if (mNeedReScale) {
            requestLayout()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP) {
            scrolling = false
        }
        // Both detectors see the event before the children do; the return value still comes from
        // super, so children keep receiving touches.
        if (isEnabled) {
            // With drag turned off, scrolling still reaches the gesture detector when exactly two
            // pointers are down.
            if(isEnabledDrag || ev.pointerCount ==2){
                mGestureDetector.onTouchEvent(ev)
            }
            if(isEnabledScale){
                mScaleDetector.onTouchEvent(ev)
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    /**
     * Keeps the content point under the focus fixed. Going from zoom 1 to 2 with scrollX 100 and
     * centerX 50 gives extraZoom 1 and extraX 150; the point at unscaled x 150 now lies at 300,
     * and scrolling to 250 keeps it 50 px from the left edge, within the clamp.
     */
    private fun processZoom(zoom: Float, centerX: Int, centerY: Int) {
        mLastCenterX = centerX
        mLastCenterY = centerY
        val lastZoom: Float = mCurrentZoom
        mCurrentZoom = MathUtils.clamp(zoom, mMinZoom, mMaxZoom)
        val extraZoom: Float = mCurrentZoom / lastZoom - 1
        val extraX: Float = (scrollX + centerX) * extraZoom
        val extraY: Float = (scrollY + centerY) * extraZoom
        val childAt: View = firstChild()
        // The ranges are computed with the new zoom. A negative range means the scaled content is
        // smaller than the view, e.g. width 1000 at zoom 0.5 is 500 inside 800 px, giving -300, so
        // the child is scaled around its centre.
        if (scrollRangeX < 0) { //内容小于可视区域时居中.
            childAt.pivotX = childAt.width / 2f
            childAt.translationX = 0f
        } else {
            // Otherwise it scales from its top-left corner, and the translation of -left moves
            // that corner to this layout's origin, so scroll offsets from 0 up to the range cover
            // the whole content.
            childAt.pivotX = 0f
            childAt.translationX = -childAt.left.toFloat()
        }
        if (scrollRangeY < 0) {
            childAt.pivotY = childAt.height / 2f
            childAt.translationY = 0f
        } else {
            childAt.pivotY = 0f
            childAt.translationY = -childAt.top.toFloat()
        }
        childAt.scaleX = mCurrentZoom
        childAt.scaleY = mCurrentZoom
        mOnViewScaleListener?.onScale(mCurrentZoom)
        processScroll(extraX, extraY, scrollRangeX, scrollRangeY) //缩放后按焦点修正滚动位置.
    }

    /**
     * Adds the delta to the current scroll, clamps each axis to [0, range] and tells the drag
     * listener the final offset.
     */
    private fun processScroll(x: Float, y: Float, sWidth: Int, sHeight: Int) {
        val mCurrentX: Float = scrollX + x
        val mCurrentY: Float = scrollY + y
        val finalX: Float = MathUtils.clamp(mCurrentX, 0f, sWidth.toFloat())
        val finalY: Float = MathUtils.clamp(mCurrentY, 0f, sHeight.toFloat())
        scrollTo(finalX.toInt(), finalY.toInt())
        mOnViewDragListener?.onDrag(finalX, finalY)
    }


    private fun notifyInvalidate() {
        postInvalidateOnAnimation()
    }

    /**
     * Scaled content size minus the padded viewport; it is negative when the content fits.
     */
    private val scrollRangeY: Int
        get() {
            return contentHeight - (height - paddingBottom - paddingTop)
        }
    private val scrollRangeX: Int
        get() {
            return contentWidth - (width - paddingRight - paddingLeft)
        }

    /**
     * Every method here reads child 0 and assumes it exists.
     */
    private fun firstChild(): View = getChildAt(0)

    /**
     * 根据 child height & zoom ，计算内容高度
     */
    private val contentHeight: Int
        get() {
            return (firstChild().height * mCurrentZoom).toInt()
        }

    /**
     * 获取当前内容宽度
     */
    private val contentWidth: Int
        get() {
            return (firstChild().width * mCurrentZoom).toInt()
        }

    /**
     * 设置画布的最小缩放
     */
    fun setMinZoom(zoom: Float) {
        DiagramUtils.log("设置画布最小缩放=$zoom")
        // Keeps the minimum inside the default bounds, so 0.1 becomes 0.25 and 3 becomes 2; the
        // maximum and the current zoom stay unchanged.
        mMinZoom = MathUtils.clamp(zoom, DEFAULT_MIN_ZOOM, DEFAULT_MAX_ZOOM)
    }

    fun setChildTouchEvent(isTouch:Boolean){
        isChildTouchEvent = isTouch;
    }

    fun setOnViewDragListener(onViewDragListener: OnViewDragListener) {
        mOnViewDragListener = onViewDragListener
    }

    fun setOnViewScaleListener(onViewScaleListener: OnViewScaleListener) {
        mOnViewScaleListener = onViewScaleListener
    }

    /**
     * Switches drag and scale separately; the detectors ignore both unless the view's isEnabled is
     * also true.
     */
    fun setEnabled(enableDrag: Boolean, enableScale: Boolean) {
        isEnabledDrag = enableDrag
        isEnabledScale = enableScale
    }

    interface OnViewDragListener {
        fun onDrag(offsetX: Float, offsetY: Float)
    }

    interface OnViewScaleListener {
        fun onScale(scale: Float)
    }

    /**
     * Moves relative to the current scroll, clamped to the present ranges in the same way as
     * processScroll, and reports the result to the drag listener.
     */
    fun setScrollTo(dx: Float, dy: Float){
        val mCurrentX: Float = scrollX +dx
        val mCurrentY: Float = scrollY +dy
        val finalX: Float = MathUtils.clamp(mCurrentX, 0f, scrollRangeX.toFloat())
        val finalY: Float = MathUtils.clamp(mCurrentY, 0f, scrollRangeY.toFloat())
        scrollTo(finalX.toInt(), finalY.toInt())
        mOnViewDragListener?.onDrag(finalX, finalY)
    }

    /**
     * Applies a zoom and an absolute scroll offset 50 ms after the call. The zoom is stored as
     * passed, and offsetX and offsetY are given to scrollTo directly, with no focus correction or
     * range clamp. Both listeners are notified and a redraw is posted.
     */
    fun doZoom(zoom: Float, centerX: Int, centerY: Int,offsetX:Int,offsetY:Int) {
        this.postDelayed({
            mLastCenterX = centerX
            mLastCenterY = centerY
            mCurrentZoom = zoom
            val childAt: View = firstChild()
            if (scrollRangeX < 0) { //内容小于可视区域时居中.
                childAt.pivotX = childAt.width / 2f
                childAt.translationX = 0f
            } else {
                childAt.pivotX = 0f
                childAt.translationX = -childAt.left.toFloat()
            }
            if (scrollRangeY < 0) {
                childAt.pivotY = childAt.height / 2f
                childAt.translationY = 0f
            } else {
                childAt.pivotY = 0f
                childAt.translationY = -childAt.top.toFloat()
            }
            childAt.scaleX = mCurrentZoom
            childAt.scaleY = mCurrentZoom
            scrollTo(offsetX,offsetY)
            mOnViewDragListener?.onDrag(offsetX.toFloat(),offsetY.toFloat())
            mOnViewScaleListener?.onScale(mCurrentZoom)
            notifyInvalidate()
        },50)
    }

}
