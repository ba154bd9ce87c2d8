/*
 * Computes a fixture's colour for a mode, stores it as an RGB hex string on the fixture's light
 * JSON and saves that, then updates source types. For a group, each node in the shared control
 * list whose parent id equals the group's id gets source type Group, and all are saved in one
 * batch. For a single node, that node gets source type Node and is saved alone.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.toRgbHexColorString
import com.lorreto.ble.mesh.ui.home.FixtureSourceType
import com.lorreto.ble.mesh.ui.home.calculationModeColor

/**
 * 更新灯具的颜色的操作，有可能更新的是组对象，也有可能更新的是本地节点对象。
 * 组在更新的时候，也需要同时更新组内的所有节点，也就是子节点。
 */
private class UpdateFixtureColorCallback(
    private val modeType: Int,
    private val fixtureNode: FixtureNode,
    private val fixtureLightJson: FixtureLightJson,
    private val activity: BaseMainActivity<*>
) {
    fun update() {
        val hsb = calculationModeColor(modeType, fixtureNode, fixtureLightJson)
        fixtureLightJson.hexColor = hsb.toRgbHexColorString()
        fixtureLightJson.syncFixtureLightJson2DataBase()
        logD(
            activity.TAG,
            "${fixtureNode.fixtureShowName},保存了修改的颜色：${hsb}",
            false
        )
        if (fixtureNode.isGroup) {
            val fixtureAllForControlModeList = activity.sharedDataVM.fixtureAllForControlModeList
            // Children are found only in the in-memory fixtureAllForControlModeList, so a child
            // missing from it is not updated; no children gives an empty save.
            val list = fixtureAllForControlModeList.filter {
                return@filter it.fixtureNodeParentId == fixtureNode.id
            }.map {
                // changeSourceType mutates each matched element inside map before its fixtureNode
                // is collected; the group node itself is not saved in this branch.
                it.changeSourceType(FixtureSourceType.Group)
                return@map it.fixtureNode
            }
            BoxMultiHelper.saveFixtureNodeList(list)
        } else {
            fixtureNode.changeSourceType(FixtureSourceType.Node)
            fixtureNode.syncFixtureNode2DataBase()
        }
        logD(
            activity.TAG,
            "sourceType处理完成：${fixtureNode.fixtureShowName}",
            false
        )
    }
}

/** The fixture control page's change (fixtureControlEventLiveData) saved with its new colour. */
internal fun handleFixtureControlSource(
    modeType: Int,
    fixtureNode: FixtureNode,
    fixtureLightJson: FixtureLightJson,
    activity: BaseMainActivity<*>
) = UpdateFixtureColorCallback(modeType, fixtureNode, fixtureLightJson, activity).update()
