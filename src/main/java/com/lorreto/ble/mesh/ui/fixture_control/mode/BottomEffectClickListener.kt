/*
 * Debounces clicks on the bottom effect control, opening the effect dialog only after enough time
 * has passed since the previous click.
 */
package com.lorreto.ble.mesh.ui.fixture_control.mode

import android.view.View
import kotlin.jvm.internal.Ref

class BottomEffectClickListener(
    private val lastClick: Ref.LongRef,
    private val time: Int,
    private val fragment: FxModeFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        /**
         * 判断点击时间间隔
         */
        val clickInterval = System.currentTimeMillis() - lastClick.element
        // The timestamp updates even for rejected clicks, so rapid taps keep extending the wait.
        lastClick.element = System.currentTimeMillis()

        // Example: time 500 with the last click 300 ms earlier gives 300 < 500, so nothing opens.
        if (clickInterval < time) return

        fragment.showBottomEffectDialog()
    }
}
