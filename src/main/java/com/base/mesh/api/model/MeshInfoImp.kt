/*
 * Holds the persisted state of one mesh network: keys, IV index, sequence number, address range
 * and the provisioned node list. The whole object is stored as one serialized file through
 * FileSystem. createNewMesh fills a fresh instance with random identifiers and a default app key.
 * saveOrUpdate writes it and can post a save event to MeshService. getMeshInfo reads it back,
 * passes it to the onReadObject hook, then casts it, and convertToConfiguration turns the stored
 * state into the MeshConfiguration the mesh service runs with. Node lookups, inserts and removals
 * all share the nodes list.
 */
package com.base.mesh.api.model

import android.content.Context
import android.text.TextUtils
import android.util.SparseArray
import com.base.mesh.api.BaseMeshApp
import com.base.mesh.api.bean.MeshJsonInfo
import com.base.mesh.api.log.LOGUtils
import com.base.mesh.api.sp.BaseMeshSp
import com.base.mesh.api.utils.ByteUtils
import com.base.mesh.api.utils.DeviceUUIDUtils
import com.base.mesh.api.utils.EncryptionUtils
import com.telink.ble.mesh.core.MeshUtils
import com.telink.ble.mesh.foundation.MeshConfiguration
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.event.MeshEvent
import com.telink.ble.mesh.util.Arrays
import com.telink.ble.mesh.util.FileSystem
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.math.max

/**
 * Serializable so FileSystem.writeAsObject can store the whole instance, node and key lists
 * included; serialVersionUID in the companion fixes the stream version.
 */
abstract class MeshInfoImp : Serializable {
    var appKeyList: MutableList<AppKey> = ArrayList()
    /**
     * Default range 0x01 to 0x201, because DEFAULT_LOCAL_ADDRESS_HIGH is DEFAULT_ADDRESS_INDEX
     * (0x200) plus one.
     */
    var unicastRange: AddressRange = AddressRange(DEFAULT_LOCAL_ADDRESS_LOW, DEFAULT_LOCAL_ADDRESS_HIGH)
    var netKeyIndex = 0
    var meshUUID: String = ""
    var ivIndex = 0
    var sequenceNumber = 0
    var localAddress = 0
    var networkKey: ByteArray = ByteArray(0)
    var provisionerUUID: String = ""
    var nodes: MutableList<NodeInfo> = ArrayList()
    /**
     * createNewMesh sets this to DEFAULT_LOCAL_ADDRESS_LOW + 1, which is 2, one past the
     * provisioner's own local address 1.
     */
    var provisionIndex = 1
    private var oobPairs: MutableList<OOBPair> = ArrayList()
    var addressTopLimit:Int = 0XFF

    /**
     * Writes obj, which need not be this instance, while holding this instance's lock. The event
     * is posted only when the write succeeded and sendMessage is true, and the write result is
     * returned either way.
     */
    fun <T : MeshInfoImp> saveOrUpdate(context: Context, obj: T, sendMessage: Boolean): Boolean {
        synchronized(this) {
            val success = FileSystem.writeAsObject(
                context,
                FILE_NAME,
                obj
            )
            if (success && sendMessage) {
                val event = MeshEvent(
                    FileSystem::class.java,
                    "com.lk.ble.mesh.EVENT_TYPE_MESH_DATA_SAVE_SUCCESS",
                    "success"
                )
                MeshService.getInstance().onEventPrepared(event)
            }
            return success
        }
    }

    /**
     * Called by getMeshInfo with the freshly read object before it is cast; the default does
     * nothing.
     */
    open fun onReadObject(`object`: Any?) {}

    /**
     * Each address is prefixed with a space, so nodes at 2 and 5 give " 2 5".
     */
    private fun getNodeAddressList(): String {
        if (nodes.isEmpty()) return ""
        var s = ""
        for (node in nodes) {
            s += " " + node.meshAddress
        }
        return s
    }

    override fun toString(): String {
        return " networkKey=" + ByteUtils.toHexString(
            networkKey
        ) + " provisionerUUID=" + provisionerUUID + " nodes=" + nodes.size + " nodeAddressList=" + getNodeAddressList()
    }

    /**
     * Only the provisioner address and the network key are set here, the key as uppercase hex with
     * no separator.
     */
    val currentMeshJsonInfo: MeshJsonInfo
        get() {
            val meshJsonInfo = MeshJsonInfo()
            meshJsonInfo.provisionerAddress = localAddress
            meshJsonInfo.netWorkKey =
                Arrays.bytesToHexString(networkKey, "").uppercase(Locale.getDefault())
            return meshJsonInfo
        }

