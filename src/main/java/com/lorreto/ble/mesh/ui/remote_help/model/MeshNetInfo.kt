package com.lorreto.ble.mesh.ui.remote_help.model

import com.lorreto.ble.database.table.ProjectBean
import com.lorreto.ble.database.table.ProjectScenePreset
import com.lorreto.ble.mesh.bean.UploadGroupBean
import com.lorreto.ble.mesh.bean.UploadNodeBean
import com.lorreto.ble.mesh.platformJoint
import com.google.gson.Gson

/**
 * 项目信息实体
 */
data class MeshNetInfo(var projectInfo: ProjectNetWorkInfo? = null,
                       var presetList: List<ProjectScenePreset>? = null,
                       var fromPlatform:String? = platformJoint
){
    /** The project the tablet screens (uipad) read directly; not serialized. */
    val project: ProjectBean? get() = projectInfo?.project

    /** The older screens' form: the project with its nodes and groups of the older tables. */
    var groupList: List<UploadGroupBean>? = null
    var nodeList: List<UploadNodeBean>? = null

    constructor(groupList: List<UploadGroupBean>?, nodeList: List<UploadNodeBean>?, project: ProjectBean?) :
        this(ProjectNetWorkInfo(project)) {
        this.groupList = groupList
        this.nodeList = nodeList
    }

    /**
     * fromPlatform takes platformJoint at construction; only a null assigned later drops it from
     * JSON.
     */
    fun toJson():String{
        return Gson().toJson(this)
    }
}
