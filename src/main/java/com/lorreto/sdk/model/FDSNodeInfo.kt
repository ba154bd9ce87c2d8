/*
 * Wraps a mesh node's address and MAC so they can be serialized, adding type, name, PA flag and
 * firmware version fields. The on/off state is not stored but read from the app's mesh data on
 * each access.
 */
package com.lorreto.sdk.model

import com.base.mesh.api.model.NodeInfo
import com.lorreto.sdk.MeshApp
import java.io.Serializable

class FDSNodeInfo(nodeInfo: NodeInfo) : Serializable {
    var meshAddress: Int
    var macAddress: String
    var type: String = ""
    var name: String = ""
    var isPA = 0
    var firmwareVersion = 0
    /**
     * Looks the node up by meshAddress on every read, and reports ON_OFF_STATE_OFFLINE (-1) when
     * the mesh data has no such device.
     */
    val fDSNodeState: Int
        get() {
            val deviceByMeshAddress: NodeInfo? =
                MeshApp.getInstance().meshInfoImp.getDeviceByMeshAddress(meshAddress)
            return deviceByMeshAddress?.onOff ?: ON_OFF_STATE_OFFLINE
        }

    // The same state under the names Kotlin callers read it by.
    @get:JvmName("fdsNodeState") val fdsNodeState: Int get() = fDSNodeState
    @JvmName("fdsNodeStateValue") fun getFDSNodeState(): Int = fDSNodeState
    @get:JvmName("fdsNodeStateOf") val FDSNodeState: Int get() = fDSNodeState
    @JvmName("macAddressOf") fun getMacAddress(): String = macAddress

    companion object {
        private const val serialVersionUID = -43L
        const val ON_OFF_STATE_OFFLINE = -1
        const val ON_OFF_STATE_OFF = 0
        const val ON_OFF_STATE_ON = 1
    }

    /**
     * Only the address and MAC come from the source node, while the other fields keep their
     * defaults until a caller sets them.
     */
    init {
        meshAddress = nodeInfo.meshAddress
        macAddress = nodeInfo.macAddress
    }
}
