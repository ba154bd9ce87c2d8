/*
 * Enumerates five value kinds, each a plain constant with no data.
 */
package com.lorreto.ble.database

enum class ValueType {
    TypeLong,
    TypeInt,
    TypeString,
    TypeStringObject,
    TypeStringList,
}
