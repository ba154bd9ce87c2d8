/*
 * Checks the two buttons of DoubleBoxInputValueDialog. Confirm passes both boxes to the listener
 * and closes the dialog; cancel closes it without calling the listener.
 */
package com.lorreto.ble.mesh.dialog

import android.app.Activity
import android.app.Application
import android.widget.EditText
import android.widget.TextView
import com.lorreto.ble.mesh.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DoubleBoxInputValueDialogTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own list and a freshly shown
     * dialog.
     */
    private val confirmed = mutableListOf<Pair<String, String>>()
    private val dialog = DoubleBoxInputValueDialog(Robolectric.buildActivity(Activity::class.java).setup().get()).apply {
        setTitle("Pan")
        setDoubleBoxUnits("°", "′")
        setOnActionListener(object : DoubleBoxInputValueDialog.ActionListener {
            override fun onConfirm(leftValue: String, rightValue: String) {
                confirmed += leftValue to rightValue
            }
        })
        show()
    }

    @Test
    fun confirmHandsBothBoxesToTheListenerAndCloses() {
        assertTrue(dialog.isShowing)
        // The spaces around 12 are absent from the confirmed value, so the left box is trimmed
        // before it is handed on.
        dialog.findViewById<EditText>(R.id.et_left).setText(" 12 ")
        dialog.findViewById<EditText>(R.id.et_right).setText("30")

        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()

        assertEquals(listOf("12" to "30"), confirmed)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun cancelClosesWithoutAValue() {
        // Nothing is typed first, and the listener must stay uncalled.
        dialog.findViewById<TextView>(R.id.tv_cancel).performClick()

        assertTrue(confirmed.isEmpty())
        assertFalse(dialog.isShowing)
    }
}
