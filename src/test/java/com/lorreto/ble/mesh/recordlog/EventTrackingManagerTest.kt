/*
 * Starts today's event-tracking record, adds one remote-assist entry and schedules the delayed
 * write. It then reads the day's record back as JSON until the support module appears.
 */
package com.lorreto.ble.mesh.recordlog

import com.google.gson.Gson
import com.lorreto.ble.mesh.recordlog.bean.EventRemoteAssist
import com.lorreto.ble.mesh.recordlog.bean.EventTracking
import com.lorreto.ble.mesh.recordlog.manager.EventTrackingManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventTrackingManagerTest {

    /** A remote-assist session lands in today's event-tracking file after the delayed write. */
    @Test
    fun remoteAssistSessionIsWrittenToTodaysRecord() {
        val manager = EventTrackingManager.instance
        manager.initTodayLocalFile2ThisWhenAppStart()
        manager.putRemoteAssistModule(EventRemoteAssist(duration = 42))
        manager.scheduleWriteTodayEventTracking()

        var written: EventTracking? = null
        // Polls up to 50 times, 100 ms apart, which gives the write about 5 s; once supportModule
        // is set, the remaining rounds do nothing.
        repeat(50) {
            if (written?.supportModule == null) {
                Thread.sleep(100)
                written = Gson().fromJson(manager.onReadTodayEventTrackingDetail(), EventTracking::class.java)
            }
        }
        assertEquals(listOf(42L), written?.supportModule?.remoteAssist?.map { it.duration })
    }
}
