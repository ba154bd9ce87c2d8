/*
 * A full-screen dialog that sends a file's bytes as an over-the-air update to one mesh node,
 * either as a regular update or as an MCU update. showDialog stores the target node and shows the
 * dialog again. onCreate reads the file, onStart starts the update with this dialog as listener,
 * and onStop stops it and asks MeshLogin to reconnect. The progress, success and failure callbacks
 * are moved onto the UI thread and passed on to myListen when it is set. A regular stop is delayed
 * and tracked by stopOtaPending so that a quick re-show runs it first.
 */
package com.lorreto.ble.mesh.dialog

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.base.mesh.api.listener.MeshOtaListener
import com.base.mesh.api.main.MeshLogin
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSNodeInfo
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

class FirmwareUpdateDialog(
    private val activity: Activity,
    private val file: File,
    private val isMcuUpgrade: Boolean
) :
    BaseFullDialog(
        activity,
        if (MineApp.isTablet) R.layout.pad_dialog_fm_update else R.layout.dialog_fm_update
    ), MeshOtaListener {
    private var progressBar: ProgressBar? = null
    private var tvProgress: TextView? = null
    private var tvTitle: TextView? = null
    private var fdsNodeInfo: FDSNodeInfo? = null
    /**
     * Stays empty when the file can't be read, and then onStart shows a message instead of
     * starting an update.
     */
    private var mFirmware = ByteArray(0)
    var myListen: OnClickListenerInterface? = null
    private val otaHandler = Handler(Looper.getMainLooper())
    /**
     * True from the moment onStop posts stopOtaTask until that task runs; onStart checks it to run
     * the stop early.
     */
    private var stopOtaPending = false
    private val stopOtaTask = Runnable {
        stopOtaPending = false
        FDSMeshApi.getInstance().stopOTA()
    }

    fun showDialog(fdsNodeInfo: FDSNodeInfo) {
        this.fdsNodeInfo = fdsNodeInfo
        // Dismissing first makes the following show() run onStop and then onStart, so a running
        // update is stopped and a new one is started for the new node.
        if (isShowing) {
            dismiss()
        }
        show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tvTitle = findViewById<View>(R.id.tv_title) as TextView?
        progressBar = findViewById<View>(R.id.progressBar) as ProgressBar?
        tvProgress = findViewById<View>(R.id.tv_progress) as TextView?
        setCanceledOnTouchOutside(false)
        // Dialog.onCreate runs only on the first show, so the file is read once and its bytes are
        // reused by later shows.
        readFirmware()
    }

    override fun onStart() {
        super.onStart()
        tvProgress?.text = "0%"
        progressBar?.progress = 0
        // A delayed stop left over from the last onStop is cancelled and run now, so it cannot
        // stop the update started below.
        if (stopOtaPending) {
            otaHandler.removeCallbacks(stopOtaTask)
            stopOtaTask.run()
        }
        if (isMcuUpgrade && tvTitle != null) {
            tvTitle!!.text = activity.getString(R.string.scene_word106)
        }
        if (mFirmware.isNotEmpty() && fdsNodeInfo != null) {
            if (isMcuUpgrade) {
                FDSMeshApi.getInstance().startMcuOTAWithOtaData(
                    mFirmware, 0,
                    fdsNodeInfo!!, this
                )
            } else {
                FDSMeshApi.getInstance().startOTAWithOtaData(mFirmware, fdsNodeInfo!!, this)
            }
        } else {
            ToolUtil.getInstance().showShort(activity, activity.getString(R.string.fireware_word18))
        }
    }

    override fun onStop() {
        super.onStop()
        // MCU updates stop at once; regular updates stop 320 ms later through stopOtaTask.
        if (isMcuUpgrade) {
            FDSMeshApi.getInstance().stopMcuOTA()
        } else {
            stopOtaPending = true
            otaHandler.postDelayed(stopOtaTask, 320)
        }
        MeshLogin.getInstance().autoConnect()
    }

    override fun onProgress(progress: Int) {
        activity.runOnUiThread {
            tvProgress?.text = "$progress%"
            progressBar?.progress = progress
            myListen?.onProgress(progress)
        }
    }

    /**
     * Picks the message from its own isMcuUpgrade argument, not from the constructor value.
     */
    fun onUpdateSuccessRemind(isMcuUpgrade: Boolean) {
        val close = if (isMcuUpgrade) {
            val string = activity.getString(R.string.scene_word105)
            HintDialogWithClose(activity, string, false, true)
        } else {
            val string = activity.getString(R.string.scene_word57)
            HintDialogWithClose(activity, string, false, true)
        }
        close.setOnListener { close.dismiss() }
        close.setCanceledOnTouchOutside(true)
        close.show()
    }

    fun onUpdateFailRemind(isMcuUpgrade: Boolean) {
        val close = if (isMcuUpgrade) {
            val string = activity.getString(R.string.scene_word59)
            HintDialogWithClose(activity, string, true, false)
        } else {
            val string = activity.getString(R.string.scene_word58)
            HintDialogWithClose(activity, string, true, false)
        }
        close.setOnListener { close.dismiss() }
        close.setCanceledOnTouchOutside(true)
        close.show()
    }

    /**
     * dismiss() also triggers onStop, which stops the update and asks MeshLogin to reconnect
     * before myListen is told.
     */
    override fun onSuccess() {
        activity.runOnUiThread {
            dismiss()
            myListen?.onSuccessClick()
        }
    }

    /**
     * Same path as onSuccess: dismissing runs onStop, and then the error code goes to myListen.
     */
    override fun onFailed(errorCode: Int) {
        activity.runOnUiThread {
            dismiss()
            myListen?.onFail(errorCode)
            Log.i("carl", "errorCode:$errorCode")
        }
    }

    private fun readFirmware() {
        try {
            val inputStream: InputStream = FileInputStream(file)
            val length = inputStream.available()
            mFirmware = ByteArray(length)
            inputStream.read(mFirmware) //将数据写入二级制数组
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
            mFirmware = ByteArray(0)
        }
    }

    fun setOnClickListener(listen: OnClickListenerInterface? = null) {
        myListen = listen
    }

    interface OnClickListenerInterface {
        fun onSuccessClick()
        fun onFail(errorCode: Int)
        fun onProgress(progress: Int)
    }
}
