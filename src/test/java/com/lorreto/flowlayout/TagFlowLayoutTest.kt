/*
 * Tests TagFlowLayout's single selection through a TagAdapter. layoutOf builds a layout whose
 * adapter makes a TextView per item and logs each onSelected and unSelected call into events as
 * "onN" or "offN". It applies any preselection only after setAdapter. The tests then click
 * children and compare selectedList, each child's isSelected and the exact order of the logged
 * events.
 */
package com.lorreto.flowlayout

import android.app.Application
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TagFlowLayoutTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new test instance for each test, so this list starts empty every time and
     * holds only that test's callbacks.
     */
    private val events = mutableListOf<String>()

    private fun layoutOf(items: List<String>, vararg preselected: Int): Pair<TagFlowLayout, TagAdapter<String>> {
        val layout = TagFlowLayout(context)
        val adapter = object : TagAdapter<String>(items) {
            override fun getView(parent: FlowLayout, position: Int, t: String): View = TextView(context).apply { text = t }
            override fun onSelected(position: Int, view: View) {
                events += "on$position"
            }

            override fun unSelected(position: Int, view: View) {
                events += "off$position"
            }
        }
        layout.setAdapter(adapter)
        // The preselection runs after setAdapter and is logged too, which is why every expected
        // event list starts with the preselected "onN".
        if (preselected.isNotEmpty()) adapter.setSelectedList(*preselected)
        return layout to adapter
    }

    @Test
    fun tappingATagSelectsItInPlaceOfThePreviousOne() {
        val (layout, _) = layoutOf(listOf("low", "mid", "high"), 0)
        var clicked = -1
        layout.setOnTagClickListener { _, position, _ -> clicked = position; true }

        layout.getChildAt(2).performClick()

        assertEquals(2, clicked)
        assertEquals(setOf(2), layout.selectedList)
        assertTrue(layout.getChildAt(2).isSelected)
        assertFalse(layout.getChildAt(0).isSelected)
        // The preselection logs on0; the tap then deselects 0 before it selects 2, so off0 comes
        // before on2.
        assertEquals(listOf("on0", "off0", "on2"), events)
    }

    @Test
    fun tappingTheSelectedTagAgainKeepsIt() {
        val (layout, _) = layoutOf(listOf("a", "b"), 1)
        layout.getChildAt(1).performClick()
        assertEquals(setOf(1), layout.selectedList)
        // Only the preselection's on1 appears: tapping the tag that is already selected fires
        // neither unSelected nor onSelected.
        assertEquals(listOf("on1"), events)
    }

    @Test
    fun aPreselectionOutsideTheTagsIsIgnored() {
        // Index 5 lies past the two items, and the selection is expected to stay empty rather than
        // hold it.
        val (layout, _) = layoutOf(listOf("a", "b"), 5)
        assertTrue(layout.selectedList.isEmpty())
    }
}
