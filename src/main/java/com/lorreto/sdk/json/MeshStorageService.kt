/*
 * Converts between the in-memory MeshInfo and the MeshStorage shape that Gson writes and reads as
 * mesh JSON. Writing turns keys and UUIDs into hex and records one network key and one
 * provisioner. Reading turns the hex back into bytes, rebuilds nodes and fixture records, then
 * picks this phone's provisioner address and carries its sequence number and next provisioning
 * address on from locally stored values. getMeshInfoByJson reads only a provisioner address and
 * the network key.
 */
package com.lorreto.sdk.json

import com.base.mesh.api.bean.MeshJsonInfo
import com.base.mesh.api.model.AddressRange
import com.base.mesh.api.model.AppKey
import com.base.mesh.api.model.NodeInfo
import com.base.mesh.api.model.PublishModel
import com.base.mesh.api.sp.BaseMeshSp
import com.base.mesh.api.utils.ByteUtils
import com.base.mesh.api.utils.DeviceUUIDUtils
import com.google.gson.Gson
import com.lorreto.sdk.model.FDSGroupInfo
import com.lorreto.sdk.model.FDSNodeInfo
import com.lorreto.sdk.model.MeshInfo
import com.telink.ble.mesh.entity.CompositionData

/**
 * Converts the mesh between MeshInfo and the mesh JSON that is shared, uploaded and imported: the
 * network and app keys, IV index, this phone's provisioner, the nodes with their keys, composition and
 * groups, the groups, and the app's own record of each fixture (fdsNodes). Keys and UUIDs are hex.
 */
class MeshStorageService private constructor() {

    companion object {
        /**
         * One shared instance; the private constructor leaves getInstance as the only way to reach
         * it.
         */
        private val instance = MeshStorageService()

        @JvmStatic
        fun getInstance(): MeshStorageService = instance
    }

    private val gson = Gson()

    /**
     * Gson uses these property names as the JSON keys as they stand, so renaming one changes the
     * format and that value is no longer read from JSON in the old form.
     */
    class MeshStorage {
        var meshUUID: String = ""
        var ivIndex: Int = 0
        var sequenceNumber: Int = 0
        var netKeys: MutableList<Key> = mutableListOf()
        var appKeys: MutableList<Key> = mutableListOf()
        var provisioners: MutableList<Provisioner> = mutableListOf()
        var nodes: MutableList<Node> = mutableListOf()
        var groups: MutableList<FDSGroupInfo> = mutableListOf()
        var fdsNodes: MutableList<FdsNode> = mutableListOf()
    }

    class Key(var index: Int = 0, var key: String = "")

    class Provisioner(
        var UUID: String = "",
        var unicastAddress: Int = 0,
        var lowAddress: Int = 0,
        var highAddress: Int = 0
    )

    class Node {
        var UUID: String = ""
        var unicastAddress: Int = 0
        var macAddress: String = ""
        var deviceKey: String = ""
        var elementCnt: Int = 0
        var state: Int = 0
        var subList: MutableList<Int> = mutableListOf()
        var compositionData: CompositionData? = null
        var publishModel: PublishModel? = null
    }

    class FdsNode(
        var meshAddress: Int = 0,
        var macAddress: String = "",
        var type: String = "",
        var name: String = "",
        var isPA: Int = 0,
        var firmwareVersion: Int = 0
    )

