/*
 * Draws the scan overlay: each onDraw recomputes the frame square from the current option and the
 * view size, dims the four bands around it, then draws border strips and corner marks as frameMode
 * asks. setOptions replaces the option and invalidates, so the next draw uses it.
 */
package com.lorreto.ble.mesh.qrcode.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

/**
 * The scan frame CameraXScanView lays over the camera preview: the area outside the frame is
 * dimmed and the frame is drawn as its option says.
 */
class ScannerView(context: Context) : View(context) {
    /**
     * Holds the builder defaults until setOptions is called: ratio 0.7, white corners, gray
     * border, both drawn.
     */
    private var option = ScannerFrameOption.Builder().build()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Reused by every draw and rewritten each time.
     */
    private val frame = Rect()

    fun setOptions(option: ScannerFrameOption) {
        this.option = option
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // For a 1080 × 1920 view at ratio 0.7: side 756, left 162, top 582 before the offset is
        // added.
        val side = (minOf(width, height) * option.frameRatio).toInt()
        val left = (width - side) / 2
        val top = (height - side) / 2 + option.frameYOffset
        frame.set(left, top, left + side, top + side)

        paint.style = Paint.Style.FILL
        paint.color = Color.argb(0x66, 0, 0, 0)
        // The four bands cover above, below, left and right of the frame, leaving the frame clear;
        // alpha 0x66 is about 40% black.
        canvas.drawRect(0f, 0f, width.toFloat(), frame.top.toFloat(), paint)
        canvas.drawRect(0f, frame.bottom.toFloat(), width.toFloat(), height.toFloat(), paint)
        canvas.drawRect(0f, frame.top.toFloat(), frame.left.toFloat(), frame.bottom.toFloat(), paint)
        canvas.drawRect(frame.right.toFloat(), frame.top.toFloat(), width.toFloat(), frame.bottom.toFloat(), paint)

        // Two dp in pixels; border strips use half of it, corner bars the full width, all laid
        // inside the frame.
        val stroke = resources.displayMetrics.density * 2
        if (option.frameMode != ScannerFrameOption.MODE_CORNER) {
            paint.color = option.frameBorderColor
            canvas.drawRect(frame.left.toFloat(), frame.top.toFloat(), frame.right.toFloat(), frame.top + stroke / 2, paint)
            canvas.drawRect(frame.left.toFloat(), frame.bottom - stroke / 2, frame.right.toFloat(), frame.bottom.toFloat(), paint)
            canvas.drawRect(frame.left.toFloat(), frame.top.toFloat(), frame.left + stroke / 2, frame.bottom.toFloat(), paint)
            canvas.drawRect(frame.right - stroke / 2, frame.top.toFloat(), frame.right.toFloat(), frame.bottom.toFloat(), paint)
        }
        if (option.frameMode != ScannerFrameOption.MODE_BORDER) {
            paint.color = option.frameCornerColor
            // Each corner is two bars, side / 8 long; a 756-pixel side gives 94.5-pixel arms.
            val length = side / 8f
            val l = frame.left.toFloat()
            val t = frame.top.toFloat()
            val r = frame.right.toFloat()
            val b = frame.bottom.toFloat()
            canvas.drawRect(l, t, l + length, t + stroke, paint)
            canvas.drawRect(l, t, l + stroke, t + length, paint)
            canvas.drawRect(r - length, t, r, t + stroke, paint)
            canvas.drawRect(r - stroke, t, r, t + length, paint)
            canvas.drawRect(l, b - stroke, l + length, b, paint)
            canvas.drawRect(l, b - length, l + stroke, b, paint)
            canvas.drawRect(r - length, b - stroke, r, b, paint)
            canvas.drawRect(r - stroke, b - length, r, b, paint)
        }
    }
}
