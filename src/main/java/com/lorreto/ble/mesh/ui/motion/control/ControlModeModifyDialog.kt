/*
 * Builds a bottom dialog where the user picks a control mode from an icon row and, for most modes,
 * a frequency from a wheel. The constructor wraps each mode option in a ControlModeItem that keeps
 * the mode's list position and its own remembered wheel position, then fills the wheel once from
 * the shared frequency list. Icon taps, wheel scrolls and onSelectGear all update curModeTag, and
 * later wheel events use it to find the mode being edited. Callbacks fire only after
 * setOnActionListener; onDismiss drops the listener and closes both this dialog and any loading
 * dialog.
 */
package com.lorreto.ble.mesh.ui.motion.control

import android.animation.Animator
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogControlModifyBinding
import com.lorreto.ble.mesh.dialog.ProDialog
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.view2.SelectOptionFitView
import com.lorreto.ble.mesh.view2.SelectOptionFitView.IconItemBean
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer
import per.goweii.anylayer.ktx.doOnDismiss
import per.goweii.anylayer.ktx.setContentView
import per.goweii.anylayer.utils.AnimatorHelper

/**
 * 控制模式弹窗
 */

class ControlModeModifyDialog {
    /**
     * Callbacks reach the listener set through setOnActionListener; onOnlyModeSelect has an empty
     * default, so implementers may skip it.
     */
    interface ActionListener{
        /**仅切换模式时回调*/
        fun onOnlyModeSelect(modeTag:Int){}
        /**选中模式与频率挡位时回调*/
        fun onGearSelect(modeTag: Int, gear:Int, code:Number)
    }