    fun meshInfoToMeshStorage(meshInfo: MeshInfo): MeshStorage {
        val storage = MeshStorage()
        storage.meshUUID = meshInfo.meshUUID
        storage.ivIndex = meshInfo.ivIndex
        storage.sequenceNumber = meshInfo.sequenceNumber
        /**
         * Only the one network key that MeshInfo carries is written, as the list's single entry.
         */
        storage.netKeys.add(Key(meshInfo.netKeyIndex, ByteUtils.toHexString(meshInfo.networkKey)))
        meshInfo.appKeyList.forEach { storage.appKeys.add(Key(it.index, ByteUtils.toHexString(it.key))) }
        /**
         * The single provisioner entry is this phone's own UUID and address with its unicast
         * range.
         */
        storage.provisioners.add(
            Provisioner(meshInfo.provisionerUUID, meshInfo.localAddress, meshInfo.unicastRange.low, meshInfo.unicastRange.high)
        )
        for (node in meshInfo.nodes) {
            storage.nodes.add(Node().apply {
                UUID = ByteUtils.toHexString(node.deviceUUID)
                unicastAddress = node.meshAddress
                macAddress = node.macAddress
                deviceKey = ByteUtils.toHexString(node.deviceKey)
                elementCnt = node.elementCnt
                state = node.state
                // subList is copied; compositionData, publishModel and the group objects added
                // below are the same objects meshInfo holds.
                subList = node.subList.toMutableList()
                compositionData = node.compositionData
                publishModel = node.publishModel
            })
        }
        storage.groups.addAll(meshInfo.groups)
        meshInfo.fdsNodes.forEach {
            storage.fdsNodes.add(FdsNode(it.meshAddress, it.macAddress, it.type, it.name, it.isPA, it.firmwareVersion))
        }
        return storage
    }

