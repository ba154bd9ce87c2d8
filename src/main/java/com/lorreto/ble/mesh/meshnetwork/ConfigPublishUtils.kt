package com.lorreto.ble.mesh.meshnetwork

import android.os.Handler
import com.base.mesh.api.listener.ConfigNodePublishStateListener
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSNodeInfo

/**
 * Turns on status publication for each node in turn, as FDSMeshApi follows one publication setting
 * at a time, then reports how many nodes confirmed it. Every step runs on the given handler.
 */
class ConfigPublishUtils {

    interface ActionListener {
        /**
         * isComplete is true when every node confirmed.
         */
        fun onPublishComplete(isComplete: Boolean, allNumber: Int, successNumber: Int, failNumber: Int)
    }

    fun startConfigPublish(fdsNodes: List<FDSNodeInfo>, handler: Handler, listener: ActionListener) {
        val nodes = fdsNodes.toList()
        var successNumber = 0
        var failNumber = 0
        fun configNode(index: Int) {
            if (index >= nodes.size) {
                listener.onPublishComplete(failNumber == 0, nodes.size, successNumber, failNumber)
                return
            }
            var answered = false
            // A refused send still ends in the setting's timeout, which reports failure.
            FDSMeshApi.getInstance().configFDSNodePublishState(true, nodes[index], object : ConfigNodePublishStateListener {
                override fun onComplete(success: Boolean, meshAddress: Int) {
                    handler.post {
                        // Only the first answer for a node counts; a late one after its timeout is dropped.
                        if (answered) return@post
                        answered = true
                        if (success) successNumber++ else failNumber++
                        configNode(index + 1)
                    }
                }
            })
        }
        handler.post { configNode(0) }
    }
}
