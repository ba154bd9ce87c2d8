/*
 * Names each cached video file by its URL's last path segment with .mp4 appended.
 */
package com.lorreto.ble.mesh.ui.media.helper

import android.net.Uri

import com.danikula.videocache.file.FileNameGenerator

class VideoCacheFileNameGenerator : FileNameGenerator {

    override fun generate(url: String): String {
        return Uri.parse(url).lastPathSegment + ".mp4"
    }
}
