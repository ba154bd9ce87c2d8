/*
 * Robolectric tests that drive the tablet screens through their real views: the home's project
 * list, the diagram workspace a project or the demo opens, the mine page's language switch and
 * login against the server. Each test builds the home with openHome, clicks views, drains queued
 * work with idle(), then checks the database through BoxMultiHelper or reads the intent the click
 * started from the activity's shadow. That intent is handed to Robolectric.buildActivity to bring
 * up the next screen. The list helpers measure and lay out their RecyclerViews by hand so that
 * findViewHolderForAdapterPosition has bound rows to return. Login state is reset before each
 * test, and the app language is restored after the language test, because both outlive a single
 * test.
 */
package com.lorreto.ble.mesh.uipad

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.ProjectBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialog.BlackHintDialog
import com.lorreto.ble.mesh.ui.StartChainTest
import com.lorreto.ble.mesh.ui.TestLights
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.idle
import com.lorreto.ble.mesh.uipad.diagram.PadDiagramActivity
import com.lorreto.ble.mesh.uipad.diagram.bean.PadNodeInfo
import com.lorreto.ble.mesh.uipad.diagram.device.demo.PadDemoDevicesAdapter
import com.lorreto.ble.mesh.uipad.diagram.device.demo.bean.PadDemoNodeInfo
import com.lorreto.ble.mesh.net.awaitMain
import com.lorreto.ble.mesh.net.signUp
import com.lorreto.ble.mesh.uipad.account.PadLoginActivity
import com.lorreto.ble.mesh.uipad.main.PadMainActivity
import com.lorreto.ble.mesh.uipad.mine.PadMineActivity
import com.lorreto.ble.mesh.uipad.mine.fragment.PadLanguageFragment
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.common.language.MultiLanguages
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The older tablet app, started as the older launcher starts it on a tablet: the project home,
 * the diagram workspace it opens, login and "mine".
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartChainTest.LaterRunApp::class, qualifiers = "xlarge-land")
class PadAppTest {
    /**
     * The Robolectric application, used to build intents and to read and restore the app language.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Each test starts logged out (the app's Prefs outlive a test). */
    @Before
    fun loggedOut() = UserInfoUtil.exitLogin()

    @Test
    fun theHomeCreatesRenamesAndDeletesAProject() {
        // The pad flow below assumes the app reports itself a tablet under the class's xlarge-land
        // qualifiers.
        assertTrue(MineApp.isTablet)
        val home = openHome()
        home.findViewById<View>(R.id.iv_add_project).performClick()
        answer("Stage right")
        // single throws on no match or on more than one, so this also checks that the dialog
        // created exactly one project; its id stays valid across the rename below.
        val created = BoxMultiHelper.queryAllProject().single { it.title == "Stage right" }
        assertTrue(titles(home).contains("Stage right"))

        // editMenu returns the window's decor view, so tv_rename is found inside the popup it
        // opened; idle lets the rename dialog show before answer picks up the latest dialog.
        editMenu(home, "Stage right").findViewById<View>(R.id.tv_rename).performClick()
        idle()
        answer("Stage centre")
        assertEquals("Stage centre", BoxMultiHelper.queryProject(created.id)!!.title)

        // The delete confirmation has no name to type, hence answer(null), which only confirms.
        editMenu(home, "Stage centre").findViewById<View>(R.id.tv_delete_or_reset_demo).performClick()
        idle()
        answer(null)
        // Looked up by id, since the title has already changed from the one it was created with.
        assertNull(BoxMultiHelper.queryAllProject().find { it.id == created.id })
        assertFalse(titles(home).contains("Stage centre"))
    }

