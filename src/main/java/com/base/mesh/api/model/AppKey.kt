/*
 * Serializable holder pairing an app key index with its key bytes.
 */
package com.base.mesh.api.model

import java.io.Serializable

class AppKey(var index: Int, var key: ByteArray) : Serializable {
    companion object {
        private const val serialVersionUID = -0x46L
    }
}
