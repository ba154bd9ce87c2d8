/*
 * Builds object keys for images, event-tracking files, crash logs, mesh logs and favourite-scene
 * JSON, then uploads them to an OSS bucket through a shared singleton. Each public method first
 * asks BaseGetOssUtil for a client, passing a success lambda that receives the client and a
 * failure lambda that receives a code and message. Inside the success lambda it composes a remote
 * key and hands the client, the payload and the key to one of the private upload helpers. Those
 * helpers perform a blocking putObject call and turn the outcome into either a success callback
 * carrying the public URL or a failure callback with code 0 and the exception text.
 */
package com.lorreto.ble.mesh.oss

import com.lorreto.ble.mesh.api.UrlConstant
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.lorreto.ble.mesh.bean.OSSShareSceneBean
import com.lorreto.ble.mesh.ktx.compressFile2Bytes
import com.lorreto.ble.mesh.ktx.file2Bytes
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.recordlog.UploadState
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util.ToolUtil
import java.io.File
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.TimeoutCancellationException

class UploadOssUtil {

    /**
     * Holds the single shared instance; every caller goes through it rather than constructing the
     * class.
     */
    companion object {
        /**
         * The JvmName makes the Kotlin property getter appear to Java as instance(), while
         * getInstance() below gives Java callers a static entry point to the same lazily built
         * object.
         */
        @get:JvmName("instance")
        val instance: UploadOssUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            UploadOssUtil()
        }

