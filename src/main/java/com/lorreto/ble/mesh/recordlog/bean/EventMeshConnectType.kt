package com.lorreto.ble.mesh.recordlog.bean

/**
 * EventMeshFixtureAdd stores the constant's name string, so renaming a constant changes the
 * recorded value.
 */
enum class EventMeshConnectType {
    /**
     * Mesh connection
     */
    Mesh,

    /**
     * NFC connection
     */
    Nfc
}
