/*
 * Places real-device elements on a diagram canvas and keeps a state map keyed by MAC address
 * (offline flag, light color, power display), which drawing code reads through isOnLine,
 * isShowPower and getFlagColor. The batch add methods work in two passes. The first pass lays out
 * every item in rows of four and checks each one against the canvas bounds. The second pass
 * creates the CanvasElement objects, adds them to canvasController.canvasItemList and stores their
 * state, so an error code from the first pass leaves both the canvas and the map unchanged. Each
 * successful add calls saveStep before redrawing.
 */
package com.lorreto.ble.mesh.ui.diagrams.canvas.manager

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.RectF
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramDrawable
import com.lorreto.ble.mesh.ui.diagrams.bean.PendingRealDeviceInfo
import com.lorreto.ble.mesh.ui.diagrams.bean.PendingRealLightElementInfo
import com.lorreto.ble.mesh.ui.diagrams.bean.RealDeviceState
import com.lorreto.ble.mesh.ui.diagrams.bean.RealDeviceStateTemp
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasController
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasElement
import com.lorreto.ble.mesh.ui.diagrams.canvas.manager.interfaces.AddRealDeviceElement
import com.lorreto.ble.mesh.ui.diagrams.canvas.manager.interfaces.RealDeviceElementState
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.diagrams.utils.DisplayUtil
import kotlin.math.roundToInt

