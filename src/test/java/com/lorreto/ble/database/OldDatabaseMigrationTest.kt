/*
 * Checks the move from the old greenDAO SQLite database into the store that MineBox holds.
 * writeOldDatabase fills the old tables. One test then runs the three migration steps directly,
 * and the other lets SplashAppActivity run them at first launch after the privacy notice is
 * agreed. The steps run in order: the SQLite copy, the store step and the fix-up pass, each
 * reporting through OnMigrateCompleteCallback. Afterwards the old file is gone, the titles carry
 * over (the old demo project arrives as Demo), each fixture has its light JSON record and the
 * preset has a uuid.
 */
package com.lorreto.ble.database

import android.app.Application
import android.widget.SeekBar
import android.widget.TextView
import com.lorreto.ble.light.greendao.bean.GroupBean
import com.lorreto.ble.light.greendao.bean.NodeBean
import com.lorreto.ble.light.greendao.bean.ProjectBean
import com.lorreto.ble.light.greendao.bean.ProjectScenePreset
import com.lorreto.ble.light.greendao.manager.DaoManager
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialogs.UserNoticeDialog
import com.lorreto.ble.mesh.impl.OnMigrateCompleteCallback
import com.lorreto.ble.mesh.ui.SplashAppActivity
import com.lorreto.ble.mesh.ui.StartChainTest
import com.lorreto.ble.mesh.ui.home.MainProjectActivity
import com.lorreto.ble.mesh.util.SpUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OldDatabaseMigrationTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun closeStore() {
        MineBox.get().close()
    }

    /** Writes an old database the way the greenDAO version of the app did. */
    @Suppress("UNCHECKED_CAST")
    private fun writeOldDatabase() {
        // The old data: projects 1 and 2, with a group, two lights at addresses 2 and 3, and one
        // preset, all in project 2.
        DaoManager.initeDao(app)
        val dao = DaoManager.getInstance() as DaoManager<Any>
        dao.insert(ProjectBean::class.java as Class<Any>, ProjectBean().apply { id = 1L; title = "Demo Project" })
        dao.insert(ProjectBean::class.java as Class<Any>, ProjectBean().apply { id = 2L; title = "Studio A" })
        dao.insert(GroupBean::class.java as Class<Any>, GroupBean().apply { id = 1L; projectId = 2; groupName = "Key"; address = 0xC001 })
        listOf(1L to "0001", 2L to "0002").forEach { (nodeId, mac) ->
            dao.insert(NodeBean::class.java as Class<Any>, NodeBean().apply {
                id = nodeId; projectId = 2; productName = "SL60"; symbol = "003B"; macAddress = mac; address = nodeId.toInt() + 1
            })
        }
        dao.insert(ProjectScenePreset::class.java as Class<Any>, ProjectScenePreset(1L, 2L, "Warm", 0xFF8800))
        // Closes the old database before the migration opens the same file.
        DaoManager.getInstance().master.database.close()
    }

    @Test
    fun oldDatabaseMovesIntoTheStore() {
        writeOldDatabase()
        MineBox.init(app)
        var completed = 0
        val callback = object : OnMigrateCompleteCallback {
            override fun onMigrateComplete() {
                completed++
            }
        }
        // The SQLite copy runs before the store step in one blocking call. The fix-up pass runs
        // afterwards in a second blocking call.
        runBlocking {
            onMigrateSqliteDatabaseInfo(app, callback)
            onMigrateBoxDatabaseInfo(callback)
        }
        runBlocking { onFixAllMigrateData(MigrateType.Migrate, callback) }

        // One report from each of the three steps, no more.
        assertEquals(3, completed)
        assertEquals(listOf("Demo", "Studio A"), BoxMultiHelper.queryAllProject().map { it.title })
        assertTrue(BoxMultiHelper.queryFixtureNodeList(2L).all { it.findRelateFixtureLightJson() != null })
        val preset = BoxMultiHelper.queryScenePresetList(2L).single()
        assertEquals("Warm", preset.name)
        assertFalse(preset.uuid.isNullOrBlank())
        // Once its rows are in the store, the old database file has been removed.
        assertFalse(app.getDatabasePath(SqliteOldMigrateHelper.DB_NAME).exists())
    }

    @Test
    @Config(application = MineApp::class)
    fun atFirstLaunchTheSplashMigratesTheOldDatabaseWithItsProgressAndGoesOn() {
        writeOldDatabase()
        // setup() creates, starts and resumes the splash. After idling, the privacy notice shows.
        // Pressing its confirm button must bring up the migration's progress bar.
        val splash = Robolectric.buildActivity(SplashAppActivity::class.java).setup().get()
        StartChainTest.idle()
        (splash.supportFragmentManager.findFragmentByTag("UserNoticeDialog") as UserNoticeDialog)
            .dialog!!.findViewById<TextView>(R.id.tv_confirm).performClick()
        assertNotNull(splash.findViewById<SeekBar>(R.id.seekbar))

        // By the time the main project screen starts, the progress bar is gone and both SpUtils
        // flags are set.
        val main = StartChainTest.waitForStarted(splash)
        assertEquals(MainProjectActivity::class.java.name, main.component!!.className)
        assertNull(splash.findViewById<SeekBar>(R.id.seekbar))
        assertTrue(SpUtils.decodeBoolean("migration_database_yet")!! && SpUtils.decodeBoolean("fix_old_data_unusual")!!)
        // both old tables number their rows from 1: group 1 and node 1 both arrive
        val fixtures = BoxMultiHelper.queryFixtureNodeList(BoxMultiHelper.queryAllProject().single { it.title == "Studio A" }.id)
        assertEquals(listOf("Key"), fixtures.filter { it.isGroup }.map { it.productName })
        assertEquals(listOf("0001", "0002"), fixtures.filter { !it.isGroup }.map { it.macAddress })
    }
}
