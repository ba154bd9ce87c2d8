/*
 * Describes one option-list row for a multi-item adapter, which picks the row's view type from its
 * text fields.
 */
package com.lorreto.ble.mesh.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CommonOptionBean(
    var titleTypeName: String = "",         //标题类型-如灯光和传感器
    var optionIconRes: Int = 0,             //选项图标
    var optionName: String = "",            //选项名称
    var optionDescribe: String = ""         //选项说明
) : MultiItemEntity {

    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_CONTENT = 1
    }

    /**
     * A row whose name and description are both blank, such as one with only titleTypeName set, is
     * TYPE_TITLE; a nonblank name or description makes it TYPE_CONTENT.
     */
    override val itemType: Int
        get() = if (optionName.isBlank() && optionDescribe.isBlank()) {
            TYPE_TITLE
        } else {
            TYPE_CONTENT
        }
}
