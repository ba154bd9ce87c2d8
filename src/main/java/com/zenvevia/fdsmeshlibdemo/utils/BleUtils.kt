package com.zenvevia.fdsmeshlibdemo.utils

import android.app.Activity
import com.lorreto.ble.mesh.util.BleUtils as AppBleUtils

/**
 * The Bluetooth and location checks PermissionsUtils asks for, answered by the app's BleUtils.
 */
class BleUtils private constructor() {
    companion object {
        private val instance = BleUtils()

        @JvmStatic
        fun getInstance() = instance
    }

    private val appBle get() = AppBleUtils.getInstance()

    fun hasBleOpen(): Boolean = appBle.hasBleOpen()

    fun isBleOpen(): Boolean = appBle.isBleOpen()

    /**
     * True when location is on; otherwise the location settings are opened and false is returned.
     */
    fun openGPSSettings(activity: Activity): Boolean = appBle.openGPSSettings(activity).first == true

    /**
     * Asks the adapter to turn Bluetooth on; true when the request went out.
     */
    fun openBLE(): Boolean =
        try {
            @Suppress("DEPRECATION", "MissingPermission")
            appBle.bluetoothAdapter?.enable() ?: false
        } catch (e: SecurityException) {
            false
        }
}
