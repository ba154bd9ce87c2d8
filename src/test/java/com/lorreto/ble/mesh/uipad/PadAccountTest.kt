/*
 * Drives the tablet account screens under Robolectric in an extra-large landscape configuration,
 * checking each result both in the UI and by logging in against the server directly. Each test
 * either starts logged out or calls signUp, builds an activity, types into fields and taps views,
 * then waits on the main looper until a dialog, toast, label or finishing state shows up. The
 * private helpers at the end reach those screens: fromLogin follows the intent a login link
 * starts, openMine builds the mine screen, and page, menu and menuRow find a fragment's view or a
 * left-menu row. Login state is reset before each test and the remote-help controller is closed
 * after each. One test swaps RxJava's IO scheduler and restores it in a finally block.
 */
package com.lorreto.ble.mesh.uipad

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.constant.ConsHelper
import com.lorreto.ble.mesh.dialog.BlackHintDialog
import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.net.awaitMain
import com.lorreto.ble.mesh.net.codeSentTo
import com.lorreto.ble.mesh.net.signUp
import com.lorreto.ble.mesh.normalLoginRequest
import com.lorreto.ble.mesh.ui.StartChainTest
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.idle
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.ui.OperateHelpInputCodeDialog
import com.lorreto.ble.mesh.ui.user.WebManagerActivity
import com.lorreto.ble.mesh.ui.widget.BlockPuzzleDialog
import com.lorreto.ble.mesh.uipad.account.PadLoginActivity
import com.lorreto.ble.mesh.uipad.account.PadRegisterActivity
import com.lorreto.ble.mesh.uipad.account.PadRetrievePwdActivity
import com.lorreto.ble.mesh.uipad.main.PadMainActivity
import com.lorreto.ble.mesh.uipad.mine.PadMineActivity
import com.lorreto.ble.mesh.uipad.mine.bean.MineMenuBean
import com.lorreto.ble.mesh.uipad.mine.dialog.PadBindPhoneOrEmailDialog
import com.lorreto.ble.mesh.uipad.mine.dialog.PadChangePwdDialog
import com.lorreto.ble.mesh.uipad.mine.fragment.PadAboutFragment
import com.lorreto.ble.mesh.uipad.mine.fragment.PadAuthSettingFragment
import com.lorreto.ble.mesh.uipad.mine.fragment.PadEditProfileFragment
import com.lorreto.ble.mesh.uipad.mine.fragment.PadUserSecurityFragment
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util.Prefs
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The older tablet app's account screens against the server stand-in: register and retrieve the
 * password from the pad login, the home's remote-help code, and the pages of
 * "mine" that do a job: profile, security, about, permissions, help centre.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartChainTest.LaterRunApp::class, qualifiers = "xlarge-land")
class PadAccountTest {
    /**
     * The Robolectric application, used for system services, strings and the record of activities
     * started outside an activity.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Each test starts logged out (the app's Prefs outlive a test). */
    @Before
    fun loggedOut() = UserInfoUtil.exitLogin()

    /**
     * Closes remote help on the shared controller instance, so a session opened by the home's
     * remote-help test does not carry into the next test.
     */
    @After
    fun tearDown() = OperateRemoteController.instants.onCloseRemoteHelp()

    @Test
    fun registerByEmailWithTheServersCodeCreatesTheAccount() {
        val register = fromLogin(R.id.tv_register, PadRegisterActivity::class.java)
        register.click(R.id.tv_change_login)
        val email = "pad-new@lights.example"
        register.type(R.id.et_user, email)
        // Hands codeSentTo the address together with the page's get-code view, and types the value
        // it returns as the verification code.
        register.type(R.id.et_ver_code, codeSentTo(email, register.findViewById<TextView>(R.id.tv_get_code)))
        register.type(R.id.et_password, "secret1")
        register.type(R.id.et_password_confirm, "secret1")
        register.click(R.id.ly_protocol)
        register.click(R.id.btn_register)
        // The takeIf turns false into null, so awaitMain only gets a value once the screen is
        // finishing.
        awaitMain { register.isFinishing.takeIf { it } }
        // nextStartedActivity takes the next started intent off the shadow's queue, so this checks
        // the first screen launched after registering.
        assertEquals(PadMainActivity::class.java.name, shadowOf(register).nextStartedActivity.component!!.className)
        assertTrue(UserInfoUtil.isLogin)
        assertEquals(email, UserInfoUtil.getEmail())
        // A fresh login with the same address and password must return 200, which proves the
        // account exists on the server and not only in local state.
        assertEquals(200, runBlocking { normalLoginRequest(false, email, 86, "secret1") }.code)
    }

