/*
 * Adapts GestureDetector callbacks to two abstract hooks: subclasses get actionDown on press and
 * actionMove on scroll with the current event and deltas. Each Boolean handler returns true to
 * consume the gesture; show-press, long-press and fling do nothing.
 */
package com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces

import android.view.GestureDetector
import android.view.MotionEvent

abstract class CanvasGestureListener : GestureDetector.OnGestureListener {

    override fun onDown(e: MotionEvent): Boolean {
        actionDown(e)
        return true
    }

    protected abstract fun actionDown(event: MotionEvent)

    override fun onShowPress(e: MotionEvent) {

    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true
    }

    /**
     * Only the latest event is forwarded, since the start event e1 may be null.
     */
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        actionMove(e2, distanceX, distanceY)
        return true
    }

    protected abstract fun actionMove(event: MotionEvent, distanceX: Float, distanceY: Float)

    override fun onLongPress(e: MotionEvent) {

    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return true
    }

}
