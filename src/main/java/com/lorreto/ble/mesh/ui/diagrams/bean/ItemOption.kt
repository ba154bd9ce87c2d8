package com.lorreto.ble.mesh.ui.diagrams.bean

import com.lorreto.ble.mesh.ui.diagrams.data.OptionCode

/**
 * 项目选项
 */
class ItemOption(
    val optionCode: OptionCode = OptionCode.View,
    val imgRes: Int = 0,
    val disabledImgRes: Int = 0
)
