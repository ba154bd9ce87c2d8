/*
 * Gives screen view models shared helpers that run work in viewModelScope, so the work ends when
 * the view model is cleared. requestNoCheck runs a suspend block and routes its result or thrown
 * error to one of two callbacks. requestCheckToken wraps it and also catches exceptions thrown by
 * the success callback. downloadFile streams a response body to disk on the IO dispatcher, reports
 * whole-percent progress on the main thread and deletes a partial file when the transfer fails.
 */
package com.lorreto.ble.mesh.ui.base

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorreto.ble.mesh.bean.ApiResponse
import com.lorreto.ble.mesh.net.RetrofitManager

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel : ViewModel() {


    //----------------------------------------其他----------------------------------------
    // 协程发送请求封装
    fun <T> requestCheckToken(
        block: suspend () -> T,
        success: (T) -> Unit,
        error: (Throwable) -> Unit = {},
        isShowLoadingTip:Boolean = false,loadingTip:String=""
    ) {
        // An exception thrown inside success is caught and logged here, so it never reaches error;
        // failures of block still go to error.
        requestNoCheck(block, {
            val isTokenIsExpired = if (it is ApiResponse<*>) {
                it.code == "401"
            } else false
            try {
                success(it)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(
                    TAG,
                    "解析出错" + Unit
                )
            }
        }, error,isShowLoadingTip,loadingTip)
    }

    companion object {
        val TAG = "BaseViewModel"
    }
    // 协程发送请求封装 不做token校验
    fun <T> requestNoCheck(
        block: suspend () -> T,
        success: (T) -> Unit,
        error: (Throwable) -> Unit = {},
        isShowLoadingTip:Boolean = false,loadingTip:String=""
    ) {

        viewModelScope.launch {
            // runCatching covers only block(); success and error run after it, so exceptions
            // thrown inside them are not caught at this level.
            runCatching {
                block()
            }.onSuccess {
                success(it)
            }.onFailure {
                error(it)
            }
        }

    }

    /**
     * 下载文件
     *
     * @param fileUrl 文件下载地址
     * @param fileDirPath 下载后文件保存的文件夹路径
     * @param fileName 下载后保存的文件名
     * @param onSuccess 下载成功回调
     * @param onProgress 下载进度回调（0~100）
     * @param onFailure 下载失败回调
     */
    fun downloadFile(
        fileUrl: String,
        fileDirPath: String,
        fileName: String,
        onSuccess: (File) -> Unit,
        onProgress: (Int) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // 1. 初始化文件保存目录和文件
                val dir = File(fileDirPath)
                if (!dir.exists()) {
                    dir.mkdirs() // 创建文件夹（如果不存在）
                }
                // Any earlier file with this name is removed first, so every download starts from
                // an empty file.
                val saveFile = File(dir.canonicalPath, fileName).also { file ->
                    if (file.exists()) {
                        file.delete()
                    }
                }
                try {
                    // 2. 调用接口获取响应体（流式下载）
                    val responseBody = RetrofitManager.service.downloadFile(fileUrl)
                    // When totalSize is not positive, such as -1 for an unknown length, no
                    // progress is reported but the copy still runs to the end.
                    val totalSize = responseBody.contentLength() // 文件总大小
                    val buffer = ByteArray(1024) // 缓冲区（每次读取1KB）
                    var readBytes = 0L // 已读取字节数
                    var lastProgress = 0 // 上次更新的进度

                    // 3. 流读写（使用 use 确保流自动关闭）
                    withContext(Dispatchers.IO) {
                    // The copy runs inside withContext(IO); afterwards the coroutine resumes on
                    // viewModelScope's dispatcher, where onSuccess and onFailure are called.
                    responseBody.byteStream().use { input ->
                        FileOutputStream(saveFile).use { output ->
                            var len: Int
                            while (input.read(buffer).also { len = it } != -1) {
                                output.write(buffer, 0, len)
                                readBytes += len

                                // 计算并回调进度（只有进度变化才回调，避免频繁更新）
                                if (totalSize > 0) {
                                    // Multiplying before dividing keeps whole percents: 2,048 of
                                    // 204,800 bytes gives 2048*100/204800 = 1.
                                    val currentProgress = (readBytes * 100 / totalSize).toInt()
                                    if (currentProgress > lastProgress) {
                                        // Progress is posted only when the whole percent rises
                                        // above the last one, so 0 is never sent and there are at
                                        // most 100 calls rather than one per 1 KB read.
                                        withContext(Dispatchers.Main) { onProgress(currentProgress) }
                                        lastProgress = currentProgress
                                    }
                                }
                            }
                            output.flush() // 刷新缓冲区，确保数据写入文件
                        }
                    }
                    }

                    // 4. 下载完成回调
                    onSuccess(saveFile)
                } catch (e: Exception) {
                    // 下载失败：删除未完成的文件
                    if (saveFile.exists()) {
                        // The partial file is deleted before onFailure, so a failed transfer
                        // leaves no truncated file.
                        saveFile.delete()
                    }
                    onFailure(e)
                }
            } catch (e: Exception) {
                // Errors raised before the request, such as from resolving the canonical path,
                // land here.
                onFailure(e)
            }
        }
    }

}
