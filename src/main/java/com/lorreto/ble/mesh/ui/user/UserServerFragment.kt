/*
 * Shows a service and contact screen with an optional title bar, the app name with its version,
 * and a fixed list of five label/value rows. The layout is inflated by getViewBinding and filled
 * in initEventAndData. Each row carries an ItemPosition (HEAD, MIDDLE or TAIL) that the adapter
 * gets with the row, marking where it sits in the group.
 */
package com.lorreto.ble.mesh.ui.user

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.user.UserCommonSettingItemBean
import com.lorreto.ble.mesh.databinding.FragmentUserServerBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.user.adapter.UserCommonSettingAdapter
import com.lorreto.ble.mesh.util.ToolUtil

class UserServerFragment : BaseVBFragment<FragmentUserServerBinding>() {

    private lateinit var adapter: UserCommonSettingAdapter

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentUserServerBinding {
        return FragmentUserServerBinding.inflate(inflater, container, false)
    }


    override fun initEventAndData() {
        // On tablets the title bar is hidden, so no back button or title is set up.
        if (MineApp.isTablet) { // 平板
            vBind.commonTitle.root.gone()
        } else { // 手机
            vBind.commonTitle.tvTitle.text = getString(R.string.user_word6)
            vBind.commonTitle.tvPressBack.setOnClickListener {
                // popBackStack returns false when nothing is left to pop, for example when this
                // screen is the start destination, and the hosting activity is then finished so
                // back still leaves the screen.
                findNavController().popBackStack().let {
                    if (!it) {
                        activity?.finish()
                    }
                }
            }
        }

        // The version name gets a "v" prefix and follows the app name after a space.
        val versionStr = "v${ToolUtil.getInstance().getVerName(requireContext())}"
        vBind.tvAppName.text = "${resources.getString(R.string.app_name)} $versionStr"

        adapter = UserCommonSettingAdapter()
        vBind.rv.layoutManager = LinearLayoutManager(requireContext())
        vBind.rv.adapter = adapter

        // Each Pair holds the row's label first and its value second. The first row is HEAD, the
        // last is TAIL and the rest are MIDDLE, so rows added later should keep HEAD first and
        // TAIL last.
        val list = mutableListOf<UserCommonSettingItemBean>().apply {
            add(
                UserCommonSettingItemBean(
                    UserCommonSettingItemBean.DataType.UserServerOption,
                    Pair(getString(R.string.user_word7), "www.vendor.example"),
                    UserCommonSettingItemBean.ItemPosition.HEAD.value
                )
            )

            add(
                UserCommonSettingItemBean(
                    UserCommonSettingItemBean.DataType.UserServerOption,
                    Pair(getString(R.string.user_word8), "app@vendor.example"),
                    UserCommonSettingItemBean.ItemPosition.MIDDLE.value
                )
            )

            // This row and the next show the same value string, R.string.scene_word71, under
            // different labels.
            add(
                UserCommonSettingItemBean(
                    UserCommonSettingItemBean.DataType.UserServerOption,
                    Pair(getString(R.string.user_word9), getString(R.string.scene_word71)),
                    UserCommonSettingItemBean.ItemPosition.MIDDLE.value
                )
            )

            add(
                UserCommonSettingItemBean(
                    UserCommonSettingItemBean.DataType.UserServerOption,
                    Pair(getString(R.string.user_word10), getString(R.string.scene_word71)),
                    UserCommonSettingItemBean.ItemPosition.MIDDLE.value
                )
            )

            add(
                UserCommonSettingItemBean(
                    UserCommonSettingItemBean.DataType.UserServerOption,
                    Pair(
                        getString(R.string.user_word11),
                        "+00-0000-00000000"
                    ),
                    UserCommonSettingItemBean.ItemPosition.TAIL.value
                )
            )
        }
        // The whole list is submitted once, after the adapter is attached to the RecyclerView.
        adapter.submitList(list)
    }
}
