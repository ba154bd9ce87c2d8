/*
 * Robolectric tests that drive the older project screen and the screens it launches, building each
 * activity from the intent its caller would build, tapping its views and then checking the
 * database helper, the mesh API, the mesh service's sent-message list, the server's favourites or
 * the frames recorded by MeshFrames. Shared state is reset around every test: setUp starts the
 * frame recorder, grants the Bluetooth and location permissions, clears MineApp.isDemo and loads
 * the light catalogue, and tearDown stops the recorder and clears the flag again. Tests that reach
 * the server call signUp before anything else. The private helpers at the end open the project,
 * reach its menu, wait past the fast-click guard, pump the main and mesh loopers until an answer
 * appears, find list rows by their text and replay drags through the list's ItemTouchHelper
 * callback.
 */
package com.lorreto.ble.mesh.ui

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.base.mesh.api.main.MeshOutNetwork
import com.base.mesh.api.model.NodeInfo
import com.google.gson.JsonParser
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialog.ConnectDeviceDialog
import com.lorreto.ble.mesh.dialog.BlackHintDialog
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.ble.mesh.net.awaitMain
import com.lorreto.ble.mesh.net.signUp
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.idle
import com.lorreto.ble.mesh.ui.fixture_control.MeshFrames
import com.lorreto.ble.mesh.ui.home.SceneControlActivity
import com.lorreto.ble.mesh.ui.light.DemoDeviceGroupActivity
import com.lorreto.ble.mesh.ui.light.DeviceGroupActivity
import com.lorreto.ble.mesh.ui.light.FavoritesActivity
import com.lorreto.ble.mesh.ui.light.FindLightActivity
import com.lorreto.ble.mesh.ui.light.GroupFindLightActivity
import com.lorreto.ble.mesh.ui.light.ProjectFavoritesActivity
import com.lorreto.ble.mesh.ui.light.RemoveDeviceActivity
import com.lorreto.ble.mesh.ui.light.SharePageActivity
import com.lorreto.ble.mesh.ui.program.ProgramDetailActivity
import com.lorreto.ble.mesh.ui.program.ProgramListActivity
import com.lorreto.ble.mesh.ui.project.DragItemTouchHelper
import com.lorreto.ble.mesh.ui.project.ProjectActivity
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.view2.FixSeekBar
import com.lorreto.sdk.MeshApp
import com.lorreto.sdk.api.FDSMeshApi
import com.telink.ble.mesh.core.message.Opcode
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.event.AutoConnectEvent
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The older project screen (ui.project.ProjectActivity) and the screens it opens: its light list,
 * groups, find light, favourites, share, device removal and programs, each started with the
 * intent its caller builds. Sending stops at the app-id check, so mesh frames are read where
 * FDSMeshApi hands them on (MeshFrames).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartChainTest.LaterRunApp::class)
class LegacyProjectTest {
    /**
     * The application is the context for every intent and string here, and its shadow records the
     * activities started and the popup windows shown.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started in setUp before any screen exists, so every frame handed on during a test is
     * recorded in sends as pairs of address and bytes; expected builds the bytes a given API call
     * would produce, for comparison.
     */
    private val frames = MeshFrames()
    /**
     * A getter, so each read queries the database again; single throws unless exactly one project
     * is titled "Stage left".
     */
    private val project get() = BoxMultiHelper.queryAllProject().single { it.title == "Stage left" }

    @Before
    fun setUp() {
        // Started before any screen is built so no frame a screen sends is lost; tearDown stops
        // it.
        frames.start()
        // the home tab opens a project with the permissions granted and the demo flag cleared
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        MineApp.isDemo = false
        // the product catalogue the app loads at its start
        awaitMain { BoxMultiHelper.getLightParam("0101") }
    }

    @After
    fun tearDown() {
        // Pairs with frames.start in setUp so the recorder does not carry over into the next test.
        frames.stop()
        // the project screen clears the demo flag as it closes
        MineApp.isDemo = false
    }

