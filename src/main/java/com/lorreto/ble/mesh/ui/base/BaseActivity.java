/*
 * Base activity that inflates the subclass's view binding by reflection, runs the subclass setup
 * hooks in a fixed order, and adds shared behaviour: a network-availability callback, black system
 * bars, language selection before the context is attached, back-key handling, and Bluetooth and
 * location permission helpers. onCreate inflates the binding first. It then calls initDefault,
 * initView, initObserver, initEventAndData and initChangeNet, sets the bar colours, and ends with
 * initOnCreateComplete. The network callback registered in onCreate is unregistered in onDestroy,
 * and work still queued on mHandler is dropped in each onPause.
 */
package com.lorreto.ble.mesh.ui.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.BarUtils;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.interfaces.intercept.PermissionInterceptor;
import com.lorreto.ble.mesh.interfaces.onRequestPermissionCallback;
import com.lorreto.ble.mesh.ktx.LogKtxKt;
import com.lorreto.ble.mesh.lang.LocaleKtxKt;
import com.lorreto.ble.mesh.net.NetworkMonitor;
import com.lorreto.ble.mesh.ui.MainActivity;
import com.lorreto.ble.mesh.uipad.main.PadMainActivity;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.util2.FuncUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

/**
 * Ui的 viewbinding 基类
 */
public abstract class BaseActivity<V extends ViewBinding> extends AppCompatActivity {

    public Context mContext;
    /**
     * Bound to the main looper, so posted work runs on the UI thread. onPause clears everything
     * still queued, so a delayed post that is pending at pause never runs.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays null if reflective inflation fails; getVBind returns this same reference.
     */
    public V VBind;

    public V getVBind() {
        return VBind;
    }
    private NetworkMonitor networkMonitor;
    private ConnectivityManager.NetworkCallback networkCallback;

    protected abstract int getLayoutId();
    protected abstract void initView();
    protected abstract void initEventAndData();
    public void initObserver() {}
    public void initOnCreateComplete() {}

    @SuppressWarnings("unchecked")
    private void onCreateViewBinding() {
        // The concrete class must extend BaseActivity<SomeBinding> directly. For a further
        // subclass or a raw superclass, the generic superclass is not this parameterized type and
        // the cast throws ClassCastException.
        Type type = getClass().getGenericSuperclass();
        ParameterizedType pt = (ParameterizedType) type;
        Class<V> clazz = (Class<V>) pt.getActualTypeArguments()[0];
        try {
            // Calls the generated binding's static inflate(LayoutInflater). If reflection fails,
            // the error is only logged, VBind stays null and no content view is set.
            Method method = clazz.getDeclaredMethod("inflate", LayoutInflater.class);
            VBind = (V) method.invoke(null, BaseActivity.this.getLayoutInflater());
            setContentView(VBind.getRoot());
        }  catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            Log.d("carl","onCreateViewBinding 获取vb布局失败，检查");
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    // Must come first so VBind and the content view exist before initView and the other hooks
    // touch views.
    onCreateViewBinding();

        mContext = this;
        initDefault();
        initView();
        initObserver();
        initEventAndData();
        initChangeNet();
        //重置状态栏的颜色
        try {
            // The bar colours are applied after all init hooks, so they replace any colours a
            // subclass set there. A failure here is only logged, so creation still reaches
            // initOnCreateComplete.
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
            window.setNavigationBarColor(getResources().getColor(R.color.black));
        } catch (Exception e) {
            e.printStackTrace();
        }
        initOnCreateComplete();
    }

    protected void initDefault() {
        // On tablets both the navigation bar and the status bar are hidden before the subclass
        // builds its views.
        if (MineApp.isTablet) {
            BarUtils.setNavBarVisibility(this, false);
            BarUtils.setStatusBarVisibility(this, false);
        }
    }

    private void initChangeNet() {
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                // onNetWorkChange and the log line run only when ToolUtil's isFastClick(200)
                // returns false, so not every onAvailable call reaches subclasses.
                if (!ToolUtil.getInstance().isFastClick(200)) {
                    onNetWorkChange();
                    LogKtxKt.logD("carl", "监听到网络打开了");
                }
            }

