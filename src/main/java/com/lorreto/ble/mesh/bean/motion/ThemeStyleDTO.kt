package com.lorreto.ble.mesh.bean.motion

import java.io.Serializable

/**
 * One theme style of a motion accessory from the product catalogue. Stored and parcelled whole;
 * no screen reads its fields.
 */
class ThemeStyleDTO : Serializable