    @Test
    fun theProjectScreenListsItsLightAndATapOpensTheLightsControl() {
        // The light sits at mesh address 2, and its address is later compared with the NodeBean
        // the control screen receives.
        val light = TestLights.addLight(project.id, 2, name = "Key light")
        val screen = openProject()
        // The list fills after the screen has started, so rowWith returns null until the row is
        // bound and awaitMain keeps asking.
        val row = awaitMain { rowWith(screen.findViewById(R.id.rv_lights), "Key light") }

        // A plain performClick could land inside the fast-click window left by an earlier tap and
        // be ignored.
        clickAfterAPause(row.findViewById(R.id.ly_function))
        // nextStartedActivity takes the oldest recorded start off the shadow's queue, here the
        // control screen's.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SceneControlActivity::class.java.name, started.component!!.className)
        assertEquals("Key light", started.getStringExtra("name"))
        // The default is true, so the check also fails when the isGroup extra is missing.
        assertFalse(started.getBooleanExtra("isGroup", true))
        assertEquals(light.address, (started.extras!!.get("data") as NodeBean).address)
        // The lightparam extra is the catalogue entry that setUp loaded for "0101".
        assertEquals("0101", (started.extras!!.get("lightparam") as LightDeviceBean).radioId)
    }

    @Test
    fun theConnectDialogShowsThatEveryLightReportedAndKeepsIt() {
        TestLights.addLight(project.id, 2, name = "Key light")
        val screen = openProject()
        // The project screen shows its connect dialog as it opens, under this fragment tag.
        val connect = screen.supportFragmentManager.findFragmentByTag("LoadingSceneProgressDialog") as ConnectDeviceDialog
        val tip = connect.dialog!!.findViewById<TextView>(R.id.tv_tip)
        // the mesh layer reports the project's only light while the dialog waits
        screen.onNodeStatusChange(mutableListOf(2))
        // A short idle lets the status change reach the dialog's tip text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(app.getString(R.string.scene_word51), tip.text.toString())
        // past the 18 s wait, no "no light reported" follows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        // Still the same text after the 20 s idle, so no later timeout replaced it.
        assertEquals(app.getString(R.string.scene_word51), tip.text.toString())
    }

    @Test
    fun addingAGroupSubscribesTheChosenLightAndKeepsTheGroup() {
        TestLights.addLight(project.id, 2, name = "Key light")
        TestLights.addLight(project.id, 3, name = "Spare light")
        // Simulates the auto-connect login through node 2, as the mesh layer would report it.
        login(2)
        // the lights answer the state request that follows the login
        listOf(2, 3).forEach { MeshService.getInstance().receiveNotification(it, MeshApp.getInstance().meshInfo.localAddress, Opcode.G_ONOFF_STATUS, byteArrayOf(1)) }
        // Lets both status answers reach the app before the sent list is cleared.
        idle()
        // Cleared so the later lookup can only find the subscription request sent by the group
        // screen.
        MeshService.getInstance().sentMessages.clear()
        // MineApp.projectId is set to the same project the intent names, so the two agree.
        MineApp.projectId = project.id
        // the project screen's "add group": the project's id
        val intent = Intent(app, DeviceGroupActivity::class.java).putExtra("id", project.id)
        val screen = Robolectric.buildActivity(DeviceGroupActivity::class.java, intent).setup().get()
        idle()
        // the light that is not chosen drops off the mesh; it is left alone and does not count against the group
        MeshApp.getInstance().meshInfoImp.getDeviceByMeshAddress(3)!!.onOff = -1
        rowWith(screen.findViewById(R.id.rv_light_device), "Key light")!!.performClick()
        screen.findViewById<View>(R.id.tv_add_all_device).performClick()
        // Waits until a subscription request appears and takes the latest one; its params are
        // echoed back in the status below.
        val sent = awaitMesh { MeshService.getInstance().sentMessages.lastOrNull { it.opcode == Opcode.CFG_MODEL_SUB_ADD } }
        assertEquals(2, sent.destinationAddress)
        // the light answers: subscribed (status 0, then the request's own fields)
        MeshService.getInstance().receiveNotification(2, MeshApp.getInstance().meshInfo.localAddress, Opcode.CFG_MODEL_SUB_STATUS, byteArrayOf(0) + sent.params)
        // takeIf turns false into null, so awaitMesh keeps pumping both loopers until the screen
        // finishes.
        awaitMesh { screen.isFinishing.takeIf { it } }

        // single fails unless the screen created exactly one group in the mesh API.
        val group = FDSMeshApi.getInstance().groups.single()
        assertEquals(listOf(2), FDSMeshApi.getInstance().getGroupFDSNodes(group.address).map { it.meshAddress })
        assertEquals(listOf(group.address), BoxMultiHelper.queryGroupListByProjectId(project.id).map { it.address })
        assertTrue(BoxMultiHelper.getDevice(2)!!.isInGroup)
        assertEquals(4, shadowOf(screen).resultCode)
    }

