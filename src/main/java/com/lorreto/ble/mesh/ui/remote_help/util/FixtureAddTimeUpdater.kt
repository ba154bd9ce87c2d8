/*
 * Callback that writes the current time into a shared LongRef on every progress update, whatever
 * the progress value.
 */
package com.lorreto.ble.mesh.ui.remote_help.util

import kotlin.jvm.internal.Ref

class FixtureAddTimeUpdater(
    private val fixtureAddTimeMs: Ref.LongRef
) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        fixtureAddTimeMs.element = System.currentTimeMillis()
    }
}
