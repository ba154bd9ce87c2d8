/*
 * Shows a dialog fragment with an animated drag-sort GIF, sized by device type and closed by its
 * confirm button; show(FragmentManager) adds it only while the manager can still take a
 * transaction.
 */
package com.lorreto.ble.mesh.guide

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.chen.freedialog.BaseFreeDialogFragment
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogGuideListFixtureDragSortBinding

class ListFixtureDragSortGuideDialog : BaseFreeDialogFragment<DialogGuideListFixtureDragSortBinding>() {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogGuideListFixtureDragSortBinding =
        DialogGuideListFixtureDragSortBinding.inflate(inflater, container, false)

    override fun initView(binding: DialogGuideListFixtureDragSortBinding) {
        // Tablet and phone get different fixed widths from dimension resources.
        dialogConfig.fixWidth = if (MineApp.isTablet) resources.getDimension(R.dimen.size_p420).toInt() else resources.getDimension(R.dimen.size309).toInt()
        Glide.with(requireContext())
            .asGif()
            .load(R.mipmap.gif_drag_sort_device)
            .into(binding.ivGuideImg)
        binding.tvConfirm.setOnClickListener { dismiss() }
    }

    /**
     * Returns false without showing once state is saved or the manager is destroyed, since
     * committing after state is saved throws IllegalStateException; otherwise shows it tagged with
     * the class's simple name.
     */
    fun show(fragmentManager: FragmentManager): Boolean {
        if (fragmentManager.isStateSaved || fragmentManager.isDestroyed){
            return false
        }
        this.show(fragmentManager, this::class.java.simpleName)
        return true
    }
}
