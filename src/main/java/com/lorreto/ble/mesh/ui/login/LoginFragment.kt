/*
 * Runs the login screen, where the user signs in with a phone number or an email plus a password,
 * or through QQ or WeChat authorization. initEventAndData wires every control and then picks the
 * starting account mode from three sources in turn: the app language, the most recent saved
 * account, then the fragment arguments. Each later source overrides the earlier ones. isPhoneWay
 * is the shared mode flag: changeUserAccountWay sets it together with the tab, and
 * switchUserAccountWay redraws the input field, hint and country-code row from it. Results come
 * back through the UserViewModel LiveData observed in initObserver, which re-enables the login
 * button, shows messages and finishes the activity on success. On tablets, side screens open as
 * PadUserModuleDialogFragment dialogs; on other devices they open through the view model, a result
 * launcher or a new activity.
 */
package com.lorreto.ble.mesh.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.UserViewModel
import com.lorreto.ble.mesh.appInstance
import com.lorreto.ble.mesh.databinding.FragmentLoginBinding
import com.lorreto.ble.mesh.ktx.enable
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.select
import com.lorreto.ble.mesh.ktx.setTouchRect
import com.lorreto.ble.mesh.ktx.unEnable
import com.lorreto.ble.mesh.ktx.unSelect
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.skin.ThemeAttributeResolveHelper
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.home.adapter.MainTabAdapter
import com.lorreto.ble.mesh.ui.user.UserContainerActivity
import com.lorreto.ble.mesh.ui.user.pad.PadUserModuleDialogFragment
import com.lorreto.ble.mesh.ui.user.pad.PadUserModuleDialogViewModel
import com.lorreto.ble.mesh.userinfo.UserAccountHistoryUtil
import com.lorreto.ble.mesh.util.CommonUtil
import com.lorreto.ble.mesh.util.NetworkUtil
import com.lorreto.ble.mesh.util2.FuncUtil
import com.lorreto.common.kdtablayout.KDTabLayout
import com.lorreto.common.kdtablayout.help.SavedState
import com.lorreto.common.language.LocaleContract
import com.lorreto.ui.LorretoUIHelper
import com.sahooz.library.countrypicker.Country

class LoginFragment : BaseVBFragment<FragmentLoginBinding>() {
    /**
     * Scoped to the host activity, so the country code and login results are shared with other
     * fragments of that activity.
     */
    private val userVM by activityViewModels<UserViewModel>()

    /**
     * Activity-scoped as well; a country picked inside a tablet dialog reaches this screen through
     * its pickCountryLiveData.
     */
    private val padUserModuleDialogVM by activityViewModels<PadUserModuleDialogViewModel>()

    /**
     * Registered in initEventAndData; on phones it receives the result of PickCountryCodeActivity.
     */
    private lateinit var startActivityForResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Keeps the last account-modify dialog so the country-pick observer can tell whether that
     * dialog is on screen.
     */
    private var accountInfoModifyDialogFragment: PadUserModuleDialogFragment? = null

    /**
     * 是否是使用手机号登陆
     */
    var isPhoneWay = true

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLoginBinding {
        return FragmentLoginBinding.inflate(inflater, container,false)
    }

    /**
     * The back button pops the navigation stack and finishes the activity only when there is
     * nothing to pop. The QQ and WeChat icons stay visible only when CommonUtil reports that
     * client as installed.
     */
    private fun initView() {
        vBind.commonTitle.tvTitle.text = ""
        vBind.commonTitle.tvPressBack.setOnClickListener {
            if (!this.findNavController().popBackStack()) {
                activity?.finish()
            }
        }

        if (CommonUtil.isQQClientAvailable(requireContext())) {
            vBind.ivQq.visible()
        } else {
            vBind.ivQq.gone()
        }

        if (CommonUtil.isWeixinAvilible(requireContext())) {
            vBind.ivWechat.visible()
        } else {
            vBind.ivWechat.gone()
        }
    }

    override fun initEventAndData() {
        initView()
        startActivityForResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // The picker returns the country as a JSON string in the "country" extra. A result
            // without that extra, or JSON that Country cannot parse, leaves the code unchanged.
            if (it.data?.hasExtra("country") == true) {
                val country = Country.fromJson(it.data?.getStringExtra("country").toString())
                if (country != null) {
                    logD("User", "code:${country.code}")
                    changeCountryCode(country.code)
                }
            }
        }

