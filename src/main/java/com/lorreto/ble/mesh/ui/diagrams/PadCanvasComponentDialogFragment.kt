/*
 * Tablet version of the component picker, shown as a fixed-size floating window that can be
 * dragged by its title bar. It leaves the screen behind undimmed and clickable. Tabs and pages are
 * built as in the phone dialog, one CanvasComponentContentFragment per component type. Here the
 * multi-select button can only switch the mode on, and no path in this dialog hands the selection
 * to chooseComponentLiveData. The cancel button switches the mode off and clears
 * selectComponentSet. Mode changes are broadcast through changeComponentMultiSelectStateLiveData,
 * except for the silent reset at the end of initView.
 */
package com.lorreto.ble.mesh.ui.diagrams

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadDialogCanvasComponentBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.adapter.CommPagerAdapter
import com.lorreto.ble.mesh.ui.diagrams.fragment.CanvasComponentContentFragment
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.home.adapter.MainTabAdapter

class PadCanvasComponentDialogFragment :
    BaseCanvasComponentDialogFragment<PadDialogCanvasComponentBinding>() {

    companion object Instance {
        fun newInstance(): PadCanvasComponentDialogFragment {
            return PadCanvasComponentDialogFragment()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PadDialogCanvasComponentBinding {
        return PadDialogCanvasComponentBinding.inflate(inflater, container, false)
    }

    override fun initView(binding: PadDialogCanvasComponentBinding) = with(binding) {
        // Size comes from dimension resources rather than the screen. Dragging is tied to the
        // title bar's view id.
        dialogConfig.fixWidth = resources.getDimension(R.dimen.size_p502).toInt()
        dialogConfig.fixHeight = resources.getDimension(R.dimen.size_p664).toInt()
        dialogConfig.dragViewId = binding.clTitleBar.id
        dialogConfig.canDragWhenHasDragViewId = true
        // Outside touches neither close the dialog nor get intercepted. With dimAmount at 0, the
        // content behind stays fully visible.
        dialogConfig.isTouchOutSideCancelable = false
        dialogConfig.isInterceptOutSideEvent = false
        dialogConfig.dimAmount = 0F

        ivClose.setOnClickListener {
            dismiss()
        }

        // Page order follows componentTypeList, as do the tab titles, so selecting a tab by index
        // opens the matching page.
        componentTypeList.forEach {
            fragmentList.add(CanvasComponentContentFragment.newInstance(it))
        }
        viewPager.adapter =
            CommPagerAdapter(childFragmentManager, lifecycle, fragmentList)
        viewPager.isUserInputEnabled = true

        tabClassMode.setTabMode(0)
        tabClassMode.setContentAdapter(
            MainTabAdapter(
                requireContext(),
                componentTypeList.map { getComponentTypeName(it) },
                tabClassMode,
                {
                    viewPager.currentItem = it
                }
            ))
        tabClassMode.setViewPager2(viewPager)

        ivClose.setOnClickListener {
            dismiss()
        }

        DiagramUtils.setTouchRect(tvMultiSelect, requireContext().resources.getDimension(R.dimen.size10).toInt())
        tvMultiSelect.setOnClickListener {
            // A tap only acts while the mode is off. Once the mode is open, this button does
            // nothing and the cancel button is the only way out.
            if (!diagramsVM.openComponentMultiSelect) {
                changeMultiSelectState(open = true)
            }
        }

        tvCancelMultiSelect.setOnClickListener {
            changeMultiSelectState(open = false)
        }
        // Starts with the mode off and the selection empty, without broadcasting.
        changeMultiSelectState(true, false)

    }


    /**
     * Same flow as the phone dialog, but without any text color changes.
     */
    private fun changeMultiSelectState(init: Boolean = false, open: Boolean) {
        diagramsVM.openComponentMultiSelect = open
        if (diagramsVM.openComponentMultiSelect) {
            binding.tvMultiSelect.text = ""
            binding.tvCancelMultiSelect.visible()
        } else {
            diagramsVM.selectComponentSet.clear()
            binding.tvMultiSelect.text = getString(R.string.word_light_fixture_204)
            binding.tvCancelMultiSelect.gone()
        }
        if (!init) {
            diagramsVM.changeComponentMultiSelectStateLiveData.send(diagramsVM.openComponentMultiSelect)
        }
    }


    /**
     * The tag is the class's simple name.
     */
    fun show(fragmentManager: FragmentManager) {
        super.show(fragmentManager, this::class.java.simpleName)
    }
}
