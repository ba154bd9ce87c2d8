/*
 * Robolectric tests of the light control page, driven as a user would and checked at the mesh
 * boundary and in the store. setUp starts the MeshFrames recorder, then creates a project with one
 * light at address 2 and its stored settings. Each test opens SceneControlFragment in a bare
 * AppCompatActivity through openPage, turns to a mode with showMode, moves a control and runs the
 * main looper with drainQueue. It then compares what was recorded with the frames
 * LorretoCommandApi builds for the expected command, and reads the light's settings back with
 * stored(). tearDown puts the real mesh interface back so the next test starts from the untouched
 * API.
 */
package com.lorreto.ble.mesh.ui.fixture_control

import android.os.Bundle
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.MotionEvent
import android.view.ViewGroup
import com.lorreto.ble.mesh.ui.fixture_control.modechild.ColorPickerDialog
import com.lorreto.ble.mesh.ui.fixture_control.modechild.ColorChipsLibraryFragment
import com.lorreto.ble.mesh.ui.fixture_control.adapter.ColorChipsLibraryAdapter
import androidx.navigation.NavController
import androidx.navigation.Navigation
import org.robolectric.RuntimeEnvironment
import java.io.File
import android.widget.EditText
import android.widget.TextView
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialogs.CommonInputDoubleValueDialog
import com.lorreto.ble.mesh.dialogs.CommonInputValueDialog
import com.lorreto.ble.mesh.ui.fixture_control.mode.ColorChipsModeFragment
import com.lorreto.ble.mesh.ui.fixture_control.mode.ElectronicControlFragment
import com.lorreto.ble.mesh.ui.fixture_control.mode.FxOldModeFragment
import com.lorreto.ble.mesh.ui.fixture_control.modechild.ElectronicControlLinkTipDialog
import com.lorreto.ble.mesh.ui.fixture_control.modechild.FixtureOptionCheckDialog
import com.lorreto.ble.mesh.ui.home.MotionFixtureType
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.lifecycle.ViewModelProvider
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.mesh.databinding.BinderFxFireViewBinding
import com.lorreto.ble.mesh.databinding.ItemRgbBlockSeekBinding
import com.lorreto.ble.mesh.ui.fixture_control.mode.CctModeFragment
import com.lorreto.ble.mesh.ui.fixture_control.mode.FxModeFragment
import com.lorreto.ble.mesh.ui.fixture_control.mode.HsiModeFragment
import com.lorreto.ble.mesh.ui.fixture_control.mode.RgbModeFragment
import com.lorreto.ble.mesh.ui.fixture_control.mode.XyModeFragment
import com.lorreto.ble.mesh.ui.home.CategoryEnum
import com.lorreto.ble.mesh.ui.home.bean.FixtureNodeTreeBean
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.google.gson.Gson
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.ModeHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.WebSocketChildDataBean
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.ui.remote_help.websocket.WebSocketTool
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The light control page as the fixture list opens it: SceneControlFragment with the fixture's id
 * and category, its mode pages in the pager. Sending stops at the app-id check, so the frames are
 * read where FDSMeshApi hands them to the mesh layer.
 */
@RunWith(RobolectricTestRunner::class)
class SceneControlFragmentTest {
    /**
     * JUnit makes a new test instance for each test method, so every test gets its own recorder
     * and starts with empty sends and calls.
     */
    private val frames = MeshFrames()
    /**
     * Returns the recorder's own list rather than a copy, so sends.clear() in showMode and the
     * flash test empties what assertSent later compares.
     */
    private val sends get() = frames.sends

    /**
     * These are set in setUp before each test: the catalogue product, its store node at address 2,
     * and that node's stored light settings.
     */
    private lateinit var device: LightDeviceBean
    private lateinit var node: FixtureNode
    private lateinit var light: FixtureLightJson

