/*
 * Supplies the phone-layout look and behaviour of the diagram canvas by overriding
 * CommonCanvasConfig: theme-resolved and resource colours, dp-converted sizes, shared Paint
 * objects, pre-built vector icons and the option buttons shown for a selected element or a
 * multi-selection. Colours and sizes are recomputed on every read, while paints and icons are
 * built once and reused. The two multi-select paint getters share one Paint and overwrite its
 * colour, so a caller must read the paint right before drawing with it. Icons are loaded through
 * the application context from MineApp rather than the constructor's context.
 */
package com.lorreto.ble.mesh.ui.diagrams.canvas.config

import android.content.Context
import android.graphics.Color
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

/**
 * @Name PhoneCanvasConfig
 * @Description 画布功能配置类-手机版
 */
@Deprecated("新版本可能都使用TabletCanvasStyle")
class PhoneCanvasConfig(context: Context) : CommonCanvasConfig(context) {
    override val context: Context = context

    /**
     * Resolved from the theme attribute on every read rather than cached, as is the option menu
     * background below.
     */
    override val canvasBgColor: Int get() {
        return context.findThemeDynamicColor(R.attr.dynamicBackgroundColor)
    }

    override val optionMenuBackgroundColor: Int get() {
        return context.findThemeDynamicColor(R.attr.dynamicCardColor)
    }

    /**
     * Menu sizes here all go through DisplayUtil.dp2px on each read, so they follow the display
     * metrics it uses.
     */
    override val optionMenuBackgroundRectRadius: Float get() = DisplayUtil.dp2px(8F).toFloat()

    override val optionMenuItemIconSize: Int get() = DisplayUtil.dp2px(24F)

    override val optionMenuViewLeftAndRightPadding: Int get() = DisplayUtil.dp2px(6F)

    /**
     * Every mac address reports InList; the argument is not read.
     */
    override fun getDeviceState(macAddress: String): DeviceState = DeviceState.InList

    override val optionMenuItemSize: Int get() {
        return DisplayUtil.dp2px(30f)
    }

    /**
     * Sets the colour on the shared multiplePaint and returns that same instance, so a later read
     * of multiSelectOptionMenuPaint recolours a Paint already handed out here.
     */
    override val multiSelectPaint: Paint get() {
        multiplePaint.color = context.getColor(R.color.white)
        return multiplePaint
    }

    /**
     * Same Paint object as multiSelectPaint; only the colour assigned here differs.
     */
    override val multiSelectOptionMenuPaint: Paint get() {
        multiplePaint.color = context.getColor(R.color.color_333333)
        return multiplePaint
    }

    override val rotateBarColor: Int get() {
        return context.getColor(R.color.color_303053)
    }

    override val headIconOfRotateBar: Drawable get() {
        return mHeadIconOfRotateBar
    }

    /**
     * 获取灯具离线遮罩色
     */
    override val deviceOffLineMaskColor: Int get() {
        return context.getColor(R.color.black70)
    }

    /**
     * 获取灯具离线图标
     */
    override val deviceOffLineIcon: Drawable get() {
        return mDeviceOffLineIcon
    }

    /**
     * 获取灯具离线时文本色
     */
    override val deviceOffLightColor: Int get() {
        return context.getColor(R.color.color_666666)
    }

    /**
     * 设置选中画布元素时的操作按钮菜单数据
     */
    override fun getOptionMenuData(element: CanvasElement): MutableList<ItemOption> {
        // A fresh list on each call, so a caller may change it without affecting later menus.
        val mutableList = mutableListOf<ItemOption>()

        // RealLight elements get Edit, ToTop and ToBottom, three buttons; every other type adds
        // Copy after them, making four, in that order.
        when (element.type) {
            ElementType.RealLight -> {
                // 编辑
                mutableList.add(
                    ItemOption(
                        OptionCode.Edit,
                        R.drawable.diagram_canva_option_edit
                    )
                )
                // 上放
                mutableList.add(
                    ItemOption(
                        OptionCode.ToTop,
                        R.drawable.diagram_canva_option_to_top
                    )
                )
                // 下放
                mutableList.add(
                    ItemOption(
                        OptionCode.ToBottom,
                        R.drawable.diagram_canva_option_to_bottom
                    )
                )
            }
            else -> {
                // 编辑
                mutableList.add(
                    ItemOption(
                        OptionCode.Edit,
                        R.drawable.diagram_canva_option_edit
                    )
                )

                // 上放
                mutableList.add(
                    ItemOption(
                        OptionCode.ToTop,
                        R.drawable.diagram_canva_option_to_top
                    )
                )

                // 下放
                mutableList.add(
                    ItemOption(
                        OptionCode.ToBottom,
                        R.drawable.diagram_canva_option_to_bottom
                    )
                )

                // 复制
                mutableList.add(
                    ItemOption(
                        OptionCode.Copy,
                        R.drawable.diagram_canva_option_copy
                    )
                )
            }
        }

        return mutableList
    }

