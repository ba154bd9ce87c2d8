/*
 * Robolectric tests open LoginContainerActivity and work its navigation pages: log in by email,
 * register with a sent code, reset a forgotten password, WeChat login, and picking a country code.
 * Each test starts logged out. type and click always act on the page the nav host currently shows.
 * nextToast counts the toasts before an action and waits for a new one. awaitMain polls for
 * answers from the server, and idle advances the main looper by 600 ms in three steps of 200 ms.
 */
package com.lorreto.ble.mesh.ui.login

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.UserViewModel
import com.lorreto.ble.mesh.bean.CaptchaInfo
import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.net.awaitMain
import com.lorreto.ble.mesh.net.codeSentTo
import com.lorreto.ble.mesh.net.signUp
import com.lorreto.ble.mesh.normalLoginRequest
import com.lorreto.ble.mesh.ui.StartChainTest
import com.lorreto.ble.mesh.ui.widget.BlockPuzzleDialog
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util.SpUtils
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The login screens as the drawer opens them (LoginContainerActivity on its login page), each job
 * against the server stand-in, with the wrong input the server or the page refuses.
 */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    /** Each test starts logged out (the app's Prefs outlive a test). */
    @Before
    fun loggedOut() = UserInfoUtil.exitLogin()

    @Test
    fun logInByEmailAfterAWrongPasswordIsRefused() {
        // signUp returns the email it registered. The session is ended afterwards, so that only
        // the login page decides isLogin.
        val email = runBlocking { signUp("login@lights.example") }
        UserInfoUtil.exitLogin()
        val login = openLogin()
        login.type(R.id.et_user_account, email)
        login.type(R.id.et_password, "wrong99")
        // The agreement box is checked, so the login is refused for the password and not for the
        // agreement.
        login.findViewById<CompoundButton>(R.id.cb_protocol).isChecked = true
        // The toast text must come from the refused login, and the user must stay logged out.
        assertEquals("wrong account or password", nextToast { login.click(R.id.tv_login) })
        assertFalse(UserInfoUtil.isLogin)

        login.type(R.id.et_password, "secret1")
        login.click(R.id.tv_login)
        // A successful login finishes the activity, and awaitMain polls until isFinishing is true.
        awaitMain { login.isFinishing.takeIf { it } }
        assertTrue(UserInfoUtil.isLogin)
        assertEquals(email, UserInfoUtil.getEmail())
    }

    @Test
    fun registerByEmailWithTheSentCodeWhileASecondCodeAsksForThePuzzle() {
        val login = openLogin()
        login.click(R.id.tv_register)
        assertEquals(R.id.registerFragment, destination(login))
        val email = "new@lights.example"
        login.type(R.id.et_user_account, email)
        // codeSentTo runs the click and returns the code sent to this address.
        val code = codeSentTo(email) { login.click(R.id.tv_get_verification_code) }
        // the page has the server's answer (its key for the code) once its countdown runs
        val resend = login.getString(R.string.tip_resend)
        awaitMain { page(login).findViewById<TextView>(R.id.tv_get_verification_code).text.takeIf { it.endsWith(resend) } }
        // once the page's countdown has run out, the server still wants the slider puzzle first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        login.click(R.id.tv_get_verification_code)
        // The second request must open the slider puzzle. It is closed again and the first code is
        // used.
        val puzzle = awaitMain { ShadowDialog.getShownDialogs().filterIsInstance<BlockPuzzleDialog>().firstOrNull() }
        puzzle.findViewById<View>(R.id.iv_delete).performClick()

        login.type(R.id.et_verification_code, code)
        login.type(R.id.et_password, "secret1")
        login.findViewById<CompoundButton>(R.id.cb_protocol).isChecked = true
        // The register button sits on the register page, so page() resolves it there.
        login.click(R.id.tv_register)
        awaitMain { login.isFinishing.takeIf { it } }
        assertTrue(UserInfoUtil.isLogin)
        assertEquals(email, UserInfoUtil.getEmail())
    }

    @Test
    fun aPuzzleTheServerFailsToSendSaysSoInsteadOfCrashing() {
        val login = openLogin()
        val puzzle = BlockPuzzleDialog(login, UserViewModel()).apply { show() }
        // The response has code 500, failure, a message and null data. Passing it must show the
        // network error toast instead of throwing.
        val failed = BaseResponse<CaptchaInfo?>(500, false, "server busy", 0L, null)
        assertEquals(login.getString(R.string.network_error), nextToast { puzzle.setBlockPuzzleCaptchaResult(failed) })
    }

    @Test
    fun aForgottenPasswordIsResetAfterTheCode() {
        val email = runBlocking { signUp("forgot@lights.example") }
        UserInfoUtil.exitLogin()
        val login = openLogin()
        // This link leads to the account modify page, which resets the password.
        login.click(R.id.tv_right_tip)
        assertEquals(R.id.accountInfoModifyFragment, destination(login))
        login.type(R.id.et_user_account, email)
        val code = codeSentTo(email) { login.click(R.id.tv_get_verification_code) }
        // The code is chosen to differ from the sent one, so it is always wrong: a sent "000000"
        // gives "000001", and any other code gives "000000".
        login.type(R.id.et_verification_code, if (code == "000000") "000001" else "000000")
        assertEquals("wrong verification code", nextToast { login.click(R.id.tv_confirm) })
        login.type(R.id.et_verification_code, code)
        login.click(R.id.tv_confirm)
        // Idling inside the poll lets the verified code reveal the new password field. Until then
        // the field is null or hidden.
        awaitMain { idle(); page(login).findViewById<View>(R.id.et_new_password)?.takeIf { it.isShown } }
        login.type(R.id.et_new_password, "secret22")
        login.type(R.id.et_confirm_password, "secret22")
        login.click(R.id.tv_confirm)
        awaitMain { destination(login).takeIf { it == R.id.loginFragment } }
        // The new password is checked by a direct login request, which must answer 200.
        assertEquals(200, runBlocking { normalLoginRequest(false, email, 86, "secret22") }.code)
    }

    @Test
    fun weChatLoginNeedsTheAgreementAndSaysWhenTheSdkFindsNoWeChat() {
        // An installed package with that name is registered, so the app's check for the WeChat app
        // finds it. The login must still end with the message that no WeChat was found.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(
            PackageInfo().apply { packageName = "com.tencent.mm"; applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" } }
        )
        val login = openLogin()
        // Without the agreement checked, the click only shows the agreement tip.
        assertEquals(login.getString(R.string.tip_protocol_check), nextToast { login.click(R.id.iv_wechat) })
        login.findViewById<CompoundButton>(R.id.cb_protocol).isChecked = true
        assertEquals(login.getString(R.string.text_no_wechat), nextToast { login.click(R.id.iv_wechat) })
        assertFalse(UserInfoUtil.isLogin)
    }

    @Test
    @Config(application = StartChainTest.LaterRunApp::class)
    fun aPickedCountryCodeComesBackToThePhoneLogin() {
        // the app fetches the country list from the server at start
        awaitMain { SpUtils.decodeLong("has_been_download_country_json_file").takeIf { it != 0L } }
        val login = openLogin()
        val tabs = login.findViewById<ViewGroup>(R.id.tab_class_mode)
        // The first tab is selected, which the test treats as the phone login that shows the
        // country code.
        tabs.getChildAt(0).performClick()
        idle()
        login.click(R.id.ll_country_code)
        val started = shadowOf(login).nextStartedActivityForResult
        // The picker is built from the intent the login started, so it can return its result to
        // that request.
        val picker = Robolectric.buildActivity(PickCountryCodeActivity::class.java, started.intent).setup().get()
        picker.findViewById<EditText>(R.id.et_search).setText("44")
        val rows = picker.findViewById<RecyclerView>(R.id.rv)
        // The list is measured at a 1080 px width and at most 1920 px height, then laid out, so
        // its rows exist as children.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { texts(it).any { text -> text.contains("44") } }.performClick()
        // Choosing a row must finish the picker. Its result intent is then handed back to the
        // login.
        assertTrue(picker.isFinishing)

        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        idle()
        assertEquals("+44", login.findViewById<TextView>(R.id.tv_country_code).text.toString())
    }

    private fun openLogin(): FragmentActivity = Robolectric.buildActivity(
        LoginContainerActivity::class.java, LoginContainerActivity.getStartIntent(RuntimeEnvironment.getApplication())
    ).setup().get().also { idle() }

    /** The view of the page the navigation host shows now. */
    private fun page(activity: FragmentActivity): View =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun destination(activity: FragmentActivity): Int? =
        activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

    /**
     * Three idle steps of 200 ms each give the page's delayed work 600 ms of looper time.
     */
    private fun idle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }

    private fun FragmentActivity.type(id: Int, text: String) = page(this).findViewById<EditText>(id).setText(text)

    private fun FragmentActivity.click(id: Int) {
        page(this).findViewById<View>(id).performClick()
        idle()
    }

    /** The text of the next toast the app shows while action runs and the server answers. */
    private fun nextToast(action: () -> Unit): String {
        val shown = ShadowToast.shownToastCount()
        action()
        return awaitMain {
            if (ShadowToast.shownToastCount() > shown) (ShadowToast.getLatestToast().view as? TextView)?.text?.toString() else null
        }
    }

    /**
     * Collects the text of every TextView under the view, depth first. Views of other kinds give
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
