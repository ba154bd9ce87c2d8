/*
 * Shows the project's scene presets in a grid and lets the user apply them, start creating one, or
 * edit, rename and delete one. The list comes from MainViewModel's scenePresetListChangeLiveData,
 * which initObserver passes to a BaseBinderAdapter after appending one placeholder item.
 * initEventAndData registers the binder, the child click ids, the empty view and the layout before
 * it attaches the adapter. A tap on an item runs onScenePresetApply, which hands each fixture
 * command from ScenePresetViewModel to FixtureControlViewModel, while the "fl_control" child opens
 * a menu that branches into edit, rename and delete. Applying a preset and opening the menu are
 * refused while remoteHelpState is SupportRemoteHelp, and in that state rename and delete also
 * call the remote methods of ScenePresetViewModel.
 */
package com.lorreto.ble.mesh.ui.home.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chen.freedialog.utils.ScreenUtil
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.FragmentScenePresetListBinding
import com.lorreto.ble.mesh.databinding.ViewScenePresetEmptyListBinding
import com.lorreto.ble.mesh.dialogs.CommonInputValueDialog
import com.lorreto.ble.mesh.dialogs.CommonOptionHintDialog
import com.lorreto.ble.mesh.getAppVM
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.setSafeQuickListener
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.recordlog.bean.EventCommonOperation
import com.lorreto.ble.mesh.recordlog.manager.EventTrackingManager
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.dialog_navigate.MainLandRightDialogFragment
import com.lorreto.ble.mesh.ui.dialog_navigate.MainLandRightDialogViewModel
import com.lorreto.ble.mesh.ui.fixture_control.vm.FixtureControlViewModel
import com.lorreto.ble.mesh.ui.fixture_preset.viewmodel.ScenePresetViewModel
import com.lorreto.ble.mesh.ui.home.RefreshFeatureType
import com.lorreto.ble.mesh.ui.home.adapter.ScenePresetListBinder
import com.lorreto.ble.mesh.ui.home.bean.ScenePresetBean
import com.lorreto.ble.mesh.ui.home.dialog.CommonManagerMenuDialog
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.view.decoration.AverageGridItemDecoration