    /**
     * The order matters. The recorder must be installed before anything can send, and the project,
     * node and light settings must exist before a page is opened on them.
     */
    @Before
    fun setUp() {
        frames.start()
        // the catalogue's LT-200 RGBWW, as the app holds it from its start: each mode of the control page
        device = com.lorreto.ble.mesh.ui.TestLights.product("0204")
        // the first project in the store is the demo one, whose fixtures send nothing
        BoxMultiHelper.createProject("Demo")
        // This is the second project created, so it is the one whose fixtures actually send. Its
        // id ties the node and its light settings together.
        val project = BoxMultiHelper.createProject("Studio")
        // The address 2 given here is the first argument of every expected single-light frame in
        // these tests.
        node = FixtureNode().apply { initNode(project.id, device.productName, 2, "A1:B2:C3:D4:E5:02", device.radioId, CategoryEnum.LIGHT.category) }
        node.syncFixtureNode2DataBase()
        // The settings are tied to the same project and node ids that stored() later uses to look
        // them up.
        light = FixtureLightJson().initBelongAndJson(project.id, node.id)
        light.syncFixtureLightJson2DataBase()
    }

    /**
     * This runs even when a test fails, so a proxy from one test never stays on the API for the
     * next.
     */
    @After
    fun tearDown() = frames.stop()

    /** The list's row of a light in the store, online. */
    private fun row(node: FixtureNode, device: LightDeviceBean = this.device) = FixtureNodeTreeBean(
        fixtureNode = node, fixtureLightJson = node.findRelateFixtureLightJson(), lightDeviceBean = device, localFdsNodeState = 1
    )

    /** Another light of the project, at address, of the catalogue's product type. */
    private fun otherLight(address: Int, type: String = device.radioId) = FixtureNode().apply {
        // The hardware address ends in the fixture's address as two hex digits, for example
        // address 3 gives "A1:B2:C3:D4:E5:03". Each extra light also gets its own stored settings,
        // so stored(it) works for it.
        initNode(node.projectId, type, address, "A1:B2:C3:D4:E5:%02X".format(address), type, CategoryEnum.LIGHT.category)
        syncFixtureNode2DataBase()
        FixtureLightJson().initBelongAndJson(projectId, id).syncFixtureLightJson2DataBase()
    }

