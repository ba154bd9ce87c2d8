/*
 * Wraps a Kotlin function as a lifecycle Observer that hands every onChanged value to that
 * function. Equality and hash code follow the wrapped function, so two adapters around the same
 * function compare equal.
 */
package com.lorreto.ble.mesh.ui.diagrams

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Any object that is both an Observer and a FunctionAdapter can match, not only another
        // ObserverFunctionAdapter.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        val thisFunction = functionDelegate
        val thatFunction = other.functionDelegate
        return thisFunction == thatFunction
    }

    override fun hashCode():Int {
        return functionDelegate.hashCode()
    }
}
