package com.lorreto.ble.mesh.uipad.diagram.bean

import com.lorreto.ble.database.table.GroupBean
import com.lorreto.sdk.model.FDSGroupInfo

/**
 * description: 绘图时用组装数据
 */
data class PadGroupInfo(
    var fdsGroupInfo: FDSGroupInfo? = null,
    var groupBean: GroupBean? = null,
    var deviceNum : Int = 0
):PadBaseInfo()
