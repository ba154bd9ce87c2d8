/*
 * Makes one light blink so the user can find it physically, and restores its switch state when the
 * screen closes. The node to blink comes from the intent. Tapping the find button starts a Handler
 * loop that every 650 ms flips status and sends that on/off state. Tapping it again stops the
 * loop. finish removes the loop and sends isSwitch once more. Each command goes through the
 * remote-help controller when MineApp.isSupportRemoteHelp is set, and otherwise straight through
 * LorretoCommandApi.
 */
package com.lorreto.ble.mesh.ui.light

import android.os.Handler
import android.view.View
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ActivityFindLightBinding
import com.lorreto.ble.mesh.ui.base.BaseActivity
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.CommonHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.sdk.model.FDSNodeInfo

class FindLightActivity : BaseActivity<ActivityFindLightBinding>(), View.OnClickListener {
    var lightData: FDSNodeInfo? = null

    var isSelected = false
    var isSwitch = false

    override fun initEventAndData() {
        VBind!!.tvFindLight.setOnClickListener(this)
    }

    override fun initView() {
        VBind!!.inTitle.tvHeadTitle.text = getString(R.string.light_word70)
        // The "device" extra must be present, since later lines dereference lightData with !!. The
        // "isSwitch" extra, default true, is the state sent when leaving.
        lightData = intent.getSerializableExtra("device") as FDSNodeInfo?
        isSwitch = intent.getBooleanExtra("isSwitch",true)
        VBind!!.tvLightName.text = ToolUtil.getInstance().getDeviceName(lightData!!.name, lightData!!.macAddress)

        ToolUtil.getInstance().glideWithImage(mContext, BoxMultiHelper.getDeviceImageUrl(lightData!!.type), VBind!!.ivImage)
        VBind!!.inTitle.ivActivityBack.setOnClickListener{
            pressBack()
        }
    }
    fun pressBack() {
        finish()
    }
    /**
     * Runs on every exit, including the back button. It stops the blink loop first so no toggle is
     * sent after the final command, which puts the light back to isSwitch.
     */
    override fun finish() {
        super.finish()
        if (runnable != null) {
            myHandler.removeCallbacks(runnable!!)
        }
        findLightOrder(lightData!!.meshAddress, isSwitch)
    }

    override fun onDestroy() {
        if (runnable != null) {
            myHandler.removeCallbacks(runnable!!)
        }
        super.onDestroy()
    }

    var isFinding = false
    /**
     * Last state sent by the loop; starting at true means the first tick sends off.
     */
    var status = true
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_find_light -> {
                // Each tap alternates between starting the blink loop and stopping it.
                isFinding = !isFinding
                if (isFinding) {
                    VBind!!.tvFindLight.isSelected = true
                    VBind!!.tvFindLight.text = getString(R.string.light_word77)
                    VBind!!.ivLighton.setImageResource(R.mipmap.light_on)
                    handlerTimer()
                } else {
                    VBind!!.tvFindLight.isSelected = false
                    VBind!!.tvFindLight.text = getString(R.string.light_word76)
                    VBind!!.ivLighton.setImageResource(R.mipmap.light_off)
                    if (runnable != null) {
                        myHandler.removeCallbacks(runnable!!)
                    }
                }
            }
        }
    }

    private val myHandler = Handler()
    private var runnable: Runnable? = null

    //开启计时器
    private fun handlerTimer() {
        // The runnable reposts itself after each send. From a start at time 0, it sends off at 650
        // ms, on at 1300 ms, and so on until its callbacks are removed.
        runnable = Runnable {
            status = !status
            findLightOrder(lightData!!.meshAddress, status)
            myHandler.postDelayed(runnable!!, 650)
        }
        myHandler.postDelayed(runnable!!, 650)
    }


    // 遥控器 单一发送
    private fun findLightOrder(address: Int, status: Boolean) {
        // Picks the transport: a searchDevice order through the remote controller, or a direct
        // light switch command.
        if (MineApp.isSupportRemoteHelp) {
            // 遥控器
            val helpModel = RemoteHelpModel(RemoteOrderTypes.searchDevice, CommonHelpModel(address = address, state = status).toJson()).toJson()
            OperateRemoteController.getInstants().sendMsg(helpModel)
        } else {
            LorretoCommandApi.getInstance().changeLightSwitch(address, status)
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_find_light
    }
}
