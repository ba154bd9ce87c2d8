package com.lorreto.ble.mesh.ui.light_old.bean

/**
 *     @desc   : nfc的DMX配置项
 */
data class NfcDMXConfigBean(
    var lightNumber: Int = 1,       //灯数量
    var dmxMode: Int = 1,           //dmx type
    var dmxAddress: Int = 1,              //dmx addr
    var channelIntervalCount: Int = 0,          //channel interval count

    //不序列化
    @Transient var lightNumberIsInvalid: Boolean = false,
    @Transient var dmxModeIsInvalid: Boolean = false,
    @Transient var dmxAddressIsInvalid: Boolean = false,
    @Transient var resetCRMXIsInvalid: Boolean = false,
)
