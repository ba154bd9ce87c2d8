package com.lorreto.ble.mesh.ktx

/**
 * What an image shows, which picks the placeholder shown while it loads or when it fails.
 */
enum class GlideImageType {
    User, Light, Motion
}
