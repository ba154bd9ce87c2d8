package com.lorreto.agm.bean

/**
 * 普通模式灯光模式的色块默认颜色色相亮度信息
 */
class ColorBlockBean(
    var option: Int = 0,      //操作
    var optionValue: Int = 0, // 选项值,色相/色温
    var sat: Int = 0          //饱和度
)
