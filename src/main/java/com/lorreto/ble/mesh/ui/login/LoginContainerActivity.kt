/*
 * Hosts the login, registration and account-editing fragments in one navigation graph. The
 * launching intent, built by getStartIntent, picks the start page and whether the activity slides
 * in from and out to the bottom. After the graph is set up, the UserViewModel's curFragment
 * LiveData drives later page changes. Each change carries a Bundle whose page type selects the
 * destination.
 */
package com.lorreto.ble.mesh.ui.login

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater

import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.UserViewModel
import com.lorreto.ble.mesh.databinding.ActivityLoginContainerBinding
import com.lorreto.ble.mesh.ui.base.BaseVBActivity
import com.lorreto.ble.mesh.ui.user.pad.PadUserModuleDialogViewModel

class LoginContainerActivity: BaseVBActivity<ActivityLoginContainerBinding>() {
    private val userVM: UserViewModel by viewModels()
    private val padUserModuleDialogVM: PadUserModuleDialogViewModel by viewModels()
    private lateinit var navController: NavController
    private var isBottomInOutAnim = true
    override fun initEventAndData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the enter animation is overridden as the activity starts;
        // the flag defaults to true when the extra is absent.
        isBottomInOutAnim = intent.getBooleanExtra(FRAGMENT_ANIM, true)
        if (isBottomInOutAnim) overridePendingTransition(R.anim.diagram_component_activity_bottom_in, 0)
        super.onCreate(savedInstanceState)
    }

    override fun finish() {
        // overridePendingTransition takes effect when called right after finish, so this order
        // matters for the slide-out animation.
        super.finish()
        if (isBottomInOutAnim) overridePendingTransition(0, R.anim.diagram_component_activity_bottom_out)
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityLoginContainerBinding =
        ActivityLoginContainerBinding.inflate(inflater)

    override fun initView() {
        // Tablets are locked to sensor-driven landscape, phones to portrait.
        requestedOrientation = if(MineApp.isTablet) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The cast throws if the layout has no NavHostFragment under nav_host_fragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.login_nav_graph)
        // The start destination must be set before setGraph. Without FRAGMENT_ID, or with 0 (the
        // phone drawer's "no page"), it falls back to loginFragment, and the intent extras become
        // its arguments.
        navGraph.setStartDestination(intent.getIntExtra(FRAGMENT_ID, 0).takeIf { it != 0 } ?: R.id.loginFragment)
        navController.setGraph(navGraph, intent.extras)
        userVM.changeCountryCodeLanguage(this)
    }

    override fun initObserver() {
        super.initObserver()
        userVM.curFragment.observe(this) {
            // Any running countdown timer is stopped before every page switch, including switches
            // that end in no navigation.
            userVM.stopCountDownTimer()
            // A missing or unrecognised arg_page_type falls into the empty else branch, so nothing
            // navigates.
            when(it.getSerializable("arg_page_type") as? UserViewModel.PageType) {
                UserViewModel.PageType.LOGIN -> {
                    // Popping up to loginFragment inclusively removes the existing login entry and
                    // everything above it, so returning to login leaves one login page on the back
                    // stack rather than stacking another.
                    navController.navigate(R.id.loginFragment, it, NavOptions.Builder().setPopUpTo(R.id.loginFragment, true, false).build())
                }
                UserViewModel.PageType.REGISTER -> {
                    navController.navigate(R.id.registerFragment, it)
                }
                UserViewModel.PageType.MODIFY_PASSWORD, UserViewModel.PageType.ACCOUNT_INFO_MODIFY -> {
                    navController.navigate(R.id.accountInfoModifyFragment, it)
                }
                else -> {}
            }
        }
    }

    companion object {
        const val FRAGMENT_ID = "fragment_id"
        const val FRAGMENT_ANIM = "fragment_anim"

        @JvmStatic
        fun getStartIntent(context: Context, fragmentId: Int = R.id.loginFragment, isBottomInOutAnim: Boolean = true): Intent = Intent(context, LoginContainerActivity::class.java)
            .apply {
                putExtra(FRAGMENT_ID, fragmentId)
                putExtra(FRAGMENT_ANIM, isBottomInOutAnim)
            }
    }
}
