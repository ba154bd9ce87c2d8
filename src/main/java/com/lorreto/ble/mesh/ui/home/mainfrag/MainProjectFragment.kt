/*
 * The list-style home page of a project: a two-page pager (fixture list at index 0, scene presets
 * at index 1) under a tab strip, a user drawer that opens from the END edge, and an add-fixture
 * panel shown when the fixture list is empty. initEventAndData wires the pager, tabs, drawer
 * listeners and click handlers, then starts the current studio project if the view model already
 * has one. The overridden hooks refresh lists through mainViewModel, toggle the empty state and
 * route to add or manage screens with switchToFragment. State is kept in activity-scoped view
 * models, and each one-time usage guide is tracked by a SpUtils flag.
 */
package com.lorreto.ble.mesh.ui.home.mainfrag

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.airbnb.lottie.LottieAnimationView
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.appVM
import com.lorreto.ble.mesh.databinding.FragmentMainProjectBinding
import com.lorreto.ble.mesh.guide.ListStyleMainPageGuideDialog
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.setSafeQuickListener
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.lang.getFromDictionary
import com.lorreto.ble.mesh.ui.adapter.CommPagerAdapter
import com.lorreto.ble.mesh.ui.fixture_add.viewmodel.FixtureAddViewModel
import com.lorreto.ble.mesh.ui.fixture_control.vm.FixtureControlViewModel
import com.lorreto.ble.mesh.ui.fixture_preset.viewmodel.ScenePresetViewModel
import com.lorreto.ble.mesh.ui.home.DeleteFixtureType
import com.lorreto.ble.mesh.ui.home.adapter.MainTabAdapter
import com.lorreto.ble.mesh.ui.home.bean.FixtureNodeTreeBean
import com.lorreto.ble.mesh.ui.home.bean.ScenePresetBean
import com.lorreto.ble.mesh.ui.home.bean.StudioProjectBean
import com.lorreto.ble.mesh.ui.home.list.FixtureNodeListFragment
import com.lorreto.ble.mesh.ui.home.list.ScenePresetListFragment
import com.lorreto.ble.mesh.ui.home.mainbase.BaseMainFragment
import com.lorreto.ble.mesh.ui.home.viewmodel.FixtureManagerViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.ui.user.UserContainerActivity
import com.lorreto.ble.mesh.ui.user.UserInfoDrawerManager
import com.lorreto.ble.mesh.ui.user.identity.UserIdentityActivity
import com.lorreto.ble.mesh.util.SpUtils
import com.lorreto.ble.mesh.util2.FuncUtil
import com.lorreto.sdk.model.FDSNodeInfo

/**
 * 主页 - 项目模式 - list 模式
 */
class MainProjectFragment : BaseMainFragment<FragmentMainProjectBinding>() {
    
    companion object {
        @JvmStatic
        fun newInstance(): MainProjectFragment {
            return MainProjectFragment()
        }
    }
    
    
    /**
     * Tab titles, built once; index 0 is the device tab and index 1 the preset tab, and this order
     * must match mFragmentList and the back-to-top branch in the tab callback.
     */
    private lateinit var showTitleOfLight: List<String>
    /**
     * Built once per view in initEventAndData, then destroyed and set to null in onDestroyView, so
     * a recreated view gets a manager bound to its new vBind.
     */
    private var userInfoDrawerManager: UserInfoDrawerManager? = null
    
    /**
     * All six view models are scoped to the host activity, so values such as isOpenDrawer and the
     * loaded lists outlive this fragment's view.
     */
    override val mainViewModel: MainViewModel by activityViewModels()
    override val sharedDataVM: SharedDataViewModel by activityViewModels()
    override val fixtureControlVM: FixtureControlViewModel by activityViewModels()
    override val fixtureAddVM: FixtureAddViewModel by activityViewModels()
    override val scenePresetVM: ScenePresetViewModel by activityViewModels()
    override val fixtureManagerVM: FixtureManagerViewModel by activityViewModels()
    