            @Override
            public void onLost(Network network) {
                // Losing a network is only logged; subclasses are not notified.
                super.onLost(network);
                LogKtxKt.logD("carl", "监听到网络丢失了");
            }
        };
        networkMonitor = new NetworkMonitor(this);
        networkMonitor.registerNetworkCallback(networkCallback);
    }

    protected void onNetWorkChange() {

    }

    @Override
    protected void onDestroy() {
        LogKtxKt.logD("carl", getClass().getSimpleName() + "-onDestroy");
        super.onDestroy();

        // The null check covers a destroy without initChangeNet having run, for example when an
        // earlier step of onCreate threw.
        if (networkMonitor != null && networkCallback != null)
            networkMonitor.unregisterNetworkCallback(networkCallback);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Appends the class name on every pause, so the list grows by one entry each time, repeats
        // included.
        MineApp.appViewModel().getActivityTaskNameMemoryList().add(getClass().getSimpleName());
        LogKtxKt.logD("carl",  getClass().getSimpleName() +"-onPause");
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }

    // 1.查看蓝牙权限是否开启
    protected boolean onCheckHaveBlePermission() {
        // From API 31 the result needs all three of SCAN, CONNECT and ADVERTISE, and BLUETOOTH is
        // ignored; below 31 only BLUETOOTH counts. Example: on API 33 with SCAN and CONNECT
        // granted but ADVERTISE denied, flagNew is false and so is the result.
        boolean isNewVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
        boolean flagOld = ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED;
        boolean flagNew = isNewVersion
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED;
        return isNewVersion ? flagNew : flagOld;
    }

    // 2.查看定位权限是否开启
    protected boolean onCheckHaveLocationPermission() {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    // 3.请求权限
    protected void checkRequestPermission(String[] permissionName, String tip, onRequestPermissionCallback callback) {
        // The tip goes to the interceptor and results are forwarded to callback, which must be
        // non-null or forwarding throws when the result arrives.
        XXPermissions.with(this)
                .unchecked()
                .interceptor(new PermissionInterceptor(tip))
                .permission(permissionName)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        callback.onGranted(permissions, allGranted);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // The library's default onDenied runs first, then the caller's handler,
                        // and then a short toast with the shared permission tip appears on every
                        // denial.
                        OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                        callback.onDenied(permissions, doNotAskAgain);
                        ToolUtil.getInstance().showShort(mContext, getString(R.string.permiss_tip));
                    }
                });
    }

    // 4. 返回主页面
    public void onGoBackSceneListPage() {
        // Tablets go to PadMainActivity and phones to MainActivity; this activity is then finished
        // so it leaves the back stack.
        startActivity(new Intent(mContext, MineApp.isTablet ? PadMainActivity.class : MainActivity.class));
        finish();
    }

    // 5. 重写返回手机实体键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 6. 退出清掉登录
    public void exitLogin(Context context, String loginName) {
        FuncUtil.INSTANCE.onExitLoginAccount(context, loginName);
    }

    // 7. 监听返回
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back key events are consumed for both down and up and are never passed to super. Only
        // the up action calls onBackPressed, so one press triggers it once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    // 8. 重写语言，修改当前语言
    @Override
    protected void attachBaseContext(Context newBase) {

        // Runs before onCreate, so the locale comes from the app-wide saved setting. Example: a
        // saved "chinese" or "zh-CN" maps to zh-CN, and any other value, such as "en", maps to en.
        String lastSaveLanguage = MineApp.getInstances().getAppSettingLanguage();
        String langTag;
        if (lastSaveLanguage.equals("chinese")
                || lastSaveLanguage.equals(Locale.SIMPLIFIED_CHINESE.toLanguageTag())) {
            langTag = Locale.SIMPLIFIED_CHINESE.toLanguageTag();
        } else {
            langTag = Locale.ENGLISH.toLanguageTag();
        }
        LogKtxKt.logD("MineApp", getClass() + ":attachBaseContext langTag:" + langTag + ",lastSaveLanguage:" + lastSaveLanguage);
        super.attachBaseContext(LocaleKtxKt.warpLanguageConfig(newBase, langTag));
    }

}