    @Test
    fun theDemoProjectsGroupKeepsTheChosenLight() {
        val demoId = BoxMultiHelper.demoProjectId
        // The demo project already holds groups, so their ids are kept to tell the new one apart.
        val before = BoxMultiHelper.queryGroupListByProjectId(demoId).map { it.id }.toSet()
        // the demo project screen's "add group": the demo project's id; the demo's own SL100D is chosen
        val intent = Intent(app, DemoDeviceGroupActivity::class.java).putExtra("id", demoId)
        val screen = Robolectric.buildActivity(DemoDeviceGroupActivity::class.java, intent).setup().get()
        idle()
        rowWith(screen.findViewById(R.id.rv_light_device), "SL100D-00D0")!!.performClick()
        screen.findViewById<View>(R.id.tv_add_all_device).performClick()
        idle()

        val group = BoxMultiHelper.queryGroupListByProjectId(demoId).single { it.id !in before }
        // The name counts on from the existing groups: with two demo groups before, the expected
        // name is "Group3".
        assertEquals("Group" + (before.size + 1), group.groupName)
        // The chosen demo light's stored groupId now points at the new group.
        assertEquals(group.id, demoLight("00D0").groupId)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun findLightBlinksTheLightAndLeavesItAsItWas() {
        TestLights.addLight(project.id, 2, name = "Key light")
        // the extras LightNodeProvider's "find light" puts: the light and its stored switch state
        val intent = Intent(app, FindLightActivity::class.java)
            .putExtra("device", FDSMeshApi.getInstance().getFDSNodeInfoByMeshAddress(2)).putExtra("isSwitch", true)
        val screen = Robolectric.buildActivity(FindLightActivity::class.java, intent).setup().get()
        // Frames sent while the screen was starting are dropped, so only those caused by the taps
        // and finish are compared.
        frames.sends.clear()
        screen.findViewById<View>(R.id.tv_find_light).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300))
        screen.findViewById<View>(R.id.tv_find_light).performClick()
        screen.finish()

