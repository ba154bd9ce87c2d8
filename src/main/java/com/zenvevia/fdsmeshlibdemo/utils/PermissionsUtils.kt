/*
 * Requests location and storage permissions, plus Bluetooth runtime permissions on API 31 and
 * above, then checks Bluetooth and GPS before reporting to the caller. A wrapper callback sits
 * between XXPermissions and the caller's callback. It passes a grant on as onGranted only when
 * Bluetooth is on and openGPSSettings returns true.
 */
package com.zenvevia.fdsmeshlibdemo.utils

import android.app.Activity
import android.os.Build
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

object PermissionsUtils {
    fun blePermissions(activity: Activity, callback:OnPermissionCallback){
        // If hasBleOpen returns false, the method returns without requesting anything or calling
        // the callback.
        if(!BleUtils.getInstance().hasBleOpen())
            return
        val permCallback = object : OnPermissionCallback{
            override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                if (BleUtils.getInstance().isBleOpen()){
                    if(BleUtils.getInstance().openGPSSettings(activity)) {
                        callback.onGranted(permissions, all)
                    }else{
                        callback.onDenied(permissions,all)
                    }
                }else{
                    // When openBLE returns true nothing is forwarded, so the caller gets neither
                    // onGranted nor onDenied from this request.
                    if(BleUtils.getInstance().openBLE()){}
                    else{
                        callback.onDenied(permissions,all)
                    }
                }
            }
            // The never flag is passed through as the caller's second argument.
            override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                super.onDenied(permissions, never)
                callback.onDenied(permissions,never)
            }
        }
        // Only this branch adds the three Bluetooth permissions.
        if (Build.VERSION.SDK_INT >= 31) {
            // Android 12 及以上需要额外申请蓝牙运行时权限
            XXPermissions.with(activity)
                .unchecked()
                .permission(Permission.ACCESS_FINE_LOCATION)
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .permission(Permission.BLUETOOTH_SCAN)
                .permission(Permission.BLUETOOTH_CONNECT)
                .permission(Permission.BLUETOOTH_ADVERTISE)
                .request(permCallback)
        } else {
            XXPermissions.with(activity)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .request(permCallback)
        }
    }
}
