/*
 * Tests DrawableCreator.Builder. With pressed and checked fill colours, build returns a
 * StateListDrawable whose current GradientDrawable follows setState. With only a solid colour and
 * a stroke, build returns one GradientDrawable. buildTextColor returns a colour state list that
 * picks the checked or the unchecked text colour.
 */
package com.noober.background.drawable

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DrawableCreatorTest {

    /**
     * Sets the given state set and reads the fill of the drawable picked for it; the casts throw
     * if the picked drawable is not a GradientDrawable or has no colour.
     */
    private fun StateListDrawable.fillIn(vararg state: Int): Int {
        setState(state)
        return (current as GradientDrawable).color!!.defaultColor
    }

    @Test
    fun eachStateGetsItsOwnRoundedShape() {
        val drawable = DrawableCreator.Builder()
            .setCornersRadius(12f)
            .setPressedSolidColor(Color.RED, Color.GRAY)
            .setCheckedSolidColor(Color.GREEN, Color.GRAY)
            .build() as StateListDrawable

        assertEquals(Color.RED, drawable.fillIn(android.R.attr.state_pressed))
        assertEquals(Color.GREEN, drawable.fillIn(android.R.attr.state_checked))
        // With no state, the GRAY given as the second argument of both setters is expected.
        assertEquals(Color.GRAY, drawable.fillIn())
        // current still holds the shape picked for the empty state, so this checks the 12-pixel
        // radius on the default shape.
        assertEquals(12f, (drawable.current as GradientDrawable).cornerRadius)
    }

    @Test
    fun withoutStateColoursItIsOnePlainShape() {
        val drawable = DrawableCreator.Builder().setSolidColor(Color.BLUE).setStrokeWidth(2).setStrokeColor(Color.WHITE).build()

        assertEquals(Color.BLUE, (drawable as GradientDrawable).color!!.defaultColor)
    }

    @Test
    fun checkedTextTakesTheCheckedColour() {
        val colors = DrawableCreator.Builder().setCheckedTextColor(Color.YELLOW).setUnCheckedTextColor(Color.BLACK).buildTextColor()

        assertEquals(Color.YELLOW, colors.getColorForState(intArrayOf(android.R.attr.state_checked), 0))
        // An empty state set falls back to the unchecked colour, BLACK.
        assertEquals(Color.BLACK, colors.getColorForState(intArrayOf(), 0))
    }
}
