/*
 * Inflates a keypad layout and registers itself as the click listener of every leaf view, reaching
 * nested groups recursively. A tapped TextView, including Button subclasses, sends its trimmed
 * label through filterWrongMinusSymbol to click. A tapped ImageView triggers delete.
 */
package com.lorreto.ble.mesh.view2

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.filterWrongMinusSymbol

/**自定义有负号的数字键盘*/
class CustomHaveNegKeyBoard @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0)
    : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_custom_have_neg_keyboard,this,false)
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        addView(view)
        setItemClickListener(this)

    }
    /**
     * Container groups get no listener, only their descendants. A leaf that is neither a TextView
     * nor an ImageView is registered but does nothing when tapped.
     */
    private fun setItemClickListener(view: View){
        if (view is ViewGroup){
            for(i in 0 until view.childCount){
                val childAt = view.getChildAt(i)
                setItemClickListener(childAt)
            }
        }else{
            view.setOnClickListener(this)
        }
    }

    private var mListener: CustomerKeyboardClickListener? = null
    /**
     * The two checks are independent, so a view that matched both types would trigger both
     * callbacks. Nothing is sent while no listener is set.
     */
    override fun onClick(v: View?) {
        if (v is TextView){
            val inputNum = v.text.toString().trim().filterWrongMinusSymbol()
            mListener?.click(inputNum.toString())
        }
        if (v is ImageView){//按下是删除键
            mListener?.delete()
        }
    }
    interface CustomerKeyboardClickListener {
        fun click(number: String)
        fun delete()
    }

    fun setOnCustomerKeyboardClickListener(listener: CustomerKeyboardClickListener){
        mListener = listener
    }

}
