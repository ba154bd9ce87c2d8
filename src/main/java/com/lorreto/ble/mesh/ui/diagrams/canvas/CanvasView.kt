/*
 * Draws a zoomable diagram of elements such as scenes, props, lights and cameras, and turns
 * single-pointer touches into selecting, dragging, label dragging, scale-rotate and option-menu
 * taps on those elements. Touches flow from onTouchEvent into a GestureDetector for down and move
 * events, while ACTION_UP is handled directly; both dispatch by mTouchMode. Multi-select and
 * group-select go to the managers held by canvasController. Single-select goes to
 * handleActionDown, handleActionMove and handleActionUp, which coordinate through each element's
 * item status, currentItem, mCurrentPathIndex and mCurrentStatus. mItemList is both the paint
 * order and the hit-test order, and edits such as adding, dragging, reordering and copying push a
 * JSON snapshot that undo and redo rebuild through load. canvasConfig must be assigned before the
 * view is measured or drawn.
 */
package com.lorreto.ble.mesh.ui.diagrams.canvas

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.alibaba.fastjson2.JSONArray
import com.alibaba.fastjson2.JSONObject
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.getAppInstance
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.diagrams.bean.DeleteElementIndex
import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramDrawable
import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramsComponentBean
import com.lorreto.ble.mesh.ui.diagrams.bean.RealDeviceState
import com.lorreto.ble.mesh.ui.diagrams.canvas.config.CommonCanvasConfig
import com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces.CanvasGestureListener
import com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces.OnElementMissListener
import com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces.OnSceneCanvasEditListener
import com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces.OnSceneCanvasTouchModeChangeListener
import com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces.OnSceneGroupSelectListener
import com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces.OnSceneMultiSelectListener
import com.lorreto.ble.mesh.ui.diagrams.data.ElementType
import com.lorreto.ble.mesh.ui.diagrams.data.OptionCode
import com.lorreto.ble.mesh.ui.diagrams.helper.CanvasStepManager
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.diagrams.utils.DisplayUtil
import kotlin.math.roundToInt

/**
 * 画图界面的画布视图，用于管理子view，代理处理子view的触摸事件
 */
