/*
 * Lists the light operation modes and effect names used in event tracking; the companion turns
 * numbered effects of the older scheme into the names of the constants below.
 */
package com.lorreto.ble.mesh.recordlog.bean

/**
 * Description:操作模式
 */
enum class EventTrackingMode {
    /**
     * CCT模式
     */
    Cct,

    /**
     * Hsi模式
     */
    Hsi,

    /**
     * Rgb模式
     */
    Rgb,

    /**
     * Xy模式
     */
    Xy,

    /**
     * ColorChip模式
     */
    ColorChip,

    /**
     * 旧版动画模式
     */
    OldFx,

    /**
     * 新版动画模式
     */
    Fx,

    /**
     * Selfie模式
     */
    Selfie,

    /**
     * Electronic模式
     */
    Electronic,

    /**
     * The declaration order here differs from the numbering in onOldFxSymbol2Name, so an ordinal
     * cannot stand in for a symbol.
     */
    ColorCycle,
    FlashLights, LaserLights, Lightning, BrokenBulb, TV, Candle, Fire,
    Firework, StormLight, PoliceCar,
    SOS, Music, Firetruck, Ambulance;

    companion object {
        // 旧版fx序号转名称
        fun onOldFxSymbol2Name(symbol: Int): String {
            // Symbols 1 to 15 each map to one effect name, e.g. 10 gives "PoliceCar"; any other
            // value falls to the else branch.
            return when (symbol) {
                1 -> ColorCycle.name
                2 -> FlashLights.name
                3 -> LaserLights.name
                4 -> Lightning.name
                5 -> BrokenBulb.name
                6 -> TV.name
                7 -> Candle.name
                8 -> Fire.name
                9 -> Firework.name
                10 -> PoliceCar.name
                11 -> Firetruck.name
                12 -> Ambulance.name
                13 -> Music.name
                14 -> SOS.name
                15 -> StormLight.name

                else -> ""
            }
        }
    }

}
