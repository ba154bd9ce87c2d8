/*
 * Base activity for the operating side of remote help. After the user enters a connection code and
 * grants overlay permission, it connects through the shared OperateRemoteController and shows a
 * loading dialog while waiting. When a studio package arrives, it parses and stores the mesh data,
 * sends an acknowledgement and hands the data to the subclass. The single remoteLoadingDialog
 * field is set by showRemoteLoadingDialog and cleared by closeRemoteLoadingDialog, and onDestroy
 * tears down both the session and the dialog.
 */
package com.lorreto.ble.mesh.uipad.remote_help

import android.text.TextUtils
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ActivityUtils
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialog.CommonDialogs
import com.lorreto.ble.mesh.dialog.ProDialog
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.MainActivity
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.project.util.ContentCoverUtil
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.MeshNetInfo
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.ui.remote_help.ui.RemoteOperateEventActivity
import com.lorreto.ble.mesh.util.ToolUtil

/**
 * 远程协助操作端入口目的,同样用于存放通用工具类方法和回调方法
 */

abstract class PadRemoteOperateHomeActivity<VB> : RemoteOperateEventActivity<VB>() where VB : ViewBinding {
    /**
     * Subclasses receive the mesh info only after it has been stored, the acknowledgement has been
     * sent and the loading dialog has been closed.
     */
    abstract fun onRemoteOperateIntentDiagram(bean: MeshNetInfo)

    override fun onLiveEventOperateRemoteHelp(bean: RemoteHelpModel) {
        // Orders other than sendStudioPackage are ignored here.
        if (bean.order == RemoteOrderTypes.sendStudioPackage) {
            // Null or empty data returns early, so the non-null assertion on the next line only
            // runs on non-empty data.
            if (TextUtils.isEmpty(bean.data)) return
            val meshNetInfo: MeshNetInfo = ContentCoverUtil.formatMeshNetInfo(bean.data!!)
            // Project must be non-null. A new diagram project JSON file is created and its UUID is
            // written into the project before storing.
            meshNetInfo.project!!.diagramProjectUUID =
                DiagramUtils.createDiagramProjectJsonFile(this, true, false)
            // If storing fails, no acknowledgement is sent and the loading dialog stays open until
            // the user presses back or it times out.
            if (BoxMultiHelper.inputRemoteData(meshNetInfo, false)) {
                sendMeshNetInfoed()//再发送一个确认是否收到远程协助端meshJson的命令
                closeRemoteLoadingDialog()
                onRemoteOperateIntentDiagram(meshNetInfo)
            } else {
                logD("remoteHelp", "首次收到MeshJSon时inputRemoteData 没成功")
            }
        }
    }

    //region 打开连接远程协助的输入码弹窗
    fun showRemoteHelpCodeInputDialog() {
        val rController = OperateRemoteController.instants
        // The permission check and the connection attempt run only inside the callback that
        // receives the entered code.
        rController.onInputConnectRemoteHelp(this) { code ->
            rController.checkSystemAlertWindowPermission(this, onStartRequestPermission = {
                ToolUtil.getInstance().showShort(this, getString(R.string.remote_help_word31))
            }, onGrantedCallback = {
                showRemoteLoadingDialog()
                rController.startConnectRemoteHelp(this, code, object : OperateRemoteController.ActionListener {
                    override fun onClosePopup() {}

                    override fun onCloseRemoteCallback() {}

                    // An error only dismisses the loading dialog and shows no message here.
                    override fun onConnectServerHasError(reason: String) {
                        closeRemoteLoadingDialog()
                    }

                    // Once connected, every activity other than MainActivity is finished, with the
                    // transition animation.
                    override fun onConnectedRemoteNeedHelp() {
                        closeRemoteLoadingDialog()
                        ActivityUtils.finishOtherActivities(MainActivity::class.java, true)
                    }
                })
            }, onDeniedCallback = {
                CommonDialogs.showCloseRemoteDialog(this,
                    getString(R.string.notifyTitle),
                    hint = getString(R.string.remote_help_word27),
                    newConfirmText = getString(R.string.remote_help_word22))
            })
        }
    }

    //endregion

    //region 发送收到远程协助端meshJson的指令
    //发送收到远程协助端meshJson的指令
    private fun sendMeshNetInfoed() {
        //再发送一个确认是否收到远程协助端meshJson的命令
        val json = RemoteHelpModel(RemoteOrderTypes.studioReady, null).toJson()
        // The studioReady order carries no data.
        OperateRemoteController.instants.sendMsg(json)
    }
    //endregion

    //region 远程协助加载圈
    private var remoteLoadingDialog: ProDialog? = null

    //关闭远程协助加载圈
    public fun closeRemoteLoadingDialog() {
        // The null check lets this be called repeatedly, and resetting the field lets a later show
        // create a new dialog.
        remoteLoadingDialog?.let {
            it.dismiss()
            remoteLoadingDialog = null
        }
    }

    //打开远程协助加载圈
    public fun showRemoteLoadingDialog() {
        // The 23000 ms timeout means onTimeOutDismiss fires after 23 seconds without a close.
        remoteLoadingDialog = ProDialog(getString(R.string.remote_help_word26),
            23000L)
        remoteLoadingDialog?.show(supportFragmentManager, "operateDialog")
        remoteLoadingDialog?.setOnKeyPressBackListener(object :
            ProDialog.OnKeyPressBackListener {
            // Pressing back cancels the whole remote help session, not just the dialog.
            override fun onBackPressDismiss() {
                onCloseOperateRemoteHelp()
            }

            // A timeout also ends the session, then shows a timeout toast.
            override fun onTimeOutDismiss() {
                onCloseOperateRemoteHelp()
                ToolUtil.getInstance().showShort(this@PadRemoteOperateHomeActivity, getString(R.string.request_chao))
            }
        })
    }
    //endregion

    override fun onDestroy() {
        super.onDestroy()
        // The session is closed before the dialog is dismissed.
        onCloseOperateRemoteHelp()
        closeRemoteLoadingDialog()
    }

    fun onCloseOperateRemoteHelp() {
        // Clears the controller instance and turns off the app-wide remote help flag.
        OperateRemoteController.instants.onCloseRemoteHelp(isNeedClearInstance = true)
        MineApp.isSupportRemoteHelp = false
    }
}
