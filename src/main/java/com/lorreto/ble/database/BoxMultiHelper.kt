package com.lorreto.ble.database

import com.lorreto.ble.database.table.ColorChipBean
import com.lorreto.ble.database.table.ColorChipBean_
import com.lorreto.ble.database.table.DeviceAddRecord
import com.lorreto.ble.database.table.DeviceAddRecord_
import com.lorreto.ble.database.table.DiagramRecentUsageRecords
import com.lorreto.ble.database.table.DiagramRecentUsageRecords_
import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.database.table.FixtureLightJson_
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.database.table.FixtureNode_
import com.lorreto.ble.database.table.FresnelBean
import com.lorreto.ble.database.table.FresnelBean_
import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.database.table.GroupBean_
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.database.table.LightDeviceBean_
import com.lorreto.ble.database.table.LightStandBean
import com.lorreto.ble.database.table.LightStandBean_
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.database.table.NodeBean_
import com.lorreto.ble.database.table.NodeScenePreset
import com.lorreto.ble.database.table.NodeScenePresetCanvas
import com.lorreto.ble.database.table.NodeScenePresetCanvas_
import com.lorreto.ble.database.table.NodeScenePreset_
import com.lorreto.ble.database.table.PitchAxisBean
import com.lorreto.ble.database.table.PitchAxisBean_
import com.lorreto.ble.database.table.ProjectBean
import com.lorreto.ble.database.table.ProjectBean_
import com.lorreto.ble.database.table.ProjectScenePreset
import com.lorreto.ble.database.table.ProjectScenePreset_
import com.lorreto.ble.database.table.SoftLightBean
import com.lorreto.ble.database.table.SoftLightBean_
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.constant.Constants
import com.lorreto.ble.mesh.ktx.colonMacAddr
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.modelfixture.SortEnum
import com.lorreto.ble.mesh.ui.home.CategoryEnum
import com.lorreto.ble.mesh.ui.remote_help.model.MeshNetInfo
import com.lorreto.ble.mesh.ui.remote_help.model.ProjectNetWorkInfo
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSNodeInfo
import io.objectbox.Box
import io.objectbox.query.QueryCondition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Queries and writes on the ObjectBox tables of [MineBox]: projects, fixture nodes and their light
 * json, scene presets, the product catalogues, colour chips, diagram usage records and add records.
 * The NodeBean/GroupBean members serve the screens that still work on the tables kept for
 * migration; lookups there by mesh address are limited to the project in MineApp.projectId.
 */
object BoxMultiHelper {

    /** The demo project always has this id. */
    val demoProjectId: Long = 1L

    private fun <T> Box<T>.findBy(condition: QueryCondition<T>): MutableList<T> =
        query(condition).build().use { it.find() }

    private fun <T> Box<T>.firstBy(condition: QueryCondition<T>): T? =
        query(condition).build().use { it.findFirst() }

    // ------------------------------------------------------------------ projects

    /** Stamps the project's update time, which tells the project used last. */
    fun saveProject(projectBean: ProjectBean): Long {
        projectBean.updateTimeMs = System.currentTimeMillis()
        return MineBox.projectBox().put(projectBean)
    }

    fun queryAllProject(): MutableList<ProjectBean> = MineBox.projectBox().all

    fun queryProject(projectId: Long): ProjectBean? = MineBox.projectBox().get(projectId)

    fun queryProjectById(projectId: Long): ProjectBean? = queryProject(projectId)

    fun queryProjectFirstByProjectId(projectId: Long): ProjectBean? = queryProject(projectId)

    /** The project saved last. */
    fun findRecentlyProject(): ProjectBean? = queryAllProject().maxByOrNull { it.updateTimeMs }

    /** "Project N", with N the first number from the project count up that no title uses. */
    fun createProjectNameNoRepeat(): String {
        val titles = queryAllProject().mapNotNull { it.title }.toSet()
        var number = titles.size
        while ("Project $number" in titles) number++
        return "Project $number"
    }

    fun createProject(projectName: String): ProjectBean {
        val projectBean = ProjectBean(
            title = projectName,
            creatTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
        )
        // A new project gets a mesh network of its own, imported when the project is started.
        projectBean.meshJson = com.lorreto.sdk.api.FDSMeshApi.getInstance().initMeshJson
        saveProject(projectBean)
        return projectBean
    }

