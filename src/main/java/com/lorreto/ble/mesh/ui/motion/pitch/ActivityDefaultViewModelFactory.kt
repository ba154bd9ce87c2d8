/*
 * Returns, on each call, the default ViewModel factory of the activity hosting the given fragment;
 * it throws if the fragment is not attached.
 */
package com.lorreto.ble.mesh.ui.motion.pitch

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

public class ActivityDefaultViewModelFactory internal constructor(
	private val fragment: Fragment
): Function0<ViewModelProvider.Factory>  {
  public override operator fun invoke(): ViewModelProvider.Factory =
      fragment.requireActivity().defaultViewModelProviderFactory
}
