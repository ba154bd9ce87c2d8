/*
 * Builds a two-page bottom panel: a normal page (llNormal) and a slide page (llSlide) that holds a
 * horizontal scene list, switched by paired horizontal slide animations. Taps and swipe gestures
 * go to a HandOverViewIconListener. Scene selection is stored both in each model's isUseSelect
 * flag and in lastSelectPosition, which selectSceneIndexUI updates together so the old row is
 * cleared when a new one is marked. A left swipe on the normal page acts like tapping the
 * hand-over control, and an upward swipe reports onUpSlide.
 */
package com.lorreto.ble.mesh.ui.scene_preset

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ViewProjectBottomBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.scene_preset.model.ScenePresetModel
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.util2.AnimUtil

class HandOverView(context: Context,attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Lazy, but init forces it straight away through addView.
     */
    private val blockViewVB:ViewProjectBottomBinding by lazy {
        ViewProjectBottomBinding.inflate(LayoutInflater.from(context))
    }

    private val sceneAdapter: SmallScenePresetAdapter by lazy {
        SmallScenePresetAdapter()
    }

    /**
     * Duration in milliseconds, shared by both page animations.
     */
    val animTimeMill = 360L

    /**
     * Index of the scene currently marked as selected, or null when none is.
     */
    private var lastSelectPosition:Int? = null

    /**
     * Touch-down coordinates that onInterceptTouchEvent uses to measure a swipe on touch-up.
     */
    private var startX = 0f
    private var startY = 0f
    private var offsetX = 0f
    private var offsetY = 0f

    init {
        setBackgroundColor(ContextCompat.getColor(context,R.color.black))
        addView(blockViewVB.root)
        blockViewVB.run {
            lyHandOver.setOnClickListener {
                changeAnim(true)
            }

            lySceneBack.setOnClickListener {
                changeAnim(false)
            }

            lyLightCheck.setOnClickListener {
                listener?.onSwitch()
            }

            lyAddDevice.setOnClickListener {
                listener?.onAddDevice()
            }

            lyAddScenePreset.setOnClickListener {
                // Passes the current number of scenes.
                listener?.onAddScenePreset(sceneAdapter.data.size)
            }

            lyAddScenePresetSmall.setOnClickListener {
                // The compact add button reuses the full add button's handler.
                lyAddScenePreset.performClick()
            }

            rvScenePreset.run {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
                adapter = sceneAdapter
            }

            // Updates the selection UI first, so the model handed to the listener already has
            // isUseSelect set.
            sceneAdapter.setOnItemClickListener { adapt, view, i ->
                selectSceneIndexUI(i)
                listener?.onSceneIconClick(sceneAdapter.data[i],i)
            }

        }
    }

    /**
     * The first flagged model becomes the selection, and a valid lastSelectUseIndex overrides it
     * and flags that model. For example, if item 0 is flagged and 2 is passed, the selection
     * becomes 2.
     */
    fun setSceneList(sceneList:List<ScenePresetModel>, lastSelectUseIndex:Int?=null){
        // indexOfFirst gives -1 when no model is flagged, and takeIf turns that into null.
        lastSelectPosition = sceneList.indexOfFirst { it.isUseSelect == true }.takeIf { it >= 0 }
        if(lastSelectUseIndex != null
                && lastSelectUseIndex >=0
                && lastSelectUseIndex < sceneList.size){
            lastSelectPosition = lastSelectUseIndex
            sceneList[lastSelectUseIndex].isUseSelect = true
        }
        sceneAdapter.setList(sceneList)
        onSceneSizeChangeUI()
    }

    private fun inRange(position:Int):Boolean{
        return position>=0&& position < sceneAdapter.data.size
    }

    /**
     * Out-of-range indices are ignored. Otherwise the old row is cleared if it still exists, and
     * both rows are refreshed. For example, going from selection 1 to 3 clears row 1, marks row 3
     * and stores 3.
     */
    fun selectSceneIndexUI(selectUseIndex:Int){
        if(inRange(selectUseIndex)){
            lastSelectPosition?.let {temp->
                if(inRange(temp)){
                    sceneAdapter.data[temp].isUseSelect = false
                    sceneAdapter.notifyItemChanged(temp)
                }
            }

            lastSelectPosition = selectUseIndex
            sceneAdapter.data[selectUseIndex].isUseSelect = true
            sceneAdapter.notifyItemChanged(selectUseIndex)
        }
    }

    fun getSceneListSize():Int{
        return sceneAdapter.data.size
    }

    /**
     * Shows the scene list when it has items; otherwise shows the large add-scene button.
     */
    private fun onSceneSizeChangeUI(){
        if(sceneAdapter.data.size >0){
            blockViewVB.llDataScenePresetParent.visible()
            blockViewVB.lyAddScenePreset.gone()
        }else{
            blockViewVB.llDataScenePresetParent.gone()
            blockViewVB.lyAddScenePreset.visible()
        }
    }

    fun setSwitchIcon(isSwitch:Boolean){
        if(isSwitch){
            blockViewVB.ivLighton.setBackgroundResource(R.mipmap.light_checked)
        }else{
            blockViewVB.ivLighton.setBackgroundResource(R.mipmap.light_not_check)
        }
    }


    /**
     * Repeated taps inside ToolUtil.SPACE_TIME are dropped. Going left with a width of 1080 moves
     * llNormal from 0 to -1080 and llSlide from 1080 to 0; going back reverses both. llSlide's
     * animation is started from llNormal's start callback so the two run together.
     */
    private fun changeAnim(isToLeft:Boolean){
        if(ToolUtil.getInstance().isFastClick(ToolUtil.SPACE_TIME)){
            return
        }
        var normalStart = 0f
        var normalEnd = 0f
        if(isToLeft){
            normalStart = 0f
            normalEnd = -MineApp.widthPixels.toFloat()
        }else{
            normalStart = -MineApp.widthPixels.toFloat()
            normalEnd = 0f
        }
        AnimUtil.tran2XAnim(blockViewVB.llNormal, animTimeMill,normalStart,normalEnd, doOnAnimationStart = {
            blockViewVB.llSlide.run {
                if(isToLeft){
                    visible()
                }else blockViewVB.llNormal.visible()
                val startX =
                    if (isToLeft) MineApp.widthPixels.toFloat()
                    else 0f
                val endX =
                    if (isToLeft) {
                        0f
                    } else {
                        MineApp.widthPixels.toFloat()
                    }
                AnimUtil.tran2XAnim(
                    this,
                    animTimeMill,
                    startX,
                    endX
                )
            }
        }, doOnAnimationEnd = {
           if(isToLeft){
               blockViewVB.llNormal.gone()
               if (!blockViewVB.llSlide.isVisible) {
                   blockViewVB.llSlide.visible()
               }
               listener?.onViewHanOver()
           }else{
               blockViewVB.llSlide.gone()
               if(!blockViewVB.llNormal.isVisible){
                   blockViewVB.llNormal.visible()
               }
           }
        } )
    }

    /**
     * Only ACTION_DOWN and ACTION_UP are examined. For example, down at (100,50) and up at (40,60)
     * gives dx -60 and dy 10, which counts as a left swipe. The event is taken from the children
     * only when the normal page is showing.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when(event.action){
            MotionEvent.ACTION_DOWN->{
                startX = event.x
                startY = event.y

            }
            MotionEvent.ACTION_UP->{
                offsetX = event.x - startX
                offsetY = event.y - startY
                if(Math.abs(offsetX)>Math.abs(offsetY)){
                    if(offsetX < -5){
                        if(blockViewVB.llNormal.isVisible){
                            blockViewVB.lyHandOver.performClick()
                            //拦截点击事件
                            return true
                        }else{
                            logD("测试测试","不满足左滑条件")
                        }
                    }

                }else{
                    // An upward swipe of more than 5 px is reported to the listener, but the event
                    // still passes to the children.
                    if(offsetY < -5){
                        listener?.onUpSlide()
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }


    interface HandOverViewIconListener{
        fun onViewHanOver()
        fun onAddDevice()
        fun onSwitch()
        fun onAddScenePreset(haveSize:Int)
        fun onUpSlide()
        fun onSceneIconClick(sceneModel: ScenePresetModel,selectedSceneIndex:Int)
    }

    /**
     * Internal, so code in the same module can also assign it directly.
     */
    internal var  listener:HandOverViewIconListener? = null

    fun setOnHandOverViewIconListener(listener: HandOverViewIconListener){
        this.listener = listener
    }
}
