/*
 * Broadcasts a non-connectable BLE advertisement that carries only a 128-bit service UUID, built
 * from a mesh address followed by caller bytes. startAdvertise2 checks the Android 12+ permissions
 * and lazily fetches the BluetoothManager. It then stops any advertisement this callback had
 * started, packs the UUID and starts advertising with this object as the callback. onStartSuccess
 * sets the advertising flag that the next start call and stopAdvertise rely on, so all callers
 * share that state through the one lazily created instance.
 */
package com.lorreto

import android.Manifest
import android.bluetooth.BluetoothManager
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.BluetoothLeAdvertiser
import android.content.Context
import android.os.Build
import android.os.ParcelUuid
import com.base.mesh.api.log.LOGUtils
import com.base.mesh.api.utils.ByteUtils
import com.lorreto.sdk.MeshApp
import com.telink.ble.mesh.util.Arrays
import com.telink.ble.mesh.util.PermissionUtils
import java.util.UUID

class AdvertiseTool : AdvertiseCallback() {
    val tag = "AdvertiseTool"

    private var bluetoothManager: BluetoothManager? = null
    private var advertiseSettings: AdvertiseSettings? = null
    /**
     * Set only in onStartSuccess and cleared on stop. While a start result is still pending it
     * stays false, so a quick second call does not stop the first advertisement.
     */
    private var advertising: Boolean = false

    companion object {
        /**
         * SYNCHRONIZED lazy makes concurrent first accesses build a single instance, so the cached
         * manager, the settings and the flag are shared.
         */
        internal val lazyTool: Lazy<AdvertiseTool> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdvertiseTool()
        }

        val instance: AdvertiseTool by lazyTool
    }

    /**
     * Returns true once startAdvertising is requested, not when it succeeds; a failure arrives
     * later in onStartFailure. src may be at most 16 bytes minus the address array's length, or
     * arraycopy throws; shorter input leaves trailing zero bytes.
     */
    fun startAdvertise2(meshAddress: Int, src: ByteArray): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!PermissionUtils.checkPermission(Manifest.permission.BLUETOOTH_ADVERTISE)
                || !PermissionUtils.checkPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
                LOGUtils.e("$tag startAdvertise() 没有权限")
                return false
            }
        }
        if (bluetoothManager == null) {
            bluetoothManager = MeshApp.instance.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        }
        val bluetoothAdapter = bluetoothManager?.adapter ?: return false
        if (bluetoothAdapter.isEnabled) {
            if (bluetoothManager == null) {
                bluetoothManager = MeshApp.instance.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            }
            val bluetoothLeAdvertiser = bluetoothManager?.adapter?.bluetoothLeAdvertiser //获取BLE广播对象
            if (bluetoothLeAdvertiser != null) {
                if (advertising) {
                    bluetoothLeAdvertiser.stopAdvertising(this)
                    advertising = false
                }
                val builder = AdvertiseData.Builder() //构造广播数据
                    .setIncludeDeviceName(false) //不广播BLE名称
                    .setIncludeTxPowerLevel(false) //不广播BLE发射功率
                val data = ByteArray(16) //16个字节
                val addressArray = ByteUtils.intToByteArray(meshAddress) //地址字节
                System.arraycopy(addressArray, 0, data, 0, addressArray.size) //地址复制至data
                System.arraycopy(src, 0, data, addressArray.size, src.size) //其余数据复制至data
                // After reversing, data's last byte becomes reverse[0], the most significant byte
                // of the UUID's high half.
                val reverse = Arrays.reverse(data) //反转字节顺序
                var source = 0L
                var target: Long = 0
                // Each pass shifts left 8 bits and ORs in the next byte, so reverse[0..7] forms
                // source in big-endian order. The 0xFF mask stops sign extension: byte -1 would
                // otherwise become -1L and set all 64 bits.
                for (i in 0..7) { //前8个字节组成高64位
                    val j = reverse[i].toLong()
                    val tmp = j and 0xFF
                    source = source shl 8 // 左移一个字节
                    source = source or tmp //不改变高位自增
                }
                for (i in 8..15) { //后8个字节组成低64位
                    val j = reverse[i].toLong()
                    val tmp = j and 0xFF
                    target = target shl 8 // 左移一个字节
                    target = target or tmp //不改变高位自增
                }
                val uuid = UUID(source, target)
                // Built once and reused: low latency, high power, timeout 0 and non-connectable,
                // so advertising runs until it is stopped.
                if (advertiseSettings == null) {
                    val settingsBuilder = AdvertiseSettings.Builder()
                    advertiseSettings = settingsBuilder.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                        .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                        .setTimeout(0).setConnectable(false).build()
                }
                val advertiseData: AdvertiseData =
                    builder.addServiceUuid(ParcelUuid(uuid)) //扩展UUID字段
                        .build() //创建广播包数据
                // Passes null for the scan response, so only the UUID packet is broadcast.
                bluetoothLeAdvertiser.startAdvertising(
                    advertiseSettings,
                    advertiseData,
                    null,
                    this
                )
                return true
            } else {
                LOGUtils.d("$tag 该手机不支持ble广播")
            }
        } else {
            LOGUtils.d("$tag 手机蓝牙未开启")
        }
        return false
    }

    /**
     * Only logs the error; the advertising flag keeps its previous value.
     */
    override fun onStartFailure(errorCode: Int) {
        super.onStartFailure(errorCode)
        LOGUtils.d("$tag onStartFailure() errorCode:$errorCode")
    }

    override fun onStartSuccess(settingsInEffect: AdvertiseSettings?) {
        super.onStartSuccess(settingsInEffect)
        advertising = true
        LOGUtils.d("$tag onStartSuccess() model:${settingsInEffect?.mode} txPowerLevel:${settingsInEffect?.txPowerLevel}")
    }

    /**
     * Stops through the same callback object that started the advertisement. Without permissions
     * it returns silently and leaves the flag as it was; otherwise the flag is cleared even when
     * no advertiser is available.
     */
    fun stopAdvertise() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!PermissionUtils.checkPermission(Manifest.permission.BLUETOOTH_ADVERTISE) || !PermissionUtils.checkPermission(
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            ) {
                return
            }
        }
        if (bluetoothManager == null)
            bluetoothManager = MeshApp.instance.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val adapter: BluetoothLeAdvertiser? = bluetoothManager?.adapter?.bluetoothLeAdvertiser
        adapter?.stopAdvertising(this)
        advertising = false
        LOGUtils.d("$tag stopAdvertising()")
    }
}
