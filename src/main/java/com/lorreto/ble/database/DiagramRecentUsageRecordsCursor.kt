/*
 * Maps one database row into a DiagramRecentUsageRecords, reading the id, scene UUID, element code
 * and element type columns.
 */
package com.lorreto.ble.database

import android.database.Cursor
import com.lorreto.ble.database.table.DiagramRecentUsageRecords

class DiagramRecentUsageRecordsCursor : FromCursor<DiagramRecentUsageRecords> {

    override fun fromCursor(cursor: Cursor): DiagramRecentUsageRecords {
        // ELEMENT_TYPE is cast to Int? rather than through Number, so a null value is kept as
        // null, but a boxed Long would make the cast throw.
        return DiagramRecentUsageRecords(
            id = (getValueByCheck(cursor, ValueType.TypeLong, "_id") as Number).toLong(),
            sceneUUID = getValueByCheck(
                cursor,
                ValueType.TypeString,
                "SCENE_UUID"
            ) as String,
            elementCode = getValueByCheck(
                cursor,
                ValueType.TypeString,
                "ELEMENT_CODE"
            ) as String,
            elementType = getValueByCheck(
                cursor,
                ValueType.TypeInt,
                "ELEMENT_TYPE"
            ) as Int?,
        )
    }
}
