/*
 * Runs the assisted side of a remote-help session. A lazily created shared controller opens a
 * WebSocket tagged with the current account id, and each socket callback is posted to the main
 * looper. There it shows the remote-code dialog, fills in the operator name and ping figures,
 * passes decoded messages and state changes to the caller's ActionListener, or shows an error
 * dialog and shuts the session down. onConnectRemoteHelp must come first; sendMsg and
 * onPassivityOnHelp act on the connection and dialog it leaves behind, and onCloseRemoteHelp tears
 * them down. A full close also resets RemoteConfig, records the session duration and drops the
 * shared instance.
 */
package com.lorreto.ble.mesh.ui.remote_help.controller

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialogs.CommonOptionHintDialog
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.recordlog.bean.EventRemoteAssist
import com.lorreto.ble.mesh.recordlog.manager.EventTrackingManager
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.WebSocketChildDataBean
import com.lorreto.ble.mesh.ui.remote_help.ui.PassivityHelpDialog
import com.lorreto.ble.mesh.ui.remote_help.websocket.WebSocketTool
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.google.gson.Gson

//远程服务的被动连接 类似于单例
class PassivityRemoteController {

    companion object {

        /**
         * Backing field for the shared controller. A full close in onCloseRemoteHelp sets it to
         * null, so the next read of instants builds a new object.
         */
        private var instance: PassivityRemoteController? = null

        /**
         * Double-checked creation: the outer test skips the lock once an instance exists, and the
         * inner test stops two threads that both saw null from each creating one.
         */
        val instants: PassivityRemoteController
            @JvmName("instantsOrNew") get() {
                if (null == instance) {
                    synchronized(PassivityRemoteController::class.java) {
                        if (null == instance) {
                            instance = PassivityRemoteController()
                        }
                    }
                }
                return instance!!
            }

        @JvmStatic
        fun getInstants(): PassivityRemoteController = instants
    }

    /**
     * A non-null value means a socket was started and not yet closed; isHasRemoteHelpInstant
     * relies on this.
     */
    private var wsBuilder: WebSocketTool.Builder? = null
    /**
     * Replaced each time the remote code is shown, and cleared by checkRemoveHavingDialogView.
     */
    private var mPassivityHelpDialog: PassivityHelpDialog? = null
    /**
     * Replaced on each connect and nulled only on a full close, after which posted callbacks reach
     * nobody.
     */
    private var mActionListener: ActionListener? = null
    private var mHandler: Handler? = null

    /**
     * All of these except onCloseRemoteCallback are invoked from main-looper posts.
     * onCloseRemoteCallback runs on whatever thread calls onCloseRemoteHelp.
     */
    interface ActionListener {

        /**
         * Gets each text frame parsed as RemoteHelpModel. Frames whose parsing throws never arrive
         * here.
         */
        fun onMessageReceiveCallback(bean: RemoteHelpModel)

        // 关闭远程协助之前的方法
        fun onCloseRemoteCallback()

        //点击加载按钮消失
        fun onClickLoadingDismiss()

        //全部连接成功
        fun onAllConnectSuccess()

    }

    /**
     * Created on first use; every socket callback goes through it before touching dialogs or the
     * listener.
     */
    private val mThreadHandler: Handler
        get() {
            if (mHandler == null) {
                mHandler = Handler(Looper.getMainLooper())
            }
            return mHandler!!
        }

