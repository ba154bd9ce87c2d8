/*
 * Joins the returned names with "、" and shows them, followed by a fixed message, as a long notice.
 */
package com.lorreto.ble.mesh.ui.project

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.util.ToolUtil

/**
 *  创建预设
 *
 *  将返回的名称列表拼接后提示
 */
class ScenePresetDynamicModelCallback(private val activity: ProjectActivity) : (List<String>) -> Unit {
    override fun invoke(it: List<String>) {
        logD("tagScene", "数据的长度是：${it.size}")
        val buffer = StringBuffer("")
        for ((index, value) in it.withIndex()) {
            // Only the last name gets no separator, so ["A","B","C"] gives "A、B、C". An empty list
            // leaves just a space before the message.
            if (index == it.size - 1) {
                buffer.append(value)
            } else {
                buffer.append("$value、")
            }
        }
        val s = "$buffer ${activity.getString(R.string.scene_preset_word21)}"
        ToolUtil.getInstance().showLong(activity, s)
    }
}
