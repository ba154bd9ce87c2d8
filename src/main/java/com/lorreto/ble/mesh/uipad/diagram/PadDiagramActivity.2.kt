package com.lorreto.ble.mesh.uipad.diagram

import com.base.mesh.api.listener.MeshLoginListener
import com.base.mesh.api.listener.NodeStatusChangeListener
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ActivityPadDiagramBinding
import com.lorreto.ble.mesh.ui.diagrams.bean.RealDeviceState
import com.lorreto.ble.mesh.ui.diagrams.data.JsonKey
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.uipad.diagram.base.PadBaseDiagramActivity
import com.lorreto.ble.mesh.uipad.diagram.bean.PadBaseInfo
import com.lorreto.ble.mesh.uipad.diagram.bean.PadDeviceFoldTitleInfo
import com.lorreto.ble.mesh.uipad.diagram.common.tree.TreeNode
import com.lorreto.ble.mesh.uipad.util.DiagramHelper
import com.lorreto.ble.mesh.util.ToolUtil

class PadDiagramActivity : PadBaseDiagramActivity<ActivityPadDiagramBinding>(), NodeStatusChangeListener,
    MeshLoginListener {

    var isClickDemo = false
    private lateinit var mRealDeviceStateList: MutableList<RealDeviceState>
    private fun initDiagramBaseData() {
        // The string template turns a missing extra into the text "null" rather than a null value.
        getViewModel().diagramProjectUUID = "${intent.getStringExtra("projectUUID")}"
        getViewModel().projectId = intent.getLongExtra("projectId", 0)
        getViewModel().hasUseMultiSelect = intent.getBooleanExtra("hasUseMultiSelect", false)
        isClickDemo = intent.getBooleanExtra("isClickDemo", false)

        getViewModel().currentProjectJsonObject = DiagramUtils.getDiagramProjectJson(getViewModel().diagramProjectUUID)

        onPermissionRequest()

        val projectScenesJsonArray = getViewModel().currentProjectJsonObject.getJSONArray(JsonKey.project_scenes)

        // Scene 1 is read unless in demo mode, so a project with fewer than two scenes gets a new
        // diagram appended; without it, index 1 would be out of range.
        if (projectScenesJsonArray.size < 2) {
            projectScenesJsonArray.add(DiagramHelper.createDiagram(getViewModel().curProjectBean?.title.orEmpty()))
        }
        // Demo mode shows scene 0; otherwise scene 1 is shown.
        val sceneIndex = if (isClickDemo) 0 else 1
        val sceneJsonObject = projectScenesJsonArray.getJSONObject(sceneIndex)

        val currentSceneUUID = sceneJsonObject.getString(JsonKey.scene_uuid)
        getViewModel().let {
            it.currentSceneJsonObject = sceneJsonObject
            it.currentSceneUUID = currentSceneUUID
            it.currentSceneIndexInProjectJson = sceneIndex
        }
        if (intent.getBooleanExtra("receiveRemoteMeshNet2StartWindow", false)) {
            if (MineApp.isSupportRemoteHelp) openFloatWindow()
        }

        // Runs after the current scene fields are set, since those identify which scene the
        // presets apply to.
        onChangeScenePresetData()
    }

    private fun openFloatWindow() {
        OperateRemoteController.getInstants().startCreateWindow(this, {
            ToolUtil.getInstance()
                .showShort(this@PadDiagramActivity, getString(R.string.remote_help_word31))
        }, {})
    }

    private fun getDeviceList(): TreeNode<PadBaseInfo> {
        // Each call replaces the state list with a new empty one.
        mRealDeviceStateList = ArrayList()
        val rootNode = TreeNode(PadBaseInfo())
        rootNode.isExpand = true
        // Group entries and then node entries go under fixed title folds that start expanded and
        // cannot be collapsed by tapping.
        rootNode.children.add(TreeNode<PadBaseInfo>(PadDeviceFoldTitleInfo(getString(R.string.light_word7)).apply {
            belongTitleType = "TITLE"
        }).apply {
            isExpand = true
            isCanClickItemExpand = false
            children.addAll(getPadGroupInfoList())
        })
        rootNode.children.add(TreeNode<PadBaseInfo>(PadDeviceFoldTitleInfo(getString(R.string.light_word8)).apply {
            belongTitleType = "TITLE"
        }).apply {
            isExpand = true
            isCanClickItemExpand = false
            children.addAll(getPadNodeInfoList())
        })
        return rootNode
    }

}
