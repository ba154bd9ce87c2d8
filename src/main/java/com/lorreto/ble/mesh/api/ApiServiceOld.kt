/*
 * Declares the older screens' endpoints for Retrofit, which builds each request from the
 * annotations: the verb and path, {name} segments filled from @Path arguments, @Query arguments
 * appended to the address, and a @Body or the @Multipart parts as the request body. Calling a
 * method sends nothing. The returned Observable runs the request when subscribed, and each new
 * subscription sends it again. The methods share no state here and need no order of calls.
 */
package com.lorreto.ble.mesh.api

import com.lorreto.ble.mesh.bean.CaptchaBean
import com.lorreto.ble.mesh.bean.CheckCaptchaBean
import com.lorreto.ble.mesh.bean.ColorChipsV3Bean
import com.lorreto.ble.mesh.bean.ColorPickerData
import com.lorreto.ble.mesh.bean.FirewareBean
import com.lorreto.ble.mesh.bean.NodataBean
import com.lorreto.ble.mesh.bean.OSSSceneUpdateReq
import com.lorreto.ble.mesh.bean.ProductBean
import com.lorreto.ble.mesh.bean.RequestCaptcha
import com.lorreto.ble.mesh.bean.RotationImgBean
import com.lorreto.ble.mesh.bean.SceneBean
import com.lorreto.ble.mesh.bean.UploadColorPickerData
import com.lorreto.ble.mesh.bean.UploadSceneBean
import com.lorreto.ble.mesh.bean.UserBean
import com.lorreto.ble.mesh.bean.VersionBean
import com.lorreto.ble.mesh.bean.VideoData
import com.lorreto.ble.mesh.bean.VideoTypeBean
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The cloud API in the form the older screens call it (RetrofitManager.getService()): each call an
 * RxJava Observable of the older reply beans, bodies as JSON RequestBody. Where ApiService holds the
 * endpoint the path is the same; the favourite-scene calls and the colour-picker delete are the
 * older screens' own.
 */
interface ApiServiceOld {

    /**
     * Both strings go out as query parameters, so the address reads
     * /lorreto/api/log/startLog?source=…&versionCode=…, with each value URL-encoded.
     */
    @GET("/lorreto/api/log/startLog")
    fun startLog(@Query("source") source: String, @Query("versionCode") versionCode: String): Observable<NodataBean>

    /**
     * Retrofit percent-encodes path values, so a slash inside appName becomes %2F and adds no
     * extra segment.
     */
    @GET("/lorreto/api/release/app/last-lang/{platform}/{appName}")
    fun getAppVersion(@Path("platform") platform: String, @Path("appName") appName: String): Observable<VersionBean>

    /** The latest firmware of a category for modules without a PA version. */
    @GET("/lorreto/api/firmware/{appName}/{category}/0")
    fun getFirmware(
        @Path("appName") appName: String,
        @Path("category") category: String,
        @Query("radioId") radioId: String?
    ): Observable<FirewareBean>

    /**
     * This overload puts paVersion in the last segment, where the other overload fixes it at 0. A
     * null radioId drops the radioId query parameter from the address entirely.
     */
    @GET("/lorreto/api/firmware/{appName}/{category}/{paVersion}")
    fun getFirmware(
        @Path("appName") appName: String,
        @Path("category") category: String,
        @Path("paVersion") paVersion: String,
        @Query("radioId") radioId: String?
    ): Observable<FirewareBean>

    /**
     * Unlike most calls here, the body is a typed object that Retrofit's converter serializes, not
     * a prebuilt RequestBody.
     */
    @POST("/lorreto/api/auth/v2/get-captcha")
    fun getCaptcha(@Body request: RequestCaptcha): Observable<CaptchaBean>

    /**
     * A prebuilt RequestBody is sent exactly as given. Its content type and JSON are whatever the
     * caller built.
     */
    @POST("/lorreto/api/auth/checkCaptcha")
    fun checkCaptcha(@Body body: RequestBody): Observable<CheckCaptchaBean>

    @POST("/lorreto/api/auth/blockPuzzle/verify")
    fun blockPuzzleVerify(@Body body: RequestBody): Observable<CaptchaBean>

    @POST("/lorreto/api/user/register")
    fun register(@Body body: RequestBody): Observable<UserBean>

    @POST("/lorreto/api/user/normalLogin")
    fun normalLogin(@Body body: RequestBody): Observable<UserBean>

    @POST("/lorreto/api/user/oAuthLogin")
    fun oAuthLogin(@Body body: RequestBody): Observable<UserBean>

    @POST("/lorreto/api/user/oAuthRegister")
    fun oAuthRegister(@Body body: RequestBody): Observable<UserBean>

    @GET("/lorreto/api/user/logout")
    fun logout(): Observable<NodataBean>

    @PUT("/lorreto/api/user/logoff")
    fun logoff(): Observable<NodataBean>

    @PUT("/lorreto/api/user/setPassword")
    fun setPassword(@Body body: RequestBody): Observable<NodataBean>

    @PUT("/lorreto/api/user/resetPassword")
    fun resetPassword(@Body body: RequestBody): Observable<NodataBean>

