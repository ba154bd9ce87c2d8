/*
 * Lists the effect types of the FX parameter pages, each paired with an integer symbol from 0 to
 * 19 in declaration order.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.fx

enum class PadFxParamType(val symbol: Int) {
    FadeIn(0),
    ColorFlow(1),
    ColorChase(2),
    ColorCycle(3),
    LaserLights(4),
    FlashLights(5),
    Lightning(6),
    Cloudy(7),
    BrokenBulb(8),
    TV(9),
    Candle(10),
    Fire(11),
    Firework(12),
    StormLight(13),
    Welding(14),
    PoliceCar(15),
    SOS(16),
    Music(17),
    PixelCandle(18),
    PixelFire(19),
}
