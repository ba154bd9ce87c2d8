/*
 * Lists permission and system-setting states for Bluetooth, storage, camera, NFC (only when the
 * device supports it) and drawing over other apps, each row carrying a Boolean status. Taps open
 * the matching system settings page. initEventAndData adjusts the layout for tablet or phone,
 * creates the adapter and its click handler, and fills it. loadData rebuilds the whole list from
 * live checks and runs again in onResume, so a change made in a settings page shows when the user
 * returns.
 */
package com.lorreto.ble.mesh.ui.user

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.user.UserCommonSettingItemBean
import com.lorreto.ble.mesh.databinding.FragmentAuthSettingBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.startSystemSetting
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.user.adapter.UserCommonSettingAdapter
import com.lorreto.ble.mesh.util2.FuncUtil
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

class AuthSettingFragment : BaseVBFragment<FragmentAuthSettingBinding>() {

    /**
     * loadData reads this, so it must be assigned before the first call to loadData.
     */
    private lateinit var adapter: UserCommonSettingAdapter

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAuthSettingBinding {
        // The inflater and container arguments are unused; the fragment's own layoutInflater
        // inflates the layout with no parent.
        return FragmentAuthSettingBinding.inflate(layoutInflater)
    }

    override fun initEventAndData() {

        // Tablets hide the title bar and set only side margins. Phones show a title with back
        // navigation and get equal top, left and right margins. Both casts assume rv is a direct
        // child of a ConstraintLayout, and the params are assigned back so the new margins apply.
        if (MineApp.isTablet) {
            vBind.commonTitle.root.gone()
            vBind.rv.layoutParams = (vBind.rv.layoutParams as ConstraintLayout.LayoutParams).apply {
                leftMargin = resources.getDimension(R.dimen.size_p20).toInt()
                rightMargin = resources.getDimension(R.dimen.size_p30).toInt()
            }
        } else {
            vBind.commonTitle.tvTitle.text = getString(R.string.flash_auth_setting)

            vBind.commonTitle.tvPressBack.setOnClickListener {

                findNavController().popBackStack()
            }

            vBind.rv.layoutParams = (vBind.rv.layoutParams as ConstraintLayout.LayoutParams).apply {

                val margin = resources.getDimension(R.dimen.sizes16).toInt()

                topMargin = margin
                leftMargin = margin
                rightMargin = margin
            }
        }


        adapter = UserCommonSettingAdapter()

        vBind.rv.layoutManager = LinearLayoutManager(requireContext())
        vBind.rv.adapter = adapter

        // Initial fill; onResume rebuilds the list again each time the fragment resumes.
        loadData()

        adapter.setOnItemClickListener { baseQuickAdapter, view, position ->

            val item = baseQuickAdapter.items[position] as UserCommonSettingItemBean

            when (item.dataType) {

                UserCommonSettingItemBean.DataType.AuthFloatWindow -> {
                    // Opens the overlay-permission page; the package: URI limits it to this app.
                    val intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION")

                    intent.data = Uri.parse("package:" + requireContext().packageName)
                    startActivity(intent)
                }

                UserCommonSettingItemBean.DataType.AuthNFC -> {
                    //nfc
                    FuncUtil.startNfcSettingPage(requireActivity())
                }

                else -> {
                    // Bluetooth, album and camera rows, and any other type, open the general
                    // system settings.
                    requireContext().startSystemSetting()
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()

        loadData()
    }


    private fun loadData() {

        // The list is rebuilt from scratch on every call, so each status reflects the moment of
        // the call.
        val list = ArrayList<UserCommonSettingItemBean>()

        list.add(
            UserCommonSettingItemBean(
                UserCommonSettingItemBean.DataType.AuthBluetooth,
                XXPermissions.isGranted(requireContext(), Permission.Group.BLUETOOTH),
                UserCommonSettingItemBean.ItemPosition.HEAD.value
            )
        )


        list.add(
            UserCommonSettingItemBean(
                UserCommonSettingItemBean.DataType.AuthAlbum,
                FuncUtil.isGrantReadAndWriteStorage(requireContext()),
                UserCommonSettingItemBean.ItemPosition.MIDDLE.value
            )
        )

        list.add(
            UserCommonSettingItemBean(
                UserCommonSettingItemBean.DataType.AuthCamera,
                XXPermissions.isGranted(requireContext(), "android.permission.CAMERA"),
                UserCommonSettingItemBean.ItemPosition.MIDDLE.value
            )
        )

        // The NFC row is added only on devices that support NFC, and it is MIDDLE. The list
        // therefore has four rows (HEAD, MIDDLE, MIDDLE, TAIL) without NFC support and five with
        // it. In both cases the first row stays HEAD and the last stays TAIL.
        if (FuncUtil.checkSupportNfc(requireContext())) {
            list.add(
                UserCommonSettingItemBean(
                    UserCommonSettingItemBean.DataType.AuthNFC,
                    FuncUtil.checkNfcOpen(requireActivity()),
                    UserCommonSettingItemBean.ItemPosition.MIDDLE.value
                )
            )
        }


        list.add(
            UserCommonSettingItemBean(
                UserCommonSettingItemBean.DataType.AuthFloatWindow,
                Settings.canDrawOverlays(requireContext()),
                UserCommonSettingItemBean.ItemPosition.TAIL.value
            )
        )


        // submitList replaces the adapter's rows with this new list.
        adapter.submitList(list)
    }


}
