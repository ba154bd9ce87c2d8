/*
 * Turns a Cursor's row into a T, and can be written as a lambda.
 */
package com.lorreto.ble.database

import android.database.Cursor

fun interface FromCursor<T> {
    fun fromCursor(cursor: Cursor): T
}