    fun saveDiagramNumThisProject(projectId: Long, number: Int) {
        val projectBean = queryProject(projectId) ?: return
        projectBean.diagramNum = number
        saveProject(projectBean)
    }

    /** Removes the project with its fixtures, light json, groups, nodes and scene presets. */
    fun deleteProjectById(projectId: Long) {
        deleteScenePresetListByProjectId(projectId)
        removeFixtureDataInProjectById(projectId)
        removeProjectById(projectId)
    }

    fun removeProjectById(projectId: Long): Boolean = MineBox.projectBox().remove(projectId)

    /** Removes what belongs to the project: fixtures and light json, old nodes and groups. */
    fun removeFixtureDataInProjectById(projectId: Long): Boolean {
        MineBox.get().runInTx {
            MineBox.fixtureNodeBox().remove(queryFixtureNodeList(projectId))
            MineBox.fixtureLightJsonBox().remove(queryFixtureLightJsonList(projectId))
            MineBox.nodeBeanBox().remove(queryNodeListByProjectId(projectId))
            MineBox.groupBeanBox().remove(queryGroupListByProjectId(projectId))
        }
        return true
    }

    /** Clears every project's data; the product catalogues and colour chips stay. */
    fun deleteAll() {
        MineBox.projectBox().removeAll()
        MineBox.fixtureNodeBox().removeAll()
        MineBox.fixtureLightJsonBox().removeAll()
        MineBox.projectScenePresetBox().removeAll()
        MineBox.nodeScenePresetBox().removeAll()
        MineBox.nodeScenePresetCanvasBox().removeAll()
        MineBox.nodeBeanBox().removeAll()
        MineBox.groupBeanBox().removeAll()
        MineBox.diagramRecentUsageRecordsBox().removeAll()
        MineBox.deviceAddRecordBox().removeAll()
    }

    /**
     * Writes the demo project anew: two groups of two lights and eleven single lights, each with
     * default light json. Former demo data is removed first.
     */
    fun createDemoFixtureData(): ProjectBean {
        deleteScenePresetListByProjectId(demoProjectId)
        deleteProjectById(demoProjectId)
        val singles = listOf(
            Triple("SL100D", "000E", "00D0"), Triple("UL150IIBi", "001D", "IBi1"),
            Triple("M600Bi", "0020", "0Bi2"), Triple("LD150RS", "0006", "0RS3"),
            Triple("TL120", "0018", "1204"), Triple("TP2R", "002A", "0255"),
            Triple("MG1200Bi", "004B", "89B1"), Triple("P600Bi Hard", "0056", "5321"),
            Triple("LDX100R", "0044", "9451"), Triple("SL150III", "003B", "GL01"),
            Triple("SL150III", "003B", "GL02"), Triple("SL150III", "003B", "GL03"),
            Triple("SL150III", "003B", "GL04"), Triple("TL30", "0002", "GL05"),
            Triple("C5R", "0017", "GL06")
        )
        val groups = listOf(
            "Group1" to listOf(Triple("TP2R", "002A", "3520"), Triple("TP2R", "002A", "1A88")),
            "Group2" to listOf(Triple("MG1200Bi", "004B", "23B1"), Triple("MG1200Bi", "004B", "2180"))
        )
        var address = 0
        fun saveWithLightJson(node: FixtureNode): Long {
            val id = node.syncFixtureNode2DataBase()
            FixtureLightJson().initBelongAndJson(demoProjectId, id).syncFixtureLightJson2DataBase()
            return id
        }
        MineBox.get().runInTx {
            groups.forEachIndexed { index, (groupName, members) ->
                val groupAddress = 0xC001 + index
                val groupId = saveWithLightJson(FixtureNode().apply {
                    initGroupNode(demoProjectId, groupName, groupAddress)
                })
                members.forEach { (name, type, mac) ->
                    saveWithLightJson(FixtureNode().apply {
                        initNode(demoProjectId, name, ++address, mac, type, CategoryEnum.LIGHT.category, groupId, groupAddress)
                    })
                }
            }
            singles.forEach { (name, type, mac) ->
                saveWithLightJson(FixtureNode().apply {
                    initNode(demoProjectId, name, ++address, mac, type, CategoryEnum.LIGHT.category)
                })
            }
        }
        val demo = ProjectBean(id = demoProjectId, title = "Demo", deviceNum = address, groupNum = groups.size)
        saveProject(demo)
        return demo
    }