    @Test
    fun openingAProjectStartsItsWorkspaceWhichListsItsLights() {
        val home = openHome()
        // The home must already list a project titled "Stage left"; if it is missing, indexOf
        // gives -1, no view holder is found and the !! in rowOf throws.
        rowOf(home, "Stage left").performClick()
        idle()
        // Takes the intent the row click started; the same intent then builds the workspace.
        val next = shadowOf(home).nextStartedActivity
        assertEquals(PadDiagramActivity::class.java.name, next.component!!.className)
        val project: ProjectBean = BoxMultiHelper.queryAllProject().single { it.title == "Stage left" }
        assertNotNull(project.diagramProjectUUID)
        assertEquals(project.diagramProjectUUID, next.getStringExtra("projectUUID"))
        assertEquals(project.id, next.getLongExtra("projectId", 0))
        // The default is true, so a missing extra fails the check just as a true value would.
        assertFalse(next.getBooleanExtra("isClickDemo", true))

        // Added after the click but before the workspace is built, so the workspace finds the
        // light when it creates itself.
        TestLights.addLight(project.id, 0x21, "0102", online = false)
        val workspace = Robolectric.buildActivity(PadDiagramActivity::class.java, next).setup().get()
        idle()
        // Only PadNodeInfo items with a mesh address are kept, so items of other types in the
        // adapter drop out.
        val listed = workspace.mLightDevicesAdapter!!.allNodesContainInVisible
            .mapNotNull { (it.item as? PadNodeInfo)?.fdsNodeInfo?.meshAddress }
        assertEquals(listOf(0x21), listed)
    }

    @Test
    fun theDemoOpensTheDemoWorkspaceWhichListsTheDemosLights() {
        val home = openHome()
        rowOf(home, "Demo").performClick()
        idle()
        val next = shadowOf(home).nextStartedActivity
        // The default is false, so the extra has to be present and true.
        assertTrue(next.getBooleanExtra("isClickDemo", false))
        val workspace = Robolectric.buildActivity(PadDiagramActivity::class.java, next).setup().get()
        idle()
        // The demo workspace lists its lights through PadDemoDevicesAdapter on rvDevices, so here
        // they are compared by MAC address.
        val listed = (workspace.vBind.rvDevices.adapter as PadDemoDevicesAdapter).allNodesContainInVisible
            .mapNotNull { (it.item as? PadDemoNodeInfo)?.nodeBean?.macAddress }
        // Group nodes are left out of the expected set, and both lists are sorted so that the
        // order of the rows does not matter.
        val demo = BoxMultiHelper.queryFixtureNodeList(BoxMultiHelper.demoProjectId).filter { !it.isGroup }
        assertEquals(demo.map { it.macAddress }.sorted(), listed.sorted())
    }

    @Test
    fun mineOpensTheLanguagePageWhichSwitchesTheApp() {
        val home = openHome()
        home.findViewById<View>(R.id.ll_user_block).performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(PadMineActivity::class.java.name, next.component!!.className)
        val mine = Robolectric.buildActivity(PadMineActivity::class.java, next).setup().get()
        idle()

        // menuRow finds the row by its localized title rather than by a fixed position.
        menuRow(mine, R.string.flash_select_language).performClick()
        idle()
        val pager = mine.findViewById<ViewPager2>(R.id.view_pager)
        // The language page is at pager index 3.
        assertEquals(3, pager.currentItem)
        // The pager can hold other fragments, so the test takes the one language page that is
        // resumed.
        val page = mine.supportFragmentManager.fragments.single { it is PadLanguageFragment && it.isResumed }
        // Saved so that the finally block can put back the language the app had before.
        val before = MultiLanguages.getAppLanguage(app)
        try {
            // Measured and laid out by hand so that the row at position 1 has a view holder.
            val rows = page.requireView().findViewById<RecyclerView>(R.id.rl_language).apply { measure(0, 0); layout(0, 0, 600, 400) }
            rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // 中文简体
            assertEquals("zh-CN", MineApp.getInstances().appSettingLanguage)
            // Switching the language starts an activity with the "change_lang" action.
            assertEquals("change_lang", shadowOf(mine).nextStartedActivity.action)
        } finally {
            // the app keeps its language in memory, which outlives a test
            MultiLanguages.setAppLanguage(app, before)
        }
    }

