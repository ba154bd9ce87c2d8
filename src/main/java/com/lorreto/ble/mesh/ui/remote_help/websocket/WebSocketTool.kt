/*
 * Opens and keeps up a WebSocket through the nv-websocket-client library and turns its events into
 * WebsocketCallback calls. Builder builds a ws or wss endpoint from the configured server and
 * connects with the stored token and a query that the caller supplies. One WebSocketAdapter
 * handles every event: server close codes choose an error or close callback, JSON text messages
 * are dispatched by their code field, and each received frame reports the delay since the last
 * sent frame. Connect and frame errors wait, then recreate the socket, up to a retry limit.
 * Register the callback before startConnect, and finish with disconnect or destroy.
 */
package com.lorreto.ble.mesh.ui.remote_help.websocket

import com.lorreto.ble.mesh.api.UrlConstant
import android.accounts.NetworkErrorException
import android.graphics.Color
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.appInstance
import com.lorreto.ble.mesh.appNameJoint
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.logI
import com.lorreto.ble.mesh.ui.remote_help.model.WebSocketChildDataBean
import com.lorreto.ble.mesh.ui.remote_help.model.WebSocketModel
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util.MathUtil
import com.lorreto.ble.mesh.util.NetworkUtil
import com.google.gson.Gson
import com.neovisionaries.ws.client.HostnameUnverifiedException
import com.neovisionaries.ws.client.OpeningHandshakeException
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketAdapter
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketFactory
import com.neovisionaries.ws.client.WebSocketFrame
import com.neovisionaries.ws.client.WebSocketState
import java.io.IOException

class WebSocketTool {
    /**
     * 1000 and 4001 to 4004 are matched against the server close frame in onDisconnected. 200,
     * 800, 802 and 803 are matched against the code field of JSON text messages in onTextMessage.
     */
    companion object {
        const val WS_CODE_OCCUPY_ERROR = 4004
        const val WS_VERSION_ERROR = 4003
        const val WS_ERROR = 4002
        const val WS_RECONNECT_FAIL = 4001
        const val WS_REMOTE_DISCONNECT = 1000
        const val WS_SUCCESS = 200
        const val WS_PASSIVITY_CONNECT_SUCCESS = 800
        const val WS_OPERATOR_CONNECT_SUCCESS = 802
        const val WS_OPERATOR_RECONNECT_SUCCESS = 803
    }

    /**
     * Holds all connection state for one session. startConnect and setOnWebsocketCallback return
     * the Builder, so calls can be chained.
     */
    class Builder {
        private val TAG = "WebSocketTool"

        //完整的webscoket链接
        private val baseUrl = if (UrlConstant.server("https://www.lighting.example/").startsWith("http://")) {
            "ws://" + UrlConstant.server("https://www.lighting.example/").split("://")[1]
        } else {
            "wss://" + UrlConstant.server("https://www.lighting.example/").split("://")[1]
        }

        private val wsUrl = "${baseUrl}/api/ws/light-dimming"

        /**
         * Read once, when the Builder is created. If it is blank, startConnect returns without
         * creating a socket.
         */
        private var token: String = UserInfoUtil.getToken()

        /**
         * Replaced by the recreated socket on each reconnect, so sendMessage and disconnect act on
         * the latest instance.
         */
        private var nvWebSocket: WebSocket? = null

        /**
         * Set by interruptExistReconnect. While it is true, onConnectError does not call
         * reconnect.
         */
        private var interruptReconnect = false

        /**
         * Goes up by one per reconnect attempt. It is reset on a successful connect, after the
         * limit is exceeded, and in disconnect.
         */
        private var reconnectCount: Int = 0
        private val mMaxReconnectCount = 20
        private var listener: WebsocketCallback? = null
        /**
         * Taken from operator connect and reconnect messages and sent as the orgId header on
         * recreated sockets. While it is still null, toString() gives "null".
         */
        private var originId: String? = null
        /**
         * Time of the last sent frame. onFrame subtracts it from now, and destroy sets it back to
         * zero.
         */
        private var onSendFrameTime = 0L

