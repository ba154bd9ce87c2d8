package com.lorreto.ble.mesh.recordlog.bean

/**
 * By default this records a successful Temperature Load. operatingTime is stamped at construction
 * in epoch milliseconds and does not change when fields are edited later.
 */
data class EventLightControl(
    /**Fixture Name*/
    var deviceName: String = "",

    /**Group Name*/
    var groupName: String? = "",

    /**Operation of type CCT，HSI，FX Mode*/
    var modeType: String = "",

    /**Operating value*/
    var value: String = "",

    /**Operation*/
    override var operation: String = "Load",

    var operationDetail: String = "Temperature",

    /**result*/
    override var result: String = "Success",

    override var errorCode: String = "",

    override var operatingTime: Long = System.currentTimeMillis()
     ) : BaseEventControlImpl