    /**
     * Filled only while empty, so the same child fragment instances are reused when the view is
     * recreated and initEventAndData runs again.
     */
    private val mFragmentList: MutableList<Fragment> = mutableListOf()
    
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMainProjectBinding {
        return FragmentMainProjectBinding.inflate(inflater, container, false)
    }
    
    /**
     * Each title is looked up by key with the resource string passed as the second argument.
     */
    private fun createTitleOfLight(): List<String> {
        return listOf(
            requireContext().getFromDictionary("device", getString(R.string.light_word8)),
            requireContext().getFromDictionary("preset", getString(R.string.scene_preset_word2))
        )
    }
    
    
    override fun initEventAndData() {
        super.initEventAndData()
        
        // The isInitialized guard keeps a second initEventAndData call on the same fragment
        // instance from rebuilding the titles.
        if (!::showTitleOfLight.isInitialized) {
            showTitleOfLight = createTitleOfLight()
        }
        
        if (mFragmentList.isEmpty()) {
            mFragmentList.add(FixtureNodeListFragment.newInstance())
            mFragmentList.add(ScenePresetListFragment.newInstance())
        }
        
        // Pushes the main content the opposite way to the end drawer: for a drawer 300px wide at
        // slideOffset 0.5, translationX becomes -150. The open and closed callbacks keep
        // mainViewModel.isOpenDrawer current for closeDialogAndRelatedView and the settings
        // observer.
        vBind.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                val moveValue = drawerView.width * slideOffset
                vBind.mainContent.translationX = -moveValue
            }
            
            override fun onDrawerOpened(drawerView: View) {
                mainViewModel.isOpenDrawer = true
            }
            
            override fun onDrawerClosed(drawerView: View) {
                mainViewModel.isOpenDrawer = false
            }
            
