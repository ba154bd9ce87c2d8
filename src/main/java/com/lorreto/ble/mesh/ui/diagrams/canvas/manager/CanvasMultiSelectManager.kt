/*
 * Manages the multi-select frame on a diagram canvas as a touch-driven state machine over
 * OperationStatus. handleMultiActionDown sorts a touch into the rotate/scale handle, the frame
 * body or neither, and handleMultiActionMove then rotates and scales, moves the focused elements,
 * or stretches a rubber-band frame. handleMultiActionUp commits an undo step or rebuilds the frame
 * from the elements' selection rectangles, then notifies the scene listeners. draw renders the
 * frame, the handle and an option menu above the frame, and it rebuilds framePathWithAngle there.
 * Hit testing and move clamping read that path, so they use the geometry from the last draw. The
 * geometry lives in selectFrameRectF, frameAngle, frameScale, rotateScaleRegionRect and
 * optionRect, and every handler reads and rewrites it.
 */
package com.lorreto.ble.mesh.ui.diagrams.canvas.manager

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.view.MotionEvent

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.diagrams.bean.ItemOption
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasController
import com.lorreto.ble.mesh.ui.diagrams.data.ElementType
import com.lorreto.ble.mesh.ui.diagrams.data.OptionCode
import com.lorreto.ble.mesh.ui.diagrams.utils.DisplayUtil
import com.lorreto.ble.mesh.ui.diagrams.utils.RectUtil
import com.lorreto.ble.mesh.ui.home.CategoryEnum

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 画布多选管理器（管理多选框的绘制和操作）
 */
class CanvasMultiSelectManager(private val canvasController: CanvasController) {

    /**
     * 当前多选框操作的状态
     */
    enum class OperationStatus {
        /** 正在放大/旋转多选框 **/
        ScaleRotateFrame,

        /** 按下位置在多选框内 **/
        TouchFrame,

        /** 移动多选中的元素 **/
        MoveFrame,

        /** 正在生成多选框 **/
        DrawFrame,
        /**
         * No gesture has been classified yet; resetOperationStatus and computeSelectionFrame also
         * leave the manager here.
         */
        None
    }

    /**
     * 是否显示多选选项菜单
     */
    var isShowOption: Boolean = false

    // 多选框操作选项的矩形
    private var optionRect: RectF? = null

    /** 多选选项 **/
    private var options: MutableList<ItemOption>? = null

    /**
     * Down point of the current gesture, used as the rubber-band anchor and for the movement
     * threshold in handleMultiActionMove.
     */
    private var mDownX = 0f
    private var mDownY = 0f
    /**
     * Point of the previous move event, so frame moves use per-event deltas rather than the total
     * distance from the down point.
     */
    private var mLastX = 0f
    private var mLastY = 0f

    /**
     * 当前多选框的操作状态
     */
    private var operationStatus: OperationStatus =
        OperationStatus.None

    // 手动框选中的区域的矩形
    private var selectFrameRectF: RectF? = null

    // 选中的矩形区域的操作区域矩形
    private var rotateScaleRegionRect: RectF? = null

    //当放大 旋转 多选框时，多选框元素原来的旋转和缩放要加上这个旋转和缩放
    //多选框的旋转角
    private var frameAngle = 0f

    /**
     * Frame outline scaled by frameScale and rotated by frameAngle about the unscaled frame
     * centre. It is rebuilt only in draw, so hit tests and move clamping see the last drawn state.
     */
    private val framePathWithAngle: Path by lazy {
        Path()
    }

    /**
     * Reused for the rotated-frame hit test in isInSelectionFrameRegion.
     */
    private val region: Region by lazy {
        Region()
    }

    // 多选框的缩放倍率
    private var frameScale = 1f
    /**
     * Half the side of the rotate/scale handle, which is a square centred on the frame's top-right
     * corner and extends this far on each side.
     */
    private val widthOfSrcImgRotateIcon = DisplayUtil.dp2px(10f)


    /**
     * Scratch matrix shared by draw and drawOption; each use resets it first.
     */
    private val mMatrix: Matrix by lazy {
        Matrix()
    }


    /**
     *  加载 多选 数据
     */
    fun load() {
        // Clears the frame and hides the menu, but leaves frameAngle, frameScale and
        // operationStatus unchanged, unlike resetOperationStatus.
        isShowOption = false
        selectFrameRectF = null
    }

