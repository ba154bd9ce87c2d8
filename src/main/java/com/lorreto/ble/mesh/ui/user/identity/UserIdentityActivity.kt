/*
 * Runs a user identity flow inside a navigation host and keeps an animation view in step with
 * moves between its destinations. The launch extras become the arguments of the graph's start
 * destination. Forward moves come from bundles posted to the shared view model's curFragment. The
 * identity-choice page type plays the 0 to 0.4 segment of the animation and opens the choice
 * destination. Back from there plays 0.4 to 1 and navigates up. Back anywhere else finishes the
 * activity.
 */
package com.lorreto.ble.mesh.ui.user.identity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.UserViewModel
import com.lorreto.ble.mesh.bean.user.IndustryOccupationInfo
import com.lorreto.ble.mesh.constant.ConsHelper
import com.lorreto.ble.mesh.databinding.ActivityUserIdentityBinding
import com.lorreto.ble.mesh.ui.base.BaseVBActivity

class UserIdentityActivity : BaseVBActivity<ActivityUserIdentityBinding>() {

    companion object {

        const val DATA = "data"
        const val INDUSTRY_ID = "industryId"

        /**
         * putExtra only compiles here because IndustryOccupationInfo is Parcelable or
         * Serializable; the value is stored under DATA.
         */
        fun start(context: Context, data: IndustryOccupationInfo) {
            val intent = Intent(context, UserIdentityActivity::class.java).apply {
                putExtra(DATA, data)
            }
            context.startActivity(intent)
        }
    }

    private val userVM by viewModels<UserViewModel>()

    private lateinit var navController: NavController

    override fun getViewBinding(inflater: LayoutInflater): ActivityUserIdentityBinding {
        return ActivityUserIdentityBinding.inflate(inflater)
    }


    override fun initView() {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = host.navController
        val navInflater = navController.navInflater
        navInflater.inflate(R.navigation.user_identity_nav_graph).also {
            // Passing intent.extras hands the DATA extra to the start destination as its
            // arguments.
            navController.setGraph(it, intent.extras)
        }
        vBind.lav.setAnimationFromJson(ConsHelper.getInstance().lavUserIdentityJsonAnim)

        vBind.tvPressBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * Enabled from creation, so it replaces the default back behaviour; navController must already
     * be set by initView.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when (navController.currentDestination?.id) {
                R.id.chooseIdentityFragment -> {
                    vBind.lav.apply {
                        setMinAndMaxProgress(0.4f, 1f)
                        speed = 2f
                        playAnimation()
                    }
                    navController.navigateUp()
                }

                else -> finish()
            }
        }
    }

    override fun initEventAndData() {
        userVM.curFragment.observe(this) {
            // The bundle's "arg_page_type" entry picks the step; any other value leaves both the
            // animation and navigation unchanged.
            when (it.getSerializable("arg_page_type")) {
                UserViewModel.PageType.ChooseIdentity -> {
                    vBind.lav.apply {
                        setMinAndMaxProgress(0f, 0.4f)
                        speed = 2f
                        playAnimation()
                    }

                    // The same bundle is forwarded as the destination's arguments.
                    navController.navigate(R.id.chooseIdentityFragment, it)
                }
                else -> {}
            }
        }
    }
}
