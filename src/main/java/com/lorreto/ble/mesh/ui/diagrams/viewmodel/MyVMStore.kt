/*
 * Lets one ViewModelStore be shared by several lifecycle owners, and clears it only when the last
 * of them is truly destroyed. Each registered host gets a lifecycle observer. On ON_DESTROY the
 * observer drops the host, and if no hosts remain it clears the store and removes it from the
 * global vMStores map. A later request for the same scope name then builds a fresh store.
 */
package com.lorreto.ble.mesh.ui.diagrams.viewmodel

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MyVMStore(override val viewModelStore: ViewModelStore):ViewModelStoreOwner {

    internal val bindTargets = ArrayList<LifecycleOwner>()

    fun register(host: LifecycleOwner) {
        // injectViewModel registers once per annotated field, so this check keeps one host from
        // getting duplicate observers.
        if(!bindTargets.contains(host)) {
            bindTargets.add(host)
            host.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if(event == Lifecycle.Event.ON_DESTROY)  {
                        host.lifecycle.removeObserver(this)
                        bindTargets.remove(host)
                        // An activity recreated for a configuration change (or a fragment of it)
                        // keeps its ViewModels, so its destruction does not release the store; the
                        // new instance registers again.
                        val activity = if (host is Fragment) host.activity else host
                        // A fragment whose activity is already null counts as a real destruction
                        // here.
                        val isConfigurationChanged = (activity is ComponentActivity) && activity.isChangingConfigurations
                        if (!isConfigurationChanged) {
                            // With two hosts registered, destroying one leaves the other, so the
                            // store survives.
                            if (bindTargets.isEmpty())  {
                                // The scope key is not kept in this class, so it is found by
                                // value; if the entry is already gone the store is left uncleared.
                                val entry = vMStores.entries.find { it.value == this@MyVMStore }?: return
                                this@MyVMStore.viewModelStore.clear()
                                vMStores.remove(entry.key)
                            }
                        }
                    }

                }
            })
        }
    }
}