    /**
     * 绘制多选框和选项
     */
    fun draw(canvas: Canvas) {
        // Recomputed on every draw because the menu size is divided by the current canvas scale,
        // so it follows zoom changes.
        computeOptionMenuRect()
        if (selectFrameRectF != null) {
            canvasController.canvasConfig.multiSelectPaint.apply {
                style = Paint.Style.STROKE
                // Dividing by the canvas scale keeps the border one screen pixel wide; at scale 2
                // the stroke is 0.5 canvas units.
                strokeWidth = 1f / canvasController.getCanvasScale()
                // While the rubber band is being dragged the border is dashed in the unselected
                // colour; a settled frame is solid in the selected colour.
                if (operationStatus == OperationStatus.DrawFrame) {
                    pathEffect = canvasController.canvasConfig.multiplePaintPathEffect
                    color = canvasController.canvasConfig.unSelectedBoxBorderColor
                } else {
                    pathEffect = null
                    color = canvasController.canvasConfig.selectedBoxBorderColor
                }
            }
            // A scaled copy is drawn, so selectFrameRectF itself stays unscaled and frameScale is
            // applied only to drawing.
            val frameRectF = getScaleFrameRectF()
            mMatrix.reset()
            // The pivot is the unscaled frame centre, the same pivot canvas.rotate uses below, so
            // the stored path matches what is painted.
            mMatrix.setRotate(
                frameAngle,
                selectFrameRectF!!.centerX(),
                selectFrameRectF!!.centerY()
            )
            framePathWithAngle.reset()
            framePathWithAngle.addRect(frameRectF, Path.Direction.CW)
            framePathWithAngle.transform(mMatrix)

            canvas.save()
            // Rotating the canvas lets the frame and its handle be drawn as axis-aligned
            // rectangles in the frame's own space.
            canvas.rotate(
                frameAngle,
                selectFrameRectF!!.centerX(),
                selectFrameRectF!!.centerY()
            )
            canvas.drawRect(frameRectF, canvasController.canvasConfig.multiSelectPaint)

            if (operationStatus != OperationStatus.DrawFrame) {
                // 绘制旋转放大图标
                canvasController.canvasConfig.multiSelectPaint.apply {
                    style = Paint.Style.FILL
                    color = canvasController.canvasConfig.rotateScaleSrcImgIconBgColor
                }
                // The handle is drawn under an inverse canvas scale about its own centre, so its
                // size on screen does not change with zoom.
                rotateScaleRegionRect?.let {
                    val sx = 1f / canvasController.getCanvasScale()
                    val sy = 1f / canvasController.getCanvasScale()
                    val px = it.centerX()
                    val py = it.centerY()
                    var layerId = canvas.save()
                    canvas.scale(sx, sy, px, py)
                    try {
                        canvas.drawRoundRect(
                            rotateScaleRegionRect!!,
                            10f,
                            10f,
                            canvasController.canvasConfig.multiSelectPaint
                        )
                        val drawable: Drawable =
                            canvasController.canvasConfig.rotateScaleSrcImgIcon
                        // The icon is drawn at half its intrinsic size and centred in the handle;
                        // a 48×48 icon gets a 24×24 box placed 12 units left of and above the
                        // handle centre.
                        val left =
                            (rotateScaleRegionRect!!.left
                                    + rotateScaleRegionRect!!.width() / 2f -
                                    drawable.intrinsicWidth * 0.5f / 2f).toInt()
                        val top =
                            rotateScaleRegionRect!!.centerY().toInt() -
                                    drawable.intrinsicHeight * 0.5f / 2f
                        val right = (left + drawable.intrinsicWidth * 0.5f).toInt()
                        val bottom = (top + drawable.intrinsicHeight * 0.5f).toInt()
                        drawable.setBounds(left, top.toInt(), right, bottom)
                        drawable.draw(canvas)
                    } finally {
                        canvas.restoreToCount(layerId)
                    }
                }
                canvas.restore()
            }
            // The menu is drawn only for a settled frame. It receives the MAC addresses of focused
            // RealLight elements, and every null MAC becomes one shared empty-string entry.
            if (operationStatus != OperationStatus.DrawFrame) {
                val focusableRealLightMacAddressSet =
                    canvasController.canvasItemList.filter {
                        it.hasFocusable() && it.type == ElementType.RealLight
                    }.map { element ->
                        element.deviceMacAddress ?: ""
                    }.toMutableSet()
                drawOption(canvas, focusableRealLightMacAddressSet)
            }
        }
    }

