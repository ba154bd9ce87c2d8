/*
 * Hosts the user-area fragments in one navigation host, with the start screen and an optional
 * slide-from-bottom animation chosen by intent extras. getStartIntent writes those extras,
 * onCreate reads the animation flag before the base class builds the view, and finish plays the
 * matching exit animation. initView makes the requested fragment the graph's start destination.
 * initEventAndData turns page requests posted to the shared UserViewModel into navigation, and
 * initObserver ties its loading and logout events to base-activity helpers.
 */
package com.lorreto.ble.mesh.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.UserViewModel
import com.lorreto.ble.mesh.bean.LoadingInfo
import com.lorreto.ble.mesh.databinding.ActivityUserContainerBinding
import com.lorreto.ble.mesh.ui.base.BaseVBActivity
import com.lorreto.ble.mesh.ui.user.pad.PadUserModuleDialogViewModel

class UserContainerActivity : BaseVBActivity<ActivityUserContainerBinding>() {

    private lateinit var navController: NavController
    internal val userVM: UserViewModel by viewModels()

    private val padUserModuleDialogVM: PadUserModuleDialogViewModel by viewModels()

    /**
     * Defaults to true and is set from FRAGMENT_ANIM in onCreate, then reused in finish so the
     * enter and exit animations always match.
     */
    private var isBottomInOutAnim = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the enter transition override takes effect; a missing
        // extra counts as true.
        isBottomInOutAnim = intent.getBooleanExtra(FRAGMENT_ANIM, true)
        if (isBottomInOutAnim) {
            overridePendingTransition(R.anim.diagram_component_activity_bottom_in, 0)
        }
        super.onCreate(savedInstanceState)
    }

    override fun finish() {
        super.finish()
        if (isBottomInOutAnim) {
            // An enter animation of 0 leaves the revealed screen still while this one slides down.
            overridePendingTransition(  0 ,R.anim.diagram_component_activity_bottom_out)
        }
    }

    companion object {

        const val FRAGMENT_ID = "fragment_id"

        const val FRAGMENT_ANIM = "fragment_anim"

        fun getStartIntent(
            context: Context,
            @IdRes fragmentId: Int = R.id.SettingFragment,
            isBottomInOutAnim: Boolean = true
        ): Intent {
            val intent = Intent(context, UserContainerActivity::class.java)
            intent.putExtra(FRAGMENT_ID, fragmentId)
            intent.putExtra(FRAGMENT_ANIM, isBottomInOutAnim)
            return intent
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityUserContainerBinding = ActivityUserContainerBinding.inflate(inflater)

    override fun initView() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.user_nav_graph)
        // Falls back to SettingFragment when FRAGMENT_ID is absent; the start destination has to
        // be set before setGraph, and passing intent.extras there hands them to the start fragment
        // as arguments.
        navGraph.setStartDestination(intent.getIntExtra(FRAGMENT_ID, R.id.SettingFragment))

        navController.setGraph(navGraph, intent.extras)
    }

    override fun initEventAndData() {
        // Each emission stops the view model's countdown timer first, even when the page type
        // turns out to be unknown.
        userVM.curFragment.observe(this, { args ->
            userVM.stopCountDownTimer()
            // A missing "arg_page_type" entry or a value that is not a PageType falls to else, so
            // nothing navigates.
            when (args.getSerializable("arg_page_type") as? UserViewModel.PageType) {
                UserViewModel.PageType.SETTING -> navController.navigate(R.id.SettingFragment, args)
                // Popping up to AccountSecurityFragment inclusively removes any existing copy
                // first, so repeated requests leave a single instance on the back stack.
                UserViewModel.PageType.ACCOUNT_SECURITY -> navController.navigate(
                    R.id.AccountSecurityFragment, args, NavOptions.Builder().setPopUpTo(
                        R.id.AccountSecurityFragment, true, false
                    ).build()
                )

                UserViewModel.PageType.AUTH_SETTING -> navController.navigate(R.id.AuthSettingFragment, args)

                UserViewModel.PageType.LANGUAGE -> navController.navigate(R.id.LanguageFragment, args)

                UserViewModel.PageType.ABOUT -> navController.navigate(R.id.AboutFragment, args)

                UserViewModel.PageType.EDIT_PROFILE -> navController.navigate(R.id.EditProfileFragment, args)

                UserViewModel.PageType.ACCOUNT_INFO_MODIFY -> navController.navigate(R.id.accountInfoModifyFragment, args)

                UserViewModel.PageType.USER_SERVICE -> navController.navigate(R.id.UserServiceFragment, args)

                else -> {}
            }
        })
    }

    override fun initObserver() {
        super.initObserver()
        // The state is force-unwrapped, so a posted null throws; the dialog's dismiss callback
        // reports back through loadingWaitDismissEvent.
        userVM.showHideLoadingWaitDialog.observe(this, { state: LoadingInfo? ->
            showHideWaitAnimationDialog(waitInfo = state!!) {
                userVM.loadingWaitDismissEvent.postValue(Unit)
            }
        })

        userVM.onLoginOutLiveData.observe(this, {
            exitLogin(this, it)
        })
    }

}
