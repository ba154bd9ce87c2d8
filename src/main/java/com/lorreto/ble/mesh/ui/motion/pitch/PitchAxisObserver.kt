/*
 * Adapts a lambda to a LiveData Observer whose equality and hash code come from the wrapped
 * function, so two wrappers of the same lambda compare equal.
 */
package com.lorreto.ble.mesh.ui.motion.pitch

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class PitchAxisObserver(private val function: (value: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override val functionDelegate: Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Only objects that are both Observer and FunctionAdapter can match.
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
