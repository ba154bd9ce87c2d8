/*
 * Times each mesh-add connection for event tracking, measuring from a timestamp it shares with
 * FixtureAddTimeUpdater through a LongRef.
 */
package com.lorreto.ble.mesh.ui.remote_help.util

import com.lorreto.ble.mesh.recordlog.bean.EventMeshDataBuilder
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import kotlin.jvm.internal.Ref

class MeshAddConnectHandler(
    private val eventTrackingList: MutableList<EventMeshDataBuilder>,
    private val fixtureAddTimeMs: Ref.LongRef,
    private val sharedDataVM: SharedDataViewModel
) : (Boolean, String, Int, Int, Int) -> Unit {
    override fun invoke(
        p1: Boolean,
        p2: String,
        p3: Int,
        p4: Int,
        p5: Int
    ) {
        // Matches the pending event by MAC address p2; an unknown address leaves both the event
        // list and the timestamp unchanged.
        val eventMesh = eventTrackingList.find {
            it.macAddress == p2
        }
        if (eventMesh != null) {
            val currentTime = System.currentTimeMillis()
            // Example: a stamp of 1000 and a current time of 4500 give a duration of 3500 ms.
            eventMesh.durationMs = currentTime - fixtureAddTimeMs.element
            sharedDataVM.putEventTrackingMeshAddConnect(
                eventMesh, p1, "Mesh"
            )
            // Resetting the stamp makes the next device's duration start from this connection.
            fixtureAddTimeMs.element = currentTime
        }
    }
}
