/*
 * Handles an accessory-support result. When the tapped device reports no support, it closes the
 * timeout loading dialog and shows a short notice.
 */
package com.lorreto.ble.mesh.ui.project

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.sdk.model.FDSNodeInfo

/**
 * 配件支持结果回调
 */
class ProjectActivityInitView1OnAccessorySupport4(private val activity: ProjectActivity, private val item: GDSNodeInfo) : (FDSNodeInfo, Boolean) -> Unit {
    override fun invoke(fdsNodeInfo: FDSNodeInfo, isAble: Boolean) {
        //当前页面处于暂停状态时，不处理回调
        if (activity.isPause) {
            return
        }
        if (!isAble) {
            //只处理当前点击设备的回调
            if (fdsNodeInfo.meshAddress == item.fdsNodeInfo!!.meshAddress) {
                //隐藏超时对话框
                activity.dismissTimeOutLoadingDialog()
                //做一个提示，提示设备不支持配件连接
                ToolUtil.getInstance().showShort(activity, activity.getString(R.string.motion_word27))
            }
        }

    }
}
