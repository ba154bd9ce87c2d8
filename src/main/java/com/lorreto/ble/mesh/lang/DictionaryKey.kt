/*
 * Groups string constants used as lookup keys; because each is a const val, its value is copied
 * into every place that uses it when compiled.
 */
package com.lorreto.ble.mesh.lang

object DictionaryKey {
    /**
     * 设备
     */
    const val DEVICE = "device"

    /**
     * 设备 title
     */
    const val DEVICE_ALL = "devices"

    /**
     * 灯光减少
     */
    const val LIGHT_REDUCTION = "lightReductionEv"

    /**
     * 预设场景
     */
    const val SCENE_PRESET = "preset"

    /**
     * 雾化级别
     */
    const val HAZE_LEVEL = "level"

    /**
     * 动作
     */
    const val MOTION = "motion"

    const val MAIN_NFC_CONFIG="mainNfcConfig"
}
