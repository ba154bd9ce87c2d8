/*
 * Builds and drives the navigation drawer header. initDrawerView finds the header views, wires
 * their clicks, fills the option menu and then calls updateUIByLoginState, which shows or hides
 * header views from UserInfoUtil's login and occupation data. Actions the host must handle (scan,
 * settings, remote help, occupation choice) go out through ActionListener, and these calls are
 * silently dropped until setActionListener has been called. Menu taps are routed by comparing each
 * item's title with string resources, so the titles built in createOptionList and the branches of
 * the click handler must use the same resources.
 */
package com.lorreto.ble.mesh.ui.user

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.user.DrawerOptionData
import com.lorreto.ble.mesh.bean.user.UserCommonSettingItemBean
import com.lorreto.ble.mesh.constant.ConsHelper
import com.lorreto.ble.mesh.databinding.FragmentMainProjectBinding
import com.lorreto.ble.mesh.ktx.GlideImageType
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.onGlideWithIconRes
import com.lorreto.ble.mesh.ktx.onGlideWithImageUrl
import com.lorreto.ble.mesh.ktx.select
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.login.LoginContainerActivity
import com.lorreto.ble.mesh.ui.media.VideoGuideActivity
import com.lorreto.ble.mesh.ui.user.adapter.UserCommonSettingAdapter
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util.OnlyToast
import com.noober.background.view.BLConstraintLayout
import com.ruffian.library.widget.RImageView

/**
 * 用户信息抽屉的视图初始化与点击处理
 * */