        /**
         * Once destroy sets this to null, the safe call in startConnect creates no socket.
         */
        private var factory: WebSocketFactory? = WebSocketFactory().setConnectionTimeout(6000)
        /**
         * param is added to the URL as is, followed by the language. For example, "a=1" gives
         * wsUrl?a=1&lang=<tag>.
         */
        fun startConnect(param: String): Builder {
            if (token.isBlank()) {
                logD(TAG, "token空了,请先登录")
                return this
            }
            val language = "lang=${appInstance.languageAndCountrySimpleTag}"

            val completeUrl = "${wsUrl}?$param&$language"

            logI(TAG, "完整的websocket请求连接是：$completeUrl")
            // The token is sent both as a subprotocol and as the Authorization header. Pings keep
            // frames flowing, so onFrame and onFrameSent keep updating the delay shown.
            nvWebSocket = factory?.createSocket(completeUrl)?.apply {
                addProtocol(token)
                addHeader("AppName", appNameJoint)
                addHeader("AppVersion", "4.0.4")
                addHeader("SystemInfo", "Android")
                addHeader("Authorization", token)
                addHeader("MachineId", UserInfoUtil.getMineDeviceId())
                setPingInterval(3000)
                setMissingCloseFrameAllowed(false)
                setFrameQueueSize(10)
            }
            // The listener must be attached before connecting, or the connect result would never
            // reach socketListener.
            nvWebSocket?.addListener(socketListener)
            // connectAsynchronously returns at once, and connection failures come back through
            // onConnectError. OpeningHandshakeException and HostnameUnverifiedException are
            // subclasses of WebSocketException and are matched first, so they never reach the
            // branch that calls onServerConnectFailure.
            try {
                nvWebSocket?.connectAsynchronously()
            } catch (e: OpeningHandshakeException) {

            } catch (e: HostnameUnverifiedException) {

            } catch (e: WebSocketException) {
                e.printStackTrace()
                listener?.onServerConnectFailure()
            } catch (e: IOException) {
                e.printStackTrace()
                listener?.onServerConnectFailure()
            } catch (e: NetworkErrorException) {
                listener?.onServerConnectFailure()
                e.printStackTrace()
            }
            return this
        }

