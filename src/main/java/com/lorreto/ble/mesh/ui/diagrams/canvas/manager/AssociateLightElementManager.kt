/*
 * Swaps canvas elements for real-light elements bound to a device address, and back again, working
 * on the canvas view's item list, undo steps and edit listener. Replace mode just swaps the
 * element in place. Hide mode also stamps the element with the session timestamp and gives it a
 * running number. setAssociatingRealLightState starts a session and records that timestamp, and
 * numbers are counted only among elements carrying it. Each swap keeps the old element's centre
 * and list position. It then notifies the listener, saves a step and redraws.
 */
package com.lorreto.ble.mesh.ui.diagrams.canvas.manager

import android.content.Context
import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramsComponentBean
import com.lorreto.ble.mesh.ui.diagrams.bean.RealDeviceState
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasElement
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasView
import com.lorreto.ble.mesh.ui.diagrams.canvas.manager.interfaces.AssociateLightElement
import com.lorreto.ble.mesh.ui.diagrams.data.ComponentModel
import com.lorreto.ble.mesh.ui.diagrams.data.ElementType
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils.log

/**
 * 关联灯具元素管理器
 */
@Deprecated("新版本已没有关联的需求")
class AssociateLightElementManager(
    val context: Context,
    val canvasView: CanvasView
) : AssociateLightElement {

    //是否正在关联实景灯具状态
    internal var isAssociatingRealLightState = false
    //正在关联灯的时间戳
    private var associatingTimestamp = 0L

    /**
     * 设置正在关联实景灯具状态
     */
    override fun setAssociatingRealLightState(active: Boolean) {
        // Called with either value, it resets every RealLight element's number to -1, the value
        // cancelAssociation(macAddress) treats as not associated.
        this.isAssociatingRealLightState = active
        itemList.filter { it.type == ElementType.RealLight }.forEach { it.associateNumber = -1 }
        if (this.isAssociatingRealLightState) {
            // Only a starting session gets a new timestamp, so stopping keeps the old value.
            associatingTimestamp = System.currentTimeMillis()
        }
        invalidate()

    }

    /**
     * 是否正在关联实景灯具
     */
    override fun isAssociatingRealLightState() = isAssociatingRealLightState

    /**
     * 使用替换方式关联实景灯具
     */
    override fun associateElementByReplaceWay(
        pendingAssociateCanvasElementIndex: Int,
        componentInfoBean: DiagramsComponentBean,
        name: String,
        macAddress: String,
        offLineState: Boolean,
        lightColor: Int
    ): Boolean {
        // The drawable check comes before any list change, so a missing icon returns false with
        // the list untouched.
        val canvasElement = CanvasElement(context, canvasView, componentInfoBean.code)
        val drawable = DiagramUtils.getDrawable(context, componentInfoBean.code)
        if (drawable.icon == null) {
            log("获取不到元素图片")
            return false
        }
        // Icon size centres the new element on the old one: left = centreX - width/2, e.g. centre
        // 200 with a 60-wide icon gives left 170.
        val elementIconWidth = DiagramUtils.getDrawableWidth(drawable.icon!!)
        val elementIconHeight = DiagramUtils.getDrawableHeight(drawable.icon!!)
        // Keyed by address, so binding the same device again replaces its stored state.
        canvasView.canvasController.realLightElementManager.realDeviceStateMap[macAddress] = RealDeviceState(macAddress, offLineState, lightColor, false)
        // pendingAssociateCanvasElementIndex must be a valid index, and that element must have a
        // component at 0, or this throws.
        val hitCanvasElement = itemList[pendingAssociateCanvasElementIndex]
        val scaleSrcImgRect = hitCanvasElement.getComponent(0)!!.scaleSrcImgRect
        // Focus carries over only when the replaced element is the view's current item;
        // currentItem itself is not reassigned here.
        val hasFocusable = hitCanvasElement == canvasView.currentItem
        log("icon的宽高：$elementIconWidth,$elementIconHeight")
        log("x=${canvasView.x},y=${canvasView.y},left=${(canvasView.x - elementIconWidth / 2).toInt()},top=${(canvasView.y - elementIconHeight / 2).toInt()}")
        canvasElement.labelText = name
        canvasElement.deviceMacAddress = macAddress
        canvasElement.lightColor = lightColor
        canvasElement.init(
            componentInfoBean, drawable,
            (scaleSrcImgRect.centerX() - elementIconWidth / 2).toInt(), (scaleSrcImgRect.centerY() - elementIconHeight / 2).toInt()
        )
        canvasElement.setAllFocusable(hasFocusable)
        // Offset and alpha come from the view so the new element draws with the same pan and light
        // transparency as the others.
        canvasElement.setCanvasOffset(canvasView.offsetX,canvasView.offsetY)
        canvasElement.elementAlpha = canvasView.lightAlpha
        // Removing then inserting at the same index keeps list and draw order unchanged.
        itemList.removeAt(pendingAssociateCanvasElementIndex)
        itemList.add(pendingAssociateCanvasElementIndex, canvasElement)
        // The listener is told first, then saveStep records the new list as an undo step, then the
        // view redraws.
        onSceneCanvasEditListener?.onDataChange(true)
        saveStep()
        invalidate()
        return true

    }

    /**
     * 使用隐藏方式关联实景灯具
     *
     * @return 返回将显示的关联序号，-1则关联失败。
     */
    override fun associateElementByHideWay(
        pendingAssociateCanvasElementIndex: Int,
        componentInfoBean: DiagramsComponentBean,
        name: String,
        macAddress: String,
        offLineState: Boolean,
        lightColor: Int
    ): Int {
        val canvasElement = CanvasElement(context, canvasView, componentInfoBean.code)
        val drawable = DiagramUtils.getDrawable(context, componentInfoBean.code)
        // Same early exit as replace mode, but signalled with -1 and no log.
        if (drawable.icon == null) {
            return -1
        }
        val elementIconWidth = DiagramUtils.getDrawableWidth(drawable.icon!!)
        val elementIconHeight = DiagramUtils.getDrawableHeight(drawable.icon!!)
        canvasView.canvasController.realLightElementManager.realDeviceStateMap[macAddress] = RealDeviceState(macAddress, offLineState, lightColor, false)
        val hitCanvasElement = itemList[pendingAssociateCanvasElementIndex]
        val scaleSrcImgRect = hitCanvasElement.getComponent(0)!!.scaleSrcImgRect
        val hasFocusable = hitCanvasElement == canvasView.currentItem
        canvasElement.labelText = name
        canvasElement.deviceMacAddress = macAddress
        canvasElement.lightColor = lightColor
        // This stamp makes the element count toward this session's numbering and toward
        // renumbering on cancel.
        canvasElement.associateTime = associatingTimestamp
        canvasElement.init(
            componentInfoBean, drawable,
            (scaleSrcImgRect.centerX() - elementIconWidth / 2).toInt(), (scaleSrcImgRect.centerY() - elementIconHeight / 2).toInt()
        )
        canvasElement.setAllFocusable(hasFocusable)
        canvasElement.setCanvasOffset(canvasView.offsetX,canvasView.offsetY)
        canvasElement.elementAlpha = canvasView.lightAlpha
        // The next number is one past the highest among RealLight elements of this session, e.g. 1
        // and 3 present give 4, and none gives 1. The element being replaced is still in the list
        // during this scan.
        var maxNo = 0
        for (element in itemList){
            if (element.type == ElementType.RealLight
                && element.associateTime == associatingTimestamp){
                if (element.associateNumber > maxNo){
                    maxNo = element.associateNumber
                }
            }
        }
        maxNo++
        canvasElement.associateNumber = maxNo
        itemList.removeAt(pendingAssociateCanvasElementIndex)
        itemList.add(pendingAssociateCanvasElementIndex, canvasElement)
        onSceneCanvasEditListener?.onDataChange(true)
        saveStep()
        invalidate()
        return maxNo

    }

    /**
     * 取消关联
     */
    override fun cancelAssociation(macAddress: String) {
        // Only the first element with this address and a number other than -1 is cancelled; if
        // there is none, nothing happens.
        val canvasElement = itemList.firstOrNull { it.deviceMacAddress == macAddress && it.associateNumber != -1 }
        if (canvasElement != null) {
            cancelAssociation(canvasElement)
        }
    }

    /**
     * 取消关联
     */
    override fun cancelAssociation(canvasElement: CanvasElement) {
        log("取消关联：${canvasElement.associateNumber}")
        // A plain element of the same code is rebuilt, and a missing icon or lighting component
        // returns early with no change.
        val newCanvasElement = CanvasElement(context, canvasView, canvasElement.elementCode)
        val drawable = DiagramUtils.getDrawable(context, canvasElement.elementCode)
        if (drawable.icon == null) {
            log("获取不到元素图片")
            return
        }
        val elementIconWidth = DiagramUtils.getDrawableWidth(drawable.icon!!)
        val elementIconHeight = DiagramUtils.getDrawableHeight(drawable.icon!!)
        // Only lightingComponents is searched, so a code outside that list stops the cancel.
        val componentInfoBean = ComponentModel.lightingComponents.firstOrNull { canvasElement.elementCode == it.code }
        if (componentInfoBean == null) {
            log("获取不到组件信息")
            return
        }
        val scaleSrcImgRect = canvasElement.getComponent(0)!!.scaleSrcImgRect
        newCanvasElement.init(
            componentInfoBean, drawable,
            (scaleSrcImgRect.centerX() - elementIconWidth / 2).toInt(), (scaleSrcImgRect.centerY() - elementIconHeight / 2).toInt()
        )
        // Focus is read from the element itself here, not by comparing it with currentItem.
        newCanvasElement.setAllFocusable(canvasElement.hasFocusable())
        newCanvasElement.setCanvasOffset(canvasView.offsetX,canvasView.offsetY)
        newCanvasElement.elementAlpha = canvasView.lightAlpha
        // Closes the gap in this session's numbering: with 1, 2 and 3, cancelling 2 turns 3 into
        // 2. The check is on timestamp only, not type.
        val associateNumber = canvasElement.associateNumber
        for (element in itemList){
            if (element.associateTime == associatingTimestamp
                && element.associateNumber > associateNumber){
                element.associateNumber = element.associateNumber-1
            }
        }
        // canvasElement must still be in itemList, since indexOf returns -1 otherwise and removeAt
        // throws.
        val index = itemList.indexOf(canvasElement)
        itemList.removeAt(index)
        itemList.add(index,newCanvasElement)
        onSceneCanvasEditListener?.onDataChange(true)
        // The listener gets the old element's address after the data-change notice; the device
        // state map is left as it is.
        onSceneCanvasEditListener?.onCancelAssociation(canvasElement.deviceMacAddress)
        saveStep()
        invalidate()
    }

    /**
     * These accessors read the view on every use, so the manager holds no copy of its list or
     * listener.
     */
    private val itemList get() = canvasView.itemList

    private fun invalidate(){
        canvasView.invalidate()
    }

    private fun saveStep(){
        canvasView.saveStep()
    }

    private val onSceneCanvasEditListener get() = canvasView.onSceneCanvasEditListener

}
