/*
 * Fragment base class that inflates a ViewBinding, either from the subclass's getViewBinding or by
 * reflection on the class's generic type argument, and keeps it only while the view exists. In
 * onViewCreated it calls initEventAndData and then initObserver, after the binding is set. It also
 * checks Bluetooth and location permissions by API level and requests permissions through
 * XXPermissions. Smaller helpers pick a layout callback by tablet or orientation, show toasts and
 * start logout.
 */
package com.lorreto.ble.mesh.ui.base

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.impl.OnRequestPermissionCallback
import com.lorreto.ble.mesh.impl.intercept.PermissionInterceptor
import com.lorreto.ble.mesh.util.OnlyToast
import com.lorreto.ble.mesh.util2.FuncUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.lang.reflect.ParameterizedType

abstract class BaseVBFragment<V : ViewBinding> : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding and the views it references
     * are not kept once the view is destroyed.
     */
    private var _binding: V? = null

    /**
     * Nullable accessor that is null before onCreateView and after onDestroyView.
     */
    protected val binding get() = _binding

    /**
     * Non-null accessor that throws NullPointerException outside the view's lifetime; JvmName
     * renames its getter so it does not clash with getVBind below.
     */
    @get:JvmName("vBindValue")
    val vBind: V
        get() = _binding!!

    fun getVBind(): V = vBind

    /**
     * Defaults to the concrete subclass's simple name, so logs from onCreateViewBinding name the
     * real fragment.
     */
    var TAG: String = javaClass.simpleName
        protected set

    //由子类提供ViewBinding，返回null时通过反射创建
    protected abstract fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): V?

    protected abstract fun initEventAndData()

    open fun initObserver() {}

    //通过反射调用泛型ViewBinding的inflate方法创建
    private fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): V? {
	    try {
		    // This is a ParameterizedType only when the runtime class's direct superclass carries
		    // a type argument, e.g. class HomeFragment : BaseVBFragment<FragmentHomeBinding>(); a
		    // class extending such a subclass without one gets a plain Class and falls through to
		    // return null.
		    val type = this.javaClass.genericSuperclass
		    if (type is ParameterizedType) {
			    // If the first type argument is a type variable rather than a class, this cast
			    // throws and the catch below handles it.
			    val aClass = type.actualTypeArguments[0] as Class<*>
			    // Generated binding classes expose a static inflate(LayoutInflater, ViewGroup?,
			    // boolean), which is why invoke passes a null receiver.
			    val method = aClass.getDeclaredMethod(
				    "inflate",
				    LayoutInflater::class.java,
				    ViewGroup::class.java,
				    Boolean::class.javaPrimitiveType
			    )
			    // attachToParent is false because the fragment manager adds the returned root to
			    // the container itself.
			    return method.invoke(null, inflater, container, false) as V
		    }
	    }catch (e:Exception) {
		    // Reflection failures are only logged here; onCreateView then throws because the
		    // result is null.
		    Log.e(TAG,"Failed to create ViewBinding: " + e.message)
		    e.printStackTrace()
	    }
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //优先使用子类的getViewBinding，否则通过反射创建
	    val viewBinding: V = getViewBinding(inflater, container)
		    ?: onCreateViewBinding(inflater, container)
				    //这里若还为null就直接抛异常了
				    ?: throw NullPointerException("frag加载布局失败，请检查ViewBinding对应视图布局问题")
        _binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEventAndData()
        initObserver()
    }


    //在onCreateView中做了尝试 null检查，因此取消null，后续方便判断空指针
    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // 检查是否拥有蓝牙和位置的权限
    protected fun checkHaveBleAndLocationPermission(): Boolean {
        var blePermission = false
        val locationPer: Boolean

        blePermission = onCheckHaveBlePermission()

        // From API 31 on, location counts as granted, so only the three Bluetooth runtime
        // permissions decide the result; below that a location permission is needed as well.
        locationPer = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || onCheckHaveLocationPermission()) {
            true
        } else {
            false
        }
        return blePermission && locationPer
    }

    protected fun onCheckHaveBlePermission(): Boolean {
        var blePermission = false
        // Below API 31 only the legacy BLUETOOTH permission is checked; from 31 on, SCAN, CONNECT
        // and ADVERTISE must all be granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            blePermission = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.BLUETOOTH
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            if(ContextCompat.checkSelfPermission(requireContext(),Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
                (ContextCompat.checkSelfPermission(requireContext(),Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) &&
                ContextCompat.checkSelfPermission(requireContext(),Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED) {

                blePermission = true
            }
        }
        return blePermission
    }

    protected fun onCheckHaveLocationPermission(): Boolean {
        // Either fine or coarse location is enough.
        val locationPer = if(ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            true
        } else {
            false
        }
        return locationPer
    }

    protected fun checkRequestPermission(permissions:Array<String>?,permissionSpec:String?,callback:OnRequestPermissionCallback) {
        // Grant and deny results are forwarded to the caller's callback; a denial also shows the
        // permiss_tip toast after forwarding.
        XXPermissions.with(this)
            // 设置权限说明
            .unchecked()
            .interceptor(PermissionInterceptor(permissionSpec))
            .permission(permissions)
            .request(object : OnPermissionCallback {
                //设置监听
                override fun onGranted(permissions: MutableList<String>, isAllAgree: Boolean) {
                    callback.onGranted(permissions,isAllAgree)
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // The library's default denial handling runs before the caller is told.
                    super.onDenied(permissions, doNotAskAgain)
                    callback.onDenied(permissions,doNotAskAgain)
                    toast(getString(R.string.permiss_tip))
                }
            })

    }

    /**
     * 适配平板以及手机横竖屏布局效果
     */
    protected fun adjustForLayoutStyle(
        forTablet: (() -> Unit)? = null,
        forPhoneOfLand: (() -> Unit)? = null,
        forPhoneOfPort: (() -> Unit)? = null
    ) {
        // Tablets run only forTablet whatever the orientation; on phones any other orientation
        // value, or a null lambda, runs nothing.
        if (MineApp.isTablet) {
            forTablet?.invoke()
        } else {
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    forPhoneOfLand?.invoke()
                }
                Configuration.ORIENTATION_PORTRAIT -> {
                    forPhoneOfPort?.invoke()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    fun exitLogin(mContext:Context,newTip: String? = null){
        // Passes this fragment's childFragmentManager, so anything FuncUtil does with that manager
        // is scoped to this fragment.
        FuncUtil.onExitLoginAccount(mContext,childFragmentManager,newTip)
    }

    fun toast(msg: String?) {
        // A null message becomes the text "null" rather than being passed on as null.
        OnlyToast.showToast(msg.toString())
    }

}
