/*
 * Fetches a URL with the given method and passes the response body, as UTF-8 text, to a callback.
 * httpRequest first checks for an active network; if there is none, the callback gets "" at once
 * on the caller's thread. Otherwise executeRequest runs on a new thread, so the callback runs
 * there. A 200 response with a body yields that text, an empty 200 body yields a fixed JSON code
 * of -200, and a non-200 status or any exception yields "".
 */
package com.lorreto.sdk.tool

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import androidx.core.content.ContextCompat

import com.base.mesh.api.log.LOGUtils

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class HttpUtils {
    fun httpRequest(context: Context,requestMethod: String,urlStr: String,httpRequestCallback: (String)->Unit){

        // Returns false only when there is no ConnectivityManager or the active network has no
        // capabilities; any transport counts as connected.
        fun isNetworkConnected(context: Context): Boolean {
            val connMgr = ContextCompat.getSystemService(context, ConnectivityManager::class.java) ?: return false
            val networkCapabilities = connMgr.getNetworkCapabilities(connMgr.activeNetwork)
            return if (networkCapabilities == null) {
                LOGUtils.e("isNetworkConnected() ==> NOT")
                false
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                LOGUtils.d("isNetworkConnected() ==> wifi")
                true
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                LOGUtils.d("isNetworkConnected() ==> phone")
                true
            } else {
                // Transports other than Wi-Fi and cellular are also treated as connected, without
                // logging.
                true
            }
        }

        if (!isNetworkConnected(context)){
            httpRequestCallback("")
            return
        }

        // Each call starts its own thread, so callers must switch threads themselves before
        // touching UI.
        Thread {
            executeRequest(urlStr, requestMethod, httpRequestCallback)
        }.start()

    }

    companion object {
        /**
         * Values passed as requestMethod.
         */
        const val GET = "GET"
        const val POST = "POST"

        private fun executeRequest(urlStr: String, requestMethod: String, httpRequestCallback: (String) -> Unit) {
            var httpUrlConnection: HttpURLConnection? = null
            var inputStream: InputStream? = null
            try {
                val url = URL(urlStr)
                httpUrlConnection = url.openConnection() as HttpURLConnection
                httpUrlConnection.requestMethod = requestMethod
                // 5 * 60 * 1000 = 300000 ms, so the connect and read timeouts are five minutes
                // each.
                httpUrlConnection.connectTimeout = 5 * 60 * 1000//milliseconds
                httpUrlConnection.readTimeout = 5 * 60 * 1000
                httpUrlConnection.connect()
                LOGUtils.d("httpRequest responseCode:${httpUrlConnection.responseCode}")
                // Only exactly 200 reads the body; other success codes such as 204 fall through to
                // the "" callback.
                if (httpUrlConnection.responseCode == 200) {
                    inputStream = httpUrlConnection.inputStream
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    val bufferLenght = 1024
                    val buffer = ByteArray(bufferLenght)
                    var len = -1
                    // read returns -1 at end of stream, which ends the loop; each pass appends up
                    // to 1024 bytes.
                    while (inputStream.read(buffer).also { len = it } >= 0) {
                        byteArrayOutputStream.write(buffer, 0, len)
                    }
                    val byteArray = byteArrayOutputStream.toByteArray()
                    val content = String(byteArray, Charsets.UTF_8)
                    if (content.isNotEmpty()) {
                        httpRequestCallback(content)
                    } else {
                        //返回中空
                        httpRequestCallback("{\"code\":-200}")
                    }
                    // Skips the trailing "" callback; the finally block still closes the stream
                    // and disconnects.
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                closeStream(inputStream)
                httpUrlConnection?.disconnect()
            }
            // Non-200 response or failed request: report an empty result after cleanup
            httpRequestCallback("")
        }

        /**
         * Accepts null, and a failed close is only printed, never rethrown, so cleanup cannot hide
         * the result.
         */
        private fun closeStream(inputStream: InputStream?) {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
