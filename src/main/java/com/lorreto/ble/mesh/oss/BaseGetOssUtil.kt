/*
 * Fetches temporary OSS credentials from the server and turns them into an OSSClient, handing the
 * outcome to caller callbacks. getOss launches a coroutine on the app view model's scope, calls
 * the STS endpoint through RetrofitManager, checks code, status and data, then builds the client
 * with createOssClient. Nothing is cached, so every call makes a new request and, on success, a
 * new client.
 */
package com.lorreto.ble.mesh.oss

import com.lorreto.ble.mesh.api.UrlConstant
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.bean.StsOssBean
import com.lorreto.ble.mesh.net.RetrofitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Objects

class BaseGetOssUtil {

    companion object {
        @get:JvmName("instance")
        val instance: BaseGetOssUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            BaseGetOssUtil()
        }

        @JvmStatic
        fun getInstance() = instance
    }

    /**
     *  获取OSS客户端创建确认
     */
    fun getOss(
        onReqSucInNewThreadCallback: (ossBean: StsOssBean, client: OSSClient) -> Unit,
        onReqFailCallback: (errorCode: Int, str: String) -> Unit
    ) {
        // The work is tied to the app-wide view model, so it is cancelled only when that view
        // model is cleared.
        val areaScope = MineApp.appViewModel().viewModelScope
        areaScope.launch {
            val serverResult =
                kotlin.runCatching {
                    RetrofitManager.service.OSSSts()
                }
            if (serverResult.isSuccess) {
                val t = serverResult.getOrThrow()
                // A 200 reply whose status is false invokes the failure callback.
                if (t.code != 200) {
                    onReqFailCallback.invoke(t.code, t.msg)
                } else if (t.status) {
                    // The success callback and the two empty-data failures run on the IO
                    // dispatcher, while the other failures run on the scope's own dispatcher.
                    withContext(Dispatchers.IO) {
                        val ossBean = t.data
                        Objects.isNull(ossBean)
                        // Null data despite a true status reports the same code (200) and returns
                        // before any client is built.
                        if (ossBean == null) {
                            onReqFailCallback.invoke(t.code, "空的，但为啥status=true")
                            return@withContext
                        }
                        // TextUtils.isEmpty treats null and "" alike; the secret and token are not
                        // checked and go to the provider as they are.
                        if (TextUtils.isEmpty(ossBean.accessKeyId)) {
                            onReqFailCallback.invoke(t.code, "空的accessKeyId，但为啥status=true")
                            return@withContext
                        }

                        val client = createOssClient(
                            ossBean.accessKeyId,
                            ossBean.accessKeySecret,
                            ossBean.securityToken
                        )
                        // This runs on an IO thread, so a callback that touches views must switch
                        // back to the main thread.
                        onReqSucInNewThreadCallback.invoke(ossBean, client)
                    }
                } else {
                    onReqFailCallback.invoke(t.code, t.msg)
                }
            } else {
                val errorMsg = serverResult.exceptionOrNull()
                // A thrown exception is reported with code 0 and the exception's toString, which
                // includes its class name.
                onReqFailCallback.invoke(0, errorMsg.toString())
            }
        }
    }

    /**
     * Each call builds a new client for the endpoint from UrlConstant.server, authorised by the
     * STS key pair and security token.
     */
    internal fun createOssClient(
        accessKeyId: String?,
        accessKeySecret: String?,
        securityToken: String?
    ): OSSClient {
        val oss_huawei = UrlConstant.server("https://files.example")
        val credentialProvider: OSSCredentialProvider =
            OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken)
        return OSSClient(
            MineApp.getAppContext(),
            oss_huawei,
            credentialProvider
        )
    }
}
