/*
 * Three refresh kinds with no fields, told apart only by name and ordinal.
 */
package com.lorreto.ble.mesh.ui.home

enum class RefreshFeatureType {
    Normal, ScenePresetApply, LanguageChange
}
