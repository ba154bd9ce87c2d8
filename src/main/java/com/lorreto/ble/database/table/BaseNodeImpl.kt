/*
 * Declares a node record that keeps an Int address, an optional group name, a mode index, one
 * non-null model per modelfixture class, an effect code and two Boolean flags. Because the type is
 * @Deprecated, every reference to it draws a compiler warning. Because the models are non-null, an
 * implementer must hold a value for every mode, even ones the node is not using, so reading a slot
 * never needs a null check.
 */
package com.lorreto.ble.database.table

import com.lorreto.ble.mesh.modelfixture.AudioEffectJson
import com.lorreto.ble.mesh.modelfixture.Brightness
import com.lorreto.ble.mesh.modelfixture.CctModel
import com.lorreto.ble.mesh.modelfixture.CctSliceJson
import com.lorreto.ble.mesh.modelfixture.ColorChipJson
import com.lorreto.ble.mesh.modelfixture.DimmingModeJson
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

/**
 * The message says, in Chinese, that the type is retired and kept only for data migration.
 */
@Deprecated("淘汰了，保留下来是为了做数据迁移")
interface BaseNodeImpl {
    var address: Int

    var groupName: String?

    var modeIndex: Int

    /**
     * Unlike the nullable slots of BaseModeByEffectImpl, this and every model below are non-null.
     * Values copy into that interface directly, but copying back needs a default for each null.
     */
    var intensityJson: Brightness

    var rgbJson: RgbModel

    var tempJson: TempModel

    var xyJson: XyModel

    var hsiJson: HSIModel

    var cctJson: CctModel

    /**
     * No cctSelfieJson or electronicControlJson slot exists here, so this type holds nothing for
     * those two models.
     */
    var cctSliceJson: CctSliceJson

    var dimmingModeJson: DimmingModeJson

    var audioEffectJson: AudioEffectJson

    var oldLightJson: OldLightModel

    var colorChipJson: ColorChipJson

    var fxMusicJson: FXMusicJson

    var rgbCycleJson: FXRgbCycleJson

    var rgbChaseJson: FXRgbChaseJson

    var rgbFlowJson: FXRgbFlowJson

    var rgbFadeInJson: FXRgbFadeInJson

    var fireworksJson: FXFireworksJson

    var televisionJson: FXTelevisionJson

    var fireJson: FXFireJson

    var flashJson: FXFlashJson

    var weldJson: FXWeldJson

    var cloudyJson: FXCloudyJson

    var partyJson: FXPartyJson

    var candleJson: FXCandleJson

    var lightingJson: FXLightingJson

    var bombJson: FXBombJson

    var brokenBulbJson: FXBrokenBulbJson

    var pixelCandleJson: FXPixelCandleJson

    var pixelFireJson: FXPixelFireJson

    var sosJson: FXSosJson

    var patrolWagonJson: FXPatrolWagonJson

    var newEffectSymbol: Int

    var isShow: Boolean

    var isSwitch: Boolean
}
