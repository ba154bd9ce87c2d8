/*
 * Text view that shows elapsed time as HH:MM:SS. A Timer thread adds one second per tick and posts
 * a redraw to the UI thread. The counters are guarded by synchronizing on the view. Detaching the
 * view cancels the timer.
 */
package com.lorreto.ble.mesh.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lorreto.ble.mesh.ktx.logD
import java.util.Timer
import java.util.TimerTask

class TimerClockView(context: Context, attrs: AttributeSet? = null)
    : AppCompatTextView(context, attrs) {
    private var hours: Long = 0
    private var minutes: Long = 0
    private var seconds: Long = 0
    private var timer: Timer? = null

    init {
        this.typeface = Typeface.createFromAsset(context.assets, "fonts/OPPOSans-H.ttf")
    }

    /**
     * Does nothing if a timer is already running; after cancel it restarts from the current
     * counts.
     */
    fun startTime() {
        //定时器为空时赋值再通知
        if (timer != null) {
           return
        }
        timer = Timer()
        // The delay is 0, so the first tick runs at once and the first text shown is 00:00:01.
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                // Uses the same lock as setTime and resetTime, so no one ever reads a half-updated
                // time.
                synchronized(this@TimerClockView) {
                    seconds++
                    if (seconds == 60L) {
                        // Example: 00:59:59 becomes 01:00:00; hours never wrap.
                        seconds = 0L
                        minutes++
                        if (minutes == 60L) {
                            minutes = 0L
                            hours++
                        }
                    }
                }
                // setText must run on the UI thread, so the update is posted.
                post {
                    setTime()
                }
            }
        }, 0,1000)
    }

    private fun setTime() {
        val time = synchronized(this) { format(hours) + ":" + format(minutes) + ":" + format(seconds) }
        setText(time)
    }

    /**
     * Does not update the text; the next tick shows 00:00:01.
     */
    fun resetTime(){
        synchronized(this) {
            hours = 0L
            minutes = 0L
            seconds = 0L
        }
    }

    private fun format(number: Long): String {
        // Pads to two digits, so 7 becomes "07"; 100 hours or more shows three digits.
        return if (number < 10L) {
            "0$number"
        } else {
            "" + number
        }
    }

    fun cancel() {
        // A tick that was already posted may still update the text once.
        timer?.cancel()
        timer = null
        logD("TimerClockView","timer销毁了")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancel()
    }
}
