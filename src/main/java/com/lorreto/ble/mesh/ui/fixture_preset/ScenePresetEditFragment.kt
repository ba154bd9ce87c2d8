/*
 * Edits an existing scene preset. It reads the preset from the fragment arguments, decodes its
 * saved fixture list from JSON, and only then runs the base class setup, which gets that list
 * through ownedPresetNodeList. The user picks a color or an image as the background, and
 * selectResType keeps the two tiles, their delete buttons and the image border in step. The
 * confirm button checks the background and the selected fixtures, then passes the preset, the
 * background and the fixtures to ScenePresetViewModel.onEditScenePreset. On success it sets a
 * change flag on MainViewModel and leaves through a simulated back click.
 */
package com.lorreto.ble.mesh.ui.fixture_preset

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.lorreto.ble.database.table.ProjectScenePreset
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.upload.UploadFixture
import com.lorreto.ble.mesh.databinding.FragmentScenePresetBuildBinding
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.onGlideWithImageUrl
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.recordlog.bean.EventCommonOperation
import com.lorreto.ble.mesh.recordlog.manager.EventTrackingManager
import com.lorreto.ble.mesh.ui.dialog_navigate.MainLandRightDialogViewModel
import com.lorreto.ble.mesh.ui.fixture_preset.bean.ScenePresetBgBean
import com.lorreto.ble.mesh.ui.fixture_preset.bean.ScenePresetBuildBean
import com.lorreto.ble.mesh.ui.fixture_preset.util.onDynamicModeToast
import com.lorreto.ble.mesh.ui.fixture_preset.viewmodel.ScenePresetViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.util.OnlyToast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ScenePresetEditFragment: BaseScenePresetBuildFragment<FragmentScenePresetBuildBinding>() {
	
	companion object {
		//需要展示的数据
		const val EDIT_DATA = "edit_data"
	}
	
	
	/**
	 * Assigned only when the EDIT_DATA argument is present. Reading it before initEventAndData
	 * gets that far throws UninitializedPropertyAccessException.
	 */
	private lateinit var scenePresetProject: ProjectScenePreset
	
	//项目上以前拥有设备信息
	private var scenePresetNodeList: List<UploadFixture>? = null
	
	/**
	 * All four view models are scoped to the activity, so this fragment shares their state with
	 * other screens of the same activity.
	 */
	private val mainVM by activityViewModels<MainViewModel>()
	private val vm by activityViewModels<ScenePresetViewModel>()
	override val mainLandRightDialogVM by activityViewModels<MainLandRightDialogViewModel>()
	private val sharedDataVM by activityViewModels<SharedDataViewModel>()
	
	override val mainViewModel: MainViewModel get() = mainVM
	
	override val viewModel: ScenePresetViewModel get() = vm
	
	
	override fun getViewBinding(
		inflater: LayoutInflater,
		container: ViewGroup?
	): FragmentScenePresetBuildBinding {
		return FragmentScenePresetBuildBinding.inflate(inflater, container, false)
	}
	
	override fun initEventAndData() {
		//设置标题
		vBind.commonTitle.tvTitle.text = getString(R.string.word_scene_preset_10)
		
		//点击返回事件
		vBind.commonTitle.tvPressBack.setOnClickListener {
			closeThisFrag()
		}
		
		//图表风格下返回图标使用主题色
		if (sharedDataVM.currentUseStyle == "diagram_style") {
			val drawableStart = ContextCompat.getDrawable(requireContext(), R.drawable.ic_common_back)!!
			DrawableCompat.setTint(drawableStart,findThemeDynamicColor(requireContext(), R.attr.dynamicIconTintColor))
			vBind.commonTitle.tvPressBack.setCompoundDrawablesWithIntrinsicBounds(drawableStart, null, null, null)
		}
		
		
		//获取需要展示的预设
		val edit = arguments?.getParcelable<ProjectScenePreset>(EDIT_DATA)
		// Returning here skips super.initEventAndData and every listener below, so without the
		// argument the screen only shows the title and back button.
		if (edit == null) {
			toast(getString(R.string.word_scene_preset_11))
			return
		}
		scenePresetProject = edit
		
		//项目上以前拥有设备信息
		val scenePresetNodeJS = scenePresetProject.presetJson
		scenePresetNodeList = if (scenePresetNodeJS == null) null else {
			// The TypeToken keeps the List<UploadFixture> element type that Gson would otherwise
			// lose to erasure. A null presetJson leaves the list null rather than empty.
			val type = object : TypeToken<List<UploadFixture>>() {}.type
			Gson().fromJson<List<UploadFixture>>(scenePresetNodeJS, type)
		}
		
		// Called after scenePresetNodeList is assigned, so ownedPresetNodeList already returns the
		// decoded list while the base setup runs. It also comes before the background restore
		// below, which uses scenePresetBuildBean.
		super.initEventAndData()
		
		vBind.flAllSelect.setOnClickListener {
			onClickAllSelectDeviceEvent()
		}
		
		val tvCompleteParams = vBind.commonTitle.tvRightFunction
		tvCompleteParams.visible()
		vBind.commonTitle.tvRightFunction.text = getString(R.string.scene_word119)
		vBind.commonTitle.tvRightFunction.setOnClickListener {
			showBuildScenePresetCheckEvent()
		}
		
		vBind.flColorSet.setOnClickListener {
			// With no color chosen yet, a tap opens the picker. Otherwise it only switches the
			// selection back to the existing color without reopening the dialog.
			if(scenePresetBuildBean.isNoneColor()){
				showSelectColorDialog(vBind.flColorSet)
			} else{
				selectResType(SelectResType.COLOR)
			}
		}
		vBind.flCustomSet.setOnClickListener {
			if(scenePresetBuildBean.isNoneImage()){
				showSelectImageDialog(it)
			} else{
				selectResType(SelectResType.IMAGE)
			}
		}
		// Passing an empty string clears the stored image URL and moves the selection to the color
		// or to none before the picker reopens.
		vBind.flDeleteImage.setOnClickListener {
			showSceneImage("")
			showSelectImageDialog(vBind.flCustomSet)
		}
		vBind.flDeleteColor.setOnClickListener {
			showColorForRectView("")
			showSelectColorDialog(vBind.flColorSet)
		}
		
		// A non-blank imageURL takes priority over hexString. A preset with neither gets an empty
		// hex, which shows the placeholder tile and ends in SelectResType.NONE.
		if(scenePresetProject.imageURL.isNullOrBlank()){
			scenePresetBuildBean.colorHexString = scenePresetProject.hexString ?: ""
			showColorForRectView(scenePresetBuildBean.colorHexString)
		}else{
			scenePresetBuildBean.imageUrl = scenePresetProject.imageURL ?: ""
			showSceneImage(scenePresetBuildBean.imageUrl)
		}
		
	}
	
	//提前检查创建
	private fun showBuildScenePresetCheckEvent(){
		
		if(scenePresetBuildBean.isNoneColorOrImage()){
			OnlyToast.showToast(getString(R.string.word_scene_preset_8))
			return
		}
		
		// Selected rows whose fixtureNode is null are dropped. So if every selected row lacks a
		// node, the list is empty and the no-selection toast appears.
		val selectList = adapter.data.filter { it.isSelect }.mapNotNull { bean -> bean.fixtureNode?.let { ScenePresetBuildBean(it, bean.fixtureLightJson) } }
		if(selectList.isEmpty()){
			toast(getString(R.string.word_scene_preset_6))
			return
		}
		onEditScenePreset(selectList)
	}
	
	
	
	//编辑预设
	private fun onEditScenePreset(selectList: List<ScenePresetBuildBean>){
		mainVM.showHideWaitLoading(true)
		
		val scenePresetBgBean = ScenePresetBgBean()
		// Only the currently selected kind is sent. If both a color and an image are stored, the
		// tile that is selected decides which one goes out, and the other field keeps the
		// ScenePresetBgBean default.
		if(vBind.flColorSet.isSelected){
			scenePresetBgBean.colorHexString = scenePresetBuildBean.colorHexString
		}else{
			scenePresetBgBean.imageUrl = scenePresetBuildBean.imageUrl
		}
		
		// This callback runs whatever the result. On failure the loading is reset, the failure is
		// shown and the screen stays open with its edits.
		vm.onEditScenePreset(scenePresetProject,scenePresetBgBean,selectList){ success, _, modelList ->
			requireContext().onDynamicModeToast(modelList)
			sharedDataVM.putEventTrackingPresetManage(EventTrackingManager.EventLightControlType.PresetManage, EventCommonOperation.Adjust,success)
			if(!success){
				mainVM.showHideWaitLoading(false)
				toast(getString(R.string.word_scene_preset_13))
				return@onEditScenePreset
			}
			// The flag is set before the back click so that observers of
			// scenePresetChangeCompleteLiveData see the change; the back click then runs
			// closeThisFrag.
			mainVM.scenePresetChangeCompleteLiveData.value = true
			toast(this.getString(R.string.word_scene_preset_12))
			mainVM.showHideWaitLoading(false)
			vBind.commonTitle.tvPressBack.performClick()
		}
		
	}
	
	/**
	 * A null argument is stored as an empty string. Color.parseColor throws
	 * IllegalArgumentException for text it cannot parse. For example, "#FF0000" paints the tile
	 * red and selects COLOR, while a blank value restores the placeholder and falls back to IMAGE
	 * if an image URL is kept, or to NONE.
	 */
	override fun showColorForRectView(colorHexString: String?){
		if(scenePresetBuildBean.colorHexString != colorHexString){
			scenePresetBuildBean.colorHexString = colorHexString ?: ""
		}
		if(!colorHexString.isNullOrBlank()){
			vBind.flColorSet.helper.setBackgroundColorNormal(Color.parseColor(colorHexString))
			selectResType(SelectResType.COLOR)
		} else{
			vBind.flColorSet.helper.setBackgroundDrawableNormal(ContextCompat.getDrawable(requireContext(),R.mipmap.iv_color_rect))
			
			if(scenePresetBuildBean.isNoneImage()){
				selectResType(SelectResType.NONE)
			}else{
				selectResType(SelectResType.IMAGE)
			}
			
		}
	}
	
	/**
	 * This mirrors showColorForRectView. A blank URL clears imageUrl, shows the tip icon and falls
	 * back to COLOR if a hex color is kept, otherwise to NONE.
	 */
	override fun showSceneImage(url: String?){
		if(!url.isNullOrBlank()){
			scenePresetBuildBean.imageUrl = url
			vBind.ivImageScene.visible()
			vBind.ivIconTipSet.gone()
			vBind.ivImageScene.onGlideWithImageUrl(scenePresetBuildBean.imageUrl)
			selectResType(SelectResType.IMAGE)
			logD(TAG,"展示了预设图片，链接：${scenePresetBuildBean.imageUrl}")
		} else{
			scenePresetBuildBean.imageUrl = ""
			vBind.ivImageScene.gone()
			vBind.ivIconTipSet.visible()
			if(scenePresetBuildBean.isNoneColor()){
				selectResType(SelectResType.NONE)
			}else{
				selectResType(SelectResType.COLOR)
			}
		}
	}
	
	override val rvDeviceListView: RecyclerView get() = vBind.rvDeviceList
	
	/**
	 * In every case both tiles' selected states and the two delete buttons are set, so at most one
	 * tile is selected.
	 */
	override fun selectResType(selectType: SelectResType){
		
		when(selectType){
			SelectResType.COLOR->{
				vBind.flColorSet.isSelected = true
				vBind.flCustomSet.isSelected = false
				vBind.flDeleteColor.visible()
				vBind.flDeleteImage.gone()
			}
			SelectResType.IMAGE->{
				vBind.flColorSet.isSelected = false
				vBind.flCustomSet.isSelected = true
				vBind.flDeleteImage.visible()
				vBind.flDeleteColor.gone()
			}
			SelectResType.NONE->{
				vBind.flColorSet.isSelected = false
				vBind.flCustomSet.isSelected = false
				vBind.flDeleteColor.gone()
				vBind.flDeleteImage.gone()
			}
		}
		
		// The border follows flCustomSet.isSelected after the switch above. The tablet and phone
		// dimensions are truncated to whole pixels; a width of 0 with color 0 removes the visible
		// border.
		if(vBind.flCustomSet.isSelected){
			val borderWidth:Int = if(MineApp.isTablet){
				resources.getDimension(R.dimen.size_p2).toInt()
			}else{
				resources.getDimension(R.dimen.size2).toInt()
			}
			vBind.ivImageScene.setBorderWidth(borderWidth)
			vBind.ivImageScene.setBorderColor(findThemeDynamicColor(requireContext(),R.attr.dynamicBoxSelectColor))
		}else{
			vBind.ivImageScene.setBorderWidth(0)
			vBind.ivImageScene.setBorderColor(0)
		}
		
	}
	
	/**
	 * This getter and the two below hand this screen's list and views to the base class.
	 */
	override val ownedPresetNodeList: List<UploadFixture>? get() = scenePresetNodeList
	
	override val allSelectTextView: TextView get() = vBind.ivAllSelect
	
	override val confirmView: TextView get() = vBind.commonTitle.tvRightFunction
	
}
