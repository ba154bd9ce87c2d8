/*
 * Runtime-retained field marker read by injectViewModel; scopeName picks the store.
 */
package com.lorreto.ble.mesh.ui.diagrams.viewmodel

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class  VMScope(val scopeName: String)
