/*
 * Holds an optional icon drawable with a file name that is empty by default.
 */
package com.lorreto.ble.mesh.ui.diagrams.bean

import android.graphics.drawable.Drawable

data class DiagramDrawable(
    var icon: Drawable? = null,
    var fileName: String = ""
)
