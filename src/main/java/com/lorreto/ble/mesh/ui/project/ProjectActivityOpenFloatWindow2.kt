/*
 * Callback that finishes every open activity except MainActivity, with the true flag requesting
 * the finish animation.
 */
package com.lorreto.ble.mesh.ui.project

import com.blankj.utilcode.util.ActivityUtils
import com.lorreto.ble.mesh.ui.MainActivity

/**
 *  关闭除MainActivity以外的所有页面
 */
object ProjectActivityOpenFloatWindow2 : () -> Unit {
    override fun invoke() {
        ActivityUtils.finishOtherActivities(MainActivity::class.java, true)
    }

}