class CanvasView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 画布配置
     */
    lateinit var canvasConfig: CommonCanvasConfig

    /**
     * 当前触摸到的元素
     */
    var currentItem: CanvasElement? = null

    /**
     * True from addPendingElementInfo until addElement or removePendingElementInfo clears it.
     * While it is set, a down forces single-select, content hits no longer select elements, and a
     * down with queued beans arms STATUS_NORMAL_ADD.
     */
    private var isAddState = false

    private var isDemoScene = false

    /**
     * Records whether the previous touch event had more than one pointer. onTouchEvent reads it
     * before overwriting it, so it can detect the return from a multi-finger gesture to a single
     * finger.
     */
    private var isMultiPointTouch = false

    /**
     * When true, onDraw stops after the grid and reports onStatisticsEnable(false), so no
     * elements, menus or selection frames are painted.
     */
    private var isLoadingIcon = false

    /**
     * Holds one of the STATUS_NORMAL_* constants. handleActionUp checks it before the item status,
     * so ADD and DRAG take precedence over element handling.
     */
    private var mCurrentStatus = 0

    /**
     * Last touch point in view coordinates, used as the origin for move offsets. Moves advance it
     * only when the element actually moved, so a drag blocked at the canvas edge keeps measuring
     * from the last accepted point.
     */
    private var mLastTouchX = 0f

    private var mLastTouchY = 0f

    /**
     * Set on every single-pointer ACTION_DOWN and cleared when a second pointer lands in
     * multi-select mode. Until the next fresh down, multi-select moves are ignored and the up is
     * reported with false.
     */
    var isFirstTouchDown = false

    /**
     * Canvas scroll offset as last given to setOffset. addElement and addElements copy it into new
     * elements, and selectElement and saveCanvasSetting read it.
     */
    private var mOffsetX = 0f

    private var mOffsetY = 0f

    private var mOnElementMissListener: OnElementMissListener? = null

    private var mOnLayoutListener: OnLayoutListener? = null

    private var mOnSceneCanvasEditListener: OnSceneCanvasEditListener? = null

    private var mOnSceneCanvasTouchModeChangeListener: OnSceneCanvasTouchModeChangeListener? = null

    private var mOnSceneGroupSelectListener: OnSceneGroupSelectListener? = null

    private var mOnSceneMultiSelectListener: OnSceneMultiSelectListener? = null

    /**
     * Holds one of the TOUCH_MODE_* constants. It picks which handler receives down, move and up
     * events, and how onDraw orders elements.
     */
    private var mTouchMode = 0

    /**
     * Raw screen position of the latest single-select down, recorded in handleActionDown alongside
     * the view-relative mLastTouchX/Y.
     */
    private var mTouchScreenX = 0f

    private var mTouchScreenY = 0f

    /**
     * Component index inside currentItem that the gesture targets, with -1 for none;
     * switchTouchMode without a target sets it to 0. It is passed to the element's position, focus
     * and option calls, and each down compares against it to decide whether to hide the previous
     * item's menus.
     */
    private var mCurrentPathIndex = -1

    /**
     * Beans queued by addPendingElementInfo. A single bean is placed by addElement at the tap
     * point; several are placed by addElements in rows.
     */
    private val pendingElementInfoList = mutableListOf<DiagramsComponentBean>()

    /**
     * 场景元素是否显示
     */
    private var isShowSceneEle = true

    /**
     * 场景元素透明度
     */
    private var sceneAlpha = 100f

    /**
     * 道具元素是否显示
     */
    private var isShowPropEle = true

    /**
     * 道具元素透明度
     */
    private var propAlpha = 100f

    /**
     * 角色元素是否显示
     */
    private var isShowCharacterEle = true

    /**
     * 角色元素透明度
     */
    private var characterAlpha = 100f

    /**
     * 灯光元素是否显示
     */
    private var isShowLightEle = true

    /**
     * 灯光元素透明度
     */
    private var lightingAlpha = 100f

    /**
     * 配件元素是否显示
     */
    private var isShowAccessoryEle = true

    /**
     * 配件元素透明度
     */
    private var accessoryAlpha = 100f

    /**
     * Visibility flag and alpha for camera elements, handled like the other type flags: onDraw
     * skips hidden types, and addElement applies the alpha to new elements of that type.
     */
    private var isShowCameraEle = true

    private var cameraAlpha = 100f

    /**
     * All elements in paint order: index 0 is drawn first and so sits at the bottom.
     * handleActionDown scans in the same order, so when several elements' content contains the
     * touch, the later (upper) one ends up as currentItem.
     */
    private val mItemList = mutableListOf<CanvasElement>()

    /**
     * Label index passed to offsetLabelPosition when a label is dragged in item status 3 or 6.
     */
    private var mLabelIndex = -1
    /**
     * Created on first access, with this view passed as a constructor argument. It holds the
     * multi-select, group-select, real-light and association managers this view delegates to.
     */
    val canvasController: CanvasController by lazy {
        CanvasController(context, this)
    }

    /**
     * Handle index returned by isInScaleRotateRegion on down, passed to scaleRotate on every move
     * while the item status is 5.
     */
    private var mRotateIndex = -1

    /**
     * Canvas zoom set through setScale. onDraw divides the grid stroke by it, selectElement
     * converts between screen and canvas units with it, and saveCanvasSetting stores it.
     */
    private var mScale = 1f

    private val testPaint: Paint by lazy { Paint() }

    /**
     * Overlay painted across the whole view in group-select mode, between the unfocused and the
     * focused elements, so that only the group stands out.
     */
    private val maskPaint: Paint by lazy { Paint().apply { color = ContextCompat.getColor(context, R.color.black70) } }

    /**
     * Undo/redo stack of JSON snapshots pushed by saveStep.
     */
    private val mStepManager: CanvasStepManager by lazy { CanvasStepManager() }

    /**
     * Built during construction. It makes the view clickable, forwards the step manager's
     * undo/redo availability to the edit listener as onStateChange, and wraps a
     * CanvasGestureListener whose down and move callbacks route by mTouchMode. ACTION_UP never
     * arrives here, because onTouchEvent handles it itself.
     */
    private val mGestureDetector = run {
        isClickable = true
        mStepManager.setOnStepStateListener(object : CanvasStepManager.OnStepStateListener {
            override fun onStateChange(isCanUndo: Boolean, isCanRedo: Boolean) {
                mOnSceneCanvasEditListener?.onStateChange(isCanUndo, isCanRedo)
            }
        })
        GestureDetector(context, object : CanvasGestureListener() {
            override fun actionDown(motionEvent: MotionEvent) {
                // A pending add must go through handleActionDown, the only place that arms
                // STATUS_NORMAL_ADD, so multi or group mode is left first.
                if (isAddState && mTouchMode != TOUCH_MODE_SINGLE_SELECT) {
                    interceptGestureLayoutEvent(true)
                    switchTouchMode(TOUCH_MODE_SINGLE_SELECT)
                }
                when (mTouchMode) {
                    TOUCH_MODE_MULTIPLE_SELECT -> {
                        canvasController
                            .canvasMultiSelectManager
                            .handleMultiActionDown(motionEvent)
                    }

                    TOUCH_MODE_GROUP_SELECT -> {
                        canvasController
                            .canvasGroupSelectManager
                            .handleGroupSelectActionDown(motionEvent)
                    }

                    else -> handleActionDown(motionEvent)
                }
            }

            override fun actionMove(
                motionEvent: MotionEvent, distanceX: Float, distanceY: Float
            ) {
                // Each mode owns its move handling. Only multi-select checks isFirstTouchDown, so
                // moves left over from a multi-finger gesture don't stretch its selection frame.
                when (mTouchMode) {
                    TOUCH_MODE_MULTIPLE_SELECT -> {
                        if (!isFirstTouchDown) return
                        canvasController
                            .canvasMultiSelectManager
                            .handleMultiActionMove(motionEvent)
                    }

                    TOUCH_MODE_GROUP_SELECT -> {
                        canvasController
                            .canvasGroupSelectManager
                            .handleGroupSelectActionMove(motionEvent)
                    }

                    else -> handleActionMove(motionEvent)
                }
            }
        })
    }

    /* Load From JSON & Save To JSON Section Start */
    fun load(
        elementsJson: JSONArray,
        touchMode: Int = mTouchMode,
        useRealDeviceState: Boolean = true
    ) {
        //先更新状态
        canvasController.canvasMultiSelectManager.load()
        canvasController.canvasGroupSelectManager.load()
        //更新触摸模式
        mTouchMode = touchMode
        // Rebuilds the list from scratch: earlier elements and currentItem are discarded even when
        // the array is empty.
        mItemList.clear()
        currentItem = null
        // Counts entries whose element.load reports failure. Those elements are still added to the
        // list, and the listener gets a single onMissElement with the total after the loop.
        var missNum = 0
        for (i in 0 until elementsJson.size) {
            val json = elementsJson.getJSONObject(i)
            val type = json.getIntValue("type")
            val code = json.getString("code")
            // An entry without a code throws here through the non-null assertion rather than being
            // counted as a miss.
            val element = CanvasElement(context, this, code!!)
            val success = element.load(json)
            if (!success) {
                missNum++
            }
            // 实体灯强制同步状态数据
            if (type == ElementType.RealLight.value) {
                // For real lights, the colour is reconciled with the shared device-state map keyed
                // by MAC. With useRealDeviceState, which is the default and what undo and redo
                // use, the element takes the device's colour. Otherwise the element's saved colour
                // is written back into the map. Elements with no map entry stay as loaded.
                val state =
                    canvasController.realLightElementManager.realDeviceStateMap[element.getDeviceMacAddress()] as RealDeviceState?
                state?.let { s ->
                    if (useRealDeviceState) {
                        val v = s.lightColor
                        element.setLightColor(v)
                    } else {
                        val v = element.getLightColor()
                        s.lightColor = v
                    }
                }
            }
            mItemList.add(element)
        }
        if (missNum > 0) {
            mOnElementMissListener?.onMissElement(missNum)
        }
        invalidate()
    }
    /* Load From JSON & Save To JSON Section End */

    /* Measure & Layout & Draw Section Start */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // AT_MOST and UNSPECIFIED are replaced by an EXACTLY spec of the configured canvas size,
        // so only an exact parent spec can give a different size. For example, AT_MOST 1080
        // becomes EXACTLY canvasWidth even when canvasWidth is larger.
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var widthSize = widthMeasureSpec
        var heightSize = heightMeasureSpec
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            widthSize = MeasureSpec.makeMeasureSpec(
                canvasConfig.canvasWidth.toInt(), MeasureSpec.EXACTLY
            )
        }
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            heightSize = MeasureSpec.makeMeasureSpec(
                canvasConfig.canvasHeight.toInt(), MeasureSpec.EXACTLY
            )
        }
        super.onMeasure(widthSize, heightSize)
    }

    /**
     * Forwards only layout passes in which size or position changed.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            mOnLayoutListener?.onLayoutChange()
        }
    }

    /**
     * Paints in layers: background colour, grid, then elements (in group mode the unfocused ones,
     * the mask, then the focused ones), then the current item's element and label menus, and
     * finally the multi- and group-select frames on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //绘制画布背景色
        canvas.drawColor(canvasConfig.canvasBgColor)
        //画布的可伸缩，比例发生变化，画笔的线宽也会变化
        canvasConfig.canvasGridLinePaint.strokeWidth = DisplayUtil.dp2px(1f) / mScale
        //绘制网格
        val canvasGridSize = canvasConfig.canvasGridSize
        // With a 1dp stroke of 3px and mScale 2, the grid lines are 1.5 canvas units wide. Both
        // loops test before incrementing, so i runs 1..190 for vertical lines and 1..106 for
        // horizontal ones. The first line therefore sits one grid step from the edge, and each
        // line spans the full view height or width.
        var i = 0
        val mStartY = 0
        val endX = 380
        val endY = 212
        //绘制垂直线
        while (i++ < endX / 2) {
            val horizontalMovingDis = i * canvasGridSize.toFloat()
            canvas.drawLine(
                horizontalMovingDis,
                mStartY.toFloat(),
                horizontalMovingDis,
                this.height.toFloat(),
                canvasConfig.canvasGridLinePaint
            )
        }
        //绘制水平线
        i = 0
        while (i++ < endY / 2) {
            val verticalMovingDis = i * canvasGridSize.toFloat()
            canvas.drawLine(
                0f,
                verticalMovingDis,
                this.width.toFloat(),
                verticalMovingDis,
                canvasConfig.canvasGridLinePaint
            )
        }
        //绘制底图
        drawBasePhoto(canvas)
        // Returning here also skips the option menus and both selection frames.
        if (isLoadingIcon) {
            //加载中不绘制子元素
            mOnLayoutListener?.onStatisticsEnable(false)
            return
        }
        var focusableRealLightNum = 0
        // Both passes refresh each element's canvas scale and apply the same type filter. An
        // element counts as focused if any of its components is, so it is drawn whole in either
        // the first or the second pass.
        if (mTouchMode == TOUCH_MODE_GROUP_SELECT) {
            // 群组选择模式：先绘制所有未聚焦的元素，再绘制蒙版，最后绘制所有聚焦的元素
            i = 0
            while (i < this.mItemList.size) {
                val itemElement = this.mItemList[i]
                //如果处于聚焦状态，不绘制
                if (itemElement.hasFocusable()) {
                    i++
                    continue
                }
                itemElement.updateByCanvasScale(getScaleValue())
                val itemType = itemElement.getType()
                if (itemElement.hasFocusable() && itemType === ElementType.RealLight) {
                    focusableRealLightNum++
                }
                // Type-visibility filter shared by all three drawing passes. The
                // getAssociateNumber() != -1 test hides LIGHTING elements regardless of
                // isShowLightEle, and RealLight has no flag.
                if (!isShowSceneEle && itemType === ElementType.SCENE
                    || !isShowPropEle && itemType === ElementType.PROP || !isShowCharacterEle && itemType === ElementType.CHARACTER || !isShowLightEle && itemType === ElementType.LIGHTING || itemType === ElementType.LIGHTING && itemElement.getAssociateNumber() != -1 || !isShowAccessoryEle && itemType === ElementType.ACCESSORY || !isShowCameraEle && itemType === ElementType.CAMERA
                ) {
                    i++
                    continue
                }
                itemElement.draw(canvas)
                i++
            }
            canvas.drawRect(
                0f, 0f, this.width.toFloat(), this.height.toFloat(), maskPaint
            )
            i = 0
            while (i < this.mItemList.size) {
                val itemElement = this.mItemList[i]
                //只绘制聚焦状态的
                if (!itemElement.hasFocusable()) {
                    i++
                    continue
                }
                itemElement.updateByCanvasScale(getScaleValue())
                val itemType = itemElement.getType()
                if (itemElement.hasFocusable() && itemType === ElementType.RealLight) {
                    focusableRealLightNum++
                }
                if (!isShowSceneEle && itemType === ElementType.SCENE
                    || !isShowPropEle && itemType === ElementType.PROP || !isShowCharacterEle && itemType === ElementType.CHARACTER || !isShowLightEle && itemType === ElementType.LIGHTING || itemType === ElementType.LIGHTING && itemElement.getAssociateNumber() != -1 || !isShowAccessoryEle && itemType === ElementType.ACCESSORY || !isShowCameraEle && itemType === ElementType.CAMERA
                ) {
                    i++
                    continue
                }
                itemElement.draw(canvas)
                i++
            }
        }
        //绘制其他模式的元素
        else {
            i = 0
            while (i < this.mItemList.size) {
                val element = this.mItemList[i]
                element.updateByCanvasScale(getScaleValue())
                val elementType = element.getType()
                //如果是当前选中元素，统计实体灯个数
                if (element.hasFocusable() && elementType === ElementType.RealLight) {
                    focusableRealLightNum++
                }
                /**
                 * 绘制元素（注意实体灯都要绘制，关联虚拟灯是不绘制的）
                 */
                if (!isShowSceneEle && elementType === ElementType.SCENE
                    || !isShowPropEle && elementType === ElementType.PROP || !isShowCharacterEle && elementType === ElementType.CHARACTER || !isShowLightEle && elementType === ElementType.LIGHTING || elementType === ElementType.LIGHTING && element.getAssociateNumber() != -1 || !isShowAccessoryEle && elementType === ElementType.ACCESSORY || !isShowCameraEle && elementType === ElementType.CAMERA
                ) {
                    i++
                    continue
                }
                element.draw(canvas)
                i++
            }
        }
        // The current item's menus are drawn after all elements, so elements above it in the list
        // never cover them.
        currentItem?.drawElementOption(
            canvas
        )
        currentItem?.drawLabelOption(
            canvas
        )
        //绘制多选框选中的区域
        canvasController.canvasMultiSelectManager.draw(canvas)
        //绘制群组框选中的区域
        canvasController.canvasGroupSelectManager.draw(canvas)
        // Reported after every complete draw. Hidden elements still count, because the test looks
        // at the list and not at what was painted.
        mOnLayoutListener?.onStatisticsEnable(mItemList.isNotEmpty())
    }
    /* Measure & Layout & Draw Section End */

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // isMultiPointTouch still holds the previous event's value at this point, so this runs
        // only on the first single-pointer event after a multi-finger gesture.
        if (isMultiPointTouch && event.pointerCount == 1 && canvasController.canvasMultiSelectManager.isShowOption) {
            //多选选择框需要重新调整位置，因为画布的拖动、缩放等变化，需要实时计算多选框的位置
            canvasController.canvasMultiSelectManager.computeOptionMenuRect()
        }
        isMultiPointTouch = event.pointerCount > 1
        // When the view is disabled, the selection is kept only if the current item is in a
        // non-zero status and focused. The event then goes to the default View handling, and no
        // element logic runs.
        if (!this.isEnabled) {
            if (currentItem != null) {
                if (currentItem!!.getItemStatus() == 0 || !currentItem!!.hasFocusable()) {
                    currentItem = null
                }
            }
            return super.onTouchEvent(event)
        }
        // Single-pointer ACTION_UP is dispatched here by mode and always consumed; other
        // single-pointer events feed the gesture detector. Multi-pointer events fall through to
        // View.onTouchEvent.
        if (event.pointerCount == 1) {
            if (event.action == MotionEvent.ACTION_UP) {
                when (mTouchMode) {
                    TOUCH_MODE_MULTIPLE_SELECT -> {
                        canvasController
                            .canvasMultiSelectManager
                            .handleMultiActionUp(event, isFirstTouchDown)
                    }

                    TOUCH_MODE_GROUP_SELECT -> {
                        canvasController
                            .canvasGroupSelectManager
                            .handleGroupSelectActionUp(event)
                    }

                    else -> handleActionUp(event)
                }
                return true
            }
            if (event.action == MotionEvent.ACTION_DOWN) {
                //当第一次按下之后再抬起，才处理
                isFirstTouchDown = true
            }
            return mGestureDetector.onTouchEvent(event)
        }
        // A second finger in multi-select mode aborts the selection frame being drawn and clears
        // isFirstTouchDown for the rest of that gesture.
        if (isMultiPointTouch) {
            if (mTouchMode == TOUCH_MODE_MULTIPLE_SELECT) {
                isFirstTouchDown = false
                canvasController.canvasMultiSelectManager.cancelSelectFrameRectF()
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * 刚触碰到屏幕
     */
    private fun handleActionDown(event: MotionEvent) {
        // Hit-tests every element in list order, in three regions of falling priority. A hit on
        // the option menu sets status 2 and stops the scan. A hit on image content sets status 4,
        // and a hit on a focused item's scale-rotate handle sets status 5; both keep scanning, so
        // the last match wins. Every element not hit is reset to status 0, with its menus hidden
        // and focus cleared.
        mLastTouchX = event.x
        mLastTouchY = event.y
        mTouchScreenX = event.rawX
        mTouchScreenY = event.rawY
        //查看当前单选子元素状态
        for (item in mItemList) {
            // 1、选项框
            if (inItemOption(
                    item, mLastTouchX, mLastTouchY
                ) != -1
            ) {
                // 点击了选项菜单
                item.setItemStatus(2)
                currentItem = item
                setStatusActive()
                return
            }
            // 2、内容框
            if (inItemContent(
                    item, mLastTouchX, mLastTouchY
                ) != -1 && !isAddState
            ) {
                // Content hits are ignored while adding, so a tap over an element in add mode
                // places the new element instead of selecting the old one.
                val index = inItemContent(
                    item, mLastTouchX, mLastTouchY
                )
                // When the tapped component index differs from the previous one, the old current
                // item's component and label menus are hidden before the new item takes over.
                if (mCurrentPathIndex != index) {
                    if (currentItem != null) {
                        // 切换了组件，隐藏当前元素的所有选项菜单和标签菜单
                        currentItem!!.hideAllComponentOption()
                        currentItem!!.hideAllLabelOption()
                    }
                }
                mCurrentPathIndex = index
                item.setItemStatus(4)
                currentItem = item
                setStatusActive()
                interceptGestureLayoutEvent(true)
                continue
            }
            // 3、缩放旋转
            if (item.hasFocusable()
                && item.isInScaleRotateRegion(
                    mLastTouchX, mLastTouchY
                ) != -1
            ) {
                // The handle index is kept so that every later move rotates around the same
                // handle.
                mRotateIndex = item.isInScaleRotateRegion(mLastTouchX, mLastTouchY)
                DiagramUtils.log("点击了旋转杆头，mRotateIndex=$mRotateIndex")
                item.setItemStatus(5)
                currentItem = item
                setStatusActive()
                interceptGestureLayoutEvent(true)
                continue
            }
            // 重置状态
            item.setItemStatus(0)
            item.hideAllComponentOption()
            item.hideAllLabelOption()
            item.setAllFocusable(false)
        }
        // 如果当前选择的不是该元素，则重置该元素的状态
        resetAllNotCurrentItemsStatus()
        // Only status 4 counts as selected. When no element ends the scan in status 4, the
        // listener is told the selection is empty.
        if (!hasSelectedElement()) {
            mOnSceneCanvasEditListener?.onSelected(null, null, -1, 0f, 0, 0, true, event)
        }

        // Arms the add, and handleActionUp then places the queued beans at this down point.
        if (isAddState && pendingElementInfoList.isNotEmpty()) {
            mCurrentStatus = STATUS_NORMAL_ADD
        }
    }

    /**
     * Offsets are measured from the last accepted point, not the down point. With no item or
     * status 0, the parent's gesture interception is released. An unfocused item in status 4 or 16
     * is dragged directly, and a focused item in status 4 or 1 is dragged and becomes 1 past a
     * small threshold. Statuses 3 and 6 drag a label, 5 scale-rotates, and 17 only keeps
     * interception.
     */
    private fun handleActionMove(event: MotionEvent) {
        logD("diagrams", "handleActionMove：itemStatus=${currentItem?.getItemStatus()}")
        val offsetX = event.x - mLastTouchX
        val offsetY = event.y - mLastTouchY
        val item = currentItem
        // 面板中没有元素
        if (item == null) {
            interceptGestureLayoutEvent(false)
            return
        }
        val status = item.getItemStatus()
        // 空闲状态，不拦截
        if (status == 0) {
            interceptGestureLayoutEvent(false)
            return
        }
        // Dragging an element that wasn't selected. The move-start callback fires once, on the
        // move that turns status 4 into 16; later moves stay at 16.
        if ((status == 4 || status == 16) && !item.hasFocusable()) {
            // 未选中的元素被直接拖动
            interceptGestureLayoutEvent(true)
            if (status != 16) {
                mOnSceneCanvasEditListener?.onElementMoveStartButNoSelected()
            }
            item.setItemStatus(16)
            // The move is applied only if the element stays inside the canvas. Otherwise
            // mLastTouchX/Y stay put, so the offset keeps growing from the last accepted point: a
            // finger 30px beyond it yields an offset of 30, which is rejected as a whole rather
            // than in part.
            if (!item.isNewPositionOutOfCanvasBounds(offsetX, offsetY, mCurrentPathIndex)) {
                item.updatePosition(offsetX, offsetY, mCurrentPathIndex)
                mOnSceneCanvasEditListener?.onDataChange(true, false)
                mLastTouchX = event.x
                mLastTouchY = event.y
            }
            invalidate()
            return
        }
        if (item.isFocusable(mCurrentPathIndex) && (status == 4 || status == 1)) {
            // 拖拽已选中的物品
            interceptGestureLayoutEvent(true)
            // 移动距离阈值随画布缩放调整
            val distance = 5f / getScaleValue()
            // The threshold is 5 view pixels divided by the view's own scale: 5px at scale 1,
            // 2.5px at scale 2. Below it the status stays 4, which handleActionUp treats as a tap;
            // above it, status 1 marks a drag that is saved on up.
            if (DiagramUtils.getStraightLineDistanceBetweenTwoPoint(
                    event.x, event.y, mLastTouchX, mLastTouchY
                ) > distance
            ) {
                item.setItemStatus(1)
            }
            if (!item.isNewPositionOutOfCanvasBounds(offsetX, offsetY, mCurrentPathIndex)) {
                item.updatePosition(offsetX, offsetY, mCurrentPathIndex)
                mOnSceneCanvasEditListener?.onDataChange(true, false)
                mLastTouchX = event.x
                mLastTouchY = event.y
            }
            // The selection is re-reported on every move, so the listener sees the element's
            // latest scale and text settings during the drag.
            if (mOnSceneCanvasEditListener != null) {
                mOnSceneCanvasEditListener?.onSelected(
                    item, item.getType(), mCurrentPathIndex, DiagramUtils.formatFloat(
                        1, item.getElementScale()
                    ), item.getOpenTextSize(), item.getOpenTextColor(), true, event
                )
            }
            invalidate()
            return
        }
        when (status) {
            // Past the same threshold, the label menus hide and status 6 records that the label
            // moved. The label offset is applied on every move without a bounds check.
            3, 6 -> {
                interceptGestureLayoutEvent(true)
                // 拖拽标签
                val distance = 5f / getScaleValue()
                if (DiagramUtils.getStraightLineDistanceBetweenTwoPoint(
                        event.x, event.y, mLastTouchX, mLastTouchY
                    ) > distance
                ) {
                    item.hideAllLabelOption()
                    item.setItemStatus(6)
                }
                item.offsetLabelPosition(mLabelIndex, offsetX, offsetY)
                mOnSceneCanvasEditListener?.onDataChange(true, false)
                mLastTouchX = event.x
                mLastTouchY = event.y
                invalidate()
            }
            5 -> {
                interceptGestureLayoutEvent(true)
                logD(
                    "diagrams",
                    "开始旋转：mRotateIndex=" + mRotateIndex + ",x=" + event.x + ",y=" + event.y
                )
                // scaleRotate takes absolute coordinates, not offsets. mLastTouchX/Y are still
                // updated, so a later offset-based move starts from here.
                item.scaleRotate(mRotateIndex, event.x, event.y)
                mOnSceneCanvasEditListener?.onDataChange(true, false)
                mLastTouchX = event.x
                mLastTouchY = event.y
                invalidate()
            }
            // Status 17 only keeps the parent from intercepting; the release in handleActionUp
            // cancels the association.
            17 -> {
                interceptGestureLayoutEvent(true)
            }
            else -> {}
        }
    }

    /**
     * 抬起
     */
    private fun handleActionUp(event: MotionEvent) {
        // mCurrentStatus is checked first: a pending add or a drag flag is consumed before the
        // current item's status is examined. invalidate runs at the end, except when a real-light
        // tap switches to group mode, which redraws through switchTouchMode.
        when (mCurrentStatus) {
            // The selection is reported empty before placing. One bean goes through addElement and
            // ends selected; several go through addElements and end unselected. A snapshot is
            // pushed in both cases.
            STATUS_NORMAL_ADD -> {
                mOnSceneCanvasEditListener?.onSelected(null, null, -1, 0f, 0, 0, true, event)
                val size = pendingElementInfoList.size
                if (size == 1) {
                    addElement(mLastTouchX, mLastTouchY)
                    saveStep()
                } else if (size > 1) {
                    addElements(mLastTouchX, mLastTouchY)
                    saveStep()
                }
            }
            // STATUS_NORMAL_DRAG is only reached through setCurrentStatus, and this up just
            // returns it to idle.
            STATUS_NORMAL_DRAG -> {
                mCurrentStatus = STATUS_NORMAL_IDLE
            }
            else -> {
                val current = currentItem
                if (current != null) {
                    when (current.getItemStatus()) {
                        // Tap on an option menu. The component whose menu is showing is focused,
                        // its label menu is hidden and the selection is re-reported before the
                        // action runs. getClickOptionCode picks the button under the up point,
                        // which is compared against OptionCode ordinals; a point on no button does
                        // nothing further.
                        2 -> {
                            val tempClickIndex =
                                current.getShowOptionComponentIndex()
                            val clickCode = current.getClickOptionCode(
                                tempClickIndex, event.x, event.y
                            )
                            current.setShowLabelOption(tempClickIndex, false)
                            current.setFocusable(tempClickIndex, true)
                            mOnSceneCanvasEditListener?.onSelected(
                                current, current.getType(), mCurrentPathIndex, DiagramUtils.formatFloat(
                                    1, current.getElementScale()
                                ), current.getOpenTextSize(), current.getOpenTextColor(), true, event
                            )
                            when (clickCode) {
                                OptionCode.Edit.ordinal -> {
                                    mOnSceneCanvasEditListener?.onEditDetails(
                                        tempClickIndex,
                                        current.getType(),
                                        current.getLabelText(),
                                        current.getCommonAttrs(),
                                        current.getElementAttrs(tempClickIndex),
                                        current.getLabelTextColor(),
                                        current.getLabelTextSize(),
                                        current.isRemind(tempClickIndex),
                                        current.getSrcImgAlpha()
                                    )
                                }
                                OptionCode.Copy.ordinal -> {
                                    mOnSceneCanvasEditListener?.onCopyElement(tempClickIndex)
                                }
                                OptionCode.ToBottom.ordinal -> {
                                    toBottom()
                                }
                                OptionCode.ToTop.ordinal -> {
                                    toTop()
                                }
                                // Fan, UpdateFirmware and DisconnectBle do nothing while a real
                                // light is being associated; otherwise the listener receives the
                                // device MAC.
                                OptionCode.Fan.ordinal -> {
                                    val currentAssociatingRealLight =
                                        canvasController.associateLightElementManager.isAssociatingRealLightState
                                    if (!currentAssociatingRealLight) {
                                        mOnSceneCanvasEditListener?.onEditFan(current.getDeviceMacAddress())
                                    }
                                }
                                OptionCode.FindLight.ordinal -> {
                                    val currentInterceptClickFindLightOptionEvent =
                                        canvasController.interceptClickFindLightOptionEvent

                                    // Find-light toggles. A running ripple is stopped and
                                    // reported; otherwise one starts only if the real-light
                                    // manager reports the device online. The whole option is
                                    // skipped while canvasController intercepts find-light clicks.
                                    if (!currentInterceptClickFindLightOptionEvent) {
                                        //根据当前是否在寻灯，确定应该开始寻灯还是停止寻灯
                                        if (current.isFindingLight()) {
                                            //正在寻灯，现在要停止寻灯
                                            current.stopRippleAnimator(tempClickIndex)
                                            mOnSceneCanvasEditListener?.onStopFindLight(current.getDeviceMacAddress())
                                        } else {
                                            if (canvasController.realLightElementManager.isOnLine(
                                                    current.getDeviceMacAddress()
                                                )
                                            ) {
                                                //在线才进行寻灯，现在要开启寻灯
                                                current.startRippleAnimator(tempClickIndex)
                                                mOnSceneCanvasEditListener?.onFindLight(current.getDeviceMacAddress())
                                            }
                                        }
                                    }
                                }
                                OptionCode.UpdateFirmware.ordinal -> {
                                    val currentAssociatingRealLight =
                                        canvasController.associateLightElementManager.isAssociatingRealLightState
                                    if (!currentAssociatingRealLight) {
                                        mOnSceneCanvasEditListener?.onUpdateFirmware(current.getDeviceMacAddress())
                                    }
                                }
                                OptionCode.DisconnectBle.ordinal -> {
                                    val currentAssociatingRealLight =
                                        canvasController.associateLightElementManager.isAssociatingRealLightState
                                    if (!currentAssociatingRealLight) {
                                        mOnSceneCanvasEditListener?.onDisconnectBle(current.getDeviceMacAddress())
                                    }
                                }
                                OptionCode.Switch.ordinal -> {
                                    mOnSceneCanvasEditListener?.onSwitch(current.getDeviceMacAddress())
                                    this@CanvasView.canvasController.invalidate()
                                }
                                OptionCode.MoreSetting.ordinal -> {
                                    mOnSceneCanvasEditListener?.onMoreSetting(current.getDeviceMacAddress())
                                }
                                OptionCode.Control.ordinal -> {
                                    mOnSceneCanvasEditListener?.onControl(current.getDeviceMacAddress())
                                }
                            }
                        }
                        // End of a drag of a selected item: the status returns to 4, and one
                        // snapshot covers the whole drag rather than each move.
                        1 -> {
                            current.setItemStatus(4)
                            saveStep()
                        }
                        // End of a direct drag of an unselected item. The item stays unselected,
                        // the drag is saved, and the parent may intercept gestures again.
                        16 -> {
                            currentItem = null
                            mCurrentPathIndex = -1
                            saveStep()
                            interceptGestureLayoutEvent(false)
                        }
                        // Tap without drag. The content hit is re-checked at the last touch point.
                        // A hit focuses that component alone, shows its element menu and sets
                        // status 7; a miss clears the selection and reports it empty.
                        4 -> {
                            val tempClickIndex = inItemContent(current, mLastTouchX, mLastTouchY)
                            if (tempClickIndex != -1) {
                                current.hideAllComponentOption()
                                current.hideAllLabelOption()
                                current.setCanvasOffset(mOffsetX, mOffsetY)
                                current.setItemStatus(7)
                                current.setShowElementOption(tempClickIndex, true)
                                current.setShowLabelOption(tempClickIndex, false)
                            }
                            current.setAllFocusable(false)
                            current.setFocusable(tempClickIndex, true)
                            if (tempClickIndex == -1) {
                                clearCurrentItem()
                                mOnSceneCanvasEditListener?.onSelected(null, null, -1, 0f, 0, 0, true, event)
                            } else {
                                // 如果选中的是实体灯，且同组有其他灯，切换到群组选择模式
                                val isReal = current.getType() === ElementType.RealLight
                                // If canvasConfig lists other fixtures in the same group as this
                                // real light, the view switches to group-select for those MACs.
                                // switchTouchMode falls back to single-select when none of them is
                                // on the canvas.
                                if (isReal) {
                                    val list: List<String>? =
                                        canvasConfig.getAllFixtureMacAddressInSameGroup(
                                            current.getDeviceMacAddress()
                                        )
                                    if (!list.isNullOrEmpty()) {
                                        switchTouchMode(TOUCH_MODE_GROUP_SELECT, list)
                                        return
                                    }
                                }
                                mOnSceneCanvasEditListener?.onSelected(
                                    current,
                                    current.getType(),
                                    mCurrentPathIndex,
                                    DiagramUtils.formatFloat(
                                        1, current.getElementScale()
                                    ),
                                    current.getOpenTextSize(),
                                    current.getOpenTextColor(),
                                    true, event
                                )
                            }
                        }
                        // End of scale-rotate: the item returns to status 4, is reported as
                        // selected and is saved once.
                        5 -> {
                            current.setItemStatus(4)
                            current.hideAllLabelOption()
                            mOnSceneCanvasEditListener?.onSelected(
                                current, current.getType(), mCurrentPathIndex, DiagramUtils.formatFloat(
                                    1, current.getElementScale()
                                ), current.getOpenTextSize(), current.getOpenTextColor(), true, event
                            )
                            saveStep()
                        }
                        // Releasing in status 17 cancels the element's association through the
                        // controller and drops the selection.
                        17 -> {
                            canvasController.cancelAssociation(current)
                            clearCurrentItem()
                            interceptGestureLayoutEvent(false)
                        }
                        else -> {
                            interceptGestureLayoutEvent(false)
                        }
                    }
                }
            }
        }
        invalidate()
    }

    /* Element Add/Remove/Edit by User Action Section Start */
    /**
     * 准备添加灯元素
     *
     * @param bean
     */
    fun addPendingElementInfo(vararg bean: DiagramsComponentBean) {
        // Replaces any earlier queue, so only the latest beans are placed. mCurrentStatus stays
        // idle until the next down arms the add.
        this.pendingElementInfoList.clear()
        this.pendingElementInfoList.addAll(bean)
        isAddState = true
        mCurrentStatus = STATUS_NORMAL_IDLE
    }

    /**
     * Leaves add mode without placing anything.
     */
    fun removePendingElementInfo() {
        this.pendingElementInfoList.clear()
        isAddState = false
        mCurrentStatus = STATUS_NORMAL_IDLE
    }

    /**
     * Lays out all pending beans in rows of four, starting at the tap point, and checks every
     * position against the canvas before creating any element, so a failure adds nothing. Returns
     * 0 on success, -1 if a bean has no icon, and -2 if any icon would leave the canvas. On
     * failure, the queue and add state are kept.
     */
    private fun addElements(
        x: Float, y: Float
    ): Int {
        //计算多元素添加，全部能放在画布上可视区域显示
        val updateList = pendingElementInfoList
        val list = mutableListOf<Pair<DiagramDrawable, Point>>()
        // Only the remind icon's intrinsic width is used here, as extra horizontal gap between
        // items in a row.
        val arrowDrawable =
            canvasConfig.remindIcon.intrinsicWidth
        val currentLanguage = getAppInstance().currentLanguage()
        var index = 0
        var maxHeight = 0
        var left = 0
        var top = 0
        for (bean: DiagramsComponentBean in updateList) {
            index += 1
            val drawable =
                DiagramUtils.getDrawable(context, bean.code)
            if (drawable.icon == null) {
                DiagramUtils.log("获取不到元素图片")
                return -1
            }
            val iconWidth = DiagramUtils.getDrawableWidth(drawable.icon!!)
            val iconHeight = DiagramUtils.getDrawableHeight(drawable.icon!!)
            val languageBean = bean.name
            val labelText = languageBean.getByLanguage(currentLanguage!!)
            val pair = canvasConfig.getLabelSize(labelText, canvasConfig.defaultLabelTextPaint)
            val textWidth = pair.x
            val textHeight = pair.y
            // index counts from 1. index % 4 is 1 for items 1, 5, 9 and so on, which start a row
            // at x - iconWidth/2. It is 0 for items 4, 8 and so on, which end a row by moving top
            // down by the tallest icon-plus-label height in that row.
            val listIndex = index % 4
            if (listIndex == 1) {
                left = (x - iconWidth / 2).toInt()
            } else {
                left += (DisplayUtil.dp2px(10f) + arrowDrawable).toInt()
            }
            // Only the first row centres its icon vertically on y; later rows move down by
            // maxHeight.
            if (index == 1) {
                top = (y - iconHeight / 2).toInt()
            }
            val componentRight = left + iconWidth
            val componentBottom = top + iconHeight
            val labelHeight = iconHeight + DisplayUtil.dp2px(10f) + textHeight
            if (labelHeight > maxHeight) {
                maxHeight = labelHeight.toInt()
            }
            // Rows never wrap to fit: any item past the right or bottom edge aborts the whole add.
            if (left < 0 || componentRight > canvasConfig.canvasWidth || top < 0 || componentBottom > canvasConfig.canvasHeight) {
                DiagramUtils.log("超出画布边界")
                return -2
            }
            val destPoint = Point(left, top)
            list.add(Pair(drawable, destPoint))
            if (listIndex == 0) {
                top += maxHeight
                maxHeight = 0
            } else {
                // The step after an item uses the wider of half the icon and half the label. For a
                // tap at x=500 with an 80px icon and a 120px label, item 1 has left=460. left then
                // becomes 460+40+60=560, and item 2 adds 10dp plus the remind-icon width on top of
                // that.
                left = (left + iconWidth / 2 + Math.max(iconWidth / 2, textWidth / 2)).roundToInt()
            }
        }
        // The second pass creates elements from the precomputed points in the same order. Each one
        // is unfocused and gets the current canvas offset.
        index = 0
        for (bean: DiagramsComponentBean in updateList) {
            val element =
                CanvasElement(context, this, bean.code)
            index += 1
            element.init(
                bean,
                list[index - 1].first,
                list[index - 1].second.x,
                list[index - 1].second.y
            )
            element.setAllFocusable(false)
            element.setCanvasOffset(mOffsetX, mOffsetY)
            mItemList.add(element)
        }
        mOnSceneCanvasEditListener?.onAddElements()
        removePendingElementInfo()
        invalidate()
        return 0
    }

    /**
     * 添加元素
     *
     * @param x，要添加到哪个位置x
     * @param y，要添加到哪个位置y
     * @param name，编辑灯元素时提供的标签名称（用于无设备名称时）
     * @param selectElement，添加后是否选中该元素
     * @param doSomeThingBeforeInitElement，初始化元素前执行的操作
     * @return 如果添加成功，返回true
     */
    fun addElement(
        x: Float,
        y: Float,
        name: String? = null,
        selectElement: Boolean = true,
        doSomeThingBeforeInitElement: ((CanvasElement) -> Unit)? = null,
    ): Boolean {
        // Uses only the first pending bean; an empty queue returns false without changing any
        // state.
        val updateBean = pendingElementInfoList.getOrNull(0) ?: return false
        val element = CanvasElement(context, this, updateBean.code)
        val drawable = DiagramUtils.getDrawable(context, updateBean.code)
        if (drawable.icon == null) {
            DiagramUtils.log("获取不到元素图片:" + updateBean.code)
            return false
        }
        val iconWidth = DiagramUtils.getDrawableWidth(drawable.icon!!)
        val iconHeight = DiagramUtils.getDrawableHeight(drawable.icon!!)
        DiagramUtils.log("icon的宽高：" + iconWidth + "," + iconHeight)
        // The icon is centred on the tap point: x=300 with an 80px-wide icon gives left=260.
        val left = (x - iconWidth / 2).toInt()
        val top = (y - iconHeight / 2).toInt()
        DiagramUtils.log("x=" + x + ",y=" + y + ",left=" + left + ",top=" + top)
        //编辑灯元素，提供了name，就可以设置元素的标签名称，否者默认使用组件名称
        name?.let {
            element.setLabelText(it)
        }
        // The label text and the caller's hook are both applied before init.
        doSomeThingBeforeInitElement?.invoke(element)
        element.init(updateBean, drawable, left, top)
        element.setAllFocusable(selectElement)
        element.setCanvasOffset(mOffsetX, mOffsetY)
        mItemList.add(element)
        val bean = updateBean
        // New elements take the alpha currently set for their type. A type with no alpha field
        // here, such as RealLight, keeps what init gives it.
        if (bean.type == ElementType.SCENE.value) {
            element.setElementAlpha(sceneAlpha)
        } else if (bean.type == ElementType.PROP.value) {
            element.setElementAlpha(propAlpha)
        } else if (bean.type == ElementType.CHARACTER.value) {
            element.setElementAlpha(characterAlpha)
        } else if (bean.type == ElementType.LIGHTING.value) {
            element.setElementAlpha(lightingAlpha)
        } else if (bean.type == ElementType.ACCESSORY.value) {
            element.setElementAlpha(accessoryAlpha)
        } else if (bean.type == ElementType.CAMERA.value) {
            element.setElementAlpha(cameraAlpha)
        }
        // Add mode and the armed status end here; the pending list itself is left as it is.
        isAddState = false
        mCurrentStatus = STATUS_NORMAL_IDLE
        mOnSceneCanvasEditListener?.onDataChange(true)
        // The previous item is unselected first. The listener then receives component 0, scale 1
        // and fixed text size and colour values, not values read from the element.
        if (selectElement) {
            resetCurrentItem()
            currentItem = element
            mOnSceneCanvasEditListener?.onSelected(
                element,
                element.getType(),
                0,
                1f,
                14,
                0,
                true
            )
        }
        mOnSceneCanvasEditListener?.onAddElement(bean.type, bean.code)
        return true
    }

    /**
     * Serialises each element with saveJson(false) in list order, so the array also preserves
     * stacking order.
     */
    fun save(): JSONArray {
        val array = JSONArray()
        for (element in mItemList) {
            val saveJson: JSONObject = element.saveJson(false)
            array.add(saveJson)
        }
        return array
    }

    /**
     * Only zoom and scroll offset go here; element data goes through save.
     */
    fun saveCanvasSetting(): JSONObject {
        val settings = JSONObject()
        settings.put("scale", mScale)
        settings.put("offset_x", mOffsetX)
        settings.put("offset_y", mOffsetY)
        return settings
    }
    /* Element Add/Remove/Edit by User Action Section End */

    /* Step Section Start */
    fun clearStep() {
        mStepManager.clear()
    }

    /**
     * Each snapshot is a full copy of all elements under "elements", built with saveJson(true),
     * which is the form undo and redo pass to load.
     */
    fun saveStep() {
        val json = JSONObject()
        json.put("elements", saveForStep())
        mStepManager.pushUndoStep(json)
    }

    private fun saveForStep(): JSONArray {
        val array = JSONArray()
        for (element in mItemList) {
            val json = element.saveJson(true)
            array.add(json)
        }
        return array
    }

    fun isEmptyUndoStack(): Boolean {
        return mStepManager.isEmptyUndoStack()
    }

    fun fakePopThenPeekUndoStep(): JSONObject? {
        return mStepManager.fakePopThenPeekUndoStep()
    }

    fun fakePopRedoStep(): JSONObject? {
        return mStepManager.fakePopRedoStep()
    }

    /**
     * Restores the previous snapshot through load, keeping the current touch mode and taking
     * real-light colours from device state. In multi-select mode, the frame and its menu are
     * rebuilt from the restored focus, and the group manager is reset. Nothing happens when there
     * is no step.
     */
    fun undo() {
        val step = mStepManager.getUndoStep()
        if (step != null) {
            val array = step.getJSONArray("elements")!!
            load(array)
            if (mTouchMode == TOUCH_MODE_MULTIPLE_SELECT) {
                // 最后 计算 多选框
                canvasController.canvasMultiSelectManager.computeSelectionFrame()
                canvasController.canvasMultiSelectManager.computeOptionMenuRect()
                canvasController.canvasMultiSelectManager.computeMultiSelectOptionMenu()
            }
            canvasController.canvasGroupSelectManager.resetOperationStatus()
            invalidate()
            mOnSceneCanvasEditListener?.undo(array)
        }
    }

    /**
     * Mirror of undo, using the redo step.
     */
    fun redo() {
        val step = mStepManager.getRedoStep()
        if (step != null) {
            val array = step.getJSONArray("elements")!!
            load(array)
            if (mTouchMode == TOUCH_MODE_MULTIPLE_SELECT) {
                // 最后 计算 多选框
                canvasController.canvasMultiSelectManager.computeSelectionFrame()
                canvasController.canvasMultiSelectManager.computeOptionMenuRect()
                canvasController.canvasMultiSelectManager.computeMultiSelectOptionMenu()
            }
            canvasController.canvasGroupSelectManager.resetOperationStatus()
            invalidate()
            mOnSceneCanvasEditListener?.redo(array)
        }
    }
    /* Step Section End */

    /* Template Tools Section Start */

    /**
     * 缩放单个元素
     */
    @Deprecated("4.0版本不再使用")
    public fun scaleElement(
        scale: Float,
        save: Boolean
    ) {
        // Acts only on the current item, and is a no-op without one. save decides whether this
        // call pushes a snapshot.
        currentItem?.let {
            it.setElementScale(scale)
            mOnSceneCanvasEditListener?.onDataChange(true)
            if (save) {
                saveStep()
            }
            invalidate()
        }
    }

    /**
     * 缩放多选框内元素
     */
    @Deprecated("4.0版本不再使用")
    fun scaleMultiSelectFrameElement(scale: Float, save: Boolean) {
        // Scales every element that has any focused component, then recomputes the multi-select
        // frame and its menu rectangle to fit.
        mItemList.forEach {
            if (it.hasFocusable()) {
                it.setElementScale(scale)
            }
        }
        canvasController.canvasMultiSelectManager.computeSelectionFrame()
        canvasController.canvasMultiSelectManager.computeOptionMenuRect()
        mOnSceneCanvasEditListener?.onDataChange(true)
        if (save) {
            saveStep()
        }
        invalidate()
    }

    /**
     * Group-select counterpart of the method above; only the frame is recomputed.
     */
    @Deprecated("4.0版本不再使用")
    fun scaleGroupSelectFrameElement(scale: Float, save: Boolean) {
        mItemList.forEach {
            if (it.hasFocusable()) {
                it.setElementScale(scale)
            }
        }
        canvasController.canvasGroupSelectManager.computeSelectionFrame()
        mOnSceneCanvasEditListener?.onDataChange(true)
        if (save) {
            saveStep()
        }
        invalidate()
    }

    /**
     * Deletion is delegated to the controller with the component index.
     */
    fun deleteElement(pathIndex: Int) {
        canvasController.deleteElement(pathIndex)
    }

    /**
     * Uses the current component index, which is -1 after the selection has been cleared.
     */
    fun deleteSelectedElement() = deleteElement(mCurrentPathIndex)

    @Deprecated("新版本需要根据Mesh节点删除结果来删除，不能直接删除全部")
    fun deleteMultiSelectFrameElement() {
        val deleteList = mutableListOf<DeleteElementIndex>()
        val it = mItemList.iterator()
        while (it.hasNext()) {
            val element = it.next()
            // Focus index 0 removes the whole element; any other index removes only that
            // component. All removals are reported in a single onDeleteElement call, each with the
            // element's type, index and MAC.
            val index = element.getFocusableIndex()
            if (index != -1) {
                if (index == 0) {
                    it.remove()
                } else {
                    element.remove(index)
                }
                deleteList.add(
                    DeleteElementIndex(
                        element.getType(), index, element.getDeviceMacAddress()
                    )
                )
            }
        }
        canvasController.canvasMultiSelectManager.resetOperationStatus()
        mOnSceneCanvasEditListener?.onDeleteElement(deleteList)
        mOnSceneMultiSelectListener?.onEnd(false)
        mOnSceneCanvasEditListener?.onDataChange(true)
        saveStep()
        invalidate()
    }

    @Deprecated("新版本需要根据Mesh节点删除结果来删除，不能直接删除全部")
    fun deleteGroupSelectFrameElement() {
        // Group mode is left before deleting, and the mode listener is notified after the deletion
        // loop.
        mTouchMode = TOUCH_MODE_SINGLE_SELECT
        val deleteList = arrayListOf<DeleteElementIndex>()
        val it = mItemList.iterator()
        while (it.hasNext()) {
            val element = it.next()
            val index = element.getFocusableIndex()
            if (index != -1) {
                if (index == 0) {
                    it.remove()
                } else {
                    element.remove(index)
                }
                deleteList.add(
                    DeleteElementIndex(
                        element.getType(), index, element.getDeviceMacAddress()
                    )
                )
            }
        }
        canvasController.canvasGroupSelectManager.resetOperationStatus()
        mOnSceneCanvasTouchModeChangeListener?.onChange(mTouchMode)
        mOnSceneCanvasEditListener?.onDeleteElement(deleteList)
        mOnSceneGroupSelectListener?.onEnd(false)
        mOnSceneCanvasEditListener?.onDataChange(true)
        saveStep()
        invalidate()
    }

    /**
     * 自动选中要更改的灯元素，到画布中央
     */
    fun selectElement(macAddress: String) {
        // Takes the first element with this MAC. If there is none, the view falls back to
        // single-select with nothing selected.
        val optElement = mItemList.find { it.getDeviceMacAddress() == macAddress }
        if (optElement == null) {
            switchTouchMode(TOUCH_MODE_SINGLE_SELECT, null, null, 0, false)
        } else {
            val screenSize = DisplayUtil.getScreenSize(MineApp.getAppContext())
            // The screen is treated as landscape: centre x is half the long side, and centre y is
            // half the short side. A 1080×2340 screen gives a centre of (1170, 540).
            val w = Math.min(screenSize.x, screenSize.y)
            val h = Math.max(screenSize.x, screenSize.y)
            // 横屏显示：水平方向取长边，垂直方向取短边
            val centerX = h * 0.5
            val centerY = w * 0.5
            //加上偏移量，再除以缩放
            val centerXPlusOffsetXDivideScale = mOffsetX / mScale + centerX / mScale
            val centerYPlusOffsetYDivideScale = mOffsetY / mScale + centerY / mScale
            //找到指定灯从，画布左上角到灯图形的距离
            val lightImgCenterFromLeftTopDistance =
                optElement.getFirstComponentIconRect().let {
                    Pair(it.centerX().toDouble(), it.centerY().toDouble())
                }
            //从上面的距离，减去要滚动的距离
            val pair =
                lightImgCenterFromLeftTopDistance.run {
                    Pair(first.minus(centerXPlusOffsetXDivideScale), second.minus(centerYPlusOffsetYDivideScale))
                }
            mOnLayoutListener?.onContentScroll(
                pair.first.toFloat() * mScale, pair.second.toFloat() * mScale
            )
            //单选模式下选中该元素
            switchTouchMode(TOUCH_MODE_SINGLE_SELECT, null, optElement, 0, false)
        }
    }

    /**
     * 切换触摸模式
     */
    fun switchTouchMode(
        touchMode: Int,
        macAddressList: List<String>? = null,
        focusableElement: CanvasElement? = null,
        focusableComponentIndex: Int = -1,
        fromUser: Boolean = true
    ) {
        // Group mode needs a non-empty MAC list; without one, the call returns with nothing
        // changed. It also needs at least one element on the canvas sharing a MAC with the list;
        // without one, the mode becomes single-select with no target. Null MACs compare as empty
        // strings.
        var mode = touchMode
        val element: CanvasElement?
        if (mode == TOUCH_MODE_GROUP_SELECT) {
            if (macAddressList.isNullOrEmpty()) {
                return
            }
            val allMacAddress = mItemList.map { it.getDeviceMacAddress() ?: "" }
            // 画布中没有该群组的灯时，退回单选模式
            if (!DiagramUtils.haveCommonItems(allMacAddress, macAddressList)) {
                element = null
                mode = TOUCH_MODE_SINGLE_SELECT
            } else {
                element = focusableElement
            }
        } else {
            element = focusableElement
        }
        // Every element is reset to status 0 with its menus hidden. The target element keeps only
        // focusableComponentIndex focused and becomes currentItem, while all others lose focus.
        // With a target but an index of -1, currentItem is left as it was.
        mTouchMode = mode
        mOnSceneCanvasTouchModeChangeListener?.onChange(mode)
        for (item in mItemList) {
            if (item == element && focusableComponentIndex != -1) {
                currentItem = item
                mCurrentPathIndex = focusableComponentIndex
                item.setFocusable(focusableComponentIndex, true)
            } else {
                item.setAllFocusable(false)
            }
            item.setItemStatus(0)
            item.hideAllLabelOption()
            item.hideAllComponentOption()
        }
        // Without a target, the component index becomes 0, not -1.
        if (element == null) {
            currentItem = null
            mCurrentPathIndex = 0
        }
        // Both managers are reset whichever mode is entered, so no frame from the previous mode
        // remains.
        canvasController.canvasMultiSelectManager.resetOperationStatus()
        canvasController.canvasGroupSelectManager.resetOperationStatus()
        when (mTouchMode) {
            TOUCH_MODE_MULTIPLE_SELECT -> {
                // Multi-select preselects every element whose MAC is in the list and builds the
                // frame around them. An empty list starts with nothing selected and reports
                // onEnd(false).
                if (!macAddressList.isNullOrEmpty()) {
                    for (item in mItemList) {
                        val deviceMacAddress = item.getDeviceMacAddress()
                        if (deviceMacAddress != null && macAddressList.contains(deviceMacAddress)) {
                            item.setAllFocusable(true)
                        }
                    }
                    canvasController.canvasMultiSelectManager.computeSelectionFrame()
                    canvasController.canvasMultiSelectManager.computeOptionMenuRect()
                    canvasController.canvasMultiSelectManager.computeMultiSelectOptionMenu()
                    mOnSceneMultiSelectListener?.onEnd(true)
                } else {
                    mOnSceneMultiSelectListener?.onEnd(false)
                }
            }

            TOUCH_MODE_GROUP_SELECT -> {
                for (item in mItemList) {
                    val deviceMacAddress = item.getDeviceMacAddress()
                    // The non-null assertion holds because group mode is only kept with a
                    // non-empty list. The listener is told whether the group frame shows options.
                    if (deviceMacAddress != null && macAddressList!!.contains(deviceMacAddress)) {
                        item.setAllFocusable(true)
                    }
                }
                canvasController.canvasGroupSelectManager.computeSelectionFrame()
                mOnSceneGroupSelectListener?.onEnd(canvasController.canvasGroupSelectManager.isShowOption)
            }

            else -> {
                // Single-select re-shows the chosen component's element menu and reports it with
                // fromUser, passing 0 for text size and colour.
                val item = currentItem
                if (item != null) {
                    item.setShowElementOption(mCurrentPathIndex, true)
                    mOnSceneCanvasEditListener?.onSelected(
                        item,
                        item.getType(),
                        mCurrentPathIndex,
                        item.getElementScale(),
                        0,
                        0,
                        fromUser
                    )
                } else {
                    mOnSceneCanvasEditListener?.onSelected(fromUser = fromUser)
                }
            }
        }
        invalidate()
    }

    /**
     * 当前元素置底
     */
    fun toBottom() {
        // Index 0 is painted first, so the item ends up beneath all others and loses overlapping
        // content hits in handleActionDown. A snapshot is pushed.
        val item = currentItem ?: return
        mItemList.remove(item)
        mItemList.add(0, currentItem!!)
        invalidate()
        mOnSceneCanvasEditListener?.onDataChange(true)
        saveStep()
    }

    /**
     * 当前元素置顶
     */
    fun toTop() {
        // The last position is painted last, so the item covers the others and wins overlapping
        // content hits.
        val item = currentItem ?: return
        mItemList.remove(item)
        mItemList.add(currentItem!!)
        invalidate()
        mOnSceneCanvasEditListener?.onDataChange(true)
        saveStep()
    }

    /**
     * 选中的元素整体置顶或置底
     */
    fun frameTopBottom(isToTop: Boolean) {
        // Splits elements into focused and other, keeping relative order within each part, then
        // rebuilds the list with the focused block last (top) or first (bottom). For example, [A,
        // b, C, d] with A and C focused becomes [b, d, A, C] when moved to the top.
        val focusableList = mutableListOf<CanvasElement>()
        val otherList = mutableListOf<CanvasElement>()
        for (element in mItemList) {
            if (element.hasFocusable()) {
                focusableList.add(element)
                continue
            }
            otherList.add(element)
        }
        mItemList.clear()
        if (isToTop) {
            mItemList.addAll(otherList)
            mItemList.addAll(focusableList)
        } else {
            mItemList.addAll(focusableList)
            mItemList.addAll(otherList)
        }
        invalidate()
        otherList.clear()
        focusableList.clear()
        mOnSceneCanvasEditListener?.onDataChange(true)
        saveStep()
    }

    /**
     * 复制当前元素的组件，返回实际复制的个数，失败返回-1
     */
    fun copyElement(componentIndex: Int, copyNum: Int = 1): Int {
        // Creates up to copyNum single-component elements from the given component, all at one
        // position. The copies sit 1.2× the component's long side to the right, or to the left
        // when that would reach the canvas width: with a long side of 100, a right edge of 950 and
        // a width of 1000, 950+120 ≥ 1000, so they go 120 to the left. Returns the count added, or
        // -1 when there is nothing to copy from or no icon.
        val current = currentItem ?: return -1
        val componentBean = current.getComponentBean()
        val component = current.getComponent(componentIndex) ?: return -1
        val drawable = DiagramUtils.getDrawable(context, componentBean.code)
        if (drawable.icon == null) {
            return -1
        }
        val isRealLight = current.getType() == ElementType.RealLight
        // 实体灯复制后变为虚拟灯
        if (isRealLight) {
            componentBean.type = ElementType.LIGHTING.value
        }
        val srcImgRect = component.getSrcImgRect()
        val left = srcImgRect.left
        var offset = component.getLongSide() * 1.2
        // 右侧放不下时，向左侧复制
        if (srcImgRect.right + offset >= canvasController.canvasConfig.canvasWidth) {
            offset = -offset
        }
        var copied = 0
        while (copied < copyNum) {
            val element = CanvasElement(context, this, current.elementCode)
            element.init(componentBean, drawable, (left + offset).toInt(), srcImgRect.top.toInt())
            element.setElementScale(current.getElementScale())
            element.updateLabelTextColor(current.getLabelTextColor())
            element.updateLabelTextSize(current.getLabelTextSize())
            element.updateSrcImgAlpha(current.getSrcImgAlpha())
            val newComponent = element.getComponent(0)
            // A real light's label loses everything from its last '-' on, so "Lamp-3" becomes
            // "Lamp"; other labels are copied unchanged.
            if (isRealLight) {
                element.updateLabel(current.getLabelText().substringBeforeLast('-'))
            } else {
                element.updateLabel(current.getLabelText())
            }
            element.setRemind(0, component.isRemind())
            // Only the last copy is focused and becomes currentItem, and the source item loses
            // focus at that point.
            if (copied == copyNum - 1) {
                currentItem?.setAllFocusable(false)
                element.setAllFocusable(true)
                currentItem = element
            } else {
                element.setAllFocusable(false)
            }
            element.updateRotate(0, component.getRotateAngle())
            // A copy whose image would pass the right edge ends the loop before it is added, so
            // the returned count can be below copyNum.
            if (newComponent!!.getSrcImgRect().right > canvasConfig.canvasWidth) {
                break
            }
            mItemList.add(element)
            copied++
        }
        invalidate()
        saveStep()
        mOnSceneCanvasEditListener?.onDataChange(true)
        return copied
    }
    /* Template Tools Section End */


    /* Property forms of the getters and setters below, for the callers that read them as properties */
    val itemList: MutableList<CanvasElement> @JvmName("itemListProperty") get() = mItemList
    var touchMode: Int
        @JvmName("touchModeProperty") get() = getTouchMode()
        @JvmName("touchModePropertySet") set(value) = setTouchMode(value)
    val scale: Float @JvmName("scaleProperty") get() = getScale()
    val lightAlpha: Float @JvmName("lightAlphaProperty") get() = getLightAlpha()
    val offsetX: Float @JvmName("offsetXProperty") get() = getOffsetX()
    val offsetY: Float @JvmName("offsetYProperty") get() = getOffsetY()
    /**
     * -1 when nothing is selected; otherwise the current item's index in paint order.
     */
    val selectedItemPosition: Int @JvmName("selectedItemPositionProperty") get() = getSelectedItemPosition()
    val isEmptyUndoStack: Boolean @JvmName("isEmptyUndoStackProperty") get() = isEmptyUndoStack()
    val onLayoutListener: OnLayoutListener? @JvmName("onLayoutListenerProperty") get() = getOnLayoutListener()
    val onSceneCanvasEditListener: OnSceneCanvasEditListener? @JvmName("onSceneCanvasEditListenerProperty") get() = getOnSceneCanvasEditListener()
    val onSceneMultiSelectListener: OnSceneMultiSelectListener? @JvmName("onSceneMultiSelectListenerProperty") get() = getOnSceneMultiSelectListener()
    val onSceneGroupSelectListener: OnSceneGroupSelectListener? @JvmName("onSceneGroupSelectListenerProperty") get() = getOnSceneGroupSelectListener()
    val onSceneCanvasTouchModeChangeListener: OnSceneCanvasTouchModeChangeListener? @JvmName("onSceneCanvasTouchModeChangeListenerProperty") get() = getOnSceneCanvasTouchModeChangeListener()

    /* Listener Setter Section Start */
    fun getOnSceneCanvasEditListener(): OnSceneCanvasEditListener? {
        return mOnSceneCanvasEditListener
    }

    /**
     * Each setter replaces the previous listener; the only way to change it is to set another.
     */
    fun setOnSceneCanvasEditListener(listener: OnSceneCanvasEditListener) {
        mOnSceneCanvasEditListener = listener
    }

    fun getOnLayoutListener(): OnLayoutListener? {
        return mOnLayoutListener
    }

    fun setOnLayoutListener(listener: OnLayoutListener) {
        mOnLayoutListener = listener
    }

    fun setOnElementMissListener(listener: OnElementMissListener) {
        mOnElementMissListener = listener
    }

    fun getOnSceneMultiSelectListener(): OnSceneMultiSelectListener? {
        return mOnSceneMultiSelectListener
    }

    fun setOnSceneMultiSelectListener(listener: OnSceneMultiSelectListener) {
        mOnSceneMultiSelectListener = listener
    }

    fun getOnSceneGroupSelectListener(): OnSceneGroupSelectListener? {
        return mOnSceneGroupSelectListener
    }

    fun setOnSceneGroupSelectListener(listener: OnSceneGroupSelectListener) {
        mOnSceneGroupSelectListener = listener
    }

    fun getOnSceneCanvasTouchModeChangeListener(): OnSceneCanvasTouchModeChangeListener? {
        return mOnSceneCanvasTouchModeChangeListener
    }

    fun setOnSceneCanvasTouchModeChangeListener(listener: OnSceneCanvasTouchModeChangeListener) {
        mOnSceneCanvasTouchModeChangeListener = listener
    }
    /* Listener Setter Section End */

    /**
     * 更新画布偏移量，并同步到所有元素
     */
    fun setOffset(offsetX: Float, offsetY: Float) {
        // Pushes the new offset into every existing element.
        this.mOffsetX = offsetX
        this.mOffsetY = offsetY
        for (item in mItemList) {
            item.setCanvasOffset(mOffsetX, mOffsetY)
        }
    }

    /**
     * 提交标签修改信息
     */
    fun updateLabelInfo(label: String, color: Int, textSize: Int, srcImgAlpha: Int) {
        // Acts only on the current item, pushes a snapshot and marks the data changed. A colour of
        // -1 leaves the label colour unchanged.
        currentItem?.let {
            it.updateLabel(label)
            if (color != -1) {
                it.updateLabelTextColor(color)
            }
            it.updateLabelTextSize(textSize)
            it.updateSrcImgAlpha(srcImgAlpha)
            saveStep()
            mOnSceneCanvasEditListener?.onDataChange(true)
            invalidate()
        }
    }

    /**
     * Takes a colour resource id and resolves it before delegating; the remind flag goes to the
     * given component.
     */
    fun editElementDetails(pathIndex: Int, label: String, textSize: Int, colorRes: Int, remind: Boolean, srcImgAlpha: Int) {
        updateLabelInfo(label, ContextCompat.getColor(context, colorRes), textSize, srcImgAlpha)
        setRemind(pathIndex, remind)
    }

    /**
     * Changes only the current item and pushes no snapshot.
     */
    fun setRemind(componentIndex: Int, show: Boolean) {
        currentItem?.let {
            it.setRemind(componentIndex, show)
            invalidate()
        }
    }

    /**
     * 内容区域
     */
    fun inItemContent(
        element: CanvasElement, x: Float, y: Float
    ): Int {
        // Returns the index of the component whose image contains the point, or -1 when none does.
        return element.isInSrcImgRegion(x, y)
    }

    /**
     * 选项框按钮区域
     */
    private fun inItemOption(
        element: CanvasElement, x: Float, y: Float
    ): Int {
        // Returns the index of the component whose option menu contains the point, or -1.
        return element.getComponentIndexInOptionRegion(x, y)
    }

    /**
     * 重置所有非当前选中元素的状态
     */
    private fun resetAllNotCurrentItemsStatus() {
        // currentItem is left untouched, so after a down only the element picked in the scan keeps
        // its status and focus.
        for (item in mItemList) {
            if (item != currentItem) {
                item.setItemStatus(0)
                item.setAllFocusable(false)
            }
        }
    }

    /**
     * 是否有选中的元素
     */
    private fun hasSelectedElement(): Boolean {
        // True if any element is in status 4; other active statuses, such as 2 or 5, don't count.
        mItemList.forEach {
            if (it.getItemStatus() == 4) {
                return true
            }
        }
        return false
    }

    /**
     * 重置当前选中项状态
     */
    private fun resetCurrentItem() {
        currentItem?.let {
            it.setItemStatus(0)
            it.setAllFocusable(false)
        }
    }

    /**
     * 清除当前选中项
     */
    private fun clearCurrentItem() {
        // Also returns mCurrentStatus to idle; the element's own state is not touched.
        currentItem = null
        mCurrentPathIndex = -1
        mCurrentStatus = STATUS_NORMAL_IDLE
    }

    /**
     * 重置所有元素的状态
     */
    private fun resetAllItems() {
        mItemList.forEach { it ->
            it.setItemStatus(0)
            it.setAllFocusable(false)
        }
    }

    private fun setStatusActive() {
        mCurrentStatus = STATUS_NORMAL_ACTIVE
    }

    /**
     * Callers can set any STATUS_NORMAL_* value. DRAG set this way makes the next single-select up
     * only reset to idle.
     */
    fun setCurrentStatus(status: Int) {
        mCurrentStatus = status
    }

    /**
     * 通知父布局是否拦截手势事件
     */
    private fun interceptGestureLayoutEvent(touch: Boolean) {
        mOnLayoutListener?.onInterceptGestureLayoutEvent(touch)
    }

    fun getCurrentPathIndex(): Int {
        return mCurrentPathIndex
    }

    /**
     * Returns the live list, not a copy.
     */
    fun getItemList(): List<CanvasElement> {
        return mItemList
    }

    fun getTouchMode(): Int {
        return mTouchMode
    }

    /**
     * Sets the mode without the resets and notifications that switchTouchMode performs.
     */
    fun setTouchMode(touchMode: Int) {
        mTouchMode = touchMode
    }

    fun getOffsetX(): Float {
        return mOffsetX
    }

    fun getOffsetY(): Float {
        return mOffsetY
    }

    fun getScale(): Float {
        return mScale
    }

    /**
     * Only stores the zoom and redraws. Elements get their scale from the view's scaleX/scaleY in
     * onDraw, not from this value.
     */
    fun setScale(scale: Float) {
        this.mScale = scale
        invalidate()
    }

    fun isAddState(): Boolean {
        return isAddState
    }

    /**
     * The smaller of the view's own scaleX and scaleY, used for drag thresholds and passed to
     * elements on every draw; it is separate from mScale.
     */
    private fun getScaleValue(): Float {
        return Math.min(this.scaleX, this.scaleY)
    }
    /* Afterwards Section Start */
    fun getLightAlpha(): Float {
        return lightingAlpha
    }

    fun setIsDemo(isDemo: Boolean) {
        this.isDemoScene = isDemo
    }

    /**
     * Asks the real-light manager; the same check gates starting find-light.
     */
    fun isDeviceOnline(macAddress: String): Boolean {
        return canvasController.realLightElementManager.isOnLine(macAddress)
    }

    fun getSelectedItemPosition(): Int {
        return if (currentItem == null) -1 else mItemList.indexOf(currentItem!!)
    }

    /**
     * -1 for an empty list.
     */
    fun getItemsLastIndex(): Int = mItemList.lastIndex

    private fun drawBasePhoto(canvas: Canvas) {

    }

    /**
     * 布局回调
     */
    interface OnLayoutListener {

        /**
         * Called by selectElement with the pixel distances that bring the element's icon centre to
         * the screen centre.
         */
        fun onContentScroll(dx: Float, dy: Float)

        /**
         * Called from onLayout only when the layout changed.
         */
        fun onLayoutChange()

        /**
         * False while loading or when the list is empty, true otherwise; sent at the end of each
         * onDraw.
         */
        fun onStatisticsEnable(hasElementInCanvas: Boolean)

        /**
         * 通知父布局是否拦截手势事件
         *
         * @param intercept 是否拦截
         */
        fun onInterceptGestureLayoutEvent(intercept: Boolean)
    }
    /* Afterwards Section End */
    companion object {
        /**
         * Action_Down事件时，目标元素的当前状态：空闲
         */
        const val STATUS_NORMAL_IDLE = 0
        /**
         * Action_Down事件时，目标元素的当前状态：添加元素
         */
        const val STATUS_NORMAL_ADD = 1
        /**
         * Action_Down事件时，目标元素的当前状态：拖动元素
         */
        const val STATUS_NORMAL_DRAG = 2
        /**
         * Action_Down事件时，目标元素的当前状态：点亮元素
         */
        const val STATUS_NORMAL_ACTIVE = 3
        /**
         * 触摸模式-单个选择
         */
        const val TOUCH_MODE_SINGLE_SELECT = 0
        /**
         * 触摸模式-多选
         */
        const val TOUCH_MODE_MULTIPLE_SELECT = 1

        /** The same mode under the spelling its callers use. */
        const val TOUCH_MODE_MULTIPLIE_SELECT = TOUCH_MODE_MULTIPLE_SELECT
        /**
         * 触摸模式-群组选择
         */
        const val TOUCH_MODE_GROUP_SELECT = 2
    }
}