    /**
     * Keeps one entry per MAC: an existing node with the same MAC is first removed by its UUID,
     * and the new node is appended at the end.
     */
    fun insertDevice(deviceInfo: NodeInfo) {
        val dev: NodeInfo? = getDeviceByMacAddress(deviceInfo.macAddress)
        if (dev != null) {
            removeDeviceByUUID(dev.deviceUUID)
        }
        LOGUtils.i(
            "insertDevice() ===> macAddress:" + deviceInfo.macAddress
                    + " meshAddress:" + deviceInfo.meshAddress
        )
        nodes.add(deviceInfo)
    }

    fun getDeviceByMacAddress(macAddress: String): NodeInfo? {
        //check whether device has already in the list
        if (TextUtils.isEmpty(macAddress)) {
            return null
        }
        for (devInfo in nodes) {
            // Colons, case and surrounding spaces are ignored, so "aa:bb:cc:dd:ee:ff" matches
            // "AABBCCDDEEFF".
            if (devInfo.macAddress.replace(":","").uppercase(Locale.ENGLISH).trim() == macAddress.replace(":","").uppercase(
                    Locale.ENGLISH).trim()
            ) {
                return devInfo
            }
        }
        return null
    }

    /**
     * Returns the first node with this address, or null.
     */
    fun getDeviceByMeshAddress(meshAddress: Int): NodeInfo? {
        for (deviceInfo in nodes) {
            if (deviceInfo.meshAddress == meshAddress) {
                return deviceInfo
            }
        }
        return null
    }

    /**
     * Compares UUIDs by content and removes only the first match; a null UUID or an empty list
     * returns false.
     */
    fun removeDeviceByUUID(deviceUUID: ByteArray?): Boolean {
        if (nodes.size != 0 && deviceUUID!= null) {
            val it = nodes.iterator()
            while (it.hasNext()) {
                if (Arrays.equals(deviceUUID, it.next().deviceUUID)) {
                    it.remove()
                    return true
                }
            }
        }
        return false
    }

    fun removeDeviceByMeshAddress(address: Int): Boolean {
        // Locks on nodes, not on this as saveOrUpdate does. An empty list makes MeshService clear
        // its devices and returns false. Otherwise every node with the address is removed,
        // reported to MeshService and marked offline, and true is returned even if none matched.
        synchronized(nodes) {
            if (nodes.isEmpty()) {
                MeshService.getInstance().clearDevice()
                LOGUtils.d("removeDeviceByMeshAddress() ===> nodes.isEmpty() clearDevice --")
                return false
            }
            val it: MutableIterator<NodeInfo> = nodes.iterator()
            while (it.hasNext()) {
                val deviceInfo: NodeInfo = it.next()
                if (deviceInfo.meshAddress == address) {
                    MeshService.getInstance()
                        .removeDevice(deviceInfo.macAddress, deviceInfo.meshAddress)
                    deviceInfo.onOff = -1
                    it.remove()
                    LOGUtils.d(
                        "removeDeviceByMeshAddress() ===> macAddress:" + deviceInfo.macAddress
                                + " meshAddress:" + deviceInfo.meshAddress
                    )
                }
            }
            return true
        }
    }

    fun getOnlineCountInAll(): Int {
        if (nodes.size == 0) {
            return 0
        }
        var count = 0
        for (info in nodes) {
            // onOff -1 is the offline mark that removeDeviceByMeshAddress sets, so removed or
            // offline nodes are not counted.
            if (info.publishModel != null && info.onOff != -1) {
                count++
            }
        }
        return count
    }

    /**
     * Index of the first app key, or 0 when there is none; createNewMesh adds a key at index 0.
     */
    fun getDefaultAppKeyIndex(): Int {
        return if (appKeyList.size == 0) {
            0
        } else appKeyList[0].index
    }

    val directConnectedMeshAddress: Int
        get() = MeshService.getInstance().directConnectedNodeAddress
    /**
     * Null when no stored node has the directly connected address.
     */
    val connectedNodeInfo: NodeInfo?
        get() = getDeviceByMeshAddress(directConnectedMeshAddress)

    fun getGroupNodes(groupAddress: Int): List<NodeInfo> {
        val nodes: MutableList<NodeInfo> = ArrayList()
        for (nodeInfo in this.nodes) {
            // Nodes are chosen by isSunAddress for the group. Each one is looked up again by its
            // mesh address, which returns the first node with that address.
            if (nodeInfo.isSunAddress(groupAddress)) {
                val tmpNode = getDeviceByMeshAddress(nodeInfo.meshAddress)
                if (tmpNode != null) {
                    nodes.add(tmpNode)
                }
            }
        }
        return nodes
    }

    fun getOOBByDeviceUUID(deviceUUID: ByteArray?): ByteArray? {
        // Device UUIDs are compared by content; null when no pair matches.
        for (oobPair in oobPairs) {
            if (Arrays.equals(oobPair.deviceUUID, deviceUUID)) {
                return oobPair.oob
            }
        }
        return null
    }

