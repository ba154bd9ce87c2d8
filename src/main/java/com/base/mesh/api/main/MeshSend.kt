/*
 * Queues mesh messages and sends them one at a time. Public senders build a message, and
 * addMeshMessage records its f() and i() opcodes, appends it to sendList and sends the head if
 * nothing is in flight. A message whose o() is true stays at the head until performed sees a
 * complete or error event with a recorded opcode, while any other message is removed right after
 * the send call. Each result reaches onMeshSendComplete through a delayed handler post, and
 * nextSend keeps draining the queue. The isSendIng flag, sendList and nowSendMeshMessage are
 * shared by callers, events and handler runnables, and only the start check in addMeshMessage runs
 * under lock.
 */
package com.base.mesh.api.main

import android.annotation.SuppressLint
import android.os.Handler
import com.base.mesh.api.BaseMeshApp
import com.base.mesh.api.appid.AppIDVerification
import com.base.mesh.api.log.LOGUtils
import com.base.mesh.api.model.AppSettings
import com.base.mesh.api.model.NodeInfo
import com.base.mesh.api.model.PublishModel
import com.base.mesh.api.utils.ByteUtils
import com.telink.ble.mesh.core.message.MeshSigModel
import com.telink.ble.mesh.core.networking.ExtendBearerMode
import com.telink.ble.mesh.entity.ModelPublication
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.EventListener
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.event.ReliableMessageProcessEvent
import com.telink.mesh.a2
import com.telink.mesh.g2
import com.telink.mesh.i2
import com.telink.mesh.p1
import com.telink.mesh.z1
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 蓝牙mesh指令发送
 */
@SuppressLint("MissingPermission CheckResult")
internal class MeshSend private constructor(): EventListener<String?> {

    private val tag = "MeshSend"

    /**
     * These hold the last reported result. onSendComplete copies them into locals before posting,
     * so the delayed callback sees the values from that completion.
     */
    private var sendCompleteSuccess = false
    private var sendCompleteDesAddress = 0
    private var sendCompleteParams = byteArrayOf()

    /**
     * This is set on every send and lets addMeshMessage treat an in-flight flag older than 3000 ms
     * as stuck.
     */
    private var sendMsgTime: Long = 0
    /**
     * This counts retries after the service refuses a message whose o() is true. retrySendRunnable
     * allows one retry (0 to 1) and then drops the message.
     */
    private var retrySendCunt = 0
    /**
     * The head is always the message being sent, and every removal path removes index 0.
     */
    private val sendList: CopyOnWriteArrayList<p1> = CopyOnWriteArrayList()
    private var nowSendMeshMessage: p1? = null
    /**
     * This is true only while a message whose o() is true waits for an event or a retry; performed
     * ignores all events while it is false.
     */
    private var isSendIng = false

    /**
     * The set only grows (duplicates collapse), so opcodes from any earlier message still pass the
     * filter.
     */
    private var opcodeFilterSet: HashSet<Int> = HashSet()
    private val lock = Any()

