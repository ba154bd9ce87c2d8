/*
 * Shows a bottom-sheet fan settings dialog for the device at address and sends the current mode
 * and speed to it whenever the user changes them. The private fields mode, speedMode, isLightOn
 * and saveMode hold the state shared by the click listeners, and every listener updates that state
 * and then calls sendData. fanGear chooses the layout: 2 leaves only the light toggle, while other
 * values show the mode and speed rows. init must be called to show the dialog and wire the
 * listeners.
 */
package com.lorreto.ble.mesh.ui.light.presenter

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialog.AlertDialog
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.FanHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.view.CustomLinearLayout

class FanControlPresenter(val mContext: Context, var address: Int, var fanGear: Int) {
    /**
     * Mode value sent with each command: the hand button sets 2, the auto button sets 1, and the
     * light toggle sets 0 while off.
     */
    private var mode = 2
    /**
     * Speed value sent with each command: low 0, mid 1, high 2, mute 3; it starts at 2 to match
     * the high button selected in init.
     */
    private var speedMode = 2
    private var isLightOn = true
    /**
     * Mode in effect when the light was switched off, restored when it is switched back on.
     */
    private var saveMode = 0

    /**
     * With remote help enabled, the code built from mode and speedMode is wrapped with the address
     * as a string into a fanSetting JSON message and sent remotely. The return keeps the direct
     * changeElectricFan call from also running.
     */
    private fun sendData() {
        if (MineApp.isSupportRemoteHelp) {
            val fanData =
                FanHelpModel(address.toString(), LorretoCommandApi.getInstance().electricFanCode(mode, speedMode))
            val fanJson = RemoteHelpModel(RemoteOrderTypes.fanSetting, fanData.toJson()).toJson()
            OperateRemoteController.instants.sendMsg(fanJson)
            return
        }
        LorretoCommandApi.getInstance().changeElectricFan(
            address,
            mode,
            speedMode
        )
    }


    fun init() {
        val dialog = AlertDialog.Builder(mContext)
            .setContentView(R.layout.dialog_fan_setting)
            .fromBottom(true)
            .fullWidth()
            .show()
        val tvHand = dialog.findViewById<TextView>(R.id.tv_hand)
        val tvAuto = dialog.findViewById<TextView>(R.id.tv_auto)
        val ivLightCheck = dialog.findViewById<ImageView>(R.id.iv_light_check)
        val tvLowFan = dialog.findViewById<TextView>(R.id.tv_low_fan)
        val tvMidFan = dialog.findViewById<TextView>(R.id.tv_mid_fan)
        val tvHighFan = dialog.findViewById<TextView>(R.id.tv_high_fan)
        val tvMute = dialog.findViewById<TextView>(R.id.tv_mute)
        val lyMain = dialog.findViewById<CustomLinearLayout>(R.id.ly_main)
        val lyMask = dialog.findViewById<LinearLayout>(R.id.ly_mask)
        val mModeMain = dialog.findViewById<CustomLinearLayout>(R.id.ly_mode)
        val mModeMask = dialog.findViewById<LinearLayout>(R.id.ly_mode_mask)
        val mModeFl = dialog.findViewById<FrameLayout>(R.id.fl_mode)
        val tvTextFan = dialog.findViewById<TextView>(R.id.tv_text_fan)

        // Gear 2 hides the speed row and mode frame and sends nothing until the light toggle is
        // tapped. For example, with mode 2 the first tap saves 2 and sends mode 0, and a second
        // tap sends mode 2 again.
        if (fanGear == 2) {
            lyMain.visibility = View.GONE
            mModeFl.visibility = View.GONE
            tvTextFan.visibility = View.VISIBLE

            ivLightCheck.setOnClickListener {
                isLightOn = !isLightOn
                if (isLightOn) {
                    ivLightCheck.setImageResource(R.mipmap.light_checked)
                    mode = saveMode
                    // 从关到开
                } else {
                    ivLightCheck.setImageResource(R.mipmap.light_not_check)
                    saveMode = mode
                    mode = 0
                }
                sendData()
            }
        } else {
            // Gear 3 offers low but not mid, and gear 4 offers mid but not low. Any other value
            // keeps the visibility set in the layout.
            if (fanGear == 3) {
                tvLowFan.visibility = View.VISIBLE
                tvMidFan.visibility = View.GONE
            } else if (fanGear == 4) {
                tvLowFan.visibility = View.GONE
                tvMidFan.visibility = View.VISIBLE
            }

            // These defaults match mode 2 and speedMode 2, so the first command reflects the
            // buttons shown as selected.
            tvHand.isSelected = true
            tvHighFan.isSelected = true
            // 默认发指令 手动 高档
            sendData()

            tvHand.setOnClickListener {
                tvHand.isSelected = true
                tvAuto.isSelected = false
                mode = 2
                // Choosing manual clears the speed row's intercept flag and hides its mask, and
                // auto does the reverse.
                lyMain.setmIsIntercept(false)
                lyMask.visibility = View.GONE
                sendData()
            }
            tvAuto.setOnClickListener {
                tvHand.isSelected = false
                tvAuto.isSelected = true
                mode = 1
                lyMain.setmIsIntercept(true)
                lyMask.visibility = View.VISIBLE
                sendData()
            }
            ivLightCheck.setOnClickListener {
                isLightOn = !isLightOn
                if (isLightOn) {
                    ivLightCheck.setImageResource(R.mipmap.light_checked)
                    mode = saveMode
                    // 从关到开， 关看是否是自动
                    val isIntercept = mode == 1
                    lyMain.setmIsIntercept(isIntercept)
                    lyMask.visibility = if (isIntercept) View.VISIBLE else View.GONE
                    mModeMain.setmIsIntercept(false)
                    mModeMask.visibility = View.GONE
                } else {
                    ivLightCheck.setImageResource(R.mipmap.light_not_check)
                    saveMode = mode
                    mode = 0
                    // Switching off masks both rows after saving the current mode in saveMode.
                    lyMain.setmIsIntercept(true)
                    lyMask.visibility = View.VISIBLE
                    mModeMain.setmIsIntercept(true)
                    mModeMask.visibility = View.VISIBLE
                }
                sendData()
            }
            tvLowFan.setOnClickListener {
                tvLowFan.isSelected = true
                tvMidFan.isSelected = false
                tvHighFan.isSelected = false
                tvMute.isSelected = false
                // Each speed button clears the other three selections so only one appears selected
                // at a time.
                speedMode = 0
                sendData()
            }
            tvMidFan.setOnClickListener {
                tvLowFan.isSelected = false
                tvMidFan.isSelected = true
                tvHighFan.isSelected = false
                tvMute.isSelected = false
                speedMode = 1
                sendData()
            }
            tvHighFan.setOnClickListener {
                tvLowFan.isSelected = false
                tvMidFan.isSelected = false
                tvHighFan.isSelected = true
                tvMute.isSelected = false
                speedMode = 2
                sendData()
            }
            tvMute.setOnClickListener {
                tvLowFan.isSelected = false
                tvMidFan.isSelected = false
                tvHighFan.isSelected = false
                tvMute.isSelected = true
                speedMode = 3
                sendData()
            }
        }

        val tvCancel = dialog.findViewById<View>(R.id.tv_cancel)
        // Cancel only dismisses the dialog, so commands already sent stay in effect.
        tvCancel.setOnClickListener { dialog.dismiss() }
    }

}
