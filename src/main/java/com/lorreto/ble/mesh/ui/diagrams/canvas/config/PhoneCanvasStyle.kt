/*
 * Supplies the phone's drawing settings for the diagram canvas by overriding the getters of
 * CommonCanvasStyle: canvas size and colors, grid and selection paints, rotate-bar and status
 * icons, and the option menus for one or several selected elements. Colors and sizes are looked up
 * again on each call. Paints and the rotate-bar icon are built lazily once and then reused. The
 * offline and remind icons are built while the object is being constructed. One Paint instance
 * backs both multi-select getters, and each getter rewrites its color.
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
import com.lorreto.ble.mesh.ui.diagrams.bean.ItemOption
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasElement
import com.lorreto.ble.mesh.ui.diagrams.data.ComponentModel
import com.lorreto.ble.mesh.ui.diagrams.data.OptionCode
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.diagrams.utils.DisplayUtil

class PhoneCanvasStyle(private val context: Context) : CommonCanvasStyle(context) {

    override fun getContext(): Context? {
        return context
    }

    override fun getCanvasWidth(): Float {
        // Both canvas dimensions are fixed values passed through DisplayUtil.dp2px on every call.
        // Nothing is cached, so the two getters always agree with each other.
        return DisplayUtil.dp2px(9600f).toFloat()
    }

    override fun getCanvasHeight(): Float {
        return DisplayUtil.dp2px(5400f).toFloat()
    }

    override fun getCanvasBgColor(): Int {
        return context.getColor(R.color.diagram_F1F1F1)
    }

    /**
     * Built on first use and then shared by every caller. The dash intervals 10f on and 10f off
     * are raw values, not passed through dp2px like the multi-select dashes. Phase 0 means each
     * line starts with a drawn segment.
     */
    private val gridLinePaint by lazy {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.parseColor("#DDDDDD")
        paint.style = Paint.Style.STROKE
        paint.pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f) // 设置虚线效果
        paint
    }
    override fun getCanvasGridLinePaint(): Paint {
        return gridLinePaint
    }

    override fun getOptionMenuBackgroundColor(): Int {
        return context.getColor(R.color.color_303053)
    }

    override fun getOptionMenuItemSize(): Int {
        return DisplayUtil.dp2px(30f)
    }



    /**
     * No color is set here. Each of the two multi-select getters sets the color on this one shared
     * instance just before returning it.
     */
    private val multiplePaint by lazy {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.strokeWidth = DisplayUtil.dp2px(1f).toFloat()
        paint.style = Paint.Style.FILL
        // The on and off intervals are both dp2px(2.5f), so the dashes and the gaps have equal
        // length.
        paint.pathEffect = (DashPathEffect(
            floatArrayOf(
                DisplayUtil.dp2px(2.5f).toFloat(), DisplayUtil.dp2px(2.5f)
                    .toFloat()
            ), 0f
        )) // 设置虚线效果
        paint
    }
    override fun getMultiSelectPaint(): Paint {
        multiplePaint.color = context.getColor(R.color.white)
        return multiplePaint
    }

    /**
     * This returns the same object as getMultiSelectPaint, now set to color_333333. A caller that
     * kept the earlier reference will also draw in this color, so fetch the paint right before
     * each drawing pass.
     */
    override fun getMultiSelectOptionMenuPaint(): Paint {
        multiplePaint.color = context.getColor(R.color.color_333333)
        return multiplePaint
    }

    /**
     * Loaded from the application context's resources and theme, not from the constructor's
     * context, on the first getHeadIconOfRotateBar call. If VectorDrawableCompat.create returns
     * null, the !! throws at that first call.
     */
    private val mHeadIconOfRotateBar: Drawable by lazy {
        val vectorDrawableCompat = VectorDrawableCompat.create(
            MineApp.getAppContext().resources,
            R.drawable.diagram_rotate_bar_circle, MineApp.getAppContext().theme
        )
        DiagramUtils.zoomDrawable(vectorDrawableCompat!!, 2f, 2f, true)

    }

    override fun getRotateBarColor(): Int {
        return context.getColor(R.color.color_303053)
    }

    override fun getRotateBarLength(): Float {
        // Returned as-is, unlike the other sizes in this class, which go through dp2px.
        return 120f
    }


    override fun getHeadIconOfRotateBar(): Drawable? {
        return mHeadIconOfRotateBar
    }

    override fun getDeviceOffLineMaskColor(): Int {
        return context.getColor(R.color.black70)
    }

    /**
     * Unlike the lazy rotate-bar icon, this is created during construction. A failed drawable load
     * therefore throws from the PhoneCanvasStyle constructor itself.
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
     * Builds a new list on each call. A real light gets Edit, ToTop and ToBottom, which is three
     * items. Any other type gets the same three plus Copy appended last, which is four items.
     */
    override fun getOptionMenuData(element: CanvasElement): List<ItemOption> {
        val optionMenuData = mutableListOf<ItemOption>()

        // Compares element.type directly with the constant. The tablet style compares type?.value
        // instead.
        if (element.type == ComponentModel.ELEMENT_TYPE_REAL_LIGHT) {
            optionMenuData.add(
                ItemOption(
                    optionCode = OptionCode.Edit,
                    iconRes = R.drawable.diagram_canva_option_edit
                )
            )
            optionMenuData.add(
                ItemOption(
                    optionCode = OptionCode.ToTop,
                    iconRes = R.drawable.diagram_canva_option_to_top
                )
            )
            optionMenuData.add(
                ItemOption(
                    optionCode = OptionCode.ToBottom,
                    iconRes = R.drawable.diagram_canva_option_to_bottom
                )
            )
        } else {
            optionMenuData.add(
                ItemOption(
                    optionCode = OptionCode.Edit,
                    iconRes = R.drawable.diagram_canva_option_edit
                )
            )
            optionMenuData.add(
                ItemOption(
                    optionCode = OptionCode.ToTop,
                    iconRes = R.drawable.diagram_canva_option_to_top
                )
            )
            optionMenuData.add(
                ItemOption(
                    optionCode = OptionCode.ToBottom,
                    iconRes = R.drawable.diagram_canva_option_to_bottom
                )
            )
            optionMenuData.add(
                ItemOption(
                    optionCode = OptionCode.Copy,
                    iconRes = R.drawable.diagram_canva_option_copy
                )
            )
        }



        return optionMenuData
    }

    /**
     * Multi-selection offers only layer ordering: ToTop then ToBottom. Edit and Copy are left out,
     * and the list is rebuilt on each call.
     */
    override fun getMultiSelectOptionMenuData(): List<ItemOption> {
        val optionMenuData = mutableListOf<ItemOption>()
        optionMenuData.add(
            ItemOption(
                optionCode = OptionCode.ToTop,
                iconRes = R.drawable.diagram_canva_option_to_top
            )
        )
        optionMenuData.add(
            ItemOption(
                optionCode = OptionCode.ToBottom,
                iconRes = R.drawable.diagram_canva_option_to_bottom
            )
        )
        return optionMenuData
    }

    /**
     * Scaled with 1f, 1f, false, unlike the offline and rotate-bar icons, which use 2f, 2f, true.
     * It is created eagerly at construction.
     */
    private val mRemindIcon: Drawable =
        DiagramUtils.zoomDrawable(
            VectorDrawableCompat.create(
                MineApp.getAppContext().resources,
                R.drawable.diagram_remind_icon, MineApp.getAppContext().theme
            )!!, 1f, 1f, false
        )

    override fun getRemindIcon(): Drawable? {
        return mRemindIcon
    }


    override fun getDefaultLabelTextColor(): Int {
        return context.getColor(R.color.color_666666)
    }

}
