/*
 * A SeekBar that allows any integer minimum by shifting its range. The base class always works on
 * 0..(max − min). setProgress subtracts minValue, while getProgress and onProgressChanged add it
 * back. The view registers itself as the base listener and forwards to the caller's listener, so
 * callers only ever see shifted values. setMax uses the current minValue, so the minimum must be
 * set first; setMinAndMaxValue keeps that order. Example: min 10 and max 50 give a base max of 40,
 * and setProgress(30) stores 20.
 */
package com.lorreto.ble.mesh.view2

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import kotlin.math.abs

@Deprecated("逐渐淘汰掉，有替代")
class FixSeekBar : AppCompatSeekBar, SeekBar.OnSeekBarChangeListener {

    /**
     * Super works on 0..(maxValue - minValue); minValue is added back on every read and in every
     * callback. The base constructor calls setMin/setMax before these lines run, so maxValue is
     * read back from super to keep a max set in XML (default 100).
     */
    private var minValue:Int = 0
    private var maxValue:Int = max + minValue
    private var mineListener:OnSeekBarChangeListener? = null

    @JvmOverloads constructor(context: Context,attributeSet: AttributeSet? = null,defInt: Int = androidx.appcompat.R.attr.seekBarStyle) : super(context,attributeSet,defInt){
        // setOnSeekBarChangeListener is overridden to store into mineListener, so only this super
        // call installs the base listener.
        super.setOnSeekBarChangeListener(this)
    }

    fun setMinAndMaxValue(min: Int,max: Int){
        this.min = min
        this.max = max
    }

    override fun setMin(value: Int) {
        this.minValue = value
        // The base minimum stays 0; the offset lives only in minValue.
        super.setMin(0)
    }

    override fun setMax(max: Int) {
        this.maxValue = max
        super.setMax(max - minValue)
    }

    override fun setProgress(progress: Int) {
        super.setProgress(progress - minValue)
    }

    override fun onDraw(c: Canvas) {
        // The thumb is re-placed before each draw, so it matches the shifted progress.
        correctThumbPosition()
        super.onDraw(c)
    }

    override fun getProgress(): Int {
        return super.getProgress() + minValue
    }

    override fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener?) {
        this.mineListener = l
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val currProgress = progress + minValue
        mineListener?.onProgressChanged(seekBar,currProgress,fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        mineListener?.onStartTrackingTouch(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        mineListener?.onStopTrackingTouch(seekBar)
    }

    private fun correctThumbPosition(){
        val thumb = thumb
        if(width == 0 || thumb == null) return
        val bounds = thumb.copyBounds()
        val maxOffset = width - paddingLeft -paddingRight
        // The fraction of the range is scaled by the track width between paddings, e.g. progress
        // 30 with range 10..50 gives 20/40 = 0.5 of maxOffset, plus paddingLeft minus 5.
        val thumbPos = paddingLeft - 5 + ((progress - minValue).toFloat())/(maxValue-minValue) * maxOffset
        // Bounds are reset only when the centre is more than 1px off, so redraws don't keep moving
        // the thumb.
        if(abs(bounds.centerX() -thumbPos) >1 ){
            val halfThumbWidth = bounds.width()/2f
            thumb.setBounds((thumbPos -halfThumbWidth).toInt(),bounds.top,(thumbPos +halfThumbWidth).toInt(),bounds.bottom)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }


}
