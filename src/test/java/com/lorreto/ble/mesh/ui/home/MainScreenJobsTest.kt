/*
 * Tests the main project screen's jobs under Robolectric. Each test opens MainProjectActivity
 * through StartChainTest's launch path, clicks views, idles the main looper, and then checks the
 * navigation destination, dialogs found in the fragment manager, toasts, or rows in the
 * BoxMultiHelper store. Work that finishes off the main thread is waited for by polling loops of
 * up to 40 rounds of idle() and a 50 ms sleep, or by awaitMain. Some tests start MeshFrames to
 * record outgoing frames and answer them as a light would, through
 * MeshService.receiveNotification. The last opened activity is kept in a field so that @After can
 * stop its view model's observers before the next test.
 */
package com.lorreto.ble.mesh.ui.home

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.bean.MoreSettingItemBean
import com.lorreto.ble.mesh.ui.fixture_control.SceneControlFragment
import com.lorreto.ble.mesh.ui.fixture_control.mode.CctModeFragment
import com.lorreto.ble.mesh.ui.fixture_control.mode.CctSelfieModeFragment
import com.lorreto.ble.mesh.ui.fixture_control.mode.HsiModeFragment
import com.lorreto.ble.mesh.ui.fixture_control.mode.RgbModeFragment
import com.lorreto.ble.mesh.ui.fixture_control.mode.XyModeFragment
import com.lorreto.ble.mesh.ui.fixture_control.mode.ColorChipsModeFragment
import com.lorreto.ble.mesh.ui.fixture_control.mode.FxModeFragment
import com.lorreto.ble.mesh.ui.fixture_control.mode.ElectronicControlFragment
import com.lorreto.ble.mesh.ui.home.more.adapter.MoreSettingAdapter
import com.lorreto.ble.mesh.databinding.ItemMoreSettingControlmodeBinding
import com.lorreto.ble.mesh.ui.motion.pitch.PitchAxisControlFragment
import com.lorreto.ble.mesh.ui.motion.soft.SoftLightControlFragment
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.find
import com.lorreto.sdk.MeshApp
import com.telink.ble.mesh.foundation.MeshService
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialogs.CommonInputValueDialog
import com.lorreto.ble.mesh.dialogs.CommonOptionHintDialog
import com.lorreto.ble.mesh.dialogs.WaitAnimationDialog
import com.lorreto.ble.mesh.ui.StartChainTest
import com.lorreto.ble.mesh.ui.TestLights
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.currentDestination
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.idle
import com.lorreto.ble.mesh.ui.dialog_navigate.MainLandRightDialogFragment
import com.lorreto.ble.mesh.ui.home.adapter.FixtureNodeTreeAdapter
import com.lorreto.ble.mesh.ui.home.bean.FixtureNodeTreeBean
import com.lorreto.ble.mesh.ui.home.dialog.FixtureRelatedAddDialog
import com.lorreto.ble.mesh.ui.home.dialog.StudioProjectCreateDialog
import com.lorreto.ble.mesh.ui.home.dialog.StudioProjectManagerDialog
import com.lorreto.ble.mesh.ui.media.VideoGuideActivity
import com.lorreto.ble.mesh.ui.user.UserInfoDrawerFragment
import com.lorreto.ble.mesh.util.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The jobs of the main screen, each from the launcher's path into an existing project
 * ("Stage left", the one used last) and the demo project beside it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartChainTest.LaterRunApp::class)
class MainScreenJobsTest {
    private var opened: MainProjectActivity? = null
    /**
     * Stopped after every test, even though only some tests start it.
     */
    private val frames = com.lorreto.ble.mesh.ui.fixture_control.MeshFrames()

    /**
     * The screen's mesh observers stop as the main page stops them when it goes. Left running, a
     * test's observers query the next test's lights and take their answers.
     */
    @After
    fun stopTheObservers() {
        // Each stop call matches a start path in the view model; the fixed order here is not
        // needed by any assertion.
        opened?.viewModel?.run { stopBatteryPowerObserver(); stopLinkElectronicMotionObserver(); stopFirmwareVersionCheckForDotRemind() }
        frames.stop()
    }

    @Test
    fun theProjectPickerSwitchesToTheDemoAndItsFixtureListSwitchesALight() {
        val activity = openMain()
        pickProject(activity, "Demo")
        assertEquals("Demo", activity.findViewById<TextView>(R.id.tv_cur_project).text.toString())

        // the demo's fixtures are listed; a light's switch is kept in the store
        val list = activity.findViewById<RecyclerView>(R.id.rv_fixture_list)
        // The first laid-out row whose switch icon is visible; group and title rows without that
        // icon are skipped by firstVisible.
        val switch = firstVisible(list, R.id.iv_fixture_switch_on)
        // A snapshot of every demo light's stored switch. The assertion below only needs the list
        // to differ, not any one light to have changed.
        val before = BoxMultiHelper.queryFixtureLightJsonList(BoxMultiHelper.demoProjectId).map { it.isSwitch }
        switch.performClick()
        idle()
        val after = BoxMultiHelper.queryFixtureLightJsonList(BoxMultiHelper.demoProjectId).map { it.isSwitch }
        assertNotEquals(before, after)
    }

