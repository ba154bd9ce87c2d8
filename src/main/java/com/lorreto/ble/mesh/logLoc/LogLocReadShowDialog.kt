/*
 * Builds a bottom-anchored dialog that shows the path and full text of the scene log file kept in
 * the app's external cache directory. All setup happens in the Builder constructor: it inflates
 * the layout, configures the DialogLayer, reads the file once, and wires the header buttons.
 * show() then displays the dialog and stretches its content to fill the screen. The header text
 * button scrolls to the end of the log on tap and deletes the file on long press, but the text
 * already on screen stays until the dialog is opened again.
 */
package com.lorreto.ble.mesh.logLoc

import android.animation.Animator
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.util.ToolUtil
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer
import per.goweii.anylayer.ktx.doOnDismiss
import per.goweii.anylayer.ktx.setContentView
import per.goweii.anylayer.utils.AnimatorHelper
import java.io.File
import java.io.FileInputStream

class LogLocReadShowDialog {

    class Builder(context: Context) {
        /**
         * Inflated lazily on first access, which happens in init through setContentView.
         */
        private val view: View by lazy {
            LayoutInflater.from(context).inflate(R.layout.dialog_log_loc_read_show_view, null)
        }

        private var dialog: DialogLayer? = null

        init {
            dialog = DialogLayer(context)
            dialog?.apply {
                setContentView(view)
                backgroundDimDefault()
                gravity(Gravity.BOTTOM)
                avoidStatusBar(true)
                // 8: swipe downwards to dismiss
                swipeDismiss(8)
                doOnDismiss {
                    // Clearing the reference turns later dismiss() calls and the back button into
                    // no-ops, so show() must be called before the dialog is dismissed.
                    this@Builder.dialog = null
                }
                cancelableOnTouchOutside(true)
                cancelableOnClickKeyBack(true)
                contentAnimator(object : Layer.AnimatorCreator {
                    override fun createInAnimator(target: View): Animator {
                        return AnimatorHelper.createBottomInAnim(target)
                    }

                    override fun createOutAnimator(target: View): Animator {
                        return AnimatorHelper.createBottomOutAnim(target)
                    }
                })
            }

            view.findViewById<TextView>(R.id.tv_head_title).text = "日志记录"

            view.findViewById<ImageView>(R.id.iv_activity_back).setOnClickListener {
                dialog?.dismiss()
            }
            // The header's save text view is reused as the scroll-to-bottom control.
            val ivSave    = view.findViewById<TextView>(R.id.tv_save)
            val scrollView= view.findViewById<NestedScrollView>(R.id.scrollView)
            val logPath   = view.findViewById<TextView>(R.id.log_path)
            val logShow   = view.findViewById<TextView>(R.id.log_show)

            ivSave.text = "去底部"
            ivSave.visible()

            // Stays empty when the file does not exist, so the log view shows no text.
            var log    : String = ""
            val logNm   = LoggerRecordUtil.getLogName()
            // Same directory and name that LoggerRecordUtil.onWriteLog appends to, so this shows
            // everything written so far.
            val logFile = File(context.externalCacheDir, "${logNm}.txt")

            logPath.text    = "日志路径：${logFile.path}"

            if (logFile.exists()) {
                val length = logFile.length()
                // The whole file is read into one buffer sized by its length, once at
                // construction, so entries appended while the dialog is open are not shown.
                val bytes = ByteArray(length.toInt())
                val fis = FileInputStream(logFile)
                fis.read(bytes)
                log = String(bytes)
                fis.close()
            }

            logShow.text = log

            ivSave.setOnClickListener {
                // Since the writer appends, the bottom of the scroll view holds the newest
                // entries.
                scrollView.fullScroll(View.FOCUS_DOWN)
            }

            // The displayed text is not cleared after deletion, which is why the toast says the
            // change applies on re-entry; returning true consumes the long press.
            ivSave.setOnLongClickListener {
                if (logFile.exists()) {
                    logFile.delete()
                    ToolUtil.getInstance()
                        .showShort(MineApp.getAppContext(), "日志文件已删除，重新进入页面生效")
                }
                true
            }
        }

        fun show(): Builder {
            dialog?.show()
            // The content view exists only after show(), so the size is adjusted here and not in
            // init.
            val contentView = dialog?.contentView!!
            val layoutParams = contentView.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            return this
        }

        fun dismiss() {
            dialog?.dismiss()
        }
    }
}
