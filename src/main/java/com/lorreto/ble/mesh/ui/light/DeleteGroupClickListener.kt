/*
 * Confirms deleting a mesh group from a hint dialog. It shows a progress dialog that cannot be
 * cancelled and deletes the matching locally stored GroupBean. If the SDK reports nodes for the
 * group, the work passes to the activity's nextSubscribe; otherwise the group is removed at once
 * and both adapters are refreshed.
 */
package com.lorreto.ble.mesh.ui.light

import android.util.Log
import com.lorreto.ble.light.greendao.bean.GroupBean
import com.lorreto.ble.light.greendao.manager.DaoManager
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialog.BlackHintDialog
import com.lorreto.ble.mesh.dialog.ProDialog
import com.lorreto.ble.mesh.util.DaoUtils
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSGroupInfo

/**
 * * DeleteGroupClickListener
 */
class DeleteGroupClickListener constructor(private val hintDialog: BlackHintDialog, private val activity: ProjectActivity,private val item: FDSGroupInfo,private val position:Int) : BlackHintDialog.ClickListener {

    override fun cancle() {
        hintDialog.dismiss()
    }

    override fun confirm() {
        hintDialog.dismiss()
        // The progress dialog is created once and reused for later deletions.
        if (activity.proDialog == null) {
            activity.proDialog = ProDialog(activity.getString(R.string.scene_word79))
        }
        activity.proDialog?.show(activity.supportFragmentManager, "ProDialog")
        activity.proDialog?.isCancelable = false
        val groupBean = DaoUtils.getInstance().getGroup(item.address)
        if (groupBean != null) {
            if (groupBean.id.toInt() == activity.saveId) {
                //如果删除的是已保存的群组则清除状态
                activity.haveLastData = false
            }
            DaoManager.getInstance().delete(GroupBean::class.java, groupBean)
        }
        activity.index = 0
        activity.groupFDSNodes = FDSMeshApi.getInstance().getGroupFDSNodes(item.address)
        // position must still point to the same group as item in the SDK's group list, because
        // this line and the calls below index groups by it.
        activity.changeNodeBeanForRemoveGroup(FDSMeshApi.getInstance().groups[position].address)
        if (activity.groupFDSNodes!=null) {
            activity.nextSubscribe(FDSMeshApi.getInstance().groups[position])
        }else{
            // When getGroupFDSNodes returns null, no subscription pass runs. The dialog shows the
            // success status and is dismissed in the same call.
            Log.d("devlog","删除群组")
            activity.proDialog?.switchStatus(activity.getString(R.string.scene_word80), R.mipmap.ic_pro_ok)
            FDSMeshApi.getInstance().removeGroup(FDSMeshApi.getInstance().groups[position])
            activity.projectGroupAdapter?.setNewData(FDSMeshApi.getInstance().groups)
            activity.projectDeviceAdapter?.setGdsNodeInfoList(activity.nodeInfoList)
            activity.proDialog?.dismiss()
        }
    }
}
