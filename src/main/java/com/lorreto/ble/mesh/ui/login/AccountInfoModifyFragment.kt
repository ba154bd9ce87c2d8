/*
 * A single screen handles every account-editing flow: finding a password again, changing or
 * binding a phone or email, and changing or setting a password. The ActionType passed in the
 * arguments decides which input groups are shown and what the confirm button does. Each confirm
 * handler runs a UserViewModel check method first and calls the request method only if the check
 * passes. The answers arrive through LiveData observers in initObserver, which show toasts, drive
 * the captcha countdown and slider dialog, and then navigate. Navigation takes one of two paths: a
 * PadUserModuleDialogViewModel path when MineApp.isTablet is true, and a UserViewModel path
 * otherwise.
 */
package com.lorreto.ble.mesh.ui.login

import android.content.Intent
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.UserViewModel
import com.lorreto.ble.mesh.databinding.FragmentAccountInfoModifyBinding
import com.lorreto.ble.mesh.ktx.enable
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.unEnable
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.home.MainProjectActivity
import com.lorreto.ble.mesh.ui.home.adapter.MainTabAdapter
import com.lorreto.ble.mesh.ui.user.pad.PadUserModuleDialogFragment
import com.lorreto.ble.mesh.ui.user.pad.PadUserModuleDialogViewModel
import com.lorreto.ble.mesh.ui.widget.BlockPuzzleDialog
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util.ToolUtil
import com.sahooz.library.countrypicker.Country

/**
 * 用户信息编辑
 */
class AccountInfoModifyFragment : BaseVBFragment<FragmentAccountInfoModifyBinding>() {

    /**
     * Read once from the arguments in initEventAndData. The captcha-check observer reads it again
     * to choose the next step, and the bind observer reads it to choose between going home and
     * popping back.
     */
    private var actionType: ActionType? = null

    /**
     * Activity-scoped, so countryCode and the LiveData below are shared with the other fragments
     * in the same activity.
     */
    private val userVM by activityViewModels<UserViewModel>()

    /**
     * Activity-scoped view model that switches pages inside the tablet dialog, closes it, and
     * delivers the country picked on tablets.
     */
    private val padUserModuleDialogVM by activityViewModels<PadUserModuleDialogViewModel>()

    /**
     * Created only when a captcha request answers with code 202. Until then, the slider results
     * forwarded to it are ignored through the null-safe calls.
     */
    private var blockPuzzleDialog: BlockPuzzleDialog? = null

    /**
     * Starts as true, so the phone and bind-phone modes use phone input without setting it. The
     * email modes set it to false before switchUserAccountWay, and the tab callback changes it.
     * Click handlers read it when they run, not when they are set up.
     */
    private var isPhoneWay = true

    /**
     * Assigned only after a valid ActionType has been read. Every mode that can launch it calls
     * initChooseCountryCode, and that always happens after the assignment.
     */
    private lateinit var startActivityForResultLauncher: ActivityResultLauncher<Intent>

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAccountInfoModifyBinding =
        FragmentAccountInfoModifyBinding.inflate(inflater)

    companion object {
        // Bundle key for the ActionType. The checkCaptchaLiveData observer writes it as a
        // Serializable, and initEventAndData reads it back with getSerializable.
        const val ACTION_TYPE = "ActionType"
    }

    /**
     * Each value carries the string shown as the page title. The STEP1 values lead to their STEP2
     * partners only through the checkCaptchaLiveData observer, after the captcha is accepted.
     */
    enum class ActionType(@StringRes val title: Int) {
        RETRIEVE_PASSWORD_STEP1(title = R.string.login_getback_password),
        RETRIEVE_PASSWORD_STEP2(title = R.string.login_setting_password),
        CHANGE_PHONE_STEP1(title = R.string.user_old_phone),
        CHANGE_PHONE_STEP2(title = R.string.user_new_phonenum),
        CHANGE_EMAIL_STEP1(title = R.string.user_old_email),
        CHANGE_EMAIL_STEP2(title = R.string.user_new_emailnum),
        BIND_PHONE(title = R.string.login_bind_phone),
        BIND_PHONE_FOR_AUTH_LOGIN(title = R.string.login_bind_phone),//授权登录绑定手机号码
        BIND_EMAIL(title = R.string.login_bind_email),
        CHANGE_PASSWORD(title = R.string.user_change_password),//修改密码
        SETTING_PASSWORD(title = R.string.login_setting_password)//设置密码
    }

