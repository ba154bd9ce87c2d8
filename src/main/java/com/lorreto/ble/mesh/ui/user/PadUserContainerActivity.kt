/*
 * Hosts a tablet-style user center: a left menu list and a ViewPager2 with one page per menu
 * entry, in the same order, so a menu index is also a page index. Menu clicks, a stored selection
 * after recreation or the start intent's menu type all go through switchFragment, which keeps the
 * highlighted row, the title and the shown page in step. The selected index lives in
 * userVM.mLastSelectMenuIndex, shared by initView, initMenuAdapter and switchFragment. A logout
 * footer under the menu opens a confirm dialog and calls userVM.logout. The logOutLiveData
 * observer then returns to the first page and hides the footer.
 */
package com.lorreto.ble.mesh.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.UserViewModel
import com.lorreto.ble.mesh.bean.LoadingInfo
import com.lorreto.ble.mesh.databinding.ActivityPadUserContainerBinding
import com.lorreto.ble.mesh.databinding.ViewUserLogoutBinding
import com.lorreto.ble.mesh.dialogs.CommonOptionHintDialog
import com.lorreto.ble.mesh.getAppInstance
import com.lorreto.ble.mesh.constant.ConsHelper
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.adapter.CommPagerAdapter
import com.lorreto.ble.mesh.ui.base.BaseVBActivity
import com.lorreto.ble.mesh.ui.login.LoginContainerActivity
import com.lorreto.ble.mesh.ui.user.adapter.PadMineMenuAdapter
import com.lorreto.ble.mesh.ui.user.bean.MineMenuBean
import com.lorreto.ble.mesh.ui.user.pad.PadAboutFragment
import com.lorreto.ble.mesh.ui.user.pad.PadUserModuleDialogViewModel
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util.NetworkUtil
import com.lorreto.ble.mesh.util2.FuncUtil

