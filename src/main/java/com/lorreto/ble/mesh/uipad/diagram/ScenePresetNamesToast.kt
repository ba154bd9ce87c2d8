/*
 * Shows a long toast that lists the given preset names, followed by a fixed string resource.
 */
package com.lorreto.ble.mesh.uipad.diagram

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.util.ToolUtil

/**
 * 启动：Scene presets names toast
 * @see ScenePresetCreateAction
 */
class ScenePresetNamesToast(
    private val activity: PadDiagramActivity
) : (List<String>) -> Unit {

    override fun invoke(it: List<String>) {
        logD("tagScene", "数据的长度是：" + it.size)
        val strBuffer = StringBuffer("")
        // Only the last name has no separator after it, so [a, b, c] gives a、b、c; an empty list
        // leaves the buffer empty and the toast shows only the suffix.
        it.forEachIndexed { index, name ->
            if (index == it.size - 1)
                strBuffer.append(name)
            else
                strBuffer.append("$name、")
        }
        val strMessage = "${strBuffer} ${activity.getString(R.string.scene_preset_word21)}"
        ToolUtil.getInstance().showLong(activity, strMessage)
    }
}
