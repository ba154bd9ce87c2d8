/*
 * Counts migration completions in a shared integer reference and, once enough have finished, asks
 * the view model to fix all migrated data.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.database.MigrateType
import com.lorreto.ble.mesh.impl.OnMigrateCompleteCallback
import kotlin.jvm.internal.Ref

public class SingleMigrateCompleteCallback(
    private val completeCount: Ref.IntRef,
    private val viewModel: AppViewModel,
    private val onMigrateCallback: OnMigrateCompleteCallback
) : OnMigrateCompleteCallback {

    override fun onMigrateComplete() {
        ++completeCount.element
        // Fix the migrated data once two migrations have completed
        if (completeCount.element >= 2) {
            viewModel.onFixAllMigrateData(MigrateType.Migrate, onMigrateCallback)
        }
    }
}
