/*
 * Installs a singleton as the process-wide handler for uncaught exceptions once init() has run. On
 * a crash it appends a report to a per-day log file under the external cache crash folder: a
 * timestamp, system details and the stack trace. It then queues a WorkManager job that uploads
 * that file once the network is connected. Finally it waits three seconds and kills its own
 * process. onReadTodayCrashLog reads the same daily file back.
 */
package com.lorreto.ble.mesh.recordlog.manager

import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.recordlog.UploadCrashWorker
import com.lorreto.ble.mesh.util2.SystemUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {
    companion object {
        //单例模式
        val instance: CrashHandler by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            CrashHandler()
        }
    }

    private val TAG = "CrashHandler"
    /**
     * Resolved when the instance is built, so the app's external cache directory must be available
     * by then or the !! throws.
     */
    private val PATH = MineApp.getInstances().externalCacheDir!!.absolutePath + "/crash/"
    private val FILE_NAME = "crash_record"
    private val FILE_NAME_SUFFIX = ".log"


    private var mDefaultCrashHandler: Thread.UncaughtExceptionHandler? = null

    // 用来初始化的
    fun init() {
        // The current default handler is stored before this instance replaces it.
        mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler()
        // 把自己设置为全局的异常处理器
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    /**
     * 获取日志保存目录
     *
     * @return 日志目录
     */
    fun getLogSaveDirFile(): File {
        return File(PATH)
    }

   fun getCrashFolderPath():String{
       return PATH;
   }
    fun getCrashTodayFullPath():String{
        // The yyyy-MM-dd stamp gives every crash on the same day the same file name.
        val time = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        return "$PATH$FILE_NAME" + "_" + time + FILE_NAME_SUFFIX
    }

    /**
     * The report is written before the upload is queued because the worker gets the file's path;
     * an IOException is only printed, so the sleep and kill still run.
     */
    override fun uncaughtException(thread: Thread, ex: Throwable) {
        try {
            //导出异常到SD卡
            val logFile = dumpExceptionToSDCard(ex)
            //导出异常后，上传到服务器
            uploadExceptionToServer(logFile)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        ex.printStackTrace()

        //延迟几秒
        try {
            Thread.sleep(3000)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        //这个是自杀的方法
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    private fun dumpExceptionToSDCard(ex: Throwable): File {
        // 创建崩溃日志目录
        val file = File(PATH)
        if (!file.exists()) file.mkdirs();
        val time = SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.getDefault()
        ).format(Date())
        // Opened in append mode below, so each crash adds a block to the day's file and does not
        // overwrite it.
        val logFile = File(getCrashTodayFullPath())
        try {
            // *.log形式，并使用系统时间命名文件
            FileOutputStream(logFile.path, true).use { writer ->
                val msg = "\n" +
                        "----------[$time]----------" + "\n" +
                        "\n"+ SystemUtil.getSystemDetailInfo()+ "\n" +
                        "\n"+ ex.stackTraceToString()+ "\n" +
                        "--------------------End-----------------------" + "\n"
                writer.write(msg.toByteArray())
            }
        } catch (e: Exception) {
        }

        return logFile
    }


    /**
     * 上传
     */
    private fun uploadExceptionToServer(crashFile: File?) {
        if (crashFile == null) {
            Log.e(TAG, "update crash info failed,文件不存在")
            return
        }

        try {
            val mWorkManager = WorkManager.getInstance(MineApp.getAppContext())

            //唯一标识传入的参数
            val myData = workDataOf("file_path" to crashFile.absolutePath)

            //限制条件：连接网络才能进行
            val myConstraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

            // Retries back off linearly from 10 seconds, and the run waits for a connected
            // network; the path goes in under the key file_path.
            val request = OneTimeWorkRequest.Builder(UploadCrashWorker::class.java)
                .setInputData(myData)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10L,
                    TimeUnit.SECONDS
                )
                .setConstraints(myConstraints)
                .build()

            mWorkManager.enqueue(request)

        } catch (e: Exception) {
        }

    }

    /**
     * Returns today's log with its lines joined by "\n", or an empty string when the file does not
     * exist yet.
     */
    fun onReadTodayCrashLog(): String {
        val file = File(getCrashTodayFullPath())
        if (!file.exists()) {
            return ""
        } else {
            file.bufferedReader().use {
                val crashLog = StringBuilder()
                var line: String?
                while (it.readLine().also { line = it } != null) {
                    crashLog.append(line).append("\n")
                }
                if (crashLog.isNotEmpty()) {
                    // Removes the "\n" added after the last line, so the text ends on the file's
                    // final line.
                    crashLog.deleteCharAt(crashLog.lastIndex)
                }
                return crashLog.toString()
            }
        }
    }

}
