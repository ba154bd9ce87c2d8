package com.lorreto.ble.mesh.ktx

import com.alibaba.fastjson2.JSONObject
import com.lorreto.ble.mesh.ui.diagrams.data.JsonKey

/**
 * The scene's canvas setting (scale and offsets); a scene without one gets scale 1 and the given
 * offsets.
 */
fun JSONObject.getCanvasSetting(defaultTranX: Float, defaultTranY: Float): JSONObject =
    getJSONObject(JsonKey.SCENE_CANVAS_SETTING) ?: JSONObject().apply {
        put(JsonKey.CANVAS_SETTING_SCALE, 1f)
        put(JsonKey.CANVAS_SETTING_OFFSET_X, defaultTranX)
        put(JsonKey.CANVAS_SETTING_OFFSET_Y, defaultTranY)
    }

@JvmName("getCanvasSettingOf")
fun getCanvasSetting(sceneJsonObject: JSONObject, defaultTranX: Float, defaultTranY: Float): JSONObject =
    sceneJsonObject.getCanvasSetting(defaultTranX, defaultTranY)

fun JSONObject.getFloatValue(key: String, defaultValue: Float = 0f): Float =
    getFloat(key) ?: defaultValue
