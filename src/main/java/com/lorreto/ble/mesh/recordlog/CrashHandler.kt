/*
 * Records every uncaught exception to a per-day log file in the app's external cache "crash"
 * folder, then queues a WorkManager job to upload that file once a network is connected. The
 * shared instance is installed by init(), which keeps the previous default handler so the crash is
 * passed on to it after logging; with no previous handler it shows a toast, waits three seconds
 * and kills the process. Writer and reader both build the path through getCrashTodayFullPath, so
 * onReadTodayCrashLog returns exactly what the day's crashes appended.
 */
package com.lorreto.ble.mesh.recordlog

import android.os.Environment
import android.os.Process
import android.util.Log
import android.widget.Toast
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.util2.SystemUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.Thread.UncaughtExceptionHandler
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

class CrashHandler private constructor() : UncaughtExceptionHandler {

    private var mDefaultCrashHandler: UncaughtExceptionHandler? = null
    private val TAG = "CrashHandler"
    /**
     * Evaluated when the instance is first built, so MineApp must already exist and its external
     * cache directory must be non-null, or construction throws.
     */
    private val PATH: String = MineApp.getInstances().externalCacheDir!!.absolutePath + "/crash/"
    private val FILE_NAME = "crash_record"
    private val FILE_NAME_SUFFIX = ".log"

    companion object {
        /**
         * Synchronized lazy creation yields a single instance even if first touched from several
         * threads at once.
         */
        val instance: CrashHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CrashHandler()
        }
    }

    fun init() {
        // Captured before replacing it, so uncaughtException can still forward the crash to the
        // system's handler afterwards.
        mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    fun getLogSaveDirFile(): File {
        return File(PATH)
    }

    fun getCrashFolderPath(): String {
        return PATH
    }

    fun getCrashTodayFullPath(): String {
        // The date uses the default time zone, giving one file per calendar day, such as
        // crash_record_<yyyy-MM-dd>.log, so several crashes on the same day share a file.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val date = sdf.format(Date())
        return PATH + FILE_NAME + "_" + date + FILE_NAME_SUFFIX
    }

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        // Only IOException is caught here; the dump and upload steps handle their own exceptions
        // inside.
        try {
            // 1. 保存异常到本地文件
            val crashFile = dumpExceptionToSDCard(ex)

            // 2. 上传异常日志到服务器
            uploadExceptionToServer(crashFile)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        ex.printStackTrace()
        if (mDefaultCrashHandler != null) {
            mDefaultCrashHandler!!.uncaughtException(thread, ex)
        } else {
            try {
                Toast.makeText(
                    MineApp.getAppContext(),
                    "Crash later,Sorry!",
                    Toast.LENGTH_SHORT
                ).show()
                // Runs on the crashing thread, giving the toast time to appear before the process
                // is killed.
                Thread.sleep(3000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            Process.killProcess(Process.myPid())
        }
    }


    private fun dumpExceptionToSDCard(e: Throwable): File {
        // The crash is written even when external storage is not mounted
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
        }
        val dir = File(PATH)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        val time = sdf.format(Date())
        val file = File(getCrashTodayFullPath())

        try {
            // Opened in append mode, so each crash adds a new block below earlier ones from the
            // same day.
            FileOutputStream(file.path, true).use {
                // Each block holds a timestamp header, the device details from SystemUtil, the
                // full stack trace and an end marker.
                val contents =
                    "\n----------[$time]----------\n\n${SystemUtil.systemDetailInfo}\n\n${e.stackTraceToString()}\n--------------------End-----------------------\n"
                it.write(contents.toByteArray())
            }
        } catch (ex: Exception) {

        }
        // The file is returned even when writing failed, so an upload is still queued for whatever
        // the file holds.
        return file
    }

    private fun uploadExceptionToServer(crashFile: File?) {
        try {
            if (crashFile == null) {
                Log.e(TAG, "update crash info failed,文件不存在")
                return
            }
            val workManager = WorkManager.getInstance(MineApp.getAppContext())
            // Only the path is handed to the worker, under the key "file_path"; the worker reads
            // the file itself.
            val data = Data.Builder()
                .put("file_path", crashFile.absolutePath)
                .build()
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // If the worker asks to retry, linear backoff waits 10 s, then 20 s, then 30 s, and so
            // on.
            val workRequest = OneTimeWorkRequest.Builder(UploadCrashWorker::class.java)
                .setInputData(data)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .build()
            workManager.enqueue(workRequest)
        } catch (e: Exception) {
        }
    }

    @Throws(IOException::class)
    fun onReadTodayCrashLog(): String {
        val file = File(getCrashTodayFullPath())
        val builder = StringBuilder()
        if (!file.exists()) {
            // A day with no crash yields an empty string rather than an exception.
            return ""
        }
        file.inputStream().use {
            it.bufferedReader().use {
                var line: String?
                while (it.readLine().also { line = it } != null) {
                    builder.append(line)
                        .append("\n")
                }
                val len = builder.length
                // Drops the final added newline, so lines "a" and "b" come back as "a\nb".
                if (len > 0)
                    builder.deleteCharAt(builder.length - 1);
            }
        }
        return builder.toString()
    }
}
