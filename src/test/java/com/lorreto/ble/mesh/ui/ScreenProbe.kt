package com.lorreto.ble.mesh.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * What a screen shows, as a user on a phone would meet it: each shown view's place and size on the
 * screen, the controls that are 0 px, off the screen or under another view, and touches that go
 * through the window as a finger's would. Set the system property `screens.out` to a folder to get
 * a picture and a list of each screen there.
 */
object ScreenProbe {

    /** A shown view that draws something or takes a touch. */
    private fun isControl(view: View): Boolean = view.isShown && (view.isClickable ||
        (view is TextView && !view.text.isNullOrEmpty()) || (view is ImageView && view.drawable != null))

    private fun screenRect(view: View): Rect {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    private fun scrolls(view: View) = view is ScrollView || view is NestedScrollView || view is HorizontalScrollView ||
        view is RecyclerView || view is AbsListView || view is ViewPager || view is ViewPager2

    /** The part of the screen a view can show in: the window, narrowed by each scrolling parent. */
    private fun viewport(view: View): Rect {
        val root = view.rootView
        val area = screenRect(root).apply { right = left + root.resources.displayMetrics.widthPixels
            .coerceAtMost(root.width); bottom = top + root.resources.displayMetrics.heightPixels.coerceAtMost(root.height) }
        return scrollingParent(view)?.let { screenRect(it).apply { if (!intersect(area)) setEmpty() } } ?: area
    }

    /** The nearest parent that scrolls its content, or null. */
    private fun scrollingParent(view: View): View? {
        var parent = view.parent
        while (parent is View) { if (scrolls(parent)) return parent; parent = parent.parent }
        return null
    }

    /** The view a finger at (x, y) on the screen meets first: the topmost one that draws or takes touches there. */
    fun topAt(root: View, x: Int, y: Int): View? {
        if (root.visibility != View.VISIBLE || !screenRect(root).contains(x, y)) return null
        if (root is ViewGroup) {
            val children = (0 until root.childCount).map { root.getChildAt(it) }.withIndex()
                .sortedWith(compareBy({ it.value.z }, { it.index })).map { it.value }
            for (child in children.asReversed()) topAt(child, x, y)?.let { return it }
        }
        return if (root.background != null || root.isClickable || isControl(root)) root else null
    }

    private fun within(view: View, ancestor: View): Boolean {
        var at: Any? = view
        while (at is View) { if (at === ancestor) return true; at = at.parent }
        return false
    }

    /** The faults of one shown control, or null: 0 px, off the screen, or under another view. */
    fun fault(view: View): String? {
        if (view.width == 0 || view.height == 0) return "0 px"
        val rect = screenRect(view)
        val port = viewport(view)
        val scrolled = scrollingParent(view) != null
        if (!scrolled && !port.contains(rect)) return "off the screen ($rect outside $port)"
        if (scrolled && !Rect.intersects(port, rect)) return null // scrolled out, as a list row may be
        val shown = Rect(rect).apply { intersect(port) }
        val top = topAt(view.rootView, shown.centerX(), shown.centerY()) ?: return null
        if (!within(top, view) && !within(view, top)) return "under ${name(top)}"
        return null
    }

    fun name(view: View): String {
        val id = if (view.id != View.NO_ID) runCatching { "#" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        return view.javaClass.simpleName + id
    }

    /** Each shown view under root, a line each: name, place and size in px, text, and its fault. */
    fun describe(root: View): List<String> {
        val lines = mutableListOf<String>()
        fun walk(view: View, depth: Int) {
            if (view.visibility != View.VISIBLE) return
            val rect = screenRect(view)
            val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"" + it.toString().replace('\n', ' ').take(40) + "\"" } ?: ""
            val fault = if (isControl(view)) fault(view)?.let { "   <<< $it" } ?: "" else ""
            lines += "  ".repeat(depth) + name(view) + " [${rect.left},${rect.top} ${view.width}x${view.height}]" + text + fault
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it), depth + 1) }
        }
        walk(root, 0)
        return lines
    }

    /** The faults of the shown controls under root. */
    fun faults(root: View): List<String> {
        val found = mutableListOf<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (isControl(view)) fault(view)?.let { found += name(view) + ": " + it }
            if (view is ViewGroup && !(view.width == 0 || view.height == 0)) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(root)
        return found
    }

    /** Writes root's picture and list under `screens.out`, if set. */
    fun record(root: View, title: String) {
        val folder = System.getProperty("screens.out") ?: return
        File(folder).mkdirs()
        File(folder, "$title.txt").writeText(describe(root).joinToString("\n"))
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(folder, "$title.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Touches the middle of the view's shown part through its window, as a finger would; fails if the touch can't reach it. */
    fun tap(view: View) {
        if (!view.isShown) fail("${name(view)} is not shown")
        fault(view)?.let { fail("${name(view)} can't be touched: $it") }
        val rect = screenRect(view).apply { intersect(viewport(view)) }
        val root = view.rootView
        val origin = screenRect(root)
        val x = (rect.centerX() - origin.left).toFloat()
        val y = (rect.centerY() - origin.top).toFloat()
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        frames(root)
    }

    /**
     * A second of the window's frames: the host draws no surface, so the window is drawn here, as
     * the display would, and what moves while it draws (a drawer sliding open) goes on.
     */
    fun frames(root: View) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        repeat(25) {
            root.draw(Canvas(bitmap))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
        }
    }
}
