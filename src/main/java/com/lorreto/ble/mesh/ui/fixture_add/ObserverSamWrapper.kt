/*
 * Adapts a plain one-argument function into a LiveData Observer, deriving equality and hashing
 * from the wrapped function.
 */
package com.lorreto.ble.mesh.ui.fixture_add

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverSamWrapper(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(p0: Any?) {
        function.invoke(p0)
    }

    override fun equals(p0: Any?): Boolean {
        // Only another object that is both an Observer and a FunctionAdapter can be equal; two
        // wrappers around one function compare equal.
        if (p0 !is Observer<*> || p0 !is FunctionAdapter) return false
        return getFunctionDelegate() == p0.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Hashes the delegate so that equal wrappers share a hash code, matching equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
