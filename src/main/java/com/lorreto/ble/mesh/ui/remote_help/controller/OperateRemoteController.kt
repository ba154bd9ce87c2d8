/*
 * Runs the operator side of a remote-help session as one shared controller: it collects a help
 * code, opens a WebSocket through WebSocketTool.Builder, shows a draggable overlay icon with
 * latency and speed, and tears everything down again. onInputConnectRemoteHelp shows the code
 * dialog, and the caller passes the code on to startConnectRemoteHelp. Its socket callbacks are
 * posted to a main-thread Handler, where they update RemoteConfig, the dialogs and the
 * ActionListener. startCreateWindow checks the overlay permission and adds the floating view,
 * which also disables the NFC shortcut and starts event tracking. onCloseRemoteHelp undoes all of
 * this, and with true it also resets shared state and drops the singleton.
 */
package com.lorreto.ble.mesh.ui.remote_help.controller

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bus.BusModel
import com.lorreto.ble.mesh.dialogs.CommonOptionHintDialog
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.recordlog.bean.EventRemoteAssist
import com.lorreto.ble.mesh.recordlog.manager.EventTrackingManager
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.WebSocketChildDataBean
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.ui.remote_help.ui.OperateHelpInputCodeDialog
import com.lorreto.ble.mesh.ui.remote_help.websocket.WebSocketTool
import com.chen.freedialog.utils.ScreenUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 当前用户作为操作者,即提供远程协助的控制者
 */
class OperateRemoteController {
    companion object{
        /**
         * Set to null by onCloseRemoteHelp(true), so the next getInstants call builds a fresh
         * controller with empty state.
         */
        private var instance: OperateRemoteController? = null
        /**
         * Each read goes through getInstants and may create a new controller; JvmName exposes the
         * Java getter as instantsOrNew.
         */
        val instants: OperateRemoteController @JvmName("instantsOrNew") get() = getInstants()
        /**
         * The outer null check skips the lock once an instance exists. The inner check stops two
         * threads that both saw null from each creating a controller.
         */
        fun getInstants(): OperateRemoteController {
            if (instance == null) {
                synchronized(OperateRemoteController::class.java) {
                    if (instance == null) {
                        instance = OperateRemoteController()
                    }
                }
            }
            return instance!!
        }
    }

    //远程协助管理器
    private var wsBuilder: WebSocketTool.Builder?=null
    /**
     * Created lazily by getThisHandler on the main looper. onCloseRemoteHelp clears its queue and
     * nulls it, so delayed ping updates or permission requests queued before a close do not run
     * afterwards.
     */
    private var mHandler: Handler? = null
    //辅助显示输入数据的dialog弹窗
    private var inputCodeDialog: OperateHelpInputCodeDialog? = null
    /**
     * One tracking record per controller: startRemoteEventTracking stamps the start time and
     * finishRemoteEventTracking turns it into a duration.
     */
    private val eventRemoteAccess = EventRemoteAssist()
    //操作者 对外显示 悬浮窗图标 view
    private var windowManager: WindowManager? = null
    private var floatingView: View? = null //悬浮窗view
    private var layoutParams: WindowManager.LayoutParams? = null //相关布局参数
    /**
     * Stops the view from being added twice or removed when it was never added. It also counts as
     * a live session in isHasRemoteHelpInstant.
     */
    private var isAttachFloat = false //判断悬浮窗口是否已经添加
    /**
     * Time of the last ACTION_DOWN on the overlay, used on ACTION_UP to tell a tap from a drag.
     */
    private var startClickTime = 0L
    /**
     * Last raw pointer position; each ACTION_MOVE applies only the change since the previous
     * event, then stores the new position.
     */
    private var floatX: Int = 0
    private var floatY: Int = 0

    /**
     * 检测是否有实例化,并且移除、关闭WebSocket连接
     */
    private fun checkHaveInstance2Close(){
        // Passes false, so the connection, dialog and overlay are torn down but the listener,
        // RemoteConfig, tracking record and singleton are kept.
        if(this.isHasRemoteHelpInstant()){
            this.onCloseRemoteHelp(false)
            logD("WebSocketTool","wsBuilder不是null的,已关闭上次实例")
        }
    }