    /**
     * Builds the mesh a JSON describes, with this phone as its provisioner: at provisionerAddress when
     * one is given (above 0), else at the address the JSON lists for this phone, else at the first
     * address no node or provisioner uses. The sequence number and next provisioning address continue
     * from what this phone last used in that network (and from localMeshInfo when it is the same
     * network). Returns null when the JSON does not parse or has no network key.
     */
    fun meshStorageToMeshInfo(meshJson: String, localMeshInfo: MeshInfo?, provisionerAddress: Int = -1): MeshInfo? {
        // Gson throws on malformed JSON, which parse catches, and gives null for empty input; both
        // end here with null.
        val storage = parse(meshJson) ?: return null
        val netKey = storage.netKeys.firstOrNull() ?: return null
        val meshInfo = MeshInfo()
        meshInfo.meshUUID = storage.meshUUID
        meshInfo.netKeyIndex = netKey.index
        meshInfo.networkKey = ByteUtils.hexStringToBytes(netKey.key)
        // A network key that does not decode to 16 bytes also rejects the whole JSON.
        if (meshInfo.networkKey.size != 16) return null
        meshInfo.ivIndex = storage.ivIndex
        storage.appKeys.forEach { meshInfo.appKeyList.add(AppKey(it.index, ByteUtils.hexStringToBytes(it.key))) }
        var maxUsed = 0
        for (stored in storage.nodes) {
            meshInfo.nodes.add(NodeInfo().apply {
                deviceUUID = ByteUtils.hexStringToBytes(stored.UUID)
                meshAddress = stored.unicastAddress
                macAddress = stored.macAddress
                deviceKey = ByteUtils.hexStringToBytes(stored.deviceKey)
                elementCnt = stored.elementCnt
                state = stored.state
                subList = stored.subList.toMutableList()
                compositionData = stored.compositionData
                publishModel = stored.publishModel
            })
            // Tracks the highest unicast address taken, since a node uses one address per element
            // starting at its own. Example: a node at 5 with 3 elements uses 5 to 7, so maxUsed
            // becomes at least 7; elementCnt 0 still counts its one address.
            maxUsed = maxOf(maxUsed, stored.unicastAddress + maxOf(stored.elementCnt, 1) - 1)
        }
        storage.provisioners.forEach { maxUsed = maxOf(maxUsed, it.unicastAddress) }
        meshInfo.groups = storage.groups.toMutableList()
        for (stored in storage.fdsNodes) {
            // Must follow the node loop: a fixture record reuses the NodeInfo already built for
            // its address, and falls back to a bare one holding only address and MAC.
            val node = meshInfo.getDeviceByMeshAddress(stored.meshAddress) ?: NodeInfo().apply {
                meshAddress = stored.meshAddress
                macAddress = stored.macAddress
            }
            meshInfo.fdsNodes.add(FDSNodeInfo(node).apply {
                type = stored.type
                name = stored.name
                isPA = stored.isPA
                firmwareVersion = stored.firmwareVersion
            })
        }

        val phoneUUID = DeviceUUIDUtils.instance.getDeviceUUID()
        // This phone is found by its device UUID among the listed provisioners; null when none
        // matches.
        val own = storage.provisioners.firstOrNull { it.UUID == phoneUUID }
        meshInfo.provisionerUUID = phoneUUID
        // Example: nodes and provisioners reach 12, no address argument is given and no
        // provisioner matches, so the phone takes 13.
        meshInfo.localAddress = when {
            provisionerAddress > 0 -> provisionerAddress
            own != null -> own.unicastAddress
            else -> maxUsed + 1
        }
        // Without a matching provisioner the unicast range stays at whatever a new MeshInfo starts
        // with.
        own?.let { meshInfo.unicastRange = AddressRange(it.lowAddress, it.highAddress) }

        val netKeyHex = ByteUtils.toHexString(meshInfo.networkKey)
        // The stored sequence number is looked up by network key and provisioner address together.
        var sequenceNumber = BaseMeshSp.instance.getSequenceNumber(netKeyHex, meshInfo.localAddress)
        // The JSON's mesh-wide sequence number is only taken when the phone keeps the address the
        // JSON lists as its own, and then only if it is larger.
        if (own != null && own.unicastAddress == meshInfo.localAddress) {
            sequenceNumber = maxOf(sequenceNumber, storage.sequenceNumber)
        }
        // Same network and address as the mesh already loaded: the larger sequence number and IV
        // index win, so neither steps back. Bluetooth mesh nodes drop messages whose sequence
        // number from a source does not rise under the same IV index.
        if (localMeshInfo != null && localMeshInfo.networkKey.contentEquals(meshInfo.networkKey)
            && localMeshInfo.localAddress == meshInfo.localAddress
        ) {
            sequenceNumber = maxOf(sequenceNumber, localMeshInfo.sequenceNumber)
            meshInfo.ivIndex = maxOf(meshInfo.ivIndex, localMeshInfo.ivIndex)
        }
        meshInfo.sequenceNumber = sequenceNumber
        // The next provisioning address lies past every used address and past the phone's own.
        // Example: stored index 10, maxUsed 12, local 13: provisioning continues at 14.
        meshInfo.provisionIndex = maxOf(
            BaseMeshSp.instance.getProvisionIndex(netKeyHex, meshInfo.localAddress),
            maxUsed + 1,
            meshInfo.localAddress + 1
        )
        return meshInfo
    }

    /**
     * The provisioner address (this phone's when the JSON lists it, else the first one's) and network
     * key of a mesh JSON; both empty when it does not parse.
     */
    fun getMeshInfoByJson(meshJson: String): MeshJsonInfo {
        val info = MeshJsonInfo()
        val storage = parse(meshJson) ?: return info
        val phoneUUID = DeviceUUIDUtils.instance.getDeviceUUID()
        // Falls back to the first listed provisioner; the address is 0 when none is listed.
        val provisioner = storage.provisioners.firstOrNull { it.UUID == phoneUUID } ?: storage.provisioners.firstOrNull()
        info.provisionerAddress = provisioner?.unicastAddress ?: 0
        // Uppercased, and empty when no network key is listed.
        info.netWorkKey = storage.netKeys.firstOrNull()?.key?.uppercase() ?: ""
        return info
    }

    private fun parse(meshJson: String): MeshStorage? =
        try {
            // Gives null for empty JSON; catching RuntimeException covers Gson's syntax errors.
            gson.fromJson(meshJson, MeshStorage::class.java)
        } catch (e: RuntimeException) {
            null
        }
}
