/*
 * Maps one cursor row to a ProjectBean, forcing most columns non-null and normalizing the title.
 * IS_SWITCH and HAS_USE_MULTI_SELECT become booleans that are true only when the stored value is
 * 1.
 */
package com.lorreto.ble.database

import android.database.Cursor
import com.lorreto.ble.database.table.ProjectBean

class ProjectCursor : FromCursor<ProjectBean> {
    override fun fromCursor(cursor: Cursor): ProjectBean {
        // TITLE is read first and is required. Any title containing "Demo" (case-sensitive,
        // anywhere in the text) is replaced by exactly "Demo", so "Lobby Demo 2" becomes "Demo"
        // while "demo room" is kept as is.
        val name = getValueByCheck<String>(cursor, ValueType.TypeString, "TITLE")!!
        // MESH_JSON and DIAGRAM_PROJECT_UUID have no !!, so a null passes straight into the bean.
        // Every other column throws NullPointerException if getValueByCheck returns null.
        return ProjectBean(
            id = getValueByCheck<Long>(cursor, ValueType.TypeLong, "_id")!!,
            deviceNum = getValueByCheck<Int>(cursor, ValueType.TypeInt, "DEVICE_NUM")!!,
            subTitle = getValueByCheck<String>(cursor, ValueType.TypeString, "SUB_TITLE")!!,
            creatTime = getValueByCheck<String>(cursor, ValueType.TypeString, "CREAT_TIME")!!,
            isSwitch = getValueByCheck<Int>(cursor, ValueType.TypeInt, "IS_SWITCH")!! == 1,
            groupNum = getValueByCheck<Int>(cursor, ValueType.TypeInt, "GROUP_NUM")!!,
            diagramNum = getValueByCheck<Int>(cursor, ValueType.TypeInt, "DIAGRAM_NUM")!!,
            scenePresetNum = getValueByCheck<Int>(cursor, ValueType.TypeInt, "SCENE_PRESET_NUM")!!,
            title = if (name.contains("Demo")) "Demo" else name,
            meshJson = getValueByCheck(cursor, ValueType.TypeString, "MESH_JSON"),
            dataSource = getValueByCheck<Int>(cursor, ValueType.TypeInt, "DATA_SOURCE")!!,
            selectedSceneIndex = getValueByCheck<Int>(cursor, ValueType.TypeInt, "SELECTED_SCENE_INDEX")!!,
            diagramProjectUUID = getValueByCheck(cursor, ValueType.TypeString, "DIAGRAM_PROJECT_UUID"),
            hasUseMultiSelect = getValueByCheck<Int>(cursor, ValueType.TypeInt, "HAS_USE_MULTI_SELECT")!! == 1,
        )
    }
}
