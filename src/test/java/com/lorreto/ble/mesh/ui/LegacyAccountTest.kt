/*
 * Every test begins from the @Before logout, and all but the preset test sign up through the
 * shared helper before driving an activity that Robolectric builds. click and open idle the main
 * looper after acting, while awaitMain polls for results that arrive from network callbacks. Lists
 * are measured and laid out by hand before their rows are read, because a RecyclerView in a test
 * has no child views until it is laid out.
 */
package com.lorreto.ble.mesh.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.ProjectScenePreset
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.database.table.ProjectBean
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.ble.mesh.net.awaitMain
import com.lorreto.ble.mesh.net.signUp
import com.lorreto.ble.mesh.normalLoginRequest
import com.lorreto.ble.mesh.ui.light.FavoritesActivity
import com.lorreto.ble.mesh.ui.login.LoginActivity
import com.lorreto.ble.mesh.ui.project.ProjectActivity
import com.lorreto.ble.mesh.ui.user.ChangeNicknameActivity
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The older account screens (those the older "Mine" tab opens) and the older favourites list,
 * each job against the server stand-in through the older service (RetrofitManager.getService()).
 */
@RunWith(RobolectricTestRunner::class)
class LegacyAccountTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Each test starts logged out (the app's Prefs outlive a test). */
    @Before
    fun loggedOut() = UserInfoUtil.exitLogin()

    @Test
    fun theOlderLoginRefusesAWrongPasswordAndKeepsTheUserOnTheRightOne() {
        val email = runBlocking { signUp("older@lights.example") }
        // signUp saved the new account as logged in; logging out again lets the login page start
        // the way it does for a user who is not signed in.
        UserInfoUtil.exitLogin()
        // as the older Mine tab starts it while logged out
        val login = open(LoginActivity::class.java)
        login.click(R.id.tv_change_login)
        login.type(R.id.et_user, email)
        login.type(R.id.et_password, "wrong99")
        login.click(R.id.cb_protocol)
        // nextToast counts the toasts before the tap, so it returns only the toast for this
        // answer; the failed attempt must leave the user logged out.
        assertEquals("wrong account or password", nextToast { login.click(R.id.btn_login) })
        assertFalse(UserInfoUtil.isLogin)

        login.type(R.id.et_password, "secret1")
        login.click(R.id.btn_login)
        // A Boolean's takeIf { it } is either true or null, so awaitMain keeps idling until the
        // page finishes after the successful login.
        awaitMain { login.isFinishing.takeIf { it } }
        assertTrue(UserInfoUtil.isLogin)
        assertEquals(email, UserInfoUtil.getEmail())
    }

    @Test
    fun theOlderNicknamePageSavesTheNameOnTheServer() {
        val email = runBlocking { signUp("nick@lights.example") }
        val page = open(ChangeNicknameActivity::class.java)
        page.type(R.id.et_user, "Best Boy")
        page.findViewById<View>(R.id.in_title).findViewById<View>(R.id.tv_save).performClick()
        awaitMain { page.isFinishing.takeIf { it } }
        assertEquals("Best Boy", UserInfoUtil.getNickName())
        // A fresh login request reads the nickname back from the server, which shows that the name
        // was saved there and not only in UserInfoUtil.
        assertEquals("Best Boy", runBlocking { normalLoginRequest(false, email, 86, "secret1") }.data.nickName)
    }

    @Test
    fun theOlderFavouritesListTheColourPickersTheServerHolds() {
        runBlocking { signUp("pickers@lights.example") }
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), """{"code":1,"colorPickerName":"#FF8800","time":"2026-12-16"}""")
        // blockingFirst waits for the upload's answer, so the colour picker is on the server
        // before the list page asks for it.
        assertTrue(RetrofitManager.getService().uploadColorPicker(body).blockingFirst().isStatus)
        // as the older colour-picker page starts it, for a result
        val page = open(FavoritesActivity::class.java)
        val rows = page.findViewById<RecyclerView>(R.id.rv_color_picker)
        // The adapter fills in after the server answers; awaitMain waits for exactly one item, so
        // a list holding anything besides the uploaded picker times out.
        awaitMain { rows.adapter!!.itemCount.takeIf { it == 1 } }
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        // The row is matched by text suffix, so a view that shows the colour after other text
        // still counts.
        assertTrue(texts(rows.getChildAt(0)).any { it.endsWith("#FF8800") })
    }

    @Test
    fun theOlderPresetListShowsTheProjectsPresetsAndKeepsARename() {
        // saveProject returns the new project's id, which ties the preset to the project and is
        // handed to the page as its id extra.
        val projectId = BoxMultiHelper.saveProject(ProjectBean(title = "Stage 2"))
        BoxMultiHelper.saveScenePreset(ProjectScenePreset(projectId = projectId, sceneName = "Warm"))
        // as the older home opens a project: BLE and location granted, not the demo
        shadowOf(app).grantPermissions(
            android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT,
            android.Manifest.permission.BLUETOOTH_ADVERTISE, android.Manifest.permission.ACCESS_FINE_LOCATION
        )
        MineApp.isDemo = false
        val project = Robolectric.buildActivity(ProjectActivity::class.java, Intent(app, ProjectActivity::class.java).putExtra("id", projectId)).setup().get()
        idle()
        // After this tap, the preset list and the edit and rename controls are all looked up from
        // the window's root view.
        project.click(R.id.fl_hand_white_up_tag)
        val root = project.window.decorView
        val rows = root.findViewById<RecyclerView>(R.id.rv_scene_list)
        // the project's preset and the add cell
        assertEquals(2, rows.adapter!!.itemCount)
        root.findViewById<View>(R.id.tv_edit).performClick()
        // The rows are laid out by hand first, because findViewHolderForAdapterPosition finds only
        // holders that are attached.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        root.findViewById<View>(R.id.tv_rename).performClick()
        // The name input is taken as the latest dialog Robolectric recorded, so it must be the
        // last dialog shown before this line.
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.et_input).setText("Cool")
        input.findViewById<View>(R.id.tv_confirm).performClick()
        idle()
        // single() also checks that the rename kept one preset and did not add a second.
        assertEquals("Cool", BoxMultiHelper.queryScenePresetList(projectId).single().sceneName)
    }

    /**
     * Starts the activity with a bare intent for its class, runs it to resumed and idles, so open
     * suits only pages that need no extras.
     */
    private fun <T : Activity> open(type: Class<T>): T =
        Robolectric.buildActivity(type, Intent(app, type)).setup().get().also { idle() }

    /**
     * Three rounds of 200 ms move the main looper on by 600 ms in all, which runs anything posted
     * with a delay of up to that.
     */
    private fun idle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /** The text of the next toast the app shows while action runs and the server answers. */
    private fun nextToast(action: () -> Unit): String {
        val shown = ShadowToast.shownToastCount()
        action()
        return awaitMain { if (ShadowToast.shownToastCount() > shown) ShadowToast.getTextOfLatestToast() else null }
    }

    /**
     * Collects the text of every TextView under view, depth first; an EditText is a TextView and
     * counts too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
