/*
 * Handles device actions for a mesh network UI: removing one or several nodes, blinking a light so
 * it can be found, renaming a node, and opening the firework and fan dialogs. To remove nodes, it
 * looks up each MAC address through FDSMeshApi and passes the resulting FDSNodeInfo objects to
 * MeshNetWorkAddOrRemoveHelper. The helper's callback then deletes the matching cached records
 * from MineBox and reports whether every removal succeeded. When MineApp.isSupportRemoteHelp is
 * set, blinking and renaming are sent as JSON through OperateRemoteController; otherwise they go
 * to LorretoCommandApi or the app view model. Blinking runs on a main-looper Handler, so destroy()
 * has to be called to cancel it and release the helper.
 */
package com.lorreto.ble.mesh.uipad.diagram.device

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.MineBox
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.meshnetwork.MeshNetWorkAddOrRemoveHelper
import com.lorreto.ble.mesh.meshnetwork.OnMeshNetWorkRemoveCallback
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.CommonHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSNodeInfo

class PadDeviceMeshManager(private val activity: Activity) {
    private val TAG = "PadDeviceMeshManager"

    /**
     * Removal is always delegated to this helper; it is released only in destroy().
     */
    private val fdsAddOrRemoveDeviceApi: MeshNetWorkAddOrRemoveHelper = MeshNetWorkAddOrRemoveHelper()

    /**
     * 删除指定的Node节点
     */
    fun onDeviceRemove(macAddress: String, onFinish: (Boolean) -> Unit) {
        // If the MAC is not in the mesh, onFinish(false) is returned right away and nothing is
        // sent to the network.
        val fNodeInfo: FDSNodeInfo? = FDSMeshApi.getInstance().getFDSNodeInfoByMacAddress(macAddress)
        if (fNodeInfo != null) {
            fdsAddOrRemoveDeviceApi.deviceRemoveNetWork(activity, fNodeInfo, object : OnMeshNetWorkRemoveCallback {
                override fun onComplete(isAllSuccess: Boolean, fdsNodes: List<FDSNodeInfo>) {
                    // Cache cleanup runs for each node the callback reports, before isAllSuccess
                    // is checked, so partially failed removals still purge whatever nodes were
                    // listed.
                    for (fdsNode in fdsNodes) {
                        //删除本地缓存中的节点数据
                        val device = BoxMultiHelper.getDevice(fdsNode.meshAddress)
                        if (device != null) {
                            MineBox.nodeBeanBox().remove(device)
                        }
                    }
                    // onFinish simply receives isAllSuccess.
                    if (isAllSuccess) {
                        onFinish.invoke(true)
                    } else {
                        onFinish.invoke(false)
                    }
                }
            })
        } else {
            onFinish.invoke(false)
        }
    }

    /**
     * 删除指定的Node节点列表
     * @param macAddressList MutableList<String> 需要删除的设备的macAddress列表
     * @param onFinish Function1<Boolean, Unit> 后续回调
     */
    fun onDeviceListRemove(macAddressList: MutableList<String>, onFinish: (Boolean) -> Unit) {
        //数据装载
        val fdsNodeList: MutableList<FDSNodeInfo> = mutableListOf()
        // Unknown MACs are logged and skipped. For example, with 3 MACs of which 1 is unknown,
        // only the 2 resolved nodes are removed, and the result depends on those 2 alone.
        for (i in macAddressList.indices) {
            val fdsNodeInfo = FDSMeshApi.getInstance().getFDSNodeInfoByMacAddress(macAddressList[i])
            if (fdsNodeInfo != null) {
                fdsNodeList.add(fdsNodeInfo)
            } else {
                logD(TAG, "mac地址:" + macAddressList[i] + "的设备不存在于组网之内，所以不处理")
            }
        }
        // If no MAC resolved, onFinish(false) is returned without calling the helper.
        if (fdsNodeList.isNotEmpty()) {
            fdsAddOrRemoveDeviceApi.deviceRemoveNetWork(activity, fdsNodeList, object : OnMeshNetWorkRemoveCallback {
                override fun onComplete(isAllSuccess: Boolean, fdsNodes: List<FDSNodeInfo>) {
                    for (fdsNode in fdsNodes) {
                        //删除本地缓存中的节点数据
                        val device = BoxMultiHelper.getDevice(fdsNode.meshAddress)
                        if (device != null) {
                            MineBox.nodeBeanBox().remove(device)
                        }
                    }
                    if (isAllSuccess) {
                        onFinish.invoke(true)
                    } else {
                        onFinish.invoke(false)
                    }
                }
            })
        } else {
            onFinish.invoke(false)
        }
    }

