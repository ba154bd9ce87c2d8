/*
 * One bean type serves as both a group title and a fixture row. A blank macAddress makes it a
 * title, and any other value makes it a content row.
 */
package com.lorreto.ble.mesh.ui.fixture_add.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lorreto.ble.mesh.ktx.last4StringNoneColon
import com.telink.ble.mesh.entity.AdvertisingDevice

data class FixtureAddBean(
    var productName: String = "",
    var macAddress: String = "",
    var advertisingDevice: AdvertisingDevice? = null,
    var fixtureImageUrl: String = "",
    var isSelect: Boolean = false
) : MultiItemEntity {

    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_CONTENT = 1
    }

    override val itemType: Int
        get() = if (macAddress.isNotBlank()) TYPE_CONTENT else TYPE_TITLE

    /**
     * A content row's name is the product name, a dash, then the MAC text from
     * last4StringNoneColon. A title's name is the product name alone.
     */
    val fixtureShowName: String
        get() = if (macAddress.isNotBlank()) {
            "$productName-${macAddress.last4StringNoneColon()}"
        } else {
            productName + ""
        }

    /**
     * This is 0 when no advertising device is attached.
     */
    val signalNumber: Int
        get() = advertisingDevice?.rssi ?: 0
}