        @JvmStatic
        fun getInstance() = instance
    }

    private val TAG = "UploadOssUtil"

    /**
     * Selects which remote folder an uploaded image goes into in uploadImage2Oss.
     */
    enum class UploadImageType {
        ScenePreset,        //灯预设场景的图片
        Common,             //通用图片
    }

    /**
     * 将灯光场景对应的预设图片file上传到oss的舞台图片的文件夹
     * @param imageFile 单个图片的文件
     * @param uploadType
     * @param onUploadFinish 单个文件上传到OSS的结果
     */
    fun uploadImage2Oss(
        imageFile: File,
        uploadType: UploadImageType,
        onUploadFinish: (uploadState: UploadState, url: String, msg: String) -> Unit
    ) {
        // The first lambda runs once a client is available, and the second forwards the
        // client-acquisition failure as UploadState.Fail with an empty URL.
        BaseGetOssUtil.instance.getOss({ data, oss ->
            val ossDataUrl =
                "image-" +imageFile.name
            // For a file named a.png with ScenePreset, the key becomes
            // light/scene_preset/image/image-a.png; Common differs only in the common folder.
            val url = when (uploadType) {
                UploadImageType.ScenePreset -> {
                    "light/scene_preset/" + "image/" + ossDataUrl
                }
                UploadImageType.Common -> {
                    "light/common/" + "image/" + ossDataUrl
                }
            }
            // Images are uploaded raw without compression; success hands back the public URL built
            // from the same key.
            onOSSUploadImageFile(oss, imageFile, url, {
                onUploadFinish(UploadState.Success, it, "success")
            }) { code, msg ->
                onUploadFinish(UploadState.Fail, "", msg)
            }
        }, { code, msg ->
            onUploadFinish(UploadState.Fail, "", msg)
        })
    }

    /**
     * app本地的埋点数据上传到OSS服务
     * @param eventRecordFile 当日的埋点文件
     * @param onUploadFinish 回调上传文件到OSS的结果
     */
    fun upAppEventTracking2OssService(
        eventRecordFile: File,
        onUploadFinish: (UploadState, String, String) -> Unit //(上传状态, 上传的文件名, 该文件上传后的URL或者提示语)
    ) {
        // A missing file is reported as NotExist before any client is requested, so no network
        // work happens for absent files.
        if (!eventRecordFile.exists()) {
            return onUploadFinish(
                UploadState.NotExist,
                eventRecordFile.name,
                "数据埋点文件路径不存在,退出上传"
            )
        }
        BaseGetOssUtil.instance.getOss({ data, oss ->
            val today = ToolUtil.getInstance().getCurDay()
            val mineDeviceId = UserInfoUtil.getMineDeviceId()
            val brandModel = UserInfoUtil.getMineBrandByModel()
            val name = eventRecordFile.name
            // For a file x.txt the remote key is
            // light/event_tracking/<today>/android/EventTracking-<brand>-<deviceId>-x.txt, and
            // because isZip is true below, .zip is appended before upload.
            val fileName = "EventTracking-$brandModel-$mineDeviceId-$name"
            val url = "light/event_tracking/$today" + "/android/$fileName"
            onOSSUploadFile(oss, eventRecordFile, url, true, {
                // On success the third callback argument is the public URL; on either failure path
                // it is the error message instead.
                onUploadFinish(UploadState.Success, name, it)
            }) { _, msg ->
                onUploadFinish(UploadState.Fail, name, msg)
            }
        }, { _, msg ->
            onUploadFinish(UploadState.Fail, eventRecordFile.name, msg)
        })
    }

    /**
     * Crash日志 app本地的闪退日志上传到OSS服务
     * @param crashRecordFile 闪退日志文件
     */
    fun upAppCrashLog2OssService(
        crashRecordFile: File,
        onUploadFinish: (uploadState: UploadState, msg: String) -> Unit
    ) {
        // As with event tracking, absence of the file short-circuits with NotExist and no message
        // beyond the hint text.
        if (!crashRecordFile.exists()) {
            return onUploadFinish(UploadState.NotExist, "日志路径不存在,退出上传crash")
        }
        BaseGetOssUtil.instance.getOss({ data, oss ->
            val today = ToolUtil.getInstance().getCurDay()
            val mineDeviceId = UserInfoUtil.getMineDeviceId()
            val brandModel = UserInfoUtil.getMineBrandByModel()
            // Crash logs share the app-log folder with mesh logs but are distinguished by the
            // CrashLog prefix and lack the user segment.
            val fileName = "CrashLog-$brandModel-$mineDeviceId-${crashRecordFile.name}"
            val url = "light/app-log/$today" + "/android/$fileName"
            onOSSUploadFile(oss, crashRecordFile, url, true, {
                onUploadFinish(UploadState.Success, it)
            }) { _, msg ->
                onUploadFinish(UploadState.Fail, msg)
            }
        }, { _, msg ->
            onUploadFinish(UploadState.Fail, msg)
        })
    }

    /**
     * Mesh日志 app本地的Mesh蓝牙日志上传到OSS服务
     * @param meshLogFileDirPath mesh蓝牙日志父路径
     */
    fun upMeshLog2OssService(
        meshLogFileDirPath: String,
        onUploadFinish: (uploadState: UploadState, msg: String) -> Unit
    ) {
        // Only yesterday's log is looked for, so a file named <yesterday>.log must exist directly
        // under the given directory.
        val yesDate = ToolUtil.getInstance().getYesterdayDate()
        val filePath = "${meshLogFileDirPath}/" + yesDate+".log"
        val file = File(filePath)
        // 先判断该路径下的日志文件存不存在, 如果存在，才判断是否登录了，然后再上传日志服务
        if (!file.exists()) {
            return onUploadFinish(UploadState.NotExist, "日志路径/文件都不存在，退出了上传meshlog")
        }
        // The login check happens only after the file is confirmed present and a client has been
        // obtained.
        BaseGetOssUtil.instance.getOss({ data, oss ->
            val userId: String =
                if (UserInfoUtil.getIsLogin()) {
                    val phone = UserInfoUtil.getPhone()
                    val userName = if (phone.isBlank()) {
                        UserInfoUtil.getEmail()
                    } else {
                        phone
                    }
                    val nicheng = UserInfoUtil.getNickName()
                    val userId = UserInfoUtil.getAccountId()
                    val mRemoteAdminUserId = "$nicheng-$userName-$userId"
                    mRemoteAdminUserId
                } else {
                    "NoneLogin"
                }
            val mineDeviceId = UserInfoUtil.getMineDeviceId()
            val brandModel = UserInfoUtil.getMineBrandByModel()
            val fileName = "MeshLog-$userId-$brandModel-$mineDeviceId-${file.name}"
            // The date folder uses yesterday's date to match the log file name, unlike crash logs,
            // which use today's date.
            val url = "light/app-log/$yesDate" + "/android/$fileName"
            onOSSUploadFile(oss, file, url, true, {
                onUploadFinish(UploadState.Success, it)
            }) { _, msg ->
                onUploadFinish(UploadState.Fail, msg)
            }
        }, { _, msg ->
            onUploadFinish(UploadState.Fail, msg)
        })
    }

    /**
     * 将我的收藏场景的.json文件上传到oss的舞台场景的文件夹
     * @param jsonData jsons数据
     * @param fileName 文件名
     * @param bean
     * @param onUploadMineServiceOnChange 回调判断修改我的场景到服务器的逻辑
     */
    fun upFavoriteSceneJsonOSSStsAndMineService(
        jsonData: String,
        fileName: String,
        bean: OSSShareSceneBean,
        onUploadMineServiceOnChange: (OSSShareSceneBean) -> Unit,
        onReqFailCallback: (Int, String) -> Unit
    ) {
        // Failures from client acquisition and from the upload both go straight to the same
        // onReqFailCallback.
        BaseGetOssUtil.instance.getOss({ data, oss ->
            val ossDataUrl =
                "light/share/android/" + fileName

            // The bean's sceneDataPath is set before the upload runs, so it holds the public URL
            // even if the put later fails.
            bean.sceneDataPath = UrlConstant.server("https://files.vendor.example/"+ossDataUrl)
            logD(TAG, "sceneDataPath:${bean.sceneDataPath}")
            onOSSUploadData(oss, jsonData, ossDataUrl, {
                // The caller receives the mutated bean only after putObject returns without
                // throwing.
                onUploadMineServiceOnChange.invoke(bean)
            }, onReqFailCallback)
        }, onReqFailCallback)
    }

    // ----------------------------------------------------------OSS Service-----------------------------------------------------//

    private fun onOSSUploadData(
        oss: OSSClient,
        jsonData: String,
        url: String,
        onToUploadMineServiceOnChange: () -> Unit,
        onReqFailCallback: (code: Int, msg: String) -> Unit
    ) {
        // 构造上传请求。
        val bucket = "ossapp2023"
        // The JSON string is uploaded as its bytes via toByteArray(), which uses UTF-8 by default
        // in Kotlin.
        val localFileBytes = jsonData.toByteArray()//json字符串转byte[]
        val put = PutObjectRequest(bucket, url, localFileBytes)

        try {
            // putObject blocks until the server responds, so the callbacks below run synchronously
            // on the calling thread.
            oss.putObject(put)
            onToUploadMineServiceOnChange.invoke()
        } catch (e: ClientException) {
            // 本地异常，如网络异常等。
            onReqFailCallback.invoke(0, "${e}")
        } catch (e: ServiceException) {
            // 服务异常。
            onReqFailCallback.invoke(0, "${e}")
        }
    }

    /**
     * 上传本地路径文件
     * @param localFilePath 本地文件路径
     * @param url 上传到oss的url
     * @param onUploadFinish 上传成功的回调 参数：oss服务器文件路径
     */
    private fun onOSSUploadFilePath(oss: OSSClient, localFilePath: String, url: String, onUploadFinish: (String) -> Unit, onReqFailCallback: (Int, String) -> Unit) {


        // The original relative key is kept for the request while url is shadowed by the full
        // public address passed to onUploadFinish.
        val remoteUrl = url
        val url = UrlConstant.server("https://files.vendor.example/$remoteUrl")
        // 构造上传请求。
        val bucket = "ossapp2023"
        // This request form streams from a path string instead of loading the file into memory
        // first.
        val put = PutObjectRequest(bucket, remoteUrl, localFilePath)


        // Every caught exception is reported with code 0, so callers can distinguish failures only
        // by the message text.
        try {
            oss.putObject(put)
            onUploadFinish.invoke(url)
        } catch (e: ClientException) { // 本地异常，如网络异常等。
            logD("ETag", "客户端异常：ClientException")
            onReqFailCallback.invoke(0, "${e}")
        } catch (e: ServiceException) { // 服务异常。
            logD("ETag", "服务端异常：ServiceException")
            onReqFailCallback.invoke(0, "${e}")
        } catch (e: TimeoutCancellationException) { // 超时异常。
            logD("ETag", "超时异常：TimeoutCancellationException")
            onReqFailCallback.invoke(0, "${e}")
        }catch (e: TimeoutException) { // 超时异常。
            logD("ETag", "超时异常：TimeoutException")
            onReqFailCallback.invoke(0, "${e}")
        } catch (e: Exception) { // 其他异常。
            logD("ETag", "其他异常：Exception")
            onReqFailCallback.invoke(0, "${e}")
        }
    }

    /**
     * 将file转byte数组然后上传
     * @param localFile 文件转成的file
     * @param url 自定义的目录
     * @param isZip 是否要压缩再上传
     * @param onUploadFinish 上传成功的回调 参数：oss服务器文件路径
     */
    private fun onOSSUploadFile(
        oss: OSSClient,
        localFile: File,
        url: String,
        isZip: Boolean = false,
        onUploadFinish: (String) -> Unit,
        onReqFailCallback: (Int, String) -> Unit
    ) {
        // The key gains a .zip suffix when compressing, so the stored object name matches its
        // zipped content; for example, a.log becomes a.log.zip.
        val remoteUrl = if (isZip) {
            "$url.zip" //zip压缩再转对应服务器路径文件格式
        } else {
            url
        }
        val url = UrlConstant.server("https://files.vendor.example/$remoteUrl")
        // 构造上传请求。
        val bucket = "ossapp2023"
        // The whole file (or its compressed form) is read into a byte array before the request is
        // built, so memory use grows with file size.
        var put = PutObjectRequest(bucket, remoteUrl, if (isZip) compressFile2Bytes(localFile) else localFile.file2Bytes()) //文件压缩file转byte[],减少服务器文件占用大小


        // Catch order matters: the specific OSS and timeout types are logged distinctly before the
        // final Exception branch catches anything else.
        try {
            oss.putObject(put)
            onUploadFinish.invoke(url)
        } catch (e: ClientException) { // 本地异常，如网络异常等。
            logD("ETag", "客户端异常：ClientException")
            onReqFailCallback.invoke(0, "${e}")
        } catch (e: ServiceException) { // 服务异常。
            logD("ETag", "服务端异常：ServiceException")
            onReqFailCallback.invoke(0, "${e}")
        } catch (e: TimeoutCancellationException) { // 超时异常。
            logD("ETag", "超时异常：TimeoutCancellationException")
            onReqFailCallback.invoke(0, "${e}")
        }catch (e: TimeoutException) { // 超时异常。
            logD("ETag", "超时异常：TimeoutException")
            onReqFailCallback.invoke(0, "${e}")
        } catch (e: Exception) { // 其他异常。
            logD("ETag", "其他异常：Exception")
            onReqFailCallback.invoke(0, "${e}")
        }
    }

    /**
     * 将file转byte数组然后上传,该接口是上传灯光场景预设图片到oss服务
     * @param localFile 文件转成的file
     * @param url 自定义的目录
     * @param onUploadFinish 上传成功的回调 参数：oss服务器文件路径
     */
    private fun onOSSUploadImageFile(oss: OSSClient, localFile: File, url: String, onUploadFinish: (String) -> Unit, onReqFailCallback: (Int, String) -> Unit) {
        // Unlike the other helpers, the key is used unchanged, with no zip suffix or shadowing,
        // and urlTemp is the public address returned on success.
        val urlTemp = UrlConstant.server("https://files.vendor.example/$url")
        // 构造上传请求。
        val bucket = "ossapp2023"
        var put = PutObjectRequest(bucket, url, localFile.file2Bytes()) //file转byte[]


        try {

            // 上传本地文件。
            oss.putObject(put)
            // Success is signalled only after putObject returns; any thrown exception skips this
            // and reaches one of the branches below.
            onUploadFinish.invoke(urlTemp)
        } catch (e: ClientException) { // 本地异常，如网络异常等。
            logD("ETag", "客户端异常：ClientException")
            onReqFailCallback.invoke(0, "${e}")
        } catch (e: ServiceException) { // 服务异常。
            logD("ETag", "服务端异常：ServiceException")
            onReqFailCallback.invoke(0, "${e}")
        } catch (e: TimeoutCancellationException) { // 超时异常。
            logD("ETag", "超时异常：TimeoutCancellationException")
            onReqFailCallback.invoke(0, "${e}")
        } catch (e: TimeoutException) { // 超时异常。
            logD("ETag", "超时异常：TimeoutException")
            onReqFailCallback.invoke(0, "${e}")
        } catch (e: Exception) { // 其他异常。
            logD("ETag", "其他异常：Exception")
            onReqFailCallback.invoke(0, "${e}")
        }
    }

}
