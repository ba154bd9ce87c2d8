/*
 * Shows the studio projects held in the activity's MainViewModel as a RecyclerView list, and lets
 * the user rename or delete ordinary projects and reset the demo project through confirmation
 * dialogs. initEventAndData wires the title bar, the adapter and its child-click ids, and each tap
 * is routed by view id to one of three dialog methods. Each method first checks whether the item
 * is the demo project, then acts only inside the dialog's confirm callback. Those callbacks change
 * the ProjectBean, write it to the database, and then update the adapter, the view model list,
 * diagram files and event tracking.
 */
package com.lorreto.ble.mesh.ui.home.manager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.ProjectBean
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.appInstance
import com.lorreto.ble.mesh.databinding.FragmentStudioProjectManagerBinding
import com.lorreto.ble.mesh.dialogs.CommonInputValueDialog
import com.lorreto.ble.mesh.dialogs.CommonOptionHintDialog
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.recordlog.bean.EventTrackType
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.dialog_navigate.MainLandRightDialogViewModel
import com.lorreto.ble.mesh.ui.home.adapter.StudioProjectManagerListBinder
import com.lorreto.ble.mesh.ui.home.bean.StudioProjectBean
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel

class StudioProjectManagerFragment : BaseVBFragment<FragmentStudioProjectManagerBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = StudioProjectManagerFragment()
    }

    /**
     * Activity-scoped, so studioProjects, projectId and the reload calls here are the same objects
     * other screens of the host activity use.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Used only to close the surrounding right-side dialog when the back press cannot go up in
     * navigation.
     */
    private val rightFuncViewModel by activityViewModels<MainLandRightDialogViewModel>()

    /**
     * Handed to the list binder and used to record a Delete tracking event after a project is
     * removed.
     */
    private val sharedDataVM by activityViewModels<SharedDataViewModel>()

    /**
     * A single binder for StudioProjectBean is registered on this adapter, so every item it holds
     * is of that type.
     */
    private val adapter = BaseBinderAdapter()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStudioProjectManagerBinding {
        return FragmentStudioProjectManagerBinding.inflate(inflater, container, false)
    }

    override fun initEventAndData() {
        vBind.commonTitle.tvTitle.text = getString(R.string.word_light_fixture_6)
        vBind.commonTitle.tvPressBack.setOnClickListener {
            // navigateUp returns false when there is no earlier destination to return to, so back
            // then closes the whole right dialog instead.
            if (findNavController().navigateUp().not()) {
                rightFuncViewModel.closeRightDialogFragment()
            }
        }

        adapter.addItemBinder(StudioProjectBean::class.java, StudioProjectManagerListBinder(sharedDataVM))
        // Only views with these ids produce child-click callbacks, so a new clickable view in the
        // item layout must also be added here.
        adapter.addChildClickViewIds(R.id.fl_project_edit, R.id.fl_project_delete, R.id.tv_demo_reset)
        vBind.rvStudioList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        vBind.rvStudioList.adapter = adapter
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val itemBean = adapter.getItem(position) as StudioProjectBean
            when (view.id) {
                R.id.fl_project_edit -> {
                    showStudioProjectRenameDialog(itemBean, position)
                }

                R.id.fl_project_delete -> {
                    showStudioProjectDeleteDialog(itemBean, position)
                }
                R.id.tv_demo_reset -> {
                    showResetDemoDialog(itemBean, view)
                }
            }
        }
        // Fills the list once, when the fragment sets up its views.
        adapter.setList(mainViewModel.studioProjects)
    }

    /**
     * 重命名场景
     */
    private fun showStudioProjectRenameDialog(item: StudioProjectBean, position: Int) {
        // The demo project cannot be renamed, and the tap is ignored without any message.
        if(item.isDemoProject) return
        CommonInputValueDialog(childFragmentManager).setTitle(getString(R.string.light_word62))
            .setDefaultInputString(item.projectBean.title ?: "")
                .setInputHint(getString(R.string.viewfinder_text4))
                .setFocusAndShowInput(true)
                .setActionListener(object : CommonInputValueDialog.OnActionListener{
                    override fun onConfirm(inputName: String) {
                        item.projectBean.title = inputName
                        // Saves the new title, then refreshes only the row at the position
                        // captured when the item was tapped.
                        item.syncProjectInfo2DataBase()
                        adapter.notifyItemChanged(position)
                        toast(getString(R.string.word_light_fixture_8))
                    }
                }).show()
    }

    /**
     *  删除工程
     */
    private fun showStudioProjectDeleteDialog(item: StudioProjectBean, position: Int) {
        if (item.isDemoProject) {
            return
        }

        // The project that is currently open cannot be deleted.
        if (mainViewModel.projectId == item.projectBean.id) {
            toast(getString(R.string.word_light_fixture_9))
            return
        }

        // At least one non-demo project must remain, and this case shows the same message as the
        // open-project case.
        if(mainViewModel.isOnlyOneStudioProjectExceptDemo()) {
            toast(getString(R.string.word_light_fixture_9))
            return
        }

        CommonOptionHintDialog(childFragmentManager)
            .apply {
                // If the project has devices (deviceNum 3, for example), the project name goes in
                // the title and a warning goes in the content. With 0 devices, the name goes in
                // the content only.
                item.projectBean.deviceNum.takeIf { it > 0 }?.run {
                    setTitle(String.format(this@StudioProjectManagerFragment.getString(R.string.light_word65), item.projectBean.title ?: ""))
                    setContent(this@StudioProjectManagerFragment.getString(R.string.word_light_fixture_115))
                } ?: run {
                    setContent(String.format(this@StudioProjectManagerFragment.getString(R.string.light_word65), item.projectBean.title ?: ""))
                }

                setActionListener(object : CommonOptionHintDialog.OnActionListener {
                        override fun onRightIcon() {
                            // The list, the shared list and the diagram file are changed only when
                            // the database removal reports success. Otherwise an error toast is
                            // shown.
                            if(item.removeProjectFromDataBase()) {
                                // This is checked before removal because the item count then
                                // drops: with 4 items at position 3 it gives true, while after
                                // removal 3 would be compared to 2.
                                val lastItemInAdapter = isLastItemInAdapter(position)
                                adapter.remove(item)
                                // Removing the item from the view model list as well keeps other
                                // screens that read studioProjects in step with this list.
                                mainViewModel.studioProjects.remove(item)
                                // 删除图纸的json文件
                                DiagramUtils.deleteDiagramProjectJsonFile(item.projectBean.diagramProjectUUID)
                                item.projectBean.diagramProjectUUID = null
                                // 如果是最后一个项目的话，做UI处理
                                if (lastItemInAdapter) {
                                    adapter.notifyDataSetChanged()
                                }
                                // The tracking event reads fields of the bean that was just
                                // removed, which are still available in memory.
                                sharedDataVM.putEventTrackingStudio(item.projectId, item.studioProjectName?: "", item.projectType, EventTrackType.Delete)
                            } else {
                                toast(this@StudioProjectManagerFragment.getString(R.string.word_light_fixture_10))
                            }
                        }
                    }).show()
            }
    }

    /**
     * For example, with 5 items only position 4 gives true.
     */
    private fun isLastItemInAdapter(position: Int): Boolean {
        // 如果position是最后一个索引，返回true
        return position == adapter.getItemCount() - 1
    }

    private fun showResetDemoDialog(item: StudioProjectBean, tagView: View) {
        // Only the demo project can be reset.
        if (!item.isDemoProject) {
            return
        }
        CommonOptionHintDialog(childFragmentManager)
            .setTitle(getString(R.string.word_light_fixture_39))
            .setContent(getString(R.string.word_light_fixture_41))
            .setActionListener(object : CommonOptionHintDialog.OnActionListener {
                override fun onRightIcon() {
                    resetDemoScene(item.projectBean)
                    val msg = getString(R.string.word_light_fixture_40)
                    toast(msg)
                    (tagView as? TextView)?.run {
                        text = msg
                        isSelected = true
                    }
                }
            })
            .show()
    }

    private fun resetDemoScene(projectBean: ProjectBean) {
        // The old UUID is kept so its JSON file can be deleted before the field is replaced.
        val oldDemoDiagramUUID = projectBean.diagramProjectUUID
        DiagramUtils.deleteDiagramProjectJsonFile(oldDemoDiagramUUID)
        val demoData = appInstance.initDemoData4AppInit()
        // If initDemoData4AppInit returns null, the demo project is saved with no diagram UUID.
        projectBean.diagramProjectUUID = demoData?.diagramProjectUUID
        projectBean.syncProjectInfo2Db()

        // 判断是否demo正在显示中，显示则重新加载Demo数据
        if (mainViewModel.projectId == BoxMultiHelper.demoProjectId) {
            mainViewModel.asyncFixtureNodeList()
            logD(TAG, "重置demo后，重新获取了一遍demo数据", false)
        }
    }


}
