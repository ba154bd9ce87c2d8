/*
 * Shows a bottom-sheet dialog where the user picks a soft-light mode and then a frequency gear
 * within that mode. The Builder sets up the layer, fills the mode option view from freqDto, and
 * refills the gear grid whenever the mode changes. The chosen gear is remembered as a (mode,
 * position) pair in lastSelectItem and copied into each bean's isSelect flag, which the adapter
 * reads to draw the selected state. Outside non-demo use, a loading dialog stays up until the
 * caller reports the current frequency through onSelectGear. User taps are reported through
 * ActionListener.
 */
package com.lorreto.ble.mesh.ui.motion.soft

import android.animation.Animator
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.database.table.SoftLightBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogFrequencyModifySoftLightBinding
import com.lorreto.ble.mesh.dialog.ProDialog
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.view.decoration.GridItemDecoration
import com.lorreto.ble.mesh.view2.SelectOptionFitView
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer
import per.goweii.anylayer.ktx.doOnDismiss
import per.goweii.anylayer.ktx.setContentView
import per.goweii.anylayer.utils.AnimatorHelper
import kotlin.math.min

class FrequencyModifySoftLightDialog() {
    /**
     * Grid adapter for one mode's gears; each cell shows the gear number followed by a localized
     * word and is drawn as selected when the bean's isSelect is true.
     */
    class FreqAdapter() :
        BaseQuickAdapter<SoftLightBean.FrequencyDTO.GearsDTO, BaseViewHolder>(R.layout.item_frequency_soft_light) {
        override fun convert(holder: BaseViewHolder, item: SoftLightBean.FrequencyDTO.GearsDTO) {
            holder.setText(
                R.id.r_name,
                "${item.gear} ${context.getString(R.string.motion_word18)}"
            )
            holder.itemView.isSelected = item.isSelect
        }
    }


    interface ActionListener {

        /**
         * 仅仅更新了模式
         */
        fun onOnlyModeSelect(modeTag: Int) {}

        /**
         * Fired after the user taps a gear other than the one already selected in the current
         * mode; hz is passed through exactly as stored in the bean.
         */
        fun onGearSelect(modeTag: Int, gear: Int, hz: String)
    }

    class Builder(private val context: Context, isDemo: Boolean, private val freqDto: List<SoftLightBean.FrequencyDTO>) {
        private val TAG = "FrequencyModifySoftLightDialog"

        private val binding =
            DialogFrequencyModifySoftLightBinding.inflate(LayoutInflater.from(context))

        // 当前选中模式 默认第一个
        private var curModeTag: Int = 0

        /**
         * One adapter serves every mode; setSelectMode swaps its list when the mode changes.
         */
        private val adapter = FreqAdapter()

        private val menuList = mutableListOf<SelectOptionFitView.IconItemBean>()

        // 加载弹框
        private var loadingDialog: ProDialog? = null

        // 创建DialogLayer
        private var dialog: DialogLayer? = null

        // Pair<模式,挡位位置>
        private var lastSelectItem: Pair<Int, Int>? = null

        /**
         * Set to null by onDismiss, so no callbacks arrive after the dialog is closed that way.
         */
        private var mActionListener: ActionListener? = null

