/*
 * Checks for an active network and, if there is one, runs a single HTTP request on a new
 * background thread, passing the body to a callback. httpRequest calls isNetworkConnected first.
 * The callback then gets one of four results: the response text, a fixed JSON marker for an empty
 * 200 body, or an empty string for no network, a non-200 status or any exception. It runs on the
 * caller's thread when offline and on the worker thread otherwise.
 */
package com.base.mesh.api.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.base.mesh.api.log.LOGUtils

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets

class HttpUtils {
    companion object {
        const val GET = "GET"
        const val POST = "POST"
    }

    /**
     * Returns true whenever the active network reports capabilities, whatever its transport, since
     * the Wi-Fi and cellular checks only choose a log line. It returns false when no
     * ConnectivityManager is available or there is no active network.
     */
    private fun isNetworkConnected(context: Context): Boolean {
        // 获取 ConnectivityManager
        val cm = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
            ?: // 不支持网络连接，直接返回 false
            return false
        // 获取当前活动网络的功能（NetworkCapabilities）
        val actNw = cm.getNetworkCapabilities(cm.activeNetwork)
        if (actNw != null) {
            // 检查网络是否通过 Wi-Fi 传输
            if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                LOGUtils.d(msg = "isNetworkConnected() ==> wifi")
            }
            // 检查网络是否通过蜂窝数据传输
            else if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                LOGUtils.d(msg = "isNetworkConnected() ==> phone")
            }
            return true
        }

        LOGUtils.e(msg = "isNetworkConnected() ==> NOT")
        return false
    }

    fun httpRequest(
        context: Context,
        requestMethod: String,
        urlStr: String,
        httpRequestCallback: (msg: String) -> Unit
    ) {
        // Offline requests are answered with an empty string at once, before any thread is
        // started.
        if (!isNetworkConnected(context)) {
            httpRequestCallback("")
            return
        }
        Thread {
            var conn: HttpURLConnection? = null
            var inputStream: InputStream? = null
            try {
                val url = URL(urlStr)
                conn = (url.openConnection() as HttpURLConnection)
                conn.requestMethod = requestMethod
                // Both timeouts are 5 * 60 * 1000 = 300000 ms, which is five minutes.
                conn.connectTimeout = 5 * 60 * 1000
                conn.readTimeout = 5 * 60 * 1000
                conn.connect()
                LOGUtils.d(msg = "httpRequest responseCode:${conn.responseCode}")
                // 服务器返回状态码为200时，表示请求数据成功
                if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                    inputStream = conn.inputStream
                    val stream = ByteArrayOutputStream()
                    val buffer = ByteArray(1024)
                    var len: Int
                    // read returns -1 at end of stream, which ends the loop; each chunk of up to
                    // 1024 bytes is appended in order.
                    while (inputStream!!.read(buffer).also { len = it } >= 0) {
                        stream.write(buffer, 0, len)
                    }
                    val data = stream.toByteArray()
                    val json = String(data, StandardCharsets.UTF_8)
                    if (!TextUtils.isEmpty(json)) httpRequestCallback(json)
                    else httpRequestCallback("{\"code\":-200}")
                    // Returning here skips the empty-string callback below, but the finally block
                    // still closes the stream and disconnects.
                    return@Thread
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                conn?.disconnect()
            }
            httpRequestCallback("")
        }.start()
    }
}