class PadUserContainerActivity :
    BaseVBActivity<ActivityPadUserContainerBinding>() {

    /**
     * Inflated and attached as the menu footer in initView; onResume reads it through
     * updateLogoutView, so initView must have run before the first onResume.
     */
    private lateinit var logoutBinding: ViewUserLogoutBinding

    internal val userVM: UserViewModel by viewModels()
    private val padUserModuleDialogVM: PadUserModuleDialogViewModel by viewModels()

    private var fragmentPagerAdapter: CommPagerAdapter? = null

    /**
     * Nine entries, indices 0..8, whose order must match the fragment list in initMenuAdapter.
     * switchFragment flips isSelect on these objects and then notifies the adapter.
     */
    private val mLeftMenus: List<MineMenuBean> by lazy {
        val list = ArrayList<MineMenuBean>()
        list.add(MineMenuBean(getString(R.string.fiveSectionWord22), menuType = MineMenuBean.MenuType.EditProfile))
        list.add(MineMenuBean(getString(R.string.user_operater), menuType = MineMenuBean.MenuType.AccountSecurity))
        list.add(MineMenuBean(getString(R.string.flash_auth_setting), menuType = MineMenuBean.MenuType.AuthSetting))
        list.add(MineMenuBean(getString(R.string.flash_select_language), menuType = MineMenuBean.MenuType.Language))
        list.add(MineMenuBean(getString(R.string.user_word5), menuType = MineMenuBean.MenuType.Feedback))
        list.add(MineMenuBean(getString(R.string.user_word6), menuType = MineMenuBean.MenuType.UserService))
        list.add(MineMenuBean(getString(R.string.text_user_protocol), menuType = MineMenuBean.MenuType.UserAgreement))
        list.add(MineMenuBean(getString(R.string.text_user_privacy), menuType = MineMenuBean.MenuType.PrivacyPolicy))
        list.add(MineMenuBean(getString(R.string.user_about), menuType = MineMenuBean.MenuType.About))
        return@lazy list
    }

    private val menuAdapter: PadMineMenuAdapter by lazy {
        PadMineMenuAdapter()
    }

    override fun onResume() {
        super.onResume()
        updateLogoutView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing extra counts as true, so the bottom slide-in is the default; the enter
        // transition is overridden before super.onCreate.
        isBottomInOutAnim = intent.getBooleanExtra(FRAGMENT_ANIM, true)
        isRestored = savedInstanceState != null
        if (isBottomInOutAnim) {
            overridePendingTransition(R.anim.diagram_component_activity_bottom_in, 0)
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * The matching slide-out is applied only after super.finish, and only when the slide-in was
     * used.
     */
    override fun finish() {
        super.finish()
        if (isBottomInOutAnim) {
            overridePendingTransition(0, R.anim.diagram_component_activity_bottom_out)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityPadUserContainerBinding {
        return ActivityPadUserContainerBinding.inflate(inflater)
    }

    private var isBottomInOutAnim = true

    private var isRestored = false


    override fun initView() {
        vBind.tvPressBack.setOnClickListener {
            finish()
        }

        logoutBinding = ViewUserLogoutBinding.inflate(LayoutInflater.from(this))
        logoutBinding.tvLogout.setOnClickListener { onLogout() }
        val mLayoutManager = LinearLayoutManager(this)
        vBind.rvLeftMenu.layoutManager = mLayoutManager
        vBind.rvLeftMenu.adapter = menuAdapter
        menuAdapter.setList(mLeftMenus)
        // Added after setList, so the logout row sits below all nine menu rows.
        menuAdapter.addFooterView(logoutBinding.root)

        initMenuAdapter()

        // A recreated screen keeps the page selected before, which the ViewModel still holds.
        val lastIndex = userVM.mLastSelectMenuIndex
        // The range check skips any stored index outside 0..8, such as a negative one, and falls
        // back to the intent's menu type.
        if (isRestored && lastIndex in mLeftMenus.indices) {
            switchFragment(lastIndex)
            return
        }

        val menu = intent.getStringExtra(TYPE)
        // Requires the extra to hold a MenuType name; getStartIntent always puts one, defaulting
        // to EditProfile.
        val menuType = MineMenuBean.MenuType.valueOf(menu!!)

        // Picks the first entry with that type, e.g. Language gives index 3; if none matches, no
        // page is selected here.
        for ((index, mineMenuBean) in mLeftMenus.withIndex()) {
            if (mineMenuBean.menuType == menuType) {
                switchFragment(index)
                break
            }
        }
    }

    override fun initEventAndData() {
        // While logged out, tapping AccountSecurity opens the login screen instead of its page;
        // tapping the row already selected does nothing.
        menuAdapter.setOnItemClickListener { _, _, position ->
            if (!UserInfoUtil.getIsLogin()) {
                //处于未登录状态，显示未登录界面
                if (menuAdapter.data[position].menuType == MineMenuBean.MenuType.AccountSecurity) {
                    startActivity(Intent(this, LoginContainerActivity::class.java))
                    return@setOnItemClickListener
                }
            }


            if (userVM.mLastSelectMenuIndex == position) {
                return@setOnItemClickListener
            }

            if (position in mLeftMenus.indices) {
                switchFragment(position)
            }
        }

        // The token is checked only with a network and a logged-in user, 3000 ms after setup; an
        // invalid token leads to FuncUtil.onExitLoginAccount with the returned message.
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (UserInfoUtil.getIsLogin()) {
                mHandler.postDelayed({
                    userVM.checkTokenEffect({ isValid,msg ->
                        if (!isValid) {
                            FuncUtil.onExitLoginAccount(this, supportFragmentManager,msg)
                        }
                    })
                },3000)
            }
        }
    }

    /**
     * Clears the old row's flag before setting the new one, so for a repeat index such as 0 after
     * logout the row still ends selected. The page change is posted to the view's queue and jumps
     * without scrolling.
     */
    private fun switchFragment(position: Int) {
        val lastPos = userVM.mLastSelectMenuIndex
        if (lastPos >= 0 && lastPos < mLeftMenus.size) {
            mLeftMenus[lastPos].isSelect = false
            menuAdapter.notifyItemChanged(lastPos)
        }
        mLeftMenus[position].isSelect = true

        setTitleBarTitle(position)
        userVM.mLastSelectMenuIndex = position
        menuAdapter.notifyItemChanged(position)
        vBind.viewPager.post {
            vBind.viewPager.setCurrentItem(position, false)
        }
    }

    /**
     * Called on every resume and after logout, so the footer follows the current login state.
     */
    private fun updateLogoutView() {
        if (UserInfoUtil.getIsLogin()) {
            logoutBinding.tvLogout.visible()
        } else {
            logoutBinding.tvLogout.gone()
        }
    }

    override fun initObserver() {
        super.initObserver()

        userVM.showHideLoadingWaitDialog.observe(this) { info: LoadingInfo? ->
            showHideWaitAnimationDialog(info!!) {
                userVM.loadingWaitDismissEvent.postValue(Unit)
            }
        }

        userVM.logOutLiveData.observeSticky(this) {
            // After a logout, shows its message, returns to page 0 (EditProfile) and hides the
            // logout row.
            toast(it.msg)
            switchFragment(0)

            updateLogoutView()
        }
    }

    private fun setTitleBarTitle(position: Int) {
        // Reads the title from the adapter's data, which must keep the same order as mLeftMenus.
        vBind.tvTitle.text = menuAdapter.data[position].titleName
    }


    /**
     * Builds the nine pages in menu order. Index 4 loads the feedback URL from ConsHelper, and
     * indices 6 and 7 put the current language code into the agreement and privacy URLs.
     */
    private fun initMenuAdapter() {

        val fragmentIds = ArrayList<Fragment>()
        fragmentIds.add(EditProfileFragment())
        fragmentIds.add(AccountSecurityFragment())
        fragmentIds.add(AuthSettingFragment())
        fragmentIds.add(LanguageFragment())
        fragmentIds.add(WebManagerFragment.newInstance(ConsHelper.getInstance().getPadFeedBackUrl()))
        fragmentIds.add(UserServerFragment())
        fragmentIds.add(WebManagerFragment.newInstance("http://www.lightvendor.example/agreement/app/agreement-${this.getAppInstance().currentLanguage()}.html"))
        fragmentIds.add(WebManagerFragment.newInstance("http://www.lightvendor.example/agreement/app/privacypolicy-${this.getAppInstance().currentLanguage()}.html"))
        fragmentIds.add(PadAboutFragment())
        fragmentPagerAdapter = CommPagerAdapter(supportFragmentManager, lifecycle, fragmentIds)
        vBind.viewPager.adapter = fragmentPagerAdapter
        //缓存所有fragment
        vBind.viewPager.offscreenPageLimit = 10
        // Swiping is off, so only switchFragment changes the page.
        vBind.viewPager.isUserInputEnabled = false
        vBind.viewPager.currentItem = userVM.mLastSelectMenuIndex
    }


    private fun onLogout() {
        // Without a network the user gets a toast and no dialog.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            toast(getString(R.string.error_no_network))
            return
        }

        CommonOptionHintDialog(supportFragmentManager)
            .setTitle(getString(R.string.text_log_exit))
            .setActionListener(object : CommonOptionHintDialog.OnActionListener {
                // Confirming calls userVM.logout; the outcome arrives through logOutLiveData.
                override fun onRightIcon() {
                    userVM.logout()
                }
            })
            .show()
    }


    override fun onDestroy() {
        super.onDestroy()
        fragmentPagerAdapter = null
    }

    companion object {
        private const val TYPE = "menuType"
        const val FRAGMENT_ANIM = "fragment_anim"
        /**
         * A null menuType opens EditProfile, and the slide animation defaults to on.
         */
        fun getStartIntent(
            context: Context,
            menuType: MineMenuBean.MenuType? = null,
            isBottomInOutAnim: Boolean = true,
        ): Intent {
            return Intent(context, PadUserContainerActivity::class.java).apply {
                putExtra(TYPE, menuType?.name ?: MineMenuBean.MenuType.EditProfile.name)
                putExtra(FRAGMENT_ANIM,isBottomInOutAnim)
            }
        }
    }

}
