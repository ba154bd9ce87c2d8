/*
 * Pairs an optional scene preset record with two mutable selection flags, both false by default.
 */
package com.lorreto.ble.mesh.ui.scene_preset.model

import com.lorreto.ble.database.table.ProjectScenePreset

data class ScenePresetModel(
    var projectScenePreset: ProjectScenePreset? = null,
    var isUseSelect: Boolean = false,
    var isEditSelect: Boolean = false
)
