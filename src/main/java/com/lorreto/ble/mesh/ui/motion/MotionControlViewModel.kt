/*
 * Drives a pan/tilt motion head or a soft light over the mesh for one fixture or group, and
 * exposes the results to the UI through LiveData. initCurrentMotion must run first: it loads the
 * device parameters and builds a send queue. The public setters and getters only enqueue
 * (OrderType, Int) pairs. The queue's start callback turns each dequeued pair into a
 * LorretoCommandApi call. Device replies come back through callbacks that update the shared
 * verticalValue/horizontalValue models, isPitchUp and the soft-light LiveData. In demo mode, every
 * private command method returns before any command is sent.
 */
package com.lorreto.ble.mesh.ui.motion

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.database.table.PitchAxisBean
import com.lorreto.ble.database.table.SoftLightBean
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.diagrams.utils.QLiveData
import com.lorreto.ble.mesh.ui.home.CategoryEnum
import com.lorreto.ble.mesh.ui.motion.pitch.MotionPitchModel
import com.lorreto.ble.mesh.ui.motion.pitch.SmoothnessModifyDialog
import com.lorreto.ble.mesh.ui.motion.soft.SoftLightType
import com.lorreto.ble.mesh.util.DeviceQueueUtils
import com.lorreto.ble.mesh.util.SpUtils
import com.google.gson.Gson
import kotlin.math.abs

class MotionControlViewModel() : ViewModel() {
    /**
     * The value is the axis code passed as the direction argument of pitch-axis commands and
     * carried as the second element of queued pairs: 0 for the horizontal axis, 1 for the pitch
     * axis.
     */
    enum class Direction(val value: Int) {
        Horizontal(0),// 水平
        Vertical(1),// 俯仰
    }

    companion object {
        const val TAG = "MotionControlVM"
    }

    /**
     * lightDeviceBean and fixtureNode are lateinit and only set in initCurrentMotion, so callers
     * check isConfigFixtureNode/isConfigLightDeviceBean before reading them.
     */
    lateinit var lightDeviceBean: LightDeviceBean
    var isDemo: Boolean = false
    /**
     * Target address for every LorretoCommandApi call. It is copied from fixtureNode.address
     * during initialisation.
     */
    var meshAddress: Int = 0x00
    lateinit var fixtureNode: FixtureNode


    fun isConfigFixtureNode() = ::fixtureNode.isInitialized
    fun isConfigLightDeviceBean() = ::lightDeviceBean.isInitialized

