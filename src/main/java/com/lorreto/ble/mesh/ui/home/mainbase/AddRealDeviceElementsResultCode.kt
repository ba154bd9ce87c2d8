/*
 * Handles the MAC addresses of lights just added by appending them to the caller's
 * existedLightElements list and then selecting them on the canvas. This only happens outside demo
 * mode and when multi-select touch mode is on. Two or more lights switch the canvas to
 * multi-select mode 1 and may show a tip once. A single light switches to mode 0 with its element
 * focused.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import androidx.viewbinding.ViewBinding
import com.lorreto.ble.mesh.util.SpUtils

internal class AddRealDeviceElementsResultCode<VB : ViewBinding>(
    private val existedLightElements: MutableList<String>,
    private val fragment: BaseMainDiagramProjectFragment<VB>,
    private val isTouchModeMultipleSelect: Boolean
) : (List<String>) -> Unit {
    override fun invoke(addedLightMacList: List<String>) {
        // The caller's list is mutated, so the size check below counts earlier entries too: 1
        // existing plus 1 added gives size 2 and takes the multi-select path.
        existedLightElements.addAll(addedLightMacList)
        if (existedLightElements.isNotEmpty() && !fragment.mainViewModel.isDemo()) {
            // The list has already grown when this returns, so later calls still see these
            // addresses.
            if (!isTouchModeMultipleSelect) return
            if (existedLightElements.size > 1) {
                fragment.multiSelectView.isSelected = true
                //触摸模式1：多选已添加的灯
                fragment.canvasView.switchTouchMode(
                    1,
                    existedLightElements
                )
                //首次添加多个灯时显示提示
                val isFirstAddMultipleFirst =
                    SpUtils.decodeBoolean("is_first_add_multiple_fixture", true)
                // The stored flag defaults to true and is then saved as false, so the tip appears
                // only on the first multi-light add.
                if (isFirstAddMultipleFirst) {
                    fragment.showHideCanvasTip(BaseMainDiagramProjectFragment.CanvasTip.FirstAddRealLight)
                    SpUtils.encode("is_first_add_multiple_fixture", false)
                }
            } else {
                // This is null when no canvas item has that MAC, and the null is passed on to
                // switchTouchMode.
                val existedNeedSelectedElement = fragment.canvasView.itemList.firstOrNull {
                    it.deviceMacAddress == existedLightElements[0]
                }
                //触摸模式0：单选该灯对应的元素
                fragment.canvasView.switchTouchMode(0, null, existedNeedSelectedElement, 0)
            }
        }
    }
}
