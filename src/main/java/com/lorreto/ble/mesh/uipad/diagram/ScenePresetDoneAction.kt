package com.lorreto.ble.mesh.uipad.diagram

/**
 * 启动：Scene preset done action
 * @see ScenePresetCreateAction
 */
class ScenePresetDoneAction(
    private val activity: PadDiagramActivity
) : () -> Unit {

    override fun invoke() {
        //更新视图：更新场景页面
        activity.onChangeScenePresetData()
        //关闭加载框：关闭用户正在等待fragment
        activity.mHandler.postDelayed({
            // The scene view is refreshed first, and the loading dialog then closes 320 ms later
            // through mHandler.
            activity.hideLoading()
        }, 320)
    }
}
