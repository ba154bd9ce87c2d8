/*
 * Drives a side drawer that shows the user's profile header and a list of option rows, and turns
 * taps into activity launches or shared view-model events. At setup and on every resume,
 * updateUIByLoginState redraws the header from UserInfoUtil as either a logged-in or a logged-out
 * view. Option rows are built once by createOptionList, and the adapter click listener picks a
 * handler by comparing the row title with the same localized strings. Identity taps ask
 * MainViewModel for the occupation list, and the observer then shows a dialog on tablets or starts
 * an activity on phones. Remote help and scan set LiveData flags for the host and then close the
 * right dialog.
 */
package com.lorreto.ble.mesh.ui.user

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.user.DrawerOptionData
import com.lorreto.ble.mesh.bean.user.UserCommonSettingItemBean
import com.lorreto.ble.mesh.constant.ConsHelper
import com.lorreto.ble.mesh.databinding.DrawerNavRightHeaderBinding
import com.lorreto.ble.mesh.ktx.GlideImageType
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.onGlideWithIconRes
import com.lorreto.ble.mesh.ktx.onGlideWithImageUrl
import com.lorreto.ble.mesh.ktx.select
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.dialog_navigate.MainLandRightDialogViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.ui.login.LoginContainerActivity
import com.lorreto.ble.mesh.ui.media.VideoGuideActivity
import com.lorreto.ble.mesh.ui.user.adapter.UserCommonSettingAdapter
import com.lorreto.ble.mesh.ui.user.bean.MineMenuBean
import com.lorreto.ble.mesh.ui.user.identity.UserIdentityActivity
import com.lorreto.ble.mesh.ui.user.identity.pad.PadUserIdentityDialogFragment
import com.lorreto.ble.mesh.userinfo.UserInfoUtil

class UserInfoDrawerFragment : BaseVBFragment<DrawerNavRightHeaderBinding>() {

    /**
     * These view models are scoped to the activity, so flags set on them here are seen by the host
     * activity and by any other fragment that shares them.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val shareDataVM: SharedDataViewModel by activityViewModels()
    private val rightFuncViewModel: MainLandRightDialogViewModel by activityViewModels()


    /**
     * Stays null until initEventAndData creates it, which is why the calls below use safe calls.
     */
    private var optionAdapter: UserCommonSettingAdapter? = null


    /**
     * Redraws the header each time the fragment resumes, so it matches the current login state
     * after returning from the login or profile screens.
     */
    override fun onResume() {
        super.onResume()
        updateUIByLoginState()
    }


    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DrawerNavRightHeaderBinding {
        return DrawerNavRightHeaderBinding.inflate(inflater, container, false)
    }

