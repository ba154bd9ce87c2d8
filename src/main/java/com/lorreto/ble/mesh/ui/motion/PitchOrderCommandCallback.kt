/*
 * Handles the device's reply to a pitch-axis order, branching on a result code. Only code 2
 * changes state. It resets and refreshes the fragment's axis values according to the fragment's
 * current orderTypeEnum. Codes 1, 4 and any other code only log. Whatever the code, the loading
 * dialog is dismissed afterwards through the fragment's lifecycle scope.
 */
package com.lorreto.ble.mesh.ui.motion

import androidx.lifecycle.lifecycleScope
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.util.ToolUtil
import kotlinx.coroutines.launch

/**
 * 设备命令设置应答
 */
class PitchOrderCommandCallback(
    private val fragment: PitchAxisFragment
) : (Int) -> Unit {

    override fun invoke(code: Int) {
        when (code) {
            1 -> {
                fragment.TAG.logD("角度设备已经回复设置完毕")
            }

            2 -> {
                // The order type is read from the fragment when the reply arrives, and types not
                // listed here fall to the empty branch, changing nothing.
                when (fragment.orderTypeEnum) {

                    MotionViewModel.OrderType.PitchAxisDemarcate -> {
                        // The mark picks the axes to zero: 2 resets both, 3 only vertical, 4 only
                        // horizontal. Any other mark resets neither but still refreshes the
                        // display and shows the toast. mPitchAxisBean must be non-null here.
                        when (fragment.mPitchAxisBean!!.markReset.mark) {
                            2 -> {
                                fragment.setVerticalValueBack2Zero()
                                fragment.setHorizontalValueBack2Zero()
                            }

                            3 -> {
                                fragment.setVerticalValueBack2Zero()
                            }

                            4 -> {
                                fragment.setHorizontalValueBack2Zero()
                            }
                        }
                        fragment.changeJustAngleStatusValue(
                            fragment.verticalValue,
                            fragment.horizontalValue
                        )
                        ToolUtil.getInstance().showShort(fragment.requireContext(), fragment.getString(R.string.motion_word8))
                        fragment.TAG.logD("标定：mark：${fragment.mPitchAxisBean!!.markReset.mark}，已上报设置完毕")
                    }

                    MotionViewModel.OrderType.PitchAxisFormalOrLifting -> {
                        fragment.onGainStatusOrder(false)
                        fragment.TAG.logD("正吊装已上报设置完毕")
                    }

                    // Return-to-center always zeroes both axes before refreshing the displayed
                    // angle status.
                    MotionViewModel.OrderType.PitchAxisReturnCenter -> {
                        fragment.setVerticalValueBack2Zero()
                        fragment.setHorizontalValueBack2Zero()
                        fragment.changeJustAngleStatusValue(
                            fragment.verticalValue,
                            fragment.horizontalValue
                        )
                        ToolUtil.getInstance().showShort(fragment.requireContext(), fragment.getString(R.string.motion_word22))
                        fragment.TAG.logD("回中已上报设置完毕")
                    }

                    else -> {}
                }
            }

            4 -> {
                fragment.TAG.logD("平滑度设备已经回复设置完毕")
            }

            else -> {
                fragment.TAG.logD("未知命令，设备已经回复设置完毕")
            }
        }
        // Launched on the fragment's lifecycle scope, so it runs on the main thread and is
        // cancelled once the fragment is destroyed.
        fragment.lifecycleScope.launch {
            fragment.dismissLoadingDialog()
        }
    }
}
