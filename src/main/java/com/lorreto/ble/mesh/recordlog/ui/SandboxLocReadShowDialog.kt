/*
 * Shows a bottom-sheet toolbox dialog for browsing the app's log folders, downloaded diagram files
 * and database tables, and opening one entry to read its text, JSON or image. Builder owns the
 * layout binding, the DialogLayer and two adapters: a tab row of LogTitleBean items and a list of
 * mixed items. Tapping a tab turns its position into a ReadType, reloads the list from the
 * matching folder or BoxMultiHelper query and updates the path label. Tapping a list item swaps
 * the list for a detail pane. The tab list and the ReadType declaration order must stay in the
 * same order, because a tab position is used as an index into ReadType.
 */
package com.lorreto.ble.mesh.recordlog.ui

import android.animation.Animator
import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.mesh.api.log.LOGUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.BaseMotionImpl
import com.lorreto.ble.database.table.ColorChipBean
import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.database.table.ProjectBean
import com.lorreto.ble.database.table.ProjectScenePreset
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.appContext
import com.lorreto.ble.mesh.databinding.DialogLogLocReadShowViewBinding
import com.lorreto.ble.mesh.dialogs.CommonOptionHintDialog
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.onReadFolderFileList
import com.lorreto.ble.mesh.ktx.onReadTextFileDetail
import com.lorreto.ble.mesh.ktx.toJson
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.lang.dictionaryFullPath
import com.lorreto.ble.mesh.lang.dictionaryPath
import com.lorreto.ble.mesh.recordlog.manager.CrashHandler
import com.lorreto.ble.mesh.recordlog.manager.EventTrackingManager
import com.lorreto.ble.mesh.recordlog.manager.LogRecordManager
import com.lorreto.ble.mesh.recordlog.manager.ShareDataRecordManager
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.util.OnlyToast
import com.ruffian.library.widget.RTextView
import java.io.File
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer
import per.goweii.anylayer.ktx.doOnDismiss
import per.goweii.anylayer.ktx.setContentView
import per.goweii.anylayer.utils.AnimatorHelper

class SandboxLocReadShowDialog {
    /**
     * Builds the whole dialog in init, so creating a Builder already loads the NormalLog list.
     * Call show() to display it.
     */
    class Builder(private val activity: AppCompatActivity, parent: ViewGroup) {
        /**
         * Set to null by both the dismiss callback and dismiss(). After that, show() does nothing,
         * so a new Builder is needed to open the dialog again.
         */
        private var dialog: DialogLayer?
        private var titleAdapter: LogTitleAdapter? = null
        private var logAdapter: LogListAdapter? = null
        /**
         * The tab currently selected. The item click handler reads it to decide whether a File is
         * drawn as an image (DiagramIcon) or read as text. Its default matches the first tab,
         * which starts out selected.
         */
        private var readType: ReadType = ReadType.NormalLog

        /**
         * Inflated against parent but not attached to it, so parent only supplies layout params.
         * DialogLayer then takes binding.root as its content.
         */
        private val binding =
            DialogLogLocReadShowViewBinding.inflate(LayoutInflater.from(activity), parent, false)

