/*
 * Sends pitch-axis and soft-light commands for one mesh device through LorretoCommandApi, and
 * stores calibrated center positions for both axes. The host activity sets meshAddress, category,
 * symbol, nodeBean and isDemo before use, and every command takes meshAddress as it stands when it
 * is sent. Center points are kept as Gson JSON under two fixed SpUtils keys that do not include
 * the device address. changeModeIndex writes the chosen mode back into the device database through
 * BoxMultiHelper.
 */
package com.lorreto.ble.mesh.ui.motion

import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.base.BaseViewModel
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.motion.pitch.MotionPitchModel
import com.lorreto.ble.mesh.util.SpUtils
import com.google.gson.Gson
import kotlin.math.abs

/**
 * Holds the current device's identity from the launch intent and forwards commands to
 * LorretoCommandApi by meshAddress. In demo mode every command and query returns before sending, so
 * their callbacks never fire.
 */
class MotionViewModel : BaseViewModel() {
    var isDemo = false
    var meshAddress = 0  //当前灯具Mesh地址
    var nodeBean: NodeBean? = null    //当前设备对象
    var category: Int = -1  //当前设备光的类型
    var symbol: String = "" //当前设备光的标志
    /**
     * These keys are the same for every device, so saving a center for one device replaces
     * whatever was stored for another.
     */
    private val cacheTagVerticalCenter = "pitch_center_degree"
    private val cacheTagHorizontalCenter = "pitch_center_point"

    enum class OrderType {
        GainMotionStatus, GainPitchAxisSmoothness, PitchAxisFormalOrLifting, PitchAxisAngle, PitchAxisDemarcate, PitchAxisReturnCenter, PitchAxisSmoothness
    }

    /**
     * 云台俯仰轴角度
     * direction 方向【0-水平轴（左右方向），1-俯仰轴（上下方向）】
     * curDegree 角度目标值
     * curPoint 脉冲目标值
     * speed 控制速度
     */
    fun onPitchAxisAngle(direction: Int, curDegree: Int, curPoint: Int, speed: Int = 10) {
        if (isDemo) return
        // Only the pulse value is made non-negative; the degree goes out with its sign. For
        // example, curDegree -30 with curPoint -120 is sent as -30 and 120.
        LorretoCommandApi.getInstance().changeMotionPitchAxisAngle(meshAddress, direction, curDegree, abs(curPoint), speed)
        logD(
            "PitchAxisFragment",
            "当前发送的${if (direction == 1) "俯仰轴" else "水平轴"}角度值：$curDegree，分值：$curPoint，ms:${System.currentTimeMillis()}"
        )
    }

    /**
     * 设置云台俯仰轴中位角度/脉冲值
     * direction 方向【0-水平轴（左右方向），1-俯仰轴（上下方向）】
     */
    fun onPitchAxisDemarcate(demarcate: Int, direction: Int, demarcateValue: Int) {
        if (isDemo) return
        LorretoCommandApi.getInstance().changeMotionPitchAxisDemarcate(meshAddress, demarcate, direction, demarcateValue)
    }

    /**
     * 平滑度时间
     * smoothNess 平滑度时间
     * direction 方向【0-水平轴（左右方向），1-俯仰轴（上下方向）】
     */
    fun onPitchAxisSmoothness(direction: Int, smoothNess: Int) {
        if (isDemo) return
        LorretoCommandApi.getInstance().changeMotionPitchAxisSmoothness(meshAddress, direction, smoothNess)
    }

    /**
     * 获取[俯仰轴]/[水平轴]平滑度时间
     * direction 方向【0-水平轴（左右方向），1-俯仰轴（上下方向）】
     */
    fun onGainPitchAxisSmoothness(direction: Int) {
        if (isDemo) return
        LorretoCommandApi.getInstance().onGainMotionPitchAxisSmoothness(meshAddress, direction)
    }

    /**
     * 色温，亮度，SupTime
     * type 方向【0-色温，1-亮度，2-SupTime】
     */
    fun onSoftLightChangeParam(type: Int = 0, value: Int) {
        if (isDemo) return
        LorretoCommandApi.getInstance().changeMotionSoftLightParam(meshAddress, type, value)
    }

    /**
     * 获取软光灯色温，亮度，SupTime
     * type 方向【0-色温，1-亮度，2-SupTime】
     */
    fun onGainSoftLightStatusParam(type: Int, onSingleSettingCallback: () -> Unit, onSoftLightCallback: (Int, Int) -> Unit) {
        if (isDemo) return
        LorretoCommandApi.getInstance().onGainMotionSoftLightParam(meshAddress, type, onSingleSettingCallback, onSoftLightCallback)
    }

    /**
     * 查询motion状态
     */
    fun onGainMotionPitchAxisStatus(
        onSingleSettingCallback: (Int) -> Unit,
        onMotionCallback: (curDegree0: Int, curPoint0: Int, curDegree1: Int, curPoint1: Int, speed: Int) -> Unit,
        onSmoothnessCallback: (Int, Int) -> Unit
    ) {
        if (isDemo) return
        // The command API names the sending address first in each callback; this screen's
        // callbacks are for its own fixture.
        LorretoCommandApi.getInstance().sendGetMotionStatusCallbackData(
            meshAddress,
            { _, respRegAddress -> onSingleSettingCallback(respRegAddress) },
            { _, d0, p0, d1, p1, speed -> onMotionCallback(d0, p0, d1, p1, speed) },
            { _, pitch, soft -> onSmoothnessCallback(pitch, soft) })
    }

    fun saveCenterPointCache(
        resultVertical: MotionPitchModel,
        resultHorizontal: MotionPitchModel,
        onSaveFinish: (() -> Unit)? = null
    ) {
        // Both models are written before onSaveFinish runs; the callback is optional and is
        // skipped when null.
        SpUtils.encode(cacheTagVerticalCenter, Gson().toJson(resultVertical))
        SpUtils.encode(cacheTagHorizontalCenter, Gson().toJson(resultHorizontal))
        onSaveFinish?.invoke()
    }

    /**
     * Decodes the vertical key, then the horizontal key. An exception from either discards both
     * and returns null, so the caller gets both centers or none.
     */
    fun getCacheCenterPoint(): Pair<MotionPitchModel, MotionPitchModel>? {
        try {
            val vertical = Gson().fromJson<MotionPitchModel>(SpUtils.decodeString(cacheTagVerticalCenter), MotionPitchModel::class.java)
            val horizontal = Gson().fromJson<MotionPitchModel>(SpUtils.decodeString(cacheTagHorizontalCenter), MotionPitchModel::class.java)
            return Pair(vertical, horizontal)
        } catch (e: Exception) {
        }
        return null
    }
    fun changeModeIndex(modeIndex:Int){
        // Does nothing when nodeBean is null. Otherwise it updates the in-memory record and saves
        // it back with putDevice, so the mode outlives this screen.
        nodeBean?.apply {
            this.modeIndex=modeIndex
            BoxMultiHelper.putDevice(this)
        }
    }
}
