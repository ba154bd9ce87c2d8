/*
 * Holds a websocket client built around OkHttp, with a callback interface and the numeric codes it
 * checks. A Builder creates its client on construction. setOnWebsocketCallback should run before
 * startConnect. startConnect opens the socket with the caller's query and the login token. Text
 * frames are parsed with Gson and routed by their code to the callback. Close frames are routed by
 * their close code. Failures other than SocketException start a bounded reconnect, counted in
 * reconnectCount. sendMessage and disconnect use whichever socket was opened last. After destroy
 * the Builder cannot connect again.
 */
package com.lorreto.ble.mesh.ui.remote_help.websocket

import com.lorreto.ble.mesh.appInstance
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.remote_help.model.WebSocketChildDataBean
import com.lorreto.ble.mesh.ui.remote_help.model.WebSocketModel
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.google.gson.Gson
import java.net.SocketException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 *  websocket工具类
 */
@Deprecated("不合适，没有ping pong 开放,重连机制不完善")
class WebSocketToolOld {

    class Builder {

        private val TAG = "WebSocketTool"
        private val wsUrl = "wss://203.0.113.10:9009/app/ws/light-dimming"

        /**
         * The token is read once, when the Builder is constructed, so logging in later does not
         * reach an existing Builder. If it is blank, startConnect does nothing.
         */
        private var token: String = UserInfoUtil.getToken()
        /**
         * Nullable only so destroy can drop it. Any startConnect or reconnect after destroy fails
         * on the client!! dereference.
         */
        private var client: OkHttpClient? = null
        private var listener: WebsocketCallback? = null
        private var webSocket: WebSocket? = null
        /**
         * Counts reconnect attempts and only moves upward between successful opens, staying within
         * 0..10. Once it reaches 10, reconnect starts no new socket until onOpen resets it.
         */
        private var reconnectCount = 0

        init {
            initClient()
        }

        private fun initClient() {
            client = OkHttpClient().newBuilder()
                .retryOnConnectionFailure(true)//设置错误重连
                .readTimeout(10, TimeUnit.SECONDS) //设置超时时间
                .build()
        }

        /**
         * Returns this so calls can be chained. Each call assigns a new socket to webSocket
         * without closing the one it held before.
         */
        fun startConnect(param: String): Builder {
            if (token.isBlank()) {
                logD(TAG, "token空了,请先登录")
                return this
            }
            // The caller's param must already be a query fragment. For example, param "a=1" yields
            // "<wsUrl>?a=1&lang=<tag>".
            val appLang = "lang=" + appInstance.getLanguageAndCountrySimpleTag()
            val request = Request.Builder().url("$wsUrl?$param&$appLang")
                .addHeader("Sec-Websocket-Protocol", token)
                .addHeader("AppName", "ExampleApp")
                .addHeader("AppVersion", "3.2.0")
                .addHeader("SystemInfo", "Android")
                .addHeader("Authorization", token)
                .addHeader("MachineId", UserInfoUtil.getMineDeviceId()).build()
            // OkHttp calls these listener methods on its own background threads, so every
            // WebsocketCallback method runs off the caller's thread.
            webSocket = client!!.newWebSocket(request, object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    super.onOpen(webSocket, response)
                    reconnectCount = 0
                    listener?.onConnectedServer()
                    logD(TAG, "onOpen,websocket链接成功")
                }

                override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                    super.onMessage(webSocket, bytes)
                    logD(TAG, "onMessageByte：$bytes")
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    super.onMessage(webSocket, text)
                    // Gson throws on malformed JSON. A message whose code matches none of the
                    // three constants reaches no callback but is still logged below.
                    val model = Gson().fromJson(text, WebSocketModel::class.java)
                    when (model.code) {
                        WS_SUCCESS -> {
                            listener?.onMessageReceive(model.data)
                        }

                        WS_PASSIVITY_CONNECT_SUCCESS -> {
                            listener?.onMsgPassivityConnected(model.data)
                        }

                        WS_OPERATOR_CONNECT_SUCCESS -> {
                            listener?.onMsgOperatorConnected(model.data)
                        }
                    }
                    logD(TAG, "onMessage：$text")
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    super.onClosing(webSocket, code, reason)
                    // Echoing the peer's close code and reason completes the close handshake,
                    // after which onClosed runs.
                    webSocket.close(code, reason)
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    super.onClosed(webSocket, code, reason)
                    // Only 1000 and 4002 reach the callback. Other close codes are logged and
                    // nothing else.
                    when (code) {
                        WS_REMOTE_DISCONNECT -> {
                            listener?.onNormalClose(reason)
                        }

                        WS_ERROR -> {
                            listener?.onConnectError(reason)
                        }
                    }
                    logD(TAG, "onClosed：$reason,code = $code")
                }