        /**
         * Sets up a dimmed bottom sheet that closes on an outside touch or the back key and slides
         * in and out from the bottom.
         */
        init {
            dialog = DialogLayer(activity)
                .setContentView(binding.root)
                .backgroundDimDefault()
                .gravity(Gravity.BOTTOM)
                .avoidStatusBar(true)
                .doOnDismiss {
                    // Dropping these references on dismiss lets the dialog and adapters be garbage
                    // collected while the Builder object itself is still held.
                    dialog = null
                    titleAdapter = null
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

            // The safe call means this container may be absent from the title binding. When it is
            // present, its top margin is set to zero so the header sits at the top of the sheet.
            binding.inTitle.clParentContainer?.let {
                it.updateLayoutParams<ViewGroup.LayoutParams> {
                    if (this is ViewGroup.MarginLayoutParams) {
                        topMargin = 0
                    }
                }
            }
            binding.inTitle.tvTitle.text = "工具盒"
            // The back arrow works as two-level navigation. While the detail pane is open (the
            // bracketed title is visible), it replays that title's click to return to the list.
            // Otherwise it closes the dialog.
            binding.inTitle.tvPressBack.setOnClickListener {
                if (binding.tvBackListOrTitle.isVisible) {
                    binding.tvBackListOrTitle.performClick()
                } else {
                    dialog?.dismiss()
                }
            }
            // This right-hand action serves two purposes: a tap scrolls the detail text to the
            // bottom, and a long press offers to delete today's files (see below).
            binding.inTitle.tvRightFunction.text = "去底部"
            titleAdapter = LogTitleAdapter().apply {
                // Relies on tab position equalling the ReadType ordinal. For example, position 7
                // ("布光Icon数据") gives values()[7] = DiagramIcon. Inserting a tab without a matching
                // enum entry would open the wrong source or throw.
                setOnItemClickListener { adapter, view, position ->
                    readType = ReadType.findTypeValue(position)
                    changeLogPathShow(readType)

                    // Clears every flag, then marks only the tapped bean, so exactly one tab is
                    // highlighted. notifyDataSetChanged is needed because several rows change at
                    // once.
                    for (i in adapter.data) {
                        if (i is LogTitleBean) {
                            i.isSelected = false
                        }
                    }
                    (adapter.data[position] as LogTitleBean).isSelected = true
                    adapter.notifyDataSetChanged()
                }
            }
            binding.rvTitle.adapter = titleAdapter
            logAdapter = LogListAdapter()
            binding.rvLogList.adapter = logAdapter
            binding.rvLogList.layoutManager = LinearLayoutManager(activity)
            // Shown in place of rows whenever setList receives an empty list, for example an empty
            // folder or an empty table.
            logAdapter?.setEmptyView(
                TextView(activity).apply {
                    setTextColor(ContextCompat.getColor(context, R.color.text_gray))
                    text = "暂无相关日志"
                    gravity = Gravity.CENTER
                }
            )
            // The `!!` cannot fail here, because titleAdapter was assigned a few lines above. The
            // 18 entries follow ReadType order one for one, and only the first starts selected, to
            // match the default readType.
            titleAdapter!!.setList(
                listOf(
                    LogTitleBean("正常日志", true),
                    LogTitleBean("崩溃日志", false),
                    LogTitleBean("Mesh日志", false),
                    LogTitleBean("字典数据", false),
                    LogTitleBean("事件追踪", false),
                    LogTitleBean("共享记录", false),
                    LogTitleBean("布光Json数据", false),
                    LogTitleBean("布光Icon数据", false),
                    LogTitleBean("配置表LightDevice", false),
                    LogTitleBean("配置表PitchAxis", false),
                    LogTitleBean("配置表SoftLight", false),
                    LogTitleBean("配置表LightStand", false),
                    LogTitleBean("配置表Fresnel", false),
                    LogTitleBean("色片数据", false),
                    LogTitleBean("项目列表", false),
                    LogTitleBean("节点列表", false),
                    LogTitleBean("节点操作类列表", false),
                    LogTitleBean("预设列表", false),
                )
            )
            // Loads the default NormalLog source so the list is filled before show() is called.
            changeLogPathShow(readType)

            // Returns from detail to list. It also empties the text view and both image slots, so
            // the next item opened never shows stale content.
            binding.tvBackListOrTitle.setOnClickListener {
                changeListOrDetailShow(true, "")
                binding.logShow.setText("")
                binding.ivImageShow.setImageDrawable(null)
                binding.ivImageShow.setImageBitmap(null)
            }

            // Items are typed as Any, so the branch is picked by runtime type. Each branch sets a
            // bracketed header and fills the detail pane. Types not listed here do nothing when
            // tapped.
            logAdapter?.setOnItemClickListener { adapter, _, position ->
                val itemData = adapter.getItem(position)
                itemData?.let {
                    when (it) {
                        is File -> {
                            val fileName: String = it.name
                            changeListOrDetailShow(false, fileName)
                            // Files in the diagram icon tab are images, so they are drawn into
                            // ivImageShow instead of being read as text.
                            if (readType == ReadType.DiagramIcon) {
                                try {
                                    if (it.name.contains(".svg")) {
                                        // The part before the first dot becomes a resource name.
                                        // For example, "lamp.svg" gives "lamp", which DiagramUtils
                                        // turns into a drawable; "lamp.v2.svg" would give just
                                        // "lamp".
                                        val resourceFileName = it.name.split(".")[0]
                                        val svgDrawable = DiagramUtils.getFocusIconDrawable(
                                            appContext,
                                            resourceFileName
                                        )
                                        binding.ivImageShow.setImageDrawable(svgDrawable)
                                    } else if (it.name.contains(".png")) {
                                        // PNG files are decoded straight from the icon directory
                                        // plus the file name, the same folder the DiagramIcon tab
                                        // lists.
                                        val bitmap = BitmapFactory.decodeFile(DiagramUtils.getDiagramIconPath() + "/" + it.name)
                                        binding.ivImageShow.setImageBitmap(bitmap)
                                    }
                                } catch (e: Exception) {
                                }
                            } else {
                                // Every tab other than DiagramIcon lists readable files, so the
                                // file contents are loaded and passed to setJsonOrText.
                                binding.logShow.setJsonOrText(
                                    it.onReadTextFileDetail()
                                )
                            }
                        }

                        is LightDeviceBean -> {
                            // Config and database rows have no file behind them, so the detail
                            // pane shows the bean serialised with toJson.
                            changeListOrDetailShow(false, it.productName)
                            binding.logShow.setJsonOrText(it.toJson())
                        }

                        is BaseMotionImpl -> {
                            changeListOrDetailShow(false, it.productName)
                            binding.logShow.setJsonOrText(it.toJson())
                        }

                        is ColorChipBean -> {
                            // The header repeats the same name, number, hex and version label the
                            // list row shows for a color chip.
                            changeListOrDetailShow(
                                false,
                                "name:${it.colorName}-num:${it.colorNum}-hex:${it.hexString}-version:${it.colorChipVersion}"
                            )
                            binding.logShow.setJsonOrText(it.toJson())
                        }

                        is ProjectBean -> {
                            // Falls back to an empty header when the project title is null.
                            changeListOrDetailShow(false, "${it.title ?: ""}")
                            binding.logShow.setJsonOrText(it.toJson())
                        }

                        is FixtureNode -> {
                            // Unlike the list row, this header leaves out the node id and shows
                            // only the project id and display name.
                            changeListOrDetailShow(
                                false,
                                "项目：${it.projectId}-${it.fixtureShowName}"
                            )
                            binding.logShow.setJsonOrText(it.toJson())
                        }

                        is FixtureLightJson -> {
                            changeListOrDetailShow(
                                false,
                                "项目：${it.projectId}-节点id:${it.fixtureNodeId}的lightJson"
                            )
                            binding.logShow.setJsonOrText(it.toJson())
                        }

                        is ProjectScenePreset -> {
                            // An empty header is used when the preset name is null.
                            changeListOrDetailShow(false, "${it.name ?: ""}")
                            binding.logShow.setJsonOrText(it.toJson())
                        }
                    }
                }
            }

            // Made visible because the shared title bar hides this action unless a screen turns it
            // on.
            binding.inTitle.tvRightFunction.visible()
            binding.inTitle.tvRightFunction.setOnClickListener {
                // Scrolls the detail text container, so it only has a visible effect while a file
                // or bean is open.
                binding.slvTextContainer.fullScroll(View.FOCUS_DOWN)
            }

            // A long press opens a two-choice dialog. Left deletes today's normal log file and
            // right deletes today's event tracking file. Returning true consumes the long press so
            // the tap action does not also fire.
            binding.inTitle.tvRightFunction.setOnLongClickListener {
                CommonOptionHintDialog(activity.supportFragmentManager)
                    .setContent("选择清除类型")
                    .setLeftIconText("清除日志")
                    .setRightIconText("清除埋点")
                    .setActionListener(object : CommonOptionHintDialog.OnActionListener {
                        override fun onLeftIcon() {
                            // A toast appears only when the manager reports the deletion
                            // succeeded. The list shown here is not reloaded, so it changes only
                            // after the tab is loaded again.
                            if (LogRecordManager.instance.onDeleteTodayLog()) {
                                OnlyToast.showToast("正常日志文件已删除（不包含崩溃日志），重新进入页面可看见")
                            }
                        }

                        override fun onRightIcon() {
                            if (EventTrackingManager.instance.onDeleteTodayFile()) {
                                OnlyToast.showToast("埋点日志文件已删除，重新进入页面可看见")
                            }
                        }
                    })
                    .show()
                true
            }
        }

        /**
         * Reloads the list for one ReadType and sets the label describing where the data comes
         * from. File tabs list a directory through onReadFolderFileList, and config and data tabs
         * take every row from a BoxMultiHelper query. It forces the tab row visible and hides the
         * back title, but it leaves the list and detail panes as they are.
         */
        private fun changeLogPathShow(readType: ReadType) {
            binding.tvBackListOrTitle.gone()
            binding.rvTitle.visible()
            when (readType) {
                ReadType.NormalLog -> {
                    val normalLogList = LogRecordManager.instance.getLogSaveDirFile().onReadFolderFileList()
                    logAdapter?.setList(normalLogList)
                    binding.logPath.text =
                        "正常日志（不上传Oss）路径：${LogRecordManager.instance.getFolderPath()}"
                }

                ReadType.CrashLog -> {
                    val crashLogPathList =
                        CrashHandler.instance.getLogSaveDirFile().onReadFolderFileList()
                    logAdapter?.setList(crashLogPathList)
                    binding.logPath.text =
                        "崩溃日志（会上传Oss）路径：${CrashHandler.instance.getCrashFolderPath()}"
                }

                // The Mesh log folder comes from LOGUtils as a path string, so it is wrapped in a
                // File before listing.
                ReadType.MeshLog -> {
                    val meshLogPath = LOGUtils.getLogFilePath()
                    val meshLogPathList = File(meshLogPath).onReadFolderFileList()
                    logAdapter?.setList(meshLogPathList)
                    binding.logPath.text = "Mesh日志（会上传Oss）路径：$meshLogPath"
                }

                // Lists the dictionary folder, while the label shows the full dictionary path.
                ReadType.Dictionary -> {
                    val dictionaryDbPathList = File(dictionaryPath).onReadFolderFileList()
                    logAdapter?.setList(dictionaryDbPathList)
                    binding.logPath.text =
                        "本地下载的字典(有且仅有一个字典，最好),路径：$dictionaryFullPath"
                }

                ReadType.EventTracking -> {
                    val eventTrackingPathList =
                        EventTrackingManager.instance.getLogSaveDirFile().onReadFolderFileList()
                    logAdapter?.setList(eventTrackingPathList)
                    binding.logPath.text =
                        "事件追踪（数据埋点）的路径：${EventTrackingManager.instance.getFolderPath()}"
                }

                ReadType.ShareData -> {
                    val shareDataPathList =
                        ShareDataRecordManager.instance.getLogSaveDirFile().onReadFolderFileList()
                    logAdapter?.setList(shareDataPathList)
                    binding.logPath.text =
                        "共享数据（分享、远程）的路径：${ShareDataRecordManager.instance.getFolderPath()}"
                }

                ReadType.DiagramJson -> {
                    val diagramJsonPathList = File(DiagramUtils.getDiagramDataDirPath()).onReadFolderFileList()
                    logAdapter?.setList(diagramJsonPathList)
                    binding.logPath.text =
                        "布光图操作产生的Json文件的路径：${DiagramUtils.getDiagramDataDirPath()}"
                }

                ReadType.DiagramIcon -> {
                    val diagramIconPathList = File(DiagramUtils.getDiagramIconPath()).onReadFolderFileList()
                    logAdapter?.setList(diagramIconPathList)
                    binding.logPath.text =
                        "布光图download的icon文件的路径：${DiagramUtils.getDiagramIconPath()}"
                }

                // From here down, the lists hold database beans instead of Files. Each bean type
                // needs a matching branch in both LogListAdapter and the item click handler, or it
                // shows as "None" and ignores taps.
                ReadType.LightConfig -> {
                    val data = BoxMultiHelper.getLightParamAll()
                    logAdapter?.setList(data)
                    binding.logPath.text = "数据库配置表LightDeviceBean的所有数据"
                }

                ReadType.PitchAxisConfig -> {
                    val data = BoxMultiHelper.getPitchAxisParamAll()
                    logAdapter?.setList(data)
                    binding.logPath.text = "数据库配置表PitchAxisBean的所有数据"
                }

                ReadType.SoftLightConfig -> {
                    val data = BoxMultiHelper.getSoftLightParamAll()
                    logAdapter?.setList(data)
                    binding.logPath.text = "数据库配置表SoftLightBean的所有数据"
                }

                ReadType.LightStandConfig -> {
                    val data = BoxMultiHelper.getLightStandParamAll()
                    logAdapter?.setList(data)
                    binding.logPath.text = "数据库配置表LightStandBean的所有数据"
                }

                ReadType.FresnelConfig -> {
                    val data = BoxMultiHelper.getFresnelParamAll()
                    logAdapter?.setList(data)
                    binding.logPath.text = "数据库配置表FresnelBean的所有数据"
                }

                ReadType.ColorChipConfig -> {
                    val data = BoxMultiHelper.getColorChipsDataAll()
                    logAdapter?.setList(data)
                    binding.logPath.text = "数据库配置表ColorChipsBean的所有数据"
                }

                ReadType.DataProject -> {
                    val data = BoxMultiHelper.queryAllProject()
                    logAdapter?.setList(data)
                    binding.logPath.text = "数据库ProjectBean的所有数据"
                }

                ReadType.DataFixtureNode -> {
                    val data = BoxMultiHelper.queryAllFixtureNode()
                    logAdapter?.setList(data)
                    binding.logPath.text = "数据库FixtureNode的所有数据"
                }

                ReadType.DataFixtureLightJson -> {
                    val data = BoxMultiHelper.queryAllFixtureLightJson()
                    logAdapter?.setList(data)
                    binding.logPath.text = "数据库FixtureLightJson的所有数据"
                }

                ReadType.DataScenePreset -> {
                    val data = BoxMultiHelper.queryScenePresetProjectAll()
                    logAdapter?.setList(data)
                    binding.logPath.text = "数据库ProjectScenePreset的所有数据"
                }

                else -> {}
            }
        }

        /**
         * Switches between the two panes. In list mode the tab row and list are visible; in detail
         * mode the tab row is replaced by the bracketed title (for example "app.log" becomes
         * "[app.log]") and the list by the scrolling text and image area. The back arrow checks
         * the title's visibility to choose between returning to the list and closing the dialog.
         */
        private fun changeListOrDetailShow(isShowList: Boolean, fileName: String) {
            if (isShowList) {
                binding.rvTitle.visible()
                binding.tvBackListOrTitle.gone()
                binding.tvBackListOrTitle.text = ""

                binding.rvLogList.visible()
                binding.slvTextContainer.gone()
            } else {
                binding.rvTitle.gone()
                binding.tvBackListOrTitle.visible()
                binding.tvBackListOrTitle.text = "[$fileName]"

                binding.rvLogList.gone()
                binding.slvTextContainer.visible()
            }
        }

        /**
         * Returns the Builder so callers can chain show() after construction.
         */
        fun show(): Builder {
            dialog?.show()
            return this
        }

        /**
         * Setting dialog to null here as well means later show() or back-press calls on this
         * Builder do nothing.
         */
        fun dismiss() {
            dialog?.dismiss()
            dialog = null
        }
    }

