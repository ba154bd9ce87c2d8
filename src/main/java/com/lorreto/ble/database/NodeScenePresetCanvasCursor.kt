/*
 * Turns the cursor's current row into a NodeScenePresetCanvas by column name: the id and project
 * scene id are read as longs, and the canvas UUID and JSON as strings.
 */
package com.lorreto.ble.database

import android.database.Cursor
import com.lorreto.ble.database.table.NodeScenePresetCanvas

class NodeScenePresetCanvasCursor : FromCursor<NodeScenePresetCanvas> {
    override fun fromCursor(cursor: Cursor): NodeScenePresetCanvas {
        // The values go to the constructor by position, so their order must match its parameters.
        return NodeScenePresetCanvas(
            (getValueByCheck(cursor, ValueType.TypeLong, "_id") as Number).toLong(),
            (getValueByCheck(cursor, ValueType.TypeLong, "PROJECT_SCENE_ID") as Number).toLong(),
            getValueByCheck(cursor, ValueType.TypeString, "CANVAS_JSON_UUID") as String,
            getValueByCheck(cursor, ValueType.TypeString, "CANVAS_JSON") as String
        )
    }

}