    @Test
    fun loginFromMineLogsInAgainstTheServer() {
        // signUp is suspending, so it runs under runBlocking; it creates the account and returns
        // the email to log in with.
        val email = runBlocking { signUp("pad@lights.example") }
        // Logged out again so that only the login below can make isLogin true.
        UserInfoUtil.exitLogin()
        // as the home's user block starts it
        val mine = Robolectric.buildActivity(PadMineActivity::class.java, Intent(app, PadMineActivity::class.java)).setup().get()
        idle()
        menuRow(mine, R.string.user_operater).performClick()
        idle()
        val toLogin = shadowOf(mine).nextStartedActivity
        assertEquals(PadLoginActivity::class.java.name, toLogin.component!!.className)
        val login = Robolectric.buildActivity(PadLoginActivity::class.java, toLogin).setup().get()
        idle()
        login.findViewById<View>(R.id.tv_change_login).performClick()
        login.findViewById<EditText>(R.id.et_user).setText(email)
        login.findViewById<EditText>(R.id.et_password).setText("secret1")
        // The protocol row is clicked before the login button.
        login.findViewById<View>(R.id.ly_protocol).performClick()
        login.findViewById<View>(R.id.btn_login).performClick()
        // awaitMain keeps waiting while the lambda gives null; takeIf turns a false isFinishing
        // into null.
        awaitMain { login.isFinishing.takeIf { it } }
        assertTrue(UserInfoUtil.isLogin)
    }

    /**
     * Lays the menu out 1600 tall so its rows are bound, maps the adapter data to each
     * MineMenuBean's title and returns the row whose title matches the string resource; a missing
     * title gives -1 and the !! throws.
     */
    private fun menuRow(mine: PadMineActivity, title: Int): View {
        val rv = mine.findViewById<RecyclerView>(R.id.rv_left_menu).apply { measure(0, 0); layout(0, 0, 600, 1600) }
        val titles = (rv.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data
            .map { (it as com.lorreto.ble.mesh.uipad.mine.bean.MineMenuBean).titleName }
        return rv.findViewHolderForAdapterPosition(titles.indexOf(mine.getString(title)))!!.itemView
    }

    /**
     * setup() runs the activity through create, start and resume; idle() then drains whatever that
     * posted.
     */
    private fun openHome(): PadMainActivity =
        Robolectric.buildActivity(PadMainActivity::class.java, Intent(app, PadMainActivity::class.java))
            .setup().get().also { idle() }

    /** Types [name] into the shown name dialog (or just confirms it) and confirms. */
    private fun answer(name: String?) {
        // The cast throws if the newest dialog is not a BlackHintDialog, for example when the
        // expected dialog never opened.
        val dialog = ShadowDialog.getLatestDialog() as BlackHintDialog
        assertTrue(dialog.isShowing)
        // With null nothing is typed and the dialog's current text is confirmed.
        name?.let { dialog.findViewById<EditText>(R.id.et_input)!!.setText(it) }
        dialog.findViewById<TextView>(R.id.tv_confirm)!!.performClick()
        idle()
    }

    /**
     * Laid out at a full tablet size so that every project row gets a view holder.
     */
    private fun list(home: PadMainActivity): RecyclerView =
        home.findViewById<RecyclerView>(R.id.rv_project).apply { measure(0, 0); layout(0, 0, 2560, 1600) }

    /**
     * A project with a null title is listed as "", so indexOf on a real title never matches it.
     */
    private fun titles(home: PadMainActivity): List<String> =
        (list(home).adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.map { (it as ProjectBean).title.orEmpty() }

    private fun rowOf(home: PadMainActivity, title: String): View {
        val rv = list(home)
        return rv.findViewHolderForAdapterPosition(titles(home).indexOf(title))!!.itemView
    }

    /** Opens a project's edit popup, shown in the activity's window. */
    private fun editMenu(home: PadMainActivity, title: String): View {
        // The edit icon opens a popup in the activity's window; the decor view is returned so the
        // caller can find the popup's buttons.
        rowOf(home, title).findViewById<View>(R.id.iv_edit_project).performClick()
        idle()
        return home.window.decorView
    }

}