class ScenePresetListFragment: BaseVBFragment<FragmentScenePresetListBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = ScenePresetListFragment()
    }

    /**
     * Holds ScenePresetBean rows; initObserver replaces its contents whenever the shared list
     * LiveData emits.
     */
    val scenePresetAdapter = BaseBinderAdapter()
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val scenePresetVM by activityViewModels<ScenePresetViewModel>()
    private val fixtureControlVM by activityViewModels<FixtureControlViewModel>()
    private val sharedDataVM by activityViewModels<SharedDataViewModel>()
    private val mainLandRightDialogVM by activityViewModels<MainLandRightDialogViewModel>()
    /**
     * Read once, when the fragment is constructed; only showEditScenePresetDialog uses this copy,
     * while other code reads MineApp.isTablet directly.
     */
    private val isTablet = MineApp.isTablet

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentScenePresetListBinding {
        return FragmentScenePresetListBinding.inflate(inflater, container, false)
    }

    override fun initEventAndData() {
        // The landscape header is nullable in the binding, so it exists only in some layout
        // variants; it is hidden for "normal_style" and wired up for every other style.
        vBind.titlePresetLand?.apply {
            if (sharedDataVM.currentUseStyle == "normal_style") {
                gone()
            } else {
                visible()
                vBind.ivLandAddPreset?.setSafeQuickListener {
                    mainViewModel.scenePresetStartCreateLiveData.value = true
                }
                vBind.tvLandPresetTitle?.setSafeQuickListener {
                    mainLandRightDialogVM.closeRightDialogFragment()
                }

                // The close icon is tinted with the theme's dynamic icon color so it matches the
                // current theme, then set as the title's start drawable.
                val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_large_close)!!.apply {
                    DrawableCompat.setTint(this, requireContext().findThemeDynamicColor(R.attr.dynamicIconTintColor))
                }
                vBind.tvLandPresetTitle?.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            }
        }
        scenePresetAdapter.addItemBinder(ScenePresetBean::class.java, ScenePresetListBinder())
        // Only these two ids reach the child click listener below; any other child view falls
        // through to the item click.
        scenePresetAdapter.addChildClickViewIds(R.id.fl_control, R.id.cl_add_scene_icon)
        // When the adapter has no rows, this view is shown instead, and tapping it starts creating
        // a preset just like the add button.
        ViewScenePresetEmptyListBinding.inflate(LayoutInflater.from(requireContext()), vBind.root, false).apply {
            root.setSafeQuickListener {
                mainViewModel.scenePresetStartCreateLiveData.value = true
            }
            scenePresetAdapter.setEmptyView(this.root)
        }

        // Phones get 2 columns in landscape and 3 in portrait, and tablets always get 3.
        val crossCount = if (!MineApp.isTablet) {
            if (ScreenUtil.isLandscape(resources)) 2 else 3
        } else 3
        vBind.rvScenePreset.layoutManager = GridLayoutManager(requireContext(), crossCount)
        // The same spacing is used horizontally and vertically; toInt drops any fractional pixels
        // of the dimension.
        val space = (if (MineApp.isTablet) {
            resources.getDimension(R.dimen.size_p10)
        } else {
            resources.getDimension(R.dimen.size10)
        }).toInt()
        vBind.rvScenePreset.addItemDecoration(
            AverageGridItemDecoration(space, space, true)
        )
        // A plain tap on an item applies the preset instead of opening it for editing.
        scenePresetAdapter.setOnItemClickListener { _, _, position ->
            val scenePreset = scenePresetAdapter.getItem(position) as ScenePresetBean
            onScenePresetApply(scenePreset)
        }
        scenePresetAdapter.setOnItemChildClickListener { _, view, position ->
            val scenePreset = scenePresetAdapter.getItem(position) as ScenePresetBean
            when(view.id) {
                R.id.fl_control -> {
                    onEditScenePresetEvent(scenePreset, view, position)
                }

                R.id.cl_add_scene_icon -> {
                    mainViewModel.scenePresetStartCreateLiveData.value = true
                }
            }
        }
        vBind.rvScenePreset.adapter = scenePresetAdapter

        // Only "diagram_style" requests the list here; the other styles do not ask for it from
        // this screen.
        if (sharedDataVM.currentUseStyle == "diagram_style") {
            mainViewModel.asyncScenePresetList()
        }
    }

    override fun initObserver() {
        super.initObserver()
        mainViewModel.scenePresetListChangeLiveData.observe(viewLifecycleOwner) {
            // A non-empty list gets exactly one placeholder ScenePresetBean appended, and a second
            // one is never added. The list object is changed in place, so the LiveData's own value
            // gains the item too. A null or empty list is passed unchanged, so the empty view
            // shows.
            if (!it.isNullOrEmpty()) {
                if (it.none { item -> item.isEmptyItem() }) {
                    it.add(ScenePresetBean())
                }
            }
            scenePresetAdapter.setList(it)
        }
        mainViewModel.notifyScenePresetListBack2TopLiveData.observe(viewLifecycleOwner) {
            // Scrolling is skipped when the adapter holds no rows.
            if (scenePresetAdapter.itemCount==0) {
                return@observe
            }
            vBind.rvScenePreset.smoothScrollToPosition(0)
        }
    }

    private fun onEditScenePresetEvent(item: ScenePresetBean, view: View, position: Int) {
        // While remote help is supported, the menu never opens and only a toast is shown.
        if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
            toast(getString(R.string.word_light_fixture_110))
            return
        }
        CommonManagerMenuDialog(childFragmentManager, view)
            .setIsDemo(mainViewModel.isDemo)
            .setAnchorConfig(80)
            .setAsScenePresetMenu()
            .setOnActionListener(object: CommonManagerMenuDialog.ActionListener{
                override fun onSelect(data: CommonManagerMenuDialog.CommonManagerMenuBean) {
                    when(data.nameRes) {
                        //编辑
                        R.string.scene_preset_word5 -> {
                            showEditScenePresetDialog(item)
                        }
                        //重命名
                        R.string.light_word62 -> {
                            showScenePresetRenameDialog(item, position)
                        }
                        //删除
                        R.string.light_word100 -> {
                            deleteScenePreset(item, position)
                        }
                    }
                }
            })
            .show()
    }

    private fun showEditScenePresetDialog(item: ScenePresetBean) {
        val data = item.projectScenePreset
        // A row without a projectScenePreset cannot be edited, so a toast is shown and nothing
        // else happens.
        if (data==null) {
            toast(getString(R.string.word_scene_preset_11))
            return
        }
        // The preset goes under the "edit_data" key. "normal_style" opens the edit screen in a
        // right-side dialog on tablets and by switching fragments on phones. "diagram_style" swaps
        // the right dialog's content. Any other style value does nothing.
        when (sharedDataVM.currentUseStyle) {
            "normal_style" -> {
                Bundle().apply {
                    putParcelable("edit_data", data)
                }.also { bundle ->
                    if (isTablet) {
                        MainLandRightDialogFragment.newInstance(R.id.scenePresetEditFragment, bundle).show(childFragmentManager)
                    } else {
                        mainViewModel.switchToFragment(this, R.id.scenePresetEditFragment, bundle)
                    }
                }
            }
            "diagram_style" -> {
                mainLandRightDialogVM.switchRightDialogFragment(R.id.scenePresetEditFragment) {
                    it.putParcelable("edit_data", data)
                }
            }
        }
    }

    /**
     * Names are limited to 20 characters, and the field starts with the current name, or empty
     * when the row has no preset.
     */
    private fun showScenePresetRenameDialog(item: ScenePresetBean, position: Int) {
        CommonInputValueDialog(childFragmentManager)
            .setTitle(getString(R.string.light_word62))
            .setInputHint(String.format(getString(R.string.word_light_fixture_88), getString(R.string.word_light_fixture_90)))
            .setMaxInputLength(20)
            .setDefaultInputString(item.projectScenePreset?.name ?: "")
            .setFocusAndShowInput(true)
            .setActionListener(object : CommonInputValueDialog.OnActionListener{
                override fun onConfirm(inputName: String) {
                    val preset = item.projectScenePreset
                    if (preset==null) {
                        toast(getString(R.string.word_light_fixture_42))
                        return
                    }
                    // A name already used by another preset is refused with a toast, and the
                    // preset stays unchanged.
                    val findResult = scenePresetVM.findSceneNameSameOrNot(inputName)
                    if (findResult) {
                        toast(getString(R.string.scene_preset_word11))
                    } else {
                        // The name is changed on the in-memory preset first, so
                        // syncCurrentScenePreset2Db writes the new value. The remote rename is
                        // sent only in the remote-help state, and the row at the position captured
                        // when the menu opened is redrawn.
                        preset.name = inputName
                        item.syncCurrentScenePreset2Db()
                        toast(getString(R.string.word_light_fixture_8))

                        if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                            scenePresetVM.onSupportRemotePresetRename(item.projectScenePreset, inputName)
                        }

                        //更新预设名称
                        scenePresetAdapter.notifyItemChanged(position)
                    }
                }
            }).show()
    }

    private fun deleteScenePreset(item: ScenePresetBean, position: Int) {
        CommonOptionHintDialog(childFragmentManager).
        setContent(getString(R.string.scene_preset_word9))
            .setActionListener(object : CommonOptionHintDialog.OnActionListener{
                override fun onRightIcon() {
                    // In the remote-help state, deletion is handed to the view model with a
                    // callback that shows the loading indicator. The method then returns without
                    // removing the row or recording tracking.
                    if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                        scenePresetVM.onSupportRemoteDeletePreset(item.projectScenePreset) {
                            mainViewModel.showHideWaitLoading(true)
                        }
                        return
                    }
                    // A successful local delete removes the bean both from the adapter and from
                    // the LiveData's current list. Because the value is not reassigned, no
                    // observer runs again. The tracking event records the result whether or not
                    // the delete succeeded.
                    val result = item.deleteCurrentScenePreset()
                    if (result) {
                        scenePresetAdapter.remove(item)
                        mainViewModel.scenePresetListChangeLiveData.value?.remove(item)
                    } else {
                        toast(getString(R.string.word_scene_preset_15))
                    }
                    //埋点
                    sharedDataVM.putEventTrackingPresetManage(EventTrackingManager.EventLightControlType.PresetManage, EventCommonOperation.Delete, result)
                }
            }).show()
    }

    private fun onScenePresetApply(bean: ScenePresetBean) {
        if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
            toast(getString(R.string.word_light_fixture_107))
            return
        }
        // A row with no preset, such as the appended placeholder, is only logged.
        if (bean.projectScenePreset==null) {
            logD(TAG, "无效的预设")
            return
        }
        mainViewModel.showHideWaitLoading(true, getString(R.string.scene_preset_word23))
        // For each fixture, the view model calls this lambda with its light, node and mode
        // parameters. Fixtures without a mode parameter are skipped, and the others are sent to
        // startOrderEvent tagged as FromScenePreset.
        scenePresetVM.onScenePresetApply(isDemo = mainViewModel.isDemo, bean.projectScenePreset!!, { lightParam, fixtureNode , lightModeParam->
            if (lightModeParam==null) {
                return@onScenePresetApply
            }
            fixtureControlVM.startOrderEvent(lightModeParam.modeType, FixtureControlViewModel.ControlOrderType.FromScenePreset, lightParam, fixtureNode, lightModeParam)
        }) { success, altFailure, count ->
            val result = if (success) {
                //需要强制刷新图例状态
                getAppVM().refreshFeatureType = RefreshFeatureType.ScenePresetApply
                //强制通知图例更新，将选中的场景预设状态应用到画布上
                mainViewModel.updateCanvasByApplyScenePresetLiveData.value = bean.projectScenePreset!!.id
                //更新设备数据源
                mainViewModel.asyncFixtureNodeList()
                // On success the toast text is built from string resources; with count 3 it reads
                // word18 + "," + "3 " + word20 + word19, and with count 0 only word18 is shown. A
                // failure picks word24 when altFailure is set, and word17 otherwise.
                if (count>0) {
                    getString(R.string.scene_preset_word18) + "," + count + " " + getString(R.string.scene_preset_word20) + getString(R.string.scene_preset_word19)
                } else {
                    getString(R.string.scene_preset_word18)
                }
            } else {
                if (altFailure) {
                    getString(R.string.scene_preset_word24)
                } else {
                    getString(R.string.scene_preset_word17)
                }
            }
            toast(result)
            //埋点
            sharedDataVM.putEventTrackingPresetManage(EventTrackingManager.EventLightControlType.PresetManage, EventCommonOperation.Load, success)
            // The loading indicator is hidden and the scene queue is cleared after every outcome,
            // success or failure.
            mainViewModel.showHideWaitLoading(false)
            scenePresetVM.onSceneQueueClear()
        }
    }
}
