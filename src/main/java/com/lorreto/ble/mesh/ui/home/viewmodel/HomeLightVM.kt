/*
 * Empty view model that inherits everything from CommonViewModel.
 */
package com.lorreto.ble.mesh.ui.home.viewmodel

import com.lorreto.ble.mesh.base.CommonViewModel

class HomeLightVM : CommonViewModel() {
}