    override fun initEventAndData() {
        updateUIByLoginState()
        optionAdapter = UserCommonSettingAdapter()
        vBind.rvNavMenu.layoutManager = LinearLayoutManager(requireContext())
        vBind.rvNavMenu.adapter = optionAdapter


        val clUserInfo = vBind.clUserInfo
        // The cast needs clUserInfo's parent to give it margin layout params; any other type would
        // throw a ClassCastException.
        val layoutParams = clUserInfo.layoutParams as ViewGroup.MarginLayoutParams
        // getDimension returns pixels as a float, and toInt drops the fraction, so 30.6 px becomes
        // a 30 px top margin.
        layoutParams.topMargin = if (MineApp.isTablet) {
            resources.getDimension(R.dimen.size_p30)
        } else {
            resources.getDimension(R.dimen.sizes16)
        }.toInt()
        clUserInfo.layoutParams = layoutParams


        // Logged-out users go to login on both form factors. Logged-in users go to profile
        // editing, by menu type on tablets and by navigation destination id on phones.
        vBind.clUserInfo.setOnClickListener {
            if (MineApp.isTablet) {
                if (UserInfoUtil.isLogin) {
                    startActivity(PadUserContainerActivity.getStartIntent(requireContext(), MineMenuBean.MenuType.EditProfile))
                } else {
                    startActivity(LoginContainerActivity.getStartIntent(requireContext()))
                }
            } else {
                if (UserInfoUtil.isLogin) {

                    startActivity(
                        UserContainerActivity.getStartIntent(
                            requireContext(),
                            R.id.EditProfileFragment
                        )
                    )
                } else {
                    startActivity(LoginContainerActivity.getStartIntent(requireContext()))
                }
            }
        }


        optionAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as UserCommonSettingItemBean
            val asset = item.data as DrawerOptionData
            // Rows are matched by their display text. createOptionList builds titles from the same
            // string resources, so each row reaches one branch. A title with no match does
            // nothing, and if two strings resolved to the same text, the first branch would win.
            when (asset.title) {

                getString(R.string.remote_help_word1) -> {
                    // Setting the flag to true tells observers of MainViewModel to start remote
                    // help, and the drawer is then closed.
                    mainViewModel.remoteHelpStartCreateLiveData.value = true

                    rightFuncViewModel.closeRightDialogFragment()
                }

                getString(R.string.home_str_1) -> {
                    startActivity(Intent(activity, VideoGuideActivity::class.java))
                }

                getString(R.string.user_word5) -> {
                    if (MineApp.isTablet) {
                        startActivity(
                            PadUserContainerActivity.getStartIntent(
                                requireContext(),
                                MineMenuBean.MenuType.Feedback
                            )
                        )
                    } else {
                        // On phones, feedback opens as a web page, passing the help-center URL, a
                        // title and a flag under the url, title_name and title_black_bg_color
                        // keys.
                        val intent = Intent(requireContext(), WebManagerActivity::class.java)
                        intent.putExtra("url", ConsHelper.getInstance().feedHelpCenter)
                        intent.putExtra("title_name", getString(R.string.user_word5))
                        intent.putExtra("title_black_bg_color", true)
                        startActivity(intent)
                    }
                }

                getString(R.string.user_word6) -> {
                    if (MineApp.isTablet) {
                        startActivity(
                            PadUserContainerActivity.getStartIntent(
                                requireContext(),
                                MineMenuBean.MenuType.UserService
                            )
                        )
                    } else {
                        startActivity(
                            UserContainerActivity.getStartIntent(
                                requireContext(),
                                R.id.UserServiceFragment
                            )
                        )
                    }
                }
            }
        }

        // The list is submitted only once here, so a later change to the use style does not change
        // the rows until this method runs again.
        optionAdapter?.submitList(createOptionList(requireContext()))


        // Both identity rows only start the fetch. The result arrives later through
        // getIndustryOccupationListLiveData in initObserver.
        vBind.llUserIdentity.setOnClickListener {
            mainViewModel.getIndustryOccupationList()
        }
        vBind.llUserIdentityDefault.setOnClickListener {
            mainViewModel.getIndustryOccupationList()
        }

        vBind.ivScan.setOnClickListener {
            // This follows the same pattern as remote help: raise a flag for the host, then close
            // the drawer.
            mainViewModel.scanCodeEventLiveData.value = true
            rightFuncViewModel.closeRightDialogFragment()
        }