    // ------------------------------------------------------------------ fixture nodes

    fun saveFixtureNode(fixtureNode: FixtureNode): Long = MineBox.fixtureNodeBox().put(fixtureNode)

    fun saveFixtureNodeList(fixtureNodeList: List<FixtureNode>) {
        MineBox.fixtureNodeBox().put(fixtureNodeList)
    }

    fun queryAllFixtureNode(): MutableList<FixtureNode> = MineBox.fixtureNodeBox().all

    fun queryFixtureNodeList(projectId: Long): MutableList<FixtureNode> =
        MineBox.fixtureNodeBox().findBy(FixtureNode_.projectId.equal(projectId))

    fun queryGroupFixtureNodeList(projectId: Long): MutableList<FixtureNode> =
        MineBox.fixtureNodeBox().findBy(FixtureNode_.projectId.equal(projectId).and(FixtureNode_.isGroup.equal(true)))

    fun queryFixtureNodeWithProjectId(fixtureNodeId: Long, projectId: Long): FixtureNode? =
        MineBox.fixtureNodeBox().get(fixtureNodeId)?.takeIf { it.projectId == projectId }

    fun queryFixtureNodeListInGroupWithProjectId(groupId: Long, projectId: Long): List<FixtureNode> =
        MineBox.fixtureNodeBox().findBy(FixtureNode_.projectId.equal(projectId).and(FixtureNode_.parentId.equal(groupId)))

    fun queryFixtureNodeByAddress(projectId: Long, address: Int): FixtureNode? =
        MineBox.fixtureNodeBox().firstBy(FixtureNode_.projectId.equal(projectId).and(FixtureNode_.address.equal(address)))

    /** Single fixtures only; MACs match with or without colons. */
    fun queryFixtureNodeByMacAddress(projectId: Long, macAddress: String): FixtureNode? =
        queryFixtureNodeList(projectId).firstOrNull {
            !it.isGroup && it.macAddress.colonMacAddr() == macAddress.colonMacAddr()
        }

    fun deleteFixtureNode(fixtureNode: FixtureNode) {
        MineBox.fixtureNodeBox().remove(fixtureNode)
    }

    /** Removes the fixture node and its light json. */
    fun deleteFixtureNodeById(fixtureNodeId: Long) {
        val fixtureNode = MineBox.fixtureNodeBox().get(fixtureNodeId) ?: return
        deleteFixtureLightJsonByNodeIdWithProjectId(fixtureNodeId, fixtureNode.projectId)
        MineBox.fixtureNodeBox().remove(fixtureNodeId)
    }

    fun queryPassivityRemoteDataAllByProjectId(projectId: Long): Pair<ProjectBean?, MutableList<FixtureNode>> =
        Pair(queryProject(projectId), queryFixtureNodeList(projectId))

    // ------------------------------------------------------------------ fixture light json

    fun saveFixtureLightJson(fixtureLightJson: FixtureLightJson): Long =
        MineBox.fixtureLightJsonBox().put(fixtureLightJson)

    fun saveFixtureLightJsonList(fixtureLightJsonList: List<FixtureLightJson>) {
        MineBox.fixtureLightJsonBox().put(fixtureLightJsonList)
    }

    fun queryAllFixtureLightJson(): MutableList<FixtureLightJson> = MineBox.fixtureLightJsonBox().all

    fun queryFixtureLightJsonList(projectId: Long): MutableList<FixtureLightJson> =
        MineBox.fixtureLightJsonBox().findBy(FixtureLightJson_.projectId.equal(projectId))

    fun queryFixtureLightJsonWithProjectId(fixtureNodeId: Long, projectId: Long): FixtureLightJson? =
        MineBox.fixtureLightJsonBox().firstBy(
            FixtureLightJson_.fixtureNodeId.equal(fixtureNodeId).and(FixtureLightJson_.projectId.equal(projectId))
        )

    fun deleteFixtureLightJson(fixtureLightJson: FixtureLightJson) {
        MineBox.fixtureLightJsonBox().remove(fixtureLightJson)
    }

    fun deleteFixtureLightJsonByNodeIdWithProjectId(fixtureNodeId: Long, projectId: Long) {
        MineBox.fixtureLightJsonBox().remove(
            MineBox.fixtureLightJsonBox().findBy(
                FixtureLightJson_.fixtureNodeId.equal(fixtureNodeId).and(FixtureLightJson_.projectId.equal(projectId))
            )
        )
    }

