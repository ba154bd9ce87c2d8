/*
 * Shows a settings screen split into a left menu of ten entries and a pager of ten pages, where
 * list position i always maps to page i. The selected position is kept in PadMineVM, so initView
 * highlights that entry and initMenuAdapter opens that page, and the click handler then moves both
 * together. Two entries can leave the screen instead: the user_operater entry opens login when
 * nobody is logged in, and the user_word19 entry opens a separate web activity. A footer logout
 * button, shown only while logged in, confirms, notifies the server, clears local login and
 * restarts at the login screen.
 */
package com.lorreto.ble.mesh.uipad.mine

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.constant.ConsHelper
import com.lorreto.ble.mesh.databinding.ActivityPadMineBinding
import com.lorreto.ble.mesh.databinding.FootLoginOutViewBinding
import com.lorreto.ble.mesh.dialog.BlackHintDialog
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.adapter.CommPagerAdapter
import com.lorreto.ble.mesh.ui.base.BaseActivity
import com.lorreto.ble.mesh.ui.user.WebManagerActivity
import com.lorreto.ble.mesh.uipad.account.PadLoginActivity
import com.lorreto.ble.mesh.uipad.mine.bean.MineMenuBean
import com.lorreto.ble.mesh.uipad.mine.fragment.PadAboutFragment
import com.lorreto.ble.mesh.uipad.mine.fragment.PadAuthSettingFragment
import com.lorreto.ble.mesh.uipad.mine.fragment.PadEditProfileFragment
import com.lorreto.ble.mesh.uipad.mine.fragment.PadLanguageFragment
import com.lorreto.ble.mesh.uipad.mine.fragment.PadPlaceHolderFragment
import com.lorreto.ble.mesh.uipad.mine.fragment.PadUserCustomFragment
import com.lorreto.ble.mesh.uipad.mine.fragment.PadUserSecurityFragment
import com.lorreto.ble.mesh.ui.user.WebManagerFragment
import com.lorreto.ble.mesh.uipad.mine.vm.PadMineVM
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util.NetworkUtil
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.util2.FuncUtil
import com.lorreto.ble.mesh.R

class PadMineActivity : BaseActivity<ActivityPadMineBinding>() {

    /**
     * Created in initMenuAdapter and released in onDestroy.
     */
    private var fragmentPagerAdapter: CommPagerAdapter? = null
    /**
     * Holding the selected index in a viewModels() instance keeps it across activity recreation on
     * configuration change.
     */
    internal val viewModel: PadMineVM by viewModels()

    /**
     * The order here must match the fragment order in initMenuAdapter, because a clicked position
     * is passed straight to the pager. The click handler also matches entries by these title
     * strings.
     */
    private val mLeftMenus: List<MineMenuBean> by lazy {
        mutableListOf<MineMenuBean>().also {
            it.add(MineMenuBean(getString(R.string.fiveSectionWord22)))

            it.add(MineMenuBean(getString(R.string.user_operater)))

            it.add(MineMenuBean(getString(R.string.flash_auth_setting)))

            it.add(MineMenuBean(getString(R.string.flash_select_language)))

            it.add(MineMenuBean(getString(R.string.user_word19)))

            it.add(MineMenuBean(getString(R.string.text_rate_us)))

            it.add(MineMenuBean(getString(R.string.user_word6)))

            it.add(MineMenuBean(getString(R.string.text_user_protocol)))

            it.add(MineMenuBean(getString(R.string.text_user_privacy)))

            it.add(MineMenuBean(getString(R.string.user_about)))
        }
    }

    /**
     * onResume reads this, so it must be inflated before the first onResume.
     */
    private lateinit var footBinding: FootLoginOutViewBinding

    private val menuAdapter: PadMineMenuAdapter by lazy { PadMineMenuAdapter() }

    override fun getLayoutId(): Int = R.layout.activity_pad_mine

    override fun initView() {

        footBinding = FootLoginOutViewBinding.inflate(LayoutInflater.from(this))

        VBind.ivActivityBack.setOnClickListener { finish() }

        val layoutManager = LinearLayoutManager(this)
        VBind.rvLeftMenu.layoutManager = layoutManager

        VBind.rvLeftMenu.adapter = menuAdapter

        // mLastSelectMenuIndex must lie in 0..9, or this indexing throws. The flag is set before
        // setList so the first bind already draws the highlight.
        mLeftMenus[viewModel.mLastSelectMenuIndex].isSelect = true
        menuAdapter.setList(mLeftMenus)

        footBinding.sbLogout.setOnClickListener {
            onLogout()
        }
        // The logout button sits below the ten menu entries as a list footer.
        menuAdapter.addFooterView(footBinding.root)

        initMenuAdapter()
    }

    override fun onResume() {
        super.onResume()
        if (UserInfoUtil.isLogin) {
            footBinding.sbLogout.visible()
        } else {
            footBinding.sbLogout.gone()
        }
    }