class DefaultRealDeviceElementManager(
    val context: Context,
    private val canvasController: CanvasController
) : RealDeviceElementState, AddRealDeviceElement {

    /**
     * Keyed by MAC address, so adding a device whose MAC is already present replaces its entry.
     * Entries are not linked to canvas elements, and deleteRealDeviceState changes only this map.
     */
    val realDeviceStateMap = mutableMapOf<String, RealDeviceState>()

    /**
     * getFlagColor returns this color for devices whose entry is not offline; it is parsed once,
     * on first use.
     */
    private val onLineFlagColor by lazy {
        Color.parseColor("#00B55B")
    }

    private val offLineFlagColor by lazy {
        Color.parseColor("#FA5151")
    }

    override fun batchDeleteOneRealDeviceStateAndElementByMacAddress(macAddress: String) {

    }

    /**
     * Adds one element through canvasController.addElement. Only if that succeeds does it record
     * the state, save a step and redraw; it returns the controller's success flag.
     */
    override fun addRealLightElement(
        x: Float,
        y: Float,
        macAddress: String,
        offLineState: Boolean,
        lightColor: Int,
        name: String
    ): Boolean {
        val success = canvasController.addElement(
            x,
            y,
            name,
            false
        ) {
            it.deviceMacAddress = macAddress
            // White (-1) is shown with the offline light color
            it.lightColor = if (lightColor == Color.WHITE) {
                canvasController.canvasConfig.deviceOffLightColor
            } else {
                lightColor
            }
        }
        if (success) {
            // The map keeps the caller's original lightColor even when the element itself was
            // given the offline color because the input was white.
            realDeviceStateMap[macAddress] = RealDeviceState(
                macAddress = macAddress,
                isOffLine = offLineState,
                lightColor = lightColor,
                false
            )
            canvasController.saveStep()
            invalidate()
        }
        return success
    }

    /**
     * Returns 0 on success, and also for an empty list, where onSuccess gets an empty list.
     * Returns -1 if any component has no icon and -2 if any item would fall outside the canvas.
     * onSuccess runs only on success, with the MACs in input order.
     */
    override fun addRealLightElements(
        x: Float,
        y: Float,
        tmpData: List<PendingRealLightElementInfo>,
        onSuccess: ((List<String>) -> Unit)?
    ): Int {
        if (tmpData.isEmpty()) {
            onSuccess?.invoke(emptyList())
            return 0
        }
        var index = 0
        val pairList = mutableListOf<Pair<DiagramDrawable, Point>>()
        var tempX = 0
        var tempY = 0
        var tempHeight = 0
        // The remind icon's intrinsic width, added as a gap before every item after the first in a
        // row.
        val powerHeight = canvasController.canvasConfig.remindIcon.intrinsicWidth
        tmpData.forEach {
            index++
            val diagramDrawable = DiagramUtils.getDrawable(
                context,
                it.componentBean.code
            )
            if (diagramDrawable.icon == null) {
                logD("diagrams", "获取不到元素图片")
                return -1
            }
            val width = DiagramUtils.getDrawableWidth(diagramDrawable.icon!!)
            val height = DiagramUtils.getDrawableHeight(diagramDrawable.icon!!)

            val labelSize = canvasController.canvasConfig.getLabelSize(
                it.name,
                canvasController.canvasConfig.defaultLabelTextPaint
            )
            // index is 1-based, so x1 is 1 for the first item of each row of four and 0 for the
            // fourth, which ends the row.
            val x1 = index % 4

            // A row starts with the icon centred on x; later items start at the previous item's
            // advance plus the gap. Example, with dp2px(10f) giving 30 and powerHeight 30: x 500,
            // width 100 and label width 160 give a first left of 450, an advance to 450 + 50 + 80
            // = 580, and a second left of 580 + 30 + 30 = 640.
            tempX = if (x1 == 1) {
                (x - width / 2f).toInt()
            } else {
                (tempX + powerHeight) + DisplayUtil.dp2px(10f)
            }
            // Only the first icon's height sets the starting top, so y is the vertical centre of
            // the first icon alone.
            if (index == 1) {
                tempY = (y - height / 2f).toInt()
            }

            val x2 = tempX + width
            val y2 = tempY + height

            // Tracks the tallest block (icon, 10dp gap and label) in the current row; that height
            // becomes the row's height when the row ends.
            val blockHeight = height + DisplayUtil.dp2px(10f) + labelSize.y
            if (blockHeight > tempHeight) {
                tempHeight = blockHeight.toInt()
            }
            if (tempX < 0 || x2 > canvasController.canvasConfig.canvasWidth.toFloat()) {
                logD("diagrams", "超出画布边界")
                return -2
            }

            if (tempY < 0 || y2 > canvasController.canvasConfig.canvasHeight.toFloat()) {
                logD("diagrams", "超出画布边界")
                return -2
            }
            pairList.add(Pair(diagramDrawable, Point(tempX, tempY)))
            // Ending a row moves tempY down by the row's tallest block and resets the tracker.
            // tempX is not advanced because the next item restarts at x.
            if (x1 == 0) {
                tempY += tempHeight
                tempHeight = 0
            } else {
                // Moves from the icon's left edge to its centre, then on by half of the wider of
                // label and icon, so a wide label pushes the next item right.
                tempX = (tempX + width / 2f).let { tempX2 ->
                    val labelWidth = labelSize.x
                    tempX2 + labelWidth.coerceAtLeast(width) / 2f
                }.roundToInt()
            }
        }
        // In the second pass, pairList entries match tmpData by index, because the first pass
        // added exactly one pair per item.
        index = 0
        tmpData.forEach {
            index++
            realDeviceStateMap[it.macAddress] = RealDeviceState(
                it.macAddress,
                it.offLineState,
                it.lightColor,
                false
            )
            val element = CanvasElement(context, canvasController.canvasView, it.componentBean.code)
            element.labelText = it.name
            val info = pairList[index - 1]
            element.deviceMacAddress = it.macAddress
            element.lightColor = it.lightColor
            element.init(it.componentBean, info.first, info.second.x, info.second.y)
            element.isAllFocusable = false
            // Gives the new element the controller's current canvas offset so it lines up with the
            // existing items.
            element.setCanvasOffset(
                offsetX = canvasController.canvasOffsetX,
                offsetY = canvasController.canvasOffsetY
            )
            canvasController.canvasItemList.add(element)
        }

        canvasController.saveStep()
        invalidate()
        onSuccess?.invoke(tmpData.map { it.macAddress })
        return 0
    }

    private var testRectF: RectF? = null

    /**
     * Uses the same return codes and callback rules as addRealLightElements. The state comes from
     * each item's realDeviceState, and the spacing leaves room for the battery drawable.
     */
    override fun addRealDeviceElement(
        x: Float,
        y: Float,
        tmpData: List<PendingRealDeviceInfo>,
        onSuccess: ((List<String>) -> Unit)?
    ): Int {
        if (tmpData.isEmpty()) {
            onSuccess?.invoke(emptyList())
            return 0
        }
        // If (x, y) lies inside an existing item's frame, the call retries one frame height lower
        // and repeats until the point is clear. A point pushed past the bottom of the canvas then
        // ends in -2.
        val canvasItem = canvasController.canvasView.itemList.firstOrNull {
            val rectF = it.elementFrameRectF
            rectF?.contains(x, y) ?: false
        }
        // 处于某个元素位置,往下移动添加元素
        if (canvasItem != null) {
            val frameRectF = canvasItem.elementFrameRectF
            val offsetY = if (frameRectF == null) {
                DisplayUtil.dp2px(50f).toFloat()
            } else {
                (frameRectF.bottom - frameRectF.top).toFloat()
            }
            return addRealDeviceElement(x, y + offsetY, tmpData, onSuccess)
        }

        var index = 0
        val pairList = mutableListOf<Pair<DiagramDrawable, Point>>()
        var leftX = 0
        var tempY = 0
        var tempHeight = 0
        // Extra horizontal room after each item: the battery drawable's width plus 5dp.
        val remindDrawableWidth =
            canvasController.canvasView.canvasConfig.batteryDrawableWidth + DisplayUtil.dp2px(5f)
        var minX: Float = Float.MAX_VALUE
        var minY: Float = Float.MAX_VALUE
        var maxY: Float = 0f
        var maxX: Float = 0f
        tmpData.forEach {
            index++
            val diagramDrawable = DiagramUtils.getDrawable(
                context,
                it.componentBean.code
            )
            if (diagramDrawable.icon == null) {
                logD("diagrams", "获取不到元素图片")
                return -1
            }
            val width = DiagramUtils.getDrawableWidth(diagramDrawable.icon!!)
            val height = DiagramUtils.getDrawableHeight(diagramDrawable.icon!!)

            val labelSize = canvasController.canvasConfig.getLabelSize(
                it.name,
                canvasController.canvasConfig.defaultLabelTextPaint
            )

            // Positive when the label is wider than the icon; half of it is how far the label
            // overhangs each side of a centred icon.
            val difLabelWidth = labelSize.x - width
            val halfDifLabelWidth = difLabelWidth / 2f

            val x1 = index % 4

            val space = DisplayUtil.dp2px(4f) + DisplayUtil.dp2px(10f)
            // A row start centres the icon on x and lowers minX to the label's left edge minus
            // space. Later items start at the previous advance plus space plus the half overhang.
            // Example: x 500, width 100 and label 160 give halfDif 30, leftX 450 and minX 450 -
            // space - 30.
            leftX = if (x1 == 1) {
                (x - width / 2f).toInt().apply {
                    val test =
                        if (halfDifLabelWidth >= 0) (toFloat() - space) - halfDifLabelWidth
                        else this - (space + halfDifLabelWidth)
                    if (minX > test) {
                        minX = test
                    }
                }
            } else {
                (leftX + space + halfDifLabelWidth).toInt()
            }
            if (index == 1) {
                tempY = (y - height / 2f).toInt()
            }

            // The right edge includes the label overhang only when the label is wider than the
            // icon; a narrower label adds nothing.
            val x2 = (leftX + width).toFloat() + (halfDifLabelWidth.toInt().let {
                if (it > 0) {
                    it
                } else 0
            })
            val y2 = tempY + height

            // minX, minY, maxX and maxY build up the bounding box of the whole batch, label blocks
            // included, which is stored in testRectF.
            if (minY > tempY) {
                minY = tempY.toFloat()
            }
            if (maxX < x2) {
                maxX = x2
            }
            val blockHeight = height + DisplayUtil.dp2px(10f) + labelSize.y
            if (blockHeight > tempHeight) {
                tempHeight = blockHeight.toInt()
            }
            if (tempY + blockHeight > maxY) {
                maxY = tempY + blockHeight
            }

            if (leftX < 0 || x2 > canvasController.canvasConfig.canvasWidth.toFloat()) {
                logD("diagrams", "超出画布边界")
                return -2
            }

            if (tempY < 0 || y2 > canvasController.canvasConfig.canvasHeight.toFloat()) {
                logD("diagrams", "超出画布边界")
                return -2
            }
            pairList.add(Pair(diagramDrawable, Point(leftX, tempY)))

            if (x1 == 0) {
                tempY += tempHeight
                tempHeight = 0
            } else {
                // Advances by half the icon plus half the wider of icon and label, rounded, then
                // adds the battery room.
                leftX = (leftX + width / 2f).let {
                    it + width.coerceAtLeast(labelSize.x) / 2f
                }.roundToInt() + remindDrawableWidth
            }
        }
        // The right side grows by the battery room so the box also covers the last item's battery
        // drawable. This is set only when every item passed layout.
        testRectF = RectF(minX, minY, maxX + remindDrawableWidth, maxY)
        index = 0
        tmpData.forEach {
            index++
            realDeviceStateMap[it.macAddress] = it.realDeviceState
            val element = CanvasElement(context, canvasController.canvasView, it.componentBean.code)
            element.labelText = it.name
            val info = pairList[index - 1]
            element.deviceMacAddress = it.macAddress
            element.lightColor = it.realDeviceState.lightColor
            element.init(it.componentBean, info.first, info.second.x, info.second.y)
            element.isAllFocusable = false
            element.setCanvasOffset(
                offsetX = canvasController.canvasOffsetX,
                offsetY = canvasController.canvasOffsetY
            )
            canvasController.canvasItemList.add(element)
        }

        canvasController.saveStep()
        invalidate()
        onSuccess?.invoke(tmpData.map { it.macAddress })
        return 0
    }

    override fun bathUpdateRealDeviceStateAndDeviceOffLineState(reportDeviceList: List<Pair<String, Boolean>>) {
    }

    override fun batchUpdateRealDeviceState(data: List<RealDeviceState>) {
    }

    /**
     * Changes only an existing entry and ignores an unknown MAC. No redraw happens here.
     */
    override fun updateRealDeviceState(macAddress: String, offLineState: Boolean) {
        realDeviceStateMap[macAddress]?.isOffLine = offLineState
    }

    /**
     * An unknown MAC gets a new entry, with defaults for missing fields: offline, the configured
     * offline light color, and power shown. A known MAC takes only the non-null fields, so null
     * means keep the current value. powerModel is applied only to existing entries, and one redraw
     * follows the whole batch.
     */
    override fun updateRealDeviceState(data: List<RealDeviceStateTemp>) {
        data.forEach { tempObj ->
            val realDeviceState = realDeviceStateMap[tempObj.macAddress]
            if (realDeviceState == null) {
                realDeviceStateMap[tempObj.macAddress] = RealDeviceState(
                    tempObj.macAddress,
                    tempObj.isOffLine ?: true,
                    tempObj.lightColor ?: canvasController.canvasConfig.deviceOffLightColor,
                    tempObj.showPower ?: true
                )
            } else {
                tempObj.isOffLine?.apply {
                    realDeviceState.isOffLine = this
                }
                tempObj.showPower?.apply {
                    realDeviceState.showPower = this
                }
                tempObj.lightColor?.apply {
                    realDeviceState.lightColor = this
                }
                tempObj.powerModel?.apply {
                    realDeviceState.powerModel = this
                }
            }
        }
        invalidate()
    }

    override fun updateLightColorOfRealTypeElement(macAddress: String, color: Int) {
    }

    /**
     * A null or unknown MAC counts as not online.
     */
    fun isOnLine(macAddress: String?): Boolean {
        return realDeviceStateMap[macAddress]?.let { !it.isOffLine } ?: false
    }

    /**
     * Returns true for a null or unknown MAC, which matches the default used when a state is
     * created from partial data.
     */
    fun isShowPower(macAddress: String?): Boolean {
        return realDeviceStateMap[macAddress]?.showPower ?: true
    }

    /**
     * An unknown MAC gets the offline color, consistent with isOnLine returning false for it.
     */
    fun getFlagColor(macAddress: String?): Int {
        return realDeviceStateMap[macAddress]?.let {
            if (it.isOffLine) offLineFlagColor else onLineFlagColor
        } ?: offLineFlagColor
    }

    override fun findRealDevice(macAddress: String): RealDeviceState? {
        return realDeviceStateMap[macAddress]
    }

    /**
     * Removes map entries whose key is in the list, through the key iterator so removal is allowed
     * during iteration. Canvas elements are left in place.
     */
    override fun deleteRealDeviceState(macAddress: List<String>) {
        val iterator = realDeviceStateMap.keys.iterator()
        while (iterator.hasNext()) {
            if (macAddress.contains(iterator.next())) {
                iterator.remove()
            }
        }
    }

    private fun invalidate() {
        canvasController.invalidate()
    }


    /**
     * Outlines the bounding box from the last addRealDeviceElement call whose layout passed. It
     * borrows the grid line paint and sets its color for the rectangle, then sets it to another
     * color resource afterwards, so grid lines drawn later use that second color.
     */
    fun testDraw(canvas: Canvas) {
        canvasController.canvasView.canvasConfig.canvasGridLinePaint.let {
            it.color = context.getColor(R.color.color_FF5100)
        }
        testRectF?.apply {
            canvas.drawRect(this, canvasController.canvasView.canvasConfig.canvasGridLinePaint)
        }
        canvasController.canvasView.canvasConfig.canvasGridLinePaint.let {
            it.color = context.getColor(R.color.color_333333)
        }
    }
}
