/*
 * Shows a draggable 40 dp floating icon through AnyLayer that snaps to the screen edges. A tap
 * opens a LogLocReadShowDialog, first closing any one already open, and a long press throws an
 * exception on purpose to trigger crash logging. The Builder keeps both the float layer and the
 * current log dialog, and dismissing the float clears them both. Call show() after construction.
 */
package com.lorreto.ble.mesh.recordlog

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorreto.ble.mesh.databinding.DialogViewLogOverlayBinding
import com.lorreto.ble.mesh.ktx.dp2px
import com.lorreto.ble.mesh.logLoc.LogLocReadShowDialog
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.floats.FloatLayer
import per.goweii.anylayer.ktx.*

class LogFloatIconDialog {

    class Builder(private val context: Context) {
        private var binding: DialogViewLogOverlayBinding =
            DialogViewLogOverlayBinding.inflate(LayoutInflater.from(context))
        private var floatDialog: FloatLayer?=null

        private var showLogDialog: LogLocReadShowDialog.Builder? = null

        init {
            // 悬浮图标大小 40dp x 40dp
            val params = FrameLayout.LayoutParams(context.dp2px(40f), context.dp2px(40f))
            binding.root.layoutParams = params

            floatDialog = AnyLayer.floats(context)
                .setFloatView(binding.root)
                .setLevel(500)
                .setSnapEdge(0b101)   //5  左右
                .setOutside(true)
                .setDefPercentX(-1f)
                .setDefPercentY(-0.9f)
                .setDefAlpha(0f)
                .setDefScale(0f)
                .setNormalAlpha(0.9f)
                .setNormalScale(1f)
                .setLowProfileDelay(3000L)
                .setLowProfileAlpha(0.6f)
                .setLowProfileIndent(0.3f)
                .setLowProfileScale(0.9f)
                .setPaddingLeft(10)
                .setPaddingTop(10)
                .setPaddingRight(10)
                .setPaddingBottom(10)
                .setMarginLeft(0)
                .setMarginTop(0)
                .setMarginRight(0)
                .setMarginBottom(0)
                .setPivotY(5f)
                .onFloatClick { layer, v ->
                    showLogDialog?.dismiss()
                    // Only one log dialog is open at a time, since the old one is dismissed and
                    // dropped before a new one is built.
                    showLogDialog=null
                    showLogDialog = LogLocReadShowDialog.Builder(context).show()
                }
                .onFloatLongClick { layer, view ->
                    throw  NullPointerException("用于测试错误,调试崩溃上传的，非真正的崩溃")
                }
                .doOnDismiss {
                    // Dismissing the icon also closes its log dialog; nulling floatDialog makes
                    // any later show() call do nothing.
                    showLogDialog?.dismiss()
                    showLogDialog=null
                    floatDialog=null
                }

        }

        fun show(){
            floatDialog?.show()
        }
    }
}
