/*
 * A base view model that runs server calls in viewModelScope through the generic request helper.
 * That helper shows and hides a wait dialog, reports a 401 response as a logout, and hands each
 * outcome to caller callbacks or LiveData fields. Most public methods wrap one
 * RetrofitManager.service call in request. The OSS share upload runs two steps in order: the JSON
 * upload through UploadOssUtil, then a server save started inside that upload's callback.
 * updateProvisionerAddress instead sends a raw GET through HttpUtils and rewrites the mesh JSON
 * when the server answers with code 0.
 */
package com.lorreto.ble.mesh.base

import com.lorreto.ble.mesh.api.UrlConstant
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.base.mesh.api.utils.HttpUtils
import com.lorreto.ble.mesh.bean.LoadingInfo
import com.lorreto.ble.mesh.bean.OSSShareSceneBean
import com.lorreto.ble.mesh.bean.guide.VideoRecordInfo
import com.lorreto.ble.mesh.bean.share.SharedSceneBean
import com.lorreto.ble.mesh.bean.user.IndustryOccupationInfo
import com.lorreto.ble.mesh.dialogs.WaitAnimationDialog
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.startSystemSetting
import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.ble.mesh.oss.UploadOssUtil
import com.lorreto.ble.mesh.sdk.bean.HttpProvisionBean
import com.lorreto.ble.mesh.ui.diagrams.utils.QLiveData
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.sdk.api.FDSMeshApi
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Open so that screen view models can inherit request and the shared loading, logout and error
 * LiveData.
 */
open class CommonViewModel : BaseViewModel() {

    /**
     * Fed only by showHideWaitLoading, and request calls that for both showing and hiding.
     */
    val showHideLoadingWaitDialog = QLiveData<LoadingInfo>()//显示隐藏等待弹窗 参数：显示、隐藏  等待弹窗的文字tip，可选.动画样式 可选
    val loadingWaitDismissEvent = QLiveData<Unit>()//等待弹窗隐藏了

    /**
     * Receives the response msg whenever a call made through request returns a BaseResponse with
     * code 401.
     */
    val onLoginOutLiveData = QLiveData<String>()

    /**
     * Receives every failure caught by request, before that call's own error callback runs.
     */
    val errorLiveData = QLiveData<Throwable>()

    val getIndustryOccupationListLiveData = QLiveData<IndustryOccupationInfo>()
    val saveIndustryOccupationLiveData = QLiveData<Boolean>()

    /**
     * block 请求网络
     * success 成功回调
     * error 失败回调
     * isShowLoading 是否需要显示加载动画
     */
    fun <T> request(
        block: suspend () -> T,
        success: (T) -> Unit,
        error: (Throwable) -> Unit = {},
        isShowLoading: Boolean = true
    ) {
        // The dialog is shown before the coroutine starts and hidden in both outcome branches, so
        // each shown dialog gets exactly one hide.
        if (isShowLoading)
            showHideWaitLoading(true)
        viewModelScope.launch {
            //调用协程
            runCatching {
                block()
            }.onSuccess {
                if (isShowLoading)
                    showHideWaitLoading(false)
                // The logout signal does not stop the flow: success still runs afterwards with the
                // 401 response.
                if (it is BaseResponse<*>) {
                    if (it.code == 401) {
                        //登录失效
                        onLoginOutLiveData.postValue(it.msg)
                    }
                }
                success(it)
            }.onFailure {
                if (isShowLoading)
                    showHideWaitLoading(false)
                // Assigned directly rather than posted, on the viewModelScope dispatcher.
                errorLiveData.value = it
                error(it)
            }
        }
    }


