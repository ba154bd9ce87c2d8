/*
 * Shows a popup anchored to a view that lists the studio projects, along with create, manage and
 * share actions. A caller builds it with a fragment manager, an anchor and a demo flag, chains
 * setStudioProjectList, setAnchorConfig and setOnActionListener, then calls show(). initView reads
 * the stored list, anchor and flag only when the view is created, so they must be set before
 * show(). Every action notifies the listener and then dismisses. onDismiss wraps the framework's
 * dismissal in two listener callbacks.
 */
package com.lorreto.ble.mesh.ui.home.dialog

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chen.freedialog.BaseFreeDialogFragment
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogStudioProjectManagerBinding
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ui.home.adapter.StudioProjectListBinder
import com.lorreto.ble.mesh.ui.home.bean.StudioProjectBean
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.common.decoration.SpaceDividerDecoration

class StudioProjectManagerDialog :
    BaseFreeDialogFragment<DialogStudioProjectManagerBinding> {

    interface ActionListener {
        fun onSelectStudioProject(data: StudioProjectBean)
        fun onCreateStudioProjectClick()
        fun onManagerStudioProjectClick()
        fun onShareStudioProjectClick()
        fun doBeforeDismiss()
        fun onDismiss()
    }

    /**
     * show() uses this with a non-null assertion, so a dialog built without a manager cannot be
     * shown through show().
     */
    private val fragmentManager: FragmentManager?
    private val studioProjectAdapter: BaseBinderAdapter = BaseBinderAdapter()//创建Adapter
    /**
     * This stays null until setStudioProjectList is called. While it is null, initView leaves the
     * adapter empty.
     */
    private var studioProjects: MutableList<StudioProjectBean>? = null   //列表数据

    private val sharedDataVM by activityViewModels<SharedDataViewModel>()

    private val isDemo: Boolean

    private val tagAnchorView: View?

    private var mActionListener: ActionListener? = null


    /**
     * The defaults give the fragment manager the no-argument constructor it rebuilds the dialog
     * with after a rotation; the rebuilt dialog has no anchor, project list or listener.
     */
    @JvmOverloads constructor(fragmentManager: FragmentManager? = null, tagAnchorView: View? = null, isDemo: Boolean = false) : super() {
        this.fragmentManager = fragmentManager
        this.tagAnchorView = tagAnchorView
        this.isDemo = isDemo
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogStudioProjectManagerBinding {
        return DialogStudioProjectManagerBinding.inflate(inflater, container, false)
    }

    override fun initView(binding: DialogStudioProjectManagerBinding) {


        // The tablet and phone width dimensions are chosen the same way as the divider inset
        // below.
        if (MineApp.isTablet) {
            dialogConfig.fixWidth =
                resources.getDimension(R.dimen.size_p160).toInt()
        } else {
            dialogConfig.fixWidth =
                resources.getDimension(R.dimen.size160).toInt()
        }

        // Gravity and offsets for the anchor come from setAnchorConfig, which must run before
        // show().
        setAnchor(tagAnchorView)

        val spaceMargin = if (MineApp.isTablet) resources.getDimension(R.dimen.size_p16) else
            resources.getDimension(R.dimen.size16)
        // In demo mode the share icon and label use the hint color rather than the title color.
        val colorITextColor = if (!isDemo) {
            requireContext().findThemeDynamicColor(R.attr.dynamicTitleTextColor)
        } else {
            requireContext().findThemeDynamicColor(R.attr.dynamicHintTextColor)
        }
        binding.icStudioProjectShare.imageTintList = ColorStateList.valueOf(colorITextColor)
        binding.tvShare.setTextColor(colorITextColor)
        studioProjectAdapter.addItemBinder(StudioProjectBean::class.java, StudioProjectListBinder(sharedDataVM))
        binding.studioProjectList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        binding.studioProjectList.addItemDecoration(
            SpaceDividerDecoration(
                requireContext().findThemeDynamicColor(R.attr.dynamicStrokeColor),
                1f,
                spaceMargin,
                spaceMargin,
                false
            ))

        binding.studioProjectList.adapter = studioProjectAdapter


        // The cast holds because StudioProjectBean is the only class registered with a binder. All
        // rows are redrawn before the dialog closes.
        studioProjectAdapter.setOnItemClickListener simpleClick@{ adapter, view, position ->
            val data = adapter.data[position]
            mActionListener?.onSelectStudioProject(data as StudioProjectBean)
            adapter.notifyDataSetChanged()
            dismiss()
        }

        binding.clAddStudioProject.setOnClickListener {
            mActionListener?.onCreateStudioProjectClick()
            dismiss()
        }

        binding.clStudioProjectManager.setOnClickListener {
            mActionListener?.onManagerStudioProjectClick()
            dismiss()
        }

        binding.clStudioProjectShare.setOnClickListener {
            mActionListener?.onShareStudioProjectClick()
            dismiss()
        }

        // The list scrolls to the first selected project. For example, if the project at index 3
        // is selected, it scrolls to position 3. If none is selected, indexOfFirst returns -1 and
        // no scroll happens.
        if (studioProjects != null) {
            studioProjectAdapter.setList(studioProjects)
            val index =
                studioProjects!!.indexOfFirst { studioProjectBean -> studioProjectBean.isSelect }
            if (index >= 0) binding.studioProjectList.smoothScrollToPosition(index)
        }


    }

    /**
     * Rebuilds the list with the non-demo projects in their input order, then the demo project at
     * the end. For example, [Demo, A, B] becomes [A, B, Demo]. If the input holds several demo
     * projects, only the last one is kept. An empty input gives an empty list rather than null.
     */
    fun setStudioProjectList(studios: List<StudioProjectBean>): StudioProjectManagerDialog {
        studioProjects = arrayListOf()
        var demoStudio: StudioProjectBean? = null
        studios.forEach {
            if (!it.isDemoProject){
                studioProjects!!.add(it)
            } else {
                demoStudio = it
            }
        }
        if (demoStudio != null) {
            studioProjects!!.add(demoStudio!!)
        }

        return this
    }

    /**
     * Offsets default to 0, so passing only a gravity places the dialog flush against the anchor.
     */
    fun setAnchorConfig(
        anchorGravity: Int,
        offsetX: Int = 0,
        offsetY: Int = 0
    ): StudioProjectManagerDialog {
        dialogConfig.anchorGravity = anchorGravity
        dialogConfig.offsetX = offsetX
        dialogConfig.offsetY = offsetY
        return this
    }

    fun show(): StudioProjectManagerDialog {
        show(fragmentManager!!, javaClass.simpleName)
        return this
    }

    /**
     * This runs on every dismissal, including those started by the click handlers. doBeforeDismiss
     * fires before the framework closes the dialog and onDismiss fires after it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        mActionListener?.doBeforeDismiss()
        super.onDismiss(dialog)
        mActionListener?.onDismiss()
    }

    fun setOnActionListener(mActionListener: ActionListener): StudioProjectManagerDialog {
        this.mActionListener = mActionListener
        return this
    }

}
