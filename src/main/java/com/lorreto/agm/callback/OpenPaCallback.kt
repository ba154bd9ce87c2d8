/*
 * Callback with a single no-argument notification named openPaComplete.
 */
package com.lorreto.agm.callback

/***
 * 打开pa模式 启用pa模式回调
 */
interface OpenPaCallback {
    fun openPaComplete()
}
