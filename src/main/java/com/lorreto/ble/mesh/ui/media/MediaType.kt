/*
 * String tags that classify a media item as video, link or nothing.
 */
package com.lorreto.ble.mesh.ui.media

object MediaType {
    const val Video="vdo"
    const val Link="link"
    const val Nothing="nothing"
}
