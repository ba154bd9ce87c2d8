/*
 * Shows one centred icon for a Bluetooth device, either a signal-strength level or an
 * online/offline badge. The mode comes from attribute index 0 at construction and decides the
 * initial image. After that, callers push updates through changeSignal or changeOnlineState, which
 * each replace the image without checking the mode.
 */
package com.lorreto.ble.mesh.view2

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.lorreto.ble.mesh.R

/**
 * attrs has no default, so callers must pass it explicitly, though a null value is handled.
 */
class BluetoothSymbolView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    enum class SymbolType {
        Signal,
        State
    }

    private var currentSymbolType: SymbolType = SymbolType.Signal
    private var symbolView: ImageView? = null

    init {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.BluetoothSymbolView).run {
                // Only a value equal to State's ordinal, 1, selects State; every other value,
                // including a missing attribute, gives Signal.
                currentSymbolType = if (
                    getInt(
                        0,
                        SymbolType.Signal.ordinal
                    )
                    == SymbolType.State.ordinal
                )
                    SymbolType.State
                else
                    SymbolType.Signal
                recycle()
            }
        }
        //add图标
        symbolView = ImageView(context)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).also {
            it.gravity = Gravity.CENTER
        }
        addView(symbolView, params)
        // The initial image is the offline badge, or full strength because rssi 4 passes the -55
        // test.
        if (currentSymbolType == SymbolType.State)
            changeOnlineState(false)
        else
            changeSignal(4)
    }

    /**
     * Only stores the type; the icon currently shown is not redrawn.
     */
    fun setSymbolType(type: SymbolType) {
        currentSymbolType = type
    }

    /**
     * Branches are checked top to bottom in dBm: -55 and up shows 4 bars, -70 to -56 shows 3, -80
     * to -71 shows 2, -199 to -81 shows 1, and -200 or lower shows 0; e.g. -72 shows 2.
     */
    fun changeSignal(rssi: Int) {
        when {
            rssi >= -55 -> {
                symbolView?.setImageResource(R.drawable.iv_signal_4)
            }

            rssi < -55 && rssi >= -70 -> {
                symbolView?.setImageResource(R.drawable.iv_signal_3)
            }

            rssi < -70 && rssi >= -80 -> {
                symbolView?.setImageResource(R.drawable.iv_signal_2)
            }

            rssi < -80 && rssi > -200 -> {
                symbolView?.setImageResource(R.drawable.iv_signal_1)
            }

            else -> {
                symbolView?.setImageResource(R.drawable.iv_signal_0)
            }
        }
    }

    fun changeOnlineState(isOnline: Boolean) {
        if (isOnline) symbolView?.setImageResource(R.drawable.ic_bluetooth_online) else symbolView?.setImageResource(
            R.drawable.ic_bluetooth_offline
        )
    }
}