    /** 手指按下多选时 **/
    fun handleMultiActionDown(event: MotionEvent) {
        // Only touch mode 1 handles multi-select; in any other mode the frame state is cleared and
        // the event is ignored.
        if (canvasController.canvasTouchMode != 1) {
            resetOperationStatus()
            return
        }
        mDownX = event.x
        mDownY = event.y
        mLastX = mDownX
        mLastY = mDownY
        operationStatus =
            OperationStatus.None
        // The handle is tested before the frame body because it overlaps the frame's corner. Both
        // tests use the geometry from the last draw.
        if (isInScaleRotateRegion(mDownX, mDownY)) {
            operationStatus =
                OperationStatus.ScaleRotateFrame
        } else if (isInSelectionFrameRegion(mDownX, mDownY)) {
            operationStatus =
                OperationStatus.TouchFrame
        }
    }

    /** 手指Move多选时 **/
    fun handleMultiActionMove(event: MotionEvent) {
        if (canvasController.canvasTouchMode != 1) {
            resetOperationStatus()
            return
        }
        // The threshold is the diagonal of a 5dp square. If dp2px(5f) gives 15, the finger must
        // travel more than about 21.2 px from the down point.
        val moved = sqrt(
            (abs(mDownX - event.x).toDouble().pow(2.0)) +
                    abs(mDownY - event.y).toDouble().pow(2.0)
        ) > (sqrt(DisplayUtil.dp2px(5f).toDouble().pow(2.0) * 2))
        // Only the rubber-band branch looks at moved; handle drags and frame moves react from the
        // first move event.
        when (operationStatus) {
            OperationStatus.ScaleRotateFrame -> {
                scaleRotateFrame(event.x, event.y)
                isShowOption = true
            }
            // The first move turns TouchFrame into MoveFrame, which lets the up handler tell a
            // drag inside the frame from a tap inside it.
            OperationStatus.TouchFrame, OperationStatus.MoveFrame -> {
                val dx = event.x - mLastX
                val dy = event.y - mLastY
                // No undo step is recorded per move event; the up handler saves a single step for
                // the whole drag.
                moveFrameElement(dx, dy, false)
                isShowOption = true
                operationStatus =
                    OperationStatus.MoveFrame
                mLastX = event.x
                mLastY = event.y
            }
            else -> if (moved) {
                // A new rubber band is axis-aligned, so any rotation and scale from the previous
                // frame are dropped.
                frameAngle = 0f
                frameScale = 1f
                operationStatus =
                    OperationStatus.DrawFrame
                val rectF = RectF()
                // The rectangle is normalised so left ≤ right and top ≤ bottom whatever the drag
                // direction; a drag from (300,200) to (100,50) gives (100,50,300,200).
                if (mDownX < event.x) {
                    rectF.left = mDownX
                    rectF.right = event.x
                } else {
                    rectF.left = event.x
                    rectF.right = mDownX
                }
                if (mDownY < event.y) {
                    rectF.top = mDownY
                    rectF.bottom = event.y
                } else {
                    rectF.top = event.y
                    rectF.bottom = mDownY
                }
                selectFrameRectF = rectF
                // Each element receives the live rubber band, so its selection can follow the band
                // while it is dragged.
                for (element in canvasController.canvasItemList) {
                    element.setMultiSelect(selectFrameRectF)
                }
                invalidate()
            } else {
                // Drifting back inside the threshold drops DrawFrame to None, so the up handler
                // treats the gesture as a tap and keeps the last band rectangle.
                operationStatus =
                    OperationStatus.None
            }
        }
    }

