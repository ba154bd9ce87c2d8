package com.lorreto.ble.mesh.ui.motion.soft

/**
 * value holds the numeric mode code, from 0x00 to 0x03.
 */
enum class SoftLightType(val value: Int) {
                   // 雾化模式
  Haze(0x00),
  Freq(0x01),     // 频闪模式
  Model(0x02),    //条纹模式
  LightReduction(0x03)  //光量补偿
}
