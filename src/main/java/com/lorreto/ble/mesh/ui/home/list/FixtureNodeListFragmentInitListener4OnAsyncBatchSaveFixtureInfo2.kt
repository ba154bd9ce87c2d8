package com.lorreto.ble.mesh.ui.home.list

import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.FixtureLightJson

/**
 * Saves a list of FixtureLightJson records directly through BoxMultiHelper, not through the
 * coroutine-scoped batched saver. The MainViewModel extension saveFixtureLightJsonList wraps the
 * list and calls save at once.
 */
internal class FixtureNodeListFragmentInitListener4OnAsyncBatchSaveFixtureInfo2(private val fixtureLightJsonList: List<FixtureLightJson>) {
    fun save() {
        BoxMultiHelper.saveFixtureLightJsonList(fixtureLightJsonList)
    }
}

internal fun MainViewModel.saveFixtureLightJsonList(fixtureLightJsonList: List<FixtureLightJson>) =
    FixtureNodeListFragmentInitListener4OnAsyncBatchSaveFixtureInfo2(fixtureLightJsonList).save()
