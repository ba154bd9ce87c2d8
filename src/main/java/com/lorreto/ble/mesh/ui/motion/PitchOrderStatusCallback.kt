/*
 * Takes a status report from the device and copies both axes' degree and point into the fragment's
 * values. It derives the formal flag from demarcate. The display refresh, flag update and dialog
 * dismissal then run in the fragment's lifecycle scope.
 */
package com.lorreto.ble.mesh.ui.motion

import androidx.lifecycle.lifecycleScope
import com.lorreto.ble.mesh.ktx.logD
import kotlinx.coroutines.launch

/**
 * 设备返回状态信息
 */
class PitchOrderStatusCallback(
    private val fragment: PitchAxisFragment
) : Function5<Int, Int, Int, Int, Int, Unit> {

    override fun invoke(
        horizontalDegree: Int,
        horizontalPoint: Int,
        verticalDegree: Int,
        verticalPoint: Int,
        demarcate: Int
    ) {
        fragment.TAG.logD(
            "获取状态完成，数据如下,水平轴角度：${horizontalDegree}°$horizontalPoint′, 俯仰轴：${verticalDegree}°$verticalPoint′, demarcate:$demarcate"
        )
        fragment.horizontalValue.degree = horizontalDegree
        fragment.horizontalValue.point = horizontalPoint
        fragment.verticalValue.degree = verticalDegree
        fragment.verticalValue.point = verticalPoint
        // Demarcate 2 or 3 gives false, while 0, 1 and any unknown value give true.
        val isFormal = when (demarcate) {
            0, 1 -> true
            2, 3 -> false
            else -> true
        }
        fragment.lifecycleScope.launch {
            fragment.changeJustAngleStatusValue(
                fragment.verticalValue,
                fragment.horizontalValue
            )
            fragment.formalStatusLiveData.value = isFormal
            fragment.dismissLoadingDialog()
        }
    }
}
