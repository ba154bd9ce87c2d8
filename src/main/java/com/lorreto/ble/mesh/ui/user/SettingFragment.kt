/*
 * Builds the settings screen as a grouped list of five rows, sends each row tap to a page switch
 * in the shared UserViewModel or to the update check, and shows the logout button only while
 * logged in. initEventAndData fills the list and asks for the latest app version. The version
 * observer in initObserver compares that version code with the installed one and fills
 * hasNewAppVersion and versionFeature. gotoAppUpdate only reads those two fields, so a tap on the
 * update row before the response arrives shows the no-update toast.
 */
package com.lorreto.ble.mesh.ui.user

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.UserViewModel
import com.lorreto.ble.mesh.bean.user.AppUpdateData
import com.lorreto.ble.mesh.bean.user.UserCommonSettingItemBean
import com.lorreto.ble.mesh.databinding.FragSettingBinding
import com.lorreto.ble.mesh.dialogs.CommonOptionHintDialog
import com.lorreto.ble.mesh.getAppVM
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.predicateResult
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.user.adapter.UserCommonSettingAdapter
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.util2.FuncUtil

class SettingFragment : BaseVBFragment<FragSettingBinding>() {

    /**
     * Scoped to the activity, so switchFragment and logout act on the same view model the sibling
     * pages share.
     */
    private val userVM: UserViewModel by activityViewModels()
    private lateinit var adapter: UserCommonSettingAdapter

    /**
     * HTML release notes shown in the update dialog; written only when the server reports a newer
     * version.
     */
    private var versionFeature = ""

    private var hasNewAppVersion = false

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragSettingBinding {
        return FragSettingBinding.inflate(inflater)
    }


    /**
     * Login state can change on another page, so the logout button is rechecked every time this
     * screen returns to the front.
     */
    override fun onResume() {
        super.onResume()
        showHideExitLoginBtn()
        userVM.resetVersionClickCount()
    }


    override fun initEventAndData() {

        vBind.commonTitle.tvTitle.text = getString(R.string.setting)
        vBind.commonTitle.tvPressBack.setOnClickListener {
            // popBackStack returns false when this is the first destination, and then the whole
            // activity is closed instead.
            if (!findNavController().popBackStack()) {
                activity?.finish()
            }
        }

        adapter = UserCommonSettingAdapter()
        vBind.rv.layoutManager = LinearLayoutManager(requireContext())
        vBind.rv.adapter = adapter
        // With no item animator, the in-place refresh of the update row redraws without a change
        // animation.
        vBind.rv.itemAnimator = null

        val configList = ArrayList<UserCommonSettingItemBean>()

        // HEAD and TAIL mark the first and last row of a group; the extra size12 dimension
        // argument is passed only to rows that open a later group.
        configList.add(
            UserCommonSettingItemBean(
                UserCommonSettingItemBean.DataType.AccountSecurity,
                Unit,
                UserCommonSettingItemBean.ItemPosition.HEAD.value
            )
        )
        configList.add(
            UserCommonSettingItemBean(
                UserCommonSettingItemBean.DataType.AuthSetting,
                Unit,
                UserCommonSettingItemBean.ItemPosition.TAIL.value
            )
        )

        //分组1
        configList.add(
            UserCommonSettingItemBean(
                UserCommonSettingItemBean.DataType.Language,
                Unit,
                UserCommonSettingItemBean.ItemPosition.HEAD.value,
                requireContext().resources.getDimension(R.dimen.size12).toInt()
            )
        )


        //设置App版本号
        val versionStr = if ("online_google".contains("online")) {
            "v" + ToolUtil.getInstance().getVerName(requireContext())
        } else {
            "online_google" + ToolUtil.getInstance().getVerName(requireContext()) + "(" + ToolUtil.getInstance()
                .getVersionCode(requireContext()) + ")"
        }
        // The new-version flag starts false and is switched by the version observer once the
        // server answers.
        configList.add(
            UserCommonSettingItemBean(
                UserCommonSettingItemBean.DataType.AppUpdate,
                AppUpdateData(versionStr, false),
                UserCommonSettingItemBean.ItemPosition.TAIL.value,
            )
        )

        // About forms a group of one, so its position value combines HEAD and TAIL with a bitwise
        // or.
        configList.add(
            UserCommonSettingItemBean(
                UserCommonSettingItemBean.DataType.About,
                Unit,
                UserCommonSettingItemBean.ItemPosition.HEAD.value or UserCommonSettingItemBean.ItemPosition.TAIL.value,
                requireContext().resources.getDimension(R.dimen.size12).toInt()
            )
        )

        adapter.submitList(configList)

        adapter.setOnItemClickListener { a, v, position ->
            val item = (a.items[position] as UserCommonSettingItemBean)
            when (item.dataType) {
                UserCommonSettingItemBean.DataType.AccountSecurity -> {
                    if (UserInfoUtil.isLogin) {
                        //跳转账号安全
                        userVM.switchFragment(UserViewModel.PageType.ACCOUNT_SECURITY)
                    } else {
                        FuncUtil.onExitLoginAccount(requireContext(), childFragmentManager)
                    }
                }
                UserCommonSettingItemBean.DataType.AuthSetting -> {
                    userVM.switchFragment(UserViewModel.PageType.AUTH_SETTING)
                }
                UserCommonSettingItemBean.DataType.Language -> {
                    userVM.switchFragment(UserViewModel.PageType.LANGUAGE)
                }
                UserCommonSettingItemBean.DataType.AppUpdate -> {
                    // Both calls run on every tap; the toast appears only if the view model
                    // invokes the callback.
                    gotoAppUpdate()
                    userVM.checkReDownLoadCountryJsonFile {
                        toast(getString(R.string.word_re_download_area_code))
                    }

                }
                UserCommonSettingItemBean.DataType.About -> {
                    userVM.switchFragment(UserViewModel.PageType.ABOUT)
                }
                else -> {}
            }
        }

        vBind.tvExitLogin.setOnClickListener {
            userVM.logout()
        }
        showHideExitLoginBtn()
        // The answer arrives through getAppVersionLiveData, handled in initObserver.
        userVM.getAppVersion()
    }

