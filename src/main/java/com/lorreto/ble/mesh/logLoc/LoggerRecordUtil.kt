/*
 * Appends timestamped text entries to one log file in the app's external cache directory, whose
 * location is fixed when the object is first used.
 */
package com.lorreto.ble.mesh.logLoc

import com.lorreto.ble.mesh.MineApp
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

object LoggerRecordUtil {
    private val logName     = "SceneLogFile"
    private val logFilePath = MineApp.getInstances().externalCacheDir
    private val logFile     = File(logFilePath, "$logName.txt")

    fun getLogName(): String = logName

    fun getLogPath(): String {
        return logFile.path
    }

    fun onWriteLog(newLog: String) {
        if (!logFile.exists()) {
            logFile.createNewFile()
        }
        // Opened in append mode, and each entry is wrapped in newlines with a "MM-dd
        // HH:mm:ss-->log:" prefix.
        val fos = FileOutputStream(logFile, true)
        val date = Date()
        val sdf  = SimpleDateFormat("MM-dd HH:mm:ss")
        val time = sdf.format(date)
        try {
            fos.write("\n${time}-->log:${newLog}\n".toByteArray())
        } finally {
            fos.close()
        }
    }
}