    /**
     * If readAsObject gives null, the hook is skipped and null is returned. Because T is reified,
     * a stored object of another type makes the cast throw.
     */
    inline fun <reified T : MeshInfoImp> getMeshInfo(context: Context): T? {
        val `object` = FileSystem.readAsObject(context, FILE_NAME)
        `object`?.let { onReadObject(it) }
        return `object` as T?
    }

    fun convertToConfiguration(): MeshConfiguration {
        val configuration = MeshConfiguration()
        configuration.deviceKeyMap = SparseArray()
        configuration.deviceMacMap = HashMap()
        // Two lookups are built: device key by mesh address and mesh address by MAC. A later node
        // with the same key overwrites an earlier one.
        for (deviceInfo in nodes) {
            configuration.deviceKeyMap.put(
                deviceInfo.meshAddress,
                deviceInfo.deviceKey
            )
            configuration.deviceMacMap[deviceInfo.macAddress] = deviceInfo.meshAddress
        }
        configuration.netKeyIndex = netKeyIndex
        configuration.networkKey = networkKey
        configuration.appKeyMap = SparseArray()
        for (appKey in appKeyList) {
            configuration.appKeyMap.put(appKey.index, appKey.key)
        }
        configuration.ivIndex = ivIndex
        configuration.sequenceNumber = sequenceNumber
        configuration.localAddress = localAddress
        // The proxy filter lets through the local address and 0xFFFF, the mesh all-nodes address.
        configuration.proxyFilterWhiteList =
            intArrayOf(configuration.localAddress, 0xFFFF)
        return configuration
    }
    fun createIncrementGroupNumber(meshGroup:Int,meshAddress:Int):Int{
        // The group counter is stored under the hex network key of the app-wide mesh info, which
        // need not be this instance.
        val meshinfo = BaseMeshApp.instance.meshInfoImp
        val maxGroupNumber = BaseMeshSp.instance.getAddGroupNumber(
            ByteUtils.toHexString(
                meshinfo.networkKey
            )
        )
        // For example, a stored 5 and meshGroup 3 give max(6, 4) = 6.
        val tempGroupAddress = max(maxGroupNumber + 1, meshGroup + 1)
        // Only persist the new group number while it stays within the limit
        if (tempGroupAddress <= meshAddress) {
            BaseMeshSp.instance.setAddGroupNumber(
                ByteUtils.toHexString(meshinfo.networkKey),
                tempGroupAddress
            )
        }
        return tempGroupAddress
    }
    /**
     * Fills the given mesh, not this one. nodes are cleared, while appKeyList is added to, not
     * replaced.
     */
    fun <T : MeshInfoImp> createNewMesh(mesh: T): T {
        var meshUUID = MeshUtils.generateRandom(16)
        mesh.meshUUID = Arrays.bytesToHexString(meshUUID, "")
            .uppercase(Locale.getDefault())
        val netKey: ByteArray = MeshUtils.generateRandom(16)
        mesh.networkKey = netKey
        mesh.netKeyIndex = 0
        val appKeyHexStr = MeshService.getInstance()
            .meshConfigure.appKeyString
        var k: ByteArray = ByteUtils.hexStringToBytes(appKeyHexStr)

        //生成默认的appKey
        if (k.size != 16) k = EncryptionUtils.createAppKey()
        val appKey = AppKey(0, k)
        mesh.appKeyList.add(appKey)
        // A new network starts at IV index 1 and sequence number 0.
        mesh.ivIndex = 1
        mesh.sequenceNumber = 0
        //默认分配的地址
        mesh.localAddress = DEFAULT_LOCAL_ADDRESS_LOW
        //下次分配的序列号
        mesh.provisionIndex = DEFAULT_LOCAL_ADDRESS_LOW + 1
        mesh.provisionerUUID = DeviceUUIDUtils.getInstance().getDeviceUUID()
        mesh.unicastRange = AddressRange(DEFAULT_LOCAL_ADDRESS_LOW, DEFAULT_LOCAL_ADDRESS_HIGH)
        mesh.nodes.clear()
        return mesh
    }

    companion object {
        /**
         * Both saveOrUpdate and getMeshInfo use this single file name, so only one mesh is stored
         * at a time.
         */
        const val FILE_NAME = "com.ble.mesh.MEESHSTORAGE"
        const val UNINITIALIZED_IVI = -1
        const val DEFAULT_ADDRESS_INDEX = 0x200
        const val DEFAULT_LOCAL_ADDRESS_LOW = 0x01
        const val DEFAULT_LOCAL_ADDRESS_HIGH = DEFAULT_ADDRESS_INDEX + 1
        private const val serialVersionUID = 10L
    }
}
