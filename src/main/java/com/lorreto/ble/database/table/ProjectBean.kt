/*
 * Holds one project's settings and counters as a serializable record and saves itself through
 * BoxMultiHelper. Each update method changes one field and then calls syncProjectInfo2Db, so the
 * stored copy follows those changes. Plain property writes are not saved until that call is made.
 * The studio type is kept as an int and mapped to and from style strings.
 */
package com.lorreto.ble.database.table

import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.ktx.toJson
import com.lorreto.ble.mesh.modelfixture.Brightness
import com.google.gson.Gson
import java.io.Serializable

/**
 * 工程实体类
 */
data class ProjectBean(
    var id: Long = 0L,
    var deviceNum: Int = 0, //灯具数量
    var subTitle: String? = null, //摘要
    var creatTime: String? = null, //创建时间
    var isSwitch: Boolean = true, //项目开关
    var groupNum: Int = 0, //群组数量
    var diagramNum: Int = 0, // 情景数量
    var scenePresetNum: Int = 0, // 场景预设数量
    var meshJson: String? = null, //mesh配置json

    var title: String? = null, // 工程名称
    var dataSource: Int = 0, // 工程数据来源
    var selectedSceneIndex: Int = -1, // 选中的场景
    var diagramProjectUUID: String? = null, //关联的情景工程UUID
    var hasUseMultiSelect: Boolean = false, //是否使用过多选
    var updateTimeMs:Long=0,//更新工程时间
    var studioType: Int = 0,//工程类型 0 为正常 1 为情景
    var latestAddress: Int = 0,
    var intensityJson: String? = null,
) : Serializable {

    /**
     * Any style other than "diagram_style" gives 0, so an unknown string sets the project back to
     * normal.
     */
    fun updateStudioType(sceneStyle: String) {
        studioType = when (sceneStyle) {
            "normal_style" -> 0
            "diagram_style" -> 1
            else -> 0
        }
    }

    /**
     * Any nonzero studioType reads back as "diagram_style", so 2 also gives "diagram_style".
     */
    fun getProjectType(): String {
        return when (studioType) {
            0 -> "normal_style"
            else -> "diagram_style"
        }
    }

    /**
     * Each of these update methods saves the whole project on every call.
     */
    fun updateLatestAddress(address: Int) {
        latestAddress = address
        syncProjectInfo2Db()
    }

    fun updateTotalSwitch(isSwitch: Boolean) {
        this.isSwitch = isSwitch
        syncProjectInfo2Db()
    }

    fun updateTotalIntensity(intensity: Brightness) {
        intensityJson = intensity.toJson()
        syncProjectInfo2Db()
    }

    /**
     * With no stored JSON this returns a default Brightness. Because the value is decoded anew on
     * each call, edits to it are lost unless passed back through updateTotalIntensity.
     */
    fun getTotalIntensityModel(): Brightness {
        return intensityJson?.let {
            Gson().fromJson(it, Brightness::class.java)
        } ?: Brightness()
    }
    /**
     * 是否为演示工程
     *
     * @return
     */
    val isDemoProject: Boolean
        get() = BoxMultiHelper.demoProjectId == id

    /**
     * Needs both a nonzero studioType and a non-blank linked UUID, so type 1 with a null UUID
     * gives false.
     */
    val isDiagramProject: Boolean
        get() = studioType != 0 && !diagramProjectUUID.isNullOrBlank()

    /**
     * 同步工程信息到数据库
     *
     * @return
     */
    fun syncProjectInfo2Db(): Long {
        // Returns whatever saveProject returns for this bean.
        return BoxMultiHelper.saveProject(this)
    }
}
