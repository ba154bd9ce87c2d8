/*
 * A Robolectric test has a logged-in user share the open project, which holds one light, from the
 * project drop-down. It saves the QR bitmap shown by the share dialog as a PNG. It then imports
 * that image through the drawer's scan page, by answering the album pick with the file. Native
 * graphics mode is used so the QR bitmap has real pixels to compress and to read back. await polls
 * with looper idling until the server's answers arrive, and a new project is recognised by an id
 * that was not there before the import.
 */
package com.lorreto.ble.mesh.ui.home.share

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.net.signUp
import com.lorreto.ble.mesh.ui.StartChainTest
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.find
import com.lorreto.ble.mesh.ui.TestLights
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.idle
import com.lorreto.ble.mesh.ui.home.MainProjectActivity
import com.lorreto.ble.mesh.ui.home.dialog.StudioProjectManagerDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * A logged-in user shares the open project from the project drop-down: it goes to the server's
 * file store and comes back as a QR code. The QR code, saved as an image, is picked from the album
 * in the drawer's scan page and becomes a new project with the shared fixture.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartChainTest.LaterRunApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareAndImportSceneTest {

    @Test
    fun aSharedProjectsQrCodeIsImportedFromTheAlbumAsANewProject() {
        // The sign-up happens first, so the share is done by a logged-in user.
        runBlocking { signUp() }
        // The media, camera, Bluetooth and location permissions are granted up front, so the
        // screens' permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val activity = openMain()
        val node = TestLights.addLight(activity.viewModel.projectId, 2, name = "LT-60 Bi")

        // share from the project drop-down
        activity.findViewById<View>(R.id.cl_project).performClick()
        idle()
        find<StudioProjectManagerDialog>(activity.supportFragmentManager)!!
            .dialog!!.findViewById<View>(R.id.cl_studio_project_share).performClick()
        val share = await { find<ShareStudioProjectSceneDialog>(activity.supportFragmentManager) }
        // The light count must be "1", matching the single light added above.
        assertEquals("1", share.dialog!!.findViewById<TextView>(R.id.tv_light_num).text.toString())
        val qr = (share.dialog!!.findViewById<ImageView>(R.id.iv_scan_code).drawable as BitmapDrawable).bitmap
        // The QR bitmap is written to the cache directory as a PNG at quality 100, and that file
        // is what the album pick returns later.
        val image = File(activity.cacheDir, "shared.png").apply { outputStream().use { qr.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        share.dismiss()
        idle()

        // import: the drawer's scan page reads the QR code from an album image
        val before = BoxMultiHelper.queryAllProject().map { it.id }.toSet()
        activity.findViewById<View>(R.id.iv_right_fun).performClick()
        idle()
        activity.findViewById<View>(R.id.iv_scan).performClick()
        val scan = await { find<ScanCodeFragmentDialog>(activity.supportFragmentManager) }
        scan.dialog!!.findViewById<View>(R.id.select_pic).performClick()
        idle()
        // Selecting a picture has to start an ACTION_PICK activity for result. The test answers it
        // with the saved image's file Uri.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        val imported = await { BoxMultiHelper.queryAllProject().firstOrNull { it.id !in before } }
        // The loop polls until the imported project has fixtures. takeIf turns an empty list into
        // null, so it keeps waiting.
        val fixtures = await { BoxMultiHelper.queryFixtureNodeList(imported.id).takeIf { it.isNotEmpty() } }
        assertEquals(listOf(node.macAddress), fixtures.map { it.macAddress })
        // After the import, the top bar shows the new project as the current one.
        assertEquals(imported.title, activity.findViewById<TextView>(R.id.tv_cur_project).text.toString())
    }

    /**
     * The loop tries up to 200 times, 25 ms apart, with looper idling in between. A null from
     * value means "not yet", and the first non-null value is returned.
     */
    private fun <T> await(value: () -> T?): T {
        repeat(200) {
            idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("nothing came")
    }

    /**
     * The main activity is started through StartChainTest.startMain, with main_activity_first_load
     * set to false.
     */
    private fun openMain(): MainProjectActivity = StartChainTest.startMain(
        Intent(RuntimeEnvironment.getApplication(), MainProjectActivity::class.java)
            .putExtra("main_activity_first_load", false)
    )

    private inline fun <reified T : Fragment> find(manager: FragmentManager): T? = find(manager, T::class.java)
}
