/*
 * Adapts a plain function into a LiveData observer and passes each emitted value to that function.
 */
package com.lorreto.ble.mesh.ui.motion

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // Any observer that is also a function adapter compares by its delegate, not only
        // instances of this class.
        return if (other is Observer<*> && other is FunctionAdapter)
            functionDelegate == other.functionDelegate else false
    }

    /**
     * Hashing on the wrapped function keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
