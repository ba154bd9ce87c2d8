/*
 * Inflates the key layout into itself and gives every leaf view a click listener. Each click
 * becomes a call on the listener set from outside, and with no listener set, clicks do nothing.
 */
package com.lorreto.ble.mesh.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lorreto.ble.mesh.R

/**
 * 自定义数字键盘: the keys of layout_customer_keyboard. A text key types its label, the image key
 * deletes, and the key tagged "cancel" closes the keyboard.
 */
class CustomerKeyboard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private var mListener: CustomerKeyboardClickListener? = null

    init {
        // Inflated unattached and then added, so the layout's root is the only direct child.
        addView(LayoutInflater.from(context).inflate(R.layout.layout_customer_keyboard, this, false))
        setItemClickListener(this)
    }

    private fun setItemClickListener(view: View) {
        if (view is ViewGroup) {
            // Recurses through groups so that only leaf views get the listener, not their
            // containers.
            for (i in 0 until view.childCount) setItemClickListener(view.getChildAt(i))
        } else {
            view.setOnClickListener(this)
        }
    }

    override fun onClick(v: View) {
        when {
            // The tag is tested first, so the cancel key closes the keyboard even if it is a
            // TextView or ImageView.
            v.tag == "cancel" -> mListener?.cancel()
            v is TextView -> mListener?.click(v.text.toString().trim())
            v is ImageView -> mListener?.delete()
        }
    }

    fun setOnCustomerKeyboardClickListener(listener: CustomerKeyboardClickListener) {
        mListener = listener
    }

    interface CustomerKeyboardClickListener {
        fun click(number: String)
        fun delete()
        fun cancel()
    }
}
