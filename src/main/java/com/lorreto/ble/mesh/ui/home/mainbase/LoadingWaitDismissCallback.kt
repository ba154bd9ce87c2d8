/*
 * Builds a no-argument callback for when the loading animation is removed; it posts Unit to the
 * activity view model's loadingWaitDismissEvent.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

/**
 * 操作Loading，移除时的事件回调。
 */
private class LoadingWaitDismissCallback(private val activity: BaseMainActivity<*>) :
    () -> Unit {
    override fun invoke() {
        activity.viewModel.loadingWaitDismissEvent.postValue(Unit)
    }

}

internal fun waitAnimationDismissCallback(activity: BaseMainActivity<*>): () -> Unit =
    LoadingWaitDismissCallback(activity)
