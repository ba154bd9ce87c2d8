package com.lorreto.ble.mesh

internal class ChangeReceiveModeErrorHandler(private val model: UserViewModel) : (Throwable) -> Unit {
    /**
     * Failure handler for changing receive mode: the page is told that the request did not get
     * through, as the status-failure path tells it the server's message.
     */
    override fun invoke(p1: Throwable) = model.toastCheckErrorLiveData.send(R.string.error_no_network)
}
