/*
 * Gives the video cache's HTTP requests one Referer header, returning a new single-entry map that
 * ignores the URL.
 */
package com.lorreto.ble.mesh.ui.media.helper

import com.danikula.videocache.headers.HeaderInjector

import java.util.HashMap

class VideoReqHeadersInjector : HeaderInjector {

    override fun addHeaders(url: String): Map<String, String> {
        val map = HashMap<String, String>()
        map["Referer"] = "https://www.lighting-vendor.example"
        return map
    }
}
