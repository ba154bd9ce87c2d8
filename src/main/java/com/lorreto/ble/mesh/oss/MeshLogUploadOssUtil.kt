/*
 * Uploads Mesh log files and favorite-scene JSON to Alibaba Cloud OSS. Each public method first
 * asks BaseGetOssUtil.getOss for an OSSClient. Inside that success lambda it builds an object key
 * and hands off to a private helper. The helper runs a blocking putObject and reports back through
 * the caller's lambdas. Failures from getOss go straight to the same onReqFailCallback, while
 * every failure raised in this class uses code 0. A single lazily created instance is shared
 * through the companion object.
 */
package com.lorreto.ble.mesh.oss

import com.lorreto.ble.mesh.api.UrlConstant
import android.os.Build
import android.util.Log
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.lorreto.ble.mesh.bean.OSSSceneBean
import com.lorreto.ble.mesh.bean.StsOssBean
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util.ToolUtil
import kotlinx.coroutines.TimeoutCancellationException
import java.io.File
import java.util.concurrent.TimeoutException

class MeshLogUploadOssUtil {

    /**
     * 上传Mesh日志文件至OSS服务
     * @param meshLogFileDirPath MeshLog文件的存放路径
     * @param onUploadFinish 上传成功后回调
     * @param onReqFailCallback 上传失败回调
     */
    fun upMeshLog2OssService(
        meshLogFileDirPath: String,
        onUploadFinish: (url:String) -> Unit,
        onReqFailCallback: (Int, String) -> Unit
    ) {
        // curDay names both the local file and the date folder of the key, so one value ties them
        // together. If curDay is "D", the file read is "<dir>/D.log" and the key starts with
        // "light/app-log/D/android/".
        val curDay = ToolUtil.getInstance().curDay
        val localFilePath = "$meshLogFileDirPath/${curDay}.log"
        val file = File(localFilePath)
        // Only today's log file is uploaded. If it is missing, the method reports it through
        // onReqFailCallback and returns.
        if (!file.exists()) {
            logD("meshlog","日志路径不存在，文件不存在，退出了上传meshlog")
            onReqFailCallback(0, "mesh log file not found: $localFilePath")
            return
        }
        // The first lambda runs only when getOss supplies a client, and the StsOssBean it receives
        // is not used here. The second argument forwards getOss failures unchanged to the caller.
        BaseGetOssUtil.getInstance().getOss({ data: StsOssBean, oss: OSSClient ->
            var loginInfo: String = if (UserInfoUtil.getIsLogin())
                "${UserInfoUtil.getNickName()}-${UserInfoUtil.getPhone().ifBlank { UserInfoUtil.getEmail() }}-${UserInfoUtil.getAccountId()}"
            else
                "NoneLogin"
            val mineDeviceId = UserInfoUtil.getMineDeviceId()
            val meshLogName = "MeshLog-${loginInfo}-${Build.MANUFACTURER}-${mineDeviceId}-${file.name}"

            val ossUrl = "light/app-log/${curDay}/android/${meshLogName}"
            logD("meshlog",Thread.currentThread().name +",ready mesh Log update url:"+ossUrl)
            onOSSUploadFilePath(oss, localFilePath,ossUrl,onUploadFinish, onReqFailCallback)
        }, onReqFailCallback)
    }


    /**
     * 上传喜好场景 json 数据到oss服务器
     * 路径：light/favorites/android/fileName
     * @param onUploadMineServiceOnChange 上传成功后回调
     * @param onReqFailCallback 上传失败回调
     */
    fun upFavoriteSceneJsonOSSStsAndMineService(
        jsonData:String,
        fileName: String,
        bean: OSSSceneBean.DataBean,
        onUploadMineServiceOnChange:(bean: OSSSceneBean.DataBean)->Unit,
        onReqFailCallback: (Int,String) -> Unit
    ) {
        // The key always falls under light/favorites/android/. sceneDataPath is written onto the
        // caller's bean before the upload runs and stays set if the upload fails, but the bean is
        // only passed back on success.
        BaseGetOssUtil.getInstance().getOss({ data: StsOssBean, oss: OSSClient ->
            val ossUrl = "light/favorites/android/${fileName}"
            bean.sceneDataPath=UrlConstant.server("https://file.vendor.example/${ossUrl}")
            Log.d("ETag","sceneDataPath:${bean.sceneDataPath}")
            onOSSUploadData(oss,jsonData,ossUrl,
                onToUploadMineServiceOnChange={
                    //上传 oss 成功，上传 mine-server 服务器
                    onUploadMineServiceOnChange(bean)
                },
                onReqFailCallback=onReqFailCallback)
        }, onReqFailCallback)
    }


