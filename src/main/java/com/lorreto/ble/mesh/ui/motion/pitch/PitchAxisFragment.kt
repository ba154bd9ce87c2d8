/*
 * Runs one device's pitch-axis control screen. It loads the product's PitchAxisBean by the
 * "symbol" argument and uses it to set the seek bar ranges and input bounds and to decide which
 * controls are visible. Every user action becomes an (OrderType, Direction) pair that is queued on
 * DeviceQueueUtils. The queue's start callback sends each pair to MotionViewModel. The shared
 * state is verticalValue, horizontalValue and isFormal; the callback reads them when a pair is
 * dispatched, not when it is queued. initArgument must run before initView, because initView needs
 * the bean and creates the queue that every click listener uses. In demo mode the screen changes
 * locally and shows no loading dialog.
 */
package com.lorreto.ble.mesh.ui.motion.pitch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ClickUtils
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.PitchAxisBean
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.FragmentPitchAxisBinding
import com.lorreto.ble.mesh.dialog.CommonDialogs
import com.lorreto.ble.mesh.dialog.ProDialog
import com.lorreto.ble.mesh.guide.MotionPitchAxisGuideDialog
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.base.BaseFragment
import com.lorreto.ble.mesh.ui.motion.MotionAngle
import com.lorreto.ble.mesh.ui.motion.MotionViewModel
import com.lorreto.ble.mesh.ui.motion.MotionViewModel.OrderType
import com.lorreto.ble.mesh.ui.motion.changeDegreePoint2Progress
import com.lorreto.ble.mesh.ui.motion.changeProgress2DegreePoint
import com.lorreto.ble.mesh.ui.motion.getInitAngleSeekMinMaxValue
import com.lorreto.ble.mesh.util.DeviceQueueUtils
import com.lorreto.ble.mesh.util.SpUtils
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.util2.AnimUtil
import com.lorreto.ble.mesh.util2.CountDownTimerUtil
import com.lorreto.ble.mesh.view2.PatternValueInputView
import com.lorreto.ble.mesh.view2.SlideAndClickPlusMinusSeekBar
import com.lorreto.sdk.api.FDSMeshApi

class PitchAxisFragment():BaseFragment<FragmentPitchAxisBinding>() {
    /**
     * The value field, not the ordinal, is the axis number passed to the view model: Horizontal
     * sends 0 and Vertical sends 1.
     */
    enum class Direction(val value:Int){
        /**
         * 水平
         */
        Horizontal(0),

        /**
         * 垂直
         */
        Vertical(1)
    }

    /**
     * The log tag passed to logD in the slide-end and smoothness logs.
     */
    val TAG = "PitchAxisFragment"

    /**
     * activityViewModels gives the MotionViewModel scoped to the host activity, so any other
     * fragment of that activity sees the same instance, including isDemo and meshAddress.
     */
    private val viewModel:MotionViewModel by activityViewModels()

    /**
     * 产品UI数据实体
     */
    var mPitchAxisBean:PitchAxisBean? = null

    /**
     * 当前执行的命令类型
     */
    var orderTypeEnum:OrderType? = null

    /**
     * 俯仰轴指令队列发送帮助类
     */
    var sendQueueUtils: DeviceQueueUtils<Pair<OrderType,Direction>>? = null

    /**
     * 垂直轴的实际角度和平滑度
     */
    var verticalValue = MotionPitchModel(0,0,0)

    /**
     * 水平轴的实际角度和平滑度
     */
    var horizontalValue = MotionPitchModel(0,0,0)

    /**
     * 记录俯仰状态
     */
    private var isFormal:Boolean = true
    /**
     * Any value posted here goes through the observer set up in initView, which copies it into
     * isFormal and runs onPitchUpOrDown. In demo mode the up and down buttons set it directly.
     */
    val formalStatusLiveData = MutableLiveData<Boolean>()

    /**
     * attachToRoot is false, so the fragment framework adds the inflated view to parent itself.
     */
    override fun getRootView(inflater:LayoutInflater,parent:ViewGroup?):View {
       return inflater.inflate(R.layout.fragment_pitch_axis,parent,false)
    }

