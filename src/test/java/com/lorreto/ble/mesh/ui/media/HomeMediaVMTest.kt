/*
 * A Robolectric test checks that HomeMediaVM's callbacks return the video categories and the first
 * page of category 1's videos.
 */
package com.lorreto.ble.mesh.ui.media

import com.lorreto.ble.mesh.bean.VideoData
import com.lorreto.ble.mesh.bean.VideoTypeBean
import com.lorreto.ble.mesh.net.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The older media home's data, through the older Rx API, from the server stand-in's catalogue. */
@RunWith(RobolectricTestRunner::class)
class HomeMediaVMTest {

    @Test
    fun theMediaHomeGetsTheCategoriesAndVideos() {
        val vm = HomeMediaVM()
        var types: VideoTypeBean? = null
        var videos: VideoData? = null
        vm.getVideoType { types = it }
        // A failure callback throws, so a failed request surfaces as an error instead of a silent
        // null.
        vm.getVideoByTypeId(1, 10, { videos = it }, { throw AssertionError(it) })

        // awaitMain polls until the callback has set the variable.
        assertEquals(listOf("Getting started", "Lighting setups"), awaitMain { types }.data.map { it.typeName })
        assertTrue(awaitMain { videos }.data.records.any { it.title?.mainTitle == "Add a fixture" })
    }
}