    /**
     * 操作者 输入 辅助方提供的协助码 后 点远程协助按钮 -> 使用WebSocket 连接服务器
     */
    fun onInputConnectRemoteHelp(activity: FragmentActivity,onCodeConfirmListener:(code:String)->Unit) {
        //检测先前是否有开启过
        this.checkHaveInstance2Close()
        // The dialog is kept so later socket callbacks can show error tips on it or dismiss it.
        // While it is held, isHasRemoteHelpInstant reports true.
        inputCodeDialog = OperateHelpInputCodeDialog().setOnCodeConfirmListener(object : OperateHelpInputCodeDialog.CodeInputConfirmListener{
            override fun onCode(code: String?) {
                // A null code returns from onCode without calling the caller's callback.
                onCodeConfirmListener.invoke(code ?: return)
            }
        }).show(activity.supportFragmentManager)
    }

    /**
     * The older callers' form: callbacks in place of an ActionListener. A code that is taken is
     * reported through onConnectRemoteHelpFail like any other connection error, so
     * onChangeCodeFailure is not called.
     */
    fun startConnectRemoteHelp(
        activity: FragmentActivity, code: String, onChangeCodeFailure: () -> Unit,
        onConnectRemoteHelpFail: (String) -> Unit, onConnectRemoteHelpSuccess: () -> Unit
    ) = startConnectRemoteHelp(activity, code, object : ActionListener {
        override fun onClosePopup() {}
        override fun onCloseRemoteCallback() {}
        override fun onConnectServerHasError(reason: String) = onConnectRemoteHelpFail(reason)
        override fun onConnectedRemoteNeedHelp() = onConnectRemoteHelpSuccess()
    })

    /**
     * Replaces mActionListener and wsBuilder. The earlier session is closed beforehand by
     * onInputConnectRemoteHelp through checkHaveInstance2Close. The code is sent as a query pair,
     * for example code 123456 becomes "operatorCode=123456".
     */
    fun startConnectRemoteHelp(activity: FragmentActivity,code:String,mListener: ActionListener) {
        mActionListener = mListener
        wsBuilder = WebSocketTool.Builder()
            .setOnWebsocketCallback(object : WebSocketTool.WebsocketCallback {
                override fun onConnectedServer() {
                }

                override fun onMsgPassivityConnected(bean: WebSocketChildDataBean?) {
                }

                override fun onMsgOperatorConnected(bean: WebSocketChildDataBean?) {
                    // The work is posted to the main handler because it touches dialogs and shared
                    // UI state.
                    getThisHandler().post {
                        // The state is set before the listener is told, so the listener already
                        // sees SupportRemoteHelp.
                        RemoteConfig.remoteHelpState = RemoteConfig.RemoteHelpState.SupportRemoteHelp
                        //关闭弹窗
                        hideInputDialog()
                        mActionListener?.onConnectedRemoteNeedHelp()
                    }
                }

                override fun onMessageReceive(bean: WebSocketChildDataBean?) {
                    // Forwards the raw text on the bus key; a null bean or text becomes the string
                    // "null" through the template.
                    LiveEventBus.get<BusModel>("bus_operate_receive_remote_order").post(BusModel.OperateRemoteHelpControl("${bean?.text}"))
                }

                // Shared by both error kinds, with only the tip colour differing: red for a
                // general error and green for a code that is taken. Clearing wsBuilder stops
                // isHasRemoteHelpInstant from counting the connection, while the input dialog
                // stays open showing the reason.
                private fun onConnectServerHasError(reason: String,color: Int) {
                    getThisHandler().post {
                        wsBuilder?.apply {
                            wsBuilder = null
                        }
                        inputCodeDialog?.run {
                            showErrorTip(reason,color)
                        }
                        mActionListener?.onConnectServerHasError(reason)
                    }
                }

                override fun onConnectHasError(reason: String) {
                    onConnectServerHasError(reason,activity.getColor(R.color.color_red_C43333))
                }

                override fun onConnectCodeOccupyError(reason: String) {
                    onConnectServerHasError(reason,activity.getColor(R.color.color_green_1EA344))
                }

                // On a timeout only a dialog appears, and the full close runs when its right
                // button is tapped. Without a FragmentManager there is no dialog and no close.
                override fun onServerConnectFailure() {
                    //连接到服务器超时失败,修改UI以及状态args
                    getThisHandler().post {
                        //在这里展示点击的dialog,并且在点击后直接走关闭远程协助的流程
                        getFragmentManager(activity)?.let {
                            CommonOptionHintDialog(it)
                            .setTitle(activity.getString(R.string.remote_help_word29))
                            .setContent(activity.getString(R.string.remote_help_word30))
                            .setRightIconText(activity.getString(R.string.remote_help_word18))
                            .setHideLeftIcon(true)
                            .setActionListener(object: CommonOptionHintDialog.OnActionListener {
                                override fun onRightIcon() {
                                    //走关闭远程协助的流程
                                    onCloseRemoteHelp(true)
                                }
                            }).show()
                        }
                    }
                }

                // Unlike a timeout, this closes straight away, whether or not the dialog could be
                // shown.
                override fun onFailure() {
                    getThisHandler().post {
                        getFragmentManager(activity)?.let {
                            CommonOptionHintDialog(it)
                                .setContent(activity.getString(R.string.remote_help_word19))
                                .setRightIconText(activity.getString(R.string.remote_help_word22))
                                .setHideLeftIcon(true)
                                .show()
                        }
                        onCloseRemoteHelp(true)
                    }
                }

                // Shows the server's message as is, then closes fully, like onFailure.
                override fun onConnectVersionError(errorMsg: String) {
                    getThisHandler().post {
                        getFragmentManager(activity)?.let {
                            CommonOptionHintDialog(it)
                                .setTitle(activity.getString(R.string.word_light_fixture_106))
                                .setContent(errorMsg)
                                .setRightIconText(activity.getString(R.string.remote_help_word18))
                                .setHideLeftIcon(true)
                                .show()
                        }
                        onCloseRemoteHelp(true)
                    }
                }

                // Not posted here, because setPingValue posts its own delayed update.
                override fun onDelayRateCallback(ms: String, msLevelColor: Int, kbs: String) {
                    setPingValue(ms, msLevelColor, kbs)
                }

                // onClosePopup is called before onCloseRemoteHelp(true), since that close sets
                // mActionListener to null.
                override fun onNormalClose(reason: String) {
                    getThisHandler().post {
                        getFragmentManager(activity)?.let {
                            CommonOptionHintDialog(it)
                                .setContent(reason)
                                .setRightIconText(activity.getString(R.string.remote_help_word22))
                                .setHideLeftIcon(true)
                                .show()
                        }
                        mActionListener?.onClosePopup()
                        onCloseRemoteHelp(true)
                    }
                }
            })
            .startConnect("operatorCode=$code")
    }