    companion object {
        @JvmStatic fun getInstance() = instance
        // The synchronized lazy initializer creates one instance, so the listener registration in
        // init runs once, at the first getInstance.
        @get:JvmName("instance") val instance: MeshSend by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MeshSend()
        }
    }

    init {
        BaseMeshApp.getInstance().addEventListener("com.telink.sig.mesh.EVENT_TYPE_CMD_COMPLETE", this)
        BaseMeshApp.getInstance().addEventListener("com.telink.sig.mesh.EVENT_TYPE_CMD_ERROR", this)
    }

    private fun addFilterOpcode(meshMessage: p1) {
        opcodeFilterSet.add(meshMessage.f())
        opcodeFilterSet.add(meshMessage.i())
    }

    /**
     * 添加mesh消息
     * @param meshMessage 消息
     * @return 是否添加成功
     */
    private fun addMeshMessage(meshMessage: p1): Boolean {
        // Nothing is recorded or queued when not logged in; the caller just gets false.
        if (!MeshLogin.getInstance().isLogin()) {
            LOGUtils.e(tag + " Error! isLogin false.")
            return false
        }
        addFilterOpcode(meshMessage)
        sendList.add(meshMessage)
        LOGUtils.d("$tag addMeshMessage isSendIng:$isSendIng opcode:${meshMessage.f().toString(16)} responseOpcode:${meshMessage.i().toString(16)}")
        // For example, if isSendIng is true and the last send was 4000 ms ago, 4000 > 3000 resets
        // the flag and the head is sent again. The head may be an older message, not the one just
        // added.
        synchronized(lock) {
            if (isSendIng) {
                //防止发送状态卡住：超过3000ms仍处于发送中，则重置发送状态
                if (System.currentTimeMillis() - sendMsgTime > 3000) {
                    isSendIng = false
                }
            }
            if (!isSendIng) {
                // If a send is in flight, the new message waits here until nextSend reaches it.
                sendMeshMessage(sendList[0])
            }
        }
        return true
    }

    /**
     * 创建vendor消息
     * @param dtsAdr mesh地址
     * @param params 参数
     * @param opcode 发送指令
     * @param responseOpcode 设备返回指令
     * @param retryCount 重发次数
     * @param retryInterval 重发间隔
     */
    private fun createVendorMessage(dtsAdr: Int, params: ByteArray, opcode: Int, responseOpcode: Int, retryCount: Int, retryInterval: Long): p1 {
        val vendorMessage = p1()
        vendorMessage.a(dtsAdr)
        vendorMessage.b(params)
        vendorMessage.b(opcode)
        vendorMessage.d(responseOpcode)
        vendorMessage.e(retryCount)
        vendorMessage.a(retryInterval)
        // A responseOpcode of -1 selects c(0). Any other value, including 0, selects c(1).
        if (-1 != responseOpcode) {
            vendorMessage.c(1)
        } else {
            vendorMessage.c(0)
        }
        return vendorMessage
    }

    /**
     * 是否是需要处理的opcode
     */
    private fun filterOpcode(opcode: Int): Boolean {
        // This linear scan gives the same result as contains.
        for (i in opcodeFilterSet) {
            if (opcode == i) {
                return true
            }
        }
        return false
    }

    // 重发失败的消息
    private val retrySendRunnable = Runnable {
        // On the first failure the count goes from 0 to 1 and the head is resent. If that fails
        // too, the count resets and the head is dropped without calling onSendComplete.
        when {
            retrySendCunt < 1 -> {
                retrySendCunt++
                nextSend()
            }
            //重试次数已用完，移除当前消息
            else -> {
                retrySendCunt = 0
                if (sendList.isNotEmpty()) {
                    sendList.removeAt(0)
                }
                nextSend()
            }
        }
    }

    // 发送结果回调前，发送消息失败
    private val sendMessageRunnable = Runnable {
        // This runs after the delay that the error branch of performed posts. It reports failure
        // for the current message, drops it and moves on.
        onSendComplete(false)
        if (sendList.isNotEmpty()) {
            sendList.removeAt(0)
        }
        nextSend()
    }

    /**
     * 获取Handler
     */
    private fun getHandler(): Handler = BaseMeshApp.getInstance().delayHandler

    /**
     * 发送下一条消息
     */
    private fun nextSend() {
        // On an empty queue this clears the in-flight state. Together with sendClear, it is the
        // only path that nulls nowSendMeshMessage.
        if (sendList.isNotEmpty()) {
            sendMeshMessage(sendList[0])
        } else {
            nowSendMeshMessage = null
            isSendIng = false
            LOGUtils.d("$tag nextSend() sendList.isEmpty")
        }
    }

    /**
     * 发送消息完成
     * @param isSuccess 是否发送成功
     */
    private fun onSendComplete(isSuccess: Boolean) {
        LOGUtils.d("$tag -- onSendComplete nowSendMeshMessage != null ? ${nowSendMeshMessage != null} isSuccess:$isSuccess")
        // With no current message nothing is reported. Otherwise the callback runs
        // netPktSendInterval + 5 ms later, for example 240 gives 245 ms.
        nowSendMeshMessage?.apply {
            sendCompleteSuccess = isSuccess
            sendCompleteDesAddress = e()
            sendCompleteParams = g() ?: byteArrayOf()
            val success = sendCompleteSuccess
            val desAddress = sendCompleteDesAddress
            val params = sendCompleteParams
            getHandler().postDelayed({
                MeshTakeMsg.getInstance().getTakeMsgListener()?.onMeshSendComplete(success, desAddress, params)
            }, MeshService.getInstance().meshConfigure.netPktSendInterval + 5)
        }
    }

    /**
     * 发送消息
     * @param meshMessage 消息
     */
    private fun sendMeshMessage(meshMessage: p1) {
        nowSendMeshMessage = meshMessage
        LOGUtils.i("MESH==> SEN: dtsAdr:${meshMessage.e()} responseOpcode: ${ByteUtils.toHexString(ByteUtils.intToByteArray(meshMessage.i()))}  params:${ByteUtils.toHexString(meshMessage.g() ?: byteArrayOf(), ",")} isReliable:${meshMessage.o()}")
        sendMsgTime = System.currentTimeMillis()
        val isSendSuccess = MeshService.getInstance().sendMeshMessage(meshMessage)
        when {
            meshMessage.o() -> {
                when {
                    // The message stays at the head; performed removes it when the matching event
                    // arrives.
                    isSendSuccess -> { //循环发送成功时不再发，等到消息同步后再发下一条
                        isSendIng = true
                        retrySendCunt = 0
                    }
                    else -> { //发送失败时
                        // The flag is set even on failure, so addMeshMessage does not start
                        // another send while the retry is pending.
                        isSendIng = true
                        val isLogin = MeshLogin.getInstance().isLogin()
                        LOGUtils.d("$tag sendMeshMessage: isLogin:$isLogin")
                        when {
                            isLogin -> {
                                // The interval falls back to 240 ms when the configuration is
                                // null.
                                val netPktSendInterval = MeshService.getInstance().meshConfigure?.netPktSendInterval ?: 240L
                                LOGUtils.d("$tag sendMeshMessage: 单条消息发送失败，重发 delay:$netPktSendInterval retrySendCunt:${retrySendCunt} ")
                                // The earlier post is removed first, so only one retry is ever
                                // pending.
                                getHandler().removeCallbacks(retrySendRunnable)
                                getHandler().postDelayed(retrySendRunnable, netPktSendInterval)
                            }
                            else -> {
                                // When logged out the whole queue is dropped, and for this kind of
                                // message no completion is reported.
                                sendClear()
                            }
                        }
                    }
                }
            }
            else -> { //其他方式都是只发送一次
                // Each message is removed and reported here, and the next one is sent within the
                // same call stack. A run of such messages therefore drains recursively through
                // nextSend and sendMeshMessage.
                when {
                    isSendSuccess -> {
                        //发送消息成功后，删除当前消息队列数据，继续发送下一条消息
                        if (sendList.isNotEmpty()) {
                            sendList.removeAt(0)
                        }
                        isSendIng = false
                        retrySendCunt = 0
                        onSendComplete(true)
                        nextSend()
                    }
                    else -> {
                        val isLogin = MeshLogin.getInstance().isLogin()
                        LOGUtils.d("$tag sendMeshMessage: isLogin:$isLogin")
                        when {
                            isLogin -> { // 如果登录，则删除当前列表
                                //发送消息失败后，删除当前消息队列数据，继续发送下一条消息
                                if (sendList.isNotEmpty()) {
                                    sendList.removeAt(0)
                                }
                                isSendIng = false
                                onSendComplete(false)
                                nextSend()
                            }
                            else -> {  // 清除队列
                                // The failure is reported before sendClear, because sendClear
                                // nulls nowSendMeshMessage and onSendComplete would then report
                                // nothing.
                                onSendComplete(false)
                                sendClear()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun performed(event: Event<String?>?) {
        // Events are handled only while a send is in flight and only for opcodes recorded in
        // opcodeFilterSet.
        if (!isSendIng) {
            LOGUtils.v("$tag -- performed error! isSendIng:false")
            return
        }
        when (event) {
            is ReliableMessageProcessEvent -> {
                val isFilterOpcode = filterOpcode(event.opcode)
                LOGUtils.d("$tag -- performed == opcode:${event.opcode.toString(16)} isFilterOpcode:$isFilterOpcode")
                if (!isFilterOpcode) return
                when (event.type) {
                    "com.telink.sig.mesh.EVENT_TYPE_CMD_COMPLETE" -> {
                        // retrySendCunt is not reset here; the next successful send of an o()
                        // message resets it.
                        if (sendList.isNotEmpty()) {
                            sendList.removeAt(0)
                        }
                        onSendComplete(true)
                        nextSend()
                    }
                    "com.telink.sig.mesh.EVENT_TYPE_CMD_ERROR" -> { // 结果回调前，发送消息
                        // An error does not fail the message at once. It waits k() of the current
                        // message, or 1280 ms if there is none, and replaces any earlier pending
                        // post.
                        getHandler().removeCallbacks(sendMessageRunnable)
                        getHandler().postDelayed(sendMessageRunnable, nowSendMeshMessage?.k() ?: 1280L)
                    }
                }
            }
        }
    }

    /**
     * 清空消息发送缓存
     */
    fun sendClear() {
        LOGUtils.w("$tag MeshSend --- sendClear! ---")
        // Runnables already posted are not removed. A pending retry or error runnable still runs
        // later and finds the queue empty.
        sendList.clear()
        isSendIng = false
        nowSendMeshMessage = null
    }

    /**
     * 发送数据
     * @param dtsAdr mesh地址
     * @param params 参数
     * @param opcode 发送指令
     * @param responseOpcode 设备返回指令
     * @param retryCount 重发次数
     * @return 只返回是否发起成功
     */
    fun sendData(dtsAdr: Int, params: ByteArray, opcode: Int, responseOpcode: Int, retryCount: Int): Boolean {
        if (!AppIDVerification.getInstance().isVerificationPassed) return false
        // This uses a default retry interval of 1280 ms. The six-argument overload checks
        // verification again.
        return sendData(dtsAdr, params, opcode, responseOpcode, retryCount, 1280L)
    }

    /**
     * 发送数据
     * @param dtsAdr mesh地址
     * @param params 参数
     * @param opcode 发送指令
     * @param responseOpcode 设备返回指令
     * @param retryCount 重发次数
     * @param retryInterval 重发间隔时间
     * @return 只返回是否发起成功
     */
    fun sendData(dtsAdr: Int, params: ByteArray, opcode: Int, responseOpcode: Int, retryCount: Int, retryInterval: Long): Boolean {
        if (!AppIDVerification.getInstance().isVerificationPassed) return false
        val vendorMessage = createVendorMessage(dtsAdr, params, opcode, responseOpcode, retryCount, retryInterval)
        // The result only tells whether the message was queued, not whether it was delivered.
        return addMeshMessage(vendorMessage)
    }

    /**
     * 配置节点的发布开关
     * @param isOn true开启发布，false取消发布
     */
    fun configNodePublishState(isOn: Boolean, nodeInfo: NodeInfo): Boolean {
        val publishModel = getPubModel(nodeInfo) ?: return false
        // Off uses publish address 0. On uses publishModel.address, which getPubModel sets to
        // 0xFFFF.
        val stateAdr: Int = if (!isOn) { // 清除发布地址
            LOGUtils.d("$tag cancel publication")
            0
        } else { // 开启发布地址
            LOGUtils.d("$tag set publication")
            publishModel.address
        }
        val appKeyIndex = BaseMeshApp.getInstance().meshInfoImp.getDefaultAppKeyIndex()
        val publicationSetMessage = z1(nodeInfo.meshAddress, ModelPublication.createDefault(nodeInfo.getTargetEleAdr(publishModel.modelId),
                stateAdr, appKeyIndex, publishModel.period, publishModel.modelId, true))
        return addMeshMessage(publicationSetMessage)
    }

    /**
     * 获取下发给设备的发布模式
     */
    fun getPubModel(nodeInfo: NodeInfo): PublishModel? {
        // The interval is raised to at least 5000 ms, so 3000 becomes 5000 while 10000 stays as it
        // is.
        var stateSendTime = MeshService.getInstance().meshConfigure.pubInterval
        if (stateSendTime < 5000) {
            stateSendTime = 5000
        }
        val modelId = MeshSigModel.SIG_MD_G_ONOFF_S.modelId
        val eleAdr = nodeInfo.getTargetEleAdr(modelId)
        return when {
            // An element address of -1 means the node has no such model. The result is then null
            // and configNodePublishState returns false.
            eleAdr != -1 -> PublishModel(eleAdr, modelId, 0xFFFF, stateSendTime)
            else -> null
        }
    }

    /**
     * 刷新节点状态
     */
    fun refreshNodeInfoState(): Boolean {
        // The service flag is stored globally. A message is queued only when it is false; when it
        // is true, this returns false without sending.
        AppSettings.ONLINE_STATUS_ENABLE = MeshService.getInstance().onlineStatus
        return when {
            !AppSettings.ONLINE_STATUS_ENABLE -> {
                val allList = BaseMeshApp.getInstance().meshInfoImp.getOnlineCountInAll()
                val onlineStatusGetMessage = i2.a(0xFFFF, BaseMeshApp.getInstance().meshInfoImp.getDefaultAppKeyIndex(), allList)
                addMeshMessage(onlineStatusGetMessage)
            }
            else -> false
        }
    }

    /**
     * 重置扩展承载模式
     */
    fun resetExtendBearerMode(extendBearerMode: ExtendBearerMode) {
        MeshService.getInstance().resetExtendBearerMode(extendBearerMode)
    }

    /**
     * No message is built unless verification passes. The message then goes through the same login
     * check and queue as every other send.
     */
    fun sendNodeReset(nodeInfo: NodeInfo): Boolean {
        if (!AppIDVerification.getInstance().isVerificationPassed) return false
        val nodeResetMessage = g2(nodeInfo.meshAddress)
        nodeResetMessage.e(6)
        nodeResetMessage.c(1)
        return addMeshMessage(nodeResetMessage)
    }

    /**
     * 订阅节点
     * @param nodeInfo 订阅设备
     * @param isSubscribe true 订阅;false 清除订阅、取消订阅
     * @param eleAdr element adr
     * @param groupAddress 群组地址
     */
    fun sendNodeSubscribeGroup(nodeInfo: NodeInfo, isSubscribe: Boolean, eleAdr: Int, groupAddress: Int) {
        // isSubscribe is inverted into the second argument (false gives 1, true gives 0). The
        // queue result is discarded, so the caller cannot tell whether the message was queued.
        val msg = a2.a(nodeInfo.meshAddress, if (!isSubscribe) 1 else 0, eleAdr, groupAddress, MeshSigModel.VENDOR_MD_LIGHT_S.modelId, false)
        msg.e(8)
        addMeshMessage(msg)
    }

}
