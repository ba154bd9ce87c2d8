/*
 * Runs the tablet home page for the current studio project. Three nav hosts (fixture list, fixture
 * control and scene presets) swap with an empty view depending on whether any fixtures exist. As a
 * BaseMainFragment subclass, it supplies activity-scoped view models and fills in the base class's
 * overrides. Each add or manage event opens MainLandRightDialogFragment with a different
 * navigation destination id. Completion events reload data through mainViewModel's async list
 * calls. Every empty-state change also checks which first-use guide to show.
 */
package com.lorreto.ble.mesh.ui.home.mainfrag

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.appVM
import com.lorreto.ble.mesh.databinding.FragmentPadMainProjectBinding
import com.lorreto.ble.mesh.guide.PadListStyleMainPageGuideDialog
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.dialog_navigate.MainLandRightDialogFragment
import com.lorreto.ble.mesh.ui.dialog_navigate.MainLandRightDialogViewModel
import com.lorreto.ble.mesh.ui.fixture_add.viewmodel.FixtureAddViewModel
import com.lorreto.ble.mesh.ui.fixture_control.vm.FixtureControlViewModel
import com.lorreto.ble.mesh.ui.fixture_preset.viewmodel.ScenePresetViewModel
import com.lorreto.ble.mesh.ui.home.DeleteFixtureType
import com.lorreto.ble.mesh.ui.home.bean.FixtureNodeTreeBean
import com.lorreto.ble.mesh.ui.home.bean.ScenePresetBean
import com.lorreto.ble.mesh.ui.home.bean.StudioProjectBean
import com.lorreto.ble.mesh.ui.home.mainbase.BaseMainFragment
import com.lorreto.ble.mesh.ui.home.viewmodel.FixtureManagerViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.util.SpUtils
import com.lorreto.sdk.model.FDSNodeInfo

