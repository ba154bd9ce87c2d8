package com.lorreto.ble.mesh.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorreto.ble.mesh.ktx.downloadFile
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

open class BaseViewModel:ViewModel() {

    /**
     * 不区分返回的Bean类型，直接请求
     * @param block 请求体
     * @param success 成功回调
     * @param error 失败回调
     * @param isShowLoadingTip 是否显示加载框
     * @param loadingTip 加载框提示内容
     */
    fun <T> requestNoCheck(
        block: suspend () -> T,
        success: (T) -> Unit,
        error: (Throwable) -> Unit = {},
        isShowLoadingTip: Boolean = false,
        loadingTip: String="") {

        // Runs in viewModelScope, so the request is cancelled when this ViewModel is cleared;
        // isShowLoadingTip and loadingTip are not read here.
        viewModelScope.launch {
            // runCatching catches every Throwable from block; the cancellation exception
            // is rethrown, so clearing the ViewModel mid-request does not end in error.
            kotlin.runCatching {
                block()
            }.onSuccess {
                success(it)
            }.onFailure {
                if (it is CancellationException) throw it
                error(it)
            }
        }
    }
    /**
     * 使用协程下载文件
     *
     * @param fileUrl 文件的URL
     * @param fileDirPath 保存文件到本地的路径
     * @param fileName 保存文件的名称
     * @param onSuccess 下载成功的回调
     * @param onProgress 下载进度的回调
     * @param onFailure 下载失败的回调
     */
    fun downloadFile(fileUrl: String,
                     fileDirPath: String,
                     fileName:String,
                     onSuccess: (File) -> Unit,
                     onProgress: (Int) -> Unit,
                     onFailure: (Exception) -> Unit) {
        // Delegates to the ktx extension on viewModelScope and passes all three callbacks through
        // unchanged.
        viewModelScope.downloadFile(
            fileUrl,
            fileDirPath,
            fileName,
            onSuccess,
            onProgress,
            onFailure
        )
    }
    companion object {
        val TAG = "BaseViewModel"
    }
}
