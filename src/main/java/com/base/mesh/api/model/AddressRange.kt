package com.base.mesh.api.model

import java.io.Serializable

/**
 * A range of unicast addresses a provisioner may hand out, both ends included.
 */
class AddressRange(var low: Int, var high: Int) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
