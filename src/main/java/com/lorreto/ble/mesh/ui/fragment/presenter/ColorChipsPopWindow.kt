/*
 * Shows four drop-down pick lists (brand, Rosco subclass, Lee subclass, sort order) anchored under
 * a given view. Each init method inflates its own layout and wraps it in a new focusable
 * PopupWindow. It then gives every row a click handler that dismisses the window and passes that
 * row's zero-based index to the matching OnPopWindowClickListener method. All four share the
 * listener held in myListen, which can be set at any time; while it is null, a tap only closes the
 * window. No window is kept after its method returns, so each call builds and shows a fresh one.
 */
package com.lorreto.ble.mesh.ui.fragment.presenter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.lorreto.ble.mesh.R

class ColorChipsPopWindow(private val mContext: Context) {
    /**
     * This single receiver serves all four pick lists; a null value means selections only dismiss
     * the popup.
     */
    private  var myListen:OnPopWindowClickListener?=null




    /**
     * Brand indices are 0 for the ly_r_gel row and 1 for the ly_l_gel row.
     */
    fun initBrandPopWindow(v: View){
        val rootView = LayoutInflater.from(mContext).inflate(R.layout.item_brand, null, false)
        val rgro = rootView.findViewById<LinearLayout>(R.id.ly_r_gel)
        val lgro = rootView.findViewById<LinearLayout>(R.id.ly_l_gel)
        // The final true makes the window focusable, so it takes focus from the screen beneath
        // while shown.
        val brandWindow = PopupWindow(rootView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        //动画效果
        brandWindow.animationStyle = R.anim.anim_pop
        brandWindow.isTouchable = true//是否具有触摸事件
        // The interceptor returns false for every event, so no touch is swallowed here and each
        // reaches the popup's normal handling.
        brandWindow.setTouchInterceptor(object :View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return false
            }
        })
        // The int 0x333333 has a zero alpha byte, so this background color is drawn fully
        // transparent.
        brandWindow.setBackgroundDrawable(ColorDrawable(0x333333))
        // Zero offsets put the popup's top-left corner at the anchor's bottom-left. PopupWindow
        // may place it above the anchor if there is no room below.
        brandWindow.showAsDropDown(v, 0, 0)
        // The window is dismissed before the callback, so the listener runs with the popup already
        // closed.
        rgro.setOnClickListener {
            brandWindow.dismiss()
            myListen?.selectBrand(0)
        }
        lgro.setOnClickListener {
            brandWindow.dismiss()
            myListen?.selectBrand(1)
        }
    }
    /**
     * Rosco indices are 0 for COR., 1 for CAL., 2 for SPC. and 3 for CINE.
     */
    fun initRoscoPopWindow(v: View){
        val rootView = LayoutInflater.from(mContext).inflate(R.layout.item_reosco_subclass, null, false)
        val corLayout = rootView.findViewById<LinearLayout>(R.id.ly_color_correction)
        val calLayout = rootView.findViewById<LinearLayout>(R.id.ly_calcolor)
        val spcLayout = rootView.findViewById<LinearLayout>(R.id.ly_storaro)
        val cineLayout = rootView.findViewById<LinearLayout>(R.id.ly_cinelux)
        val corTv=rootView.findViewById<TextView>(R.id.tv_color_correction)
        val calTv = rootView.findViewById<TextView>(R.id.tv_calcolor)
        val spcTv = rootView.findViewById<TextView>(R.id.tv_storaro)
        val cineTv = rootView.findViewById<TextView>(R.id.tv_cinelux)
        // Labels are set in code, replacing any text the layout gives these TextViews.
        corTv.text="COR."
        calTv.text="CAL."
        spcTv.text="SPC."
        cineTv.text="CINE."
        // Width comes from the size115 dimension in pixels, truncated to Int by toInt(), so every
        // row is the same width; the height wraps the content.
        val brandWindow = PopupWindow(rootView,mContext.resources.getDimension(R.dimen.size115).toInt(),ViewGroup.LayoutParams.WRAP_CONTENT,true);
        //动画效果
        brandWindow.animationStyle = R.anim.anim_pop
        brandWindow.isTouchable = true//是否具有触摸事件
        brandWindow.setTouchInterceptor(object :View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return false
            }
        })
        brandWindow.setBackgroundDrawable(ColorDrawable(0x333333))
        brandWindow.showAsDropDown(v, 0, 0)
        corLayout.setOnClickListener {
            brandWindow.dismiss()
            myListen?.selectRoscoSubClass(0)
        }
        calLayout.setOnClickListener {
            brandWindow.dismiss()
            myListen?.selectRoscoSubClass(1)
        }
        spcLayout.setOnClickListener {
            brandWindow.dismiss()
            myListen?.selectRoscoSubClass(2)
        }
        cineLayout.setOnClickListener {
            brandWindow.dismiss()
            myListen?.selectRoscoSubClass(3)
        }
    }
    /**
     * Lee indices are 0 for COR., 1 for COLOR., 2 for the 600 series, 3 for COS. (the cosmetic
     * row) and 4 for the 700 series.
     */
    fun initLeePopWindow(v: View){
        val rootView = LayoutInflater.from(mContext).inflate(R.layout.item_lee_subclass, null, false)
        val corLayout = rootView.findViewById<LinearLayout>(R.id.ly_color_correction)
        val colorLayout = rootView.findViewById<LinearLayout>(R.id.ly_color_filters)
        val l6Layout = rootView.findViewById<LinearLayout>(R.id.ly_600_series)
        val l4Layout = rootView.findViewById<LinearLayout>(R.id.ly_cosmetic)
        val l7Layout = rootView.findViewById<LinearLayout>(R.id.ly_700_series)
        val corTv = rootView.findViewById<TextView>(R.id.tv_color_correction)
        val colorTv = rootView.findViewById<TextView>(R.id.tv_color_filters)
        val l6Tv = rootView.findViewById<TextView>(R.id.tv_600_series)
        val l4Tv = rootView.findViewById<TextView>(R.id.tv_cosmetic)
        val l7Tv = rootView.findViewById<TextView>(R.id.tv_700_series)
        corTv.text="COR."
        colorTv.text="COLOR."
        l6Tv.text="600"
        l4Tv.text="COS."
        l7Tv.text="700"
        val brandWindow = PopupWindow(rootView,mContext.resources.getDimension(R.dimen.size115).toInt(),ViewGroup.LayoutParams.WRAP_CONTENT,true);
        //动画效果
        brandWindow.animationStyle = R.anim.anim_pop
        brandWindow.isTouchable = true//是否具有触摸事件
        brandWindow.setTouchInterceptor(object :View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return false
            }
        })
        brandWindow.setBackgroundDrawable(ColorDrawable(0x333333))
        brandWindow.showAsDropDown(v, 0, 0)
        corLayout.setOnClickListener {
            brandWindow.dismiss()
            myListen?.selectLeeSubClass(0)
        }
        colorLayout.setOnClickListener {
            brandWindow.dismiss()
            myListen?.selectLeeSubClass(1)
        }
        l6Layout.setOnClickListener {
            brandWindow.dismiss()
            myListen?.selectLeeSubClass(2)
        }
        l4Layout.setOnClickListener {
            brandWindow.dismiss()
            myListen?.selectLeeSubClass(3)
        }
        l7Layout.setOnClickListener {
            brandWindow.dismiss()
            myListen?.selectLeeSubClass(4)
        }
    }
    /**
     * Sort indices are 0 for the ly_number row and 1 for the ly_color row; the window wraps its
     * content like the brand list.
     */
    fun initSortWindow(v: View){
        val rootView = LayoutInflater.from(mContext).inflate(R.layout.item_select_sort, null, false)
        val ryNumber = rootView.findViewById<LinearLayout>(R.id.ly_number)
        val ryColor = rootView.findViewById<LinearLayout>(R.id.ly_color)
        val brandWindow = PopupWindow(rootView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        //动画效果
        brandWindow.animationStyle = R.anim.anim_pop
        brandWindow.isTouchable = true//是否具有触摸事件
        brandWindow.setTouchInterceptor(object :View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return false
            }
        })
        brandWindow.setBackgroundDrawable(ColorDrawable(0x333333))
        brandWindow.showAsDropDown(v, 0, 0)
        ryNumber.setOnClickListener {
            brandWindow.dismiss()
            myListen?.selectSort(0)
        }
        ryColor.setOnClickListener {
            brandWindow.dismiss()
            myListen?.selectSort(1)
        }
    }
    /**
     * Each method receives the zero-based index of the tapped row, counted in the order the init
     * methods assign them.
     */
    interface OnPopWindowClickListener{
        fun selectBrand(which:Int)
        fun selectRoscoSubClass(which: Int)
        fun selectLeeSubClass(which: Int)
        fun selectSort(which: Int)

    }
    fun getMyListen():OnPopWindowClickListener?{
        return myListen
    }
    /**
     * This setter does the same as setOnClickListener; passing null stops further callbacks.
     */
    fun setMyListen(onClickListener: OnPopWindowClickListener?){
        myListen = onClickListener
    }
    /**
     * The parameter defaults to null, so calling this with no argument clears the current
     * listener.
     */
    fun setOnClickListener(onClickListener: OnPopWindowClickListener?=null){
        myListen = onClickListener
    }
}
