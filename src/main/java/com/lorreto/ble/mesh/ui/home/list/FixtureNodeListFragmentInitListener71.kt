/*
 * Saves the switch states of a group's child lights through the coroutine-scoped batched database
 * saver. It works the same way as saveAllSwitchChildLight, and syncGroupChildSwitch is its
 * extension entry point.
 */
package com.lorreto.ble.mesh.ui.home.list

import com.lorreto.ble.database.saveBatchedFixtureLightJsonList2Db
import com.lorreto.ble.database.table.FixtureLightJson
import kotlinx.coroutines.CoroutineScope

internal class FixtureNodeListFragmentInitListener71(private val switchList: List<FixtureLightJson>) {

    fun save(coroutineScope: CoroutineScope) {
        coroutineScope.saveBatchedFixtureLightJsonList2Db(switchList)
    }

}

/**
 * 保存组内子灯的开关状态
 */
internal fun CoroutineScope.syncGroupChildSwitch(switchList: List<FixtureLightJson>) =
    FixtureNodeListFragmentInitListener71(switchList).save(this)
