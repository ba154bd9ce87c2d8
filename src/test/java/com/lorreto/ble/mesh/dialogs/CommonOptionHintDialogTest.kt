/*
 * Drives app dialogs inside a Robolectric FragmentActivity. One test shows the hint dialog, reads
 * its bound text views and taps its right button. The other two show several dialogs, recreate the
 * activity and look each dialog up again by tag. After every show, click or recreate, the main
 * looper is idled, because fragment transactions and dismissals run as posted work and have not
 * finished when the call returns.
 */
package com.lorreto.ble.mesh.dialogs

import android.app.Application
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.lorreto.ble.mesh.ui.fixture_control.modechild.ColorChipsBrandsSelectDialog
import com.lorreto.ble.mesh.ui.fixture_control.modechild.FixtureOptionCheckDialog
import com.lorreto.ble.mesh.ui.fixture_control.modechild.FxModeBottomColorFilterDialog
import com.lorreto.ble.mesh.ui.home.dialog.CommonManagerMenuDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonOptionHintDialogTest {

    @Test
    fun theDialogShowsItsTextAndTheRightButtonClosesItAndTellsTheListener() {
        // setup() runs the activity through create, start and resume, so its fragment manager can
        // commit the dialog straight away.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var rightTaps = 0
        val dialog = CommonOptionHintDialog(activity.supportFragmentManager)
            .setTitle("Delete the project?")
            .setContent("It cannot be undone.")
            .setActionListener(object : CommonOptionHintDialog.OnActionListener {
                // Only onRightIcon is overridden, so the interface's other callbacks must have
                // default bodies; the counter records how often the right button reached the
                // listener.
                override fun onRightIcon() {
                    rightTaps++
                }
            })
            .show()
        shadowOf(Looper.getMainLooper()).idle()

        // dialog stays null until the fragment has built its Dialog, so this !! also fails if the
        // show transaction never ran.
        assertTrue(dialog.dialog!!.isShowing)
        assertEquals("Delete the project?", dialog.binding.tvTitle.text.toString())
        assertEquals("It cannot be undone.", dialog.binding.tvDetailTip.text.toString())

        dialog.binding.tvRightIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, rightTaps)
        // isAdded turns false once the dismissal has removed the fragment from the manager.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun theOptionDialogsAreShownAgainAfterARotation() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val manager = controller.get().supportFragmentManager
        CommonOptionHintDialog(manager).setTitle("Delete the project?").show()
        CommonOptionCheckDialog(manager).setList(listOf(CommonOptionCheckDialog.CommonOptionCheckBean(1, "One", true))).show()
        CommonOptionMenuDialog(manager).show()
        CommonManagerMenuDialog(manager, controller.get().window.decorView).setAsLightFixtureMenu().show()
        shadowOf(Looper.getMainLooper()).idle()

        // recreate() destroys the activity and builds a new one from its saved state; the fragment
        // manager restores the dialog fragments, which must show their dialogs again from that
        // state alone.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val restored = controller.get().supportFragmentManager
        for (type in listOf(CommonOptionHintDialog::class.java, CommonOptionCheckDialog::class.java,
                CommonOptionMenuDialog::class.java, CommonManagerMenuDialog::class.java)) {
            // Each dialog is expected under its class's simple name as tag; a missing one makes
            // the cast of null throw, and a restored dialog that is not showing fails isShowing.
            assertTrue((restored.findFragmentByTag(type.simpleName) as DialogFragment).dialog!!.isShowing)
        }
    }

    @Test
    fun theLightControlDialogsAreShownAgainAfterARotation() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val manager = controller.get().supportFragmentManager
        val anchor = controller.get().window.decorView
        FixtureOptionCheckDialog(manager, anchor).show()
        ColorChipsBrandsSelectDialog(manager, anchor, 2).setBrandList(listOf(ColorChipsBrandsSelectDialog.OptionBrand("Lee"))).show()
        FxModeBottomColorFilterDialog(manager, FxModeBottomColorFilterDialog.Option.CCT.value, 0, 0, 56).show()
        shadowOf(Looper.getMainLooper()).idle()

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val restored = controller.get().supportFragmentManager
        for (type in listOf(FixtureOptionCheckDialog::class.java, ColorChipsBrandsSelectDialog::class.java,
                FxModeBottomColorFilterDialog::class.java)) {
            assertTrue((restored.findFragmentByTag(type.simpleName) as DialogFragment).dialog!!.isShowing)
        }
    }
}
