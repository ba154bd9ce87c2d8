/*
 * Writes app log messages to Android Log and to the day's record through LogRecordManager, and
 * optionally to LOGUtils. Each function first compares the fixed level threshold with its own rank
 * and returns early when the message ranks lower. A null message is logged as an empty string. The
 * tag-receiver logD simply forwards to the plain logD.
 */
package com.lorreto.ble.mesh.ktx

import android.util.Log
import com.base.mesh.api.log.LOGUtils
import com.lorreto.ble.mesh.recordlog.manager.LogRecordManager

/**
 * 描述:日志工具类
 */
private const val TAG = "MeshLight"

private const val VERBOSE = 1
private const val DEBUG = 2
private const val INFO = 3
private const val WARN = 4
private const val ERROR = 5

// 当前输出级别,低于该级别的日志不输出
private val level = WARN

/**
 * The record manager is fetched on first use, so only messages that pass the level check touch it.
 */
private val logRecordManager by lazy { LogRecordManager.instance }

@JvmOverloads
fun logV(tag: String = TAG, msg: String?) {
    // With level at WARN (4), 4 > 1 holds, so every verbose call returns here.
    if (level > VERBOSE) return
    val str = msg?.toString()?:""
    Log.v(tag, str)
    logRecordManager.onWriteTodayLog(str)
}

/** The tag's own form, as in TAG.logD("…"). */
@JvmName("logDOfTag")
fun String.logD(msg: String?, writeCacheLog: Boolean = true) = logD(this, msg, writeCacheLog)

@JvmOverloads
fun logD(tag: String = TAG, msg: String?, writeCacheLog:Boolean = true,isPint2SdkLog:Boolean = false) {
    // 4 > 2 holds, so debug calls are dropped, including their record and LOGUtils output.
    if (level > DEBUG) return
    val str = msg?.toString()?:""
    Log.d(tag, str)
    if(writeCacheLog){
        logRecordManager.onWriteTodayLog(str)
    }
    if(isPint2SdkLog){
        LOGUtils.d(str)
    }
}

@JvmOverloads
fun logI(tag: String = TAG, msg: String?, writeCacheLog:Boolean = true,isPint2SdkLog:Boolean = false) {
    // 4 > 3 holds, so info calls are dropped as well.
    if (level > INFO) return
    val str = msg?.toString()?:""
    Log.i(tag, str)
    if(writeCacheLog){
        logRecordManager.onWriteTodayLog(str)
    }
    if(isPint2SdkLog){
        LOGUtils.i(str)
    }
}

@JvmOverloads
fun logW(tag: String = TAG, msg: String?, tr: Throwable? = null) {
    // 4 > 4 is false, so warnings are logged and recorded.
    if (level > WARN) return
    val str = msg?.toString()?:""
    if (tr == null) Log.w(tag, str) else Log.w(tag, str, tr)
    logRecordManager.onWriteTodayLog(str)
}

@JvmOverloads
fun logE(tag: String = TAG, msg: String?, tr: Throwable) {
    if (level > ERROR) return
    val str = msg?.toString()?:""
    Log.e(tag, str, tr)
    logRecordManager.onWriteTodayLog(str)
}