class PadMainProjectFragment : BaseMainFragment<FragmentPadMainProjectBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = PadMainProjectFragment()
    }

    /**
     * All view models come from activityViewModels, so this fragment shares the same instances
     * with its activity and sibling fragments. State such as currentStudioProject therefore
     * outlives this fragment's view.
     */
    override val mainViewModel: MainViewModel by activityViewModels()

    override val sharedDataVM: SharedDataViewModel by activityViewModels()

    override val fixtureControlVM: FixtureControlViewModel by activityViewModels()

    override val fixtureAddVM: FixtureAddViewModel by activityViewModels()

    override val scenePresetVM: ScenePresetViewModel by activityViewModels()

    override val fixtureManagerVM: FixtureManagerViewModel by activityViewModels()

    private val mainLandRightDialogVM: MainLandRightDialogViewModel by activityViewModels()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPadMainProjectBinding =
        FragmentPadMainProjectBinding.inflate(inflater, container, false)

    override fun initEventAndData() {
        super.initEventAndData()

        vBind.llProject.setOnClickListener {
            // While remote help is in any state other than None, the project switcher is blocked
            // and only a toast is shown.
            if (RemoteConfig.remoteHelpState != RemoteConfig.RemoteHelpState.None){
                toast(getString(R.string.remote_help_word26))
            } else {
                // The expand arrow is turned over while the studio manager dialog is up, and the
                // trailing lambda turns it back to 0.
                vBind.ivExpand.rotation = -180f;
                showFixtureStudioManagerDialog(it){
                    vBind.ivExpand.rotation = 0f;
                }
            }
        }
        vBind.tvCurProject.requestFocus()

        vBind.ivAddFixture.setOnClickListener {
            showFixtureRelatedAddDialog(it)
        }

        vBind.ivShowControlPanel.setOnClickListener {
            MainLandRightDialogFragment.Instance.newInstance(R.id.userInfoDrawerFragment).show(childFragmentManager)
        }

        vBind.tvEmptyAddIcon.setOnClickListener {
            onBleCheckPermission2AddFixtureEvent()
        }

        // If a project is already initialised, it is started through the base flow. Otherwise the
        // page falls back to the empty state and logs the case.
        if (mainViewModel.isCurrentStudioProjectInit()){
            startStudioProjectInCurrent(mainViewModel.currentStudioProject)
        } else {
            onCheckShowPageEmpty(true)
            logD(TAG,"当前项目没有被初始化到，检查MainActivity那边查找的最近项目是否有效")
        }
    }

    override fun initObserver() {
        super.initObserver()

        // Any emission reloads the fixture node list; the emitted value itself is not read.
        appVM.settingPageStateChangeLiveData.observe(viewLifecycleOwner){
            mainViewModel.asyncFixtureNodeList()
        }


    }

    override fun getParentViewGroup(): ViewGroup = vBind.root

    override fun setCurrentProjectName(name: String?) {
        vBind.tvCurProject.text = name.orEmpty()
    }

    override fun onSelectStudioProjectBeforeStart(data: StudioProjectBean) {

    }

    /**
     * Non-diagram projects always run here, and diagram projects run only when they are demos. For
     * example, isDiagramProject=true with isDemoProject=false gives false.
     */
    override fun isRunStartThisProjectInCurrent(studioProject: StudioProjectBean): Boolean = !studioProject.isDiagramProject || studioProject.isDemoProject

    /**
     * Starting a project reloads both the fixture nodes and the scene presets, so both lists
     * reflect the new project.
     */
    override fun setStartStudioProjectMoreChange(studioProject: StudioProjectBean) {
        mainViewModel.asyncFixtureNodeList()
        mainViewModel.asyncScenePresetList()
    }

    /**
     * Like the other add and manage events, this opens the right-side dialog on
     * childFragmentManager with a specific destination id, which ties the dialog to this fragment.
     */
    override fun onFixtureAddEvent() {
        MainLandRightDialogFragment.Instance.newInstance(R.id.fixtureAddFragment).show(childFragmentManager)
    }

    override fun onFixtureNFCAddEvent() {
        // Unlike the other add dialogs, NFC add is not closed by a tap outside it.
        MainLandRightDialogFragment.Instance.newInstance(R.id.fixtureNfcAddFragment, cancelableTouchOutSide = false).show(childFragmentManager)
    }

    override fun onGroupAddEvent() {
        MainLandRightDialogFragment.Instance.newInstance(R.id.fixtureGroupAddFragment).show(childFragmentManager)
    }

    /**
     * isMenuCome is ignored, so menu and non-menu requests open the same destination.
     */
    override fun onScenePresetAddEvent(isMenuCome: Boolean) {
        MainLandRightDialogFragment.Instance.newInstance(R.id.scenePresetAddFragment).show(childFragmentManager)
    }

    override fun onFixtureBatchDisconnect() {
        MainLandRightDialogFragment.Instance.newInstance(R.id.fixtureBatchDisconnectFragment).show(childFragmentManager)
    }

    override fun onStudioProjectManagerEvent() {
        MainLandRightDialogFragment.Instance.newInstance(R.id.studioProjectManagerFragment).show(childFragmentManager)
    }

    override fun onFixtureNodeListChangeEvent(fixtureList: List<FixtureNodeTreeBean>) {
        onCheckShowPageEmpty(fixtureList.isEmpty())
    }

    override fun onFixtureNodeDeleteComplete(deleteType: DeleteFixtureType) {
        // The page goes empty only when the current list holds exactly zero items. A null LiveData
        // value compares false and keeps the nav hosts visible.
        onCheckShowPageEmpty(mainViewModel.fixtureNodeListChangeLiveData.value?.size == 0)
        // Only a BatchOutSide delete forces a reload here; other delete types just re-check
        // emptiness against the current value.
        if (deleteType == DeleteFixtureType.BatchOutSide){
            mainViewModel.asyncFixtureNodeList()
        }
    }

    override fun onFixtureNodeMeshAddComplete(fdsNodes: List<FDSNodeInfo>) {
        mainViewModel.asyncFixtureNodeList()
        // The battery observer started here is stopped again in onDestroyView.
        mainViewModel.startBatteryPowerObserver(false)
        mainViewModel.startCheckLinkElectronicMotion()
        mainViewModel.startFirmwareVersionCheckForDotRemind()
    }

    override fun onFixtureGroupNodeMeshChangeComplete(fixtureList: List<FixtureNode>) {
        mainViewModel.asyncFixtureNodeList()
    }

    override fun onScenePresetListChange(sceneList: List<ScenePresetBean>) {
    }

    override fun onScenePresetChangeComplete(isSuccess: Boolean) {
        mainViewModel.asyncScenePresetList()
    }

    override fun closeDialogAndRelatedView() {

    }

    /**
     * Each call, whatever the state, ends in showUseGuide, so the guides are reconsidered every
     * time the empty state is set.
     */
    private fun onCheckShowPageEmpty(isEmpty: Boolean){
        if (isEmpty){
            vBind.clEmptyView.visible()
            vBind.navHostFixtureList.gone()
            vBind.navHostFixtureControl.gone()
            vBind.navHostFixtureScenePreset.gone()
        } else {
            vBind.clEmptyView.gone()
            vBind.navHostFixtureList.visible()
            vBind.navHostFixtureControl.visible()
            vBind.navHostFixtureScenePreset.visible()
        }
        showUseGuide()
    }

    override fun closeDiagramModeControlViewPanel() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the battery observer that onFixtureNodeMeshAddComplete may have started, so it
        // does not outlive this view.
        mainViewModel.stopBatteryPowerObserver()
    }

    // Shows each first-use guide only once, remembered through SpUtils flags
    private fun showUseGuide(){

        // Posting defers the check until after the visibility changes above are applied, so
        // isVisible sees the state just set.
        vBind.root.post {
            if (vBind.navHostFixtureScenePreset.isVisible){
                // A first visit with the preset list visible shows the full guide. Both flags are
                // set, so the preset-only guide never follows it.
                if (!SpUtils.decodeBoolean("has_been_showed_list_project_use_guide1")){
                    vBind.navHostFixtureScenePreset.post {
                        PadListStyleMainPageGuideDialog.Builder(
                            requireContext(),
                            PadListStyleMainPageGuideDialog.Builder.GuideWay.StudioPresetUser,
                            listOf(vBind.llProject, vBind.navHostFixtureScenePreset, vBind.ivShowControlPanel)
                        ).showGuide(0)
                    }
                    // The flags are written at once, before the posted dialog appears, so a second
                    // quick call will not show the guide twice.
                    SpUtils.encode("has_been_showed_list_project_use_guide1", true)
                    SpUtils.encode("has_been_showed_list_project_use_guide2", true)

                } else {
                    // This path is reached when guide1 was already shown from the empty state,
                    // which sets only guide1. Here only the preset part is explained.
                    if (!SpUtils.decodeBoolean("has_been_showed_list_project_use_guide2")){
                        vBind.navHostFixtureScenePreset.post {
                            PadListStyleMainPageGuideDialog.Builder(
                                requireContext(),
                                PadListStyleMainPageGuideDialog.Builder.GuideWay.Preset,
                                listOf(vBind.navHostFixtureScenePreset)
                            ).showGuide(0)
                        }
                        SpUtils.encode("has_been_showed_list_project_use_guide2", true)
                    }
                }
            } else {
                // In the empty state, the guide covers only the project switcher and the control
                // panel. Only guide1 is marked, which leaves the preset guide for when the presets
                // later become visible.
                if (!SpUtils.decodeBoolean("has_been_showed_list_project_use_guide1")){
                    PadListStyleMainPageGuideDialog.Builder(
                        requireContext(),
                        PadListStyleMainPageGuideDialog.Builder.GuideWay.StudioUser,
                        listOf(vBind.llProject, vBind.ivShowControlPanel)
                    ).showGuide(0)
                    SpUtils.encode("has_been_showed_list_project_use_guide1", true)
                }
            }

        }


    }
}
