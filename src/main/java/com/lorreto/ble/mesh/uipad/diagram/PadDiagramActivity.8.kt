package com.lorreto.ble.mesh.uipad.diagram

import androidx.activity.OnBackPressedCallback
import com.base.mesh.api.listener.MeshLoginListener
import com.base.mesh.api.listener.NodeStatusChangeListener
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ActivityPadDiagramBinding
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ktx.setSafeListener
import com.lorreto.ble.mesh.ktx.setSafeQuickListener
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasGestureLayout
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasView
import com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces.OnSceneCanvasTouchModeChangeListener
import com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces.OnSceneGroupSelectListener
import com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces.OnSceneMultiSelectListener
import com.lorreto.ble.mesh.ui.diagrams.data.JsonKey
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.diagrams.view.DiagramFineTuningBar
import com.lorreto.ble.mesh.uipad.diagram.base.PadBaseDiagramActivity
import com.lorreto.ble.mesh.uipad.diagram.bean.PadTitleMenuBean
import com.lorreto.ble.mesh.uipad.diagram.scenepreset.PadSmallScenePresetAdapter
import com.lorreto.ble.mesh.uipad.diagram.titlemenu.TitleMenuAdapter
import com.lorreto.ble.mesh.uipad.diagram.view.DragChangeSizeConstraintLayout
import com.lorreto.ble.mesh.util.ToolUtil
import kotlin.math.max
import kotlin.math.min

class PadDiagramActivity : PadBaseDiagramActivity<ActivityPadDiagramBinding>(), NodeStatusChangeListener, MeshLoginListener {

    private var mSmallScenePresetAdapter: PadSmallScenePresetAdapter? = null

    lateinit var titleMenuAdapter: TitleMenuAdapter

    private val TAG = this::class.java.simpleName

    // Current scale of the selected elements, kept between 0.5 and 3
    var mElementScale = 1f

