package com.base.mesh.api.bean

/**
 * The sequence number and next provisioning address kept per network and provisioner, stored as
 * "sequenceNumber,provisionIndex".
 */
class MeshNumberCacheBean {
    var sequenceNumber: Int = 0
    var provisionIndex: Int = 0

    /**
     * Reads the stored text; text that does not parse leaves both at 0.
     */
    fun formString(str: String): MeshNumberCacheBean {
        val parts = str.split(",")
        if (parts.size == 2) {
            sequenceNumber = parts[0].trim().toIntOrNull() ?: 0
            provisionIndex = parts[1].trim().toIntOrNull() ?: 0
        }
        return this
    }

    override fun toString(): String = "$sequenceNumber,$provisionIndex"
}