    private fun initArgument(){
        // The !! throws if the argument is missing; newInstance always puts it.
        val symbol = requireArguments().getString("symbol")!!
        // A null result is handled in initView, which then finishes the activity.
        mPitchAxisBean = BoxMultiHelper.getPitchAxisParam(symbol)
    }

    /**
     * 倒计时工具，销毁时停止
     */
    private var countDownTimer: CountDownTimerUtil? = null

    /**
     * 初始化指令队列使用帮助类
     */
    private fun initOrderQueue(){
        // Only datas[0] of each batch is read in the callback below, which matches single-data
        // mode. Pairs are sent at intervals of 320 ms.
        sendQueueUtils = DeviceQueueUtils<Pair<OrderType,Direction>>().apply {
            setIntervalSendTime(320L)
            setAutoMode(true)
            setMultiDataMode(false)
            start { isLoad ,datas->
                val orderPair = datas[0]
                // Stores the type of the order being sent, before the when dispatches it.
                orderTypeEnum = orderPair.first
                when(orderTypeEnum){
                    OrderType.GainMotionStatus -> {
                        // Three handler objects, each holding this fragment, receive the replies
                        // to the status request.
                        viewModel.onGainMotionPitchAxisStatus(
                            OrderReplyHandler(this@PitchAxisFragment),
                            StatusReceiveHandler(this@PitchAxisFragment),
                            SmoothnessRequestHandler(this@PitchAxisFragment)
                        )
                    }

                    //获取俯仰轴垂直平滑度
                    OrderType.GainPitchAxisSmoothness -> {
                        viewModel.onGainPitchAxisSmoothness(orderPair.second.value)
                    }

                    //俯仰轴朝上或朝下机头操作
                    OrderType.PitchAxisFormalOrLifting -> {
                        // Reads isFormal at send time: 0 while the head is up and 1 while it is
                        // down. onSendPitchUpOrDownOrder sets isFormal before queuing, so the
                        // requested orientation is the one sent.
                        val lifting = if(this@PitchAxisFragment.isFormal) 0 else 1
                        // In this when, the first argument of onPitchAxisDemarcate selects the
                        // action: 1 for orientation, 0 for calibration and 2 for return to center.
                        viewModel.onPitchAxisDemarcate(1,orderPair.second.value,lifting)
                    }

                    //俯仰轴角度操作
                    OrderType.PitchAxisAngle -> {
                        // The angle is taken from the model at dispatch, so a pair queued earlier
                        // still sends the latest slider value for its axis.
                        val angle = if(orderPair.second == Direction.Vertical) verticalValue.degree else horizontalValue.degree
                        val point = if(orderPair.second == Direction.Vertical) verticalValue.point else horizontalValue.point
                        viewModel.onPitchAxisAngle(orderPair.second.value,angle,point)
                    }

                    //俯仰轴矫正操作
                    OrderType.PitchAxisDemarcate -> {
                        viewModel.onPitchAxisDemarcate(0,orderPair.second.value,1)
                    }

                    //俯仰轴回中间操作
                    OrderType.PitchAxisReturnCenter -> {
                        viewModel.onPitchAxisDemarcate(2,orderPair.second.value,1)
                    }

                    //设置俯仰轴水平或垂直轴平滑度
                    OrderType.PitchAxisSmoothness -> {
                        // Like angles, the smoothness is read at dispatch from the model that
                        // showSmoothnessDialog wrote into.
                        val value = if(orderPair.second == Direction.Vertical) verticalValue.smoothness else horizontalValue.smoothness
                        viewModel.onPitchAxisSmoothness(orderPair.second.value,value)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * initGuideView runs before the null check, but its work is posted, so it executes after this
     * method returns.
     */
    private fun initView(){
        initGuideView()
        if(mPitchAxisBean==null){
            requireActivity().finish()
            return
        }
        // Inside this block, names such as verticalAngle, hoist and markReset resolve to the bean.
        // initOrderQueue runs here, so sendQueueUtils exists before any listener or
        // onGainStatusOrder uses it.
        with(mPitchAxisBean!!) {

            /**
             * 更新产品主图
             */
            ToolUtil.getInstance().glideWithImage(requireContext(),mPitchAxisBean!!.productImage,VBind.ivMainImage)

            /**
             * 初始化指令队列帮助类
             */
            initOrderQueue()

            /**
             * 内部使用的产品朝向状态监听
             */
            formalStatusLiveData.observe(viewLifecycleOwner, Observer {
                // Setting isFormal here, as well as inside onPitchUpOrDown, keeps the field in
                // step with every value the LiveData delivers.
                this@PitchAxisFragment.isFormal = it
                onPitchUpOrDown(it)
            })

            /**
             * 垂直轴seek的进度值计算
             */
            with(getInitAngleSeekMinMaxValue(verticalAngle)){
                // first and second are the lowest and highest seek progress computed from the
                // bean's vertical angle limits.
                VBind.scpVerticalSeek.setMinAndMaxValue(this.first,this.second)
            }
            VBind.pvVertical.apply {
                // The text input is bounded by the same degree and point limits as the seek bar,
                // each given as a degree and point pair.
                setMinAndMaxDoubleValue(PatternValueInputView.DoubleValueModel(verticalAngle.degreeMin,verticalAngle.pointMin),
                    PatternValueInputView.DoubleValueModel(verticalAngle.degreeMax,verticalAngle.pointMax))
                setIndependentInputDialogListener(object :PatternValueInputView.IndependentInputDialogListener{
                    override fun showInputDialog(title:String,tip:String) {
                        // The dialog is prefilled with the current vertical degree and point, and
                        // VerticalInputListener receives what the user confirms.
                        MotionDoubleBoxInputValueDialog.Builder(requireContext())
                            .setTitle(title)
                            .setMinAndMax(MotionAngle(verticalAngle.degreeMin,verticalAngle.pointMin),MotionAngle(verticalAngle.degreeMax,verticalAngle.pointMax))
                            .setLeftBoxValue(verticalValue.degree)
                            .setRightBoxValue(verticalValue.point)
                            .setOnActionListener(VerticalInputListener(this@PitchAxisFragment))
                            .show()
                    }
                })
            }

            /**
             * 水平轴seek的进度值计算
             */
            with(getInitAngleSeekMinMaxValue(horizontalAngle)){
                // Mirrors the vertical setup, using the bean's horizontal limits.
                VBind.scpHorizontalSeek.setMinAndMaxValue(this.first,this.second)
            }
            VBind.pvHorizontal.apply {
                setMinAndMaxDoubleValue(PatternValueInputView.DoubleValueModel(horizontalAngle.degreeMin,horizontalAngle.pointMin),
                    PatternValueInputView.DoubleValueModel(horizontalAngle.degreeMax,horizontalAngle.pointMax))
                setIndependentInputDialogListener(object :PatternValueInputView.IndependentInputDialogListener{
                    override fun showInputDialog(title:String,tip:String) {
                        // Prefilled from horizontalValue; HorizontalInputListener receives the
                        // result.
                        MotionDoubleBoxInputValueDialog.Builder(requireContext())
                            .setTitle(title)
                            .setMinAndMax(MotionAngle(horizontalAngle.degreeMin,horizontalAngle.pointMin),MotionAngle(horizontalAngle.degreeMax,horizontalAngle.pointMax))
                            .setLeftBoxValue(horizontalValue.degree)
                            .setRightBoxValue(horizontalValue.point)
                            .setOnActionListener(HorizontalInputListener(this@PitchAxisFragment))
                            .show()
                    }
                })
            }

            // hoist decides whether the head-up and head-down buttons exist on this product at
            // all.
            if(hoist){
                VBind.ivPitchUp.visible()
                VBind.ivPitchDown.visible()
            }else{
                VBind.ivPitchUp.gone()
                VBind.ivPitchDown.gone()
            }
            // When min equals max, for example 3 and 3, there is no range to choose from, so the
            // smoothness button is hidden.
            if(verticalSmoothness.min == verticalSmoothness.max){
                VBind.ivVerticalSmoothness.gone()
            }else{
                VBind.ivVerticalSmoothness.visible()
            }
            if(horizontalSmoothness.min == horizontalSmoothness.max){
                VBind.ivHorizontalSmoothness.gone()
            }else{
                VBind.ivHorizontalSmoothness.visible()
            }

            // Return to center is offered only when markReset.reset is true.
            if(markReset.reset){
                VBind.llReturnCenter.visible()
            }else{
                VBind.llReturnCenter.gone()
            }

            // mark 0 hides calibration; showDemarcateDialog checks for 0 again before branching on
            // the other values.
            if(markReset.mark==0){
                VBind.flDemarcate.gone()
            }else{
                VBind.flDemarcate.visible()
            }
            // Both axes start at 0 degrees and 0 points with smoothness 0 until the reply to the
            // status request below supplies the device's real values.
            setDefaultCenterPoint()

            /**
             * 进入界面后，设备初始角度和平滑度是多少，不是本地写死的值，而是通过一条指令下去获取设备状态时返回的角度和平滑度
             */
            onGainStatusOrder(true)
        }
    }

    private fun initGuideView(){
        // Posting waits until the layout pass, so the guide can anchor to the add icon of the
        // horizontal seek bar, the calibration button and the return button. It is shown only
        // while the "pitch_guide" flag reads false.
        mRootView.post {
            if(!SpUtils.decodeBoolean("pitch_guide")){
                MotionPitchAxisGuideDialog.Builder(requireContext(),
                    VBind.scpHorizontalSeek.getAddIconView(),
                    VBind.flDemarcate,
                    VBind.llReturnCenter)
                    .setActionListener(GuideCompleteListener(this@PitchAxisFragment))
                    .showGuide()
            }
        }
    }

    /**
     * initArgument must come first, because initView reads mPitchAxisBean.
     */
    override fun initEventAndData() {
        initArgument()
        initView()

        VBind.scpVerticalSeek.setOnSlideChangeListener(object : SlideAndClickPlusMinusSeekBar.OnSlideChangeListener{
            override fun onSlideChange(
                progress:Int,
                fromUser:Boolean,
                isActionTo:Boolean) {
               // The seek progress is split into a whole degree and a point part, which are stored
               // on the vertical model before anything is sent.
               val (degree,point) = changeProgress2DegreePoint(progress)
                verticalValue.degree = degree
                verticalValue.point = point
                // While sliding, only one vertical angle pair is queued, and only when isActionTo
                // is true.
                changeAndSendOrderAngleValue(Direction.Vertical,isActionTo,false)
            }

            override fun onSlideEnd(progress:Int) {
               // Sliding ends with both axes re-sent, using the values already stored by
               // onSlideChange.
               changeAndSendOrderAngleValue(Direction.Vertical,true,true)
                logD(TAG,"俯仰轴onSlideEnd：progress:${progress},degree:${verticalValue.degree}")
            }
        })

        VBind.scpHorizontalSeek.setOnSlideChangeListener(object : SlideAndClickPlusMinusSeekBar.OnSlideChangeListener{
            override fun onSlideChange(
                progress:Int,
                fromUser:Boolean,
                isActionTo:Boolean) {
                val (degree,point) = changeProgress2DegreePoint(progress)
                horizontalValue.degree = degree
                horizontalValue.point = point
                changeAndSendOrderAngleValue(Direction.Horizontal,isActionTo,false)
            }

            override fun onSlideEnd(progress:Int) {
                changeAndSendOrderAngleValue(Direction.Horizontal,true,true)
                logD(TAG,"水平轴onSlideEnd：progress:${progress},degree:${horizontalValue.degree}")
            }
        })

        VBind.ivPitchUp.setOnClickListener {
            // A click on the orientation that is already active does nothing.
            if(isFormal) return@setOnClickListener
            // Demo mode skips the device and lets the LiveData observer rotate the image and
            // select the button.
            if(viewModel.isDemo){
                formalStatusLiveData.value = true
            }else{
                // The button shows loading until onPitchUpOrDown finishes it.
                VBind.ivPitchUp.onSelectByLoading(true)
                onSendPitchUpOrDownOrder(true)
            }
        }

        VBind.ivPitchDown.setOnClickListener {
            if(!isFormal)return@setOnClickListener
            if(viewModel.isDemo){
                formalStatusLiveData.value = false
            }else{
                VBind.ivPitchDown.onSelectByLoading(true)
                onSendPitchUpOrDownOrder(false)
            }
        }

        VBind.ivVerticalSmoothness.setOnClickListener {
            if(viewModel.isDemo){
                // Demo mode opens the editor at once with the bean's range and the local
                // smoothness. Otherwise the device's current smoothness is requested first and a
                // loading dialog is shown.
                showSmoothnessDialog(SmoothnessModifyDialog.Angle.vertical,
                    Pair(mPitchAxisBean!!.verticalSmoothness.min,mPitchAxisBean!!.verticalSmoothness.max),
                    verticalValue.smoothness)
            }else{
                sendQueueUtils!!.addDataAndFirstLoadAutoSend(Pair(OrderType.GainPitchAxisSmoothness, Direction.Vertical))
                showLoadingDialog()
            }
        }

        VBind.ivHorizontalSmoothness.setOnClickListener {
            if(viewModel.isDemo){
                // The horizontal mirror of the vertical smoothness click.
                showSmoothnessDialog(SmoothnessModifyDialog.Angle.horizontal,
                    Pair(mPitchAxisBean!!.horizontalSmoothness.min,mPitchAxisBean!!.horizontalSmoothness.max),
                    horizontalValue.smoothness)
            }else{
                sendQueueUtils!!.addDataAndFirstLoadAutoSend(Pair(OrderType.GainPitchAxisSmoothness, Direction.Horizontal))
                showLoadingDialog()
            }
        }
        VBind.llReturnCenter.setOnClickListener {
            // The return icon spins once, from 0 to 360 degrees over animNormalTimeMs, before the
            // order is queued.
            ClickUtils.applyPressedViewScale(it)
            VBind.ivReturnCenter.startAnimation(AnimUtil.rotateAnim(animNormalTimeMs,0,360f))
            returnCenterDegreePoint()
        }

        VBind.flDemarcate.setOnClickListener {
            ClickUtils.applyPressedViewScale(it)
            showDemarcateDialog()
        }

        // Pushes the zeroed values from setDefaultCenterPoint into both seek bars and both text
        // views.
        changeJustAngleStatusValue(verticalValue,horizontalValue)

        // isFormal is still its default here unless the observer has already fired, so the up
        // button normally starts selected.
        if(isFormal){
            VBind.ivPitchDown.isSelected = false
            VBind.ivPitchUp.isSelected = true
        }else{
            VBind.ivPitchDown.isSelected = true
            VBind.ivPitchUp.isSelected = false
        }
    }

    /**
     * 根据设备的机头朝向，处理机头朝向改变产品外观的图片旋转角度:执行主图的旋转动画、选中本地的机头朝向选择按钮
     * 以及在动画加载模式下结束按钮的加载动画
     */
    private val animNormalTimeMs = 500L
    /**
     * Example: a switch from down to up while the up button is not yet selected rotates the image
     * from 180 to 0. A switch to down rotates from 0 to 180. A repeated up with up already
     * selected animates from 0 to 0, which shows no turn.
     */
    private fun onPitchUpOrDown(isPitchUp:Boolean,time:Long = animNormalTimeMs){
        isFormal = isPitchUp
        //朝上为0度 朝下为180度
        val startF = if (isPitchUp && !VBind.ivPitchUp.isSelected) 180 else 0
        val endF = if (isPitchUp) 0f else 180f
        VBind.ivMainImage.startAnimation(AnimUtil.rotateAnimNotRecover(time,startF,endF))
        //加载动画中的按钮结束加载，否则直接设置选中状态
        if(VBind.ivPitchUp.byLoadingAnim()) VBind.ivPitchUp.onSelectLoadingFinish() else VBind.ivPitchUp.isSelected = isPitchUp
        // A button in loading state finishes loading; otherwise its selected state is set
        // directly. The two buttons always end up opposite.
        if(VBind.ivPitchDown.byLoadingAnim()) VBind.ivPitchDown.onSelectLoadingFinish() else VBind.ivPitchDown.isSelected = !isPitchUp
        //都更新了朝向，直接解除内部拦截器
        if(VBind.root.ismIsIntercept())VBind.root.setIntercept(false)
    }

    /**
     * 发送俯仰轴机头朝向控制指令
     * @param isFormal 为true则为朝上，为false则为朝下
     */
    private fun onSendPitchUpOrDownOrder(isFormal:Boolean) {
        // Set before queuing, because the queue callback computes lifting from isFormal.
        this@PitchAxisFragment.isFormal = isFormal
        // The root's intercept flag stays set until onPitchUpOrDown clears it when the new
        // orientation arrives.
        VBind.root.setIntercept(true)
        sendQueueUtils!!.addDataAndFirstLoadAutoSend(Pair(OrderType.PitchAxisFormalOrLifting, Direction.Vertical), 0L)
    }

    /**
     * 显示平滑度修改弹窗
     * @param minMaxValue first——min second——max
     * @param smoothness 当前平滑度
     */
    fun showSmoothnessDialog(angleType:SmoothnessModifyDialog.Angle,minMaxValue:Pair<Int,Int>,smoothness:Int){
        // A loading dialog appears only when isNeedSend is true, but the smoothness pair is queued
        // in both cases.
        showSmoothnessModify(angleType,minMaxValue,smoothness) { resultAngleType, resultSmoothness ,isNeedSend->
            if(isNeedSend)showLoadingDialog()
            if(resultAngleType == SmoothnessModifyDialog.Angle.vertical){
                verticalValue.smoothness = resultSmoothness
                sendQueueUtils!!.addDataAndFirstLoadAutoSend(Pair(OrderType.PitchAxisSmoothness,Direction.Vertical))
                logD(TAG,"俯仰轴输出的平滑度:${resultSmoothness}")
            }else if(resultAngleType == SmoothnessModifyDialog.Angle.horizontal){
                horizontalValue.smoothness = resultSmoothness
                sendQueueUtils!!.addDataAndFirstLoadAutoSend(Pair(OrderType.PitchAxisSmoothness,Direction.Horizontal))
                logD(TAG,"水平轴输出的平滑度:${resultSmoothness}")
            }
        }
    }

    /**
     * 显示平滑度修改器
     */
    private fun showSmoothnessModify(angleType:SmoothnessModifyDialog.Angle,minMaxValue:Pair<Int,Int>,curSmoothness:Int,onResultCallback:(angle:SmoothnessModifyDialog.Angle,value:Int,isNeedSend:Boolean)->Unit){
        // The dialog starts at curSmoothness within min and max, and SmoothnessChangeListener
        // passes its result to onResultCallback.
        SmoothnessModifyDialog.Builder(requireContext(),angleType,minMaxValue.first,minMaxValue.second,curSmoothness)
            .setOnActionListener(SmoothnessChangeListener(onResultCallback))
            .show()
    }

    /**
     * 发送获取俯仰轴状态指令
     */
    fun onGainStatusOrder(isLoading:Boolean){
        // Status is always requested with Direction.Vertical; the callback ignores the direction
        // for this order type.
        sendQueueUtils!!.addDataAndFirstLoadAutoSend(Pair(OrderType.GainMotionStatus, Direction.Vertical), 0L)
        if(isLoading) showLoadingDialog()
    }

    private fun showDemarcateDialog(){
        // Only marks 1 to 4 do anything: 1 and 2 open the midpoint editor, and 3 and 4 ask for
        // confirmation first.
        if(mPitchAxisBean!!.markReset.mark==0) return
        when(mPitchAxisBean!!.markReset.mark){
            1,2 -> {
                // The boolean passed is true only for mark 1. The dialog gets the cached center
                // point, both angle limits and both current models.
                MidpointDemarcateDialog.Builder(requireContext(),
                    viewModel.getCacheCenterPoint(),
                    mPitchAxisBean!!.markReset.mark==1,
                    mPitchAxisBean!!.verticalAngle,
                    mPitchAxisBean!!.horizontalAngle,
                    verticalValue, horizontalValue
                )
                    .setOnActionListener(object :MidpointDemarcateDialog.ActionListener{
                        override fun onConfirm(resultVertical:MotionPitchModel,resultHorizontal:MotionPitchModel) {
                            // The confirmed models go to the view model's center-point cache, and
                            // DemarcateSendAction is handed along with them.
                            viewModel.saveCenterPointCache(resultVertical,resultHorizontal,DemarcateSendAction(this@PitchAxisFragment))
                        }
                    })
                    .show()
            }

            3,4 -> {
                // On confirm, calibration is queued for the vertical axis and then for the
                // horizontal axis, so they are sent in that order.
                CommonDialogs.showCustomConfirmAndTipAndTitleDialog(requireContext(),null,getString(R.string.motion_word20),getString(R.string.motion_word5),false) {
                    sendQueueUtils!!.addDataAndFirstLoadAutoSend(Pair(OrderType.PitchAxisDemarcate, Direction.Vertical))
                    sendQueueUtils!!.addDataAndFirstLoadAutoSend(Pair(OrderType.PitchAxisDemarcate, Direction.Horizontal))
                }
            }
            else -> {}
        }
    }

    /**
     * 发送俯仰轴回中间
     */
    private fun returnCenterDegreePoint() {
        // Demo mode zeroes both models and refreshes the views through seek progress, not through
        // the input view's degree and point calculation. Real mode only shows loading and waits
        // for the device.
        if(viewModel.isDemo){
            //本地数据直接归0，然后改变seek的进度值去改变view上显示的值，不走组件内部度分秒的计算
            setVerticalValueBack2Zero()
            setHorizontalValueBack2Zero()
            changeJustAngleStatusValue(verticalValue,horizontalValue)
        }else{
            showLoadingDialog()
        }
        // This is queued in both modes, with Direction.Vertical for the whole device.
        sendQueueUtils!!.addDataAndFirstLoadAutoSend(Pair(OrderType.PitchAxisReturnCenter, Direction.Vertical))
    }

    /**
     * 初始化俯仰轴的状态，默认都为回中的状态
     */
    private fun setDefaultCenterPoint(){
        // Smoothness is reset as well as angle, unlike returnCenterDegreePoint.
        setVerticalValueBack2Zero()
        setHorizontalValueBack2Zero()
        verticalValue.smoothness = 0
        horizontalValue.smoothness = 0
    }

    fun setVerticalValueBack2Zero(){
        verticalValue.degree = 0
        verticalValue.point = 0
    }
    fun setHorizontalValueBack2Zero(){
        horizontalValue.degree = 0
        horizontalValue.point = 0
    }

    /**
     * 根据实际值修改seek和textView显示的值
     */
    fun changeJustAngleStatusValue(verticalValue: MotionPitchModel, horizontalValue: MotionPitchModel) {
        // The seek bars take progress converted from degree and point. The text views are set
        // separately below, from the same models.
        VBind.scpVerticalSeek.setProgressValue(changeDegreePoint2Progress(verticalValue.degree,verticalValue.point),false)
        VBind.scpHorizontalSeek.setProgressValue(changeDegreePoint2Progress(horizontalValue.degree,horizontalValue.point),false)
        setVerticalAngleValueText(verticalValue)
    setHorizontalAngleValueText(horizontalValue)
    }

    /**
     * 发送设置俯仰轴与偏航轴角度指令，参与计算的参数：progress、degree
     * @param isActionTo 是否执行目的地跳转
     */
    private fun changeAndSendOrderAngleValue(direction: Direction,isActionTo:Boolean,isSeekEnd:Boolean){
        // The text follows every slide step, even when nothing is sent.
        if(direction == Direction.Vertical){
            setVerticalAngleValueText(verticalValue)
        }else{
            setHorizontalAngleValueText(horizontalValue)
        }
        if(isActionTo){
            if(isSeekEnd){
                // Pending pairs are dropped so that older slide positions are not sent after the
                // final one.
                sendQueueUtils!!.clearQueueData()
                //当执行seek结束的角度滑动时，将另外一轴的数据也一起发送
                for (index in 0 until 2){
                    // Two passes queue four pairs. For Vertical the order is V, H, V, H, and each
                    // pair reads its axis's current value when it is sent.
                    sendQueueUtils!!.addDataAndFirstLoadAutoSend(Pair(OrderType.PitchAxisAngle,direction))
                    val otherDirection = if(direction == Direction.Vertical) Direction.Horizontal else Direction.Vertical
                    sendQueueUtils!!.addDataAndFirstLoadAutoSend(Pair(OrderType.PitchAxisAngle,otherDirection))
                }
            }else{
                sendQueueUtils!!.addDataAndFirstLoadAutoSend(Pair(OrderType.PitchAxisAngle,direction))
            }
        }
    }

    private fun setVerticalAngleValueText(verticalValue: MotionPitchModel){
        VBind.pvVertical.setDoubleValue(verticalValue.degree,verticalValue.point)
    }

    private fun setHorizontalAngleValueText(horizontalValue: MotionPitchModel){
        VBind.pvHorizontal.setDoubleValue(horizontalValue.degree,horizontalValue.point)
    }

    /**
     * 检测设备状态是否离线
     */
    private fun checkDeviceOffLine():Boolean{
        // The device counts as offline only if the node is found and its state is -1. An unknown
        // node counts as online.
        val mFdsNodeInfoBean = FDSMeshApi.instance.getFDSNodeInfoByMeshAddress(viewModel.meshAddress)
        return mFdsNodeInfoBean != null && mFdsNodeInfoBean.fdsNodeState == -1
    }

    private var loadingDialog:ProDialog? = null
    private fun showLoadingDialog(){
        // No dialog in demo mode. Any open dialog is replaced, so at most one is tracked.
        if(viewModel.isDemo)return
        if(loadingDialog!=null)dismissLoadingDialog()
        // The dialog dismisses itself after 5000 ms and reports this through onTimeOutDismiss.
        loadingDialog = ProDialog(getString(R.string.looding),5000L)
        loadingDialog!!.show(childFragmentManager,"pitchDialog")
        loadingDialog!!.setOnKeyPressBackListener(object :ProDialog.OnKeyPressBackListener{
            override fun onBackPressDismiss() {
            }

            override fun onTimeOutDismiss() {
                // On timeout, an offline device gets a toast and the activity is closed. Otherwise
                // the user sees a request-timeout toast.
                if(checkDeviceOffLine()){
                    ToolUtil.getInstance().showShort(requireContext(), getString(R.string.scene_word15))
                    requireActivity().finish()
                }else{
                    ToolUtil.getInstance().showShort(requireContext(), getString(R.string.request_chao))
                }
            }
        })
    }

    fun dismissLoadingDialog(){
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The queue is destroyed and cleared, so no queued order reaches the view model after the
        // fragment is gone.
        sendQueueUtils?.destroy()
        sendQueueUtils = null
        dismissLoadingDialog()
        countDownTimer?.stop()
        countDownTimer = null
    }

    companion object{
        /**
         * The only way the code shown here builds the fragment; it stores symbol in the arguments
         * that initArgument reads back.
         */
        fun newInstance(symbol:String): PitchAxisFragment{
            return PitchAxisFragment().apply {
                arguments = Bundle().apply {
                    putString("symbol",symbol)
                }
            }
        }
    }
}
