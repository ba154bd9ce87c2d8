/*
 * Lets the user drive a two-axis pitch mount. Two slide controls, one vertical and one horizontal,
 * get their ranges from `pitchAxisBean`. Dragging either one writes degree/point values into the
 * activity-shared `MotionControlViewModel` and sends angle orders. LiveData observers redraw the
 * sliders, the pitch icon and the rotated product image when the view model reports new status. In
 * demo mode, the pitch toggle and return-to-center change view-model state instead of sending
 * orders. `pitchAxisBean` must be non-null before `initEventAndData` runs, because every setup
 * step dereferences it with `!!`.
 */
package com.lorreto.ble.mesh.ui.motion.pitch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.ClickUtils
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.FragmentPitchAxisControlBinding
import com.lorreto.ble.mesh.dialogs.CommonOptionHintDialog
import com.lorreto.ble.mesh.ktx.onGlideWithImageUrl
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.motion.MotionControlViewModel
import com.lorreto.ble.mesh.ui.motion.changeDegreePoint2Progress
import com.lorreto.ble.mesh.ui.motion.changeProgress2DegreePoint
import com.lorreto.ble.mesh.ui.motion.getInitAngleSeekMinMaxValue
import com.lorreto.ble.mesh.util2.AnimUtil
import com.lorreto.ble.mesh.widget2.MotionSlideControlView

/**
 * 功能说明：MotionPitchControlUI
 */
