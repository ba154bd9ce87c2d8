/*
 * Holds the geometry, state and drawing of one diagram element on a CanvasView: an icon, an
 * optional wrapped text label, a selection frame with a rotate/scale handle, and a row of option
 * buttons above it. computeRectangles must run first; it stores the icon, label text and options
 * and derives every rectangle from an anchor point. Moves, rotation, element scale and canvas zoom
 * then adjust those rectangles in place. draw and drawOption render them, and the hit-test methods
 * map touch points back to the image, handle, option buttons or label marker, reading real-light
 * device state through canvasView.canvasController.realLightElementManager.
 */
package com.lorreto.ble.mesh.ui.diagrams.canvas

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.TextPaint
import android.view.animation.DecelerateInterpolator
import androidx.core.animation.doOnEnd
import androidx.core.graphics.drawable.toBitmap
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.diagrams.bean.ItemOption
import com.lorreto.ble.mesh.ui.diagrams.canvas.drawable.BatteryDrawable
import com.lorreto.ble.mesh.ui.diagrams.data.ElementType
import com.lorreto.ble.mesh.ui.diagrams.data.OptionCode
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.diagrams.utils.DisplayUtil
import com.lorreto.ble.mesh.ui.diagrams.utils.RectUtil
import com.lorreto.ble.mesh.ui.home.BatteryType
import com.lorreto.ble.mesh.ui.home.CategoryEnum
import kotlin.math.atan2
import kotlin.math.min

/**
 * One instance per placed element; elementCode tags the debug log lines, and element supplies the
 * deviceMacAddress used for every device-state lookup in draw and drawOption.
 */
