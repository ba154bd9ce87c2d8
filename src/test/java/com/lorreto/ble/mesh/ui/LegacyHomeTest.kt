/*
 * Drives the older main screen under Robolectric: the home tab's project actions, its media mode,
 * the "Mine" tab's account pages, and the light-finding screen. Most account tests sign up with
 * the server first and check the result by asking the server again, for example by logging in with
 * the new details. Each screen a test opens goes through launch, which records its controller so
 * tearDown can destroy every screen in reverse order. started pops the next intent Robolectric
 * recorded and checks its class; the test then launches that intent itself when it needs the next
 * page. RecyclerViews are measured and laid out by hand so their rows exist, and rowOf finds a row
 * by the text it shows.
 */
package com.lorreto.ble.mesh.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.MineBox
import com.lorreto.ble.database.table.ProjectScenePreset
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.constant.ConsHelper
import com.lorreto.ble.mesh.bean.guide.VideoRecordInfo
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.ble.mesh.net.awaitMain
import com.lorreto.ble.mesh.net.codeSentTo
import com.lorreto.ble.mesh.net.signUp
import com.lorreto.ble.mesh.normalLoginRequest
import com.lorreto.ble.mesh.qrcode.ScanQrCodeActivity
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.idle
import com.lorreto.ble.mesh.ui.fixture_control.MeshFrames
import com.lorreto.ble.mesh.ui.home.HomeLightFragment
import com.lorreto.ble.mesh.ui.home.LightControlActivity
import com.lorreto.ble.mesh.ui.light.NfcDMXConfigActivity
import com.lorreto.ble.mesh.ui.light.ProgramActivity
import com.lorreto.ble.mesh.ui.light.presenter.AddDevicePresenter
import com.lorreto.ble.mesh.ui.light.presenter.DeviceGroupPresenter
import com.lorreto.ble.mesh.ui.login.LoginActivity
import com.lorreto.ble.mesh.ui.media.HomeMediaFragment
import com.lorreto.ble.mesh.ui.media.LightingGuideActivity
import com.lorreto.ble.mesh.ui.media.VideoCollectActivity
import com.lorreto.ble.mesh.ui.media.VideoDetailsActivity
import com.lorreto.ble.mesh.ui.project.ProjectActivity
import com.lorreto.ble.mesh.ui.user.AccountSecurityActivity
import com.lorreto.ble.mesh.ui.user.AuthorizeSettingActivity
import com.lorreto.ble.mesh.ui.user.ChangeEmailFirstActivity
import com.lorreto.ble.mesh.ui.user.ChangeEmailSecondActivity
import com.lorreto.ble.mesh.ui.user.ChangePasswordActivity
import com.lorreto.ble.mesh.ui.user.ChangePhoneFirstActivity
import com.lorreto.ble.mesh.ui.user.ChangePhoneSecondActivity
import com.lorreto.ble.mesh.ui.user.LanguageActivity
import com.lorreto.ble.mesh.ui.user.MyDeviceActivity
import com.lorreto.ble.mesh.ui.user.MyGroupActivity
import com.lorreto.ble.mesh.ui.user.UserInfoEditActivity
import com.lorreto.ble.mesh.ui.user.UserServerActivity
import com.lorreto.ble.mesh.ui.user.UserSettingActivity
import com.lorreto.ble.mesh.ui.user.WebManagerActivity
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util.Prefs
import com.lorreto.ble.mesh.util.SpUtils
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.common.language.MultiLanguages
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSGroupInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL

