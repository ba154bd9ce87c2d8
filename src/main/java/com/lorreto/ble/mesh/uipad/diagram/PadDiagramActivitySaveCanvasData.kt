/*
 * Runs the optional after-save action first, then disables the first Save entry in the title menu
 * and refreshes only that row.
 */
package com.lorreto.ble.mesh.uipad.diagram

import com.lorreto.ble.mesh.uipad.diagram.titlemenu.TitleMenuAdapter

fun PadDiagramActivity.disableSaveMenuItem(doSomethingAfterSave: (() -> Unit)?) {
    doSomethingAfterSave?.invoke()
    titleMenuAdapter.data.forEachIndexed { index, padTitleMenuBean ->
        if (padTitleMenuBean.menuType == TitleMenuAdapter.MenuType.Save) {
            padTitleMenuBean.isEnable = false
            titleMenuAdapter.notifyItemChanged(index)
            return
        }
    }
}
