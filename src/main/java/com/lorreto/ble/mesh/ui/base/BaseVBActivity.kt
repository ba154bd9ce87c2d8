/*
 * Serves as the abstract base for screens that display a ViewBinding layout. onCreate gets the
 * binding from the subclass or, failing that, by reflection, then sets the content view and runs
 * the init hooks in a fixed order. A network callback is registered there and unregistered in
 * onDestroy. Every Resources lookup is held to font scale 1.0 and to the app's chosen language.
 * The class also provides Bluetooth and location permission checks, a permission request wrapper,
 * edge-to-edge insets handling and a single wait dialog that is replaced on each show.
 */
package com.lorreto.ble.mesh.ui.base

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.LoadingInfo
import com.lorreto.ble.mesh.dialogs.WaitAnimationDialog
import com.lorreto.ble.mesh.getAppVM
import com.lorreto.ble.mesh.impl.OnRequestPermissionCallback
import com.lorreto.ble.mesh.impl.intercept.PermissionInterceptor
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.net.NetworkMonitor
import com.lorreto.ble.mesh.restartApp2MainPage
import com.lorreto.ble.mesh.skin.SkinBaseActivity
import com.lorreto.ble.mesh.ui.home.MainLaunchFeatureType
import com.lorreto.ble.mesh.util.OnlyToast
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.util2.FuncUtil
import com.lorreto.common.language.MultiLanguages
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

abstract class BaseVBActivity<V : ViewBinding> : SkinBaseActivity() {
    /**
     * Defaults to the runtime subclass's simple name, and only subclasses can reassign it.
     */
    var TAG: String = javaClass.simpleName
        protected set

    /**
     * Assigned to this in onCreate just before the init hooks run, and the permission checks
     * dereference it with !!, so they throw if called before that point.
     */
    protected var mContext: Context? = null

    /**
     * 是否暂停页面
     */
    protected var isPausePage = false

    /**
     * Stays null until onCreate and is never cleared afterwards, so vBind throws a
     * NullPointerException only if it is read before onCreate.
     */
    private var binding: V? = null

    // 等待动画dialog
    private var waitAnimationDialog: WaitAnimationDialog? = null

    val vBind: V get() = binding!!

    private var networkMonitor: NetworkMonitor? = null

    private var networkCallback: NetworkCallback? = null

    /**
     * Bound to the main looper, and onPause drops every pending message and runnable, so delayed
     * work posted here does not survive a pause.
     */
    protected var mHandler = Handler(Looper.getMainLooper())

    @Suppress("UNCHECKED_CAST")
    private fun onCreateViewBinding(): V? {
        try {
            val superClass = javaClass.genericSuperclass
            if (superClass is ParameterizedType) {
                val aClass = superClass.actualTypeArguments[0] as Class<*>
                val bindingMethod: Method = aClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
                return bindingMethod.invoke(null, layoutInflater) as V
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to create ViewBinding: ${e.message}")
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returning null here makes onCreate fall back to the reflective onCreateViewBinding.
     */
    protected abstract fun getViewBinding(inflater: LayoutInflater): V?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 沉浸式代码：启用Edge-to-Edge
        enableEdgeToEdge()
        initBeforeSetContentView()
        // The subclass's binding wins, and reflection is only tried when it returns null.
        binding = getViewBinding(layoutInflater) ?: onCreateViewBinding()
        // If both sources return null, creation aborts here before setContentView.
        binding ?: throw NullPointerException("act加载布局失败，请检查ViewBinding对应视图布局问题")
        setContentView(vBind.root)
        mContext = this
        // Runs after setContentView because setupEdgeToEdge needs the binding root, and before the
        // subclass hooks so they see the final bar state.
        initDefault()
        initView()
        initObserver()
        initEventAndData()
        initChangeNet()
        // Called last so the restore check runs after views, observers and data are initialised.
        initOnCreateComplete(savedInstanceState)
    }

    open fun initBeforeSetContentView() {

    }

    /**
     * On a tablet or in landscape, both system bars are hidden before the insets listener is
     * installed.
     */
    protected fun initDefault() {
        // 平板或横屏时隐藏状态栏和导航栏
        if (MineApp.isTablet || resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showHideStatusBarAndNavBar(false)
        }
        setupEdgeToEdge()
    }

    private fun initChangeNet() {
        networkCallback = object : NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // onNetWorkChange fires only when ToolUtil's isFastClick(200) returns false, which
                // keeps back-to-back onAvailable calls from repeating the work.
                if (!ToolUtil.getInstance().isFastClick(200)) {
                    onNetWorkChange()
                    logD(TAG, "监听到网络打开了")
                }
            }

            // A lost network is only logged, and subclasses are not notified.
            override fun onLost(network: Network) {
                super.onLost(network)
                logD(TAG, "监听到网络丢失了")
            }
        }
        networkMonitor = NetworkMonitor(this).apply {
            registerNetworkCallback(networkCallback!!)
        }
    }