    @Test
    fun theMasterSwitchTurnsEveryDemoLightTheSameWay() {
        // Without the catalogue, the demo's fixtures are not lights, and the rows filtered below
        // would not be the ones switched.
        awaitProductCatalogue()
        val activity = openMain()
        pickProject(activity, "Demo")
        val list = activity.findViewById<RecyclerView>(R.id.rv_fixture_list)
        val rows = (list.adapter as FixtureNodeTreeAdapter).items.map { it as FixtureNodeTreeBean }
        // The master switch is expected to flip every light to the opposite of the "all" row's
        // current state.
        val wanted = !rows.first { it.isItemAll }.isLightSwitch
        // Groups and the "all" row are left out: only plain light nodes are checked in the store.
        val lights = rows.filter { it.isLight && !it.isGroup && !it.isItemAll }.map { it.fixtureNode }
        firstVisible(list, R.id.iv_all_switch_on).performClick()
        // Polls up to 40 times, with 50 ms of wall clock between rounds; the return ends the test
        // as soon as every light matches, and running out of rounds falls to the throw below.
        repeat(40) {
            idle()
            if (lights.all { BoxMultiHelper.queryFixtureLightJsonWithProjectId(it.id, it.projectId)!!.isSwitch == wanted }) return
            Thread.sleep(50)
        }
        throw AssertionError("the demo's lights were not all switched " + if (wanted) "on" else "off")
    }

