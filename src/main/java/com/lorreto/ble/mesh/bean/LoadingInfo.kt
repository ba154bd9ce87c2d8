/*
 * Describes a loading state: whether to show it, which WaitAnimationDialog wait type to use
 * (Common by default), and optional tip text.
 */
package com.lorreto.ble.mesh.bean

import com.lorreto.ble.mesh.dialogs.WaitAnimationDialog

data class LoadingInfo(
    var show:Boolean,
    var waitType: WaitAnimationDialog.WaitType =WaitAnimationDialog.WaitType.Common,
    var waitTip:CharSequence?=null
)
