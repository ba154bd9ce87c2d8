/*
 * Scope-name key usable with VMScope, shareScopeViewModels or getShareViewModel.
 */
package com.lorreto.ble.mesh.ui.diagrams.viewmodel

const val DIAGRAM_VIEW_MODEL = "DIAGRAM_VIEW_MODEL"
