/*
 * Base fragment that inflates the subclass's view binding by reflection and keeps the resulting
 * root view for the fragment's lifetime, so later onCreateView calls reuse it instead of inflating
 * again. The first creation runs initObserver, loadView and initEventAndData. Each reuse detaches
 * the cached root from its old parent and runs only initObserver and loadView. It also carries the
 * same Bluetooth, location and permission-request helpers as the activity base, resolving the
 * context through requireContext.
 */
package com.lorreto.ble.mesh.ui.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.interfaces.intercept.PermissionInterceptor;
import com.lorreto.ble.mesh.interfaces.onRequestPermissionCallback;
import com.lorreto.ble.mesh.ktx.LogKtxKt;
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

public abstract class BaseFragment<V extends ViewBinding> extends Fragment {
    private long mClickTime;
    protected View mRootView;
    protected int mScreenWidth;
    /**
     * Set by getViewBindingView and kept alongside mRootView, so it points at the same views
     * across reuses.
     */
    public V VBind;

    protected abstract View getRootView(LayoutInflater inflater, ViewGroup container);
    @SuppressWarnings("unchecked")
    private View getViewBindingView(LayoutInflater inflater, ViewGroup container) {
        // As in the activity base, the concrete class must extend BaseFragment<SomeBinding>
        // directly, or the cast to ParameterizedType throws.
        Type type = getClass().getGenericSuperclass();
        ParameterizedType pt = (ParameterizedType) type;
        Class<V> clazz = (Class<V>) pt.getActualTypeArguments()[0];
        try {
            // Uses the three-argument inflate with attachToParent false, because the fragment
            // framework adds the returned view to the container itself.
            Method method = clazz.getDeclaredMethod("inflate", LayoutInflater.class,ViewGroup.class,boolean.class);
            VBind = (V) method.invoke(null,inflater,container,false);
        }  catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            Log.d("carl","getViewBindingView 获取vb布局失败，检查");
            e.printStackTrace();
        }
        return VBind.getRoot();
    }

    protected abstract void initEventAndData();

    public void initObserver() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("carl","onCreateView");
        // initEventAndData runs only when mRootView is null, which in this class is only the first
        // call. initObserver and loadView run on every call.
        if (mRootView == null) {
            View root = getViewBindingView(inflater, container);
            this.mRootView = root;
            initObserver();
            loadView();
            initEventAndData();
        } else {

            // A view can have only one parent, so returning the cached root while it is still
            // attached would make adding it to the new container throw IllegalStateException.
            ViewParent parent = mRootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mRootView);
            }
            initObserver();
            loadView();
        }
        return mRootView;
    }

    public void loadView() {
        // Reads the default display width in pixels from the host activity, so the fragment must
        // be attached.
        mScreenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }



    // 查看蓝牙权限是否开启
    protected boolean onCheckHaveBlePermission() {
        boolean isNewVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
        boolean flagOld = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED;
        // Same rule as the activity: API 31 and later need SCAN, CONNECT and ADVERTISE together,
        // and earlier versions need only BLUETOOTH.
        boolean flagNew = isNewVersion
                && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED;
        return isNewVersion ? flagNew : flagOld;
    }

    // 查看定位权限是否开启
    protected boolean onCheckHaveLocationPermission() {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    // 请求权限
    protected void checkRequestPermission(String[] permissionName, String tip, onRequestPermissionCallback callback) {
        // Requests are bound to this fragment; the tip goes to the interceptor and results are
        // forwarded to callback.
        XXPermissions.with(this)
                .unchecked()
                .interceptor(new PermissionInterceptor(tip))
                .permission(permissionName)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        callback.onGranted(permissions, all);

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        OnPermissionCallback.super.onDenied(permissions, never);
                        callback.onDenied(permissions, never);
                        // requireContext throws IllegalStateException if the fragment is no longer
                        // attached when the denial arrives.
                        ToolUtil.getInstance().showShort(requireContext(), getString(R.string.permiss_tip));

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        LogKtxKt.logD("fragment", getClass() + ":onResume");
    }

    public void onGoBackSceneListPage() {
        // Finishes the host activity, not just this fragment, after starting the tablet or phone
        // main screen.
        startActivity(new Intent(requireContext(), MineApp.isTablet ? PadMainActivity.class : MainActivity.class));
        requireActivity().finish();
    }

    // 退出清掉登录
    public void exitLogin(Context context, String loginName) {
        FuncUtil.INSTANCE.onExitLoginAccount(context, loginName);
    }
}
