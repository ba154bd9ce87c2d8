/*
 * Writes a small JSON file to the cache, uploads it through UploadOssUtil and waits for the
 * callback's state, name and link. The link is then downloaded and unzipped, to check that the
 * upload is a zip holding the file under its own name with unchanged bytes. Handing the name and
 * link to the app view model must then leave today's date in the upload-done preference.
 */
package com.lorreto.ble.mesh.oss

import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.ktx.todayDateStr
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.ble.mesh.net.awaitMain
import com.lorreto.ble.mesh.recordlog.UploadState
import com.lorreto.ble.mesh.util.SpUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.zip.ZipInputStream

@RunWith(RobolectricTestRunner::class)
class UploadOssUtilTest {

    @Test
    fun anEventTrackingFileGoesToOssAndItsLinkToTheServer() {
        val file = File(MineApp.getAppContext().cacheDir, "2025-01-01.json").apply { writeText("""[{"event":"open"}]""") }
        var upload: Triple<UploadState, String, String>? = null
        UploadOssUtil.getInstance().upAppEventTracking2OssService(file) { state, name, link -> upload = Triple(state, name, link) }
        // awaitMain keeps idling the main looper until the callback has set upload, then
        // destructures the triple.
        val (state, name, link) = awaitMain { upload }
        assertEquals(UploadState.Success, state)

        val served = runBlocking { RetrofitManager.service.downloadFile(link).bytes() }
        ZipInputStream(served.inputStream()).use {
            assertEquals("2025-01-01.json", it.nextEntry!!.name)
            assertEquals("""[{"event":"open"}]""", it.readBytes().decodeToString())
        }

        MineApp.appViewModel().onUploadEventTrackingOssUrl(name, link)
        assertEquals(todayDateStr, awaitMain { SpUtils.decodeString("has_been_upload_today_event_tracking_event") })
    }
}
