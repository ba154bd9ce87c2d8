/*
 * Passes a scene name to the scene preset view model's same-name lookup and returns that result
 * unchanged.
 */
package com.lorreto.ble.mesh.uipad.diagram

/**
 * 启动：Scene name > same check
 */
class SceneNameSameCheck(
    private val activity: PadDiagramActivity
) : (String) -> Boolean {

    override fun invoke(sceneName: String): Boolean {
        return activity.viewModelScenePreset.findSceneNameSameOrNot(sceneName)
    }
}