        vBind.ivSetting.setOnClickListener {
            if (MineApp.isTablet) {
                startActivity(PadUserContainerActivity.getStartIntent(requireContext()))
            } else {
                startActivity(UserContainerActivity.getStartIntent(requireContext()))

            }
        }

    }

    override fun initObserver() {
        super.initObserver()

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed. it!!
        // throws if the LiveData emits null. The tablet dialog's updateData callback re-runs
        // updateUIByLoginState so that the header shows the newly chosen identity.
        mainViewModel.getIndustryOccupationListLiveData.observe(viewLifecycleOwner) {
            if (MineApp.isTablet) {
                PadUserIdentityDialogFragment.Instance.newInstance(it!!).apply {
                    actionListener =
                        object : PadUserIdentityDialogFragment.ActionListener {
                            override fun updateData() {
                                updateUIByLoginState()
                            }
                        }
                }.show(childFragmentManager)
            } else {
                UserIdentityActivity.start(requireContext(), it!!)
            }
        }
    }


    /**
     * The header has three states: logged out hides both identity rows, logged in with an
     * occupation shows its animation and name, and logged in without one shows the default
     * identity row.
     */
    fun updateUIByLoginState() {
        if (UserInfoUtil.isLogin) {
            vBind.tvUserName.visible()
            vBind.tvUnLogin.gone()
            vBind.tvEditInfo.visible()
            vBind.ivAvatar.onGlideWithImageUrl(
                UserInfoUtil.getUserAvatarUrl(),
                GlideImageType.User
            )
            vBind.tvUserName.text = UserInfoUtil.getNickName()



            // Only the first occupation is shown. A null or empty list falls through to the
            // default-row branch.
            UserInfoUtil.getUserOccupation()?.firstOrNull()?.let {

                val lav = vBind.lav
                lav.setFailureListener { } // an animation that fails to load leaves it empty
                lav.setAnimationFromUrl(it.url)
                if (MineApp.isTablet) {
                    lav.scaleX = 1f
                    lav.scaleY = 1f
                } else {
                    // Phones draw the animation at 1.2 times its size, while tablets keep it at
                    // its natural size.
                    lav.scaleX = 1.2f
                    lav.scaleY = 1.2f

                }
                // Playback starts 500 ms after the URL load is requested. Because the runnable is
                // posted on the view, it runs only while the view is attached.
                lav.postDelayed({
                    lav.playAnimation()
                }, 500)

                // name!! throws if an occupation has no name. orEmpty covers a missing translation
                // for the current language.
                vBind.tvUserIdentity.text = it.name!!.getByCurrentLanguage().orEmpty()

                vBind.llUserIdentityDefault.gone()
                vBind.llUserIdentity.visible()
                vBind.ivStar.visible()

                vBind.llUserIdentity.select()


            } ?: apply {
                // Logged in but with no occupation, so the prompt row is shown instead of the
                // identity row.
                vBind.llUserIdentity.gone()
                vBind.llUserIdentityDefault.visible()
            }

        } else {
            vBind.tvEditInfo.gone()
            vBind.ivAvatar.onGlideWithIconRes(R.mipmap.icon_user)
            vBind.tvUnLogin.visible()
            vBind.tvUserName.gone()
            vBind.llUserIdentity.gone()

            vBind.llUserIdentityDefault.gone()
        }
    }


    /**
     * Returns three rows, or four when currentUseStyle is "normal_style", which adds remote help
     * first. The margins and divider positions split the rows into two groups: remote help and
     * video guide, then feedback and user service.
     */
    private fun createOptionList(context: Context): List<UserCommonSettingItemBean> {
        val ret: MutableList<UserCommonSettingItemBean> = ArrayList()

        if (shareDataVM.currentUseStyle == "normal_style") {
            ret.add(
                UserCommonSettingItemBean(
                    UserCommonSettingItemBean.DataType.DrawerOption,
                    DrawerOptionData(
                        context.getString(R.string.remote_help_word1),
                        marginTop = context.resources.getDimension(R.dimen.size20).toInt(),
                        dividerPosition = DrawerOptionData.DividerPosition.TOP,
                        leftIconRes = R.drawable.ic_remote_control
                    )
                )
            )
        }
        // The video guide row is always present. Its bottom divider and margin close the first
        // group whether or not remote help sits above it.
        ret.add(
            UserCommonSettingItemBean(
                UserCommonSettingItemBean.DataType.DrawerOption, DrawerOptionData(
                    context.getString(R.string.home_str_1),
                    marginBottom = context.resources.getDimension(R.dimen.size20).toInt(),
                    dividerPosition = DrawerOptionData.DividerPosition.BOTTOM,
                    leftIconRes = R.drawable.ic_video_guide
                )
            )
        )

        // The top margin on feedback starts the second group.
        ret.add(
            UserCommonSettingItemBean(
                UserCommonSettingItemBean.DataType.DrawerOption, DrawerOptionData(
                    context.getString(R.string.user_word5),
                    marginTop = context.resources.getDimension(R.dimen.size20).toInt(),
                    leftIconRes = R.drawable.ic_help_feedback
                )
            )
        )
        ret.add(
            UserCommonSettingItemBean(
                UserCommonSettingItemBean.DataType.DrawerOption, DrawerOptionData(
                    context.getString(R.string.user_word6),
                    leftIconRes = R.drawable.ic_user_server
                )
            )
        )

        // The mutable list is handed back as a read-only List for submitList.
        return ret
    }


}
