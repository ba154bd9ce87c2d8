/*
 * Robolectric tests of the tablet diagram workspace, run against a fake mesh. MeshFrames, started
 * before and stopped after each test, records every frame sent as an (address, bytes) pair in
 * frames.sends; frames.expected runs a send call and gives the pair that call would produce, so a
 * test can compare exact bytes. openWorkspace opens "Stage left" from the home and adds the light
 * at LIGHT before the workspace is built. Tests then pick the light in the device tree or drop it
 * on the canvas, and drive panels, dialogs, popups and canvas menus with synthetic touches.
 * Replies from the lights are injected through MeshService, and awaitFrames keeps the main looper
 * running until a looked-for state appears.
 */
package com.lorreto.ble.mesh.uipad

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.gzuliyujiang.wheelpicker.widget.NumberWheelLayout
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.ProjectBean
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.net.awaitMain
import com.lorreto.ble.mesh.ui.StartChainTest
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.idle
import com.lorreto.ble.mesh.ui.TestLights
import com.lorreto.ble.mesh.ui.TestLights.advertising
import com.lorreto.ble.mesh.ui.diagrams.bean.CanvasComponentMultiItemEntity
import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramsComponentBean
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasElement
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasView
import com.lorreto.ble.mesh.ui.diagrams.data.OptionCode
import com.lorreto.ble.mesh.ui.diagrams.data.ComponentModel
import com.lorreto.ble.mesh.ui.diagrams.data.ElementType
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.fixture_control.MeshFrames
import com.lorreto.ble.mesh.uipad.diagram.PadDiagramActivity
import com.lorreto.ble.mesh.uipad.diagram.bean.PadAddNodeInfo
import com.lorreto.ble.mesh.uipad.diagram.bean.PadNodeInfo
import com.lorreto.ble.mesh.uipad.diagram.canvascomponent.PadComponentFragment
import com.lorreto.ble.mesh.uipad.diagram.device.PadFanControlDialog
import com.lorreto.ble.mesh.uipad.diagram.device.PadUpdateFireworkDialog
import com.lorreto.ble.mesh.uipad.diagram.param.PadDiagramDeviceCctFragment
import com.lorreto.ble.mesh.uipad.diagram.param.fx.PadFxParamFragment
import com.lorreto.ble.mesh.uipad.diagram.param.fx.PadFxParamType
import com.lorreto.ble.mesh.uipad.diagram.scenepreset.PadScenePresetCreateDialog
import com.lorreto.ble.mesh.uipad.diagram.titlemenu.TitleMenuAdapter
import com.lorreto.ble.mesh.uipad.diagram.vm.PadDiagramViewModel
import com.lorreto.ble.mesh.uipad.main.PadMainActivity
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util.SpUtils
import com.lorreto.ble.mesh.view.StateButton
import com.lorreto.ble.mesh.view2.FixSeekBar
import com.lorreto.sdk.MeshApp
import com.lorreto.sdk.api.FDSMeshApi
import com.telink.ble.mesh.core.message.Opcode
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.event.ScanEvent
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.DragEventBuilder
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The older tablet app's diagram workspace, opened from the pad home as PadAppTest opens it,
 * with one light of the project (the catalogue's LT-80 Spot, 0102: a CCT light with a three-speed fan) at address 0x21.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartChainTest.LaterRunApp::class, qualifiers = "xlarge-land")
class PadWorkspaceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shared fake mesh: frames.sends collects each outgoing frame as an (address, bytes) pair in
     * the order they were sent.
     */
    private val frames = MeshFrames()

    @Before
    fun setUp() {
        UserInfoUtil.exitLogin()
        // Grants the Bluetooth and location permissions up front, so the permission checks in the
        // workspace's scan and connect paths see them as granted.
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // Started last, once the adapter is enabled and the permissions are granted.
        frames.start()
    }

    @After
    fun tearDown() = frames.stop()

    @Test
    fun aCctChangeForALightChosenInTheTreeGoesToItsAddressAndIsKept() {
        val workspace = openWorkspace()
        chooseTheLight(workspace)
        setCct(workspace, 40)

        // The stored device must hold the new temperature, not only the frame that was sent.
        val kept = BoxMultiHelper.getDevice(LIGHT)!!
        assertEquals(40, kept.cctJson.temperature)
        // Only the last send is checked, because choosing the light and moving the bar can send
        // other frames first.
        val last = frames.sends.last()
        assertEquals(LIGHT, last.first)
        // cctFrame builds the expected bytes from the stored device's other values, so only the
        // temperature is being tested here.
        assertArrayEquals(cctFrame(40).second, last.second)
    }

    @Test
    fun aPresetKeepsTheLightsStateAndApplyingItSendsItBack() {
        val workspace = openWorkspace()
        chooseTheLight(workspace)
        setCct(workspace, 40)

        workspace.vBind.lyAddScenePresetSmall.performClick()
        // The dialog can take frames to show, so the test waits until it is the latest dialog and
        // is showing.
        val create = awaitFrames { (ShadowDialog.getLatestDialog() as? PadScenePresetCreateDialog)?.takeIf { it.isShowing } }
        // Confirmed with the default name it offers.
        create.findViewById<View>(R.id.tv_confirm).performClick()
        idle()
        val preset = BoxMultiHelper.queryScenePresetList(projectId()).single()

        // Moved away from 40 so that applying the preset has something to restore.
        setCct(workspace, 50)
        Thread.sleep(600) // the apply ignores a tap within 500 ms of the last
        val list = workspace.vBind.rvScenePreset.apply { measure(0, 0); layout(0, 0, 1200, 200) }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Waits first for the stored device to return to 40, then for a frame to the light with
        // the 40 bytes, in either order of arrival.
        awaitFrames { BoxMultiHelper.getDevice(LIGHT)!!.takeIf { it.cctJson.temperature == 40 } }
        val applied = cctFrame(40)
        awaitFrames { frames.sends.lastOrNull { it.first == LIGHT && it.second.contentEquals(applied.second) } }
        // Applying the preset does not create a new one: the list still holds the same single
        // preset.
        assertEquals(preset.id, BoxMultiHelper.queryScenePresetList(projectId()).single().id)
    }

    @Test
    fun aNewPresetIsOfferedANumberNoPresetNameHolds() {
        val workspace = openWorkspace()
        // The preset name's word prefix, read from resources so the test holds in any language.
        val word = workspace.getString(R.string.scene_preset_word2)
        fun createDialog(): PadScenePresetCreateDialog {
            workspace.vBind.lyAddScenePresetSmall.performClick()
            return awaitFrames { (ShadowDialog.getLatestDialog() as? PadScenePresetCreateDialog)?.takeIf { it.isShowing } }
        }
        // the second preset holds the count plus one (3), the first the number after it (4)
        for (number in listOf(4, 3)) {
            val create = createDialog()
            create.findViewById<EditText>(R.id.et_input).setText(word + number)
            create.findViewById<View>(R.id.tv_confirm).performClick()
            idle()
        }
        // With two presets the count plus one is 3, which is taken, and 4 is taken as well, so the
        // first free number offered is 5.
        assertEquals(word + "5", createDialog().findViewById<EditText>(R.id.et_input).text.toString())
    }

    @Test
    fun theAddDevicePanelShowsItsGuideThenListsTheLightsAScanFinds() {
        val workspace = openWorkspace()
        // The icon opens the add-device panel, which starts with a guide.
        workspace.vBind.ivAddDeviceIcon.performClick()
        idle()
        val panel = workspace.vBind.includeAddDevice
        assertEquals(View.VISIBLE, panel.clAddDevices.visibility)

        // the guide's three steps, each closed by its button
        repeat(3) {
            // Any shown StateButton other than the panel's confirm button is taken to be the
            // current guide step's button; the test waits for it, since each step comes up a
            // little later.
            val next = awaitFrames { stateButtons(workspace.window.decorView).firstOrNull { it.isShown && it !== panel.sbConfirm } }
            next.performClick()
            idle()
        }
        assertTrue(workspace.deviceAddManager!!.isShowGuideViewYet)
        // the scan now runs: the mesh stand-in reports an unprovisioned light of product 0102
        MeshService.getInstance().onEventPrepared(ScanEvent(this, ScanEvent.EVENT_TYPE_DEVICE_FOUND, advertising(0x40)))
        idle()
        val adapter = workspace.deviceAddManager!!.addDeviceAdapter!!
        // single fails if the scan produced no row or more than one.
        val found = (0 until adapter.itemCount).mapNotNull { adapter.getItem(it) as? PadAddNodeInfo }.single()
        assertEquals("A4:C1:38:00:00:40", found.macAddress)
        assertEquals("LT-80 Spot", found.productName)
    }

    @Test
    fun theFanOptionOfALightOnTheCanvasSetsItsFan() {
        val workspace = openWorkspace()
        val light = placeTheLight(workspace)
        // chooseOption taps the light to open its menu, then taps the Fan option.
        chooseOption(workspace.vBind.canvasView, light, OptionCode.Fan)
        val fan = ShadowDialog.getLatestDialog() as PadFanControlDialog
        assertTrue(fan.isShowing)
        // opening sets the fan to manual, high
        assertArrayEquals(frames.expected { changeElectricFan(LIGHT, 2, 2) }.second, frames.sends.last().second)

        // Only the last argument differs from the opening frame, so the mode stays the same and
        // the speed drops to low.
        fan.findViewById<View>(R.id.tv_low_fan).performClick()
        val low = frames.expected { changeElectricFan(LIGHT, 2, 0) }
        assertEquals(LIGHT, frames.sends.last().first)
        assertArrayEquals(low.second, frames.sends.last().second)
    }

    @Test
    fun theFirmwareOptionShowsTheLightsVersionAgainstTheServersNewerOne() {
        val workspace = openWorkspace()
        val light = placeTheLight(workspace)
        // Sends are counted from here so that only frames caused by the firmware option are looked
        // at.
        val before = frames.sends.size
        chooseOption(workspace.vBind.canvasView, light, OptionCode.UpdateFirmware)
        val dialog = ShadowDialog.getLatestDialog() as PadUpdateFireworkDialog
        // Opening the dialog queries the light, so at least one frame goes to its address.
        assertTrue(frames.sends.drop(before).any { it.first == LIGHT })

        // the light answers version 0x0A, no PA board; the server's newest is 0x0C
        MeshService.getInstance().receiveNotification(LIGHT, MeshApp.getInstance().meshInfo.localAddress, FDSMeshApi.RES_OPCODE_F1, byteArrayOf(0xAF.toByte(), 0x20, 0, 0, 10, 0, 0, 0))
        val newer = dialog.findViewById<android.widget.TextView>(R.id.tv_blue_new_version)!!
        // The server's version arrives asynchronously, so the test waits for the string resource
        // followed by the hex digits.
        awaitMain { newer.text.toString().takeIf { it == workspace.getString(R.string.fireware_word6) + "0C" } }
        assertEquals(workspace.getString(R.string.fireware_word2) + "0A", dialog.findViewById<android.widget.TextView>(R.id.tv_bluetooth_version)!!.text.toString())
    }

    @Test
    fun aSizePickedOnTheEditPopupsFontWheelReachesTheLabel() {
        val workspace = openWorkspace()
        val light = placeTheLight(workspace)
        val label = openLabelEdit(workspace, light)
        // The font row opens a popup with a number wheel.
        label.findViewById<View>(R.id.cl_font).performClick()
        // Waits for the popup whose content holds the wheel, since other popups may be the latest
        // one.
        val fonts = awaitFrames { shadowOf(app).latestPopupWindow?.contentView?.takeIf { it.findViewById<View>(R.id.numberWheelLayout) != null } }
        val wheel = fonts.findViewById<NumberWheelLayout>(R.id.numberWheelLayout)
        // the wheel stands on the label's size, 12, and offers no 0 (a size the label reads as unset)
        assertEquals(listOf(true, false), listOf(12, 0).map { it in wheel.data })
        // turned two rows on from 12: 14
        val row = 40 * workspace.resources.displayMetrics.density
        // Pressing three rows down and dragging up to the first row scrolls the wheel two rows
        // forward, from 12 to 14.
        listOf(MotionEvent.ACTION_DOWN to 3 * row, MotionEvent.ACTION_MOVE to row, MotionEvent.ACTION_UP to row).forEach { (action, y) ->
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, y, 0))
        }
        idle()
        fonts.findViewById<View>(R.id.tv_ok).performClick()
        // The popup's right title text confirms the edit and applies the chosen size to the label.
        label.findViewById<View>(R.id.tv_title_right_text).performClick()
        idle()
        assertEquals(14, light.getLabelTextSize())
    }

    @Test
    fun theEditPopupKeepsTheNameOfALightWhoseNameHasADashBeforeItsAddressSuffix() {
        // The light is named with dashes, and its last dash comes before the "0021" suffix.
        val workspace = openWorkspace("Key-Light-0021")
        val light = placeTheLight(workspace)
        // confirmed unchanged: the name and its suffix come back whole
        openLabelEdit(workspace, light).findViewById<View>(R.id.tv_title_right_text).performClick()
        idle()
        // Both the canvas label and the tree node's name must keep the whole name.
        assertEquals("Key-Light-0021", light.labelText)
        assertEquals("Key-Light-0021", workspace.mLightDevicesAdapter!!.findNodeItemByMacAddress(light.deviceMacAddress)!!.first.item.fdsNodeInfo!!.name)
    }

    @Test
    fun findLightBlinksTheLightUntilStopped() {
        val workspace = openWorkspace()
        val light = placeTheLight(workspace)
        val canvas = workspace.vBind.canvasView
        // the light's ripple animates without end: frames are to follow the clock, not push it on
        ShadowChoreographer.setPaused(true)
        // Sends are counted from here so that only the blink frames are compared.
        val before = frames.sends.size
        // the first blink comes 650 ms after the option's tap, the next 650 ms later
        chooseOption(canvas, light, OptionCode.FindLight)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val off = frames.expected { changeLightSwitch(LIGHT, false) }
        val on = frames.expected { changeLightSwitch(LIGHT, true) }
        val blinks = frames.sends.drop(before)
        // Exactly two frames within the idled span, both to the light: off first, then on.
        assertEquals(listOf(LIGHT, LIGHT), blinks.map { it.first })
        assertArrayEquals(off.second, blinks[0].second)
        assertArrayEquals(on.second, blinks[1].second)

        // Choosing the same option a second time stops the blinking.
        chooseOption(canvas, light, OptionCode.FindLight)
        val stopped = frames.sends.size
        // Two seconds is long enough for more blinks, so any send after this point means the
        // blinking did not stop.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(stopped, frames.sends.size)
    }

    @Test
    fun aComponentPlacedOnTheCanvasIsKeptInTheDiagram() {
        val workspace = openWorkspace()
        // the catalogue and its icons, loaded by the pad home
        val first = awaitFrames { ComponentModel.getSceneComponents().firstOrNull()?.takeIf { DiagramUtils.getDrawable(workspace, it.code).icon != null } }
        // the scene tab opens the component panel; its pages come once the panel's opening animation ends
        workspace.vBind.llComponentScene.performClick()
        // A pre-draw pass is dispatched by hand so that the panel's opening can go ahead without a
        // real frame.
        workspace.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        // "f0" is the tag ViewPager2's FragmentStateAdapter gives the fragment of its first page.
        val page = awaitFrames { workspace.supportFragmentManager.findFragmentByTag("f0")?.view }
        // the component's cell, picked as the grid's own click does
        val grid = page.findViewById<RecyclerView>(R.id.rv_subcategory_content)
        @Suppress("UNCHECKED_CAST") val adapter = grid.adapter as BaseQuickAdapter<Any, BaseViewHolder>
        val at = adapter.data.indexOfFirst { ((it as CanvasComponentMultiItemEntity).data as? DiagramsComponentBean)?.code == first.code }
        assertTrue("no ${first.code} in ${adapter.data.size} cells", at >= 0)
        // A view holder is created and bound outside the grid's layout, so the click listener gets
        // a real item view for that position.
        val cell = adapter.createViewHolder(grid, adapter.getItemViewType(at)).also { adapter.bindViewHolder(it, at) }
        adapter.getOnItemClickListener()!!.onItemClick(adapter, cell.itemView, at)
        idle()
        // The tap lands right of the device panel, so it hits the canvas and places the chosen
        // component there.
        tap(workspace.vBind.canvasView, workspace.vBind.clDevicePanel.width + 300f, 300f)
        assertEquals(listOf(first.code), workspace.vBind.canvasView.itemList.map { it.elementCode })

        // Leaving the workspace saves its diagram to the project's file.
        workspace.onBackPressedDispatcher.onBackPressed()
        val uuid = BoxMultiHelper.queryAllProject().single { it.title == "Stage left" }.diagramProjectUUID!!
        // the file is written off the main thread: read it once whole; the workspace's scene follows the template's empty one
        awaitFrames {
            runCatching { DiagramUtils.getDiagramProjectJson(uuid).getJSONArray("scenes") }.getOrNull()
                ?.flatMap { (it as com.alibaba.fastjson2.JSONObject).getJSONArray("elements").map { e -> (e as com.alibaba.fastjson2.JSONObject).getString("code") } }
                ?.takeIf { it == listOf(first.code) }
        }
    }

    @Test
    fun theDevicePanelKeepsTheWidthItsGripIsDraggedToWhenTheFingerRestsBeforeLettingGo() {
        val workspace = openWorkspace()
        val panel = workspace.vBind.clDevicePanel
        val grip = workspace.vBind.flSlideChangeWidth
        val before = panel.width
        // The drag starts from the grip's centre, taken in the panel's coordinates.
        val x = grip.left + grip.width / 2f
        val y = grip.top + grip.height / 2f
        // 40 px to the right in 4 px steps, then a last 1 px as the finger comes to rest
        val moves = (1..10).map { MotionEvent.ACTION_MOVE to x + 4 * it } + (MotionEvent.ACTION_MOVE to x + 41)
        // Every event shares this down time, so they form one gesture.
        val down = SystemClock.uptimeMillis()
        (listOf(MotionEvent.ACTION_DOWN to x) + moves + (MotionEvent.ACTION_UP to x + 41)).forEach { (action, at) ->
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at, y, 0)
            panel.dispatchTouchEvent(event)
            event.recycle()
        }
        idle()
        // The check expects 40 px, not the 41 the finger travelled in all, so the last 1 px move
        // must leave the width as it was.
        assertEquals(before + 40, panel.width)
    }

    @Test
    fun aSpeedSetOnThePixelCandlePanelGoesToTheLightAsPixelCandle() {
        val workspace = openWorkspace()
        chooseTheLight(workspace)
        setFxSpeed(workspace, PadFxParamType.PixelCandle, 70)

        val kept = BoxMultiHelper.getDevice(LIGHT)!!
        assertEquals(70, kept.pixelCandleJson.speed)
        val last = frames.sends.last()
        // The expected frame reuses the stored intensity and tone mode, so only the speed is being
        // tested.
        val candle = frames.expected { changeLightFXPixelCandle(LIGHT, kept.intensityJson.intValue, kept.intensityJson.pointValue, kept.pixelCandleJson.toneMode, 70) }
        assertArrayEquals(candle.second, last.second)
    }

    @Test
    fun aSpeedSetOnThePixelFirePanelGoesToTheLightAsPixelFire() {
        val workspace = openWorkspace()
        chooseTheLight(workspace)
        setFxSpeed(workspace, PadFxParamType.PixelFire, 70)

        val kept = BoxMultiHelper.getDevice(LIGHT)!!
        assertEquals(70, kept.pixelFireJson.speed)
        val last = frames.sends.last()
        val fire = frames.expected { changeLightFXPixelFire(LIGHT, kept.intensityJson.intValue, kept.intensityJson.pointValue, kept.pixelFireJson.toneMode, 70) }
        assertArrayEquals(fire.second, last.second)
    }

    @Test
    fun aWorkspaceRebuiltByARotationLeavesTheOldOneDeafToTheLights() {
        val workspace = openWorkspace()
        // recreate destroys this instance and builds a new one, as a rotation does.
        workspace.recreate()
        idle()
        assertTrue(workspace.isDestroyed)
        val heard = workspace.reportMeshDevice2HereCount
        // An on/off status from the light is injected after the old instance is gone; the old
        // instance's count must not change.
        MeshService.getInstance().receiveNotification(LIGHT, MeshApp.getInstance().meshInfo.localAddress, Opcode.G_ONOFF_STATUS, byteArrayOf(0))
        idle()
        assertEquals(heard, workspace.reportMeshDevice2HereCount)
    }

    /** The project's workspace as the pad home opens it, with the light in the project. */
    private fun openWorkspace(lightName: String = "LT-80 Spot"): PadDiagramActivity {
        // Waits until a product timestamp has been stored, meaning the product catalogue has
        // loaded at least once.
        awaitMain { SpUtils.decodeLong("key_product_last_timestamp").takeIf { it != 0L } }
        val home = Robolectric.buildActivity(PadMainActivity::class.java, Intent(app, PadMainActivity::class.java)).setup().get()
        idle()
        val rv = home.findViewById<RecyclerView>(R.id.rv_project).apply { measure(0, 0); layout(0, 0, 2560, 1600) }
        val titles = (rv.adapter as BaseQuickAdapter<*, *>).data.map { (it as ProjectBean).title }
        // Fails on the !! if "Stage left" is not listed, because indexOf then gives -1.
        rv.findViewHolderForAdapterPosition(titles.indexOf("Stage left"))!!.itemView.performClick()
        idle()
        val next = shadowOf(home).nextStartedActivity
        // Added between the row click and the workspace's creation, so the new workspace loads the
        // light; lightName lets a test choose the name.
        TestLights.addLight(projectId(), LIGHT, "0102", lightName)
        return Robolectric.buildActivity(PadDiagramActivity::class.java, next).setup().get().also { idle() }
    }

    /**
     * Looked up fresh on every call, by title, so the single project named "Stage left" must
     * exist.
     */
    private fun projectId() = BoxMultiHelper.queryAllProject().single { it.title == "Stage left" }.id

    /** Clicks the light's row in the device tree, which opens its parameter panel. */
    private fun chooseTheLight(workspace: PadDiagramActivity) {
        row(workspace).performClick()
        idle()
    }

    private fun row(workspace: PadDiagramActivity): View {
        val rv = workspace.vBind.rvDevices.apply { measure(0, 0); layout(0, 0, 600, 1600) }
        val adapter = workspace.mLightDevicesAdapter!!
        // first throws if no tree row holds the light at address LIGHT.
        val at = (0 until adapter.itemCount).first { (adapter.getItem(it) as? PadNodeInfo)?.fdsNodeInfo?.meshAddress == LIGHT }
        return rv.findViewHolderForAdapterPosition(at)!!.itemView
    }

    /** Lets the clock run (frames, animations, posts) until [value] gives an answer. */
    private fun <T> awaitFrames(value: () -> T?): T {
        // Up to 50 rounds of draining the looper, calling value and sleeping 20 ms; the first
        // non-null answer is returned.
        repeat(50) {
            idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no answer within 50 s of the app's clock")
    }

    /** Moves the CCT page's temperature bar (hundreds of kelvin) and lets the page's send queue run. */
    private fun setCct(workspace: PadDiagramActivity, value: Int) {
        // single fails if the CCT page is not open or is open more than once.
        val page = workspace.supportFragmentManager.fragments.filterIsInstance<PadDiagramDeviceCctFragment>().single()
        val bar = page.requireView().findViewById<FixSeekBar>(R.id.sb_temp)
        // The start and stop callbacks are called around the progress change, as a real drag on
        // the bar would call them.
        bar.onStartTrackingTouch(bar)
        bar.progress = value
        bar.onStopTrackingTouch(bar)
        idle()
    }

    /** Opens the effect's parameter panel as the effect list does, moves its speed bar and lets the panel's send queue run. */
    private fun setFxSpeed(workspace: PadDiagramActivity, effect: PadFxParamType, value: Int) {
        // Posting the effect's name and symbol to the view model opens its parameter page, just as
        // the effect list does.
        ViewModelProvider(workspace)[PadDiagramViewModel::class.java].fxParamPageShowLiveData.value = effect.name to effect.symbol
        idle()
        val page = workspace.supportFragmentManager.fragments.filterIsInstance<PadFxParamFragment>().single()
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_fx_view).apply { measure(0, 0); layout(0, 0, 1200, 1600) }
        // The speed control is the first row of the effect page's list.
        val speed = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.pc_speed)
        val bar = speed.findViewById<SeekBar>(R.id.sb_progress)
        bar.progress = value
        // Only the stop-tracking callback is called, which is enough for the page to send.
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        idle()
    }

    private fun cctFrame(temperature: Int): Pair<Int, ByteArray> {
        val kept = BoxMultiHelper.getDevice(LIGHT)!!
        return frames.expected {
            // Built from the stored intensity, gm and circle mode, so only the temperature varies
            // between frames.
            changeLightCCT(LIGHT, kept.intensityJson.intValue, kept.intensityJson.pointValue, temperature, kept.cctJson.gm + 50, kept.cctJson.circleMode, 0)
        }
    }

    /** Drags the light's tree row onto the canvas, right of the device panel; the element it puts there. */
    private fun placeTheLight(workspace: PadDiagramActivity): CanvasElement {
        chooseTheLight(workspace)
        // A long click starts the drag; the drop is built by hand and dispatched to the canvas at
        // a point right of the device panel.
        row(workspace).performLongClick()
        val canvas = workspace.vBind.canvasView
        val x = workspace.vBind.clDevicePanel.width + 300f
        canvas.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setX(x).setY(300f).build())
        idle()
        // single fails unless exactly one RealLight element has been placed.
        return canvas.itemList.single { it.getType() == ElementType.RealLight }
    }

    /** Selects the element and taps Edit in the title menu; the label popup's view. */
    private fun openLabelEdit(workspace: PadDiagramActivity, element: CanvasElement): View {
        val centre = element.getComponent(0)!!
        tap(workspace.vBind.canvasView, centre.getImgRectCenterX(), centre.getImgRectCenterY())
        // The menu is scrolled to the Edit entry before layout so that its row is bound.
        val edit = workspace.titleMenuAdapter.data.indexOfFirst { it.menuType == TitleMenuAdapter.MenuType.Edit }
        val menu = workspace.vBind.rvTitleMenu.apply { scrollToPosition(edit); measure(0, 0); layout(0, 0, 2560, 200) }
        menu.findViewHolderForAdapterPosition(edit)!!.itemView.performClick()
        // Waits for the popup that holds the font row, which marks it as the label editor.
        return awaitFrames { shadowOf(app).latestPopupWindow?.contentView?.takeIf { it.findViewById<View>(R.id.cl_font) != null } }
    }

    /** Selects the element and taps the option in its menu, as the canvas draws it. */
    private fun chooseOption(canvas: CanvasView, element: CanvasElement, option: OptionCode) {
        val centre = element.getComponent(0)!!
        tap(canvas, centre.getImgRectCenterX(), centre.getImgRectCenterY())
        // The canvas is drawn once into a spare bitmap before the option hit areas are probed.
        canvas.draw(Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)))
        val index = element.getShowOptionComponentIndex()
        val cx = centre.getImgRectCenterX().toInt()
        val cy = centre.getImgRectCenterY().toInt()
        // Scans a 1200 px square around the element's centre in 2 px steps and taps the first
        // point whose option code matches the option's ordinal.
        for (y in cy - 600..cy + 600 step 2) for (x in cx - 600..cx + 600 step 2) {
            if (element.getClickOptionCode(index, x.toFloat(), y.toFloat()) == option.ordinal) {
                tap(canvas, x.toFloat(), y.toFloat())
                return
            }
        }
        throw AssertionError("no ${option.name} in the element's menu")
    }

    /**
     * Taps with a DOWN and an UP at the same point, sharing one down time, then drains the looper.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        idle()
    }

    /**
     * Collects every StateButton in the view tree, searching depth-first.
     */
    private fun stateButtons(view: View): List<StateButton> = when (view) {
        is StateButton -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { stateButtons(view.getChildAt(it)) }
        else -> emptyList()
    }

    private companion object {
        /**
         * The mesh address of the test light, used both to add it and to match the frames sent to
         * it.
         */
        const val LIGHT = 0x21
    }
}
