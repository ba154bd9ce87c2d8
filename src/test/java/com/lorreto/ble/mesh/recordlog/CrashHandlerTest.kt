/*
 * Installs CrashHandler, then hands an exception straight to the default uncaught-exception
 * handler. It checks that today's crash file holds the exception message and that exactly one job
 * is queued under UploadCrashWorker's class name as tag.
 */
package com.lorreto.ble.mesh.recordlog

import androidx.work.WorkManager
import com.lorreto.ble.mesh.recordlog.manager.CrashHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {

    @Test
    fun uncaughtCrashIsWrittenAndItsUploadQueued() {
        CrashHandler.instance.init()
        Thread.getDefaultUncaughtExceptionHandler()!!
            .uncaughtException(Thread.currentThread(), IllegalStateException("lamp fault"))

        assertTrue(File(CrashHandler.instance.getCrashTodayFullPath()).readText().contains("lamp fault"))
        val uploads = WorkManager.getInstance(RuntimeEnvironment.getApplication())
            .getWorkInfosByTag(UploadCrashWorker::class.java.name).get()
        assertEquals(1, uploads.size)
    }
}
