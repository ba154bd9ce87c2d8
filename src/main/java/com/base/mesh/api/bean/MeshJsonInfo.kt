package com.base.mesh.api.bean

/**
 * What a mesh JSON says about the network: the unicast address of its provisioner and its network key
 * (hex).
 */
class MeshJsonInfo {
    var provisionerAddress: Int = 0
    var netWorkKey: String = ""
}
