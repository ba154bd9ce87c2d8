/*
 * Appends timestamped scene log entries to a per-day file in the sceneLog folder of the external
 * cache directory, and reads or deletes that file. Callers share one instance, which the companion
 * object creates lazily. The day's file is chosen once, when that instance is built, so all later
 * writes, reads and deletes go to the file named for that date. Writes and the callback read run
 * on Dispatchers.IO in the app view model's scope, and the read hands its text back on the main
 * thread.
 */
package com.lorreto.ble.mesh.recordlog.manager

import androidx.lifecycle.viewModelScope
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.ktx.onReadTextFileDetail
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *
 * 用来记录和读取场景日志，按天保存在外部缓存目录下。
 * 卸载APP或者用户手动删除APP数据，会将它们全部删除。
 */
class LogRecordManager {

    /**
     * The !! throws if the external cache directory is unavailable when the instance is built. The
     * path ends with a slash, so getFolderPath returns it with a trailing separator.
     */
    private val logDirPath = (MineApp.getInstances().externalCacheDir!!.absolutePath + "/sceneLog/")
    /**
     * This must come after logDirPath because property initializers run in declaration order. The
     * date-based name is evaluated here only once per instance.
     */
    private val logTodayFile = File(logDirPath, getTodayLogFullName())

    /**
     * 文件保存目录
     */
    fun getLogSaveDirFile(): File {
        return File(logDirPath)
    }

    /**
     * 获取文件夹路径
     */
    fun getFolderPath(): String {
        return logDirPath
    }

    /**
     * 获取记录文件名称
     */
    fun getLogName(): String {
        return logName
    }

    /**
     * 今天的日志文件名称带后缀
     */
    fun getTodayLogFullName(): String {
        val time = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // This yields names like sceneLogFile_<yyyy-MM-dd>.log. Called on a later day, it returns
        // a name that differs from the file held in logTodayFile.
        return "${logName}_$time$FILE_NAME_SUFFIX"
    }

    fun getTodayLogPath(): String {
        return logTodayFile.path
    }

    /**
     * 在IO线程中把内容追加到今天的日志文件
     * @param newLog String?
     */
    fun onWriteTodayLog(newLog: String?) {
        // Null or blank text is dropped before any coroutine is launched.
        if (newLog.isNullOrBlank()) {
            return
        }
        // No result or error reaches the caller. Each call launches its own coroutine, and nothing
        // here orders those coroutines against each other.
        MineApp.appViewModel().viewModelScope.launch(Dispatchers.IO) {
            writeTodayLog(newLog)
        }
    }

    /**
     * 写入当前数据流信息
     * @param log String?
     */
    private fun writeTodayLog(log: String?) {
        if (log.isNullOrBlank()) {
            return
        }
        // Missing parent directories are created first so that createNewFile can succeed. If
        // creation throws, the entry is discarded.
        if (!logTodayFile.exists()) {
            try {
                logTodayFile.parentFile?.mkdirs()
                logTodayFile.createNewFile()
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        }
        // Append mode keeps the entries already written that day.
        val outputStream = FileOutputStream(logTodayFile, true)
        val format = SimpleDateFormat("MM-dd HH:mm:ss")
        val time = format.format(Date())
        try {
            // Each entry takes the form "\n[MM-dd HH:mm:ss]:\t text\n", so consecutive entries are
            // separated by a blank line.
            val newLogInfo = "\n[$time]:\t $log\n"
            outputStream.write(newLogInfo.toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Close failures are only printed, so they do not escape the launched coroutine.
            try {
                outputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 写入当前数据流信息
     * @param log String?
     */
    private fun writeTodayLogByKotlinSugar(log: String?) {
        if (log.isNullOrBlank()) {
            return
        }
        if (!logTodayFile.exists()) {
            try {
                logTodayFile.parentFile?.mkdirs()
                logTodayFile.createNewFile()
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        }

        //这样做的好处是，use 内部代码块是由运行时负责实现，保证即使发生异常，也会将其关闭。
        FileOutputStream(logTodayFile, true).use { outputStream ->
            val format = SimpleDateFormat("MM-dd HH:mm:ss")
            val time = format.format(Date())
            val newLogInfo = "\n[$time]:\t $log\n"
            outputStream.write(newLogInfo.toByteArray())
        }
    }

    /**
     * 读取今天数据内容
     * @param onComplete Function1<String, Unit>
     */
    fun onReadTodayLog(onComplete: ((String)-> Unit)) {
        MineApp.appViewModel().viewModelScope.launch(Dispatchers.IO) {
            var logReadContent = ""
            // If the file does not exist, onComplete is never invoked.
            if (logTodayFile.exists()) {
                val fileInputStream = FileInputStream(logTodayFile)
                //读取信息存储
                val logBuffer = ByteArray(logTodayFile.length().toInt())
                try {
                    fileInputStream.read(logBuffer)
                    logReadContent = String(logBuffer)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    try {
                        fileInputStream.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // If reading threw, the callback receives an empty string on the main thread.
                withContext(Dispatchers.Main) {
                    onComplete.invoke(logReadContent)
                }
            }
        }
    }

    /**
     * 读取今天数据内容
     */
    fun onReadTodayLogByKotlinSugar() : String {
       return logTodayFile.onReadTextFileDetail()
    }

    /**
     * 删除今天的log日志
     */
    fun onDeleteTodayLog(): Boolean  {
        // Returns false both when no file exists and when deletion fails.
        return if (logTodayFile.exists()) {
            logTodayFile.delete()
        } else {
            false
        }
    }

    companion object {

        /**
         * SYNCHRONIZED makes concurrent first accesses build a single instance.
         */
        val instance by lazy (LazyThreadSafetyMode.SYNCHRONIZED) {
            LogRecordManager()
        }

        private const val logName = "sceneLogFile"
        private const val FILE_NAME_SUFFIX = ".log"
    }
}