    override fun initEventAndData() {
        // The back button pops the nav stack. If nothing is left to pop, it finishes the host
        // activity instead.
        vBind.commonTitle.tvPressBack.setOnClickListener {
            if (!findNavController().popBackStack()) {
                activity?.finish()
            }
        }
        // A missing argument, or one that is not an ActionType, returns here. In that case only
        // the back button is wired, and neither the result launcher nor any mode setup runs.
        actionType =
            arguments?.getSerializable(ACTION_TYPE) as? ActionType ?: return
        vBind.commonTitle.tvTitle.text = getString(actionType?.title ?: return)
        // The picker activity returns the chosen country as a JSON string under the "country"
        // extra. The result is ignored if there is no data, no such extra, or the JSON does not
        // parse.
        startActivityForResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.data != null && result.data!!.hasExtra("country")) {
                    val country: Country? = Country.fromJson(result.data?.getStringExtra("country").toString())
                    if (country != null) {
                        logD("User", "code:" + country.code)
                        changeCountryCode(country.code)
                    }
                }
            }
        // For each mode, this shows its input groups, wires the captcha and confirm buttons, and
        // sets the confirm label. Most modes define a local updateButtonState lambda that shadows
        // the class method of the same name; only RETRIEVE_PASSWORD_STEP1 uses the method.
        when (actionType) {
            // The only mode with the phone/email tab. Its text watchers are attached before
            // switchUserAccountWay clears the account field, so that clearing runs
            // updateButtonState, which disables confirm while the fields are empty.
            ActionType.RETRIEVE_PASSWORD_STEP1 -> {
                vBind.tabClassMode.visible()
                vBind.clUserAccount.visible()
                vBind.clVerificationCode.visible()
                initWayTab()
                vBind.etUserAccount.doAfterTextChanged {
                    updateButtonState()
                }
                initChooseCountryCode()
                vBind.etVerificationCode.doAfterTextChanged {
                    updateButtonState()
                }
                vBind.tvGetVerificationCode.setOnClickListener {
                    // The account is trimmed before checking and sending. The country code always
                    // comes from the shared view model, even in email mode.
                    val userAccount: String = vBind.etUserAccount.text.toString().trim()
                    if (userVM.doCheckBeforeGetCaptcha(
                            isPhoneWay, userAccount, userVM.countryCode
                        )
                    ) {
                        userVM.getCaptcha(isPhoneWay, userAccount, userVM.countryCode)
                    }
                }
                // The flag defaults to true, so only an explicit false starts on the email tab.
                // isPhoneWay is set here so that the switchUserAccountWay call right after lays
                // out the email field.
                if (arguments?.getBoolean("last_account_type", true) == false) {//second tab is email
                    vBind.tabClassMode.setCurrentItem(1)
                    isPhoneWay = false
                }
                switchUserAccountWay()
                vBind.tvConfirm.text = getString(R.string.login_next)
                vBind.tvConfirm.setOnClickListener {
                    confirmToCheckCaptcha()
                }
            }
            // Shows only the password fields. The account is the one passed on from step one, not
            // anything typed on this page.
            ActionType.RETRIEVE_PASSWORD_STEP2 -> {
                vBind.clNewPassword.visible()
                vBind.clConfirmPassword.visible()
                vBind.tvTip.visible()
                vBind.tvTip.text = getString(R.string.login_password_tip)
                vBind.tvConfirm.text = getString(R.string.login_finish)
                vBind.tvConfirm.setOnClickListener {
                    // Filled in by the checkCaptchaLiveData observer when it opens this step. A
                    // phone account arrives in the "$code-number" form built there.
                    val userAccount = arguments?.getString("userAccount")
                    if (!userAccount.isNullOrEmpty()) {
                        confirmForRetrievePasswordStep2(userAccount)
                    } else {
                        //临时账号
                        toast(getString(R.string.tip_temple_account))
                    }
                }
            }
            // isPhoneWay keeps its default of true, so this step and its partner show the country
            // code and phone input. Confirm starts disabled because the watchers are attached only
            // after the field is cleared.
            ActionType.CHANGE_PHONE_STEP1 -> {
                vBind.clUserAccount.visible()
                vBind.clVerificationCode.visible()
                vBind.tvConfirm.unEnable()
                switchUserAccountWay()
                //国家代码
                initChooseCountryCode()
                //获取验证码
                vBind.tvGetVerificationCode.setOnClickListener {
                    val userAccount: String = vBind.etUserAccount.text.toString().trim()
                    if (userVM.doCheckBeforeGetCaptcha(
                            isPhoneWay, userAccount, userVM.countryCode
                        )
                    ) {
                        userVM.getCaptcha(isPhoneWay, userAccount, userVM.countryCode)
                    }
                }
                //确认按钮状态
                val updateButtonState = {
                    if (!TextUtils.isEmpty(vBind.etUserAccount.text.toString()) &&
                        !TextUtils.isEmpty(vBind.etVerificationCode.text.toString())
                    ) {
                        vBind.tvConfirm.enable()
                    } else {
                        vBind.tvConfirm.unEnable()
                    }
                }
                vBind.etUserAccount.doAfterTextChanged {
                    updateButtonState()
                }
                vBind.etVerificationCode.doAfterTextChanged {
                    updateButtonState()
                }
                // Step one only checks the captcha. The new-phone page opens from the
                // checkCaptchaLiveData observer on success.
                vBind.tvConfirm.text = getString(R.string.login_next)
                vBind.tvConfirm.setOnClickListener {
                    confirmToCheckCaptcha()
                }
            }
            // Same layout as step one. Confirm here submits the change directly through
            // confirmForChangeReceiveMode.
            ActionType.CHANGE_PHONE_STEP2 -> {
                vBind.clUserAccount.visible()
                vBind.clVerificationCode.visible()
                vBind.tvConfirm.unEnable()
                switchUserAccountWay()
                //国家代码
                initChooseCountryCode()
                //获取验证码
                vBind.tvGetVerificationCode.setOnClickListener {
                    val userAccount: String = vBind.etUserAccount.text.toString().trim()
                    if (userVM.doCheckBeforeGetCaptcha(
                            isPhoneWay, userAccount, userVM.countryCode
                        )
                    ) {
                        userVM.getCaptcha(isPhoneWay, userAccount, userVM.countryCode)
                    }
                }
                //确认按钮状态
                val updateButtonState = {
                    if (!TextUtils.isEmpty(vBind.etUserAccount.text.toString()) &&
                        !TextUtils.isEmpty(vBind.etVerificationCode.text.toString())
                    ) {
                        vBind.tvConfirm.enable()
                    } else {
                        vBind.tvConfirm.unEnable()
                    }
                }
                vBind.etUserAccount.doAfterTextChanged {
                    updateButtonState()
                }
                vBind.etVerificationCode.doAfterTextChanged {
                    updateButtonState()
                }
                vBind.tvConfirm.text = getString(R.string.login_finish)
                vBind.tvConfirm.setOnClickListener {
                    confirmForChangeReceiveMode()
                }
            }
            // The email modes set isPhoneWay to false before laying out the field. They skip
            // initChooseCountryCode, so the country code row stays hidden and cannot be clicked.
            ActionType.CHANGE_EMAIL_STEP1 -> {
                vBind.clUserAccount.visible()
                vBind.clVerificationCode.visible()
                vBind.tvConfirm.unEnable()
                isPhoneWay = false
                switchUserAccountWay()
                //获取验证码
                vBind.tvGetVerificationCode.setOnClickListener {
                    val userAccount: String = vBind.etUserAccount.text.toString().trim()
                    if (userVM.doCheckBeforeGetCaptcha(
                            isPhoneWay, userAccount, userVM.countryCode
                        )
                    ) {
                        userVM.getCaptcha(
                            isPhoneWay, userAccount, userVM.countryCode
                        )
                    }
                }
                //确认按钮状态
                val updateButtonState = {
                    if (!TextUtils.isEmpty(vBind.etUserAccount.text.toString()) &&
                        !TextUtils.isEmpty(vBind.etVerificationCode.text.toString())
                    ) {
                        vBind.tvConfirm.enable()
                    } else {
                        vBind.tvConfirm.unEnable()
                    }
                }
                vBind.etUserAccount.doAfterTextChanged {
                    updateButtonState()
                }
                vBind.etVerificationCode.doAfterTextChanged {
                    updateButtonState()
                }
                vBind.tvConfirm.text = getString(R.string.login_next)
                vBind.tvConfirm.setOnClickListener {
                    confirmToCheckCaptcha()
                }
            }
            ActionType.CHANGE_EMAIL_STEP2 -> {
                vBind.clUserAccount.visible()
                vBind.clVerificationCode.visible()
                vBind.tvConfirm.unEnable()
                isPhoneWay = false
                switchUserAccountWay()
                //获取验证码
                vBind.tvGetVerificationCode.setOnClickListener {
                    val userAccount: String = vBind.etUserAccount.text.toString().trim()
                    if (userVM.doCheckBeforeGetCaptcha(
                            isPhoneWay, userAccount, userVM.countryCode
                        )
                    ) {
                        userVM.getCaptcha(isPhoneWay, userAccount, userVM.countryCode)
                    }
                }
                //确认按钮状态
                val updateButtonState = {
                    if (!TextUtils.isEmpty(vBind.etUserAccount.text.toString()) &&
                        !TextUtils.isEmpty(vBind.etVerificationCode.text.toString())
                    ) {
                        vBind.tvConfirm.enable()
                    } else {
                        vBind.tvConfirm.unEnable()
                    }
                }
                vBind.etUserAccount.doAfterTextChanged {
                    updateButtonState()
                }
                vBind.etVerificationCode.doAfterTextChanged {
                    updateButtonState()
                }
                vBind.tvConfirm.text = getString(R.string.login_finish)
                vBind.tvConfirm.setOnClickListener {
                    confirmForChangeReceiveMode()
                }
            }
            // Both bind-phone modes share this setup. They differ only in what confirm sends and,
            // for BIND_PHONE, where the bind observer navigates afterwards.
            ActionType.BIND_PHONE, ActionType.BIND_PHONE_FOR_AUTH_LOGIN -> {
                vBind.clUserAccount.visible()
                vBind.clVerificationCode.visible()
                vBind.tvConfirm.unEnable()
                switchUserAccountWay()
                //国家代码
                initChooseCountryCode()
                //获取验证码
                vBind.tvGetVerificationCode.setOnClickListener {
                    val userAccount: String = vBind.etUserAccount.text.toString().trim()
                    if (userVM.doCheckBeforeGetCaptcha(
                            isPhoneWay, userAccount, userVM.countryCode
                        )
                    ) {
                        userVM.getCaptcha(isPhoneWay, userAccount, userVM.countryCode)
                    }
                }
                //确认按钮状态
                val updateButtonState = {
                    if (!TextUtils.isEmpty(vBind.etUserAccount.text.toString()) &&
                        !TextUtils.isEmpty(vBind.etVerificationCode.text.toString())
                    ) {
                        vBind.tvConfirm.enable()
                    } else {
                        vBind.tvConfirm.unEnable()
                    }
                }
                vBind.etUserAccount.doAfterTextChanged {
                    updateButtonState()
                }
                vBind.etVerificationCode.doAfterTextChanged {
                    updateButtonState()
                }
                vBind.tvConfirm.text = getString(R.string.login_finish)
                vBind.tvConfirm.setOnClickListener {
                    // A missing uid or token becomes an empty string. For example, token "" goes
                    // to a plain bind, while token "abc" goes to confirmForAuthRegister with the
                    // uid passed along.
                    val uid = arguments?.getString("uid")?:""
                    val token = arguments?.getString("provisionalToken")?:""
                    if(TextUtils.isEmpty(token)){
                        confirmForBindReceiveMode()
                    }else{
                        confirmForAuthRegister(uid,token)
                    }
                }
            }
            ActionType.BIND_EMAIL -> {
                vBind.clUserAccount.visible()
                vBind.clVerificationCode.visible()
                vBind.tvConfirm.unEnable()
                isPhoneWay = false
                switchUserAccountWay()
                //获取验证码
                vBind.tvGetVerificationCode.setOnClickListener {
                    val userAccount: String =
                        vBind.etUserAccount.text.toString().trim()
                    if (userVM.doCheckBeforeGetCaptcha(
                            isPhoneWay, userAccount, userVM.countryCode
                        )
                    ) {
                        userVM.getCaptcha(isPhoneWay, userAccount, userVM.countryCode)
                    }
                }
                //确认按钮状态
                val updateButtonState = {
                    if (!TextUtils.isEmpty(vBind.etUserAccount.text.toString()) &&
                        !TextUtils.isEmpty(vBind.etVerificationCode.text.toString())
                    ) {
                        vBind.tvConfirm.enable()
                    } else {
                        vBind.tvConfirm.unEnable()
                    }
                }
                vBind.etUserAccount.doAfterTextChanged {
                    updateButtonState()
                }
                vBind.etVerificationCode.doAfterTextChanged {
                    updateButtonState()
                }
                vBind.tvConfirm.text = getString(R.string.login_finish)
                vBind.tvConfirm.setOnClickListener {
                    confirmForBindReceiveMode()
                }
            }
            // Confirm is enabled only when old, new and confirm password are all non-empty.
            // Whether the two new passwords match is left to doCheckBeforeChangePwd.
            ActionType.CHANGE_PASSWORD -> {
                vBind.clOldPassword.visible()
                vBind.clNewPassword.visible()
                vBind.clConfirmPassword.visible()
                vBind.tvTip.visible()
                vBind.tvTip.text = getString(R.string.login_password_tip)
                //确认按钮
                vBind.tvConfirm.unEnable()
                val updateButtonState = {
                    if (!TextUtils.isEmpty(vBind.etOldPassword.text.toString()) &&
                        !TextUtils.isEmpty(vBind.etNewPassword.text.toString()) &&
                        !TextUtils.isEmpty(vBind.etConfirmPassword.text.toString())
                    ) {
                        vBind.tvConfirm.enable()
                    } else {
                        vBind.tvConfirm.unEnable()
                    }
                }
                vBind.etOldPassword.doAfterTextChanged {
                    updateButtonState()
                }
                vBind.etNewPassword.doAfterTextChanged {
                    updateButtonState()
                }
                vBind.etConfirmPassword.doAfterTextChanged {
                    updateButtonState()
                }
                vBind.tvConfirm.text = getString(R.string.login_finish)
                vBind.tvConfirm.setOnClickListener {
                    confirmForChangePassword()
                }
            }
            // Like CHANGE_PASSWORD without the old password, so only the new and confirm fields
            // gate the button.
            ActionType.SETTING_PASSWORD -> {
                vBind.clNewPassword.visible()
                vBind.clConfirmPassword.visible()
                vBind.tvTip.visible()
                vBind.tvTip.text = getString(R.string.login_password_tip)
                //确认按钮
                vBind.tvConfirm.unEnable()
                val updateButtonState = {
                    if (!TextUtils.isEmpty(vBind.etNewPassword.text.toString()) &&
                        !TextUtils.isEmpty(vBind.etConfirmPassword.text.toString())
                    ) {
                        vBind.tvConfirm.enable()
                    } else {
                        vBind.tvConfirm.unEnable()
                    }
                }
                vBind.etNewPassword.doAfterTextChanged {
                    updateButtonState()
                }
                vBind.etConfirmPassword.doAfterTextChanged {
                    updateButtonState()
                }
                vBind.tvConfirm.text = getString(R.string.login_finish)
                vBind.tvConfirm.setOnClickListener {
                    confirmForSettingPassword()
                }
            }

            else -> {}
        }
    }

    override fun initObserver() {
        super.initObserver()
        // 倒计时
        userVM.countDownChange.observe(viewLifecycleOwner) {
            // Any nonzero count, and null, shows the count followed by the resend text and keeps
            // the button disabled. For example, 45 shows "45" plus the resend suffix. Only 0
            // restores the label and enables the button.
            if (it == null || it != 0) {
                vBind.tvGetVerificationCode.text =
                    it.toString() + getString(R.string.tip_resend)
                vBind.tvGetVerificationCode.unEnable()
            } else {
                vBind.tvGetVerificationCode.text =
                    getString(R.string.login_get_code)
                vBind.tvGetVerificationCode.enable()
            }
        }
        // While a captcha request is loading, the get-code button is hidden entirely rather than
        // disabled.
        userVM.getCaptchaLoadingLiveData.observe(viewLifecycleOwner) {
            if (it) {
                vBind.tvGetVerificationCode.gone()
            } else {
                vBind.tvGetVerificationCode.visible()
            }
        }
        // 获取验证码
        userVM.getCaptchaLiveData.observe(viewLifecycleOwner) {
            // The value is a pair. The first part carries code and msg; the second is passed on
            // unchanged to blockPuzzleVerify together with the slider token. Codes other than 200
            // and 202 are ignored here.
            when (it.first.code) {
                200 -> {
                    toast(it.first.msg)
                }
                202 -> {//弹出滑块验证
                    logD("User", "BlockPuzzleDialog")
                    // The dialog is stored in the field so the slider captcha and check results
                    // below can be routed into it. The callback sends the token back through the
                    // view model.
                    blockPuzzleDialog = BlockPuzzleDialog(requireContext(), userVM) { token ->
                        logD("User", "blockPuzzleVerify")
                        userVM.blockPuzzleVerify(token, it.second)
                    }
                    blockPuzzleDialog?.show()
                }
                else -> {}
            }

        }
        //滑块验证码
        userVM.blockPuzzleCaptchaLiveData.observe(viewLifecycleOwner) {
            // The slider image and check results reach the dialog only through these two forwards.
            // Nothing happens if no dialog has been opened yet.
            blockPuzzleDialog?.setBlockPuzzleCaptchaResult(it)
        }
        //滑块检测
        userVM.blockPuzzleCheckLiveData.observe(viewLifecycleOwner) {
            blockPuzzleDialog?.setBlockPuzzleCheckResult(it)
        }
        //滑块验证码验证
        userVM.blockPuzzleVerifyLiveData.observe(viewLifecycleOwner) {
            // The message is shown whether or not the slider passed; success is only logged.
            if (it.code == 200 && it.status) {
                logD("User", "blockPuzzleVerify成功")
            }
            toast(it.msg)
        }
        // 效验验证码
        userVM.checkCaptchaLiveData.observe(viewLifecycleOwner) {
            // Only the three STEP1 modes advance. Any other mode that sees a successful check
            // returns without navigating, and any failure code shows the message.
            if (it.code == 200) {
                val nextPageType: ActionType?
                when (actionType) {
                    ActionType.RETRIEVE_PASSWORD_STEP1 -> {
                        nextPageType = ActionType.RETRIEVE_PASSWORD_STEP2
                    }
                    ActionType.CHANGE_PHONE_STEP1 -> {
                        nextPageType = ActionType.CHANGE_PHONE_STEP2
                    }
                    ActionType.CHANGE_EMAIL_STEP1 -> {
                        nextPageType = ActionType.CHANGE_EMAIL_STEP2
                    }
                    else -> {
                        return@observe
                    }
                }
                // A non-email account is rewritten with the country code. For example, country
                // code 44 and "7700900123" give "$44-7700900123". An email is passed as typed.
                var userAccount: String = vBind.etUserAccount.text.toString().trim()
                if (!ToolUtil.getInstance().isEmail(userAccount)) {
                    userAccount = "$" + userVM.countryCode + "-" + userAccount
                }
                // On tablets, the next step opens inside the dialog's own nav host. On phones,
                // UserViewModel switches to the ACCOUNT_INFO_MODIFY page. In both cases the next
                // ActionType and the account go in the arguments.
                if (MineApp.isTablet) {
                    padUserModuleDialogVM.switchFragment(
                        R.id.accountInfoModifyFragment
                    ) { navController ->
                        val arg: MutableMap<String, Any> = HashMap()
                        arg[ACTION_TYPE] = nextPageType
                        arg["userAccount"] = userAccount
                        // The map becomes key-value pairs for bundleOf. The enum is stored as a
                        // Serializable, which is why initEventAndData reads it with
                        // getSerializable.
                        navController.putAll(bundleOf(*arg.toList().toTypedArray()))
                    }
                } else {
                    userVM.switchFragment(
                        UserViewModel.PageType.ACCOUNT_INFO_MODIFY
                    ) { navController ->
                        val arg: MutableMap<String, Any> = HashMap()
                        arg[ACTION_TYPE] = nextPageType
                        arg["userAccount"] = userAccount
                        navController.putAll(bundleOf(*arg.toList().toTypedArray()))
                    }
                }
            } else { //验证失败
                toast(it.msg)
            }
        }
        // 设置密码
        userVM.setPasswordLiveData.observe(viewLifecycleOwner) {
            toast(it.msg)
            // This pops back only when status is true, like the other observers below.
            if (it.status) {
                findNavController().popBackStack()
            }
        }
        // Carries a string resource id rather than text, so it is resolved with getString before
        // showing.
        userVM.toastCheckErrorLiveData.observe(viewLifecycleOwner) {
            toast(getString(it))
        }
        // 重置密码
        userVM.resetPwdLiveData.observe(viewLifecycleOwner) {
            toast(it.msg)
            if (it.status) {
                if (MineApp.isTablet) {
                    padUserModuleDialogVM.closeDialogFragment()
                } else {
                    userVM.switchFragment(UserViewModel.PageType.LOGIN)
                }
            }
        }
        // 修改密码
        userVM.changePwdLiveData.observe(viewLifecycleOwner) {
            toast(it.msg)
            if (it.status) {
                if (MineApp.isTablet) {
                    padUserModuleDialogVM.closeDialogFragment()
                } else {
                    findNavController().popBackStack()
                }
            }
        }
        // 修改接收方式
        userVM.changeReceiveModeLiveData.observe(viewLifecycleOwner) {
            toast(it.msg)
            if (it.status) {
                if (MineApp.isTablet) {
                    padUserModuleDialogVM.closeDialogFragment()
                    padUserModuleDialogVM.notifyUpdateUI()
                } else {
                    userVM.switchFragment(UserViewModel.PageType.ACCOUNT_SECURITY)
                }
            }
        }
        // 绑定接收方式
        userVM.bindReceiveModeLiveData.observe(viewLifecycleOwner) {
            toast(it.msg)
            if (it.status) {
                if (MineApp.isTablet) {
                    padUserModuleDialogVM.closeDialogFragment()
                    padUserModuleDialogVM.notifyUpdateUI()
                } else {
                    // Binding a phone during third-party sign-in goes straight to the home
                    // activity. An ordinary bind just pops back.
                    if(actionType==ActionType.BIND_PHONE_FOR_AUTH_LOGIN){
                        toHomePage()
                    }else{
                        findNavController().popBackStack()
                    }

                }
            }
        }
        //授权注册
        userVM.oAuthRegisterLiveData.observe(viewLifecycleOwner) {
            toast(it.msg)
            if (it.status) {
                // On tablets, the dialog is closed and told to update before the app moves to the
                // home activity, so both branches end in toHomePage.
                if (MineApp.isTablet) {
                    padUserModuleDialogVM.closeDialogFragment()
                    padUserModuleDialogVM.notifyUpdateUI()
                }
                toHomePage()
            }
        }
        // This is the tablet counterpart of the activity-result launcher. A country picked in the
        // dialog arrives here and takes the same changeCountryCode path.
        padUserModuleDialogVM.pickCountryLiveData.observeSticky(viewLifecycleOwner){
            logD("User", "code:" + it.code)
            changeCountryCode(it.code)
        }
    }

    private fun toHomePage(){
        // Opens the home activity and finishes the current one, so back does not return to this
        // flow.
        startActivity(Intent(requireContext(), MainProjectActivity::class.java))
        activity?.finish()
    }

    private fun initChooseCountryCode(){
        // Called before countryCode is read for the label, so the label shows whatever value this
        // call leaves in the view model.
        userVM.changeCountryCodeLanguage(requireContext())
        vBind.llCountryCode.setOnClickListener {
            // The row is hidden in email mode, and this check also makes a click do nothing unless
            // phone mode is active. Tablets pick in a dialog; phones use the picker activity,
            // whose result comes back through the launcher.
            if (isPhoneWay) {
                if (MineApp.isTablet) {
                    PadUserModuleDialogFragment.Instance.newInstance(R.id.pickCountryCodeFragment)
                        .show(childFragmentManager)
                } else {
                    startActivityForResultLauncher.launch(Intent(requireContext(), PickCountryCodeActivity::class.java))
                }
            }
        }
        vBind.tvCountryCode.text = "+" + userVM.countryCode
    }

    /**
     * 确认验证码
     */
    private fun confirmToCheckCaptcha() {
        val userAccount: String = vBind.etUserAccount.text.toString().trim()
        val captcha: String = vBind.etVerificationCode.text.toString().trim()
        // The check takes captcha before the country code, but checkCaptcha takes them in the
        // other order, so keep the two calls in step. Navigation to step two happens in the
        // checkCaptchaLiveData observer, not here.
        if (userVM.doCheckBeforeCheckCaptcha(
                isPhoneWay, userAccount, captcha, userVM.countryCode
            )
        ) {
            userVM.checkCaptcha(isPhoneWay, userAccount, userVM.countryCode, captcha)
        }
    }

    /**
     * 找回密码 - 设置密码（第二步）
     */
    private fun confirmForRetrievePasswordStep2(userAccount: String) {
        val newPassword: String = vBind.etNewPassword.text.toString().trim()
        val confirmPassword: String = vBind.etConfirmPassword.text.toString().trim()
        // Both passwords are trimmed before checking. When UserInfoUtil.isDefaultPassword() is
        // true, setPassword is sent with no account. Otherwise the passed account goes to
        // resetPassword.
        if (userVM.doCheckBeforeSetPassword(newPassword, confirmPassword)) {
            if (UserInfoUtil.isDefaultPassword()) {
                userVM.setPassword(newPassword)
            } else {
                userVM.resetPassword(userAccount, newPassword)
            }
        }
    }

    /**
     * 修改密码
     */
    private fun confirmForChangePassword() {
        val oldPassword: String = vBind.etOldPassword.text.toString().trim()
        val newPassword: String = vBind.etNewPassword.text.toString().trim()
        val confirmPassword: String = vBind.etConfirmPassword.text.toString().trim()
        // Only the old and new passwords are sent; the confirm field is used only by the check.
        if (userVM.doCheckBeforeChangePwd(oldPassword, newPassword, confirmPassword)) {
            userVM.changePwd(oldPassword, newPassword)
        }
    }

    /**
     * 修改接收方式
     */
    private fun confirmForChangeReceiveMode() {
        val userAccount: String = vBind.etUserAccount.text.toString().trim()
        val captcha: String = vBind.etVerificationCode.text.toString().trim()
        // The check takes no country code, but the request includes userVM.countryCode for both
        // phone and email.
        if (userVM.doCheckBeforeChangeReceiveMode(isPhoneWay, userAccount, captcha)) {
            userVM.changeReceiveMode(
                isPhoneWay, userAccount, userVM.countryCode, captcha
            )
        }
    }

    /**
     * 绑定接收方式
     */
    private fun confirmForBindReceiveMode() {
        val userAccount: String = vBind.etUserAccount.text.toString().trim()
        val captcha: String = vBind.etVerificationCode.text.toString().trim()
        // Uses the same check as a change. Only the request differs, so the two stay in step on
        // what counts as valid input.
        if (userVM.doCheckBeforeChangeReceiveMode(isPhoneWay, userAccount, captcha)) {
            userVM.bindReceiveMode(isPhoneWay, userAccount, userVM.countryCode, captcha)
        }
    }

    /**
     * 设置密码
     */
    private fun confirmForSettingPassword() {
        val newPassword: String = vBind.etNewPassword.text.toString().trim()
        val confirmPassword: String = vBind.etConfirmPassword.text.toString().trim()
        if (userVM.doCheckBeforeSetPassword(newPassword, confirmPassword)) {
            userVM.setPassword(newPassword)
        }
    }

    //授权注册
    private fun confirmForAuthRegister(uid:String,provisionalToken: String) {
        val userAccount: String = vBind.etUserAccount.text.toString().trim()
        val captcha: String = vBind.etVerificationCode.text.toString().trim()
        // The uid and provisional token come from the arguments, not the form. They are passed
        // through unchecked, and only the typed account and captcha are validated.
        if (userVM.doCheckBeforeAuthRegister(isPhoneWay, userAccount, captcha, userVM.countryCode)) {
            userVM.oAuthRegister(isPhoneWay,uid, userAccount, userVM.countryCode, captcha,provisionalToken)
        }
    }

    /**
     * 更新按钮状态
     */
    private fun updateButtonState() {
        // Used only by RETRIEVE_PASSWORD_STEP1. Confirm is enabled as soon as both fields hold any
        // text, spaces included, since trimming happens only at confirm.
        if (!TextUtils.isEmpty(vBind.etUserAccount.text.toString()) &&
            !TextUtils.isEmpty(vBind.etVerificationCode.text.toString())
        ) {
            vBind.tvConfirm.enable()
        } else {
            vBind.tvConfirm.unEnable()
        }
    }

    /**
     * 显示方式 Tab
     */
    private fun initWayTab() {
        // Tab 0 is phone and tab 1 is email. The adapter callback turns the selected position into
        // the phone flag.
        vBind.tabClassMode.setTabMode(0)
        vBind.tabClassMode.setContentAdapter(
            MainTabAdapter(
                requireContext(), listOf(
                    getString(R.string.login_phone),
                    getString(R.string.login_email)
                ), vBind.tabClassMode, { pos ->
                    changeUserAccountWay(pos == 0)
                })
        )
    }

    /**
     * 切换账号类型
     */
    private fun changeUserAccountWay(isPhone: Boolean) {
        // The tab, the flag and the field layout are updated together so they cannot disagree
        // about phone or email.
        vBind.tabClassMode.setCurrentItem(if (isPhone) 0 else 1)
        isPhoneWay = isPhone
        switchUserAccountWay()
    }

    private fun switchUserAccountWay() {
        // Each switch wipes the typed account, so a number never carries over into the email field
        // or the reverse. The clearing also fires any text watchers already attached.
        vBind.etUserAccount.setText("")
        if (isPhoneWay) {
            // Phone mode shows the country code row and hides the email label. Email mode does the
            // opposite and uses plain text input.
            vBind.etUserAccount.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_CLASS_PHONE
            vBind.llCountryCode.visible()
            vBind.tvEmail.gone()
            vBind.etUserAccount.hint = getString(R.string.login_user_tip_phone)
        } else {
            vBind.etUserAccount.inputType = InputType.TYPE_CLASS_TEXT
            vBind.llCountryCode.gone()
            vBind.tvEmail.visible()
            vBind.etUserAccount.hint = getString(R.string.login_user_tip_email)
        }
    }

    /**
     * 选择国家代码
     */
    private fun changeCountryCode(newCode: Int) {
        // Stored in the shared view model so that every later captcha, check and submit call reads
        // the new code. The label is updated with a plus sign, for example 44 shows "+44".
        userVM.countryCode = newCode
        vBind.tvCountryCode.text = "+$newCode"
    }

}