    /**
     * Must be called before any enqueueing method, because those dereference sendQueueUtils with
     * !! and would throw while it is still null.
     */
    fun initCurrentMotion(lightDeviceBean: LightDeviceBean, fixtureNode: FixtureNode) {
        this.lightDeviceBean = lightDeviceBean
        this.fixtureNode = fixtureNode
        isDemo = fixtureNode.isDemoFixture()
        meshAddress = fixtureNode.address

        val category = fixtureNode.category
        // For a pitch-axis fixture the cached angles are reset and the parameter bean is looked up
        // by device type. For a group, the type of the first node found in the group is used, and
        // an empty group leaves pitchAxisBean null.
        if (category == CategoryEnum.PITCHAXIS.category) {
            verticalValue.reset()
            horizontalValue.reset()
            pitchAxisBean = if (fixtureNode.isGroup) {
                val list = fixtureNode.findPossibleFixtureNodesInCurrentGroup()
                if (list.isNotEmpty()) {
                    val type = list[0].deviceType
                    BoxMultiHelper.getPitchAxisParam(type)
                } else null
            } else {
                BoxMultiHelper.getPitchAxisParam(fixtureNode.deviceType)
            }
        } else if (category == CategoryEnum.SOFTLIGHT.category) {
            softLightBean = if (fixtureNode.isGroup) {
                val list = fixtureNode.findPossibleFixtureNodesInCurrentGroup()
                if (list.isNotEmpty()) {
                    val type = list[0].deviceType
                    BoxMultiHelper.getSoftLightParam(type)
                } else null
            } else {
                BoxMultiHelper.getSoftLightParam(fixtureNode.deviceType)
            }
            minHaze = softLightBean!!.haze.min
            maxHaze = softLightBean!!.haze.max
        }

        // Each initialisation replaces the queue with a new one, using 240 for both the sampling
        // and the send interval. Only the first element of each delivered batch is handled.
        sendQueueUtils = DeviceQueueUtils<Pair<OrderType, Int>>().apply {
            samplingTime = 240L
            intervalSendTime = 240L
            setAutoMode(true)
            setMultiDataMode(false)
            start { isFirst: Boolean, dataList ->
                val pair = dataList[0]
                // Remembers the order being dispatched. The GetPitchAxisParams reply callback
                // reads this field later to decide what a type-2 acknowledgement means.
                orderTypeEnum = pair.first
                when (orderTypeEnum) {
                    // Return-to-centre reuses the demarcate command with code 2. For example,
                    // setPitchAxisReturnCenter queues direction 1, which sends (demarcate 2,
                    // direction 1, 1).
                    OrderType.SetPitchAxisReturnCenter -> onPitchAxisDemarcate(2, pair.second, 1)
                    OrderType.SetPitchAxisDemarcate -> onPitchAxisDemarcate(0, pair.second, 1)
                    OrderType.SetPitchAxisAngle -> {
                        // Angle and minute are read from the shared models when the order is
                        // dispatched, not when it was queued. A queued SetPitchAxisAngle therefore
                        // sends the latest slider values.
                        val currDegree =
                            if (pair.second == Direction.Vertical.value) verticalValue.degree else horizontalValue.degree
                        val currPoint =
                            if (pair.second == Direction.Vertical.value) verticalValue.point else horizontalValue.point
                        onPitchAxisAngle(
                            pair.second,
                            currDegree,
                            currPoint
                        )
                    }

                    OrderType.SetPitchAxisSmoothness -> {
                        val currSmoothNess =
                            if (pair.second == Direction.Vertical.value) verticalValue.smoothness else horizontalValue.smoothness
                        onPitchAxisSmoothness(
                            pair.second,
                            currSmoothNess
                        )
                    }

                    // Demarcate code 1 selects mounting mode. isPitchUp true sends 0 for formal
                    // mounting, and false sends 1 for side mounting.
                    OrderType.SetPitchAxisFormalOrLifting ->
                        onPitchAxisDemarcate(1, pair.second, if (isPitchUp) 0 else 1)

                    // Requests the motion status and registers three reply handlers: per-command
                    // acknowledgements, the full angle status, and a smoothness range.
                    OrderType.GetPitchAxisParams -> gainMotionPitchAxisStatus(
                        { _, type ->
                            //设备接收成功
                            when (type) {
                                1 -> {
                                    logD(TAG, "角度设备已经回复设置完毕")
                                }

                                // A type-2 acknowledgement is interpreted according to
                                // orderTypeEnum as it stands when the reply arrives, which is the
                                // most recently dispatched order.
                                2 -> {
                                    when (orderTypeEnum) {
                                        OrderType.SetPitchAxisDemarcate -> {
                                            // The bean's mark decides which axes the calibration
                                            // zeroes: 2 zeroes both, 3 only vertical, 4 only
                                            // horizontal. Any other mark zeroes nothing but still
                                            // refreshes the UI and shows the toast.
                                            when (pitchAxisBean!!.markReset.mark) {
                                                2 -> {
                                                    setVerticalValueBack2Zero()
                                                    setHorizontalValueBack2Zero()
                                                }

                                                3 -> {
                                                    setVerticalValueBack2Zero()
                                                }

                                                4 -> {
                                                    setHorizontalValueBack2Zero()
                                                }
                                            }
                                            updatePitchAxisAngleUI()
                                            showToast(R.string.motion_word8)
                                            logD(TAG, "标定：mark：${pitchAxisBean!!.markReset.mark}，已上报设置完毕")
                                        }

                                        OrderType.SetPitchAxisFormalOrLifting -> {
                                            // Once mounting mode is acknowledged, a fresh status
                                            // query is queued without the loading dialog. This
                                            // lets the UI pick up the confirmed angles and mode.
                                            gainPitchAxisStatus(false)
                                            logD(TAG, "正吊装已上报设置完毕")
                                        }

                                        OrderType.SetPitchAxisReturnCenter -> {

                                            // The loading dialog is hidden here because
                                            // return-to-centre is the acknowledged case that was
                                            // waiting on it.
                                            showHideLoading(false)
                                            setVerticalValueBack2Zero()
                                            setHorizontalValueBack2Zero()
                                            updatePitchAxisAngleUI()
                                            showToast(R.string.motion_word22)
                                            logD(TAG,"回中已上报设置完毕")
                                        }

                                        else -> {

                                        }
                                    }

                                }

                                4 -> {
                                    logD(TAG, "平滑度设备已经回复设置完毕")
                                }

                                else -> {
                                    logD(TAG, "未知命令，设备已经回复设置完毕")
                                }
                            }
                        },
                        { _, horizontalDegree, horizontalPoint, verticalDegree, verticalPoint, demarcate ->
                            // 获取设备当前角度
                            logD(
                                TAG,"获取状态完成，数据如下,水平轴角度："
                                        + horizontalDegree + "°" + horizontalPoint +
                                        "′, 俯仰轴：" + verticalDegree + "°" + verticalPoint + "′, demarcate:" + demarcate
                            )
                            // 水平轴角度
                            horizontalValue.update(horizontalDegree, horizontalPoint)
                            // 俯仰轴角度
                            verticalValue.update(verticalDegree, verticalPoint)
                            // Reduces to "not 2 and not 3". For example, demarcate 0 or 1 gives
                            // true (pitch up), 2 or 3 gives false, and an unlisted value such as 5
                            // also gives true.
                            val b = demarcate == 0 || demarcate == 1 || !(demarcate == 2 || demarcate == 3)
                            // 0x00 正吊装，0x01	侧吊装， 0x02 复位，0x03 标定
                            updatePitchAxisAngleUI()
                            // The status reply overwrites isPitchUp, so the optimistic value set
                            // in setPitchAxisFormalOrLifting is corrected by what the device
                            // reports.
                            updatePitchStatus(b)
                            showHideLoading(false)
                        },
                        // 平滑度区间
                        { _, type, value ->
                            val min =
                                if (type == Direction.Horizontal.value) pitchAxisBean!!.horizontalSmoothness.min else pitchAxisBean!!.verticalSmoothness.min
                            val max =
                                if (type == Direction.Horizontal.value) pitchAxisBean!!.horizontalSmoothness.max else pitchAxisBean!!.verticalSmoothness.max
                            val newAngle =
                                if (type == Direction.Horizontal.value) SmoothnessModifyDialog.Angle.horizontal else SmoothnessModifyDialog.Angle.vertical
                            //  0x00：水平轴；0x01：俯仰轴
                        }
                    )

                    OrderType.GetPitchAxisSmoothness -> gainPitchAxisSmoothness(pair.second)

                    OrderType.GetSoftLightParams -> {
                        onGainSoftLightStatusParam(
                            pair.second,
                            { _, _ -> },
                            { _, type, value ->
                                when (SoftLightType.values().firstOrNull { it.value == type }) {
                                    SoftLightType.Haze -> updateUIOfSoftLightHazeLiveData.setValue(value)
                                    SoftLightType.Freq -> updateUIOfSoftLightFreqLiveData.setValue(value)
                                    SoftLightType.Model -> updateUIOfSoftLightModelLiveData.setValue(value)
                                    SoftLightType.LightReduction -> updateUIOfSoftLightReductionLiveData.setValue(
                                        value
                                    )

                                    else -> {}
                                }
                            }
                        )
                    }

                    // All four soft-light set orders forward the queued value unchanged, tagged
                    // with the matching SoftLightType code.
                    OrderType.SetSoftLightHaze -> onSoftLightChangeParam(SoftLightType.Haze.value, pair.second)

                    OrderType.SetSoftLightFreq -> onSoftLightChangeParam(SoftLightType.Freq.value, pair.second)

                    OrderType.SetSoftLightModel -> onSoftLightChangeParam(SoftLightType.Model.value, pair.second)

                    OrderType.SetSoftLightLightReduction -> onSoftLightChangeParam(
                        SoftLightType.LightReduction.value,
                        pair.second
                    )

                    else -> {}
                }
            }
        }
    }

