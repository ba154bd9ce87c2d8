/*
 * Declares the app's REST calls to its backend as a Retrofit interface. Retrofit builds the
 * implementation at runtime from the annotations, and each method becomes one request whose path
 * segments, query, parts and body come from its parameters. The calls cover localized
 * dictionaries, product, Fresnel and firmware catalogs, app version checks, scene sharing, guide
 * images and videos, and the account login, registration and captcha steps. They also cover OSS
 * credentials, colour data and usage logs. Most calls suspend and wrap their payload in
 * BaseResponse, whose type argument decides how the reply's data is parsed. A companion object
 * holds the address and local file name of a country-code JSON file.
 */
package com.lorreto.ble.mesh.api

import com.lorreto.ble.database.table.ColorChipBean
import com.lorreto.ble.database.table.FresnelBean
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.mesh.bean.AppVersionInfo
import com.lorreto.ble.mesh.bean.CaptchaInfo
import com.lorreto.ble.mesh.bean.CheckCaptchaInfo
import com.lorreto.ble.mesh.bean.ColorPickerData
import com.lorreto.ble.mesh.bean.DictionaryModel
import com.lorreto.ble.mesh.bean.FirmwareInfo
import com.lorreto.ble.mesh.bean.LoginInfo
import com.lorreto.ble.mesh.bean.MotionAllInfo
import com.lorreto.ble.mesh.bean.RequestCaptcha
import com.lorreto.ble.mesh.bean.SplashInfo
import com.lorreto.ble.mesh.bean.StsOssBean
import com.lorreto.ble.mesh.bean.UploadColorPickerData
import com.lorreto.ble.mesh.bean.WaitAnimationInfo
import com.lorreto.ble.mesh.bean.WarmStartModel
import com.lorreto.ble.mesh.bean.diagrams.DiagramFileUrlBean
import com.lorreto.ble.mesh.bean.firmware.GetBatchFirmwareBodyItem
import com.lorreto.ble.mesh.bean.guide.CarouselBean
import com.lorreto.ble.mesh.bean.guide.VideoListBean
import com.lorreto.ble.mesh.bean.guide.VideoRecordInfo
import com.lorreto.ble.mesh.bean.guide.VideoTypeInfo
import com.lorreto.ble.mesh.bean.share.SharedSceneBean
import com.lorreto.ble.mesh.bean.share.SharedSceneResult
import com.lorreto.ble.mesh.bean.user.IndustryOccupationInfo
import com.lorreto.ble.mesh.net.BaseResponse
import com.google.gson.JsonObject
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Every path starts with "/", so Retrofit resolves it against the host of the base URL and drops
 * any path segment the base URL carries. The "/lorreto-admin" event-track route goes to the same
 * host under a different prefix. Suspend methods that return a body type throw Retrofit's
 * HttpException on a non-2xx status instead of returning a BaseResponse, so callers must catch it
 * as well as check the response fields. The two colour-picker methods return RxJava Observables
 * instead, and report errors through onError. The streaming download returns the raw ResponseBody
 * unbuffered, so whoever reads it must close it.
 */
interface ApiService {

    /**
     * 获取平台定义字典值(国际化)
     */
    @GET("/lorreto/api/lang-v2/app/dictionary")
    suspend fun getDictionary(@Query("timestamp") timestamp: Long): BaseResponse<Map<String, DictionaryModel>>

    /**
     * 匹配获取所有兼容的产品型号及灯的信息
     */
    @GET("/lorreto/api/productV2/app/multi-product")
    suspend fun getMotionAllList(@Query("timestamp") timestamp: Long): BaseResponse<MotionAllInfo>

    /**
     * 获取模具列表
     */
    @GET("/lorreto/api/motorized-fresnel/app/list")
    suspend fun getFresnelList(@Query("timestamp") timestamp: Long): BaseResponse<List<FresnelBean>>

    /**
     * 获取最新的固件或者应用程序版本
     */
    @GET("/lorreto/api/release/app/last-lang/{platform}/{appName}")
    suspend fun getAppVersion(
        @Path("platform") platform: String = "Android",
        @Path("appName") appName: String = "LorretoLight"
    ): BaseResponse<AppVersionInfo>

    /**
     * APP端获取最新的固件版本
     */
    @GET("/lorreto/api/firmware/{appName}/{category}/{paVersion}")
    suspend fun getFirmware2(
        @Path("appName") appName: String,
        @Path("category") category: String,
        @Path("paVersion") paVersion: String,
        @Query("radioId") radioId: String
    ): BaseResponse<FirmwareInfo>

