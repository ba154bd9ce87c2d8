/*
 * Robolectric tests for two custom views. The first puts a SelectOptionFitView with three options
 * into an activity and lays it out at a fixed 1080 by 200, so that its inner RecyclerView binds
 * item holders. It checks the colours of the selected and unselected items, taps the third item,
 * then lays out again so the rebound holders show where the selection moved. The second attaches,
 * detaches and reattaches a ColorByTouchPickerView that holds a bitmap, then draws it with native
 * graphics, so that any use of a recycled picture would fail the draw.
 */
package com.lorreto.ble.mesh.view2

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.ruffian.library.widget.RTextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SelectOptionFitViewTest {

    /**
     * Reads the solid colour of the item's GradientDrawable background; the cast throws if the
     * background is another kind of drawable.
     */
    private fun RTextView.fill(): Int? = (background as GradientDrawable).color?.defaultColor

    @Test
    fun eachOptionIsDrawnInItsStateAndATapMovesTheSelection() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = SelectOptionFitView(activity, Robolectric.buildAttributeSet().build())
        // Collects every position passed to onClickIcon, so the test can check that exactly one
        // callback came, and for which item.
        val picked = mutableListOf<Int>()
        view.setOnIconClickListener(object : SelectOptionFitView.OnIconClickListener {
            override fun onClickIcon(position: Int, iconBean: SelectOptionFitView.IconItemBean) {
                picked += position
            }
        })
        // notCallback = true presets index 0, and the test expects this not to reach the listener,
        // which is why picked holds only 2 at the end.
        view.setIconListAndDefaultSelectCallback(
            mutableListOf(
                SelectOptionFitView.IconItemBean("A"),
                SelectOptionFitView.IconItemBean("B"),
                SelectOptionFitView.IconItemBean("C")
            ), preSelectPos = 0, notCallback = true
        )
        activity.setContentView(view, ViewGroup.LayoutParams(1080, 200))
        // The view's first child is taken to be its RecyclerView; item(i) throws through !! when
        // position i has no bound holder, so layout must run before any item is read.
        val list = view.getChildAt(0) as RecyclerView
        fun item(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView as RTextView
        // An exact measure and a layout make the RecyclerView create and bind its holders; without
        // them item(0) would find nothing.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 200)

        // selected: white fill, black text; normal: the normal fill, grey text
        assertEquals(Color.WHITE, item(0).fill())
        assertEquals(Color.BLACK, item(0).currentTextColor)
        assertEquals(Color.GRAY, item(1).currentTextColor)

        item(2).performClick()
        // After the click the view is measured and laid out again, so that adapter changes are
        // rebound before the holders are read a second time.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 200)

        assertEquals(listOf(2), picked)
        assertEquals(2, view.getLastSelectIndex())
        assertEquals(Color.WHITE, item(2).fill())
        assertEquals(Color.GRAY, item(0).currentTextColor)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTouchPickerTakenOffScreenAndPutBackDrawsNoRecycledPicture() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity).also { activity.setContentView(it) }
        val picker = ColorByTouchPickerView(activity)
        // An 8 by 8 ARGB bitmap gives the picker a picture; the remove and add that follow run its
        // detach and then its attach path before the draw.
        picker.setImageBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        root.addView(picker)
        root.removeView(picker)
        root.addView(picker)
        picker.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        picker.layout(0, 0, 100, 100)
        // no "trying to use a recycled bitmap"
        picker.draw(Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)))
    }
}
