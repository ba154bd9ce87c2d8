/*
 * Tests FixtureControlViewModel under Robolectric by changing one stored light and checking both
 * what is kept in the store and which mesh frames go out. Before each test, MeshFrames starts
 * recording, and a "Studio" project gets a light node at address 2 with its stored light settings,
 * which are handed to the view model. A test then calls the view model's change and send methods
 * and advances the main looper's clock so the send queue can drain. It compares the recorded
 * frames with frames built by the same command calls, and stops the recorder after each test.
 */
package com.lorreto.ble.mesh.ui.fixture_control.vm

import android.os.Looper
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.ColorTemp
import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.mesh.ui.fixture_control.MeshFrames
import com.lorreto.ble.mesh.ui.home.CategoryEnum
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * D12: what the control pages rest on. Each change is kept in the store at once; orders go out
 * through a queue that sends one value per 240 ms while a control moves, and never the stale one
 * after the last.
 */
@RunWith(RobolectricTestRunner::class)
class FixtureControlViewModelTest {
    /**
     * Records every frame sent while started; started in setUp and stopped in tearDown, so each
     * test sees only its own sends.
     */
    private val frames = MeshFrames()
    private lateinit var node: FixtureNode
    private lateinit var light: FixtureLightJson
    private val vm = FixtureControlViewModel()

    @Before
    fun setUp() {
        frames.start()
        BoxMultiHelper.createProject("Demo")
        val project = BoxMultiHelper.createProject("Studio")
        node = FixtureNode().apply {
            // Address 2 given here is the destination used by every expected frame below, such as
            // changeLightCCT(2, …) and changeLightSwitch(2, true).
            initNode(project.id, "SL60", 2, "A1:B2:C3:D4:E5:02", "003B", CategoryEnum.LIGHT.category)
            syncFixtureNode2DataBase()
        }
        light = FixtureLightJson().initBelongAndJson(project.id, node.id).apply { syncFixtureLightJson2DataBase() }
        val device = LightDeviceBean(category = CategoryEnum.LIGHT.category, productName = "SL60", radioId = "003B",
            productImage = "", colorTemp = ColorTemp(2700, 6500, 3200, 5600))
        // Every test starts from this fixture; the demo test calls initCurrentFixture again to
        // point the view model at another node.
        vm.initCurrentFixture(device, node, light)
    }

    @After
    fun tearDown() = frames.stop()

    /**
     * Moves the main looper's fake clock forward by ms and runs every task posted up to then, so
     * the queue's 240 ms windows pass without real waiting.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Reads the light's settings back from the store rather than from the view model; the !! fails
     * the test if the row is missing.
     */
    private fun stored() = BoxMultiHelper.queryFixtureLightJsonWithProjectId(node.id, node.projectId)!!

    /**
     * Builds the frame expected for a CCT change at address 2; only the temperature varies, and
     * the other arguments are fixed so that frames differ only in it.
     */
    private fun cct(temperature: Int) = frames.expected { changeLightCCT(2, 50, 0, temperature, 50, 0, 0) }

    @Test
    fun aDragSendsItsFirstValueAtOnceAndEndsOnTheLastValue() {
        vm.changeCctJson(30)
        vm.sendQueueAddData(1, isEnd = false)
        // 300 ms is past the first 240 ms window, so the drag's first value, 30, has already gone
        // out before the next values are queued.
        idle(300)
        // later values of the drag wait for the next window; the end drops any still waiting
        vm.changeCctJson(31)
        vm.sendQueueAddData(1, isEnd = false)
        vm.changeCctJson(40)
        vm.sendQueueAddData(1, isEnd = true)
        // Of 30, 31 and 40, only 30 and 40 are expected: 31 was still waiting when the end came
        // with 40.
        idle(1000)

        frames.assertSent(cct(30), cct(40))
        assertEquals(40, stored().cctJson!!.temperature)
    }

    @Test
    fun aLightThatIsOffKeepsTheChangeAndHearsNothing() {
        vm.changeLightSwitch2Db(false)
        vm.changeCctJson(40)
        // Queued while the stored switch is off; the assertions below require no frame at all,
        // although the new temperature is still stored.
        vm.sendQueueAddData(1)
        idle(1000)

        assertTrue(frames.sends.isEmpty())
        assertEquals(40, stored().cctJson!!.temperature)
        assertFalse(stored().isSwitch)
    }

    @Test
    fun switchingOnSendsTheModeFirstAndSwitchingOffOnlyTheSwitch() {
        vm.changeLightSwitch2Db(false)
        // The stored switch is off, so this call turns it on: the stored mode's CCT frame
        // (temperature 56) goes first, then the switch frame.
        vm.sendCurrentLightSwitchAndSyncModeData(1)
        idle(1000)
        frames.assertSent(cct(56), frames.expected { changeLightSwitch(2, true) })

        // Cleared so the next assertion sees only what the second call sends.
        frames.sends.clear()
        // The switch is now on, so this call turns it off and sends the switch frame alone, with
        // no mode frame before it.
        vm.sendCurrentLightSwitchAndSyncModeData(1)
        idle(1000)
        frames.assertSent(frames.expected { changeLightSwitch(2, false) })
        assertFalse(stored().isSwitch)
    }

    @Test
    fun aDemoLightSwitchesInTheStoreAndSendsNothing() {
        val demo = FixtureNode().apply {
            // A second node, at address 3, placed in the demo project so the view model treats it
            // as a demo light.
            initNode(BoxMultiHelper.demoProjectId, "SL60", 3, "A1:B2:C3:D4:E5:03", "003B", CategoryEnum.LIGHT.category)
            syncFixtureNode2DataBase()
        }
        val demoLight = FixtureLightJson().initBelongAndJson(demo.projectId, demo.id).apply { syncFixtureLightJson2DataBase() }
        // The device bean from setUp is reused; only the node and its light settings change.
        vm.initCurrentFixture(vm.lightDeviceBean, demo, demoLight)
        vm.sendCurrentLightSwitchAndSyncModeData(1, isNewSwitch = false)
        idle(1000)

        assertTrue(frames.sends.isEmpty())
        // isNewSwitch = false is stored, yet no frame was sent for it.
        assertFalse(BoxMultiHelper.queryFixtureLightJsonWithProjectId(demo.id, demo.projectId)!!.isSwitch)
    }
}
