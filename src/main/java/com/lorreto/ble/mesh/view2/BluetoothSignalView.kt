/*
 * Shows one of five signal-strength icons, centered, chosen from an RSSI reading. The constructor
 * adds the image and calls changeSignal once, and later readings go through changeSignal.
 */
package com.lorreto.ble.mesh.view2

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.lorreto.ble.mesh.R

class BluetoothSignalView : FrameLayout {

    private var signalView: ImageView? = null


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        signalView = ImageView(context)
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        addView(signalView, params)
        // 4 is at least -55, so the view starts on iv_signal_4.
        changeSignal(4)
    }


    fun changeSignal(rssi: Int) {
        when {
            // Bands include their lower bound, so -70 gives iv_signal_3 and -80 gives iv_signal_2.
            rssi >= -55 -> signalView?.setImageResource(R.drawable.iv_signal_4)
            rssi < -55 && rssi >= -70 -> signalView?.setImageResource(R.drawable.iv_signal_3)
            rssi < -70 && rssi >= -80 -> signalView?.setImageResource(R.drawable.iv_signal_2)
            // -200 or lower falls through to iv_signal_0.
            rssi < -80 && rssi > -200 -> signalView?.setImageResource(R.drawable.iv_signal_1)
            else -> signalView?.setImageResource(R.drawable.iv_signal_0)
        }
    }
}
