/*
 * Saves a list of FixtureNode records through BoxMultiHelper. The MainViewModel extension
 * saveFixtureNodeList is the call form: it wraps the list in this holder and calls save at once.
 */
package com.lorreto.ble.mesh.ui.home.list

import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.FixtureNode

internal class FixtureNodeListFragmentInitListener4OnAsyncBatchSaveFixtureInfo1(private val fixtureNodeList: List<FixtureNode>) {

    fun save() {
        BoxMultiHelper.saveFixtureNodeList(fixtureNodeList)
    }

}

internal fun MainViewModel.saveFixtureNodeList(fixtureNodeList: List<FixtureNode>) =
    FixtureNodeListFragmentInitListener4OnAsyncBatchSaveFixtureInfo1(fixtureNodeList).save()