    /**
     * 手指抬起时处理
     * @param isFirstTouchDown 是否是 手指第一次按下后抬起
     */
    fun handleMultiActionUp(event: MotionEvent, isFirstTouchDown: Boolean) {
        if (canvasController.canvasTouchMode != 1) {
            resetOperationStatus()
            return
        }
        when (operationStatus) {
            // A finished drag of the frame or its handle is committed as one undo step.
            OperationStatus.ScaleRotateFrame, OperationStatus.MoveFrame -> {
                canvasController.saveStep()
                operationStatus =
                    OperationStatus.None
            }
            OperationStatus.DrawFrame -> {
                // The rubber band is replaced by the union of the elements' selection rectangles.
                // onEnd runs before the menu is recomputed, so it receives the flag set by
                // computeSelectionFrame.
                computeSelectionFrame()
                canvasController.onSceneMultiSelectListener?.onEnd(isShowOption)
                computeMultiSelectOptionMenu()
                invalidate()
            }
            else -> {
                // With no frame, a tap toggles the hit component of each element under it
                // (inItemContent returns -1 for a miss), then the frame is rebuilt around whatever
                // is focused.
                if (selectFrameRectF == null) {
                    canvasController.canvasItemList.forEach { item ->
                        val index = canvasController.inItemContent(
                            item, event.x, event.y
                        )
                        if (index != -1) {
                            item.setFocusable(
                                index,
                                !item.getFocusableComponentIndexes().contains(index)
                            )
                        }
                    }
                    computeSelectionFrame()
                    computeMultiSelectOptionMenu()
                    canvasController.onSceneMultiSelectListener?.onEnd(isShowOption)
                    invalidate()
                } else {
                    // Taps on the option menu are checked first; only CreateGroup acts, passing
                    // the MACs of the focused real devices to the listener.
                    val clickItemOptionCode = this.getClickOptionCode(event.x, event.y)
                    if (clickItemOptionCode != -1) {
                        if (clickItemOptionCode ==
                            (OptionCode.CreateGroup.ordinal)
                        ) {
                            val lightMacAddressList: List<String> =
                                canvasController.findFocusRealDeviceMacAddressList()
                            canvasController.onSceneCanvasEditListener?.onCreateLightGroup(
                                lightMacAddressList
                            )
                        }
                    } else {
                        // Outside the menu, the tap is handled only when isFirstTouchDown is true.
                        if (!isFirstTouchDown) {
                            return
                        }

                        // 切换被点击元素的选中状态，记录是否点中了任何元素
                        var noSelectedAny = true
                        canvasController.canvasItemList.forEach { item ->
                            val index: Int = canvasController.inItemContent(
                                item, event.x, event.y
                            )
                            if (index != -1) {
                                item.setFocusable(
                                    index,
                                    !item.getFocusableComponentIndexes().contains(
                                        index
                                    )
                                )
                                noSelectedAny = false
                            }
                        }
                        // A tap that misses every element keeps the selection when it landed
                        // inside the frame (TouchFrame). Anywhere else it clears all focus and
                        // removes the frame.
                        if (noSelectedAny) {
                            if (operationStatus ==
                                OperationStatus.TouchFrame
                            ) {
                            } else {
                                logD("diagrams", "点击多选框以外的空白区域，取消所有元素选中状态")
                                for (element in canvasController.canvasItemList) {
                                    element.setAllFocusable(false)
                                }
                                resetOperationStatus()
                                computeMultiSelectOptionMenu()
                                invalidate()
                                canvasController.onSceneMultiSelectListener?.onEnd(isShowOption)
                            }
                        } else {
                            logD("diagrams", "点击元素图标（多选框内或外的），更新多选框尺寸和位置")
                            // At least one element was toggled, so the frame is rebuilt to fit the
                            // new focus set.
                            computeSelectionFrame()
                            computeMultiSelectOptionMenu()
                            invalidate()
                            canvasController.onSceneMultiSelectListener?.onEnd(isShowOption)
                        }
                    }
                }
            }
        }
    }