    /**
     * If a connection or dialog is left from an earlier session, it is closed with false. That
     * drops the socket and dialog but keeps RemoteConfig and this same controller, and the
     * listener is not told. The new connection is opened with "passivity=" plus the account id.
     */
    fun onConnectRemoteHelp(activity: FragmentActivity, mListener: ActionListener) {
        if (isHasRemoteHelpInstant()) {
            onCloseRemoteHelp(false)
            logD("WebSocketTool", "wsBuilder不是null的,已关闭上次实例")
        }
        this.mActionListener = mListener
        // The callback object captures activity for the strings and fragment managers used in the
        // later dialogs.
        wsBuilder = WebSocketTool.Builder()
            .setOnWebsocketCallback(object : WebSocketTool.WebsocketCallback {
                override fun onConnectedServer() {
                    mThreadHandler.post { mActionListener?.onClickLoadingDismiss() }
                }

                override fun onMsgPassivityConnected(bean: WebSocketChildDataBean?) {
                    mThreadHandler.post {
                        //弹出：您的远程码为：GD999XXXX
                        //只有被协助者才会弹出
                        onShowPassivityHelpDialog(activity, bean)
                    }
                }

                // The state is switched to ReceiveRemoteHelp before onAllConnectSuccess, so the
                // listener already sees the new state.
                override fun onMsgOperatorConnected(bean: WebSocketChildDataBean?) {
                    mThreadHandler.post {
                        RemoteConfig.remoteHelpState = RemoteConfig.RemoteHelpState.ReceiveRemoteHelp
                        //被协助人端
                        //被协助人端专属
                        mPassivityHelpDialog?.setOperateName(bean?.operator)
                        mActionListener?.onAllConnectSuccess()
                    }
                }

                // Parsing runs on the socket callback's own thread, and only the delivery is
                // posted. A null bean is dropped, and a parse error is logged and the message is
                // lost.
                override fun onMessageReceive(bean: WebSocketChildDataBean?) {
                    if (bean != null) {
                        try {
                            val gson = Gson()
                            val data = gson.fromJson(bean.text, RemoteHelpModel::class.java)
                            mThreadHandler.post {
                                mActionListener?.onMessageReceiveCallback(data)
                            }
                        } catch (e: Exception) {
                            logD("WebSocketTool", "onMessageReceive转换json时出错：${e.message}")
                            e.printStackTrace()
                        }

                    }

                }

                // If no dialog exists yet, setPingValue ignores the values.
                override fun onDelayRateCallback(ms: String, msLevelColor: Int, kbs: String) {
                    mThreadHandler.post {
                        setPingValue(ms, msLevelColor, kbs)
                    }
                }

                // The session stays open until the user taps the right button, whose handler does
                // a full close. Because activity is a FragmentActivity, getFragmentManager returns
                // its supportFragmentManager here.
                override fun onServerConnectFailure() {
                    //连接代理失败
                    mThreadHandler.post {
                        val mFragmentManager = getFragmentManager(activity)
                        if (mFragmentManager != null) {
                            CommonOptionHintDialog(mFragmentManager)
                                .setTitle(activity.getString(R.string.remote_help_word29))
                                .setContent(activity.getString(R.string.remote_help_word30))
                                .setRightIconText(activity.getString(R.string.remote_help_word18))
                                .setHideLeftIcon(true)
                                .setActionListener(object : CommonOptionHintDialog.OnActionListener {
                                    override fun onRightIcon() {
                                        onCloseRemoteHelp(true)
                                    }
                                })
                                .show()
                        }
                    }
                }

                override fun onConnectCodeOccupyError(reason: String) {

                }

                // The server's message becomes the dialog content, and the session is fully closed
                // at once without waiting for the button.
                override fun onConnectVersionError(errorMsg: String) {
                    //连接不上：
                    //对方使用的版 本和您不同，无法远程
                    mThreadHandler.post {
                        val mFragmentManager = getFragmentManager(activity)
                        if (mFragmentManager != null) {
                            CommonOptionHintDialog(mFragmentManager)
                                .setTitle(activity.getString(R.string.word_light_fixture_106))
                                .setContent(errorMsg)
                                .setRightIconText(activity.getString(R.string.remote_help_word18))
                                .setHideLeftIcon(true)
                                .show()
                        }
                        onCloseRemoteHelp(true)
                    }
                }

                // Shows the server's reason with no title, then closes fully.
                override fun onConnectHasError(reason: String) {
                    mThreadHandler.post {
                        val mFragmentManager = getFragmentManager(activity)
                        if (mFragmentManager != null) {
                            CommonOptionHintDialog(mFragmentManager)
                                .setContent(reason)
                                .setRightIconText(activity.getString(R.string.remote_help_word22))
                                .setHideLeftIcon(true)
                                .show()
                        }
                        onCloseRemoteHelp(true)
                    }
                }

                // Shows a fixed message, clears the listener's loading state, then closes fully.
                override fun onFailure() {
                    //连接异常
                    mThreadHandler.post {
                        val mFragmentManager = getFragmentManager(activity)
                        if (mFragmentManager != null) {
                            CommonOptionHintDialog(mFragmentManager)
                                .setContent(activity.getString(R.string.remote_help_word19))
                                .setRightIconText(activity.getString(R.string.remote_help_word22))
                                .setHideLeftIcon(true)
                                .show()
                        }
                        // This call runs through mThreadHandler, before the close clears the
                        // listener.
                        mActionListener?.onClickLoadingDismiss()
                        onCloseRemoteHelp(true)
                    }
                }

                // Even a normal close ends in a full close, so the listener gets
                // onCloseRemoteCallback and the shared instance is dropped.
                override fun onNormalClose(reason: String) {
                    mThreadHandler.post {
                        val mFragmentManager = getFragmentManager(activity)
                        if (mFragmentManager != null) {
                            CommonOptionHintDialog(mFragmentManager)
                                .setContent(reason)
                                .setRightIconText(activity.getString(R.string.remote_help_word22))
                                .setHideLeftIcon(true)
                                .show()
                        }
                        onCloseRemoteHelp(true)
                    }
                }


            })
            .startConnect("passivity=" + UserInfoUtil.getAccountId())
    }