/**
 * The older main screen's tabs past their first steps (LegacyStartTest): the home tab's own actions,
 * its media mode, the "Mine" tab's pages for a logged-in user, and the older light-finding screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartChainTest.LaterRunApp::class)
class LegacyHomeTest {
    /**
     * A getter, so every use reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Only the light-finding test starts capture; tearDown stops it in every test.
     */
    private val frames = MeshFrames()
    /**
     * Every controller built through launch or by hand is added here, so tearDown can close it.
     */
    private val screens = mutableListOf<ActivityController<out Activity>>()

    /** Each test starts on the light home, logged out (the app's settings outlive a test). */
    @Before
    fun lightModeLoggedOut() {
        // Sets the home to light mode before any screen opens, because the media-mode tests switch
        // it off and the setting persists between tests.
        SpUtils.encode("key_home_is_light_mode_status", true)
        UserInfoUtil.exitLogin()
    }

    /** Closes the screens the test opened (a screen left open would take part in the next test's theme change). */
    @After
    fun tearDown() {
        frames.stop()
        // Closed in reverse so screens opened later are torn down before the ones beneath them.
        screens.asReversed().forEach { it.pause().stop().destroy() }
    }

    // ---------------------------------------------------------------- the home tab (E1)

    @Test
    fun theHomeTabOpensTheOpticalCalculatorForTheUser() {
        // A signed-up user is needed, because the calculator URL carries the account id.
        runBlocking { signUp() }
        val main = openMain()
        main.findViewById<View>(R.id.iv_home_light_param_cal).performClick()
        // Robolectric only records the started intent, so the test launches it itself to inspect
        // the web page.
        val page = launch(started(WebManagerActivity::class.java), WebManagerActivity::class.java)
        assertEquals(page.getString(R.string.home_str_3), page.findViewById<TextView>(R.id.tv_title).text.toString())
        val url = shadowOf(page.webView).lastLoadedUrl
        // The URL carries the language en and the current account id as Owner; the assertion
        // message prints the actual URL.
        assertTrue(url, url.contains("lighting-h5/opticalcalculator/index.html?lang=en&Owner=${UserInfoUtil.getAccountId()}&AppName=LightApp"))
    }

    @Test
    fun onAnNfcPhoneTheGuidePointsAtTheNfcEntryAndItsHighlightOpensTheNfcPage() {
        // the entry shows when the server's dictionary (synced at the app's start) names it and the phone has NFC
        awaitMain { MineApp.appViewModel().dictionaryMap["mainNfcConfig"] }
        // The phone is given NFC before the main screen opens, so the entry can show.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val main = openMain()
        assertEquals("NFC DMX", main.findViewById<TextView>(R.id.iv_nfc_control).text.toString())
        // the guide's tip, and beside it the highlight over the entry
        var tip: View = viewsOf(main.window.decorView).filterIsInstance<TextView>()
            .single { it.text.toString() == main.getString(R.string.nfc_config_dmx_word15) }
        var highlight: View? = null
        // Climbs from the tip one parent at a time until some level has exactly one ImageView
        // beside the current view; that image is taken as the highlight.
        while (highlight == null) {
            val parent = tip.parent as ViewGroup
            highlight = (0 until parent.childCount).map { parent.getChildAt(it) }.singleOrNull { it !== tip && it is ImageView }
            tip = parent
        }
        // Tapping the highlight must start the NFC page and remove the highlight from the window.
        highlight.performClick()
        started(NfcDMXConfigActivity::class.java)
        assertTrue(viewsOf(main.window.decorView).none { it === highlight })
    }

    @Test
    fun aProjectsEditSheetRenamesIt() {
        val main = openMain()
        // single fails unless exactly one project is titled "Stage left".
        val id = BoxMultiHelper.queryAllProject().single { it.title == "Stage left" }.id
        // The sheet's rename entry opens an input dialog, which is then taken as the latest
        // dialog.
        editSheet(main, "Stage left").findViewById<View>(R.id.tv_modify_name).performClick()
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.et_input).setText("Stage far")
        input.findViewById<View>(R.id.tv_confirm).performClick()
        idle()
        // The new title is both stored and shown in the project list.
        assertEquals("Stage far", BoxMultiHelper.queryProjectFirstByProjectId(id)!!.title)
        rowOf(main.findViewById(R.id.rv_project), "Stage far")
    }

    @Test
    fun aProjectsEditSheetDeletesItWithItsPresets() {
        val main = openMain()
        val id = BoxMultiHelper.queryAllProject().single { it.title == "Stage left" }.id
        // A preset is saved for the project first, so the delete must also remove presets.
        BoxMultiHelper.saveScenePreset(ProjectScenePreset(projectId = id, sceneName = "Warm"))
        editSheet(main, "Stage left").findViewById<View>(R.id.tv_delete_scene).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        idle()
        assertTrue(BoxMultiHelper.queryAllProject().none { it.id == id })
        assertTrue(BoxMultiHelper.queryScenePresetList(id).isEmpty())
        // Its row is gone from the home list as well.
        assertTrue(texts(main.findViewById(R.id.rv_project)).none { it == "Stage left" })
    }

    @Test
    fun theDemoProjectsEditSheetResetsItInsteadOfDeletingItAndItsRowOpensTheDemosGroupsAndLights() {
        val demo = BoxMultiHelper.queryProjectFirstByProjectId(BoxMultiHelper.demoProjectId)!!
        // The demo project is renamed straight in the database, so the reset has something to
        // undo.
        MineBox.projectBox().put(demo.apply { title = "Played with" })
        val main = openMain()
        val delete = editSheet(main, "Played with").findViewById<TextView>(R.id.tv_delete_scene)
        // For the demo project the sheet's delete entry reads scene_word18 instead.
        assertEquals(main.getString(R.string.scene_word18), delete.text.toString())
        delete.performClick()
        idle()
        // The reset writes the title back to "Demo" in the database.
        assertEquals("Demo", BoxMultiHelper.queryProjectFirstByProjectId(BoxMultiHelper.demoProjectId)!!.title)

        // its row, which the reset leaves as it was, opens the demo as the reset wrote it
        tap(rowOf(main.findViewById(R.id.rv_project), "Played with"))
        val project = open(started(ProjectActivity::class.java), ProjectActivity::class.java)
        val list = laidOut(project.findViewById(R.id.rv_lights))
        // Each row must exist in the demo project's light list.
        listOf("Group1", "Group2", "SL100D-00D0", "C5R-GL06").forEach { rowOf(list, it) }
    }

    @Test
    fun theHomeSwitchTurnsTheTabIntoTheMediaHomeAndItsSwitchBackReturns() {
        val main = openMain()
        // tap waits out the double-tap guard; the switch then asks for confirmation.
        tap(main.findViewById(R.id.iv_home_switch))
        confirmModeSwitch(main)
        // The tab's fragment is looked up by its tag "main", and the stored mode flag follows the
        // switch.
        assertTrue(main.supportFragmentManager.findFragmentByTag("main") is HomeMediaFragment)
        assertFalse(SpUtils.decodeBooleanDefaultTrue("key_home_is_light_mode_status"))

        tap(main.findViewById(R.id.iv_home_switch_back))
        confirmModeSwitch(main)
        assertTrue(main.supportFragmentManager.findFragmentByTag("main") is HomeLightFragment)
        assertTrue(SpUtils.decodeBooleanDefaultTrue("key_home_is_light_mode_status"))
    }

    // ---------------------------------------------------------------- the media home (E2)

    @Test
    fun theMediaHomeListsTheServersVideosAndOneOpensItsDetails() {
        // Media mode is set before the main screen opens, so it starts on the media home.
        SpUtils.encode("key_home_is_light_mode_status", false)
        val main = openMain()
        // Waits until the server's video list has arrived and a row titled "Add a fixture" is laid
        // out.
        val row = awaitMain { rowOrNull(laidOut(main.findViewById(R.id.rv_video_list)), "Add a fixture") }
        row.findViewById<View>(R.id.ly_goto_detail).performClick()
        val details = started(VideoDetailsActivity::class.java)
        // The details page gets the whole video record in its "data" extra.
        assertEquals("Add a fixture", (details.getSerializableExtra("data") as VideoRecordInfo).title!!.mainTitle)
    }

    @Test
    fun aCategoryOfTheMediaHomeOpensTheGuideOnItsPage() {
        SpUtils.encode("key_home_is_light_mode_status", false)
        val main = openMain()
        val categories = main.findViewById<RecyclerView>(R.id.rv_video_sort)
        // a category fills the strip's width: the second one shows once scrolled to
        awaitMain { categories.scrollToPosition(1); rowOrNull(laidOut(categories), "Lighting setups") }.performClick()
        val intent = started(LightingGuideActivity::class.java)
        // The guide is opened at index 1, the second category.
        assertEquals(1, intent.getIntExtra("index", -1))

        val guide = launch(intent, LightingGuideActivity::class.java)
        idle()
        val tabs = guide.findViewById<TabLayout>(R.id.tab_layout)
        // The tabs list the categories in order, and the pager starts on the one that was tapped.
        assertEquals(listOf("Getting started", "Lighting setups"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(1, guide.findViewById<ViewPager2>(R.id.view_page).currentItem)
        // The list inside the pager's current page fills from the server, so this waits for a row
        // of that category.
        awaitMain { rowOrNull(laidOut(guide.findViewById<ViewPager2>(R.id.view_page).findViewById(R.id.rv_video_list)), "Three-point light") }
    }

    @Test
    fun theMediaHomesDeviceEntryOpensTheProjectsWhoseBackArrowCloses() {
        SpUtils.encode("key_home_is_light_mode_status", false)
        val main = openMain()
        main.findViewById<View>(R.id.ly_goto_device).performClick()
        // The device entry starts LightControlActivity, which the test then launches to inspect
        // it.
        val control = launch(started(LightControlActivity::class.java), LightControlActivity::class.java)
        idle()
        rowOf(control.findViewById(R.id.rv_project), "Stage left")
        control.findViewById<View>(R.id.iv_back_to_main).performClick()
        // Its back arrow finishes the page.
        assertTrue(control.isFinishing)
    }

    @Test
    fun theProjectsPageRebuiltAfterARotationHoldsOneProjectList() {
        // Built by hand rather than through launch, but still added to screens so tearDown closes
        // it.
        val control = Robolectric.buildActivity(LightControlActivity::class.java, Intent(app, LightControlActivity::class.java)).also { screens += it }.setup()
        // recreate() rebuilds the activity the way a configuration change such as a rotation
        // would.
        control.recreate()
        idle()
        // Exactly one HomeLightFragment must be attached after the rebuild.
        assertEquals(1, control.get().supportFragmentManager.fragments.count { it is HomeLightFragment })
    }

    @Test
    fun theMediaHomesEntriesOpenTheCollectionForALoggedInUserAndTheHelpCentre() {
        runBlocking { signUp() }
        SpUtils.encode("key_home_is_light_mode_status", false)
        val main = openMain()
        main.findViewById<View>(R.id.iv_goto_collect).performClick()
        started(VideoCollectActivity::class.java)
        main.findViewById<View>(R.id.ly_help).performClick()
        // The help entry opens the web page with the help-centre URL from ConsHelper.
        assertEquals(ConsHelper.getInstance().feedHelpCenter, started(WebManagerActivity::class.java).getStringExtra("url"))
    }

    // ---------------------------------------------------------------- the Mine tab, logged in (E3)

    @Test
    fun theMineTabShowsTheUserAndOpensEachOfItsPages() {
        runBlocking { signUp() }
        val main = openMain()
        // Switches to the Mine tab.
        main.findViewById<View>(R.id.ly_my).performClick()
        idle()
        // The tab shows the signed-up user's nickname.
        assertEquals(UserInfoUtil.getNickName(), main.findViewById<TextView>(R.id.tv_user_name).text.toString())
        // Maps each entry's view id to the page it must start; two ids lead to
        // UserInfoEditActivity.
        val pages = mapOf(
            R.id.iv_setting to UserSettingActivity::class.java, R.id.ly_user_edit to UserInfoEditActivity::class.java,
            R.id.tv_edit_info to UserInfoEditActivity::class.java, R.id.iv_scan to ScanQrCodeActivity::class.java,
            R.id.ly_user_server to UserServerActivity::class.java, R.id.ly_my_device to MyDeviceActivity::class.java,
            R.id.ly_my_group to MyGroupActivity::class.java, R.id.ly_help to WebManagerActivity::class.java
        )
        // Each click is followed at once by started, so every entry must start exactly its own
        // page before the next click.
        pages.forEach { (row, page) ->
            main.findViewById<View>(row).performClick()
            started(page)
        }
        // the user-service page holds no more than its title; its back arrow closes it
        val service = launch(Intent(app, UserServerActivity::class.java), UserServerActivity::class.java)
        service.findViewById<View>(R.id.iv_activity_back).performClick()
        assertTrue(service.isFinishing)
    }

    @Test
    fun myDevicesListsTheDaysAddedLights() {
        runBlocking { signUp() }
        val projectId = BoxMultiHelper.queryAllProject().single { it.title == "Stage left" }.id
        // Adds one light at address 3, named "Key light", to the project.
        TestLights.addLight(projectId, 3, name = "Key light")
        // the older add-a-light step keeps its record so
        AddDevicePresenter().addDeviceIntoDao(FDSMeshApi.getInstance().getFDSNodes().single { it.meshAddress == 3 }, projectId)
        val main = openMain()
        main.findViewById<View>(R.id.ly_my).performClick()
        idle()
        // The device count on the tab is 1.
        assertEquals("1", main.findViewById<TextView>(R.id.tv_device_count).text.toString())

        main.findViewById<View>(R.id.ly_my_device).performClick()
        val page = open(started(MyDeviceActivity::class.java), MyDeviceActivity::class.java)
        val rows = laidOut(page.findViewById(R.id.rv_time_light))
        assertEquals(1, rows.adapter!!.itemCount)
        assertTrue(texts(rows).contains("Key light"))
    }

    @Test
    fun myGroupsCountsTheDaysCreatedGroups() {
        runBlocking { signUp() }
        val projectId = BoxMultiHelper.queryAllProject().single { it.title == "Stage left" }.id
        // the older new-group step keeps its record so
        DeviceGroupPresenter().addGroupIntoDao(FDSGroupInfo().apply { name = "Front"; address = 0xC001 }, projectId)
        val main = openMain()
        main.findViewById<View>(R.id.ly_my).performClick()
        idle()
        assertEquals("1", main.findViewById<TextView>(R.id.tv_group_count).text.toString())

        main.findViewById<View>(R.id.ly_my_group).performClick()
        val page = open(started(MyGroupActivity::class.java), MyGroupActivity::class.java)
        val rows = laidOut(page.findViewById(R.id.rv_time_group))
        assertEquals(1, rows.adapter!!.itemCount)
        // The row's count label reads "Groups: 1".
        assertEquals("Groups: 1", rows.getChildAt(0).findViewById<TextView>(R.id.tv_group_num).text.toString())
    }

    @Test
    fun editInfoSavesTheChosenSexOnTheServer() {
        // signUp returns the login name it registered, which is used below to log in again.
        val email = runBlocking { signUp("sex@lights.example") }
        val page = open(Intent(app, UserInfoEditActivity::class.java), UserInfoEditActivity::class.java)
        page.findViewById<View>(R.id.ly_sex).performClick()
        // Picks "woman" in the sex dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sex_woman).performClick()
        val label = page.findViewById<TextView>(R.id.tv_user_sex)
        // Waits until the label shows flash_word8, which means the server has answered.
        awaitMain { label.text.toString().takeIf { it == page.getString(R.string.flash_word8) } }
        // A fresh login returns the profile with sex 1.
        assertEquals(1, runBlocking { normalLoginRequest(false, email, 86, "secret1") }.data.sex)
    }

    @Test
    fun editInfoUploadsAnAvatarPickedFromTheAlbum() {
        runBlocking { signUp("face@lights.example") }
        // Writes an 8×8 solid red PNG into the cache directory to serve as the album picture.
        val picture = File(app.cacheDir, "face.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Image-reading permission is granted first, so the picker opens without a permission
        // prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        val page = open(Intent(app, UserInfoEditActivity::class.java), UserInfoEditActivity::class.java)
        page.findViewById<View>(R.id.ly_avatar).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_photo).performClick()
        idle()
        // The album choice starts an ACTION_PICK for a result; the test answers it with the file's
        // URI.
        val pick = shadowOf(page).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // Waits until the stored avatar URL contains "avatar", that is, until the upload has
        // finished.
        val url = awaitMain { UserInfoUtil.getUserAvatarUrl().takeIf { it.contains("avatar") } }
        // The file downloaded from that URL has the same bytes as the uploaded PNG.
        assertArrayEquals(picture.readBytes(), URL(url).readBytes())
    }

    @Test
    fun settingsOfferTheServersNewerReleaseAndOpenItsPage() {
        val settings = open(Intent(app, UserSettingActivity::class.java), UserSettingActivity::class.java)
        // Waits until the settings page shows that a newer release exists.
        awaitMain { settings.findViewById<View>(R.id.tv_app_update).takeIf { it.visibility == View.VISIBLE } }
        settings.findViewById<View>(R.id.ly_update).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        // Confirming the dialog starts an ACTION_VIEW intent for the release page.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun settingsDataResetLeavesTheDemoProjectAlone() {
        val settings = open(Intent(app, UserSettingActivity::class.java), UserSettingActivity::class.java)
        settings.findViewById<View>(R.id.ly_data_reset).performClick()
        // After the reset, only the demo project remains.
        assertEquals(listOf("Demo"), BoxMultiHelper.queryAllProject().map { it.title })
    }

    @Test
    fun theOlderEmailPagesMoveTheAccountToANewAddress() {
        runBlocking { signUp("before@lights.example") }
        val first = open(Intent(app, ChangeEmailFirstActivity::class.java), ChangeEmailFirstActivity::class.java)
        // codeSentTo runs the click and returns the code the server sent to that address.
        val oldCode = codeSentTo("before@lights.example") { first.findViewById<View>(R.id.tv_get_code).performClick() }
        // the page has the server's answer (and its code key) once it counts down
        awaitMain { first.findViewById<View>(R.id.tv_get_code).takeUnless { it.isEnabled } }
        first.findViewById<EditText>(R.id.et_ver_code).setText(oldCode)
        first.findViewById<View>(R.id.btn_next).performClick()
        // Pressing next starts the second page once the server has accepted the code.
        val next = awaitMain { shadowOf(app).nextStartedActivity }
        assertEquals(ChangeEmailSecondActivity::class.java.name, next.component!!.className)

        val second = open(next, ChangeEmailSecondActivity::class.java)
        second.findViewById<EditText>(R.id.et_new_email).setText("after@lights.example")
        val newCode = codeSentTo("after@lights.example") { second.findViewById<View>(R.id.tv_get_code).performClick() }
        awaitMain { second.findViewById<View>(R.id.tv_get_code).takeUnless { it.isEnabled } }
        second.findViewById<EditText>(R.id.et_ver_code).setText(newCode)
        second.findViewById<View>(R.id.btn_finish).performClick()
        awaitMain { second.isFinishing.takeIf { it } }
        // A login with the new address and the same password now succeeds with code 200.
        assertEquals(200, runBlocking { normalLoginRequest(false, "after@lights.example", 86, "secret1") }.code)
    }

    @Test
    fun theOlderPhonePagesMoveTheAccountToANewNumber() {
        val number = runBlocking { signUp() }
        val first = open(Intent(app, ChangePhoneFirstActivity::class.java), ChangePhoneFirstActivity::class.java)
        first.findViewById<EditText>(R.id.et_user).setText(number)
        // The phone number is sent with the 86 country code prefixed.
        val oldCode = codeSentTo("86-$number") { first.findViewById<View>(R.id.tv_get_code).performClick() }
        awaitMain { first.findViewById<View>(R.id.tv_get_code).takeUnless { it.isEnabled } }
        first.findViewById<EditText>(R.id.et_ver_code).setText(oldCode)
        first.findViewById<View>(R.id.btn_next).performClick()
        val next = awaitMain { shadowOf(app).nextStartedActivity }
        assertEquals(ChangePhoneSecondActivity::class.java.name, next.component!!.className)

        val second = open(next, ChangePhoneSecondActivity::class.java)
        // Replaces the first digit with 6, so a number "13800000000" becomes "63800000000".
        val newNumber = "6" + number.drop(1)
        second.findViewById<EditText>(R.id.et_write_phone).setText(newNumber)
        val newCode = codeSentTo("86-$newNumber") { second.findViewById<View>(R.id.tv_get_code).performClick() }
        awaitMain { second.findViewById<View>(R.id.tv_get_code).takeUnless { it.isEnabled } }
        second.findViewById<EditText>(R.id.et_ver_code).setText(newCode)
        second.findViewById<View>(R.id.btn_finish).performClick()
        awaitMain { second.isFinishing.takeIf { it } }
        // The first argument is true here, where the email tests pass false.
        assertEquals(200, runBlocking { normalLoginRequest(true, newNumber, 86, "secret1") }.code)
    }

    @Test
    fun theOlderPermissionsPageShowsWhatIsGrantedAndARowOpensTheAppsSettings() {
        // Only the camera permission is granted, so the audio row must show as not granted.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val page = open(Intent(app, AuthorizeSettingActivity::class.java), AuthorizeSettingActivity::class.java)
        // auth_set_word3 marks the granted camera and auth_set_word4 the missing audio permission.
        assertEquals(page.getString(R.string.auth_set_word3), page.findViewById<TextView>(R.id.tv_camera_status).text.toString())
        assertEquals(page.getString(R.string.auth_set_word4), page.findViewById<TextView>(R.id.tv_audio_status).text.toString())
        page.findViewById<View>(R.id.ly_audio_record).performClick()
        val settings = shadowOf(app).nextStartedActivity
        // The audio row opens the system details page for this app's package.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)
    }

    @Test
    fun settingsLogoutEndsTheSessionOnTheServerAndHere() {
        runBlocking { signUp() }
        // The token is saved before logging out, so the session can be tried again afterwards.
        val token = UserInfoUtil.getToken()
        val settings = open(Intent(app, UserSettingActivity::class.java), UserSettingActivity::class.java)
        settings.findViewById<View>(R.id.tv_exit).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        idle()
        assertFalse(UserInfoUtil.isLogin)
        // Logging out starts the login screen and finishes settings.
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(settings.isFinishing)

        // the session the app held is no longer good on the server
        Prefs.getInstance().saveString("token", token)
        // Polls until the server rejects the old token with any code other than 200.
        awaitMain { runBlocking { RetrofitManager.service.checkTokenEffect() }.code.takeIf { it != 200 } }
        // Clears the restored token so the test leaves the app logged out.
        UserInfoUtil.exitLogin()
    }

    @Test
    fun theOlderPasswordPageChangesThePasswordOnTheServer() {
        val email = runBlocking { signUp("pass@lights.example") }
        val page = open(Intent(app, ChangePasswordActivity::class.java), ChangePasswordActivity::class.java)
        page.findViewById<EditText>(R.id.et_old_password).setText("secret1")
        page.findViewById<EditText>(R.id.et_new_password).setText("secret2")
        page.findViewById<EditText>(R.id.et_confirm_password).setText("secret2")
        page.findViewById<View>(R.id.btn_finish).performClick()
        // The page finishes once the server has accepted the change.
        awaitMain { page.isFinishing.takeIf { it } }
        // Logging in with the new password succeeds with code 200.
        assertEquals(200, runBlocking { normalLoginRequest(false, email, 86, "secret2") }.code)
    }

    @Test
    fun theOlderAccountPageDeletesTheAccountOnTheServer() {
        val email = runBlocking { signUp("gone@lights.example") }
        val page = open(Intent(app, AccountSecurityActivity::class.java), AccountSecurityActivity::class.java)
        page.findViewById<View>(R.id.ly_logout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        // The page finishes once the server has deleted the account.
        awaitMain { page.isFinishing.takeIf { it } }
        assertFalse(UserInfoUtil.isLogin)
        // Logging in with the deleted account now returns 400.
        assertEquals(400, runBlocking { normalLoginRequest(false, email, 86, "secret1") }.code)
    }

    @Test
    fun theOlderLanguagePageSwitchesTheAppAndRebuildsTheMainScreen() {
        // The current language is saved so it can be restored in finally.
        val before = MultiLanguages.getAppLanguage(app)
        try {
            val page = open(Intent(app, LanguageActivity::class.java), LanguageActivity::class.java)
            // Picks the row labelled 中文简体.
            rowOf(laidOut(page.findViewById(R.id.rl_language)), "中文简体").performClick()
            assertEquals("zh-CN", MultiLanguages.getAppLanguage(app).toLanguageTag())
            // The main screen is started again with the action "change_lang", and the language
            // page finishes.
            assertEquals("change_lang", started(MainActivity::class.java).action)
            assertTrue(page.isFinishing)
        } finally {
            // the app keeps its language in memory, which outlives a test
            MultiLanguages.setAppLanguage(app, before)
        }
    }

    // ---------------------------------------------------------------- a v0 screen nothing starts (E10)

    @Test
    fun theFindLightScreenSwitchesTheUngroupedLightsOffAndThenOnOneAtATime() {
        // Capture starts before any light is added or the screen opens.
        frames.start()
        val projectId = BoxMultiHelper.queryAllProject().single { it.title == "Stage left" }.id
        // Two lights at addresses 2 and 3 are added to the project without a group.
        TestLights.addLight(projectId, 2)
        TestLights.addLight(projectId, 3)
        val page = launch(Intent(app, ProgramActivity::class.java), ProgramActivity::class.java)
        idle()
        // Opening the screen switches both lights off.
        val off2 = frames.expected { changeLightSwitch(2, false) }
        val off3 = frames.expected { changeLightSwitch(3, false) }
        assertTrue(frames.sends.any { it.first == 2 && it.second.contentEquals(off2.second) })
        assertTrue(frames.sends.any { it.first == 3 && it.second.contentEquals(off3.second) })

        // Only frames sent after the tap count toward finding the switch-on for light 3.
        val on = frames.expected { changeLightSwitch(3, true) }
        val before = frames.sends.size
        page.findViewById<View>(R.id.tv_find_light).performClick()
        // the steps run on the screen's timer thread
        awaitMain { runCatching { frames.sends.toList() }.getOrNull()?.drop(before)?.firstOrNull { it.first == 3 && it.second.contentEquals(on.second) } }
        // A second tap on the same button.
        page.findViewById<View>(R.id.tv_find_light).performClick()
    }

    // ---------------------------------------------------------------- helpers

    private fun openMain(): MainActivity {
        val activity = launch(Intent(app, MainActivity::class.java), MainActivity::class.java)
        // Lets the main screen's posted start-up work run before the test uses it.
        idle()
        return activity
    }

    /**
     * Like launch, but also idles the looper once the page is up.
     */
    private fun <T : Activity> open(intent: Intent, type: Class<T>): T = launch(intent, type).also { idle() }

    private fun <T : Activity> launch(intent: Intent, type: Class<T>): T =
        Robolectric.buildActivity(type, intent).also { screens += it }.setup().get()

    /** The activity started next, which must be of the given type. */
    private fun started(type: Class<*>): Intent {
        // nextStartedActivity removes the intent from Robolectric's queue, so each started
        // activity can be checked only once; if nothing was started, the assertion fails.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        return intent
    }

    /**
     * A tap past the app's double-tap guard: it drops a tap within CLICK_SPACE_TIME of the last one,
     * and a screen's start (its network callback) counts as one.
     */
    private fun tap(view: View) {
        // Sleeps 30 ms past the guard's window before clicking.
        Thread.sleep(ToolUtil.CLICK_SPACE_TIME + 30L)
        view.performClick()
    }

    /** The edit sheet of a project row of the home tab. */
    private fun editSheet(main: MainActivity, title: String): android.app.Dialog {
        // Finds the project's row by its title and taps its edit icon; the sheet is the dialog
        // that opens.
        tap(rowOf(main.findViewById(R.id.rv_project), title).findViewById(R.id.iv_edit_project))
        return ShadowDialog.getLatestDialog()
    }

    /** Confirms the home-mode dialog the main screen lays over itself. */
    private fun confirmModeSwitch(main: MainActivity) {
        idle()
        // The confirm button lives in the window's decor view, not in the fragment's layout.
        main.window.decorView.findViewById<View>(R.id.sb_confirm).performClick()
        idle()
    }

    private fun laidOut(list: RecyclerView): RecyclerView {
        // Measures 1080 wide and up to 20000 high, far taller than a screen, so rows beyond the
        // first screenful also get views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list
    }

    /**
     * Returns the first child row that has a TextView whose text matches exactly, or null.
     */
    private fun rowOrNull(list: RecyclerView, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> texts(row).contains(text) }

    /**
     * Fails the test with the missing text in the message.
     */
    private fun rowOf(list: RecyclerView, text: String): View = rowOrNull(list, text) ?: throw AssertionError("no row $text")

    /**
     * Lists a view and all its descendants depth first, each parent before its children.
     */
    private fun viewsOf(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { viewsOf(view.getChildAt(it)) } else emptyList()

    /**
     * Collects the text of every TextView under the view; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