class PitchAxisControlFragment
    : BaseVBFragment<FragmentPitchAxisControlBinding>() {

    // `newInstance` stores the symbol in the arguments bundle under `KEY_SYMBOL`; nothing in this
    // class reads it back.
    companion object {
        @JvmStatic
        fun newInstance(symbol: String) = PitchAxisControlFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_SYMBOL,symbol)
            }
        }
        const val KEY_SYMBOL = "symbol"
    }

    // Activity-scoped, so this is the same instance other screens of the activity see; here it is
    // used only to show or hide the wait indicator.
    private val mainVM: MainViewModel by activityViewModels()
    // Activity-scoped and shared. It holds the axis values, pitch state, demo flag and product
    // data that every method here reads.
    val motionControlVM : MotionControlViewModel by activityViewModels()

    // Base animation length; the pitch toggle's loading indicator runs 20 times this, 10 000 ms.
    private val animNormalTimeMs = 500L

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPitchAxisControlBinding  = FragmentPitchAxisControlBinding.inflate(inflater)

    // Ranges and listeners are set before the first `updatePitchAxisAngleUI(true)`, so the cached
    // values are placed on bars that already know their min/max. The status query is sent last,
    // after the UI shows the cached state.
    override fun initEventAndData() {
        //显示顶部的产品图标
        getVBind().ivMainImage.onGlideWithImageUrl(motionControlVM.pitchAxisBean!!.productImage)
        clickPitch()
        clickReturnCenter()
        clickDemarcate()
        initVerticalSeekBar()
        initHorizontalSeekBar()
        updatePitchAxisAngleUI(true)
        motionControlVM.gainPitchAxisStatus(true)
    }

    // Observers are bound to `viewLifecycleOwner`, so they stop with the view; the toast value is
    // a string resource id resolved with `getString`.
    override fun initObserver() {
        super.initObserver()
        motionControlVM.showToastLiveData.observe(viewLifecycleOwner){
            toast(getString(it))
        }
        motionControlVM.showLoadingDialogLiveData.observe(viewLifecycleOwner){
            mainVM.showHideWaitLoading(it)
        }
        motionControlVM.pitchStatusLiveData.observe(viewLifecycleOwner){
            onPitchUpOrDown(it)
        }
        motionControlVM.updatePitchAxisAngleUILiveData.observe(viewLifecycleOwner){
            updatePitchAxisAngleUI()
        }

    }

    /**
     * 点击俯仰图标
     */
    private fun clickPitch(){
        // Flips the current `isPitchUp`. In demo mode the view model is updated directly.
        // Otherwise `ivPitch` shows a loading state for up to 10 s, and the order is sent;
        // `onPitchUpOrDown` later ends that loading state.
        getVBind().llPitch.setOnClickListener {
            val currentStatus = motionControlVM.isPitchUp
            val status = currentStatus.not()
            if (motionControlVM.isDemo){
                motionControlVM.updatePitchStatus(status)
            }else{
                getVBind().ivPitch.onSelectByLoading(status, animNormalTimeMs * 20)
                sendPitchUpOrDownOrder(status)
            }

        }
    }

    private fun clickReturnCenter(){
        getVBind().llReturnCenter.setOnClickListener {
            //回调后轴恢复到中点
            ClickUtils.applyPressedViewScale(it)
            // One full turn over 500 ms as click feedback, independent of when the device answers.
            getVBind().ivReturnCenter.startAnimation(AnimUtil.rotateAnim(animNormalTimeMs,0,360.0f))
            this.returnCenterDegreePoint()
        }
    }

    private fun clickDemarcate(){
        getVBind().llDemarcate.setOnClickListener {
            ClickUtils.applyPressedViewScale(it)
            this.showDemarcateDialog()
        }
    }

    // `setValueInfo` passes two pairs, the degree range and then the point range, so the bar shows
    // degree-and-point values rather than raw progress.
    private fun initVerticalSeekBar(){
        val minMaxValueProgress = getInitAngleSeekMinMaxValue(motionControlVM.pitchAxisBean!!.verticalAngle)
        getVBind().seekbarVertical.setMinMaxProgress(
            minMaxValueProgress.first.toInt(),
            minMaxValueProgress.second.toInt()
        )
        getVBind().seekbarVertical.setValueInfo(
            MotionSlideControlView.ValueType.DegreePoint,
            listOf(
                Pair(motionControlVM.pitchAxisBean!!.verticalAngle.degreeMin.toFloat(),motionControlVM.pitchAxisBean!!.verticalAngle.degreeMax.toFloat()),
                Pair(motionControlVM.pitchAxisBean!!.verticalAngle.pointMin.toFloat(),motionControlVM.pitchAxisBean!!.verticalAngle.pointMax.toFloat())))

        getVBind().seekbarVertical.setActionListener(object : MotionSlideControlView.SimpleActionListener(){
            override fun onProgressChange(progress: Int,fromUserSeek: Boolean,isSeekEnd : Boolean,isTouchIconChange : Boolean,isInputChange : Boolean) {
                super.onProgressChange(progress, fromUserSeek,isSeekEnd,isTouchIconChange,isInputChange)
                // Programmatic `setProgress` calls, such as those from `updatePitchAxisAngleUI`,
                // carry none of these three flags and are dropped here, so redrawing from the view
                // model never echoes an order back to the device.
                if (!fromUserSeek && !isTouchIconChange && !isInputChange){
                    //不是用户滑动 也不是图标更新时，无需发命令
                    return
                }
                sendOrderAndUpdateValueWhenProgressChanged(MotionControlViewModel.Direction.Vertical,progress,fromUserSeek,isSeekEnd,isTouchIconChange)
            }
        })
    }

    // Mirror of `initVerticalSeekBar` using `horizontalAngle`; a change to one usually needs the
    // same change in the other.
    private fun initHorizontalSeekBar(){
        val minMaxValueProgress = getInitAngleSeekMinMaxValue(motionControlVM.pitchAxisBean!!.horizontalAngle)
        getVBind().seekbarHorizontal.setMinMaxProgress(
            minMaxValueProgress.first.toInt(),
            minMaxValueProgress.second.toInt()
        )
        getVBind().seekbarHorizontal.setValueInfo(
            MotionSlideControlView.ValueType.DegreePoint,
            listOf(
                Pair(motionControlVM.pitchAxisBean!!.horizontalAngle.degreeMin.toFloat(),motionControlVM.pitchAxisBean!!.horizontalAngle.degreeMax.toFloat()),
                Pair(motionControlVM.pitchAxisBean!!.horizontalAngle.pointMin.toFloat(),motionControlVM.pitchAxisBean!!.horizontalAngle.pointMax.toFloat())))

        getVBind().seekbarHorizontal.setActionListener(object : MotionSlideControlView.SimpleActionListener(){
            override fun onProgressChange(progress: Int,fromUserSeek: Boolean,isSeekEnd : Boolean,isTouchIconChange : Boolean,isInputChange : Boolean) {
                super.onProgressChange(progress, fromUserSeek,isSeekEnd,isTouchIconChange,isInputChange)
                if (!fromUserSeek && !isTouchIconChange && !isInputChange){
                    //不是用户滑动 也不是图标更新时，无需发命令
                    return
                }
                sendOrderAndUpdateValueWhenProgressChanged(MotionControlViewModel.Direction.Horizontal,progress,fromUserSeek,isSeekEnd,isTouchIconChange)
            }
        })
    }

    /**
     * 滑动seekBar 更新对应轴的值，同时发送命令
     */
    private fun sendOrderAndUpdateValueWhenProgressChanged(direction : MotionControlViewModel.Direction, progress : Int,
                                                           fromUserSeek : Boolean,isSeekEnd : Boolean,isTouchIconChange : Boolean){
        // `model` is the view model's own object, so the assignments below change the shared state
        // before any order is sent.
        val model = if(direction == MotionControlViewModel.Direction.Horizontal) motionControlVM.horizontalValue
        else motionControlVM.verticalValue

        // Converts the bar position back into a degree and point pair; both parts are truncated
        // with `toInt` before being stored.
        val pair = changeProgress2DegreePoint(progress)

        model.degree = pair.first.toInt()
        model.point = pair.second.toInt()

        val seekBar = if(direction == MotionControlViewModel.Direction.Horizontal) getVBind().seekbarHorizontal
        else getVBind().seekbarVertical

        // The label is set from the stored integers, not the raw progress, so the shown value
        // matches what was stored.
        seekBar.setDisplayValueOfDegreePointType(model.degree.toFloat(),model.point.toFloat())

        //发送对应轴角度命令
        sendPitchAxisAngleOrder(direction,isSeekEnd)
    }

    /**
     * 更新俯仰轴角度UI
     */
    private fun updatePitchAxisAngleUI(notCallback : Boolean = false){
        //竖直轴
        with(motionControlVM.verticalValue){
            // Stored degree/point is converted to progress and set without animation;
            // `notCallback` is passed through, and it is true only on the first call from
            // `initEventAndData`.
            getVBind().seekbarVertical.apply {
                setProgress(
                    changeDegreePoint2Progress(degree,point),false,notCallback
                )
                getVBind().seekbarVertical.setDisplayValueOfDegreePointType(degree.toFloat(),point.toFloat())
            }
        }
        //水平轴
        with(motionControlVM.horizontalValue){
            getVBind().seekbarHorizontal.apply {
                setProgress(
                    changeDegreePoint2Progress(degree,point),false,notCallback
                )
                getVBind().seekbarHorizontal.setDisplayValueOfDegreePointType(degree.toFloat(),point.toFloat())
            }
        }
    }

    /**
     * 设置俯仰状态UI
     */
    private fun onPitchUpOrDown(isPitchUp : Boolean, time : Long = animNormalTimeMs){
        // Label chosen from two string resources by the new state.
        getVBind().tvPitch.text = if(isPitchUp) getString(R.string.word_light_fixture_235)
        else getString(R.string.word_light_fixture_236)
        // `isSelected` on the image records its current orientation: selected means it sits at 180
        // degrees. Example: the image is unselected and the device reports down. The image rotates
        // from 0 to 180 and becomes selected; the next "up" then rotates it from 180 back to 0.
        val fromDegree = if(getVBind().ivMainImage.isSelected) 180 else 0
        val toDegree = if(isPitchUp) 0.0f else 180.0f
        getVBind().ivMainImage.apply {
            this.isSelected = isPitchUp.not()
            startAnimation(AnimUtil.rotateAnimNotRecover(time,fromDegree,toDegree))
        }
        // A loading state on `ivPitch` means this update answers a click from `clickPitch`, so the
        // loading is finished rather than the selection being set directly.
        if (getVBind().ivPitch.byLoadingAnim()){
            //此次操作是点击操作引起 移除等待圈
            getVBind().ivPitch.onSelectLoadingFinish()
        }else{
            //此次操作非点击引起，设置选中状态即可
            getVBind().ivPitch.isSelected = isPitchUp
        }

        // Clears the interception turned on in `sendPitchUpOrDownOrder`, once the device's pitch
        // status has arrived.
        if (getVBind().cclParentContainer.ismIsIntercept()){
            //移除事件拦截
            getVBind().cclParentContainer.setIntercept(false)
        }
    }

    /**
     * 恢复至中点值
     */
    private fun returnCenterDegreePoint(){
        // Demo mode zeroes both axes and redraws at once. Otherwise the wait indicator is shown
        // and only the return-center order is sent here.
        if (motionControlVM.isDemo){
            motionControlVM.setVerticalValueBack2Zero()
            motionControlVM.setHorizontalValueBack2Zero()
            updatePitchAxisAngleUI()
        }else{
            mainVM.showHideWaitLoading(true)
            motionControlVM.setPitchAxisReturnCenter()
        }

    }

    /**
     * 显示俯仰中点定标的对话框
     */
    private fun showDemarcateDialog(){
        // `mark` selects the flow. 0 returns at once. 1 and 2 open the midpoint dialog, with input
        // allowed only for 1. 3 and 4 ask for confirmation. Any other value does nothing.
        if (motionControlVM.pitchAxisBean!!.markReset.mark == 0){
            //产品不支持复位，无需发送命令
            return
        }

        when(motionControlVM.pitchAxisBean!!.markReset.mark){
            1,2 -> {
                //中点定标
                MidpointDemarcateDialog.Builder(requireContext(),
                    centerDemarcate = motionControlVM.getCacheCenterPoint(),
                    isCanInput = motionControlVM.pitchAxisBean!!.markReset.mark == 1,
                    motionControlVM.pitchAxisBean!!.verticalAngle,motionControlVM.pitchAxisBean!!.horizontalAngle,motionControlVM.verticalValue,motionControlVM.horizontalValue)
                    .setOnActionListener(object : MidpointDemarcateDialog.ActionListener{
                        override fun onConfirm(
                            resultVertical: MotionPitchModel,
                            resultHorizontal: MotionPitchModel
                        ) {
                            // The demarcate order is sent only from the callback given to
                            // `saveCenterPointCache`.
                            motionControlVM.saveCenterPointCache(resultVertical,resultHorizontal) {
                                motionControlVM.setPitchAxisDemarcate()
                            }
                        }
                    })
                    .show()
            }
            3,4 -> {
                CommonOptionHintDialog(childFragmentManager)
                    .setTitle(getString(R.string.motion_word20))
                    .setRightIconText(getString(R.string.motion_word5))
                    .setActionListener(object : CommonOptionHintDialog.OnActionListener{
                        override fun onLeftIcon() {
                            super.onLeftIcon()
                        }

                        override fun onRightIcon() {
                            //发送定标命令
                            motionControlVM.setPitchAxisDemarcate()
                        }
                    })
                    .show()
            }
        }

    }




    /**
     * 发送俯仰开关的命令
     */
    private fun sendPitchUpOrDownOrder(isFormal : Boolean){
        // Turns on event interception on the parent container; `onPitchUpOrDown` turns it off when
        // status comes back.
        getVBind().cclParentContainer.setIntercept(true)
        motionControlVM.setPitchAxisFormalOrLifting(isFormal)
    }


    /**
     * 发送俯仰轴角度命令
     */
    private fun sendPitchAxisAngleOrder(direction: MotionControlViewModel.Direction,isSeekEnd : Boolean){
        // During a drag, only the moving axis is sent. At seek end, the queue is cleared first.
        // Then both axes are sent twice, moving axis first: vertical end gives vertical,
        // horizontal, vertical, horizontal, four orders in all.
        if (isSeekEnd){
            motionControlVM.clearQueueData()
            repeat(2){
                motionControlVM.setPitchAxisAngle(direction)
                val other = if(direction == MotionControlViewModel.Direction.Vertical) MotionControlViewModel.Direction.Horizontal
                else MotionControlViewModel.Direction.Vertical
                motionControlVM.setPitchAxisAngle(other)
            }
        }else{
            motionControlVM.setPitchAxisAngle(direction)
        }

    }

}
