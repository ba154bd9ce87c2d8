/*
 * Shows a razerdp BasePopupWindow with a title and cancel and confirm buttons. The constructor
 * sets the layout and outside-tap dismissal, and initData fills in the texts and click actions.
 */
package com.lorreto.ble.mesh.uipad.util

import android.content.Context
import android.widget.TextView

import com.lorreto.ble.mesh.R

import razerdp.basepopup.BasePopupWindow

/**
 * 弹窗样式1：标题 + 取消/确定按钮
 */
class PadDiagramPopupStyle1(context: Context) : BasePopupWindow(context) {
    init {
        contentView = createPopupById(R.layout.pad_popup_diagram_style1)
        setOutSideDismiss(true)
    }

    /**
     * Both buttons dismiss before running their callback, and callbacks default to doing nothing.
     * Closing by an outside tap runs neither callback.
     */
    fun initData(
        title: String,
        cancle: String = context.getString(R.string.dialog_cancel),
        comfirm: String = context.getString(R.string.dialog_ok),
        onConfirm: () -> Unit = {},
        onCancel: () -> Unit = {}
    ) {
        contentView.findViewById<TextView>(R.id.tv_title).text = title
        contentView.findViewById<TextView>(R.id.tv_cancle).apply {
            text = cancle
            setOnClickListener {
                dismiss()
                onCancel()
            }
        }
        contentView.findViewById<TextView>(R.id.tv_ok).apply {
            text = comfirm
            setOnClickListener {
                dismiss()
                onConfirm()
            }
        }
    }
}
