/*
 * Requests the splash advertisement in viewModelScope with a 2000 ms limit. Each call posts either
 * the response to requestAdvertisementResultLiveData or a message to errorRequestLiveData.
 */
package com.lorreto.ble.mesh.ui.home.advertise

import androidx.lifecycle.viewModelScope
import com.lorreto.ble.mesh.base.CommonViewModel
import com.lorreto.ble.mesh.bean.RedirectInfo
import com.lorreto.ble.mesh.bean.SplashInfo
import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.common.util.SingleLiveData
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class AdvertiseVM : CommonViewModel() {

    val requestAdvertisementResultLiveData = SingleLiveData<BaseResponse<SplashInfo>>()
    val errorRequestLiveData = SingleLiveData<String>()
    /**
     * Nothing in this class reads or writes this pair; it is left to callers.
     */
    var mRedirectInfoPair: Pair<Long, RedirectInfo>? = null

    fun requestAdvertisement() {
        viewModelScope.launch {
            val resultResult = runCatching {
                // On timeout, withTimeout throws TimeoutCancellationException, which runCatching
                // records as a failure instead of letting it escape the launched coroutine.
                withTimeout(2000) {
                    RetrofitManager.service.requestAdvertisement()
                }
            }
            if (resultResult.isSuccess) {
                requestAdvertisementResultLiveData.postValue(resultResult.getOrThrow())
            }

            // A failed call yields, e.g., "Request timed out, …" for a timeout, or the exception
            // message, or "Unknown error" when the message is null.
            resultResult.exceptionOrNull()?.let { error ->
                val errorMessage = when (error) {
                    is TimeoutCancellationException -> "Request timed out, ${error.message}"
                    else -> error.message ?: "Unknown error"
                }
                errorRequestLiveData.postValue(errorMessage)
            }
        }
    }
}
