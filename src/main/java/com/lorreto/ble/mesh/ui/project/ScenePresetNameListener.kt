/*
 * Handles the buttons of the name dialog for a new scene preset: cancel only closes it, while
 * confirm checks the typed name and then opens the colour dialog.
 */
package com.lorreto.ble.mesh.ui.project

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialog.BlackHintDialog
import com.lorreto.ble.mesh.ui.scene_preset.ScenePresetColorDialog
import com.lorreto.ble.mesh.util.ToolUtil

/**
 * 创建一个场景预设
 * 名字输入框
 */
class ScenePresetNameListener(private val hintDialog: BlackHintDialog, private val activity: ProjectActivity) : BlackHintDialog.ClickListener {
    override fun cancle() {
        hintDialog.dismiss()
    }

    override fun confirm() {
        //判断当前工程下是否有同样名字的场景预设名
        if (activity.viewModel.findSceneNameSameOrNot(hintDialog.getInputName())) {
            // A name the view model reports as taken shows a short hint and leaves the dialog open
            // for editing.
            ToolUtil.getInstance().showShort(activity, activity.getString(R.string.scene_preset_word11))
            return
        }
        // The colour callback still reads the name from this dismissed dialog later.
        hintDialog.dismiss()

        //显示颜色对话框
        ScenePresetColorDialog.Builder(activity, ScenePresetColorCallback(activity, hintDialog)).show()
    }
}
