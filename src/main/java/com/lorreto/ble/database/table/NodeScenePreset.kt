/*
 * Holds the saved state of a single mesh node or group inside a project scene: which scene row it
 * belongs to (by numeric id and by uuid), how the node is identified (MAC address, unicast
 * address, product name), which mode was active, and a nullable payload object for each
 * basic-control, pixel, audio and effect mode. The mode fields and every payload property override
 * members of BaseModeByEffectImpl, so code written against that interface can read or write any of
 * them through this class without knowing the concrete type. Because the class is Parcelable,
 * whole instances can be passed between Android components in a Bundle or Intent.
 */
package com.lorreto.ble.database.table

import android.os.Parcelable
import com.lorreto.ble.mesh.modelfixture.AudioEffectJson
import com.lorreto.ble.mesh.modelfixture.Brightness
import com.lorreto.ble.mesh.modelfixture.CctModel
import com.lorreto.ble.mesh.modelfixture.CctSelfieModel
import com.lorreto.ble.mesh.modelfixture.CctSliceJson
import com.lorreto.ble.mesh.modelfixture.ColorChipJson
import com.lorreto.ble.mesh.modelfixture.DimmingModeJson
import com.lorreto.ble.mesh.modelfixture.ElectronicControlJson
import com.lorreto.ble.mesh.modelfixture.FXBombJson
import com.lorreto.ble.mesh.modelfixture.FXBrokenBulbJson
import com.lorreto.ble.mesh.modelfixture.FXCandleJson
import com.lorreto.ble.mesh.modelfixture.FXCloudyJson
import com.lorreto.ble.mesh.modelfixture.FXFireJson
import com.lorreto.ble.mesh.modelfixture.FXFireworksJson
import com.lorreto.ble.mesh.modelfixture.FXFlashJson
import com.lorreto.ble.mesh.modelfixture.FXLightingJson
import com.lorreto.ble.mesh.modelfixture.FXMusicJson
import com.lorreto.ble.mesh.modelfixture.FXPartyJson
import com.lorreto.ble.mesh.modelfixture.FXPatrolWagonJson
import com.lorreto.ble.mesh.modelfixture.FXPixelCandleJson
import com.lorreto.ble.mesh.modelfixture.FXPixelFireJson
import com.lorreto.ble.mesh.modelfixture.FXRgbChaseJson
import com.lorreto.ble.mesh.modelfixture.FXRgbCycleJson
import com.lorreto.ble.mesh.modelfixture.FXRgbFadeInJson
import com.lorreto.ble.mesh.modelfixture.FXRgbFlowJson
import com.lorreto.ble.mesh.modelfixture.FXSosJson
import com.lorreto.ble.mesh.modelfixture.FXTelevisionJson
import com.lorreto.ble.mesh.modelfixture.FXWeldJson
import com.lorreto.ble.mesh.modelfixture.HSIModel
import com.lorreto.ble.mesh.modelfixture.OldLightModel
import com.lorreto.ble.mesh.modelfixture.RgbModel
import com.lorreto.ble.mesh.modelfixture.TempModel
import com.lorreto.ble.mesh.modelfixture.XyModel
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates writeToParcel and the CREATOR from the primary constructor, so every
 * property listed there, including each nested payload object, is written and restored in order; a
 * property declared in the class body instead would not be carried across, and every payload type
 * must itself be supported by Parcelize for this to compile. Since each parameter has a default,
 * Kotlin also emits a no-argument constructor on the JVM, which yields an instance with id 0,
 * modeType and commandModeType set to 1, all flags false and every payload null.
 */
@Parcelize
@Deprecated("4.0迁移回[ProjectScenePreset]表作为List放到Json处理了，保留作为数据旧版迁移使用")
data class NodeScenePreset(
    var id: Long = 0,
    var projectSceneId: Long = 0, // 关联到ProjectScenePreset
    var projectSceneUuid: String? = "", // 关联到ProjectScenePreset的uuid
    var macAddress: String? = null, // 节点的MAC地址
    var sourceType: Int = 0,
    var isGroup: Boolean = false, //录制时是分组
    var isTop: Boolean = false,
    var isSwitch: Boolean = false,
    @Deprecated("被替代了，旧数据可以处理转换后迁移到modeType")
    var modeIndex: Int = 0,
    override var modeType: Int = 1, // 模式小类型
    override var commandModeType: Int = 1, // 模式大类型
    var isShow: Boolean = false, // 是否显示在列表中
    @Deprecated("组名称数据，迁移到productName")
    var groupName: String? = null, // 名称
    var productName: String? = null, //产品名
    override var newEffectSymbol: Int = 0,// 单点的icon type
    var address: Int = 0, //单点设备的地址
    var timeStamp: Long = 0L, //最新的控制时间
    override var rgbFadeInJson: FXRgbFadeInJson? = null,// RGB变换
    override var rgbFlowJson: FXRgbFlowJson? = null,// RGB流水
    override var lightingJson: FXLightingJson? = null,// 全彩闪电效果
    override var sosJson: FXSosJson? = null,// SOS效果
    override var candleJson : FXCandleJson? = null,// 蜡烛效果
    override var fireJson : FXFireJson? = null,// 营火效果
    override var brokenBulbJson : FXBrokenBulbJson? = null,// 灯泡破裂效果
    override var patrolWagonJson : FXPatrolWagonJson? = null,// 警车效果
    override var flashJson : FXFlashJson? = null,// 闪光灯效果
    override var televisionJson : FXTelevisionJson? = null,// 全彩电视效果
    override var bombJson : FXBombJson? = null,// 爆炸效果
    override var rgbChaseJson : FXRgbChaseJson? = null,// 全彩幻彩追逐效果
    override var partyJson : FXPartyJson? = null,// 全彩派对效果
    override var rgbCycleJson : FXRgbCycleJson? = null,// 全彩霓虹效果
    override var fireworksJson : FXFireworksJson? = null,// 全彩烟花效果
    override var cloudyJson : FXCloudyJson? = null,// 全彩多云效果
    override var weldJson : FXWeldJson? = null,// 焊接效果
    override var colorChipJson: ColorChipJson? = null,
    override var dimmingModeJson: DimmingModeJson? = null,// 调光模式
    //pixel特色效果
    override var cctSliceJson : CctSliceJson? = null, // 双色温分段效果
    override var pixelCandleJson : FXPixelCandleJson? = null, //  蜡烛效果（像素灯）
    override var pixelFireJson : FXPixelFireJson? = null, //  营火效果（像素灯）
    //音乐音效
    override var audioEffectJson: AudioEffectJson? = null,
    override var fxMusicJson: FXMusicJson? = null,
    //基础控制
    override var cctJson: CctModel? = null,
    override var rgbJson: RgbModel? = null,
    override var hsiJson: HSIModel? = null,
    override var tempJson: TempModel? = null,
    override var xyJson: XyModel? = null,
    override var oldLightJson: OldLightModel? = null,
    override var cctSelfieJson: CctSelfieModel? = null,
    override var intensityJson: Brightness? = null,
    // 电子控制
    override var electronicControlJson: ElectronicControlJson? = null
): BaseModeByEffectImpl,Parcelable
