/*
 * Holds one process-wide, mutable online-status switch in a companion object.
 */
package com.base.mesh.api.model

abstract class AppSettings {
    companion object {
        var ONLINE_STATUS_ENABLE = false
    }
}
