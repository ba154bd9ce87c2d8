package com.lorreto.ble.mesh.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar

/**
 * The slide-to-fit captcha: the picture with a gap, the puzzle block over it, and a slider that
 * moves the block sideways. On release the listener hears how far the block was moved, in pixels
 * of the picture; ok() and fail() show the server's verdict (a failed try puts the block back).
 */
class DragImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val cover = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_XY; adjustViewBounds = true }
    private val block = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_XY; adjustViewBounds = true }
    private val slider = SeekBar(context).apply { max = 1000 }
    private var coverWidth = 0
    private var dragListener: ((Double) -> Unit)? = null

    init {
        orientation = VERTICAL
        val picture = FrameLayout(context)
        picture.addView(cover, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        picture.addView(block, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        addView(picture, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(slider, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                block.translationX = maxShift() * progress / slider.max
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                block.clearColorFilter()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val scale = if (cover.width > 0) coverWidth.toDouble() / cover.width else 1.0
                dragListener?.invoke(block.translationX * scale)
            }
        })
    }

    private fun maxShift(): Float = (cover.width - block.width).coerceAtLeast(0).toFloat()

    /** The picture with the gap and the block that fills it. */
    fun setUp(coverBitmap: Bitmap?, blockBitmap: Bitmap?) {
        coverWidth = coverBitmap?.width ?: 0
        cover.setImageBitmap(coverBitmap)
        block.setImageBitmap(blockBitmap)
        block.clearColorFilter()
        slider.progress = 0
        block.translationX = 0f
    }

    /** Whether the slider can be moved. */
    fun setSBUnMove(movable: Boolean) {
        slider.isEnabled = movable
    }

    fun setDragListenner(listener: (Double) -> Unit) {
        dragListener = listener
    }

    fun ok() {
        block.setColorFilter(Color.argb(0x80, 0x2E, 0xCC, 0x71))
        slider.isEnabled = false
    }

    fun fail() {
        block.setColorFilter(Color.argb(0x80, 0xE5, 0x48, 0x4D))
        slider.progress = 0
    }
}
