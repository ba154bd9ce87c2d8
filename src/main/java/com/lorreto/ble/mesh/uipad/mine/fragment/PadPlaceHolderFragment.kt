/*
 * Shows the fragment_pad_place_holder layout as a fragment, with no event handling or data setup.
 */
package com.lorreto.ble.mesh.uipad.mine.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.FragmentPadPlaceHolderBinding
import com.lorreto.ble.mesh.ui.base.BaseFragment

class PadPlaceHolderFragment : BaseFragment<FragmentPadPlaceHolderBinding>() {
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Passing false leaves attaching the inflated view to the container to the fragment
        // machinery.
        return inflater.inflate(R.layout.fragment_pad_place_holder, container, false)
    }

    override fun initEventAndData() {
    }


}
