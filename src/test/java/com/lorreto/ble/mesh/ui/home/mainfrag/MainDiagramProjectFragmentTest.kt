/*
 * Robolectric tests drive the app from the splash screen, through the user notice and the
 * first-project dialog's diagram choice, into the diagram main screen, and then work its canvas
 * with hand-built touch events. openDiagramProject builds that chain for each test and returns the
 * MainProjectActivity controller, so a test can pause or recreate the screen. awaitCatalogue and
 * awaitLight poll, idling the main looper between tries, for data that arrives later. tap, drag
 * and touch share downTime, so all events of one gesture carry the time of its ACTION_DOWN.
 * MeshFrames records sent frames from start until the stop that runs after every test.
 */
package com.lorreto.ble.mesh.ui.home.mainfrag

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.base.mesh.api.model.NodeInfo
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialogs.UserNoticeDialog
import com.lorreto.ble.mesh.ui.SplashAppActivity
import com.lorreto.ble.mesh.ui.StartChainTest
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.currentDestination
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.find
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.idle
import com.lorreto.ble.mesh.ui.diagrams.CanvasComponentDialogFragment
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasElement
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasView
import com.lorreto.ble.mesh.ui.diagrams.data.ComponentModel
import com.lorreto.ble.mesh.ui.diagrams.data.ElementType
import com.lorreto.ble.mesh.ui.diagrams.data.OptionCode
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.fixture_control.MeshFrames
import com.lorreto.ble.mesh.ui.fixture_control.SceneControlFragment
import com.lorreto.ble.mesh.ui.home.CategoryEnum
import com.lorreto.ble.mesh.ui.home.MainProjectActivity
import com.lorreto.ble.mesh.ui.home.dialog.StudioProjectFirstCreateDialog
import com.lorreto.sdk.MeshApp
import com.lorreto.sdk.model.FDSNodeInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The diagram-style main screen as a first run makes it (the first-project dialog's diagram
 * choice): components from the component dialog, whose catalogue and icons come from the server,
 * placed and moved on the canvas, a fixture's light switched from its canvas menu, and the canvas
 * kept in the project's diagram file.
 */
@RunWith(RobolectricTestRunner::class)
class MainDiagramProjectFragmentTest {
    /**
     * One recorder is shared by the whole test. A test calls start just before the action whose
     * mesh frames it checks, and tearDown calls stop after every test, whether or not start was
     * called.
     */
    private val frames = MeshFrames()

    @After
    fun tearDown() = frames.stop()

