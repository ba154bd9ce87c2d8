package com.lorreto.ble.mesh.ui.home

/**
 * Selects whether reminder text is shown as a short toast or a dialog.
 */
enum class RemindTextType {
    Toast,//吐司提醒
    Dialog,//弹窗提醒
}
