/*
 * Maps one database row into a FixtureLightJson. A few scalar columns (mode index, project id, row
 * id, effect symbol and switch flag) are read directly. Every other column holds a JSON string
 * that Gson turns into its own model class. fromCursor never moves the cursor, so the caller must
 * position it on a row first, and because each column is read on its own, the order of the reads
 * does not matter. A null value or malformed JSON in any single column throws out of fromCursor,
 * so the whole row is lost.
 */
package com.lorreto.ble.database

import android.database.Cursor
import com.lorreto.ble.database.table.FixtureLightJson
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
 * Holds no fields, so one instance can map any number of rows.
 */
class FixtureLightJsonCursor : FromCursor<FixtureLightJson> {

    override fun fromCursor(cursor: Cursor): FixtureLightJson {
        // Each scalar value is cast to Number before toInt or toLong, so any numeric box is
        // accepted, while a null value throws at the cast.
        var modeIndex =
            (getValueByCheck(cursor, ValueType.TypeInt, "MODE_INDEX") as Number).toInt()
        // A stored mode index of 0 or below becomes mode 1; for example 0 or -2 both give 1 while
        // 3 stays 3, so modeType is never below 1.
        if (modeIndex <= 0) modeIndex = 1
        val project_id =
            (getValueByCheck(cursor, ValueType.TypeLong, "PROJECT_ID") as Number).toLong()
        // The row's own _id is passed on as fixtureNodeId rather than as a separate record id.
        val id =
            (getValueByCheck(cursor, ValueType.TypeLong, "_id") as Number).toLong()
        // NEW_EFFECT_SYMBOL goes into newEffectSymbol with no range check, so whatever number is
        // stored reaches the model unchanged.
        val newEffectSymbol = (getValueByCheck(
            cursor,
            ValueType.TypeInt,
            "NEW_EFFECT_SYMBOL"
        ) as Number).toInt()
        // Only a stored 1 counts as switched; 0, 2 or any other number gives false.
        val isSwitch =
            (getValueByCheck(cursor, ValueType.TypeInt, "IS_SWITCH") as Number).toInt() == 1

        // Each JSON column is parsed with a new Gson instance into its own class; the String cast
        // rejects a null column value, and Gson throws JsonSyntaxException for malformed JSON.
        val rgbFadeInJson = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "RGB_FADE_IN_JSON") as String,
            FXRgbFadeInJson::class.java
        )
        val rgbFlowJson = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "RGB_FLOW_JSON") as String,
            FXRgbFlowJson::class.java
        )
        val lightingJson = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "LIGHTING_JSON") as String,
            FXLightingJson::class.java
        )
        // These effect columns map one-to-one to the constructor parameters of the same stem, for
        // example SOS_JSON to sosJson. The column name strings must match the table's column names
        // exactly.
        val sosJson = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "SOS_JSON") as String,
            FXSosJson::class.java
        )
        val candleJson = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "CANDLE_JSON") as String,
            FXCandleJson::class.java
        )
        val fireJson = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "FIRE_JSON") as String,
            FXFireJson::class.java
        )
        val brokenBulbJson = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "BROKEN_BULB_JSON") as String,
            FXBrokenBulbJson::class.java
        )
        val patrolWagonJson = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "PATROL_WAGON_JSON") as String,
            FXPatrolWagonJson::class.java
        )
        val flashJson = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "FLASH_JSON") as String,
            FXFlashJson::class.java
        )
        val televisionJson = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "TELEVISION_JSON") as String,
            FXTelevisionJson::class.java
        )
        val bombJson = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "BOMB_JSON") as String,
            FXBombJson::class.java
        )

        // RGB_CHASE_JSON through CLOUDY_JSON follow the same column-to-parameter pattern; the
        // blank line only groups the reads and has no effect on behaviour.
        val rgbChaseJson = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "RGB_CHASE_JSON") as String,
            FXRgbChaseJson::class.java
        )
        val partyJson = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "PARTY_JSON") as String,
            FXPartyJson::class.java
        )
        val rgbCycleJson = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "RGB_CYCLE_JSON") as String,
            FXRgbCycleJson::class.java
        )
        val fireworksJson = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "FIREWORKS_JSON") as String,
            FXFireworksJson::class.java
        )
        val cloudyJson = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "CLOUDY_JSON") as String,
            FXCloudyJson::class.java
        )

        // WELD_JSON, PIXEL_CANDLE_JSON and PIXEL_FIRE_JSON continue the pattern, each feeding the
        // parameter spelled from the column name, for example PIXEL_FIRE_JSON to pixelFireJson.
        val weldJson = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "WELD_JSON") as String,
            FXWeldJson::class.java
        )
        val pixelCandleJson = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "PIXEL_CANDLE_JSON") as String,
            FXPixelCandleJson::class.java
        )
        val pixelFireJson = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "PIXEL_FIRE_JSON") as String,
            FXPixelFireJson::class.java
        )
        // AUDIO_EFFECT_JSON and FX_MUSIC_JSON go to separate parameters, audioEffectJson and
        // fxMusicJson, so neither overwrites the other.
        val audioEffectJson = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "AUDIO_EFFECT_JSON") as String,
            AudioEffectJson::class.java
        )
        val fxMusicJson = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "FX_MUSIC_JSON") as String,
            FXMusicJson::class.java
        )

        // In the colour-model columns the locals are named differently from their targets:
        // CCT_JSON reaches cctJson through cctModel, and RGB, HSI, TEMP, XY and OLD_LIGHT work the
        // same way. Only the named arguments decide the mapping, so renaming a local changes
        // nothing.
        val cctModel = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "CCT_JSON") as String,
            CctModel::class.java
        )
        val rgbModel = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "RGB_JSON") as String,
            RgbModel::class.java
        )
        val hsiModel = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "HSI_JSON") as String,
            HSIModel::class.java
        )
        val tempModel = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "TEMP_JSON") as String,
            TempModel::class.java
        )
        val xyModel = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "XY_JSON") as String,
            XyModel::class.java
        )
        val oldLightModel = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "OLD_LIGHT_JSON") as String,
            OldLightModel::class.java
        )
        // COLOR_CHIP_JSON, DIMMING_MODE_JSON and CCT_SLICE_JSON use the same name for the local
        // and for the constructor parameter.
        val colorChipJson = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "COLOR_CHIP_JSON") as String,
            ColorChipJson::class.java
        )
        val dimmingModeJson = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "DIMMING_MODE_JSON") as String,
            DimmingModeJson::class.java
        )
        val cctSliceJson = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "CCT_SLICE_JSON") as String,
            CctSliceJson::class.java
        )

        // CCT_SELFIE_JSON decodes to CctSelfieModel but is passed as cctSelfieJson, the last
        // argument of the constructor call.
        val cctSelfieJson = Gson().fromJson(
            getValueByCheck(
                cursor,
                ValueType.TypeStringObject,
                "CCT_SELFIE_JSON"
            ) as String,
            CctSelfieModel::class.java
        )
        // The BRIGHTNESS column has no _JSON suffix but still holds JSON, and it fills
        // intensityJson rather than a parameter named brightness.
        val brightness = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "BRIGHTNESS") as String,
            Brightness::class.java
        )
        // All arguments are named, so their order here need not match the constructor; modeType
        // receives the adjusted modeIndex and fixtureNodeId the row's _id.
        return FixtureLightJson(
            projectId = project_id,
            fixtureNodeId = id,
            newEffectSymbol = newEffectSymbol,
            modeType = modeIndex,
            isSwitch = isSwitch,
            intensityJson = brightness,
            rgbFadeInJson = rgbFadeInJson,
            rgbFlowJson = rgbFlowJson,
            lightingJson = lightingJson,
            sosJson = sosJson,
            candleJson = candleJson,
            fireJson = fireJson,
            brokenBulbJson = brokenBulbJson,
            patrolWagonJson = patrolWagonJson,
            flashJson = flashJson,
            televisionJson = televisionJson,
            bombJson = bombJson,
            rgbChaseJson = rgbChaseJson,
            partyJson = partyJson,
            rgbCycleJson = rgbCycleJson,
            fireworksJson = fireworksJson,
            cloudyJson = cloudyJson,
            weldJson = weldJson,
            pixelCandleJson = pixelCandleJson,
            pixelFireJson = pixelFireJson,
            audioEffectJson = audioEffectJson,
            fxMusicJson = fxMusicJson,
            colorChipJson = colorChipJson,
            dimmingModeJson = dimmingModeJson,
            cctSliceJson = cctSliceJson,
            cctJson = cctModel,
            rgbJson = rgbModel,
            hsiJson = hsiModel,
            tempJson = tempModel,
            xyJson = xyModel,
            oldLightJson = oldLightModel,
            cctSelfieJson = cctSelfieJson,
        )
    }
}
