/*
 * Drives the yoke and soft-light accessory pages in Robolectric. Each test stores an accessory
 * node, opens the control page or the more page on it, and then checks two things: the frames
 * captured in frames.sends, and what the page shows after a device frame is injected. Outgoing
 * frames are compared with what MeshFrames.expected builds from the same API call, so no frame
 * bytes are written out by hand. answer() builds a device frame, hands it to MeshService as a
 * notification from address 2, and drains the main looper so the page reacts. Tests clear sends
 * before the step under test, so queries sent while the page opens don't count.
 */
package com.lorreto.ble.mesh.ui.motion

import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.MoreSettingItemBean
import com.lorreto.ble.mesh.databinding.ItemMoreSettingControlmodeBinding
import com.lorreto.ble.mesh.dialogs.CommonInputValueDialog
import com.lorreto.ble.mesh.ui.fixture_control.MeshFrames
import com.lorreto.ble.mesh.ui.fixture_control.SceneControlFragment
import com.lorreto.ble.mesh.ui.home.CategoryEnum
import com.lorreto.ble.mesh.ui.home.bean.FixtureNodeTreeBean
import com.lorreto.ble.mesh.ui.home.more.FixtureNodeMoreFragment
import com.lorreto.ble.mesh.ui.home.more.adapter.MoreSettingAdapter
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.modelfixture.ElectronicControlJson
import com.lorreto.ble.mesh.ui.motion.electronic.ElectronicControlAngleFindDialog
import com.lorreto.ble.mesh.ui.motion.pitch.PitchAxisControlFragment
import com.lorreto.ble.mesh.ui.motion.soft.SoftLightControlFragment
import com.lorreto.sdk.MeshApp
import com.telink.ble.mesh.foundation.MeshService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The accessory pages of the control page (pitch-axis yoke, motorised soft light) and the soft
 * light's frequency on the fixture's more page. Sending stops at the app-id check, so the frames are
 * read where FDSMeshApi hands them on; the device's answers are fed to the mesh stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MotionControlTest {
    /**
     * Started in setUp and stopped in tearDown around every test.
     */
    private val frames = MeshFrames()
    /**
     * A getter, so each read goes to frames.sends as it is now; tests clear it between steps.
     */
    private val sends get() = frames.sends
    /**
     * Id of the second project created in setUp; accessory() stores its node under this id.
     */
    private var projectId = 0L

    @Before
    fun setUp() {
        frames.start()
        // Only the id of the second project, "Studio", is kept; "Demo" is created first and not
        // used again.
        BoxMultiHelper.createProject("Demo")
        projectId = BoxMultiHelper.createProject("Studio").id
    }

    @After
    fun tearDown() = frames.stop()

    /**
     * An accessory of the project at address 2, of the app's catalogue: the PA-1 Yoke (1101: -90° to
     * 90° up and down, calibrated on a confirmation) or the SF-1 Softbox (2101: haze 0 to 100, a strobe
     * of 25, 50 and 75 Hz).
     */
    private fun accessory(radioId: String, category: Int): Pair<FixtureNode, LightDeviceBean> {
        // The device bean comes from the test catalogue by radioId.
        val device = com.lorreto.ble.mesh.ui.TestLights.product(radioId)
        val node = FixtureNode()
        // radioId is passed both second and fifth, and 2 is the address that answer() later sends
        // from.
        node.initNode(projectId, radioId, 2, "A1:B2:C3:D4:E5:02", radioId, category)
        // Saved before the page opens, because the page is handed only node.id and the category in
        // its arguments.
        node.syncFixtureNode2DataBase()
        return node to device
    }

    /** Opens the control page on the accessory, as the fixture list does; returns its host. */
    private fun openControl(radioId: String, category: Int): AppCompatActivity {
        val (node, device) = accessory(radioId, category)
        // A bare AppCompatActivity hosts the page; setup() takes it through create, start and
        // resume.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val row = FixtureNodeTreeBean(fixtureNode = node, lightDeviceBean = device, localFdsNodeState = 1)
        // The activity-scoped shared view model is seeded with a one-row list holding node and
        // device, before the page is added.
        ViewModelProvider(activity)[SharedDataViewModel::class.java].updateFixtureAllForControlMode(listOf(row))
        show(activity, SceneControlFragment().apply {
            arguments = Bundle().apply {
                putLong(SceneControlFragment.SCENE_CONTROL_FIXTURE_ID, node.id)
                putInt(SceneControlFragment.SCENE_CONTROL_FIXTURE_CATEGORY, category)
            }
        })
        return activity
    }

    private fun show(activity: AppCompatActivity, page: Fragment) {
        // commitNow adds the page synchronously; the queue is then drained, so queries the page
        // posts while starting are handed on.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        drainQueue()
    }

    /**
     * Takes the one child page of type T under the single top fragment; single() throws if there
     * are none or several, so a wrong category fails here.
     */
    private inline fun <reified T> AppCompatActivity.accessoryPage(): T =
        supportFragmentManager.fragments.single().childFragmentManager.fragments.filterIsInstance<T>().single()

    /** Lets the send queue (one send per 240 ms) hand on what it holds. */
    private fun drainQueue() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** A frame the accessory at address 2 sends back: response, length, pitch-and-soft, register, read or write, payload, check. */
    private fun answer(register: Int, write: Boolean, vararg payload: Int) {
        // The length byte is payload.size + 6. The nine-byte angle answer gets 15; a write
        // confirmation with no payload gets 6. The last byte is written as 0.
        val frame = byteArrayOf(0xAC.toByte(), (payload.size + 6).toByte(), 2, register.toByte(), if (write) 1 else 0) +
                payload.map { it.toByte() }.toByteArray() + byteArrayOf(0)
        // Sent from address 2 to the local mesh address, with 0x211F1 as given; the drain then
        // lets the page's callbacks run.
        MeshService.getInstance().receiveNotification(2, MeshApp.getInstance().meshInfo.localAddress, 0x211F1, frame)
        drainQueue()
    }

    /**
     * Throws if no toast was shown or its view isn't a TextView.
     */
    private fun toastText() = (ShadowToast.getLatestToast().view as TextView).text.toString()

    /**
     * Both events are dispatched at (1, 1) with time 0, so the view's touch handling sees a down
     * then an up.
     */
    private fun tap(view: View) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0))
    }

    @Test
    fun theYokesAnswerShowsItsAnglesAndHangingMode() {
        val activity = openControl("1101", CategoryEnum.PITCHAXIS.category)
        val page = activity.accessoryPage<PitchAxisControlFragment>()
        // horizontal 45°10′, vertical 12°30′, mode 0x02: hung from the side
        answer(3, false, 0, 0, 45, 10, 0, 12, 30, 2, 0)

        // Slider progress counts minutes: 45°10′ is 45 * 60 + 10 = 2710, and 12°30′ is 750.
        assertEquals(45 * 60 + 10, page.vBind.seekbarHorizontal.progress)
        assertEquals(12 * 60 + 30, page.vBind.seekbarVertical.progress)
        assertEquals(activity.getString(R.string.word_light_fixture_236), page.vBind.tvPitch.text.toString())
        // The status query the page makes on opening is the only send. ByteArrays compare by
        // reference, so both sides are turned into lists. The empty callbacks only satisfy the
        // signature.
        assertEquals(listOf(frames.expected { sendGetMotionStatusCallbackData(2, { _, _ -> }, { _, _, _, _, _, _ -> }, { _, _, _ -> }) }.second.toList()),
            sends.map { it.second.toList() })
    }

    @Test
    fun returningToTheCentreZeroesTheAnglesWhenTheYokeConfirms() {
        val activity = openControl("1101", CategoryEnum.PITCHAXIS.category)
        val page = activity.accessoryPage<PitchAxisControlFragment>()
        // The same angles as above, but with mode byte 0 instead of 2.
        answer(3, false, 0, 0, 45, 10, 0, 12, 30, 0, 0)
        sends.clear()
        page.vBind.llReturnCenter.performClick()
        drainQueue()
        // Return to centre sends 2, 1, 1 after the address. Calibration sends 0 first, and lift
        // sends 1.
        frames.assertSent(frames.expected { changeMotionPitchAxisDemarcate(2, 2, 1, 1) })

        // A write confirmation on register 2 with no payload; only after it are both sliders
        // zeroed and motion_word22 toasted.
        answer(2, true)
        assertEquals(0, page.vBind.seekbarVertical.progress)
        assertEquals(0, page.vBind.seekbarHorizontal.progress)
        assertEquals(activity.getString(R.string.motion_word22), toastText())
    }

    @Test
    fun calibratingTheMidpointSendsBothAxesAndZeroesThePitch() {
        val activity = openControl("1101", CategoryEnum.PITCHAXIS.category)
        val page = activity.accessoryPage<PitchAxisControlFragment>()
        answer(3, false, 0, 0, 45, 10, 0, 12, 30, 0, 0)
        sends.clear()
        page.vBind.llDemarcate.performClick()
        // Runs posted work so the confirmation dialog is attached before its right button is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // mark 3: the yoke asks for a confirmation only
        page.childFragmentManager.fragments.single().requireView().findViewById<View>(R.id.tv_right_icon).performClick()
        drainQueue()
        // Two frames in this order: 0, 1, 1 and then 0, 0, 1.
        frames.assertSent(frames.expected { changeMotionPitchAxisDemarcate(2, 0, 1, 1) }, frames.expected { changeMotionPitchAxisDemarcate(2, 0, 0, 1) })

        answer(2, true)
        assertEquals(0, page.vBind.seekbarVertical.progress)
        // Only the vertical slider is zeroed; the horizontal one keeps 2710.
        assertEquals(45 * 60 + 10, page.vBind.seekbarHorizontal.progress)
        assertEquals(activity.getString(R.string.motion_word8), toastText())
    }

    @Test
    fun liftModeSendsTheSideHangingAndAsksTheYokeAgain() {
        val activity = openControl("1101", CategoryEnum.PITCHAXIS.category)
        sends.clear()
        activity.accessoryPage<PitchAxisControlFragment>().vBind.llPitch.performClick()
        drainQueue()
        // No status was fed in this test, so the lift frame is the only send before the
        // confirmation.
        frames.assertSent(frames.expected { changeMotionPitchAxisDemarcate(2, 1, 1, 1) })

        answer(2, true)
        val status = frames.expected { sendGetMotionStatusCallbackData(2, { _, _ -> }, { _, _, _, _, _, _ -> }, { _, _, _ -> }) }
        // The confirmation makes the page query the status again, after the lift frame.
        frames.assertSent(frames.expected { changeMotionPitchAxisDemarcate(2, 1, 1, 1) }, status)
    }

    @Test
    fun aTypedAngleBeyondTheYokesRangeIsRefused() {
        val activity = openControl("1101", CategoryEnum.PITCHAXIS.category)
        val page = activity.accessoryPage<PitchAxisControlFragment>()
        sends.clear()
        // Tapping the vertical slider's value opens the angle input in the activity's decor view.
        page.vBind.seekbarVertical.findViewById<View>(R.id.tv_value).performClick()
        val decor = activity.window.decorView
        // tv_left opens a keypad dialog; its keys are found by their trimmed text among the latest
        // dialog's touchables.
        decor.findViewById<View>(R.id.tv_left).performClick()
        val keys = ShadowDialog.getLatestDialog().window!!.decorView
        // 9 then 5 types 95°, above the yoke's 90° top, so nothing is sent and scene_word96 is
        // toasted.
        listOf("9", "5").forEach { key ->
            keys.touchables.filterIsInstance<TextView>().first { it.text.toString().trim() == key }.performClick()
        }
        decor.findViewById<View>(R.id.tv_confirm).performClick()
        drainQueue()

        assertTrue(sends.isEmpty())
        assertEquals(activity.getString(R.string.scene_word96), toastText())
    }

    @Test
    fun aTypedTopDegreeWithFewerMinutesThanTheRangesGoesToTheYoke() {
        val activity = openControl("1101", CategoryEnum.PITCHAXIS.category)
        val page = activity.accessoryPage<PitchAxisControlFragment>()
        sends.clear()
        page.vBind.seekbarVertical.findViewById<View>(R.id.tv_value).performClick()
        val decor = activity.window.decorView
        decor.findViewById<View>(R.id.tv_left).performClick()
        val keys = ShadowDialog.getLatestDialog().window!!.decorView
        // 90°, the top of the yoke's range (90°59′), with the 0′ the minutes box holds
        listOf("9", "0").forEach { key ->
            keys.touchables.filterIsInstance<TextView>().first { it.text.toString().trim() == key }.performClick()
        }
        decor.findViewById<View>(R.id.tv_confirm).performClick()
        drainQueue()

        // The typed 90 and the 0 minutes go out with 1 before them and 0x0A after, as passed here.
        frames.assertSent(frames.expected { changeMotionPitchAxisAngle(2, 1, 90, 0, 0x0A) })
    }

    @Test
    fun softLightHazeIsAskedShownAndSet() {
        val activity = openControl("2101", CategoryEnum.SOFTLIGHT.category)
        val page = activity.accessoryPage<SoftLightControlFragment>()
        // the page asked for the haze level (once as its tab is chosen, once more), then the light head; the light answers haze 40
        answer(5, false, 0, 0, 0, 40)
        // The haze answer's last payload byte, 40, becomes the slider's progress.
        assertEquals(40, page.vBind.seekbarHaze.progress)
        val haze = frames.expected { onRequestMotionSoftLightParam(2, 0, { _, _ -> }, { _, _, _ -> }) }
        // The second argument chooses what is asked: 0 twice for the haze, then 2 once for the
        // light head.
        frames.assertSent(haze, haze,
            frames.expected { onRequestMotionSoftLightParam(2, 2, { _, _ -> }, { _, _, _ -> }) })

        sends.clear()
        // The plus button takes touch events rather than performClick; one step raises 40 to 41.
        tap(page.vBind.seekbarHaze.findViewById(R.id.iv_add))
        drainQueue()
        // Only the newest send is compared: parameter 0 with value 41.
        assertEquals(frames.expected { changeMotionSoftLightParam(2, 0, 41) }.second.toList(), sends.last().second.toList())
    }

    @Test
    fun aTypedHazeAndATypedReductionGoToTheSoftLight() {
        val activity = openControl("2101", CategoryEnum.SOFTLIGHT.category)
        val page = activity.accessoryPage<SoftLightControlFragment>()
        sends.clear()
        typeValue(page, page.vBind.seekbarHaze, "60")
        // The typed 60 goes out as parameter 0 with value 60.
        frames.assertSent(frames.expected { changeMotionSoftLightParam(2, 0, 60) })

        // the reduction's tab (which asks the light for it); -0.5 EV is its fifth step
        page.vBind.sofTempOption.setSelectItem(1, true)
        drainQueue()
        // Drops the reduction query that the tab switch sent.
        sends.clear()
        typeValue(page, page.vBind.seekbarReduction, "-0.5")
        // -0.5 EV is the fifth step, so it is sent as index 4 on parameter 3.
        frames.assertSent(frames.expected { changeMotionSoftLightParam(2, 3, 4) })
    }

    /** Taps the slider's value, types text and confirms it. */
    private fun typeValue(page: Fragment, slider: View, text: String) {
        slider.findViewById<View>(R.id.tv_value).performClick()
        // 200 ms lets the input dialog attach before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // last() takes the newest input dialog, in case older ones remain in the child manager.
        val input = page.childFragmentManager.fragments.filterIsInstance<CommonInputValueDialog>().last().requireView()
        input.findViewById<EditText>(R.id.et_input).setText(text)
        input.findViewById<View>(R.id.tv_confirm).performClick()
        drainQueue()
    }

    @Test
    fun theMorePageShowsAndSetsTheSoftLightsFrequency() {
        // Only the stored node is needed; the more page gets it as a Parcelable.
        val (node, _) = accessory("2101", CategoryEnum.SOFTLIGHT.category)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        show(activity, FixtureNodeMoreFragment().apply {
            arguments = Bundle().apply { putParcelable(FixtureNodeMoreFragment.ARG_DATA, node) }
        })
        // the light answers 50 Hz: the second gear
        answer(5, false, 0, 1, 0, 50)
        val list = activity.findViewById<RecyclerView>(R.id.rv)
        val row = (list.adapter as MoreSettingAdapter).items.single().data as MoreSettingItemBean.FrequencyRegulation
        // 50 Hz is the second of 25, 50 and 75 Hz, so its index is 1.
        assertEquals(1, row.selectedFrequencyIndex)
        // Opening the page asks once for parameter 1, the one the frequency is later set with.
        frames.assertSent(frames.expected { onRequestMotionSoftLightParam(2, 1, { _, _ -> }, { _, _, _ -> }) })

        sends.clear()
        // The list is measured and laid out by hand at 1080 wide, so its first row is bound and
        // has a view to touch.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        val wheel = ItemMoreSettingControlmodeBinding.bind(list.getChildAt(0)).frequencyWheelLayout
        // turned up to the last gear
        listOf(MotionEvent.ACTION_DOWN to 1000f, MotionEvent.ACTION_MOVE to 0f, MotionEvent.ACTION_UP to 0f).forEach { (action, y) ->
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, y, 0))
        }
        drainQueue()
        frames.assertSent(frames.expected { changeMotionSoftLightParam(2, 1, 75) })
    }

    @Test
    fun theAngleSheetClosedByItsCancelTakesAnotherShowWithoutACrash() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // show() on the builder returns the sheet. It is closed with its cancel button, the queue
        // drained, and then shown again; the test passes if nothing throws.
        val sheet = ElectronicControlAngleFindDialog.Builder(activity, ElectronicControlJson()).show()
        activity.findViewById<View>(R.id.tv_cancel).performClick()
        drainQueue()
        sheet.show()
    }
}
