/*
 * Adapts a no-argument action into a (Boolean) -> Unit callback that starts creating the shared
 * project whatever value it receives.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

/**
 * 扫码分享导入工程的时候，回调后开始创建分享工程。
 */
class SharedScanSceneImportCallback(private val onStartCreateShareProject: () -> Unit) :
    (Boolean) -> Unit {
    override fun invoke(requestAfterSaveFileGranted: Boolean) {
        onStartCreateShareProject.invoke()
    }

}

internal fun sharedScanPermissionCallback(onStartCreateShareProject: () -> Unit): (Boolean) -> Unit =
    SharedScanSceneImportCallback(onStartCreateShareProject)
