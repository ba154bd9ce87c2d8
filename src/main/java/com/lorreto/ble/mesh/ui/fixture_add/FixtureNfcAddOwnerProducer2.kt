/*
 * Adapts an untyped producer by casting its result to ViewModelStoreOwner; a non-owner result
 * throws ClassCastException.
 */
package com.lorreto.ble.mesh.ui.fixture_add

import androidx.lifecycle.ViewModelStoreOwner

class FixtureNfcAddOwnerProducer2(private val ownerProducer: Function0<Any>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
