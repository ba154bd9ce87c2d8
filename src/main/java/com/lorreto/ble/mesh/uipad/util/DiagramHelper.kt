/*
 * Builds a new user scene as a fastjson2 JSONObject and tells whether a configuration is in
 * landscape; the two functions share no state.
 */
package com.lorreto.ble.mesh.uipad.util

import android.content.res.Configuration

import com.alibaba.fastjson2.JSONArray
import com.alibaba.fastjson2.JSONObject
import com.lorreto.ble.mesh.ui.diagrams.data.JsonKey
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils

object DiagramHelper {

    /**
     * Each scene gets a fresh id from DiagramUtils and one timestamp for both creation and update.
     * Enum fields are stored by ordinal, so reordering those enum constants changes what stored
     * numbers mean. The element list starts empty.
     */
    fun createDiagram(sceneName: String): JSONObject {
        val jsonObject = JSONObject()
        val uuid = DiagramUtils.getUUId()
        val currentTime = System.currentTimeMillis()
        jsonObject[JsonKey.scene_uuid] = uuid
        jsonObject[JsonKey.scene_type] = JsonKey.SceneType.USER.ordinal
        jsonObject[JsonKey.scene_name] = sceneName
        jsonObject[JsonKey.scene_location] = "无"
        jsonObject[JsonKey.scene_time] = JsonKey.SceneTime.DAY.ordinal
        jsonObject[JsonKey.scene_set] = JsonKey.SceneSet.INT.ordinal
        jsonObject[JsonKey.scene_cover_color] = 0
        jsonObject[JsonKey.scene_remark] = "无"
        jsonObject[JsonKey.scene_create_time] = currentTime
        jsonObject[JsonKey.scene_update_time] = currentTime
        jsonObject[JsonKey.scene_elements] = JSONArray()
        return jsonObject
    }

    /**
     * 检测当前 Pad 设备方向是横向
     */
    fun checkPadOrientationLand(configuration : Configuration): Boolean {
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }
}
