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
 * Both lambdas are called on each query with the element's MAC address and their results are not
 * cached, so the menu and device state always reflect the caller's current data.
 */
class TabletCanvasStyle(
    private val context: Context,
    val hasFanGear: ((macAddress: String) -> Boolean),
    val getDeviceState: ((macAddress: String) -> DeviceState?)
) : CommonCanvasStyle(context) {
    override fun getContext(): Context? {
        return context
    }

    /**
     * Dash and gap are 10 raw pixels each. The grid color is dark to suit the dark canvas
     * background.
     */
    private val gridLinePaint by lazy {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = context.getColor(R.color.color_333333)
        paint.style = Paint.Style.STROKE
        paint.pathEffect = (DashPathEffect(floatArrayOf(10f, 10f), 0f)) // 设置虚线效果
        paint
    }

    override fun getCanvasBgColor(): Int {
        return context.getColor(R.color.color_141414)
    }

    override fun getCanvasGridLinePaint(): Paint {
        return gridLinePaint
    }

    override fun getOptionMenuBackgroundColor(): Int {
        return context.getColor(R.color.color_333333)
    }

    override fun getOptionMenuItemSize(): Int {
        return DisplayUtil.dp2px(38f)
    }


    /**
     * The color is set once and never changed here. The menu paint is a separate object, so the
     * two multi-select getters never affect each other.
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

    private val mHeadIconOfRotateBar: Drawable by lazy {
        val vectorDrawableCompat = VectorDrawableCompat.create(
            MineApp.getAppContext().resources,
            R.drawable.diagram_rotate_bar_circle, MineApp.getAppContext().theme
        )
        // The tint is set on the source drawable before it is scaled. If create returns null, the
        // tint is skipped and the `!!` below throws on first access.
        vectorDrawableCompat?.setTintList(
            ColorStateList.valueOf(
                context.getColor(
                    R.color.color_FF5100
                )
            )
        )
        DiagramUtils.zoomDrawable(vectorDrawableCompat!!, 2f, 2f, true)
    }

    override fun getMultiSelectPaint(): Paint {
        return multiplePaint
    }

    override fun getMultiSelectOptionMenuPaint(): Paint {
        return mMultiSelectOptionMenuPaint
    }

    override fun getRotateBarColor(): Int {
        return context.getColor(R.color.color_FF5100)
    }

    override fun getHeadIconOfRotateBar(): Drawable? {
        return mHeadIconOfRotateBar
    }

    override fun getDeviceOffLineMaskColor(): Int {
        return context.getColor(R.color.black70)
    }

    /**
     * Created at construction, so a null from create makes the `!!` throw while this style is
     * being built.
     */
    private val mDeviceOffLineIcon: Drawable =
        DiagramUtils.zoomDrawable(
            VectorDrawableCompat.create(
                MineApp.getAppContext().resources,
                R.drawable.diagram_offline_flag, MineApp.getAppContext().theme
            )!!, 2f, 2f, true
        )

    override fun getDeviceOffLineIcon(): Drawable? {
        return mDeviceOffLineIcon
    }

    override fun getDeviceOffLightColor(): Int {
        return context.getColor(R.color.color_666666)
    }

    /**
     * Only real lights get a menu; every other element type gets an empty list. The Fan entry is
     * added, first in the list, only when the device reports a fan gear.
     */
    override fun getOptionMenuData(element: CanvasElement): List<ItemOption> {
        val optionMenuData = mutableListOf<ItemOption>()

        if (element.type == ComponentModel.ELEMENT_TYPE_REAL_LIGHT) {
            if (hasFanGear.invoke(element.deviceMacAddress)) {
                optionMenuData.add(
                    ItemOption(
                        optionCode = OptionCode.Fan,
                        iconRes = R.drawable.diagram_canvas_option_fan
                    )
                )
            }
            optionMenuData.add(
                ItemOption(
                    optionCode = OptionCode.UpdateFirmware,
                    iconRes = R.drawable.diagram_canvas_option_update_firmware
                )
            )
            // selectedIconRes is the icon shown while find-light is running.
            optionMenuData.add(
                ItemOption(
                    optionCode = OptionCode.FindLight,
                    iconRes = R.drawable.diagram_canvas_option_request_find_light,
                    selectedIconRes = R.drawable.diagram_canvas_option_find_light_ing
                )
            )
            optionMenuData.add(
                ItemOption(
                    optionCode = OptionCode.DisconnectBle,
                    iconRes = R.drawable.diagram_canvas_option_disconnect_ble
                )
            )
        }

        return optionMenuData
    }

    /**
     * Multi-select offers only group creation.
     */
    override fun getMultiSelectOptionMenuData(): List<ItemOption> {
        val optionMenuData = mutableListOf<ItemOption>()
        optionMenuData.add(
            ItemOption(
                optionCode = OptionCode.CreateGroup,
                iconRes = R.drawable.diagram_canvas_option_create_group
            )
        )
        return optionMenuData
    }

    private val mRemindIcon: Drawable =
        DiagramUtils.zoomDrawable(
            VectorDrawableCompat.create(
                MineApp.getAppContext().resources,
                R.drawable.diagram_remind_icon, MineApp.getAppContext().theme
            )!!, 2f, 2f, true
        )

    override fun getRemindIcon(): Drawable? {
        return mRemindIcon
    }


    override fun getDefaultLabelTextColor(): Int {
        return context.getColor(R.color.color_666666)
    }

    /**
     * `this.getDeviceState` is the constructor property, not this method, so the call goes to the
     * lambda and does not recurse.
     */
    override fun getDeviceState(macAddress: String): DeviceState? {
        return this.getDeviceState.invoke(macAddress)
    }

    override fun getRotateBarLength(): Float {
        return 120f
    }
}
