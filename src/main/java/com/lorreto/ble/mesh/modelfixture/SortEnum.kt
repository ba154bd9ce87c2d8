/*
 * Two sort orders, each carrying an integer: SERIAL is 0, COLOR is 1.
 */
package com.lorreto.ble.mesh.modelfixture

enum class SortEnum(val number: Int) {
    SERIAL(0),
    COLOR(1)
}
