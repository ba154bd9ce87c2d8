/*
 * A text view that switches to INVISIBLE, so it keeps its layout space, whenever its width drops
 * below a threshold read from attribute index 0 in pixels, defaulting to 100.
 */
package com.lorreto.ble.mesh.view2

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.logD

//与正常的textView拥有所有的属性，仅添加了当宽度小于effectSize时，将隐藏自己
class AdjustTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val TAG="AdjustTextView"
    private var effectSize=100F
    init {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.AdjustTextView).run {
                effectSize=getDimension(0,100F)
                recycle()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        logD(TAG,"onSizeChanged,w:$w")
        // Runs on every size change, so the view reappears once its width reaches effectSize; e.g.
        // with threshold 100 it hides at 99 px.
        visibility = if (w<effectSize) View.INVISIBLE else View.VISIBLE
    }
}
