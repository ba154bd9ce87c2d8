/*
 * Holds one mesh light or one group of lights within a project, with parentId and parentAddress
 * linking a member light to its group record. Lookups and deletes go through BoxMultiHelper, keyed
 * by this record's id or parentId together with projectId. For a light inside a group, sourceType
 * decides whether its light parameters and channel JSON come from the parent group or from itself.
 * The init and group-change methods only alter fields in memory, so syncFixtureNode2DataBase must
 * be called to persist them; changeSourceType is the one mutator that saves on its own.
 */
package com.lorreto.ble.database.table

import android.os.Parcel
import android.os.Parcelable
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.ktx.last4StringNoneColon
import com.lorreto.ble.mesh.ui.home.FixtureSourceType
import com.lorreto.ble.mesh.ui.home.helper.ContentCoverUtil

data class FixtureNode(
    var id: Long = 0,
    var projectId: Long = 0,
    var parentId: Long = 0,
    var productName: String = "", //产品/群组名称
    var parentAddress: Int = 0,
    var address: Int = 0,// 灯光 ble mesh address
    var macAddress: String = "",
    var category: Int = 0, //入网种类
    var isGroup: Boolean = false, //标记是否是群组
    var priority: Int = 0,
    var sourceType: Int = FixtureSourceType.Node.ordinal,
    var deviceType: String = "",
    var timeStamp: Long = 0L,
    var isTop: Boolean = false,
    var isExpand : Boolean = false
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, turning int flags back into
     * booleans; the three strings are asserted non-null, so a null string in the parcel throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    /**
     * Turns this record into a group stamped with the current time, but saves nothing; macAddress
     * is left untouched, and fixtureShowName ignores it for groups anyway.
     */
    fun initGroupNode(projectId: Long, groupName: String, address: Int) {
        this.projectId = projectId
        this.isGroup = true
        this.productName = groupName
        this.address = address
        this.sourceType = FixtureSourceType.Group.ordinal
        this.timeStamp = System.currentTimeMillis()
    }

    /**
     * Resets this record as a single light with sourceType Node, so it uses its own parameters
     * until changeSourceType says otherwise; parentId and parentAddress default to 0, which means
     * not in a group.
     */
    fun initNode(
        projectId: Long,
        productName: String,
        address: Int,
        macAddress: String,
        typeOrSymbol: String,
        category: Int = 0,
        parentId: Long = 0,
        parentAddress: Int = 0
    ) {
        this.projectId = projectId
        this.address = address
        this.macAddress = macAddress
        this.productName = productName
        this.deviceType = typeOrSymbol
        this.category = category
        this.isGroup = false
        this.sourceType = FixtureSourceType.Node.ordinal
        this.parentId = parentId
        this.parentAddress = parentAddress
        this.timeStamp = System.currentTimeMillis()
    }

    /**
     * Returns whatever id BoxMultiHelper.saveFixtureNode hands back for this record.
     */
    fun syncFixtureNode2DataBase(): Long {
        return BoxMultiHelper.saveFixtureNode(this)
    }

    fun findPossibleParentFixtureNode(): FixtureNode? {
        return BoxMultiHelper.queryFixtureNodeWithProjectId(this.parentId, this.projectId)
    }

    fun findRelateFixtureLightJson(): FixtureLightJson? {
        return BoxMultiHelper.queryFixtureLightJsonWithProjectId(this.id, this.projectId)
    }

    /**
     * Returns null for a light outside any group; otherwise returns the JSON stored under the
     * parent group's id.
     */
    fun findRelateParentFixtureLightJson(): FixtureLightJson? {
        if (!this.isInGroup()) return null
        return BoxMultiHelper.queryFixtureLightJsonWithProjectId(this.parentId, this.projectId)
    }

    /**
     * Members are found by using this group's id as their parentId within the same project; a
     * record that is not a group gets an empty list.
     */
    fun findPossibleFixtureNodesInCurrentGroup(): MutableList<FixtureNode> {
        if (!this.isGroup) return mutableListOf()
        return BoxMultiHelper.queryFixtureNodeListInGroupWithProjectId(this.id, this.projectId) as MutableList<FixtureNode>
    }

    fun findPossibleFixtureNodesInSameParentGroup(): MutableList<FixtureNode> {
        if (!this.isInGroup()) return mutableListOf()
        return BoxMultiHelper.queryFixtureNodeListInGroupWithProjectId(this.parentId, this.projectId) as MutableList<FixtureNode>
    }

    fun findRelateFixtureNodeLightDeviceParam(): LightDeviceBean? {
        return if (this.isGroup) {
            val mutableList = this.findPossibleFixtureNodesInCurrentGroup()
            ContentCoverUtil.getLightGroupSameParam(mutableList)

        } else {
            ContentCoverUtil.getLightParam(this.deviceType)
        }
    }

    /**
     * There are three cases: a group merges the parameters of its members; a grouped light whose
     * sourceType is not Node merges those of every light under its parent; anything else uses its
     * own deviceType.
     */
    fun findRelateFixtureNodeConfigSourceTypeLightDeviceParam(): LightDeviceBean? {
        return if (this.isGroup) {
            val mutableList = this.findPossibleFixtureNodesInCurrentGroup()
            ContentCoverUtil.getLightGroupSameParam(mutableList)
        } else if (this.isInGroup() && sourceType != FixtureSourceType.Node.ordinal) {
            // 如果当前有 parent group 且选定了与 group 一致，则取 parent 所在的分组下所有设备
            val mutableList = this.findPossibleFixtureNodesInSameParentGroup()
            ContentCoverUtil.getLightGroupSameParam(mutableList)
        } else {
            ContentCoverUtil.getLightParam(this.deviceType)
        }
    }

    /**
     * Follows the same choice for channel JSON: only a grouped light with a non-Node sourceType
     * reads its parent's record, while groups and all other lights read their own.
     */
    fun findRelateConfigSourceTypeFixtureLightJson(): FixtureLightJson? {
        return if (this.isGroup) {
            this.findRelateFixtureLightJson()
        } else if (this.isInGroup() && sourceType != FixtureSourceType.Node.ordinal) {
            // 如果当前有 parent group 且选定了与 group 一致，则取 parent 所关联的 通道值
            this.findRelateParentFixtureLightJson()
        } else {
            this.findRelateFixtureLightJson()
        }
    }

    fun deleteFixtureNodeFromDataBase() {
        BoxMultiHelper.deleteFixtureNode(this)
    }

    fun deleteRelateFixtureLightJsonFromDataBase() {
        BoxMultiHelper.deleteFixtureLightJsonByNodeIdWithProjectId(this.id, this.projectId)
    }

    fun isDemoFixture(): Boolean {
        return BoxMultiHelper.demoProjectId == this.projectId
    }

    /**
     * Either field being positive counts, so parentId 0 with parentAddress 3 still counts as
     * grouped.
     */
    fun isInGroup(): Boolean {
        return parentAddress > 0 || parentId > 0
    }

    /**
     * Memory only; sourceType is kept as it was.
     */
    fun changeBelongGroup(mGroupNodeId: Long, mGroupNodeAddress: Int) {
        this.parentId = mGroupNodeId
        this.parentAddress = mGroupNodeAddress
    }

    /**
     * Memory only; a non-Node sourceType is kept, but once isInGroup is false the lookups above
     * fall back to this light's own data.
     */
    fun changeNotBelongGroup() {
        this.parentId = 0L
        this.parentAddress = 0
    }

    /**
     * Does nothing for groups; for a light it writes the new value to the database straight away.
     */
    fun changeSourceType(sourceTypeEm: FixtureSourceType) {
        if (this.isGroup) return
        this.sourceType = sourceTypeEm.ordinal
        this.syncFixtureNode2DataBase()
    }

    /**
     * A light named "Lamp" with a non-blank MAC shows "Lamp-" followed by last4StringNoneColon of
     * that MAC; groups and lights with a blank MAC show productName alone.
     */
    val fixtureShowName: String
        get() = if (macAddress.isNotBlank() && !this.isGroup) {
            "$productName-${this.macAddress.last4StringNoneColon()}"
        } else {
            "${this.productName}"
        }

    companion object CREATOR : Parcelable.Creator<FixtureNode> {
        override fun createFromParcel(parcel: Parcel): FixtureNode {
            return FixtureNode(parcel)
        }

        override fun newArray(size: Int): Array<FixtureNode?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must stay in the same field order as the parcel constructor; each boolean is written as 1 or
     * 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(projectId)
        parcel.writeLong(parentId)
        parcel.writeString(productName)
        parcel.writeInt(parentAddress)
        parcel.writeInt(address)
        parcel.writeString(macAddress)
        parcel.writeInt(category)
        parcel.writeInt(if (isGroup) 1 else 0)
        parcel.writeInt(priority)
        parcel.writeInt(sourceType)
        parcel.writeString(deviceType)
        parcel.writeLong(timeStamp)
        parcel.writeInt(if (isTop) 1 else 0)
        parcel.writeInt(if (isExpand) 1 else 0)
    }
}
