/*
 * Uploads the crash log named by the "file_path" input and maps the outcome to a WorkManager
 * result. A missing path or file gives failure, Success gives success, Fail and exceptions give
 * retry, and any other state gives failure.
 */
package com.lorreto.ble.mesh.recordlog

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.lorreto.ble.mesh.oss.UploadOssUtil
import java.io.File
import kotlinx.coroutines.CompletableDeferred

class UploadCrashWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    private val TAG = "UploadCrashWorker"

    override suspend fun doWork(): Result {
        val filePath =
            inputData.getString("file_path") ?: return Result.failure() // 获取传递的文件路径
        return try {
            val file = File(filePath)
            if (!file.exists()) {
                return Result.failure()
            }
            // 等待上传回调给出结果
            val uploadSuccessDeferred = CompletableDeferred<UploadState>()
            // The deferred turns the upload callback into a suspend point, so await waits until
            // the callback completes it.
            UploadOssUtil.getInstance().upAppCrashLog2OssService(file) { state, _ ->
                uploadSuccessDeferred.complete(state)
            }
            when (uploadSuccessDeferred.await()) {
                UploadState.Success -> Result.success()
                UploadState.Fail -> Result.retry()
                else -> Result.failure()
            }
        } catch (e: Exception) {
            Result.retry() // 如果上传失败，结果是重试
        }
    }
}
