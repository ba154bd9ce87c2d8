package com.lorreto.ble.mesh.bean.motion

import java.io.Serializable

/**
 * A model's note from the product catalogue. Stored and parcelled whole; no screen reads its
 * fields.
 */
class RemarksDTO : Serializable
