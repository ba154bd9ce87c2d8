/*
 * Maps one database cursor row to a NodeScenePreset. Integer flag columns become booleans, and
 * each effect or color-mode JSON column is deserialized with Gson into its model class. Scalar
 * values come through getValueByCheck, which is passed the cursor, a ValueType and the column
 * name. Most scalars are forced non-null, so a missing value throws instead of producing a partial
 * object. The JSON columns are not forced, and Gson turns a null string into a null model. The
 * caller owns the cursor and its position; nothing here moves or closes it.
 */
package com.lorreto.ble.database

import android.database.Cursor
import com.lorreto.ble.database.table.NodeScenePreset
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
 * Holds no fields, so one instance can map any number of rows. Each call builds a fresh
 * NodeScenePreset from the row the cursor currently points at.
 */
class NodeScenePresetCursor : FromCursor<NodeScenePreset> {
    /**
     * Arguments are evaluated in the order they are written, so columns are read top to bottom and
     * the first exception stops the rest. Each !! throws NullPointerException when getValueByCheck
     * returns null for that column. That makes _id, PROJECT_SCENE_ID, MAC_ADDRESS, SOURCE_TYPE,
     * MODE_INDEX, ADDRESS, NEW_EFFECT_SYMBOL and the four flag columns required. GROUP_NAME and
     * every JSON column may be null.
     */
    override fun fromCursor(cursor: Cursor): NodeScenePreset {
        // Read before the constructor call, so a row with a null PROJECT_SCENE_ID fails before any
        // other column, including _id, is touched. The value is then passed on as projectSceneId.
        val projectId = getValueByCheck<Long>(cursor, ValueType.TypeLong, "PROJECT_SCENE_ID")!!
        // IS_GROUP, IS_TOP, IS_SWITCH and IS_SHOW are true only when the stored int is exactly 1;
        // 0, 2 or -1 all give false, so IS_TOP = 2 maps to isTop = false. Each JSON column is
        // parsed by a new Gson instance into the class named beside it, such as CCT_JSON into
        // CctModel and INTENSITY_JSON into Brightness. Gson returns null for a null string, so an
        // unset effect stays null. Text that is not valid JSON for that class makes fromJson throw
        // JsonSyntaxException, and the whole row then fails to map.
        return NodeScenePreset(
            id = getValueByCheck<Long>(cursor, ValueType.TypeLong, "_id")!!,
            projectSceneId = projectId,
            macAddress = getValueByCheck<String>(cursor, ValueType.TypeString, "MAC_ADDRESS")!!,
            sourceType = getValueByCheck<Int>(cursor, ValueType.TypeInt, "SOURCE_TYPE")!!,
            isGroup = getValueByCheck<Int>(cursor, ValueType.TypeInt, "IS_GROUP")!! == 1,
            isTop = getValueByCheck<Int>(cursor, ValueType.TypeInt, "IS_TOP")!! == 1,
            isSwitch = getValueByCheck<Int>(cursor, ValueType.TypeInt, "IS_SWITCH")!! == 1,
            modeIndex = getValueByCheck<Int>(cursor, ValueType.TypeInt, "MODE_INDEX")!!,
            isShow = getValueByCheck<Int>(cursor, ValueType.TypeInt, "IS_SHOW")!! == 1,
            address = getValueByCheck<Int>(cursor, ValueType.TypeInt, "ADDRESS")!!,
            groupName = getValueByCheck<String>(cursor, ValueType.TypeString, "GROUP_NAME"),
            newEffectSymbol = getValueByCheck<Int>(cursor, ValueType.TypeInt, "NEW_EFFECT_SYMBOL")!!,
            rgbFadeInJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "RGB_FADE_IN_JSON"), FXRgbFadeInJson::class.java),
            rgbFlowJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "RGB_FLOW_JSON"), FXRgbFlowJson::class.java),
            lightingJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "LIGHTING_JSON"), FXLightingJson::class.java),
            sosJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "SOS_JSON"), FXSosJson::class.java),
            candleJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "CANDLE_JSON"), FXCandleJson::class.java),
            fireJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "FIRE_JSON"), FXFireJson::class.java),
            brokenBulbJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "BROKEN_BULB_JSON"), FXBrokenBulbJson::class.java),
            patrolWagonJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "PATROL_WAGON_JSON"), FXPatrolWagonJson::class.java),
            flashJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "FLASH_JSON"), FXFlashJson::class.java),
            televisionJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "TELEVISION_JSON"), FXTelevisionJson::class.java),
            bombJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "BOMB_JSON"), FXBombJson::class.java),
            rgbChaseJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "RGB_CHASE_JSON"), FXRgbChaseJson::class.java),
            partyJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "PARTY_JSON"), FXPartyJson::class.java),
            rgbCycleJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "RGB_CYCLE_JSON"), FXRgbCycleJson::class.java),
            fireworksJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "FIREWORKS_JSON"), FXFireworksJson::class.java),
            cloudyJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "CLOUDY_JSON"), FXCloudyJson::class.java),
            weldJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "WELD_JSON"), FXWeldJson::class.java),
            colorChipJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "COLOR_CHIP_JSON"), ColorChipJson::class.java),
            dimmingModeJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "DIMMING_MODE_JSON"), DimmingModeJson::class.java),
            cctSliceJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "CCT_SLICE_JSON"), CctSliceJson::class.java),
            pixelCandleJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "PIXEL_CANDLE_JSON"), FXPixelCandleJson::class.java),
            pixelFireJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "PIXEL_FIRE_JSON"), FXPixelFireJson::class.java),
            audioEffectJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "AUDIO_EFFECT_JSON"), AudioEffectJson::class.java),
            fxMusicJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "FX_MUSIC_JSON"), FXMusicJson::class.java),
            cctJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "CCT_JSON"), CctModel::class.java),
            rgbJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "RGB_JSON"), RgbModel::class.java),
            hsiJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "HSI_JSON"), HSIModel::class.java),
            tempJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "TEMP_JSON"), TempModel::class.java),
            xyJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "XY_JSON"), XyModel::class.java),
            oldLightJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "OLD_LIGHT_JSON"), OldLightModel::class.java),
            cctSelfieJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "CCT_SELFIE_JSON"), CctSelfieModel::class.java),
            intensityJson = Gson().fromJson(getValueByCheck<String>(cursor, ValueType.TypeStringObject, "INTENSITY_JSON"), Brightness::class.java)
        )
    }
}