            override fun onDrawerStateChanged(newState: Int) {}
        })
        
        
        // The adapter holds childFragmentManager and the fragment's lifecycle; onDestroyView sets
        // it back to null.
        vBind.vpMode.adapter = CommPagerAdapter(
            childFragmentManager,
            lifecycle,
            mFragmentList,
        )
        vBind.vpMode.isUserInputEnabled = true
        // With only two pages, a limit of 1 keeps the page that is not shown alive while the other
        // one is visible.
        vBind.vpMode.offscreenPageLimit = 1
        
        
        vBind.tabClassMode.tabMode = 0
        // Tapping the tab that is already selected asks that list to scroll to its top through a
        // LiveData flag: index 0 is the fixture list, and any other index is the preset list.
        // Tapping a different tab only switches the pager page.
        vBind.tabClassMode.setContentAdapter(
            MainTabAdapter(
                this.requireContext(),
                showTitleOfLight,
                vBind.tabClassMode,
                { index ->
                    if (index == vBind.vpMode.currentItem) {
                        //再次点击 ： 列表页回顶
                        if (index == 0) {
                            mainViewModel.notifyFixtureListBack2TopLiveData.value = true
                        } else {
                            mainViewModel.notifyScenePresetListBack2TopLiveData.value = true
                        }
                    } else {
                        vBind.vpMode.currentItem = index
                    }
                }
            ))
        
        vBind.tabClassMode.setViewPager2(vBind.vpMode)
        
        
        // Opening the drawer is refused with a toast only while remote help is in the
        // SupportRemoteHelp state; the project selector below is refused in every state other than
        // None.
        vBind.ivRightFun.setOnClickListener {
            if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                toast(getString(R.string.remote_help_word26))
                return@setOnClickListener
            }
            
            vBind.drawerLayout.openDrawer(GravityCompat.END)
        }
        
        
        // The remote-help and scan-code actions only set flags on mainViewModel and close the
        // drawer. The settings action starts UserContainerActivity and leaves the drawer open. The
        // industry action's result reaches initObserver, which opens UserIdentityActivity.
        if (userInfoDrawerManager == null) {
            userInfoDrawerManager = UserInfoDrawerManager(requireActivity(), vBind)
            userInfoDrawerManager!!.setActionListener(object : UserInfoDrawerManager.ActionListener {
                override fun chooseIndustryOccupationInfo() {
                    mainViewModel.getIndustryOccupationList()
                }
                
                override fun onRemoteHelp() {
                    mainViewModel.remoteHelpStartCreateLiveData.value = true
                    vBind.drawerLayout.closeDrawer(GravityCompat.END)
                }
                
                override fun onScanCode() {
                    mainViewModel.scanCodeEventLiveData.value = true
                    vBind.drawerLayout.closeDrawer(GravityCompat.END)
                }
                
                override fun onIntentSetting() {
                    requireContext().startActivity(
                        UserContainerActivity.getStartIntent(
                            requireContext(),
                            isBottomInOutAnim = false
                        )
                    )
                }
                
            })
            userInfoDrawerManager!!.initDrawerView()
        }
        
        // A second listener is registered beside the first, so both run. On each open it replays
        // the Lottie view in the navigation header at index 0, which must exist for
        // getHeaderView(0) to return it.
        vBind.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                val headerView = vBind.mainNavigation.getHeaderView(0)
                val lav = headerView.findViewById<LottieAnimationView>(R.id.lav)
                lav.playAnimation()
            }
        })
        
        // The expand arrow turns to -180 degrees while the project manager dialog is in use and
        // goes back to 0 in the callback passed to showFixtureStudioManagerDialog.
        vBind.clProject.setOnClickListener {
            if (RemoteConfig.remoteHelpState != RemoteConfig.RemoteHelpState.None) {
                toast(getString(R.string.remote_help_word26))
                return@setOnClickListener
            }
            vBind.ivExpand.rotation = -180f
            showFixtureStudioManagerDialog(it) {
                vBind.ivExpand.rotation = 0f
            }
        }
        vBind.tvCurProject.requestFocus()
        
        vBind.ivAddFixture.setOnClickListener {
            showFixtureRelatedAddDialog(it)
        }
        
        vBind.tvBleAddFixture.setSafeQuickListener {
            onBleCheckPermission2AddFixtureEvent()
        }
        
        vBind.tvNfcAddFixture.setSafeQuickListener {
            onNfcAddFixtureEvent()
        }
        
        // The current project is started only when mainViewModel reports it as initialized, so
        // currentStudioProject is never read before then.
        if (mainViewModel.isCurrentStudioProjectInit()) {
            startStudioProjectInCurrent(mainViewModel.currentStudioProject)
        }
    }
    
    /**
     * Both observers are tied to viewLifecycleOwner, so they are registered again for each new
     * view. A settings change closes the drawer if it is open, reloads the fixture list and
     * rebuilds the shortcuts, removing all of them before creating the active ones.
     */
    override fun initObserver() {
        super.initObserver()
        mainViewModel.getIndustryOccupationListLiveData.observe(viewLifecycleOwner) {
            UserIdentityActivity.start(requireContext(), it)
        }
        appVM.settingPageStateChangeLiveData.observe(viewLifecycleOwner) {
            if (mainViewModel.isOpenDrawer) {
                vBind.drawerLayout.closeDrawer(GravityCompat.END)
            }
            mainViewModel.asyncFixtureNodeList()
            appVM.removeAllShortCut(requireContext())
            appVM.createActiveShortCut(requireContext())
        }
    }
    
    
    // 检查列表为空时，ui表现
    private fun onCheckShowPageEmpty(size: Int) {
        // An empty list (size 0) hides the pager, the tabs and the add icon, and shows the
        // empty-state panel. Its NFC button appears only when FuncUtil reports NFC support.
        // showUseGuide runs last because it decides which guide to show from the tab visibility
        // set here.
        if (size <= 0) {
            vBind.vpMode.gone()
            vBind.tabClassMode.gone()
            vBind.clAddFixtureWhenEmpty.visible()
            vBind.ivAddFixture.gone()
            if (FuncUtil.checkSupportNfc(requireContext())) {
                vBind.tvNfcAddFixture.visible()
            } else {
                vBind.tvNfcAddFixture.gone()
            }
        } else {
            vBind.ivAddFixture.visible()
            vBind.clAddFixtureWhenEmpty.gone()
            vBind.tabClassMode.visible()
            vBind.vpMode.visible()
        }
        showUseGuide()
    }
    
    private fun asyncScrollToTabPosition(position: Int) {
        // Posting defers the page change until the queued layout work on the root view has run.
        vBind.root.post {
            vBind.vpMode.currentItem = position
        }
    }
    
    override fun onResume() {
        super.onResume()
        // Updates the drawer for the current login state each time the page resumes, for example
        // after returning from the settings activity.
        userInfoDrawerManager?.updateUIByLoginState()
    }
    
    override fun onPause() {
        super.onPause()
    }
    
    override fun onDestroyView() {
        // The pager adapter is detached before super.onDestroyView() runs, while vBind is still
        // reachable.
        vBind.vpMode.adapter = null
        super.onDestroyView()
        userInfoDrawerManager?.destroy()
        userInfoDrawerManager = null
    }
    
    override fun getParentViewGroup(): ViewGroup {
        return vBind.root
    }
    
    override fun closeDialogAndRelatedView() {
        // Only the drawer counts as a related view here, and it is closed only when isOpenDrawer
        // says it is open.
        if (mainViewModel.isOpenDrawer) {
            vBind.drawerLayout.closeDrawer(GravityCompat.END)
        }
    }
    
    override fun setCurrentProjectName(name: String?) {
        // Skips resetting text that is already equal; a null name is shown as an empty string.
        if (vBind.tvCurProject.text != name) {
            vBind.tvCurProject.text = name.orEmpty()
        }
    }
    
    override fun isRunStartThisProjectInCurrent(studioProject: StudioProjectBean): Boolean {
        // Only a diagram project that is not a demo is kept from running here:
        // isDiagramProject=true with isDemoProject=false gives false, and every other combination
        // gives true.
        return !studioProject.isDiagramProject || studioProject.isDemoProject
    }
    
    override fun onSelectStudioProjectBeforeStart(data: StudioProjectBean) {
    
    }
    
    /**
     * Once a project starts, both lists are reloaded so the two pages show the new project's data.
     */
    override fun setStartStudioProjectMoreChange(studioProject: StudioProjectBean) {
        mainViewModel.asyncFixtureNodeList()
        mainViewModel.asyncScenePresetList()
    }
    
    override fun closeDiagramModeControlViewPanel() {
    
    }
    
    /**
     * Each add or manage event navigates through mainViewModel.switchToFragment with a fixed
     * destination id.
     */
    override fun onFixtureAddEvent() {
        // 跳转 蓝牙添加 页面
        mainViewModel.switchToFragment(this, R.id.fixtureAddFragment)
    }
    
    override fun onFixtureNFCAddEvent() {
        mainViewModel.switchToFragment(this, R.id.fixtureNfcAddFragment)
    }
    
    override fun onGroupAddEvent() {
        // 跳转 群组添加 页面
        mainViewModel.switchToFragment(this, R.id.fixtureGroupAddFragment)
    }
    
    override fun onScenePresetAddEvent(isMenuCome: Boolean) {
        // 跳转 场景预设添加 页面
        mainViewModel.switchToFragment(this, R.id.scenePresetAddFragment)
    }
    
    override fun onFixtureBatchDisconnect() {
        mainViewModel.switchToFragment(this, R.id.fixtureBatchDisconnectFragment)
    }
    
    override fun onStudioProjectManagerEvent() {
        //跳转项目管理页面
        mainViewModel.switchToFragment(this, R.id.studioProjectManagerFragment)
    }
    
    override fun onFixtureNodeListChangeEvent(fixtureList: List<FixtureNodeTreeBean>) {
        onCheckShowPageEmpty(fixtureList.size)
    }
    
    override fun onFixtureNodeDeleteComplete(deleteType: DeleteFixtureType) {
        // Uses the last fixture list posted to LiveData; a missing value counts as 0 and shows the
        // empty page. Only the BatchOutSide delete type also triggers a reload from the view
        // model.
        onCheckShowPageEmpty(mainViewModel.fixtureNodeListChangeLiveData.value?.size ?: 0)
        if (deleteType == DeleteFixtureType.BatchOutSide) {
            mainViewModel.asyncFixtureNodeList()
        }
    }
    
    /**
     * After nodes join the mesh, the list is reloaded and the battery, link and firmware-dot
     * monitors are started; onDestroy stops them, not onDestroyView.
     */
    override fun onFixtureNodeMeshAddComplete(fdsNodes: List<FDSNodeInfo>) {
        mainViewModel.asyncFixtureNodeList()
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
    
    /**
     * The monitors are stopped when the fragment itself is destroyed, so they keep running across
     * view recreation.
     */
    override fun onDestroy() {
        super.onDestroy()
        mainViewModel.stopBatteryPowerObserver()
        mainViewModel.stopLinkElectronicMotionObserver()
        mainViewModel.stopFirmwareVersionCheckForDotRemind()
    }
    
    private fun showUseGuide() {
        // Posted so that the visibility just set and the tab strip's child views are in place
        // before the guide targets them. If the tabs are visible and guide1 was never shown, the
        // full guide (project bar, the tab strip's child at index 1, right icon) runs and both
        // flags are set, so the preset guide is never shown on its own afterwards. If only guide2
        // is unset, just the preset guide runs.
        vBind.root.post {
            // 根据 tab 是否可见 展示不同的引导
            if (vBind.tabClassMode.isVisible) {
                if (!SpUtils.decodeBoolean("has_been_showed_list_project_use_guide1")) {
                    ListStyleMainPageGuideDialog.Builder(
                        requireContext(),
                        ListStyleMainPageGuideDialog.Builder.GuideWay.StudioPresetUser,
                        listOf(
                            vBind.clProject,
                            vBind.tabClassMode.getChildAt(1),
                            vBind.ivRightFun
                        )
                    )
                        .showGuide(0)
                    SpUtils.encode("has_been_showed_list_project_use_guide1", true)
                    SpUtils.encode("has_been_showed_list_project_use_guide2", true)
                } else if (!SpUtils.decodeBoolean("has_been_showed_list_project_use_guide2")) {
                    ListStyleMainPageGuideDialog.Builder(
                        requireContext(),
                        ListStyleMainPageGuideDialog.Builder.GuideWay.Preset,
                        listOf(
                            vBind.tabClassMode.getChildAt(1)
                        )
                    )
                        .showGuide(0)
                    
                    SpUtils.encode("has_been_showed_list_project_use_guide2", true)
                }
            } else {
                // On the empty page only guide1 is shown, and guide2 stays unset. The first time
                // the list is not empty, the visible-tabs branch then shows the preset-only guide.
                if (!SpUtils.decodeBoolean("has_been_showed_list_project_use_guide1")) {
                    ListStyleMainPageGuideDialog.Builder(
                        requireContext(),
                        ListStyleMainPageGuideDialog.Builder.GuideWay.StudioUser,
                        listOf(
                            vBind.clProject,
                            vBind.ivRightFun
                        )
                    )
                        .showGuide(0)
                    SpUtils.encode("has_been_showed_list_project_use_guide1", true)
                }
            }
        }
    }
    
}
