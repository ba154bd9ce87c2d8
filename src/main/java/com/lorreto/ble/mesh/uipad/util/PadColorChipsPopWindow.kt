/*
 * Shows dropdown pickers for gel brand, brand subclass and sort order under an anchor view, and
 * reports each pick as a zero-based index to one shared listener. Every init method inflates its
 * own layout, builds a new focusable PopupWindow and shows it below the anchor. It then wires each
 * row to dismiss the popup and call the matching listener method. The listener is read only when a
 * row is tapped, so it can be set through myListen or setOnClickListener any time before that;
 * with none set, a tap just closes the popup.
 */
package com.lorreto.ble.mesh.uipad.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.dp2px

class PadColorChipsPopWindow(context: Context) {

    /**
     * Each method receives the index of the tapped row; that numbering is fixed by the init method
     * that fires it, not by the layout.
     */
    interface OnPopWindowClickListener {
        fun selectBrand(value: Int)//选择品牌 0：rosco，1：lee
        fun selectSort(value: Int)
        fun selectRoscoSubClass(value: Int)
        fun selectLeeSubClass(value: Int)
    }

    /**
     * Read at click time, so replacing it also affects popups already on screen; null means picks
     * are dropped.
     */
    var myListen: OnPopWindowClickListener? = null
    private val mContext = context


    @SuppressLint("InflateParams")
    fun initBrandPopWindow(v: View) {
        val view = LayoutInflater.from(mContext).inflate(R.layout.pad_item_brand, null, false)
        val roscoLyt = view.findViewById<LinearLayout>(R.id.ly_r_gel)
        val leeLyt = view.findViewById<LinearLayout>(R.id.ly_l_gel)
        val popWindow =
            PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
        popWindow.animationStyle = R.anim.anim_pop
        popWindow.isTouchable = true
        // Returning false leaves every touch to the popup's normal handling, so rows still receive
        // their clicks.
        popWindow.setTouchInterceptor { _, _ ->
            return@setTouchInterceptor false
        }
        popWindow.setBackgroundDrawable(ColorDrawable(0x333333))
        // Offsets of 0, 0 place the popup directly under the anchor, aligned with its left edge.
        popWindow.showAsDropDown(v, 0, 0)

        // Dismissing before notifying means the popup is already closed even when no listener is
        // set or the listener throws.
        roscoLyt.setOnClickListener {
            popWindow.dismiss()
            myListen?.selectBrand(0)
        }

        leeLyt.setOnClickListener {
            popWindow.dismiss()
            myListen?.selectBrand(1)
        }
    }

    @SuppressLint("InflateParams")
    fun initRoscoPopWindow(v: View) {
        val view = LayoutInflater.from(mContext).inflate(R.layout.pad_item_reosco_subclass, null, false)
        val correctionLy = view.findViewById<LinearLayout>(R.id.ly_color_correction)
        val calcolorLy = view.findViewById<LinearLayout>(R.id.ly_calcolor)
        val storaroLy = view.findViewById<LinearLayout>(R.id.ly_storaro)
        val cinemaxLy = view.findViewById<LinearLayout>(R.id.ly_cinelux)

        val correctionTv = view.findViewById<TextView>(R.id.tv_color_correction)
        val calcolorTv = view.findViewById<TextView>(R.id.tv_calcolor)
        val storaroTv = view.findViewById<TextView>(R.id.tv_storaro)
        val cinemaxTv = view.findViewById<TextView>(R.id.tv_cinelux)
        // Row labels are set in code, replacing whatever text the layout holds.
        correctionTv.text = "COR."
        calcolorTv.text = "CAL."
        storaroTv.text = "SPC."
        cinemaxTv.text = "CINE."

        // Width is fixed at 75 dp, converted to pixels by dp2px, unlike the brand and sort popups,
        // which wrap their content; height follows content.
        val popWindow = PopupWindow(
            view,
            mContext.dp2px(75f),
            ViewGroup.LayoutParams.WRAP_CONTENT, // wrap_content
            true
        )

        popWindow.animationStyle = R.anim.anim_pop
        popWindow.isTouchable = true
        popWindow.setTouchInterceptor { _, _ ->
            return@setTouchInterceptor false
        }
        popWindow.setBackgroundDrawable(ColorDrawable(0x333333))
        popWindow.showAsDropDown(v, 0, 0)

        // Rosco subclass indices follow row order: correction 0, calcolor 1, storaro 2, cinelux 3.
        correctionLy.setOnClickListener {
            popWindow.dismiss()
            myListen?.selectRoscoSubClass(0)
        }

        calcolorLy.setOnClickListener {
            popWindow.dismiss()
            myListen?.selectRoscoSubClass(1)
        }

        storaroLy.setOnClickListener {
            popWindow.dismiss()
            myListen?.selectRoscoSubClass(2)
        }

        cinemaxLy.setOnClickListener {
            popWindow.dismiss()
            myListen?.selectRoscoSubClass(3)
        }
    }


