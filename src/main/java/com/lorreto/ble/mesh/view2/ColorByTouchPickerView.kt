/*
 * Lets the user pick a color by touching a bitmap shown in this image view, and moves a separate
 * pointer ring view so that it follows the finger. A touch is handled only when the touch flag is
 * set and a bitmap has been given through setImageBitmap. Otherwise the event goes to the default
 * ImageView handling. On down and move, the ring's top-left corner is clamped inside this view and
 * the ring is placed through its FrameLayout margins. Its center then becomes the sample point,
 * which getBitmapDrawRect maps from view space into bitmap pixels. The pixel's RGB is posted to
 * the listener.
 */
package com.lorreto.ble.mesh.view2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.lorreto.ble.mesh.ktx.logD

/**
 * 触摸图片取色的控件，此类不会在点击时在当前点处留下一个小圆点
 */
class ColorByTouchPickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    androidx.appcompat.widget.AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Sample point in this view's coordinates, normally the pointer ring's center. ACTION_UP
     * samples here again, so whatever setPointXY or the last move stored is what the final
     * callback reports.
     */
    private var pointX = 0
    private var pointY = 0
    /**
     * Only setImageBitmap assigns this, and onDetachedFromWindow recycles and clears it. While it
     * is null, touches fall through to the default handling and no color is picked.
     */
    private var bitmapForOutsidePicture: Bitmap? = null

    /**
     * 指针是否发生改变
     */
    private var isTouchChangePoint = false
    /**
     * Without this view, down and move events are still consumed but nothing is placed or sampled;
     * only ACTION_UP samples the stored point.
     */
    private var mPointerRing: View? = null
    private var mOnPicturePickColorListener // 从图片取色的回调
            : OnPicturePickColorListener? = null

    interface OnPicturePickColorListener {
        fun onPicturePickColor(rgbR: Int, rgbG: Int, rgbB: Int)
    }

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * 记录当前指针位置,使得下一个触摸事件到来时,获得指针当前位置
     *
     * @param x 当前经过自身controlView尺寸缩放后的point在controlView上的X坐标
     * @param y 当前经过自身controlView尺寸缩放后的point在controlView上的Y坐标
     */
    fun setPointXY(x: Int, y: Int) {
        // Sets the stored point directly, without sampling and without moving the ring; the next
        // ACTION_UP samples this point.
        this.pointX = x
        this.pointY = y
    }

    /**
     * 是否能更改点(通过触摸事件可以更改点),注意，点一旦被触摸更改,该标志位一直是true，更改标志位需要用setTouchChangePoint手动更改
     */
    fun setTouchChangePoint(isCanChange: Boolean) {
        // This flag gates all custom touch handling. While it is false, onTouchEvent passes every
        // event to the default ImageView handling.
        isTouchChangePoint = isCanChange
    }

    /**
     * Forcing FIT_CENTER makes the FIT_CENTER branch of getBitmapDrawRect describe where the
     * bitmap is actually drawn. Images set through setImageDrawable or setImageResource leave the
     * stored bitmap untouched.
     */
    override fun setImageBitmap(bitmap: Bitmap) {
        bitmapForOutsidePicture = bitmap
        scaleType = ScaleType.FIT_CENTER
        super.setImageBitmap(bitmap)
    }

    fun setPointRingView(mPointerRing: View) {
        this.mPointerRing = mPointerRing
    }

    /**
     * Once handling applies, every event returns true. The view therefore keeps receiving the move
     * and up events of the gesture even when the action is not sampled.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 如果指定不可改变指针,直接返回android默认事件处理类即可
        if (!isTouchChangePoint) {
            return super.onTouchEvent(event)
        }
        if (bitmapForOutsidePicture == null) {
            return super.onTouchEvent(event)
        }
        val x = event.x.toInt()
        val y = event.y.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                isTouchChangePoint = true
                mPointerRing?.let {
                    // 获得指针中心需要在的位置
                    val getPointX = x - it.width / 2
                    val getPointY = y - it.height / 2
                    // 计算相对于controlView有效的位置
                    var validPointX = if (getPointX >= 0) getPointX else 0
                    var validPointY = if (getPointY >= 0) getPointY else 0
                    // 得到可放的右极限位置
                    val maxPointX = measuredWidth - it.width
                    val maxPointY = measuredHeight - it.height

                    // 得到放置后相对于controlView的有效位置
                    validPointX = if (validPointX > maxPointX) maxPointX else validPointX
                    validPointY = if (validPointY > maxPointY) maxPointY else validPointY

                    // 放置指针
                    onChangePointerRingViewLayout(validPointX, validPointY)

                    // 记录当前指针位置,使得下一个触摸事件到来时,获得指针当前位置
                    pointX = validPointX + it.width / 2
                    pointY = validPointY + it.height / 2

                    fetchOutsideBitmapColor(pointX, pointY)
                    logD("TouchPickerColorView", "pointX:$pointX,pointY:$pointY")
                }
            }

            MotionEvent.ACTION_UP -> {
                fetchOutsideBitmapColor(pointX, pointY)
            }
        }
        return true
    }

    /**
     * Stores the given point, then maps it from view space to bitmap pixel space using the drawn
     * rectangle. The callback fires only when the point lands on the image itself.
     */
    private fun fetchOutsideBitmapColor(eventX: Int, eventY: Int) {
        bitmapForOutsidePicture?.let {
            pointX = eventX
            pointY = eventY
            val displayRect = getBitmapDrawRect(it, this)
            // Touches in the empty bands that FIT_CENTER leaves around a bitmap of a different
            // aspect ratio fall outside this rectangle and produce no callback.
            if (!displayRect.contains(
                    pointX.toFloat(),
                    pointY.toFloat()
                )
            ) return

            // Example: a 200x100 bitmap in a 400x400 view is drawn at (0,100)-(400,300). A touch
            // at (100,150) maps to checkX=(100-0)*(200/400)=50 and checkY=(150-100)*(100/200)=25.
            val checkX =
                ((pointX - displayRect.left) * (it.width / displayRect.width())).toInt()
            val checkY =
                ((pointY - displayRect.top) * (it.height / displayRect.height())).toInt()

            // Float rounding at the right and bottom edges can yield a value equal to the bitmap
            // size, and getPixel throws for coordinates outside the bitmap.
            if (checkX !in 0 until it.width) return
            if (checkY !in 0 until it.height) return

            // 更新指针颜色相关信息
            val pixel = it.getPixel(checkX, checkY)
            val rgbR = Color.red(pixel)
            val rgbG = Color.green(pixel)
            val rgbB = Color.blue(pixel)
            // The color values are read now, but the listener runs later from the view's message
            // queue on the UI thread.
            post {
                // 取色回调
                mOnPicturePickColorListener?.onPicturePickColor(rgbR, rgbG, rgbB)
            }
        }
    }

    // 这个方法用于返回ImageView当前绘制区域
    fun getBitmapDrawRect(bitmap: Bitmap, imageView: ImageView): RectF {
        val resultRect = RectF()
        // 获取ImageView的内容区域宽高，排除内边距
        val viewWidth = imageView.width - imageView.paddingLeft - imageView.paddingRight
        val viewHeight = imageView.height - imageView.paddingTop - imageView.paddingBottom
        // 检查视图尺寸是否有效
        if (viewWidth <= 0 || viewHeight <= 0 || bitmap.width <= 0 || bitmap.height <= 0) {
            return resultRect // 返回空矩形
        }
        // 获取图片的原始宽高
        val imageWidth = bitmap.width.toFloat()
        val imageHeight = bitmap.height.toFloat()
        // 创建变换矩阵
        val matrix = Matrix()

        // 根据不同的ScaleType设置矩阵变换
        when (imageView.scaleType) {
            ImageView.ScaleType.CENTER -> {
                // 居中显示，不缩放
                matrix.setTranslate(
                    (viewWidth - imageWidth) / 2 + imageView.paddingLeft,
                    (viewHeight - imageHeight) / 2 + imageView.paddingTop
                )
            }

            // Here the scaled image fills the larger dimension, so the rectangle can extend past
            // the view's edges. Returning directly skips the matrix step below.
            ImageView.ScaleType.CENTER_CROP -> {
                // 裁剪中心填充
                val scale = Math.max(viewWidth / imageWidth, viewHeight / imageHeight)
                val scaledWidth = imageWidth * scale
                val scaledHeight = imageHeight * scale
                val dx = (viewWidth - scaledWidth) / 2 + imageView.paddingLeft
                val dy = (viewHeight - scaledHeight) / 2 + imageView.paddingTop

                // 直接返回计算出的矩形区域
                return resultRect.apply {
                    left = dx
                    top = dy
                    right = dx + scaledWidth
                    bottom = dy + scaledHeight
                }
            }

            // The scale is capped at 1. Example: a 100x50 bitmap in a 400x400 content area keeps
            // scale 1 and sits at (150,175)-(250,225).
            ImageView.ScaleType.CENTER_INSIDE -> {
                // 居中显示，如果图片比视图小则不缩放，否则等比例缩放
                val scale = Math.min(
                    1.0f,
                    Math.min(viewWidth / imageWidth, viewHeight / imageHeight)
                )
                val scaledWidth = imageWidth * scale
                val scaledHeight = imageHeight * scale
                val dx = (viewWidth - scaledWidth) / 2 + imageView.paddingLeft
                val dy = (viewHeight - scaledHeight) / 2 + imageView.paddingTop

                // 直接返回计算出的矩形区域
                return resultRect.apply {
                    left = dx
                    top = dy
                    right = dx + scaledWidth
                    bottom = dy + scaledHeight
                }
            }

            // Example: a 200x100 bitmap mapped into 400x400 with no padding gets scale min(2,4)=2
            // and is centered at (0,100)-(400,300).
            ImageView.ScaleType.FIT_CENTER -> {
                // 等比例缩放到视图内，居中显示
                matrix.setRectToRect(
                    RectF(0f, 0f, imageWidth, imageHeight),
                    RectF(
                        imageView.paddingLeft.toFloat(),
                        imageView.paddingTop.toFloat(),
                        (imageView.width - imageView.paddingRight).toFloat(),
                        (imageView.height - imageView.paddingBottom).toFloat()
                    ),
                    Matrix.ScaleToFit.CENTER
                )
            }

            ImageView.ScaleType.FIT_START -> {
                // 等比例缩放到视图内，顶部对齐
                matrix.setRectToRect(
                    RectF(0f, 0f, imageWidth, imageHeight),
                    RectF(
                        imageView.paddingLeft.toFloat(),
                        imageView.paddingTop.toFloat(),
                        (imageView.width - imageView.paddingRight).toFloat(),
                        (imageView.height - imageView.paddingBottom).toFloat()
                    ),
                    Matrix.ScaleToFit.START
                )
            }

            ImageView.ScaleType.FIT_END -> {
                // 等比例缩放到视图内，底部对齐
                matrix.setRectToRect(
                    RectF(0f, 0f, imageWidth, imageHeight),
                    RectF(
                        imageView.paddingLeft.toFloat(),
                        imageView.paddingTop.toFloat(),
                        (imageView.width - imageView.paddingRight).toFloat(),
                        (imageView.height - imageView.paddingBottom).toFloat()
                    ),
                    Matrix.ScaleToFit.END
                )
            }

            ImageView.ScaleType.FIT_XY -> {
                // 不等比例缩放填充整个视图
                matrix.setRectToRect(
                    RectF(0f, 0f, imageWidth, imageHeight),
                    RectF(
                        imageView.paddingLeft.toFloat(),
                        imageView.paddingTop.toFloat(),
                        (imageView.width - imageView.paddingRight).toFloat(),
                        (imageView.height - imageView.paddingBottom).toFloat()
                    ),
                    Matrix.ScaleToFit.FILL
                )
            }

            // Uses whatever matrix the view currently applies, so the result follows any custom
            // matrix set on it.
            ImageView.ScaleType.MATRIX -> {
                // 使用ImageView自身的矩阵变换
                matrix.set(imageView.imageMatrix)
            }

            else -> {}
        }


        // 应用矩阵变换到图片边界矩形
        matrix.mapRect(resultRect, RectF(0f, 0f, imageWidth, imageHeight))

        return resultRect
    }


    /**
     * 让父帧布局完成,指针的放置
     *
     */
    private fun onChangePointerRingViewLayout(newLeft: Int, newTop: Int) {
        // The margins are computed in this view's coordinates. The ring therefore lines up with
        // the touch only when its FrameLayout parent shares this view's origin. Other kinds of
        // layout params leave the ring where it is.
        mPointerRing?.let {
            val layoutParams = it.layoutParams
            if (layoutParams is FrameLayout.LayoutParams) {
                layoutParams.apply {
                    leftMargin = newLeft
                    topMargin = newTop
                    // 指定指针相对于父布局的gravity
                    gravity = Gravity.START
                }
                // Assigning the params back makes the ring lay out again at the new margins.
                it.layoutParams = layoutParams
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The bitmap passed to setImageBitmap is recycled here, and the view stops drawing it. After
        // reattachment nothing is shown and no color can be picked until a new bitmap is set.
        if (bitmapForOutsidePicture != null) {
            setImageDrawable(null)
            bitmapForOutsidePicture!!.recycle()
            bitmapForOutsidePicture = null
        }
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setOnPicturePickColorListener(mOnPicturePickColorListener: OnPicturePickColorListener) {
        this.mOnPicturePickColorListener = mOnPicturePickColorListener
    }
}