    /**
     * Reports true only for code 200, with the server msg. A failed call reaches
     * onNetWorkErrorListener as the exception text and a fixed 0.
     */
    fun checkTokenEffect(
        onResultListener: (Boolean, String) -> Unit,
        onNetWorkErrorListener: ((String, Int) -> Unit)? = null,
        isShowLoading: Boolean = true
    ) {
        viewModelScope.launch {
            request({ RetrofitManager.service.checkTokenEffect() }, {
                onResultListener(it.code == 200, it.msg)
            }, error = {
                onNetWorkErrorListener?.invoke(it.toString(), 0)
            }, isShowLoading = isShowLoading)
        }
    }

    /**
     * On success the listener gets the sceneId from the save response. A failed save gives an
     * empty id and message, while a failed upload passes on the upload's own message.
     */
    fun uploadShareStudioSceneToOss(
        jsonData: String,
        fileName: String,
        bean: OSSShareSceneBean,
        onResultListener: (sceneId: String, ok: Boolean, msg: String) -> Unit,
    ) {
        //先上传json到Oss拿到URl ->
        UploadOssUtil.getInstance().upFavoriteSceneJsonOSSStsAndMineService(jsonData, fileName, bean, onUploadMineServiceOnChange = {
            val jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(bean))
            viewModelScope.launch {
                // Runs only after the upload reports success. The body is the same bean serialized
                // with Gson.
                request(
                    block = { RetrofitManager.service.uploadShareSaveOss(jsonBody) },
                    success = {
                        onResultListener.invoke(it.data.sceneId, it.code == 200, it.msg)
                    },
                    error = { onResultListener.invoke("", false, "") },
                )
            }
        }, onReqFailCallback = { i, s ->
            onResultListener.invoke("", false, s)
        })

    }

    fun updateProvisionerAddress(
        context: Context,
        jsonStr: String,
        updateProvisionerAddressListener: ((newMeshJsonStr: String) -> Unit),
    ) {
        // The non-null assertion means jsonStr must parse as mesh info, or this throws before any
        // request is made.
        val meshInfo = FDSMeshApi.getInstance().getMeshInfoByJson(jsonStr)!!
        logD(
            "importScene",
            "HTTP importMeshJson ==> provisionAddress:${meshInfo.provisionerAddress}",
            false,
            true
        )
        // The query carries the local app UUID, the network key and the current provisioner
        // address taken from the parsed JSON.
        val serverUrl =
            UrlConstant.server("https://mesh-light.example/api/provision/queryAndSync?app_uuid=${FDSMeshApi.getInstance().appLocalUUID}&network_key=${meshInfo.netWorkKey}&address=${meshInfo.provisionerAddress}")
        val http = HttpUtils()
        http.httpRequest(context, "GET", serverUrl, httpRequestCallback = {
            logD("importScene", "HTTP getProvisionAddressUrlStr ==> it:$it", false, true)
            if (it.isNotBlank()) {
                try {
                    val httpProvisionBean = Gson().fromJson(it, HttpProvisionBean::class.java)
                    logD("importScene", "HTTP ==> address:${httpProvisionBean.data.address}", false, true)
                    var newMeshJsonStr = jsonStr
                    // This endpoint uses code 0 for success, unlike the code 200 checks used
                    // elsewhere. For example, code 0 with address 5 gives JSON rewritten to
                    // address 5, while code 1 gives jsonStr back unchanged.
                    if (httpProvisionBean.code == 0) {
                        val address: Int = httpProvisionBean.data.address
                        newMeshJsonStr = FDSMeshApi.getInstance().updateMeshJsonProvisionerAddress(
                            jsonStr,
                            address
                        )
                    }
                    updateProvisionerAddressListener.invoke(newMeshJsonStr)
                    logD("importScene", "HTTP ==> httpProvisionBean.code :${httpProvisionBean.code}", false, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // An empty string tells the listener the lookup failed, whether from a parse
                    // exception here or from a blank reply below.
                    updateProvisionerAddressListener.invoke("")
                    logD(
                        "importScene",
                        "Error! 请求服务器上的provisionAddress出错！Exception",
                        false,
                        true
                    )
                }
            } else {
                logD("importScene", "Error! 请求服务器上的provisionAddress出错！it==null或者“”  ", false, true)
                updateProvisionerAddressListener.invoke("")
            }
        })
    }

    /**
     * Requests the shared scene for a scanned scene id
     */
    fun onRequestSharedSceneListByScanSceneId(
        sceneId: String,
        onResultListener: (isSuc: Boolean, msg: String, bean: SharedSceneBean?) -> Unit,
    ) {
        // The loading dialog is shown by default. A non-200 code still reaches the listener as
        // false along with whatever data came back.
        request(block = { RetrofitManager.service.scanCodeAddSceneAndBack(sceneId) }, success = {
            onResultListener.invoke(it.code == 200, it.msg, it.data)
        }, error = {
            onResultListener.invoke(false, it.message.toString(), null)
        })
    }

    //查询视频详情
    fun getVideoDetailById(
        videoId: Int,
        onResultListener: (Boolean, response: BaseResponse<VideoRecordInfo>?) -> Unit,
    ) {
        viewModelScope.launch {
            // The whole response is passed on even when the code is not 200, so callers can read
            // its msg.
            request(block = { RetrofitManager.service.getVideoInfoById2(videoId) }, success = {
                onResultListener.invoke(it.code == 200, it)
            }, error = {
                onResultListener.invoke(false, null)
            })
        }
    }


    fun sendClickCount2Service(
        id: Int,
    ) {
        viewModelScope.launch {
            // The result is only logged, but isShowLoading keeps its default, so the wait dialog
            // still appears for this count call.
            request(block = {
                RetrofitManager.service.clickResourceSendCount2Service2(id)
            }, success = {
                logD(TAG, "宣传图统计成功？：${it.msg},code：${it.code}")
            }, error = {
                logD(TAG, it.toString())
            })
        }
    }
    /**
     * Delegates to the Context extension of the same name.
     */
    fun startSystemSetting(context: Context) {
        context.startSystemSetting()
    }

    //获取行业职业列表
    fun getIndustryOccupationList() {
        // Data is posted only for code 200. Other codes are ignored, and failures surface only
        // through errorLiveData.
        request(block = {
            RetrofitManager.service.getIndustryOccupationList()
        }, success = {
            if (it.code == 200) {
                getIndustryOccupationListLiveData.postValue(it.data)
            }
        }, error = {})
    }

    //保存行业职业到服务器，并保存到本地
    fun saveIndustryOccupation(industryId: Long, occupationId: Long) {
        // The body puts both ids in one array, industry first: industryId 3 and occupationId 7
        // give {"ids":[3,7]}.
        request(block = {
            val jsonObject = JsonObject()
            val jsonArray = JsonArray()
            jsonArray.add(industryId)
            jsonArray.add(occupationId)
            jsonObject.add("ids", jsonArray)
            RetrofitManager.service.saveIndustryOccupation(jsonObject)
        }, success = {
            if (it.code == 200) {
                // Industry and occupation are stored locally before true is signalled, so
                // observers can read the saved values.
                UserInfoUtil.saveUserIndustry(it.data.industry)
                UserInfoUtil.saveUserOccupation(it.data.occupation)
                saveIndustryOccupationLiveData.value = true
            } else {
                saveIndustryOccupationLiveData.value = false
            }
        }, error = {})
    }

    //显示隐藏等待弹窗 参数：显示、隐藏  等待弹窗的文字tip，可选.动画样式 可选
    fun showHideWaitLoading(
        show: Boolean,
        waitTip: CharSequence? = null,
        waitType: WaitAnimationDialog.WaitType = WaitAnimationDialog.WaitType.Common,
    ) {
        // Posted rather than set, so it can be called from any thread. The tip and animation type
        // travel with the show flag.
        showHideLoadingWaitDialog.postValue(LoadingInfo(show, waitType, waitTip))
    }

}