        // Built through the same changeLightSwitch call, so the check is byte for byte; the
        // sequence ends on the stored state isSwitch = true.
        val off = frames.expected { changeLightSwitch(2, false) }
        val on = frames.expected { changeLightSwitch(2, true) }
        frames.assertSent(off, on, on)
    }

    @Test
    fun groupFindLightBlinksTheGroupsAddress() {
        // createGroup returns null when it cannot create a group; !! makes that fail here.
        val group = FDSMeshApi.getInstance().createGroup("Stage")!!
        // the extras the group menu's "find light" puts
        val intent = Intent(app, GroupFindLightActivity::class.java).putExtra("address", group.address).putExtra("isSwitch", false)
        val screen = Robolectric.buildActivity(GroupFindLightActivity::class.java, intent).setup().get()
        // The screen shows the name stored for the group address from the intent.
        assertEquals("Stage", screen.findViewById<TextView>(R.id.tv_group_name).text.toString())
        frames.sends.clear()
        screen.findViewById<View>(R.id.tv_find_light).performClick()
        // A 700 ms idle, after which finish closes the screen; the expected frames end on the
        // stored state isSwitch = false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        screen.finish()

        val on = frames.expected { changeLightSwitch(group.address, true) }
        val off = frames.expected { changeLightSwitch(group.address, false) }
        frames.assertSent(on, off)
    }

    @Test
    fun removingALightTakesItOutOfTheMesh() {
        TestLights.addLight(project.id, 2, name = "Key light")
        TestLights.addLight(project.id, 4, name = "Fill light")
        // the project screen's "delete device" starts it with no extras
        val screen = Robolectric.buildActivity(RemoveDeviceActivity::class.java, Intent(app, RemoveDeviceActivity::class.java)).setup().get()
        idle()
        rowWith(screen.findViewById(R.id.rv_light_device), "Fill light")!!.performClick()
        screen.findViewById<View>(R.id.tv_remove_device).performClick()
        // kickOut stops at the app-id check; the removal it would start begins here
        val outNetwork = MeshOutNetwork.instance
        // Reflection calls the private addDeviceInOutNetList with node 4, then starOutNetwork; the
        // node has to be queued before the removal starts.
        MeshOutNetwork::class.java.getDeclaredMethod("addDeviceInOutNetList", NodeInfo::class.java)
            .apply { isAccessible = true }.invoke(outNetwork, MeshApp.getInstance().meshInfo.getDeviceByMeshAddress(4))
        MeshOutNetwork::class.java.getDeclaredMethod("starOutNetwork").apply { isAccessible = true }.invoke(outNetwork)
        idle()

        // Only node 2 is left in the mesh API after the removal.
        assertEquals(listOf(2), FDSMeshApi.getInstance().fdsNodes.map { it.meshAddress })
        assertNull(MeshApp.getInstance().meshInfo.getDeviceByMeshAddress(4))
        assertEquals(4, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun sharingTheProjectUploadsItAndShowsItsShareCard() {
        // runBlocking waits for signUp to finish, so the server calls below have an account behind
        // them.
        runBlocking { signUp() }
        TestLights.addLight(project.id, 2, name = "Key light")
        val screen = openProject()
        popupItem(screen, R.id.ly_share).performClick()
        // The share uploads first and starts the share card only after that, so the start is
        // awaited.
        val started = awaitMain { shadowOf(app).nextStartedActivity }
        assertEquals(SharePageActivity::class.java.name, started.component!!.className)
        // A default of 0 makes the favourites check fail if the id extra is missing.
        val sceneId = started.getIntExtra("id", 0)
        // blockingFirst waits for the server's list; the share's upload must be the only
        // favourite, under the id the card was given.
        val favourites = RetrofitManager.getService().listFavorites().blockingFirst().data
        assertEquals(listOf(sceneId), favourites.map { it.sceneId })

        val card = Robolectric.buildActivity(SharePageActivity::class.java, started).setup().get()
        assertEquals("Stage left", card.findViewById<TextView>(R.id.tv_scene_name).text.toString())
        // The card shows one light, the one added above.
        assertEquals("1", card.findViewById<TextView>(R.id.tv_light_num).text.toString())
        // no share client is installed: the QQ and WeChat entries are hidden
        assertEquals(View.GONE, card.findViewById<View>(R.id.ly_share_qq).visibility)
        assertEquals(View.GONE, card.findViewById<View>(R.id.ly_share_weixin).visibility)
    }

    @Test
    fun aSavedFavouriteIsListedAndImportedIntoTheProject() {
        runBlocking { signUp() }
        TestLights.addLight(project.id, 2, name = "Key light")
        val screen = openProject()
        popupItem(screen, R.id.ly_save).performClick()
        // Waits until the save action's name dialog is showing.
        val name = awaitMain { (ShadowDialog.getLatestDialog() as? BlackHintDialog)?.takeIf { it.isShowing } }
        name.findViewById<TextView>(R.id.et_input)!!.text = "Stage left, evening"
        name.findViewById<View>(R.id.tv_confirm)!!.performClick()
        // takeIf turns an empty list into null, so the wait lasts until the server lists the saved
        // favourite.
        awaitMain { RetrofitManager.getService().listFavorites().blockingFirst().data?.takeIf { it.isNotEmpty() } }

        popupItem(screen, R.id.ly_favorites).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ProjectFavoritesActivity::class.java.name, started.component!!.className)
        val favourites = Robolectric.buildActivity(ProjectFavoritesActivity::class.java, started).setup().get()
        val row = awaitMain { rowWith(favourites.findViewById(R.id.rv_project_scene), "Stage left, evening") }
        clickAfterAPause(row.findViewById(R.id.iv_edit_scene))
        // The import button belongs to the dialog that the edit icon opens.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_import).performClick()

        // Importing ends with the favourites screen finishing, which is awaited across both
        // loopers.
        awaitMesh { favourites.isFinishing.takeIf { it } }
        assertEquals(2, shadowOf(favourites).resultCode)
        // After the import, the project's stored nodes hold only address 2.
        assertEquals(listOf(2), BoxMultiHelper.queryNodeListByProjectId(project.id).map { it.address })
        assertTrue(FDSMeshApi.getInstance().currentMeshJson.contains("A4:C1:38:00:00:02"))
    }

    @Test
    fun theColourFavouritesHandBackTheChosenColour() {
        runBlocking { signUp() }
        // a colour saved earlier from the colour picker, as the picker uploads it
        val body = """{"code":1,"colorPickerName":"#FF8800","time":"2026-12-16 09:00:00","colorPickerData":{"sat":80,"hue":32}}"""
        // The JSON is sent as the request body with a JSON media type, and blockingFirst waits
        // until the upload returns.
        RetrofitManager.getService().uploadColorPicker(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)).blockingFirst()
        val screen = Robolectric.buildActivity(FavoritesActivity::class.java, Intent(app, FavoritesActivity::class.java)).setup().get()
        // exact = false matches any text in the row that contains the colour name.
        val row = awaitMain { rowWith(screen.findViewById(R.id.rv_color_picker), "#FF8800", exact = false) }
        row.findViewById<View>(R.id.iv_setting).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_apply_data).performClick()

        assertEquals(111, shadowOf(screen).resultCode)
        // The result intent carries the chosen entry as a JSON string under colordata, which is
        // parsed to check its fields.
        val chosen = JsonParser.parseString(shadowOf(screen).resultIntent.getStringExtra("colordata")).asJsonObject
        assertEquals("#FF8800", chosen["colorPickerName"].asString)
        assertEquals(32, chosen["colorPickerData"].asJsonObject["hue"].asInt)
    }

    @Test
    fun programsAreAddedAndOpenTheirDetail() {
        val screen = openProject()
        popupItem(screen, R.id.ly_program).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ProgramListActivity::class.java.name, started.component!!.className)
        val list = Robolectric.buildActivity(ProgramListActivity::class.java, started).setup().get()
        // The tip shows while the program list is empty.
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.tv_tip).visibility)

        list.findViewById<View>(R.id.iv_add_program).performClick()
        (ShadowDialog.getLatestDialog() as BlackHintDialog).findViewById<View>(R.id.tv_confirm)!!.performClick()
        idle()
        val programs = list.findViewById<RecyclerView>(R.id.rv_program)
        // One confirm gives one program row, and the empty tip is hidden.
        assertEquals(1, programs.adapter!!.itemCount)
        assertEquals(View.GONE, list.findViewById<View>(R.id.tv_tip).visibility)

        // The first row opens the program's detail screen, recorded on the list activity's shadow.
        programs.getChildAt(0).performClick()
        val detail = shadowOf(list).nextStartedActivity
        assertEquals(ProgramDetailActivity::class.java.name, detail.component!!.className)
        val page = Robolectric.buildActivity(ProgramDetailActivity::class.java, detail).setup().get()
        // The detail screen's test button opens a dialog that holds the colour count bar.
        page.findViewById<View>(R.id.test).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.sb_color_num) != null)
    }

    @Test
    fun eachProgramRowPlaysAndPausesOnItsOwn() {
        val list = Robolectric.buildActivity(ProgramListActivity::class.java, Intent(app, ProgramListActivity::class.java)).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.rv_program)
        fun add() {
            list.findViewById<View>(R.id.iv_add_program).performClick()
            (ShadowDialog.getLatestDialog() as BlackHintDialog).findViewById<View>(R.id.tv_confirm)!!.performClick()
            idle()
        }
        // Reads a row's elapsed time text from the view currently at that position.
        fun time(row: Int) = rows.getChildAt(row).findViewById<TextView>(R.id.tv_start_time).text.toString()
        fun play(row: Int) = rows.getChildAt(row).findViewById<View>(R.id.iv_program_play).performClick()
        // Each tick advances the main looper one second, which is what drives the program timers
        // here.
        fun tick() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        add()
        play(0)
        tick()
        // a second program is added while the first plays, and then plays as well
        add()
        play(1)
        val first = time(0)
        tick()
        // The first program kept counting after the second one was added.
        assertTrue(first != time(0))
        // "00:02" after one tick and "00:04" after two more, so each tick adds one second to a
        // running row.
        assertEquals("00:02", time(1))
        // pausing the first leaves the second running
        play(0)
        val paused = time(0)
        tick()
        tick()
        // Two ticks later the paused row still shows the same time.
        assertEquals(paused, time(0))
        assertEquals("00:04", time(1))
    }

    @Test
    fun aScenePresetIsAddedWithItsNameAndColourListedAndApplied() {
        TestLights.addLight(project.id, 2, name = "Key light")
        val screen = openProject()
        // The tag opens the scene preset panel in the project screen's window.
        clickAfterAPause(screen.findViewById(R.id.fl_hand_white_up_tag))
        val presets = screen.window.decorView.findViewById<RecyclerView>(R.id.rv_scene_list)
        // the list's last cell adds a preset: a name, then a colour
        nameTheNewPreset(presets, "Warm")
        val colours = screen.window.decorView.findViewById<RecyclerView>(R.id.rv_view)
        // An unlaid RecyclerView has no children, so it is measured and laid out before asking for
        // a holder.
        colours.measure(0, 0); colours.layout(0, 0, 1080, 600)
        // Position 1 of the colour grid is stored as the colour parsed from "#D77809".
        colours.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The add cell is the last item, so a count of 2 means one preset plus that cell.
        awaitMesh { presets.adapter!!.itemCount.takeIf { it == 2 } }
        val saved = BoxMultiHelper.queryScenePresetList(project.id).single()
        assertEquals("Warm", saved.sceneName)
        assertEquals(Color.parseColor("#D77809"), saved.sceneColor)

        // a name the project already has is refused and the name dialog stays
        val again = nameTheNewPreset(presets, "Warm")
        assertTrue(again.isShowing)
        // The refusal is shown as a toast with this string, and no second preset is stored.
        assertEquals(app.getString(R.string.scene_preset_word11), ShadowToast.getTextOfLatestToast())
        assertEquals(1, BoxMultiHelper.queryScenePresetList(project.id).size)
        again.dismiss()

        // applying it sends the light its stored light data, then its switch state
        frames.sends.clear()
        // Does what clickAfterAPause does, with a fixed 550 ms pause, so the preset tap is not
        // dropped as a fast click.
        ToolUtil.getInstance().isFastClick(0L)
        Thread.sleep(550)
        presets.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        awaitMesh { frames.sends.size.takeIf { it >= 2 } }
        // Both frames go to address 2; only the second, the switch state, is compared byte for
        // byte.
        assertEquals(listOf(2, 2), frames.sends.map { it.first })
        assertArrayEquals(frames.expected { changeLightSwitch(2, true) }.second, frames.sends[1].second)
    }

    @Test
    fun draggingALightBelowAnotherKeepsTheNewOrder() {
        TestLights.addLight(project.id, 2, name = "Key light")
        TestLights.addLight(project.id, 4, name = "Fill light")
        val screen = openProject()
        val list = screen.findViewById<RecyclerView>(R.id.rv_lights)
        // The first row is awaited; once it is bound, the other is already in the list.
        val key = list.getChildViewHolder(awaitMain { rowWith(list, "Key light") })
        val fill = list.getChildViewHolder(rowWith(list, "Fill light")!!)
        // a long press picks the row up, it is moved over the next light and let go
        dragOnto(list, key, fill)

        // After the drag, Fill light has the larger priority and is laid out above Key light, so a
        // higher priority lists earlier.
        assertTrue(BoxMultiHelper.getDevice(4)!!.priority > BoxMultiHelper.getDevice(2)!!.priority)
        // Each row is awaited again because the list rebinds after the drop.
        val rows = listOf("Fill light", "Key light").map { list.indexOfChild(awaitMain { rowWith(list, it) }) }
        assertTrue(rows[0] < rows[1])
    }

    @Test
    fun aDemoLightsSwitchAndAControlPageValueAreKept() {
        // Opens the demo project as the demo flag set; tearDown clears it.
        MineApp.isDemo = true
        val screen = openProject(BoxMultiHelper.demoProjectId)
        val row = awaitMain { rowWith(screen.findViewById(R.id.rv_lights), "SL100D-00D0") }
        // One tap on the switch cell stores isSwitch false for the demo light in the database.
        row.findViewById<View>(R.id.ly_lighton).performClick()
        assertFalse(demoLight("00D0").isSwitch)

        clickAfterAPause(row.findViewById(R.id.ly_function))
        val control = Robolectric.buildActivity(SceneControlActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        val bar = control.findViewById<FixSeekBar>(R.id.sb_temp)
        // The bar's own start and stop tracking callbacks bracket the change, as a user drag
        // would.
        bar.onStartTrackingTouch(bar)
        bar.progress = 40
        bar.onStopTrackingTouch(bar)
        idle()
        // The new value 40 is kept in the demo light's stored colour temperature.
        assertEquals(40, demoLight("00D0").cctJson.temperature)
    }

    @Test
    fun draggingADemoLightOntoAGroupsLightPutsItInThatGroup() {
        MineApp.isDemo = true
        val screen = openProject(BoxMultiHelper.demoProjectId)
        val list = screen.findViewById<RecyclerView>(R.id.rv_lights)
        // the demo's SL100D onto a TP2R of its Group1
        val from = list.getChildViewHolder(awaitMain { rowWith(list, "SL100D-00D0") })
        val onto = list.getChildViewHolder(rowWith(list, "TP2R-3520")!!)
        dragOnto(list, from, onto)

        // single fails unless the demo project holds exactly one group named Group1.
        val group1 = BoxMultiHelper.queryGroupListByProjectId(BoxMultiHelper.demoProjectId).single { it.groupName == "Group1" }
        assertEquals(group1.id, demoLight("00D0").groupId)
        assertTrue(demoLight("00D0").isInGroup)
    }

    /** The demo project's light with this MAC address, as the older screens keep it. */
    private fun demoLight(mac: String) = BoxMultiHelper.queryNodeByProjectIdAndMacAddress(BoxMultiHelper.demoProjectId, mac)!!

    /** What the list's drag helper hears as [row] is picked up, moved over [onto] and let go. */
    private fun dragOnto(list: RecyclerView, row: RecyclerView.ViewHolder, onto: RecyclerView.ViewHolder) {
        // ItemTouchHelper attaches itself as an item decoration, so it is found among the
        // decorations; single fails unless there is exactly one.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // Reads ItemTouchHelper's private mCallback field to reach the list's DragItemTouchHelper
        // and call it directly.
        val drag = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as DragItemTouchHelper
        // Select, move, then clearView, in the order a real drag reports them; idle lets what runs
        // after the drop finish.
        drag.onSelectedChanged(row, ItemTouchHelper.ACTION_STATE_DRAG)
        drag.onMove(list, row, onto)
        drag.clearView(list, row)
        idle()
    }

    /** Taps the preset list's "add" cell and confirms [name] in the name dialog it opens. */
    private fun nameTheNewPreset(presets: RecyclerView, name: String): BlackHintDialog {
        // Laid out so the add cell has a bound holder to tap.
        presets.measure(0, 0); presets.layout(0, 0, 1080, 600)
        // The add cell is always the adapter's last position.
        presets.findViewHolderForAdapterPosition(presets.adapter!!.itemCount - 1)!!.itemView.performClick()
        val dialog = awaitMain { (ShadowDialog.getLatestDialog() as? BlackHintDialog)?.takeIf { it.isShowing } }
        dialog.findViewById<TextView>(R.id.et_input)!!.text = name
        dialog.findViewById<View>(R.id.tv_confirm)!!.performClick()
        idle()
        // The dialog is returned so the caller can check that it stays open on a refused name.
        return dialog
    }

    /** The project screen as the home tab opens "Stage left": its id in the intent. */
    private fun openProject(id: Long = project.id): ProjectActivity {
        val intent = Intent(app, ProjectActivity::class.java).putExtra("id", id)
        // setup takes the screen through create, start and resume; idle then runs what those
        // posted.
        val screen = Robolectric.buildActivity(ProjectActivity::class.java, intent).setup().get()
        idle()
        return screen
    }

    /** An item of the title bar's menu (the share icon's popup). */
    private fun popupItem(screen: ProjectActivity, id: Int): View {
        // The share icon opens the popup; its items are read from the latest popup window's
        // content.
        clickAfterAPause(screen.findViewById(R.id.iv_share))
        idle()
        return shadowOf(app).latestPopupWindow.contentView.findViewById(id)
    }

    /** The screens ignore a tap that follows another within the fast-click window. */
    private fun clickAfterAPause(view: View) {
        // isFastClick(0L) is called first, then the thread sleeps CLICK_SPACE_TIME plus 50 ms, so
        // the tap falls outside the fast-click window.
        ToolUtil.getInstance().isFastClick(0L)
        Thread.sleep(ToolUtil.CLICK_SPACE_TIME + 50L)
        view.performClick()
        idle()
    }

    /** Runs the main looper and the mesh layer's until [value] gives an answer. */
    private fun <T> awaitMesh(value: () -> T?): T = awaitMain {
        // Each attempt idles the main looper and then the mesh layer's delay handler looper for
        // 100 ms before asking again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        shadowOf(MeshApp.getInstance().delayHandler.looper).idleFor(Duration.ofMillis(100))
        value()
    }

    /**
     * Sends an auto-connect login event for the given address, as if the mesh had connected
     * through that node.
     */
    private fun login(address: Int) = MeshService.getInstance()
        .onEventPrepared(AutoConnectEvent(this, AutoConnectEvent.EVENT_TYPE_AUTO_CONNECT_LOGIN, address))

    /** The list's row showing [text], or null while there is none. */
    private fun rowWith(list: RecyclerView, text: String, exact: Boolean = true): View? {
        // Measured and laid out 4000 px tall so rows get views; a row beyond that height is not
        // found.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // Returns the first row with any text that equals the given text, or contains it when
        // exact is false.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { row -> texts(row).any { if (exact) it == text else it.contains(text) } }
    }

    /**
     * Collects the text of every TextView in the tree, depth first; other views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
