/*
 * Gives back one UUID string per installation. getDeviceUUID reads the stored value from
 * BaseMeshSp. When that value is empty, it makes a random uppercase UUID from 16 random bytes and
 * saves it, so later calls return the same string. If BaseMeshSp.init has not run, the read gives
 * an empty string and the save is dropped, so each call returns a fresh random value.
 */
package com.base.mesh.api.utils

import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.base.mesh.api.BaseMeshApp
import com.base.mesh.api.log.LOGUtils
import com.base.mesh.api.sp.BaseMeshSp
import com.telink.ble.mesh.core.MeshUtils
import com.telink.ble.mesh.util.Arrays
import java.nio.ByteBuffer
import java.util.Locale
import java.util.UUID
import kotlin.LazyThreadSafetyMode

class DeviceUUIDUtils {

    companion object {
        @JvmStatic fun getInstance() = instance
        /**
         * Built lazily on first access with no locking, like BaseMeshSp.
         */
        @get:JvmName("instance") val instance by lazy(mode = LazyThreadSafetyMode.NONE) { DeviceUUIDUtils() }
    }

    private fun buildDeviceUUID(): String {
        // 获取 android id
        val androidId = getAndroidId()
        // 数据准备
        var deviceId: String = androidId
        if ("9774d56d682e549c" == deviceId || TextUtils.isEmpty(deviceId)) {
            deviceId = Arrays.bytesToHexString(MeshUtils.generateRandom(8), "")
        }
        // 数据准备
        val endIndex = kotlin.math.floor(deviceId.length / 2f).toInt()
        val subStr1 = deviceId.substring(0, endIndex)
        val msb1 = subStr1.hashCode().toLong()
        val subStr2 = deviceId.substring(endIndex, deviceId.length)
        val lsb1 = subStr2.hashCode().toLong()
        // 数据准备
        val buildInfo = getBuildInfo()
        // 数据准备
        val endIndex2 = kotlin.math.floor(buildInfo.length / 2f).toInt()
        val subStr3 = buildInfo.substring(0, endIndex2)
        val msb2 = subStr3.hashCode().toLong()
        val subStr4 = buildInfo.substring(endIndex2, buildInfo.length)
        val lsb2 = subStr4.hashCode().toLong()
        // 进行uuid拼接
        val str = UUID((0xFFFFFFFF and lsb1) or ((0xFFFFFFFF and msb1) shl 32), (0xFFFFFFFF and lsb2) or ((0xFFFFFFFF and msb2) shl 32)).toString()
        val newStr = str.uppercase(Locale.ENGLISH)
        LOGUtils.v("DeviceUUIDUtils buildDeviceUUID() ==> $newStr")
        return newStr
    }

    private fun getAndroidId(): String {
        val androidId = Settings.Secure.getString(
            BaseMeshApp.instance.contentResolver, Settings.Secure.ANDROID_ID
        )
        LOGUtils.v("DeviceUUIDUtils getAndroidId() ==> $androidId")
        return androidId
    }

    private fun getBuildInfo(): String {
        val sb = StringBuffer()
        sb.append(Build.BRAND).append("/")
        sb.append(Build.PRODUCT).append("/")
        sb.append(Build.DEVICE).append("/")
        sb.append(Build.ID).append("/")
        sb.append(Build.VERSION.INCREMENTAL)
        val str = sb.toString()
        LOGUtils.v("DeviceUUIDUtils getBuildInfo() ==> $str")
        return str
    }

    private fun getRandomUUID(): String {
        val bytes = MeshUtils.generateRandom(16)
        // The 16 random bytes are split into two 8-byte halves. ByteBuffer reads each half
        // big-endian by default, so bytes 0–7 become the most significant long and bytes 8–15 the
        // least significant long.
        val byteBuffer1 = ByteBuffer.wrap(bytes.copyOfRange(0, Long.SIZE_BYTES))
        val msb = byteBuffer1.long
        val byteBuffer2 = ByteBuffer.wrap(bytes.copyOfRange(Long.SIZE_BYTES, 2 * Long.SIZE_BYTES))
        val lsb = byteBuffer2.long
        // UUID.toString gives the 8-4-4-4-12 hex layout, and uppercasing with Locale.ENGLISH keeps
        // the letters A–F the same on every device locale.
        return UUID(msb, lsb).toString().uppercase(Locale.ENGLISH)
    }

    /**
     * 获取设备的uuid，并且保存
     */
    fun getDeviceUUID(): String {
        var uuid = BaseMeshSp.instance.getAppUUID()
        // Treats both a missing value and an empty string as absent, so a stored empty UUID is
        // replaced.
        if (TextUtils.isEmpty(uuid)) {
            uuid = getRandomUUID()
            BaseMeshSp.instance.saveAppUUID(uuid)
        }
        return uuid
    }
}
