/*
 * Runs as a WorkManager job that uploads the mesh log at the "file_path" input and turns the
 * callback's UploadState into a work result. It passes the path string rather than the File, and
 * it ignores the callback's second value.
 */
package com.lorreto.ble.mesh.recordlog

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.lorreto.ble.mesh.oss.UploadOssUtil
import kotlinx.coroutines.CompletableDeferred
import java.io.File

class UploadMeshLogWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    private val TAG = "UploadMeshLogWorker"

    override suspend fun doWork(): Result {
        val filePath = inputData.getString("file_path") ?: return Result.failure()
        return try {
            val file = File(filePath)
            if (!file.exists()) return Result.failure()
            // The upload callback completes this value, so doWork can suspend until the upload
            // reports back.
            val deferred = CompletableDeferred<UploadState>()
            UploadOssUtil.getInstance().upMeshLog2OssService(filePath) { state, _ ->
                deferred.complete(state)
            }
            when (deferred.await()) {
                UploadState.Success -> Result.success()
                // Fail is retried, and NotExist ends as failure.
                UploadState.Fail -> Result.retry()
                else -> Result.failure()
            }
        } catch (e: Exception) {
            // Thrown exceptions are retried rather than failed.
            Result.retry()
        }
    }
}
