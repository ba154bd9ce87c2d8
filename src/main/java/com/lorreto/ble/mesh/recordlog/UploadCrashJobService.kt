package com.lorreto.ble.mesh.recordlog

import android.app.job.JobParameters
import android.app.job.JobService
import android.util.Log
import com.lorreto.ble.mesh.oss.UploadOssUtil
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
@Deprecated("直接使用WorkManager替换，会更好")
class UploadCrashJobService: JobService() {
    internal val TAG = "UploadCrashJobService"

    override fun onStartJob(params: JobParameters): Boolean {
        val filePath = params.extras.getString("file_path") ?: return false // 从 JobParameters 获取日志文件路径

        // 使用协程处理上传任务
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val file = File(filePath)
                if (file.exists()) {
                    UploadOssUtil.getInstance().upAppCrashLog2OssService(file){ state,_ ->
                        jobFinished(params, state != UploadState.Success) // 如果上传失败，触发 retry
                    }
                } else {
                    jobFinished(params, false)
                }
            } catch (e: Exception) {
                Log.e(TAG, "Upload crash log failed: ${e.message}")
                jobFinished(params, true) // 任务失败后重新安排
            }
        }

        // Returning true keeps the job running until jobFinished is called from the upload
        // callback, the missing-file branch or the catch block.
        return true // 任务是异步运行的
    }

    override fun onStopJob(params: JobParameters): Boolean {
        // Returning true asks the system to reschedule the job when it is stopped early.
        return true // 任务停止时，会在系统指定的条件下重新进行调度
    }
}
