/*
 * Shows the current project's fixtures and placed components on a canvas, keeps the canvas, the
 * project's diagram JSON and the fixture database in step, and routes canvas actions to the shared
 * view models. initEventAndData configures the canvas, registers the fragment as its edit,
 * multi-select and group-select listener, and subscribes to the diagram and main view models
 * before any project is loaded. Loading a project fills diagramsVM with the project JSON and its
 * first scene, and putCanvasInScene and saveCanvasData write the canvas back into that same scene
 * object. Fixture list and mesh events only add canvas elements for fixtures not yet drawn.
 * Deleting real lights, undo and redo go through a confirmation dialog and then through
 * fixtureManagerVM disconnects, or through direct database deletes in the demo project.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import com.base.mesh.api.model.NodeInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBinding
import com.alibaba.fastjson2.JSONArray
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialogs.CommonInputValueDialog
import com.lorreto.ble.mesh.dialogs.CommonOptionHintDialog
import com.lorreto.ble.mesh.ktx.getCanvasSetting
import com.lorreto.ble.mesh.ktx.getFloatValue
import com.lorreto.ble.mesh.ui.diagrams.bean.DeleteElementIndex
import com.lorreto.ble.mesh.ui.diagrams.bean.PendingRealDeviceInfo
import com.lorreto.ble.mesh.ui.diagrams.bean.RealDeviceState
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasController
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasElement
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasGestureLayout
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasView
import com.lorreto.ble.mesh.ui.diagrams.canvas.config.DefaultCanvasConfig
import com.lorreto.ble.mesh.ui.diagrams.canvas.config.DeviceInfoProvider
import com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces.OnSceneCanvasEditListener
import com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces.OnSceneGroupSelectListener
import com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces.OnSceneMultiSelectListener
import com.lorreto.ble.mesh.ui.diagrams.data.ComponentModel
import com.lorreto.ble.mesh.ui.diagrams.data.ElementType
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.DiagramsViewModel
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.shareScopeViewModels
import com.lorreto.ble.mesh.ui.dialog_navigate.MainLandRightDialogViewModel
import com.lorreto.ble.mesh.ui.fixture_add.viewmodel.FixtureAddViewModel
import com.lorreto.ble.mesh.ui.fixture_control.SceneControlFragment
import com.lorreto.ble.mesh.ui.fixture_control.vm.FixtureControlViewModel
import com.lorreto.ble.mesh.ui.fixture_preset.viewmodel.ScenePresetViewModel
import com.lorreto.ble.mesh.ui.home.DeleteFixtureType
import com.lorreto.ble.mesh.ui.home.bean.FixtureNodeTreeBean
import com.lorreto.ble.mesh.ui.home.bean.ScenePresetBean
import com.lorreto.ble.mesh.ui.home.bean.StudioProjectBean
import com.lorreto.ble.mesh.ui.home.viewmodel.FixtureManagerViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSNodeInfo
import kotlin.jvm.internal.Ref

/**
 * 主页 - 项目模式 - 布光图（diagram）模式的基类：手机与平板共用。
 *
 * The canvas shows the fixtures of the current project as real-light elements next to the
 * components the user placed. It is loaded from the first scene of the project's diagram file
 * ([DiagramUtils.getDiagramProjectJson]) and written back by [saveCanvasData]. Deleting a real
 * light removes the fixture from the project and its mesh; undo and redo that would take fixtures
 * off the canvas ask first and delete them the same way. Subclasses give the views.
 */