    /**
     * 先检测权限,如果被允许，接着再创建悬浮窗view
     */
    fun startCreateWindow(activity: FragmentActivity,onStartRequestPermission:()->Unit){
        // Only forwards to createWindowFloatView, which asks for the permission with a 500 ms
        // delay.
        this.createWindowFloatView(activity,onStartRequestPermission)
    }

    fun sendMsg(msg:String){
        // With no open connection (wsBuilder null) the message is dropped without notice.
        wsBuilder?.sendMessage(msg)
    }

    fun sendMsg(order: RemoteOrderTypes,jsonData: String?=null){
        // The order and optional JSON are wrapped in a RemoteHelpModel and sent as its JSON
        // string.
        sendMsg(RemoteHelpModel(order,jsonData).toJson())
    }

    /**
     * After a close has nulled mHandler, the next call creates a new one, so callbacks arriving
     * later still run on the main thread.
     */
    private fun getThisHandler(): Handler {
        if (mHandler == null) {
            mHandler = Handler(Looper.getMainLooper())
        }
        return mHandler!!
    }

    /**
     * 连接成功,更新ping值
     */
    fun setPingValue(ms: String, msLevelColor: Int, kbs: String) {
        // Runs 200 ms later and looks the views up each time; if the overlay is not shown,
        // floatingView is null and nothing changes. Example: ms "45" and kbs "12.3" display as
        // "45ms" and "12.3k/s".
        getThisHandler().postDelayed({
            val textView = floatingView?.findViewById<TextView>(R.id.float_ms)
            textView?.text = "${ms}ms"
            textView?.setTextColor(msLevelColor)

            val tvNet = floatingView?.findViewById<TextView>(R.id.float_net_speed)
            tvNet?.text = "${kbs}k/s"
        }, 200)
    }

    /**
     * Clears the tip before dismissing. The reference is kept, so isHasRemoteHelpInstant stays
     * true until onCloseRemoteHelp clears it.
     */
    private fun hideInputDialog() {
        inputCodeDialog?.run {
            hideErrorTip()
            dismiss()
        }

    }

