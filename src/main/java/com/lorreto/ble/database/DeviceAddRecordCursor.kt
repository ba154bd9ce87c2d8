/*
 * Maps one database row into a DeviceAddRecord: the id and counts are read as numbers, DATE as a
 * string, and DEVICE_NAME_LIST as a JSON array that Gson decodes into a list of strings.
 */
package com.lorreto.ble.database

import android.database.Cursor
import com.lorreto.ble.database.table.DeviceAddRecord
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DeviceAddRecordCursor : FromCursor<DeviceAddRecord> {

    override fun fromCursor(cursor: Cursor): DeviceAddRecord {

        // The anonymous TypeToken subclass keeps the List<String> element type, which a plain
        // class literal would lose to erasure; malformed JSON in DEVICE_NAME_LIST makes Gson
        // throw, so the whole row fails.
        return DeviceAddRecord(
            id = (getValueByCheck(cursor, ValueType.TypeLong, "_id") as Number).toLong(),
            date = getValueByCheck(cursor, ValueType.TypeString, "DATE") as String,
            deviceCount = (getValueByCheck(
                cursor,
                ValueType.TypeInt,
                "DEVICE_COUNT"
            ) as Number).toInt(),
            groupCount = (getValueByCheck(
                cursor,
                ValueType.TypeInt,
                "GROUP_COUNT"
            ) as Number).toInt(),
            deviceNameList = Gson().fromJson(
                getValueByCheck(
                    cursor,
                    ValueType.TypeStringList,
                    "DEVICE_NAME_LIST"
                ) as String,
                object : TypeToken<List<String>>() {
                }.type
            ),
        )
    }
}