        private  val socketListener = object : WebSocketAdapter() {
            override fun onConnected(
                websocket: WebSocket?,
                headers: MutableMap<String, MutableList<String>>?
            ) {
                listener?.onConnectedServer()
                // Resetting the counter here gives a later drop the full retry budget again.
                resetReconnectCount()
                logD(TAG, "onOpen,websocket链接成功")
            }


            override fun onConnectError(websocket: WebSocket?, exception: WebSocketException?) {
                logD(TAG, "onConnectError,reconnectCount:$reconnectCount")
                //重连过了还是失败,而且没网了,那就是彻底失败了.
                if (reconnectCount > 2 && !NetworkUtil.isNetworkAvailable(MineApp.getAppContext())) {
                    listener?.onServerConnectFailure()
                    return
                }
                if (!interruptReconnect) {
                    reconnect()
                }
            }

            override fun onFrameError(
                websocket: WebSocket?,
                exception: WebSocketException?,
                frame: WebSocketFrame?
            ) {
                super.onFrameError(websocket, exception, frame)
                // Frame errors go through the same path as connect errors, so they can also start
                // a reconnect.
                onConnectError(websocket, exception)
                logD(
                    TAG,
                    "onFrameErrorCode:${frame?.closeCode},${websocket?.state?.name}"
                )
            }

            override fun onStateChanged(websocket: WebSocket?, newState: WebSocketState?) {
                super.onStateChanged(websocket, newState)
                logD(TAG, "onStateChanged:${newState?.name}")
            }

            override fun handleCallbackError(websocket: WebSocket?, cause: Throwable?) {
                super.handleCallbackError(websocket, cause)
                logD(TAG, "handleCallbackError:${cause?.message}")
            }


            override fun onDisconnected(
                websocket: WebSocket?,
                serverCloseFrame: WebSocketFrame?,
                clientCloseFrame: WebSocketFrame?,
                closedByServer: Boolean
            ) {
                // Only these four codes lead to callbacks. Any other code, or a missing server
                // close frame, is only logged. 1000 and 4001 both lead to onNormalClose, and a
                // missing reason becomes "".
                when (serverCloseFrame?.closeCode) {
                    WS_RECONNECT_FAIL, WS_REMOTE_DISCONNECT -> {
                        listener?.onNormalClose(serverCloseFrame?.closeReason ?: "")
                    }

                    WS_ERROR -> {
                        listener?.onConnectHasError(serverCloseFrame?.closeReason ?: "")
                    }

                    WS_VERSION_ERROR -> {
                        listener?.onConnectVersionError(serverCloseFrame?.closeReason ?: "")
                    }

                    WS_CODE_OCCUPY_ERROR -> {
                        listener?.onConnectCodeOccupyError(serverCloseFrame?.closeReason ?: "")
                    }
                }
                logD(
                    TAG,
                    "onDisconnectedServer：${serverCloseFrame?.closeReason},code = ${serverCloseFrame?.closeCode}," +
                            "onDisconnectedClient:${clientCloseFrame?.closeReason},${clientCloseFrame?.closeCode}," +
                            "closedByServer：$closedByServer"
                )
            }

            // Runs for every received frame. For example, a frame sent at t and one received at
            // t+150 give a delay of 150, which is YELLOW. 0 to 99 is GREEN, 100 to 200 is YELLOW,
            // and anything else is RED, negative values included.
            override fun onFrame(websocket: WebSocket?, frame: WebSocketFrame?) {
                frame?:return
                logD(TAG, "onFrame---onFrameReceived:${frame.payload.size}", false)
                val result = frame.payload.size
                //吞吐率的单位是kb/s
                //延迟的单位是毫秒ms秒
                val delayTime = System.currentTimeMillis() - onSendFrameTime
                //收取的数据量-kb
                val receivedKb = MathUtil.getNoMoreThanTwoDigits(result / 1024.0)
                var callValue = "$delayTime"
                val color = if (delayTime in 0L..99L) {
                    Color.GREEN
                } else if (delayTime in 100L..200L) {
                    Color.YELLOW
                } else {
                    Color.RED
                }
                listener?.onDelayRateCallback(callValue, color, receivedKb.toString())

            }

            override fun onTextFrame(websocket: WebSocket?, frame: WebSocketFrame?) {
                logD(
                    TAG,
                    "onTextFrame---onFrameReceived:${frame?.payload?.size},${frame?.payloadLength}",
                    false
                )
            }

            override fun onFrameSent(websocket: WebSocket?, frame: WebSocketFrame?) {
                super.onFrameSent(websocket, frame)
                logD(TAG, "onFrameSent", false)
                // Every outgoing frame moves this timestamp, pings and text messages alike.
                onSendFrameTime = System.currentTimeMillis()
            }

            //这个是返回的ByteArray,需要自己转换type
            override fun onTextMessage(websocket: WebSocket?, data: ByteArray?) {
                logD(TAG, "onTextMessageByteArray", false)
            }

            /**
             * 消息接收,是text、json相关的字符串消息
             */
            override fun onTextMessage(websocket: WebSocket?, text: String?) {
                // Blank or null text is dropped before Gson parses it. Malformed JSON makes
                // fromJson throw, and the library passes that to handleCallbackError.
                if (text == null || text.isBlank()) {
                    return
                }
                val result = Gson().fromJson<WebSocketModel>(text, WebSocketModel::class.java)
                // Codes not listed here are ignored. 803 updates originId without calling any
                // callback.
                when (result.code) {
                    WS_PASSIVITY_CONNECT_SUCCESS -> {
                        listener?.onMsgPassivityConnected(result.data)
                    }

                    WS_OPERATOR_CONNECT_SUCCESS -> {
                        listener?.onMsgOperatorConnected(result.data)
                        // The id is stored after the callback has run. A missing id becomes "".
                        originId = result.data?.id ?: ""
                    }

                    WS_OPERATOR_RECONNECT_SUCCESS -> {
                        originId = result.data?.id ?: ""
                    }

                    WS_SUCCESS -> {
                        listener?.onMessageReceive(result.data)
                    }
                }
            }

            override fun onError(websocket: WebSocket?, cause: WebSocketException?) {
                logD(TAG, "onError:${cause?.message}")
            }

            override fun onBinaryFrame(websocket: WebSocket?, frame: WebSocketFrame?) {
            }

            override fun onBinaryMessage(websocket: WebSocket?, binary: ByteArray?) {
            }
        }