        // Tab 0 is phone and tab 1 is email, so selecting a tab switches the mode with it == 0.
        vBind.tabClassMode.apply {
            setTabMode(0)
            setContentAdapter(
                MainTabAdapter(
                    requireContext(),
                    listOf(getString(R.string.login_phone), getString(R.string.login_email)),
                    vBind.tabClassMode,
                    {
                        changeUserAccountWay(it == 0)
                    })
            )
        }
        // After the tab layout restores its saved state, the mode is derived again from the
        // restored tab. This keeps isPhoneWay and the input field in step with the visible tab.
        vBind.tabClassMode.registerKDTabLayoutSaveAndRestoreStateObserver(object :
            KDTabLayout.KDTabLayoutSaveAndRestoreStateListener {
            override fun onSaveState(save: com.lorreto.common.kdtablayout.help.SavedState) {
            }

            override fun onRestoreState(save: com.lorreto.common.kdtablayout.help.SavedState) {
                changeUserAccountWay(save.currentItem == 0)
            }
        })

        // 协议同意部分
        initProtocolView()
        // The country-code row reacts only in phone mode.
        vBind.llCountryCode.setOnClickListener {
            if (!isPhoneWay) return@setOnClickListener
            if (MineApp.isTablet) {
                PadUserModuleDialogFragment.Instance.newInstance(R.id.pickCountryCodeFragment).show(childFragmentManager)
            } else {
                startActivityForResultLauncher.launch(Intent(requireContext(), PickCountryCodeActivity::class.java))
            }
        }
        // Forgot-password entry. The current mode is passed as last_account_type so that password
        // retrieval starts in the same mode.
        vBind.tvRightTip.setOnClickListener {
            if (MineApp.isTablet) {
                accountInfoModifyDialogFragment = PadUserModuleDialogFragment.Instance.newInstance(R.id.accountInfoModifyFragment, Bundle().apply {
                    putSerializable("ActionType",AccountInfoModifyFragment.ActionType.RETRIEVE_PASSWORD_STEP1)
                    putBoolean("last_account_type",isPhoneWay)
                })
                accountInfoModifyDialogFragment?.show(childFragmentManager)
            } else {
                userVM.switchFragment(UserViewModel.PageType.ACCOUNT_INFO_MODIFY) {
                    it.putSerializable("ActionType", AccountInfoModifyFragment.ActionType.RETRIEVE_PASSWORD_STEP1)
                    it.putBoolean("last_account_type", isPhoneWay)
                }
            }
        }

        vBind.ivQq.setOnClickListener {
            authLogin(UserViewModel.AuthPlatform.QQ)
        }
        vBind.ivWechat.setOnClickListener {
            authLogin(UserViewModel.AuthPlatform.WeChat)
        }

