/*
 * Tracks a one-based page number that nextPage advances and reset returns to 1.
 */
package com.lorreto.ble.mesh.ui.media.helper

class PageInfo {
    var page = 1
    fun nextPage() {
        page++
    }

    fun reset() {
        page = 1
    }

    fun isFirstPage(): Boolean {
        return page == 1
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
