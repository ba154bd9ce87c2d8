/*
 * Declares no members of its own, so all of its behaviour comes from CommonViewModel.
 */
package com.lorreto.ble.mesh.ui.fragment.viewmodel

import com.lorreto.ble.mesh.ui.base.CommonViewModel

class HomeLightVM: CommonViewModel() {

}