        init {
            dialog = DialogLayer(context)
                .setContentView(binding.root)
                .backgroundDimDefault()
                .gravity(Gravity.BOTTOM) // 设置对话框显示位置
                .avoidStatusBar(false)
                .doOnDismiss {
                    dismissLoadingDialog()
                    // Clearing the reference makes later show, dismiss or cancel calls do nothing
                    // once the layer has closed.
                    dialog = null
                }
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnimator(object : Layer.AnimatorCreator {
                    // 设置显示和隐藏动画
                    override fun createInAnimator(target: View): Animator {
                        return AnimatorHelper.createBottomInAnim(target)
                    }

                    override fun createOutAnimator(target: View): Animator {
                        return AnimatorHelper.createBottomOutAnim(target)
                    }
                })


            //模式选择
            for (index in 0 until freqDto.size) {
                // The tag is the mode's index in freqDto, so icon taps map directly back to
                // freqDto entries; a missing name becomes an empty label.
                menuList.add(
                    SelectOptionFitView.IconItemBean(
                        (if (MineApp.getInstances().isChineseLanguage) freqDto[index].nameZh else freqDto[index].nameEn) ?: "",
                        index
                    )
                )
            }

            binding.sofTypeOption.setOnIconClickListener(object : SelectOptionFitView.OnIconClickListener {
                override fun onClickIcon(position: Int, iconBean: SelectOptionFitView.IconItemBean) {
                    curModeTag = iconBean.tag
                    setSelectMode(curModeTag)

                    mActionListener?.onOnlyModeSelect(curModeTag)
                }
            })

            // In non-demo mode a loading dialog waits for onSelectGear, which picks the real mode
            // and gear; demo mode selects mode 0 at once.
            if (!isDemo) {
                showLoadingDialog()
                binding.sofTypeOption.setIconListAndDefaultSelectCallback(menuList)
            } else {
                binding.sofTypeOption.setIconListAndDefaultSelectCallback(menuList, curModeTag)
            }

            binding.rvFreq.adapter = adapter
            val itemDecoration = GridItemDecoration(30)
            binding.rvFreq.addItemDecoration(itemDecoration)

            adapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Tapping the gear that is already selected in the current mode does nothing
                    // and sends no callback.
                    if (lastSelectItem != null && lastSelectItem!!.first == curModeTag && lastSelectItem!!.second == position) return

                    val item = adapter.getItem(position) as SoftLightBean.FrequencyDTO.GearsDTO

                    // Unmark the old gear before marking the new one, so at most one cell looks
                    // selected.
                    clearLastSelectGear()

                    item.isSelect = true
                    adapter.notifyItemChanged(position)
                    lastSelectItem = Pair(curModeTag, position)

                    mActionListener?.onGearSelect(curModeTag, item.gear, item.hz)
                }

            })

            binding.tvCancel.setOnClickListener {
                dialog?.dismiss()
            }
        }

        /**
         * Builds the gear list for a mode and resets every gear's isSelect so that only the
         * remembered position in that same mode is true. Because the beans themselves are changed,
         * switching modes also clears flags left over from earlier displays.
         */
        private fun getCurFreqGears(modeTag: Int): List<SoftLightBean.FrequencyDTO.GearsDTO> {
            val gears = mutableListOf<SoftLightBean.FrequencyDTO.GearsDTO>()
            val curModeFreqDto = freqDto[modeTag]
            if (!curModeFreqDto.gears.isNullOrEmpty()) {
                for (index in 0 until curModeFreqDto.gears!!.size) {
                    //是否选中
                    val isSelect =
                        lastSelectItem != null && lastSelectItem!!.first == modeTag && lastSelectItem!!.second == index
                    val gear = curModeFreqDto.gears!![index]
                    gear.isSelect = isSelect
                    gears.add(gear)
                }
            }
            return gears
        }

        /**
         * 从外部调用
         */
        fun onOutSideSelectMode(modeTag: Int) {
            // Moves the option view's highlight first, then reloads the grid for the new mode.
            binding.sofTypeOption.setSelectItem(modeTag, false)

            curModeTag = modeTag
            setSelectMode(curModeTag)
        }

        /**
         * Only touches the adapter when the remembered gear belongs to the mode now shown and its
         * index is still inside the list, since other modes' beans were already reset by
         * getCurFreqGears.
         */
        private fun clearLastSelectGear() {
            lastSelectItem?.let {
                if (it.first == curModeTag && it.second < adapter.data.size) {
                    adapter.data[it.second].isSelect = false
                    adapter.notifyItemChanged(it.second)
                }
            }
        }

        /**
         * 从外部调用设置当前挡位
         */
        fun onSelectGear(freq: Int) {
            // Scans modes in order and takes the first gear whose hz text equals freq; for example
            // freq 40 matches hz "40".
            for (i in 0 until freqDto.size) {
                val item = freqDto[i].gears?.firstOrNull { item -> item.hz == freq.toString() } ?: continue

                // Treats gear numbers as 1-based positions, so gear 3 is stored as position 2.
                lastSelectItem = Pair(i, item.gear - 1)

                onOutSideSelectMode(i)

                dismissLoadingDialog()
                return
            }

            //未找到，则选中第一个模式
            lastSelectItem = null
            onOutSideSelectMode(0)
            dismissLoadingDialog()
        }

        private fun setSelectMode(modeTag: Int) {
            // An empty freqDto shows a toast and leaves the grid unchanged.
            if (freqDto.isEmpty()) {
                //没有数据，也没有挡位可选，不做处理
                ToolUtil.getInstance().showShort(context, context.getString(R.string.motion_word19))
                logD(TAG, "柔光片频率数组没有数据，没有档位可选，不做处理，直接返回")
                return
            }
            val gears = getCurFreqGears(modeTag)

            // Up to four columns and at least one: 6 gears give 4 columns, 2 gears give 2, and 0
            // gears give 1, because GridLayoutManager needs a span count of at least 1.
            binding.rvFreq.layoutManager = GridLayoutManager(context, min(gears.size, 4).coerceAtLeast(1))

            adapter.setList(gears)
        }

        fun show() {
            dialog?.show()
            // The layout params are widened after show, which relies on contentView being non-null
            // at this point; the sheet then fills the screen width and wraps its height.
            dialog?.contentView!!.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }


        fun setOnActionListener(mActionListener: ActionListener): Builder {
            this.mActionListener = mActionListener
            return this
        }

        private fun showLoadingDialog() {
            // Requires context to be a FragmentActivity because of the cast on the next line.
            loadingDialog = ProDialog(context.getString(R.string.looding), 23000)
            loadingDialog!!.show((context as FragmentActivity).supportFragmentManager, "pitchDialog")
            // A back press or a timeout from the loading dialog closes the whole sheet through
            // onDismiss; a timeout also shows a toast.
            loadingDialog!!.setOnKeyPressBackListener(object : ProDialog.OnKeyPressBackListener {
                override fun onBackPressDismiss() {
                    onDismiss()
                }

                override fun onTimeOutDismiss() {
                    ToolUtil.getInstance().showShort(context, context.getString(R.string.request_chao))
                    onDismiss()
                }

            })
        }

        private fun dismissLoadingDialog() {
            loadingDialog?.dismiss()
            // Dropping the reference makes repeated calls harmless.
            loadingDialog = null
        }

        /**
         * Closes the loading dialog and the sheet, and drops the listener so the caller gets no
         * further events.
         */
        fun onDismiss() {
            dismissLoadingDialog()
            dialog?.dismiss()
            mActionListener = null
        }
    }
}