    /**
     * Builds the ten pages in menu order and opens the page for the stored selection.
     */
    private fun initMenuAdapter() {
        // One page per left menu entry, in the same order
        val fragments = mutableListOf<Fragment>()
        fragments.add(PadEditProfileFragment())
        fragments.add(PadUserSecurityFragment())
        fragments.add(PadAuthSettingFragment())
        fragments.add(PadLanguageFragment())
        // Page 4 is only a placeholder, because its entry (user_word19) is handled by launching
        // WebManagerActivity and never reaches the pager.
        fragments.add(PadPlaceHolderFragment())
        fragments.add(WebManagerFragment.newInstance(ConsHelper.getInstance().feedBackUrl))
        fragments.add(PadUserCustomFragment())

        // Pages 7 and 8 load the agreement and privacy documents, picking the Chinese or English
        // page from the app language at creation time.
        fragments.add(WebManagerFragment.newInstance(if (MineApp.getInstances().isChineseLanguage()) "http://www.lightvendor.example/agreement/lightapp/agreement-zh.html" else "http://www.lightvendor.example/agreement/lightapp/agreement-en.html"))
        fragments.add(WebManagerFragment.newInstance(if (MineApp.getInstances().isChineseLanguage()) "http://www.lightvendor.example/agreement/lightapp/privacypolicy-zh.html" else "http://www.lightvendor.example/agreement/lightapp/privacypolicy-en.html"))
        fragments.add(PadAboutFragment())
        fragmentPagerAdapter = CommPagerAdapter(this, fragments)
        VBind.viewPager.adapter = fragmentPagerAdapter
        // A limit of 10 keeps every page alive, so switching entries does not rebuild fragments or
        // reload web pages.
        VBind.viewPager.offscreenPageLimit = 10
        // Swiping is disabled so only menu clicks change the page, keeping the highlight and the
        // visible page in step.
        VBind.viewPager.isUserInputEnabled = false
        VBind.viewPager.setCurrentItem(viewModel.mLastSelectMenuIndex)
    }

    override fun initEventAndData() {
        // Example: the stored index is 0 and entry 3 is tapped. Entry 0's flag flips off, entry
        // 3's flips on, the index becomes 3, both rows rebind and the pager jumps to page 3
        // without animation.
        menuAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            if (!UserInfoUtil.isLogin && menuAdapter.data[i].titleName == getString(R.string.user_operater)) {
                startActivity(Intent(this, PadLoginActivity::class.java))
                return@setOnItemClickListener
            }
            if (menuAdapter.data[i].titleName == getString(R.string.user_word19)) {
                val intent = Intent(this, WebManagerActivity::class.java)
                intent.putExtra("url", ConsHelper.getInstance().padFeedHelpCenter)
                intent.putExtra("title_name", getString(R.string.user_word19))
                intent.putExtra("title_black_bg_color", true)
                startActivity(intent)
                return@setOnItemClickListener
            }
            // Tapping the entry that is already selected changes nothing.
            if (viewModel.mLastSelectMenuIndex == i) {
                return@setOnItemClickListener
            }
            if (i < 0 || i >= mLeftMenus.size) {
                return@setOnItemClickListener
            }

            // Flipping the flags instead of setting them works only because exactly one entry is
            // selected at any time.
            if (viewModel.mLastSelectMenuIndex >= 0 && viewModel.mLastSelectMenuIndex < mLeftMenus.size) {
                val lastItem = mLeftMenus[viewModel.mLastSelectMenuIndex]
                lastItem.isSelect = !lastItem.isSelect
                adapter.notifyItemChanged(viewModel.mLastSelectMenuIndex)
            }
            val lastItem = mLeftMenus[i]
            lastItem.isSelect = !lastItem.isSelect
            viewModel.mLastSelectMenuIndex = i
            adapter.notifyItemChanged(i)

            VBind.viewPager.setCurrentItem(i, false)
        }
        // Check the login token a short while after opening; log out if it is no longer valid
        if (NetworkUtil.isNetworkAvailable(this) && UserInfoUtil.isLogin) {
            // After 3000 ms the token is checked; if it is invalid, the account is logged out
            // using the server's message.
            mHandler.postDelayed({ viewModel.checkTokenEffect({ isValid: Boolean, serverTipStr: String -> if (!isValid) FuncUtil.onExitLoginAccount(this, serverTipStr) }) }, 3000)
        }
    }

    /**
     * Without a network connection this only shows a message; otherwise it asks for confirmation
     * before logging out.
     */
    private fun onLogout() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.error_no_network))
            return
        }

        val blackDialog = BlackHintDialog(this, getString(R.string.text_log_exit), false)
        blackDialog.setOnListener(object : BlackHintDialog.ClickListener {

            override fun cancle() {
                blackDialog.dismiss()
            }

            override fun confirm() {
                blackDialog.dismiss()

                // Local login state is cleared right after the server call starts, without waiting
                // for its result.
                viewModel.onLogoutInServer { it: String -> ToolUtil.getInstance().showShort(mContext, it) }

                UserInfoUtil.exitLogin()
                val intent = Intent(mContext, PadLoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The OR keeps NEW_TASK from the line above while adding CLEAR_TOP.
                intent.flags = intent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                finish()
            }
        })
        blackDialog.setCanceledOnTouchOutside(true)
        blackDialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the adapter reference, which holds the fragment list, when the activity is
        // destroyed.
        fragmentPagerAdapter = null
    }
}