    /**
     * Keeps its value across findLight calls and is flipped before every send. On the first run
     * the first command, 650 ms after the call, turns the light off (true to false), the next
     * turns it on, and so on.
     */
    private var findLightStatus = true // 灯的亮或灭状态
    private var findLightRunnable: Runnable? = null
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * 寻灯功能，闪灯，每650毫秒切换一次开关状态，直到调用finishFindLight
     */
    fun findLight(address: Int) {
        // Cancels any running blink loop first, so repeated calls don't stack two loops that
        // toggle the same flag.
        findLightRunnable?.let { mHandler.removeCallbacks(it) }
        findLightRunnable = Runnable {
            findLightStatus = !findLightStatus
            if (MineApp.isSupportRemoteHelp) {
                //是否是遥控器控制
                val singleActionBody = CommonHelpModel(state = findLightStatus, address = address)
                val searchDeviceBody = RemoteHelpModel(RemoteOrderTypes.searchDevice, singleActionBody.toJson())
                OperateRemoteController.getInstants().sendMsg(searchDeviceBody.toJson())
            } else {
                LorretoCommandApi.getInstance().changeLightSwitch(address, findLightStatus)
            }
            // The runnable re-posts itself, so the loop continues until its callbacks are removed.
            mHandler.postDelayed(findLightRunnable!!, 650)
        }
        mHandler.postDelayed(findLightRunnable!!, 650)
    }

    /**
     * 停止寻灯功能
     */
    fun finishFindLight() {
        // Only stops the loop; the light stays in whichever state the last tick sent.
        if (findLightRunnable != null) {
            mHandler.removeCallbacks(findLightRunnable!!)
        }
    }

    /**
     * 设备重命名
     */
    fun reName(fdsNodeInfo: FDSNodeInfo?, newName: String, onFinish: (Boolean, FDSNodeInfo?) -> Unit) {
        //重命名
        if (fdsNodeInfo != null) {
            // On the remote path, success is reported as soon as the message is sent. On the
            // direct path, the result comes from renameFDSNodeInfo.
            if (MineApp.isSupportRemoteHelp) {
                //是否是遥控器控制
                val singleActionBody =
                    CommonHelpModel(macAddress = fdsNodeInfo.macAddress, rename = newName)
                val sendModel = RemoteHelpModel(RemoteOrderTypes.renameNode, singleActionBody.toJson())
                OperateRemoteController.getInstants().sendMsg(sendModel.toJson())
                onFinish.invoke(true, fdsNodeInfo)
            } else {
                val isRenameSuccess = MineApp.appViewModel().renameFDSNodeInfo(fdsNodeInfo, newName)
                onFinish.invoke(isRenameSuccess, fdsNodeInfo)
            }
        } else {
            // A null node yields (false, null) and no rename is attempted.
            onFinish.invoke(false, null)
            logD(TAG, "重命名时，macAddress是空的，不再生效重命名")
        }
    }

    /**
     * 呼吸灯/爆闪灯设置
     */
    fun onUpdateFirework(activity: FragmentActivity, macAddress: String?) {
        // A null MAC or an unknown node does nothing. The dialog uses the FragmentActivity passed
        // here, not the constructor's activity.
        if (macAddress != null) {
            val fdsNode = FDSMeshApi.getInstance().getFDSNodeInfoByMacAddress(macAddress)
            if (fdsNode != null) {
                PadUpdateFireworkDialog(activity, fdsNode).show()
            }
        }
    }

    /**
     * 风扇灯-风扇设置
     */
    fun onEditFan(context: Context, macAddress: String?) {
        if (macAddress != null) {
            val fNodeInfo = FDSMeshApi.getInstance().getFDSNodeInfoByMacAddress(macAddress)
            if (fNodeInfo != null) {
                // fanGear comes from the light parameters for the node's type; if there are none,
                // no dialog is shown.
                val lightParam = BoxMultiHelper.getLightParam(fNodeInfo.type)
                if (lightParam != null) {
                    val dialog = PadFanControlDialog(context, fNodeInfo.meshAddress, lightParam.fanGear)
                    dialog.show()
                }
            }
        } else {
            logD(TAG, "风扇设置，macAddress is null")
        }
    }

    fun destroy() {
        // Passing null removes every pending post on this handler, which stops the blink loop.
        mHandler.removeCallbacksAndMessages(null)
        fdsAddOrRemoveDeviceApi.destroy()
    }
}
