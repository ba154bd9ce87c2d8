/*
 * Shows a full-height dialog anchored to the right edge that hosts a navigation graph, with the
 * start page and its arguments taken from the fragment arguments built by newInstance. initView
 * sets the dialog layout, inflates the graph, replaces its start destination with the stored page
 * id and hands the inner bundle to the start page. It then observes the activity-scoped view
 * model. A close event dismisses the dialog, and a switch event navigates to the page id inside
 * the emitted bundle with slide animations.
 */
package com.lorreto.ble.mesh.ui.dialog_navigate

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import com.chen.freedialog.BaseFreeDialogFragment
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogFragmentMainDiagramBinding

/**
 * 用于dialog形式显示，ui支持的菜单项
 */
class MainLandRightDialogFragment() : BaseFreeDialogFragment<DialogFragmentMainDiagramBinding>() {
    /**
     * Activity-scoped, so any fragment of the same activity that asks for this view model type
     * gets this instance, and its events reach this dialog.
     */
    private val dialogViewModel by activityViewModels<MainLandRightDialogViewModel>()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentMainDiagramBinding = DialogFragmentMainDiagramBinding.inflate(inflater, container, false)


    override fun initView(binding: DialogFragmentMainDiagramBinding) {
        dialogConfig.run {
            defaultGravity = Gravity.END
            fixHeight = WindowManager.LayoutParams.MATCH_PARENT
            showAnimation = 4
            // Defaults to true when the argument is absent, matching the default of newInstance.
            isTouchOutSideCancelable =
                requireArguments().getBoolean(
                    MainLandRightDialogViewModel.FRAG_ARG_PAGE_CANCELABLE_TOUCH_OUTSIDE,
                    true
                )
        }

        val navHost = childFragmentManager.findFragmentById(R.id.nav_host_fragment_main_diagram) as NavHostFragment
        val navController = navHost.navController
        val navInflater = navController.navInflater
        val navGraph = navInflater.inflate(R.navigation.main_nav_land_right_func)
        // Null when newInstance received no bundleArgs, in which case the start page gets no
        // arguments.
        val bundle = requireArguments().getBundle(FRAG_INNER_BUNDLE_ARGS)
        // The start page is picked at runtime rather than from the graph file, e.g.
        // newInstance(R.id.someFunc) opens the dialog on someFunc.
        navGraph.setStartDestination(requireArguments().getInt(MainLandRightDialogViewModel.FRAG_ARG_PAGE_ID))

        // Runs after setStartDestination so the chosen page, not the graph's declared one, is the
        // first created.
        navController.setGraph(navGraph, bundle)

        // Tied to viewLifecycleOwner so both observers stop when the dialog's view is destroyed;
        // the emitted string itself is ignored.
        dialogViewModel.closeFuncFragLiveData.observe(viewLifecycleOwner) {
            dismissAllowingStateLoss()
        }
        // The bundle holds the page id plus any extras the caller added, and the whole bundle
        // becomes the destination's arguments.
        dialogViewModel.switchFuncFragLiveData.observe(viewLifecycleOwner) { bundle: Bundle ->
            val dstId = bundle.getInt(MainLandRightDialogViewModel.FRAG_ARG_PAGE_ID)
            //自定义navigate转场切换动画
            navController.navigate(dstId, bundle, navOptions {
                // Forward moves slide the new page in from the right, and popping back reverses
                // the direction.
                anim {
                    enter = R.anim.activity_right_in
                    exit = R.anim.activity_left_out
                    popEnter = R.anim.activity_left_in
                    popExit = R.anim.activity_right_out
                }
            })
        }

    }

    fun show(fragmentManager: FragmentManager) {
        // The class simple name is used as the fragment tag.
        super.show(fragmentManager, javaClass.simpleName)
    }

    fun setInterceptOutsideTouch(interceptOutsideTouch: Boolean) {
        dialogConfig.isInterceptOutSideEvent = interceptOutsideTouch
    }

    /**
     * 是否允许点击空白处取消显示
     */
    fun setCancelableOutsideTouch(isCancelable: Boolean) {
        dialogConfig.isTouchOutSideCancelable = isCancelable
    }

    /**
     * 是否允许点击返回键取消显示
     */
    fun setIsCancelable(isCancelable: Boolean) {
        dialogConfig.isCancelable = isCancelable
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    companion object Instance {
        const val FRAG_INNER_BUNDLE_ARGS = "frag_inner_bundle_args"

        fun newInstance(
            @IdRes navId: Int = 0,
            bundleArgs: Bundle? = null,
            cancelableTouchOutSide: Boolean = true
        ): MainLandRightDialogFragment {
            val dialogFragment = MainLandRightDialogFragment()
            val mBundleArgs = Bundle()

            // Caller arguments are nested under their own key so they stay apart from the dialog's
            // page id and touch-outside flag.
            if (bundleArgs != null) {
                mBundleArgs.putBundle(
                    FRAG_INNER_BUNDLE_ARGS,
                    bundleArgs
                )//将ui层参数bundle传递并生成navHostFragment
            }
            mBundleArgs.putInt(MainLandRightDialogViewModel.FRAG_ARG_PAGE_ID, navId)
            mBundleArgs.putBoolean(
                MainLandRightDialogViewModel.FRAG_ARG_PAGE_CANCELABLE_TOUCH_OUTSIDE,
                cancelableTouchOutSide
            )
            dialogFragment.arguments = mBundleArgs
            return dialogFragment
        }
    }
}
