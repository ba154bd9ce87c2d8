/*
 * Loads a typeface from an asset path. From API 26 it pins the "wght" variation axis to 700
 * through Typeface.Builder. Older versions load the file as is, with no variation. The TextView
 * overload just uses the view's context.
 */
package com.lorreto.ble.mesh.widget.fonts

import android.content.Context
import android.graphics.Typeface
import android.graphics.fonts.FontVariationAxis
import android.os.Build
import android.widget.TextView

fun TextView.getVariableFontTypeFace(path: String): Typeface {
    return context.getVariableFontTypeFace(path)
}


fun Context.getVariableFontTypeFace(path: String): Typeface {
    return if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
        val fontVariationSettings = arrayOf(
            FontVariationAxis("wght", 700f)
        )
        Typeface.Builder(assets, path)
            .setFontVariationSettings(fontVariationSettings)
            .build()
    }else{
        Typeface.createFromAsset(assets, path)
    }
}
