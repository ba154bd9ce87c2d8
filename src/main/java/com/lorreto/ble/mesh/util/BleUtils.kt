/*
 * A process-wide singleton that answers whether Bluetooth LE is supported and switched on, and
 * whether location services are on, and opens the matching system settings screens. init must run
 * before bluetoothAdapter, hasBleOpen or isBleOpen are used, because they read the stored context;
 * the location checks use the context passed to them instead. The BluetoothManager is fetched on
 * the first adapter read and cached for later reads. Settings screens open either through a
 * caller's ActivityResultLauncher or through a plain startActivity that returns no result.
 */
package com.lorreto.ble.mesh.util

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings

import androidx.activity.result.ActivityResultLauncher

import kotlin.LazyThreadSafetyMode

class BleUtils {
    companion object {
        /**
         * Renaming the getter stops it from colliding on the JVM with the explicit getInstance()
         * below, so Java callers see both getInstanceValue() and getInstance().
         */
        @get:JvmName("instanceValue")
        val instance: BleUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            BleUtils()
        }

        @JvmStatic
        fun getInstance() = instance
    }

    /**
     * Reading this before init has run throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context
    }

    private var bluetoothManager: BluetoothManager? = null

    val bluetoothAdapter: BluetoothAdapter?
        get() {
            if (bluetoothManager == null) {
                // Looked up only once and then reused; the adapter it yields can still be null on
                // hardware without Bluetooth.
                bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            }
            return bluetoothManager?.adapter
        }

    /**
     * 是否有支持蓝牙开启
     *
     * @return true: 支持<br></br>false: 不支持
     */
    fun hasBleOpen(): Boolean {
        // Reports whether the device has the BLE feature at all, not whether Bluetooth is switched
        // on.
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    }

    /**
     * 蓝牙是否开启
     *
     * @return true: 开启<br></br>false: 未开启
     */
    fun isBleOpen(): Boolean {
        val ba = bluetoothAdapter
        // A missing adapter counts as off.
        return ba?.isEnabled ?: false
    }

    val isBleOpen: Boolean
        /**
         * The JvmName is needed because this getter would otherwise share the Java signature
         * isBleOpen() with the function above.
         */
        @JvmName("bleOpen") get() = isBleOpen()

    /**
     * 打开蓝牙设置，使用ActivityResultLauncher
     */
    fun openBleByLauncher(launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
    }

    /**
     * 打开位置设置，使用ActivityResultLauncher
     */
    fun openLocationByLauncher(launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }


    /**
     * 打开蓝牙设置
     */
    fun openBleNoneResult(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))

    }

    fun openBle(activity: Activity) = openBleNoneResult(activity)

    /**
     * 打开位置设置
     */
    fun openLocationNoneResult(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }


    /**
     * 检测GPS、位置服务是否开启
     *
     * @param context 上下文
     * @return true 表示开启
     */
    fun isCheckGPSOpen(context: Context): Boolean {
        var isOpen = false
        // API 29 and later ask LocationManager about its providers; API 28 and earlier read the
        // secure LOCATION_MODE setting.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            val locationManager = context
                .getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // 获取GPS/网络定位是否可用
            val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // Either provider being enabled is enough to count as on.
            isOpen = gps || network
        } else {
            isOpen = checkGPSIsOpenOldMode(context)
        }
        return isOpen
    }


    fun checkGPSIsOpen(context: Context) = isCheckGPSOpen(context)

    /**
     * Opens the location settings when location is off. first: whether location was already on;
     * second: whether the settings page was opened.
     */
    fun openGPSSettings(activity: Activity): Pair<Boolean?, Boolean?> {
        if (isCheckGPSOpen(activity)) return Pair(true, false)
        // Uses startActivity, so nothing reports back when the user leaves the screen; the Pair
        // only says that the page was launched.
        openLocationNoneResult(activity)
        return Pair(false, true)
    }

    /**
     * 检测位置服务是否开启（旧版系统）
     *
     * @param context 上下文
     * @return true 表示开启
     */
    private fun checkGPSIsOpenOldMode(context: Context): Boolean {
        try {
            val locationMode = Settings.Secure.getInt(
                context.contentResolver,
                Settings.Secure.LOCATION_MODE
            )
            // Any mode other than OFF, including the partial ones, counts as on.
            return locationMode != Settings.Secure.LOCATION_MODE_OFF
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            // A missing setting is treated as location off.
            return false
        }
    }
}
