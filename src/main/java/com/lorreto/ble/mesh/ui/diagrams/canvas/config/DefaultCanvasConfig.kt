/*
 * Supplies the concrete drawing values for the diagram canvas: colors read from resources or the
 * theme, sizes converted from dp, paints and scaled vector icons, and the option-menu item lists.
 * The menu contents depend on the optional deviceInfoProvider; when it is null, the entries that
 * need its answers (Switch, and MoreSetting for single lights) are left out. Device state lookups
 * go to the getDeviceState function passed to the constructor. Colors and dp sizes here are
 * recomputed on each property read, while the paints and icons are built once and reused.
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
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ui.diagrams.bean.ItemOption
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasElement
import com.lorreto.ble.mesh.ui.diagrams.data.ElementType
import com.lorreto.ble.mesh.ui.diagrams.data.OptionCode
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.diagrams.utils.DisplayUtil

/** 画布通用设置的默认UI设置*/
internal class DefaultCanvasConfig(
    override val context: Context,
    val getDeviceState: (String) -> DeviceState,
    override val deviceInfoProvider: DeviceInfoProvider? = null
) :
    CommonCanvasConfig(context, deviceInfoProvider) {
    /**
     * Built on first use and then shared; the dash intervals give 10 px dashes separated by 10 px
     * gaps.
     */
    private val gridLinePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColor(R.color.color_333333)
            style = Paint.Style.STROKE
            pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
        }
    }
    override val canvasBgColor: Int
        get() {
            return context.getColor(R.color.color_black_0D0D0D)
        }
    /**
     * Narrows the nullable interface type to non-null and hands back the same lazily built paint
     * instance on every read.
     */
    override val canvasGridLinePaint: Paint
        get() {
            return gridLinePaint
        }

    override val optionMenuBackgroundColor: Int
        get() = context.findThemeDynamicColor(R.attr.dynamicCardColor)

    /**
     * Converted from dp through DisplayUtil on each read, so the pixel value follows the screen
     * density.
     */
    override val optionMenuBackgroundRectRadius: Float
        get() = DisplayUtil.dp2px(8F).toFloat()

    override val optionMenuItemSize: Int
        get() = DisplayUtil.dp2px(44F)

    override val optionMenuItemIconSize: Int
        get() = DisplayUtil.dp2px(24F)

    override val optionMenuViewLeftAndRightPadding: Int
        get() = DisplayUtil.dp2px(6F)

    /**
     * Only RealLight elements get entries; any other type yields an empty list, not null. Switch
     * and MoreSetting are added only when the provider answers true, and a null provider makes the
     * == true check fail. The order is Switch, MoreSetting, Control, UpdateFirmware.
     */
    override fun getOptionMenuData(element: CanvasElement): MutableList<ItemOption> {
        val data: MutableList<ItemOption> = mutableListOf()
        if (element.type == ElementType.RealLight) {
            //只有在列表里的设备才显示开关选项，才有开关功能
            if (deviceInfoProvider?.hasLightSwitch(element.deviceMacAddress) == true) {
                data.add(
                    ItemOption(
                        OptionCode.Switch, R.drawable.ic_diagram_option_switch
                    )
                )
            }

            //只有在列表里的设备才显示更多设置选项，才有更多设置功能
            if (deviceInfoProvider?.hasMoreSetting(element.deviceMacAddress) == true) {
                data.add(
                    ItemOption(
                        OptionCode.MoreSetting, R.drawable.ic_diagram_option_more_setting
                    )
                )
            }
            // Control and UpdateFirmware are added for every RealLight, so a light for which the
            // provider answers false to both checks gets just these two entries.
            data.add(ItemOption(OptionCode.Control, R.drawable.ic_diagram_option_control))
            data.add(
                ItemOption(
                    OptionCode.UpdateFirmware, R.drawable.ic_diagram_option_update_firware
                )
            )
        }
        return data
    }

    override val defaultLabelTextColor: Int
        get() = context.getColor(R.color.color_666666)


    /**
     * The theme color is resolved once on first access, so this cached paint keeps that color
     * afterwards.
     */
    private val mMultiSelectOptionMenuPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.findThemeDynamicColor(R.attr.dynamicCardColor)
            style = Paint.Style.FILL
        }
    }
    override val multiSelectOptionMenuPaint: Paint
        get() = mMultiSelectOptionMenuPaint

    /**
     * The 1 px white stroke uses multiplePaintPathEffect, which is not declared in this class.
     */
    private val multiplePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColor(R.color.white)
            strokeWidth = 1f
            pathEffect = multiplePaintPathEffect
            style = Paint.Style.STROKE
        }
    }

    override val multiSelectPaint: Paint
        get() = multiplePaint

    /**
     * Builds a new list on each read that holds only the CreateGroup entry.
     */
    override val multiSelectOptionMenuData: List<ItemOption>
        get() = mutableListOf<ItemOption>().apply {
            add(
                ItemOption(
                    OptionCode.CreateGroup, R.drawable.diagram_canvas_option_create_group
                )
            )
        }

    override fun getGroupSelectOptionMenuData(elementList: List<CanvasElement>): List<ItemOption> =
        mutableListOf<ItemOption>().apply {
            // When the list holds no RealLight, Switch is not added. Only the
            // first RealLight decides whether Switch is shown.
            elementList.firstOrNull { it.type == ElementType.RealLight }?.let { element ->
                //只有在列表里的设备才显示开关选项，才有开关功能
                if (deviceInfoProvider?.hasLightSwitch(element.deviceMacAddress) == true) {
                    add(ItemOption(OptionCode.Switch, R.drawable.ic_diagram_option_switch))
                }
            }
            // From here the entries are added unconditionally, unlike getOptionMenuData, where
            // MoreSetting depends on the provider. The icon-less Divider separates the device
            // actions from EditGroup and DisbandGroup. Example: if the first RealLight has a
            // switch, the menu has seven items; otherwise it has six.
            add(ItemOption(OptionCode.MoreSetting, R.drawable.ic_diagram_option_more_setting))
            add(ItemOption(OptionCode.Control, R.drawable.ic_diagram_option_control))
            add(ItemOption(OptionCode.UpdateFirmware, R.drawable.ic_diagram_option_update_firware))
            add(ItemOption(OptionCode.Divider))
            add(ItemOption(OptionCode.EditGroup, R.drawable.ic_diagram_option_edit_group))
            add(ItemOption(OptionCode.DisbandGroup, R.drawable.ic_diagram_option_disband_group))
        }

    override val rotateBarColor: Int
        get() = context.getColor(R.color.color_FF5100)

    /**
     * Loaded with the app context's resources and theme, tinted with the same color as
     * rotateBarColor, then scaled by 2 on both axes through DiagramUtils.zoomDrawable. On first
     * access, the !! throws if either creation or scaling returns null.
     */
    private val mHeadIconOfRotateBar: Drawable by lazy {
        VectorDrawableCompat.create(
            MineApp.getAppContext().resources,
            R.drawable.diagram_rotate_bar_circle,
            MineApp.getAppContext().theme
        )?.apply {
            setTintList(ColorStateList.valueOf(context.getColor(R.color.color_FF5100)))
        }?.let {
            DiagramUtils.zoomDrawable(it, 2f, 2f, true)
        }!!
    }

    override val headIconOfRotateBar: Drawable
        get() = mHeadIconOfRotateBar


    override val deviceOffLineMaskColor: Int
        get() = context.getColor(R.color.black70)

    /**
     * Unlike the lazy head icon, this one is loaded and scaled while the config is being
     * constructed, so a null result throws during construction. It is not tinted.
     */
    private val mDeviceOffLineIcon: Drawable =
        DiagramUtils.zoomDrawable(
            VectorDrawableCompat.create(
                MineApp.getAppContext().resources,
                R.drawable.diagram_offline_flag,
                MineApp.getAppContext().theme
            )!!, 2f, 2f, true
        )!!
    override val deviceOffLineIcon: Drawable
        get() = mDeviceOffLineIcon

    override val deviceOffLightColor: Int
        get() = context.getColor(R.color.color_666666)


    /**
     * Built eagerly in the same way as the offline icon: loaded from the app context, scaled by 2
     * and never tinted.
     */
    private val mRemindIcon: Drawable =
        DiagramUtils.zoomDrawable(
            VectorDrawableCompat.create(
                MineApp.getAppContext().resources,
                R.drawable.diagram_remind_icon,
                MineApp.getAppContext().theme
            )!!, 2f, 2f, true
        )!!
    override val remindIcon: Drawable
        get() = mRemindIcon

    /**
     * Delegates to the constructor lambda. The property and this method share a name, and the
     * explicit invoke calls the property's function.
     */
    override fun getDeviceState(macAddress: String): DeviceState = getDeviceState.invoke(macAddress)

    /**
     * A fixed value of 120 that is not converted from dp, unlike the option-menu sizes.
     */
    override val rotateBarLength: Float
        get() = 120f
}