    /**
     * Returns a Fragment's child manager or a FragmentActivity's support manager. Any other
     * Context yields null, and callers then skip their dialog.
     */
    fun getFragmentManager(context: Context): FragmentManager? {
        return when (val subject: Any = context) {
            is Fragment -> subject.childFragmentManager
            is FragmentActivity -> subject.supportFragmentManager
            else -> null
        }
    }

    /**
     * Does nothing when no connection exists, for example after any close.
     */
    fun sendMsg(msg: String) {
        wsBuilder?.sendMessage(msg)
    }

    /**
     * Called when help actually begins. The dialog switches to its in-help view and starts its
     * timer. Tracking starts even when no dialog exists, because startRemoteEventTracking does not
     * depend on it.
     */
    fun onPassivityOnHelp() {
        mPassivityHelpDialog?.showOnHelpView()
        //开始远程协助同步启动视时器
        mPassivityHelpDialog?.startTime()
        //远程协助埋点
        startRemoteEventTracking()
    }

    /**
     * Any earlier dialog is dismissed first, so at most one remote-code dialog is held. Both exit
     * buttons perform a full close.
     */
    private fun onShowPassivityHelpDialog(activity: FragmentActivity, bean: WebSocketChildDataBean?) {
        checkRemoveHavingDialogView()
        mPassivityHelpDialog = PassivityHelpDialog()
            .setOnExitListener(object : PassivityHelpDialog.ExitListener {
                override fun onExitWait() {
                    onCloseRemoteHelp()
                }

                override fun onExitLink() {
                    onCloseRemoteHelp()
                }
            })
            .setTextCode(bean?.operatorCode)
            .show(activity.supportFragmentManager)
    }

    fun setPingValue(ms: String, msLevelColor: Int, kbs: String) {
        mPassivityHelpDialog?.setPingValue(ms, msLevelColor, kbs)
    }

    //判断连接实例是否还存活着
    fun isHasRemoteHelpInstant(): Boolean = wsBuilder != null || mPassivityHelpDialog != null

    /**
     * One event object per controller; the controller built after a full close starts with a fresh
     * one.
     */
    private val eventRemoteAccess = EventRemoteAssist()//远程协助统计埋点
    /**
     * Makes finishRemoteEventTracking record only once per start, and nothing when help never
     * began.
     */
    private var isRemoteEventTrackingStarted = false
    private fun startRemoteEventTracking() {
        isRemoteEventTrackingStarted = true
        // Holds the start time until finishRemoteEventTracking replaces it with the end time.
        eventRemoteAccess.operatingTime = System.currentTimeMillis()
        eventRemoteAccess.sessionType = "Receive"
    }

    private fun finishRemoteEventTracking() {
        if (!isRemoteEventTrackingStarted) return
        isRemoteEventTrackingStarted = false
        val time = System.currentTimeMillis()
        // Example: a start at 1000000 ms and a close at 1090000 ms give a duration of 90000 and an
        // operatingTime of 1090000.
        eventRemoteAccess.duration = time - eventRemoteAccess.operatingTime
        eventRemoteAccess.operatingTime = time
        EventTrackingManager.getInstance().putRemoteAssistModule(eventRemoteAccess)
        EventTrackingManager.getInstance().scheduleWriteTodayEventTracking()
    }

    //关闭远程连接（true：同时回调、重置配置并释放单例，false：只断开连接和移除弹窗）
    fun onCloseRemoteHelp(isNeedClearInstance: Boolean = true) {
        // Reconnects are interrupted first, then the socket is disconnected. Nulling the builder
        // makes sendMsg a no-op and lets isHasRemoteHelpInstant report false once the dialog is
        // gone too.
        if (wsBuilder != null) {
            wsBuilder!!.interruptExistReconnect(true)
            wsBuilder!!.disconnect(true)
            wsBuilder = null
        }
        //判断dialog是不是在显示的，是就移除
        checkRemoveHavingDialogView()
        // The listener is told first, while it is still set. Then RemoteConfig is reset and
        // tracking is saved, and finally the listener and the shared instance are dropped. A
        // caller still holding this object keeps a working reference, but instants will hand out a
        // new one.
        if (isNeedClearInstance) {
            mActionListener?.onCloseRemoteCallback()
            //关闭后全部实例为null
            RemoteConfig.resetALl()
            //远程协助埋点数据存储
            finishRemoteEventTracking()
            logD("remoteHelp", "PassivityRemoteController 关闭释放了")
            mActionListener = null
            instance = null
        }
    }

    //判断dialog是不是在显示的，是就移除
    private fun checkRemoveHavingDialogView() {
        // dismissAllowingStateLoss does not throw if the activity has already saved its state, for
        // example when a failure arrives while the app is in the background.
        if (mPassivityHelpDialog != null) {
            mPassivityHelpDialog?.dismissAllowingStateLoss()
            mPassivityHelpDialog = null
        }
    }


}
