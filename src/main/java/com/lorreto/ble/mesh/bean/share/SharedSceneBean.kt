package com.lorreto.ble.mesh.bean.share

import com.lorreto.ble.mesh.ui.remote_help.model.MeshNetInfo

/**
 * sceneId: 场景id
 * sceneName: 场景名称，可以不参加
 * sceneData: 场景数据
 * sceneDataPath: 场景数据地址，可以不参加
 */
class SharedSceneBean {
    /**
     * Unlike the other fields, sceneId is never null; it starts empty.
     */
    var sceneId: String = ""
    var sceneName: String? = null
    var sceneData: MeshNetInfo? = null
    var sceneDataPath: String? = null
}