    /**
     * 检测 SYSTEM_ALERT_WINDOW 权限
     */
    fun checkSystemAlertWindowPermission(activity: Activity,delayTimeMs:Long=50,onStartRequestPermission: () -> Unit,onDeniedCallback: () -> Unit,onGrantedCallback: () -> Unit) {
        // If the permission is already held, onGrantedCallback runs at once and
        // onStartRequestPermission is never called.
        if (!Settings.canDrawOverlays(activity)) {
            //回调一开始准备申请权限
            onStartRequestPermission.invoke()
            // The request waits delayTimeMs after onStartRequestPermission; it is 50 ms by default
            // and 500 ms from createWindowFloatView.
            getThisHandler().postDelayed({
                XXPermissions.with(activity)
                    .unchecked()
                    .permission(Permission.SYSTEM_ALERT_WINDOW)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(
                            permissions: MutableList<String>,
                            allGranted: Boolean
                        ) {
                            onGrantedCallback.invoke()
                        }

                        override fun onDenied(
                            permissions: MutableList<String>,
                            doNotAskAgain: Boolean
                        ) {
                            super.onDenied(permissions, doNotAskAgain)
                            onDeniedCallback.invoke()
                        }
                    })
            },delayTimeMs)
        }else{
            onGrantedCallback.invoke()
        }
    }

    /**
     * 创建一个 窗口 悬浮图标view
     * @param activity Activity
     */
    private fun createWindowFloatView(activity: FragmentActivity,onStartRequestPermission: () -> Unit) {
        // A denial shows a hint and ends the session with a full reset; a grant goes on to show
        // the overlay.
        checkSystemAlertWindowPermission(activity,500L,onStartRequestPermission,{
            getFragmentManager(activity)?.let {
                CommonOptionHintDialog(it)
                .setContent(activity.getString(R.string.remote_help_word27))
                .setRightIconText(activity.getString(R.string.remote_help_word22))
                .setHideLeftIcon(true)
                .show()
            }
            onCloseRemoteHelp(true)
        },{
            startShowWindowFloatView(activity)
        })
    }

    //开启悬浮窗
    private fun startShowWindowFloatView(context: Context) {
        // Keeps repeated grants from adding a second overlay or disabling the shortcut and
        // restarting tracking again.
        if (isAttachFloat) return
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        floatingView = LayoutInflater.from(context).inflate(R.layout.dialog_float_remote_help_view, null)
        layoutParams = WindowManager.LayoutParams().apply {
            // API 26 and above require TYPE_APPLICATION_OVERLAY for app overlays; older versions
            // use TYPE_PHONE.
            type = if(Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
            format = PixelFormat.RGBA_8888
            gravity = Gravity.START or Gravity.TOP
            // Touches outside the icon go to the windows beneath, and the overlay never takes key
            // focus.
            flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            // With START or TOP gravity, x and y are offsets from the top-left corner; on a 1080
            // px wide screen the icon starts at x 540 and y 5.
            x = ScreenUtil.getScreenWidth() / 2  //给定具体位置(x、y)
            y = 5
        }
        floatingView?.setOnTouchListener { v, event ->
            when(event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startClickTime = System.currentTimeMillis()
                    floatX = event.rawX.toInt()
                    floatY = event.rawY.toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    val nowX = event.rawX.toInt()
                    val nowY = event.rawY.toInt()
                    // Example: a down at (100, 200) then a move to (110, 195) gives movedX 10 and
                    // movedY -5, so the window shifts by that much.
                    val movedX = nowX - floatX
                    val movedY = nowY - floatY
                    floatX = nowX
                    floatY = nowY
                    layoutParams?.apply {
                        x += movedX
                        y += movedY
                    }
                    windowManager?.updateViewLayout(floatingView, layoutParams)
                }
                MotionEvent.ACTION_UP -> {
                    // Only time is checked, not distance: a release under 100 ms after the down
                    // counts as a tap, even after a small drag.
                    if (System.currentTimeMillis()  - startClickTime < 100) {
                        //单击后,展示一个dialog
                        val fm = getFragmentManager(context)
                        // Without a FragmentManager the tap is consumed and nothing is shown.
                        if (fm == null) {
                            return@setOnTouchListener true
                        }else
                        CommonOptionHintDialog(fm)
                        .setContent(
                            context.getString(R.string.remote_help_word23)
                        )
                        .setActionListener(object: CommonOptionHintDialog.OnActionListener {
                            override fun onRightIcon() {
                                // Re-enables the shortcut and notifies the listener before the
                                // close, because the full close sets mActionListener to null.
                                enableOnCloseRemoteHelp(context)
                                //关闭远程协助
                                mActionListener?.onClosePopup()
                                //走关闭远程协助的流程
                                onCloseRemoteHelp(true)
                            }
                        }).show()
                    }
                }
            }
            // Every touch event is consumed, so the view gets the whole gesture.
            return@setOnTouchListener true
        }
        windowManager?.addView(floatingView, layoutParams)
        // The flag is set right after adding; the shortcut is disabled and tracking started only
        // on this first attach.
        isAttachFloat = true
        //远程协助开启后，禁用 nfc助手入口
        disableOnRemoteHelpStart(context)

        //开始远程操作的数据埋点统计
        startRemoteEventTracking()
    }

    /**
     * Any other Context, such as the application context, gives null, and callers then skip their
     * dialogs.
     */
    fun getFragmentManager(context: Context): FragmentManager? {
        return if (context is Fragment) {
            context.childFragmentManager
        } else if (context is FragmentActivity) {
            context.supportFragmentManager
        } else {
            null
        }
    }

    private fun disableOnRemoteHelpStart(context: Context) {
        MineApp.appViewModel().disableShortCut(context,"shortcut_id_nfc_add")
    }

    /**
     * True if any one of the connection, the input dialog or the attached overlay still exists.
     */
    fun isHasRemoteHelpInstant():Boolean = wsBuilder!=null ||inputCodeDialog!=null||isAttachFloat

    /**
     * Re-enables the NFC shortcut that disableOnRemoteHelpStart turned off when the overlay was
     * shown.
     */
    internal fun enableOnCloseRemoteHelp(context: Context) {
        MineApp.appViewModel().enableShortCut(context,"shortcut_id_nfc_add")
    }

    private fun startRemoteEventTracking(){
        eventRemoteAccess.apply {
            // operatingTime holds the session start until finishRemoteEventTracking turns it into
            // a duration.
            operatingTime = System.currentTimeMillis()
            sessionType = "Support"
        }
    }

    private fun finishRemoteEventTracking(){
        eventRemoteAccess.apply {
            val newTimestamp = System.currentTimeMillis()
            // Example: a start at 1000000 and an end at 1090000 give a duration of 90000 ms, and
            // operatingTime moves to the end time.
            duration = newTimestamp - operatingTime
            operatingTime = newTimestamp
        }
        // The record is handed over first, then a write of today's tracking is scheduled.
        EventTrackingManager.getInstance().putRemoteAssistModule(eventRemoteAccess)
        //每次结束时刻，都写一次，单独保留这次远程操作的报告
        EventTrackingManager.getInstance().scheduleWriteTodayEventTracking()
    }

    /**
     * 关闭远程协助
     * 1.如果已经处于某个过程中,会主动取消
     * 2.关闭连接WebSocket、以及悬浮窗口等
     */
    fun onCloseRemoteHelp(isNeedClearInstance: Boolean = true) {
        // Calls interruptExistReconnect and disconnect, each with true, before dropping the
        // builder.
        wsBuilder?.apply {
            interruptExistReconnect(true)
            disconnect(true)
            wsBuilder = null
        }
        //关闭可能开启的 输入提示框
        inputCodeDialog?.run {
            dismiss()
            inputCodeDialog = null
        }
        //关闭图标的悬浮窗口view
        if (isAttachFloat) {
            // Removes the view only when it was attached, then clears all overlay references so a
            // later session inflates a new one.
            windowManager?.removeView(floatingView)
            windowManager = null
            isAttachFloat = false
            floatingView = null
        }
        //移除所有handler消息
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null

        // The false path, used by checkHaveInstance2Close, ends here and keeps the listener and
        // shared state.
        if (isNeedClearInstance) {
            //重置所有的状态参数
            mActionListener?.onCloseRemoteCallback()
            RemoteConfig.resetALl()
            //关闭远程操作的数据埋点统计
            finishRemoteEventTracking()

            mActionListener = null
            // This object still works for anyone holding it, but the next getInstants call returns
            // a new controller.
            instance = null
        }
    }

    /**
     * Callbacks are called from code posted to the main handler, apart from those made directly in
     * the touch and dialog handlers, which also run on the UI thread.
     */
    interface ActionListener {
        //具体的协助过程需要关闭，悬浮窗口的图标点击，实现点击关闭远程协助的弹窗展示,通知Activity关闭
        fun onClosePopup()

        //通知Activity状态已经重置
        fun onCloseRemoteCallback()

        //连接服务器的过程中出错,需要通知Activity
        fun onConnectServerHasError(reason: String)

        /**
         * Called once the operator side is connected, after the state is set and the input dialog
         * is dismissed.
         */
        fun onConnectedRemoteNeedHelp()
    }

    /**
     * Set by startConnectRemoteHelp and cleared only by a full close with isNeedClearInstance
     * true.
     */
    private var mActionListener: ActionListener? = null
}