    @Test
    fun tappingADemoLightOpensItsControlPage() {
        awaitProductCatalogue()
        val activity = openMain()
        pickProject(activity, "Demo")
        val list = activity.findViewById<RecyclerView>(R.id.rv_fixture_list)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<View>(R.id.iv_fixture_switch_on)?.visibility == View.VISIBLE }
            .performClick()
        idle()
        assertEquals(R.id.sceneControlFragment, currentDestination(activity))
    }

    @Test
    fun aDemoLightsMenuRenamesIt() {
        val activity = openMain()
        pickProject(activity, "Demo")
        // The first visible "more" icon in the list opens that fixture's manager menu.
        firstVisible(activity.findViewById(R.id.rv_fixture_list), R.id.iv_fixture_more).performClick()
        idle()
        val menu = find<com.lorreto.ble.mesh.ui.home.dialog.CommonManagerMenuDialog>(activity.supportFragmentManager)!!
        // The menu row is matched by the rename entry's text, so changes in the menu's order do
        // not matter.
        rowOf(menu.dialog!!.findViewById(R.id.rv_fixture_node_manager_menu_list), activity.getString(R.string.light_word62)).performClick()
        idle()
        val input = find<CommonInputValueDialog>(activity.supportFragmentManager)!!
        input.dialog!!.findViewById<EditText>(R.id.et_input).setText("Key light")
        input.dialog!!.findViewById<View>(R.id.tv_confirm).performClick()
        idle()
        // The new name must land on one of the demo project's stored nodes.
        assertNotNull(BoxMultiHelper.queryFixtureNodeList(BoxMultiHelper.demoProjectId).find { it.productName == "Key light" })
    }

    @Test
    fun addingByBluetoothWhileItIsOffAsksToTurnItOn() {
        val app = RuntimeEnvironment.getApplication()
        // Grants every permission the manifest requests, and then turns the shadow adapter off, so
        // the screen opens with Bluetooth off.
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        BluetoothAdapter.getDefaultAdapter().disable()
        val activity = openMain()
        activity.findViewById<View>(R.id.tv_ble_add_fixture).performClick()
        idle()
        val hint = find<CommonOptionHintDialog>(activity.supportFragmentManager)!!
        assertEquals(activity.getString(R.string.word_light_fixture_30), hint.dialog!!.findViewById<TextView>(R.id.tv_title).text.toString())
        // The hint's right button must start the system Bluetooth settings screen.
        hint.dialog!!.findViewById<View>(R.id.tv_right_icon).performClick()
        assertEquals(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun theProjectPickerCreatesAnotherProjectAndOpensIt() {
        val activity = openMain()
        createProject(activity, "Stage right")

        // The title shown must switch to the new project as soon as it is created.
        assertEquals("Stage right", activity.findViewById<TextView>(R.id.tv_cur_project).text.toString())
        assertNotNull(BoxMultiHelper.queryAllProject().find { it.title == "Stage right" })
    }

    @Test
    fun projectManagementRenamesAProjectAndRefusesToDeleteTheOpenOne() {
        val activity = openMain()
        fromProjectPicker(activity, R.id.cl_studio_project_manager)
        assertEquals(R.id.studioProjectManagerFragment, currentDestination(activity))

        val rows = activity.findViewById<RecyclerView>(R.id.rv_studio_list)
        // "Stage left" is the open project, so its delete is refused with a toast and no
        // confirmation dialog.
        rowOf(rows, "Stage left").findViewById<View>(R.id.fl_project_delete).performClick()
        idle()
        assertEquals(activity.getString(R.string.word_light_fixture_9), toastText())

        // The rename goes through the same list row, and the old title must be gone from the
        // store.
        rowOf(rows, "Stage left").findViewById<View>(R.id.fl_project_edit).performClick()
        idle()
        val input = find<CommonInputValueDialog>(activity.supportFragmentManager)!!
        input.dialog!!.findViewById<EditText>(R.id.et_input).setText("Main stage")
        input.dialog!!.findViewById<View>(R.id.tv_confirm).performClick()
        idle()
        assertNotNull(BoxMultiHelper.queryAllProject().find { it.title == "Main stage" })
        assertNull(BoxMultiHelper.queryAllProject().find { it.title == "Stage left" })
    }

    @Test
    fun projectManagementDeletesAProjectThatIsNotOpen() {
        val activity = openMain()
        // "Stage A" is made and opened from the picker; "Stage left" is then no longer open
        createProject(activity, "Stage A")
        fromProjectPicker(activity, R.id.cl_studio_project_manager)

        val rows = activity.findViewById<RecyclerView>(R.id.rv_studio_list)
        rowOf(rows, "Stage left").findViewById<View>(R.id.fl_project_delete).performClick()
        idle()
        val confirm = find<CommonOptionHintDialog>(activity.supportFragmentManager)!!
        // The confirmation's texts, gathered from the whole dialog window, must name the project
        // about to go.
        assertTrue(texts(confirm.dialog!!.window!!.decorView).any { it.contains("Stage left") })
        confirm.dialog!!.findViewById<View>(R.id.tv_right_icon).performClick()
        idle()
        assertNull(BoxMultiHelper.queryAllProject().find { it.title == "Stage left" })
        // The manager list itself refreshes: the deleted row is gone and the new project's row is
        // still there.
        assertTrue(texts(rows).none { it.contains("Stage left") })
        assertTrue(texts(rows).any { it.contains("Stage A") })
    }

    @Test
    fun thePlusMenuOffersTheAddJobsAndOpensTheGroupPage() {
        val activity = openMain()
        pickProject(activity, "Demo")
        activity.findViewById<View>(R.id.iv_add_fixture).performClick()
        idle()
        val menu = find<FixtureRelatedAddDialog>(activity.supportFragmentManager)!!
        val rows = menu.dialog!!.findViewById<RecyclerView>(R.id.rv_fixture_related_add_list)
        val names = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }
        // The menu's three entries, in this order; row index 1 below is therefore "New group".
        assertEquals(listOf("Bluetooth add fixtures", "New group", "New scene preset"), names)

        rows.getChildAt(1).performClick()
        idle()
        assertEquals(R.id.fixtureGroupAddFragment, currentDestination(activity))
    }

    @Test
    fun theProjectPickerAndThePlusMenuAreShownAgainAfterARotation() {
        // Opened through a controller so the activity can be recreated as on a rotation.
        val controller = StartChainTest.startMainController(
            Intent(RuntimeEnvironment.getApplication(), MainProjectActivity::class.java).putExtra("main_activity_first_load", false)
        )
        projectPicker(controller.get())
        controller.get().findViewById<View>(R.id.iv_add_fixture).performClick()
        idle()
        // Both dialogs were shown before the rotation; the fragment manager must show them again
        // on the new activity.
        controller.recreate()
        idle()
        // Kept so @After stops the observers of the recreated activity, not the destroyed one.
        opened = controller.get()
        assertTrue(find<StudioProjectManagerDialog>(opened!!.supportFragmentManager)!!.dialog!!.isShowing)
        assertTrue(find<FixtureRelatedAddDialog>(opened!!.supportFragmentManager)!!.dialog!!.isShowing)
    }

    @Test
    fun aGroupsMenuOpensItsMoreSettingsPage() {
        val activity = openMain()
        pickProject(activity, "Demo")
        val list = activity.findViewById<RecyclerView>(R.id.rv_fixture_list)
        // The adapter position of the first group row in the demo's list.
        val group = (list.adapter as FixtureNodeTreeAdapter).items.indexOfFirst { (it as FixtureNodeTreeBean).isGroup }
        // Scrolled first because findViewHolderForAdapterPosition returns null for a position that
        // is not laid out.
        list.scrollToPosition(group)
        idle()
        list.findViewHolderForAdapterPosition(group)!!.itemView.findViewById<View>(R.id.iv_group_more).performClick()
        idle()
        val menu = find<com.lorreto.ble.mesh.ui.home.dialog.CommonManagerMenuDialog>(activity.supportFragmentManager)!!
        val rows = menu.dialog!!.findViewById<RecyclerView>(R.id.rv_fixture_node_manager_menu_list)
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_name).text == activity.getString(R.string.light_word104) }
            .performClick()
        idle()
        assertEquals(R.id.fixtureGroupMoreFragment, currentDestination(activity))
    }

    @Test
    fun batchDisconnectOpensWithTheFixturesAndRefusesAnEmptySelection() {
        val activity = openMain()
        // The page is opened straight through the view model, from the main page's current child
        // fragment, not through a menu.
        activity.viewModel.switchToFragment(mainFragment(activity), R.id.fixtureBatchDisconnectFragment)
        idle()
        assertEquals(R.id.fixtureBatchDisconnectFragment, currentDestination(activity))
        // Confirmed with no fixture chosen; the page must refuse with the scene_word22 toast.
        activity.findViewById<View>(R.id.tv_right_function).performClick()
        idle()
        assertEquals(activity.getString(R.string.scene_word22), toastText())
    }

    @Test
    fun theDrawerOpensOnTheUserIconAndStartsTheVideoGuide() {
        val activity = openMain()
        activity.findViewById<View>(R.id.iv_right_fun).performClick()
        idle()
        // Without the drawing passes in settleDrawer, the drawer never slides in and
        // isDrawerVisible stays false.
        settleDrawer(activity)
        assertTrue(activity.findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerVisible(activity.findViewById<View>(R.id.main_navigation)))
        // With no user logged in, the drawer shows the not-logged-in text.
        assertEquals(activity.getString(R.string.screens_not_logged_in), activity.findViewById<TextView>(R.id.tv_unLogin).text.toString())

        val menu = activity.findViewById<RecyclerView>(R.id.rv_nav_menu)
        // The menu entry is found by its home_str_1 text; it must start VideoGuideActivity.
        rowOf(menu, activity.getString(R.string.home_str_1)).performClick()
        idle()
        assertEquals(VideoGuideActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    fun onATabletTheRightPanelShowsTheUserDrawer() {
        val activity = openMain()
        assertEquals(R.id.padMainProjectFragment, currentDestination(activity))
        activity.findViewById<View>(R.id.iv_show_control_panel).performClick()
        idle()
        val panel = find<MainLandRightDialogFragment>(activity.supportFragmentManager)!!
        assertTrue(panel.dialog!!.isShowing)
        // The right panel hosts the user drawer as its own child fragment.
        assertNotNull(find<UserInfoDrawerFragment>(panel.childFragmentManager))
    }

    @Test
    fun theFirstListScreenShowsItsGuideOnce() {
        openMain()
        // Opening the list screen once stores this flag, which marks the guide as shown.
        assertTrue(SpUtils.decodeBoolean("has_been_showed_list_project_use_guide1"))
    }

    @Test
    fun aWaitIsShownAndClosedThroughTheViewModel() {
        val activity = openMain()
        activity.viewModel.showHideWaitLoading(true, "Hold on")
        idle()
        val wait = find<WaitAnimationDialog>(activity.supportFragmentManager)!!
        assertTrue(wait.dialog!!.isShowing)
        // The tip text is kept in the shared view model's wait manager while the dialog shows.
        assertEquals("Hold on", activity.sharedDataVM.waitAnimationManager.waitTip.toString())

        activity.viewModel.showHideWaitLoading(false)
        idle()
        // Closing removes the dialog fragment, so find returns null rather than a hidden dialog.
        assertNull(find<WaitAnimationDialog>(activity.supportFragmentManager))
    }

    @Test
    fun theBluetoothReceiverHandsOnTheAdapterState() {
        val activity = openMain()
        // A system Bluetooth state broadcast; the screen's receiver must pass its EXTRA_STATE
        // value on to commonBleStateChangeObserver.
        RuntimeEnvironment.getApplication().sendBroadcast(
            Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF)
        )
        idle()
        assertEquals(BluetoothAdapter.STATE_TURNING_OFF, activity.sharedDataVM.commonBleStateChangeObserver.value)
    }

    @Test
    fun theNfcShortcutStartsTheNfcAddWhichAsksForNfc() {
        // Opened without the main_activity_first_load extra, then handed a new intent as a
        // home-screen shortcut would be.
        val controller = StartChainTest.startMainController(
            Intent(RuntimeEnvironment.getApplication(), MainProjectActivity::class.java)
        )
        val activity = controller.get()
        // The shortcut's name selects the NFC add, which shows the scene_word112 hint asking for
        // NFC.
        controller.newIntent(Intent().putExtra("from_shortcut", ShortCutEvent.NFC.name))
        idle()
        val hint = find<CommonOptionHintDialog>(activity.supportFragmentManager)!!
        assertEquals(activity.getString(R.string.scene_word112), hint.dialog!!.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun aLanguageChangeRebuildsTheScreenStraightOnTheProject() {
        val controller = StartChainTest.startMainController(
            Intent(RuntimeEnvironment.getApplication(), MainProjectActivity::class.java)
        )
        // Set before the recreation that a language change causes, so the rebuilt screen reads it.
        MineApp.appViewModel().setMainLaunchFeatureType(MainLaunchFeatureType.LanguageChange)
        controller.recreate()
        idle()
        val recreated = controller.get()
        val nav = androidx.navigation.Navigation.findNavController(recreated, R.id.fragment_container_view_by_nav_host)
        // The rebuilt screen must sit on the project page with nothing behind it on the back
        // stack.
        assertEquals(R.id.mainProjectFragment, nav.currentDestination?.id)
        assertNull(nav.previousBackStackEntry)
        // The feature type is reset to Default once used, so a later recreation starts normally.
        assertEquals(MainLaunchFeatureType.Default, MineApp.appViewModel().getMainLaunchFeatureType())
    }

    @Test
    fun aLightsMoreSettingsPageShowsItsDimmingCurvesAndKeepsTheChosenOne() {
        awaitProductCatalogue()
        val activity = openMain()
        // the catalogue's LT-80 Spot
        val (node, row) = joinLight(activity, "0102")
        openMoreSettings(activity, row)
        assertEquals(R.id.fixtureNodeMoreFragment, currentDestination(activity))

        // the product's settings are offered: dimming curves, smoothness, control modes and frequencies, fan
        val page = find<com.lorreto.ble.mesh.ui.home.more.FixtureNodeMoreFragment>(activity.supportFragmentManager)!!
        // The page's items, in this order, come from the product's settings in the catalogue.
        assertEquals(listOf(MoreSettingItemBean.DataType.DimmingCurve, MoreSettingItemBean.DataType.Smoothness, MoreSettingItemBean.DataType.ControlMode, MoreSettingItemBean.DataType.FanSetting),
            (page.vBind.rv.adapter as MoreSettingAdapter).items.map { it.dataType })
        // choosing a dimming curve is kept with the light
        val curves = page.requireView().findViewById<android.view.ViewGroup>(R.id.flowlayout)
        // The four curve choices, read as texts from the flow layout in the order shown.
        assertEquals(listOf(R.string.light_word95, R.string.light_word96, R.string.light_word97, R.string.light_word98).map { activity.getString(it) },
            texts(curves))
        // Choosing child 3, the fourth curve, must store circleMode 3 in the light's CCT settings.
        curves.getChildAt(3).performClick()
        idle()
        assertEquals(3, BoxMultiHelper.queryFixtureLightJsonWithProjectId(node.id, node.projectId)!!.cctJson!!.circleMode)
    }

    @Test
    fun aLightsMoreSettingsPageSendsTheLightsOwnModeWithANewFrequencyAndItsOwnFrequencyWithANewMode() {
        awaitProductCatalogue()
        val activity = openMain()
        frames.start()
        // the catalogue's LT-80 Spot: control modes 1 and 2, frequencies 1, 2 and 3
        val (node, _) = joinLight(activity, "0102")
        // the product has no attachment recognition, so the page never asks the light for it
        val attachmentAsk = frames.expected { onRequestLightMotionRecognize(2) }
        // the light answers as it is asked: smoothness 1 (register 4), then mode 1, frequency 3 (register 1)
        val local = MeshApp.getInstance().meshInfo.localAddress
        // Called with each sent frame and its destination. For frames to address 2 that match the
        // checked bytes, frame[3] selects which reply, as described above, and the reply comes
        // back as a notification from 2 to the phone.
        frames.answer = { address, frame ->
            if (address == 2 && frame[0] == 0xFC.toByte() && frame[2] == 3.toByte() && frame[4] == 0.toByte()) when (frame[3].toInt()) {
                4 -> byteArrayOf(0xAC.toByte(), 10, 3, 4, 0, 0, 1, 0, 0, 0)
                1 -> byteArrayOf(0xAC.toByte(), 10, 3, 1, 0, 0, 1, 0, 3, 0)
                else -> null
            }?.let { MeshService.getInstance().receiveNotification(2, local, com.lorreto.sdk.api.FDSMeshApi.RES_OPCODE_F1, it) }
        }
        // the page asked the light and its wheels show the answer; the frequency turned down to 1 goes with the light's
        // mode 1, and on the page opened again, the mode turned up to 2 goes with the light's frequency 3
        listOf(Triple(ItemMoreSettingControlmodeBinding::frequencyWheelLayout, 0f to 1000f, frames.expected { changeControlModeParam(2, 1, 1) }),
            Triple(ItemMoreSettingControlmodeBinding::modeWheelLayout, 1000f to 0f, frames.expected { changeControlModeParam(2, 2, 3) })).forEach { (wheel, drag, sent) ->
            openMoreSettings(activity, fixtureRow(activity, node))
            val rv = find<com.lorreto.ble.mesh.ui.home.more.FixtureNodeMoreFragment>(activity.supportFragmentManager)!!.vBind.rv
            // The control mode row's position in the adapter; it is used both to read its data and
            // to find its view.
            val position = (rv.adapter as MoreSettingAdapter).items.indexOfFirst { it.dataType == MoreSettingItemBean.DataType.ControlMode }
            val row = (rv.adapter as MoreSettingAdapter).items[position].data as MoreSettingItemBean.ControlModeData
            // With modes 1 and 2 and frequencies 1, 2 and 3, the light's answers mode 1 and
            // frequency 3 show as indexes 0 and 2.
            assertEquals(0 to 2, row.selectedModeIndex to row.selectedFrequencyIndex)
            // Scrolled so findViewByPosition below finds the row's laid-out view.
            rv.scrollToPosition(position)
            idle()
            assertTrue(frames.sends.none { it.second.contentEquals(attachmentAsk.second) })
            // Cleared after the page's own queries, so assertSent sees only what the wheel sends.
            frames.sends.clear()
            // Binds the row's view to read the wheel, then drags it; turn dispatches down, move
            // and up events and idles.
            turn(wheel(ItemMoreSettingControlmodeBinding.bind(rv.layoutManager!!.findViewByPosition(position)!!)), drag.first, drag.second)
            frames.assertSent(sent)
            // Back to the list, so the next round can open the page again from the light's row.
            androidx.navigation.Navigation.findNavController(activity, R.id.fragment_container_view_by_nav_host).navigateUp()
            idle()
        }
    }

    @Test
    fun aLightReportingLowBatteryIsWarnedOfAndTheWarningCanBeTurnedOff() {
        awaitProductCatalogue()
        val activity = openMain()
        frames.start()
        // the catalogue's LT-200 RGBWW, with a battery
        val node = TestLights.addLight(BoxMultiHelper.queryAllProject().single { it.title == "Stage left" }.id, 2, "0204", "Key light")
        // the light answers the battery query as it is asked: discharging, 5 % (the app waits 3 s for it, however
        // long its main thread is busy with the screen)
        val local = MeshApp.getInstance().meshInfo.localAddress
        // Answers only the battery query to address 2, as matched by frame[0] and frame[6], with
        // the reply described above.
        frames.answer = { address, frame ->
            if (address == 2 && frame[0] == 0xFD.toByte() && frame[6] == 0xA6.toByte()) MeshService.getInstance()
                .receiveNotification(2, local, com.lorreto.sdk.api.FDSMeshApi.RES_OPCODE_F1, byteArrayOf(0xA6.toByte(), 1, 0, 0, 5, 0, 0, 0))
        }
        // The observer sends the battery query, and the answer lambda above replies to it.
        activity.viewModel.startBatteryPowerObserver(true)

        val app = MineApp.appViewModel()
        // Waits until the app has recorded a battery level for this light's MAC address.
        com.lorreto.ble.mesh.net.awaitMain { app.curNodesBatteryPowerList[node.macAddress] }
        // Waits for the latest dialog to be a BlackHintDialog that is showing.
        val warning = com.lorreto.ble.mesh.net.awaitMain { (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? com.lorreto.ble.mesh.dialog.BlackHintDialog)?.takeIf { it.isShowing } }
        assertEquals("Key light have low battery", warning.findViewById<TextView>(R.id.tv_hint)!!.text.toString())
        // The MAC address is recorded as already warned of, so the same light is not warned of
        // again.
        assertTrue(node.macAddress in app.alreadyRemindLowPowerMacList)

        // The confirm button sets MineApp's never-warn flag.
        warning.findViewById<View>(R.id.tv_confirm)!!.performClick()
        assertTrue(MineApp.isNeverWarningLowBattery)
        // The flag is held on the MineApp class, not on the activity, so it is reset here for
        // later tests.
        MineApp.isNeverWarningLowBattery = false
    }

    @Test
    fun aLightReportingItsMotorisedStandLinkedShowsTheStandTag() {
        awaitProductCatalogue()
        val activity = openMain()
        // the catalogue's LT-200 RGBWW, with an electronic control
        val (_, row) = joinLight(activity, "0204")
        // The stand tag is hidden until a link state arrives.
        assertEquals(View.GONE, row.findViewById<View>(R.id.iv_motion_identify).visibility)
        activity.viewModel.startCheckLinkElectronicMotion()

        // the light answers the link-state query (electronic, stand, link state, read): its stand is linked
        val app = MineApp.appViewModel()
        // The notification is sent again on each try until the app has an entry for address 2.
        com.lorreto.ble.mesh.net.awaitMain {
            MeshService.getInstance().receiveNotification(2, MeshApp.getInstance().meshInfo.localAddress, com.lorreto.sdk.api.FDSMeshApi.RES_OPCODE_F1,
                byteArrayOf(0xAC.toByte(), 9, 7, MotionFixtureType.LightStand.type.toByte(), 2, 0, 0, 1, 0))
            app.electronicMotionAliveList[2]
        }
        // The entry records that the stand is alive, per the notification's link state.
        assertTrue(app.electronicMotionAliveList[2]!!.motionStateAlive)
        // The row's stand tag must become visible once the link state arrives.
        com.lorreto.ble.mesh.net.awaitMain { row.findViewById<View>(R.id.iv_motion_identify).takeIf { it.visibility == View.VISIBLE } }
    }

    @Test
    fun aFullColourLightsControlPageOffersEachModeOfItsProduct() {
        awaitProductCatalogue()
        val activity = openMain()
        frames.start()
        // the catalogue's LT-200 RGBWW
        val (node, row) = joinLight(activity, "0204")
        // Tapping the row, not an icon in it, opens the control page.
        row.performClick()
        idle()
        assertEquals(R.id.sceneControlFragment, currentDestination(activity))
        val page = find<SceneControlFragment>(activity.supportFragmentManager)!!
        // a page each of the product's modes
        val pages = page.vBind.vpModePage.adapter as com.lorreto.ble.mesh.ui.adapter.CommPagerAdapter
        // Eight pages, in this order, for the LT-200 RGBWW's modes.
        assertEquals(listOf(CctModeFragment::class, CctSelfieModeFragment::class, HsiModeFragment::class, RgbModeFragment::class,
            XyModeFragment::class, ColorChipsModeFragment::class, FxModeFragment::class, ElectronicControlFragment::class),
            (0 until pages.itemCount).map { pages.createFragment(it)::class })

        // a selfie temperature goes to the light and is kept
        page.vBind.vpModePage.setCurrentItem(1, false)
        idle()
        // isInputChange = true makes the change count as the user's own, which both sends and
        // stores it.
        find<CctSelfieModeFragment>(page.childFragmentManager)!!.vBind.seekbarTemp.setProgress(40, isInputChange = true)
        idle()
        val sent = frames.expected { changeSelfieModeParam(2, 50, 0, 40) }
        // Any frame to address 2 with the expected bytes will do; other frames the page sends are
        // ignored.
        assertTrue(frames.sends.any { it.first == 2 && it.second.contentEquals(sent.second) })
        // The same value is kept in the light's stored selfie settings.
        assertEquals(40, BoxMultiHelper.queryFixtureLightJsonWithProjectId(node.id, node.projectId)!!.cctSelfieJson!!.temperature)
    }

    @Test
    fun aYokesRowOpensItsMotionPageAndItsAngleGoesToIt() {
        awaitProductCatalogue()
        val activity = openMain()
        frames.start()
        // the catalogue's PA-1 Yoke: an accessory, not a light
        val (_, row) = joinLight(activity, "1101")
        row.performClick()
        idle()
        assertEquals(R.id.sceneControlFragment, currentDestination(activity))
        // The progress counts in 60 steps per whole unit: 30 × 60 + 15 = 1815 must go out split as
        // 30 and 15 in the frame below.
        find<PitchAxisControlFragment>(activity.supportFragmentManager)!!.vBind.seekbarVertical.setProgress(30 * 60 + 15, isInputChange = true)
        idle()
        val sent = frames.expected { changeMotionPitchAxisAngle(2, 1, 30, 15, 10) }
        assertTrue(frames.sends.any { it.first == 2 && it.second.contentEquals(sent.second) })
    }

    @Test
    fun aSoftLightsRowOpensItsPageAndItsMoreSettingsItsFrequencies() {
        awaitProductCatalogue()
        val activity = openMain()
        // the catalogue's SF-1 Softbox: an accessory with the soft lights' list of frequencies
        val (soft, row) = joinLight(activity, "2101")
        openMoreSettings(activity, row)
        assertEquals(R.id.fixtureNodeMoreFragment, currentDestination(activity))
        val more = find<com.lorreto.ble.mesh.ui.home.more.FixtureNodeMoreFragment>(activity.supportFragmentManager)!!
        // The softbox's page has a single item, its frequency regulation.
        val frequencies = (more.vBind.rv.adapter as MoreSettingAdapter).items.single().data as MoreSettingItemBean.FrequencyRegulation
        // The hz values of the product's single frequency set, in order.
        assertEquals(listOf("25", "50", "75"), frequencies.data.single().gears!!.map { it.hz })

        // Back to the list, so the softbox's row can be tapped.
        androidx.navigation.Navigation.findNavController(activity, R.id.fragment_container_view_by_nav_host).navigateUp()
        idle()
        fixtureRow(activity, soft).performClick()
        idle()
        // The soft light page must show the product name from the catalogue.
        assertEquals("SF-1 Softbox", find<SoftLightControlFragment>(activity.supportFragmentManager)!!.vBind.modelName.text.toString())
    }

    @Test
    fun theScreenTurningOnWithBluetoothOffAsksForBluetoothInAProjectWithLights() {
        val activity = openMain()
        TestLights.addLight(BoxMultiHelper.queryAllProject().single { it.title == "Stage left" }.id, 2, "0102")
        // the count of the project's lights is kept as it is after an add
        activity.viewModel.saveCurrentProjectInfo2Db()
        // Bluetooth is turned off after the light is added and the project is saved, so only the
        // screen-on check sees it off.
        BluetoothAdapter.getDefaultAdapter().disable()
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        idle()
        idle()
        // The screen-on check must ask for Bluetooth to be switched on, because the project has a
        // light.
        assertEquals(SystemCheckFeatureType.BleSwitchOpen, activity.sharedDataVM.startCheckBleRelatedLiveData.value)
    }

    @Test
    fun aSecondListRefreshWhileWaitingForTheLightsKeepsWaitingUntilTheyReport() {
        val activity = openMain()
        // the list's refresh with a light that has not reported starts the wait for the lights' reports; a second refresh starts it again
        TestLights.addLight(BoxMultiHelper.queryAllProject().single { it.title == "Stage left" }.id, 2, "0102", online = false)
        repeat(2) {
            activity.viewModel.asyncFixtureNodeList(isMainThreadLoad = true)
            idle()
        }
        // The second refresh must leave the screen still waiting.
        assertTrue(activity.viewModel.isStudioNeedReloadCheck)

        // Once the lights' reports are finished, the wait ends.
        activity.onAutoReportFinishChannel()
        idle()
        assertFalse(activity.viewModel.isStudioNeedReloadCheck)
        // Ending the wait must not show the word_light_fixture_104 toast.
        assertNotEquals(activity.getString(R.string.word_light_fixture_104), toastText())
    }

    @Test
    fun aLightGroupFollowsItsLightsSwitchedAllOnBesideAMemberThatIsNoLight() {
        // Only the list's adapter is used; the beans below are built by hand and never put in its
        // items.
        val adapter = openMain().findViewById<RecyclerView>(R.id.rv_fixture_list).adapter as FixtureNodeTreeAdapter
        // A light bean switched on, with stored light settings.
        val light = { FixtureNodeTreeBean(fixtureNode = FixtureNode(category = CategoryEnum.LIGHT.category), fixtureLightJson = FixtureLightJson().apply { isSwitch = true }) }
        val lights = listOf(light(), light())
        // a member without stored light settings is no light
        val members = (lights + FixtureNodeTreeBean(fixtureNode = FixtureNode(category = CategoryEnum.LIGHT.category))).toMutableList()
        // The group starts with the default stored settings, and the assertion needs it to end up
        // switched on.
        val group = FixtureNodeTreeBean(fixtureNode = FixtureNode(category = CategoryEnum.LIGHT.category, isGroup = true), fixtureLightJson = FixtureLightJson(),
            fixtureNodesInGroup = members, nodeType = FixtureNodeTreeBean.TYPE_GROUP)
        // Only the two lights point at the group; the member without settings has no parent set.
        lights.forEach { it.parentNode = group }
        // Recomputes the parent group's switch from its members; with both lights on and the third
        // member not a light, the group must read as on.
        adapter.notifyItemParentNodeSwitch(lights[0])
        assertTrue(group.isLightSwitch)
    }

    @Test
    fun aProjectsNameDialogIsShownAgainAfterARotation() {
        val controller = StartChainTest.startMainController(
            Intent(RuntimeEnvironment.getApplication(), MainProjectActivity::class.java).putExtra("main_activity_first_load", false)
        )
        // The project manager page, where each project row has its edit button.
        fromProjectPicker(controller.get(), R.id.cl_studio_project_manager)
        rowOf(controller.get().findViewById(R.id.rv_studio_list), "Stage left").findViewById<View>(R.id.fl_project_edit).performClick()
        idle()
        controller.recreate()
        idle()
        opened = controller.get()
        // The rename dialog opened before the rotation must be showing on the recreated activity.
        assertTrue(find<CommonInputValueDialog>(opened!!.supportFragmentManager)!!.dialog!!.isShowing)
    }

    /** The text of the app's last toast (a toast with its own view). */
    private fun toastText(): String? = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    /** The drawer slides in by computeScroll, which runs only while the window draws. */
    private fun settleDrawer(activity: MainProjectActivity) {
        val decor = activity.window.decorView
        // Width and height are at least 1, because Bitmap.createBitmap throws on a zero size
        // before the window is laid out.
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888))
        // Twenty rounds of 50 ms of looper time each, with a draw after each round, give the
        // drawer one second to settle.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            decor.draw(canvas)
        }
    }

    /** The product catalogue the app fetches at start, which makes the demo's fixtures lights. */
    private fun awaitProductCatalogue() =
        com.lorreto.ble.mesh.net.awaitMain { SpUtils.decodeLong("key_product_last_timestamp").takeIf { it != 0L } }

    private fun openMain(): MainProjectActivity = StartChainTest.startMain(
        Intent(RuntimeEnvironment.getApplication(), MainProjectActivity::class.java)
            .putExtra("main_activity_first_load", false)
    ).also { opened = it }

    /**
     * The nav host is the activity's first fragment, and its child manager's first fragment is the
     * page on show; it serves as the source page for switchToFragment.
     */
    private fun mainFragment(activity: MainProjectActivity): Fragment =
        activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.first()

    /** Picks a project from the drop-down under the project name. */
    private fun pickProject(activity: MainProjectActivity, title: String) {
        val picker = projectPicker(activity)
        // Tapping a project's row in the picker switches to that project.
        rowOf(picker.dialog!!.findViewById(R.id.studio_project_list), title).performClick()
        // the project's lists load off the main thread
        val list = activity.findViewById<RecyclerView>(R.id.rv_fixture_list)
        // Polls up to 40 times until the list has items; if it never does, the method returns
        // silently and the caller's assertions fail instead.
        repeat(40) {
            idle()
            if ((list?.adapter?.itemCount ?: 0) > 0) return
            Thread.sleep(50)
        }
    }

    /** Drags a wheel from one height to another and lets it settle on the item there. */
    private fun turn(wheel: View, fromY: Float, toY: Float) {
        // Down at fromY, then a move and an up at toY, all at x = 1 and time 0, so the wheel sees
        // a single drag.
        listOf(android.view.MotionEvent.ACTION_DOWN to fromY, android.view.MotionEvent.ACTION_MOVE to toY, android.view.MotionEvent.ACTION_UP to toY).forEach { (action, y) ->
            wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 1f, y, 0))
        }
        idle()
    }

    /**
     * The first laid-out child with a TextView whose whole text equals the given text; it throws
     * if there is none.
     */
    private fun rowOf(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { row -> texts(row).contains(text) }

    /**
     * Collects the texts of every TextView below view, depth first; EditText and Button count,
     * since they are TextViews.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A light of the catalogue's product [type] joined to the open project at address 2, and its row once listed. */
    private fun joinLight(activity: MainProjectActivity, type: String): Pair<com.lorreto.ble.database.table.FixtureNode, View> {
        // Always address 2 in "Stage left", which the answer lambdas and expected frames of the
        // tests rely on.
        val node = TestLights.addLight(BoxMultiHelper.queryAllProject().single { it.title == "Stage left" }.id, 2, type)
        // Refreshes the list so the new light gets a row; fixtureRow then waits for it.
        activity.viewModel.asyncFixtureNodeList()
        return node to fixtureRow(activity, node)
    }

    /** The light's row in the fixture list, once listed. */
    private fun fixtureRow(activity: MainProjectActivity, node: com.lorreto.ble.database.table.FixtureNode): View {
        val list = activity.findViewById<RecyclerView>(R.id.rv_fixture_list)
        // Waits until a laid-out row has a text containing the light's shown name; rows scrolled
        // out of view are not searched.
        return com.lorreto.ble.mesh.net.awaitMain { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).any { t -> t.contains(node.fixtureShowName) } } }
    }

    /** The project picker, opened from the project name. */
    private fun projectPicker(activity: MainProjectActivity): StudioProjectManagerDialog {
        // Tapping the project name opens the picker dialog.
        activity.findViewById<View>(R.id.cl_project).performClick()
        idle()
        return find<StudioProjectManagerDialog>(activity.supportFragmentManager)!!
    }

    /** The project picker's entry [entry] pressed. */
    private fun fromProjectPicker(activity: MainProjectActivity, entry: Int) {
        projectPicker(activity).dialog!!.findViewById<View>(entry).performClick()
        idle()
    }

    /** A project named [name] made (and opened) through the picker's "add". */
    private fun createProject(activity: MainProjectActivity, name: String) {
        // Opens the create dialog from the picker's add entry; the confirm both stores and opens
        // the new project.
        fromProjectPicker(activity, R.id.cl_add_studio_project)
        val create = find<StudioProjectCreateDialog>(activity.supportFragmentManager)!!
        create.dialog!!.findViewById<EditText>(R.id.et_input).setText(name)
        create.dialog!!.findViewById<View>(R.id.tv_confirm).performClick()
        idle()
    }

    /** The row's "more" menu, then its "more settings" entry. */
    private fun openMoreSettings(activity: MainProjectActivity, row: View) {
        // The row's own "more" icon opens the manager menu for that fixture.
        row.findViewById<View>(R.id.iv_fixture_more).performClick()
        idle()
        val menu = find<com.lorreto.ble.mesh.ui.home.dialog.CommonManagerMenuDialog>(activity.supportFragmentManager)!!
        // The entry is matched by the light_word104 text, as in the group menu test.
        rowOf(menu.dialog!!.findViewById(R.id.rv_fixture_node_manager_menu_list), activity.getString(R.string.light_word104)).performClick()
        idle()
    }

    /**
     * Rows without the view are skipped; a row counts only if its view is visible, and it throws
     * if no row qualifies.
     */
    private fun firstVisible(list: RecyclerView, id: Int): View =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(id) }
            .first { it.visibility == View.VISIBLE }

    /**
     * A reified shortcut to StartChainTest's find, taking the fragment class from the type
     * argument.
     */
    private inline fun <reified T : Fragment> find(manager: FragmentManager): T? = find(manager, T::class.java)
}
