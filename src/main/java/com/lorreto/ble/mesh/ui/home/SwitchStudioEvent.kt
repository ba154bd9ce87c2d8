/*
 * Enumerates two studio-switch event kinds, SameDest and NewDest.
 */
package com.lorreto.ble.mesh.ui.home

enum class SwitchStudioEvent {
    SameDest,
    NewDest
}
