package com.lorreto.ble.database.table

/**
 * 4.0迁移回[ProjectScenePreset]表只保留canvasJson处理了，旧版的画布是不用保留的，这个表可以删除
 */
@Deprecated("4.0迁移回[ProjectScenePreset]表只保留canvasJson处理了，旧版的画布是不用保留的，这个表可以删除")
data class NodeScenePresetCanvas(
        var id: Long = 0L,
        var projectSceneId: Long = 0L,
        var projectSceneUuid: String? = "",
        var canvasJsonUuid: String = "",
        var canvasJson: String = "",
        var timeStamp: Long = 0L,
)
