/*
 * Each call records the current clock time in the shared reference, then shows the status dialog
 * for the given value.
 */
package com.lorreto.ble.mesh.ui.fixture_add

import kotlin.jvm.internal.Ref

internal class OnFixtureMeshAddLambda(private val fixtureAddTimeMs: Ref.LongRef,
                             private val fragment : FixtureAddFragment
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        // Ref.LongRef is a mutable holder, so the code that created it sees this update.
        fixtureAddTimeMs.element = System.currentTimeMillis()
        fragment.showAddFixtureStatusDialog(p1)
        return
    }
}
