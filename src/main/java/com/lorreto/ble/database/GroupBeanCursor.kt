/*
 * Builds a GroupBean from a database Cursor. Each column is read by name through getValueByCheck,
 * and the result is cast to the Kotlin type that matches the ValueType passed with it. The plain
 * columns come first: ids, flags, name, address and indexes. Each JSON text column is then read as
 * a String and parsed with Gson into its own modelfixture class. All values go to the GroupBean
 * constructor in one call, and the class keeps no state between calls.
 */
package com.lorreto.ble.database

import android.database.Cursor

import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.mesh.modelfixture.AudioEffectJson
import com.lorreto.ble.mesh.modelfixture.Brightness
import com.lorreto.ble.mesh.modelfixture.CctModel
import com.lorreto.ble.mesh.modelfixture.CctSelfieModel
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
import com.google.gson.Gson

/**
 * 迁移掉了,结合在[FixtureNodeCursor]和[FixtureLightJsonCursor]
 */
@Deprecated(message = "迁移掉了,结合在[FixtureNodeCursor]和[FixtureLightJsonCursor]")
class GroupBeanCursor: FromCursor<GroupBean> {
    /**
     * Each cast below (as Long, as Int, as String) is checked only at run time. If getValueByCheck
     * returns null or a value of another type for a column, the cast throws and no GroupBean is
     * returned for that row. The ValueType argument and the cast on the same line must always name
     * the same type.
     */
    override fun fromCursor(cursor: Cursor): GroupBean {
        // The row id is taken from the "_id" column as a Long. It becomes the first positional
        // argument of GroupBean.
        val id = getValueByCheck(cursor, ValueType.TypeLong,"_id") as Long
        // Only a stored value of exactly 1 becomes true. For example, 1 gives true, while 0, 2 or
        // -1 all give false. IS_SWITCH and IS_SHOW below follow the same rule.
        val isGroup = getValueByCheck(cursor, ValueType.TypeInt,"IS_GROUP") as Int == 1
        val groupName = getValueByCheck(cursor, ValueType.TypeString,"GROUP_NAME") as String
        // ADDRESS is read as an Int but is passed to GroupBean last among the positional
        // arguments, after models. It is not passed right after isGroup, where it is read.
        val address = getValueByCheck(cursor, ValueType.TypeInt,"ADDRESS") as Int
        val projectId = getValueByCheck(cursor, ValueType.TypeLong,"PROJECT_ID") as Long
        val modeIndex = getValueByCheck(cursor, ValueType.TypeInt,"MODE_INDEX") as Int
        // The NEW_EFFECT_SYMBOL column is held in the local named models. It is passed
        // positionally to GroupBean as the eighth argument.
        val models = getValueByCheck(cursor, ValueType.TypeInt,"NEW_EFFECT_SYMBOL") as Int
        val isSwitch = getValueByCheck(cursor, ValueType.TypeInt,"IS_SWITCH") as Int == 1
        val isShow = getValueByCheck(cursor, ValueType.TypeInt,"IS_SHOW") as Int == 1

        // Every JSON column uses TypeStringObject with a String cast. Gson.fromJson then turns
        // that text into the named class. If the text is malformed, Gson throws a
        // JsonSyntaxException, which stops the whole row and not just this field.
        val rgbFXFadeInJson = getValueByCheck(cursor, ValueType.TypeStringObject,"RGB_FADE_IN_JSON") as String
        // A new Gson instance with default settings is made for each column. Any field type or
        // naming rule for these models therefore has to be expressed in the model classes
        // themselves, because no shared configured instance is used here.
        val rgbFXFadeInModel = Gson().fromJson(rgbFXFadeInJson, FXRgbFadeInJson::class.java)

        val rgbFXFlowJson = getValueByCheck(cursor, ValueType.TypeStringObject,"RGB_FLOW_JSON") as String
        val rgbFlowModel = Gson().fromJson(rgbFXFlowJson, FXRgbFlowJson::class.java)

        val lightingJson = getValueByCheck(cursor, ValueType.TypeStringObject,"LIGHTING_JSON") as String
        val lightingModel = Gson().fromJson(lightingJson, FXLightingJson::class.java)

        val fxsosJson = getValueByCheck(cursor, ValueType.TypeStringObject,"SOS_JSON") as String
        val fXsosJsonModel = Gson().fromJson(fxsosJson, FXSosJson::class.java)

        val candleJson = getValueByCheck(cursor, ValueType.TypeStringObject,"CANDLE_JSON") as String
        val fxCandleJsonModel = Gson().fromJson(candleJson, FXCandleJson::class.java)

        val fireJson = getValueByCheck(cursor, ValueType.TypeStringObject,"FIRE_JSON") as String
        val fxFireJsonJsonModel = Gson().fromJson(fireJson, FXFireJson::class.java)

        val brokenBulbJson = getValueByCheck(cursor, ValueType.TypeStringObject,"BROKEN_BULB_JSON") as String
        val fxBrokenBulbJsonModel = Gson().fromJson(brokenBulbJson, FXBrokenBulbJson::class.java)

        val patrolWagonJson = getValueByCheck(cursor, ValueType.TypeStringObject,"PATROL_WAGON_JSON") as String
        val fxPatrolWagonJsonModel = Gson().fromJson(patrolWagonJson, FXPatrolWagonJson::class.java)

        val flashJson = getValueByCheck(cursor, ValueType.TypeStringObject,"FLASH_JSON") as String
        val fxFlashJsonModel = Gson().fromJson(flashJson, FXFlashJson::class.java)

        val televisionJson = getValueByCheck(cursor, ValueType.TypeStringObject,"TELEVISION_JSON") as String
        val fxTelevisionJsonModel = Gson().fromJson(televisionJson, FXTelevisionJson::class.java)

        val bombJson = getValueByCheck(cursor, ValueType.TypeStringObject,"BOMB_JSON") as String
        val fxBombJsonModel = Gson().fromJson(bombJson, FXBombJson::class.java)

        val rgbChaseJson = getValueByCheck(cursor, ValueType.TypeStringObject,"RGB_CHASE_JSON") as String
        val fxRgbChaseJsonModel = Gson().fromJson(rgbChaseJson, FXRgbChaseJson::class.java)

        val partyJson = getValueByCheck(cursor, ValueType.TypeStringObject, "PARTY_JSON") as String
        val fxPartyJsonModel = Gson().fromJson(partyJson, FXPartyJson::class.java)

        val rgbCycleJson = getValueByCheck(cursor, ValueType.TypeStringObject, "RGB_CYCLE_JSON") as String
        val rgbCycleJsonModel = Gson().fromJson(rgbCycleJson, FXRgbCycleJson::class.java)

        // The fireworks, cloudy and weld effects follow the same read-then-parse pattern. Adding a
        // new effect column means adding the read, the parse and a named argument in the GroupBean
        // call.
        val fireworksJson = getValueByCheck(cursor, ValueType.TypeStringObject, "FIREWORKS_JSON") as String
        val fxFireworksJsonModel = Gson().fromJson(fireworksJson, FXFireworksJson::class.java)

        val cloudyJson = getValueByCheck(cursor, ValueType.TypeStringObject, "CLOUDY_JSON") as String
        val cloudyJsonModel = Gson().fromJson(cloudyJson, FXCloudyJson::class.java)

        val weldJson = getValueByCheck(cursor, ValueType.TypeStringObject, "WELD_JSON") as String
        val weldJsonModel = Gson().fromJson(weldJson, FXWeldJson::class.java)

        // The two pixel effects are parsed here but passed to GroupBean later, after cctSliceJson.
        // The named arguments make their position in the call independent of the order in which
        // they are read.
        val pixelCandleJson = getValueByCheck(cursor, ValueType.TypeStringObject, "PIXEL_CANDLE_JSON") as String
        val pixelCandleModel = Gson().fromJson(pixelCandleJson, FXPixelCandleJson::class.java)

        val pixelFireJson = getValueByCheck(cursor, ValueType.TypeStringObject, "PIXEL_FIRE_JSON") as String
        val pixelFireJsonModel = Gson().fromJson(pixelFireJson, FXPixelFireJson::class.java)

        // The audio effect and FX music columns go into separate classes, AudioEffectJson and
        // FXMusicJson. Their text is parsed independently, so one can fail to parse while the
        // other holds valid JSON.
        val audioEffectJson = getValueByCheck(cursor, ValueType.TypeStringObject, "AUDIO_EFFECT_JSON") as String
        val audioEffectJsonModel = Gson().fromJson(audioEffectJson, AudioEffectJson::class.java)

        val fxMusicJson = getValueByCheck(cursor, ValueType.TypeStringObject, "FX_MUSIC_JSON") as String
        val fxMusicJsonModel = Gson().fromJson(fxMusicJson, FXMusicJson::class.java)

        // The colour-mode columns CCT, RGB, HSI, TEMP, XY and OLD_LIGHT are parsed into classes
        // named Model rather than Json. The class given to fromJson decides which JSON keys are
        // read, and with default Gson settings, keys that have no matching field are skipped.
        val cctJson = getValueByCheck(cursor, ValueType.TypeStringObject, "CCT_JSON") as String
        val cctJsonModel = Gson().fromJson(cctJson, CctModel::class.java)

        val rgbJson = getValueByCheck(cursor, ValueType.TypeStringObject, "RGB_JSON") as String
        val rgbJsonModel = Gson().fromJson(rgbJson, RgbModel::class.java)

        val hsiJson = getValueByCheck(cursor, ValueType.TypeStringObject, "HSI_JSON") as String
        val hsiJsonModel = Gson().fromJson(hsiJson, HSIModel::class.java)

        val tempJson = getValueByCheck(cursor, ValueType.TypeStringObject, "TEMP_JSON") as String
        val tempJsonModel = Gson().fromJson(tempJson, TempModel::class.java)

        val xyJson = getValueByCheck(cursor, ValueType.TypeStringObject, "XY_JSON") as String
        val xyJsonModel = Gson().fromJson(xyJson, XyModel::class.java)

        val oldlightJson = getValueByCheck(cursor, ValueType.TypeStringObject, "OLD_LIGHT_JSON") as String
        val oldLightJsonModel = Gson().fromJson(oldlightJson, OldLightModel::class.java)

        // The colour chip, dimming mode and CCT slice columns are read here, after the colour
        // models. They appear earlier in the GroupBean call, just after weldJson.
        val colorChipJson = getValueByCheck(cursor, ValueType.TypeStringObject, "COLOR_CHIP_JSON") as String
        val colorChipJsonModel = Gson().fromJson(colorChipJson, ColorChipJson::class.java)

        val dimmingModelJson = getValueByCheck(cursor, ValueType.TypeStringObject, "DIMMING_MODE_JSON") as String
        val dimmingModelJsonModel = Gson().fromJson(dimmingModelJson, DimmingModeJson::class.java)

        val cctSliceJson = getValueByCheck(cursor, ValueType.TypeStringObject, "CCT_SLICE_JSON") as String
        val cctSliceJsonModel = Gson().fromJson(cctSliceJson, CctSliceJson::class.java)

        // CCT_SELFIE_JSON is parsed into CctSelfieModel and passed as cctSelfieJson near the end
        // of the constructor call.
        val cctSelfieJson = getValueByCheck(cursor, ValueType.TypeStringObject, "CCT_SELFIE_JSON") as String
        val cctSelfieJsonModel = Gson().fromJson(cctSelfieJson, CctSelfieModel::class.java)

        // The BRIGHTNESS column has no _JSON suffix but still holds JSON text. It is parsed into
        // Brightness and passed to GroupBean as intensityJson. A rename on either side has to keep
        // this column-to-parameter link.
        val brightness = getValueByCheck(cursor, ValueType.TypeStringObject, "BRIGHTNESS") as String
        // The first nine GroupBean arguments are positional and follow the constructor's parameter
        // order, not the order they are read in: id, projectId, isGroup, isSwitch, modeIndex,
        // isShow, groupName, models, address. Any change to that constructor has to be mirrored
        // there. The parsed models after them are passed by name, so their order in the call does
        // not matter.
        val brightnessModel = Gson().fromJson(brightness, Brightness::class.java)

        return GroupBean(
            id,
            projectId,
            isGroup,
            isSwitch,
            modeIndex,
            isShow,
            groupName,
            models,
            address,
            rgbFadeInJson = rgbFXFadeInModel
            ,rgbFlowJson = rgbFlowModel
            ,lightingJson = lightingModel
            ,sosJson = fXsosJsonModel
            ,candleJson = fxCandleJsonModel
            ,fireJson = fxFireJsonJsonModel
            ,brokenBulbJson = fxBrokenBulbJsonModel
            ,patrolWagonJson = fxPatrolWagonJsonModel
            ,flashJson = fxFlashJsonModel
            ,televisionJson = fxTelevisionJsonModel
            ,bombJson = fxBombJsonModel
            ,rgbChaseJson = fxRgbChaseJsonModel
            ,partyJson = fxPartyJsonModel
            ,rgbCycleJson = rgbCycleJsonModel
            ,fireworksJson = fxFireworksJsonModel
            ,cloudyJson = cloudyJsonModel
            ,weldJson = weldJsonModel
            ,colorChipJson = colorChipJsonModel
            ,dimmingModeJson = dimmingModelJsonModel
            ,cctSliceJson = cctSliceJsonModel
            ,pixelCandleJson = pixelCandleModel
            ,pixelFireJson = pixelFireJsonModel
            ,audioEffectJson = audioEffectJsonModel
            , fxMusicJson = fxMusicJsonModel
            ,cctJson = cctJsonModel
            ,rgbJson = rgbJsonModel
            ,hsiJson = hsiJsonModel
            ,tempJson = tempJsonModel
            ,xyJson = xyJsonModel
            ,oldLightJson = oldLightJsonModel
            ,cctSelfieJson = cctSelfieJsonModel
            ,intensityJson = brightnessModel
        )
    }
}
