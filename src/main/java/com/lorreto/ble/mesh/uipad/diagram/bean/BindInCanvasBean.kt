package com.lorreto.ble.mesh.uipad.diagram.bean

/**
 * 灯被添加到画布的数据
 */
data class BindInCanvasBean(var bindInCanvasNumber: Int = 0,//绑定进画布的次数
                            var color:Int=0   // 在列表中的分组颜色
) {
}