    /**
     * 设置多选多个元素时的操作按钮菜单数据
     */
    override val multiSelectOptionMenuData: List<ItemOption> get() {
        // Also a fresh list on each read, holding only ToTop then ToBottom: a multi-selection gets
        // no Edit or Copy.
        val mutableList = mutableListOf<ItemOption>()

        // 上放
        mutableList.add(
            ItemOption(
                OptionCode.ToTop,
                R.drawable.diagram_canva_option_to_top
            )
        )

        // 下放
        mutableList.add(
            ItemOption(
                OptionCode.ToBottom,
                R.drawable.diagram_canva_option_to_bottom
            )
        )

        return mutableList
    }

    /**
     * Group selection shows no buttons in this configuration.
     */
    override fun getGroupSelectOptionMenuData(elementList: List<CanvasElement>): List<ItemOption> {
        return emptyList()
    }

    override val groupName: String? get() {
        TODO("Not yet implemented")
    }

    override val defaultLabelTextColor: Int get() {
        return context.getColor(R.color.color_666666)
    }

    /**
     * 根据设备.macAddress获取其他同组灯的 macAddress
     */
    override fun getAllFixtureMacAddressInSameGroup(macAddress: String?): MutableList<String>? {
        // Returns null for any address, including a null one, so callers get no same-group
        // addresses here.
        return null
    }

    /**
     * A fixed 120f that, unlike the menu sizes, is not passed through dp2px.
     */
    override val rotateBarLength: Float get() {
        return 120f
    }

    // 虚线
    private val gridLinePaint: Paint by lazy {
        // Built on first access; canvasGridLinePaint returns this same instance every time.
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = Color.parseColor("#DDDDDD")
            this.style = Paint.Style.STROKE
            // Dashes of 10 drawn and 10 skipped, starting at phase 0, given in raw pixels rather
            // than dp.
            this.pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
        }
    }

    override val canvasGridLinePaint: Paint get() {
        return gridLinePaint
    }

    // 多选功能绘制圆点
    private val multiplePaint: Paint by lazy {
        // Created on first read of either multi-select getter; its colour is left to those
        // getters.
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.strokeWidth = DisplayUtil.dp2px(1f).toFloat()
            this.style = Paint.Style.FILL
            // Dash and gap are both 2.5dp converted to pixels.
            val dashIntervals = floatArrayOf(DisplayUtil.dp2px(2.5f).toFloat(), DisplayUtil.dp2px(2.5f).toFloat())
            this.pathEffect = DashPathEffect(dashIntervals, 0f)
        }
    }

    // 旋转操作条头部点按状态绘制图标
    private val mHeadIconOfRotateBar: Drawable by lazy {
        // Loaded only when headIconOfRotateBar is first read; the !! makes that read throw if
        // VectorDrawableCompat.create returns null.
        var bitmap: Drawable = VectorDrawableCompat.create(
            MineApp.getAppContext().resources,
            R.drawable.diagram_rotate_bar_circle,
            MineApp.getAppContext().theme
        )!!
        // The drawable returned by DiagramUtils.zoomDrawable with 2f, 2f and true replaces the
        // loaded one and is what gets cached.
        bitmap = DiagramUtils.zoomDrawable(bitmap, 2f, 2f, true)
        bitmap
    }

    // 离线图标
    private val mDeviceOffLineIcon: Drawable = run {
        // Unlike the rotate-bar icon, built eagerly while the object is constructed, so a null
        // from create fails the constructor itself.
        var bitmap: Drawable = VectorDrawableCompat.create(
            MineApp.getAppContext().resources,
            R.drawable.diagram_offline_flag,
            MineApp.getAppContext().theme
        )!!
        bitmap = DiagramUtils.zoomDrawable(bitmap, 2f, 2f, true)
        bitmap
    }

    private val mRemindIcon: Drawable = run {

        var bitmap: Drawable = VectorDrawableCompat.create(
            MineApp.getAppContext().resources,
            R.drawable.diagram_remind_icon,
            MineApp.getAppContext().theme
        )!!

        // Passed 1f, 1f and false, whereas the offline and rotate-bar icons use 2f, 2f and true.
        bitmap = DiagramUtils.zoomDrawable(bitmap, 1f, 1f, false)

        bitmap
    }

    /**
     * Returns the single instance built at construction, shared by every caller.
     */
    override val remindIcon: Drawable get() {
        return mRemindIcon
    }

}
