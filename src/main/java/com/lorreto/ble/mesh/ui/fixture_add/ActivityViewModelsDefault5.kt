/*
 * Returns creation extras for an activity-scoped view model: the producer's non-null result, or
 * else the host activity's default extras.
 */
package com.lorreto.ble.mesh.ui.fixture_add

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

public class ActivityViewModelsDefault5(
  private val extrasProducer: Function0<CreationExtras>?,
  private val fragment: Fragment,
) : Function0<CreationExtras> {
  public override fun invoke(): CreationExtras {
    // With no producer, the safe call yields null, so the activity's defaults are used just as
    // when the producer returns null.
    val producedExtras: CreationExtras? = this.extrasProducer?.invoke()
    var extras: CreationExtras
    if (producedExtras != null) {
      extras = producedExtras
    } else {
      extras = this.fragment.requireActivity().defaultViewModelCreationExtras
    }

    return extras
  }
}