        // Both watchers recompute the button state after every edit, including the clearing done
        // by switchUserAccountWay.
        vBind.etUserAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateLoginButtonState()
            }
        })
        vBind.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateLoginButtonState()
            }
        })

        vBind.tvLogin.setOnClickListener {
            login()
        }
        vBind.tvRegister.setOnClickListener {
            userVM.switchFragment(UserViewModel.PageType.REGISTER) {
                it.putBoolean("last_account_type", isPhoneWay)
            }
        }

        // Any language other than Chinese starts on the email tab.
        if (!LocaleContract.getChineseLocale().language.equals(appInstance.currentLanguage())) {
            vBind.tabClassMode.setCurrentItem(1)
            isPhoneWay = false
        }

        // A saved recent account overrides the language default with its accountType, where 0
        // means phone.
        UserAccountHistoryUtil.findRecentAccount()?.run {
            vBind.tabClassMode.setCurrentItem(this.accountType)
            isPhoneWay = this.accountType == 0
        }

        // Setting the tab and flag directly above does not redraw the field, so the redraw is done
        // here once.
        switchUserAccountWay()

        // Arguments are applied last, so a passed account wins over both defaults.
        arguments?.run {
            initPreSelectAndFill(this)
        }
    }

    /**
     * With a non-empty last_login_account in phone mode, a value such as "44-12345" is split at
     * the dash. The country code becomes 44 and the field shows "12345". A prefix that is not a
     * number is only logged, leaving the code unchanged. The mode switch runs before setText
     * because switching clears the field. With no account given, only the mode from
     * last_account_type is applied, and it defaults to the current isPhoneWay.
     */
    private fun initPreSelectAndFill(args: Bundle) {
        val lastAccountIsPhone = args.getBoolean("last_account_type",isPhoneWay)
        val lastLoginAccount = args.getString("last_login_account","") ?: ""
        if (lastLoginAccount.isNotEmpty()) {
            var result: String = lastLoginAccount
            if (lastAccountIsPhone) {
                changeUserAccountWay(true)
                if (lastLoginAccount.contains("-")) {
                    // dropLastWhile removes trailing empty pieces left by a trailing dash.
                    val splitResult = lastLoginAccount.split("-").dropLastWhile { it.isEmpty() }
                    try {
                        userVM.countryCode = splitResult[0].toInt()
                        changeCountryCode(userVM.countryCode)
                    } catch (e: Exception) {
                        logD("User", "lastLoginAccount解析出来的不是数字")
                        e.printStackTrace()
                    }
                    result = splitResult[1]
                }
            } else {
                changeUserAccountWay(false)
            }
            vBind.etUserAccount.setText(result)
        } else {
            changeUserAccountWay(lastAccountIsPhone)
        }
    }

    /**
     * Keeps the tab, the flag and the field in sync; any typed account is cleared.
     */
    private fun changeUserAccountWay(isPhone: Boolean) {
        vBind.tabClassMode.setCurrentItem(if (isPhone) 0 else 1)
        isPhoneWay = isPhone
        switchUserAccountWay()
    }

    /**
     * Both agreement addresses are built from the current app language. The click callback
     * receives the address mapped to the tapped phrase: userUrl opens the agreement page, and any
     * other address opens the privacy page.
     */
    private fun initProtocolView() {
        val userUrl = "http://www.lightvendor.example/agreement/lightapp/agreement-${appInstance.currentLanguage()}.html"
        val userPrivacyUrl = "http://www.lightvendor.example/agreement/lightapp/privacypolicy-${appInstance.currentLanguage()}.html"
        // Enlarges the checkbox touch area by the size10 dimension so the small box is easier to
        // tap.
        vBind.cbProtocol.setTouchRect(requireContext().resources.getDimension(R.dimen.size10).toInt())
        LorretoUIHelper.makePartiallyClickableTextView(
            vBind.tvProtocol, getString(R.string.login_protocol_tip),
            13f,
            ThemeAttributeResolveHelper.resolveAttributeResourceId(requireContext(), R.attr.dynamicTextColor),
            ThemeAttributeResolveHelper.resolveAttributeResourceId(requireContext(), R.attr.dynamicLinkTextColor),
            false,
            maps = mapOf(Pair(getString(R.string.title_user_agreement), userUrl),Pair(getString(R.string.title_user_privacy), userPrivacyUrl))
        ) {
            logD("User", "点击跳转-$it")
            if (it == userUrl) {
                FuncUtil.startUserAgreementWeb(requireContext())
            } else {
                FuncUtil.startUserPrivacyWeb(requireContext())
            }
        }
    }


    /**
     * The button is enabled and selected only when both fields are non-empty. The text is not
     * trimmed here, so spaces alone count as input.
     */
    private fun updateLoginButtonState() {
        // 更新登录按钮的状态
        if (TextUtils.isEmpty(vBind.etUserAccount.text.toString()) || TextUtils.isEmpty(vBind.etPassword.text.toString())) {
            vBind.tvLogin.unEnable()
            vBind.tvLogin.unSelect()
        } else {
            vBind.tvLogin.enable()
            vBind.tvLogin.select()
        }
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
     */
    override fun initObserver() {
        super.initObserver()
        userVM.toastCheckErrorLiveData.observe(viewLifecycleOwner) {
            toast(getString(it))
        }
        userVM.onLoginOutLiveData.observe(viewLifecycleOwner) {
            exitLogin(requireContext(), it)
        }
        // Recomputing the state re-enables the button that login() disabled while the request ran.
        userVM.errorLiveData.observe(viewLifecycleOwner) {
            updateLoginButtonState()
        }
        // Re-enables the button, shows the server message, and closes the screen only when status
        // is true.
        userVM.loginLiveData.observe(viewLifecycleOwner) {
            updateLoginButtonState()
            toast(it.msg)
            if (it.status) {
                activity?.finish()
            }
        }
        // The pair's first item carries the user record, with db.userId, and the second carries
        // the response. A successful login without a bound phone goes to the bind-phone step. On
        // phones it passes the uid and the provisional token; the tablet dialog receives only the
        // action type.
        userVM.oAuthLoginLiveData.observe(viewLifecycleOwner) {
            if (it.second.status) {
                // 授权登录后，是否绑定了手机号？
                if (it.second.data.isBindPhone) {
                    toast(it.second.msg)
                    activity?.finish()
                } else {
                    // 没有绑定手机号，需要去绑定手机号
                    if (MineApp.isTablet) {
                        accountInfoModifyDialogFragment = PadUserModuleDialogFragment.Instance.newInstance(R.id.accountInfoModifyFragment,Bundle().apply {
                            putSerializable("ActionType",AccountInfoModifyFragment.ActionType.BIND_PHONE_FOR_AUTH_LOGIN)
                        })
                        accountInfoModifyDialogFragment?.show(childFragmentManager)
                    } else {
                        startActivity(
                            UserContainerActivity.getStartIntent(requireContext(), R.id.accountInfoModifyFragment).apply {
                                putExtra("ActionType", AccountInfoModifyFragment.ActionType.BIND_PHONE_FOR_AUTH_LOGIN)
                                putExtra("uid", it.first.db.userId)
                                putExtra("provisionalToken", it.second.data.provisionalToken)
                            }
                        )
                    }
                }
            } else {
                toast(it.second.msg)
            }

        }

        padUserModuleDialogVM.pickCountryLiveData.observe(viewLifecycleOwner) {
            // While the account-modify dialog is visible, a pick from the shared LiveData is
            // ignored, so a country chosen for that dialog does not change this screen's code.
            if (accountInfoModifyDialogFragment?.isVisible == true) return@observe
            logD("User", "code:${it.code}")
            changeCountryCode(it.code)
        }
    }

    /**
     * Stored in the shared view model, so login() and switchUserAccountWay read the same value.
     */
    private fun changeCountryCode(newCode: Int) {
        userVM.countryCode = newCode
        vBind.tvCountryCode.text = "+${newCode}"
    }

    /**
     * The first lambda is a pre-check: returning false cancels authorization after a toast when
     * there is no network or the agreement box is unchecked. The second lambda shows an error
     * given as a string resource id.
     */
    private fun authLogin(authPlatform: UserViewModel.AuthPlatform) {
        userVM.auth(authPlatform, UserViewModel.AuthType.Login, {
            if (!NetworkUtil.isNetworkAvailable(requireContext())) {
                toast(getString(R.string.error_no_network))
                return@auth false
            }
            if (!vBind.cbProtocol.isChecked) {
                toast(getString(R.string.tip_protocol_check))
                return@auth false
            }
            true
        }, {
            toast(getString(it))
        })
    }

    /**
     * 登录
     */
    fun login() {
        // The inputs are trimmed before validation. If doCheckBeforeLogin passes, the button stays
        // disabled until errorLiveData or loginLiveData recomputes its state.
        val userAccountText: String = vBind.etUserAccount.text.toString().trim()
        val passwordText: String = vBind.etPassword.text.toString().trim()
        if (userVM.doCheckBeforeLogin(isPhoneWay, userAccountText, passwordText, vBind.cbProtocol.isChecked, userVM.countryCode)) {
            vBind.tvLogin.unEnable()
            userVM.normalLogin(isPhoneWay, userAccountText, userVM.countryCode, passwordText)
        }
        // The account and mode are written to history whether or not the check passed;
        // findRecentAccount restores this entry next time.
        UserAccountHistoryUtil.saveAccountHistoryByBool(userAccountText, isPhoneWay)
    }

    /**
     * 切换账号登陆方式
     */
    private fun switchUserAccountWay() {
        // Clearing the text fires the watchers, which disables the login button.
        vBind.etUserAccount.setText("")
        if (isPhoneWay) {
            vBind.etUserAccount.inputType = EditorInfo.TYPE_CLASS_PHONE
            vBind.llCountryCode.visible()
            // The code is read back from the view model, so a chosen country survives switching to
            // email and back.
            vBind.tvCountryCode.text = "+${userVM.countryCode}"
            vBind.tvEmail.gone()
            vBind.etUserAccount.hint = getString(R.string.login_user_tip_phone)
        } else {
            vBind.etUserAccount.inputType = EditorInfo.TYPE_CLASS_TEXT
            vBind.llCountryCode.gone()
            vBind.tvCountryCode.text = ""
            vBind.tvEmail.visible()
            vBind.etUserAccount.hint = getString(R.string.login_user_tip_email)
        }
    }
}
