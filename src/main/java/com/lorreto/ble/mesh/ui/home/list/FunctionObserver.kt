/*
 * Adapts a Kotlin one-argument function to a LiveData Observer and forwards each changed value to
 * it.
 */
package com.lorreto.ble.mesh.ui.home.list

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    /**
     * Equality and hashCode both go through the wrapped function. Two wrappers of the same
     * function therefore compare equal and hash alike, which LiveData's equality-based observer
     * lookups rely on.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                this.getFunctionDelegate() == other.functionDelegate
    }

    override fun getFunctionDelegate(): kotlin.Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