abstract class BaseMainDiagramProjectFragment<VB : ViewBinding> : BaseMainFragment<VB>(),
    OnSceneCanvasEditListener, OnSceneMultiSelectListener, OnSceneGroupSelectListener {

    /** 画布提示 */
    enum class CanvasTip(val textRes: Int) {
        MultiSelect(R.string.diagram_tip_multi_select),
        MultiSelectRealLight(R.string.diagram_tip_multi_select_real_light),
        FirstAddRealLight(R.string.diagram_tip_first_add_real_light),
    }

    /**
     * Every view model except diagramsVM is scoped to the activity, so the other home screens read
     * and change the same state; diagramsVM is shared through shareScopeViewModels under a fixed
     * key.
     */
    public override val mainViewModel: MainViewModel by activityViewModels()
    public override val sharedDataVM: SharedDataViewModel by activityViewModels()
    override val scenePresetVM: ScenePresetViewModel by activityViewModels()
    override val fixtureAddVM: FixtureAddViewModel by activityViewModels()
    override val fixtureControlVM: FixtureControlViewModel by activityViewModels()
    public override val fixtureManagerVM: FixtureManagerViewModel by activityViewModels()
    protected val mainLandRightDialogVM: MainLandRightDialogViewModel by activityViewModels()
    private val diagramsVM: DiagramsViewModel by shareScopeViewModels("DIAGRAM_VIEW_MODEL")

    /**
     * Called from initEventAndData after the canvas config and listeners are set, so subclass view
     * setup can already use canvasController.
     */
    abstract fun initView()

    /**
     * Called again each time the canvas is needed; this class keeps no reference of its own to the
     * view.
     */
    abstract fun getCanvasView(): CanvasView

    abstract fun getCanvasGestureLayout(): CanvasGestureLayout

    abstract fun getControlPanel(): ViewGroup

    abstract fun getMultiSelectView(): View

    abstract fun getElementToolbar(): View

    abstract fun getTotalSwitchView(): ImageView

    abstract fun getGuideViewList(): List<View>

    /** undo、redo 是否可用 */
    abstract fun onCanvasStateChange(isCanUndo: Boolean, isCanRedo: Boolean)

    abstract fun onCanvasElementDeleted(elements: List<DeleteElementIndex>)

    abstract fun updateElementToolbar(hasElementSelected: Boolean, elementType: ElementType)

    /**
     * The JvmName keeps the property getter from compiling to getCanvasView(), which would clash
     * with the abstract function of the same JVM signature.
     */
    val canvasView: CanvasView @JvmName("canvasViewProperty") get() = getCanvasView()

    /**
     * Read through the view on each access, so it always follows the view that getCanvasView
     * returns.
     */
    val canvasController: CanvasController get() = getCanvasView().canvasController

    val multiSelectView: View @JvmName("multiSelectViewProperty") get() = getMultiSelectView()

    /** The canvas element whose fixture the control panel shows. */
    private var controlMacAddress: String? = null

    /**
     * Throws ClassCastException if the binding root is not a ViewGroup.
     */
    override fun getParentViewGroup(): ViewGroup = vBind.root as ViewGroup

    override fun initEventAndData() {
        super.initEventAndData()
        val canvas = getCanvasView()
        // deviceInfoProvider is declared further down, but property initializers run when the
        // fragment is constructed, before this method, so it is already set here.
        canvas.canvasConfig = DefaultCanvasConfig(requireContext(), listStateMapper(), deviceInfoProvider)
        canvas.canvasController.mainViewModel = mainViewModel
        canvas.setOnSceneCanvasEditListener(this)
        canvas.setOnSceneMultiSelectListener(this)
        canvas.setOnSceneGroupSelectListener(this)
        initView()
        // Any emission copies the canvas into the scene JSON held in diagramsVM; nothing is
        // written to the file here.
        diagramsVM.syncCurrentCanvasDataLiveData.observe(viewLifecycleOwner) { putCanvasInScene() }
        // A component picked in the component dialog is placed where the canvas is touched next.
        diagramsVM.chooseComponentLiveData.observe(viewLifecycleOwner) { canvas.addPendingElementInfo(*it!!.toTypedArray()) }
        // After a scene preset is applied, every real light is reset to white and its offline flag
        // is checked again.
        mainViewModel.updateCanvasByApplyScenePresetLiveData.observe(viewLifecycleOwner) {
            updateRealDeviceStates()
        }
        // On view recreation the project already chosen is shown again.
        if (mainViewModel.isCurrentStudioProjectInit()) {
            // The project is started before its canvas is loaded, so loadCanvasData reads the
            // project bean as the start left it.
            startStudioProjectInCurrent(mainViewModel.currentStudioProject)
            loadCanvasData(mainViewModel.currentStudioProject)
        }
    }

    /** Only diagram projects run here; the demo project runs in whichever style it was last shown. */
    override fun isRunStartThisProjectInCurrent(studioProject: StudioProjectBean): Boolean =
        studioProject.isDiagramProject || studioProject.isDemoProject

    /**
     * Only a canvas that holds items is saved before the next project starts; an empty canvas
     * leaves the file as it was.
     */
    override fun onSelectStudioProjectBeforeStart(data: StudioProjectBean) {
        if (getCanvasView().canvasController.canvasItemList.isNotEmpty()) saveCanvasData()
    }

    /**
     * The canvas is loaded first, then the fixture and preset lists are refreshed for the new
     * project.
     */
    override fun setStartStudioProjectMoreChange(studioProject: StudioProjectBean) {
        loadCanvasData(studioProject)
        mainViewModel.asyncFixtureNodeList()
        mainViewModel.asyncScenePresetList()
    }

    /**
     * Loads the first scene of the project's diagram file; a project without one (the demo project
     * shown as a diagram) gets a new file first.
     */
    private fun loadCanvasData(studioProject: StudioProjectBean) {
        val projectBean = studioProject.projectBean
        var uuid = projectBean.diagramProjectUUID
        // A blank UUID or a UUID whose file is gone gets a new diagram file, and the new UUID is
        // stored in the database so the next load finds that file.
        if (uuid.isNullOrBlank() || !DiagramUtils.isFilePathExists(DiagramUtils.getDiagramProjectFilePath(uuid))) {
            uuid = DiagramUtils.createDiagramProjectJsonFile(requireContext(), studioProject.isDemoProject)
            projectBean.diagramProjectUUID = uuid
            projectBean.syncProjectInfo2Db()
        }
        val projectJson = DiagramUtils.getDiagramProjectJson(uuid)
        val scenes = projectJson.getJSONArray("scenes")
        // A file with no scenes gets one new scene named after the project title, or after "" when
        // the title is null.
        if (scenes.isEmpty()) scenes.add(DiagramUtils.createDiagram(projectBean.title ?: ""))
        diagramsVM.projectId = projectBean.id
        diagramsVM.diagramProjectUUID = uuid
        diagramsVM.currentProjectJsonObject = projectJson
        // Only scene 0 is ever opened; putCanvasInScene writes back to this same index.
        diagramsVM.currentSceneIndexInProjectJson = 0
        diagramsVM.currentSceneJsonObject = scenes.getJSONObject(0)
        // A scene without a uuid key gets "".
        diagramsVM.currentSceneUUID = diagramsVM.currentSceneJsonObject.getString("uuid") ?: ""

        val canvas = getCanvasView()
        canvas.setIsDemo(studioProject.isDemoProject)
        // The history is cleared before loading and the loaded elements are saved as a step, so
        // undo starts from this project's canvas and not from the previous project's.
        canvas.clearStep()
        canvas.load(diagramsVM.currentSceneJsonObject.getJSONArray("elements") ?: JSONArray(), 0)
        canvas.saveStep()
        // Setting values the scene lacks fall back to defaults; a missing scale becomes 1.
        val setting = diagramsVM.currentSceneJsonObject.getCanvasSetting(0f, 0f)
        canvas.setScale(setting.getFloatValue("scale", 1f))
        canvas.setOffset(setting.getFloatValue("offset_x"), setting.getFloatValue("offset_y"))
        setTotalSwitchState(studioProject.isTotalSwitch)
        // Undo and redo are reported as unavailable right after a load.
        onCanvasStateChange(isCanUndo = false, isCanRedo = false)
    }

    /** Writes the canvas into the current scene of the project json. */
    private fun putCanvasInScene() {
        // Returns while no scene has been loaded yet, so emissions and saves before the first load
        // do nothing.
        if (!diagramsVM.isCurrentSceneJsonObjectInit()) return
        diagramsVM.currentSceneJsonObject.put("elements", getCanvasView().save())
        diagramsVM.currentSceneJsonObject.put("canvas_setting", getCanvasView().saveCanvasSetting())
        diagramsVM.currentSceneJsonObject.put("update_time", System.currentTimeMillis())
        // The scene object is put back at its index in the scenes array, so the project JSON that
        // saveCanvasData writes contains the current canvas.
        diagramsVM.currentProjectJsonObject.getJSONArray("scenes")[diagramsVM.currentSceneIndexInProjectJson] =
            diagramsVM.currentSceneJsonObject
    }

    /** 保存画布数据到方案文件 */
    protected fun saveCanvasData() {
        // saveCanvasData is putCanvasInScene followed by a write of the whole project JSON to the
        // file named by the stored UUID.
        if (!diagramsVM.isCurrentSceneJsonObjectInit()) return
        putCanvasInScene()
        DiagramUtils.saveDiagramProjectJson(diagramsVM.diagramProjectUUID, diagramsVM.currentProjectJsonObject)
    }

    /////////////////////////////////////////// fixtures ///////////////////////////////////////////

    /** Every fixture of the project that is not a group. */
    private fun projectFixtures(): List<FixtureNode> =
        BoxMultiHelper.queryFixtureNodeList(mainViewModel.projectId).filter { !it.isGroup }

    /** The canvas shows each fixture of the project once; fixtures not on it yet are added. */
    override fun onFixtureNodeListChangeEvent(fixtureList: List<FixtureNodeTreeBean>) {
        // Only adds elements; canvas elements whose fixture has left the project are not removed
        // here.
        addMissingFixtureElements(isTouchModeMultipleSelect = false)
    }

    /**
     * Fixtures just added to the mesh are drawn in multi-select touch mode, through the flag
     * passed to the result handler.
     */
    override fun onFixtureNodeMeshAddComplete(fdsNodes: List<FDSNodeInfo>) {
        mainViewModel.asyncFixtureNodeList()
        addMissingFixtureElements(isTouchModeMultipleSelect = true)
    }

    private fun addMissingFixtureElements(isTouchModeMultipleSelect: Boolean) {
        // Elements without a mac address, such as plain components, are left out of the
        // comparison.
        val existedMacList = getCanvasView().itemList.mapNotNull { it.deviceMacAddress }
        // Each non-group fixture whose mac is not on the canvas becomes a pending real light,
        // shown offline only outside the demo and only when the mesh reports it offline.
        val pending = projectFixtures().filter { it.macAddress !in existedMacList }.map { node ->
            PendingRealDeviceInfo(
                node.fixtureShowName,
                node.macAddress,
                realLightComponent(),
                RealDeviceState(node.macAddress, isOffLine = !mainViewModel.isDemo && isOffline(node), showPower = false)
            )
        }
        if (pending.isEmpty()) return
        // Placed at the centre of what the screen shows of the canvas.
        val canvas = getCanvasView()
        // Converts the gesture layout's centre into canvas coordinates: with offsetX 200, width
        // 1000 and scale 2, x = (200 + 500) / 2 = 350.
        val x = (canvas.offsetX + getCanvasGestureLayout().width / 2f) / canvas.scale
        val y = (canvas.offsetY + getCanvasGestureLayout().height / 2f) / canvas.scale
        // All pending fixtures are placed from this one point in a single call, and the handler
        // gets a fresh empty list.
        canvasController.addRealDeviceElement(
            x, y, pending,
            AddRealDeviceElementsResultCode(mutableListOf(), this, isTouchModeMultipleSelect)
        )
    }

    /**
     * A fixture the mesh API does not know, or whose state is unknown, counts as offline.
     */
    private fun isOffline(node: FixtureNode): Boolean =
        (FDSMeshApi.getInstance().getFDSNodeInfoByMeshAddress(node.address)?.getFDSNodeState()
            ?: FDSNodeInfo.ON_OFF_STATE_OFFLINE) == FDSNodeInfo.ON_OFF_STATE_OFFLINE

    /** The component a fixture is drawn with: the first lighting component of the catalogue. */
    private fun realLightComponent() = ComponentModel.getLightingComponents().firstOrNull()?.copy(type = ElementType.RealLight.value)
        ?: com.lorreto.ble.mesh.ui.diagrams.bean.DiagramsComponentBean(
            ElementType.RealLight.value,
            DiagramUtils.DEFAULT_ELEMENT_IMG_RES_NAME,
            com.lorreto.ble.mesh.bean.diagrams.LanguageBean().setSameDefaultValue(DiagramUtils.DEFAULT_ELEMENT_NAME_EN)
        )

    /**
     * Every fixture of the project is set to white, and its offline flag is checked again in the
     * same way as when it was added.
     */
    private fun updateRealDeviceStates() {
        val states = projectFixtures().map {
            RealDeviceState(it.macAddress, isOffLine = !mainViewModel.isDemo && isOffline(it), lightColor = Color.WHITE, showPower = false)
        }
        canvasController.batchUpdateRealDeviceState(states)
    }

    override fun onFixtureGroupNodeMeshChangeComplete(fixtureList: List<FixtureNode>) {
        mainViewModel.asyncFixtureNodeList()
    }

    override fun onFixtureNodeDeleteComplete(deleteType: DeleteFixtureType) {
        // Only the BatchOutSide delete type refreshes the fixture list here; the other types do
        // not.
        if (deleteType == DeleteFixtureType.BatchOutSide) mainViewModel.asyncFixtureNodeList()
    }

    override fun onScenePresetListChange(sceneList: List<ScenePresetBean>) {}

    /**
     * The preset list is reloaded whether or not the change succeeded.
     */
    override fun onScenePresetChangeComplete(isSuccess: Boolean) {
        mainViewModel.asyncScenePresetList()
    }

    override fun onFixtureAddEvent() {
        // These four events open a page in the right-side dialog through mainLandRightDialogVM and
        // do nothing else.
        mainLandRightDialogVM.switchRightDialogFragment(R.id.fixtureAddFragment)
    }

    override fun onFixtureNFCAddEvent() {
        mainLandRightDialogVM.switchRightDialogFragment(R.id.fixtureNfcAddFragment)
    }

    override fun onGroupAddEvent() {
        mainLandRightDialogVM.switchRightDialogFragment(R.id.fixtureGroupAddFragment)
    }

    override fun onStudioProjectManagerEvent() {
        mainLandRightDialogVM.switchRightDialogFragment(R.id.studioProjectManagerFragment)
    }

    /**
     * Each lookup queries the database by mac address; this provider never reports a group switch
     * or a group name.
     */
    private val deviceInfoProvider = object : DeviceInfoProvider {
        override fun hasLightSwitch(macAddress: String?): Boolean = findNode(macAddress) != null
        override fun isLightSwitch(macAddress: String?): Boolean =
            findNode(macAddress)?.findRelateFixtureLightJson()?.isSwitch ?: false
        override fun hasMoreSetting(macAddress: String?): Boolean = findNode(macAddress) != null
        override val isLightGroupSwitch: Boolean get() = false
        override val groupName: String? get() = null
        override fun getAllFixtureMacAddressInSameGroup(macAddress: String): List<String>? {
            val node = findNode(macAddress) ?: return null
            // A parentId of 0 means the fixture is in no group, so null is returned; otherwise the
            // list holds every member of the group, this fixture included.
            if (node.parentId == 0L) return null
            return projectFixtures().filter { it.parentId == node.parentId }.map { it.macAddress }
        }
    }

    /**
     * A null mac returns null without a database query.
     */
    private fun findNode(macAddress: String?): FixtureNode? =
        macAddress?.let { BoxMultiHelper.queryFixtureNodeByMacAddress(mainViewModel.projectId, it) }

    ///////////////////////////////////////// top panel ///////////////////////////////////////////

    /** 切换画布多选 */
    protected fun switchCanvasMultipleSelect() {
        // Toggles between multiple and single select; from any other mode, such as group select,
        // the next mode is multiple.
        val toMultiple = getCanvasView().touchMode != CanvasView.TOUCH_MODE_MULTIPLE_SELECT
        getCanvasView().switchTouchMode(if (toMultiple) CanvasView.TOUCH_MODE_MULTIPLE_SELECT else CanvasView.TOUCH_MODE_SINGLE_SELECT)
        onCanvasMultipleSelectChange(toMultiple)
    }

    /** @param reset true 回到默认的缩放与位置 */
    protected fun setCanvasViewScaleAndOffset(reset: Boolean) {
        val canvas = getCanvasView()
        // Reset sets both the canvas and the gesture layout to scale 1 and moves the offset to
        // 0,0; without reset the canvas is only redrawn.
        if (reset) {
            canvas.setScale(1f)
            getCanvasGestureLayout().doZoom(1f, 0, 0, 0, 0)
            canvas.setOffset(0f, 0f)
        }
        canvas.invalidate()
    }

    protected fun undoCanvas() = undoOrRedoCanvas(true)

    protected fun redoCanvas() = undoOrRedoCanvas(false)

    /**
     * A step that takes fixtures off the canvas deletes them from the project and the mesh, after
     * the user agrees; a step that would bring back deleted fixtures is refused.
     */
    private fun undoOrRedoCanvas(isUndo: Boolean) {
        val canvas = getCanvasView()
        val doStep = UndoOrRedoCanvasDoStep(isUndo, this)
        // Reads the state the step would lead to without applying it; doStep applies the step once
        // the checks pass.
        val target = if (isUndo) canvas.fakePopThenPeekUndoStep() else canvas.fakePopRedoStep()
        // Collects the light_mac of every element of type RealLight in that target state; other
        // elements and missing macs are skipped.
        val targetMacList = (target?.getJSONArray("elements") ?: JSONArray()).mapNotNull {
            (it as? com.alibaba.fastjson2.JSONObject)?.takeIf { json -> json.getIntValue("type") == ElementType.RealLight.value }?.getString("light_mac")
        }
        val currentMacList = canvas.itemList.filter { it.type == ElementType.RealLight }.mapNotNull { it.deviceMacAddress }
        val (removed, restored) = DiagramUtils.getUniqueElements(currentMacList, targetMacList)
        // If any fixture would be restored, the step ends with a toast and the canvas stays as it
        // is.
        if (restored.isNotEmpty()) {
            toast(getString(R.string.diagram_undo_fixture_restore))
            return
        }
        // Removed macs that no longer belong to a project fixture need no delete, so the step runs
        // at once when none remain.
        val nodes = projectFixtures().filter { it.macAddress in removed }
        if (nodes.isEmpty()) {
            doStep()
            return
        }
        CommonOptionHintDialog(childFragmentManager)
            .setContent(getString(R.string.diagram_undo_fixture_content))
            .setActionListener(object : CommonOptionHintDialog.OnActionListener {
                override fun onRightIcon() {
                    val action = UndoOrRedoCanvasRightIconAction(this@BaseMainDiagramProjectFragment, nodes, doStep)
                    // In the demo project the fixture rows are only deleted from the database, and
                    // the action gets mesh infos built from the mac addresses alone.
                    if (mainViewModel.isDemo) {
                        nodes.forEach { it.deleteFixtureNodeFromDataBase() }
                        action(true, nodes.map { FDSNodeInfo(NodeInfo().apply { macAddress = it.macAddress }) })
                        return
                    }
                    mainViewModel.showHideWaitLoading(true)
                    // Fixtures the mesh API cannot find are left out of the mesh list but stay in
                    // the node list passed to the disconnect.
                    fixtureManagerVM.doFixtureDisconnectList(
                        requireActivity(), mainViewModel.projectId,
                        nodes.mapNotNull { FDSMeshApi.getInstance().getFDSNodeInfoByMeshAddress(it.address) },
                        nodes, action
                    )
                }
            }).show()
    }

    /** 总开关：全部灯具开或关 */
    protected fun changeTotalSwitch() {
        val project = mainViewModel.currentStudioProject
        // Flips the project's stored total switch, applies it through the project methods, updates
        // the icon, then colours each fixture white when on or with the off colour when off.
        val isSwitch = !project.isTotalSwitch
        project.updateTotalSwitch(isSwitch)
        project.changeLightSwitch2MeshTotal(isSwitch)
        setTotalSwitchState(isSwitch)
        projectFixtures().forEach {
            canvasController.updateLightColorOfRealTypeElement(it.macAddress, if (isSwitch) Color.WHITE else canvasController.canvasConfig.deviceOffLightColor)
        }
        getCanvasView().invalidate()
    }

    private fun setTotalSwitchState(isSwitch: Boolean) {
        getTotalSwitchView().isSelected = isSwitch
    }

    ////////////////////////////////////// element toolbar ////////////////////////////////////////

    protected fun copyCanvasElement() {
        canvasController.copyElements()
    }

    /**
     * Components and props are only removed from the canvas. A real light is the fixture itself,
     * so it is deleted from the project and its mesh first, after the user agrees.
     */
    protected fun deleteCanvasElement() {
        val canvas = getCanvasView()
        when (canvas.touchMode) {
            CanvasView.TOUCH_MODE_SINGLE_SELECT -> {
                // With no selected element, nothing happens.
                val element = canvas.currentItem ?: return
                val delete = DeleteElementAction(this, element)
                val node = findNode(element.deviceMacAddress)
                // A component, a prop or a real light whose fixture is not in the database is
                // removed from the canvas without a dialog.
                if (element.type != ElementType.RealLight || node == null) {
                    delete()
                    return
                }
                confirmDelete(getString(R.string.diagram_delete_fixture_content, node.fixtureShowName)) {
                    deleteFixtures(listOf(node), single = DeleteFixtureResultHandler(this, delete, node.fixtureShowName))
                }
            }

            else -> {
                // In multi and group select, an empty selection does nothing.
                val focused = canvasController.findFocusElementList()
                if (focused.isEmpty()) return
                val macList = canvasController.findFocusRealDeviceMacAddressList()
                val nodes = projectFixtures().filter { it.macAddress in macList }
                // When no project fixture is among the selection, the frame elements are deleted
                // at once; the group-select call also passes true.
                if (nodes.isEmpty()) {
                    if (canvas.touchMode == CanvasView.TOUCH_MODE_GROUP_SELECT) {
                        canvasController.deleteGroupSelectFrameElement(emptyList(), true)
                    } else {
                        canvasController.deleteMultiSelectFrameElement(emptyList())
                    }
                    return
                }
                confirmDelete(getString(R.string.diagram_delete_fixtures_content)) {
                    // The touch mode is read when the user confirms, not when the dialog opens, so
                    // the handler matches the mode at that moment.
                    val handler = if (canvas.touchMode == CanvasView.TOUCH_MODE_GROUP_SELECT) {
                        DeleteSingleResultHandler(macList, this)
                    } else {
                        DeleteBatchResultHandler(emptyList(), this)
                    }
                    deleteFixtures(nodes, batch = handler)
                }
            }
        }
    }

    private fun confirmDelete(content: String, onConfirm: () -> Unit) {
        // onConfirm runs only from the dialog's right icon.
        CommonOptionHintDialog(childFragmentManager)
            .setContent(content)
            .setActionListener(object : CommonOptionHintDialog.OnActionListener {
                override fun onRightIcon() = onConfirm()
            }).show()
    }

    /**
     * Callers pass exactly one of single or batch; single disconnects only nodes[0], and batch is
     * force-unwrapped when single is null.
     */
    private fun deleteFixtures(
        nodes: List<FixtureNode>,
        single: ((Boolean) -> Unit)? = null,
        batch: ((Boolean, List<FDSNodeInfo>) -> Unit)? = null
    ) {
        // The wait loading is shown before both the demo path and the mesh path.
        mainViewModel.showHideWaitLoading(true)
        // The demo project deletes each fixture row and its light JSON from the database, then
        // reports success to whichever callback was given.
        if (mainViewModel.isDemo) {
            nodes.forEach {
                it.deleteFixtureNodeFromDataBase()
                it.deleteRelateFixtureLightJsonFromDataBase()
            }
            single?.invoke(true)
            batch?.invoke(true, nodes.map { FDSNodeInfo(NodeInfo().apply { macAddress = it.macAddress }) })
            return
        }
        if (single != null) {
            fixtureManagerVM.doFixtureDisconnect(requireActivity(), nodes[0], onCompleteEvent = single)
        } else {
            fixtureManagerVM.doFixtureDisconnectList(
                requireActivity(), mainViewModel.projectId,
                nodes.mapNotNull { FDSMeshApi.getInstance().getFDSNodeInfoByMeshAddress(it.address) },
                nodes, batch!!
            )
        }
    }

    /** 编辑元素标签：名称、字号和透明度 */
    protected fun editCanvasElementInfo() {
        val element = getCanvasView().currentItem ?: return
        val isRealLightIcon = element.type == ElementType.RealLight
        val label = element.labelText
        // A real light's label is "name-suffix"; only the name is edited.
        val suffix = Ref.ObjectRef<String>().apply {
            // For a real light "Par-64-3" the suffix is "3" and the name edited is "Par-64"; a
            // label with no '-' or any other element type gets an empty suffix and keeps the whole
            // label. The Ref holds the suffix for the listener.
            this.element = if (isRealLightIcon && label.contains('-')) label.substringAfterLast('-') else ""
        }
        // A label ending in '-', such as "Par-", gives an empty suffix, so the whole label "Par-"
        // is edited.
        val name = if (suffix.element.isEmpty()) label else label.substringBeforeLast('-')
        com.lorreto.ble.mesh.ui.home.dialog.EditCanvasElementDialog()
            .apply { text = name; fontSize = element.labelTextSize.toInt(); alpha = element.getSrcImgAlpha() }
            .setActionListener(EditCanvasElementActionListener(suffix, isRealLightIcon, name, this, element))
            .show(childFragmentManager)
    }

    /** 删除按钮是否可用 */
    protected fun updateDeleteElementStyle(view: View, hasElementSelected: Boolean) {
        // A disabled button is drawn at 0.4 alpha.
        view.isEnabled = hasElementSelected
        view.alpha = if (hasElementSelected) 1f else 0.4f
    }

    /**
     * The extension compiles to the same (View, Boolean) signature as the member above, so it
     * needs its own JVM name.
     */
    @JvmName("updateDeleteElementStyleOf")
    protected fun View.updateDeleteElementStyle(hasElementSelected: Boolean) =
        updateDeleteElementStyle(this, hasElementSelected)

    ///////////////////////////////////////// canvas tips /////////////////////////////////////////

    private var shownTip: CanvasTip? = null

    /**
     * Showing records the tip and toasts its text; hiding clears the record only when that same
     * tip is the one shown.
     */
    fun showHideCanvasTip(tip: CanvasTip, show: Boolean = true) {
        if (show) {
            shownTip = tip
            toast(getString(tip.textRes))
        } else if (shownTip == tip) {
            shownTip = null
        }
    }

    /** 多选状态变化 */
    open fun onCanvasMultipleSelectChange(isMultiSelect: Boolean) {
        // Leaving multi-select also hides the element toolbar.
        showHideCanvasTip(CanvasTip.MultiSelect, isMultiSelect)
        if (!isMultiSelect) getElementToolbar().isVisible = false
    }

    ////////////////////////////////////// canvas listeners ///////////////////////////////////////

    override fun onSelected(
        element: CanvasElement?, elementType: ElementType?, pathIndex: Int, elementScale: Float,
        openTextSize: Int, openTextColor: Int, fromUser: Boolean, event: android.view.MotionEvent?
    ) {
        // When the canvas gives no element type, the toolbar is updated for SCENE.
        updateElementToolbar(element != null, elementType ?: ElementType.SCENE)
    }

    override fun onDataChange(isChange: Boolean, isEnd: Boolean) {}

    override fun onStateChange(isCanUndo: Boolean, isCanRedo: Boolean) {
        onCanvasStateChange(isCanUndo, isCanRedo)
    }

    override fun onElementMoveStartButNoSelected() {}

    override fun onAddElement(elementType: Int, elementCode: String) {}

    override fun onDeleteElement(elements: List<DeleteElementIndex>) {
        onCanvasElementDeleted(elements)
    }

    override fun undo(elements: JSONArray) {}

    override fun redo(elements: JSONArray) {}

    /** 多选结束：有选中元素时显示工具栏 */
    override fun onEnd(hasElementSelected: Boolean) {
        updateElementToolbar(hasElementSelected, ElementType.SCENE)
    }

    override fun onControl(macAddress: String?) {
        // A mac with no fixture in the database opens nothing.
        val node = findNode(macAddress) ?: return
        showControlPanel(node)
    }

    override fun onControlOfGroup(lightMacAddressList: List<String>) {
        // The group is taken from the first mac's fixture parentId; when no group node has that
        // id, no panel opens.
        findNode(lightMacAddressList.firstOrNull())?.let { node ->
            BoxMultiHelper.queryFixtureNodeList(mainViewModel.projectId)
                .firstOrNull { it.isGroup && it.id == node.parentId }?.let { showControlPanel(it) }
        }
    }

    override fun onSwitch(macAddress: String?) {
        val node = findNode(macAddress) ?: return
        // Flips the stored switch of the fixture's light JSON and saves it, sends the command to
        // the mesh outside the demo, then recolours the element.
        val lightJson = node.findRelateFixtureLightJson() ?: return
        val isSwitch = !lightJson.isSwitch
        lightJson.isSwitch = isSwitch
        BoxMultiHelper.saveFixtureLightJson(lightJson)
        if (!mainViewModel.isDemo) com.lorreto.agm.LorretoCommandApi.getInstance().changeLightSwitch(node.address, isSwitch)
        canvasController.updateLightColorOfRealTypeElement(node.macAddress, if (isSwitch) Color.WHITE else canvasController.canvasConfig.deviceOffLightColor)
    }

    override fun onMoreSetting(macAddress: String?) {
        val node = findNode(macAddress) ?: return
        // The right panel opens the fixture's more-settings page and receives its database id.
        mainLandRightDialogVM.switchRightDialogFragment(R.id.fixtureNodeMoreFragment) {
            it.putLong(SceneControlFragment.SCENE_CONTROL_FIXTURE_ID, node.id)
        }
    }

    /** The fixture's firmware page opens in the right panel, as from the fixture list. */
    override fun onUpdateFirmware(macAddress: String?) {
        val node = findNode(macAddress) ?: return
        com.lorreto.ble.mesh.ui.dialog_navigate.MainLandRightDialogFragment.newInstance(
            R.id.updateFirmwareFragment, Bundle().apply { putParcelable("data", node) }
        ).show(childFragmentManager)
    }

    /** 由多选的灯具创建组 */
    override fun onCreateLightGroup(lightMacAddressList: List<String>) {
        // When no real light of the project is selected, the real-light tip is shown and no dialog
        // opens.
        val selected = projectFixtures().filter { it.macAddress in lightMacAddressList }
        if (selected.isEmpty()) {
            showHideCanvasTip(CanvasTip.MultiSelectRealLight)
            return
        }
        CommonInputValueDialog(childFragmentManager)
            .setTitle(getString(R.string.diagram_create_group_title))
            .setInputHint(getString(R.string.diagram_group_name_hint))
            .setActionListener(
                CreateGroupInputListener(BoxMultiHelper.queryFixtureNodeList(mainViewModel.projectId), this, selected)
            )
            .show()
    }

    override fun onDisbandGroup(lightMacAddressList: List<String>) {
        val children = projectFixtures().filter { it.macAddress in lightMacAddressList }
        // The group is the parent of the first selected fixture; when none matches, no dialog is
        // shown.
        val group = BoxMultiHelper.queryFixtureNodeList(mainViewModel.projectId)
            .firstOrNull { it.isGroup && it.id == children.firstOrNull()?.parentId } ?: return
        CommonOptionHintDialog(childFragmentManager)
            .setContent(getString(R.string.diagram_disband_group_content))
            .setActionListener(DisbandLightGroupListener(this, group, children, lightMacAddressList))
            .show()
    }

    ////////////////////////////////////// control panel //////////////////////////////////////////

    private fun showControlPanel(node: FixtureNode) {
        controlMacAddress = node.macAddress
        val panel = getControlPanel()
        // The control fragment is placed and committed at once, allowing state loss, before the
        // panel slides in from the end edge.
        childFragmentManager.beginTransaction()
            .replace(R.id.nav_host_fragment_land_diagram, SceneControlFragment.newInstance().apply {
                arguments = Bundle().apply {
                    putLong(SceneControlFragment.SCENE_CONTROL_FIXTURE_ID, node.id)
                    putInt(SceneControlFragment.SCENE_CONTROL_FIXTURE_CATEGORY, node.category)
                }
            })
            .commitNowAllowingStateLoss()
        TransitionManager.beginDelayedTransition(
            panel.parent as ViewGroup,
            Slide(android.view.Gravity.END).addListener(FixtureControlPanelTransitionListenerA(true, null))
        )
        panel.isVisible = true
        // The flag tells other screens sharing mainViewModel that the diagram control panel is
        // open.
        mainViewModel.isDiagramControlPanelLive = true
    }

    override fun closeDiagramModeControlViewPanel() {
        val panel = getControlPanel()
        // Does nothing when the panel is already hidden.
        if (!panel.isVisible) return
        TransitionManager.beginDelayedTransition(
            panel.parent as ViewGroup,
            Slide(android.view.Gravity.END).addListener(FixtureControlPanelTransitionListenerB(false, null))
        )
        panel.isVisible = false
        controlMacAddress = null
        mainViewModel.isDiagramControlPanelLive = false
        // The control fragment is removed only after the panel has been hidden and the flag
        // cleared.
        childFragmentManager.findFragmentById(R.id.nav_host_fragment_land_diagram)?.let {
            childFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        // The flag is cleared before the view goes away, so it is not left set after the panel's
        // view is gone.
        mainViewModel.isDiagramControlPanelLive = false
        super.onDestroyView()
    }
}
