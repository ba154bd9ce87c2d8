/*
 * Turns a (Boolean) login callback into a CompletableDeferred; only the first result completes it,
 * and later ones are ignored.
 */
package com.lorreto.ble.mesh.ui.home

import kotlinx.coroutines.CompletableDeferred

internal class MeshLoginCallback(
    private val meshLoginDef: CompletableDeferred<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(loginState: Boolean) {
        meshLoginDef.complete(loginState)
    }
}
