/*
 * Hosts a nested navigation graph inside a dialog, starting on the page id passed in its arguments
 * and moving between pages when the activity-scoped PadUserModuleDialogViewModel emits a switch
 * bundle. newInstance packs the start page id and an optional inner bundle, and the inner bundle
 * becomes the start destination's arguments. Setup, each destination change and each switch event
 * all run updateTitleAndEvent to set the title and the back button. A close event from the same
 * view model dismisses the dialog.
 */
package com.lorreto.ble.mesh.ui.user.pad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import com.chen.freedialog.BaseFreeDialogFragment
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.UserViewModel
import com.lorreto.ble.mesh.databinding.DialogFragmentPadUserModuleBinding
import com.lorreto.ble.mesh.ui.login.AccountInfoModifyFragment

class PadUserModuleDialogFragment : BaseFreeDialogFragment<DialogFragmentPadUserModuleBinding>() {

    private lateinit var navController: NavController
    /**
     * Both view models are activity-scoped, so pages inside this dialog that request them by
     * activity get the same instances.
     */
    private val userVM: UserViewModel by activityViewModels()
    private val padUserModuleDialogVM by activityViewModels<PadUserModuleDialogViewModel>()
    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): DialogFragmentPadUserModuleBinding {
        return DialogFragmentPadUserModuleBinding.inflate(inflater, container, false)
    }

    override fun initView(binding: DialogFragmentPadUserModuleBinding) {
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.nav_host_fragment_user_module) as NavHostFragment
        navController = navHostFragment.navController
        val graph = navController.navInflater.inflate(R.navigation.pad_user_module)
        // This is null when newInstance got no bundleArgs, and then the start page receives no
        // arguments.
        val innerBundleArgs = requireArguments().getBundle(FRAG_INNER_BUNDLE_ARGS)
        val navPageId = requireArguments().getInt(PadUserModuleDialogViewModel.FRAG_ARG_PAGE_ID)
        // The start destination is changed on the inflated graph before setGraph, because setGraph
        // opens that start page straight away.
        graph.setStartDestination(navPageId)
        navController.setGraph(graph, innerBundleArgs)
        userVM.stopCountDownTimer()
        updateTitleAndEvent(navPageId, innerBundleArgs)
        // This fires on every later destination change, including pops, with that destination's
        // own arguments.
        navController.addOnDestinationChangedListener { _, destination, arguments ->
            updateTitleAndEvent(destination.id, arguments)
        }
        padUserModuleDialogVM.closeFragLiveData.observe(viewLifecycleOwner) {
            dismissAllowingStateLoss()
        }
        // Each switch bundle carries the target page id under FRAG_ARG_PAGE_ID, and the whole
        // bundle, including that id, is passed as the destination's arguments.
        padUserModuleDialogVM.switchFragLiveData.observe(viewLifecycleOwner) {
            userVM.stopCountDownTimer()
            val navPageId = it.getInt(PadUserModuleDialogViewModel.FRAG_ARG_PAGE_ID)
            updateTitleAndEvent(navPageId, it)
            navController.navigate(navPageId, it, navOptions {
                anim {
                    enter = R.anim.activity_right_in
                    exit = R.anim.activity_left_out
                    popEnter = R.anim.activity_left_in
                    popExit = R.anim.activity_right_out
                }
            })
        }
    }

    /**
     * Only these two destinations are handled; any other id leaves the title and the back listener
     * as they were.
     */
    private fun updateTitleAndEvent(navPageId: Int, innerBundleArgs: Bundle?) {
        when (navPageId) {
            R.id.accountInfoModifyFragment -> {
                // If the bundle has no "ActionType" or holds another type, the cast gives null and
                // the title is left unchanged.
                val actionType = innerBundleArgs?.getSerializable(
                    "ActionType"
                ) as? AccountInfoModifyFragment.ActionType
                actionType?.let {
                    setTitle(it)
                }
                binding.tvPressBack.setOnClickListener {
                    // popBackStack returns false when there is nothing to pop, for example when
                    // this page is the start destination, so back closes the dialog instead.
                    if (!navController.popBackStack()) dismiss()
                }
            }
            R.id.pickCountryCodeFragment -> {
                binding.tvTitle.text = getString(R.string.select_area_code)
                // On the country picker, back always dismisses the whole dialog rather than
                // popping to the previous page.
                binding.tvPressBack.setOnClickListener { dismiss() }
            }
        }
    }


    private fun setTitle(actionType: AccountInfoModifyFragment.ActionType) {
        binding.tvTitle.text = getString(actionType.title)
    }

    fun show(fragmentManager: FragmentManager) {
        super.show(fragmentManager, javaClass.simpleName)
    }

    companion object Instance {
        //传递给this的Bundle
        const val FRAG_INNER_BUNDLE_ARGS = "frag_inner_bundle_args"

        /**
         * For example, newInstance(R.id.pickCountryCodeFragment) stores only the page id, with no
         * inner bundle.
         */
        fun newInstance(navId: Int = 0, bundleArgs: Bundle? = null): PadUserModuleDialogFragment {
            return PadUserModuleDialogFragment().apply {
                arguments = Bundle().apply {
                    bundleArgs?.let { putBundle(FRAG_INNER_BUNDLE_ARGS, bundleArgs) }
                    putInt(PadUserModuleDialogViewModel.FRAG_ARG_PAGE_ID, navId)
                }
            }
        }
    }
}
