/*
 * After a color is picked, shows loading and asks the view model to create a scene preset. The
 * preset is named from the dialog input and uses that color. Two callbacks report the returned
 * names and end the loading.
 */
package com.lorreto.ble.mesh.ui.project

import com.lorreto.ble.mesh.dialog.BlackHintDialog
import com.lorreto.ble.mesh.modelfixture.ColorBlock

/**
 * 点击确定回调  创建预设
 *
 * 颜色对话框
 */
class ScenePresetColorCallback(private val activity: ProjectActivity, private val hintDialog: BlackHintDialog) : (ColorBlock) -> Unit {
    override fun invoke(it: ColorBlock) {
        activity.showLoading()
        activity.viewModel.onScenePresetCreate(activity, activity.projectId, hintDialog.getInputName(), it,
            ScenePresetDynamicModelCallback(activity),
            ScenePresetFinishCallback(activity))
    }
}
