package com.lorreto.ble.mesh.uipad.diagram.device.demo

import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialog.CommonDialogs
import com.lorreto.ble.mesh.uipad.diagram.device.demo.bean.PadDemoGroupInfo
import com.lorreto.ble.mesh.uipad.main.PadGroupOperateDialog
import com.lorreto.ble.mesh.util.ToolUtil

/**
 * Long-press menu of a demo group. Demo groups live only in the database, so rename, delete and
 * edit change the stored beans and then refresh the demo list.
 */
internal class GroupManagerActionListener(
    private val item: PadDemoGroupInfo,
    private val manager: PadDemoDeviceManager,
    private val position: Int
) : PadGroupOperateDialog.ActionListener {

    override fun onReName() {
        val groupBean = item.groupBean ?: return
        val activity = manager.activity
        CommonDialogs.showInputValueByDefaultDialog(
            activity,
            tips = activity.getString(R.string.light_word62),
            defaultString = groupBean.groupName ?: "",
            onEmptyInputListener = {}
        ) { name ->
            // A name another group of the project already has is refused and the dialog stays.
            val hasSameOldName =
                BoxMultiHelper.getGroupList(groupBean.projectId).find { it.id != groupBean.id && it.groupName == name } != null
            if (!hasSameOldName) {
                groupBean.groupName = name
                BoxMultiHelper.putGroup(groupBean)
                manager.onNotifyItem(position)
            } else {
                ToolUtil.getInstance().showShort(activity, activity.getString(R.string.pad_light_word30))
            }
            !hasSameOldName
        }
    }

    override fun onDeleteGroup() {
        val groupBean = item.groupBean ?: return
        val activity = manager.activity
        val groupNodes = BoxMultiHelper.queryNodeListByProjectId(groupBean.projectId)
            .filter { it.isInGroup && it.groupId == groupBean.id }
        val tips = String.format(
            activity.getString(if (groupNodes.isNotEmpty()) R.string.pad_light_word1 else R.string.pad_light_word25),
            groupBean.groupName
        )
        CommonDialogs.showYesNoAndNewTitleTipDialog(activity, activity.getString(R.string.light_word100), tips, {}) {
            // The group's lights go back to the ungrouped section before the group is deleted.
            groupNodes.forEach {
                it.groupId = null
                it.isInGroup = false
                it.groupName = ""
            }
            BoxMultiHelper.putDeviceList(groupNodes)
            BoxMultiHelper.deleteGroup(groupBean)
            manager.refreshDemoList()
        }
    }

    override fun onEditGroup() {
        val groupBean = item.groupBean ?: return
        PadManagerDemoGroupDialog.Builder(manager.activity, groupBean.projectId, item)
            .setActionListener(object : PadManagerDemoGroupDialog.ActionListener {
                override fun onFinish(groupId: Long) {
                    manager.refreshDemoList()
                }
            })
            .show()
    }
}