    /**
     * Every command the queue can carry. The Int paired with each one is an axis code for
     * pitch-axis orders, a SoftLightType code for GetSoftLightParams, and the new value for the
     * soft-light set orders.
     */
    enum class OrderType() {
        GetPitchAxisParams,
        GetPitchAxisSmoothness,
        SetPitchAxisFormalOrLifting,
        SetPitchAxisAngle,
        SetPitchAxisDemarcate,
        SetPitchAxisReturnCenter,
        SetPitchAxisSmoothness,

        GetSoftLightParams,
        SetSoftLightHaze,
        SetSoftLightFreq,
        SetSoftLightModel,
        SetSoftLightLightReduction,
    }

    /**
     * Null until the first dispatch. It is written only by the queue callback.
     */
    private var orderTypeEnum: OrderType? = null

    private fun updatePitchAxisAngleUI() {
        updatePitchAxisAngleUILiveData.setValue(Unit)
    }

    /**
     * Uses postValue, so it may be called from the device reply callback off the main thread.
     */
    fun updatePitchStatus(isPitchUp: Boolean) {
        this.isPitchUp = isPitchUp
        pitchStatusLiveData.postValue(isPitchUp)
    }


    /**
     * Queues return-to-centre once, tagged with the vertical axis code. The device reply then
     * zeroes both axes.
     */
    fun setPitchAxisReturnCenter() {
        if (isDemo) return
        sendQueueUtils!!.addDataAndFirstLoadAutoSend(
            Pair(
                OrderType.SetPitchAxisReturnCenter,
                Direction.Vertical.value
            )
        )
    }


