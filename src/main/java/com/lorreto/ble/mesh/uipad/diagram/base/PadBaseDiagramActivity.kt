/*
 * Generic base class for diagram activities that works with any ViewBinding type.
 */
package com.lorreto.ble.mesh.uipad.diagram.base

import androidx.viewbinding.ViewBinding

import com.lorreto.ble.mesh.ui.remote_help.ui.RemoteOperateEventActivity

abstract class PadBaseDiagramActivity<VB:ViewBinding>:RemoteOperateEventActivity<VB>() {

    /**
     * Left empty, so subclasses inherit a no-op and need not implement it.
     */
    override fun initEventAndData() {

    }
}
