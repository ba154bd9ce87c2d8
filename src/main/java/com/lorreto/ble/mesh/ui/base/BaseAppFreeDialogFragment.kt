/*
 * Base class for the app's dialog fragments that gives every subclass the FreeDialogFragment
 * style.
 */
package com.lorreto.ble.mesh.ui.base

import androidx.viewbinding.ViewBinding
import com.chen.freedialog.BaseFreeDialogFragment
import com.lorreto.ble.mesh.R

/**
 * @Description:app弹窗基类 设置style
 */
abstract class BaseAppFreeDialogFragment<VB : ViewBinding> : BaseFreeDialogFragment<VB>() {

    override fun getDialogStyle(): Int {
        return R.style.FreeDialogFragment
    }
}
