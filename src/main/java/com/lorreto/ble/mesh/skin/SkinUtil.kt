/*
 * Theme helpers: a night-mode check on the context's configuration and a pass-through to the
 * shared color lookup.
 */
package com.lorreto.ble.mesh.skin

import android.content.Context
import android.content.res.Configuration

/**
 *    获取属性方式 SkinUtil.findThemeDynamicColor(context, R.attr.xxx)
 */

object SkinUtil {

    fun isDarkTheme(context: Context): Boolean {
        // Masks uiMode down to its night bits before comparing.
        return context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    fun findThemeDynamicColor(context: Context, colorAttr: Int): Int{
        return com.lorreto.ble.mesh.ktx.findThemeDynamicColor(context, colorAttr)
    }
}
