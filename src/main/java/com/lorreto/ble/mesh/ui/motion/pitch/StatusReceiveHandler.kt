/*
 * Applies a received status report to the owning fragment. It stores the horizontal and vertical
 * degree and point values and derives a formal flag from demarcate. Then, on the main thread, it
 * refreshes the angle display, publishes the flag and closes the loading dialog.
 */
package com.lorreto.ble.mesh.ui.motion.pitch

import androidx.lifecycle.lifecycleScope
import com.lorreto.ble.mesh.ktx.logD
import kotlinx.coroutines.launch

internal class StatusReceiveHandler(private val owner: PitchAxisFragment) :
    (Int, Int, Int, Int, Int) -> Unit {

    override fun invoke(
        horizontalDegrees: Int,
        horizontalPoint: Int,
        verticalDegrees: Int,
        verticalPoint: Int,
        demarcate: Int
    ) {
        logD(
            owner.TAG,
            "获取状态完成，数据如下," +
                "水平轴角度：${horizontalDegrees}°${horizontalPoint}′, " +
                "俯仰轴：${verticalDegrees}°${verticalPoint}′, " +
                "demarcate:${demarcate}"
        )

        // The fields are written before the coroutine launches, so the display refresh reads the
        // new values.
        owner.horizontalValue.degree = horizontalDegrees
        owner.horizontalValue.point = horizontalPoint

        owner.verticalValue.degree = verticalDegrees
        owner.verticalValue.point = verticalPoint

        // 2、3 为非正装，其余值视为正装
        val isFormal = when (demarcate) {
            0, 1 -> true
            2, 3 -> false
            else -> true
        }
        //主线程
        owner.lifecycleScope.launch {
            owner.changeJustAngleStatusValue(owner.verticalValue, owner.horizontalValue)
            owner.formalStatusLiveData.value = isFormal
            owner.dismissLoadingDialog()
        }
    }
}
