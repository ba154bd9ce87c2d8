/*
 * Four pause states, with None declared first and so at ordinal zero.
 */
package com.lorreto.ble.mesh.ui.home

enum class PauseMainType {
    None,
    PauseNormal,
    PauseSupportRemoteEnd,
    PauseReceiveRemoteEnd,
}
