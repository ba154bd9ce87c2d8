/*
 * Shows a full-screen dialog, anchored to the end edge, that lists canvas component types as tabs,
 * each backed by a CanvasComponentContentFragment page in a ViewPager2. It also lets the user pick
 * several components at once. Multi-select state lives in diagramsVM: openComponentMultiSelect is
 * the mode flag and selectComponentSet holds the picks. Changes to the mode are sent through
 * changeComponentMultiSelectStateLiveData. initView builds the pages and tabs first, then resets
 * the mode without broadcasting, and from then on the two buttons drive changeMultiSelectState.
 * Confirming a non-empty selection publishes it to chooseComponentLiveData and closes the dialog.
 */
package com.lorreto.ble.mesh.ui.diagrams

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.base.FoldInputTouchDialog
import com.lorreto.ble.mesh.databinding.DialogCanvasComponentBinding
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.adapter.CommPagerAdapter
import com.lorreto.ble.mesh.ui.diagrams.fragment.CanvasComponentContentFragment
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.home.adapter.MainTabAdapter

class CanvasComponentDialogFragment : BaseCanvasComponentDialogFragment<DialogCanvasComponentBinding>() {

    companion object Instance {
        fun newInstance(): CanvasComponentDialogFragment {
            return CanvasComponentDialogFragment()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogCanvasComponentBinding {
        return DialogCanvasComponentBinding.inflate(inflater, container, false)
    }

    override fun initView(binding: DialogCanvasComponentBinding) = with(binding) {
        dialog?.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        // Pins the dialog to the end edge and stretches it to fill the screen in both directions.
        dialogConfig.defaultGravity = Gravity.END
        dialogConfig.fixHeight = ViewGroup.LayoutParams.MATCH_PARENT
        dialogConfig.fixWidth = ViewGroup.LayoutParams.MATCH_PARENT

        // One page per component type, in the same order as the tab titles built below, so tab
        // index and page index match.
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
                    // A tab tap jumps the pager to the page with the same index.
                    viewPager.currentItem = it
                }
            ))
        tabClassMode.setViewPager2(viewPager)

        ivClose.setOnClickListener {
            dismiss()
        }

        // getDimension returns pixels as a Float, and toInt drops the fraction.
        DiagramUtils.setTouchRect(tvMultiSelect, requireContext().resources.getDimension(R.dimen.size10).toInt())
        tvMultiSelect.setOnClickListener {
            // The first tap only opens the mode. Once the mode is open, a tap with at least one
            // pick delivers the picks and dismisses. A tap with nothing picked does nothing, and
            // the dialog stays open.
            if (diagramsVM.openComponentMultiSelect) {
                if (diagramsVM.selectComponentSet.isNotEmpty()) {
                    logD("diagrams", "置入组件：${diagramsVM.selectComponentSet.size}, ${diagramsVM.selectComponentSet.map { it.code }.joinToString(",")}")
                    // toMutableList makes a new list, so a later clear() of selectComponentSet
                    // does not empty the value already posted.
                    diagramsVM.chooseComponentLiveData.value =
                        diagramsVM.selectComponentSet.toMutableList()
                    dismiss()
                }
            } else {
                changeMultiSelectState(open = true)
            }
        }

        tvCancelMultiSelect.setOnClickListener {
            changeMultiSelectState(open = false)
        }
        // init = true, open = false: the dialog starts with the mode off and any leftover
        // selection cleared, and nothing is broadcast.
        changeMultiSelectState(true, false)

        // Recolors the confirm button only while the mode is open: primary color once one or more
        // components are picked, normal text color when none are.
        diagramsVM.selectComponentSetUpdatedLiveData.observe(viewLifecycleOwner) {
            if (diagramsVM.openComponentMultiSelect) {
                if (diagramsVM.selectComponentSet.isNotEmpty()) {
                    tvMultiSelect.setTextColor(findThemeDynamicColor(requireContext(),R.attr.dynamicColorPrimary))
                } else {
                    tvMultiSelect.setTextColor(findThemeDynamicColor(requireContext(),R.attr.dynamicTextColor))
                }
            }
        }

    }


    /**
     * Closing the mode also clears the selection, so reopening it always starts empty. The init
     * flag only suppresses the broadcast.
     */
    private fun changeMultiSelectState(init: Boolean = false, open: Boolean) {
        diagramsVM.openComponentMultiSelect = open
        if (diagramsVM.openComponentMultiSelect) {
            binding.tvMultiSelect.text = getString(R.string.word_light_fixture_205)
            binding.tvMultiSelect.setTextColor(findThemeDynamicColor(requireContext(),R.attr.dynamicTextColor))
            binding.tvCancelMultiSelect.visible()
        } else {
            diagramsVM.selectComponentSet.clear()
            binding.tvMultiSelect.text = getString(R.string.word_light_fixture_204)
            binding.tvMultiSelect.setTextColor(findThemeDynamicColor(requireContext(),R.attr.dynamicTextColor))
            binding.tvCancelMultiSelect.gone()
        }
        if (!init) {
            diagramsVM.changeComponentMultiSelectStateLiveData.send(diagramsVM.openComponentMultiSelect)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cancel and outside-touch flags are read from dialogConfig when the dialog is
        // created.
        return FoldInputTouchDialog(requireContext(), theme).apply {
            setCancelable(dialogConfig.isCancelable)
            setCanceledOnTouchOutside(dialogConfig.isTouchOutSideCancelable)
        }
    }


    /**
     * Uses the class's simple name as the fragment tag.
     */
    fun show(fragmentManager: FragmentManager) {
        super.show(fragmentManager, this::class.java.simpleName)
    }
}
