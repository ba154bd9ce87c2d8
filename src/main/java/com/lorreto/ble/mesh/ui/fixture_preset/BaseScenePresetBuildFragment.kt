/*
 * Drives a fixture list from which the user picks devices for a scene preset, and collects a
 * colour or an uploaded image as its background. Subclasses supply the view models, the views, the
 * already owned fixtures and the display hooks. initEventAndData builds the adapter and requests
 * the fixture list. initObserver pushes each loaded list into that adapter, so the adapter must
 * exist before the first emission arrives. Every selection change, whether from a row click or the
 * all-select toggle, recomputes the all-select state and the confirm text colour.
 */
package com.lorreto.ble.mesh.ui.fixture_preset

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.upload.UploadFixture
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ktx.toRgbHexColorString
import com.lorreto.ble.mesh.oss.UploadOssUtil
import com.lorreto.ble.mesh.recordlog.UploadState
import com.lorreto.ble.mesh.ui.base.BaseCameraAlbumEventFragment
import com.lorreto.ble.mesh.ui.dialog_navigate.MainLandRightDialogViewModel
import com.lorreto.ble.mesh.ui.fixture_preset.adapter.FixturePresetNodeListAdapter
import com.lorreto.ble.mesh.ui.fixture_preset.bean.FixturePresetNodeListBean
import com.lorreto.ble.mesh.ui.fixture_preset.bean.ScenePresetBgBean
import com.lorreto.ble.mesh.ui.fixture_preset.viewmodel.ScenePresetViewModel
import com.lorreto.ble.mesh.ui.home.dialog.CommonManagerMenuDialog
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Base fragment for building a scene preset from a selection of fixtures.
 */
