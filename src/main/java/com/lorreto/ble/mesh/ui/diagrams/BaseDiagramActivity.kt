/*
 * Activity base that hides the navigation and status bars once onCreate has run.
 */
package com.lorreto.ble.mesh.ui.diagrams

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import com.lorreto.ble.mesh.ui.base.BaseVBActivity

/**
 * 画板页的基类，隐藏导航栏和状态栏。
 */
@Deprecated("弃用，暂留")
abstract class BaseDiagramActivity<VB : ViewBinding> : BaseVBActivity<VB>() {

    override fun initEventAndData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the window already exists.
        BarUtils.setNavBarVisibility(this@BaseDiagramActivity, false)
        BarUtils.setStatusBarVisibility(this@BaseDiagramActivity, false)
    }
}
