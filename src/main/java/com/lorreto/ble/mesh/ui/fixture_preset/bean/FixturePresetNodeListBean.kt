/*
 * Holds one fixture row's display data for the preset list, including the node, light JSON, image,
 * mode colour and selection flag. It builds the row's display name and tells whether both the node
 * and the light data are present.
 */
package com.lorreto.ble.mesh.ui.fixture_preset.bean

import android.graphics.Color

import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.ktx.last4StringNoneColon
import com.lorreto.ble.mesh.ui.home.EffectVersion

/**
 * desc   : Scene的灯具列表
 */

data class FixturePresetNodeListBean(
    var productName: String = "",
    var macAddress: String = "",
    var fixtureNode: FixtureNode? = null,
    var fixtureLightJson: FixtureLightJson? = null,
    var isCentile: Boolean = true,
    var effectVersion: EffectVersion = EffectVersion.OldVersion,
    var fixtureImageUrl: String = "",
    var fixtureModeColor: Int = fixtureLightJson?.hexColor?.let {
        /**
         * The default is computed once from the constructor's hexColor, so setting
         * fixtureLightJson later does not update it. Color.parseColor throws on a malformed
         * string, and without a colour the value is -0x1, which is opaque white.
         */
        Color.parseColor(it)
    } ?: -0x1,
    var isSelect: Boolean = false
){
    // With a non-blank MAC, the name is productName, a dash, and the result of
    // last4StringNoneColon; otherwise it is productName alone.
    fun getFixtureShowName(): String = if (macAddress.isNotBlank()) {
        productName + "-" + macAddress.last4StringNoneColon()
    } else {
        "" + productName
    }

    /**
     * 灯具是否完整（node与灯光数据均不为空）
     */
    fun isFixtureWhole(): Boolean = fixtureLightJson != null && fixtureNode != null

}