abstract class BaseScenePresetBuildFragment<VB : ViewBinding> :
    BaseCameraAlbumEventFragment<VB>() {

    enum class SelectResType {
        COLOR, IMAGE, NONE
    }

    abstract val viewModel: ScenePresetViewModel

    abstract val mainViewModel: MainViewModel

    abstract val mainLandRightDialogVM: MainLandRightDialogViewModel

    abstract val rvDeviceListView: RecyclerView

    abstract val allSelectTextView: TextView

    abstract val confirmView: TextView

    protected lateinit var adapter: FixturePresetNodeListAdapter

    //The color and image save bean
    protected val scenePresetBuildBean = ScenePresetBgBean()

    /**
     * May be null; it is passed unchanged as the second argument when the buildable fixture list
     * is requested.
     */
    abstract val ownedPresetNodeList: List<UploadFixture>?

    abstract fun selectResType(selectType: SelectResType)

    override fun initEventAndData() {
        // Initialize list view data
        adapter = FixturePresetNodeListAdapter()
        rvDeviceListView.layoutManager = LinearLayoutManager(requireContext())
        rvDeviceListView.adapter = adapter
        // Toggle the selection of the clicked device
        adapter.setOnItemClickListener { _, _, position ->
            if (position in 0 until adapter.itemCount) {
                val item = adapter.getItem(position)
                if (item is FixturePresetNodeListBean) {
                    item.isSelect = !item.isSelect
                    // Passing a payload asks for a partial rebind of just this row instead of a
                    // full redraw.
                    adapter.notifyItemChanged(position, "payload")
                    showAllSelectAndConfirmEnableState()
                }
            }
        }
        // Shown whenever the adapter's list is empty, including before the first load arrives.
        adapter.setEmptyView(R.layout.frame_nomore_data)
        //Load device information
        viewModel.loadScenePresetCanBuildFixtureList(
            mainViewModel.projectId,
            ownedPresetNodeList,
            false
        )
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.showScenePresetCanBuildListLiveData.observe(viewLifecycleOwner) {
            // setList replaces the whole data set, so selection flags come only from the loaded
            // beans, and the summary state is recomputed from them.
            adapter.setList(it)
            showAllSelectAndConfirmEnableState()
        }
    }

    abstract fun showColorForRectView(colorHexString: String?)

    protected fun showSelectColorDialog(landAnchorView: View) {
        ScenePresetColorSelectDialog()
            .setLandAnchorView(landAnchorView)
            .setActionListener(object : ScenePresetColorSelectDialog.ActionListener {
                override fun onConfirm(color: Int) {
                    // The picked colour int is converted to an RGB hex string before the subclass
                    // displays it.
                    showColorForRectView(color.toRgbHexColorString())
                }
            })
            .show(childFragmentManager)
    }

    abstract fun showSceneImage(imageUrl: String?)

    protected fun showSelectImageDialog(tagView: View) {
        CommonManagerMenuDialog(childFragmentManager, tagView)
            .setIsDemo(mainViewModel.isDemo())
            .setAnchorConfig(Gravity.BOTTOM)
            .setImagePutMenu()
            .setOffsetY(3)
            .setOnActionListener(object : CommonManagerMenuDialog.ActionListener {
                override fun onSelect(data: CommonManagerMenuDialog.CommonManagerMenuBean) {
                    // Menu entries are matched by their string resource, and any other entry does
                    // nothing.
                    when (data.nameRes) {
                        R.string.word_scene_preset_2 -> openCamera()
                        R.string.word_scene_preset_3 -> startImageCapture()
                    }
                }
            })
            .show()
    }

    override fun onImageObtain(imageFile: File) {
        //Uploading Pictures
        mainViewModel.showHideWaitLoading(true)
        // The loading indicator is hidden whatever the upload state. The URL, which may be null,
        // is handed straight to showSceneImage.
        uploadScenePresetImage2Oss(imageFile) { _, imageUrl, _ ->
            showSceneImage(imageUrl)
            mainViewModel.showHideWaitLoading(false)
        }
    }

    fun uploadScenePresetImage2Oss(
        imageFile: File, onUploadFinish: (
            uploadState: UploadState,
            imageUrl: String?,
            uploadFailMsg: String
        ) -> Unit
    ) {
        UploadOssUtil.getInstance().uploadImage2Oss(
            imageFile, UploadOssUtil.UploadImageType.ScenePreset
        ) { uploadState, imageUrl, uploadFailMsg ->
            lifecycleScope.launch(Dispatchers.Main) {
                onUploadFinish(uploadState, imageUrl, uploadFailMsg)
            }
        }
    }

    protected fun onClickAllSelectDeviceEvent() {
        // Every row is forced to the toggle's new state, so selectSize ends as either 0 or the
        // full list size. For example, with 5 rows and the toggle turned on, selectSize is 5.
        allSelectTextView.isSelected = !allSelectTextView.isSelected
        var selectSize = 0
        adapter.data.forEach {
            it.isSelect = allSelectTextView.isSelected
            if (it.isSelect) {
                selectSize++
            }
        }
        // A full refresh is used because every row may have changed.
        adapter.notifyDataSetChanged()
        showConfirmColorChange(selectSize)
    }

    protected fun showAllSelectAndConfirmEnableState() {
        val selectSize = adapter.data.count { it.isSelect }
        // With 3 of 3 rows selected the toggle shows as selected. With an empty list it does not,
        // because of the selectSize > 0 check.
        allSelectTextView.isSelected = selectSize > 0 && selectSize == adapter.data.size

        showConfirmColorChange(selectSize)
    }

    protected fun showConfirmColorChange(selectSize: Int) {
        // Only the text colour changes with the selection count; the view's enabled state is not
        // touched here.
        confirmView.setTextColor(
            if (selectSize > 0) requireContext().findThemeDynamicColor(R.attr.dynamicSelectColor)
            else requireContext().findThemeDynamicColor(R.attr.dynamicUnSelectColor)
        )
    }

    protected fun closeThisFrag() {
        // navigateUp returns false when there is no destination to go back to, and the fragment is
        // then closed through the right-side dialog view model instead.
        if (!findNavController().navigateUp()) {
            mainLandRightDialogVM.closeRightDialogFragment()
        }
    }
}
