/*
 * Wraps a stored FixtureNode, its optional light json and device config, plus runtime status, into
 * one row of a tree list that can be a title, a group, a single device or an "all" row. Getters
 * derive display flags and mesh lookups from these fields; the switch and intensity methods edit
 * the light json in memory, save it through the database helpers and, outside demo mode, send
 * commands to the mesh. Group rows hold their members in fixtureNodesInGroup, which the tree reads
 * as childNodes. Parceling writes fields in a fixed order that Creator must read back identically.
 */
package com.lorreto.ble.mesh.ui.home.bean

import android.os.Parcel
import android.os.Parcelable

import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.mesh.meshnetwork.ElectronicMotionState
import com.lorreto.ble.mesh.meshnetwork.FirmwareDotRemindUpdate
import com.lorreto.ble.mesh.meshnetwork.MeshBatteryPowerModel
import com.lorreto.ble.mesh.modelfixture.Brightness
import com.lorreto.ble.mesh.ui.home.CategoryEnum
import com.lorreto.ble.mesh.ui.home.coverIntensity2Progress
import com.lorreto.ble.mesh.ui.home.coverProgress2Intensity
import com.lorreto.ble.mesh.ui.home.FixtureSourceType
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.widget.tree.BaseTreeNode
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSGroupInfo
import com.lorreto.sdk.model.FDSNodeInfo

/**
 * nodeType defaults to TYPE_NODE; the setters tagged with ConditionalAssign name the nodeType they
 * apply to, so node-only status belongs on TYPE_NODE rows and the member list belongs on
 * TYPE_GROUP rows.
 */
