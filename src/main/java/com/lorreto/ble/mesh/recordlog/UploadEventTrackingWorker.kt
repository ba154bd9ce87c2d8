/*
 * Runs as a WorkManager job that uploads the event-tracking file whose path comes in the
 * "file_path" input. It waits for the upload callback and turns the reported UploadState into a
 * work result.
 */
package com.lorreto.ble.mesh.recordlog

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.lorreto.ble.mesh.getAppVM
import com.lorreto.ble.mesh.oss.UploadOssUtil
import kotlinx.coroutines.CompletableDeferred
import java.io.File

class UploadEventTrackingWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    private val TAG = "UploadEventTrackingWorker"
    override suspend fun doWork(): Result {
        val filePath = inputData.getString("file_path") ?: return Result.failure()
        return try {
            val file = File(filePath)
            if (!file.exists()) return Result.failure()
            // Links the callback-based upload to this suspend function, which waits at await until
            // the callback completes it.
            val deferred = CompletableDeferred<UploadState>()
            UploadOssUtil.getInstance().upAppEventTracking2OssService(file) { state, fileName, msgOrUrl ->
                if (state == UploadState.Success) {
                    // Only a successful upload passes the file name and the returned message or
                    // URL to the app view model.
                    getAppVM().onUploadEventTrackingOssUrl(fileName, msgOrUrl)
                }
                deferred.complete(state)
            }
            when (deferred.await()) {
                UploadState.Success -> Result.success()
                // Fail asks WorkManager to retry, while NotExist falls through to failure.
                UploadState.Fail -> Result.retry()
                else -> Result.failure()
            }
        } catch (e: Exception) {
            // An exception thrown anywhere in the upload path also leads to a retry.
            Result.retry()
        }
    }
}
