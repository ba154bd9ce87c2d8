/*
 * A no-op action for places that need a callback but do nothing.
 */
package com.lorreto.ble.mesh.uipad.diagram

/**
 * 未操作占位用
 */
internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }

}
