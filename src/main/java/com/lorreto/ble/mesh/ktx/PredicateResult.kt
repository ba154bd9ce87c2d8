/*
 * Holds an item and an Int index, both mutable.
 */
package com.lorreto.ble.mesh.ktx

data class PredicateResult<T>(var item:T, var index: Int)