    /**
     * 网络发生了变化
     */
    protected open fun onNetWorkChange() {

    }

    open fun initObserver() {}

    /**
     * Acts only when the launch feature type is Default. For example, if the restored activity is
     * the only one alive (count 1, below 2), the app is restarted to the main page; the log line
     * runs in either case.
     */
    private fun onInitCreateCompleteStartRestoreState(savedInstanceState: Bundle?) {
        if (getAppVM().getMainLaunchFeatureType() != MainLaunchFeatureType.Default) {
            return
        }
        val aliveActivityCount = ActivityUtils.getActivityList().size
        if (aliveActivityCount < 2) { // 预留一个栈 ,说明首次进入的activity，这里可以直接跳转到主页去
            restartApp2MainPage()
        }
        logD(
            TAG, "$TAG" + "已重启，正在恢复数据," + getAppVM().getMainLaunchFeatureType() + "，aliveActivityCount:" + aliveActivityCount
        )
    }

    protected abstract fun initView()

    protected abstract fun initEventAndData()

    /**
     * The network callback is unregistered only when both it and the monitor exist, and both
     * references are then cleared.
     */
    override fun onDestroy() {
        logD(TAG, javaClass.simpleName + "-onDestroy")
        super.onDestroy()
        if (networkMonitor != null && networkCallback != null) {
            networkMonitor!!.unregisterNetworkCallback(networkCallback!!)
        }
        networkMonitor = null
        networkCallback = null
        waitAnimationDialog = null
    }


    override fun onResume() {
        super.onResume()
        isPausePage = false
    }

    override fun onPause() {
        super.onPause()
        // isPausePage stays true from here until the next onResume.
        isPausePage = true
        logD(TAG, (javaClass.simpleName + "-onPause"), false)

        // Handler移除全部消息
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * A non-null bundle means the activity is being recreated, so overrides that skip super also
     * skip the restore check.
     */
    open fun initOnCreateComplete(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) { // 非首次进入这个页面才进去
            onInitCreateCompleteStartRestoreState(savedInstanceState)
        }
    }
    // ================================ 权限部分 =====================================

    /**
     * 检测是否有蓝牙权限
     */
    protected fun checkHaveBleMeshWorkPermission(): Boolean {
        // On API 31 (S) and above only the Bluetooth permissions count. Below that, location is
        // also needed; for example, on API 30 with BLUETOOTH granted but no location, the result
        // is false.
        return onCheckHaveBlePermission() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && onCheckHaveLocationPermission() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
    }

    /**
     * 检测蓝牙权限
     */
    protected fun onCheckHaveBlePermission(): Boolean {
        // On S and above, the legacy BLUETOOTH result is overwritten, and SCAN, CONNECT and
        // ADVERTISE must all be granted.
        var granted = ContextCompat.checkSelfPermission(
            mContext!!, Manifest.permission.BLUETOOTH
        ) == PackageManager.PERMISSION_GRANTED
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            granted =
                ContextCompat.checkSelfPermission(mContext!!, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext!!, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext!!, Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED
        }
        return granted
    }

    protected fun onCheckHaveLocationPermission(): Boolean {
        // Either fine or coarse location is enough.
        return ContextCompat.checkSelfPermission(
            mContext!!, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
            mContext!!, Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 申请权限
     *
     * @param permissions    权限名字
     * @param permissionSpec 当权限不足时,用来描述权限去干么的文字
     * @param callback       申请回调
     */
    fun checkRequestPermission(
        permissions: Array<String?>?,
        permissionSpec: String?,
        callback: OnRequestPermissionCallback
    ) {
        // On denial, the library default runs first, then the caller's callback, then a fixed
        // toast; grants go straight to the caller.
        XXPermissions.with(this).unchecked()
            .interceptor(PermissionInterceptor(permissionSpec))
            .permission(permissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, isAllAgree: Boolean) {
                    callback.onGranted(permissions, isAllAgree)
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super<OnPermissionCallback>.onDenied(permissions, doNotAskAgain)
                    callback.onDenied(permissions, doNotAskAgain)
                    toast(getString(R.string.permiss_tip))
                }
            })
    }