    // ------------------------------------------------------------------ scene presets

    fun saveScenePreset(projectScenePreset: ProjectScenePreset): Long =
        MineBox.projectScenePresetBox().put(projectScenePreset)

    fun queryScenePresetList(projectId: Long): MutableList<ProjectScenePreset> =
        MineBox.projectScenePresetBox().findBy(ProjectScenePreset_.projectId.equal(projectId))

    fun queryScenePresetProjectAll(): MutableList<ProjectScenePreset> = MineBox.projectScenePresetBox().all

    fun queryProjectScenePresetByUuid(uuid: String?): ProjectScenePreset? {
        if (uuid.isNullOrBlank()) return null
        return MineBox.projectScenePresetBox().firstBy(ProjectScenePreset_.uuid.equal(uuid))
    }

    /** Removes the preset with the node presets and canvases recorded under it. */
    fun deleteScenePreset(projectScenePreset: ProjectScenePreset): Boolean {
        val removed = MineBox.projectScenePresetBox().remove(projectScenePreset.id)
        MineBox.nodeScenePresetBox().remove(getNodeScenePresetByProjectSceneId(projectScenePreset.id))
        MineBox.nodeScenePresetCanvasBox().remove(getNodeScenePresetCanvasByProjectSceneId(projectScenePreset.id))
        return removed
    }

    fun deleteScenePresetList(scenePresetList: List<ProjectScenePreset>) {
        scenePresetList.forEach { deleteScenePreset(it) }
    }

    fun deleteScenePresetListByProjectId(projectId: Long) {
        deleteScenePresetList(queryScenePresetList(projectId))
    }

    fun saveNodeScenePreset(nodeScenePreset: NodeScenePreset): Long =
        MineBox.nodeScenePresetBox().put(nodeScenePreset)

    fun getNodeScenePresetByProjectSceneId(projectSceneId: Long): MutableList<NodeScenePreset> =
        MineBox.nodeScenePresetBox().findBy(NodeScenePreset_.projectSceneId.equal(projectSceneId))

    fun queryNodeScenePresetByProjectSceneId(projectSceneId: Long): MutableList<NodeScenePreset> =
        getNodeScenePresetByProjectSceneId(projectSceneId)

    fun saveNodeScenePresetCanvas(nodeScenePresetCanvas: NodeScenePresetCanvas): Long =
        MineBox.nodeScenePresetCanvasBox().put(nodeScenePresetCanvas)

    fun getNodeScenePresetCanvasByProjectSceneId(projectSceneId: Long): MutableList<NodeScenePresetCanvas> =
        MineBox.nodeScenePresetCanvasBox().findBy(NodeScenePresetCanvas_.projectSceneId.equal(projectSceneId))

    // ------------------------------------------------------------------ nodes and groups (old tables)

    fun putDevice(nodeBean: NodeBean): Long = MineBox.nodeBeanBox().put(nodeBean)

    fun putDeviceList(nodeBeanList: List<NodeBean>) {
        MineBox.nodeBeanBox().put(nodeBeanList)
    }

    fun putGroup(groupBean: GroupBean): Long = MineBox.groupBeanBox().put(groupBean)

    fun deleteDevice(nodeBean: NodeBean) {
        MineBox.nodeBeanBox().remove(nodeBean)
    }

    fun deleteGroup(groupBean: GroupBean) {
        MineBox.groupBeanBox().remove(groupBean)
    }

    /** A stored node with default light values, named after the fixture. */
    fun newNodeBean(projectId: Long, symbol: String, macAddress: String, address: Int, name: String): NodeBean {
        val nodeBean = NodeBean(
            projectId = projectId, productName = name, symbol = symbol, macAddress = macAddress,
            address = address, timeStamp = System.currentTimeMillis()
        )
        putDevice(nodeBean)
        return nodeBean
    }

    fun getDevice(address: Int): NodeBean? = MineBox.nodeBeanBox().firstBy(
        NodeBean_.projectId.equal(MineApp.projectId).and(NodeBean_.address.equal(address))
    )

    fun getDeviceMac(macAddress: String): NodeBean? = queryNodeByProjectIdAndMacAddress(MineApp.projectId, macAddress)

    fun getDeviceById(id: Long): NodeBean? = MineBox.nodeBeanBox().get(id)

