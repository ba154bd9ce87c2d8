/*
 * Draws a group selection frame around canvas elements, with a label below it, a rotate/scale
 * handle on its top-right corner and an option menu above it, and turns touches into moving,
 * rotating, scaling or menu actions. computeSelectionFrame builds the frame from the union of the
 * elements' selection rects, lays out the label, handle and menu, records each element's starting
 * state and asks the layout listener to scroll the frame to the view center. The touch handlers
 * share operationStatus and the last touch point: down classifies the gesture, move applies it,
 * and up saves a step, opens an element for editing or dispatches a menu option. selectFrameRectF
 * stays unscaled and unrotated, while frameScale and frameAngle are applied when drawing and hit
 * testing. Each touch handler clears the frame and returns when canvasController.canvasTouchMode
 * is not 2.
 */
package com.lorreto.ble.mesh.ui.diagrams.canvas.manager

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.graphics.Region
import android.text.Layout
import android.text.TextPaint
import android.view.MotionEvent
import androidx.core.graphics.component1
import androidx.core.graphics.component2
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.withRotation
import androidx.core.graphics.withSave
import androidx.core.graphics.withScale
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.diagrams.bean.ItemOption
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasController
import com.lorreto.ble.mesh.ui.diagrams.data.OptionCode
import com.lorreto.ble.mesh.ui.diagrams.utils.DisplayUtil
import com.lorreto.ble.mesh.ui.diagrams.utils.DisplayUtil.dp2px
import com.lorreto.ble.mesh.ui.diagrams.utils.DisplayUtil.getScreenSize
import com.lorreto.ble.mesh.ui.diagrams.utils.DisplayUtil.sp2px
import com.lorreto.ble.mesh.ui.diagrams.utils.RectUtil.rotatePoint
import com.lorreto.ble.mesh.ui.diagrams.utils.RectUtil.scaleRect
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Manages the group selection frame on the canvas.
 */
class CanvasGroupSelectManager(private val canvasController: CanvasController) {

    /**
     * 多选状态
     */
    enum class OperationStatus {
        /**
         * 缩放/旋转
         */
        ScaleRotateFrame,

        /**
         * 触摸选择
         */
        TouchFrame,

        /**
         * 移动选择框
         */
        MoveFrame,

        /**
         * No gesture in progress; an up event in this state is handled as a tap on the option
         * menu, or as a tap outside it.
         */
        None
    }

    /**
     * 是否显示多选操作菜单
     */
    var isShowOption = false

    /**
     * 多选方框rect，未作任何运算
     */
    private var selectFrameRectF: RectF? = null
    /**
     * Position of the down event in event coordinates, used only to classify the gesture when the
     * finger goes down.
     */
    private var mDownX = 0f
    private var mDownY = 0f

    /**
     * 上一次触摸位置
     */
    private var mLastX = 0f
    /**
     * Updated on every move, so translation uses the delta since the previous event rather than
     * since the down.
     */
    private var mLastY = 0f
    /**
     * Shared output buffer of getCanvasScaleFrameRectF; every call overwrites it, so a caller's
     * result is only valid until the next call.
     */
    private val tmpSelectFrameRectF: RectF by lazy {
        RectF()
    }
    /**
     * Outline of the scaled frame rotated by frameAngle; rebuilt only in draw, so hit testing and
     * move clamping use the shape of the last drawn frame.
     */
    private val framePathWithAngle: Path by lazy {
        Path()
    }
    /**
     * Reused by isInSelectionFrameRegion to turn the rotated outline into a testable area.
     */
    private val region: Region by lazy {
        Region()
    }
    /**
     * Shared by the frame rotation in draw and the icon placement in drawOption; each user resets
     * it before use.
     */
    private val mMatrix: Matrix by lazy {
        Matrix()
    }

    /**
     * 多选框角度
     */
    private var frameAngle: Float = 0F

    /**
     * 多选框缩放比例
     */
    private var frameScale: Float = 1F

    /**
     * 控制图片的位置rect
     */
    private var rotateScaleRegionRect: RectF? = null
    /**
     * Half the side of the square handle area: the handle rect spans this distance either way from
     * the frame's top-right corner.
     */
    private val widthOfSrcImgRotateIcon = DisplayUtil.dp2px(10f)

    /**
     * Lable文本
     */
    private var mLabelText: String? = null
    /**
     * Size in sp; mTextPaint converts it to pixels with sp2px.
     */
    private val mLabelTextSize = 12

    /**
     * Lable方框rect，未做任何运算
     */
    private var mLabelRect: RectF? = null

    /**
     * Lable文本颜色
     */
    private var mLabelTextColor = Color.parseColor("#D8D8D8")
    /**
     * The color is copied into the paint on first use, so later assignments to mLabelTextColor do
     * not change this paint.
     */
    private val mTextPaint by lazy {
        TextPaint().apply {
            this.color = mLabelTextColor
            this.style = Paint.Style.FILL
            isAntiAlias = true
            strokeWidth = 2.0f
            textSize = sp2px(mLabelTextSize).toFloat()
        }
    }

    /**
     * 方框底部，定位标签中心点
     */
    private var selectFrameImgAndLabelBottomDiff: Float = 0F

