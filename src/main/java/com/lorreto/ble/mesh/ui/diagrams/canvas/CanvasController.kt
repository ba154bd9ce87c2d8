/*
 * Gives the diagram screens one object through which to operate a CanvasView. The real-device,
 * light-association and add-element interfaces are passed on to manager objects, and each manager
 * is created lazily the first time it is used. View state such as touch mode, scale, offsets,
 * listeners and the item list is read live from the view on every access. The class's own logic
 * works on that item list: it copies focused elements, deletes the current element or the elements
 * picked by the multi-select or group frame, lists focused elements or real-light MAC addresses
 * and states, and starts or stops the ripple used to find a light. Which elements an operation
 * touches depends on each CanvasElement's focus state (hasFocusable, focusableIndex). Editing
 * operations finish by reporting to listeners, calling saveStep and calling invalidate.
 */
package com.lorreto.ble.mesh.ui.diagrams.canvas

import android.content.Context
import android.view.MotionEvent
import com.lorreto.ble.mesh.ui.diagrams.bean.DeleteElementIndex
import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramsComponentBean
import com.lorreto.ble.mesh.ui.diagrams.bean.PendingRealDeviceInfo
import com.lorreto.ble.mesh.ui.diagrams.bean.PendingRealLightElementInfo
import com.lorreto.ble.mesh.ui.diagrams.bean.RealDeviceState
import com.lorreto.ble.mesh.ui.diagrams.bean.RealDeviceStateTemp
import com.lorreto.ble.mesh.ui.diagrams.canvas.config.CommonCanvasConfig
import com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces.OnSceneCanvasEditListener
import com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces.OnSceneGroupSelectListener
import com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces.OnSceneMultiSelectListener
import com.lorreto.ble.mesh.ui.diagrams.canvas.manager.AssociateLightElementManager
import com.lorreto.ble.mesh.ui.diagrams.canvas.manager.CanvasGroupSelectManager
import com.lorreto.ble.mesh.ui.diagrams.canvas.manager.CanvasMultiSelectManager
import com.lorreto.ble.mesh.ui.diagrams.canvas.manager.DefaultRealDeviceElementManager
import com.lorreto.ble.mesh.ui.diagrams.canvas.manager.interfaces.AddRealDeviceElement
import com.lorreto.ble.mesh.ui.diagrams.canvas.manager.interfaces.AssociateLightElement
import com.lorreto.ble.mesh.ui.diagrams.canvas.manager.interfaces.RealDeviceElementState
import com.lorreto.ble.mesh.ui.diagrams.data.ElementType
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel

/**
 * CanvasView的操作管理类, 对画布的操作都通过该类进行调用
 */
class CanvasController constructor(val context: Context, @get:JvmName("canvasViewProperty") val canvasView: CanvasView) : AssociateLightElement, RealDeviceElementState, AddRealDeviceElement {

    /**
     * 按下屏幕时是否中断了当前元素的查找灯
     */
    var interceptClickFindLightOptionEvent: Boolean = false
        /**
         * Only detectTouchWhenFindLightState writes this flag. It is reset to false on every
         * ACTION_DOWN and set to true only when that press stopped the current item's ripple, so
         * it describes the latest press alone.
         */
        private set

    var mainViewModel: MainViewModel? = null

    ////////////////////////////////////////// region Manager start ///////////////////////////////////////////
    /** 画布多选管理类 */
    val canvasMultiSelectManager by lazy { CanvasMultiSelectManager(this) }

    /** 画布组选管理类 */
    val canvasGroupSelectManager by lazy { CanvasGroupSelectManager(this) }

    /** 画布真实灯管理类 */
    val realLightElementManager by lazy { DefaultRealDeviceElementManager(context, this) }

    /** 画布灯具关联管理类 */
    val associateLightElementManager by lazy { AssociateLightElementManager(context, canvasView) }
    ////////////////////////////////////////////// endregion ///////////////////////////////////////////


    ////////////////////////////////////////////// region 实现画布中真实灯的功能 start ///////////////////////////////////////////
    override fun addRealLightElement(x: Float, y: Float, macAddress: String, offLineState: Boolean, lightColor: Int, name: String): Boolean {
        // Each real-device method is handed on unchanged to realLightElementManager, and the first
        // of these calls creates that manager.
        return realLightElementManager.addRealLightElement(x, y, macAddress, offLineState, lightColor, name)
    }