    /** True when the current project has no node at this address. */
    fun getDeviceSwitch(address: Int): Boolean = getDevice(address)?.isSwitch ?: true

    fun getGroup(address: Int): GroupBean? = MineBox.groupBeanBox().firstBy(
        GroupBean_.projectId.equal(MineApp.projectId).and(GroupBean_.address.equal(address))
    )

    fun getGroupById(id: Long): GroupBean? = MineBox.groupBeanBox().get(id)

    fun getGroupByGroupId(groupId: Long?): GroupBean? = groupId?.let { getGroupById(it) }

    /** True when the current project has no group at this address. */
    fun getGroupSwitch(address: Int): Boolean = getGroup(address)?.isSwitch ?: true

    /** False when the current project has no group at this address. */
    fun getGroupIsShow(address: Int): Boolean = getGroup(address)?.isShow ?: false

    fun getGroupList(projectId: Long): MutableList<GroupBean> = queryGroupListByProjectId(projectId)

    fun queryGroupListByProjectId(projectId: Long): MutableList<GroupBean> {
        writeOldDemoRows(projectId)
        return MineBox.groupBeanBox().findBy(GroupBean_.projectId.equal(projectId))
    }

    fun queryNodeListByProjectId(projectId: Long): MutableList<NodeBean> {
        writeOldDemoRows(projectId)
        return MineBox.nodeBeanBox().findBy(NodeBean_.projectId.equal(projectId))
    }

    /**
     * The demo as the older screens read it: while the demo has no node here (a new install, the
     * first-start migration, each reset), its groups and lights are written from the fixtures that
     * createDemoFixtureData wrote.
     */
    private fun writeOldDemoRows(projectId: Long) {
        if (projectId != demoProjectId || MineBox.nodeBeanBox().firstBy(NodeBean_.projectId.equal(projectId)) != null) return
        val fixtures = queryFixtureNodeList(projectId)
        val groupIds = fixtures.filter { it.isGroup }.associate { it.id to putGroup(GroupBean(projectId = projectId, groupName = it.productName, address = it.address)) }
        putDeviceList(fixtures.filter { !it.isGroup }.map {
            NodeBean(projectId = projectId, productName = it.productName, symbol = it.deviceType, macAddress = it.macAddress,
                address = it.address, groupId = groupIds[it.parentId] ?: 0L, isInGroup = it.parentId in groupIds)
        })
    }

    fun queryNodeListByGroupId(groupId: Long): MutableList<NodeBean> =
        MineBox.nodeBeanBox().findBy(NodeBean_.groupId.equal(groupId))

    fun queryNodeByProjectIdAndMacAddress(projectId: Long, macAddress: String): NodeBean? =
        queryNodeListByProjectId(projectId).firstOrNull { it.macAddress == macAddress }

    fun queryRemoteByProjectId(projectId: Long): Triple<ProjectBean?, MutableList<NodeBean>, MutableList<GroupBean>> =
        Triple(queryProject(projectId), queryNodeListByProjectId(projectId), queryGroupListByProjectId(projectId))

    // ------------------------------------------------------------------ remote help

    /** Removes the data kept for a remote project; the project row and presets only on request. */
    fun deleteRemoteByProjectId(projectId: Long, deleteProject: Boolean) {
        removeFixtureDataInProjectById(projectId)
        if (deleteProject) {
            deleteScenePresetListByProjectId(projectId)
            removeProjectById(projectId)
        }
        logD("remoteHelp", "已删除全部本次远程的群组、节点，是否包含项目信息？：$deleteProject")
    }

    /**
     * Keeps the received network under the remote project id, replacing what was kept before when
     * deleteBeforeLocal is set, then loads its mesh json into the mesh.
     */
    fun inputRemoteData(meshNetInfo: MeshNetInfo, deleteBeforeLocal: Boolean): Boolean {
        val projectInfo = meshNetInfo.projectInfo ?: return false
        val project = projectInfo.project ?: return false
        if (deleteBeforeLocal) deleteRemoteByProjectId(Constants.remote_Project_Id, false)
        project.id = Constants.remote_Project_Id
        saveProject(project)
        BoxCoverUtil.syncReceiveUploadFixture2FixtureNodeAndSave(projectInfo.fixtureList, Constants.remote_Project_Id)
        val imported = !project.meshJson.isNullOrBlank() && FDSMeshApi.instance.importMeshJson(project.meshJson!!)
        logD("remoteHelp", "监听到消息，处理MeshJson填充到本地是否成功：$imported")
        return imported
    }

