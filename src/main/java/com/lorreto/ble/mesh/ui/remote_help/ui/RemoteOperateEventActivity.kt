/*
 * Base activity for screens that the remote-help flow can drive. initObserver listens on the
 * "bus_operate_receive_remote_order" event bus key, turns each message's jsonContent into a
 * RemoteHelpModel and hands it to the subclass's onLiveEventOperateRemoteHelp. It also keeps two
 * dialogs for subclasses: a plain loading dialog, and a status dialog. The status dialog opens
 * with a message, switches to a success or error icon with a result text, then closes after a
 * short delay.
 */
package com.lorreto.ble.mesh.ui.remote_help.ui

import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bus.BusModel
import com.lorreto.ble.mesh.dialog.ProDialog
import com.lorreto.ble.mesh.dialog.ProgressDialog
import com.lorreto.ble.mesh.ktx.logE
import com.lorreto.ble.mesh.ui.base.BaseActivity
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus

/**
父类，去更改远程界面的操作处理事件
 */
abstract class RemoteOperateEventActivity<V: ViewBinding> : BaseActivity<V>() {

    override fun initObserver() {
        LiveEventBus.get<BusModel>("bus_operate_receive_remote_order")
            .observe(this) {
                // A parse failure or a null model (the !! throws) is logged and dropped, so a bad
                // message never reaches the subclass handler and does not crash the observer.
                try {
                    val remoteHelpModel = Gson().fromJson(it.jsonContent, RemoteHelpModel::class.java)
                    onLiveEventOperateRemoteHelp(remoteHelpModel!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                    logE("OrderSendController", "Gson错误消息:${e.message}", e)
                }
            }
    }

    abstract fun onLiveEventOperateRemoteHelp(bean: RemoteHelpModel)

    private var loadingDialog: ProgressDialog? = null
    private var proStatusDialog: ProDialog? = null

    //显示加载动画
    fun showLoading() {
        if (loadingDialog == null){
            loadingDialog = ProgressDialog()
        }
        // The isAdded check stops a second call from showing the same fragment instance again
        // while it is already added.
        if (!loadingDialog!!.isAdded) loadingDialog!!.show(supportFragmentManager, "loadProDialog")
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }

    fun deleteGroupLoading() {
        showStatusLoading(R.string.scene_word79)
    }

    fun showStatusLoading(@StringRes resId: Int) {
        // Only one status dialog is kept at a time; an earlier one is dismissed before a new,
        // non-cancelable one replaces it.
        if (proStatusDialog != null) {
            proStatusDialog?.dismiss()
            proStatusDialog = null
        }
        proStatusDialog = ProDialog(getString(resId))
        proStatusDialog?.show(supportFragmentManager, "ProDialog")
        proStatusDialog?.setCancelable(false)
    }

    fun showSuccessAndHideLoading(isSuccessStatus: Boolean, tips: String) {
        val status = if (isSuccessStatus) R.mipmap.ic_pro_ok else R.mipmap.ic_pro_error
        proStatusDialog?.switchStatus(tips, status)
        // The current dialog is captured in a local, so the 1000 ms delayed dismiss closes this
        // dialog even if showStatusLoading swaps in a new one meanwhile; deleteGroupFinish and
        // onRemoveNodeFinish instead read the field when their 320 ms delay runs.
        val dialog = proStatusDialog
        mHandler.postDelayed ({ dialog?.dismiss() }, 1000)
    }

    protected fun hideStatusLoading() {
        proStatusDialog?.dismiss()
    }

    fun deleteNodeLoading() {
        showStatusLoading(R.string.scene_word13)
    }

    /*删除全部组*/
    protected fun deleteGroupFinish() {
        proStatusDialog?.switchStatus(getString(R.string.scene_word80), R.mipmap.ic_pro_ok)
        mHandler.postDelayed({ proStatusDialog?.dismiss() }, 320)
    }

    fun onRemoveNodeFinish(isSuccess: Boolean) {
        if (isSuccess) {
            proStatusDialog?.switchStatus(mContext.getString(R.string.scene_word14), R.mipmap.ic_pro_ok)
        } else {
            proStatusDialog?.switchStatus(mContext.getString(R.string.scene_word33), R.mipmap.ic_pro_error)
        }
        mHandler.postDelayed({
            proStatusDialog?.dismiss()
        }, 320)
    }
}