    @Test
    fun aCodeRequestLostOnTheWaySaysSo() {
        val register = fromLogin(R.id.tv_register, PadRegisterActivity::class.java)
        register.click(R.id.tv_change_login)
        register.type(R.id.et_user, "pad-lost@lights.example")
        // the tap passes the page's network check; the network is gone when the request goes out
        val held = TestScheduler()
        // Every Schedulers.io() request now queues on held and does not run until triggerActions.
        // This leaves a gap after the tap in which the network can be removed.
        RxJavaPlugins.setIoSchedulerHandler { held }
        try {
            register.click(R.id.tv_get_code)
            // With the active network info set to null, the connectivity manager reports no
            // network when the queued request finally runs.
            shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
            // Taken before the request runs, so the later comparison catches only the toast that
            // the request causes.
            val shown = ShadowToast.shownToastCount()
            held.triggerActions()
            awaitMain { (ShadowToast.shownToastCount() > shown).takeIf { it } }
            assertEquals(app.getString(R.string.error_no_network), ShadowToast.getTextOfLatestToast())
        } finally {
            // Putting the handler back to null restores the default IO scheduler for other tests.
            // This is done in finally so that it happens even when an assertion fails.
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
    }

    @Test
    fun aRetrievedPasswordLogsInAfterwards() {
        val email = runBlocking { signUp("pad-forgot@lights.example") }
        // Logs out again, so the retrieval runs from a logged-out state whatever signUp left
        // behind.
        UserInfoUtil.exitLogin()
        val retrieve = fromLogin(R.id.tv_forgot_passward, PadRetrievePwdActivity::class.java)
        retrieve.click(R.id.tv_change_login)
        retrieve.type(R.id.et_user, email)
        retrieve.type(R.id.et_ver_code, codeSentTo(email, retrieve.findViewById<TextView>(R.id.tv_get_code)))
        retrieve.click(R.id.btn_next)
        // firstOrNull gives null until the new-password dialog is among the shown dialogs, so the
        // wait lasts until it appears.
        val newPassword = awaitMain { ShadowDialog.getShownDialogs().filterIsInstance<PadChangePwdDialog>().firstOrNull() }
        newPassword.findViewById<EditText>(R.id.et_new_password).setText("secret22")
        newPassword.findViewById<EditText>(R.id.et_confirm_password).setText("secret22")
        newPassword.findViewById<View>(R.id.btn_finish).performClick()
        awaitMain { retrieve.isFinishing.takeIf { it } }
        // Logging in with the new password succeeds, so the reset reached the server.
        assertEquals(200, runBlocking { normalLoginRequest(false, email, 86, "secret22") }.code)
    }

    @Test
    fun theHomesRemoteHelpTakesACodeAndAsksTheRelay() {
        runBlocking { signUp() }
        // Grants the draw-over-other-apps permission in the shadow settings before the remote-help
        // tap.
        ShadowSettings.setCanDrawOverlays(true)
        val home = Robolectric.buildActivity(PadMainActivity::class.java, Intent(app, PadMainActivity::class.java)).setup().get()
        idle()
        home.findViewById<View>(R.id.iv_home_remote_help).performClick()
        // The code input is a dialog fragment. Only an instance whose dialog is showing counts, so
        // a created but hidden one does not end the wait.
        val input = awaitMain { home.supportFragmentManager.fragments.filterIsInstance<OperateHelpInputCodeDialog>().firstOrNull { it.dialog?.isShowing == true } }

        // remote_pwdInput holds one EditText per digit, and each one is filled with "0". The cast
        // throws if any child is not an EditText.
        val boxes = input.dialog!!.findViewById<ViewGroup>(R.id.remote_pwdInput)
        (0 until boxes.childCount).forEach { (boxes.getChildAt(it) as EditText).setText("0") }
        input.dialog!!.findViewById<View>(R.id.btn_confirm).performClick()
        val tip = input.dialog!!.findViewById<TextView>(R.id.remote_help_code_tip)
        // The tip stays blank until the server answers, so a non-blank text ends the wait. It must
        // then match this exact wrong-or-expired message.
        assertEquals("The help code is wrong or has expired", awaitMain { tip.text.toString().takeIf { it.isNotBlank() } })
    }

    @Test
    fun theProfileSavesANicknameAndGenderOnTheServer() {
        val email = runBlocking { signUp("pad-profile@lights.example") }
        val mine = openMine()
        val page = page<PadEditProfileFragment>(mine)
        page.findViewById<EditText>(R.id.et_input).setText("Gaffer")
        // Saving must update the stored nickname before the gender tap, because the wait below
        // polls UserInfoUtil for the new value.
        page.findViewById<View>(R.id.sb_save).performClick()
        awaitMain { UserInfoUtil.getNickName().takeIf { it == "Gaffer" } }
        page.findViewById<View>(R.id.ll_select_woman).performClick()
        // Tapping the woman row must store sex 1 locally before the server is checked.
        awaitMain { UserInfoUtil.getUserSex().takeIf { it == 1 } }
        // The login response data carries the profile as the server holds it. This shows that both
        // edits were sent, not just cached. "secret1" is the password every later login uses for a
        // signUp account.
        val held = runBlocking { normalLoginRequest(false, email, 86, "secret1") }.data
        assertEquals("Gaffer", held.nickName)
        assertEquals(1, held.sex)
    }

    @Test
    fun securityChangesThePasswordWithTheOldOne() {
        val email = runBlocking { signUp("pad-change@lights.example") }
        val mine = openMine()
        // The row is found by its title, so a reordered menu still opens the security page. idle
        // lets the page switch settle before the fragment is looked up.
        menuRow(mine, R.string.user_operater).performClick()
        idle()
        page<PadUserSecurityFragment>(mine).findViewById<View>(R.id.ly_change_password).performClick()
        // Assumes the newest dialog is the password dialog; the cast throws if any other dialog
        // was shown last.
        val dialog = ShadowDialog.getLatestDialog() as PadChangePwdDialog
        dialog.findViewById<EditText>(R.id.et_old_password).setText("secret1")
        dialog.findViewById<EditText>(R.id.et_new_password).setText("secret22")
        dialog.findViewById<EditText>(R.id.et_confirm_password).setText("secret22")
        dialog.findViewById<View>(R.id.btn_finish).performClick()
        // Dismissal of the dialog is the success signal, and only then is the server checked.
        awaitMain { (!dialog.isShowing).takeIf { it } }
        assertEquals(200, runBlocking { normalLoginRequest(false, email, 86, "secret22") }.code)
    }

    @Test
    fun aWrongOldPasswordIsToldOnceAndTheDialogStays() {
        runBlocking { signUp("pad-wrong-old@lights.example") }
        val mine = openMine()
        menuRow(mine, R.string.user_operater).performClick()
        idle()
        page<PadUserSecurityFragment>(mine).findViewById<View>(R.id.ly_change_password).performClick()
        val dialog = ShadowDialog.getLatestDialog() as PadChangePwdDialog
        dialog.findViewById<EditText>(R.id.et_old_password).setText("secret9")
        dialog.findViewById<EditText>(R.id.et_new_password).setText("secret22")
        dialog.findViewById<EditText>(R.id.et_confirm_password).setText("secret22")
        // The count is taken before submitting, so the assertion below can compare against it.
        val shown = ShadowToast.shownToastCount()
        dialog.findViewById<View>(R.id.btn_finish).performClick()
        awaitMain { (ShadowToast.shownToastCount() > shown).takeIf { it } }
        // After the first toast, idle runs any further posted work, so a duplicate toast would be
        // counted before the check.
        idle()
        // the server's "wrong password" shows once
        assertEquals(shown + 1, ShadowToast.shownToastCount())
        assertTrue(dialog.isShowing)
    }

    @Test
    fun settingTheFirstPasswordTurnsTheRowToChangeIt() {
        runBlocking { signUp("pad-first-pass@lights.example") }
        // an account that signed in without a password of its own
        Prefs.getInstance().saveBoolean("isDefaultPass", true)
        val mine = openMine()
        menuRow(mine, R.string.user_operater).performClick()
        idle()
        val security = page<PadUserSecurityFragment>(mine)
        // With the flag set, the row offers to set a password rather than change one.
        assertEquals(app.getString(R.string.login_setting_password), security.findViewById<TextView>(R.id.tv_password).text.toString())
        security.findViewById<View>(R.id.ly_change_password).performClick()
        val set = ShadowDialog.getLatestDialog() as PadChangePwdDialog
        // Only the new and confirm fields are filled; the old-password field is left empty for a
        // first password.
        set.findViewById<EditText>(R.id.et_new_password).setText("secret22")
        set.findViewById<EditText>(R.id.et_confirm_password).setText("secret22")
        set.findViewById<View>(R.id.btn_finish).performClick()
        awaitMain { (!set.isShowing).takeIf { it } }
        // Once the dialog closes, the same label must read as change password.
        assertEquals(app.getString(R.string.user_change_password), security.findViewById<TextView>(R.id.tv_password).text.toString())
    }

    @Test
    fun securityBindsAPhoneWithItsCode() {
        val email = runBlocking { signUp("pad-bind@lights.example") }
        val mine = openMine()
        menuRow(mine, R.string.user_operater).performClick()
        idle()
        page<PadUserSecurityFragment>(mine).findViewById<View>(R.id.ly_change_phone).performClick()
        val dialog = ShadowDialog.getLatestDialog() as PadBindPhoneOrEmailDialog
        dialog.findViewById<EditText>(R.id.et_phone).setText("13900139011")
        // The phone is given to codeSentTo as a prefix joined by a hyphen to the number typed in
        // the dialog.
        val code = codeSentTo("86-13900139011", dialog.findViewById<TextView>(R.id.tv_get_code))
        dialog.findViewById<EditText>(R.id.et_verification).setText(code)
        dialog.findViewById<View>(R.id.btn_next).performClick()
        awaitMain { (!dialog.isShowing).takeIf { it } }
        assertTrue(UserInfoUtil.isBindPhone())
        // A phone login (first argument true) with the account's password returns the same email,
        // so the phone was bound to this account.
        assertEquals(email, runBlocking { normalLoginRequest(true, "13900139011", 86, "secret1") }.data.email)
    }

    @Test
    fun loggingOutOfMineEndsTheSessionAndOpensTheLogin() {
        runBlocking { signUp("pad-out@lights.example") }
        val mine = openMine()
        // menu lays the list out at full size first, so the logout footer exists as a view that
        // can be clicked.
        menu(mine).findViewById<View>(R.id.sb_logout).performClick()
        (ShadowDialog.getLatestDialog() as BlackHintDialog).findViewById<View>(R.id.tv_confirm)!!.performClick()
        // These checks run without waiting, so logging out, finishing the screen and starting the
        // login all happen during the confirm click.
        assertFalse(UserInfoUtil.isLogin)
        assertTrue(mine.isFinishing)
        assertEquals(PadLoginActivity::class.java.name, shadowOf(mine).nextStartedActivity.component!!.className)
    }

    @Test
    fun aboutOffersTheServersNewerReleaseAndOpensItsPage() {
        val mine = openMine()
        // Opens the about page by its row title.
        menuRow(mine, R.string.user_about).performClick()
        // the page asks the server for the last release when it shows
        repeat(20) { idle(); Thread.sleep(50) }
        // the label names the installed version
        val installed = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        // The label is the string resource followed directly by the installed versionName, with
        // nothing in between.
        assertEquals(app.getString(R.string.pad_light_word8) + installed, page<PadAboutFragment>(mine).findViewById<TextView>(R.id.tv_app_version).text.toString())
        page<PadAboutFragment>(mine).findViewById<View>(R.id.sb_check_version).performClick()
        // Checking for the version must raise the offer dialog; confirming it must start a VIEW
        // intent through the application.
        val offer = ShadowDialog.getLatestDialog() as BlackHintDialog
        offer.findViewById<View>(R.id.tv_confirm)!!.performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun aPermissionRowOpensTheAppsSystemSettings() {
        val mine = openMine()
        menuRow(mine, R.string.flash_auth_setting).performClick()
        idle()
        // the row shows the permissions page and starts no other screen
        assertEquals(2, mine.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        assertNull(shadowOf(app).nextStartedActivity)
        page<PadAuthSettingFragment>(mine).findViewById<View>(R.id.ly_bluetooth).performClick()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent's data is a package URI whose scheme-specific part is this app's
        // package name.
        assertEquals(app.packageName, settings.data!!.schemeSpecificPart)
    }

    @Test
    fun theHelpCentreRowOpensTheHelpCentre() {
        val mine = openMine()
        menuRow(mine, R.string.user_word19).performClick()
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebManagerActivity::class.java.name, web.component!!.className)
        // The web screen gets the help-centre address from ConsHelper in its "url" extra.
        assertEquals(ConsHelper.getInstance().padFeedHelpCenter, web.getStringExtra("url"))
    }

    @Test
    fun aPuzzleCheckLostOnTheWaySaysSo() {
        val register = fromLogin(R.id.tv_register, PadRegisterActivity::class.java)
        register.click(R.id.tv_change_login)
        val email = "pad-puzzle@lights.example"
        register.type(R.id.et_user, email)
        codeSentTo(email, register.findViewById<TextView>(R.id.tv_get_code))
        // once the countdown has run out, the server wants the slider puzzle before a second code
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        register.click(R.id.tv_get_code)
        val puzzle = awaitMain { ShadowDialog.getShownDialogs().filterIsInstance<BlockPuzzleDialog>().firstOrNull() }
        // the puzzle is passed; the network is gone when its check goes out
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // Feeds the dialog a check result as if the slider puzzle were solved, after the network
        // has already been removed.
        puzzle.setBlockPuzzleCheckResult(BaseResponse(200, true, "success", 0L, "verification"))
        // showedToast looks through every toast shown so far for the no-network text, not only the
        // latest one.
        awaitMain { ShadowToast.showedToast(app.getString(R.string.error_no_network)).takeIf { it } }
    }

    /** The pad login as "mine" starts it, then the screen its link [link] starts. */
    private fun <T : Activity> fromLogin(link: Int, type: Class<T>): T {
        val login = Robolectric.buildActivity(PadLoginActivity::class.java, Intent(app, PadLoginActivity::class.java)).setup().get()
        idle()
        login.click(link)
        // The intent the login started is reused to build the next screen, so any extras it
        // carries reach that screen.
        val next = shadowOf(login).nextStartedActivity
        // The class is checked before the intent is built into an activity, so a wrong link fails
        // here and not later.
        assertEquals(type.name, next.component!!.className)
        return Robolectric.buildActivity(type, next).setup().get().also { idle() }
    }

    /** "Mine" as the home's user block starts it. */
    private fun openMine(): PadMineActivity =
        Robolectric.buildActivity(PadMineActivity::class.java, Intent(app, PadMineActivity::class.java)).setup().get().also { idle() }

    /**
     * single() throws if there is no fragment of type T or more than one, and requireView throws
     * if its view is not created yet.
     */
    private inline fun <reified T : Fragment> page(mine: PadMineActivity): View =
        mine.supportFragmentManager.fragments.filterIsInstance<T>().single().requireView()

    /** The left menu, laid out whole (its rows and the logout footer). */
    private fun menu(mine: PadMineActivity): RecyclerView =
        mine.findViewById<RecyclerView>(R.id.rv_left_menu).apply { measure(0, 0); layout(0, 0, 600, 4000) }

    /**
     * Finds a row by matching its title text against the adapter's MineMenuBean titles. If the
     * title is missing, indexOf gives -1, no view holder is found and the !! throws.
     */
    private fun menuRow(mine: PadMineActivity, title: Int): View {
        // The large layout size in menu makes sure every row has a bound view holder to look up.
        val rv = menu(mine)
        val titles = (rv.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.map { (it as MineMenuBean).titleName }
        return rv.findViewHolderForAdapterPosition(titles.indexOf(mine.getString(title)))!!.itemView
    }

    /**
     * Sets the text directly without key events, so only listeners on text changes see the input.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Each click is followed by idle, so work posted to the main looper runs before the next step.
     */
    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }
}
