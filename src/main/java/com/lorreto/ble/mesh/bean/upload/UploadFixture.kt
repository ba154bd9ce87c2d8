package com.lorreto.ble.mesh.bean.upload

import com.lorreto.ble.mesh.ui.home.CategoryEnum
import java.io.Serializable

//fixture上传列表
data class UploadFixture(
    //灯效接口
    var rgbFadeInJson: String? = null,
    var rgbFlowJson: String? = null,
    var lightingJson: String? = null,
    var sosJson: String? = null,
    var candleJson: String? = null,
    var fireJson: String? = null,
    var brokenBulbJson: String? = null,
    var patrolWagonJson: String? = null,
    var flashJson: String? = null,
    var televisionJson: String? = null,
    var bombJson: String? = null,
    var rgbChaseJson: String? = null,
    var partyJson: String? = null,
    var rgbCycleJson: String? = null,
    var fireworksJson: String? = null,
    var cloudyJson: String? = null,
    var weldJson: String? = null,
    var musicJson: String? = null,
    //基本功能接口
    var cctJson: String? = null,
    var rgbJson: String? = null,
    var hsiJson: String? = null,
    var tempJson:String? = null,
    var xyJson:String? = null,
    var oldLightJson: String? = null,
    var programJson: String? = null,
    var pixelCandleJson:String? = null,
    var pixelFireJson:String? = null,
    var fxMusicJson:String? = null,
    var audioEffectJson: String? = null,
    //调光模式，cct切片，cct自拍模式
    var colorChipJson:String? = null,
    var dimmingModeJson:String? = null,
    var cctSliceJson: String? = null,
    var cctSelfieJson: String? = null,
    var electronicControlJson: String? = null,
    var intensityJson: String? = null,
    //开关机状态
    var isSwitch: Boolean = true,
    //enum类参数转成int上传
    var category: Int = CategoryEnum.LIGHT.category,
    //fixture地址
    var address: Int = 0,
    //是否显示该地址
    var isShow: Boolean = true,
    var projectId: Long = 0L,
    //页面记录的index
    var modeIndex: Int = 0,
    var modeType: Int = 1,
    var newEffectSymbol: Int = 0,
    var isGroup:Boolean = false,
    var timeStamp: Long? = 0L,
    var hexColor: String? = null,
    var name: String? = "",
    var deviceType: String? = "",
    var macAddress: String? = "",
    var isTop: Boolean = false,
    var priority: Int = 0,
    var sourceType: Int = 0,
    var isInGroup: Boolean = false,
    var groupAddress: Int? = 0,
    var isInCanvas: Boolean = false
) : Serializable