    /**
     * 批量获取最新固件(缺蓝牙模组)
     */
    @POST("/lorreto/api/firmware/last/batch-list/LorretoLight")
    suspend fun getBatchFirmware(@Body data: List<GetBatchFirmwareBodyItem>): BaseResponse<List<FirmwareInfo>>

    /**
     * Blob存储上传分享专用接口(v2)
     */
    @POST("/lorreto/api/scene/v2/save-oss")
    suspend fun uploadShareSaveOss(@Body requestBody: RequestBody): BaseResponse<SharedSceneResult>

    /**
     *  扫码获取分享的场景
     */
    @GET("/lorreto/api/scene/add-get/{sceneId}")
    suspend fun scanCodeAddSceneAndBack(@Path("sceneId") sceneId: String): BaseResponse<SharedSceneBean>

    /**
     *  扫码添加收藏
     */
    @GET("/lorreto/api/favorites/add/{sceneId}")
    @Deprecated("没有收藏功能了")
    suspend fun scanCodeAddScene(@Path("sceneId") sceneId: String): BaseResponse<Unit>

    /**
     * 获取APP初始化引导视频图(1:获取品牌引导视频图 2:获取配网引导视频图 3:有线灯通道视频图片)
     */
    @GET("/lorreto/api/img/header/{size}")
    suspend fun getCarousel(@Path("size") size: Int): BaseResponse<MutableList<CarouselBean>>

    /**
     * 点击展示图片时的回调,语义为点击多少次就会返回多少次当前数据的累计值
     */
    @PUT("/lorreto/api/img/click/{id}")
    suspend fun clickResourceSendCount2Service2(@Path("id") id: Int): BaseResponse<Unit>

    /**
     * 获取APP使用的阿里云oss Sts临时授权
     */
    @GET("/lorreto/api/oss/sts")
    suspend fun OSSSts(): BaseResponse<StsOssBean>

    /**
     * 上传事件追踪数据的oss链接
     */
    @POST("/lorreto-admin/api/event-track/url")
    suspend fun uploadEventTrackingOssUrl(@Body data: JsonObject): BaseResponse<Unit>

    /**
     * Unlike most auth calls here, which take a JsonObject the caller builds by hand, this one
     * takes a typed RequestCaptcha, so the JSON field names come from that class through the
     * converter the Retrofit instance was built with. The reply parses into CaptchaInfo, the same
     * type that blockPuzzleVerify and blockPuzzleCaptcha return, so one model serves all three
     * captcha steps.
     */
    @POST("/lorreto/api/auth/v2/get-captcha")
    suspend fun getCaptcha(@Body request: RequestCaptcha): BaseResponse<CaptchaInfo>

    /**
     * 下载文件
     */
    @Streaming // 支持大文件下载
    @GET
    suspend fun downloadFile(@Url fileUrl: String): ResponseBody

    /**
     * 新用户登录APP流程
     */
    @POST("/lorreto/api/user/normalLogin")
    suspend fun normalLogin(@Body dada: JsonObject): BaseResponse<LoginInfo>

    /**
     * OAuth登录
     */
    @POST("/lorreto/api/user/oAuthLogin")
    suspend fun oAuthLogin(@Body dada: JsonObject): BaseResponse<LoginInfo>

    /**
     * 二步式OAuth注册
     */
    @POST("/lorreto/api/user/oAuthRegister")
    suspend fun oAuthRegister(@Body data: JsonObject): BaseResponse<LoginInfo>

    @PUT("/lorreto/api/user/logoff")
    suspend fun logoff(): BaseResponse<*>

    /**
     * This is a parameterless GET, unlike logoff, which uses PUT on a different path, so the two
     * are separate server actions and cannot stand in for each other. Its reply is star-projected
     * in the same way, so any typed payload reads back only as Any?.
     */
    @GET("/lorreto/api/user/logout")
    suspend fun logout(): BaseResponse<*>

    /**
     * 重置密码(需要获取验证码重置)
     */
    @PUT("/lorreto/api/user/resetPassword")
    suspend fun resetPassword(@Body data: JsonObject): BaseResponse<*>

    /**
     * 更新用户信息
     */
    @PUT("/lorreto/api/user/updateUserInfo")
    suspend fun updateUserInfo(@Body data: JsonObject): BaseResponse<*>

    /**
     * 从服务器获取品牌信息
     */
    @GET("/godox/api/productV2/getProduct")
    suspend fun getProductV2(@Query("timestamp") timestamp: Long): BaseResponse<MutableList<LightDeviceBean>>

