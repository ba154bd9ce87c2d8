/*
 * Shows a non-cancelable firmware update progress dialog with a done/total count and a circular
 * progress value. setTotalCount and setUpdateCountAndProgress store values in fields. Before
 * initView runs they are only kept, and initView copies them onto the views; calls after that push
 * them to the views at once. onUpdateAllComplete reports the outcome with the stored total and
 * closes the dialog.
 */
package com.lorreto.ble.mesh.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.chen.freedialog.BaseFreeDialogFragment
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogFirmwareUpdateViewBinding

class FirmwareRemoteOperateUpdateDialog : BaseFreeDialogFragment<DialogFirmwareUpdateViewBinding>() {

    private var mActionListener: ActionListener? = null
    /**
     * Set in initView. It guards view updates, so progress reported before the view exists is only
     * stored.
     */
    private var isInitFinish = false
    private var updateCount: Int = 0
    private var updateProgress: Int = 0
    private var updateNodeListSize: Int = 0

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogFirmwareUpdateViewBinding {
        return DialogFirmwareUpdateViewBinding.inflate(inflater, container, false)
    }

    /**
     * Call this before the count text is drawn; a later change shows up only at the next count
     * update.
     */
    fun setTotalCount(updateNodeListSize: Int): FirmwareRemoteOperateUpdateDialog {
        this.updateNodeListSize = updateNodeListSize
        return this
    }

    fun setUpdateCountAndProgress(updateCount: Int, updateProgress: Int): FirmwareRemoteOperateUpdateDialog {
        this.updateCount = updateCount
        this.updateProgress = updateProgress
        if (isInitFinish) {
            changeShowCount(updateCount)
            binding.also {
                it.circularProgress.setProgress(updateProgress)
            }
        }
        return this
    }

    override fun initView(binding: DialogFirmwareUpdateViewBinding) {
        isInitFinish = true
        getDialogConfig().isTouchOutSideCancelable = false
        getDialogConfig().isCancelable = false
        changeShowCount(updateCount)
        binding.circularProgress.setProgress(updateProgress)
    }

    private fun changeShowCount(dealCount: Int) {
        binding.also {
            // Fills the resource's format with the done count and then the total, for example 3
            // and 10 in that order.
            it.tvShow.text = String.format(getString(R.string.word_light_fixture_71), dealCount, updateNodeListSize)
        }
    }

    fun onUpdateAllComplete(isSuccess: Boolean, msg: String?) {
        // totalSize is always the stored total, whether the update succeeded or failed.
        mActionListener?.onUpdateComplete(isSuccess, updateNodeListSize, msg)
        dismiss()
    }


    fun show(fragmentManager: FragmentManager): FirmwareRemoteOperateUpdateDialog {
        if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
            show(fragmentManager, javaClass.simpleName)
        }
        return this
    }

    fun setActionListener(mActionListener: ActionListener): FirmwareRemoteOperateUpdateDialog {
        this.mActionListener = mActionListener
        return this
    }

    interface ActionListener {
        fun onUpdateComplete(isSuccess: Boolean, totalSize: Int, msg: String?)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
