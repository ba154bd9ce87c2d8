/*
 * Adapts an (Any?) -> Unit function into a LiveData Observer that hands each changed value
 * straight to it.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import androidx.lifecycle.Observer

private class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
