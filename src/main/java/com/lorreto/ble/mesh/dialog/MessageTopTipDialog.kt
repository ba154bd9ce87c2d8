/*
 * The Builder collects texts, icon and delay. show builds the views in code, shows the dialog at
 * the top edge and posts its own delayed dismiss on the main looper.
 */
package com.lorreto.ble.mesh.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import java.lang.ref.WeakReference

/**
 * A short message shown at the top of the screen that closes by itself: optional icon, title and
 * label around the content. The context is held weakly; a gone or finishing activity shows
 * nothing.
 */
class MessageTopTipDialog private constructor(context: Context) : Dialog(context) {

    /**
     * Only the weak reference is kept, so a builder held after its activity closes does not keep
     * that activity alive.
     */
    class Builder(private val contextRef: WeakReference<Context>) {
        private var title: String? = null
        private var content: String = ""
        private var iconRes: Int? = null
        private var label: String? = null
        /**
         * Milliseconds before the tip closes by itself.
         */
        private var delayDurationDismiss = 2000L

        fun setTitle(title: String?) = apply { this.title = title }

        fun setContent(content: String) = apply { this.content = content }

        fun setIcon(iconRes: Int?) = apply { this.iconRes = iconRes }

        fun setLabel(label: String?) = apply { this.label = label }

        fun setDelayDurationDismiss(durationMs: Long) = apply { this.delayDurationDismiss = durationMs }

        fun show(): MessageTopTipDialog? {
            // Null is returned, and nothing shown, once the context has been collected.
            val context = contextRef.get() ?: return null
            // Skips an activity that is finishing or destroyed, whose window can no longer host a
            // dialog.
            if (context is Activity && (context.isFinishing || context.isDestroyed)) return null
            val dialog = MessageTopTipDialog(context)
            // 16 dp in pixels. At density 2.75 this gives 44 px around the row and 22 px on each
            // side of the text column.
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            val layout = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(padding, padding, padding, padding)
                setBackgroundColor(Color.parseColor("#E6202020"))
            }
            iconRes?.let { layout.addView(ImageView(context).apply { setImageResource(it) }) }
            val texts = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(padding / 2, 0, padding / 2, 0)
            }
            title?.let { texts.addView(TextView(context).apply { text = it; setTextColor(Color.WHITE); textSize = 16f }) }
            texts.addView(TextView(context).apply { text = content; setTextColor(Color.WHITE); textSize = 14f })
            // Width 0 with weight 1 gives the text column whatever space the icon and label leave.
            // Long content then wraps instead of pushing the label out.
            layout.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            label?.let { layout.addView(TextView(context).apply { text = it; setTextColor(Color.LTGRAY); textSize = 12f }) }
            dialog.setContentView(layout)
            dialog.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setGravity(Gravity.TOP)
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
            dialog.show()
            // This timer is not cancelled when the dialog is closed earlier. The isShowing check
            // makes that late run do nothing, and the second check avoids dismissing on a
            // destroyed activity.
            Handler(Looper.getMainLooper()).postDelayed({
                if (dialog.isShowing && !(context is Activity && context.isDestroyed)) dialog.dismiss()
            }, delayDurationDismiss)
            // Returned so the caller can close it before the delay ends.
            return dialog
        }
    }
}
