/*
 * Lets several lifecycle owners share one ViewModelStore. Each host must call register to be
 * counted. The store is created lazily and cleared only when the last registered host is destroyed
 * outside a configuration change. After that, this owner's entry is removed from vMStores.
 */
package com.lorreto.ble.mesh.ui.diagrams.viewmodel

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class VMStore :ViewModelStoreOwner{
    var vmStore: ViewModelStore? = null
    /**
     * These are the hosts sharing this store; once the list becomes empty on a real destroy, the
     * store is cleared.
     */
    val bindTargets = ArrayList<LifecycleOwner>()
    fun register(host: LifecycleOwner) {
        // A repeated register call for the same host is ignored, so each host adds exactly one
        // observer.
        if (!bindTargets.contains(host)) {
            bindTargets.add(host)
            host.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        host.lifecycle.removeObserver(this)
                        bindTargets.remove(host)
                        // 屏幕旋转 重建视图时 不清除 (a fragment's, read off its activity); the new instance registers again
                        val activity = if (host is Fragment) host.activity else host
                        if (activity is ComponentActivity && activity.isChangingConfigurations) return
                        if (bindTargets.isEmpty()) {
                            // The key is found by matching this owner as the value; if no entry
                            // holds it, nothing is cleared or removed.
                            val target=vMStores.entries.find { it.value==this@VMStore }
                            target?.let {
                                // 手动调用 ViewModelStore.clear()
                                vmStore?.clear()
                                // 扫尾工作
                                vMStores.remove(it.key)
                            }

                        }
                    }
                }
            })
        }
    }
    /**
     * Creates the store on first access. After clear(), vmStore stays non-null, so the same
     * cleared instance is returned again.
     */
    override val viewModelStore: ViewModelStore get() {
        if (null == vmStore) {
            vmStore = ViewModelStore()
        }
        return vmStore!!
    }

}