    /**
     * Haze bounds for the UI slider, taken from softLightBean during initialisation.
     */
    var minHaze: Int = 0
        private set

    var maxHaze: Int = 100
        private set

    private var sendQueueUtils: DeviceQueueUtils<Pair<OrderType, Int>>? = null

    /**
     * Null if the fixture is not a pitch axis or its group had no nodes. The reply handlers
     * dereference it with !!.
     */
    var pitchAxisBean: PitchAxisBean? = null
        private set

    var softLightBean: SoftLightBean? = null
        private set

    /**
     * Queues two calibration orders, vertical first and then horizontal, so each axis gets its own
     * demarcate command with code 0.
     */
    fun setPitchAxisDemarcate() {
        if (isDemo) return
        sendQueueUtils!!.addDataAndFirstLoadAutoSend(
            Pair(
                OrderType.SetPitchAxisDemarcate,
                Direction.Vertical.value
            )
        )
        sendQueueUtils!!.addDataAndFirstLoadAutoSend(
            Pair(
                OrderType.SetPitchAxisDemarcate,
                Direction.Horizontal.value
            )
        )
    }

    /**
     * Only queues the axis. The angle sent is whatever the matching model holds when the queue
     * dispatches it.
     */
    fun setPitchAxisAngle(direction: Direction) {
        if (isDemo) return
        sendQueueUtils!!.addDataAndFirstLoadAutoSend(Pair(OrderType.SetPitchAxisAngle, direction.value))
    }


    fun clearQueueData() {
        sendQueueUtils!!.clearQueueData()
    }

    /**
     * Read by the queue when SetPitchAxisFormalOrLifting dispatches to choose the mounting code,
     * and updated from status replies.
     */
    var isPitchUp: Boolean = true
        private set

    /**
     * isPitchUp is set before queueing so the dispatched command carries the requested mode.
     * delayTime 0 is passed for this order.
     */
    fun setPitchAxisFormalOrLifting(isFormal: Boolean) {
        if (isDemo) return
        this.isPitchUp = isFormal
        sendQueueUtils!!.addDataAndFirstLoadAutoSend(
            Pair(
                OrderType.SetPitchAxisFormalOrLifting,
                Direction.Vertical.value
            ),
            delayTime = 0L
        )
    }

    /**
     * Queues a status query with delayTime 0. The loading dialog is shown only when requested, and
     * the status reply hides it again.
     */
    fun gainPitchAxisStatus(isLoading: Boolean) {
        if (isDemo) return
        sendQueueUtils!!.addDataAndFirstLoadAutoSend(
            Pair(OrderType.GetPitchAxisParams, Direction.Vertical.value),
            delayTime = 0L
        )
        if (isLoading) showHideLoading(true)
    }

    val pitchStatusLiveData: MutableLiveData<Boolean> = MutableLiveData()


