package com.base.mesh.api.log

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The mesh layer's log: to logcat when shown, and appended to a daily file in the app's files folder
 * when saved. Nothing is logged before init.
 */
object LOGUtils {
    private const val TAG = "MeshApi"
    private var showLog = false
    private var saveToFile = false
    private var logDir: File? = null

    @JvmStatic
    fun init(context: Context, showLog: Boolean, saveToFile: Boolean) {
        this.showLog = showLog
        this.saveToFile = saveToFile
        logDir = File(context.filesDir, "mesh_log").also { if (saveToFile) it.mkdirs() }
    }

    /**
     * The folder the log files are written to; empty before init.
     */
    @JvmStatic
    fun getLogFilePath(): String = logDir?.absolutePath ?: ""

    @JvmStatic
    fun v(msg: String) = log(Log.VERBOSE, "V", msg)

    @JvmStatic
    fun d(msg: String) = log(Log.DEBUG, "D", msg)

    @JvmStatic
    fun i(msg: String) = log(Log.INFO, "I", msg)

    @JvmStatic
    fun w(msg: String) = log(Log.WARN, "W", msg)

    @JvmStatic
    fun e(msg: String) = log(Log.ERROR, "E", msg)

    @Synchronized
    private fun log(priority: Int, level: String, msg: String) {
        if (showLog) Log.println(priority, TAG, msg)
        val dir = logDir ?: return
        if (!saveToFile) return
        val now = Date()
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now)
        val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now)
        try {
            FileWriter(File(dir, "mesh_$day.log"), true).use { it.write("$time $level $msg\n") }
        } catch (e: IOException) {
            // a log line that can't be written is dropped
        }
    }
}
