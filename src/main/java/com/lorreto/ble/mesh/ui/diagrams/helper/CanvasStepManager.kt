/*
 * Keeps snapshot history for a diagram canvas in two stacks. The top of the undo stack is always
 * the current state. Undoing moves that top onto the redo stack, and redoing moves it back. A
 * listener is told after each change whether undo and redo are possible.
 */
package com.lorreto.ble.mesh.ui.diagrams.helper

import com.alibaba.fastjson2.JSONObject

/**
 * desc : undo/redo 棧的創建/入棧/出棧/clear
 */
class CanvasStepManager {

    private var mOnStepStateListener: OnStepStateListener? = null

    private val undoStack = StepStack<JSONObject>("undo stack", 101)
    private val redoStack = StepStack<JSONObject>("redo stack", 100)

    fun setOnStepStateListener(onStepStateListener: OnStepStateListener) {
        mOnStepStateListener = onStepStateListener
    }

    interface OnStepStateListener {
        fun onStateChange(isCanUndo: Boolean, isCanRedo: Boolean)
    }

    /**
     * A new step makes any redo states unreachable, so they are dropped.
     */
    fun pushUndoStep(jsonObject: JSONObject) {
        undoStack.push(jsonObject)
        if (!redoStack.isEmpty()) {
            redoStack.clear()
        }
        callback()
    }

    /**
     * Two entries are needed because the top is the current state. With states A,B on the stack, B
     * moves to redo and A is returned to be restored.
     */
    fun getUndoStep(): JSONObject? {
        if (undoStack.size() < 2) return null
        val pop = undoStack.pop() ?: return null
        redoStack.push(pop)
        callback()
        return undoStack.peek()
    }

    fun getRedoStep(): JSONObject? {
        val pop = redoStack.pop()
        pop?.let { undoStack.push(it) }
        callback()
        return pop
    }

    fun fakePopThenPeekUndoStep(): JSONObject? {
        return undoStack.fakePopThenPeek()
    }

    fun fakePopRedoStep(): JSONObject? {
        return redoStack.fakePop()
    }

    private fun callback() {
        mOnStepStateListener?.onStateChange(undoStack.size() > 1, redoStack.size() > 0)
    }

    fun clear() {
        undoStack.clear()
        redoStack.clear()
        callback()
    }

    fun isEmptyUndoStack(): Boolean {
        return undoStack.isEmpty()
    }

}
