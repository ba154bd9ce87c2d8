/*
 * Wraps an optional ProjectScenePreset with two independent UI selection flags, and sends deletion
 * and syncing to the database layer, treating a null preset as an empty item.
 */
package com.lorreto.ble.mesh.ui.home.bean

import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.ProjectScenePreset

data class ScenePresetBean(
    var projectScenePreset: ProjectScenePreset? = null, // 预设数据信息
    var isUseSelect: Boolean = false, // 记录选中使用的场景
    var isEditSelect: Boolean = false // 记录是否选中做修改或者删除操作
) {

    /**
     * 从数据库删除场景
     */
    fun deleteCurrentScenePreset(): Boolean {
        // Without a preset nothing is deleted, and false is returned.
        if (projectScenePreset == null) {
            return false
        }
        return BoxMultiHelper.deleteScenePreset(projectScenePreset!!)
    }

    /**
     * 同步场景预设数据
     */
    fun syncCurrentScenePreset2Db() {
        projectScenePreset?.syncProjectScenePreset2Db()
    }

    /**
     * 是否是空对象
     */
    fun isEmptyItem(): Boolean {
        return projectScenePreset == null
    }
}