    /**
     * 获取开机动画
     */
    @GET("/lorreto/api/waiting-animation/app/list")
    suspend fun getWaitingAnimationList(): BaseResponse<List<WaitAnimationInfo>>

    //登录相关

    /**
     * 用户注册验证码功能(登录、注册、修改密码都包括)
     */
    @POST("/lorreto/api/auth/blockPuzzle/check")
    suspend fun blockPuzzleCheck(@Body dada: JsonObject): BaseResponse<Any>

    /**
     * The JsonObject is posted unchanged, so the caller alone decides which field names the server
     * receives and must keep them in step with the backend. With BaseResponse<Any>, the converter
     * chooses the runtime type of the data. Under Gson, for example, a JSON object arrives as a
     * map and a JSON number as a Double, so callers must cast with care.
     */
    @POST("/lorreto/api/user/updatePassword")
    suspend fun updatePassword(@Body data: JsonObject): BaseResponse<Any>

    /**
     * 检测 token 是否有效
     */
    @GET("/lorreto/api/user/check-token")
    suspend fun checkTokenEffect(): BaseResponse<Unit>

    /*************************** 视频引导 **********************************/

    /**
     * 获取视频类型列表
     */
    @GET("/lorreto/api/video/getType")
    suspend fun getVideoType2(): BaseResponse<List<VideoTypeInfo>>

    /**
     * 获取视频列表
     */
    @GET("/lorreto/api/video/page/{typeId}")
    suspend fun getVideoListByTypeId2(
        @Path("typeId") typeId: Int,
        @Query("size") size: Int,
        @Query("current") current: Int
    ): BaseResponse<VideoListBean>

    /**
     * 获取视频信息包括 m3u8视频地址和点赞、踩、收藏、分享量
     */
    @GET("/lorreto/api/video/get/{id}")
    suspend fun getVideoInfoById2(@Path("id") id: Int): BaseResponse<VideoRecordInfo>

    /**
     * 视屏点赞与收藏
     * @param isFavorites true favorites 收藏 :false collection 取消收藏
     */
    @PUT("/lorreto/api/video/favorites/{videoId}/{isFavorites}")
    suspend fun videoFavorites2(
        @Path("videoId") videoId: Int,
        @Path("isFavorites") isFavorites: Boolean
    ): BaseResponse<*>

    /**
     * 分享,点赞,获取在线用户,点令,取消点赞,取消点踩,浏览
     * @param operate :share,like,useronline,dislike,apply_dislike,cancel_like,cancel_dislike,redis_views
     */
    @PUT("/lorreto/api/video/{operate}/{videoId}")
    suspend fun videoOperate2(
        @Path("operate") operate: String,
        @Path("videoId") videoId: Int
    ): BaseResponse<*>

    /**
     * 获取我的收藏(收藏的视频)
     */
    @GET("/lorreto/api/video/my-favorites")
    suspend fun getMyFavorites2(
        @Query("current") current: Int,
        @Query("size") size: Int
    ): BaseResponse<VideoListBean>

    /**
     * This route uses the /godox prefix instead of /lorreto, like getProductV2, so it reaches a
     * different path tree on the same host. The RequestBody is sent exactly as built and bypasses
     * the converter. The caller therefore chooses its media type and encodes the content, and a
     * wrongly encoded body reaches the server as is.
     */
    @POST("/godox/api/colorConfig/getColorV5")
    suspend fun getColorChipsV5(@Body requestBody: RequestBody): BaseResponse<MutableList<ColorChipBean>>

    /**
     * 获取自定义颜色列表
     */
    @GET("/lorreto/api/colorPicker/list")
    fun getColorPickerList(): Observable<ColorPickerData>

    /**
     * 新增或更新自定义颜色
     * HTTP 请求类型: POST
     * @param requestBody 请求体，包含批量颜色值
     * */
    @POST("/lorreto/api/colorPicker/upload")
    fun uploadColorPicker(@Body requestBody: RequestBody): Observable<UploadColorPickerData>

    /**
     * The WarmStartModel is serialized by the configured converter into the POST body. The Unit
     * type argument means callers take nothing from the reply's data and use the call only for
     * success or failure. startLog, which follows, is a GET that sends its two values as query
     * parameters instead of a body.
     */
    @POST("/lorreto/api/log/app/use-log")
    suspend fun setupWarmStart(@Body bean: WarmStartModel): BaseResponse<Unit>

