package com.lorreto.agm.bean

/**
 * 彩虹模式的色块默认颜色亮度信息
 */
class RainbowColorBlockBean(
    var temperature: Int = 0, //色温
    var pile: Int = 0,  //桩
    var hue: Int = 0,  //色相
    var sat: Int = 0,  //饱和度
    var brightness: Int = 0 //亮度
)
