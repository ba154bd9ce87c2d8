/*
 * Mutable holder of degree, point and smoothness; update sets only the first two, while reset sets
 * all three to zero.
 */
package com.lorreto.ble.mesh.ui.motion.pitch

data class MotionPitchModel(var degree: Int, var point: Int, var smoothness: Int) {
    override fun toString(): String {
        return "MotionPitchModel(degree=$degree, point=$point, smoothness=$smoothness)"
    }

    fun update(degree: Int, point: Int) {
        this.degree = degree
        this.point = point
    }

    fun reset() {
        this.degree = 0
        this.point = 0
        this.smoothness = 0
    }
}
