/*
 * Base of the diagram canvas settings: it fixes canvas size, grid spacing, label measuring and a
 * few derived colours, and leaves paints, colours, icons, menu sizes and menu contents to
 * subclasses. Label size is measured from getLabelLines, so overriding the splitting changes the
 * measured size too. The device questions answer false or null when no provider is given or the
 * mac is null.
 */
package com.lorreto.ble.mesh.ui.diagrams.canvas.config

import android.content.Context
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PathEffect
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.TextPaint
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.diagrams.bean.ItemOption
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasElement
import com.lorreto.ble.mesh.ui.diagrams.utils.DisplayUtil
import kotlin.math.max

/**
 * 画布通用设置：画布尺寸、网格、标签文本、选项菜单和选择框的样式。
 *
 * The canvas is 9600 × 5400 dp (16:9) on a 50 dp grid, so the 190 × 106 grid lines that
 * CanvasView draws cover it. Subclasses give the colours, icons and option menus; the device
 * questions (switch, group) go to [deviceInfoProvider].
 */
abstract class CommonCanvasConfig(
    open val context: Context,
    open val deviceInfoProvider: DeviceInfoProvider? = null
) {
    /** 画布宽度*/
    open val canvasWidth: Float get() = DisplayUtil.dp2px(9600f).toFloat()

    /** 画布高度*/
    open val canvasHeight: Float get() = DisplayUtil.dp2px(5400f).toFloat()

    /** 网格间隙大小*/
    open val canvasGridSize: Int get() = DisplayUtil.dp2px(50f)

    abstract val canvasBgColor: Int

    abstract val canvasGridLinePaint: Paint

    /** 灯的元素默认标签文本的画笔 */
    open val defaultLabelTextPaint: TextPaint by lazy {
        // Built on first access and cached, so it reads defaultLabelTextColor only once; 12 sp is
        // converted with the system's scaled density.
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = defaultLabelTextColor
            textSize = DisplayUtil.sp2px(12).toFloat()
        }
    }

    abstract val defaultLabelTextColor: Int

    /** 最大的标签一行文本宽度*/
    open val labelMaxLineWidth: Int get() = DisplayUtil.dp2px(120f)

    /** Width and height of a label: its widest line, and one font height per line. */
    open fun getLabelSize(text: String?, textPaint: TextPaint): PointF {
        // A null label is measured as an empty one: a single empty line, width 0 and one line
        // height tall.
        val lines = getLabelLines(text ?: "", textPaint, labelMaxLineWidth)
        var width = 0f
        lines.forEach { width = max(width, Layout.getDesiredWidth(it, textPaint)) }
        val fontMetrics = textPaint.fontMetrics
        // Line height is bottom minus top of the font metrics; with top −14 and bottom 4, two
        // lines give 36 pixels.
        return PointF(width, lines.size * (fontMetrics.bottom - fontMetrics.top))
    }

    /** Splits the text at its line breaks, then wherever a line would grow wider than maxLineWidth. */
    open fun getLabelLines(text: String, textPaint: TextPaint, maxLineWidth: Int): MutableList<String> {
        val lines = mutableListOf<String>()
        // Each line break starts a new line, and an empty paragraph still yields an empty line.
        for (paragraph in text.split('\n')) {
            var line = StringBuilder()
            for (char in paragraph) {
                // Breaks before the character that would overflow; with 12-pixel characters and a
                // 120-pixel limit, ten fit and the eleventh opens a new line. A line always keeps
                // at least one character, so one character wider than the limit stands alone.
                if (line.isNotEmpty() && textPaint.measureText(line.toString() + char) > maxLineWidth) {
                    lines.add(line.toString())
                    line = StringBuilder()
                }
                line.append(char)
            }
            lines.add(line.toString())
        }
        return lines
    }

    /**
     * Called per selected element; the subclass picks the menu items for it.
     */
    abstract fun getOptionMenuData(element: CanvasElement): List<ItemOption>

    abstract val optionMenuBackgroundColor: Int

    abstract val optionMenuBackgroundRectRadius: Float

    abstract val optionMenuItemSize: Int

    abstract val optionMenuItemIconSize: Int

    abstract val optionMenuViewLeftAndRightPadding: Int

    abstract val multiSelectPaint: Paint

    abstract val multiSelectOptionMenuPaint: Paint

    abstract val multiSelectOptionMenuData: List<ItemOption>

    abstract fun getGroupSelectOptionMenuData(elementList: List<CanvasElement>): List<ItemOption>

    /** Dashes of the multi-select frame while it is being drawn: 2.5 dp on, 2.5 dp off. */
    open val multiplePaintPathEffect: PathEffect by lazy {
        DashPathEffect(floatArrayOf(DisplayUtil.dp2px(2.5f).toFloat(), DisplayUtil.dp2px(2.5f).toFloat()), 0f)
    }

    /** 选中框边框颜色 */
    open val selectedBoxBorderColor: Int get() = rotateBarColor

    /** 框选中、未松手时的边框颜色 */
    open val unSelectedBoxBorderColor: Int get() = context.getColor(R.color.white)

    /** 旋转缩放图标的背景色 */
    open val rotateScaleSrcImgIconBgColor: Int get() = rotateBarColor

    /**
     * Also supplies the default selected-box border colour and the rotate-icon background colour.
     */
    abstract val rotateBarColor: Int

    abstract val rotateBarLength: Float

    /**
     * Used as the rotate icon unless a subclass overrides rotateScaleSrcImgIcon; read once on
     * first access.
     */
    abstract val headIconOfRotateBar: Drawable

    /** 光源选择后头顶旋转图标*/
    open val rotateScaleSrcImgIcon: Drawable by lazy { headIconOfRotateBar }

    abstract val deviceOffLineMaskColor: Int

    abstract val deviceOffLineIcon: Drawable

    abstract val deviceOffLightColor: Int

    abstract val remindIcon: Drawable

    /** 电量图标大小 */
    open val batteryDrawableWidth: Int get() = DisplayUtil.dp2px(16f)

    open val batteryDrawableHeight: Int get() = DisplayUtil.dp2px(8f)

    abstract fun getDeviceState(macAddress: String): DeviceState

    /** 是否是设备开关类型 */
    open fun isLightSwitch(macAddress: String?): Boolean =
        macAddress != null && deviceInfoProvider?.isLightSwitch(macAddress) == true

    /** 是不是光组开关类型 */
    open val isLightGroupSwitch: Boolean get() = deviceInfoProvider?.isLightGroupSwitch == true

    /** 光源组名 */
    open val groupName: String? get() = deviceInfoProvider?.groupName

    /** 同组下所有光源的macAddress列表*/
    open fun getAllFixtureMacAddressInSameGroup(macAddress: String?): List<String>? =
        macAddress?.let { deviceInfoProvider?.getAllFixtureMacAddressInSameGroup(it) }
}
