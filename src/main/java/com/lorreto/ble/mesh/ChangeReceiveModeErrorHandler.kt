package com.lorreto.ble.mesh

internal object ChangeReceiveModeErrorHandler : (Throwable) -> Unit {
    /**
     * Failure handler for changing receive mode; returns Unit and does nothing.
     */
    override fun invoke(p1: Throwable) = Unit
}