        //等待3秒后重建连接,超过最大次数则回调失败
        private fun reconnect() {
            // Blocks the calling listener thread for 3 seconds before each attempt.
            Thread.sleep(3000)
            logD(TAG, "ws isOpen:${nvWebSocket?.isOpen}")
            // The check is reconnectCount > 20, so attempts continue while the count is 0 through
            // 20. That allows 21 attempts. The next error reports onFailure if the socket is not
            // open, then resets the count, so a further error starts a new round.
            if (reconnectCount > mMaxReconnectCount) {
                if (nvWebSocket != null && !nvWebSocket!!.isOpen) {
                    listener?.onFailure()
                }
                resetReconnectCount()
                return
            }
            nvWebSocket?.let {
                // recreate keeps the socket's settings and listeners. Only the orgId header is
                // swapped, so the server gets the latest originId. connectAsynchronously returns
                // the same new socket, and that becomes nvWebSocket.
                val ws = it.recreate()
                ws.removeHeaders("orgId")
                ws.addHeader("orgId", originId.toString())
                nvWebSocket = ws.connectAsynchronously()
                reconnectCount++
                logD(TAG, "reconnect:${reconnectCount}次")
            }
        }

        private fun resetReconnectCount() {
            reconnectCount = 0
        }

        /**
         * Stops only future reconnects started from onConnectError. A reconnect already sleeping
         * still goes ahead.
         */
        fun interruptExistReconnect(interrupt: Boolean) {
            interruptReconnect = interrupt
        }

        fun sendMessage(message: String) {
            // Does nothing when no socket has been created or after destroy.
            if (nvWebSocket == null) return
            nvWebSocket!!.sendText(message)
        }


        fun disconnect(isNeedDestroy: Boolean = false) {
            logD(TAG, "disconnect:nvWebSocket check")
            if (nvWebSocket == null) return
            logD(TAG, "disconnect:nvWebSocket not null .can use，但是得注意重连过的话是否还是同一个实例")
            // Close code 1000 equals WS_REMOTE_DISCONNECT. If the server answers with that code,
            // onDisconnected reports onNormalClose.
            nvWebSocket!!.sendClose(1000, "Goodbye")
            resetReconnectCount()
            if (isNeedDestroy) {
                destroy()
            }
            logD(TAG, "disconnect:try finish")
        }

        /**
         * After this, startConnect creates nothing because factory is null. Events from a socket
         * still running reach no callback because listener is null.
         */
        fun destroy() {
            factory = null
            nvWebSocket = null
            listener = null
            onSendFrameTime = 0L
        }

        /**
         * Call this before startConnect so that early connect failures are reported.
         */
        fun setOnWebsocketCallback(listener: WebsocketCallback): Builder {
            this.listener = listener
            return this
        }
    }

    /**
     * All events are delivered through socketListener. Close codes, message codes and frame timing
     * each map to the methods below.
     */
    interface WebsocketCallback {

        /**
         * Called on every successful open, including opens after a reconnect.
         */
        fun onConnectedServer()

        /**
         * 达到最大重连数后仍然断开的回调
         * 也就是连接失败了
         */
        fun onFailure()

        /**
         * 连接成功后收到服务端返回消息时的回调
         */
        fun onMessageReceive(bean: WebSocketChildDataBean?)

        /**
         * 被控端状体下的连接成功
         */
        fun onMsgPassivityConnected(bean: WebSocketChildDataBean?)

        /**
         * 服务端正常关闭(1000)或重连失败(4001)时的回调
         */
        fun onNormalClose(reason: String)

        /**
         * 控制端状体下的连接成功
         */
        fun onMsgOperatorConnected(bean: WebSocketChildDataBean?)

        /**
         * 连接服务端失败,比如没网了
         */
        fun onServerConnectFailure()

        /**
         * 自定义的错误,错误码固定是4002
         */
        fun onConnectHasError(reason: String)

        /**
         * app是老版本了,要更新
         */
        fun onConnectVersionError(errorMsg: String)

        /**
         * 提供了实时监听时的延迟方法回调.
         */
        fun onDelayRateCallback(ms: String, msLevelColor: Int, kbs: String)

        /**
         * 错误码4004,连接被占用
         */
        fun onConnectCodeOccupyError(reason: String)
    }
}
