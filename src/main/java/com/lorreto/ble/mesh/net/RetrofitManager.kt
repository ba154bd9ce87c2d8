/*
 * Builds one Retrofit client on first use of service or getService() and shares it between the
 * current and older API interfaces. Each request passes through OkHttp interceptors in the order
 * added: a language query parameter, authorization and app headers, a cache-only switch when
 * offline, then body logging. The token makes a round trip through Prefs: the response side saves
 * any Authorization header the server returns, and the header interceptor reads it back before
 * each later request. Replies are parsed by one shared Gson whose String adapter reads empty or
 * "null" text as an empty string.
 */
package com.lorreto.ble.mesh.net

import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.DeviceUtils
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.api.ApiService
import com.lorreto.ble.mesh.api.ApiServiceOld
import com.lorreto.ble.mesh.api.UrlConstant
import com.lorreto.ble.mesh.appInstance
import com.lorreto.ble.mesh.appNameJoint
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util.NetworkUtil
import com.lorreto.ble.mesh.util.Preference
import com.lorreto.ble.mesh.util.Prefs
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException
import java.io.File
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {

    /**
     * Renaming the getter for the JVM keeps it from clashing with getService(), which would
     * otherwise have the same JVM name and no parameters but a different return type.
     */
    @get:JvmName("service")
    val service: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { client.create(ApiService::class.java) }

    /**
     * Built once under a lock on first access; both API interfaces are created from it, so they
     * share the same OkHttp client, interceptors, cache and Gson.
     */
    private val client by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getRetrofit() }

    /** The API in the form the older screens call it: RxJava Observables of the older reply beans. */
    private val oldService: ApiServiceOld by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { client.create(ApiServiceOld::class.java) }

    fun getService(): ApiServiceOld = oldService

    /**
     * Keeps the "set token" log to one print per process, the first time a non-blank token is
     * attached; the next flag does the same for "get token".
     */
    private var isPintPutTokenLog = false
    private var isPintGainTokenLog = false

    private var token by Preference("token", "")
    private var timestamp: Long = 0L

    /**
     * 添加请求头
     */
    private fun addHeaderInterceptor(): Interceptor {
        val buildSystem = DeviceUtils.getSDKVersionName() //获取手机系统的版本
        return Interceptor {
            // Reread on every request so that a token saved by interceptor() from an earlier
            // response is sent with the next request.
            token = Prefs.getInstance().getString("token")
            val originalRequest = it.request()
            // header() replaces rather than appends, so any Authorization or AppVersion already on
            // the request is overridden; method() passes the original method and body through
            // unchanged.
            val request = originalRequest.newBuilder()
                .header("Authorization", token)
                .header("AppVersion", "4.0.4")
                .header("AppName", appNameJoint)
                .header("SystemInfo", "Android${Build.VERSION.RELEASE}")
                .header("MachineId", UserInfoUtil.getMineDeviceId())
                .method(originalRequest.method(), originalRequest.body())
            val url = it.request().url().url()
            // The Referer header is added only when the host contains the file host name, for
            // example a subdomain of it; other hosts get none.
            if (url.host.contains("file.vendor.example")) {
                request.header("Referer", "https://www.vendor.example")
            }

            if (!isPintPutTokenLog && token.isNotBlank()) {
                logD("okhttp", "set token")
                isPintPutTokenLog = true
            }
            val build = request.build()
            it.proceed(build)
        }
    }

    private var gson: Gson? = null

    //获取retrofit的实例
    private fun getRetrofit() =
        Retrofit.Builder()
            .baseUrl(UrlConstant.server("https://www.vendor.example/"))
            .client(getOkHttpClient())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(buildGson()))
            .build()


    /**
     * http client
     */
    private fun getOkHttpClient(): OkHttpClient {
        //日志显示级别
        val level = HttpLoggingInterceptor.Level.BODY
        //新建log拦截器

        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = level
        // BODY level logs headers and bodies; the Authorization value is masked in that output.
        loggingInterceptor.redactHeader("Authorization")


        // The response cache lives in a "cache" folder under the app cache directory, capped at 50
        // * 1024 * 1024 = 52,428,800 bytes.
        val cacheFile = File(MineApp.getAppContext().cacheDir, "cache")
        //50M 的缓存大小
        val cache = Cache(cacheFile, (50 * 1024 * 1024).toLong())
        timestamp = System.currentTimeMillis()

        val builder = OkHttpClient.Builder().cache(cache)
        // Application interceptors run in this order, so the logging interceptor, added last, logs
        // the request with the lang parameter and headers already in place, and sees each response
        // before interceptor() reads its token.
        builder.addInterceptor(addQueryParameterInterceptor())
            .addInterceptor(addHeaderInterceptor())
            .addInterceptor(interceptor())
            .addInterceptor(loggingInterceptor)
        builder
            //连接超时
            .connectTimeout(30, TimeUnit.SECONDS)
            //读取超时
            .readTimeout(30, TimeUnit.SECONDS)
            //写入超时
            .writeTimeout(30, TimeUnit.SECONDS)
        return builder.build()
    }

    fun buildGson(): Gson {
        if (gson == null) {
            gson = GsonBuilder()
                .registerTypeAdapter(
                    String::class.java,
                    NullDefaultEmptyAdapter()
                )
                .create()
        }
        return gson!!
    }

    /**
     * Registered only for String, so it changes how every String field is read and written while
     * other types keep Gson's defaults.
     */
    class NullDefaultEmptyAdapter : JsonSerializer<String?>, JsonDeserializer<String> {
        override fun serialize(
            src: String?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            return JsonPrimitive(src)
        }

        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): String {
            try {
                // Empty text and the literal text "null" both read as "", so a field sent as
                // "null" arrives as an empty string; any exception thrown here is ignored and the
                // next block decides.
                if (json.asString.equals("") || json.asString.equals("null") || json.asString == null)
                    return ""
            } catch (ignore: java.lang.Exception) { }
            try {
                // Any other primitive comes back as text, for example the number 12 becomes "12";
                // a NumberFormatException is rethrown as JsonSyntaxException so Gson reports a
                // parse error.
                return json.asString
            } catch (e: NumberFormatException) {
                throw JsonSyntaxException(e)
            }
        }
    }

    private fun addCacheInterceptor(): Interceptor {
        return Interceptor {
            var request: Request = it.request()
            val context: Context = MineApp.getAppContext()
            //检查网络
            if (!NetworkUtil.isNetworkAvailable(context)) {
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
            }
            val response = it.proceed(request)

            var maxAge = 0
            // 有网络时 设置缓存超时时间0个小时,意思就是不读取缓存数据,只对get有用,post没有缓冲
            // 注意： 如果服务器设置不支持，这里设置也无效果，反之亦然。
            // 如果服务器设置支持，设置这里可以强制更改过期时间。只能比服务器设置小
            if (NetworkUtil.isNetworkAvailable(context)) {
                response.newBuilder()
                    .header("Cache-Control", "public, max-age=$maxAge")
                    .removeHeader("Retrofit")//清除头信息，因为服务器如果不支持，会返回一些干扰信息，不清除下面无法生效
                    .build()
            } else {
                // 无网络时，设置超时为4周,只对get有用,post没有缓冲
                val maxStale = 60 * 60 * 24 * 28
                response.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=$maxStale")
                    .build()
            }
            response
        }
    }

    /**
     * Appends a lang query parameter from appInstance.getLanguageAndCountrySimpleTag() to every
     * URL; addQueryParameter adds a new pair, so a URL that already has lang ends up with two.
     */
    private fun addQueryParameterInterceptor(): Interceptor {
        return Interceptor {
            val originalRequest = it.request()
            val newUrl = originalRequest.url()
                .newBuilder()
                .addQueryParameter("lang", appInstance.getLanguageAndCountrySimpleTag())
                .build()
            val newRequest = originalRequest.newBuilder()
                .url(newUrl)
                .build()
            it.proceed(newRequest)
        }
    }


    private fun interceptor(): Interceptor {
        return Interceptor {
            var request = it.request()

            //无网络时，
            val context: Context = MineApp.getAppContext()
            // With no network the request may only be answered from the cache; OkHttp then replies
            // with a 504 if nothing is cached for that URL.
            if (!NetworkUtil.isNetworkAvailable(context)) {
                request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)//只使用缓存
                    .build()
            }
            val response = it.proceed(request)

            val authorization = response.header("Authorization")
            // Any Authorization header on the response replaces the stored token, and the header
            // interceptor picks it up on the next request.
            if (authorization != null) {
                val token = response.header("Authorization")
                Prefs.getInstance().saveString("token", token)
                if (!isPintGainTokenLog && !token.isNullOrBlank()) {
                    logD("okhttp", "get token")
                    isPintGainTokenLog = true
                }
            }
            response
        }
    }


}
