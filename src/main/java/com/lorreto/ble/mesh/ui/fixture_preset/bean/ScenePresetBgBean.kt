/*
 * Holds a scene preset background, either a color hex string or an image URL, plus a selection
 * flag; blank or whitespace-only strings count as absent.
 */
package com.lorreto.ble.mesh.ui.fixture_preset.bean

import java.util.Objects

data class ScenePresetBgBean(
    var colorHexString: String = "",
    var imageUrl: String = "",
    var isSelected: Boolean = false
) {
    /**
     * 是否没有颜色和图片背景
     */
    fun isNoneColorOrImage(): Boolean {
        // Both blank gives true, e.g. colorHexString " " and imageUrl "".
        return isNoneColor() && isNoneImage()
    }

    /**
     * 是否没有颜色背景
     */
    fun isNoneColor(): Boolean {
        return colorHexString.isBlank()
    }

    /**
     * 是否没有图片背景
     */
    fun isNoneImage(): Boolean {
        if (imageUrl.isBlank() || Objects.isNull(imageUrl)) {
            return true
        }
        return false
    }

}