    /**
     * Declaration order is part of the contract. Each ordinal must match the position of its tab
     * in the title list built in Builder.init.
     */
    enum class ReadType {
        NormalLog,
        CrashLog,
        MeshLog,
        Dictionary,
        EventTracking,
        ShareData,
        DiagramJson,
        DiagramIcon,

        LightConfig,
        PitchAxisConfig,
        SoftLightConfig,
        LightStandConfig,
        FresnelConfig,
        ColorChipConfig,

        DataProject, // 项目列表
        DataFixtureNode, // 节点列表
        DataFixtureLightJson,// 节点操作类：lightJson
        DataScenePreset,// 预设列表
        ;

        companion object {
            fun findTypeValue(index: Int): ReadType {
                // Indexes values() directly, so an index outside 0 until 18 throws
                // ArrayIndexOutOfBoundsException instead of returning a default.
                return values()[index]
            }
        }
    }

    /**
     * Renders each tab. Its highlight comes from the bean's isSelected flag, which the tab click
     * handler sets.
     */
    private class LogTitleAdapter :
        BaseQuickAdapter<LogTitleBean, BaseViewHolder>(R.layout.item_log_loc_show_view) {
        override fun convert(holder: BaseViewHolder, item: LogTitleBean) {
            val tvTitleName = holder.getView<RTextView>(R.id.tv_title_name)
            tvTitleName.text = item.title
            // Passes the flag to the view's selected state, so the RTextView's selected styling
            // shows the active tab.
            tvTitleName.isSelected = item.isSelected
        }
    }

