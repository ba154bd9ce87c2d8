/*
 * Resolves theme attributes against a context's current theme.
 */
package com.lorreto.ble.mesh.skin

import android.content.Context
import android.util.TypedValue

/**
 *    获取属性
 */

object ThemeAttributeResolveHelper {
    fun resolveAttribute(context: Context, resId: Int): Int {
        val typedValue = TypedValue()
        // Passing true follows references to the final value, so data holds, for example, a
        // resolved color rather than a reference.
        context.theme.resolveAttribute(resId, typedValue, true)
        return typedValue.data
    }

    fun resolveAttributeResourceId(context: Context, resId: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(resId, typedValue, true)
        return typedValue.resourceId
    }

}
