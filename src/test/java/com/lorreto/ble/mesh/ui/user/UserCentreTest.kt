/*
 * Drives the user centre, the tablet user centre and the main screen's drawer pages in Robolectric
 * against the server. Each test opens an activity and acts on it through a few helpers. row() and
 * rowAt() lay out the settings RecyclerView by hand and click one item's holder, and dialog()
 * finds a showing DialogFragment anywhere in the fragment tree. nextToast() and awaitMain() wait
 * for work that ends after a server reply. Results are read from the navigation destination,
 * started intents, toasts, UserInfoUtil and fresh login requests to the server.
 */
package com.lorreto.ble.mesh.ui.user

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lorreto.ble.mesh.ui.home.MainLaunchFeatureType
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.UserViewModel
import com.lorreto.ble.mesh.dialogs.CommonInputValueDialog
import com.lorreto.ble.mesh.dialogs.CommonOptionHintDialog
import com.lorreto.ble.mesh.dialogs.CommonOptionMenuDialog
import com.lorreto.ble.mesh.net.awaitMain
import com.lorreto.ble.mesh.net.codeSentTo
import com.lorreto.ble.mesh.net.signUp
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.ble.mesh.normalLoginRequest
import com.lorreto.ble.mesh.ui.StartChainTest
import com.lorreto.ble.mesh.ui.home.MainProjectActivity
import com.lorreto.ble.mesh.ui.login.LoginContainerActivity
import com.lorreto.ble.mesh.bean.diagrams.LanguageBean
import com.lorreto.ble.mesh.bean.user.IndustryOccupationBean
import com.lorreto.ble.mesh.bean.user.UserCommonSettingItemBean.DataType
import com.lorreto.ble.mesh.ui.user.adapter.UserCommonSettingAdapter
import com.lorreto.ble.mesh.ui.user.identity.UserIdentityActivity
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.common.language.MultiLanguages
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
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
import java.io.File
import java.net.URL
import java.time.Duration