    /** Opens the page on opened, as the list does, with rows as the project's fixtures; returns its host. */
    private fun openPage(rows: List<FixtureNodeTreeBean> = listOf(row(node)), opened: FixtureNodeTreeBean = rows[0]): AppCompatActivity {
        // setup() takes the bare activity through create, start and resume, so the fragment can be
        // added at once.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The rows are handed to the shared view model before the page is added, so they are
        // already there when the page is created. The page and its fixture picker use these rows
        // as the project's fixtures.
        ViewModelProvider(activity)[SharedDataViewModel::class.java].updateFixtureAllForControlMode(rows)
        val page = SceneControlFragment().apply {
            arguments = Bundle().apply {
                // The page is told only the opened row's fixture id and the light category. With
                // the default arguments this is the first row, which for the group tests is the
                // group itself.
                putLong(SceneControlFragment.SCENE_CONTROL_FIXTURE_ID, opened.fixtureNodeId)
                putInt(SceneControlFragment.SCENE_CONTROL_FIXTURE_CATEGORY, CategoryEnum.LIGHT.category)
            }
        }
        // commitNow adds the page synchronously. The idle on the next line then runs whatever the
        // page and its mode pages posted while they started.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Each single() throws unless there is exactly one match. It needs exactly one fragment on the
     * activity and exactly one mode page of type T among the page's children, so it cannot be used
     * once another fragment, such as the chip library, is added to the activity.
     */
    private inline fun <reified T> AppCompatActivity.modePage(): T =
        supportFragmentManager.fragments.single().childFragmentManager.fragments.filterIsInstance<T>().single()

    /** The row views of a list, laid out as the screen would. */
    private fun RecyclerView.rows(): List<View> {
        // The width is fixed at 1080 px and the height is capped at 1920 px. A RecyclerView only
        // makes views for rows that fit in the laid-out height, so an index beyond what fits would
        // be out of range.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return (0 until childCount).map { getChildAt(it) }
    }

    /**
     * Turns the pager to the page of the mode (a tab each of the product's modes), as a swipe or a tab
     * tap does; what the pages made beside it ask their accessories (the electronic control's, its link a
     * second later) is left out.
     */
    private fun AppCompatActivity.showMode(modeType: String, of: LightDeviceBean = device) {
        // Mode pages are found by the position of the mode string in the product's modeType list.
        // Passing `of` matters for a light of another product, whose modes sit at other positions.
        val page = supportFragmentManager.fragments.single() as SceneControlFragment
        // The false turns the page without a smooth scroll, so no animation has to run out first.
        page.vBind.vpModePage.setCurrentItem(of.modeType!!.indexOf(modeType), false)
        // Two seconds of looper time let the neighbouring pages' accessory queries, and the link
        // query a second later, go out. They are then dropped, so a test sees only the sends of
        // its own action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        sends.clear()
    }

    /** Lets the send queue (one send per 240 ms) hand on what it holds. */
    private fun drainQueue() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * This must be evaluated before the sends are compared. MeshFrames.expected removes the frame
     * its own command produced, so the reference frame never shows up among the app's sends.
     */
    private fun expected(command: LorretoCommandApi.() -> Unit) = frames.expected(command)

    /**
     * The check covers both the addresses in order and each frame's bytes. A missing or extra send
     * fails on the address list before any bytes are compared.
     */
    private fun assertSent(vararg sent: Pair<Int, ByteArray>) = frames.assertSent(*sent)

    /**
     * This throws if no settings are stored for the node, so a test that reads stored() also
     * checks that the settings exist.
     */
    private fun stored(of: FixtureNode = node) = BoxMultiHelper.queryFixtureLightJsonWithProjectId(of.id, of.projectId)!!

    @Test
    fun whileHelpingRemotelyAChangeGoesToTheHelpedAppInsteadOfTheLocalMesh() {
        // runBlocking waits for the sign-up to finish before the helped side connects under the
        // same account id.
        runBlocking { com.lorreto.ble.mesh.net.signUp() }
        // the helped phone, through the app's own websocket client: it gets a code and hears the orders
        var code: String? = null
        // This list is filled from the websocket callbacks and read by the test.
        // CopyOnWriteArrayList allows adds while it is being read.
        val heard = java.util.concurrent.CopyOnWriteArrayList<RemoteHelpModel>()
        val helped = WebSocketTool.Builder().setOnWebsocketCallback(object : WebSocketTool.WebsocketCallback {
            override fun onConnectedServer() {}
            override fun onFailure() {}
            override fun onMessageReceive(bean: WebSocketChildDataBean?) { heard += Gson().fromJson(bean!!.text, RemoteHelpModel::class.java) }
            // The helped side's operator code arrives here. Until then code stays null, which is
            // what the awaitMain lambda below hands back.
            override fun onMsgPassivityConnected(bean: WebSocketChildDataBean?) { code = bean?.operatorCode }
            override fun onNormalClose(reason: String) {}
            override fun onMsgOperatorConnected(bean: WebSocketChildDataBean?) {}
            override fun onServerConnectFailure() {}
            override fun onConnectHasError(reason: String) {}
            override fun onConnectVersionError(errorMsg: String) {}
            override fun onDelayRateCallback(ms: String, msLevelColor: Int, kbs: String) {}
            override fun onConnectCodeOccupyError(reason: String) {}
        }).startConnect("passivity=" + com.lorreto.ble.mesh.userinfo.UserInfoUtil.getAccountId())
        val activity = openPage()
        try {
            var paired = false
            // The helper side connects with the code the helped side received, in the same
            // account's session that the page runs in.
            OperateRemoteController.instants.startConnectRemoteHelp(activity, com.lorreto.ble.mesh.net.awaitMain { code }, object : OperateRemoteController.ActionListener {
                override fun onClosePopup() {}
                override fun onCloseRemoteCallback() {}
                override fun onConnectServerHasError(reason: String) {}
                override fun onConnectedRemoteNeedHelp() { paired = true }
            })
            // takeIf turns false into null, so the lambda yields a value only once
            // onConnectedRemoteNeedHelp has set paired.
            com.lorreto.ble.mesh.net.awaitMain { paired.takeIf { it } }

            // isInputChange = true makes this count as a user's move of the slider.
            activity.modePage<CctModeFragment>().vBind.seekbarTemp.setProgress(60, isInputChange = true)
            drainQueue()
            // Only the cct order is used. The helped side may hear other orders as well.
            val order = com.lorreto.ble.mesh.net.awaitMain { heard.firstOrNull { it.order == RemoteOrderTypes.cct } }
            // The order's data is JSON holding the address and the mode's own JSON, so it is
            // parsed in two steps.
            val mode = Gson().fromJson(order.data, ModeHelpModel::class.java)
            assertEquals(2, mode.address)
            assertEquals(60, Gson().fromJson(mode.mode, com.lorreto.ble.mesh.modelfixture.CctModel::class.java).temperature)
            // While helping, nothing goes onto the local mesh, yet the change is still stored for
            // the local light.
            assertTrue(sends.isEmpty())
            assertEquals(60, stored().cctJson!!.temperature)
        } finally {
            // This runs even when an assertion fails, so no remote-help session or socket stays
            // open for the next test.
            OperateRemoteController.instants.onCloseRemoteHelp()
            helped.disconnect(true)
        }
    }

    @Test
    fun cctTemperatureGoesToTheLightAndIsKept() {
        val activity = openPage()
        activity.modePage<CctModeFragment>().vBind.seekbarTemp.setProgress(56, isInputChange = true)
        drainQueue()

        // The same slider value 56 goes into the expected CCT frame, at address 2.
        assertSent(expected { changeLightCCT(2, 50, 0, 56, 50, 0, 0) })
        assertEquals(56, stored().cctJson!!.temperature)
    }

    @Test
    fun hsiHueGoesToTheLightAndIsKept() {
        val activity = openPage()
        activity.showMode("4")
        // "4" is the HSI mode's entry in the product's modeType list. The hue slider moves to 120.
        activity.modePage<HsiModeFragment>().vBind.seekbarHue!!.setProgress(120, isInputChange = true)
        drainQueue()

        assertSent(expected { changeLightHSI(2, 50, 0, 120, 100, 0) })
        assertEquals(120, stored().hsiJson!!.hue)
    }

    @Test
    fun rgbRedGoesToTheLightAndIsKept() {
        val activity = openPage()
        activity.showMode("5")
        val rows = activity.modePage<RgbModeFragment>().vBind.rvColorBlock
        // The first row of the colour-block list is the red channel's slider, as the test's name
        // and stored().rgbJson.red bear out.
        ItemRgbBlockSeekBinding.bind(rows.rows()[0]).seekbarColor.setProgress(128, isInputChange = true)
        drainQueue()

        assertSent(expected { changeLightRGBW(2, 50, 0, 128, 0, 0, 0) })
        assertEquals(128, stored().rgbJson!!.red)
    }

    @Test
    fun xyGoesToTheLightAndIsKept() {
        val activity = openPage()
        activity.showMode("7")
        activity.modePage<XyModeFragment>().vBind.seekbarX!!.setProgress(3300, isInputChange = true)
        drainQueue()

        // Only x is moved. y is taken from what the page stored, so the expected frame carries
        // whatever y the page kept.
        val kept = stored().xyJson!!
        assertEquals(3300, kept.x)
        assertSent(expected { changeLightXY(2, 50, 0, 3300, kept.y) })
    }

    @Test
    fun aTypedXyGoesToTheLightAndIsKept() {
        val activity = openPage()
        activity.showMode("7")
        val xy = activity.modePage<XyModeFragment>()
        // A tap on the slider's value text opens the two-field input dialog, X and Y, as a child
        // of the XY page.
        xy.vBind.seekbarX!!.findViewById<View>(R.id.tv_value).performClick()
        // 200 ms of looper time lets the dialog's delayed work run before its view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val input = xy.childFragmentManager.fragments.filterIsInstance<CommonInputDoubleValueDialog>().single().requireView()
        input.findViewById<EditText>(R.id.et_left_input).setText("3300")
        input.findViewById<EditText>(R.id.et_right_input).setText("3500")
        input.findViewById<View>(R.id.tv_confirm).performClick()
        drainQueue()

        // Typed full values are kept as they are: 3300 and 3500.
        assertEquals(3300 to 3500, stored().xyJson!!.let { it.x to it.y })
        assertSent(expected { changeLightXY(2, 50, 0, 3300, 3500) })
    }

    @Test
    fun aTypedXyOfFewerDigitsIsReadAsTheDecimalsAfterTheZeroPoint() {
        val activity = openPage()
        activity.showMode("7")
        val xy = activity.modePage<XyModeFragment>()
        xy.vBind.seekbarX!!.findViewById<View>(R.id.tv_value).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val input = xy.childFragmentManager.fragments.filterIsInstance<CommonInputDoubleValueDialog>().single().requireView()
        // the fields follow "X: 0." and "Y: 0.": 0.33 and 0.35
        input.findViewById<EditText>(R.id.et_left_input).setText("33")
        input.findViewById<EditText>(R.id.et_right_input).setText("35")
        input.findViewById<View>(R.id.tv_confirm).performClick()
        drainQueue()

        assertEquals(3300 to 3500, stored().xyJson!!.let { it.x to it.y })
        assertSent(expected { changeLightXY(2, 50, 0, 3300, 3500) })
    }

    @Test
    fun effectSpeedGoesToTheLightAndIsKept() {
        val activity = openPage()
        activity.showMode("9")
        val controls = activity.modePage<FxModeFragment>().vBind.rvFxControlList
        // The control list's first row is the fire effect's binding, which is the product's first
        // effect. Its speed slider moves to 80.
        BinderFxFireViewBinding.bind(controls.rows()[0]).seekbarSpeed.setProgress(80, isInputChange = true)
        drainQueue()

        assertSent(expected { changeLightFXFire(2, 50, 0, 80) })
        assertEquals(80, stored().fireJson!!.speed)
    }

    @Test
    fun pressingPlayOnAHandTriggeredFlashSendsTheTriggerAndShowsPlayAgainWhenItsAnimationEnds() {
        // the LT-200 offering the flash among its effects, after its fire and TV
        device.effectType!!.add(com.lorreto.ble.database.table.Effect(6, 3))
        // an animation plays only in a shown window, and the host marks its windows shown only when asked
        System.setProperty("robolectric.areWindowsMarkedVisible", "true")
        // The system property is set only while the activity is built, and cleared in finally. It
        // is process-wide, so it must not leak into later tests.
        val activity = try { openPage() } finally { System.clearProperty("robolectric.areWindowsMarkedVisible") }
        activity.showMode("9")
        val fx = activity.modePage<FxModeFragment>()
        // Row 2 of the small effect list is the added flash, after fire and TV.
        fx.vBind.rvSmallFxList.rows()[2].performClick()
        // The control rows are laid out after the flash is picked, before its auto-or-hand
        // selector is used.
        fx.vBind.rvFxControlList.rows()
        val autoOrHand = fx.vBind.autoOrHand
        (autoOrHand.findViewById<ViewGroup>(R.id.sof_type_auto_or_hand).getChildAt(0) as RecyclerView).rows()[1].performClick()
        drainQueue()
        // The frames sent while picking are dropped, so only those caused by pressing play are
        // compared.
        sends.clear()
        val play = autoOrHand.findViewById<View>(R.id.fl_play)
        play.performClick()
        // the animation loads beside the main thread, then plays; the button comes back at its end
        repeat(500) { if (!play.isEnabled) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(5) } }
        drainQueue()

        assertTrue(play.isEnabled)
        assertEquals(com.lorreto.ble.mesh.ui.home.FxPlayState.Hand, autoOrHand.curPlayState)
        assertEquals(R.drawable.ic_click_play_start, shadowOf(autoOrHand.findViewById<android.widget.ImageView>(R.id.iv_play).drawable).createdFromResId)
        // Two flash frames are expected, in this order. They differ only in their fifth argument.
        assertSent(expected { changeLightFXFlash(2, 50, 0, 50, 2, 0, 0, 50, 50) }, expected { changeLightFXFlash(2, 50, 0, 50, 1, 0, 0, 50, 50) })
    }

