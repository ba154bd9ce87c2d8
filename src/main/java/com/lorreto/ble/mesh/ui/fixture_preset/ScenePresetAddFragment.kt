/*
 * Builds a new scene preset from a chosen background and a set of selected fixtures. The chosen
 * background lives in the shared scenePresetBuildBean, which holds a colour hex and an image URL.
 * showColorForRectView and showSceneImage write that bean and then call selectResType.
 * selectResType marks the colour area or the custom area as selected, toggles the delete buttons
 * and sets the image border. The title's confirm button checks the inputs and opens a name dialog,
 * and its confirm runs onCreateScenePreset. That method reads the selected area, sends the data to
 * ScenePresetViewModel and closes the page on success.
 */
package com.lorreto.ble.mesh.ui.fixture_preset

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.upload.UploadFixture
import com.lorreto.ble.mesh.databinding.FragmentScenePresetBuildBinding
import com.lorreto.ble.mesh.dialogs.CommonInputValueDialog
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.onGlideWithImageUrl
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.recordlog.bean.EventCommonOperation
import com.lorreto.ble.mesh.recordlog.manager.EventTrackingManager
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.DiagramsViewModel
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.shareScopeViewModels
import com.lorreto.ble.mesh.ui.dialog_navigate.MainLandRightDialogViewModel
import com.lorreto.ble.mesh.ui.fixture_preset.BaseScenePresetBuildFragment.SelectResType
import com.lorreto.ble.mesh.ui.fixture_preset.bean.ScenePresetBgBean
import com.lorreto.ble.mesh.ui.fixture_preset.bean.ScenePresetBuildBean
import com.lorreto.ble.mesh.ui.fixture_preset.util.onDynamicModeToast
import com.lorreto.ble.mesh.ui.fixture_preset.viewmodel.ScenePresetViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.util.OnlyToast
import android.widget.TextView

/**
 * 场景预设->创建场景预设页面
 * */
class ScenePresetAddFragment : BaseScenePresetBuildFragment<FragmentScenePresetBuildBinding>() {
    /**
     * These view models are scoped to the host activity, so other fragments of that activity see
     * the same instances.
     */
    override val mainViewModel: MainViewModel by activityViewModels()
    override val viewModel: ScenePresetViewModel by activityViewModels()// 页面控制 ViewModel
    override val mainLandRightDialogVM: MainLandRightDialogViewModel by activityViewModels()// 主页面对话框ViewModel
    private val shareDataVM: SharedDataViewModel by activityViewModels()// 共享ViewModel

    // 与 Diagram 模块共用同一个 ViewModelStore
    private val diagramsVM: DiagramsViewModel by shareScopeViewModels("DIAGRAM_VIEW_MODEL")// Diagram模块ViewModel

    /**
     * The binding type matches the generic parameter of the base class.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentScenePresetBuildBinding =
        FragmentScenePresetBuildBinding.inflate(inflater, container, false)

    /**
     * Base setup runs first; this screen then sets its title and wires its click handlers.
     */
    override fun initEventAndData() {
        super.initEventAndData()
        vBind.commonTitle.tvTitle.text = getString(R.string.word_scene_preset_5)
        vBind.commonTitle.tvPressBack.setOnClickListener { closeThisFrag() }// 点击返回按钮关闭当前页面
        vBind.flAllSelect.setOnClickListener {// 点击"全选"
            onClickAllSelectDeviceEvent()//处理点击"全选"后的逻辑
        }

        vBind.commonTitle.tvRightFunction.visible()// 显示右侧功能按钮
        vBind.commonTitle.tvRightFunction.text = getString(R.string.nfc_config_2)// 设置右侧按钮文本
        vBind.commonTitle.tvRightFunction.setOnClickListener {// 点击右侧按钮
            showBuildScenePresetInputNameDialog()
        }
        // The colour picker opens unless both a colour and an image are set; only then does a tap
        // just switch the selection. Example: colour set and no image opens the picker again.
        vBind.flColorSet.setOnClickListener {
            if (scenePresetBuildBean.isNoneColor() || scenePresetBuildBean.isNoneImage()) {
                showSelectColorDialog(vBind.flColorSet) // 没有色卡或没有预设图时弹出选择色卡对话框
            } else {
                selectResType(SelectResType.COLOR)
            }
        }
        // With no image a tap opens the image picker; with an image it only moves the selection to
        // IMAGE.
        vBind.flCustomSet.setOnClickListener {// 点击自定义区域
            if (scenePresetBuildBean.isNoneImage()) {
                showSelectImageDialog(it)
            } else {
                selectResType(SelectResType.IMAGE)
            }
        }
        // A null colour clears the hex to "" and restores the default drawable; the selection then
        // falls back to IMAGE or NONE.
        vBind.flDeleteColor.setOnClickListener {
            // 删除色卡数据,只展示默认的色卡控件
            showColorForRectView(null)
        }
        // Clearing goes through showSceneImage so that the bean, the views and the selection stay
        // consistent before the picker reopens.
        vBind.flDeleteImage.setOnClickListener {
            // 删除预设图数据,并重新弹出选择图片对话框
            showSceneImage("")
            showSelectImageDialog(vBind.flCustomSet)
        }
    }