    /**
     * One adapter serves every tab, so items are typed as Any and labelled by runtime type.
     */
    private class LogListAdapter :
        BaseQuickAdapter<Any, BaseViewHolder>(R.layout.layout_log_record_item) {
        override fun convert(holder: BaseViewHolder, item: Any) {
            val tvLogName = holder.getView<TextView>(R.id.tv_log_name)
            when (item) {
                is File -> {
                    tvLogName.text = item.name
                }

                is LightDeviceBean -> {
                    tvLogName.text = item.productName
                }

                is BaseMotionImpl -> {
                    tvLogName.text = item.productName
                }

                is ColorChipBean -> {
                    tvLogName.text =
                        "name:${item.colorName}-num:${item.colorNum}-hex:${item.hexString}-version:${item.colorChipVersion}"
                }

                is ProjectBean -> {
                    tvLogName.text = item.title
                }

                is FixtureNode -> {
                    // Includes the node id so nodes that share a display name can be told apart in
                    // the list.
                    tvLogName.text =
                        "项目：${item.projectId}-id:${item.id}-${item.fixtureShowName}"
                }

                is FixtureLightJson -> {
                    tvLogName.text =
                        "项目：${item.projectId}-节点id:${item.fixtureNodeId}的lightJson"
                }

                is ProjectScenePreset -> {
                    tvLogName.text = "项目：${item.projectId}-${item.name}"
                }

                else -> {
                    // Any type without a branch above is labelled "None".
                    tvLogName.text = "None"
                }
            }
        }
    }

    /**
     * Fields are var so the tab click handler can move the selection in place, without rebuilding
     * the list.
     */
    data class LogTitleBean(var title: String, var isSelected: Boolean = false)
}
