/*
 * Builds runtime permission lists for Bluetooth mesh work and requests them through XXPermissions,
 * with PermissionInterceptor given the caller's explanation text. Location permissions and, from
 * Android 12, Bluetooth scan, connect and advertise permissions are chosen by SDK level.
 * onRelevantPermissions routes both grant and denial through checkOpenBleAndLoc, so the caller's
 * callback runs only once Bluetooth and location are both on. Both request methods do nothing when
 * hasBleOpen() is false.
 */
package com.lorreto.ble.mesh.util

import android.Manifest
import android.app.Activity
import android.os.Build
import com.lorreto.ble.mesh.interfaces.intercept.PermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

object PermissionsUtils {

    /**
     * 申请定位权限，Android 12 及以上版本再额外申请附近设备（蓝牙）权限
     */
    fun onlyBleByLocationPermission(
        activity: Activity,
        permissionSpec: String,
        callback: OnPermissionCallback
    ) {
        // Returning here means none of the callbacks fire.
        if (!BleUtils.getInstance().hasBleOpen()) return
        val list = ArrayList<String>()
        list.add(Manifest.permission.ACCESS_FINE_LOCATION)
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {// 28
            list.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {//Android 12 附近设备权限
            val permission = arrayOf(
                Permission.BLUETOOTH_SCAN,
                Permission.BLUETOOTH_CONNECT,
                Permission.BLUETOOTH_ADVERTISE
            )
            list.addAll(permission)
        }
        // Results go straight to the caller's callback without the Bluetooth and location switch
        // check that onRelevantPermissions adds.
        XXPermissions.with(activity)
            .unchecked()
            .permission(list)
            .interceptor(PermissionInterceptor(permissionSpec))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    callback.onGranted(permissions, all)
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                    callback.onDenied(permissions, never)
                }
            })
    }

    /**
     * @param activity 界面
     * @param isPad  为 true 时才申请定位及附近设备权限
     * @param permissionSpec  说明
     */
    fun onRelevantPermissions(
        activity: Activity,
        isPad: Boolean,
        permissionSpec: String,
        callback: OnPermissionCallback,
        onBleNotOpenCallback: () -> Unit,
        onLocNotOpenCallback: () -> Unit
    ) {
        if (!BleUtils.getInstance().hasBleOpen()) return
        val list = ArrayList<String>()
        // When isPad is false no permission is added, so the request carries an empty list.
        if (isPad) {
            list.add(Permission.ACCESS_FINE_LOCATION)
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {// 28
                list.add(Permission.ACCESS_COARSE_LOCATION)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && isPad) {//Android 12 附近设备权限
            val permission = arrayOf(
                Permission.BLUETOOTH_SCAN,
                Permission.BLUETOOTH_CONNECT,
                Permission.BLUETOOTH_ADVERTISE
            )
            list.addAll(permission)
        }
        XXPermissions.with(activity)
            .unchecked()
            .permission(list)
            .interceptor(PermissionInterceptor(permissionSpec))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // A grant still checks the switches first. For example, a grant with Bluetooth
                    // off ends in onBleNotOpenCallback, and callback.onGranted never runs.
                    checkOpenBleAndLoc(
                        activity,
                        { callback.onGranted(permissions, all) },
                        onBleNotOpenCallback,
                        onLocNotOpenCallback
                    )
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                    // A denial also needs both switches on before callback.onDenied runs, so a
                    // denial with location off is reported only through onLocNotOpenCallback.
                    checkOpenBleAndLoc(
                        activity,
                        { callback.onDenied(permissions, never) },
                        onBleNotOpenCallback, onLocNotOpenCallback
                    )
                }
            })
    }

    /**
     * Bluetooth is checked first, and if it is off only onBleNotOpenCallback fires and location is
     * never examined. Otherwise the first element of the pair from openGPSSettings chooses between
     * the finish and location callbacks.
     */
    fun checkOpenBleAndLoc(
        activity: Activity,
        onCheckBothOpenFinish: () -> Unit,
        onBleNotOpenCallback: () -> Unit, onLocNotOpenCallback: () -> Unit
    ) {
        /**
         * 蓝牙
         */
        if (!BleUtils.getInstance().isBleOpen) {// 蓝牙未开启
            onBleNotOpenCallback()
            return
        }
        /**
         * 定位
         */
        if (BleUtils.getInstance().openGPSSettings(activity).first!!) {
            onCheckBothOpenFinish()
        } else {
            onLocNotOpenCallback()
        }
    }

    /**
     * Returns true when either Bluetooth or GPS is off. The short-circuit skips the GPS check when
     * Bluetooth is already off.
     */
    fun getBleOrLocNoneOpen(activity: Activity): Boolean {
        return !BleUtils.getInstance()
            .isBleOpen || !BleUtils.getInstance().checkGPSIsOpen(activity)
    }
}