    @Test
    fun aComponentIsPlacedMovedAndKeptAndAFixtureIsSwitchedFromTheCanvas() {
        // The controller is kept rather than only its activity, because the end of this test
        // pauses and recreates the screen.
        val controller = openDiagramProject()
        val activity = controller.get()
        assertEquals(R.id.mainDiagramProjectFragment, currentDestination(activity))
        val page = find<MainDiagramProjectFragment>(activity.supportFragmentManager)!!
        val canvas = page.canvasView
        // This has to come before placeFirstComponent, because the component dialog's grid and the
        // element's icon depend on the catalogue being loaded.
        awaitCatalogue(activity)

        // the component dialog's first component, placed where the canvas is touched next
        placeFirstComponent(page, 200f, 150f)
        // single() fails if the placing produced no element or more than one.
        val element = canvas.itemList.single()
        assertEquals(ElementType.SCENE, element.getType())
        assertEquals(element, canvas.currentItem)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_element_toolbar).visibility)

        // dragged by 60 px to the right
        val before = element.getComponent(0)!!.getImgRectCenterX()
        // The drag starts at the point where the element was placed, so the ACTION_DOWN lands on
        // it. Six moves of 10 px take it from x 200 to x 260.
        drag(canvas, 200f, 150f, 260f, 150f)
        // The 1 px tolerance absorbs float rounding. For example, if before is 200, the centre
        // must end between 259 and 261.
        assertEquals(before + 60f, element.getComponent(0)!!.getImgRectCenterX(), 1f)

        // a fixture of the project is shown on the canvas and switched from its menu
        frames.start()
        // The light is saved under the page's own project, so that the project's node list can
        // include it.
        val node = addFixture(page.mainViewModel.projectId)
        // This reloads the project's fixtures from the store, which is what puts the light on the
        // canvas. awaitLight then polls until it shows up.
        page.mainViewModel.asyncFixtureNodeList()
        idle()
        val light = awaitLight(canvas)
        val centre = light.getComponent(0)!!
        // Tapping the light's centre selects it and opens its menu. optionPoint can only find the
        // switch after this.
        tap(canvas, centre.getImgRectCenterX(), centre.getImgRectCenterY())
        val switchAt = optionPoint(canvas, light, OptionCode.Switch)
        // The state is read before the tap. The expected frames are built for the opposite state:
        // false here means frames that switch the light on.
        val wasOn = node.findRelateFixtureLightJson()!!.isSwitch
        // expected holds the frames that changeLightSwitch produces for this node's address and
        // the flipped state. assertSent then compares them with what the tap actually sent.
        val expected = frames.expected { changeLightSwitch(node.address, !wasOn) }
        tap(canvas, switchAt.first, switchAt.second)
        frames.assertSent(expected)
        // The stored light JSON flips as well, not only the frames sent.
        assertEquals(!wasOn, node.findRelateFixtureLightJson()!!.isSwitch)

        // leaving the screen keeps the canvas in the project's diagram file, and it comes back
        controller.pause()
        // single() fails unless exactly one project carries this title.
        val uuid = BoxMultiHelper.queryAllProject().single { it.title == "Studio\t01" }.diagramProjectUUID!!
        // The elements are read from the first scene of the diagram JSON that is kept under the
        // project's diagramProjectUUID.
        val kept = DiagramUtils.getDiagramProjectJson(uuid).getJSONArray("scenes").getJSONObject(0).getJSONArray("elements")
        // The order is the placing order: the component first, then the light.
        assertEquals(listOf(element.elementCode, light.elementCode), kept.map { (it as com.alibaba.fastjson2.JSONObject).getString("code") })
        // The light's entry, at index 1, keeps the fixture's MAC address, which ties it back to
        // the node.
        assertEquals(node.macAddress, kept.getJSONObject(1).getString("light_mac"))
        // recreate rebuilds the activity and its fragment, so the canvas here is loaded back from
        // the diagram file.
        controller.recreate()
        idle()
        val reloaded = find<MainDiagramProjectFragment>(controller.get().supportFragmentManager)!!.canvasView.itemList
        assertEquals(listOf(element.elementCode, light.elementCode), reloaded.map { it.elementCode })
        // The dragged position survives the reload, within the same 1 px.
        assertEquals(before + 60f, reloaded[0].getComponent(0)!!.getImgRectCenterX(), 1f)
    }

    @Test
    fun theToolbarDeletesUndoesRedoesAndCopiesAndTheMasterSwitchSwitchesAll() {
        val activity = openDiagramProject().get()
        val page = find<MainDiagramProjectFragment>(activity.supportFragmentManager)!!
        val canvas = page.canvasView
        awaitCatalogue(activity)
        placeFirstComponent(page, 200f, 150f)

        // Each click is followed by idling before the element count is read. Delete removes the
        // one element (0), undo brings it back (1), redo deletes it again (0), and undo restores
        // it (1).
        val counts = listOf(R.id.iv_delete, R.id.iv_undo, R.id.iv_redo, R.id.iv_undo).map {
            activity.findViewById<View>(it).performClick()
            idle()
            canvas.itemList.size
        }
        assertEquals(listOf(0, 1, 0, 1), counts)
        // the element brought back, selected and copied
        val back = canvas.itemList.single().getComponent(0)!!
        // The element is tapped so that it is selected before copying.
        tap(canvas, back.getImgRectCenterX(), back.getImgRectCenterY())
        activity.findViewById<View>(R.id.iv_copy).performClick()
        idle()
        // Copying the selected element adds a second one beside it.
        assertEquals(2, canvas.itemList.size)

        frames.start()
        // on is the opposite of the project's current total switch, so the click is expected to
        // flip it.
        val on = !page.mainViewModel.currentStudioProject.isTotalSwitch
        val expected = frames.expected { changeLightSwitch(0xFFFF, on) }
        activity.findViewById<View>(R.id.iv_total_switch).performClick()
        frames.assertSent(expected)
        // The button's selected state and the stored project's isSwitch both follow the new value.
        assertEquals(on, activity.findViewById<View>(R.id.iv_total_switch).isSelected)
        assertEquals(on, BoxMultiHelper.queryAllProject().single { it.title == "Studio\t01" }.isSwitch)
    }

    @Test
    fun aGroupedFixturesGroupMenuOpensTheGroupsControl() {
        val activity = openDiagramProject().get()
        val page = find<MainDiagramProjectFragment>(activity.supportFragmentManager)!!
        val canvas = page.canvasView
        val projectId = page.mainViewModel.projectId
        // The group node is saved first, so that its id exists when the light is linked to it
        // below.
        val group = FixtureNode().apply { this.projectId = projectId; productName = "Group\t01"; address = 0xC001; isGroup = true; category = CategoryEnum.LIGHT.category }
        group.syncFixtureNode2DataBase()
        // addFixture has already saved the light once. It is saved again after parentId and
        // parentAddress are set, so the link to the group is stored.
        addFixture(projectId).apply { parentId = group.id; parentAddress = group.address }.syncFixtureNode2DataBase()
        page.mainViewModel.asyncFixtureNodeList()
        idle()
        // a tap on the grouped light selects its group, whose menu offers the group's control
        val centre = awaitLight(canvas).getComponent(0)!!
        tap(canvas, centre.getImgRectCenterX(), centre.getImgRectCenterY())
        // A tap on a light that belongs to a group switches the canvas into group select mode
        // instead of selecting the light alone.
        assertEquals(CanvasView.TOUCH_MODE_GROUP_SELECT, canvas.touchMode)
        // The canvas is drawn into a bitmap so the group menu's option areas are laid out before
        // they are searched.
        canvas.draw(Canvas(Bitmap.createBitmap(canvas.width, canvas.height, Bitmap.Config.ARGB_8888)))
        val menu = canvas.canvasController.canvasGroupSelectManager
        // getClickOptionCode is called through reflection, with accessibility turned on. It
        // returns the ordinal of the option under a point.
        val option = menu.javaClass.getDeclaredMethod("getClickOptionCode", Float::class.java, Float::class.java).apply { isAccessible = true }
        // Every second pixel is scanned, row by row, and the first point whose option is Control
        // is taken. first() throws if the menu has no Control.
        val controlAt = (0 until canvas.height step 2).flatMap { y -> (0 until canvas.width step 2).map { it.toFloat() to y.toFloat() } }
            .first { option.invoke(menu, it.first, it.second) == OptionCode.Control.ordinal }
        tap(canvas, controlAt.first, controlAt.second)
        val panel = find<SceneControlFragment>(page.childFragmentManager)!!
        // The control panel opens for the group's id, not for the light's.
        assertEquals(group.id, panel.requireArguments().getLong(SceneControlFragment.SCENE_CONTROL_FIXTURE_ID))
    }

    @Test
    fun theGroupSelectMaskDimsTheCanvasBeneathIt() {
        val canvas = find<MainDiagramProjectFragment>(openDiagramProject().get().supportFragmentManager)!!.canvasView
        // The mode is set directly here, without the tap that would normally select a group.
        canvas.touchMode = CanvasView.TOUCH_MODE_GROUP_SELECT
        val shot = Canvas(Bitmap.createBitmap(canvas.width, canvas.height, Bitmap.Config.ARGB_8888))
        canvas.draw(shot)
        val drawn = shadowOf(shot)
        // The shadow canvas keeps every drawn rectangle. The mask is the single one that covers
        // the whole canvas, and single() fails if there are none or more than one.
        val mask = (0 until drawn.rectPaintHistoryCount).map { drawn.getDrawnRect(it) }
            .single { it.left == 0f && it.top == 0f && it.right == canvas.width.toFloat() && it.bottom == canvas.height.toFloat() }
        // see-through, so the grid and the unfocused elements still show, darkened
        assertTrue(Color.alpha(mask.paint.color) in 1..254)
    }

    @Test
    fun theTopPanelSwitchesMultiSelectAndFullScreen() {
        val activity = openDiagramProject().get()
        val canvas = find<MainDiagramProjectFragment>(activity.supportFragmentManager)!!.canvasView
        val multiSelect = activity.findViewById<View>(R.id.iv_multi_select)
        multiSelect.performClick()
        idle()
        assertEquals(CanvasView.TOUCH_MODE_MULTIPLE_SELECT, canvas.touchMode)
        assertTrue(multiSelect.isSelected)
        multiSelect.performClick()
        idle()
        assertEquals(CanvasView.TOUCH_MODE_SINGLE_SELECT, canvas.touchMode)

        activity.findViewById<View>(R.id.iv_expand_screen).performClick()
        idle()
        // Expanding hides the project bar and shows the collapse button. Collapsing, below,
        // reverses both.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.cl_project, R.id.iv_collapse_screen).map { activity.findViewById<View>(it).visibility })
        activity.findViewById<View>(R.id.iv_collapse_screen).performClick()
        idle()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.cl_project, R.id.iv_collapse_screen).map { activity.findViewById<View>(it).visibility })
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    fun onATabletTheDiagramProjectOpensTheTabletCanvas() {
        val activity = openDiagramProject().get()
        // The xlarge-land qualifier makes the app navigate to the tablet fragment instead of the
        // phone one.
        assertEquals(R.id.padMainDiagramProjectFragment, currentDestination(activity))
        val page = find<PadMainDiagramProjectFragment>(activity.supportFragmentManager)!!
        assertTrue(page.canvasView.isShown)
        assertEquals("Studio\t01", activity.findViewById<TextView>(R.id.tv_cur_project).text.toString())
    }

    /**
     * Each step waits on the one before it: the splash must show the notice, and its confirm must
     * be clicked before the start completes. The main activity must then show the first-create
     * dialog, where the diagram mode is picked. A missing dialog makes its cast fail.
     */
    private fun openDiagramProject(): ActivityController<MainProjectActivity> {
        val splash = Robolectric.buildActivity(SplashAppActivity::class.java).setup().get()
        idle()
        (splash.supportFragmentManager.findFragmentByTag("UserNoticeDialog") as UserNoticeDialog)
            .dialog!!.findViewById<TextView>(R.id.tv_confirm).performClick()
        val controller = StartChainTest.startMainController(StartChainTest.waitForStarted(splash))
        (controller.get().supportFragmentManager.findFragmentByTag("StudioProjectFirstCreateDialog") as StudioProjectFirstCreateDialog)
            .dialog!!.findViewById<View>(R.id.fl_dragram_mode).performClick()
        idle()
        return controller
    }

    /** Picks the first component of the component dialog's first page and touches the canvas at (x, y). */
    private fun placeFirstComponent(page: MainDiagramProjectFragment, x: Float, y: Float) {
        // The icons button opens the component dialog as a child of the page.
        page.requireView().findViewById<View>(R.id.iv_icons).performClick()
        idle()
        val dialog = find<CanvasComponentDialogFragment>(page.childFragmentManager)!!
        // The dialog's first page is looked up by its fragment tag, and its grid is taken from
        // that page's view.
        val grid = dialog.childFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<RecyclerView>(R.id.rv)
        grid.getChildAt(0).performClick()
        idle()
        // Picking a component must close the dialog, leaving the canvas open for the tap that
        // places the component.
        assertTrue(dialog.dialog?.isShowing != true)
        tap(page.canvasView, x, y)
    }

    /** The component catalogue and its icons, downloaded from the server at the app's start. */
    private fun awaitCatalogue(activity: MainProjectActivity) {
        // The loop tries up to 200 times, 50 ms apart, with looper idling in between. It returns
        // once the first scene component exists and its icon has been downloaded.
        repeat(200) {
            idle()
            val first = ComponentModel.getSceneComponents().firstOrNull()
            if (first != null && DiagramUtils.getDrawable(activity, first.code).icon != null) return
            Thread.sleep(50)
        }
        throw AssertionError("the diagram catalogue did not load")
    }

    /** A light of the project in the store and in the mesh, at address 2. */
    private fun addFixture(projectId: Long): FixtureNode {
        // The mesh address 2 given here must match the NodeInfo below, so both sides describe the
        // same device.
        val node = FixtureNode().apply { initNode(projectId, "SL60", 2, "A1:B2:C3:D4:E5:02", "003B", CategoryEnum.LIGHT.category) }
        node.syncFixtureNode2DataBase()
        // The light JSON is linked to the node's id, so it can only be made after the node has
        // been saved and given its id.
        FixtureLightJson().initBelongAndJson(projectId, node.id).syncFixtureLightJson2DataBase()
        val info = NodeInfo().apply { meshAddress = 2; macAddress = node.macAddress }
        // The device is also registered in the mesh info and its FDS node list, so the mesh side
        // knows this address.
        MeshApp.getInstance().meshInfo.insertDevice(info)
        MeshApp.getInstance().meshInfo.fdsNodes.add(FDSNodeInfo(info))
        return node
    }

    private fun awaitLight(canvas: CanvasView): CanvasElement {
        // The loop tries up to 100 times, 50 ms apart, and returns the first element of type
        // RealLight.
        repeat(100) {
            idle()
            canvas.itemList.firstOrNull { it.getType() == ElementType.RealLight }?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("the fixture was not put on the canvas")
    }

    /** Where the element's menu shows the option, once the canvas has drawn it. */
    private fun optionPoint(canvas: CanvasView, element: CanvasElement, option: OptionCode): Pair<Float, Float> {
        // Drawing first lays out the element's menu. Without it, no point would return an option.
        canvas.draw(Canvas(Bitmap.createBitmap(canvas.width, canvas.height, Bitmap.Config.ARGB_8888)))
        val index = element.getShowOptionComponentIndex()
        // Every second pixel is scanned, against the component that currently shows the options,
        // and the first point that hits the option is returned.
        for (y in 0 until canvas.height step 2) for (x in 0 until canvas.width step 2) {
            if (element.getClickOptionCode(index, x.toFloat(), y.toFloat()) == option.ordinal) return x.toFloat() to y.toFloat()
        }
        throw AssertionError("no ${option.name} in the element's menu")
    }

    /**
     * Down and up at the same point, then an idle, so that whatever the tap starts has run before
     * the test checks it.
     */
    private fun tap(view: View, x: Float, y: Float) {
        touch(view, MotionEvent.ACTION_DOWN, x, y)
        touch(view, MotionEvent.ACTION_UP, x, y)
        idle()
    }

    private fun drag(view: View, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY)
        // The path is split into six equal steps. For example, 200 to 260 gives 210, 220, 230,
        // 240, 250 and 260.
        for (step in 1..6) touch(view, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 6, fromY + (toY - fromY) * step / 6)
        touch(view, MotionEvent.ACTION_UP, toX, toY)
        idle()
    }

    /**
     * This is set on each ACTION_DOWN and reused by the moves and the up that follow, because the
     * events of one gesture share the time of their down.
     */
    private var downTime = 0L

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        if (action == MotionEvent.ACTION_DOWN) downTime = now
        // The event is built with metaState 0 and sent through dispatchTouchEvent, so the view
        // handles it as a real touch. recycle then returns it to MotionEvent's pool.
        val event = MotionEvent.obtain(downTime, now, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    /**
     * This is a reified shortcut to StartChainTest's find, which takes the class.
     */
    private inline fun <reified T : Fragment> find(manager: FragmentManager): T? = find(manager, T::class.java)
}