    override fun addRealLightElements(x: Float, y: Float, tmpData: List<PendingRealLightElementInfo>, onSuccess: ((List<String>) -> Unit)?): Int {
        return realLightElementManager.addRealLightElements(x, y, tmpData, onSuccess)
    }

    override fun addRealDeviceElement(x: Float, y: Float, tmpData: List<PendingRealDeviceInfo>, onSuccess: ((List<String>) -> Unit)?): Int {
        return realLightElementManager.addRealDeviceElement(x, y, tmpData, onSuccess)
    }

    override fun updateLightColorOfRealTypeElement(macAddress: String, color: Int) {
        realLightElementManager.updateLightColorOfRealTypeElement(macAddress, color)
    }

    override fun bathUpdateRealDeviceStateAndDeviceOffLineState(reportDeviceList: List<Pair<String, Boolean>>) {
        realLightElementManager.bathUpdateRealDeviceStateAndDeviceOffLineState(reportDeviceList)
    }

    override fun batchUpdateRealDeviceState(data: List<RealDeviceState>) {
        realLightElementManager.batchUpdateRealDeviceState(data)
    }

    override fun batchDeleteOneRealDeviceStateAndElementByMacAddress(macAddress: String) {
        realLightElementManager.batchDeleteOneRealDeviceStateAndElementByMacAddress(macAddress)
    }

    override fun updateRealDeviceState(data: List<RealDeviceStateTemp>) {
        realLightElementManager.updateRealDeviceState(data)
    }

    override fun findRealDevice(macAddress: String): RealDeviceState? {
        return realLightElementManager.findRealDevice(macAddress)
    }

    override fun deleteRealDeviceState(macAddress: List<String>) {
        realLightElementManager.deleteRealDeviceState(macAddress)
    }

    override fun updateRealDeviceState(macAddress: String, offLineState: Boolean) {
        realLightElementManager.updateRealDeviceState(macAddress, offLineState)
    }
    ////////////////////////////////////////////// endregion ///////////////////////////////////////////


    fun getCanvasView(): CanvasView = canvasView

    /**
     * These getters read CanvasView on every call and cache nothing, so they always report the
     * view's current config, list, mode, scale and offsets.
     */
    val canvasConfig: CommonCanvasConfig get() = canvasView.canvasConfig

    val canvasItemList get() = canvasView.itemList

    fun invalidate() = canvasView.invalidate()

    fun saveStep() = canvasView.saveStep()

    fun getCanvasTouchMode(): Int = canvasView.touchMode

    fun getCanvasScale(): Float = canvasView.scale

    fun getCanvasOffsetX(): Float = canvasView.offsetX

    fun getCanvasOffsetY(): Float = canvasView.offsetY

    /* Property forms of the getters above, for the callers that read them as properties */
    val canvasTouchMode: Int @JvmName("canvasTouchModeProperty") get() = getCanvasTouchMode()
    /**
     * The JVM names differ from the get-functions above because a plain property getter would
     * compile to the same signature, such as getOnLayoutListener() or
     * isAssociatingRealLightState(), and clash with them.
     */
    val onLayoutListener: CanvasView.OnLayoutListener? @JvmName("onLayoutListenerProperty") get() = getOnLayoutListener()
    val isAssociatingRealLightState: Boolean @JvmName("isAssociatingRealLightStateProperty") get() = isAssociatingRealLightState()
    val canvasScale: Float @JvmName("canvasScaleProperty") get() = getCanvasScale()
    val canvasOffsetX: Float @JvmName("canvasOffsetXProperty") get() = getCanvasOffsetX()
    val canvasOffsetY: Float @JvmName("canvasOffsetYProperty") get() = getCanvasOffsetY()

    val onSceneCanvasEditListener: OnSceneCanvasEditListener? get() = canvasView.onSceneCanvasEditListener

    val onSceneMultiSelectListener: OnSceneMultiSelectListener? get() = canvasView.onSceneMultiSelectListener

    val onSceneGroupSelectListener: OnSceneGroupSelectListener? get() = canvasView.onSceneGroupSelectListener

    fun getOnLayoutListener(): CanvasView.OnLayoutListener? = canvasView.onLayoutListener