    @Test
    fun olderFirmwareEffectGoesToTheLightAndIsKept() {
        // the catalogue's LT-80 Spot, whose effects are those of the older firmware
        val old = com.lorreto.ble.mesh.ui.TestLights.product("0102")
        // The spot is added at address 3 under the older product's type. The page opens on its row
        // with that product, so its mode list and effect page are the older ones.
        val spot = otherLight(3, old.radioId)
        val activity = openPage(listOf(row(spot, old)))
        activity.showMode("9", old)
        activity.modePage<FxOldModeFragment>().vBind.rvFxList.rows()[1].performClick()
        drainQueue()

        // The older effect's stored symbol and the value in its frame are read independently. The
        // frame's speed comes from what was stored.
        val kept = stored(spot).oldLightJson!!
        assertEquals(5, kept.symbol)
        assertSent(expected { changeLightFX(3, 50, 0, 4, kept.speed) })
    }

    @Test
    fun colourChipFromTheCatalogueGoesToTheLightAndIsKept() {
        // the first chips of the light's library: the catalogue's chips of its version under the default brand
        val activity = openPage()
        activity.showMode("6")
        // Row 2 of the chip icons is chip number 2, which the page stores and sends as both
        // numbers in the frame.
        activity.modePage<ColorChipsModeFragment>().vBind.rvColorIcon.rows()[2].performClick()
        drainQueue()

        val kept = stored().colorChipJson!!
        assertEquals(2, kept.number)
        // The brand, sub-brand and temperature mode come from the stored settings, so only the
        // chip number is fixed by the test.
        assertSent(expected { changeLightCardEx2(2, 50, 0, kept.getBrandCommand(), 2, kept.tempMode, 0, 0, kept.getSubBrandCommand(), 2) })
    }