    /**
     * The order of controlModeDto sets the icon positions and the index kept in each
     * ControlModeItem, while the order of freqDTO sets the wheel positions shared by every mode.
     */
    class Builder(private val context: Context,
                  isDemo:Boolean,
                  private val controlModeDto:List<LightDeviceBean.OptionDTO>,
                  private val freqDTO:List<LightDeviceBean.OptionDTO>) {
        private val TAG = "ControlModeModifyDialog"
        private val binding:DialogControlModifyBinding
        private val menuList = ArrayList<IconItemBean>() //控制模式菜单题列表
        /**
         * Holds one entry per mode option, in controlModeDto order, so an icon tag or curModeTag
         * indexes it directly.
         */
        private val controlModeList:MutableList<ControlModeItem> = ArrayList() //控制模式与频率数据
        /**
         * Holds a position in controlModeList, not a mode code. It starts at 0.
         */
        private var curModeTag: Int = 0 //当前选中的模式下表
        private var dialog: DialogLayer? = null
        private var mActionListener:ActionListener? = null
        init {
            binding = DialogControlModifyBinding.inflate(LayoutInflater.from(context))
            dialog = DialogLayer(context).setContentView(binding.root)
                .backgroundDimDefault()
                .gravity(Gravity.BOTTOM)
                .avoidStatusBar(false)
                .doOnDismiss { dismissLoadingDialog()
                    // Clearing the reference on dismiss makes later dialog?. calls, including the
                    // one in onDismiss, do nothing.
                    dialog = null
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
            // Items and icon labels are built in the same loop, so icon tag i always matches
            // controlModeList[i]. A missing name becomes an empty label.
            for(i in controlModeDto.indices){
                controlModeList.add(ControlModeItem(controlModeDto[i],0, i))
                val strName = if(MineApp.getInstances().isChineseLanguage) controlModeDto[i].nameZh else controlModeDto[i].nameEn
                val itemBean = IconItemBean(strName?:"", i)
                menuList.add(itemBean)
            }
            binding.sofTypeOption.setOnIconClickListener(object : SelectOptionFitView.OnIconClickListener {
                override fun onClickIcon(position: Int, iconBean: IconItemBean) {
                    curModeTag = iconBean.tag
                    // curModeTag must be set before this call, because setSelectMode reads it to
                    // build its callback.
                    setSelectMode(curModeTag)
                    // setSelectMode has already reported the mode and frequency through
                    // onGearSelect, so one tap fires both callbacks.
                    mActionListener?.onOnlyModeSelect(controlModeList[curModeTag].controlMode.code)
                }
            })
            if (!isDemo){
                binding.sofTypeOption.setIconListAndDefaultSelectCallback(menuList) //在这个布局里设置数据
            }else{
                // The demo path passes curModeTag as the default selection, and curModeTag is
                // still 0 at this point.
                binding.sofTypeOption.setIconListAndDefaultSelectCallback(menuList, curModeTag) //在这个布局里设置数据
            }
            binding.sofTypeOption.setSelectItem(0)//选择条目
            initWheelViewData()
            binding.numberWheelLayout.setDefaultPosition(0)
            binding.numberWheelLayout.setOnWheelChangedListener(object : OnWheelChangedListener {
                override fun onWheelScrolled(view: WheelView, offset: Int) {}                        //正在滚动
                override fun onWheelScrollStateChanged(view: WheelView, state: Int) {}               //滚动状态改变
                override fun onWheelSelected(view: WheelView, position: Int) {     //已选择其中一项
                    // The position is stored on the current mode only, so switching away and back
                    // restores it. For example, choosing position 2 while curModeTag is 1 sets
                    // controlModeList[1].curFreqIndex to 2.
                    controlModeList[curModeTag].curFreqIndex = position                                    //当前模式的频率下表
                    // The arguments are the mode's list position, then its code, then the chosen
                    // frequency code.
                    mActionListener?.onGearSelect(curModeTag, controlModeList[curModeTag].controlMode.code, freqDTO[position].code)
                }
                override fun onWheelLoopFinished(view: WheelView) {}                                 //数据滚动完成
            })
            binding.tvCancel.setOnClickListener {  dialog?.dismiss() }
        }
        /**频率数据(挡位)*/
        private fun initWheelViewData(){
            // Labels follow freqDTO order, so wheel position i maps to freqDTO[i]. Null names show
            // as empty text.
            val list = ArrayList<String>()
            if(MineApp.getInstances().isChineseLanguage) freqDTO.forEach { list.add(it.nameZh?:"") }
            else freqDTO.forEach { list.add(it.nameEn?:"") }
            binding.numberWheelLayout.setData(list)
        }
        /**按传入的模式和频率选中对应条目*/
        fun onSelectGear(mode:Int, freq:Int){
            // The lookup is by mode code, not by position. An unknown code leaves the dialog
            // unchanged.
            val item = controlModeList.firstOrNull { it.controlMode.code == mode } ?: return
            curModeTag = item.index
            binding.sofTypeOption.setSelectItem(item.index)
            binding.llRv.visibility = if (item.controlMode.code == 2) View.INVISIBLE else View.VISIBLE //先设置频率组件是否显示和隐藏
            //有频率挡位 就选择 对应的频率 没有就选择默认第一项频率
            var freqIndex = 0
            // The loop scans every entry without breaking, so if several frequencies share the
            // code, the last one wins. With no match the index stays 0. For example, freq 5 with
            // codes [1, 5, 9] gives index 1.
            for ((i, item2) in freqDTO.withIndex()){
                if (item2.code == freq){
                    freqIndex = i
                }
            }
            // Saving the index here means a later icon tap on this mode restores the same wheel
            // position.
            item.curFreqIndex = freqIndex
            binding.numberWheelLayout.setDefaultPosition(freqIndex)
        }
        /**设置选择模式的条目*/
        private fun setSelectMode(modeTag:Int){
            // With no modes there is nothing to index, so the method shows a toast and fires no
            // callback.
            if(controlModeList.isEmpty()){
                ToolUtil.getInstance().showShort(context, context.getString(R.string.motion_word19))
                logD(TAG, "控制模式频率数组没有数据，不做处理，直接返回")
                return
            }
            // This is the position remembered for this mode, or 0 if it was never changed.
            val index = controlModeList[modeTag].curFreqIndex
            //先设置频率组件是否显示和隐藏
            if(controlModeList[modeTag].controlMode.code == 2){//模式2隐藏滑轮
                // INVISIBLE hides the wheel but keeps its space in the layout. The stored position
                // is still used in the callback below.
                binding.llRv.visibility = View.INVISIBLE
            }else{//其他模式显示滑轮
                binding.llRv.visibility = View.VISIBLE
                //再设置默认选中值
                binding.numberWheelLayout.setDefaultPosition(index)
            }
            // The callback fires on every mode switch, including code 2, and uses the frequency
            // stored for that mode.
            mActionListener?.onGearSelect(curModeTag, controlModeList[curModeTag].controlMode.code, freqDTO[index].code)
        }
        /****************************************外部实现显示和隐藏****************************************/
        /**对外（Activity）接口实现显示*/
        fun show(){
            dialog?.show()
            // After showing, the content is set to span the full width and wrap its height.
            val params = dialog?.contentView!!.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        /**
         * Returns the builder so the call can be chained after construction.
         */
        fun setOnActionListener(mActionListener:ActionListener): Builder {
            this.mActionListener = mActionListener
            return this
        }
        //加载弹窗
        private var loadingDialog: ProDialog? = null//加载框
        private fun showLoadingDialog(){
            // The value 23000 is passed to ProDialog as-is; the timeout branch below reports
            // through onTimeOutDismiss.
            loadingDialog = ProDialog(context.getString(R.string.looding), 23000)
            // The cast requires context to be a FragmentActivity.
            loadingDialog!!.show((context as FragmentActivity).supportFragmentManager, "pitchDialog")
            loadingDialog!!.setOnKeyPressBackListener(object : ProDialog.OnKeyPressBackListener{
                // A back press and a timeout both run the full onDismiss, which also closes this
                // dialog and drops the listener.
                override fun onBackPressDismiss() { onDismiss() }
                override fun onTimeOutDismiss() {
                    ToolUtil.getInstance().showShort(context, context.getString(R.string.request_chao))
                    onDismiss()
                }
            })
        }
        private fun dismissLoadingDialog(){
            // Also runs from the dialog's dismiss hook, so it must cope with no loading dialog
            // being shown.
            loadingDialog?.dismiss()
            loadingDialog = null
        }

        /**
         * 功能描述：销毁弹窗
         */
        fun onDismiss() {
            // The loading dialog is closed first. Dismissing the main dialog then triggers its
            // hook, which finds loadingDialog already null. The listener is cleared last so no
            // further callbacks fire.
            dismissLoadingDialog()
            dialog?.dismiss()
            mActionListener = null
        }
    }
}
