/*
 * Suspend wrapper that returns the activity's current node info list.
 */
package com.lorreto.ble.mesh.ui.project

/**
 * 在协程中获取节点信息列表
 */
class ProjectActivityOnSetGroupAndDevicesData1ResultList1(private val activity: ProjectActivity) {

    suspend operator fun invoke(): List<ProjectLightInfo> = activity.nodeInfoList

}
