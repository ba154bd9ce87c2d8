/*
 * Opens the older light-control screens under Robolectric and checks two things: the mesh frames
 * each screen produces and the node state it stores. Each test builds its screen from an intent
 * filled by forTheLight, then drives one view and idles the main looper. It then compares the
 * captured sends with a frame that frames.expected builds from the values read back from the
 * database, so the expected bytes always follow what the screen saved. setUp starts capture and
 * stores a fresh node at address 5 before every test, and tearDown stops capture. Some tests also
 * sleep in real time, because the click guard and the send queue's sampling gap are measured in
 * real time rather than looper time.
 */
package com.lorreto.ble.mesh.ui

import android.content.Intent
import android.graphics.Color
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import android.widget.EditText
import com.base.mesh.api.model.NodeInfo
import com.lorreto.ble.mesh.net.awaitMain
import com.lorreto.ble.mesh.ui.light.FirmwareUpdateActivity
import com.lorreto.ble.mesh.ui.light.ProgramActivity
import com.lorreto.sdk.MeshApp
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSNodeInfo
import com.telink.ble.mesh.foundation.MeshService
import android.os.Looper
import android.view.View
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.ColorTemp
import com.lorreto.ble.database.table.GreenMagenta
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.fixture_api.CommandExitApi
import com.lorreto.ble.mesh.ui.fixture_control.MeshFrames
import com.lorreto.ble.mesh.ui.home.CategoryEnum
import com.lorreto.ble.mesh.ui.home.SceneControlActivity
import com.lorreto.ble.mesh.ui.lightfx.CandleActivity
import com.lorreto.ble.mesh.ui.lightfx.PoliceCarActivity
import com.lorreto.ble.mesh.ui.lightfx.ColorChaseActivity
import com.lorreto.ble.mesh.ui.lightfx.ColorFlowActivity
import com.lorreto.ble.mesh.ui.lightfx.FadeinActivity
import com.lorreto.ble.mesh.modelfixture.ColorBlock
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.ui.motion.MotionActivity
import com.lorreto.ble.mesh.ui.motion.pitch.PitchAxisFragment
import com.lorreto.ble.mesh.ui.project.DeviceCategoryEnum
import com.lorreto.ble.mesh.util.SpUtils
import com.lorreto.ble.mesh.view2.FixSeekBar
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The older light screens as the older project screen opens them: the light's parameters, its
 * stored node and its name in the intent. Sending stops at the app-id check, so the frames are
 * read where FDSMeshApi hands them to the mesh layer.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyControlTest {
    /**
     * Records every frame handed to the mesh layer as an (address, bytes) pair in frames.sends;
     * expected { } builds the bytes a given API call would produce without recording a send.
     */
    private val frames = MeshFrames()
    /**
     * Rebuilt in setUp for every test, so changes one test makes to its JSON fields never reach
     * another; it also travels in the intent as the "data" extra.
     */
    private lateinit var node: NodeBean
    /**
     * One light description shared by every test; a test chooses which page the screen shows by
     * copying it with a different modeType, and forTheLight puts whatever copy is current in the
     * intent.
     */
    private val light = LightDeviceBean(
        category = CategoryEnum.LIGHT.category, productName = "SL60", radioId = "003B", productImage = "",
        colorTemp = ColorTemp(2700, 6500, 3200, 5600), greenMagenta = GreenMagenta(-50, 50),
        rgb = "1", rgbDisplay = "0", modeType = mutableListOf("1")
    )

    @Before
    fun setUp() {
        // Capture starts before the node is stored and before any screen opens, so the frames a
        // screen sends while opening are recorded too.
        frames.start()
        // Mesh address 5 is the address every frame in these tests is expected to go to, apart
        // from the motion and firmware tests, which use their own addresses.
        node = NodeBean(productName = "SL60", macAddress = "A1:B2:C3:D4:E5:05", address = 5)
        BoxMultiHelper.putDevice(node)
    }

    @After
    fun tearDown() = frames.stop()

    /**
     * Reads the node back by the id it got when stored, so assertions see what the screen wrote
     * rather than the test's own object; the !! fails the test if the row is gone.
     */
    private fun stored() = BoxMultiHelper.getDeviceById(node.id)!!

    /** The extras LightNodeProvider and LightFXFragment put in the intent. */
    private fun Intent.forTheLight() = putExtra("lightparam", light).putExtra("name", "SL60")
        .putExtra("isGroup", false).putExtra("data", node)

    /**
     * Runs main-looper tasks due within one second of virtual time; work posted further ahead
     * stays queued and takes no part in the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Acts on the page just before it is left, past the send queue's sampling gap of real time, then
     * leaves it and checks that nothing more goes to the light.
     */
    private fun leaveRightAfter(screen: ActivityController<SceneControlActivity>, act: () -> Unit) {
        // Waits out the send queue's real-time sampling gap, so the frame act triggers isn't
        // merged with or dropped behind an earlier one.
        Thread.sleep(400)
        act()
        // The count is taken after act but before the screen is torn down, so a frame from act
        // that is still queued when the page goes away would raise the count afterwards and fail
        // the check.
        val before = frames.sends.size
        screen.pause().stop().destroy()
        idle()
        assertEquals(before, frames.sends.size)
    }

    @Test
    fun olderLightControlSendsADraggedTemperatureToTheLightAndKeepsIt() {
        // setup() takes the activity through create, start and resume, so the page is live and has
        // already sent whatever it sends on opening.
        val intent = Intent(RuntimeEnvironment.getApplication(), SceneControlActivity::class.java).forTheLight()
        val activity = Robolectric.buildActivity(SceneControlActivity::class.java, intent).setup().get()
        idle()
        val bar = activity.findViewById<FixSeekBar>(R.id.sb_temp)
        // Calls the seek bar's own start and stop tracking callbacks around the progress change,
        // in the order a real drag produces them.
        bar.onStartTrackingTouch(bar)
        bar.progress = 40
        bar.onStopTrackingTouch(bar)
        idle()

        val kept = stored()
        // The stored temperature is the slider position 40, not a kelvin value.
        assertEquals(40, kept.cctJson.temperature)
        // Intensity, green-magenta and circle mode come from the stored node; gm + 50 shifts the
        // stored value by 50, so a gm of -50 becomes 0 and 50 becomes 100.
        val want = frames.expected {
            changeLightCCT(5, kept.intensityJson.intValue, kept.intensityJson.pointValue, 40, kept.cctJson.gm + 50, kept.cctJson.circleMode, 0)
        }
        // Only the last send is compared, so frames the page sent while opening don't matter here.
        val last = frames.sends.last()
        assertEquals(5, last.first)
        assertArrayEquals(want.second, last.second)
    }

    @Test
    fun olderColourTemperatureLibrarySendsTheTemperatureItsStepButtonSets() {
        // a light whose only page is the colour-temperature library
        val intent = Intent(RuntimeEnvironment.getApplication(), SceneControlActivity::class.java).forTheLight()
            .putExtra("lightparam", light.copy(modeType = mutableListOf("2")))
        // With modeType "2" the screen opens on the colour-temperature library page.
        val activity = Robolectric.buildActivity(SceneControlActivity::class.java, intent).setup().get()
        idle()
        // The add button raises the temperature by one step.
        activity.findViewById<View>(R.id.iv_add_temp).performClick()
        idle()

        // the first preset, 3200K, one step up
        val kept = stored()
        // 33 is one step above the first preset's 32, which stands for 3200K in hundreds of
        // kelvin.
        assertEquals(33, kept.tempJson.temperature)
        // The first argument is true whenever the light's gmVersion is non-zero; the expected
        // bytes are built from the stored intensity and temperature.
        val want = frames.expected { CommandExitApi.onCctTempOrder(light.gmVersion != 0, 5, kept.intensityJson, kept.tempJson) }
        assertEquals(5, frames.sends.last().first)
        assertArrayEquals(want.second, frames.sends.last().second)
    }

    @Test
    fun olderXyPageKeepsAnXRetypedInTheMiddleOfItsDigits() {
        // Seeds x and y, then stores the node again so the page reads these values from the
        // database.
        node.xyJson.x = 3127
        node.xyJson.y = 3290
        BoxMultiHelper.putDevice(node)
        val intent = Intent(RuntimeEnvironment.getApplication(), SceneControlActivity::class.java).forTheLight()
            .putExtra("lightparam", light.copy(modeType = mutableListOf("7")))
        // With modeType "7" the screen opens on the xy page.
        val activity = Robolectric.buildActivity(SceneControlActivity::class.java, intent).setup().get()
        idle()
        activity.findViewById<View>(R.id.tv_x).performClick()
        idle()
        // Tapping the x value opens its editor as a popup window, and the popup's content view
        // holds the input and the OK button.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // "3127": the 1 is deleted and a 2 typed in its place
        popup.findViewById<EditText>(R.id.et_x).text.apply { delete(1, 2); insert(1, "2") }
        idle()
        popup.findViewById<View>(R.id.tv_ok).performClick()
        idle()

        // Tracing the edit: "3127" without index 1 gives "327", and inserting "2" at index 1 gives
        // "3227"; y is left at 3290.
        assertEquals(3227 to 3290, stored().xyJson.let { it.x to it.y })
    }

    @Test
    fun olderCandleEffectSendsItsFrameOnOpeningAndItsPauseSwitchesTheLightOff() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CandleActivity::class.java)
            .putExtra("title", "Candle").forTheLight()
        val activity = Robolectric.buildActivity(CandleActivity::class.java, intent).setup().get()
        idle()
        val kept = stored()
        val candle = frames.expected { changeLightFXCandle(5, kept.intensityJson.intValue, kept.intensityJson.pointValue, kept.candleJson.speed) }
        // Uses any rather than last because the opening can send more frames after the candle
        // frame.
        assertTrue(frames.sends.any { it.first == 5 && it.second.contentEquals(candle.second) })

        // The play button pauses the effect, and the last frame sent must be the switch-off for
        // address 5.
        activity.findViewById<View>(R.id.iv_play).performClick()
        idle()
        val off = frames.expected { changeLightSwitch(5, false) }
        assertEquals(5, frames.sends.last().first)
        assertArrayEquals(off.second, frames.sends.last().second)
    }

    @Test
    fun olderPoliceCarEffectStepsOnFromTheStoredColour() {
        // Stored colour 2, so one step up from the add button must give 3.
        node.patrolWagonJson.color = 2
        BoxMultiHelper.putDevice(node)
        val intent = Intent(RuntimeEnvironment.getApplication(), PoliceCarActivity::class.java)
            .putExtra("title", "Police car").forTheLight()
        val activity = Robolectric.buildActivity(PoliceCarActivity::class.java, intent).setup().get()
        idle()
        activity.findViewById<View>(R.id.iv_add_color).performClick()
        idle()

        val kept = stored()
        assertEquals(3, kept.patrolWagonJson.color)
        val want = frames.expected { CommandExitApi.onPatrolWagonOrder(5, kept.intensityJson, kept.patrolWagonJson) }
        assertEquals(5, frames.sends.last().first)
        assertArrayEquals(want.second, frames.sends.last().second)
    }

    @Test
    fun olderColourChaseRecolorsABlockItSelectsWithThatBlocksSaturation() {
        // a chase kept with a full red block and a pale cyan one
        node.rgbChaseJson.colorBlockList = mutableListOf(ColorBlock(), ColorBlock().apply { hue = 180; sat = 40 })
        val intent = Intent(RuntimeEnvironment.getApplication(), ColorChaseActivity::class.java)
            .putExtra("title", "Color Chase").forTheLight()
        // ColorChaseActivity takes its title from the "title" extra as well as the light extras.
        val activity = Robolectric.buildActivity(ColorChaseActivity::class.java, intent).setup().get()
        idle()
        // the blocks ignore a tap that follows another within the fast-click window
        ToolUtil.getInstance().isFastClick(0L)
        Thread.sleep(ToolUtil.CLICK_SPACE_TIME + 50L)
        val blocks = activity.findViewById<RecyclerView>(R.id.rv_color)
        // Robolectric creates no RecyclerView children until the list is measured and laid out;
        // here it is 1080 wide and at most 1920 high.
        blocks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        blocks.layout(0, 0, 1080, blocks.measuredHeight)
        // Child 1 is the second block, the pale cyan one with hue 180 and saturation 40.
        blocks.getChildAt(1).performClick()
        idle()

        // The saturation slider shows the block's saturation as is: 40.
        assertEquals(40, activity.findViewById<SeekBar>(R.id.sb_saturation).progress)
        // Saturation 40 becomes 0.4 in HSV, with full value 1, so the stored colour is
        // HSVToColor(180, 0.4, 1).
        assertEquals(Color.HSVToColor(floatArrayOf(180f, 0.4f, 1f)), stored().rgbChaseJson.colorBlockList[1].colorValue)
    }

    @Test
    fun motionScreenOpensThePitchPageOfAYokeAndAsksItForItsState() {
        // the guide was seen on an earlier visit
        SpUtils.encode("pitch_guide", true)
        // the extras LightNodeProvider puts for an accessory: the catalogue's PA-1 Yoke
        TestLights.product("1101")
        // meshAddress 6 keeps this accessory's frames apart from the light stored at address 5.
        val intent = Intent(RuntimeEnvironment.getApplication(), MotionActivity::class.java).putExtra("isDemo", false)
            .putExtra("meshAddress", 6).putExtra("deviceName", "PA-1 Yoke")
            .putExtra("category", DeviceCategoryEnum.PITCHAXIS.category).putExtra("symbol", "1101")
        val activity = Robolectric.buildActivity(MotionActivity::class.java, intent).setup().get()
        idle()

        // single() fails unless exactly one pitch page is attached.
        activity.supportFragmentManager.fragments.filterIsInstance<PitchAxisFragment>().single()
        // The callbacks are empty lambdas, since only the request's frame bytes are compared.
        val ask = frames.expected { sendGetMotionStatusCallbackData(6, { _, _ -> }, { _, _, _, _, _, _ -> }, { _, _, _ -> }) }
        assertTrue(frames.sends.any { it.first == 6 && it.second.contentEquals(ask.second) })
        // Every frame the screen sent went to address 6, none to the stored light at 5.
        assertEquals(setOf(6), frames.sends.map { it.first }.toSet())
    }

    @Test
    fun olderPitchPagesAngleSliderShowsItsTrackAndThumb() {
        SpUtils.encode("pitch_guide", true)
        TestLights.product("1101")
        val intent = Intent(RuntimeEnvironment.getApplication(), MotionActivity::class.java).putExtra("isDemo", false)
            .putExtra("meshAddress", 6).putExtra("deviceName", "PA-1 Yoke")
            .putExtra("category", DeviceCategoryEnum.PITCHAXIS.category).putExtra("symbol", "1101")
        val activity = Robolectric.buildActivity(MotionActivity::class.java, intent).setup().get()
        idle()

        // the vertical angle's slider, whose layout gives the bar no style of its own
        val page = activity.supportFragmentManager.fragments.filterIsInstance<PitchAxisFragment>().single()
        // The slider is found inside the included layout scp_vertical_seek, which holds its own
        // FixSeekBar with id sb_seekbar.
        val bar = page.requireView().findViewById<View>(R.id.scp_vertical_seek).findViewById<FixSeekBar>(R.id.sb_seekbar)
        assertNotNull(bar.progressDrawable)
        assertNotNull(bar.thumb)
    }

    @Test
    fun olderFirmwarePageShowsTheLightsVersionAgainstTheServersNewerOne() {
        // a light of the mesh at address 7 with the radio module the server holds firmware for
        val info = NodeInfo().apply { meshAddress = 7; macAddress = "A1:B2:C3:D4:E5:07"; onOff = 1 }
        // The node must be in the mesh info and among the FDS nodes, with type "0101", for the
        // page to treat it as a known light.
        MeshApp.getInstance().meshInfo.insertDevice(info)
        val fds = FDSNodeInfo(info).apply { type = "0101" }
        MeshApp.getInstance().meshInfo.fdsNodes.add(fds)
        // the extra LightNodeProvider puts
        val intent = Intent(RuntimeEnvironment.getApplication(), FirmwareUpdateActivity::class.java).putExtra("nodeinfo", fds)
        val activity = Robolectric.buildActivity(FirmwareUpdateActivity::class.java, intent).setup().get()
        idle()
        // Opening the page sends at least one frame to address 7.
        assertTrue(frames.sends.any { it.first == 7 })
        // the light answers version 0x0A, no PA board; the server's newest is 0x0C
        MeshService.getInstance().receiveNotification(7, MeshApp.getInstance().meshInfo.localAddress, FDSMeshApi.RES_OPCODE_F1, byteArrayOf(0xAF.toByte(), 0x20, 0, 0, 10, 0, 0, 0))
        val newer = activity.findViewById<TextView>(R.id.tv_blue_new_version)
        // awaitMain keeps polling until the lambda returns non-null, that is, until the
        // newer-version label reads fireware_word6 followed by "0C" from the server.
        awaitMain { newer.text.toString().takeIf { it == activity.getString(R.string.fireware_word6) + "0C" } }

        // The light's own version shows as fireware_word2 followed by "0A", and the update button
        // is visible because the server's version is newer.
        assertEquals(activity.getString(R.string.fireware_word2) + "0A", activity.findViewById<TextView>(R.id.tv_bluetooth_version).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_blue_update).visibility)
    }

    @Test
    fun olderFindLightSpeedFollowsWhereTheSliderStands() {
        // Opened with no extras at all.
        val activity = Robolectric.buildActivity(ProgramActivity::class.java).setup().get()
        val bar = activity.findViewById<SeekBar>(R.id.sb_speed)
        // Moves the slider through 3 and 0 before settling on 2, so each move is a real change and
        // the final position 2 decides the interval.
        bar.progress = 3
        bar.progress = 0
        bar.progress = 2
        // the step's interval, which the screen keeps to itself
        val interval = ProgramActivity::class.java.getDeclaredField("spaceTime").apply { isAccessible = true }
        assertEquals(1600L, interval.getLong(activity))
    }

    @Test
    fun olderCctSlicePageSendsNothingOnceItIsLeft() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SceneControlActivity::class.java).forTheLight()
            .putExtra("lightparam", light.copy(modeType = mutableListOf("15")))
        val screen = Robolectric.buildActivity(SceneControlActivity::class.java, intent).setup()
        idle()
        val slices = screen.get().findViewById<RecyclerView>(R.id.rv_lamp)
        slices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        slices.layout(0, 0, 1080, slices.measuredHeight)
        val before = frames.sends.size
        // Tapping the second slice sends exactly one frame while the page is open.
        slices.getChildAt(1).performClick()
        idle()
        assertEquals(before + 1, frames.sends.size)

        // The third slice is tapped just before leaving, and its frame must not arrive after the
        // page is gone.
        leaveRightAfter(screen) { slices.getChildAt(2).performClick() }
    }

    @Test
    fun olderColourPickerPageSendsNothingOnceItIsLeft() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SceneControlActivity::class.java).forTheLight()
            .putExtra("lightparam", light.copy(modeType = mutableListOf("8"), luminance = 1000))
        val screen = Robolectric.buildActivity(SceneControlActivity::class.java, intent).setup()
        idle()
        val bar = screen.get().findViewById<SeekBar>(R.id.seekbar_light)
        // past the sampling gap of the brightness the page set when it opened
        Thread.sleep(400)
        val before = frames.sends.size
        // A single progress change sends exactly one frame.
        bar.progress = 250
        idle()
        assertEquals(before + 1, frames.sends.size)

        // Brightness 350 is set just before leaving, and nothing may follow the teardown.
        leaveRightAfter(screen) { bar.progress = 350 }
    }

    @Test
    fun olderColourChipsPageSendsNothingOnceItIsLeft() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SceneControlActivity::class.java).forTheLight()
            .putExtra("lightparam", light.copy(modeType = mutableListOf("6")))
        val screen = Robolectric.buildActivity(SceneControlActivity::class.java, intent).setup()
        idle()
        val before = frames.sends.size
        // Tapping the 5600 chip sends exactly one frame; 3200 is tapped on the way out.
        screen.get().findViewById<View>(R.id.tv_5600).performClick()
        idle()
        assertEquals(before + 1, frames.sends.size)

        leaveRightAfter(screen) { screen.get().findViewById<View>(R.id.tv_3200).performClick() }
    }

    @Test
    fun olderColourEffectsShowTheFirstRowOfBlocksWhenFoldedAndAllOfThemWhenOpenedAgain() {
        // seven blocks kept for each effect: a full row of five and two more
        node.rgbChaseJson.colorBlockList = MutableList(7) { ColorBlock() }
        node.rgbFlowJson.colorBlockList = MutableList(7) { ColorBlock() }
        node.rgbFadeInJson.colorBlockList = MutableList(7) { ColorBlock() }
        // The same fold and unfold sequence runs on all three effect screens, and each assertion
        // carries the screen's simple name so a failure names the screen.
        for (screen in listOf(ColorChaseActivity::class.java, ColorFlowActivity::class.java, FadeinActivity::class.java)) {
            val intent = Intent(RuntimeEnvironment.getApplication(), screen).putExtra("title", "FX").forTheLight()
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            idle()
            val grid = activity.findViewById<RecyclerView>(R.id.rv_color)
            val blocks = grid.adapter!!
            val fold = activity.findViewById<View>(R.id.iv_expand)
            // Each tap below waits out the fast-click window first, or it would be dropped.
            Thread.sleep(ToolUtil.CLICK_SPACE_TIME + 50L)
            fold.performClick()
            // Folded, the adapter holds only the first row of 5 blocks.
            assertEquals(screen.simpleName, 5, blocks.itemCount)
            // a block picked in the folded row leaves the row folded
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            grid.layout(0, 0, 1080, grid.measuredHeight)
            Thread.sleep(ToolUtil.CLICK_SPACE_TIME + 50L)
            // Picking the second block while folded must not unfold the row.
            grid.getChildAt(1).performClick()
            assertEquals(screen.simpleName, 5, blocks.itemCount)
            Thread.sleep(ToolUtil.CLICK_SPACE_TIME + 50L)
            fold.performClick()
            // Unfolding shows all 7 blocks again.
            assertEquals(screen.simpleName, 7, blocks.itemCount)
        }
    }
}
