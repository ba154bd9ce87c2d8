/*
 * Six plain constants with no fields or methods.
 */
package com.lorreto.ble.mesh.ui.diagrams.view

enum class TriangleOutsideArea {
    A,
    B,
    C,
    D,
    E,
    F
}
