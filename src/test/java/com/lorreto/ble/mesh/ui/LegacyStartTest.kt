/*
 * Drives the older launcher and main screen under Robolectric, as a user would meet them on a
 * phone or tablet. Each test sets the saved first-run flag, the granted permissions or the login
 * state before building the activity under test. It then clicks views and reads back what was
 * started, what was saved and which fragment shows. The project tests count rows in the project
 * store, so each test depends on those counts and on the intents queued on the shadow application.
 */
package com.lorreto.ble.mesh.ui

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialog.BlackHintDialog
import com.lorreto.ble.mesh.dialog.UserNoticeDialog
import com.lorreto.ble.mesh.net.awaitMain
import com.lorreto.ble.mesh.net.signUp
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.find
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.idle
import com.lorreto.ble.mesh.ui.home.HomeLightFragment
import com.lorreto.ble.mesh.ui.home.MineFragment
import com.lorreto.ble.mesh.ui.login.LoginActivity
import com.lorreto.ble.mesh.ui.project.ProjectActivity
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.ui.OperateHelpInputCodeDialog
import com.lorreto.ble.mesh.uipad.main.PadMainActivity
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util.Prefs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

/**
 * The older launcher (ui.StartActivity) and the older main screen's tabs: the home tab's projects
 * and remote help, the "Mine" tab's login.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyStartTest {

    /**
     * The controller is reached through a static member that outlives each test instance, so
     * remote help opened by one test is closed here before the next runs.
     */
    @After
    fun tearDown() = OperateRemoteController.instants.onCloseRemoteHelp()

    @Test
    fun onAPhoneTheFirstRunsNoticeConfirmedLeadsToTheMainScreen() {
        // With the first-run flag true, the launcher shows the user notice dialog instead of
        // moving on.
        Prefs.getInstance().saveBoolean("isfirststart", true)
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val notice = ShadowDialog.getLatestDialog() as UserNoticeDialog
        assertTrue(notice.isShowing)

        notice.findViewById<View>(R.id.tv_confirm).performClick()
        val main = StartChainTest.waitForStarted(start)
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The default true makes this pass only if confirming saved false, not merely when the key
        // is absent.
        assertFalse(Prefs.getInstance().getBoolean("isfirststart", true))
        assertTrue(start.isFinishing)

        val activity = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        idle()
        // The fragment is checked by its "main" tag after idling, since fragment transactions
        // commit on the main looper.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("main") is HomeLightFragment)
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    fun onATabletALaterRunGoesToTheTabletMainScreen() {
        Prefs.getInstance().saveBoolean("isfirststart", false)
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // The "xlarge-land" qualifiers in the Config are what make this flag true.
        assertTrue(MineApp.isTablet)
        assertEquals(PadMainActivity::class.java.name, StartChainTest.waitForStarted(start).component!!.className)
    }

    @Test
    @Config(application = StartChainTest.LaterRunApp::class)
    fun theHomeTabCreatesAProjectAndOpensIt() {
        grantBleAndLocation()
        val activity = openMain()
        activity.findViewById<View>(R.id.iv_add_project).performClick()
        val create = ShadowDialog.getLatestDialog() as BlackHintDialog
        create.findViewById<EditText>(R.id.et_input)!!.setText("Stage right")
        create.findViewById<View>(R.id.tv_confirm)!!.performClick()
        idle()

        // single also fails if two projects carry the title, so a double insert on one confirm is
        // caught.
        val project = BoxMultiHelper.queryAllProject().single { it.title == "Stage right" }
        val list = activity.findViewById<RecyclerView>(R.id.rv_project)
        rowOf(list, "Stage right").performClick()
        // The row click is the only start expected, so the queued intent read here is the project
        // screen's.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ProjectActivity::class.java.name, started.component!!.className)
        // The default -1 cannot match a stored id, so a missing extra fails the check.
        assertEquals(project.id, started.getLongExtra("id", -1))
        assertFalse(MineApp.isDemo)
    }

    @Test
    @Config(application = StartChainTest.LaterRunApp::class)
    fun theMineTabSendsALoggedOutUserToLogin() {
        UserInfoUtil.exitLogin()
        val activity = openMain()
        activity.findViewById<View>(R.id.ly_my).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fl_main) is MineFragment)
        // The expected text comes from the resource, so the check holds in any locale.
        assertEquals(activity.getString(R.string.light_word6), activity.findViewById<TextView>(R.id.tv_user_name).text.toString())

        activity.findViewById<View>(R.id.ly_my_device).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    @Config(application = StartChainTest.LaterRunApp::class)
    fun theHomeTabsRemoteHelpTakesACodeAndAsksTheRelay() {
        runBlocking { signUp() }
        grantBleAndLocation()
        // Makes Settings.canDrawOverlays report true for this run.
        ShadowSettings.setCanDrawOverlays(true)
        val activity = openMain()
        activity.findViewById<View>(R.id.iv_home_remote_help).performClick()
        val input = awaitMain { find(activity.supportFragmentManager, OperateHelpInputCodeDialog::class.java) }

        val boxes = input.dialog!!.findViewById<ViewGroup>(R.id.remote_pwdInput)
        (0 until boxes.childCount).forEach { (boxes.getChildAt(it) as EditText).setText("0") }
        input.dialog!!.findViewById<View>(R.id.btn_confirm).performClick()
        val tip = input.dialog!!.findViewById<TextView>(R.id.remote_help_code_tip)
        // takeIf yields null while the tip is blank and the text once it is set, so only a
        // non-blank reply is compared.
        assertEquals("The help code is wrong or has expired", awaitMain { tip.text.toString().takeIf { it.isNotBlank() } })
    }

    @Test
    @Config(application = StartChainTest.LaterRunApp::class)
    fun theNfcShortcutMakesOneNewProjectAndOpensItOnceAlsoWhenTheScreenIsRebuilt() {
        // Set directly because the shortcut path runs in onCreate, before any screen could change
        // the mode.
        MineApp.isDemo = false
        val app = RuntimeEnvironment.getApplication()
        val before = BoxMultiHelper.queryAllProject().size
        val controller = Robolectric.buildActivity(
            MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("from_shortcut", "NfcAddLight")
        ).setup()
        idle()
        // a rebuilt screen (a configuration change) keeps its intent
        controller.recreate()
        idle()
        // One more project after both builds means the recreated activity did not handle the
        // shortcut extra a second time.
        assertEquals(before + 1, BoxMultiHelper.queryAllProject().size)
        // generateSequence stops at the first null, so this drains every queued start; two project
        // starts, one per build, give a count of 2 and fail.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertEquals(1, opened.count { it.component?.className == ProjectActivity::class.java.name })
    }

    /**
     * Builds the main screen with a plain intent and no extras, so no shortcut path runs.
     */
    private fun openMain(): MainActivity {
        val activity = Robolectric.buildActivity(
            MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        ).setup().get()
        idle()
        return activity
    }

    /**
     * Grants the Android 12 Bluetooth permissions with both location ones, so permission checks on
     * the home tab pass without a prompt.
     */
    private fun grantBleAndLocation() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Only attached children are searched, so a row scrolled out of the list is not found and
     * first throws NoSuchElementException.
     */
    private fun rowOf(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { row -> texts(row).contains(text) }

    /**
     * Collects text depth first; a row holding a TextView "Stage right" and an ImageView gives
     * ["Stage right"]. TextView is tested before ViewGroup, so an EditText counts as text.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