    fun inItemContent(element:CanvasElement, x: Float, y: Float): Int = canvasView.inItemContent(element, x, y)

    /**
     * @param fromUser 程序启动后用户点击按钮切换编辑模式打上标志
     */
    fun switchTouchMode(touchMode: Int, macAddressList: List<String>? = null, focusableElement: CanvasElement? = null, focusableComponentIndex: Int = -1, fromUser: Boolean = true) =
        canvasView.switchTouchMode(touchMode, macAddressList, focusableElement, focusableComponentIndex, fromUser)

    /**
     * By default the new element is selected once it is added. The optional callback is handed to
     * the view along with the other arguments.
     */
    fun addElement(x: Float, y: Float, name: String? = null, selectElement: Boolean = true, doSomeThingBeforeInitElement: ((element: CanvasElement) -> Unit)? = null): Boolean = canvasView.addElement(x, y, name, selectElement, doSomeThingBeforeInitElement)

    /**
     * The association flag is kept by associateLightElementManager, so reading it creates that
     * manager if no earlier call has.
     */
    override fun isAssociatingRealLightState(): Boolean = associateLightElementManager.isAssociatingRealLightState()

    override fun setAssociatingRealLightState(active: Boolean) {
        associateLightElementManager.setAssociatingRealLightState(active)
    }

    /**
     * The alpha is applied to every element that has any focus. saveStep, onDataChange(true) and
     * invalidate still run when nothing is focused.
     */
    fun updateAllSelectedItemImgAlpha(srcImgAlpha: Int) {
        canvasItemList.forEach {
            if (it.hasFocusable()) {
                it.updateSrcImgAlpha(srcImgAlpha)
            }
        }
        saveStep()
        onSceneCanvasEditListener?.onDataChange(true)
        invalidate()
    }

    /**
     * 复制元素
     */
    fun copyElements() {
        // The two lists run in parallel: composeIndexList[i] is the focused component index of
        // focusElementList[i], and each later pass uses it to pick the component to measure and
        // copy.
        val focusElementList = findFocusElementList()
        val composeIndexList = focusElementList.map { it.focusableIndex }

        // 复制新的图标后，切换到手指平移视图状态（屏蔽点击其他元素切换焦点状态）
        if (getCanvasTouchMode() == 2) {
            canvasView.switchTouchMode(1)
        }

        // 最长边的longSide*1.2 表示复制后的灯具离原来的灯具距离
        var maxOffsetY = 0F
        // The offset is the largest long side of the focused components times 1.2. For example,
        // long sides of 50 and 80 give 96. It is added to the left edge, so despite its name it
        // moves copies sideways.
        focusElementList.forEachIndexed { index, it ->
            val bitmapComponent = it.getComponent(composeIndexList[index])
            if (bitmapComponent != null) {
                val hypotenuse = bitmapComponent.getLongSide() * 1.2F
                if (maxOffsetY < hypotenuse) {
                    maxOffsetY = hypotenuse
                }
            }
        }

        // 如果复制的新元素靠右边显示不全，就往左边复制
        focusElementList.forEachIndexed { index, it ->
            val bitmapComponent = it.getComponent(composeIndexList[index])
            // With a right edge of 1000, an offset of 96 and a canvas width of 1080, 1096 ≥ 1080,
            // so the offset becomes -96 and the copies go to the left. return@forEachIndexed moves
            // on to the next element; it does not leave the loop.
            if (bitmapComponent != null && bitmapComponent.srcImgRect.right + maxOffsetY >= canvasConfig.canvasWidth) {
                maxOffsetY = -maxOffsetY
                return@forEachIndexed
            }
        }
        // 开始复制
        val srcFocusElementList = focusElementList.mapIndexed { index, it ->
            val bitmapComponent = it.getComponent(composeIndexList[index])
            // An element whose component is missing or whose drawable has no icon maps to null and
            // is dropped by filterNotNull, so fewer copies than focused elements can result.
            if (bitmapComponent != null) {
                val srcComponentBean = it.componentBean
                val drawable = DiagramUtils.getDrawable(context, srcComponentBean.code)
                if (drawable.icon != null) {
                    // 如果是真实灯复制，则变成虚拟灯具图标
                    val isRealType = it.type == ElementType.RealLight
                    if (isRealType) {
                        // The bean passed to the copy's init is set to the LIGHTING type value, so
                        // the copy is built as a plain light and not as a real device.
                        srcComponentBean.type = ElementType.LIGHTING.value
                    }
                    val srcImgRect = bitmapComponent.srcImgRect
                    // Only x is shifted. The copy keeps the source component's top edge.
                    val toX = srcImgRect.left + maxOffsetY
                    val toY = srcImgRect.top

                    val tmpElement = CanvasElement(context, canvasView, it.elementCode)
                    tmpElement.init(srcComponentBean, drawable, toX.toInt(), toY.toInt())
                    tmpElement.setElementScale(it.elementScale)
                    tmpElement.updateLabelTextColor(it.labelTextColor)
                    tmpElement.updateLabelTextSize(it.labelTextSize)
                    tmpElement.updateSrcImgAlpha(it.getSrcImgAlpha())
                    if (isRealType) { // 真实灯具标签删除mac地址
                        // substringBeforeLast keeps the text before the last '-', so "Desk-XX"
                        // becomes "Desk". A label with no '-' is kept whole.
                        tmpElement.updateLabel(it.labelText.substringBeforeLast('-'))
                    } else {
                        tmpElement.updateLabel(it.labelText)
                    }
                    // The remind flag and rotation are read from the copied component but applied
                    // to component 0 of the copy.
                    tmpElement.setRemind(0, bitmapComponent.isRemind)
                    // Focus passes from each source to its copy, so the selection state that
                    // follows describes the copies.
                    it.setAllFocusable(false)
                    tmpElement.setAllFocusable(true)
                    tmpElement.updateRotate(0, bitmapComponent.rotateAngle)
                    return@mapIndexed tmpElement
                }
            }
            null
        }.filterNotNull()
        // Copies are appended to the end of the list. The multi-select state is then reset and its
        // frame recomputed from the current focus.
        canvasItemList.addAll(srcFocusElementList)
        canvasMultiSelectManager.resetOperationStatus()
        canvasMultiSelectManager.computeSelectionFrame()

        // The listener gets the manager's isShowOption after the recompute, so the option bar
        // follows the new frame.
        onSceneMultiSelectListener?.onEnd(canvasMultiSelectManager.isShowOption)

        invalidate()
        saveStep()
        onSceneCanvasEditListener?.onDataChange(true)
    }