class UserInfoDrawerManager(
    private val activity: FragmentActivity,
    private val viewBinding: FragmentMainProjectBinding
) {
    // 导航抽屉头部视图
    private var headView: View? = null
    /**
     * These view fields stay null until initDrawerView finds them, and every later access uses ?.,
     * so updateUIByLoginState does nothing to them before initialisation.
     */
    private var ivScan: ImageView? = null
    private var ivSetting: ImageView? = null
    private var ivAvatar: RImageView? = null
    private var tvUserName: TextView? = null
    private var tvEditInfo: TextView? = null
    private var lav: LottieAnimationView? = null
    private var llUserIdentity: BLConstraintLayout? = null
    private var tvUserIdentity: TextView? = null
    private var ivStar: ImageView? = null
    private var llUserIdentityDefault: BLConstraintLayout? = null
    private var tvUnLogin: TextView? = null
    private var rvNavMenu: RecyclerView? = null
    private var optionAdapter: UserCommonSettingAdapter? = null

    /**
     * Null until setActionListener is called; each forwarded click uses ?., so taps made before
     * then have no effect.
     */
    private var mActionListener: ActionListener? = null

    fun initDrawerView() {
        // 抽屉头部相关初始化
        headView = viewBinding.mainNavigation.getHeaderView(0)
        headView?.let { view ->
            val headTopPadding = activity.resources.getDimension(R.dimen.size40).toInt()
            view.setPadding(
                view.paddingLeft,
                headTopPadding,
                view.paddingRight,
                view.paddingBottom
            )
            ivScan = view.findViewById(R.id.iv_scan)
            ivSetting = view.findViewById(R.id.iv_setting)
            ivAvatar = view.findViewById(R.id.iv_avatar)
            tvUserName = view.findViewById(R.id.tv_user_name)
            tvEditInfo = view.findViewById(R.id.tv_edit_info)
            rvNavMenu = view.findViewById(R.id.rv_nav_menu)
            view.findViewById<ConstraintLayout>(R.id.cl_user_info).setOnClickListener {
                // The login state is read on each tap, not at setup, so the same row opens the
                // profile editor after login without being rebound.
                if (UserInfoUtil.isLogin){
                    activity.startActivity(
                        UserContainerActivity.getStartIntent(
                            activity, R.id.EditProfileFragment, false
                        )
                    )
                }else{
                    activity.startActivity(LoginContainerActivity.getStartIntent(activity, 0, false))
                }
            }
            lav = view.findViewById(R.id.lav)
            llUserIdentity = view.findViewById(R.id.ll_user_identity)
            tvUserIdentity = view.findViewById(R.id.tv_user_identity)
            ivStar = view.findViewById(R.id.iv_star)
            llUserIdentityDefault = view.findViewById(R.id.ll_user_identity_default)
            tvUnLogin = view.findViewById(R.id.tv_unLogin)
            // Both identity rows, the chosen-occupation row and the default one, forward to the
            // same callback, so the host opens one chooser whichever row is visible.
            llUserIdentity!!.setOnClickListener {
                mActionListener?.chooseIndustryOccupationInfo()
            }
            llUserIdentityDefault?.setOnClickListener {
                mActionListener?.chooseIndustryOccupationInfo()
            }

            // Runs after all header views are found, so the first display already matches the
            // current login state.
            updateUIByLoginState()

            optionAdapter = UserCommonSettingAdapter().apply {
                // The adapter is attached to the RecyclerView inside apply, before its click
                // listener and list are set.
                rvNavMenu?.layoutManager = LinearLayoutManager(activity.baseContext)
                rvNavMenu?.adapter = this
                setOnItemClickListener { adapter, _, position ->
                    val item =
                        adapter.getItem(position) as UserCommonSettingItemBean
                    // Every item built by createOptionList carries a DrawerOptionData, and both
                    // casts rely on that.
                    val drawerOptionData = item.data as DrawerOptionData
                    // Each branch resolves its string now, in the same locale that built the
                    // titles, so the texts match. For example, the row titled with
                    // R.string.user_word5 opens the help-centre web page. A title that matches no
                    // branch does nothing.
                    when (drawerOptionData.title) {
                        activity.getString(R.string.remote_help_word1) -> {
                            mActionListener?.onRemoteHelp()
                        }

                        activity.getString(R.string.home_str_1) -> {
                            activity.startActivity(
                                Intent(activity, VideoGuideActivity::class.java)
                            )
                        }

                        activity.getString(R.string.user_word5) -> {
                            // Opens the help-centre URL from ConsHelper in WebManagerActivity,
                            // passing the page title and a flag for a black title background as
                            // extras.
                            val intent = Intent(activity, WebManagerActivity::class.java)
                            intent.putExtra(
                                "url",
                                ConsHelper.getInstance().feedHelpCenter
                            )
                            intent.putExtra("title_name", activity.getString(R.string.user_word5))
                            intent.putExtra("title_black_bg_color", true)
                            activity.startActivity(intent)
                        }

                        activity.getString(R.string.user_word6) -> {
                            activity.startActivity(
                                UserContainerActivity.getStartIntent(
                                    activity, R.id.UserServiceFragment, false
                                )
                            )
                        }

                        activity.getString(R.string.user_word21) -> {
                            OnlyToast.showToast("故障指南")
                        }

                        activity.getString(R.string.user_word22) -> {
                            OnlyToast.showToast("保养指南")
                        }
                    }
                }
                // Fills the menu with the four rows built by createOptionList, in their listed
                // order.
                submitList(createOptionList(activity))
            }
            // Scan and settings are handled by the host, so these icons only forward to the
            // listener.
            ivScan?.setOnClickListener {
                mActionListener?.onScanCode()
            }

            ivSetting?.setOnClickListener {
                mActionListener?.onIntentSetting()
            }
        }
    }

    /**
     * Public so the host can call it again after login or profile changes; it only toggles views
     * that initDrawerView has already found.
     */
    fun updateUIByLoginState() {
        if (UserInfoUtil.isLogin) {
            tvUserName?.let { it.visible() }
            tvUnLogin?.let { it.gone() }
            tvEditInfo?.let { it.visible() }
            // 头像和名字
            ivAvatar?.let { iv ->
                iv.onGlideWithImageUrl(
                    UserInfoUtil.getUserAvatarUrl(), GlideImageType.User
                )
            }
            tvUserName?.text = UserInfoUtil.getNickName()
            // 行业信息
            val identity = UserInfoUtil.getUserOccupation()?.firstOrNull()
            if (identity != null) {
                // show
                lav?.let { animationView ->
                    animationView.setFailureListener { } // an animation that fails to load leaves it empty
                    // The animation is loaded from the occupation's URL and drawn at 1.2 times its
                    // size on both axes.
                    animationView.setAnimationFromUrl(identity.url)
                    animationView.scaleX = 1.2f
                    animationView.scaleY = 1.2f
                }
                // The name is picked for the current language, and a null result shows an empty
                // text.
                tvUserIdentity?.let { tv ->
                    tv.text = identity.name!!.getByCurrentLanguage() ?: ""
                }
                llUserIdentityDefault?.let { it.gone() }
                llUserIdentity?.let { it.visible() }
                ivStar?.let { it.visible() }

                llUserIdentity?.let { it.select() }
            } else {
                // default
                llUserIdentity?.let { it.gone() }
                // A logged-in user without an occupation sees only the default row, which still
                // opens the chooser.
                llUserIdentityDefault?.let { it.visible() }
            }
        } else {
            // default
            tvEditInfo?.let { it.gone() }
            // When logged out, the avatar gets the bundled default icon instead of a network
            // image.
            ivAvatar?.let { iv ->
                iv.onGlideWithIconRes(R.drawable.ic_user)
            }
            tvUserName?.let { it.gone() }
            tvUnLogin?.let { it.visible() }
            // Both identity rows are hidden, so the occupation chooser cannot be reached while
            // logged out.
            llUserIdentity?.let { it.gone() }
            llUserIdentityDefault?.let { it.gone() }
        }
    }

    /**
     * Builds the four drawer rows in display order. The first two form a group: the first has a
     * top margin and top divider, the second a bottom margin and bottom divider. The third starts
     * a new group with a top margin, and the fourth has no extra spacing. Each margin is
     * R.dimen.size20 converted to whole pixels.
     */
    private fun createOptionList(context: Context): MutableList<UserCommonSettingItemBean> {
        val list = mutableListOf<UserCommonSettingItemBean>()
        list.add(
            UserCommonSettingItemBean(
                dataType = UserCommonSettingItemBean.DataType.DrawerOption,
                DrawerOptionData(
                    title = context.getString(R.string.remote_help_word1),
                    marginTop = context.resources.getDimension(R.dimen.size20).toInt(),
                    dividerPosition = DrawerOptionData.DividerPosition.TOP,
                    leftIconRes = R.drawable.ic_remote_control
                )
            )
        )
        list.add(
            UserCommonSettingItemBean(
                dataType = UserCommonSettingItemBean.DataType.DrawerOption,
                DrawerOptionData(
                    title = context.getString(R.string.home_str_1),
                    marginBottom = context.resources.getDimension(R.dimen.size20).toInt(),
                    dividerPosition = DrawerOptionData.DividerPosition.BOTTOM,
                    leftIconRes = R.drawable.ic_video_guide
                )
            )
        )
        list.add(
            UserCommonSettingItemBean(
                dataType = UserCommonSettingItemBean.DataType.DrawerOption,
                DrawerOptionData(
                    title = context.getString(R.string.user_word5),
                    marginTop = context.resources.getDimension(R.dimen.size20).toInt(),
                    leftIconRes = R.drawable.ic_help_feedback
                )
            )
        )
        list.add(
            UserCommonSettingItemBean(
                dataType = UserCommonSettingItemBean.DataType.DrawerOption,
                DrawerOptionData(
                    title = context.getString(R.string.user_word6),
                    leftIconRes = R.drawable.ic_user_server
                )
            )
        )
        return list
    }

    /**
     * Callbacks the host implements for actions this class does not perform itself.
     */
    interface ActionListener {
        fun onScanCode()
        fun onIntentSetting()
        fun onRemoteHelp()
        fun chooseIndustryOccupationInfo()
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setActionListener(mActionListener: ActionListener) {
        this.mActionListener = mActionListener
    }

    /**
     * Only the adapter and header references are cleared here; the other view fields and
     * mActionListener keep their references.
     */
    fun destroy() {
        optionAdapter = null
        headView = null
    }

}
