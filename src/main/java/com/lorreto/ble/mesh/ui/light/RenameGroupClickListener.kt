/*
 * Renames the group through FDSMeshApi using the text typed into the hint dialog, then refreshes
 * that row in the group adapter.
 */
package com.lorreto.ble.mesh.ui.light

import android.text.TextUtils
import com.lorreto.ble.mesh.dialog.BlackHintDialog
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSGroupInfo

class RenameGroupClickListener constructor(private val hintDialog: BlackHintDialog,private val item: FDSGroupInfo,private val activity: ProjectActivity,private val position:Int) : BlackHintDialog.ClickListener {
    override fun cancle() {
        hintDialog.dismiss()
    }

    override fun confirm() {
        // Empty input returns without dismissing, so the dialog stays open for another entry.
        if (TextUtils.isEmpty(hintDialog.inputName)) return
        hintDialog.dismiss()
        FDSMeshApi.getInstance().renameGroup(item, hintDialog.inputName)
        activity.projectGroupAdapter?.notifyItemChanged(position)
    }
}
