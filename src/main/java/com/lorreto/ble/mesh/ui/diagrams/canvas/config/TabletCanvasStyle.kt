/*
 * Supplies the tablet's drawing settings for the diagram canvas as overridden properties of
 * CommonCanvasConfig. It also takes two lookups keyed by MAC address: hasFanGear decides whether a
 * light's menu includes a fan entry, and getDeviceState reports device state with a fallback.
 * Color and size properties are recomputed on every read. The paints and the rotate-bar icon are
 * built lazily once, and the offline and remind icons are built at construction. Only real-light
 * elements get per-element options, multi-selection offers group creation only, and
 * group-selection offers nothing.
 */
package com.lorreto.ble.mesh.ui.diagrams.canvas.config

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.drawable.Drawable

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.diagrams.bean.ItemOption
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasElement
import com.lorreto.ble.mesh.ui.diagrams.data.ComponentModel
import com.lorreto.ble.mesh.ui.diagrams.data.OptionCode
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.diagrams.utils.DisplayUtil

/**
 * The two lambdas are called only from getOptionMenuData and getDeviceState. They receive the
 * element's MAC address string.
 */
class TabletCanvasStyle(
    override val context: Context,
    val hasFanGear: ((macAddress: String) -> Boolean),
    val getDeviceState: ((macAddress: String) -> DeviceState?)
) : CommonCanvasConfig(context) {

    /**
     * A dashed stroke in color_333333 with raw 10f on and 10f off intervals, created once on first
     * read of canvasGridLinePaint.
     */
    private val gridLinePaint by lazy {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = context.getColor(R.color.color_333333)
        paint.style = Paint.Style.STROKE
        paint.pathEffect = (DashPathEffect(floatArrayOf(10f, 10f), 0f)) // 设置虚线效果
        paint
    }

    override val canvasBgColor: Int get() {
        return context.getColor(R.color.color_141414)
    }

    override val canvasGridLinePaint: Paint get() {
        return gridLinePaint
    }

    override val optionMenuBackgroundColor: Int get() {
        return context.getColor(R.color.color_333333)
    }

    /**
     * This and the two following sizes go through dp2px again on every read.
     */
    override val optionMenuBackgroundRectRadius: Float get() = DisplayUtil.dp2px(8F).toFloat()

    override val optionMenuItemIconSize: Int get() = DisplayUtil.dp2px(24F)

    override val optionMenuViewLeftAndRightPadding: Int get() = DisplayUtil.dp2px(6F)

    /**
     * Always empty, whatever elements are passed in.
     */
    override fun getGroupSelectOptionMenuData(elementList: List<CanvasElement>): List<ItemOption> = emptyList()

    override val optionMenuItemSize: Int get() {
        return DisplayUtil.dp2px(38f)
    }


    /**
     * No style is set, so Paint's default FILL applies. The color stays white because the
     * option-menu paint is a separate instance, so reading one property never changes the other.
     */
    private val multiplePaint by lazy {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = context.getColor(R.color.white)
        paint.strokeWidth = DisplayUtil.dp2px(1f).toFloat()
        paint.pathEffect = (DashPathEffect(
            floatArrayOf(
                DisplayUtil.dp2px(2.5f).toFloat(), DisplayUtil.dp2px(2.5f)
                    .toFloat()
            ), 0f
        )) // 设置虚线效果
        paint
    }

    private val mMultiSelectOptionMenuPaint by lazy {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = context.getColor(R.color.color_333333)
        paint.style = Paint.Style.FILL
        paint
    }

    /**
     * The tint is set on the vector drawable before it goes to zoomDrawable. If create returns
     * null, the safe call skips the tint and the !! then throws on first access.
     */
    private val mHeadIconOfRotateBar: Drawable by lazy {
        val vectorDrawableCompat = VectorDrawableCompat.create(
            MineApp.getAppContext().resources,
            R.drawable.diagram_rotate_bar_circle, MineApp.getAppContext().theme
        )
        vectorDrawableCompat?.setTintList(
            ColorStateList.valueOf(
                context.getColor(
                    R.color.color_FF5100
                )
            )
        )
        DiagramUtils.zoomDrawable(vectorDrawableCompat!!, 2f, 2f, true)
    }

    override val multiSelectPaint: Paint get() {
        return multiplePaint
    }

    override val multiSelectOptionMenuPaint: Paint get() {
        return mMultiSelectOptionMenuPaint
    }

    /**
     * Uses the same color resource as the rotate-bar icon's tint.
     */
    override val rotateBarColor: Int get() {
        return context.getColor(R.color.color_FF5100)
    }

    override val headIconOfRotateBar: Drawable get() {
        return mHeadIconOfRotateBar
    }

    override val deviceOffLineMaskColor: Int get() {
        return context.getColor(R.color.black70)
    }

    /**
     * Created during construction. A null from VectorDrawableCompat.create makes the constructor
     * throw.
     */
    private val mDeviceOffLineIcon: Drawable =
        DiagramUtils.zoomDrawable(
            VectorDrawableCompat.create(
                MineApp.getAppContext().resources,
                R.drawable.diagram_offline_flag, MineApp.getAppContext().theme
            )!!, 2f, 2f, true
        )

    override val deviceOffLineIcon: Drawable get() {
        return mDeviceOffLineIcon
    }

    override val deviceOffLightColor: Int get() {
        return context.getColor(R.color.color_666666)
    }

    /**
     * Non-light elements get an empty list. A light gets UpdateFirmware, FindLight and
     * DisconnectBle, with Fan placed first when the light has fan gear. For example, a light whose
     * hasFanGear returns true yields four items, while a null MAC or a false result yields three.
     */
    override fun getOptionMenuData(element: CanvasElement): List<ItemOption> {
        val optionMenuData = mutableListOf<ItemOption>()

        // A null type gives null here, so that element is treated as not a light.
        if (element.type?.value == ComponentModel.ELEMENT_TYPE_REAL_LIGHT) {
            // When the MAC address is null the lambda is never called. The let yields null, and ==
            // true then rejects it.
            if (element.deviceMacAddress?.let { hasFanGear.invoke(it) } == true) {
                optionMenuData.add(
                    ItemOption(
                        optionCode = OptionCode.Fan,
                        imgRes = R.drawable.diagram_canvas_option_fan
                    )
                )
            }
            optionMenuData.add(
                ItemOption(
                    optionCode = OptionCode.UpdateFirmware,
                    imgRes = R.drawable.diagram_canvas_option_update_firmware
                )
            )
            // disabledImgRes is the icon shown while find-light is running.
            optionMenuData.add(
                ItemOption(
                    optionCode = OptionCode.FindLight,
                    imgRes = R.drawable.diagram_canvas_option_request_find_light,
                    disabledImgRes = R.drawable.diagram_canvas_option_find_light_ing
                )
            )
            optionMenuData.add(
                ItemOption(
                    optionCode = OptionCode.DisconnectBle,
                    imgRes = R.drawable.diagram_canvas_option_disconnect_ble
                )
            )
        }

        return optionMenuData
    }

    /**
     * A getter that builds a fresh one-item list on every read, so callers may change their copy
     * without affecting later reads.
     */
    override val multiSelectOptionMenuData: List<ItemOption> get() {
        val optionMenuData = mutableListOf<ItemOption>()
        optionMenuData.add(
            ItemOption(
                optionCode = OptionCode.CreateGroup,
                imgRes = R.drawable.diagram_canvas_option_create_group
            )
        )
        return optionMenuData
    }

    /**
     * Scaled with 2f, 2f, true, whereas the phone style uses 1f, 1f, false for this icon.
     */
    private val mRemindIcon: Drawable =
        DiagramUtils.zoomDrawable(
            VectorDrawableCompat.create(
                MineApp.getAppContext().resources,
                R.drawable.diagram_remind_icon, MineApp.getAppContext().theme
            )!!, 2f, 2f, true
        )

    override val remindIcon: Drawable get() {
        return mRemindIcon
    }


    override val defaultLabelTextColor: Int get() {
        return context.getColor(R.color.color_666666)
    }

    /**
     * Uses DeviceState.InList whenever the supplied lambda returns null, so this override never
     * returns null.
     */
    override fun getDeviceState(macAddress: String): DeviceState {
        return this.getDeviceState.invoke(macAddress) ?: DeviceState.InList
    }

    /**
     * A raw value returned on each read, not passed through dp2px.
     */
    override val rotateBarLength: Float get() {
        return 120f
    }
}