    /**
     * Set on down, advanced by move and consumed by up.
     */
    private var operationStatus: OperationStatus = OperationStatus.None
    /**
     * Null until initOptionData builds it; computeMultiSelectOptionMenu sets it back to null so a
     * new selection gets a list built from the current focused elements.
     */
    private var options: MutableList<ItemOption>? = null
    /**
     * Stroke width is left at the Paint default of 0, which Android draws as a hairline.
     */
    private val optionDividerPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = canvasController.context.getColor(R.color.color_black_393939)
        }
    }

    /**
     * 菜单rect
     */
    private var optionRect: RectF? = null

    ///////////////////////////////////////////////////////////////////////////
    // Load
    ///////////////////////////////////////////////////////////////////////////
    fun load() {
        // Only the frame rect is cleared; angle, scale, label and options stay until
        // computeSelectionFrame runs again.
        selectFrameRectF = null
    }

    ///////////////////////////////////////////////////////////////////////////
    // Draw
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 绘制默认选择框
     */
    fun draw(canvas: Canvas) {
        // Runs before the null check so the menu rect follows the current canvasScale each frame;
        // it does nothing while there is no frame.
        computeOptionMenuRect()
        selectFrameRectF?.apply {
            canvasController.canvasConfig.multiSelectPaint.apply {
                style = Paint.Style.STROKE
                // Dividing by canvasScale keeps the border at the same on-screen width when the
                // canvas is drawn at canvasScale, e.g. 0.5 canvas units at scale 2.
                strokeWidth = 1f / canvasController.canvasScale
                pathEffect = null
                color = canvasController.canvasConfig.selectedBoxBorderColor
            }
            // 绘制旋转后的区域
            val selectionFrameRect = getCanvasScaleFrameRectF()
            // Rotation is about the center of the unscaled frame, the same pivot used by
            // withRotation below.
            mMatrix.apply {
                reset()
                setRotate(frameAngle, centerX(), centerY())
            }
            // This outline is what isInSelectionFrameRegion and moveFrameElement read, so it must
            // be rebuilt on each draw.
            framePathWithAngle.apply {
                reset()
                addRect(selectionFrameRect, Path.Direction.CW)
                transform(mMatrix)
            }
            val rotateDegrees = frameAngle
            val pivotX = centerX()
            val pivotY = centerY()
            // Everything in this block is drawn in the frame's rotated space, so the label and
            // handle turn with the frame.
            canvas.withRotation(rotateDegrees, pivotX, pivotY) {
                //绘制选择框
                drawRect(selectionFrameRect, canvasController.canvasConfig.multiSelectPaint)
                // 绘制标签文本
                mLabelText?.apply {
                    // Recomputed on every draw because frameScale moves the bottom of the scaled
                    // frame, and the label hangs below it.
                    computeLabelRect(this)
                    drawText(canvas, this, fontHeight)
                }
                //绘制图片
                canvasController.canvasConfig.multiSelectPaint.apply {
                    // The paint is switched to fill for the handle background; the next draw sets
                    // it back to stroke at the top.
                    style = Paint.Style.FILL
                    color = canvasController.canvasConfig.rotateScaleSrcImgIconBgColor
                }
                // The handle rect is in canvas units; the inverse scale about its center keeps the
                // background and icon at a fixed on-screen size at any zoom.
                rotateScaleRegionRect?.apply {
                    canvas.withScale(
                        1f / canvasController.canvasScale,
                        1f / canvasController.canvasScale,
                        centerX(),
                        centerY()
                    ) {
                        //圆角背景
                        drawRoundRect(
                            this@apply,
                            10f, 10f,
                            canvasController.canvasConfig.multiSelectPaint
                        )
                        //缩放图片
                        canvasController.canvasConfig.rotateScaleSrcImgIcon.apply {
                            // The icon is drawn at half its intrinsic size and centered in the
                            // handle rect, e.g. an intrinsic width of 48 gives 24 wide starting 12
                            // left of center.
                            val srcImgLeft =
                                (left + width() / 2f - intrinsicWidth * 0.5f / 2).toInt()
                            val srcImgTop =
                                centerY().toInt() - intrinsicHeight * 0.5f / 2
                            setBounds(
                                srcImgLeft, srcImgTop.toInt(),
                                (srcImgLeft + intrinsicWidth * 0.5f).toInt(),
                                (srcImgTop + intrinsicHeight * 0.5f).toInt()
                            )
                        }.draw(canvas)
                    }
                }
            }
            // Drawn outside the rotation, so the menu stays axis aligned above the frame.
            drawOption(canvas)
        }
    }

    /**
     * 绘制文本
     */
    private fun drawText(
        canvas: Canvas,
        labelText: String,
        fontHeight: Float
    ): Float {
        // The label is split into lines no wider than labelMaxLineWidth, one drawText call per
        // line.
        val multiText = canvasController.canvasConfig.getLabelLines(
            labelText,
            mTextPaint,
            canvasController.canvasConfig.labelMaxLineWidth
        )
        var lineIndex = 0
        var maxLineWidth = 0f
        for (text in multiText) {
            // The widest line is tracked for the return value; each line is centered horizontally
            // in mLabelRect on its own.
            val lineWidth = Layout.getDesiredWidth(text, mTextPaint)
            maxLineWidth = if (lineWidth > maxLineWidth) {
                lineWidth
            } else {
                maxLineWidth
            }
            val fm = mTextPaint.fontMetrics
            // Reads mLabelRect with !!, so computeLabelRect must have run first, as draw does just
            // before this call.
            val x = mLabelRect!!.left + (mLabelRect!!.width() - lineWidth) / 2
            // Averages row top (top + i·h) and row bottom (top + (i+1)·h), then subtracts half of
            // fm.bottom + fm.top so the glyph box sits centered in the row; e.g. top 100, h 20, i
            // 0, fm.top -18, fm.bottom 5 gives (120 + 100 - 5 + 18) / 2 = 116.5.
            val y =
                (mLabelRect!!.top + (lineIndex + 1) * fontHeight
                        + mLabelRect!!.top + lineIndex * fontHeight
                        - fm.bottom - fm.top) / 2
            canvas.drawText(text, x, y, mTextPaint)
            lineIndex++
        }
        return maxLineWidth
    }

    /**
     * Only classifies the gesture; nothing moves until the first move event.
     */
    fun handleGroupSelectActionDown(event: MotionEvent) {
        val canvasTouchMode = canvasController.canvasTouchMode
        // 2 = group select touch mode
        if (canvasTouchMode != 2) {
            // Dropping the frame makes draw paint nothing.
            selectFrameRectF = null
            return
        }
        val x = event.x
        val y = event.y
        mLastX = x
        mLastY = y
        mDownX = mLastX
        mDownY = mLastY
        operationStatus = OperationStatus.None
        // The handle is tested first because it overlaps the frame's top-right corner, so a touch
        // there starts a rotate/scale rather than a move.
        if (isInScaleRotateRegion(mDownX, mDownY)) {
            operationStatus = OperationStatus.ScaleRotateFrame
        } else if (isInSelectionFrameRegion(mDownX, mDownY)) {
            operationStatus = OperationStatus.TouchFrame
        }
    }

    /**
     * 多选模式下，缩放旋转移动多选框的逻辑
     */
    fun handleGroupSelectActionMove(event: MotionEvent) {
        val canvasTouchMode = canvasController.canvasTouchMode
        if (canvasTouchMode != 2) {
            selectFrameRectF = null
            return
        }
        when (operationStatus) {
            //缩放
            OperationStatus.ScaleRotateFrame -> {
                // Scale and angle are taken from the absolute touch position relative to the frame
                // center, not from a delta.
                scaleRotateFrame(event.x, event.y)
            }
            //选择
            OperationStatus.MoveFrame, OperationStatus.TouchFrame -> {
                // The first move turns TouchFrame into MoveFrame, so a tap without movement stays
                // TouchFrame and up treats it as picking an element.
                val dx = event.x - mLastX
                val dy: Float = event.y - mLastY
                moveFrameElement(dx, dy, false)
                operationStatus = OperationStatus.MoveFrame
                mLastX = event.x
                mLastY = event.y
            }
            else -> {
                // A gesture that started outside the frame and handle moves nothing.
                operationStatus = OperationStatus.None
            }
        }
    }

    fun handleGroupSelectActionUp(event: MotionEvent) {
        val canvasTouchMode = canvasController.canvasTouchMode
        if (canvasTouchMode != 2) {
            selectFrameRectF = null
            return
        }
        when (operationStatus) {
            //只是移动过多选框
            OperationStatus.MoveFrame,
            //缩放旋转
            OperationStatus.ScaleRotateFrame -> {
                // One undo step per gesture, saved on release rather than on each move.
                canvasController.saveStep()
                operationStatus = OperationStatus.None
            }
            //选择图片
            OperationStatus.TouchFrame -> {
                // Searched from the end of canvasItemList, so later entries take precedence; if no
                // focused element is hit, nothing changes.
                for (canvasElement in canvasController.canvasItemList.asReversed()) {
                    if (canvasElement.hasFocusable()) {
                        val index = canvasElement.isInSrcImgRegion(event.x, event.y)
                        // -1 means the point is outside the element's image areas; otherwise the
                        // index is handed to switchTouchMode.
                        if (index != -1) {
                            //退出组选模式
                            canvasController.onSceneGroupSelectListener?.onEnd(false)
                            //进入编辑模式
                            canvasController.switchTouchMode(0, null, canvasElement, index)
                            return
                        }
                    }
                }
            }
            //点击下面多选控制item
            else -> {
                // Returns an OptionCode ordinal, or -1 when the point misses every menu icon.
                val optionCode = getClickOptionCode(event.x, event.y)
                if (optionCode != -1) {
                    logD("diagrams", "组选-点击菜单项-$optionCode")
                    // Menu actions need at least one real device address among the focused
                    // elements; otherwise the tap is ignored.
                    val macAddressList =
                        canvasController.findFocusRealDeviceMacAddressList()
                    if (macAddressList.isEmpty()) {
                        logD("diagrams", "lightMacAddressList is empty")
                        return
                    }
                    // Codes are compared by ordinal because getClickOptionCode returns ordinals;
                    // it never returns the Divider ordinal.
                    if (optionCode == OptionCode.Switch.ordinal) {
                        canvasController.onSceneCanvasEditListener?.onSwitchOfGroup(
                            macAddressList
                        )
                        canvasController.invalidate()
                    } else if (optionCode == OptionCode.MoreSetting.ordinal) {
                        //更多操作
                        canvasController.onSceneCanvasEditListener?.onMoreSettingOfGroup(
                            macAddressList
                        )
                    } else if (optionCode == OptionCode.Control.ordinal) {
                        //支持全局控制、选择控制
                        canvasController.onSceneCanvasEditListener?.onControlOfGroup(
                            macAddressList
                        )
                    } else if (optionCode == OptionCode.UpdateFirmware.ordinal) {
                        //OTA固件
                        canvasController.onSceneCanvasEditListener?.onUpdateFirmwareOfGroup(
                            macAddressList
                        )
                    } else if (optionCode == OptionCode.DisbandGroup.ordinal) {
                        //解散分组
                        canvasController.onSceneCanvasEditListener?.onDisbandGroup(macAddressList)
                    } else if (optionCode == OptionCode.EditGroup.ordinal) {
                        //编辑分组
                        canvasController.onSceneCanvasEditListener?.onEditGroup(
                            macAddressList
                        )
                    }
                } else {
                    //非多选状态
                    canvasController.switchTouchMode(0)
                    //退出组选模式
                    canvasController.onSceneGroupSelectListener?.onEnd(false)
                }
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Compute
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 移动选择框跟着所有灯具一起移动
     */
    private fun moveFrameElement(tx: Float, ty: Float, isSaveStep: Boolean) {
        // Translates the frame, its handle and label, and every canvas element by the same delta,
        // clamped so the frame's rotated bounds stop at the visible area's edges.
        var tmpTx = tx
        var tmpTy = ty
        selectFrameRectF?.apply {
            // The larger screen dimension is treated as the visible width and the smaller as the
            // visible height.
            val screenSize = getScreenSize(MineApp.getAppContext())
            val minSize = min(screenSize.x, screenSize.y)
            val maxSize = max(screenSize.x, screenSize.y)
            val canvasFrameRectF = RectF()
            // The rotated outline's bounds are used so a rotated frame is clamped by its real
            // extent.
            framePathWithAngle.computeBounds(canvasFrameRectF, true)
            // Converts the view edges to canvas units: frameLeftX is positive while the frame's
            // left is inside the view's left edge, frameRightX is negative while its right is
            // inside the right edge, and likewise for top and bottom.
            val frameLeftX = canvasFrameRectF.left -
                    canvasController.canvasOffsetX / canvasController.canvasScale
            val frameTopY = canvasFrameRectF.top -
                    canvasController.canvasOffsetY / canvasController.canvasScale
            val frameRightX = canvasFrameRectF.right -
                    (canvasController.canvasOffsetX + maxSize) / canvasController.canvasScale
            val frameBottomY = canvasFrameRectF.bottom -
                    (canvasController.canvasOffsetY + minSize) / canvasController.canvasScale
            val canStopMoveLeft: Boolean
            val canStopMoveRight: Boolean
            // A zero delta on an axis leaves that axis unmoved.
            if (tmpTx == 0f) {
                canStopMoveLeft = false
                canStopMoveRight = false
            } else {
                // Moving toward an edge is allowed only while the frame is still inside that edge.
                canStopMoveLeft = frameRightX < 0 && tmpTx > 0f
                canStopMoveRight = frameLeftX > 0 && tmpTx < 0f
            }
            val canStopMoveDown: Boolean
            val canStopMoveUp: Boolean
            if (tmpTy == 0f) {
                canStopMoveDown = false
                canStopMoveUp = false
            } else {
                canStopMoveDown = frameBottomY < 0f && tmpTy > 0f
                canStopMoveUp = frameTopY > 0f && tmpTy < 0f
            }
            // Nothing moves unless at least one axis is allowed.
            if (canStopMoveDown || canStopMoveRight || canStopMoveUp || canStopMoveLeft) {
                if (canStopMoveUp && abs(tmpTy) > frameTopY) {
                    tmpTy = -frameTopY
                } else if (abs(frameBottomY) <= tmpTy) {
                    tmpTy = -frameBottomY
                }
                // Caps the step so the frame stops exactly at the edge, e.g. frameLeftX 5 and tx
                // -8 become tx -5.
                if (canStopMoveRight && abs(tmpTx) > frameLeftX) {
                    tmpTx = -frameLeftX
                } else if (canStopMoveLeft && abs(frameRightX) <= tmpTx) {
                    tmpTx = -frameRightX
                }
                // Every element, focused or not, is shifted both in its current frame position and
                // in its recorded starting position, so a later rotate/scale starts from the moved
                // place; the starting offset is truncated to Int, e.g. 2.7 becomes 2.
                canvasController.canvasItemList.forEach { element ->
                    if (canStopMoveDown || canStopMoveUp) {
                        element.updateFrameElement(0f, tmpTy)
                        element.offsetInitPositionByMoveFrame(0, tmpTy.toInt())
                    }
                    if (canStopMoveLeft || canStopMoveRight) {
                        element.updateFrameElement(tmpTx, 0f)
                        element.offsetInitPositionByMoveFrame(tmpTx.toInt(), 0)
                    }
                }
                // framePathWithAngle is not updated here; it follows on the next draw.
                if (canStopMoveDown || canStopMoveUp) {
                    this@apply.top = this@apply.top + tmpTy
                    this@apply.bottom = this@apply.bottom + tmpTy
                    rotateScaleRegionRect?.apply {
                        top = top + tmpTy
                        bottom = bottom + tmpTy
                    }
                    mLabelRect?.apply {
                        top = top + tmpTy
                        bottom = bottom + tmpTy
                    }
                }
                if (canStopMoveLeft || canStopMoveRight) {
                    this@apply.left = this@apply.left + tmpTx
                    this@apply.right = this@apply.right + tmpTx
                    rotateScaleRegionRect?.apply {
                        left = left + tmpTx
                        right = right + tmpTx
                    }
                    mLabelRect?.apply {
                        left = left + tmpTx
                        right = right + tmpTx
                    }
                }
                // Keeps the menu above the moved frame.
                computeOptionMenuRect()
                // Moves pass false; the step is saved on release instead.
                if (isSaveStep) {
                    canvasController.saveStep()
                }
                canvasController.onSceneCanvasEditListener?.onDataChange(true)
                canvasController.invalidate()
            }
        }
    }

    /**
     * 多选模式下，计算多选框内元素的rect
     */
    private fun computeMultiSelectOptionMenu() {
        // Counts the elements inside the frame; with none, the frame is dropped and the edit
        // listener is told.
        selectFrameRectF?.apply {
            var groupElementCount = 0
            canvasController.canvasItemList.forEach { element ->
                if (element.isInSelectionFrame(this)) {
                    groupElementCount++
                }
            }
            isShowOption = groupElementCount > 0
            if (isShowOption) {
                // Cleared so initOptionData rebuilds the options from the current focus.
                options = null
                initOptionData()
                computeOptionMenuRect()
            } else {
                logD("diagrams", "没有元素被框中，不显示")
                selectFrameRectF = null
                canvasController.onSceneCanvasEditListener?.onSelected()
            }
        } ?: let {
            // With no frame, the menu is hidden and the listener is still told.
            isShowOption = false
            canvasController.onSceneCanvasEditListener?.onSelected()
        }
    }

    /**
     * 根据已知元素计算选择框
     */
    fun computeSelectionFrame() {
        // A new frame starts axis aligned at scale 1.
        frameScale = 1f
        frameAngle = 0f
        // Union of the selectionFrameRectF of every element that has one; elements without one are
        // skipped.
        var left = Float.MAX_VALUE
        var top = Float.MAX_VALUE
        var right = 0f
        var bottom = 0f
        for (element in canvasController.canvasItemList) {
            val elementRect = element.selectionFrameRectF
            //元素被选择
            elementRect?.apply {
                if (left > this.left) {
                    left = this.left
                }
                if (top > this.top) {
                    top = this.top
                }
                if (right < this.right) {
                    right = this.right
                }
                if (bottom < this.bottom) {
                    bottom = this.bottom
                }
                //获取最大的文本区域
                element.selectionLabelRectBottom.apply {
                    // Keeps the largest label bottom of the selected elements.
                    if (selectFrameImgAndLabelBottomDiff < this) {
                        selectFrameImgAndLabelBottomDiff = this
                    }
                }
            }
        }
        // Turns the largest label bottom into an offset from the frame bottom, e.g. label bottom
        // 540 and frame bottom 500 give 40.
        selectFrameImgAndLabelBottomDiff = selectFrameImgAndLabelBottomDiff - bottom
        // All four bounds unchanged means no element contributed a rect, so there is no frame.
        if (left == Float.MAX_VALUE
            && top == Float.MAX_VALUE
            && right == 0f
            && bottom == 0f
        ) {
            mLabelRect = null
            selectFrameRectF = null
            isShowOption = false
        } else {
            isShowOption = true
            selectFrameRectF = RectF(left, top, right, bottom)
            ///////////////////////start scroll//////////////////////////
            computeLabelRect(canvasController.canvasConfig.groupName ?: "Group")

            //获取整个屏幕大小
            val screenSize =
                getScreenSize(MineApp.getAppContext())
            // View center in canvas units: offset / scale + half size / scale, e.g. offsetX 200,
            // scale 2, width 1080 gives 100 + 270 = 370.
            val minSize = min(screenSize.x, screenSize.y)
            val maxSize = max(screenSize.x, screenSize.y)

            val scrollToX =
                canvasController.canvasOffsetX / canvasController.canvasScale + maxSize * 0.5 /
                        canvasController.canvasScale
            val scrollToY =
                canvasController.canvasOffsetY / canvasController.canvasScale + minSize * 0.5 /
                        canvasController.canvasScale
            // Distance from the view center to the frame center in canvas units; multiplied back
            // by canvasScale when passed to onContentScroll.
            val targetScrollX = selectFrameRectF!!.centerX() - scrollToX
            val targetScrollY = selectFrameRectF!!.centerY() - scrollToY
            // May set selectFrameRectF to null when no element is inside it, in which case the
            // handle rect below is not rebuilt.
            computeMultiSelectOptionMenu()
            selectFrameRectF?.apply {
                rotateScaleRegionRect = RectF(
                    right - widthOfSrcImgRotateIcon,
                    top - widthOfSrcImgRotateIcon,
                    right + widthOfSrcImgRotateIcon,
                    top + widthOfSrcImgRotateIcon
                )
            }
            // The recorded state is the base that scaleRotateFrame adds its absolute angle and
            // scale to.
            for (element in canvasController.canvasItemList) {
                element.recordInitInfoWhenFrameCreated()
            }
            // Scrolling runs last, after the frame, label, handle and menu exist.
            canvasController.onLayoutListener?.onContentScroll(
                targetScrollX.toFloat() * canvasController.canvasScale,
                targetScrollY.toFloat() * canvasController.canvasScale
            )
            ///////////////////////end scroll//////////////////////////
        }
    }

    /**
     * 缩放&旋转多选框
     */
    private fun scaleRotateFrame(x: Float, y: Float) {
        // Scale is the ratio of the finger's distance from the frame center to the
        // center-to-corner distance, and rotation is the angle between those two directions.
        selectFrameRectF?.apply {
            val centerX = this.centerX()
            val centerY = this.centerY()
            val lineCp = sqrt(
                ((this.right - centerX)
                        * (this.right - centerX)
                        + (this.top - centerY) * (this.top - centerY)).toDouble()
            )
            val lineSweep = sqrt(
                ((x - centerX) * (x - centerX)
                        + (y - centerY) * (y - centerY)).toDouble()
            )
            val scale = (lineSweep / lineCp).toFloat()
            // Clamped to 0.5..3, e.g. half diagonal 50 with the finger at 120 gives 2.4, at 200
            // gives 4 and is capped at 3.
            frameScale = min(max(scale, 0.5f), 3f)
            // The handle follows the scaled frame's top-right corner; its rect stays unrotated and
            // draw applies the rotation.
            getCanvasScaleFrameRectF().let {
                rotateScaleRegionRect?.apply {
                    set(
                        it.right - widthOfSrcImgRotateIcon,
                        it.top - widthOfSrcImgRotateIcon,
                        it.right + widthOfSrcImgRotateIcon,
                        it.top + widthOfSrcImgRotateIcon
                    )
                }
            }
            // Angles are in y-down coordinates; e.g. the corner at -45 degrees and the finger
            // straight right of center give tAngle 45.
            val mCurrentAngle =
                Math.atan2((y - centerY).toDouble(), (x - centerX).toDouble())
            val bottomAngle =
                Math.atan2(
                    (this.top - centerY).toDouble(),
                    (this.right - centerX).toDouble()
                )
            val tAngle =
                Math.toDegrees(mCurrentAngle - bottomAngle).toFloat()
            // frameScale and the handle are already updated when this returns.
            if (tAngle.isNaN()) {
                return
            }
            // The remainder keeps the angle within -360..360.
            frameAngle = tAngle % 360
            // Only focused elements follow; each gets its initRotateAngle plus tAngle, a position
            // from the frame center, angle and scale, and initScale times frameScale, so repeated
            // moves do not accumulate.
            for (element in canvasController.canvasItemList) {
                if (element.hasFocusable()) {
                    element.getFocusableIndex().apply {
                        element.updateRotate(
                            this@apply,
                            (element.initRotateAngle + tAngle) % 360
                        )
                        element.offsetPositionByRotateScaleFrame(
                            this@apply,
                            centerX,
                            centerY,
                            frameAngle,
                            frameScale
                        )
                        element.setElementScale(frameScale * element.initScale)
                    }
                }
            }
            // Kept so a later switch to moving continues from here.
            mLastX = x
            mLastY = y
            canvasController.invalidate()
        }
    }

    /**
     * The touch is rotated by -frameAngle about the frame center and truncated to whole pixels,
     * then tested against the unrotated handle rect.
     */
    private fun isInScaleRotateRegion(x: Float, y: Float): Boolean {
        selectFrameRectF?.apply {
            val point = Point(x.toInt(), y.toInt())
            rotatePoint(point, centerX(), centerY(), -frameAngle)
            rotateScaleRegionRect?.apply {
                if (contains(point.x.toFloat(), point.y.toFloat())) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Tests the rotated outline as a region clipped to its bounds; Region.setPath returns false
     * when the result is empty, and the test then uses the unrotated frame rect.
     */
    private fun isInSelectionFrameRegion(x: Float, y: Float): Boolean {
        selectFrameRectF?.apply {
            val canvasFrameRectF = RectF()
            framePathWithAngle.computeBounds(canvasFrameRectF, true)
            val isSetPathSuccessful =
                region.setPath(
                    framePathWithAngle, Region(
                        canvasFrameRectF.left.toInt(),
                        canvasFrameRectF.top.toInt(),
                        canvasFrameRectF.right.toInt(),
                        canvasFrameRectF.bottom.toInt()
                    )
                )
            if (!isSetPathSuccessful) {
                return selectFrameRectF?.contains(x, y) ?: false
            }
            return region.contains(x.toInt(), y.toInt())
        }
        return false
    }

    /**
     * Copies the frame into the shared buffer, optionally extends its bottom by the label offset,
     * then scales it by frameScale; with no frame it yields an empty rect.
     */
    private fun getCanvasScaleFrameRectF(
        forComputeLabelPosition: Boolean = false
    ): RectF {
        if (selectFrameRectF == null) {
            tmpSelectFrameRectF.set(0f, 0f, 0f, 0f)
            return tmpSelectFrameRectF
        }
        tmpSelectFrameRectF.set(selectFrameRectF!!)
        if (forComputeLabelPosition) {
            tmpSelectFrameRectF.bottom = tmpSelectFrameRectF.bottom + selectFrameImgAndLabelBottomDiff
        }
        scaleRect(
            tmpSelectFrameRectF,
            frameScale
        )
        return tmpSelectFrameRectF
    }

    /**
     * Drops the gesture state and the frame, so draw paints nothing until computeSelectionFrame
     * runs again.
     */
    fun resetOperationStatus() {
        operationStatus = OperationStatus.None
        selectFrameRectF = null
    }

    /**
     * The options come from canvasConfig, based on the focused elements at the moment the list is
     * built.
     */
    private fun initOptionData() {
        // The option list is built once per selection; later calls keep that list.
        if (options == null) {
            options = mutableListOf()
            options?.addAll(
                canvasController.canvasConfig.getGroupSelectOptionMenuData(canvasController.findFocusElementList())
            )
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Option menu rect
    ///////////////////////////////////////////////////////////////////////////
    private fun drawOption(canvas: Canvas) {
        // No menu is drawn before computeOptionMenuRect has produced a rect.
        if (!isShowOption || optionRect == null) {
            return
        }
        initOptionData()
        // Sizes are divided by canvasScale so the menu keeps a fixed on-screen size; iconOffset is
        // half the gap between cell and icon, e.g. cell 48 and icon 24 at scale 1 give 12.
        val itemMenuSize =
            canvasController.canvasConfig.optionMenuItemSize / canvasController.canvasScale
        val itemMenuRadius =
            canvasController.canvasConfig.optionMenuBackgroundRectRadius / canvasController.canvasScale
        val iconOffset =
            (canvasController.canvasConfig.optionMenuItemSize- canvasController.canvasConfig.optionMenuItemIconSize) /
            (2f * canvasController.canvasScale)
        canvasController.canvasConfig.multiSelectOptionMenuPaint.alpha = 255
        canvas.drawRoundRect(
            optionRect!!, itemMenuRadius, itemMenuRadius,
            canvasController.canvasConfig.multiSelectOptionMenuPaint
        )
        canvas.withSave {
            val contentLeftAndRightPadding =
                canvasController.canvasConfig.optionMenuViewLeftAndRightPadding /
                        canvasController.canvasScale
            val curOptionX = optionRect!!.left + contentLeftAndRightPadding
            options?.forEachIndexed { index, itemOption ->
                if (itemOption.optionCode === OptionCode.Divider) {
                    val lineX = index * itemMenuSize + curOptionX + iconOffset
                    val lineTop = optionRect!!.top + dp2px(9f) / canvasController.canvasScale
                    drawLine(
                        lineX,
                        lineTop,
                        lineX,
                        lineTop + dp2px(26f) / canvasController.canvasScale,
                        optionDividerPaint
                    )
                } else {
                    // Counts the entries before this one: each option advances x by one cell and
                    // each divider by twice iconOffset, e.g. in [A, Divider, B] with cell 48 and
                    // offset 12, B starts at start + 48 + 12 + 24.
                    var optionIndex = 0
                    var dividerIndex = 0
                    options?.forEachIndexed { tempIndex, tempItemOption ->
                        if (tempIndex < index) {
                            if (tempItemOption.optionCode === OptionCode.Divider) {
                                dividerIndex++
                            } else {
                                optionIndex++
                            }
                        }
                    }
                    val optionX =
                        optionIndex * itemMenuSize + curOptionX + iconOffset + dividerIndex * iconOffset * 2
                    // Places the bitmap at optionX and scales it by 1/canvasScale about that
                    // point, so its pixels map one to one to screen pixels.
                    mMatrix.apply {
                        reset()
                        postTranslate(optionX, optionRect!!.top + iconOffset)
                        postScale(
                            1f / canvasController.canvasScale,
                            1f / canvasController.canvasScale,
                            optionX,
                            optionRect!!.top + iconOffset
                        )
                    }

                    // A fresh drawable and bitmap are created for each option on every draw; !!
                    // throws if the resource cannot be loaded.
                    val optionDrawable =
                        VectorDrawableCompat.create(
                            MineApp.getAppContext().resources,
                            itemOption.imgRes, MineApp.getAppContext().theme
                        )!!
                    when (itemOption.optionCode) {
                        // The switch icon is white while isLightGroupSwitch is false and the
                        // theme's dynamic select color while it is true; other icons keep their
                        // own colors.
                        OptionCode.Switch -> {
                            if (!canvasController.canvasConfig.isLightGroupSwitch) {
                                optionDrawable.setTint(Color.WHITE)
                            } else {
                                optionDrawable.setTint(
                                    canvasController.context.findThemeDynamicColor(
                                        R.attr.dynamicSelectColor
                                    )
                                )
                            }
                        }
                        else -> {

                        }
                    }
                    val optionBitmap = optionDrawable.toBitmap()
                    canvasController.canvasConfig.multiSelectOptionMenuPaint.alpha = 255
                    canvas.drawBitmap(
                        optionBitmap,
                        mMatrix, canvasController.canvasConfig.multiSelectOptionMenuPaint
                    )
                }
            }
        }
    }

    /**
     * Width is options × cell + both paddings + dividers × 2 × iconOffset, centered over the
     * unscaled frame with its bottom 24dp above the frame top; e.g. 3 options, 1 divider, cell 48,
     * padding 8, offset 12 at scale 1 gives 144 + 16 + 24 = 184.
     */
    private fun computeOptionMenuRect() {
        selectFrameRectF?.let {
            initOptionData()
            val itemMenuSize =
                canvasController.canvasConfig.optionMenuItemSize / canvasController.canvasScale
            // Dividers take no cell, only the extra iconOffset gap counted below.
            val count = options!!.filter {
                it.optionCode === OptionCode.Divider
            }.size
            val drawOptionCount = options!!.size - count
            val iconOffset =
                (canvasController.canvasConfig.optionMenuItemSize - canvasController.canvasConfig.optionMenuItemIconSize) /
                        (2f * canvasController.canvasScale)
            val itemMenuWidth =
                drawOptionCount * itemMenuSize +
                        canvasController.canvasConfig.optionMenuViewLeftAndRightPadding /
                        canvasController.canvasScale * 2 + iconOffset * 2 * count
            val optionLeft =
                it.left + (it.width() - itemMenuWidth) / 2f
            val optionBottom =
                it.top - dp2px(24f) / canvasController.canvasScale
            optionRect = RectF(
                optionLeft,
                optionBottom - itemMenuSize, optionLeft + itemMenuWidth, optionBottom
            )
        }
    }

    /**
     * 点击操作菜单任务
     */
    private fun getClickOptionCode(
        x: Float,
        y: Float
    ): Int {
        // Rebuilds the same per-option x positions as drawOption; each hit rect is one cell wide
        // and spans the full menu height.
        optionRect?.apply {
            val startX =
                left + canvasController.canvasConfig.optionMenuViewLeftAndRightPadding /
                        canvasController.canvasScale
            val itemMenuSize =
                canvasController.canvasConfig.optionMenuItemSize / canvasController.canvasScale
            val iconOffset =
                (canvasController.canvasConfig.optionMenuItemSize -canvasController.canvasConfig.optionMenuItemIconSize) /
                        (2f * canvasController.canvasScale)
            options?.forEachIndexed { index, drawOptionItem ->
                if (drawOptionItem.optionCode !== OptionCode.Divider) {
                    var optionIndex = 0
                    var dividerIndex = 0
                    options?.forEachIndexed { tempIndex, tempItemOption ->
                        if (tempIndex < index) {
                            if (tempItemOption.optionCode === OptionCode.Divider) {
                                dividerIndex++
                            } else {
                                optionIndex++
                            }
                        }
                    }
                    val itemMenuLeft =
                        startX + 1 * optionIndex * itemMenuSize + iconOffset + dividerIndex * iconOffset * 2
                    val itemMenuTop = top
                    val itemMenuRect = RectF(
                        itemMenuLeft, itemMenuTop,
                        itemMenuLeft + itemMenuSize, bottom
                    )
                    if (itemMenuRect.contains(x, y)) {
                        return options!![index].optionCode.ordinal
                    }
                }
            }
        }
        return -1
    }

    /**
     * Height of one label row: from the ascent to the bottom of the font.
     */
    private val fontHeight: Float
        get() {
            val fm = mTextPaint.fontMetrics
            return fm.bottom - fm.ascent
        }

    /**
     * 计算标签rect，位于缩放后选择框的下方并水平居中
     */
    fun computeLabelRect(labelText: String) {
        // Stored so draw repaints the label each frame.
        mLabelText = labelText
        val (realWidth, realHeight) = canvasController.canvasConfig.getLabelSize(
            labelText,
            mTextPaint
        )
        // Uses the scaled frame with its bottom extended by selectFrameImgAndLabelBottomDiff, and
        // starts the label 10dp below that.
        getCanvasScaleFrameRectF(true).apply {
            // left, top and bottom all hold this same y value, while right holds the label's left
            // x; e.g. extended bottom 300, dp2px(10f) 30, center 200 and width 80 give top 330,
            // left 160 and right 240.
            val left = this.bottom + dp2px(10f)
            //强制顶部对齐
            val top = left
            //水平居中
            val centerX = this.left + this.width() / 2f
            val right = centerX - realWidth / 2f
            val bottom = left
            mLabelRect = RectF(right, top, right + realWidth, bottom + realHeight)
        }
    }
}
