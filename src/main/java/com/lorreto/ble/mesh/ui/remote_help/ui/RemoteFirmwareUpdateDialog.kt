/*
 * Shows a full-screen progress dialog for a remote firmware update, using the tablet or phone
 * layout chosen at construction. onCreate binds the title, bar and percent views and turns off
 * closing by an outside tap. onStart resets them to 0% each time the dialog is shown, and
 * setProgress then moves them from any thread. The caller ends a run with onSuccess or onFailed,
 * which only close this dialog, and separately calls onUpdateSuccessRemind or onUpdateFailRemind
 * to show a closable hint.
 */
package com.lorreto.ble.mesh.ui.remote_help.ui

import android.app.Activity
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialog.BaseFullDialog
import com.lorreto.ble.mesh.dialog.HintDialogWithClose

class RemoteFirmwareUpdateDialog(private val activity: Activity, private val isMcuUpgrade: Boolean) : BaseFullDialog(
    activity, if (MineApp.isTablet) R.layout.pad_dialog_fm_update else R.layout.dialog_fm_update
) {

    private var tvTitle: TextView? = null

    private var progressBar: ProgressBar? = null

    private var tvProgress: TextView? = null

    /**
     * If the dialog is already visible, it is dismissed first, so a repeated call restarts it:
     * onStart runs again and the display returns to 0%.
     */
    fun showDialog() {
        if (isShowing) {
            dismiss()
        }
        show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tvTitle = findViewById(R.id.tv_title)
        progressBar = findViewById(R.id.progressBar)
        tvProgress = findViewById(R.id.tv_progress)
        setCanceledOnTouchOutside(false)
    }

    override fun onStart() {
        super.onStart()
        tvProgress?.text = "0%"
        progressBar?.progress = 0

        // Only the MCU case replaces the title; otherwise the layout's own title text stays.
        if (isMcuUpgrade) {
            tvTitle?.text = activity.getString(R.string.scene_word106)
        }
    }

    /**
     * Posts to the UI thread so it may be called from a background thread; for example, 42 sets
     * the text to "42%" and the bar to 42.
     */
    fun setProgress(progress: Int) {
        activity.runOnUiThread {
            tvProgress?.text = "$progress%"
            progressBar?.progress = progress
        }
    }

    /**
     * 更新成功提示
     */
    fun onUpdateSuccessRemind(isMcuUpgrade: Boolean) {
        // Branches on the parameter, not the constructor's isMcuUpgrade, so the caller picks the
        // message; each hint closes on an outside tap or through its listener.
        if (isMcuUpgrade) {
            val mcuDfuSuccess = activity.getString(R.string.scene_word105)
            val hintDialog = HintDialogWithClose(activity, mcuDfuSuccess, false, true)
            hintDialog.setOnListener { hintDialog.dismiss() }
            hintDialog.setCanceledOnTouchOutside(true)
            hintDialog.show()
            return
        }

        val dfuSuccess = activity.getString(R.string.scene_word57)
        val hintDialog = HintDialogWithClose(activity, dfuSuccess, false, true)
        hintDialog.setOnListener { hintDialog.dismiss() }
        hintDialog.setCanceledOnTouchOutside(true)
        hintDialog.show()
    }

    /**
     * 更新失败提示
     */
    fun onUpdateFailRemind(isMcuUpgrade: Boolean) {
        if (isMcuUpgrade) {
            val mcuUpgradeFail = activity.getString(R.string.scene_word59)
            val hintDialog = HintDialogWithClose(activity, mcuUpgradeFail, false, true)
            hintDialog.setOnListener { hintDialog.dismiss() }
            hintDialog.setCanceledOnTouchOutside(true)
            hintDialog.show()
            return
        }

        val dfuUpgrade = activity.getString(R.string.scene_word58)
        // Unlike the other three hints, this one passes the two boolean flags the other way round.
        val hintDialog = HintDialogWithClose(activity, dfuUpgrade, true, false)
        hintDialog.setOnListener { hintDialog.dismiss() }
        hintDialog.setCanceledOnTouchOutside(true)
        hintDialog.show()
    }

    /**
     * Closes only the progress dialog; the result message comes from the remind methods.
     */
    fun onSuccess() {
        activity.runOnUiThread {
            dismiss()
        }
    }

    fun onFailed() {
        activity.runOnUiThread {
            dismiss()
        }
    }
}
