/*
 * Exercises the older lighting-diagram screens under Robolectric. Most tests write a diagram
 * project file, save a ProjectBean pointing at its uuid, and build the scene list with projectUUID
 * and projectId extras. Each next screen is built from the intent the previous one started,
 * because Robolectric does not launch it. Recycler views are measured and laid out by hand so
 * their view holders exist before a tap, and popups are read through the application's latest
 * popup window. Tests set the static MineApp.projectId and MineApp.isDemo and clear vMStores
 * entries, and the mesh frame recorder must be stopped in a finally block.
 */
package com.lorreto.ble.mesh.ui.diagrams

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.database.table.ProjectBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.net.awaitMain
import com.lorreto.ble.mesh.ui.StartChainTest
import com.lorreto.ble.mesh.ui.TestLights
import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramSceneDeviceBean
import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramsComponentBean
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasGestureLayout
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasView
import com.lorreto.ble.mesh.ui.diagrams.data.ElementType
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.diagrams.view.SceneLabelPopup
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.vMStores
import com.lorreto.ble.mesh.ui.fixture_api.CommandExitApi
import com.lorreto.ble.mesh.ui.fixture_control.MeshFrames
import com.lorreto.sdk.MeshApp
import com.telink.ble.mesh.core.message.Opcode
import com.telink.ble.mesh.foundation.MeshService
import com.lorreto.sdk.api.FDSMeshApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.DragEventBuilder
import java.time.Duration

/**
 * The older lighting-diagram screens: the scene list opened as the older project screen opens it,
 * a new scene added through its popup and opened in the editor, and the editor's
 * component picker handing a component back to the editor, and the editor's device panel
 * listing the project's lights, whose value popups set the chosen light.
 */
@RunWith(RobolectricTestRunner::class)
class DiagramScenesTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aNewSceneIsSavedInTheProjectFileAndOpensInTheEditor() {
        val (uuid, projectId) = newDiagramProject()
        // The list shows one row more than the file has scenes; tapping the row at position 0
        // opens the naming popup.
        val scenesBefore = DiagramUtils.getDiagramProjectJson(uuid).getJSONArray("scenes").size
        val list = openList(uuid, projectId)
        val rv = laidOut(list.findViewById(R.id.rv_scene))
        assertEquals(scenesBefore + 1, rv.adapter!!.itemCount)

        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // The naming popup is the last popup window the application opened.
        val popup = shadowOf(app).latestPopupWindow.contentView
        popup.findViewById<EditText>(R.id.et_name).setText("Stage left")
        popup.findViewById<TextView>(R.id.tv_sure).performClick()
        idle()

        val scenes = DiagramUtils.getDiagramProjectJson(uuid).getJSONArray("scenes")
        assertEquals(scenesBefore + 1, scenes.size)
        // The named scene is appended at the end of the file's scene array.
        assertEquals("Stage left", scenes.getJSONObject(scenes.size - 1).getString("name"))
        // The project record's diagram count must match the number of scenes in the file.
        assertEquals(scenes.size, BoxMultiHelper.queryProject(projectId)!!.diagramNum)