    @Test
    fun colourChipTappedInTheLibraryPageGoesToTheLightAndIsKept() {
        val activity = openPage()
        activity.showMode("6")
        val library = ColorChipsLibraryFragment()
        // The library page is added beside the control page, on the same activity.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, library).commitNow()
        // opened on its own, with no page before it to take the result
        Navigation.setViewNavController(library.requireView(), NavController(activity))
        // The adapter's item 1 is the chip shown in row 1, so its sortNum is what the tap should
        // store and send.
        val chip = (library.vBind.rvColorChips.adapter as ColorChipsLibraryAdapter).getItem(1)
        library.vBind.rvColorChips.rows()[1].performClick()
        drainQueue()

        val kept = stored().colorChipJson!!
        assertEquals(chip.sortNum, kept.number)
        assertSent(expected { changeLightCardEx2(2, 50, 0, kept.getBrandCommand(), chip.sortNum, kept.tempMode, 0, 0, kept.getSubBrandCommand(), chip.sortNum) })
    }

    @Test
    fun electronicLensAngleGoesToTheLightAndIsKept() {
        // the light's electronic control: the catalogue's MF-1 Fresnel
        val activity = openPage()
        activity.showMode("17")
        // the slider counts minutes of arc: 30° 15′
        activity.modePage<ElectronicControlFragment>().vBind.seekbarAngle.setProgress(30 * 60 + 15, isInputChange = true)
        drainQueue()

        val angle = stored().electronicControlJson!!.zoomOfAngle
        assertEquals(30 to 15, angle.degree to angle.point)
        val sent = expected { onSettingElectronicAngle(2, MotionFixtureType.Fresnel.type, 30 * 60 + 15) }
        // The electronic control page also sends other frames, so the test only requires one send
        // to address 2 with exactly these bytes.
        assertTrue(sends.any { it.first == 2 && it.second.contentEquals(sent.second) })
    }

