/*
 * Runs a remote help session through the relay inside one process, under the LaterRunApp
 * application. start() logs in and opens the main screen, and askForHelp() walks the helped side's
 * dialogs to read the code the relay issued. The same process then acts as the helper through
 * OperateRemoteController. Results arrive on other threads, so await() polls, idling the main
 * looper between tries. tearDown closes the session on both the operate and the passivity
 * controller's shared instants.
 */
package com.lorreto.ble.mesh.ui.remote_help

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.net.signUp
import com.lorreto.ble.mesh.ui.StartChainTest
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.find
import com.lorreto.ble.mesh.ui.TestLights
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.idle
import com.lorreto.ble.mesh.ui.fixture_control.MeshFrames
import com.lorreto.ble.mesh.ui.home.MainProjectActivity
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.ui.OperateHelpInputCodeDialog
import com.lorreto.ble.mesh.ui.remote_help.ui.PassivityHelpDialog
import com.lorreto.ble.mesh.ui.remote_help.ui.RemoteHelpCreateDialog
import com.lorreto.ble.mesh.ui.remote_help.util.OperateOrderApi
import com.lorreto.sdk.MeshApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Remote help through the relay: the helped app shows its code (drawer, "get help"), the helper
 * side connects with that code, and an order it sends reaches the helped app and goes out to its
 * lights. A code the relay does not know is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartChainTest.LaterRunApp::class)
class RemoteHelpSessionTest {
    /**
     * Started only in the test that checks a sent frame; stopped after every test.
     */
    private val frames = MeshFrames()

    @After
    fun tearDown() {
        frames.stop()
        // Both controllers are reached through their instants, so their sessions are closed here
        // rather than with the activity.
        OperateRemoteController.instants.onCloseRemoteHelp()
        com.lorreto.ble.mesh.ui.remote_help.controller.PassivityRemoteController.instants.onCloseRemoteHelp()
    }

    @Test
    fun theHelperPairedByTheCodeSwitchesTheHelpedAppsLights() {
        val activity = start()
        frames.start()
        TestLights.addLight(activity.viewModel.projectId, 2, name = "LT-60 Bi", online = false)
        // on, without a status report (a report starts the main screen's queries to the light)
        MeshApp.getInstance().meshInfo.getDeviceByMeshAddress(2)!!.onOff = 1

        // askForHelp returns only non-blank text, and the assert restates that.
        val code = askForHelp(activity)
        assertTrue(code.isNotBlank())

        var paired = false
        // The helper connects with the helped side's own code; onConnectedRemoteNeedHelp sets
        // paired.
        OperateRemoteController.instants.startConnectRemoteHelp(activity, code, listener(onPaired = { paired = true }))
        // takeIf turns false into null, so await keeps polling until pairing.
        await { paired.takeIf { it } }

        // The expected frame is built with 0xFFFF and false, the same as the order should produce.
        val expected = frames.expected { changeLightSwitch(0xFFFF, false) }
        OperateOrderApi.onTotalSwitch(false)
        // Waits for any send, then checks that the sends are exactly the expected frame.
        await { frames.sends.takeIf { it.isNotEmpty() } }
        frames.assertSent(expected)
    }

    @Test
    fun aWrongCodeIsRefused() {
        val activity = start()
        var refused: String? = null
        // "000000" as a code the relay doesn't hold; the refusal text arrives through
        // onConnectServerHasError.
        OperateRemoteController.instants.startConnectRemoteHelp(activity, "000000", listener(onError = { refused = it }))
        assertEquals("The help code is wrong or has expired", await { refused })
        // After the refusal the shared remote state is back at None.
        assertEquals(RemoteConfig.RemoteHelpState.None, RemoteConfig.remoteHelpState)
    }

    @Test
    fun aDigitTypedOverAnotherInTheHelpCodeReplacesIt() {
        val activity = start()
        var typed: String? = null
        OperateRemoteController.instants.onInputConnectRemoteHelp(activity) { typed = it }
        // The dialog is polled until it is found and its dialog is showing.
        val input = await { find<OperateHelpInputCodeDialog>(activity.supportFragmentManager)?.takeIf { it.dialog?.isShowing == true } }
        val boxes = input.dialog!!.findViewById<ViewGroup>(R.id.remote_pwdInput)
        "123456".forEachIndexed { i, digit -> (boxes.getChildAt(i) as EditText).setText("$digit") }
        // the third digit selected and a 9 typed over it
        (boxes.getChildAt(2) as EditText).apply { requestFocus(); text.replace(0, 1, "9") }
        // The digits are read from all six boxes on confirm, after the third has become 9.
        input.dialog!!.findViewById<View>(R.id.btn_confirm).performClick()
        // Typing 9 over the third digit turns 123456 into 129456.
        assertEquals("129456", await { typed })
    }

    /** Logged in, on "Stage left". */
    private fun start(): MainProjectActivity {
        // signUp suspends, so it runs under runBlocking before the screen opens.
        runBlocking { signUp() }
        // Bluetooth and location permissions are granted before the main screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // The main screen gets main_activity_first_load false as an extra.
        return StartChainTest.startMain(
            Intent(RuntimeEnvironment.getApplication(), MainProjectActivity::class.java)
                .putExtra("main_activity_first_load", false)
        )
    }

    /** The drawer's remote help, "get help": the code the relay gave, as the helped app shows it. */
    private fun askForHelp(activity: MainProjectActivity): String {
        // Setting the live data to true opens the create dialog once idle() lets its observer run.
        activity.viewModel.remoteHelpStartCreateLiveData.value = true
        idle()
        val create = find<RemoteHelpCreateDialog>(activity.supportFragmentManager)!!
        // cl_receive_style chooses the "get help" side before tv_confirm asks the relay for a
        // code.
        create.dialog!!.findViewById<View>(R.id.cl_receive_style).performClick()
        create.dialog!!.findViewById<View>(R.id.tv_confirm).performClick()
        val shown = await { find<PassivityHelpDialog>(activity.supportFragmentManager) }
        // The code view may stay blank until the relay answers, so await polls for non-blank text.
        return await { shown.dialog!!.findViewById<TextView>(R.id.passivity_code).text.toString().takeIf { it.isNotBlank() } }
    }

    /**
     * Only a server error and pairing are forwarded; the popup and close callbacks do nothing.
     */
    private fun listener(onError: (String) -> Unit = {}, onPaired: () -> Unit = {}) = object : OperateRemoteController.ActionListener {
        override fun onClosePopup() {}
        override fun onCloseRemoteCallback() {}
        override fun onConnectServerHasError(reason: String) = onError(reason)
        override fun onConnectedRemoteNeedHelp() = onPaired()
    }

    private fun <T> await(value: () -> T?): T {
        // Up to 400 tries, 25 ms apart, gives about 10 s of sleep, plus the idle time each round.
        repeat(400) {
            idle()
            // Returns from await as soon as value() gives non-null.
            value()?.let { return it }
            Thread.sleep(25)
        }
        // Reached only when every try gave null.
        throw AssertionError("nothing came")
    }

    /**
     * Reified wrapper over StartChainTest's find with the class.
     */
    private inline fun <reified T : Fragment> find(manager: FragmentManager): T? = find(manager, T::class.java)
}