        // The last row is the scene just added.
        val editor = openLastScene(list)
        assertEquals("Stage left", editor.findViewById<TextView>(R.id.tv_scene_name).text.toString())
    }

    @Test
    fun theComponentPickerHandsTheChosenComponentToTheEditor() {
        val (uuid, projectId) = newDiagramProject()
        val editor = openLastScene(openList(uuid, projectId))

        editor.findViewById<android.view.View>(R.id.iv_component_scene).performClick()
        // The component icon starts the picker and passes the scene component type.
        val pick = shadowOf(editor).nextStartedActivity
        assertEquals(CanvasComponentActivity::class.java.name, pick.component!!.className)
        assertEquals(ElementType.SCENE.value, pick.getIntExtra("componentType", -1))
        val picker = Robolectric.buildActivity(CanvasComponentActivity::class.java, pick).setup().get()
        idle()
        val rv = laidOut(picker.findViewById(R.id.rv_component))
        // Taps the first row whose view type is 2; first throws if the picker has no such row.
        val position = (0 until rv.adapter!!.itemCount).first { rv.adapter!!.getItemViewType(it) == 2 }
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()

        assertTrue(picker.isFinishing)
        // The editor's live data must hold exactly one chosen component; single throws on zero or
        // several.
        val chosen = editor.viewModel.chooseComponentLiveData.value!!.single()
        assertEquals(editor.viewModel.mCurrentComponent, chosen)
        assertTrue(chosen is DiagramsComponentBean)
    }

    @Test
    @Config(application = StartChainTest.LaterRunApp::class)
    fun theDevicePanelListsTheProjectsLightAndItsValuePopupSetsTheLight() {
        // the product catalogue the app loads at its start (after the notice was agreed to)
        awaitMain { BoxMultiHelper.getLightParam("0101") }
        // Records mesh sends from here on, and is stopped in the finally block even when an
        // assertion fails.
        val frames = MeshFrames().apply { start() }
        try {
            val (uuid, projectId) = newDiagramProject()
            // the older project screen, opened first, makes its project the current one
            MineApp.projectId = projectId
            // The light joins at mesh address 2, the address later used to read it back and build
            // the expected frames.
            TestLights.addLight(projectId, 2, name = "Key light")
            val editor = openLastScene(openList(uuid, projectId))
            val devices = laidOut(editor.findViewById(R.id.rv_devices))
            assertEquals(1, devices.adapter!!.itemCount)
            val row = devices.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals("Key light", row.findViewById<TextView>(R.id.tv_name).text.toString())

            // colour temperature 2700-6500 K, entered in 100 K
            val popup = cctPopup(editor, row)
            val input = popup.contentView.findViewById<EditText>(R.id.et_content)
            // 70 stands for 7000 K, above the 6500 K upper limit, so done is refused and the popup
            // stays open.
            input.setText("70")
            popup.contentView.findViewById<TextView>(R.id.tv_done).performClick()
            assertTrue(popup.isShowing)
            // The frames are cleared after the refused entry so that only the accepted value's
            // sends are compared.
            frames.sends.clear()
            // 56 stands for 5600 K, inside the range, so this entry is accepted.
            input.setText("56")
            popup.contentView.findViewById<TextView>(R.id.tv_done).performClick()
            idle()

            val light = BoxMultiHelper.getDevice(2)!!
            // The stored temperature keeps the popup's unit of 100 K.
            assertEquals(56, light.cctJson.temperature)
            // The expected frames are built from the light as stored, so they match whatever
            // intensity values it already holds.
            frames.assertSent(frames.expected { CommandExitApi.onCctOrder(false, 2, light.intensityJson, light.cctJson) })
        } finally {
            frames.stop()
        }
    }

    @Test
    @Config(application = StartChainTest.LaterRunApp::class)
    fun theDemoScenesPanelListsTheDemosLightsAndAParameterPanelSetsOne() {
        awaitMain { BoxMultiHelper.getLightParam("004B") }
        val demoId = BoxMultiHelper.demoProjectId
        // as the older project screen opens the demo's diagrams: in demo mode, the project current
        MineApp.isDemo = true
        MineApp.projectId = demoId
        try {
            // A fresh demo diagram file is written and the list is opened on the demo project's
            // id.
            val list = openList(DiagramUtils.createDiagramProjectJsonFile(app, isDemoProject = true), demoId)
            val scenes = laidOut(list.findViewById(R.id.rv_scene))
            scenes.findViewHolderForAdapterPosition(scenes.adapter!!.itemCount - 1)!!.itemView.performClick()
            // The last row of the demo list starts the demo editor, which is built from the intent
            // it started.
            val editor = Robolectric.buildActivity(DiagramDemoSceneActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
            idle()
            val devices = laidOut(editor.findViewById(R.id.rv_devices))
            val listed = (devices.adapter as BaseBinderAdapter).data.map { (it as DiagramSceneDeviceBean).nodeBean!! }
            // Compared as sets of MAC addresses, so order and duplicates do not matter; group
            // nodes are left out of the expected set.
            assertEquals(BoxMultiHelper.queryFixtureNodeList(demoId).filter { !it.isGroup }.map { it.macAddress }.toSet(), listed.map { it.macAddress }.toSet())

            val popup = cctPopup(editor, devices.findViewHolderForAdapterPosition(0)!!.itemView).contentView
            popup.findViewById<EditText>(R.id.et_content).setText("56")
            popup.findViewById<TextView>(R.id.tv_done).performClick()
            idle()
            assertEquals(56, BoxMultiHelper.getDeviceById(listed[0].id)!!.cctJson.temperature)
        } finally {
            // isDemo is reset even if an assertion fails, because it is a static value.
            MineApp.isDemo = false
        }
    }

    @Test
    fun aListWhoseProjectFileCannotBeReadCloses() {
        // the diagram screens' shared view model as a first open finds it, none left from an earlier screen
        vMStores.remove("DIAGRAM_VIEW_MODEL")
        // No file was written for the uuid "gone", so the list cannot read its project and
        // finishes during setup.
        val projectId = BoxMultiHelper.saveProject(ProjectBean(title = "Studio 9", diagramProjectUUID = "gone"))
        assertTrue(openList("gone", projectId).isFinishing)
    }

    @Test
    fun theFontPickerConfirmedAsShownKeepsTheLabelsSize() {
        val (uuid, projectId) = newDiagramProject()
        val editor = openLastScene(openList(uuid, projectId))
        var size = 0
        // The label starts at text size 20, and the callback records the size it reports.
        val label = SceneLabelPopup(editor, "Key light", 0, 20, false, 255) { _, textSize, _, _, _ -> size = textSize }
        label.showPopupWindow()
        label.contentView.findViewById<View>(R.id.cl_font).performClick()
        idle()
        // The font picker is confirmed without any change, then the label popup is confirmed, so
        // the reported size should still be 20.
        shadowOf(app).latestPopupWindow.contentView.findViewById<TextView>(R.id.tv_ok).performClick()
        label.contentView.findViewById<TextView>(R.id.tv_title_right_text).performClick()
        assertEquals(20, size)
    }

    @Test
    fun theCanvasLayoutMeasuresAChildThatFillsItToItsOwnHeight() {
        val layout = CanvasGestureLayout(app)
        val child = View(app)
        layout.addView(child, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Both measure specs are exact, so a child that matches its parent must measure 1500 high.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY))
        assertEquals(1500, child.measuredHeight)
    }

    private fun newDiagramProject(): Pair<String, Long> {
        // As the older project screen does before it opens the list: a diagram project file first.
        val uuid = DiagramUtils.createDiagramProjectJsonFile(app, isDemoProject = false)
        // Each project gets its own uuid, so tests do not share a scene file.
        return uuid to BoxMultiHelper.saveProject(ProjectBean(title = "Studio 9", diagramProjectUUID = uuid))
    }

    private fun openList(uuid: String, projectId: Long): DiagramsSceneListActivity =
        Robolectric.buildActivity(
            DiagramsSceneListActivity::class.java,
            Intent(app, DiagramsSceneListActivity::class.java)
                .putExtra("projectUUID", uuid).putExtra("projectId", projectId)
        ).setup().get()

    /**
     * Taps the list's last row, checks the started intent targets the scene editor, then builds
     * that editor and drains the looper.
     */
    private fun openLastScene(list: DiagramsSceneListActivity): DiagramSceneActivity {
        val rv = laidOut(list.findViewById(R.id.rv_scene))
        rv.findViewHolderForAdapterPosition(rv.adapter!!.itemCount - 1)!!.itemView.performClick()
        val next = shadowOf(list).nextStartedActivity
        assertEquals(DiagramSceneActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(DiagramSceneActivity::class.java, next).setup().get().also { idle() }
    }

    /** Taps the panel's light [row], then the value of its CCT page's colour temperature (the page after intensity). */
    private fun cctPopup(editor: Activity, row: View): PopupWindow {
        row.performClick()
        idle()
        // The row tap opens the parameter list. Scrolling to position 1 and laying it out creates
        // the holder for the colour temperature page before it is tapped.
        val params = laidOut(editor.findViewById<RecyclerView>(R.id.rv).apply { scrollToPosition(1) })
        params.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_value).performClick()
        return shadowOf(app).latestPopupWindow
    }

    private fun laidOut(rv: RecyclerView): RecyclerView {
        // Measure specs of 0 mean unspecified. The fixed 1080 by 1920 layout then makes the
        // adapter bind holders for the visible positions; without it
        // findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 1920)
        return rv
    }

    /**
     * Runs only tasks already due and does not move the clock, unlike StartChainTest.idle.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    @Config(application = StartChainTest.LaterRunApp::class)
    fun aGroupedLightIsDrawnAndOpenedWithItsGroupsValues() {
        awaitMain { BoxMultiHelper.getLightParam("0202") }
        val (uuid, projectId) = newDiagramProject()
        MineApp.projectId = projectId
        TestLights.addLight(projectId, 2, type = "0202", name = "Key light")
        // the light, off by itself, in a group that is on in its second shared mode (HSI) at green
        val group = FDSMeshApi.getInstance().createGroup("Stage")!!
        // Adding the group's address to the node's subscription list puts the light in the group
        // on the mesh side.
        MeshApp.getInstance().meshInfo.getDeviceByMeshAddress(2)!!.subList.add(group.address)
        // The node is stored as switched off and in a group.
        BoxMultiHelper.putDevice(BoxMultiHelper.newNodeBean(projectId, "0202", "A4:C1:38:00:00:02", 2, "Key light")
            .apply { sourceType = 1; isInGroup = true; isSwitch = false })
        // The group uses mode index 1 with hue 120 at full saturation, which is pure green.
        BoxMultiHelper.putGroup(GroupBean(projectId = projectId, address = group.address, modeIndex = 1).apply { hsiJson.hue = 120; hsiJson.sat = 100 })
        val editor = openLastScene(openList(uuid, projectId))
        val row = laidOut(editor.findViewById(R.id.rv_devices)).findViewHolderForAdapterPosition(0)!!.itemView

        // The long click starts the drag; the drop is dispatched straight to the canvas at 600,
        // 300.
        row.performLongClick()
        val canvas = editor.findViewById<CanvasView>(R.id.canvas_view)
        canvas.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setX(600f).setY(300f).build())
        idle()
        // The dropped light takes the green of its group's HSI values, not its own off state.
        assertEquals(Color.GREEN, canvas.itemList.single { it.getType() == ElementType.RealLight }.lightColor)

        // its parameter panel opens on the group's mode and keeps the group's values
        laidOut(editor.findViewById(R.id.rv_devices)).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // Opening the panel copies the group's hue of 120 onto the device record.
        assertEquals(120, BoxMultiHelper.getDevice(2)!!.hsiJson.hue)
    }

    @Test
    fun theCanvasLayoutAppliesItsZoomAgainOnceItsChildGrows() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = CanvasGestureLayout(screen)
        val child = View(screen)
        layout.addView(child, FrameLayout.LayoutParams(100, 100))
        screen.setContentView(layout)
        idle()
        // After zooming to 0.5, the 50 ms idle lets the layout's posted work run.
        layout.doZoom(0.5f, 0, 0, 0, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // half of 100 fits the width, so the child is scaled around its middle
        assertEquals(50f, child.pivotX)

        // The child grows to 4000 by 4000 after the zoom was applied.
        child.layoutParams = FrameLayout.LayoutParams(4000, 4000)
        idle()
        // A draw pass into a 1 by 1 bitmap is run; after it the zoom is applied again with the new
        // size.
        layout.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        idle()
        // half of 4000 is wider than the layout, so it is scaled from its left edge
        assertEquals(0f, child.pivotX)
    }

    @Test
    fun aRotatedListLetsTheSharedViewModelGoOnceItCloses() {
        // The key is removed so the list creates a fresh store that this test can track.
        vMStores.remove("DIAGRAM_VIEW_MODEL")
        val (uuid, projectId) = newDiagramProject()
        val list = Robolectric.buildActivity(
            DiagramsSceneListActivity::class.java,
            Intent(app, DiagramsSceneListActivity::class.java)
                .putExtra("projectUUID", uuid).putExtra("projectId", projectId)
        ).setup()
        val store = vMStores["DIAGRAM_VIEW_MODEL"]
        list.recreate()
        // A recreate is a configuration change, so the same store must survive it.
        assertSame(store, vMStores["DIAGRAM_VIEW_MODEL"])
        list.pause().stop().destroy()
        // A real destroy with no configuration change removes the store's key.
        assertFalse(vMStores.containsKey("DIAGRAM_VIEW_MODEL"))
    }

    @Test
    fun aSceneEditorRebuiltByARotationLeavesTheOldOneDeafToTheLights() {
        val (uuid, projectId) = newDiagramProject()
        MineApp.projectId = projectId
        TestLights.addLight(projectId, 2, type = "0202", name = "Key light")
        val editor = openLastScene(openList(uuid, projectId))
        // The recreate destroys the old editor instance; the checks that follow are made on that
        // old instance.
        editor.recreate()
        idle()
        assertTrue(editor.isDestroyed)
        // A status from the light at address 2 arrives after the old editor is gone.
        MeshService.getInstance().receiveNotification(2, MeshApp.getInstance().meshInfo.localAddress, Opcode.G_ONOFF_STATUS, byteArrayOf(0))
        idle()
        val heard = DiagramSceneActivity::class.java.getDeclaredField("lastStatusChangeTimestamp").apply { isAccessible = true }
        // The old editor's private timestamp stays 0, read by reflection, so it did not react to
        // the status.
        assertEquals(0L, heard.getLong(editor))
    }
}
