/*
 * Declares what an implementing record exposes for a light's mode: three Int codes (modeType,
 * commandModeType, newEffectSymbol) and one nullable slot per model class from the modelfixture
 * package, from Brightness through the FX effect types. Every slot is nullable and settable, so an
 * implementer can leave any model it does not hold as null, and callers must null-check before
 * use. Nothing in the interface ties a code to which slot is filled.
 */
package com.lorreto.ble.database.table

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

/**
 * Compared with the deprecated BaseNodeImpl, this adds cctSelfieJson and electronicControlJson,
 * makes every model optional, and has modeType and commandModeType, while lacking address,
 * groupName, modeIndex, isShow and isSwitch.
 */
interface BaseModeByEffectImpl {
    var modeType: Int

    var commandModeType: Int

    /**
     * Also declared on BaseNodeImpl with the same Int type, so a value carries between the two
     * types unchanged.
     */
    var newEffectSymbol: Int

    var intensityJson: Brightness?

    var rgbJson: RgbModel?

    var tempJson: TempModel?

    var xyJson: XyModel?

    var hsiJson: HSIModel?

    var cctJson: CctModel?

    var cctSliceJson: CctSliceJson?

    var cctSelfieJson: CctSelfieModel?

    var electronicControlJson: ElectronicControlJson?

    var dimmingModeJson: DimmingModeJson?

    var audioEffectJson: AudioEffectJson?

    var oldLightJson: OldLightModel?

    var colorChipJson: ColorChipJson?

    var fxMusicJson: FXMusicJson?

    var rgbCycleJson: FXRgbCycleJson?

    var rgbChaseJson: FXRgbChaseJson?

    var rgbFlowJson: FXRgbFlowJson?

    var rgbFadeInJson: FXRgbFadeInJson?

    var fireworksJson: FXFireworksJson?

    var televisionJson: FXTelevisionJson?

    var fireJson: FXFireJson?

    var flashJson: FXFlashJson?

    var weldJson: FXWeldJson?

    var cloudyJson: FXCloudyJson?

    var partyJson: FXPartyJson?

    var candleJson: FXCandleJson?

    var lightingJson: FXLightingJson?

    var bombJson: FXBombJson?

    var brokenBulbJson: FXBrokenBulbJson?

    var pixelCandleJson: FXPixelCandleJson?

    var pixelFireJson: FXPixelFireJson?

    var sosJson: FXSosJson?

    var patrolWagonJson: FXPatrolWagonJson?
}
