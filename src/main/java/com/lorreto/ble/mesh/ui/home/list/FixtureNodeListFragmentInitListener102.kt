/*
 * Saves a list of FixtureLightJson switch states through the batched database saver in a given
 * coroutine scope. saveAllSwitchChildLight wraps the list and saves it in its receiver scope.
 */
package com.lorreto.ble.mesh.ui.home.list

import com.lorreto.ble.database.saveBatchedFixtureLightJsonList2Db
import com.lorreto.ble.database.table.FixtureLightJson
import kotlinx.coroutines.CoroutineScope

internal class FixtureNodeListFragmentInitListener102(private val switchList: List<FixtureLightJson>) {

    fun save(coroutineScope: CoroutineScope) {
        coroutineScope.saveBatchedFixtureLightJsonList2Db(switchList)
    }

}

/**
 * 保存总开关下所有灯的开关状态
 */
internal fun CoroutineScope.saveAllSwitchChildLight(switchList: List<FixtureLightJson>) =
    FixtureNodeListFragmentInitListener102(switchList).save(this)