                override fun onFailure(
                    webSocket: WebSocket, t: Throwable, response: Response?
                ) {
                    super.onFailure(webSocket, t, response)
                    // A SocketException skips reconnecting, but onFailure is still reported either
                    // way.
                    if (t !is SocketException) {
                        // Passing this same listener means the new socket keeps the same message,
                        // close and failure handling. The reconnect, including its 200 ms sleep,
                        // runs before listener?.onFailure below, so that callback is delayed.
                        reconnect(webSocket.request(), this)
                    }
                    listener?.onFailure(t.message)
                    logD(TAG, "onFailureResponse1：${response?.code}")
                }

            })
            return this
        }

        fun sendMessage(message: String) {
            webSocket ?: return
            webSocket!!.send(message)
        }

        private fun reconnect(request: Request, webSocketListener: WebSocketListener) {
            // newWebSocket reports a failed connect through onFailure, not by throwing, so the
            // tries are counted across those calls (reset in onOpen), each after a 200 ms pause.
            Thread.sleep(200)
            // newWebSocket returns without throwing, so the loop normally makes one attempt and
            // breaks. For example, with reconnectCount at 3 it raises the count to 4, opens a
            // socket and stops. At 10 the range is empty.
            for (i in reconnectCount until 10) {
                reconnectCount++
                try {
                    // Replacing webSocket makes sendMessage and disconnect target the new socket.
                    webSocket = client!!.newWebSocket(request, webSocketListener)
                    break
                } catch (e: Exception) {
                    try {
                        Thread.sleep(200)
                    } catch (e1: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
        }

        /**
         * 断开连接，正常断开
         * isNeedDestroy 是否需要释放资源
         */
        fun disconnect(isNeedDestroy: Boolean = false) {
            // close only starts the handshake, and onClosed arrives later. When isNeedDestroy is
            // true, destroy has already cleared listener by then, so onNormalClose will typically
            // not be delivered.
            webSocket ?: return
            webSocket!!.close(WS_REMOTE_DISCONNECT, "Goodbye")//正常关闭标志
            if (isNeedDestroy) {
                destroy()
            }
        }

        /**
         * Clears all three references. The Builder then cannot reconnect, and later events from a
         * socket that is still open find no listener.
         */
        fun destroy() {
            client = null
            webSocket = null
            listener = null
        }

        fun setOnWebsocketCallback(listener: WebsocketCallback): Builder {
            this.listener = listener
            return this
        }
    }

    /**
     * onConnectedServer fires from onOpen. onMessageReceive, onMsgPassivityConnected and
     * onMsgOperatorConnected fire for message codes 200, 800 and 802. onNormalClose and
     * onConnectError fire for close codes 1000 and 4002. onFailure fires for every failure, with
     * the throwable's message, which may be null.
     */
    interface WebsocketCallback {
        fun onMessageReceive(bean: WebSocketChildDataBean)
        fun onNormalClose(reason: String)
        fun onConnectError(reason: String)
        fun onFailure(errorStr: String?)

        fun onConnectedServer()

        /**
         * 被动建立连接
         */
        fun onMsgPassivityConnected(bean: WebSocketChildDataBean)

        /**
         * 主动建立连接
         */
        fun onMsgOperatorConnected(bean: WebSocketChildDataBean)
    }


    /**
     * WS_REMOTE_DISCONNECT and WS_ERROR are compared with websocket close codes in onClosed. The
     * other three are compared with the code field inside JSON text messages.
     */
    companion object {
        /**
         *  正常断开标志
         */
        const val WS_REMOTE_DISCONNECT = 1000

        /**
         * 错误标记
         */
        const val WS_ERROR = 4002


        const val WS_SUCCESS = 200

        /**
         * 被动创建连接成功
         */
        const val WS_PASSIVITY_CONNECT_SUCCESS = 800

        /**
         * 主动创建连接
         */
        const val WS_OPERATOR_CONNECT_SUCCESS = 802
    }
}