/**
 * The user centre (UserContainerActivity and its pages, the tablet's PadUserContainerActivity) and
 * the pages the main screen's drawer opens, each job against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class UserCentreTest {
    /**
     * A getter, so the current application is read on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Each test starts logged out (the app's Prefs outlive a test). */
    @Before
    fun loggedOut() = UserInfoUtil.exitLogin()

    @Test
    fun settingsOpenTheirPagesAndAskForALoginBeforeAccountSecurity() {
        // openUser lands on the settings page by default.
        val page = openUser()
        page.row(DataType.AuthSetting)
        assertEquals(R.id.AuthSettingFragment, destination(page))
        // tv_press_back returns to the settings list before the next row is tapped.
        page.click(R.id.tv_press_back)
        page.row(DataType.About)
        assertEquals(R.id.AboutFragment, destination(page))
        page.click(R.id.tv_press_back)

        page.row(DataType.AccountSecurity)
        // While logged out, account security stays on the settings page and shows a hint dialog
        // instead.
        assertEquals(R.id.SettingFragment, destination(page))
        dialog<CommonOptionHintDialog>(page).dialog!!.findViewById<View>(R.id.tv_right_icon).performClick()
        // The hint's right button starts the login container.
        assertEquals(LoginContainerActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun thePermissionsPageShowsACameraGrantOnReturnFromTheSystemSettings() {
        // The controller is kept so the activity can be paused and resumed later.
        val controller = Robolectric.buildActivity(UserContainerActivity::class.java, UserContainerActivity.getStartIntent(app)).setup()
        val page = controller.get()
        idle()
        page.row(DataType.AuthSetting)
        // A lambda, so each call reads the camera row's current data from the adapter.
        val camera = { (page.findViewById<RecyclerView>(R.id.rv).adapter as UserCommonSettingAdapter).items.first { it.dataType == DataType.AuthCamera }.data }
        assertEquals(false, camera())
        page.row(DataType.AuthCamera)
        // Tapping the camera row starts another activity.
        assertTrue(shadowOf(app).nextStartedActivity != null)

        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        // Granting and then pausing and resuming the page makes it show the grant, as on a return
        // from the system settings.
        controller.pause().resume()
        idle()
        assertEquals(true, camera())
    }

    @Test
    fun aboutOffersTheShareChoicesAndOpensTheAgreement() {
        val page = openUser()
        page.row(DataType.About)
        page.row(DataType.ShareApp)
        val share = ShadowDialog.getLatestDialog()
        // The share dialog is recognised by its WeChat share row.
        assertTrue(share.isShowing && share.findViewById<View>(R.id.ly_share_wechat) != null)
        share.findViewById<View>(R.id.tv_cancel).performClick()

        page.row(DataType.UserAgreement)
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebManagerActivity::class.java.name, web.component!!.className)
        // The agreement page is passed in the "url" extra.
        assertTrue(web.getStringExtra("url")!!.contains("agreement"))
    }

    @Test
    fun changingThePasswordNeedsTheRightOldOne() {
        // signUp returns the email; the logins below show the account's password is secret1.
        val email = runBlocking { signUp("change@lights.example") }
        val page = openUser()
        page.row(DataType.AccountSecurity)
        assertEquals(R.id.AccountSecurityFragment, destination(page))
        page.row(DataType.SetPassword)
        page.type(R.id.et_old_password, "wrong99")
        page.type(R.id.et_new_password, "secret22")
        page.type(R.id.et_confirm_password, "secret22")
        // The toast text is compared literally, not from resources.
        assertEquals("wrong password", nextToast { page.click(R.id.tv_confirm) })

        page.type(R.id.et_old_password, "secret1")
        page.click(R.id.tv_confirm)
        // On success the page goes back to account security; then a login with the new password
        // returns 200.
        awaitMain { destination(page).takeIf { it == R.id.AccountSecurityFragment } }
        assertEquals(200, runBlocking { normalLoginRequest(false, email, 86, "secret22") }.code)
    }

    @Test
    fun changingTheEmailTakesACodeToTheOldAndThenTheNewAddressAndRefusesAWrongOne() {
        val email = runBlocking { signUp("old@lights.example") }
        val page = openUser()
        page.row(DataType.AccountSecurity)
        page.row(DataType.ChangeEmail)
        page.type(R.id.et_user_account, email)
        // codeSentTo is handed the address and the get-code button and returns the code.
        val code = codeSentTo(email, page.findViewById<TextView>(R.id.tv_get_verification_code))
        // Whichever of 000000 and 000001 differs from the real code is typed as the wrong one.
        page.type(R.id.et_verification_code, if (code == "000000") "000001" else "000000")
        assertEquals("wrong verification code", nextToast { page.click(R.id.tv_confirm) })
        page.type(R.id.et_verification_code, code)
        page.click(R.id.tv_confirm)
        // Once the old address is verified, the title turns to user_new_emailnum for the new one.
        awaitMain { page.findViewById<TextView>(R.id.tv_title).text.toString().takeIf { it == page.getString(R.string.user_new_emailnum) } }

        val newEmail = "new@lights.example"
        page.type(R.id.et_user_account, newEmail)
        page.type(R.id.et_verification_code, codeSentTo(newEmail, page.findViewById<TextView>(R.id.tv_get_verification_code)))
        page.click(R.id.tv_confirm)
        awaitMain { destination(page).takeIf { it == R.id.AccountSecurityFragment } }
        // The new address logs in with the unchanged password.
        assertEquals(200, runBlocking { normalLoginRequest(false, newEmail, 86, "secret1") }.code)
    }

    @Test
    fun aNewEmailThatCannotReachTheServerSaysSo() {
        runBlocking { signUp("lost@lights.example") }
        val page = openUser()
        page.row(DataType.AccountSecurity)
        page.row(DataType.ChangeEmail)
        // the network drops after the page's own check, so the request itself fails
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val userVM = ViewModelProvider(page)[UserViewModel::class.java]
        // The request's failure shows error_no_network.
        assertEquals(page.getString(R.string.error_no_network), nextToast { userVM.changeReceiveMode(false, "found@lights.example", 86, "123456") })
    }

    @Test
    fun deletingTheAccountRemovesItOnTheServer() {
        val email = runBlocking { signUp("leave@lights.example") }
        val page = openUser()
        page.row(DataType.AccountSecurity)
        page.row(DataType.AccountLogOff)
        // Confirming the hint dialog deletes the account.
        dialog<CommonOptionHintDialog>(page).dialog!!.findViewById<View>(R.id.tv_right_icon).performClick()
        awaitMain { page.isFinishing.takeIf { it } }
        assertFalse(UserInfoUtil.isLogin)
        // After the deletion the page finishes, the user is logged out, and a login with the old
        // details returns 400.
        assertEquals(400, runBlocking { normalLoginRequest(false, email, 86, "secret1") }.code)
    }

    @Test
    fun choosingALanguageSwitchesTheAppAndRebuildsTheScreens() {
        // Saved so the finally block can restore it.
        val before = MultiLanguages.getAppLanguage(app)
        try {
            val page = openUser()
            page.row(DataType.Language)
            // The language list is in the same rv; German's index comes from LanguageLocation.
            page.rowAt(LanguageFragment.LanguageLocation.German.index)
            assertEquals("de", MultiLanguages.getAppLanguage(app).language)
            // Besides the locale, the app view model is set to LanguageChange for the main launch.
            assertEquals(MainLaunchFeatureType.LanguageChange, MineApp.appViewModel().getMainLaunchFeatureType())
        } finally {
            // the app keeps its language in memory, which outlives a test
            MultiLanguages.setAppLanguage(app, before)
        }
    }

    @Test
    fun aNewerReleaseOnTheServerIsOfferedAndOpensItsPage() {
        val page = openUser()
        // the settings page asks the server for the last release when it opens
        repeat(40) { idle(); Thread.sleep(50) }
        page.row(DataType.AppUpdate)
        val offer = dialog<CommonOptionHintDialog>(page)
        // The offer shows flash_word41 as its title.
        assertEquals(page.getString(R.string.flash_word41), offer.dialog!!.findViewById<TextView>(R.id.tv_title).text.toString())
        offer.dialog!!.findViewById<View>(R.id.tv_right_icon).performClick()
        // Its right button starts a VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun theProfileKeepsANewNicknameAndGenderFromTheServer() {
        runBlocking { signUp("profile@lights.example") }
        // Opens straight on the profile page rather than the settings.
        val page = openUser(R.id.EditProfileFragment)
        page.row(DataType.NickName)
        val input = dialog<CommonInputValueDialog>(page)
        input.dialog!!.findViewById<EditText>(R.id.et_input).setText("Gaffer")
        input.dialog!!.findViewById<View>(R.id.tv_confirm).performClick()
        // The nickname reaches UserInfoUtil only after the server's reply, so the test waits for
        // it.
        awaitMain { UserInfoUtil.getNickName().takeIf { it == "Gaffer" } }

        page.row(DataType.Gender)
        val menu = dialog<CommonOptionMenuDialog>(page)
        // flash_word8 is the gender option that saves sex 1.
        rowOf(menu.dialog!!.findViewById(R.id.rv), page.getString(R.string.flash_word8)).performClick()
        awaitMain { UserInfoUtil.getUserSex().takeIf { it == 1 } }
    }

    @Test
    fun bindingAPhoneTakesItsCodeAndRefusesAWrongOne() {
        val email = runBlocking { signUp("bind@lights.example") }
        val page = openUser()
        page.row(DataType.AccountSecurity)
        page.row(DataType.BindPhone)
        // the page offers the country code of the app's language
        val country = page.findViewById<TextView>(R.id.tv_country_code).text.toString().removePrefix("+").toInt()
        page.type(R.id.et_user_account, "13800138000")
        // The phone is passed to codeSentTo as the country code and the number joined by "-".
        val code = codeSentTo("$country-13800138000", page.findViewById<TextView>(R.id.tv_get_verification_code))
        page.type(R.id.et_verification_code, if (code == "000000") "000001" else "000000")
        assertEquals("wrong verification code", nextToast { page.click(R.id.tv_confirm) })
        page.type(R.id.et_verification_code, code)
        page.click(R.id.tv_confirm)
        awaitMain { destination(page).takeIf { it == R.id.AccountSecurityFragment } }
        assertTrue(UserInfoUtil.isBindPhone())
        // A phone login with the country code returns the same account's email.
        assertEquals(email, runBlocking { normalLoginRequest(true, "13800138000", country, "secret1") }.data.email)
    }

    @Test
    fun theWeChatRowSaysWhenTheSdkFindsNoWeChatAndUnbindsABoundAccount() {
        // An installed package named com.tencent.mm; the row still toasts text_no_wechat and
        // nothing gets bound.
        shadowOf(app.packageManager).installPackage(
            PackageInfo().apply { packageName = "com.tencent.mm"; applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" } }
        )
        val email = runBlocking { signUp("wechat@lights.example") }
        val page = openUser()
        page.row(DataType.AccountSecurity)
        assertEquals(page.getString(R.string.text_no_wechat), nextToast { page.row(DataType.BindWechat) })
        assertFalse(UserInfoUtil.isBindWechat())

        // an account the server holds bound to WeChat, logged in again
        runBlocking {
            // A WeChat uid is bound on the server, then a fresh login is stored so the app's user
            // info shows the binding.
            RetrofitManager.service.bindOAuthUser(JsonObject().apply { addProperty("authPlatform", "WeChat"); addProperty("uid", "wx-1") })
            UserInfoUtil.saveUserInfo(normalLoginRequest(false, email, 86, "secret1").data)
        }
        // A new page is opened so it reads the stored user info.
        val again = openUser()
        again.row(DataType.AccountSecurity)
        again.row(DataType.BindWechat)
        dialog<CommonOptionHintDialog>(again).dialog!!.findViewById<View>(R.id.tv_right_icon).performClick()
        awaitMain { (!UserInfoUtil.isBindWechat()).takeIf { it } }
        // The server's login no longer reports a WeChat binding.
        assertFalse(runBlocking { normalLoginRequest(false, email, 86, "secret1") }.data.isBindWeChat)
    }

    @Test
    fun anAvatarPickedFromTheAlbumIsUploaded() {
        runBlocking { signUp("avatar@lights.example") }
        // An 8 by 8 blue PNG in the cache directory is the picture to pick.
        val picture = File(app.cacheDir, "face.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        val page = openUser(R.id.EditProfileFragment)
        page.row(DataType.Avatar)
        val menu = dialog<CommonOptionMenuDialog>(page)
        rowOf(menu.dialog!!.findViewById(R.id.rv), page.getString(R.string.album)).performClick()
        idle()
        // The album choice starts a pick intent; its result carries the file's URI back.
        val pick = shadowOf(page).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val url = awaitMain { UserInfoUtil.getUserAvatarUrl().takeIf { it.contains("avatar") } }
        // The file read back from the avatar URL matches the PNG byte for byte.
        assertArrayEquals(picture.readBytes(), URL(url).readBytes())
    }

    @Test
    fun loggingOutEndsTheSessionOnTheServer() {
        runBlocking { signUp("out@lights.example") }
        val page = openUser()
        assertTrue(page.findViewById<View>(R.id.tv_exit_login).isShown)
        page.click(R.id.tv_exit_login)
        awaitMain { (!UserInfoUtil.isLogin).takeIf { it } }
        // The exit button is hidden once the logout completes.
        assertFalse(page.findViewById<View>(R.id.tv_exit_login).isShown)
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    fun theTabletUserCentreShowsThePickedMenuPage() {
        // Runs on an xlarge landscape configuration.
        val controller = Robolectric.buildActivity(PadUserContainerActivity::class.java, PadUserContainerActivity.getStartIntent(app)).setup()
        idle()
        rowOf(controller.get().findViewById(R.id.rv_left_menu), controller.get().getString(R.string.flash_select_language)).performClick()
        idle()
        // Checked twice, before and after recreate, so the picked page has to survive recreation.
        repeat(2) {
            val page = controller.get()
            assertEquals(page.getString(R.string.flash_select_language), page.findViewById<TextView>(R.id.tv_title).text.toString())
            // The language page is item 3 of the pager.
            assertEquals(3, page.findViewById<ViewPager2>(R.id.viewPager).currentItem)
            controller.recreate()
            idle()
        }
    }

    @Test
    @Config(application = StartChainTest.LaterRunApp::class)
    fun theDrawerOpensTheLoginWhenLoggedOut() {
        val main = openMain()
        main.findViewById<View>(R.id.cl_user_info).performClick()
        // The intent the drawer started builds the login activity.
        val login = Robolectric.buildActivity(LoginContainerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        assertEquals(R.id.loginFragment, login.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }

    @Test
    @Config(application = StartChainTest.LaterRunApp::class)
    fun theDrawerOpensTheUserServiceAndHelpCentrePages() {
        val main = openMain()
        val menu = main.findViewById<RecyclerView>(R.id.rv_nav_menu)
        rowOf(menu, main.getString(R.string.user_word6)).performClick()
        val page = Robolectric.buildActivity(UserContainerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        assertEquals(R.id.UserServiceFragment, destination(page))
        assertTrue(texts(page.findViewById(R.id.rv)).contains("app@vendor.example"))

        rowOf(menu, main.getString(R.string.user_word5)).performClick()
        val help = Robolectric.buildActivity(WebManagerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The help centre opens without finishing at once.
        assertFalse(help.isFinishing)
    }

    @Test
    @Config(application = StartChainTest.LaterRunApp::class)
    fun anIdentityChosenFromTheDrawerIsSavedOnTheServer() {
        runBlocking { signUp("identity@lights.example") }
        val main = openMain()
        main.findViewById<View>(R.id.ll_user_identity).performClick()
        val started = awaitMain { shadowOf(app).nextStartedActivity }
        val identity = Robolectric.buildActivity(UserIdentityActivity::class.java, started).setup().get()
        idle()
        // The first chip is chosen on each of the two steps; the second step is
        // chooseIdentityFragment.
        identity.findViewById<ViewGroup>(R.id.flowlayout).getChildAt(0).performClick()
        identity.click(R.id.tv_next_step)
        assertEquals(R.id.chooseIdentityFragment, identity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        identity.findViewById<ViewGroup>(R.id.flowlayout).getChildAt(0).performClick()
        identity.click(R.id.tv_next_step)
        awaitMain { identity.isFinishing.takeIf { it } }
        // Exactly one occupation is stored after the page finishes.
        assertEquals(1, UserInfoUtil.getUserOccupation()!!.size)
    }

    @Test
    @Config(application = StartChainTest.LaterRunApp::class)
    fun anIdentityWhoseAnimationFailsToLoadStillShowsInTheDrawer() {
        runBlocking { signUp("no-animation@lights.example") }
        // The lorreto.server property gives the server's base; a PNG stands in the animation's
        // place.
        val picture = System.getProperty("lorreto.server") + "/files/image/gaffer.png"
        UserInfoUtil.saveUserOccupation(listOf(IndustryOccupationBean("occupation", picture, 1, LanguageBean(en = "Gaffer"))))
        val main = openMain()
        // the animation loads in the background; a picture is no animation
        repeat(40) { idle(); Thread.sleep(50) }
        // The identity's English name still shows.
        assertEquals("Gaffer", main.findViewById<TextView>(R.id.tv_user_identity).text.toString())
    }

    /**
     * Opens the container on fragmentId, the settings page by default, and idles.
     */
    private fun openUser(fragmentId: Int = R.id.SettingFragment): FragmentActivity = Robolectric.buildActivity(
        UserContainerActivity::class.java, UserContainerActivity.getStartIntent(app, fragmentId)
    ).setup().get().also { idle() }

    private fun openMain(): MainProjectActivity = StartChainTest.startMain(
        Intent(app, MainProjectActivity::class.java).putExtra("main_activity_first_load", false)
    )

    /**
     * null while there is no current destination.
     */
    private fun destination(activity: FragmentActivity): Int? =
        activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

    /**
     * Three 200 ms idles, 600 ms of looper time in all.
     */
    private fun idle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int) {
        // Each click is followed by an idle, so work the click posts runs first.
        findViewById<View>(id).performClick()
        idle()
    }

    /** Taps the row of the shown page's setting list that holds the item of type. */
    private fun Activity.row(type: DataType) =
        rowAt((findViewById<RecyclerView>(R.id.rv).adapter as UserCommonSettingAdapter).items.indexOfFirst { it.dataType == type })

    /** Taps the row at index of the shown page's setting list, laid out as the screen would. */
    private fun Activity.rowAt(index: Int) {
        val list = findViewById<RecyclerView>(R.id.rv)
        // Measured 1080 wide and up to 1920 high, so rows within that height are bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // A missing type gives index -1, and a row outside the laid-out height has no holder;
        // either way !! throws.
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        idle()
    }

    private inline fun <reified T : DialogFragment> dialog(activity: FragmentActivity): T =
        find(activity.supportFragmentManager, T::class.java) ?: throw AssertionError("no ${T::class.java.simpleName} shows")

    private fun <T : DialogFragment> find(manager: FragmentManager, type: Class<T>): T? {
        // Searches depth first through each fragment and its children; a match counts only while
        // its dialog is showing.
        manager.fragments.forEach { fragment: Fragment ->
            if (type.isInstance(fragment) && (fragment as DialogFragment).dialog?.isShowing == true) return type.cast(fragment)
            find(fragment.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    /** The text of the next toast the app shows while action runs and the server answers. */
    private fun nextToast(action: () -> Unit): String {
        // Counts toasts before the action, then waits for a newer one; a toast whose view is not a
        // TextView keeps it waiting.
        val shown = ShadowToast.shownToastCount()
        action()
        return awaitMain {
            if (ShadowToast.shownToastCount() > shown) (ShadowToast.getLatestToast().view as? TextView)?.text?.toString() else null
        }
    }

    private fun rowOf(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { row -> texts(row).contains(text) }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theUpdatePagesOpenOverHttps() {
        val page = openUser()
        // About 2 s for the release query, as in the offer test above.
        repeat(40) { idle(); Thread.sleep(50) }
        page.row(DataType.AppUpdate)
        dialog<CommonOptionHintDialog>(page).dialog!!.findViewById<View>(R.id.tv_right_icon).performClick()
        // The settings page opens its update link over https.
        assertEquals("https", shadowOf(app).nextStartedActivity.data!!.scheme)
        val older = Robolectric.buildActivity(UserSettingActivity::class.java).setup().get()
        // UserSettingActivity shows tv_app_update only once its own release check has an answer.
        awaitMain { older.findViewById<View>(R.id.tv_app_update).takeIf { it.visibility == View.VISIBLE } }
        older.findViewById<View>(R.id.ly_update).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        // The older page's confirm also opens its link over https.
        assertEquals("https", shadowOf(app).nextStartedActivity.data!!.scheme)
    }
}