    /**
     * oss 上传实操
     */
    private fun onOSSUploadData(oss:OSSClient, jsonData:String, ossUrl:String,
                                onToUploadMineServiceOnChange:()->Unit,
                                onReqFailCallback: (Int,String) -> Unit){
        // toByteArray with no argument encodes the JSON as UTF-8.
        val dataByte = "$jsonData".toByteArray()
        // Both helpers write to the same fixed bucket and use the key as the object name.
        val put = PutObjectRequest("ossapp2023",ossUrl, dataByte)
        logD("PutObject","看文件："+dataByte.size)
        var putResult: PutObjectResult? = null
        try {
            val startTime:Long = System.currentTimeMillis()
            Log.d("PutObject","putOss开始"+startTime)
            // putObject is the OSS SDK's synchronous call, so it blocks the current thread until
            // the server answers or an exception is thrown.
            putResult = oss.putObject(put)
            val endTime:Long = System.currentTimeMillis()
            Log.d("PutObject","putOss结束"+(endTime-startTime))
            Log.d("PutObject","UploadSuccess")
            Log.d("ETag", putResult.eTag)
            Log.d("ETag", "RequestId" + putResult.requestId)
            // The success callback runs only after putObject returns normally. Exceptions other
            // than the two caught below are not handled here and propagate to the caller.
            onToUploadMineServiceOnChange()
        } catch (e: ClientException) {
            // 本地异常如网络异常等。
            onReqFailCallback(0,e.toString())
        } catch (e: ServiceException) {
            // 服务异常。
            onReqFailCallback(0,e.toString())
            // The failure callback is invoked before these diagnostics are logged, so the caller
            // is notified first.
            Log.e("ETag", "RequestId" + e.requestId)
            Log.e("ETag", "ErrorCode" + e.errorCode)
            Log.e("ETag", "HostId" + e.hostId)
            Log.e("ETag", "RawMessage" + e.rawMessage)
        }
    }


    /**
     * oss 上传实操
     */
    private fun onOSSUploadFilePath(oss:OSSClient,
                                    localFilePath:String,
                                    ossUrl:String,
                                    onUploadFinish: (url:String) -> Unit,
                                    onReqFailCallback: (Int,String) -> Unit){
        // The public URL is derived from the same key before uploading, but onUploadFinish
        // receives it only after a successful put.
        val onlineFilePath =UrlConstant.server("https://file.vendor.example/${ossUrl}")
        // This request form takes a local file path, so the SDK reads the file itself rather than
        // receiving bytes.
        val put = PutObjectRequest("ossapp2023",ossUrl, localFilePath)
        var putResult: PutObjectResult? = null
        try {
            if(false){throw TimeoutException()}
            val startTime:Long = System.currentTimeMillis()
            Log.d("PutObject","putOss开始"+startTime)
            putResult = oss.putObject(put)
            val endTime:Long = System.currentTimeMillis()
            Log.d("PutObject","putOss结束"+(endTime-startTime))
            Log.d("PutObject","UploadSuccess")
            Log.d("ETag", putResult.eTag)
            Log.d("ETag", "RequestId" + putResult.requestId)
            Log.d("ETag", "sceneDataPath:${localFilePath}")
            onUploadFinish(onlineFilePath)

        } catch (e: ClientException) {
            // 本地异常如网络异常等。
            logD("ETag","客户端异常：ClientException")
            onReqFailCallback(0,e.toString())
        } catch (e: ServiceException) {
            logD("ETag","服务端异常：ServiceException")
            // 服务异常。
            onReqFailCallback(0,e.toString())
            Log.e("ETag", "RequestId" + e.requestId)
            Log.e("ETag", "ErrorCode" + e.errorCode)
            Log.e("ETag", "HostId" + e.hostId)
            Log.e("ETag", "RawMessage" + e.rawMessage)
        }catch (e: TimeoutCancellationException){
            logD("ETag","超时异常：TimeoutCancellationException")
            onReqFailCallback(0,e.toString())
        }catch (e: TimeoutException){
            logD("ETag","超时异常：TimeoutException")
            onReqFailCallback(0,e.toString())
        }catch (e: Exception){
            logD("ETag","其他异常：Exception")
            onReqFailCallback(0,e.toString())
        }
    }


    companion object {
        @get:JvmName("instance")
        val instance: MeshLogUploadOssUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { MeshLogUploadOssUtil()}

        @JvmStatic
        fun getInstance() = instance
    }


}
