/*
 * Helpers for scene presets: an id built from a random UUID with the current millisecond time
 * appended, and a toast listing dynamic mode names.
 */
package com.lorreto.ble.mesh.ui.fixture_preset.util

import android.content.Context
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.home.helper.ContentCoverUtil
import com.lorreto.ble.mesh.util.OnlyToast
import java.util.UUID

/**
 * 创建场景预设uuid
 */
fun createPresetUuid() = UUID.randomUUID().toString() + System.currentTimeMillis()


/**
 * Empty input shows nothing. Otherwise the display names are joined with "、", no separator follows
 * the last, and a space plus scene_preset_word21 is appended.
 */
fun Context.onDynamicModeToast(dynamicModelList: List<Int>) {
    if (dynamicModelList.isEmpty()) return
    val sb = StringBuffer("")
    dynamicModelList.forEachIndexed { index, modeType ->
        val modeShowName = ContentCoverUtil.getModeTypeShowName(this@onDynamicModeToast, modeType)
        if (index == dynamicModelList.size - 1){
            sb.append(modeShowName.toString())
        }else{
            sb.append("${modeShowName}、")
        }
    }
    val toastStr = sb.toString() + " ${this@onDynamicModeToast.getString(R.string.scene_preset_word21)}"
    OnlyToast.showToast(toastStr)
}
