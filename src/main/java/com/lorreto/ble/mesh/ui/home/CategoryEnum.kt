/*
 * Gives each category an integer code; ALL takes -1, others 0 through 4.
 */
package com.lorreto.ble.mesh.ui.home

enum class CategoryEnum(val category: Int){
    ALL(-1),
    LIGHT(0),//普通灯具
    PITCHAXIS(1),//平移
    SOFTLIGHT(2),//柔光板
    LIGHTSTAND(3),
    FRESNEL(4),
}
