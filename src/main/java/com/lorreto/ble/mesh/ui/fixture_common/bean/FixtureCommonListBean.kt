/*
 * A list row for a multi-type adapter. A blank MAC marks the row as a section title, and a
 * non-blank MAC marks it as a fixture row, whose display name and mesh node info are worked out
 * from the MAC each time they are read.
 */
package com.lorreto.ble.mesh.ui.fixture_common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.ktx.last4StringNoneColon
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSNodeInfo

data class FixtureCommonListBean(
    var productName: String = "",
    var macAddress: String = "",
    var fixtureNode: FixtureNode? = null,
    var fixtureImageUrl: String = "",
    var isSelect: Boolean = false,
) : MultiItemEntity {
    /**
     * Read fresh on every access, so changing macAddress later switches the row's type.
     */
    override val itemType: Int get() = if (macAddress.isNotBlank()) TYPE_CONTENT else TYPE_TITLE

    val fixtureShowName: String
        get() = if (macAddress.isNotBlank()) "$productName-${macAddress.last4StringNoneColon()}" else "" + productName


    fun getFdsNodeInfo():FDSNodeInfo?{
        // Queries the mesh API only when there is both a MAC and a stored node; otherwise it
        // returns null.
        if (macAddress.isNotBlank()&&fixtureNode != null){
          return  FDSMeshApi.getInstance().getFDSNodeInfoByMacAddress(macAddress)
        }
        return null
    }

    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_CONTENT = 1
    }
}
