/*
 * Adds the same fixed Referer header to every request the video cache makes, whatever the URL.
 */
package com.lorreto.ble.mesh.ui.media

import com.danikula.videocache.headers.HeaderInjector

class VideoReqHeadersInjector : HeaderInjector {

    override fun addHeaders(url: String): MutableMap<String, String> {
        return HashMap<String, String>().apply {
            put("Referer", "https://www.lightmaker.example")
        }
    }
}
