/*
 * Enumerates two shortcut event kinds, NFC and a catch-all Other.
 */
package com.lorreto.ble.mesh.ui.home

enum class ShortCutEvent {
    NFC,
    Other
}
