/*
 * Refreshes the activity's scene preset data, then hides the loading view 320 ms later through the
 * activity's handler.
 */
package com.lorreto.ble.mesh.ui.project

/**
 *  创建预设
 *
 *  刷新场景预设数据后隐藏加载框
 */
class ScenePresetFinishCallback(private val activity: ProjectActivity) : () -> Unit {
    override fun invoke() {
        activity.onChangeScenePresetData()
        activity.mHandler.postDelayed(
            {
                activity.hideLoading()
            }, 320
        )
    }
}