    // =============================== 在线还是离线调度 ==========================================

    fun exitLogin(mContext: Context, newTip: String? = null) {
        FuncUtil.onExitLoginAccount(mContext, this.supportFragmentManager, newTip)
    }

    // ================================= 多语言支持==============================================

    override fun attachBaseContext(newBase: Context) {
        // Mutates the incoming configuration in place so the system font size setting does not
        // scale this activity's text, then wraps the context with the app language.
        newBase.resources.configuration.fontScale = 1.0f
        super.attachBaseContext(MultiLanguages.attach(newBase))
    }

    /**
     * Re-checked on every call: the font scale is reset to 1.0, and if the first system locale
     * differs from the app language, a copied configuration with the app locale is pushed back.
     * For example, if the system switches to French while the app language is English, the
     * resources revert to English.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        val currentLocale = resources.configuration.locales.get(0)
        val appLanguage = MultiLanguages.getAppLanguage(this)
        if (resources.configuration.fontScale != 1.0f) {
            resources.configuration.fontScale = 1.0f
        }
        if (!MultiLanguages.equalsLanguageAndCountry(currentLocale, appLanguage)) {
            logD(TAG, "检测到语言被系统覆盖: $currentLocale -> $appLanguage,开始恢复")
            val config = Configuration(resources.configuration)
            config.setLocales(LocaleList(appLanguage)) // 使用新API稳妥
            resources.updateConfiguration(config, resources.displayMetrics)
        }
        return resources
    }

    // =============================== 沉浸式方法 ==========================================

    private fun setupEdgeToEdge() {
        // onCreate sets the binding before this runs, so the early return only matters if this is
        // called from elsewhere.
        binding ?: return

        ViewCompat.setOnApplyWindowInsetsListener(vBind.root) { view, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 根据系统导航栏模式（如三按钮/手势/刘海屏）处理内边距
            val bottomInset = systemBars.bottom
            // Top padding is 0 so content draws under the status bar, while left, right and bottom
            // follow the system bars; the insets are returned unconsumed so child views still
            // receive them.
            view.setPadding(systemBars.left, 0, systemBars.right, bottomInset)
            windowInsets
        }
    }

    /**
     * 是否显示或者隐藏状态栏跟底部导航栏条
     * @param showHide true显示，false隐藏
     */
    protected fun showHideStatusBarAndNavBar(showHide: Boolean) {
        // Both bars always get the same visibility.
        BarUtils.setStatusBarVisibility(this, showHide)
        BarUtils.setNavBarVisibility(this, showHide)
    }

    /**
     * 是否显示等待动画dialog
     * @param waitInfo 等待实体信息
     */
    protected fun showHideWaitAnimationDialog(
        waitInfo: LoadingInfo, callback: (() -> Unit)? = null
    ) {
        // If the previous dialog is still being removed, this show request is dropped entirely;
        // otherwise the old dialog is dismissed and a fresh one is created.
        if (waitInfo.show) {
            if (waitAnimationDialog != null) {
                if (waitAnimationDialog!!.isRemoving) {
                    return
                }
                waitAnimationDialog!!.dismissAllowingStateLoss()
                logD(TAG, "展示前，删除了旧的了loading")
            }
            waitAnimationDialog = WaitAnimationDialog.newInstance(waitInfo.waitType)
            // Only the Common type with a null tip gets the default text, and any other null tip
            // becomes an empty string.
            if (waitInfo.waitType == WaitAnimationDialog.WaitType.Common && waitInfo.waitTip == null) {
                waitAnimationDialog!!.setWaitTip(getString(R.string.media_word13)) // 默认显示请稍等
            } else {
                waitAnimationDialog!!.setWaitTip(waitInfo.waitTip ?: "")
            }
            // The caller's callback runs whenever the dialog reports onClose.
            waitAnimationDialog!!.actionListener = (object : WaitAnimationDialog.ActionListener {
                override fun onClose() {
                    callback?.invoke()
                }
            })
            waitAnimationDialog!!.show(supportFragmentManager)
        } else {
            if (waitAnimationDialog != null) {
                // dismissAllowingStateLoss lets the hide happen even after the activity's state
                // has been saved.
                waitAnimationDialog!!.dismissAllowingStateLoss()
            }
            waitAnimationDialog = null
        }
    }

    /**
     * 显示Toast
     * @param msg 文本信息
     */
    fun toast(msg: String?) {
        // A null msg becomes the text "null" through Kotlin's nullable toString.
        OnlyToast.showToast(msg.toString())
    }

}
