/*
 * Shares ViewModels across lifecycle owners by scope name. vMStores maps each name to a MyVMStore,
 * created on first request. Every entry point registers the caller with that store, so instances
 * persist until the scope's last owner is destroyed. It offers three routes: reflective injection
 * into @VMScope fields, a lazy delegate, and a direct getter that takes the class from the owner's
 * generic superclass.
 */
package com.lorreto.ble.mesh.ui.diagrams.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import java.lang.reflect.ParameterizedType

val vMStores = HashMap<String, MyVMStore>()

internal fun LifecycleOwner.injectViewModel() {
    // declaredFields covers only fields declared on the concrete class, not inherited ones.
    for (field in javaClass.declaredFields) {
        val anno = field.getAnnotation(VMScope::class.java) ?: continue
        val scopeName = anno.scopeName
        val store = when {
            (vMStores.keys.contains(scopeName)) -> vMStores[scopeName]!!
            else -> MyVMStore(ViewModelStore()).also { vMStores[scopeName] = it }
        }
        store.register(this)

        @Suppress("UNCHECKED_CAST")
        field.set(this,ViewModelProvider(store,ViewModelProvider.NewInstanceFactory())[field.type as Class<ViewModel>])

    }
}

/**
 * The receiver is ignored; injection targets owner.
 */
internal fun LifecycleOwner.injectViewModel(owner: LifecycleOwner) = owner.injectViewModel()

internal const val SHARE_SCOPE_VIEW_MODEL_VIDEO_GUIDE = "A"

inline fun <reified VM : ViewModel> LifecycleOwner.shareScopeViewModels(
    scopeName: String,
    factory: ViewModelProvider.Factory? = null
): Lazy<VM> {
    val store = when {
        vMStores.keys.contains(scopeName)  -> vMStores[scopeName]!!
        else -> MyVMStore(ViewModelStore()).also { vMStores[scopeName] = it }
    }
    // Registration happens at delegate creation, before the lazy value is ever read.
    store.register(this)
    return ViewModelLazy(VM::class, storeProducer = { store.viewModelStore }, factoryProducer = {
        factory ?: ViewModelProvider.NewInstanceFactory()
    })
}

fun <VM : ViewModel> getShareViewModel(owner : LifecycleOwner, scopeName: String) : VM {
    val store = when {
        vMStores.keys.contains(scopeName)  -> vMStores[scopeName]!!
        else -> MyVMStore(ViewModelStore()).also { vMStores[scopeName] = it }
    }
    store.register(owner)

    // For an owner declared as Foo : Base<DiagramsViewModel>, this resolves DiagramsViewModel; a
    // non-parameterized superclass throws ClassCastException.
    return ViewModelProvider(store,ViewModelProvider.NewInstanceFactory())[getVmClazz<Class<VM>>(owner)]
}

fun <VM> getVmClazz(obj: Any): VM {
    return ((obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as VM)
}
