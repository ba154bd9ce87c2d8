/*
 * Deprecated androidx.startup Initializer whose create does nothing and which declares no
 * dependencies, so running it has no effect.
 */
package com.lorreto.ble.mesh

import android.content.Context
import androidx.startup.Initializer
import kotlin.collections.emptyList

@Deprecated("暂时不用了")
class AppStartupInitialization : Initializer<Unit> {

    override fun create(context: Context) {

    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }


}
