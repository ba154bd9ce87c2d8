/*
 * Provides an empty fragment that only inflates its view binding, and initEventAndData sets
 * nothing up, so the screen shows just what its layout holds.
 */
package com.lorreto.ble.mesh.ui.user

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorreto.ble.mesh.databinding.FragmentPadPlaceHolderBinding
import com.lorreto.ble.mesh.ui.base.BaseVBFragment

/**
 * 占位符fragment
 */
class PadPlaceHolderFragment : BaseVBFragment<FragmentPadPlaceHolderBinding>() {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPadPlaceHolderBinding {
        return FragmentPadPlaceHolderBinding.inflate(inflater, container, false)
    }

    override fun initEventAndData() {
    }
}