class CanvasComponent(
    val canvasView: CanvasView,
    val elementCode: String, // 元素编码
    val element: CanvasElement,
) {

    /**
     * Gates both drawOption and isInOptionRegion. The JvmName annotations here and on the other
     * properties give the generated accessors distinct JVM names, so they do not clash with the
     * explicit isShowOption()/setShowOption() style functions at the end of the class.
     */
    var isShowOption: Boolean = false
        @JvmName("isShowOptionProperty") get
        @JvmName("isShowOptionPropertySet") set
    /**
     * Assigned by computeRectangles; drawn whenever the element is not focusable, and its
     * intrinsic size is the fallback for getBitmapScaleWidth/Height before any image rect exists.
     */
    private var normalIconDrawable: Drawable? = null
    /**
     * Stays null until one of the option-rect computations runs with a non-empty option list;
     * while null, drawOption draws nothing and getClickOptionCode returns -1.
     */
    private var optionRect: RectF? = null
    private val options = mutableListOf<ItemOption>()

    /**
     * Written frame by frame by the ripple animator and reset to 0 by stopRippleAnimator.
     */
    private var scaleFactor = 0f
    private var spreadFactor = 0f

    /**
     * Canvas zoom set by updateByCanvasScale. Option sizes, paddings, radii and stroke widths are
     * divided by it so they keep a constant on-screen size, e.g. an optionMenuItemSize of 48 at
     * zoom 2 becomes 24 canvas units.
     */
    private var mCanvasScale = 1f
    private var mCanvasXOffset = 0f
    private var mCanvasYOffset = 0f
    /**
     * Anchor rectangle, twice the icon width wide; the label's first vertical position is taken
     * from its bottom.
     */
    private var mElementRect = RectF() // 元素图片位置

    /**
     * Unscaled image rectangle. Element scale is applied on demand by the getScaleSrc* helpers,
     * and its centre is the pivot for every rotation.
     */
    private var mSrcImgRect = RectF()

    private var mLabelRect: RectF? = null // 指示灯名称位置
    /**
     * Square around the image centre whose side is the image's longer side plus 30 on each side;
     * the setter is private so only this class replaces or offsets it.
     */
    var srcImgSelectedRect = RectF() // 图片点选区域
        private set
        @JvmName("srcImgSelectedRectProperty") get
    /**
     * Square of 2 × 10dp centred on the top-right corner of the selection frame; it is kept
     * unrotated, and draw and isInScaleRotateRegion apply the rotation and zoom to it.
     */
    private var srcImgRotateScaleIconRect = RectF() // 图片旋转缩放图标区域
    var componentType: ElementType? = null // 组件类型
        @JvmName("componentTypePropertySet") set

    private val optionPaint by lazy {
        Paint().apply {
            color = canvasView.canvasConfig.optionMenuBackgroundColor
            style = Paint.Style.FILL
            isAntiAlias = true
            // Shared by the menu background and every option icon; drawOption overwrites its alpha
            // per icon, so the alpha must be reset before the background is painted.
            strokeWidth = 4f
        }
    }
    /**
     * Rotation in degrees, applied around the image centre; both updateRotate overloads write it.
     */
    private var mRotateAngle = 0f // 旋转角度
    private var mElementScale = 1f
    /**
     * On a 0..100 scale; draw divides it by 100 before blending it into the label colour.
     */
    var elementAlpha = 100f//对象透明度
        @JvmName("elementAlphaPropertySet") set

    /**
     * On the 0..255 drawable alpha scale, applied to the icon in draw.
     */
    private var srcImgAlpha = 255
    private var mLabelTextSize = 12
    private var mLabelTextColor = Color.parseColor("#D8D8D8")
    private var mIconFileName = ""
    var isOptionMoveEnable = true
        @JvmName("isOptionMoveEnablePropertySet") set
    private var mLabelText: String? = null
    var isFocusable = true
        @JvmName("isFocusableProperty") get
        @JvmName("isFocusablePropertySet") set

    /**
     * Resolved once, on first access in draw, from whatever mIconFileName holds then; later
     * changes to the name do not refresh it. A blank name yields null, which the !! in draw
     * rejects when the element is focusable.
     */
    private val focusIconDrawable by lazy { //元素被选中时的图片
        if (mIconFileName.isNotBlank()) {
            if (mIconFileName == "diagram_default_element") {
                DiagramUtils.getFocusIconDrawable(canvasView.context)
            } else {
                DiagramUtils.getFocusIconDrawable(canvasView.context, mIconFileName)
            }
        } else {
            null
        }
    }

    var isRemind: Boolean = false
        @JvmName("isRemindProperty") get
        @JvmName("isRemindPropertySet") set

    /**
     * Captures mLabelTextColor and mLabelTextSize only at first use, so updateLabelTextSize and
     * updateLabelTextColor also write the paint directly.
     */
    private val mTextPaint by lazy {
        TextPaint().apply {
            color = mLabelTextColor
            style = Paint.Style.FILL
            isAntiAlias = true
            strokeWidth = 2f
            textSize = DisplayUtil.sp2px(mLabelTextSize).toFloat()
        }
    }

    /**
     * Reused for the device marker, the selection frame and the handle background; draw sets style
     * and colour before each use because they differ.
     */
    private val mPaint by lazy {
        Paint().apply {
            style = Paint.Style.STROKE
            color = Color.parseColor("#D8D8D8")
            isAntiAlias = true
        }
    }

    private val testPaint by lazy {
        Paint().apply {
            color = canvasView.canvasConfig.optionMenuBackgroundColor
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = 4f
        }
    }

    /**
     * Built by computeRectangles and then translated by offsetPosition and rotated by the
     * touch-driven updateRotate.
     */
    private var mMatrix = Matrix()

    val bezierPoint: PointF
        get() {
            return mBezierPoint
        }

    /**
     * -1 in either coordinate marks it unset; updateBezierPoint leaves it untouched while that
     * marker is present.
     */
    private val mBezierPoint: PointF by lazy {PointF(-1f, -1f)} // 默认-1表示未设置

    var isFrameBezierPoint = false
        private set

    fun updateBezierPoint(f: Float, f2: Float){
        if(mBezierPoint.x == -1f || mBezierPoint.y == -1f) return
        mBezierPoint.set(f, f2)
    }

    /**
     * Picks a point on a box drawn around the label (extended 20dp on the left, 10 elsewhere):
     * left edge, right edge or horizontal middle depending on where point.x falls, and likewise
     * top, bottom or vertical middle. Example with label (100,50,200,70) and point (250,60): x >
     * right gives 210, y inside gives 40 + (80 − 40) / 2 = 60, so (210,60). Requires a label rect.
     */
    private fun getLabelRectBorderPoint(point: Point): Point {
        val labelRect = this.labelRect!!

        val textBezierSpacing = 10f
        var borderX = labelRect.left - DisplayUtil.dp2px(10f) * 2
        val borderXRight = labelRect.right + textBezierSpacing
        var borderY = labelRect.top - textBezierSpacing
        val borderYBottom = labelRect.bottom + textBezierSpacing

        if (point.x >= labelRect.left) {
            if (point.x > labelRect.right) {
                borderX = borderXRight
            } else {
                borderX += (labelRect.right - borderX) / 2
            }
        }
        if(point.y > labelRect.bottom){
            borderY = borderYBottom
        }else if(point.y >= labelRect.top){
            borderY += (borderYBottom - borderY) / 2
        }

        return Point(borderX.toInt(), borderY.toInt())
    }

    /**
     * Exposed read-only through attrs and getAttrs.
     */
    private val mAttrs = hashMapOf<String, Any>()
    val attrs: Map<String, Any>
        @JvmName("attrsProperty") get() = mAttrs

    /**
     * Starts from the label text colour held at construction time.
     */
    var lightColor = mLabelTextColor
        @JvmName("lightColorProperty") get
        @JvmName("lightColorPropertySet") set

    /**
     * -1 means no association; isClickAssociateNumber only reacts when it holds another value.
     */
    @Deprecated("已没有关联的需求")
    var associateNumber = -1
        @JvmName("associateNumberProperty") get
        @JvmName("associateNumberPropertySet") set

    var covered = false
        @JvmName("coveredPropertySet") set

    var isShowLabelOption = false
        @JvmName("isShowLabelOptionPropertySet") set

    private var spreadAlpha = 255

    /**
     * Starts true; doOnEnd restarts the set only while it is false, so the ripple loops from
     * startRippleAnimator until stopRippleAnimator.
     */
    private var isCancelRippleAnimator = true

    /**
     * Two animators run together and both finish at 1000ms: scale goes 0→1→0 over 1000ms with
     * deceleration, spread goes 0→1 from 100ms to 1000ms. spreadAlpha = 255 × (1 − spread) / 2,
     * e.g. 127 at the start, 63 at spread 0.5 and 0 at the end. Only the spread listener
     * invalidates the view.
     */
    private val rippleAnimator: AnimatorSet by lazy {
        val rippleAnimator = ValueAnimator.ofFloat(0f, 1f, 0f).apply {
            duration = 1000
            interpolator = DecelerateInterpolator()
            addUpdateListener { valueAnimator: ValueAnimator ->
                val value = valueAnimator.animatedValue as Float
                scaleFactor = value
            }
        }

        val spreadAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            startDelay = 100
            duration = 900
            addUpdateListener { valueAnimator: ValueAnimator ->
                val value = valueAnimator.animatedValue as Float
                spreadFactor = value
                spreadAlpha = (255 * (1 - spreadFactor) / 2).toInt()
                canvasView.invalidate()
            }
        }

        AnimatorSet().apply {
            playTogether(rippleAnimator, spreadAnimator)
        }.apply {
            doOnEnd {
                if (!isCancelRippleAnimator) {
                    start()
                }
            }
        }
    }
    private val bgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.WHITE
    }


    val labelRect: RectF?
        @JvmName("labelRectProperty") get() = mLabelRect

    val rotateAngle: Float
        @JvmName("rotateAngleProperty") get() = mRotateAngle

    val scale: Float
        @JvmName("scaleProperty") get() = mElementScale

    val srcImgRect: RectF
        @JvmName("srcImgRectProperty") get() = mSrcImgRect


    /**
     * Must run before any drawing or hit test. Worked example on the first call with a 100×50
     * drawable: width 0.6 × 100 = 60, height 50 × 60 / 100 = 30, element rect 120×30, image rect
     * 60×30, selection square 60 + 2 × 30 = 120 per side around the image centre.
     */
    fun computeRectangles(
        icon: Drawable,
        iconFileName: String,
        labelText: String?,
        options: List<ItemOption>,
        iconRectLeft: Int, // 图片的位置，为显示占比，以及缩放功能做基础
        iconRectTop: Int
    ) {
        normalIconDrawable = icon

        mIconFileName = iconFileName

        mLabelText = labelText

        // Replaces the whole list so option indices match the slots used by drawOption and
        // getClickOptionCode.
        this.options.clear()
        this.options.addAll(options)

        logD("diagrams", "icon缩放后的宽高：${getBitmapScaleWidth()},${getBitmapScaleHeight()}")

        // On a later call mSrcImgRect is no longer empty, so the width comes from the current
        // scaled image rect (element scale included) rather than from the 0.6 × intrinsic
        // fallback.
        var iconWidth = getBitmapScaleWidth()
        // Keeps the drawable's aspect ratio.
        var iconHeight = icon.intrinsicHeight * iconWidth / icon.intrinsicWidth

        logD("diagrams", "icon运算后的宽高：$iconWidth, $iconHeight")
        // 图片点选区域
        mElementRect = RectF(
            iconRectLeft.toFloat(),
            iconRectTop.toFloat(),
            iconRectLeft + iconWidth * 2,
            iconRectTop + iconHeight
        )

        // 真实图片显示的区域
        mSrcImgRect = RectF(
            mElementRect.left,
            mElementRect.top,
            mElementRect.left + iconWidth,
            mElementRect.top + iconHeight
        )

        val frameMargin = 30f
        val length =
            if (mSrcImgRect.width() > mSrcImgRect.height()) mSrcImgRect.width() else mSrcImgRect.height()
        srcImgSelectedRect =
            RectF(
                mSrcImgRect.centerX() - length / 2 - frameMargin,
                mSrcImgRect.centerY() - length / 2 - frameMargin,
                mSrcImgRect.centerX() + length / 2 + frameMargin,
                mSrcImgRect.centerY() + length / 2 + frameMargin
            )

        val iconMargin = DisplayUtil.dp2px(10f)
        srcImgRotateScaleIconRect = RectF(
            srcImgSelectedRect.right - iconMargin,
            srcImgSelectedRect.top - iconMargin,
            srcImgSelectedRect.right + iconMargin,
            srcImgSelectedRect.top + iconMargin
        )

        // Must follow the rectangle assignments above, since the label is placed from mElementRect
        // and mSrcImgRect and the options from srcImgSelectedRect.
        computeLabelRect()
        computeOptionRect()

        // Translate first, then scale about the rect's top-left, so the scale does not move the
        // translated origin.
        mMatrix.reset()
        mMatrix.postTranslate(mElementRect.left, mElementRect.top)
        mMatrix.postScale(
            iconWidth / icon.intrinsicWidth,
            iconHeight / icon.intrinsicHeight,
            mElementRect.left,
            mElementRect.top
        ) // 前两个参数是scaleX和scaleY，后两个参数是缩放的中心点
    }


    /**
     * Sizes the label with canvasConfig.getLabelSize and centres it horizontally on the image. An
     * existing rect keeps its top, so relabelling or resizing text does not move the label
     * vertically; the first placement is 10dp below the element rect. Nothing is created while the
     * image rect is empty.
     */
    private fun computeLabelRect() {

        val labelSize =
            canvasView.canvasConfig.getLabelSize(mLabelText, mTextPaint)
        val labelWidth = labelSize.x
        val labelHeight = labelSize.y

        val labelRectTop = if (mLabelRect == null) {
            mElementRect.bottom + DisplayUtil.dp2px(10f)
        } else {
            mLabelRect!!.top
        }

        if (!mSrcImgRect.isEmpty) {
            val labelRectLeft =
                mSrcImgRect.left + mSrcImgRect.width() / 2 - labelWidth / 2
            mLabelRect =
                RectF(
                    labelRectLeft,
                    labelRectTop,
                    labelRectLeft + labelWidth,
                    labelRectTop + labelHeight
                )
            logD("diagrams", "$elementCode , mLabelRect=$mLabelRect")
        }
    }

    /**
     * Menu width is items × itemSize plus padding on both sides, centred over the scaled image,
     * with its bottom 24dp/zoom above the selection frame. Example: 3 items of 40, padding 8, zoom
     * 1, image left 0 width 60: width 136, left = (60 − 120 − 16) / 2 = −38. An empty list leaves
     * optionRect as it was.
     */
    private fun computeOptionRect() {
        if (options.isEmpty()) return
        val optionMenuItemSize: Float = canvasView.canvasConfig.optionMenuItemSize / mCanvasScale
        val optionMenuWidth = optionMenuItemSize * options.size
        val optionMenuViewLeftAndRightPadding =
            canvasView.canvasConfig.optionMenuViewLeftAndRightPadding / mCanvasScale
        val rotateScaleImgIconRectF: RectF =
            getScaleSrcImgRectF()
        val optionRectLeft =
            rotateScaleImgIconRectF.left + (rotateScaleImgIconRectF.width() - optionMenuWidth - optionMenuViewLeftAndRightPadding * 2) / 2
        val optionRectTop: Float =
            srcImgSelectedRect.top - DisplayUtil.dp2px(24f) / (mCanvasScale)
        if (optionRect == null) {
            optionRect = RectF()
        }
        optionRect!!.set(
            optionRectLeft,
            optionRectTop - optionMenuItemSize,
            optionRectLeft + optionMenuWidth + optionMenuViewLeftAndRightPadding * 2,
            optionRectTop
        )
    }

    /**
     * The icon is drawn inside a canvas rotation; label, battery and device marker are drawn
     * unrotated; the selection frame and handle are rotated again and appear only while focusable
     * and touchMode is 0.
     */
    fun draw(canvas: Canvas) {

        canvas.save()
        canvas.rotate(mRotateAngle, getImgRectCenterX(), getImgRectCenterY())
        var drawable: Drawable? = null

        drawable = if (isFocusable) { // 选中时显示
            focusIconDrawable
        } else {
            normalIconDrawable
        }
        // Bounds carry the element scale; rotation comes from the canvas transform above, so the
        // drawable itself is never rotated.
        drawable!!.bounds = getScaleSrcImgRect()
        drawable.alpha = srcImgAlpha
        drawable.draw(canvas)
        canvas.restore()

        mPaint.style = Paint.Style.FILL

        if (!mLabelText.isNullOrEmpty()) {
            mTextPaint.color = DiagramUtils.getColorWithAlpha(elementAlpha / 100f, mLabelTextColor)
            // The returned width of the widest line positions the battery icon after the text.
            val textWidth = drawText(canvas, mLabelText!!, getFontHeight())

            if (componentType == ElementType.RealLight && canvasView.canvasController.realLightElementManager.isShowPower(
                    element.deviceMacAddress
                )
            ) {
                val state = canvasView.canvasController.realLightElementManager.realDeviceStateMap[element.deviceMacAddress]
                val powerModel = state?.powerModel
                // The battery is shown only for devices whose battery type is not None and whose
                // category is LIGHT.
                if (powerModel != null && powerModel.batteryType != BatteryType.None.type && powerModel.category == CategoryEnum.LIGHT.category) {
                    // With option 0 the raw value is used; otherwise it is read as thirds, e.g.
                    // power 2 → round(66.67) = 67. Both paths are capped at 100.
                    val power =
                        min(if (powerModel.option == 0) powerModel.power else Math.round(powerModel.power / 3f * 100), 100)
                    val bw = canvasView.canvasConfig.batteryDrawableWidth
                    val bh = canvasView.canvasConfig.batteryDrawableHeight
                    // Placed 5dp right of the label's left plus the widest text line, vertically
                    // centred on the label with the configured battery size.
                    val left = (mLabelRect!!.left + textWidth + DisplayUtil.dp2px(5f)).toInt()
                    val color = findThemeDynamicColor(canvasView.context, R.attr.dynamicTextColor)
                    val drawable = BatteryDrawable(color)
                    drawable.setBounds(
                        left,
                        (mLabelRect!!.centerY() - (bh / 2f)).toInt(),
                        left + bw,
                        (mLabelRect!!.centerY() + (bh / 2f)).toInt()
                    )
                    val isCharging =
                        powerModel.state == 3 ||
                                powerModel.batteryType == BatteryType.ACDCExternal.type
                    val isCharged = powerModel.state == 2
                    drawable.setBatteryLevel(power, isCharged, isCharging)
                    drawable.draw(canvas)
                }
            }

            // A 4dp-radius dot centred 10dp left of the label, coloured by the manager's flag
            // colour for this device.
            if (componentType == ElementType.RealLight) {
                mPaint.color = canvasView.canvasController.realLightElementManager.getFlagColor(
                    element.deviceMacAddress
                )
                mPaint.style = Paint.Style.FILL
                canvas.drawCircle(
                    mLabelRect!!.left - DisplayUtil.dp2px(10f),
                    mLabelRect!!.centerY(),
                    DisplayUtil.dp2px(4f).toFloat(),
                    mPaint
                )
            }
        }

        if (isFocusable && canvasView.touchMode == 0) {

            mPaint.color = canvasView.canvasConfig.selectedBoxBorderColor

            val canvasScale = mCanvasScale

            val rotateAngle = mRotateAngle
            val centerX = getImgRectCenterX()
            val centerY = getImgRectCenterY()
            val save = canvas.save()
            canvas.rotate(rotateAngle, centerX, centerY)
            try {
                mPaint.style = Paint.Style.STROKE
                // Dividing by the zoom keeps the frame one pixel wide on screen.
                mPaint.strokeWidth = 1f / canvasScale

                canvas.drawRect(getScaleSrcImgSelectedRect(), mPaint) //选中图片的边框

                mPaint.style = Paint.Style.FILL
                mPaint.color = canvasView.canvasConfig.rotateScaleSrcImgIconBgColor
                val centerX1 = srcImgRotateScaleIconRect.centerX()
                val centerY1 = srcImgRotateScaleIconRect.centerY()

                // Scaling by 1/zoom about the handle centre keeps the handle a constant on-screen
                // size; isInScaleRotateRegion applies the same 1/zoom scale when hit-testing.
                val rotateIconSave1 = canvas.save()
                canvas.scale(1f / canvasScale, 1f / (canvasScale), centerX1, centerY1)
                try {
                    canvas.drawRoundRect(srcImgRotateScaleIconRect, 10f, 10f, mPaint)

                    val scaleRotateIcon = canvasView.canvasConfig.rotateScaleSrcImgIcon

                    // The handle icon is drawn at half its intrinsic size, centred in the handle
                    // rect.
                    val left =
                        (srcImgRotateScaleIconRect.left + srcImgRotateScaleIconRect.width() / 2f - scaleRotateIcon.intrinsicWidth * 0.5f / 2).toInt()
                    val top =
                        srcImgRotateScaleIconRect.centerY()
                            .toInt() - scaleRotateIcon.intrinsicHeight * 0.5f / 2f
                    val right = (left + scaleRotateIcon.intrinsicWidth * 0.5f).toInt()
                    val bottom = (top + scaleRotateIcon.intrinsicHeight * 0.5f).toInt()
                    scaleRotateIcon.setBounds(left, top.toInt(), right, bottom)
                    scaleRotateIcon.draw(canvas)
                } finally {
                    // restoreToCount in finally keeps the canvas save stack balanced even if
                    // drawing throws.
                    canvas.restoreToCount(rotateIconSave1)
                }
            } finally {
                canvas.restoreToCount(save)
            }

        }

    }

    /**
     * Wraps the text to labelMaxLineWidth, centres each line horizontally in the label rect and
     * stacks lines fontHeight apart; returns the widest line width, 0 when no lines come back.
     */
    private fun drawText(
        canvas: Canvas,
        text: String,
        fontHeight: Float,
    ): Float {
        val textLines = canvasView.canvasConfig.getLabelLines(
            text,
            mTextPaint,
            canvasView.canvasConfig.labelMaxLineWidth
        )
        var maxWidth = 0f
        for (i in textLines.indices) {
            val line = textLines[i]
            val textWidth = Layout.getDesiredWidth(line, mTextPaint)
            if (textWidth > maxWidth) {
                maxWidth = textWidth
            }
            val fontMetrics = mTextPaint.fontMetrics
            val textX = mLabelRect!!.left + (mLabelRect!!.width() - textWidth) / 2
            // Centres the glyphs vertically in line slot i: slot middle top + (2i + 1) × h / 2,
            // shifted by −(fm.bottom + fm.top) / 2. Example: top 0, h 20, i 0, fm.top −18,
            // fm.bottom 5 → (20 − 5 + 18) / 2 = 16.5.
            val textY = (mLabelRect!!.top + (i + 1) * fontHeight + mLabelRect!!.top + i * fontHeight - fontMetrics.bottom - fontMetrics.top) / 2
            canvas.drawText(line, textX, textY, mTextPaint)
        }
        return maxWidth
    }

    /**
     * Paints the rounded menu background, then each option icon as a bitmap in slot index, inset
     * so the icon is centred in its slot and scaled by 1/zoom; alpha 64 marks an option as
     * unavailable.
     */
    fun drawOption(canvas: Canvas) {
        if (!isShowOption || optionRect == null) return

        val optionMenuItemSize = canvasView.canvasConfig.optionMenuItemSize / mCanvasScale
        // The icon loop leaves the last icon's alpha on the shared paint, so it is reset before
        // the background.
        optionPaint.alpha = 255
        val optionMenuBackgroundRectRadius =
            canvasView.canvasConfig.optionMenuBackgroundRectRadius / mCanvasScale
        canvas.drawRoundRect(
            optionRect!!,
            optionMenuBackgroundRectRadius,
            optionMenuBackgroundRectRadius,
            optionPaint
        )

        canvas.save()
        val startX =
            optionRect!!.left + canvasView.canvasConfig.optionMenuViewLeftAndRightPadding / mCanvasScale

        options.forEachIndexed { index: Int, item: ItemOption ->
            var alpha = 255
            if (item.optionCode == OptionCode.Move && !isOptionMoveEnable) {
                alpha = 64
            }

            val onLine =
                canvasView.canvasController.realLightElementManager.isOnLine(element.deviceMacAddress)

            // While the ripple runs on an online device, FindLight shows its disabled image.
            val imgRes = if (item.optionCode == OptionCode.FindLight && rippleAnimator.isRunning && onLine) {
                item.disabledImgRes
            } else {
                item.imgRes
            }

            val drawable = VectorDrawableCompat.create(
                MineApp.getAppContext().resources,
                imgRes,
                MineApp.getAppContext().theme
            )!!

            // Switch is tinted white when off and with the theme select colour when on, and dimmed
            // when offline; Fan and DisconnectBle dim while a real-light association is in
            // progress; FindLight, Control, MoreSetting and UpdateFirmware dim when offline.
            when (item.optionCode) {
                OptionCode.Switch -> { //开关
                    if (onLine) {
                        if (!canvasView.canvasConfig.isLightSwitch(element.deviceMacAddress)) {
                            drawable.setTint(Color.WHITE)
                        } else {
                            drawable.setTint(
                                findThemeDynamicColor(
                                    canvasView.context,
                                    R.attr.dynamicSelectColor
                                )
                            )
                        }
                    } else {
                        drawable.setTint(Color.WHITE)
                        alpha = 64
                    }
                }

                OptionCode.Fan -> {
                    if (!onLine || canvasView.canvasController.isAssociatingRealLightState) {
                        alpha = 64
                    }
                }

                OptionCode.FindLight, OptionCode.Control, OptionCode.MoreSetting, OptionCode.UpdateFirmware -> {
                    if (!onLine) {
                        alpha = 64
                    }
                }

                OptionCode.DisconnectBle -> {
                    if (canvasView.canvasController.isAssociatingRealLightState) {
                        alpha = 64
                    }
                }

                else -> {

                }
            }

            val bitmap: Bitmap = drawable.toBitmap()
            // Half the gap between slot and icon size, in canvas units, e.g. slot 48, icon 24,
            // zoom 1 → 12.
            val padding = (canvasView.canvasConfig.optionMenuItemSize - canvasView.canvasConfig.optionMenuItemIconSize) / (mCanvasScale * 2)
            val matrix = Matrix()
            val optionLeft = startX + index * optionMenuItemSize + padding
            val optionTop = optionRect!!.top + padding
            matrix.postTranslate(optionLeft, optionTop)
            val ratio = 1f / mCanvasScale
            // Scaling about the slot's top-left keeps the shrunken bitmap anchored at its slot.
            matrix.postScale(ratio, ratio, optionLeft, optionTop)

            optionPaint.alpha = alpha

            canvas.drawBitmap(bitmap, matrix, optionPaint)

        }
        canvas.restore()
    }

    /**
     * 根据移动事件中缩放图标的位置 计算出图标的旋转角度
     */
    fun updateRotate(x: Float, y: Float) {
        val rectCenterX = getImgRectCenterX()
        val rectCenterY = getImgRectCenterY()

        val radian = atan2(
            (y - rectCenterY).toDouble(),
            (x - rectCenterX).toDouble()
        )

        val degrees =
            Math.toDegrees(
                radian - atan2(
                    (srcImgRotateScaleIconRect.centerY() - rectCenterY).toDouble(),
                    (srcImgRotateScaleIconRect.centerX() - rectCenterX).toDouble()
                )
            ).toFloat()
        // atan2 yields NaN only for NaN input, e.g. NaN touch coordinates; the stored angle is
        // left unchanged then.
        if (degrees.isNaN()) return
        mRotateAngle = degrees % 360
        logD("diagrams", "updateRotate,degrees=$degrees")
        mMatrix.postRotate(degrees, rectCenterX, rectCenterY)
    }

    /**
     * Moves the handle to the top-right corner of the newly scaled selection frame and shifts the
     * label by half the change in scaled image height, e.g. a height going from 60 to 90 moves the
     * label down 15. The handle keeps its 2 × 10dp size.
     */
    fun setElementScale(scale: Float) {
        val scaleRect = getScaleSrcImgRectF()
        // 根据缩放比重新定义旋转图标、label位置（label按缩放前后高度一半的差值偏移）
        mElementScale = scale
        val scaleRect2 = getScaleSrcImgRectF()
        val iconMargin = DisplayUtil.dp2px(10f)
        val selectedRect = getScaleSrcImgSelectedRect()
        srcImgRotateScaleIconRect.set(
            selectedRect.right - iconMargin,
            selectedRect.top - iconMargin,
            selectedRect.right + iconMargin,
            selectedRect.top + iconMargin
        )
        getImgRectCenterY()

        mLabelRect?.let {
            it.offsetTo(it.left, it.top + (scaleRect2.height() / 2 - scaleRect.height() / 2))
        }
    }

    /**
     * Shifts the matrix and every stored rectangle together, so relative positions of image,
     * frame, handle, label and menu are preserved.
     */
    fun offsetPosition(dx: Float, dy: Float) {
        mMatrix.postTranslate(dx, dy)
        optionRect?.offset(dx, dy)
        mElementRect.offset(dx, dy)
        mSrcImgRect.offset(dx, dy)
        srcImgSelectedRect.offset(dx, dy)
        srcImgRotateScaleIconRect.offset(dx, dy)
        mLabelRect?.offset(dx, dy)
    }

    /**
     * Tests the scaled, unrotated image rect against the configured canvas size, e.g. left 5 with
     * dx −10 gives −5 < 0, so true.
     */
    fun isNewPositionOutOfCanvasBounds(dx: Float, dy: Float): Boolean {
        val rotateScaleImgSrcRectF = getScaleSrcImgRectF()
        return rotateScaleImgSrcRectF.left + dx < 0 || (rotateScaleImgSrcRectF.right + dx > canvasView.canvasConfig.canvasWidth)
                || rotateScaleImgSrcRectF.top + dy < 0 || (rotateScaleImgSrcRectF.bottom + dy > canvasView.canvasConfig.canvasHeight)
    }

    /**
     * A zoom change resizes the option menu, so it is recomputed from the selected frame.
     */
    fun updateByCanvasScale(scale: Float) {
        mCanvasScale = scale
        computeOptionRectWithSelectedFrame()
    }

    fun setCanvasOffset(xOffset: Float, yOffset: Float) {
        mCanvasXOffset = xOffset
        mCanvasYOffset = yOffset
    }

    /**
     * Point coordinates are truncated to Int before the reverse rotation; the handle rect is then
     * scaled by 1/zoom to match how draw renders it.
     */
    fun isInScaleRotateRegion(x: Float, y: Float): Boolean {
        val selectPoint = Point(x.toInt(), y.toInt())
        // 因为缩放图标处于边框之外不跟随边框旋转 通过反旋转点 判断是否在未旋转的rect内
        RectUtil.rotatePoint(selectPoint, getImgRectCenterX(), getImgRectCenterY(), -rotateAngle)
        val rectF = RectF(srcImgRotateScaleIconRect)
        RectUtil.scaleRect(rectF, 1 / mCanvasScale)
        return rectF.contains(selectPoint.x.toFloat(), selectPoint.y.toFloat())
    }

    /**
     * Before any image rect exists the width falls back to 0.6 × the icon's intrinsic width, which
     * needs normalIconDrawable; computeRectangles assigns it before calling here.
     */
    private fun getBitmapScaleWidth(): Float {
        val scaleRect = getScaleSrcImgRectF()
        val width: Float =
            if (!scaleRect.isEmpty) {
                scaleRect.width()
            } else {
                normalIconDrawable!!.intrinsicWidth * 0.6f
            }
        return width
    }

    private fun getBitmapScaleHeight(): Float {
        val scaleRect = getScaleSrcImgRectF()
        val height =
            if (!scaleRect.isEmpty) {
                scaleRect.height()
            } else {
                normalIconDrawable!!.intrinsicHeight * 0.6f
            }
        return height
    }

    /**
     * Works on the copy from getScaleSrcImgRectF and rotates it by the current angle.
     */
    fun getFrameRect(): RectF {
        val rotateScaleImgSrcRectF = getScaleSrcImgRectF()
        RectUtil.rotateRectSelf(rotateScaleImgSrcRectF, rotateAngle)
        return rotateScaleImgSrcRectF
    }

    /**
     * Same as getFrameRect but for the padded selection square; used to place the menu above the
     * rotated frame.
     */
    fun getSelectedFrameRect(): RectF {
        val rotateScaleImgSrcRectF = getScaleSrcImgSelectedRect()
        RectUtil.rotateRectSelf(rotateScaleImgSrcRectF, rotateAngle)
        return rotateScaleImgSrcRectF
    }

    fun updateLabel(label: String) {
        mLabelText = label
        computeLabelRect()
    }

    fun updateLabelTextSize(size: Int) {
        mLabelTextSize = size
        mTextPaint.textSize = DisplayUtil.sp2px(mLabelTextSize).toFloat()
        computeLabelRect()
    }

    /**
     * Moves only the label; the image and frame stay put.
     */
    fun offsetLabelPosition(dx: Float, dy: Float) {
        labelRect?.offset(dx, dy)
    }

    /**
     * Centres the label on (x, y) keeping its size; does nothing before a label rect exists.
     */
    fun setLabelPosition(x: Float, y: Float) {
        if (labelRect != null) {
            val left = x - labelRect!!.width() / 2
            val top = y - labelRect!!.height() / 2
            labelRect!!.offsetTo(left, top)
        }
    }

    fun getImgRectCenterX(): Float {
        return mSrcImgRect.centerX()
    }

    fun getImgRectCenterY(): Float {
        return mSrcImgRect.centerY()
    }

    /**
     * Returns a scaled copy; when the image rect is empty the stored rect itself is returned, so a
     * caller changing the result changes mSrcImgRect.
     */
    fun getScaleSrcImgRectF(): RectF {
        if (mSrcImgRect.isEmpty) return mSrcImgRect
        val rectF = RectF(
            mSrcImgRect.left,
            mSrcImgRect.top,
            mSrcImgRect.right,
            mSrcImgRect.bottom
        ) // 元素当前的范围
        RectUtil.scaleRect(rectF, mElementScale)
        return rectF
    }

    /**
     * Integer form for drawable bounds; edges are truncated to Int before the element scale is
     * applied.
     */
    fun getScaleSrcImgRect(): Rect {
        if (mSrcImgRect.isEmpty) return Rect()
        val rect = Rect(
            mSrcImgRect.left.toInt(),
            mSrcImgRect.top.toInt(), mSrcImgRect.right.toInt(), mSrcImgRect.bottom.toInt()
        )
        RectUtil.scaleRect(rect, mElementScale)
        return rect
    }

    private fun getScaleSrcImgSelectedRect(): RectF {
        if (srcImgSelectedRect.isEmpty) return RectF()
        val rectF = RectF(
            srcImgSelectedRect.left,
            srcImgSelectedRect.top,
            srcImgSelectedRect.right,
            srcImgSelectedRect.bottom
        ) // 元素当前的范围
        RectUtil.scaleRect(rectF, mElementScale)
        return rectF
    }

    // 是否在图片范围内(考虑缩放后位置和垂直方向触摸区域增加)
    fun isInSrcImgRegion(x: Int, y: Int): Boolean {
        return if (mSrcImgRect.height() < DisplayUtil.dp2px(38f)) {
            val rect = RectF(
                mSrcImgRect.left,
                mSrcImgRect.centerY() - DisplayUtil.dp2px(19f),
                mSrcImgRect.right,
                mSrcImgRect.centerY() + DisplayUtil.dp2px(19f)
            )
            RectUtil.scaleRect(rect, mElementScale)
            rect.contains(x.toFloat(), y.toFloat())
        } else {
            getScaleSrcImgRectF().contains(x.toFloat(), y.toFloat())
        }
    }

    fun isInOptionRegion(x: Float, y: Float): Boolean {
        return if (optionRect != null && isShowOption) {
            optionRect!!.contains(x, y)
        } else {
            false
        }
    }

    // 是否点击关联标签
    fun isClickAssociateNumber(x: Float, y: Float): Boolean {
        if (componentType == ElementType.RealLight && associateNumber != -1 && mLabelRect != null) {
            val cx =
                mLabelRect!!.left - DisplayUtil.dp2px(15f)
            val touchRadius = DisplayUtil.dp2px(10f).toFloat()
            val top = mLabelRect!!.centerY() - touchRadius
            val bottom = mLabelRect!!.centerY() + touchRadius
            val touchRectF = RectF(cx - touchRadius, top, cx + touchRadius, bottom)
            if (touchRectF.contains(x, y)) {
                return true
            }
        }
        return false
    }

    // 返回点中选项的OptionCode序号，未点中返回-1
    fun getClickOptionCode(x: Float, y: Float): Int {
        if (optionRect == null) return -1
        val optionRectLeft =
            optionRect!!.left + canvasView.canvasConfig.optionMenuViewLeftAndRightPadding / mCanvasScale
        for (i in options.indices) {
            val left =
                optionRectLeft + i * (canvasView.canvasConfig.optionMenuItemSize / mCanvasScale)
            val top = optionRect!!.top
            val right =
                optionRectLeft + canvasView.canvasConfig.optionMenuItemSize / mCanvasScale * (i + 1)
            val bottom = optionRect!!.bottom

            if (RectF(left, top, right, bottom).contains(x, y)
            ) {
                val item = options[i]

                if (item.optionCode == OptionCode.Move && !isOptionMoveEnable) {
                    return -1
                } else {
                    return item.optionCode.ordinal
                }
            }
        }
        return -1
    }

    /**
     * Per-line height from the paint's bottom minus ascent; drawText uses it to stack label lines.
     */
    private fun getFontHeight(): Float {
        val fm = mTextPaint.fontMetrics
        return fm.bottom - fm.ascent
    }

    /**
     * Longer side of the unscaled image times the element scale, e.g. 60×30 at scale 2 → 120.
     */
    fun getLongSide(): Float {
        val w = srcImgRect.width()
        val h = srcImgRect.height()
        return if (w > h) {
            w * mElementScale
        } else {
            h * mElementScale
        }
    }

    fun updateSrcImgAlpha(value: Int) {
        srcImgAlpha = value
    }

    /**
     * Sets the angle directly without touching mMatrix, unlike the touch-driven overload.
     */
    fun updateRotate(angle: Float) {
        mRotateAngle = angle
    }

    fun updateLabelTextColor(color: Int) {
        mLabelTextColor = color
        mTextPaint.color = mLabelTextColor
    }

    /**
     * The flag is cleared before start so the end callback keeps restarting the set.
     */
    fun startRippleAnimator() {
        this.isCancelRippleAnimator = false
        rippleAnimator.start()
    }

    /**
     * The flag is set before cancel because cancelling an AnimatorSet also fires its end
     * listeners, which would otherwise restart it.
     */
    fun stopRippleAnimator() {
        this.scaleFactor = 0f
        this.spreadFactor = 0f
        this.isCancelRippleAnimator = true
        rippleAnimator.cancel()
    }

    /**
     * Places the menu like computeOptionRect, but its bottom sits 24dp/zoom above the top of the
     * rotated selection frame minus an 8dp margin. Nothing happens when the element is not
     * focusable (the sentinels stay untouched) or when there are no options.
     */
    fun computeOptionRectWithSelectedFrame() {
        val margin = DisplayUtil.dp2px(8f)
        var frameLeft = Float.MAX_VALUE // 辅助框左侧
        var frameTop = Float.MAX_VALUE
        var frameRight = 0f
        var frameBottom = 0f
        if (isFocusable) {
            val frameRect: RectF = getSelectedFrameRect() // 方框
            frameLeft =
                if (Float.MAX_VALUE > frameRect.left) frameRect.left - margin else Float.MAX_VALUE
            frameTop =
                if (Float.MAX_VALUE > frameRect.top) frameRect.top - margin else Float.MAX_VALUE
            frameRight = if (0f < frameRect.right) frameRect.right + margin else 0f
            frameBottom = if (0f < frameRect.bottom) frameRect.bottom + margin else 0f
        }

        if (frameLeft == Float.MAX_VALUE && frameTop == Float.MAX_VALUE && frameRight == 0f && frameBottom == 0f) return

        if (options.isEmpty()) return
        val optionMenuItemSize = canvasView.canvasConfig.optionMenuItemSize / mCanvasScale
        val optionMenuWidth = optionMenuItemSize * options.size
        val optionMenuViewLeftAndRightPadding =
            canvasView.canvasConfig.optionMenuViewLeftAndRightPadding / mCanvasScale
        val rotateScaleImgIconRectF: RectF = getScaleSrcImgRectF()
        val optionRectLeft = rotateScaleImgIconRectF.left +
                (rotateScaleImgIconRectF.width() - optionMenuWidth - optionMenuViewLeftAndRightPadding * 2) / 2

        val optionRectTop: Float =
            frameTop - DisplayUtil.dp2px(24f) /
                    (mCanvasScale)
        if (optionRect == null) {
            optionRect = RectF()
        }
        optionRect!!.set(
            optionRectLeft,
            optionRectTop - optionMenuItemSize,
            optionRectLeft + optionMenuWidth + optionMenuViewLeftAndRightPadding * 2,
            optionRectTop
        )
    }

    // 寻找所有方框坐标最小值
    private fun findMin(vararg values: Float): Float {
        var min = Float.MAX_VALUE
        for (value in values) {
            if (value < min) {
                min = value
            }
        }
        return min
    }

    // 寻找所有方框坐标最大值
    private fun findMax(vararg values: Float): Float {
        var max = 0f
        for (value in values) {
            if (value > max) {
                max = value
            }
        }
        return max

    }


    /* Java-style accessors of the properties above, for the callers that use them */
    val scaleSrcImgRect: Rect @JvmName("scaleSrcImgRectProperty") get() = getScaleSrcImgRect()

    fun isShowOption(): Boolean = isShowOption

    fun setShowOption(value: Boolean) {
        isShowOption = value
    }

    fun getSrcImgSelectedRect(): RectF = srcImgSelectedRect

    fun setComponentType(value: ElementType?) {
        componentType = value
    }

    fun setElementAlpha(value: Float) {
        elementAlpha = value
    }

    fun setOptionMoveEnable(value: Boolean) {
        isOptionMoveEnable = value
    }

    fun isFocusable(): Boolean = isFocusable

    fun setFocusable(value: Boolean) {
        isFocusable = value
    }

    fun isRemind(): Boolean = isRemind

    fun setRemind(value: Boolean) {
        isRemind = value
    }

    fun getAttrs(): Map<String, Any> = attrs

    fun getLightColor(): Int = lightColor

    fun setLightColor(value: Int) {
        lightColor = value
    }

    fun getAssociateNumber(): Int = associateNumber

    fun setAssociateNumber(value: Int) {
        associateNumber = value
    }

    fun setCovered(value: Boolean) {
        covered = value
    }

    fun setShowLabelOption(value: Boolean) {
        isShowLabelOption = value
    }

    fun getLabelRect(): RectF? = labelRect

    fun getRotateAngle(): Float = rotateAngle

    fun getScale(): Float = scale

    fun getSrcImgRect(): RectF = srcImgRect
}