    /**
     * Enabled from the start with an empty handler, so a system back press is swallowed and does
     * nothing; leaving goes through ivBack, which saves the canvas first.
     */
    private val mBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }

    /**
     * 加载场景画布数据
     */
    private fun loadSceneCanvasData() {
        VBind.tvSceneName.text = viewModel.currentSceneJsonObject.getString(JsonKey.scene_name)
        // Scene type 0 puts the canvas in demo mode.
        VBind.canvasView.setIsDemo(viewModel.currentSceneJsonObject.getIntValue(JsonKey.scene_type) == 0)
        logD(TAG, "场景类型：${viewModel.currentSceneJsonObject.getIntValue(JsonKey.scene_type)}")
    }

    private fun initCanvasListener() {
        //初始化画布
        VBind.canvasView.setOnLayoutListener(object : CanvasView.OnLayoutListener {
            override fun onLayoutChange() {
                // Canvas data is rebuilt on every layout change, so it matches the current view
                // size.
                initCanvasData()
            }

            override fun onTouchEvent(isTouch: Boolean) {
                VBind.canvasGestureLayout.setChildTouchEvent(isTouch)
            }

            override fun onContentScroll(dx: Float, dy: Float) {
                VBind.canvasGestureLayout.setScrollTo(dx, dy)
            }

            override fun onStatisticsEnable(hasElementInCanvas: Boolean) {
            }
        })

        VBind.canvasView.setOnSceneCanvasTouchModeChangeListener(object : OnSceneCanvasTouchModeChangeListener {
            override fun onChange(touchMode: Int) {
                if (touchMode == CanvasView.TOUCH_MODE_SINGLE_SELECT) {
                    // Gesture handling is turned back on only in single-select mode; every other
                    // mode turns it off.
                    VBind.canvasGestureLayout.setEnabled(true, true)
                    //还原多选
                    titleMenuAdapter.data.forEachIndexed { index, iMenuData ->
                        iMenuData as PadTitleMenuBean
                        if (iMenuData.menuType == TitleMenuAdapter.MenuType.MultiSelect) {
                            if (iMenuData.isSelected) {
                                iMenuData.isSelected = false
                                titleMenuAdapter.notifyItemChanged(index)
                                return
                            }
                        }
                    }
                } else {
                    VBind.canvasGestureLayout.setEnabled(false, true)
                }
            }
        })

        VBind.canvasView.setOnSceneCanvasEditListener(SceneCanvasEditListener(this))
        VBind.canvasView.setOnElementMissListener(ElementMissListener())

        VBind.canvasView.setOnSceneMultiSelectListener(object : OnSceneMultiSelectListener {
            override fun onEnd(hasElementSelected: Boolean) {

                if (hasElementSelected) {
                    // While elements are selected, only Delete, ToBottom and ToTop are switched
                    // on, as an OR-ed bit mask.
                    updateTitleMenuState(
                        TitleMenuAdapter.MenuType.Delete.value
                                or TitleMenuAdapter.MenuType.ToBottom.value
                                or TitleMenuAdapter.MenuType.ToTop.value
                    )
                    VBind.clFineTuning.visible()
                } else {
                    // An empty mask is passed when the selection ends with nothing selected.
                    updateTitleMenuState(0)
                    VBind.clFineTuning.gone()
                }
            }
        })

        VBind.canvasView.setOnSceneGroupSelectListener(object : OnSceneGroupSelectListener {
            override fun onStart() {
                updateTitleMenuState(
                    TitleMenuAdapter.MenuType.Delete.value
                            or TitleMenuAdapter.MenuType.ToBottom.value
                            or TitleMenuAdapter.MenuType.ToTop.value
                )
                VBind.clFineTuning.visible()
            }

            override fun onEnd() {
                updateTitleMenuState(0)
                VBind.clFineTuning.gone()
            }
        })

        VBind.canvasGestureLayout.setOnViewDragListener(object : CanvasGestureLayout.OnViewDragListener {
            override fun onDrag(offsetX: Float, offsetY: Float) {

                // The canvas offset is copied from the gesture layout's scroll position, so the
                // drawing keeps up with the drag.
                VBind.canvasView.setOffset(VBind.canvasGestureLayout.scrollX, VBind.canvasGestureLayout.scrollY)
                //启用手势移动
                VBind.canvasView.currentStatus = CanvasView.STATUS_NORMAL_DRAG
            }
        })
        VBind.canvasGestureLayout.setOnViewScaleListener(object : CanvasGestureLayout.OnViewScaleListener {
            override fun onScale(scale: Float) {
                VBind.canvasView.setScale(scale)
            }
        })
    }

    private fun initListener() {
        VBind.ivBack.setOnClickListener {
            // Saved before finishing, so changes survive leaving through this button.
            saveCanvasData()
            finishAfterTransition()
        }

        VBind.llTotalSwitch.setSafeQuickListener(ToolUtil.CLICK_SPACE_TIME) {
            if (VBind.setAllElementOffAddress.isEmpty()) {
                // Requires viewModel.localElement to be set; the !! throws otherwise.
                VBind.setAllElementOffAddress = mutableSetOf(viewModel.localElement!!.elementAddress)
            }
            when (VBind.setAllElementOffAddress.size) {
                1 -> {
                    VBind.setAllElementOffAddress.clear()
                    VBind.ivDiagramTotalSwitchStatus.setImageResource(R.drawable.iv_diagram_total_switch_on)
                }
                else -> {
                    VBind.setAllElementOffAddress.clear()
                    VBind.setAllElementOffAddress = mutableSetOf(viewModel.localElement!!.elementAddress)
                    VBind.ivDiagramTotalSwitchStatus.setImageResource(R.drawable.iv_diagram_total_switch_off)
                }
            }
        }

        VBind.tvExitFullscreen.setSafeListener {
            exitFullScreen()
        }

        VBind.ivShowDevicePanel.setSafeQuickListener(ToolUtil.CLICK_SPACE_TIME) {
            VBind.viewDevicePanelDivider.visible()
            VBind.clDevicePanel.visible()
            VBind.clDevicePanel.startTranslationXDistance(0f)
        }

        VBind.flFoldDevicePanel.setSafeQuickListener(ToolUtil.CLICK_SPACE_TIME) {
            // In scale mode the divider hides at once instead of waiting for the slide to finish.
            if (VBind.canvasView.isScaleModel()) {
                VBind.viewDevicePanelDivider.gone()
            }

            // The slide distance is never below 446, even where convertWidth returns less. The
            // panel is hidden only in the completion callback, after the slide ends.
            VBind.clDevicePanel.startTranslationXDistance(
                maxOf(
                    446f,
                    ToolUtil.convertWidth(446f),
                ), distance = 10
            ) {
                VBind.clDevicePanel.gone()
            }
        }

        VBind.clDevicePanel.setOnChildTouchChange()

        VBind.clDevicePanel.setOnSlideChangeListener(object : DragChangeSizeConstraintLayout.OnSlideChangeListener {
            override fun onSizeChangeLevel(level: DragChangeSizeConstraintLayout.WidthLevel) {
                when (level) {
                    DragChangeSizeConstraintLayout.WidthLevel.MIN -> {
                        VBind.ivSlideChangeWidth.setImageResource(R.drawable.iv_slide_change_width_min)
                    }

                    DragChangeSizeConstraintLayout.WidthLevel.MIDDLE -> {
                        VBind.ivSlideChangeWidth.setImageResource(R.drawable.iv_slide_change_width_middle)
                    }

                    else -> {
                        VBind.ivSlideChangeWidth.setImageResource(R.drawable.iv_slide_change_width_max)
                    }
                }
            }
        })

        onBackPressedDispatcher.addCallback(this, mBackPressedCallback)

        VBind.ivAddDeviceIcon.setSafeListener {
            viewModel.addDeviceOrSceneObservable.set(R.id.addDevice)
        }

        VBind.includeAddDevice.ivAddBack.setSafeListener {
            viewModel.addDeviceOrSceneObservable.set(-1)
        }

        VBind.ivCloseFxPanel.setOnClickListener {
            destroyFxPanel()
        }

        VBind.ivFineTuningAdd.setOnClickListener {
            if (mElementScale < 3f) {
                // Steps of 0.1 clamped at 3, e.g. 2.95 becomes 3.0. Repeated float steps can land
                // slightly off exact tenths.
                mElementScale = min(mElementScale + 0.1f, 3f)
                VBind.fineTuningBar.setRadio(mElementScale)
            }
        }

        VBind.ivFineTuningSub.setOnClickListener {
            if (mElementScale > 0.5f) {
                // Steps of 0.1 clamped at 0.5, e.g. 0.55 becomes 0.5.
                mElementScale = max(mElementScale - 0.1f, 0.5f)
                VBind.fineTuningBar.setRadio(mElementScale)
            }
        }

        VBind.ivFineTuningReset.setOnClickListener {
            mElementScale = 1f
            VBind.fineTuningBar.setRadio(mElementScale)
        }

        VBind.fineTuningBar.setOnScaleRadioSelectedListener(object : DiagramFineTuningBar.OnScaleRadioSelectedListener {
            override fun onRadioChanged(radio: Float, isScaleEnd: Boolean, isUserTouch: Boolean) {
                DiagramUtils.log("缩放：${radio}")
                // The bar's value is stored as it arrives, so the scale follows the bar rather
                // than only the buttons.
                mElementScale = radio
                // Touch modes other than these three leave the elements unscaled.
                when (VBind.canvasView.touchMode) {
                    CanvasView.TOUCH_MODE_MULTIPLIE_SELECT -> {
                        VBind.canvasView.scaleMultiSelectFrameElement(radio, isScaleEnd)
                    }
                    CanvasView.TOUCH_MODE_GROUP_SELECT -> {
                        VBind.canvasView.scaleGroupSelectFrameElement(radio, isScaleEnd)
                    }
                    CanvasView.TOUCH_MODE_SINGLE_SELECT -> {
                        VBind.canvasView.scaleElement(radio, isScaleEnd)
                    }
                }
            }
        })

        VBind.ivCloseDeviceParamsPanel.setOnClickListener {
            destroyDeviceParamsPanel()
        }

        VBind.lyAddScenePresetSmall.setOnClickListener {
            //总数量+1
            val canUseNameCursor = if (mSmallScenePresetAdapter == null) {
                // With no adapter yet, numbering starts at 1.
                1
            } else {
                var index = mSmallScenePresetAdapter!!.data.size + 1
                mSmallScenePresetAdapter!!.data.forEach {
                    if (it.projectScenePreset?.sceneName?.contains(index.toString()) == true) {
                        index++
                    }
                }
                index
            }

            showCreateScenePresetDialog(canUseNameCursor)
        }

        VBind.flScenePresetEndFunIcon.setOnClickListener {
            showManagerScenePresetDialog()

        }
    }
}