    override fun initObserver() {
        super.initObserver()
        getAppVM().loginStateChangeLiveData.observe(viewLifecycleOwner) {
            showHideExitLoginBtn()
        }
        userVM.getAppVersionLiveData.observe(
            viewLifecycleOwner
        ) { response ->
            //是否有新的App版本
            hasNewAppVersion = response.data.versioncode > ToolUtil.getInstance()
                .getVersionCode(requireContext())
            if (hasNewAppVersion) {
               versionFeature = "<h4 style=\"text-align: left;\">${getString(R.string.flash_word42)}: ${response.data.version}</h4>" + "\n\n" + response.data.i18nDesc
            }
            //更新item
            adapter.items.predicateResult {
                it.dataType == UserCommonSettingItemBean.DataType.AppUpdate
            }?.apply {
                (item.data as AppUpdateData).hasNewAppVersion = hasNewAppVersion
                adapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * gone rather than invisible, so the button takes no space when logged out.
     */
    private fun showHideExitLoginBtn() {
        if (UserInfoUtil.isLogin) {
            vBind.tvExitLogin.visible()
        } else {
            vBind.tvExitLogin.gone()
        }
    }

    /**
     * With a newer version, it shows a dialog with the release notes, and its right button opens
     * the update web page through an ACTION_VIEW intent; otherwise it only shows a toast.
     */
    private fun gotoAppUpdate() {
        if (hasNewAppVersion) {
            CommonOptionHintDialog(
                childFragmentManager
            )
                .setTitle(getString(R.string.flash_word41))
                .setContent(versionFeature)
                .setRightIconText(getString(R.string.fireware_word13))
                .setActionListener(object : CommonOptionHintDialog.OnActionListener {
                    override fun onRightIcon() {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://www.vendor.example/version/lightApp/appVersion.html?appName=lightApp")
                            )
                        )
                    }
                }).show()
        } else {
            toast(getString(R.string.scene_word36))
        }
    }

}
