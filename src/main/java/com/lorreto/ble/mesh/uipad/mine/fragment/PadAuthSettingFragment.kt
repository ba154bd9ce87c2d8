/*
 * Opens the system settings page for this app when the Bluetooth, photo or camera row is tapped,
 * leaving the permission change to the user there.
 */
package com.lorreto.ble.mesh.uipad.mine.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.FragmentPadAuthSettingBinding
import com.lorreto.ble.mesh.ui.base.BaseFragment
import com.lorreto.ble.mesh.util.ToolUtil

class PadAuthSettingFragment : BaseFragment<FragmentPadAuthSettingBinding>(), View.OnClickListener {

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_pad_auth_setting, container, false)
    }

    override fun initEventAndData() {
        VBind!!.lyBluetooth.setOnClickListener(this)
        VBind!!.lyPhoto.setOnClickListener(this)
        VBind!!.lyCamera.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // All three ids lead to the same call, so the user chooses the specific permission in
        // system settings.
        when (v.id) {
            R.id.ly_bluetooth, R.id.ly_photo, R.id.ly_camera -> ToolUtil.getInstance()
                .gotoAppSetting(requireContext())
        }
    }
}