    /**
     * 上报启动日志
     */
    @GET("/lorreto/api/log/startLog")
    suspend fun startLog(
        @Query("machineId") machineId: String,
        @Query("equipmentName") equipmentName: String
    ): BaseResponse<Unit>

    /*************************** 简化登录流程 **********************************/

    /**
     * 简化登录流程_注册
     */
    @POST("/lorreto/api/user/register")
    suspend fun register(@Body dada: JsonObject): BaseResponse<LoginInfo>

    /**
     * 简化登录流程_校验验证码
     */
    @POST("/lorreto/api/auth/checkCaptcha")
    suspend fun checkCaptcha(@Body dada: JsonObject): BaseResponse<CheckCaptchaInfo>

    /**
     * 简化登录流程_校验验证码(ValidationTypeEnum:LOGIN 登录验证码 EMAIL邮箱验证码 SMS 手机验证码)
     * ：来获取验证码并得到captchaVerification参数用于验证(SMS)
     * ：来获取验证码并得到captchaVerification参数用于验证(EMAIL)
     */
    @POST("/lorreto/api/auth/blockPuzzle/verify")
    suspend fun blockPuzzleVerify(@Body dada: JsonObject): BaseResponse<CaptchaInfo>

    /**
     * 注册设置密码
     */
    @PUT("/lorreto/api/user/setPassword")
    suspend fun setPassword(@Body data: JsonObject): BaseResponse<*>

    /**
     * OAuth解绑接口
     */
    @POST("/lorreto/api/user/unbindOAuthUser")
    suspend fun unbindOAuthUser(@Body data: JsonObject): BaseResponse<*>

    /**
     * 绑定OAuth接口
     */
    @POST("/lorreto/api/user/bindOAuthUser")
    suspend fun bindOAuthUser(@Body data: JsonObject): BaseResponse<*>

    /**
     * 上传头像
     */
    @POST("/lorreto/api/user/uploadAvatar")
    @Multipart
    suspend fun uploadAvatar(@Part partList: List<MultipartBody.Part>): BaseResponse<LoginInfo>

    /**
     * 参照局部 Arduino 获取灯具图标信息
     */
    @GET("/lorreto/api/light-diagram/last-package")
    suspend fun getLightDiagramComponentIconsFileUrl(): BaseResponse<DiagramFileUrlBean>

    /**
     * 参照局部 Arduino 获取灯具JSON数据信息
     */
    @GET("/lorreto/api/light-diagram/last-data")
    suspend fun downloadLightDiagramComponentConfigFile(): BaseResponse<DiagramFileUrlBean>

    /*************************** 调整登录流程 **********************************/

    /**
     * 更换接收方式
     */
    @PUT("/lorreto/api/user/changeReceiveMode")
    suspend fun changeReceiveMode(@Body data: JsonObject): BaseResponse<LoginInfo>

    /**
     * 绑定接收方式状态
     */
    @PUT("/lorreto/api/user/bindReceiveMode")
    suspend fun bindReceiveMode(@Body data: JsonObject): BaseResponse<LoginInfo>

    /*************************** 引导页面调整 **********************************/

    /**
     * 获取启动页广告图
     */
    @GET("/lorreto/api/img/app/banner/advertisement")
    suspend fun requestAdvertisement(): BaseResponse<SplashInfo>

    /**
     * 重复发送-》获取行业的信息(通过品牌区分)
     */
    @GET("/lorreto/api/sys-profile/app/list")
    suspend fun getIndustryOccupationList(): BaseResponse<IndustryOccupationInfo>

    /**
     * 保存获取到后选择的行业信息
     */
    @POST("/lorreto/api/sys-profile/app/save")
    suspend fun saveIndustryOccupation(@Body data: JsonObject): BaseResponse<IndustryOccupationInfo>

    /**
     * 获取验证码
     */
    @GET("/lorreto/api/auth/blockPuzzle/captcha")
    suspend fun blockPuzzleCaptcha(): BaseResponse<CaptchaInfo>

    /**
     * The companion object of the interface is reachable as ApiService.COUNTRY_CODES_URL without
     * any Retrofit instance. Both values are computed once, when the companion is first
     * initialised, so UrlConstant.server runs a single time. Later changes to anything it reads
     * are not reflected in the stored address.
     */
    companion object {
        //获取国家码文件路径
        val COUNTRY_CODES_URL: String =
            UrlConstant.server("https://files.vendor.example/backend/country-codes/android-codes.json")
        // This name equals the last path segment of the address above. If one changes without the
        // other, the name and the address no longer describe the same file.
        val COUNTRY_CODES_FILE_NAME: String = "android-codes.json"
    }
}
