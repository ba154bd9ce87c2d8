/*
 * An RTextView is built with four background colours given as attributes. Touch events and the
 * selected and enabled flags are expected to switch the fill of its GradientDrawable background
 * between them, and the test checks this step by step.
 */
package com.ruffian.library.widget

import android.app.Activity
import android.app.Application
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.MotionEvent
import com.lorreto.ble.mesh.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RTextViewTest {

    /**
     * Each test instance builds its own activity and view; the colours are passed as hex strings
     * in ARGB order.
     */
    private val view = Robolectric.buildActivity(Activity::class.java).setup().get().let {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.background_normal, "#FF111111")
            .addAttribute(R.attr.background_pressed, "#FF222222")
            .addAttribute(R.attr.background_selected, "#FF333333")
            .addAttribute(R.attr.background_unable, "#FF444444")
            .build()
        RTextView(it, attrs)
    }

    private fun fill() = (view.background as GradientDrawable).color!!.defaultColor

    private fun touch(action: Int) {
        val now = SystemClock.uptimeMillis()
        // Calls onTouchEvent directly with a new event at (1, 1), bypassing dispatch through a
        // parent.
        view.onTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
    }

    @Test
    fun theBackgroundFollowsTheViewState() {
        assertEquals(0xFF111111.toInt(), fill())

        touch(MotionEvent.ACTION_DOWN)
        assertEquals(0xFF222222.toInt(), fill())
        touch(MotionEvent.ACTION_UP)
        // Releasing the touch brings back the normal colour.
        assertEquals(0xFF111111.toInt(), fill())

        view.isSelected = true
        assertEquals(0xFF333333.toInt(), fill())

        view.isEnabled = false
        // The view is still selected here, yet the unable colour 0xFF444444 is expected once it is
        // disabled.
        assertEquals(0xFF444444.toInt(), fill())
    }
}
