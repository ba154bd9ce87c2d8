package com.lorreto.ble.database.table

/**
 * 色卡版本
 */
enum class ColorChipVersionEnum(val number: Int) {
    /**
     * v1版本
     */
    V1(0),

    /**
     * v2版本
     */
    V2(1),

    /**
     * v3版本
     */
    V3(2),

    /**
     * v4版本
     */
    V4(3),
}
