package com.lorreto.ble.mesh.bean.upload

import com.lorreto.ble.database.table.ProjectBean

/**
 * Description : 旧版本的分享出去的数据是这个格式，也只有这些内容，新版就直接是fixtureList替换groupList和nodeList了
 */
@Deprecated("旧版本的分享出去的数据是这个格式，也只有这些内容，新版就直接是fixtureList替换groupList和nodeList了")
data class OldShareDataBean(
    var project: ProjectBean,
    var groupList: MutableList<UploadFixture>? = null,
    var nodeList: MutableList<UploadFixture>? = null,
)