    @Test
    fun theElectronicControlsLinkTipOpensItsGuidePages() {
        val activity = openPage()
        activity.showMode("17")
        val electronic = activity.modePage<ElectronicControlFragment>()
        electronic.vBind.tvMainTip.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // The dialog's Dialog is read, and its views are looked up in its window.
        val tip = electronic.childFragmentManager.fragments.filterIsInstance<ElectronicControlLinkTipDialog>().single().dialog!!
        // the Fresnel's guide: its one page laid out in the pager
        assertEquals(electronic.getString(R.string.motion_word33), tip.findViewById<TextView>(R.id.tv_tip).text.toString())
        // A ViewPager2 lays out its pages in an inner RecyclerView at child 0. One child means one
        // guide page.
        assertEquals(1, (tip.findViewById<ViewPager2>(R.id.vp_main_image).getChildAt(0) as RecyclerView).childCount)
    }

    @Test
    fun pickingAnotherFixtureFromTheTitleMovesControlToIt() {
        val second = otherLight(3)
        val activity = openPage(listOf(row(node), row(second)))
        val page = activity.supportFragmentManager.fragments.single() as SceneControlFragment
        // A tap on the title opens the fixture picker, which lists the rows given to openPage.
        page.vBind.commonTitle.tvTitle.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = page.childFragmentManager.fragments.filterIsInstance<FixtureOptionCheckDialog>().single()
        // Row 1 is the second light, at address 3.
        picker.requireView().findViewById<RecyclerView>(R.id.option_list).rows()[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.modePage<CctModeFragment>().vBind.seekbarTemp.setProgress(60, isInputChange = true)
        drainQueue()

        // After the switch the slider sends to address 3.
        assertSent(expected { changeLightCCT(3, 50, 0, 60, 50, 0, 0) })
        // The first light keeps 56, the same stored value the refused-input test expects to stay
        // unchanged.
        assertEquals(56, stored().cctJson!!.temperature)
    }

    @Test
    fun aGroupIsControlledAtItsGroupAddress() {
        // The group is given address 0xC001 here, and that address is where the expected frame
        // goes.
        val group = FixtureNode().apply { initGroupNode(node.projectId, "Key", 0xC001); syncFixtureNode2DataBase() }
        FixtureLightJson().initBelongAndJson(group.projectId, group.id).syncFixtureLightJson2DataBase()
        // The light is linked to the group both by id and by address before it is stored again.
        node.parentId = group.id
        node.parentAddress = group.address
        node.syncFixtureNode2DataBase()
        val member = row(node)
        val groupRow = row(group).apply {
            // Marking the row as a group with its member is what lets the page treat it as one;
            // the row helper alone builds a plain light row.
            nodeType = FixtureNodeTreeBean.TYPE_GROUP
            fixtureNodesInGroup = mutableListOf(member)
        }
        // The group row comes first, so the page opens on the group.
        val activity = openPage(listOf(groupRow, member))
        activity.modePage<CctModeFragment>().vBind.seekbarTemp.setProgress(32, isInputChange = true)
        drainQueue()

        assertSent(expected { changeLightCCT(0xC001, 50, 0, 32, 50, 0, 0) })
        // The value is kept under the group's own settings, which the group's id and project id
        // look up.
        assertEquals(32, BoxMultiHelper.queryFixtureLightJsonWithProjectId(group.id, group.projectId)!!.cctJson!!.temperature)
    }

    @Test
    fun theGroupHeaderTakesControlBackFromAMemberPickedInTheStrip() {
        val group = FixtureNode().apply { initGroupNode(node.projectId, "Key", 0xC001); syncFixtureNode2DataBase() }
        FixtureLightJson().initBelongAndJson(group.projectId, group.id).syncFixtureLightJson2DataBase()
        node.parentId = group.id
        node.parentAddress = group.address
        node.syncFixtureNode2DataBase()
        val member = row(node)
        val groupRow = row(group).apply {
            nodeType = FixtureNodeTreeBean.TYPE_GROUP
            fixtureNodesInGroup = mutableListOf(member)
        }
        val activity = openPage(listOf(groupRow, member))
        val page = activity.supportFragmentManager.fragments.single() as SceneControlFragment
        // the strip: the group's header, then its member
        val strip = page.vBind.rvIconFixtureList.rows()
        // Tapping the member first moves control to the light. Tapping the header afterwards must
        // take it back to the group address.
        strip[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (strip[0] as ViewGroup).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.modePage<CctModeFragment>().vBind.seekbarTemp.setProgress(32, isInputChange = true)
        drainQueue()

        assertSent(expected { changeLightCCT(0xC001, 50, 0, 32, 50, 0, 0) })
    }

    @Test
    fun aTypedTemperatureOutsideTheLightsRangeIsRefused() {
        val activity = openPage()
        val cct = activity.modePage<CctModeFragment>()
        cct.vBind.seekbarTemp.findViewById<View>(R.id.tv_value).performClick()
        // the dialog asks for the keyboard 100 ms after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val input = cct.childFragmentManager.fragments.filterIsInstance<CommonInputValueDialog>().single().requireView()
        // 20 is outside the light's temperature range. Nothing is sent, the stored value stays 56,
        // and a toast tells the user.
        input.findViewById<EditText>(R.id.et_input).setText("20")
        input.findViewById<View>(R.id.tv_confirm).performClick()
        drainQueue()

        assertTrue(sends.isEmpty())
        assertEquals(56, stored().cctJson!!.temperature)
        // the app's toast shows its text in its own view
        assertEquals(cct.getString(R.string.scene_word96), (ShadowToast.getLatestToast().view as TextView).text.toString())
    }

    @Test
    fun hsiTakesTheColourOfAPictureFromTheAlbum() {
        // An 8 × 8 pure green PNG is written to the app's cache dir to stand as the album picture.
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "green.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val activity = openPage()
        activity.showMode("4")
        val hsi = activity.modePage<HsiModeFragment>()
        hsi.vBind.rColorRect.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = hsi.childFragmentManager.fragments.filterIsInstance<ColorPickerDialog>().single().requireView()
        picker.findViewById<View>(R.id.fl_reset_or_album).performClick()
        // The album button must start a pick for result. Its intent is answered with the picture's
        // file Uri as RESULT_OK.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        shadowOf(Looper.getMainLooper()).idle()
        // the picture is shown where the camera was; a tap on it picks its colour, the tick confirms
        picker.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        picker.layout(0, 0, 1080, 1920)
        val shown = picker.findViewById<ViewGroup>(R.id.cl_camera_container).getChildAt(0)
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // A down then an up at the centre of the shown picture picks its colour. Every pixel
            // is green, so any point gives the same colour.
            shown.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, shown.width / 2f, shown.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        picker.findViewById<View>(R.id.fl_camera).performClick()
        drainQueue()

        // Pure green is hue 120 and saturation 100 in HSV, which is the frame and the stored
        // values expected.
        assertSent(expected { changeLightHSI(2, 50, 0, 120, 100, 0) })
        assertEquals(120 to 100, stored().hsiJson!!.let { it.hue to it.sat })
    }
}