    /**
     * Shared angle state per axis: the UI edits it, SetPitchAxisAngle/SetPitchAxisSmoothness
     * dispatch read it, and status replies overwrite it through update.
     */
    val verticalValue = MotionPitchModel(0, 0, 0)
    val horizontalValue = MotionPitchModel(0, 0, 0)

    /**
     * Clears degree and minute but leaves the axis smoothness untouched.
     */
    fun setVerticalValueBack2Zero() {
        verticalValue.degree = 0
        verticalValue.point = 0
    }

    fun setHorizontalValueBack2Zero() {
        horizontalValue.degree = 0
        horizontalValue.point = 0
    }

    // 更新UI
    val updatePitchAxisAngleUILiveData: QLiveData<Unit> = QLiveData()

    ////////////////////////////设备端请求相关命令///////////////////////////

    /**
     * 获取motion设备水平、垂直轴
     */
    private fun gainMotionPitchAxisStatus(
        onSingleSettingCallback: (Int, Int) -> Unit,
        onMotionCallback: (Int, Int, Int, Int, Int, Int) -> Unit,
        onSmoothnessCallback: (Int, Int, Int) -> Unit
    ) {
        // Like every command helper below, it returns without sending anything in demo mode.
        // Queued orders are still consumed but have no effect.
        if (isDemo) return
        LorretoCommandApi.getInstance().sendGetMotionStatusCallbackData(
            meshAddress,
            onSingleSettingCallback,
            onMotionCallback,
            onSmoothnessCallback
        )
    }

    /**
     * 获取电机轴平滑度
     */
    private fun gainPitchAxisSmoothness(direction: Int) {
        if (isDemo) return
        LorretoCommandApi.getInstance().onGainMotionPitchAxisSmoothness(meshAddress, direction)
    }

    /**
     * 电机标定
     * @param demarcate 0x00：标定；
     *                  0x01：复位(正吊装或侧吊装)；
     *                  0x02：回中；
     * @param direction 0x00:水平轴；
     *                  0x01:俯仰轴；
     * @param formOrLiftingOrDemarcate  当demarcate为0x01时
     *                                          0x00代表正吊装，其他值代表侧吊装；
     */
    private fun onPitchAxisDemarcate(demarcate: Int, direction: Int, formOrLiftingOrDemarcate: Int) {
        if (isDemo) return
        LorretoCommandApi.getInstance().changeMotionPitchAxisDemarcate(
            meshAddress,
            demarcate,
            direction,
            formOrLiftingOrDemarcate
        )
    }

    /**
     * 设置角度
     */
    private fun onPitchAxisAngle(direction: Int, curDegree: Int, curPoint: Int, speed: Int = 0x0A) {
        if (isDemo) return
        // The minute value is sent as its absolute value, so -5 and 5 send the same minute field.
        // The degree is passed through as given.
        LorretoCommandApi.getInstance().changeMotionPitchAxisAngle(meshAddress, direction, curDegree, abs(curPoint), speed)
        logD(
            "PitchAxisFragment", "当前发送的" + (if (direction == 0x01) "俯仰轴" else "水平轴")
                    + "角度值：" + curDegree + "，分值：" + curPoint + "，ms:" + System.currentTimeMillis()
        )
    }

    /**
     * 改变平滑度
     * @param direction 0x00：水平轴；
     *                  0x01：俯仰轴；
     * @param smoothNess 平滑度
     */
    private fun onPitchAxisSmoothness(direction: Int, smoothNess: Int) {
        if (isDemo) return
        LorretoCommandApi.getInstance().changeMotionPitchAxisSmoothness(meshAddress, direction, smoothNess)
    }

    ////////////////////////////设备端请求相关命令///////////////////////////


    val showToastLiveData: QLiveData<Int> = QLiveData()
    private fun showToast(res: Int) {
        showToastLiveData.setValue(res)
    }

    // 缓存标定和复位中点值
    private val cacheTagVerticalCenter = "pitch_center_degree"
    /**
     * Both keys live in the same SpUtils store, and each holds the JSON of one MotionPitchModel.
     */
    private val cacheTagHorizontalCenter = "pitch_center_point"


