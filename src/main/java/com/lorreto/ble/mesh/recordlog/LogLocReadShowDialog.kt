/*
 * Shows a bottom sheet for browsing log files from two folders: normal logs from LogRecordManager
 * and crash logs from CrashHandler. It can also open one file's text. The Builder builds the
 * layer, the list and all click handling in its constructor. changeLogPathShow fills the adapter
 * from one folder, and changeListOrDetailShow swaps between the file list and the text view.
 * Tapping a row opens that file's text, and the title's back arrow first returns to the list
 * before it dismisses. show must be called after construction, and any dismissal drops the dialog
 * and adapter references.
 */
package com.lorreto.ble.mesh.recordlog

import android.animation.Animator
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogLogLocReadShowViewBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.onReadFolderFileList
import com.lorreto.ble.mesh.ktx.onReadTextFileDetail
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.recordlog.manager.LogRecordManager
import com.lorreto.ble.mesh.util.ToolUtil

import java.io.File

import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer
import per.goweii.anylayer.ktx.doOnDismiss
import per.goweii.anylayer.ktx.setContentView
import per.goweii.anylayer.utils.AnimatorHelper

class LogLocReadShowDialog {

    class Builder(context: Context) {
        /**
         * Inflated without a parent, so show() later sets the root's layout size.
         */
        private val binding = DialogLogLocReadShowViewBinding.inflate(LayoutInflater.from(context))

        private var dialog: DialogLayer? = null
        private var logAdapter: LogListAdapter? = null

        init {
            dialog = DialogLayer(context)
                .setContentView(binding.root)
                .backgroundDimDefault()
                .gravity(Gravity.BOTTOM)
                .avoidStatusBar(true)
                .swipeDismiss(8)
                .doOnDismiss {
                    // Runs on every dismissal path, whether swipe, outside touch, back key or
                    // dismiss().
                    dialog = null
                    logAdapter = null
                }
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnimator(object : Layer.AnimatorCreator {
                    override fun createInAnimator(target: View): Animator {
                        return AnimatorHelper.createBottomInAnim(target)
                    }

                    override fun createOutAnimator(target: View): Animator {
                        return AnimatorHelper.createBottomOutAnim(target)
                    }
                })

            binding.inTitle.tvHeadTitle.text = "日志记录"
            binding.inTitle.ivActivityBack.setOnClickListener { v: View? ->
                if (binding.tvBackListOrTitle.isVisible)
                    binding.tvBackListOrTitle.performClick()
                else
                    dialog?.dismiss()
            }

            // The title's save button is reused as a jump-to-bottom control for the text view.
            binding.inTitle.tvSave.text = "去底部"
            logAdapter = LogListAdapter()
            binding.rvLogList.adapter = logAdapter
            binding.rvLogList.layoutManager = LinearLayoutManager(context)

            logAdapter?.run {
                val emptyView = TextView(context)
                emptyView.setTextColor(ContextCompat.getColor(context, R.color.text_gray))
                emptyView.text = "暂无相关日志"
                emptyView.gravity = Gravity.CENTER
                setEmptyView(emptyView)
            }

            // Opens on the normal-log tab.
            changeLogPathShow(false)

            binding.logNormal.setOnClickListener { v: View ->
                if (v.isSelected) return@setOnClickListener
                changeLogPathShow(false)
            }
            binding.logCrash.setOnClickListener { v: View ->
                if (v.isSelected) return@setOnClickListener
                changeLogPathShow(true)
            }

            binding.tvBackListOrTitle.setOnClickListener { v: View? ->
                changeListOrDetailShow(true, "")
                binding.logShow.text = ""
            }

            logAdapter?.run {
                setOnItemClickListener { adapter, view, position ->
                    val item = adapter.getItem(position)
                    // getItem is untyped at this call site, so the row is checked to be a File
                    // before reading it.
                    if (item is File) {
                        val file = item
                        changeListOrDetailShow(false, file.name)
                        // The file is read again on every tap, so the detail view always shows
                        // current contents.
                        val logShowDetailStr = file.onReadTextFileDetail()
                        binding.logShow.text = logShowDetailStr
                    }
                }
            }


            binding.inTitle.tvSave.visible()
            binding.inTitle.tvSave.setOnClickListener { v: View? ->
                binding.slvTextContainer.fullScroll(View.FOCUS_DOWN)
            }

            // Long press deletes today's normal log files
            binding.inTitle.tvSave.setOnLongClickListener { v: View? ->
                if (LogRecordManager.instance.onDeleteTodayLog()) {
                    // The toast appears only when deletion reports success; the shown list is not
                    // refreshed here.
                    ToolUtil.getInstance()
                        .showShort(MineApp.getAppContext(), "正常日志文件已删除（不包含崩溃日志），重新进入页面生效")
                }
                true
            }
        }

        /**
         * Tabs are hidden in detail mode, so this runs only from the list view. It resets the
         * selection pair and replaces the whole list with the chosen folder's files.
         */
        private fun changeLogPathShow(isCrash: Boolean) {
            binding.tvBackListOrTitle.gone()
            if (isCrash) {
                binding.logNormal.isSelected = false
                binding.logCrash.isSelected = true

                logAdapter?.run {
                    this.setList(CrashHandler.instance.getLogSaveDirFile().onReadFolderFileList())
                }
                binding.logPath.text = "崩溃日志（会上传Oss）路径：" + CrashHandler.instance.getCrashFolderPath()
            } else {
                binding.logNormal.isSelected = true
                binding.logCrash.isSelected = false
                logAdapter?.run {
                    this.setList(LogRecordManager.instance.getLogSaveDirFile().onReadFolderFileList())
                }
                binding.logPath.text = "正常日志（不上传Oss）路径：" + LogRecordManager.instance.getFolderPath()
            }
        }

        /**
         * fileName is used only when isShowList is false and is wrapped in brackets; for example
         * "a.log" becomes "[a.log]", and a null would become "[null]".
         */
        private fun changeListOrDetailShow(isShowList: Boolean, fileName: String?) {
            if (isShowList) {
                binding.logNormal.visible()
                binding.logCrash.visible()
                binding.tvBackListOrTitle.gone()
                binding.tvBackListOrTitle.text = ""
                binding.rvLogList.visible()
                binding.slvTextContainer.gone()
            } else {
                binding.logNormal.gone()
                binding.logCrash.gone()
                binding.tvBackListOrTitle.visible()
                binding.tvBackListOrTitle.text = "[" + fileName + "]"
                binding.rvLogList.gone()
                binding.slvTextContainer.visible()
            }
        }

        fun show(): Builder {
            dialog?.show()
            // The content view is read after show(), because the layer attaches its content while
            // showing.
            val contentView = dialog?.contentView!!
            contentView.layoutParams.run {
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the sheet fills the available
                // width and height.
                width = -1
                height = -1
            }
            return this
        }

        /**
         * Clears only the dialog here; the doOnDismiss callback also clears the adapter.
         */
        fun dismiss() {
            dialog?.dismiss()
            dialog = null
        }
    }

    /**
     * Rows show only each file's name; opening a file happens in the Builder's item click
     * listener.
     */
    private class LogListAdapter : BaseQuickAdapter<File, BaseViewHolder>(R.layout.layout_log_record_item) {

        override fun convert(holder: BaseViewHolder, item: File) {
            holder.getView<TextView>(R.id.tv_log_name).text = item.name
        }
    }
}
