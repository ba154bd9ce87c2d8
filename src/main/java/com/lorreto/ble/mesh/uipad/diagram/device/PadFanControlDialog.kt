/*
 * Provides a dialog that controls a fan at one mesh address by sending a mode (0 off, 1 auto, 2
 * manual) and a speed level. fanGear decides which controls appear: 2 hides the speed panel and
 * leaves only the on/off toggle, while 3 or 4 shows either the low or the mid button alongside
 * auto, high and mute. Each button updates mode and speedMode, then calls sendData, which sends
 * both values either as an encoded code over the remote controller or directly through
 * changeElectricFan. Turning the fan off saves the current mode in saveMode and sends mode 0;
 * turning it back on restores the saved mode.
 */
package com.lorreto.ble.mesh.uipad.diagram.device

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadDialogFanSettingBinding
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.FanHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes

/**
 * address is the node's mesh address, and fanGear selects the layout variant below.
 */
class PadFanControlDialog(context: Context, private val address: Int, private val fanGear: Int) :
    Dialog(context, R.style.Dialog_bocop) {

    private val binding: PadDialogFanSettingBinding by lazy {
        PadDialogFanSettingBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Starts true, so the first tap on ivLightCheck is treated as switching off.
     */
    private var isLightOn = true //灯是否开着

    private var mode = 2 // 挡位模式    0关闭 1自动 2手动
    private var speedMode = 2 // 挡位   0低档 1中档 2高档 3静音

    /**
     * Holds the mode that was active before switching off, so switching back on resumes it. For
     * example, in manual high (2,2), switching off sends (0,2) and switching on sends (2,2) again.
     */
    private var saveMode = 0 // 保存上一次的模式

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        // In this variant nothing is sent when the dialog opens; only the toggle sends, and
        // speedMode stays at 2.
        if (fanGear == 2) {
            binding.lyMain.visibility = View.GONE
            binding.tvAuto.visibility = View.GONE
            binding.tvTextFan.visibility = View.VISIBLE
            binding.ivLightCheck.setOnClickListener {
                isLightOn = !isLightOn
                if (isLightOn) {
                    binding.ivLightCheck.setImageResource(R.mipmap.light_checked)
                    mode = saveMode
                } else {
                    binding.ivLightCheck.setImageResource(R.mipmap.light_not_check)
                    saveMode = mode
                    mode = 0
                }
                sendData()
            }

        } else {
            // Any fanGear other than 2, 3 or 4 leaves the low and mid buttons as the layout
            // defines them.
            if (fanGear == 3) { //显示低档，隐藏中档
                binding.tvLowFan.visibility = View.VISIBLE
                binding.tvMidFan.visibility = View.GONE
            } else if (fanGear == 4) {//隐藏低档，显示中档
                binding.tvLowFan.visibility = View.GONE
                binding.tvMidFan.visibility = View.VISIBLE
            }

            //进来默认高档不变
            binding.tvAuto.isSelected = false
            binding.tvHighFan.isSelected = true
            // Opening the dialog immediately sends mode 2, speed 2 (manual high), whatever the fan
            // was doing before.
            sendData()

            binding.ivLightCheck.setOnClickListener {
                isLightOn = !isLightOn
                if (isLightOn) {
                    binding.ivLightCheck.setImageResource(R.mipmap.light_checked)
                    mode = saveMode
                    // While off, touch interception and the mask block the speed buttons, so mode
                    // 0 can only be left through this toggle.
                    binding.lyMain.setmIsIntercept(false) // 是否拦截触摸
                    binding.lyMask.visibility = View.GONE
                } else {
                    binding.ivLightCheck.setImageResource(R.mipmap.light_not_check)
                    saveMode = mode
                    mode = 0
                    binding.lyMain.setmIsIntercept(true) // 是否拦截触摸
                    binding.lyMask.visibility = View.VISIBLE
                }
                sendData()
            }

            // Auto keeps the last speedMode and still sends it with mode 1.
            binding.tvAuto.setOnClickListener {
                mode = 1
                binding.tvAuto.isSelected = true
                binding.tvLowFan.isSelected = false
                binding.tvMidFan.isSelected = false
                binding.tvHighFan.isSelected = false
                binding.tvMute.isSelected = false
                sendData()
            }

            binding.tvLowFan.setOnClickListener {
                // Every speed button forces manual mode and clears the other selections, so
                // exactly one button stays highlighted.
                mode = 2
                binding.tvAuto.isSelected = false
                binding.tvLowFan.isSelected = true
                binding.tvMidFan.isSelected = false
                binding.tvHighFan.isSelected = false
                binding.tvMute.isSelected = false
                speedMode = 0
                sendData()
            }

            binding.tvMidFan.setOnClickListener {
                mode = 2
                binding.tvAuto.isSelected = false
                binding.tvLowFan.isSelected = false
                binding.tvMidFan.isSelected = true
                binding.tvHighFan.isSelected = false
                binding.tvMute.isSelected = false
                speedMode = 1
                sendData()
            }

            binding.tvHighFan.setOnClickListener {
                mode = 2
                binding.tvAuto.isSelected = false
                binding.tvLowFan.isSelected = false
                binding.tvMidFan.isSelected = false
                binding.tvHighFan.isSelected = true
                binding.tvMute.isSelected = false
                speedMode = 2
                sendData()
            }

            binding.tvMute.setOnClickListener {
                mode = 2
                binding.tvAuto.isSelected = false
                binding.tvLowFan.isSelected = false
                binding.tvMidFan.isSelected = false
                binding.tvHighFan.isSelected = false
                binding.tvMute.isSelected = true
                speedMode = 3
                sendData()
            }
        }
        binding.ivClose.setOnClickListener { dismiss() }
    }

    /**
     * 发送风扇设置
     */
    private fun sendData() {
        // Both paths carry the same mode and speedMode pair. The remote path packs them with
        // electricFanCode and sends the address as a string.
        if (MineApp.isSupportRemoteHelp) {
            //是否是遥控器控制
            val singleActionBody = FanHelpModel(address = address.toString(), code = LorretoCommandApi.getInstance().electricFanCode(mode, speedMode))
            val searchDeviceBody = RemoteHelpModel(RemoteOrderTypes.fanSetting, singleActionBody.toJson())
            OperateRemoteController.getInstants().sendMsg(searchDeviceBody.toJson())
        } else {
            LorretoCommandApi.getInstance().changeElectricFan(address, mode, speedMode)
        }
    }
}
