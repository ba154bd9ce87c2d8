/*
 * Holds the values the remote-settings main screen works with, such as MAC addresses, a state
 * flag, mesh network info, node addresses, a new name and a priority, and serializes them with
 * Gson.
 */
package com.lorreto.ble.mesh.ui.remote_help.model

import com.google.gson.Gson

/**
 *
 * 遥控设置主界面辅助实体
 */
data class CommonHelpModel(var macAddress:String? = null,
                            var state:Boolean = false,
                            var netWorkInfo: MeshNetInfo? = null,
                            var dynamicModel: List<Int>? = null,
                            var address: Int = 0,
                            var subscribeMacAddress: String? = null,
                            var disSubcribeMacAddress: String? = null,
                            var rename: String? = null,
                            var cancelAddress: Int = 0,
                            var priority: Int = 0
) {
    /**
     * Each call builds a new Gson, which leaves null properties such as an unset rename out of the
     * JSON.
     */
    fun toJson():String{
        return Gson().toJson(this)
    }
}
