package com.lorreto.ble.mesh.recordlog.bean

/**
 * Description:事件埋点bean
 */
data class EventTracking(
    //连接
    var connectModule: EventConnectModule? = null,
    //灯控模块
    var lightControlModule: EventLightControlModule? = null,
    //场景模块
    var sceneModule: MutableList<EventSceneModule>? = null,
    //支持功能
    var supportModule: EventSupportModule? = null
)
