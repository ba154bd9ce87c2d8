/*
 * Application subclass that holds the current MeshInfo and exposes itself as a singleton.
 * initMeshFile loads the stored MeshInfo, or creates and saves a new one. setupMesh swaps in a
 * different network.
 */
package com.lorreto.sdk

import com.base.mesh.api.BaseMeshApp
import com.base.mesh.api.log.LOGUtils
import com.base.mesh.api.main.MeshLogin
import com.base.mesh.api.model.MeshInfoImp
import com.lorreto.MeshApiImpl
import com.lorreto.sdk.model.MeshInfo
import com.telink.ble.mesh.foundation.event.MeshEvent
import com.telink.ble.mesh.util.FileSystem

open class MeshApp : BaseMeshApp() {
    /**
     * The setter is private, so only initMeshFile and setupMesh replace the mesh.
     */
    @get:JvmName("meshInfo") var meshInfo: MeshInfo = MeshInfo()
        private set
    fun getMeshInfo() = meshInfo

    override fun getMeshInfoImp(): MeshInfoImp {
        return meshInfo
    }

    override fun initMeshFile() {
        // The current instance's onReadObject sees the loaded object first, and then the loaded
        // object replaces meshInfo.
        meshInfo = FileSystem.readAsObject(this, "com.ble.mesh.MEESHSTORAGE")
            ?.let {
                // 先让当前实例处理读取到的对象
                meshInfo.onReadObject(it)
                it as MeshInfo
            }
            ?: run {
                // No stored file means a new mesh is created and saved right away.
                meshInfo = meshInfo.createNewMesh()
                saveOrUpdate()
                meshInfo
            }
        LOGUtils.v("meshInfo:$meshInfo")

    }

    override fun onCreate() {
        super.onCreate()
        mThis = this
        MeshApiImpl.lazyInstance.value.init(this)
    }

    override fun saveOrUpdate(): Boolean {
        return meshInfo.saveOrUpdate(this)
    }

    fun setupMesh(newMesh: MeshInfo) {
        // The mesh is disconnected before the swap, and the reset event fires only after the new
        // configuration is applied.
        MeshLogin.instance.disconnect()
        this.meshInfo = newMesh
        saveOrUpdate()
        setupMeshNetwork(meshInfo.convertToConfiguration())
        dispatchEvent(MeshEvent(this, "com.telink.sig.mesh.EVENT_TYPE_MESH_RESET", "mesh reset"))
    }

    override fun saveOrUpdate(sendMessage: Boolean): Boolean {
        return meshInfo.saveOrUpdate(this, sendMessage)
    }

    companion object {
        @JvmStatic fun getInstance() = instance
        /**
         * Reading instance before onCreate throws UninitializedPropertyAccessException.
         */
        private lateinit var mThis: MeshApp
        /**
         * Call only after onCreate
         */
        @get:JvmName("instance") val instance: MeshApp
            get() = mThis
    }
}
