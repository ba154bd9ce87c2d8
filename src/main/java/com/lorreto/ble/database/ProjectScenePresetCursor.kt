/*
 * Maps a cursor row to a ProjectScenePreset, turning the stored SCENE_COLOR int into a hex color
 * string.
 */
package com.lorreto.ble.database

import android.database.Cursor
import com.lorreto.ble.database.table.ProjectScenePreset
import com.lorreto.ble.mesh.ktx.toRgbHexColorString
import com.lorreto.ble.mesh.ui.fixture_preset.util.createPresetUuid

class ProjectScenePresetCursor : FromCursor<ProjectScenePreset> {
    override fun fromCursor(cursor: Cursor): ProjectScenePreset {
        // _id, PROJECT_ID and SCENE_COLOR are required, and SCENE_NAME may be null. The uuid comes
        // from createPresetUuid rather than from any column.
        return ProjectScenePreset(
            id = getValueByCheck<Long>(cursor, ValueType.TypeLong, "_id")!!,
            projectId = getValueByCheck<Long>(cursor, ValueType.TypeLong, "PROJECT_ID")!!,
            sceneName = getValueByCheck<String>(cursor, ValueType.TypeString, "SCENE_NAME"),
            hexString = getValueByCheck<Int>(cursor, ValueType.TypeInt, "SCENE_COLOR")!!.toRgbHexColorString(),
            uuid = createPresetUuid()
        )
    }
}
