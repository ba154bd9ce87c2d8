/*
 * Backs the splash screen: it keeps a first-launch flag in Prefs, fetches splash ad info with a
 * two-second limit and reports a startup log. Both network calls run in viewModelScope, so they
 * are cancelled when the ViewModel is cleared, and their results reach the caller through
 * callbacks.
 */
package com.lorreto.ble.mesh.ui

import androidx.lifecycle.viewModelScope
import com.lorreto.ble.mesh.base.BaseViewModel
import com.lorreto.ble.mesh.base.CommonViewModel
import com.lorreto.ble.mesh.bean.RedirectInfo
import com.lorreto.ble.mesh.bean.SplashInfo
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.ble.mesh.util.Prefs
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class SplashVM : CommonViewModel() {
    //存储重定向信息
    var mRedirectInfoPair: Pair<Long, RedirectInfo>? = null
    //更新sp，标记已不是第一次进入app
    fun saveNotFirstLoad(){
        Prefs.getInstance().saveBoolean("isfirststart",false)
    }

    /**
     * Defaults to true when the key is absent, so a fresh install reads as a first load until
     * saveNotFirstLoad stores false.
     */
    val isAppFirstLoad get() = Prefs.getInstance().getBoolean("isfirststart",true)

    //请求闪屏广告信息
    fun requestAdvertisement(
        onResultListener: (Boolean, BaseResponse<SplashInfo>?) -> Unit,
        onErrorListener: ((errorMsg: String, code: Int) -> Unit)? = null
    ) {
        viewModelScope.launch {
            kotlin.runCatching {
                //设置超时时间为2秒
                withTimeout(2000){
                    RetrofitManager.service.requestAdvertisement()
                }
            }.onSuccess {
                // Success means code 200 only, but the response is passed on either way.
                onResultListener(it.code == 200, it)
            }.onFailure {
                // A timeout throws TimeoutCancellationException, which runCatching turns into a
                // failure here.
                val errorMsg = if (it is TimeoutCancellationException) {
                    "Request timed out, ${it.message}"
                } else {
                    it.message ?: "Unknown error"
                }
                // The error code is always 0.
                onErrorListener?.invoke(errorMsg, 0)
            }
        }
    }

    //上报启动日志
    fun startLog(machineId:String,equipmentName:String) {
        viewModelScope.launch {
            kotlin.runCatching {
                RetrofitManager.service.startLog(machineId,equipmentName)
            }.onSuccess {
                // Both code 200 and status must hold; failures are dropped with no log.
                if(it.code == 200 && it.status){
                    logD(BaseViewModel.TAG,"startLog success")
                }
            }
        }
    }
}
