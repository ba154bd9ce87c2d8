/*
 * Shows a small floating icon over an activity that opens a log viewer dialog when tapped. The
 * Builder inflates the icon, sizes it and wraps it in an AnyLayer FloatLayer. The layer's
 * callbacks hold the one open SandboxLocReadShowDialog.Builder. Dismissing the layer clears both
 * references, so show only works until then.
 */
package com.lorreto.ble.mesh.recordlog.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.lorreto.ble.mesh.databinding.DialogViewLogOverlayBinding
import com.lorreto.ble.mesh.ktx.dp2px
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.floats.FloatLayer
import per.goweii.anylayer.ktx.*

class FloatIconRecordDialog {

    class Builder(
        activity: AppCompatActivity,

        parent: ViewGroup,
    ) {
        private val binding: DialogViewLogOverlayBinding =
            DialogViewLogOverlayBinding.inflate(
                LayoutInflater.from(activity), parent, false
            )

        init {
            // This runs after binding exists and before floatDialog is built, because Kotlin
            // initializers run in declaration order. The icon gets a dp2px size of 40f on both
            // sides.
            binding.root.layoutParams = FrameLayout.LayoutParams(dp2px(activity, 40f), dp2px(activity, 40f))
        }

        private var showLogDialog: SandboxLocReadShowDialog.Builder?=null

        private var floatDialog: FloatLayer? = AnyLayer.floats(activity)
            .setFloatView(binding.root)
            .setLevel(500)
            .setSnapEdge(5)//左右两边吸附
            .setOutside(true)
            .setDefPercentX(-1F)
            .setDefPercentY(-0.9f)
            .setDefAlpha(0F)
            .setDefScale(0F)
            .setNormalAlpha(0.9f)
            .setNormalScale(1f)
            .setLowProfileDelay(3000L)
            .setLowProfileAlpha(0.6f)
            .setLowProfileScale(0.9f)
            .setLowProfileIndent(0.3f)
            .setPaddingLeft(10)
            .setPaddingTop(10)
            .setPaddingRight(10)
            .setPaddingBottom(10)
            .setMarginLeft(0)
            .setMarginTop(0)
            .setMarginRight(0)
            .setMarginBottom(0)
            .setPivotY(50f)
            .onFloatClick { _, _ ->
                showLogDialog?.dismiss()
                // A dialog from an earlier tap is dismissed first, so repeated taps leave at most
                // one log dialog open.
                showLogDialog = SandboxLocReadShowDialog.Builder(activity, parent).show()

            }
            .onFloatLongClick { _, _ ->
                throw NullPointerException("用于测试错误,调试崩溃上传的，非真正的崩溃")
            }
            .doOnDismiss {
                showLogDialog?.dismiss()
                showLogDialog = null
                // Once this is cleared, show does nothing and a new Builder is needed.
                floatDialog = null
            }

        fun show() {
            floatDialog?.show()
        }

    }
}
