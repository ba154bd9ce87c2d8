/*
 * Wraps a one-argument Kotlin function as a LiveData Observer whose onChanged passes each new
 * value straight to it. Identity is taken from the wrapped function, not from the wrapper.
 */
package com.lorreto.ble.mesh.ui.fixture_add

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FixtureNfcAddObserver(private val function: Function1<@ParameterName(name = "t") Any?, Unit>): Observer<Any?> ,
    FunctionAdapter{
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Any two Observer/FunctionAdapter wrappers of the same function compare equal, and hashCode
     * matches that rule.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*> && other is FunctionAdapter) && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }


}
