/*
 * Downloads a URL into a file by launching a coroutine in the receiver scope. The response body is
 * streamed to disk on the IO dispatcher, and whole-percent progress is posted back on the caller's
 * dispatcher. The target file is deleted before the download starts and again if the download
 * fails, so a partial file is not left behind. onSuccess and onFailure run in the launched
 * coroutine, after the IO block has finished or thrown.
 */
package com.lorreto.ble.mesh.ktx

import com.lorreto.ble.mesh.net.RetrofitManager

import java.io.File
import java.io.FileOutputStream

import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun CoroutineScope.downloadFile(
  fileUrl: String,
  fileDirPath: String,
  fileName: String,
  onSuccess: (File) -> Unit,
  onProgress: (Int) -> Unit,
  onFailure: (Exception) -> Unit
) {
  launch {
    try {
      // 1. 创建文件目录
      val dir = File(fileDirPath)
      if (!dir.exists()) {
        dir.mkdirs()
      }
      
      val file = File(dir.canonicalPath, fileName)
      if (file.exists()) {
        file.delete()
      }
      
      try {
        // 2. 获取响应体
        val responseBody = RetrofitManager.service.downloadFile(fileUrl)
        // contentLength is -1 when the server sends no length, and then no progress is ever
        // reported.
        val fileSize = responseBody.contentLength() // 文件总大小
        
        var currentTotalSize = 0L // 当前下载总进度
        val byteArray = ByteArray(1024) // 用于读取网络字节的缓存数组
        var readyProgress = 0 // 上次回调给外界进度的临时变量
        
        // 3. 写入文件
        // The stream is read and written on the IO dispatcher; progress goes back to the scope's.
        val callerDispatcher = coroutineContext[ContinuationInterceptor]!!
        withContext(Dispatchers.IO) {
        responseBody.byteStream().use { byteStream ->
          FileOutputStream(file).use { fileChannel ->
            while (true) {
              val len = byteStream.read(byteArray)
              if (len == -1) break
              
              fileChannel.write(byteArray, 0, len)
              currentTotalSize += len
              
              // 4. 更新进度
              if (fileSize > 0) {
                // The product is computed as a Long before dividing, so large files don't
                // overflow. For example, 512 of 2048 bytes gives 25.
                val progress = (currentTotalSize * 100 / fileSize).toInt()
                // Reporting only when the percentage rises limits each value from 0 to 100 to at
                // most one callback, instead of one callback per 1024-byte read.
                if (readyProgress < progress) {
                  withContext(callerDispatcher) { onProgress(progress) }
                  readyProgress = progress
                }
              }
            }
            fileChannel.flush()
          }
        }
        }
        
        // 下载成功
        onSuccess(file)
      } catch (e: Exception) {
        // 如果下载过程中发生错误，删除文件
        if (file.exists()) {
          file.delete()
        }
        // Covers network, read and write errors. Cancellation also lands here, because
        // CancellationException is an Exception.
        onFailure(e)
      }
    } catch (e: Exception) {
      // Reached when setting up the directory or removing the old file throws.
      onFailure(e)
    }
  }
}