    /** 显示创建场景预设名称的弹框*/
    private fun showBuildScenePresetInputNameDialog() {
        // This check runs before the fixture check, so a missing background is reported first.
        if (scenePresetBuildBean.isNoneColorOrImage()) {
            OnlyToast.showToast(getString(R.string.word_scene_preset_8))
            return
        }

        // The filter drops rows with a null fixtureNode, which is what makes the !! below hold.
        // Example: three rows, two selected, one of them with no node, gives a list of one.
        val selectList = adapter.data.filter {
            it.fixtureNode != null && it.isSelect
        }.map {
            ScenePresetBuildBean(it.fixtureNode!!, it.fixtureLightJson)
        }
        if (selectList.isEmpty()) {
            OnlyToast.showToast(getString(R.string.word_scene_preset_6))
            return
        }
        // selectList is captured now, so selection changes made while the dialog is open are not
        // used; the dialog limits the name to 20 characters.
        val defaultName = viewModel.createEnableScenePresetName(requireContext())
        CommonInputValueDialog(childFragmentManager)
            .setTitle(getString(R.string.word_light_fixture_90))
            .setInputHint(getString(R.string.word_light_fixture_88).format(getString(R.string.word_light_fixture_90)))
            .setFocusAndShowInput(true)
            .setDefaultInputString(defaultName)
            .setMaxInputLength(20)
            .setActionListener(object : CommonInputValueDialog.OnActionListener {
                override fun onConfirm(inputName: String) {
                    onCreateScenePreset(inputName, selectList)
                }
            })
            .show()
    }

    private fun onCreateScenePreset(scenePresetName: String, selectList: List<ScenePresetBuildBean>) {
        // Both branches of the callback below hide this loading indicator again.
        mainViewModel.showHideWaitLoading(true)

        val scenePresetBgBean = ScenePresetBgBean()
        // The selected state of the colour area decides the background: only one of the two fields
        // is assigned here, and the image URL is sent whenever colour is not selected.
        if (vBind.flColorSet.isSelected) {
            scenePresetBgBean.colorHexString = this@ScenePresetAddFragment.scenePresetBuildBean.colorHexString
        } else {
            scenePresetBgBean.imageUrl = this@ScenePresetAddFragment.scenePresetBuildBean.imageUrl
        }

        // 图表项目时获取当前场景数据
        val himax = if (mainViewModel.currentStudioProject.isDiagramProject && diagramsVM.isCurrentSceneJsonObjectInit()) {
            // 执行一次同步操作
            diagramsVM.syncCurrentCanvasData()
            // 将当前场景数据转为JSON字符串
            diagramsVM.currentSceneJsonObject.toJSONString()
        } else {
            // himax is null outside diagram projects or before the scene object is initialised;
            // otherwise the canvas is synced before serialising, so the JSON matches the canvas as
            // it is now.
            null
        }

        // The second callback argument is ignored. The tracking event is recorded for both
        // outcomes, before the success check.
        viewModel.onCreateScenePreset(
            mainViewModel.isDemo,
            mainViewModel.currentStudioProject.isDiagramProject,
            mainViewModel.projectId,
            scenePresetName,
            scenePresetBgBean,
            selectList,
            himax
        ) { isSuccess, _, dynamicModelList ->
            shareDataVM.putEventTrackingPresetManage(// 场景预设-预设管理操作事件埋点
                EventTrackingManager.EventLightControlType.PresetManage,
                EventCommonOperation.Save,
                isSuccess
            )
            // On failure the page stays open, so the user can retry with the same selection.
            if (!isSuccess) {
                mainViewModel.showHideWaitLoading(false)
                toast(getString(R.string.word_scene_preset_9))
                return@onCreateScenePreset
            }
            // The dynamicModelList returned by the view model is handed to the toast helper before
            // the completion steps.
            requireContext().onDynamicModeToast(dynamicModelList)

            // Setting true signals observers of mainViewModel that the preset list has changed.
            mainViewModel.scenePresetChangeCompleteLiveData.value = true
            mainViewModel.showHideWaitLoading(false)
            toast(getString(R.string.word_scene_preset_7))
            // This reuses the back button's handler, closeThisFrag, to leave the page.
            vBind.commonTitle.tvPressBack.performClick()
        }
    }

