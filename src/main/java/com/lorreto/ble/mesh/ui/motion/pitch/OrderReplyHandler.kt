/*
 * Handles a device's reply to a sent order, keyed by an integer order type. Only type 2 changes
 * state, and how depends on the order kind the owning fragment last recorded in orderTypeEnum: it
 * may zero the vertical and horizontal values, push them to the angle display and show a toast.
 * Other types are only logged. Every path ends by closing the loading dialog.
 */
package com.lorreto.ble.mesh.ui.motion.pitch

import androidx.lifecycle.lifecycleScope
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.motion.MotionViewModel
import com.lorreto.ble.mesh.util.ToolUtil
import kotlinx.coroutines.launch

internal class OrderReplyHandler(private val owner: PitchAxisFragment) : (Int) -> Unit {

    override fun invoke(orderType: Int) {
        when (orderType) {
            1 -> {
                logD(owner.TAG, "角度设备已经回复设置完毕")
            }
            2 -> {
                // The reply carries no order kind of its own, so the fragment's recorded
                // orderTypeEnum picks the branch.
                when (owner.orderTypeEnum) {
                    MotionViewModel.OrderType.PitchAxisFormalOrLifting -> {
                        owner.onGainStatusOrder(false)
                        logD(owner.TAG, "正吊装已上报设置完毕")
                    }

                    MotionViewModel.OrderType.PitchAxisDemarcate -> {
                        // mPitchAxisBean must be non-null here. A mark outside 2 to 4 zeroes
                        // nothing, but the display refresh and toast below still run.
                        when (owner.mPitchAxisBean!!.markReset.mark) {
                            2 -> {//同时标定
                                owner.setVerticalValueBack2Zero()
                                owner.setHorizontalValueBack2Zero()
                            }

                            3 -> {//仅标定俯仰
                                owner.setVerticalValueBack2Zero()
                            }

                            4 -> {//仅标定水平
                                owner.setHorizontalValueBack2Zero()
                            }
                        }
                        // Runs after the resets so the display shows the zeroed values.
                        owner.changeJustAngleStatusValue(owner.verticalValue, owner.horizontalValue)
                        ToolUtil.getInstance()
                            .showShort(owner.requireContext(), owner.getString(R.string.motion_word8))
                        logD(
                            owner.TAG,
                            "标定：mark：${owner.mPitchAxisBean!!.markReset.mark}，已上报设置完毕"
                        )
                    }

                    MotionViewModel.OrderType.PitchAxisReturnCenter -> {
                        owner.setVerticalValueBack2Zero()
                        owner.setHorizontalValueBack2Zero()
                        owner.changeJustAngleStatusValue(owner.verticalValue, owner.horizontalValue)
                        ToolUtil.getInstance()
                            .showShort(owner.requireContext(), owner.getString(R.string.motion_word22))
                        logD(owner.TAG, "回中已上报设置完毕")
                    }

                    // Replies to the other orders change nothing here.
                    else -> {}
                }
            }

            4 -> {
                logD(owner.TAG, "平滑度设备已经回复设置完毕")
            }

            else -> {
                logD(owner.TAG, "未知命令，设备已经回复设置完毕")
            }
        }
        // Launched in the fragment's lifecycleScope, which runs on the main dispatcher and is
        // cancelled once the lifecycle is destroyed, so no dismissal happens then.
        owner.lifecycleScope.launch {
            owner.dismissLoadingDialog()
        }
    }
}
