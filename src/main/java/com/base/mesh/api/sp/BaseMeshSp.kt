/*
 * Stores mesh settings in the private SharedPreferences file "telink_shared": the app UUID, a
 * group count per network key, a sequence number and provision index per network key and
 * provisioner address, and the no-OOB flag. init must run before anything else. Until then, every
 * getter returns its default and every setter does nothing, because editCommit skips the write
 * when sp is null. All writes go through editCommit, which applies one change and commits it at
 * once.
 */
package com.base.mesh.api.sp

import android.content.Context
import android.content.SharedPreferences
import com.base.mesh.api.bean.MeshNumberCacheBean
import com.base.mesh.api.log.LOGUtils
import com.base.mesh.api.model.MeshInfoImp
import com.base.mesh.api.utils.ByteUtils
import kotlin.LazyThreadSafetyMode

class BaseMeshSp private constructor() {

    /// SP 实例
    private var sp: SharedPreferences? = null

    companion object {
        @JvmStatic fun getInstance() = instance
        private const val DEFAULT_NAME = "telink_shared"
        /// key 旧的最大组的个数
        private const val OLD_MAX_GROUP_NUMBER = "OLD_MAX_GROUP_NUMBER"
        /// key 缓存的顺序号和provisionIndex
        private const val KEY_MESH_NUMBER_CACHE = "com.telink.bluetooth.light.KEY_MESH_NUMBER_CACHE"
        /// 保存本地手机的设备的uuid
        private const val KEY_DEVICE_UUID = "com.telink.bluetooth.light.KEY_DEVICE_UUID_V2"
        private const val KEY_NO_OOB = "com.telink.bluetooth.light.KEY_NO_OOB"

        /**
         * Built on first access. NONE mode adds no locking around that first creation.
         */
        @get:JvmName("instance") val instance by lazy(mode = LazyThreadSafetyMode.NONE) { BaseMeshSp() }
    }

    /**
     * 保存app uuid
     * @param uuid 设备uuid
     */
    fun saveAppUUID(uuid: String) {
        editCommit {
            it.putString(KEY_DEVICE_UUID, uuid)
        }
    }

    /**
     * 获取app uuid
     * @return uuid
     */
    fun getAppUUID(): String {
        return sp?.getString(KEY_DEVICE_UUID, "") ?: ""
    }

    fun init(context: Context) {
        sp = context.getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Each network key has its own counter, stored under "OLD_MAX_GROUP_NUMBER_<networkKey>". It
     * returns 0 when nothing is stored or init has not run.
     */
    fun getAddGroupNumber(networkKey: String): Int {
        if (sp != null) {
            return sp?.getInt(OLD_MAX_GROUP_NUMBER + "_" + networkKey, 0) ?: 0
        }
        return 0
    }

    fun setAddGroupNumber(networkKey: String, groupNumber: Int) {
        editCommit {
            it.putInt(OLD_MAX_GROUP_NUMBER + "_" + networkKey, groupNumber)
        }
    }

    /**
     * Example: network key "AB" and address 1 give
     * "com.telink.bluetooth.light.KEY_MESH_NUMBER_CACHE_AB_1". Both the getters and
     * setMeshNumberCacheBean must build the key this way to reach the same entry.
     */
    private fun getMeshNumberCacheKey(netWorkKey: String, provisionerAddress: Int): String {
        return KEY_MESH_NUMBER_CACHE + "_" + netWorkKey + "_" + provisionerAddress
    }

    fun getSequenceNumber(netWorkKey: String, provisionerAddress: Int): Int {
        val str = sp?.getString(getMeshNumberCacheKey(netWorkKey, provisionerAddress), "") ?: ""
        val meshNumberCacheBean = MeshNumberCacheBean().formString(str)
        return meshNumberCacheBean.sequenceNumber
    }

    /**
     * Returns 2 before init. Otherwise the result is always above the provisioner's own address.
     * With address 1, a cached index of 0 gives 2, and a cached index of 5 gives 5.
     */
    fun getProvisionIndex(netWorkKey: String, provisionerAddress: Int): Int {
        val sp = sp ?: return 2
        val str = sp.getString(getMeshNumberCacheKey(netWorkKey, provisionerAddress), "") ?: ""
        val meshNumberCacheBean = MeshNumberCacheBean().formString(str)
        if (meshNumberCacheBean.provisionIndex <= provisionerAddress) {
            return provisionerAddress + 1
        }
        return meshNumberCacheBean.provisionIndex
    }

    fun setMeshNumberCacheBean(meshInfoImp: MeshInfoImp) {
        // The key is written as hex here, so callers of the getters must pass the network key in
        // the same hex form.
        val netWorkKey = ByteUtils.toHexString(meshInfoImp.networkKey)
        val str = sp?.getString(getMeshNumberCacheKey(netWorkKey, meshInfoImp.localAddress), "") ?: ""
        val oldMeshNumberBean = MeshNumberCacheBean().formString(str)
        val newMeshNumberBean = MeshNumberCacheBean().apply {
            // The cached sequence number never goes down. With 100 stored and 80 passed in, 100 is
            // kept. The provision index is replaced by the new value every time.
            sequenceNumber = oldMeshNumberBean.sequenceNumber.coerceAtLeast(meshInfoImp.sequenceNumber)
            provisionIndex = meshInfoImp.provisionIndex
        }

        val newStr = newMeshNumberBean.toString()
        LOGUtils.d("setMeshNumberCacheBean ==> netWorkKey:$netWorkKey localAddress:${meshInfoImp.localAddress} str:$newStr")

        editCommit {
            it.putString(getMeshNumberCacheKey(netWorkKey, meshInfoImp.localAddress), newStr)
        }
    }

    fun isNoOOBEnable(): Boolean {
        // Returns true when the flag was never set or init has not run.
        return sp?.getBoolean(KEY_NO_OOB, true) ?: true
    }

    fun setNoOOBEnable(enable: Boolean) {
        editCommit {
            it.putBoolean(KEY_NO_OOB, enable)
        }
    }

    /**
     * commit() writes to disk before it returns, and its success result is discarded.
     */
    private fun editCommit(action: (SharedPreferences.Editor) -> Unit) {
        sp?.edit()?.let {
            action.invoke(it)
            it.commit()
        }
    }
}