    /**
     * Takes a received project into the remote project id. Its fixtures replace the ones kept so
     * far. The first package (isMergeIds false) also replaces the project row, named outPathName;
     * later ones (isMergeIds true) keep the local row and take the received mesh json and counts.
     * The mesh json is loaded into the mesh unless isInMeshNet says the mesh already has it and none
     * came.
     */
    fun inputRemoteProjectDataFromReceive(
        projectInfo: ProjectNetWorkInfo?,
        isInMeshNet: Boolean,
        isMergeIds: Boolean,
        outPathName: String? = null,
    ): Boolean {
        val received = projectInfo?.project ?: return false
        val local = queryProject(Constants.remote_Project_Id)
        val project = if (isMergeIds && local != null) {
            local.apply {
                meshJson = received.meshJson ?: meshJson
                deviceNum = received.deviceNum
                groupNum = received.groupNum
            }
        } else {
            received.apply { if (!outPathName.isNullOrBlank()) title = outPathName }
        }
        project.id = Constants.remote_Project_Id
        removeFixtureDataInProjectById(Constants.remote_Project_Id)
        saveProject(project)
        BoxCoverUtil.syncReceiveUploadFixture2FixtureNodeAndSave(projectInfo.fixtureList, Constants.remote_Project_Id)
        val meshJson = received.meshJson
        return if (meshJson.isNullOrBlank()) isInMeshNet else FDSMeshApi.instance.importMeshJson(meshJson)
    }

    /** Saves received presets under the remote project id, first clearing its presets if asked. */
    fun inputRemotePresetDataFromReceive(presetList: List<ProjectScenePreset>?, isClearDb: Boolean): Boolean {
        if (isClearDb) deleteScenePresetListByProjectId(Constants.remote_Project_Id)
        if (presetList == null) return false
        BoxCoverUtil.uploadModeList2ScenePresetListAndSave(presetList, Constants.remote_Project_Id)
        return true
    }

    // ------------------------------------------------------------------ product catalogues

    fun getLightParam(radioId: String?): LightDeviceBean? =
        radioId?.let { MineBox.lightDeviceBox().firstBy(LightDeviceBean_.radioId.equal(it)) }

    fun getLightParamAll(): MutableList<LightDeviceBean> = MineBox.lightDeviceBox().all

    /** Empty when the product is unknown. */
    fun getDeviceImageUrl(radioId: String?): String = getLightParam(radioId)?.productImage ?: ""

    /** "GD_LED" when the product is unknown. */
    fun getDeviceName(radioId: String?): String = getLightParam(radioId)?.productName ?: "GD_LED"

    fun getSoftLightParam(radioId: String?): SoftLightBean? =
        radioId?.let { MineBox.softLightBeanBox().firstBy(SoftLightBean_.radioId.equal(it)) }

    fun getSoftLightParamAll(): MutableList<SoftLightBean> = MineBox.softLightBeanBox().all

    fun getPitchAxisParam(radioId: String?): PitchAxisBean? =
        radioId?.let { MineBox.pitchAxisBeanBox().firstBy(PitchAxisBean_.radioId.equal(it)) }

    fun getPitchAxisParamAll(): MutableList<PitchAxisBean> = MineBox.pitchAxisBeanBox().all

    fun getLightStandParam(radioId: String?): LightStandBean? =
        radioId?.let { MineBox.lightStandBeanBox().firstBy(LightStandBean_.radioId.equal(it)) }

    fun getLightStandParamAll(): MutableList<LightStandBean> = MineBox.lightStandBeanBox().all

    fun getFresnelParam(radioId: String?): FresnelBean? =
        radioId?.let { MineBox.fresnelBeanBox().firstBy(FresnelBean_.radioId.equal(it)) }

    fun getFresnelParamAll(): MutableList<FresnelBean> = MineBox.fresnelBeanBox().all

    // ------------------------------------------------------------------ colour chips

    fun getColorChipsDataAll(): MutableList<ColorChipBean> = MineBox.colorChipBox().all

    private fun colorChips(colorChipVersion: Int): MutableList<ColorChipBean> =
        MineBox.colorChipBox().findBy(ColorChipBean_.colorChipVersion.equal(colorChipVersion))

