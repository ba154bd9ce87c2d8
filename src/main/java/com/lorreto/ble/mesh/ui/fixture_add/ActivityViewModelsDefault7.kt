/*
 * Returns the host activity's ViewModelStore every time it is called, so stored view models share
 * the activity's lifetime.
 */
package com.lorreto.ble.mesh.ui.fixture_add

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

public class ActivityViewModelsDefault7(
  private val fragment: Fragment,
) : Function0<ViewModelStore> {
  public override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