    /**
     * The bean is written only when the value differs, and null is stored as "". A non-blank value
     * that is not a colour string makes Color.parseColor throw IllegalArgumentException.
     */
    override fun showColorForRectView(colorHexString: String?) {
        if (scenePresetBuildBean.colorHexString != colorHexString) {
            scenePresetBuildBean.colorHexString = colorHexString ?: ""
        }
        if (!colorHexString.isNullOrBlank()) {
            vBind.flColorSet.helper.setBackgroundColorNormal(Color.parseColor(colorHexString))
            selectResType(SelectResType.COLOR)
        } else {
            vBind.flColorSet.helper.setBackgroundDrawableNormal(ContextCompat.getDrawable(requireContext(), R.mipmap.iv_color_rect))
            if (scenePresetBuildBean.isNoneImage()) {
                selectResType(SelectResType.NONE)
            } else {
                selectResType(SelectResType.IMAGE)
            }
        }
    }

    /**
     * A null or blank URL clears the stored image and shows the "+" icon; the selection then falls
     * back to COLOR if a colour exists, otherwise NONE.
     */
    override fun showSceneImage(url: String?) {
        if (url.isNullOrBlank()) {
            this@ScenePresetAddFragment.scenePresetBuildBean.imageUrl = ""
            vBind.ivImageScene.gone()// 隐藏预设图片(中间位置)
            vBind.ivIconTipSet.visible()// 显示"+"icon控件
            if (scenePresetBuildBean.isNoneColor()) {
                selectResType(SelectResType.NONE)
            } else {
                selectResType(SelectResType.COLOR)
            }
        } else {
            this@ScenePresetAddFragment.scenePresetBuildBean.imageUrl = url
            vBind.ivImageScene.visible()// 显示预设图片(中间位置)
            vBind.ivIconTipSet.gone()// 隐藏"+"icon控件
            // Glide loads the URL stored in the bean, which is the same value as url at this
            // point.
            vBind.ivImageScene.onGlideWithImageUrl(this@ScenePresetAddFragment.scenePresetBuildBean.imageUrl)
            selectResType(SelectResType.IMAGE)
            logD(TAG, "展示了预设图片，链接：${this@ScenePresetAddFragment.scenePresetBuildBean.imageUrl}")
        }
    }

    /**
     * The base class shows the fixture rows in this list.
     */
    override val rvDeviceListView: RecyclerView get() = vBind.rvDeviceList

    /**
     * The isSelected flags set here are what onCreateScenePreset reads to choose between colour
     * and image.
     */
    override fun selectResType(selectType: SelectResType) {
        when (selectType) {
            SelectResType.IMAGE -> {
                vBind.flColorSet.isSelected = false
                vBind.flCustomSet.isSelected = true
                vBind.flDeleteImage.visible()
                vBind.flDeleteColor.gone()
            }

            SelectResType.COLOR -> {
                vBind.flColorSet.isSelected = true
                vBind.flCustomSet.isSelected = false
                vBind.flDeleteColor.visible()
                vBind.flDeleteImage.gone()
            }

            SelectResType.NONE -> {
                vBind.flColorSet.isSelected = false
                vBind.flCustomSet.isSelected = false
                vBind.flDeleteColor.gone()
                vBind.flDeleteImage.gone()
            }

            else -> Unit
        }

        // The border follows the custom area's selected state after the when. Tablets use size_p2,
        // and toInt truncates, so 2.75 px becomes 2.
        if (vBind.flCustomSet.isSelected) {
            val size = if (MineApp.isTablet) {
                resources.getDimension(R.dimen.size_p2)
            } else {
                resources.getDimension(R.dimen.size2)
            }.toInt()
            vBind.ivImageScene.setBorderWidth(size)
            vBind.ivImageScene.setBorderColor(findThemeDynamicColor(requireContext(), R.attr.dynamicBoxSelectColor))
        } else {
            vBind.ivImageScene.setBorderWidth(0)
            vBind.ivImageScene.setBorderColor(0)
        }
    }

    /**
     * These are the views the base class uses for select-all and confirm; confirm is the title's
     * right button. This screen supplies no preset node list.
     */
    override val allSelectTextView: TextView get() = vBind.ivAllSelect
    override val confirmView: TextView get() = vBind.commonTitle.tvRightFunction
    override val ownedPresetNodeList: List<UploadFixture>? get() = null
}
