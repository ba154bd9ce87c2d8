/*
 * Names the three colour spaces, DCI-P3, Rec. 2020 and Rec. 709, that a drawing mode can select.
 */
package com.lorreto.ble.mesh.ui.diagrams.view

enum class DrawMode {
    DCI_P3,
    REC_2020,
    REC_709
}