    @SuppressLint("InflateParams")
    fun initLeePopWindow(v: View) {
        val view = LayoutInflater.from(mContext).inflate(R.layout.pad_item_lee_subclass, null, false)
        val correctionLy = view.findViewById<LinearLayout>(R.id.ly_color_correction)
        val colorFiltersLl = view.findViewById<LinearLayout>(R.id.ly_color_filters)
        val series600Ly = view.findViewById<LinearLayout>(R.id.ly_600_series)
        val cosmeticLy = view.findViewById<LinearLayout>(R.id.ly_cosmetic)
        val series700Ly = view.findViewById<LinearLayout>(R.id.ly_700_series)

        val correctionTv = view.findViewById<TextView>(R.id.tv_color_correction)
        val colorFiltersTv = view.findViewById<TextView>(R.id.tv_color_filters)

        val series600Tv = view.findViewById<TextView>(R.id.tv_600_series)
        val cosmeticTv = view.findViewById<TextView>(R.id.tv_cosmetic)

        val series700Tv = view.findViewById<TextView>(R.id.tv_700_series)
        correctionTv.text = "COR."
        colorFiltersTv.text = "COLOR."
        series600Tv.text = "600"
        cosmeticTv.text = "COS."
        series700Tv.text = "700"

        val popWindow = PopupWindow(
            view,
            mContext.dp2px(75f),
            ViewGroup.LayoutParams.WRAP_CONTENT, // wrap_content
            true
        )
        popWindow.animationStyle = R.anim.anim_pop
        popWindow.isTouchable = true
        popWindow.setTouchInterceptor { _, _ ->
            return@setTouchInterceptor false
        }
        popWindow.setBackgroundDrawable(ColorDrawable(0x333333))
        popWindow.showAsDropDown(v, 0, 0)

        // Lee indices are correction 0, color filters 1, 600 series 2, cosmetic 3 and 700 series
        // 4. Index 0 here is a different subclass from Rosco's 0, so listeners tell them apart by
        // which method is called.
        correctionLy.setOnClickListener {
            popWindow.dismiss()
            myListen?.selectLeeSubClass(0)
        }

        colorFiltersLl.setOnClickListener {
            popWindow.dismiss()
            myListen?.selectLeeSubClass(1)
        }

        series600Ly.setOnClickListener {
            popWindow.dismiss()
            myListen?.selectLeeSubClass(2)
        }

        cosmeticLy.setOnClickListener {
            popWindow.dismiss()
            myListen?.selectLeeSubClass(3)
        }

        series700Ly.setOnClickListener {
            popWindow.dismiss()
            myListen?.selectLeeSubClass(4)
        }
    }

    @SuppressLint("InflateParams")
    fun initSortWindow(v: View) {
        val view = LayoutInflater.from(mContext).inflate(R.layout.pad_item_select_sort, null, false)
        val numberLy = view.findViewById<LinearLayout>(R.id.ly_number)
        val colorLy = view.findViewById<LinearLayout>(R.id.ly_color)

        val popWindow =
            PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
        popWindow.animationStyle = R.anim.anim_pop
        popWindow.isTouchable = true
        popWindow.setTouchInterceptor { _, _ ->
            return@setTouchInterceptor false
        }
        popWindow.setBackgroundDrawable(ColorDrawable(0x333333))
        popWindow.showAsDropDown(v, 0, 0)
        numberLy.setOnClickListener {
            popWindow.dismiss()
            myListen?.selectSort(0)
        }
        colorLy.setOnClickListener {
            popWindow.dismiss()
            myListen?.selectSort(1)
        }
    }

    /**
     * Calling with no argument clears the listener, the same as setting myListen to null.
     */
    fun setOnClickListener(listen: OnPopWindowClickListener? = null) {
        this.myListen = listen
    }
}
