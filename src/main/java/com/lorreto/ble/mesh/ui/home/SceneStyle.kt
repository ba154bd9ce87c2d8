/*
 * Declares an empty marker annotation whose SOURCE retention keeps it out of compiled class files.
 */
package com.lorreto.ble.mesh.ui.home

import kotlin.annotation.AnnotationRetention

@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
annotation class SceneStyle
