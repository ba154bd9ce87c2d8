/*
 * Builds and shows a settings list for one fixture group, then routes taps on its rows to other
 * screens. The group's FixtureNode and a motion flag come from the fragment arguments. The first
 * row's label is filled with the count of addresses from findPossibleFixtureNodesInCurrentGroup.
 * Taps go through MainViewModel.switchToFragment: editing passes the whole node, while both add
 * paths pass only the group address. The back control navigates up, or closes the right-side
 * dialog through MainLandRightDialogViewModel when there is nothing to navigate up to.
 */
package com.lorreto.ble.mesh.ui.home.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.MoreSettingItemBean
import com.lorreto.ble.mesh.bean.MoreSettingItemBean.DataType
import com.lorreto.ble.mesh.databinding.FragmentFixtureGroupMoreBinding
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.dialog_navigate.MainLandRightDialogViewModel
import com.lorreto.ble.mesh.ui.home.more.adapter.MoreSettingAdapter
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.util2.FuncUtil
import com.lorreto.ble.mesh.view.decoration.SpaceItemDecoration

class FixtureGroupMoreFragment : BaseVBFragment<FragmentFixtureGroupMoreBinding>() {

    /**
     * activityViewModels scopes these three view models to the host activity, so this fragment
     * shares their state with other fragments of that activity.
     */
    private val mainVM by activityViewModels<MainViewModel>()
    private val mainLandRightDialogVM by activityViewModels<MainLandRightDialogViewModel>()
    private val sharedDataVM by activityViewModels<SharedDataViewModel>()
    /**
     * The adapter is created lazily, so the same instance receives the click listener and the
     * submitted list.
     */
    private val adapter by lazy { MoreSettingAdapter() }

    companion object {
        const val ARG_DATA = "data"
        const val ARG_IS_MOTION = "check_motion"
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFixtureGroupMoreBinding =
        FragmentFixtureGroupMoreBinding.inflate(inflater, container, false)

    override fun initEventAndData() {
        initTitleBar()
        // The title bar is set up before this check, so a fragment opened without arguments still
        // shows its title and back control but never fills the list.
        arguments ?: return
        // adjustForLayoutStyle picks one of three margin pairs for the list. Each branch copies
        // the list's MarginLayoutParams and reassigns them, so that the new start and end margins
        // take effect.
        adjustForLayoutStyle({
            with(vBind.rv) {
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.marginStart = this@FixtureGroupMoreFragment.resources.getDimension(R.dimen.size_p16).toInt()
                layoutParams.marginEnd = this@FixtureGroupMoreFragment.resources.getDimension(R.dimen.size_p16).toInt()
                this.layoutParams = layoutParams
            }
        }, {
            with(vBind.rv) {
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.marginStart = this@FixtureGroupMoreFragment.resources.getDimension(R.dimen.size10).toInt()
                layoutParams.marginEnd = this@FixtureGroupMoreFragment.resources.getDimension(R.dimen.size10).toInt()
                this.layoutParams = layoutParams
            }
        }, {
            with(vBind.rv) {
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.marginStart = this@FixtureGroupMoreFragment.resources.getDimension(R.dimen.size16).toInt()
                layoutParams.marginEnd = this@FixtureGroupMoreFragment.resources.getDimension(R.dimen.size16).toInt()
                this.layoutParams = layoutParams
            }
        })
        // A missing or null node ends setup here, leaving the list without a layout manager,
        // adapter or items.
        val fixtureNode = requireArguments().getParcelable<FixtureNode>(ARG_DATA) ?: return
        val checkMotion = requireArguments().getBoolean(ARG_IS_MOTION, false)
        // Only the size of this result is used, as the number formatted into the edit row's label.
        val addressList = fixtureNode.findPossibleFixtureNodesInCurrentGroup()
        val supportNfc = FuncUtil.checkSupportNfc(requireContext())
        val supportRemoteHelp =
            RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp
        val list = mutableListOf<MoreSettingItemBean>().apply {
            add(
                MoreSettingItemBean(
                    dataType = DataType.EditGroup,
                    data = requireContext().getString(R.string.word_light_fixture_12)
                        .format(addressList.size.toString())
                )
            )
            add(
                MoreSettingItemBean(
                    dataType = DataType.AddFixtureByBLE
                )
            )
            // The NFC row needs all three conditions. For example, a device with NFC, a false
            // motion flag and no remote help gets three rows; if any one of those conditions
            // fails, the list has only two rows.
            if (supportNfc && !checkMotion && !supportRemoteHelp) {
                add(
                    MoreSettingItemBean(
                        dataType = DataType.AddFixtureByNFC
                    )
                )
            }
        }
        vBind.rv.layoutManager = LinearLayoutManager(context)
        // The spacing between rows uses the size_p12 dimension on tablets and size12 on other
        // devices.
        vBind.rv.addItemDecoration(
            SpaceItemDecoration(
                if (MineApp.isTablet) resources.getDimension(R.dimen.size_p12)
                    .toInt() else resources.getDimension(R.dimen.size12).toInt()
            )
        )
        vBind.rv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.items[position] as MoreSettingItemBean
            when (item.dataType) {
                DataType.EditGroup -> {
                    val bundle = Bundle()
                    // The edit screen receives the full parcelable node under the key "data".
                    bundle.putParcelable("data", fixtureNode)
                    mainVM.switchToFragment(
                        this@FixtureGroupMoreFragment,
                        R.id.fixtureGroupManagerFragment,
                        bundle
                    )
                }

                DataType.AddFixtureByBLE -> {
                    // A demo fixture gets a toast and no navigation. The NFC branch applies the
                    // same rule.
                    if (fixtureNode.isDemoFixture()) {
                        toast(requireContext().getString(R.string.scene_word17))
                        return@setOnItemClickListener
                    }
                    val bundle = Bundle()
                    // Only the group's address is passed to the add screen, under
                    // "args_group_address".
                    bundle.putInt("args_group_address", fixtureNode.address)
                    mainVM.switchToFragment(
                        this@FixtureGroupMoreFragment,
                        R.id.fixtureAddFragment,
                        bundle
                    )
                }

                DataType.AddFixtureByNFC -> {
                    if (fixtureNode.isDemoFixture()) {
                        toast(requireContext().getString(R.string.scene_word17))
                        return@setOnItemClickListener
                    }
                    // This repeats the remote-help condition that already keeps the NFC row out of
                    // the list.
                    if (supportRemoteHelp) {
                        return@setOnItemClickListener
                    }
                    val bundle = Bundle()
                    bundle.putInt("args_group_address", fixtureNode.address)
                    mainVM.switchToFragment(
                        this@FixtureGroupMoreFragment,
                        R.id.fixtureNfcAddFragment,
                        bundle
                    )
                }

                else -> {

                }
            }
        }
        // The list is submitted only after the layout manager, spacing, adapter and listener are
        // in place.
        adapter.submitList(list)
    }

    private fun initTitleBar() {
        // With the "diagram_style" style, the back text's start drawable becomes the large close
        // icon. The click handling below stays the same.
        if (sharedDataVM.currentUseStyle == "diagram_style") {
            vBind.commonTitle.tvPressBack.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_large_close),
                null,
                null,
                null
            )
        }
        vBind.commonTitle.tvTitle.text = getString(R.string.light_word104)
        vBind.commonTitle.tvPressBack.setOnClickListener {
            // navigateUp returns false when the navigation controller has nothing to go back to.
            // In that case this screen is closed by asking the shared view model to close the
            // right-side dialog.
            if (!findNavController().navigateUp()) mainLandRightDialogVM.closeRightDialogFragment()
        }
    }
}
