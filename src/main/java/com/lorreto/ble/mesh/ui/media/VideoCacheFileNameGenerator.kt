/*
 * Names each video cache file after the URL's last path segment plus ".mp4", so URLs ending in the
 * same segment share one cache file.
 */
package com.lorreto.ble.mesh.ui.media

import android.net.Uri
import com.danikula.videocache.file.FileNameGenerator

class VideoCacheFileNameGenerator : FileNameGenerator {
    override fun generate(url: String): String {
        val uri = Uri.parse(url)
        return uri.lastPathSegment + ".mp4"
    }
}
