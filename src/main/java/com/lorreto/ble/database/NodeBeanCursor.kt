/*
 * Turns the row a Cursor currently points at into one NodeBean, for use wherever a
 * FromCursor<NodeBean> is expected. Plain columns are fetched through getValueByCheck with a
 * ValueType and then cast to Long, Int or String. Integer flag columns become Booleans by
 * comparing them with 1. Text columns holding JSON are decoded with Gson into the modelfixture
 * classes. Every value is first held in a local and then passed by name to the NodeBean
 * constructor, and the class keeps no fields, so one instance can read any number of rows.
 */
package com.lorreto.ble.database

import android.database.Cursor

import com.lorreto.ble.database.table.NodeBean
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
 * Kotlin's Deprecated defaults to the WARNING level, so existing callers still compile and only
 * get a warning; the class keeps working as written until its usages are moved to the cursors
 * named in the message.
 */
@Deprecated("迁移掉了,结合在[FixtureNodeCursor]和[FixtureLightJsonCursor]")
class NodeBeanCursor : FromCursor<NodeBean> {

    /**
     * Reads only the row the cursor is already on and never moves it, so the caller must position
     * the cursor (for example with moveToFirst or moveToNext) before each call. If any single
     * read, cast or JSON decode throws, no NodeBean is returned for that row.
     */
    override fun fromCursor(cursor: Cursor): NodeBean {
        // Each cast here is a non-null Kotlin cast, so the value returned for the column must be a
        // non-null value of exactly that type; a mismatch throws ClassCastException and aborts the
        // whole row.
        val id = getValueByCheck(cursor, ValueType.TypeLong, "_id") as Long
        // Declared var only because the blank check below may replace it; isBlank also treats
        // whitespace-only names such as "  " as missing.
        var name = getValueByCheck(cursor, ValueType.TypeString, "PRODUCT_NAME") as String
        // Fall back to the group name when no product name is stored
        if (name.isBlank()) {
            name =
                getValueByCheck(cursor, ValueType.TypeString, "GROUP_NAME") as String
        }
        val symbol = getValueByCheck(cursor, ValueType.TypeString, "SYMBOL") as String
        val macAddress =
            getValueByCheck(cursor, ValueType.TypeString, "MAC_ADDRESS") as String
        val groupId = getValueByCheck(cursor, ValueType.TypeLong, "GROUP_ID") as Long
        // GROUP_NAME is read a second time here for the groupName field, whatever happened above.
        // With PRODUCT_NAME "" and GROUP_NAME "Stage", both productName and groupName end up as
        // "Stage".
        val groupName =
            getValueByCheck(cursor, ValueType.TypeString, "GROUP_NAME") as String
        // Only the exact value 1 counts as true; 0, 2 or -1 all give false. This local is passed
        // to the constructor as isInGroup.
        val isGroup =
            getValueByCheck(cursor, ValueType.TypeInt, "IS_IN_GROUP") as Int == 1
        // Same rule as the line above: IS_TOP becomes true only when the stored Int equals 1.
        val isTop = getValueByCheck(cursor, ValueType.TypeInt, "IS_TOP") as Int == 1
        val timeStamp =
            getValueByCheck(cursor, ValueType.TypeLong, "TIME_STAMP") as Long
        // PRIORITY, SOURCE_TYPE and ADDRESS are copied into NodeBean unchanged, with no range
        // checks in this method.
        val priority = getValueByCheck(cursor, ValueType.TypeInt, "PRIORITY") as Int
        val sourceType =
            getValueByCheck(cursor, ValueType.TypeInt, "SOURCE_TYPE") as Int
        val address = getValueByCheck(cursor, ValueType.TypeInt, "ADDRESS") as Int
        val projectId =
            getValueByCheck(cursor, ValueType.TypeLong, "PROJECT_ID") as Long
        // MODE_INDEX and NEW_EFFECT_SYMBOL also pass through as raw Ints; nothing here checks them
        // against the decoded effect objects.
        val modeIndex = getValueByCheck(cursor, ValueType.TypeInt, "MODE_INDEX") as Int
        val newEffectSymbol =
            getValueByCheck(cursor, ValueType.TypeInt, "NEW_EFFECT_SYMBOL") as Int
        // IS_SWITCH and IS_SHOW stay Int here and only become Booleans inside the constructor
        // call, where the same "== 1" rule applies.
        val isSwitch = getValueByCheck(cursor, ValueType.TypeInt, "IS_SWITCH") as Int
        val isShow = getValueByCheck(cursor, ValueType.TypeInt, "IS_SHOW") as Int
        // Every JSON column is requested with ValueType.TypeStringObject, unlike the plain text
        // columns above, which use TypeString. The result is still cast to String before Gson
        // decodes it into the given class. A new Gson instance is built for every column. Text
        // that is not valid JSON for the target class makes Gson throw JsonSyntaxException, which
        // ends the whole read.
        val rgbFadeIn = Gson().fromJson(
            getValueByCheck(
                cursor,
                ValueType.TypeStringObject,
                "RGB_FADE_IN_JSON"
            ) as String, FXRgbFadeInJson::class.java
        )
        val rgbFlow = Gson().fromJson(
            getValueByCheck(
                cursor,
                ValueType.TypeStringObject,
                "RGB_FLOW_JSON"
            ) as String, FXRgbFlowJson::class.java
        )
        val lighting = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "LIGHTING_JSON") as String,
            FXLightingJson::class.java
        )
        val sos = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "SOS_JSON") as String,
            FXSosJson::class.java
        )
        val candle = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "CANDLE_JSON") as String,
            FXCandleJson::class.java
        )
        val fire = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "FIRE_JSON") as String,
            FXFireJson::class.java
        )
        val brokenBulb = Gson().fromJson(
            getValueByCheck(
                cursor,
                ValueType.TypeStringObject,
                "BROKEN_BULB_JSON"
            ) as String, FXBrokenBulbJson::class.java
        )
        val patrolWagon = Gson().fromJson(
            getValueByCheck(
                cursor,
                ValueType.TypeStringObject,
                "PATROL_WAGON_JSON"
            ) as String, FXPatrolWagonJson::class.java
        )
        val flash = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "FLASH_JSON") as String,
            FXFlashJson::class.java
        )
        val television = Gson().fromJson(
            getValueByCheck(
                cursor,
                ValueType.TypeStringObject,
                "TELEVISION_JSON"
            ) as String, FXTelevisionJson::class.java
        )
        // Effect decoding follows one pattern: each column maps to its own FX class. Adding an
        // effect means a new read here plus a matching named argument in the NodeBean constructor
        // below.
        val bomb = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "BOMB_JSON") as String,
            FXBombJson::class.java
        )
        val rgbChase = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "RGB_CHASE_JSON") as String,
            FXRgbChaseJson::class.java
        )
        val party = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "PARTY_JSON") as String,
            FXPartyJson::class.java
        )
        val rgbCycle = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "RGB_CYCLE_JSON") as String,
            FXRgbCycleJson::class.java
        )
        val fireworks = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "FIREWORKS_JSON") as String,
            FXFireworksJson::class.java
        )
        val cloudy = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "CLOUDY_JSON") as String,
            FXCloudyJson::class.java
        )
        val weld = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "WELD_JSON") as String,
            FXWeldJson::class.java
        )
        val pixelCandle = Gson().fromJson(
            getValueByCheck(
                cursor,
                ValueType.TypeStringObject,
                "PIXEL_CANDLE_JSON"
            ) as String, FXPixelCandleJson::class.java
        )
        val pixelFire = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "PIXEL_FIRE_JSON") as String,
            FXPixelFireJson::class.java
        )
        val audioEffect = Gson().fromJson(
            getValueByCheck(
                cursor,
                ValueType.TypeStringObject,
                "AUDIO_EFFECT_JSON"
            ) as String, AudioEffectJson::class.java
        )
        val fxMusicJson = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "FX_MUSIC_JSON") as String,
            FXMusicJson::class.java
        )
        // From here on the columns are color and light models rather than FX effects, but they are
        // decoded the same way, one Gson call per column.
        val cct = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "CCT_JSON") as String,
            CctModel::class.java
        )
        val rgb = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "RGB_JSON") as String,
            RgbModel::class.java
        )
        val hsi = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "HSI_JSON") as String,
            HSIModel::class.java
        )
        val temp = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "TEMP_JSON") as String,
            TempModel::class.java
        )
        val xy = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "XY_JSON") as String,
            XyModel::class.java
        )
        val oldLight = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "OLD_LIGHT_JSON") as String,
            OldLightModel::class.java
        )
        // COLOR_CHIP_JSON, DIMMING_MODE_JSON and CCT_SLICE_JSON use Json-suffixed classes, while
        // CCT_SELFIE_JSON decodes into a Model class; the method treats both kinds the same way.
        val colorChip = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "COLOR_CHIP_JSON") as String,
            ColorChipJson::class.java
        )

        val dimmingMode = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "DIMMING_MODE_JSON") as String,
            DimmingModeJson::class.java
        )

        val cctSlice = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "CCT_SLICE_JSON") as String,
            CctSliceJson::class.java
        )
        val cctSelfie = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "CCT_SELFIE_JSON") as String,
            CctSelfieModel::class.java
        )
        // The BRIGHTNESS column has no _JSON suffix but is still read as a JSON object into
        // Brightness, and below it is stored as intensityJson.
        val brightness = Gson().fromJson(
            getValueByCheck(cursor, ValueType.TypeStringObject, "BRIGHTNESS") as String,
            Brightness::class.java
        )

        // Named arguments are used, so the order here does not need to match the order of the
        // reads above. Some locals are renamed on the way in: name becomes productName, isGroup
        // becomes isInGroup, and brightness becomes intensityJson. A new column needs both a read
        // above and an argument here, or its value is lost.
        return NodeBean(
            id = id,
            projectId = projectId,
            productName = name,
            symbol = symbol,
            macAddress = macAddress,
            groupId = groupId,
            isInGroup = isGroup,
            isTop = isTop,
            timeStamp = timeStamp,
            priority = priority,
            sourceType = sourceType,
            isSwitch = isSwitch == 1,
            modeIndex = modeIndex,
            isShow = isShow == 1,
            groupName = groupName,
            newEffectSymbol = newEffectSymbol,
            address = address,
            rgbFadeInJson = rgbFadeIn,
            rgbFlowJson = rgbFlow,
            lightingJson = lighting,
            sosJson = sos,
            candleJson = candle,
            fireJson = fire,
            brokenBulbJson = brokenBulb,
            patrolWagonJson = patrolWagon,
            flashJson = flash,
            televisionJson = television,
            bombJson = bomb,
            rgbChaseJson = rgbChase,
            partyJson = party,
            rgbCycleJson = rgbCycle,
            fireworksJson = fireworks,
            cloudyJson = cloudy,
            weldJson = weld,
            colorChipJson = colorChip,
            dimmingModeJson = dimmingMode,
            cctSliceJson = cctSlice,
            pixelCandleJson = pixelCandle,
            pixelFireJson = pixelFire,
            audioEffectJson = audioEffect,
            fxMusicJson = fxMusicJson,
            cctJson = cct,
            rgbJson = rgb,
            hsiJson = hsi,
            tempJson = temp,
            xyJson = xy,
            oldLightJson = oldLight,
            cctSelfieJson = cctSelfie,
            intensityJson = brightness,
        )
    }

}
