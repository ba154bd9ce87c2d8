/*
 * Shows a full-screen dialog that asks the user to pick how a new studio project is laid out: a
 * list tile or a diagram tile. Tapping either tile reports a style string ("normal_style" or
 * "diagram_style") through ActionListener and closes the dialog. setActionListener and show both
 * return the dialog, so they chain, and the listener should be set before any tap arrives. Each
 * tile keeps its own timestamp to drop rapid repeat taps.
 */
package com.lorreto.ble.mesh.ui.home.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.chen.freedialog.BaseFreeDialogFragment
import com.lorreto.ble.mesh.databinding.DialogStudioProjectFirstCreateBinding
import com.lorreto.ble.mesh.util.ToolUtil

class StudioProjectFirstCreateDialog:
    BaseFreeDialogFragment<DialogStudioProjectFirstCreateBinding>() {

    interface ActionListener {
        fun onConfirmEvent(style: String)
    }

    private var mActionListener: ActionListener? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogStudioProjectFirstCreateBinding {
        return DialogStudioProjectFirstCreateBinding.inflate(inflater, container, false)
    }

    override fun initView(binding: DialogStudioProjectFirstCreateBinding) {
        // Matching the parent in both directions and turning off outside-touch cancel means a tap
        // beside the content does not close the dialog.
        dialogConfig.fixWidth = ViewGroup.LayoutParams.MATCH_PARENT
        dialogConfig.fixHeight = ViewGroup.LayoutParams.MATCH_PARENT
        dialogConfig.isTouchOutSideCancelable = false

        // Clicks arriving within ToolUtil.CLICK_SPACE_TIME of the previous one are ignored
        var lastListModeClick = 0L
        binding.flListMode.setOnClickListener { view ->
            val interval = System.currentTimeMillis() - lastListModeClick
            // The timestamp is saved before the check, so a tap that is dropped still restarts the
            // waiting window. A steady stream of fast taps therefore stays ignored. The first tap
            // always passes because the stored time starts at 0.
            lastListModeClick = System.currentTimeMillis()
            if (interval < ToolUtil.CLICK_SPACE_TIME) return@setOnClickListener
            // The tile is marked selected before the listener runs and the dialog closes.
            view.isSelected = true
            onSelectMode("normal_style")
        }
        var lastDiagramModeClick = 0L
        binding.flDragramMode.setOnClickListener { view ->
            val interval = System.currentTimeMillis() - lastDiagramModeClick
            lastDiagramModeClick = System.currentTimeMillis()
            if (interval < ToolUtil.CLICK_SPACE_TIME) return@setOnClickListener
            view.isSelected = true
            onSelectMode("diagram_style")
        }

    }

    /**
     * The listener is told the style before the dialog is dismissed. With no listener set, the tap
     * still closes the dialog.
     */
    private fun onSelectMode(style: String) {
        mActionListener?.onConfirmEvent(style)
        dialog?.dismiss()
    }

    fun setActionListener(mActionListener: ActionListener): StudioProjectFirstCreateDialog {
        this.mActionListener = mActionListener
        return this
    }


    fun show(fragmentManager: FragmentManager): StudioProjectFirstCreateDialog {
        show(fragmentManager, javaClass.simpleName)
        return this
    }

}
