/*
 * Answers ShareSDK with the share outcome; each of error, cancel and completion only writes a
 * debug log under the User tag, and the arguments go unused.
 */
package com.lorreto.ble.mesh

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.lorreto.ble.mesh.ktx.logD

import java.util.HashMap

class ShareAppListener : PlatformActionListener {
    override fun onError(platform: Platform, action: Int, throwable: Throwable) {
        logD("User", "shareApp onError")
    }

    override fun onCancel(p0: Platform, p1: Int) {
        logD("User", "shareApp onCancel")
    }

    override fun onComplete(p0: Platform, p1: Int, hashMap: HashMap<String, Any?>?) {
        logD("User", "shareApp onComplete")
    }
}
