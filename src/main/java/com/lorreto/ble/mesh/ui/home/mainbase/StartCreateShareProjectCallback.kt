/*
 * Imports a shared project into the StudioProjectBean it receives. It first replaces the bean's
 * mesh JSON with newJson, then saves the shared fixtures to the project while
 * SharedFixtureNodeCheckCallback flags unusual nodes. For diagram projects with a non-blank
 * canvas, it puts the shared canvas scene into the diagram's scene list. Finally it converts and
 * saves any presets and shows a completion toast.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONReader
import com.lorreto.ble.database.BoxCoverUtil
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.share.SharedSceneBean
import com.lorreto.ble.mesh.ui.diagrams.data.CanvasSceneBean
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.home.bean.StudioProjectBean

/**
 * 导入分享工程的处理逻辑。
 * 替换Mesh数据后，将灯具、画布场景和预设保存进数据库。
 */
class StartCreateShareProjectCallback(
    private val newJson: String,
    private val item: SharedSceneBean,
    private val activity: BaseMainActivity<*>
) : (StudioProjectBean) -> Unit {
    override fun invoke(studioProjectBean: StudioProjectBean) {
        //将当前的这个json替换到studioProjectBean中
        studioProjectBean.replaceMeshJson(newJson)
        // Requires sceneData and projectInfo to be non-null; otherwise a NullPointerException is
        // thrown here, after the mesh JSON replacement but before any fixture is saved.
        val fixtureList = item.sceneData!!.projectInfo!!.fixtureList
        val canvasJson = item.sceneData!!.projectInfo!!.canvasJson
        val presetList = item.sceneData!!.presetList

        //导入普通工程的灯具。
        BoxCoverUtil.syncReceiveUploadFixture2FixtureNodeAndSave(
            fixtureList,
            studioProjectBean.projectId,
            SharedFixtureNodeCheckCallback(activity)
        )
        //处理Diagram工程的情况
        if (!canvasJson.isNullOrBlank() && studioProjectBean.isDiagramProject) {
            //存在第二个Scene时先移除掉，再添加分享的Scene。
            val diagramProjectJson =
                DiagramUtils.getDiagramProjectJson(studioProjectBean.projectBean.diagramProjectUUID!!)
            // The diagram project JSON is loaded by diagramProjectUUID, which must also be
            // non-null.
            val jsonArray = diagramProjectJson.getJSONArray("scenes")
            // FieldBased makes fastjson2 fill CanvasSceneBean through its fields rather than
            // through setters.
            val sceneBean = JSON.parseObject(
                canvasJson,
                CanvasSceneBean::class.java,
                JSONReader.Feature.FieldBased
            )
            // Keeps index 0 and appends the shared scene: [a, b, c] becomes [a, c] then [a, c,
            // shared]; [a] becomes [a, shared]; an empty list becomes [shared].
            if (jsonArray.size > 1) {
                jsonArray.removeAt(1)
            }
            jsonArray.add(sceneBean)
            // The array is written back under scenes and the whole project JSON is saved under the
            // same UUID.
            diagramProjectJson.put("scenes", jsonArray)
            DiagramUtils.saveDiagramProjectJson(
                studioProjectBean.projectBean.diagramProjectUUID!!,
                diagramProjectJson
            )
        }

        // A null or empty preset list skips conversion and saving.
        if (!presetList.isNullOrEmpty()) {
            //转化presetList为本地化的presetMode，并且保存进数据库
            BoxCoverUtil.uploadModeList2ScenePresetListAndSave(
                presetList,
                studioProjectBean.projectId
            )
        }
        // Shown whenever no exception was thrown, including imports that had only fixtures.
        activity.toast(activity.getString(R.string.scene_word30))
    }
}

internal fun sharedSceneImportCallback(
    newJson: String,
    item: SharedSceneBean,
    activity: BaseMainActivity<*>
): (StudioProjectBean) -> Unit = StartCreateShareProjectCallback(newJson, item, activity)
