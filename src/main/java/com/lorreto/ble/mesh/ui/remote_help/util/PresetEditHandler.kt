/*
 * Callback that reports the end of a preset edit to PassivityOrderApi with the first flag, the
 * project id and the list of ints.
 */
package com.lorreto.ble.mesh.ui.remote_help.util

import com.lorreto.ble.mesh.ui.diagrams.viewmodel.DiagramsViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel

class PresetEditHandler(
    private val viewModel: MainViewModel,
    private val diagramsVM: DiagramsViewModel
) : (Boolean, Boolean, MutableList<Int>) -> Unit {
    override fun invoke(p1: Boolean, p2: Boolean, p3: MutableList<Int>) {
        // No project save comes first here, unlike the other handlers, which call
        // saveCurrentProjectInfo2Db before reporting.
        PassivityOrderApi.onPresetEditEnd(p1, viewModel.projectId, diagramsVM,p3)
    }
}
