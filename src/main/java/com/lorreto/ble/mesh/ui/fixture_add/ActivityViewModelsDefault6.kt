/*
 * Supplies the host activity's default ViewModelProvider.Factory, read on each call through
 * requireActivity, which throws if detached.
 */
package com.lorreto.ble.mesh.ui.fixture_add

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

public class ActivityViewModelsDefault6(
  private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
  public override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