    /**
     * 删除元素
     */
    fun deleteElement(pathIndex: Int) {
        // pathIndex 0 removes the whole current item and then clears currentItem. Any other index
        // removes only that component and keeps currentItem. If currentItem is not in the list,
        // listeners still receive an empty list.
        val deleteElementIndexList = ArrayList<DeleteElementIndex>()
        if (pathIndex == 0) {
            val iterator = canvasItemList.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (next == canvasView.currentItem) {
                    iterator.remove()
                    deleteElementIndexList.add(DeleteElementIndex(next.type, pathIndex, next.deviceMacAddress))
                    break
                }
            }
            canvasView.currentItem = null
        } else {
            for (item in canvasItemList) {
                if (item == canvasView.currentItem) {
                    item.remove(pathIndex)
                    deleteElementIndexList.add(DeleteElementIndex(item.type, pathIndex, item.deviceMacAddress))
                    break
                }
            }
        }
        onSceneCanvasEditListener?.also {
            it.onDeleteElement(deleteElementIndexList)
            // The last argument is false after a whole-element delete and true after a component
            // delete that left the current item in place.
            it.onSelected(null, null, -1, 0f, 0, 0 ,canvasView.currentItem != null)
            it.onDataChange(true)
        }
        saveStep()
        invalidate()
    }

    /**
     * 删除多选框中选中的元素, 并且透传被删除的macAddress
     */
    fun deleteMultiSelectFrameElement(macAddressList: List<String>) {
        // An element is deleted when it has a focused index and is either not a real light or has
        // its MAC in macAddressList. Focused real lights whose MAC is not listed stay on the
        // canvas.
        val deleteElementIndexList = ArrayList<DeleteElementIndex>()
        val iterator = canvasItemList.iterator()
        while (iterator.hasNext()) {
            val canvasElement = iterator.next()
            val pathIndex = canvasElement.focusableIndex
            if (pathIndex != -1 && (canvasElement.type != ElementType.RealLight || macAddressList.contains(canvasElement.deviceMacAddress))) {
                if (pathIndex == 0) {
                    // 删除整个元素
                    iterator.remove()
                } else {
                    // 仅删除子元素component
                    canvasElement.remove(pathIndex)
                }
                // The record is built after removal from the element's own fields, so it still
                // carries the type, path index and MAC of what was deleted.
                deleteElementIndexList.add(DeleteElementIndex(canvasElement.type, pathIndex, canvasElement.deviceMacAddress))
            }
        }
        canvasMultiSelectManager.resetOperationStatus()
        onSceneCanvasEditListener?.onDeleteElement(deleteElementIndexList)
        onSceneMultiSelectListener?.onEnd(false)    // 关闭多选流程
        onSceneCanvasEditListener?.onDataChange(true)
        saveStep()
        invalidate()
    }

    /**
     * 删除多选框中的所有真实灯
     */
    fun deleteMultiRealLightElement(macAddressList: List<String>) {
        // Elements are matched by MAC alone, whatever their type or focus, so the recorded
        // focusableIndex may be -1. Elements with no MAC never match.
        val deleteElementIndexList = ArrayList<DeleteElementIndex>()
        val iterator = canvasItemList.iterator()
        while (iterator.hasNext()) {
            val canvasElement = iterator.next()
            val macAddress = canvasElement.deviceMacAddress
            if (macAddressList.contains(macAddress)) {
                iterator.remove()
                deleteElementIndexList.add(DeleteElementIndex(canvasElement.type, canvasElement.focusableIndex, canvasElement.deviceMacAddress))
            }
        }
        canvasMultiSelectManager.resetOperationStatus()
        onSceneCanvasEditListener?.onDeleteElement(deleteElementIndexList)
        onSceneMultiSelectListener?.onEnd(false)    // 关闭多选流程
        onSceneCanvasEditListener?.onDataChange(true)
        saveStep()
        invalidate()
    }

    /**
     * 删除编组框中选中的所有实体
     */
    fun deleteGroupSelectFrameElement(macAddressList: List<String>, changeTouchMode: Boolean) {
        // Unlike the multi-select delete, every focused element must have a listed MAC, whatever
        // its type. When changeTouchMode is true, touchMode is set directly to 0, the group
        // manager is reset and the mode listener is told 0.
        val deleteElementIndexList = ArrayList<DeleteElementIndex>()
        val iterator = canvasItemList.iterator()
        while (iterator.hasNext()) {
            val canvasElement = iterator.next()
            val pathIndex = canvasElement.focusableIndex
            if (pathIndex != -1 && macAddressList.contains(canvasElement.deviceMacAddress)) {
                if (pathIndex == 0) {
                    // 删除整个元素
                    iterator.remove()
                } else {
                    // 仅删除子元素component
                    canvasElement.remove(pathIndex)
                }
                deleteElementIndexList.add(DeleteElementIndex(canvasElement.type, pathIndex, canvasElement.deviceMacAddress))
            }
        }
        if (changeTouchMode) {
            canvasView.touchMode = 0
            canvasGroupSelectManager.resetOperationStatus()
            canvasView.onSceneCanvasTouchModeChangeListener?.onChange(0)
        }
        onSceneCanvasEditListener?.onDeleteElement(deleteElementIndexList)
        onSceneGroupSelectListener?.onEnd(false)    // 关闭编组流程
        onSceneCanvasEditListener?.onDataChange(true)
        saveStep()
        invalidate()
    }

    /**
     * 返回选中的元素, 对应选中框中的元素
     */
    fun findFocusElementList(): List<CanvasElement> {
        // An element counts when any of its parts has focus, in list order. The result is a new
        // list, so later changes to the item list do not affect it.
        val list = ArrayList<CanvasElement>()
        for (item in canvasItemList) {
            if (item.hasFocusable()) {
                list.add(item)
            }
        }
        return list
    }

    /**
     * 返回选中的真实灯的mac地址
     */
    fun findFocusRealDeviceMacAddressList(): List<String> {
        // Only focused RealLight elements with a non-null MAC are listed.
        val list = ArrayList<String>()
        for (item in canvasItemList) {
            if (item.type == ElementType.RealLight) {
                if (item.hasFocusable()) {
                    val macAddress = item.deviceMacAddress
                    if (macAddress != null) {
                        list.add(macAddress)
                    }
                }
            }
        }
        return list
    }

    /**
     * 返回选中的真实灯的状态
     */
    fun findFocusRealDeviceList(): List<RealDeviceState> {
        // A focused real light is also skipped when findRealDevice has no state for its MAC.
        val list = ArrayList<RealDeviceState>()
        for (item in canvasItemList) {
            if (item.type == ElementType.RealLight) {
                if (item.hasFocusable()) {
                    val macAddress = item.deviceMacAddress
                    if (macAddress != null) {
                        val state = findRealDevice(macAddress)
                        if (state != null) {
                            list.add(state)
                        }
                    }
                }
            }
        }
        return list
    }

    ///////////////////////////////////////////查找灯 start/////////////////////////////////////////////////

    /**
     * 开始查找灯
     */
    fun startFindLight(macAddress: List<String>) {
        // Ripples always run on component 0, and every element whose MAC is in the list is
        // started. Elements with no MAC never match.
        canvasItemList.forEach {
            if (macAddress.contains(it.deviceMacAddress)) {
                it.startRippleAnimator(0)
            }
        }
    }

    /**
     * 结束查找灯
     */
    fun stopFindLight(macAddress: List<String>) {
        canvasItemList.forEach {
            if (macAddress.contains(it.deviceMacAddress)) {
                it.stopRippleAnimator(0)
            }
        }
    }

    /**
     * 开始查找灯
     */
    fun startFindLightCurrent(macAddress: String) {
        // This compares against one MAC, so several elements sharing it all start.
        canvasItemList.forEach {
            if (macAddress == it.deviceMacAddress) {
                it.startRippleAnimator(0)
            }
        }
    }

    /**
     * 结束查找灯
     */
    fun stopFindLightCurrent(macAddress: String) {
        canvasItemList.forEach {
            if (macAddress == it.deviceMacAddress) {
                it.stopRippleAnimator(0)
            }
        }
    }

    /**
     * 结束查找灯
     */
    fun stopFindLightCurrentByAutoCheck() {
        // Every element that is still finding a light is stopped on its showOptionComponentIndex,
        // not on component 0.
        canvasItemList.forEach {
            if (it.isFindingLight) {
                it.stopRippleAnimator(it.showOptionComponentIndex)
            }
        }
    }

    /**
     * 在查找灯的时候检测touch的down事件, 按下时停止当前元素的查找
     */
    fun detectTouchWhenFindLightState(event: MotionEvent) {
        // Only a press down is handled, and only currentItem is checked. Ripples on other elements
        // keep running.
        if (event.action == MotionEvent.ACTION_DOWN) {
            interceptClickFindLightOptionEvent = false
            canvasView.currentItem?.also {
                if (it.isFindingLight) {
                    interceptClickFindLightOptionEvent = true
                    it.stopRippleAnimator(0)
                    invalidate()
                    // 在查找灯的时候, 手动触控屏幕会中断查找, 需要触发回调
                    onSceneCanvasEditListener?.onStopFindLight(it.deviceMacAddress)
                }
            }
        }
    }

    ///////////////////////////////////// 查找灯 end /////////////////////////////////////////////////

    // region 实现接口：灯具关联
    override fun cancelAssociation(macAddress: String) {
        // Association calls are passed on to associateLightElementManager. The replace-style call
        // returns a Boolean, while the hide-style call returns an Int.
        associateLightElementManager.cancelAssociation(macAddress)
    }

    override fun cancelAssociation(canvasElement: CanvasElement) {
        associateLightElementManager.cancelAssociation(canvasElement)
    }

    override fun associateElementByReplaceWay(pendingAssociateCanvasElementIndex: Int, componentInfoBean: DiagramsComponentBean, name: String, macAddress: String, offLineState: Boolean, lightColor: Int): Boolean {
        return associateLightElementManager.associateElementByReplaceWay(pendingAssociateCanvasElementIndex, componentInfoBean, name, macAddress, offLineState, lightColor)
    }

    override fun associateElementByHideWay(pendingAssociateCanvasElementIndex: Int, componentInfoBean: DiagramsComponentBean, name: String, macAddress: String, offLineState: Boolean, lightColor: Int): Int {
        return associateLightElementManager.associateElementByHideWay(pendingAssociateCanvasElementIndex, componentInfoBean, name, macAddress, offLineState, lightColor)
    }
    //endregion
}