    /**
     * 绘制点击多选后 上层的选项
     */
    private fun drawOption(canvas: Canvas, focusableRealLightMacAddressSet: MutableSet<String>) {
        // Nothing is drawn without the menu flag, a computed menu rectangle and at least one
        // focused RealLight MAC.
        if (!isShowOption || optionRect == null) {
            return
        }
        if (focusableRealLightMacAddressSet.size < 1) {
            return
        }
        // When none of the focused devices is a light, optionRect is cleared. Taps then miss the
        // menu until the next draw recomputes it.
        if (checkIsAllDevicesNotLight(focusableRealLightMacAddressSet)) {
            optionRect = null
            return
        }
        initOptionData()

        val optionItemWidth =
            canvasController.canvasConfig.optionMenuItemSize / canvasController.getCanvasScale()
        val radius =
            canvasController.canvasConfig.optionMenuBackgroundRectRadius / canvasController.getCanvasScale()
        // 绘制选项背景
        optionRect?.let {
            canvas.drawRoundRect(
                it,
                radius,
                radius,
                canvasController.canvasConfig.multiSelectOptionMenuPaint
            )
        }
        // The save is paired with restoreToCount in finally, so the canvas is restored even if an
        // icon fails to load.
        val layerId = canvas.save()
        try {
            val left = optionRect!!.left +
                    canvasController.canvasConfig.optionMenuViewLeftAndRightPadding /
                    canvasController.getCanvasScale()
            // 绘制选项图标
            options?.forEachIndexed { index, option ->
                val drawable = VectorDrawableCompat.create(
                    MineApp.getAppContext().resources,
                    option.imgRes,
                    MineApp.getAppContext().theme
                )!!
                var alpha = 255
                if (option.optionCode == OptionCode.CreateGroup) {
                    if (focusableRealLightMacAddressSet.isEmpty()) {
                        drawable.setTintList(
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    MineApp.getAppContext(),
                                    R.color.color_8E9297
                                )
                            )
                        )
                        alpha = 128
                    } else {
                        drawable.setTintList(null)
                        alpha = 255
                    }
                }
                // Each icon is inflated and rasterised again on every draw.
                val bitmap = drawable.toBitmap()
                // Centres the icon inside its cell in canvas units; with item size 48, icon size
                // 24 and scale 2 the padding is 6.
                val padding = (canvasController.canvasConfig.optionMenuItemSize -
                        canvasController.canvasConfig.optionMenuItemIconSize) /
                        (canvasController.getCanvasScale() * 2)
                mMatrix.reset()

                // The icon is translated and then scaled about the same point. Its top-left corner
                // stays at the padded cell corner while it shrinks by 1/scale, keeping a constant
                // screen size.
                mMatrix.postTranslate(
                    index * optionItemWidth + left + padding, optionRect!!.top + padding
                )
                mMatrix.postScale(
                    1f / canvasController.getCanvasScale(),
                    1f / canvasController.getCanvasScale(),
                    (index * optionItemWidth + left + padding).toFloat(),
                    (optionRect!!.top + padding).toFloat()
                )
                // The alpha is set on the menu paint, which is also used for the menu background.
                canvasController.canvasConfig.multiSelectOptionMenuPaint.alpha = alpha
                canvas.drawBitmap(
                    bitmap,
                    mMatrix,
                    canvasController.canvasConfig.multiSelectOptionMenuPaint
                )
            }
        } finally {
            canvas.restoreToCount(layerId)
        }
    }

    /**
     * 判断当前多灯 设备 是否都不支持调色
     */
    private fun checkIsAllDevicesNotLight(lightMacAddressSet: Set<String>): Boolean {
        // With no view model the devices are treated as all non-light, which hides the menu.
        if (canvasController.mainViewModel == null) {
            return true
        }
        // Counts the given MACs whose fixture node in the project is not in the LIGHT category. A
        // MAC with no node is not counted, so {A non-light, B unknown} gives 1 of 2 and returns
        // false.
        val fixtureNodeList =
            BoxMultiHelper.queryFixtureNodeList(canvasController.mainViewModel!!.projectId)
        var notLightCount = 0
        fixtureNodeList.forEach { node ->
            if (lightMacAddressSet.contains(node.macAddress)) {
                if (node.category != CategoryEnum.LIGHT.category) {
                    notLightCount++
                }
            }
        }
        return notLightCount == lightMacAddressSet.size
    }

    /**
     * 初始化多选选项数据
     */
    private fun initOptionData() {
        // The items are copied from the config once; later changes to multiSelectOptionMenuData
        // are not picked up.
        if (options == null) {
            options = mutableListOf()
            options!!.addAll(canvasController.canvasConfig.multiSelectOptionMenuData)
        }
    }

    /**
     * 计算 多选时 上层选项背景框 的具体位置
     */
    fun computeMultiSelectOptionMenu() {
        // The menu is shown only if at least one element lies in the frame. Otherwise the frame is
        // dropped and onSelected is raised, which also happens when there is no frame at all.
        selectFrameRectF?.let { rectF ->
            var focusableCount = 0
            canvasController.canvasItemList.forEach { element ->
                if (element.isInSelectionFrame(rectF)) {
                    focusableCount++
                }
            }
            isShowOption = focusableCount > 0
            if (isShowOption) {
                initOptionData()
                computeOptionMenuRect()
            } else {
                logD("diagrams", "没有元素被框中，不显示")
                selectFrameRectF = null
                canvasController.onSceneCanvasEditListener?.onSelected()
            }
        } ?: run {
            isShowOption = false
            canvasController.onSceneCanvasEditListener?.onSelected()
        }
    }

    /**
     * 计算 多选时 上层选项背景框 的具体尺寸
     * 注意： 多选的背景框 不会考虑放大 旋转多选框 修改尺寸后 都不再会变化
     */
    fun computeOptionMenuRect() {
        // The menu sits one item high, with its bottom 24dp (on screen) above the unscaled frame
        // top, and is centred horizontally. With 3 items of size 40, padding 8, scale 1 and a
        // frame at left 100, width 200, its width is 136 and it spans 132 to 268.
        selectFrameRectF?.let {
            initOptionData()
            val optionItemWidth =
                canvasController.canvasConfig.optionMenuItemSize / canvasController.getCanvasScale()
            val optionMenuViewWidth = optionItemWidth * options!!.size
            val left =
                canvasController.canvasConfig.optionMenuViewLeftAndRightPadding / canvasController.getCanvasScale()
            optionRect = RectF(
                it.left + (it.width() - optionMenuViewWidth - left * 2) / 2f,
                it.top - DisplayUtil.dp2px(24f) / canvasController.getCanvasScale() - optionItemWidth,
                it.left + (it.width() - optionMenuViewWidth - left * 2) / 2f + optionMenuViewWidth + left * 2,
                it.top - DisplayUtil.dp2px(24f) / canvasController.getCanvasScale()
            )
        }
    }

    /**
     * 计算 手动框选 中的区域的实际矩形  方法名为 计算 由元素图标矩形生成的的多选框
     */
    fun computeSelectionFrame() {
        // Resetting first clears the old frame, scale and angle, so the new frame starts
        // axis-aligned at scale 1.
        resetOperationStatus()

        // Accumulates the union of every element's selection rectangle; elements that return null
        // are skipped.
        var left = Float.MAX_VALUE
        var top = Float.MAX_VALUE
        var right = 0f
        var bottom = 0f
        canvasController.canvasItemList.forEach { item ->
            item.getSelectionFrameRectF()?.let {
                if (left > it.left) {
                    left = it.left
                }
                if (top > it.top) {
                    top = it.top
                }
                if (right < it.right) {
                    right = it.right
                }
                if (bottom < it.bottom) {
                    bottom = it.bottom
                }
            }
        }
        if (left != Float.MAX_VALUE || top != Float.MAX_VALUE || right != 0f || bottom != 0f) {
            selectFrameRectF = RectF(left, top, right, bottom)
            // The handle is a square of side twice widthOfSrcImgRotateIcon, centred on the frame's
            // top-right corner.
            rotateScaleRegionRect = RectF(
                selectFrameRectF!!.right - widthOfSrcImgRotateIcon,
                selectFrameRectF!!.top - widthOfSrcImgRotateIcon,
                selectFrameRectF!!.right + widthOfSrcImgRotateIcon,
                selectFrameRectF!!.top + widthOfSrcImgRotateIcon
            )
            // Each element records its current state as the baseline, which scaleRotateFrame later
            // reads through initRotateAngle and initScale.
            for (element in canvasController.canvasItemList) {
                element.recordInitInfoWhenFrameCreated()
            }
            isShowOption = true
        } else {
            selectFrameRectF = null
            isShowOption = false
        }
    }

    /**
     * 把多选框内的元素移动tx,ty 的距离，注意：不考虑多选框整体是否缩放 旋转过
     */
    private fun moveFrameElement(x: Float, y: Float, recordStep: Boolean) {
        var tx = x
        var ty = y
        selectFrameRectF?.let {
            // Clamping uses the screen's longer side as the visible width and its shorter side as
            // the visible height, converted to canvas units with the canvas offset and scale.
            val screenSize = DisplayUtil.getScreenSize(MineApp.getAppContext())
            val minScreenLine = min(
                screenSize.x,
                screenSize.y
            )
            val maxScreenLine = max(
                screenSize.x,
                screenSize.y
            )

            val tempRect = RectF()
            // The rotated, scaled outline from the last draw is used, so the clamp reflects what
            // is actually on screen.
            framePathWithAngle.computeBounds(tempRect, true)

            val left = tempRect.left -
                    canvasController.getCanvasOffsetX() / canvasController.getCanvasScale()
            val top = tempRect.top -
                    canvasController.getCanvasOffsetY() / canvasController.getCanvasScale()
            val right = tempRect.right - (
                    canvasController.getCanvasOffsetX() +
                            maxScreenLine) / canvasController.getCanvasScale()
            val bottom = tempRect.bottom - (
                    canvasController.getCanvasOffsetY() + minScreenLine) / canvasController.getCanvasScale()
            // An axis moves only if the delta pushes the frame back toward the visible area:
            // rightward only while right < 0, leftward only while left > 0, and likewise for the
            // vertical axis.
            val hasOffsetLeft =
                tx != 0f && right < 0 && tx > 0
            val hasOffsetRight =
                tx != 0f && left > 0 && tx < 0
            val hasOffsetBottom =
                ty != 0f && bottom < 0 && ty > 0
            val hasOffsetTop =
                ty != 0f && top > 0 && ty < 0
            if (hasOffsetLeft || hasOffsetRight || hasOffsetBottom || hasOffsetTop) {
                if (hasOffsetTop && abs(ty) > top) {
                    ty = -top
                } else if (abs(bottom) <= ty) {
                    ty = -bottom
                }
                // A leftward delta is capped so the frame's left edge stops at the limit; with
                // left = 10 and tx = -25, tx becomes -10.
                if (hasOffsetRight && abs(tx) > left) {
                    tx = -left
                } else if (hasOffsetLeft && abs(right) <= tx) {
                    tx = -right
                }
                // The elements get the float delta, but their recorded baseline is shifted by the
                // delta truncated to Int; ty = 2.7 moves the baseline by 2.
                for (element in canvasController.canvasItemList) {
                    if (hasOffsetBottom || hasOffsetTop) {
                        element.updateFrameElement(0f, ty)
                        element.offsetInitPositionByMoveFrame(0, ty.toInt())
                    }
                    if (hasOffsetLeft || hasOffsetRight) {
                        element.updateFrameElement(tx, 0f)
                        element.offsetInitPositionByMoveFrame(tx.toInt(), 0)
                    }
                }
                // The frame and its handle are shifted by the same delta so they keep wrapping the
                // elements.
                if (hasOffsetBottom || hasOffsetTop) {
                    selectFrameRectF?.top = selectFrameRectF?.top!! + ty
                    selectFrameRectF?.bottom = selectFrameRectF?.bottom!! + ty
                    rotateScaleRegionRect?.let { rect ->
                        rect.top = rect.top + ty
                        rect.bottom = rect.bottom + ty
                    }
                }
                if (hasOffsetLeft || hasOffsetRight) {
                    selectFrameRectF?.left = selectFrameRectF?.left!! + tx
                    selectFrameRectF?.right = selectFrameRectF?.right!! + tx
                    rotateScaleRegionRect?.let { rect ->
                        rect.left = rect.left + tx
                        rect.right = rect.right + tx
                    }
                }
                // The menu is recomputed from the moved frame so it stays above it.
                computeOptionMenuRect()
                if (recordStep) {
                    canvasController.saveStep()
                }
                canvasController.onSceneCanvasEditListener?.onDataChange(true)
                invalidate()
            }
        }
    }

    /**
     * 判断点击的xy 是否落在多选的某一选项按钮区域内
     */
    private fun getClickOptionCode(x: Float, y: Float): Int {
        // The menu is split into equal cells of optionMenuItemSize/scale, starting after the left
        // padding. The result is the hit option's OptionCode ordinal, or -1 outside every cell.
        val optionRectF = this.optionRect ?: return -1
        val startLeft = optionRectF.left +
                canvasController.canvasConfig.optionMenuViewLeftAndRightPadding / canvasController.getCanvasScale()
        for (i in options!!.indices) {
            val rect = RectF(
                startLeft + canvasController.canvasConfig.optionMenuItemSize /
                        canvasController.getCanvasScale() * i,
                optionRectF.top,
                startLeft + canvasController.canvasConfig.optionMenuItemSize /
                        canvasController.getCanvasScale() * (i + 1),
                optionRectF.bottom
            )
            if (rect.contains(x, y)) {
                return options!![i].optionCode.ordinal
            }
        }
        return -1
    }

    /**
     * 放大或旋转多选框时  更改多选框中每一个元素的 缩放和旋转
     */
    private fun scaleRotateFrame(x: Float, y: Float) {
        selectFrameRectF?.let { rectF ->
            val frameCenterX = rectF.centerX()
            val frameCenterY = rectF.centerY()
            // Half-diagonal of the unscaled frame, the distance from its centre to its top-right
            // corner, where the handle starts.
            val preDiagonalLine = sqrt(
                (
                        (rectF.right - frameCenterX) * (rectF.right - frameCenterX) +
                                (rectF.top - frameCenterY) * (rectF.top - frameCenterY)).toDouble()
            )
            // The scale is the finger's distance from the centre over the half-diagonal, clamped
            // to [0.5, 3]. For a 200×150 frame the half-diagonal is 125, so 250 gives 2 and 500 is
            // clamped to 3.
            frameScale =
                min(
                    max(
                        (sqrt(
                            ((
                                    x - frameCenterX) * (x - frameCenterX) +
                                    (y - frameCenterY) * (y - frameCenterY)).toDouble()
                        ) / preDiagonalLine).toFloat(),
                        0.5f
                    ),
                    3f
                )
            val frameRectF = getScaleFrameRectF()
            // The handle follows the scaled frame's top-right corner, in the unrotated space that
            // isInScaleRotateRegion maps taps back into.
            rotateScaleRegionRect?.set(
                frameRectF.right - widthOfSrcImgRotateIcon,
                frameRectF.top - widthOfSrcImgRotateIcon,
                frameRectF.right + widthOfSrcImgRotateIcon,
                frameRectF.top + widthOfSrcImgRotateIcon
            )
            // The angle is the finger's direction minus the unscaled corner's direction. For a
            // 200×150 frame the corner lies at -36.87°, so a finger straight right of the centre
            // gives 36.87°, clockwise as canvas.rotate expects with y pointing down.
            val angleOne = atan2((y - frameCenterY).toDouble(), (x - frameCenterX).toDouble())
            val angleTwo = atan2(
                (rectF.top - frameCenterY).toDouble(),
                (rectF.right - frameCenterX).toDouble()
            )
            val angle = Math.toDegrees(angleOne - angleTwo).toFloat()
            // When the angle is NaN the method stops, but frameScale and the handle have already
            // been updated.
            if (angle.isNaN()) {
                return
            }
            // Kotlin's % keeps the sign, so the stored angle can be negative; -400 becomes -40.
            frameAngle = angle % 360
            // Only focused elements change. Each one's angle, position about the frame centre and
            // scale are computed from the baseline recorded in computeSelectionFrame, so repeated
            // moves do not compound.
            for (element in canvasController.canvasItemList) {
                if (!element.hasFocusable()) {
                    continue
                }
                val focusableIndex = element.focusableIndex
                element.updateRotate(focusableIndex, (element.initRotateAngle + angle) % 360)
                element.offsetPositionByRotateScaleFrame(
                    focusableIndex,
                    frameCenterX,
                    frameCenterY,
                    frameAngle,
                    frameScale
                )
                element.setElementScale(frameScale * element.initScale)
            }
            // Kept current so that a following frame move starts its deltas from here.
            mLastX = x
            mLastY = y
            invalidate()
        }
    }

    /**
     * 此x,y 坐标点 是否在旋转放大多选框的矩形区域内
     *
     * 原理是：获取此手指点击点 的逆向旋转x,y点坐标  逆向旋转是指：
     * 如果frameAngle 这里为什么是-frameAngle，因为我们按角度为正值才是正向的旋转，顺时针方向的旋转。和canvas.rotate 保持一致
     * 之后见下方代码，把此x,y点逆向旋转-frameAngle
     */
    private fun isInScaleRotateRegion(x: Float, y: Float): Boolean {
        selectFrameRectF?.let {
            // The tap is truncated to whole pixels and rotated back by the frame angle, so it can
            // be compared with the axis-aligned handle rectangle.
            val point = Point(x.toInt(), y.toInt())
            RectUtil.rotatePoint(point, it.centerX(), it.centerY(), -frameAngle)
            return rotateScaleRegionRect != null && rotateScaleRegionRect!!.contains(
                point.x.toFloat(),
                point.y.toFloat()
            )
        }
        return false
    }

    /**
     *  x,y 坐标点 是否在手动框选的区域内
     *
     * 用带旋转角的多选框路径生成区域进行判断，生成失败时退回到未旋转的多选框矩形
     */
    private fun isInSelectionFrameRegion(x: Float, y: Float): Boolean {
        selectFrameRectF?.let {
            val tempRect = RectF()
            // The clip region uses the path bounds truncated to ints. Region.setPath returns false
            // when the resulting region is empty, which leads to the rectangle test below.
            framePathWithAngle.computeBounds(tempRect, true)
            if (region.setPath(
                    framePathWithAngle,
                    Region(
                        tempRect.left.toInt(),
                        tempRect.top.toInt(),
                        tempRect.right.toInt(),
                        tempRect.bottom.toInt()
                    )
                )
            ) {
                if (region.contains(x.toInt(), y.toInt())) {
                    return true
                }
                return false
            }
            return selectFrameRectF?.contains(x, y) ?: false
        }
        return false
    }

    /**
     * 获取 缩放后的手动框选区域矩形
     */
    private fun getScaleFrameRectF(): RectF {
        // Without a frame an empty rectangle is returned, so draw can call this unconditionally.
        if (selectFrameRectF == null) {
            return RectF()
        }
        val rectF = RectF(selectFrameRectF!!)
        RectUtil.scaleRect(rectF, frameScale)
        return rectF
    }

    /**
     * 刷新当前画布
     */
    private fun invalidate() {
        canvasController.invalidate()
    }

    /**
     * 重置操作状态和多选框的数据
     */
    fun resetOperationStatus() {
        // Clears the frame and returns rotation, scale and status to their starting values;
        // rotateScaleRegionRect and optionRect are left as they were.
        selectFrameRectF = null
        isShowOption = false
        operationStatus =
            OperationStatus.None
        frameScale = 1f
        frameAngle = 0f
    }

    /**
     * 取消框选中的矩形区域
     */
    fun cancelSelectFrameRectF() {
        // Only a frame that is still being drawn is cancelled; a settled frame stays. A redraw is
        // requested either way.
        if (operationStatus ==
            OperationStatus.DrawFrame
        ) {
            selectFrameRectF = null
        }
        invalidate()
    }
}