data class FixtureNodeTreeBean(val isDemo: Boolean = false,
                                                         val fixtureNode: FixtureNode,
                                                         val fixtureLightJson: FixtureLightJson? = null,
                                                         var lightDeviceBean: LightDeviceBean? = null,
                                                         @set:ConditionalAssign(TYPE_NODE)
                                                         var productImageUrl: String? = null,
                                                         @set:ConditionalAssign(TYPE_NODE)
                                                         var batteryPowerModel: MeshBatteryPowerModel? = null,
                                                         @set:ConditionalAssign(TYPE_NODE)
                                                         var electronicMotionState: ElectronicMotionState? = null,
                                                         @set:ConditionalAssign(TYPE_NODE)
                                                         var localFdsNodeState: Int = -1,
                                                         var isSelected:Boolean = false,
                                                         @set:ConditionalAssign(TYPE_GROUP)
                                                         var fixtureNodesInGroup: MutableList<FixtureNodeTreeBean>? = null,
                                                         override var nodeType: Int = TYPE_NODE,
                                                         // 固件红点更新状态
                                                         var firmwareDotRemindBean: FirmwareDotRemindUpdate? = null
) : BaseTreeNode(), Parcelable {

    // Values for nodeType; TYPE_TITLE and TYPE_ALL are list rows that still carry a FixtureNode
    // but are not devices.
    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_GROUP = 2
        const val TYPE_NODE = 3
        const val TYPE_ALL = 4

        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FixtureNodeTreeBean> = Creator()
    }

    val fixtureShowName get() = fixtureNode.fixtureShowName

    // Demo rows are never offline; otherwise -1, the default localFdsNodeState, means no mesh
    // state has been set, so the row counts as offline.
    val isOffline get() = !isDemo && localFdsNodeState == -1

    val isItemAll get() = nodeType == TYPE_ALL

    val isTitle get() = nodeType == TYPE_TITLE

    val isGroup get() = fixtureNode.isGroup

    // Any category other than LIGHT counts as motion.
    val isMotion get() = fixtureNode.category != CategoryEnum.LIGHT.category

    val isInGroup get() = fixtureNode.isInGroup()

    // True only for a standalone device, neither a group nor a group member.
    val isNotInGroup get() = !fixtureNode.isInGroup() && !fixtureNode.isGroup

    val isSupportRemoteHelp get() =
        RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp

    // Both flags must be true; a null remind bean means no red dot.
    val isCanShowRedDot: Boolean
        get() {
        return firmwareDotRemindBean?.firmwareCanUpdate == true &&
                firmwareDotRemindBean?.canRemindUpdate == true
    }

    // Persists the node and, only if present, its light json.
    fun syncNodeInfo2DataBase() {
        fixtureNode.syncFixtureNode2DataBase()
        fixtureLightJson?.syncFixtureLightJson2DataBase()
    }

    /**
     * 根据当前状态更新亮度json
     */
    fun updateIntensityJsonByProgress(progress: Int) {
        // The "all" row always uses the centile scale; other rows use it only when the device
        // luminance is 100 (see isCentile).
        val intensity = coverProgress2Intensity(
            if (isItemAll) {
                true
            } else {
                isCentile
            }, progress
        )
        updateIntensityJson(intensity)
    }

    // Copies both parts into the existing intensityJson without saving; does nothing when there is
    // no light json, but needs intensityJson to be non-null when there is one. Call
    // syncNodeInfo2DataBase to persist.
    fun updateIntensityJson(mIntensityJson: Brightness) {
        fixtureLightJson?.run {
            intensityJson!!.intValue = mIntensityJson.intValue
            intensityJson!!.pointValue = mIntensityJson.pointValue
        }
    }

    // Reverse of updateIntensityJsonByProgress with the same scale choice; returns 0 when there is
    // no light json.
    val intensityJson2Progress: Int
        get() {
        return fixtureLightJson?.let {
            coverIntensity2Progress(
                if (isItemAll) {
                    true
                } else {
                    isCentile
                }, it.intensityJson!!
            )
        } ?: return 0
    }

    /**
     * 改变设备的来源状态。
     */
    fun changeSourceType(sourceTypeEm: FixtureSourceType) {
        // Only device rows change source type; titles, groups and the "all" row are ignored.
        if (nodeType != TYPE_NODE) {
            return
        }
        fixtureNode.changeSourceType(sourceTypeEm)
    }

    fun findAndRefreshNodeProductImageUrl(): String? {
        if (nodeType != TYPE_NODE) {
            return null
        }

        // Caches the looked-up URL in productImageUrl as well as returning it.
        productImageUrl = BoxMultiHelper.getDeviceImageUrl(fixtureNode.deviceType)
        return productImageUrl
    }

    /**
     * 非DEMO场景
     * 获取 FDSNodeInfo
     */
    val fdsNodeInfo: FDSNodeInfo?
        get() {
        // Demo rows and non-device rows return null without querying the mesh API.
        if (nodeType != TYPE_NODE || isDemo) {
            return null
        }
        return FDSMeshApi.instance.getFDSNodeInfoByMeshAddress(fixtureNode.address)
    }

    /**
     * 非DEMO场景
     * 获取 FDSGroupInfo
     */
    val fdsGroupInfo: FDSGroupInfo?
        get() {
        // Only real group rows are looked up, by the group's address.
        if (nodeType != TYPE_GROUP || isDemo) {
            return null
        }
        return FDSMeshApi.instance.getGroupByAddress(fixtureNode.address)
    }

    /**
     * 非DEMO场景
     * 获取组下面属性设备节点
     */
    val notDemoGroupFdsNodeList: List<FDSNodeInfo>?
        get() {
        // Same guard as fdsGroupInfo; members come from the mesh API, not from
        // fixtureNodesInGroup.
        if (nodeType != TYPE_GROUP || isDemo) {
            return null
        }
        return FDSMeshApi.instance.getGroupFDSNodes(fixtureNode.address)
    }

    val fixtureNodeId get() = fixtureNode.id

    val fixtureNodeParentId get() = fixtureNode.parentId

    // Demo rows report address 0 instead of the stored one.
    val fixtureNodeAddress get() = if (isDemo) {
        0
    } else {
        fixtureNode.address
    }

    // Groups have no parent, so they report 0, as do demo rows.
    val fixtureNodeParentAddress get() = if (nodeType == TYPE_GROUP || isDemo) {
        0
    } else {
        fixtureNode.parentAddress
    }

    val isLightDeviceConfigError get() = lightDeviceBean == null

    val isCentile: Boolean
        get() {
        // Centile only when luminance is exactly 100; no device bean gives false.
        return lightDeviceBean?.let { it.luminance == 100 } ?: return false
    }

    val isLight get() =
        fixtureLightJson != null && fixtureNode.category == CategoryEnum.LIGHT.category

    // Non-light rows report mode 0, so the `!!` only runs once isLight has confirmed the json
    // exists.
    val modeType get() = if (isLight) {
        fixtureLightJson!!.modeType
    } else {
        0
    }

    val category get() = fixtureNode.category

    /**
     * 判断设备是否支持 More-Setting功能
     * 仅限于单灯。以及Group-LIGHT层
     */
    val isSupportMoreSetting: Boolean
        get() {
        // Groups always qualify; a single device needs a device bean that supports it, and a
        // missing bean gives false.
        if (isGroup) {
            return true
        }

        return lightDeviceBean?.isSupportMoreSetting ?: return false
    }

    val isLightSwitch: Boolean get() = fixtureLightJson?.isSwitch ?: false

    // Changes memory only; nothing is saved.
    fun updateLightSwitch(isSwitch: Boolean) {
        fixtureLightJson?.run { this.isSwitch = isSwitch }
    }

    /**
     * 更新灯具电源状态.不传值则为相反效果
     */
    fun changeLightSwitch2Db(isNewSwitch: Boolean? = null): Boolean {
        // Without a light json nothing changes and false is returned. A null argument toggles:
        // isSwitch true and null passed gives false, which is saved and returned.
        val lightJson = fixtureLightJson ?: return false
        lightJson.also {
            it.isSwitch = isNewSwitch ?: !it.isSwitch
            it.syncFixtureLightJson2DataBase()
            return it.isSwitch
        }
    }

    /**
     * 发射切换灯光开关命令[changeLightSwitch2Db]到mesh网络。
     * 如果灯具数据json为null，不可赋值到mesh [isSwitch]
     * 传入null为反转效果
     */
    fun changeLightSwitch2Mesh(isNewSwitch: Boolean? = null): Boolean {
        // The early return skips both the database and the mesh. The database is updated first so
        // the mesh command sends the value just saved; demo rows stop after the database write.
        fixtureLightJson ?: return false
        // DataBase
        val isSwitch = changeLightSwitch2Db(isNewSwitch)
        // Mesh
        if (!isDemo) {
            LorretoCommandApi.instance.run {
                changeLightSwitch(fixtureNode.address, isSwitch)
            }
        }
        return isSwitch
    }

    /**
     * 发射切换灯光开关命令到mesh网络。显示发送全局。
     * 不会设置到某一确定灯具Mesh [isSwitch]
     */
    fun changeLightSwitch2MeshTotal(switchStatus: Boolean) {
        // Sends to address 0xFFFF instead of this row's address and leaves this row's light json
        // and database untouched; demo rows send nothing.
        if (isDemo) {
            return
        }
        LorretoCommandApi.instance.run {
            changeLightSwitch(0xFFFF, switchStatus)
        }
    }

    // Removes the node and its related light json from the database; this bean's fields keep their
    // values.
    fun deleteFixtureAndRelativeLightJson() {
        fixtureNode.run {
            deleteFixtureNodeFromDataBase()
            deleteRelateFixtureLightJsonFromDataBase()
        }
    }

    // Null for rows without members; the cast relies on every member being a BaseTreeNode.
    override val childNodes: MutableList<BaseTreeNode>?
        get() = fixtureNodesInGroup as MutableList<BaseTreeNode>?

    @Target(AnnotationTarget.PROPERTY_SETTER)
    private annotation class ConditionalAssign(val requiredType: Int)

    // No file descriptors are parceled.
    override fun describeContents(): Int {
        return 0
    }

    // Order: isDemo, node, then each optional object as a 0/1 flag followed by its data, the URL,
    // state, selection, members, nodeType and remind bean. Creator reads positionally, so any
    // change here must be mirrored there.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt((if (isDemo) 1 else 0))
        fixtureNode.writeToParcel(dest, flags)
        if (fixtureLightJson == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            fixtureLightJson.writeToParcel(dest, flags)
        }
        if (lightDeviceBean == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            lightDeviceBean!!.writeToParcel(dest, flags)
        }
        dest.writeString(productImageUrl)
        if (batteryPowerModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            batteryPowerModel!!.writeToParcel(dest, flags)
        }
        if (electronicMotionState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            electronicMotionState!!.writeToParcel(dest, flags)
        }
        dest.writeInt(localFdsNodeState)
        dest.writeInt((if (isSelected) 1 else 0))
        // A null list writes 0; an empty list writes 1 and then size 0, so null and empty stay
        // distinct.
        if (fixtureNodesInGroup == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Two members write 1, 2, then both beans in full, each with its own nested members.
            val size = fixtureNodesInGroup!!.size
            dest.writeInt(size)
            for (item in fixtureNodesInGroup!!) {
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(nodeType)
        if (firmwareDotRemindBean == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            firmwareDotRemindBean?.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<FixtureNodeTreeBean> {
        /**
         * The constructor arguments are read in exactly the order writeToParcel wrote them; each 0
         * flag yields null and skips the object.
         */
        override fun createFromParcel(source: Parcel): FixtureNodeTreeBean {
            return FixtureNodeTreeBean(
                source.readInt() != 0,
                FixtureNode.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else FixtureLightJson.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else LightDeviceBean.CREATOR.createFromParcel(source),
                source.readString(),
                if (source.readInt() == 0) null else MeshBatteryPowerModel.CREATOR.createFromParcel(
                    source
                ),
                if (source.readInt() == 0) null else ElectronicMotionState.CREATOR.createFromParcel(
                    source
                ),
                source.readInt(),
                source.readInt() != 0,
                if (source.readInt() == 0) null else {
                    // m is the member count; when m is 0 the result is an empty list, not null.
                    val m = source.readInt()
                    ArrayList<FixtureNodeTreeBean>(m).apply {
                        if (m == 0) {
                            return@apply
                        }
                        (0 until m).forEach { _ ->
                            add(FixtureNodeTreeBean.CREATOR.createFromParcel(source))
                        }
                    }
                },
                source.readInt(),
                if (source.readInt() == 0) null else FirmwareDotRemindUpdate.CREATOR.createFromParcel(
                    source
                )
            )
        }

        override fun newArray(size: Int): Array<FixtureNodeTreeBean?> {
            return arrayOfNulls(size)
        }
    }
}
