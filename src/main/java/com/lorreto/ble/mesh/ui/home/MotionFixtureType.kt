/*
 * Three fixture kinds, each tagged with its own integer code, from 0 to 2.
 */
package com.lorreto.ble.mesh.ui.home

enum class MotionFixtureType(val type: Int) {
    LightStand(0),
    Fresnel(1),
    SoftLight(2),
}
