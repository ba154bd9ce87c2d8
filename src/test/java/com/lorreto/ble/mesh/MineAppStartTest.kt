package com.lorreto.ble.mesh

import android.content.pm.ShortcutManager
import com.base.mesh.api.appid.AppIDVerification
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.MineBox
import com.lorreto.ble.mesh.util.SpUtils
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.util.FileSystem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * MineApp as Robolectric starts it from the manifest: a first run, before the privacy notice is
 * agreed, and a later run, after it was.
 */
@RunWith(RobolectricTestRunner::class)
class MineAppStartTest {

    @Test
    fun firstRunOpensTheStoreAndLeavesTheMeshForTheAgreement() {
        assertTrue(RuntimeEnvironment.getApplication() is MineApp)
        assertTrue(MineApp.appViewModel().isAppFirstLoad)
        // the store is open, and nothing is made before the user agrees
        assertEquals(0L, MineBox.projectBox().count())
        assertNull(FileSystem.readAsObject(RuntimeEnvironment.getApplication(), MESH_STORAGE))
    }

    @Test
    @Config(application = AgreedEarlierApp::class)
    fun laterRunAgreesAtStartSetsUpTheMeshAndTheDemoProject() {
        assertFalse(MineApp.appViewModel().isAppFirstLoad)
        assertNotNull(BoxMultiHelper.queryProjectById(BoxMultiHelper.demoProjectId))
        // a new mesh was made, stored and handed to the mesh service
        assertNotNull(FileSystem.readAsObject(RuntimeEnvironment.getApplication(), MESH_STORAGE))
        assertNotNull(MeshService.getInstance().meshConfiguration)
        // the launcher shortcut to adding a fixture by NFC is published
        val shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager::class.java).dynamicShortcuts
        assertEquals(listOf(AppViewModel.SHORTCUT_ID_NFC_ADD), shortcuts.map { it.id })
        // the SDK's app-id check received the app's mesh id and, with no licence server, refused it
        assertFalse(AppIDVerification.getInstance().isVerificationPassed)
    }

    @Test
    fun theAppsViewModelMakesTheOneCommandApiBeforeItsMeshObserversStart() {
        // the command api as a new process holds it, not made yet
        val made = LorretoCommandApi::class.java.getDeclaredField("instance\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        val make = LorretoCommandApi::class.java.getDeclaredConstructor().apply { isAccessible = true }
        made.javaClass.getDeclaredField("initializer").apply { isAccessible = true }.set(made, { make.newInstance() })
        made.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(made, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
        assertFalse(made.isInitialized())
        // made as MineApp makes it, on the main thread: the observers, started later on Dispatchers.IO, share it
        AppViewModel()
        assertTrue(made.isInitialized())
    }

    private companion object {
        const val MESH_STORAGE = "com.ble.mesh.MEESHSTORAGE"
    }

    /** The app as it starts after an earlier run in which the user agreed. */
    class AgreedEarlierApp : MineApp() {
        override fun onCreate() {
            SpUtils.init(this)
            SpUtils.encode("key_app_first_load", false)
            super.onCreate()
        }
    }
}