    /**
     * Any exception from reading or parsing either entry makes the whole result null rather than a
     * partial pair.
     */
    fun getCacheCenterPoint(): Pair<MotionPitchModel, MotionPitchModel>? {
        return try {
            val decodeString1 = SpUtils.decodeString(cacheTagVerticalCenter)
            val decodeString2 = SpUtils.decodeString(cacheTagHorizontalCenter)
            val resultVertical = Gson().fromJson(
                decodeString1,
                MotionPitchModel::class.java
            )
            val resultHorizontal = Gson().fromJson(
                decodeString2,
                MotionPitchModel::class.java
            )
            Pair(resultVertical, resultHorizontal)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Writes vertical then horizontal as JSON, then invokes the optional callback synchronously
     * after both writes.
     */
    fun saveCenterPointCache(
        resultVertical: MotionPitchModel,
        resultHorizontal: MotionPitchModel,
        onSaveFinish: (() -> Unit)? = null
    ) {
        SpUtils.encode(
            cacheTagVerticalCenter,
            Gson().toJson(resultVertical)
        )
        SpUtils.encode(
            cacheTagHorizontalCenter,
            Gson().toJson(resultHorizontal)
        )
        onSaveFinish?.invoke()
    }

    val showLoadingDialogLiveData = QLiveData<Boolean>()

    /**
     * Uses postValue so it can be toggled from reply callbacks as well as the main thread.
     */
    private fun showHideLoading(isShow: Boolean) {
        showLoadingDialogLiveData.postValue(isShow)
    }

    /**
     * Queues a read for one soft-light parameter. The reply fills the matching
     * updateUIOfSoftLight*LiveData.
     */
    fun querySoftLightParams(type: SoftLightType) {
        sendQueueUtils!!.addDataAndFirstLoadAutoSend(
            Pair(
                OrderType.GetSoftLightParams,
                type.value
            )
        )
    }

    fun setSoftLightParams(type: SoftLightType, value: Int, isSlideEnd: Boolean) {
        // An exhaustive when over the four SoftLightType cases, so adding a type requires adding
        // an OrderType here.
        val orderType = when (type) {
            SoftLightType.Haze -> OrderType.SetSoftLightHaze
            SoftLightType.Freq -> OrderType.SetSoftLightFreq
            SoftLightType.Model -> OrderType.SetSoftLightModel
            SoftLightType.LightReduction -> OrderType.SetSoftLightLightReduction
        }
        val pair = Pair(orderType, value)
        // On slide end the queue is cleared first so the final value is sent without stale
        // intermediate values ahead of it. While sliding, values go through the sampling add
        // instead.
        if (isSlideEnd) {
            sendQueueUtils!!.clearQueueData()
            sendQueueUtils!!.addDataAndFirstLoadAutoSend(pair)
        } else {
            sendQueueUtils!!.addDataSamplingAndFirstLoadAutoSend(pair)
        }
    }


    /**
     * 获取当前柔光参数
     */
    private fun onGainSoftLightStatusParam(
        type: Int,
        onSingleSettingCallback: (Int, Int) -> Unit,
        onSoftLightCallback: (Int, Int, Int) -> Unit
    ) {
        if (isDemo) return
        LorretoCommandApi.getInstance()
            .onRequestMotionSoftLightParam(meshAddress, type, onSingleSettingCallback, onSoftLightCallback)
    }

    /* SoftLight Start */
    /**
     * @param type SoftLightType 的值
     * @param value 参数值
     * @see SoftLightType
     */
    private fun onSoftLightChangeParam(type: Int = 0, value: Int) {
        if (isDemo) return
        LorretoCommandApi.getInstance().changeMotionSoftLightParam(meshAddress, type, value)
    }

    /* SoftLight End */

    var softLightControlWay = 0
        /**
         * Only changed through updateSoftLightControlWay, which stores the index as given.
         */
        private set

    /**
     * These four LiveData are set only from the GetSoftLightParams reply handler, one per
     * SoftLightType.
     */
    val updateUIOfSoftLightHazeLiveData: QLiveData<Int> = QLiveData()
    val updateUIOfSoftLightModelLiveData: QLiveData<Int> = QLiveData()
    val updateUIOfSoftLightReductionLiveData: QLiveData<Int> = QLiveData()
    val updateUIOfSoftLightFreqLiveData: QLiveData<Int> = QLiveData()

    fun updateSoftLightControlWay(index: Int) {
        softLightControlWay = index
    }
}
