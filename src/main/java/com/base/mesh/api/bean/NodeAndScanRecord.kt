package com.base.mesh.api.bean

import com.base.mesh.api.model.NodeInfo

/**
 * A node that went through provisioning, with the advertising record and name it was found with.
 */
class NodeAndScanRecord(val nodeInfo: NodeInfo, val scanRecord: ByteArray, val name: String)
