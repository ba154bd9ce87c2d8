/*
 * Starts creating a scene preset from a name and a colour block: it shows the loading view, then
 * hands the project id, the current scene's UUID and JSON text, and two callbacks to the scene
 * preset view model.
 */
package com.lorreto.ble.mesh.uipad.diagram

import com.lorreto.ble.mesh.modelfixture.ColorBlock

/**
 * 启动：创建场景预设
 * ① 显示预设名称的toast
 * ② 关闭加载框：更新视图
 */
class ScenePresetCreateAction(
    private val activity: PadDiagramActivity
) : (String, ColorBlock) -> Unit {

    override fun invoke(
        //参数一(name:字符串):场景的名称
        name: String,
        //参数二(color:颜色块)
        color: ColorBlock,
    ) {
        //加载框：显示用户正在等待fragment
        activity.showLoading()
        //创建：预设并关联当前场景
        activity.viewModelScenePreset.onScenePresetCreate(
            activity,
            activity.viewModel.projectId,
            name,
            color,
            Pair(activity.viewModel.currentSceneUUID,
                activity.viewModel.currentSceneJsonObject.toJSONString()),
            ScenePresetNamesToast(activity),
            ScenePresetDoneAction(activity)
        )
    }
}
