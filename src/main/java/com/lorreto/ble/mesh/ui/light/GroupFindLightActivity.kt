/*
 * Lists the lights of one mesh group and, while find mode is on, blinks the whole group by
 * toggling it on and off every 650 ms so the user can spot its lights. A main-thread Handler
 * re-posts one Runnable that flips the shared status flag and sends it through findLightOrder,
 * which routes the command over remote help or straight to the mesh. Tapping the find button
 * starts or stops that loop and tells the adapter. Closing the activity cancels the loop and sends
 * the isSwitch state to the group.
 */
package com.lorreto.ble.mesh.ui.light

import android.os.Handler
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ActivityGroupFindLightBinding
import com.lorreto.ble.mesh.ui.adapter.GroupFindLightAdapter
import com.lorreto.ble.mesh.ui.base.BaseActivity
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.CommonHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.sdk.api.FDSMeshApi

class GroupFindLightActivity : BaseActivity<ActivityGroupFindLightBinding>(), View.OnClickListener {
    /**
     * Group mesh address read from the "address" extra; the same address is used for every blink
     * command and for the final command sent on finish.
     */
    var address: Int = 0

    //上一回调是否是打开灯
    var status = false
    var isFinding = false
    var isSwitch = false
    var adapter: GroupFindLightAdapter? = null
    private val myHandler = Handler()


    override fun initEventAndData() {
        VBind.tvFindLight.setOnClickListener(this)
    }

    override fun initView() {
        VBind.inTitle.tvHeadTitle.text = getString(R.string.light_word70)
        address = intent.getIntExtra("address", 0)
        // Defaults to true when the extra is absent, so leaving the screen then sends "on" to the
        // group.
        isSwitch = intent.getBooleanExtra("isSwitch",true)
        // Throws if no group exists for the address.
        VBind.tvGroupName.text = FDSMeshApi.getInstance().getGroupByAddress(address)!!.name
        val groupFDSNodes = FDSMeshApi.getInstance().getGroupFDSNodes(address)      //组内灯列表
        VBind.rvLightGroup.layoutManager = LinearLayoutManager(this)
        adapter = GroupFindLightAdapter(groupFDSNodes, this)
        VBind.rvLightGroup.adapter = adapter
        VBind.inTitle.ivActivityBack.setOnClickListener {
            pressBack()
        }
    }

    fun pressBack() {
        finish()
    }

    /**
     * The pending blink is removed before the last command, so a late toggle cannot override the
     * isSwitch state sent here.
     */
    override fun finish() {
        super.finish()
        if (runnable != null)
            myHandler.removeCallbacks(runnable!!)
        findLightOrder(address, isSwitch)
    }

    override fun onDestroy() {
        if (runnable != null)
            myHandler.removeCallbacks(runnable!!)
        super.onDestroy()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_find_light -> {
                // status is kept between runs, so a restarted blink resumes from whichever state
                // the last toggle left.
                isFinding = !isFinding
                if (isFinding) {
                    VBind.tvFindLight.isSelected = true
                    VBind.tvFindLight.text = getString(R.string.light_word77)
                    handlerTimer()
                } else {
                    VBind.tvFindLight.isSelected = false
                    VBind.tvFindLight.text = getString(R.string.light_word76)
                    if (runnable != null)
                        myHandler.removeCallbacks(runnable!!)
                }
                adapter?.updateLight(isFinding)
            }
        }
    }

    //更新灯的状态
    private var runnable: Runnable? = null

    /**
     * Each call builds a fresh Runnable that re-posts itself, giving one toggle per 650 ms: on,
     * off, on and so on, until removeCallbacks drops it.
     */
    private fun handlerTimer() {
        runnable = object : Runnable {
            override fun run() {
                status = !status
                findLightOrder(address, status)
                myHandler.postDelayed(this, 650)
            }

        }
        // The first toggle also waits 650 ms instead of firing at once.
        myHandler.postDelayed(runnable!!, 650)
    }

    //灯搜索命令
    private fun findLightOrder(address: Int, status: Boolean) {
        // With remote help enabled, the address and state go out as JSON through the remote
        // controller; otherwise the switch command is sent directly.
        if (MineApp.isSupportRemoteHelp) {
            val commonHelpModel =
                CommonHelpModel(address = address, state = status).toJson()
            val remoteHelpModel =
                RemoteHelpModel(RemoteOrderTypes.searchDevice, commonHelpModel).toJson()
            OperateRemoteController.instants.sendMsg(remoteHelpModel)
        } else {
            LorretoCommandApi.getInstance().changeLightSwitch(address, status)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_find_light
    }


}