    @POST("/lorreto/api/user/updatePassword")
    fun updatePassword(@Body body: RequestBody): Observable<NodataBean>

    @PUT("/lorreto/api/user/updateUserInfo")
    fun updateUserInfo(@Body body: RequestBody): Observable<NodataBean>

    @POST("/lorreto/api/user/uploadAvatar")
    @Multipart
    fun uploadAvatar(@Part partList: List<MultipartBody.Part>): Observable<UserBean>

    @PUT("/lorreto/api/user/changeReceiveMode")
    fun changeReceiveMode(@Body body: RequestBody): Observable<UserBean>

    @PUT("/lorreto/api/user/bindReceiveMode")
    fun bindReceiveMode(@Body body: RequestBody): Observable<UserBean>

    @POST("/lorreto/api/user/bindOAuthUser")
    fun bindOAuthUser(@Body body: RequestBody): Observable<NodataBean>

    @POST("/lorreto/api/user/unbindOAuthUser")
    fun unbindOAuthUser(@Body body: RequestBody): Observable<NodataBean>

    /**
     * size fills the last segment, so 2 gives /lorreto/api/img/header/2.
     */
    @GET("/lorreto/api/img/header/{size}")
    fun getRotationImg(@Path("size") size: Int): Observable<RotationImgBean>

    @GET("/lorreto/api/video/getType")
    fun getVideoType(): Observable<VideoTypeBean>

    /**
     * Paging: typeId 3, size 10 and current 1 give /lorreto/api/video/page/3?size=10&current=1.
     */
    @GET("/lorreto/api/video/page/{typeId}")
    fun getVideoListByTypeId(
        @Path("typeId") typeId: Int,
        @Query("size") size: Int,
        @Query("current") current: Int
    ): Observable<VideoData>

    /**
     * The Boolean is written with toString, so video 12 marked as a favourite calls
     * /lorreto/api/video/favorites/12/true.
     */
    @PUT("/lorreto/api/video/favorites/{videoId}/{isFavorites}")
    fun videoFavorites(@Path("videoId") videoId: Int, @Path("isFavorites") isFavorites: Boolean): Observable<NodataBean>

    /**
     * operate is a free string placed before the id, so the caller's value picks the endpoint. For
     * example, operate "x" with id 5 calls /lorreto/api/video/x/5.
     */
    @PUT("/lorreto/api/video/{operate}/{videoId}")
    fun videoOperate(@Path("operate") operate: String, @Path("videoId") videoId: Int): Observable<NodataBean>

    @GET("/lorreto/api/colorPicker/list")
    fun getColorPickerList(): Observable<ColorPickerData>

    @POST("/lorreto/api/colorPicker/upload")
    fun uploadColorPicker(@Body requestBody: RequestBody): Observable<UploadColorPickerData>

    /**
     * code fills the last segment, so 7 sends DELETE /lorreto/api/colorPicker/delete/7.
     */
    @DELETE("/lorreto/api/colorPicker/delete/{code}")
    fun deleteColorPicker(@Path("code") code: Int): Observable<NodataBean>

    /** Adds a shared scene to the user's favourites. */
    @GET("/lorreto/api/favorites/add/{sceneId}")
    fun scanCodeAddScene(@Path("sceneId") sceneId: String): Observable<NodataBean>

    @GET("/lorreto/api/favorites/list")
    fun listFavorites(): Observable<SceneBean>

    /** Saves a favourite scene whose data is given in the body. */
    @POST("/lorreto/api/favorites/upload")
    fun uploadFavorite(@Body body: RequestBody): Observable<UploadSceneBean>

    /** Renames a favourite scene and updates its device count. */
    @PUT("/lorreto/api/favorites/update")
    fun uploadFavorite(@Body req: OSSSceneUpdateReq): Observable<NodataBean>

    /** Saves a favourite scene whose data file is on the OSS store (sceneDataPath). */
    @POST("/lorreto/api/favorites/save-oss")
    fun uploadFavoriteSaveOss(@Body body: RequestBody): Observable<UploadSceneBean>

    /**
     * Here sceneId is an Int, while scanCodeAddScene takes it as a String.
     */
    @DELETE("/lorreto/api/favorites/delete/{sceneId}")
    fun deleteSceneData(@Path("sceneId") sceneId: Int): Observable<NodataBean>

    /** Answers 200 when no favourite of the user has that name. */
    @GET("/lorreto/api/favorites/check-name")
    fun checkSenseNameIsRepet(@Query("sceneName") sceneName: String): Observable<NodataBean>

    /**
     * The call takes no arguments. The reply's status alone carries the answer.
     */
    @GET("/lorreto/api/user/check-token")
    fun checkTokenEffect(): Observable<NodataBean>

    /**
     * This path and the colour-chip call use a different top-level prefix from every other call
     * here, so both are resolved against the same base address under that other prefix.
     */
    @GET("/godox/api/productV2/getProduct")
    fun getProductV2(): Observable<ProductBean>

    /** The colour chips in the older (version 3) form. */
    @POST("/godox/api/colorConfig/getColorV3")
    fun getColorChipsV3(@Body body: RequestBody): Observable<ColorChipsV3Bean>
}