    /** Red first, then green, then blue, each from high to low. */
    private val chromaticOrder = compareByDescending<ColorChipBean> { it.r }.thenByDescending { it.g }.thenByDescending { it.b }

    /** By colour number, numbers before other text. */
    private val numericOrder = compareBy<ColorChipBean>({ it.colorNum.toIntOrNull() == null }, { it.colorNum.toIntOrNull() }, { it.colorNum })

    private fun MutableList<ColorChipBean>.sortedBy(sort: String): MutableList<ColorChipBean> =
        apply { sortWith(if (sort == "Numeric") numericOrder else chromaticOrder) }

    /** Chips of one brand series (versions up to V2); sort "Numeric" or else chromatic. */
    fun getColorData(brand: String, sort: String, colorChipVersion: Int): MutableList<ColorChipBean> =
        colorChips(colorChipVersion).filter { it.brandSeries == brand }.toMutableList().sortedBy(sort)

    /** Chips of one brand series and reference type (V3 and after). */
    fun getColorDataV3(brand: String, subclass: String, colorChipVersion: Int, sort: String): MutableList<ColorChipBean> =
        colorChips(colorChipVersion).filter { it.brandSeries == brand && it.referenceType == subclass }
            .toMutableList().sortedBy(sort)

    /** Chips of one brand combination; [SortEnum.SERIAL] by serial number, else chromatic. */
    fun getColorChipsDataV5(brandComb: String, colorChipVersion: Int, sort: Int): MutableList<ColorChipBean> =
        colorChips(colorChipVersion).filter { it.getBrandComb() == brandComb }.toMutableList().apply {
            sortWith(if (sort == SortEnum.SERIAL.number) compareBy { it.sortNum } else chromaticOrder)
        }

    /** Brand series of a chip version, each with its reference types, in stored order. */
    fun getColorChipBrands(colorChipVersion: Int): Map<String, List<String>> {
        val brands = LinkedHashMap<String, MutableList<String>>()
        colorChips(colorChipVersion).forEach {
            val subBrands = brands.getOrPut(it.brandSeries) { mutableListOf() }
            if (it.referenceType.isNotBlank() && it.referenceType !in subBrands) subBrands.add(it.referenceType)
        }
        return brands
    }

    /** The chip with this serial number in a brand combination. */
    fun getSingleColorChip(brandComb: String, number: Int, colorChipVersion: Int): ColorChipBean? =
        colorChips(colorChipVersion).firstOrNull { it.sortNum == number && it.getBrandComb() == brandComb }

    // ------------------------------------------------------------------ records

    fun getAddRecord(): MutableList<DeviceAddRecord> = MineBox.deviceAddRecordBox().all

    private fun addRecordOf(date: String): DeviceAddRecord =
        MineBox.deviceAddRecordBox().firstBy(DeviceAddRecord_.date.equal(date)) ?: DeviceAddRecord(date = date)

    /** Counts one added fixture, by name, on the record of the given day. */
    fun putDeviceRecord(fdsNodeInfo: FDSNodeInfo, date: String) {
        val record = addRecordOf(date)
        record.deviceCount++
        record.deviceNameList = (record.deviceNameList ?: emptyList()) + fdsNodeInfo.name
        MineBox.deviceAddRecordBox().put(record)
    }

    /** Counts one created group on the record of the given day. */
    fun putGroupRecord(date: String) {
        val record = addRecordOf(date)
        record.groupCount++
        MineBox.deviceAddRecordBox().put(record)
    }

    fun saveDiagramRecentUsageRecords(bean: DiagramRecentUsageRecords) {
        MineBox.diagramRecentUsageRecordsBox().put(bean)
    }

    fun getDiagramRecentUsageRecords(sceneUUID: String?, elementType: Int): MutableList<DiagramRecentUsageRecords> =
        MineBox.diagramRecentUsageRecordsBox().findBy(
            DiagramRecentUsageRecords_.sceneUUID.equal(sceneUUID ?: "").and(DiagramRecentUsageRecords_.elementType.equal(elementType))
        )

    fun deleteDiagramRecentUsageRecordsByUUID(sceneUUID: String) {
        MineBox.diagramRecentUsageRecordsBox().remove(
            MineBox.diagramRecentUsageRecordsBox().findBy(DiagramRecentUsageRecords_.sceneUUID.equal(sceneUUID))
        )
    }
}
