/*
 * Drives a sign-up screen that collects a phone number or an email address, a verification code
 * and a password, and hands them to the activity-shared UserViewModel for checking and sending.
 * initEventAndData wires the views and picks phone or email mode, first from the app language and
 * then from any passed arguments. initObserver turns the view model's LiveData into UI changes. A
 * code request that gets a 202 reply opens a BlockPuzzleDialog, and the captcha key from either
 * reply path is kept for register. A chosen country code arrives from an activity result on phones
 * or from the pad dialog view model on tablets; both routes end in changeCountryCode.
 */
package com.lorreto.ble.mesh.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.UserViewModel
import com.lorreto.ble.mesh.databinding.FragmentRegisterBinding
import com.lorreto.ble.mesh.getAppInstance
import com.lorreto.ble.mesh.ktx.enable
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.setTouchRect
import com.lorreto.ble.mesh.ktx.unEnable
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.skin.ThemeAttributeResolveHelper
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.home.adapter.MainTabAdapter
import com.lorreto.ble.mesh.ui.user.pad.PadUserModuleDialogFragment
import com.lorreto.ble.mesh.ui.user.pad.PadUserModuleDialogViewModel
import com.lorreto.ble.mesh.ui.widget.BlockPuzzleDialog
import com.lorreto.common.language.LocaleContract
import com.lorreto.ui.LorretoUIHelper
import com.lorreto.ble.mesh.util2.FuncUtil
import com.sahooz.library.countrypicker.Country

class RegisterFragment : BaseVBFragment<FragmentRegisterBinding>() {

    /**
     * Assigned in initEventAndData; its callback reads a JSON "country" extra.
     */
    private lateinit var startActivityForResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Scoped to the activity, so this page and the login page share countryCode and every LiveData
     * observed below.
     */
    private val userVM: UserViewModel by activityViewModels()

    /**
     * Stays null until a 202 captcha reply; the puzzle observers forward results to it and do
     * nothing while it is null.
     */
    private var blockPuzzleDialog: BlockPuzzleDialog?=null
    private val padUserModuleDialogVM by activityViewModels<PadUserModuleDialogViewModel>()

    /**
     * True means phone mode, false means email mode; tab index 0 maps to true.
     */
    var isPhoneWay = true

    /**
     * Stays empty until a 200 captcha reply or a successful puzzle verify, and is sent to register
     * as it stands.
     */
    private var captchaKey = ""

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRegisterBinding {
        return FragmentRegisterBinding.inflate(inflater, container, false)
    }

    override fun initEventAndData() {
        vBind.commonTitle.tvTitle.text = ""
        vBind.commonTitle.tvPressBack.setOnClickListener {
            // popBackStack returns false when nothing is left to pop, so the host activity is
            // closed instead.
            if(!findNavController().popBackStack()) {
                activity?.finish()
            }
        }

        startActivityForResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.data?.hasExtra("country") == true) {
                // The hasExtra check guards this; fromJson results that are null are skipped by
                // ?.let.
                Country.fromJson(result.data?.getStringExtra("country").toString())?.let {
                    logD("User", "code:${it.code}")
                    changeCountryCode(it.code)
                }
            }
        }

        vBind.tabClassMode.setTabMode(0)
        vBind.tabClassMode.setSavedState(false)

        vBind.tabClassMode.setContentAdapter(
            MainTabAdapter(
                requireContext(),
                listOf(getString(R.string.login_phone), getString(R.string.login_email)),
                vBind.tabClassMode,
                { type ->
                    changeUserAccountWay(type == 0)
                }
            )
        )

        initProtocolView()

        vBind.llCountryCode.setOnClickListener {
            // A country code only matters in phone mode.
            if (!isPhoneWay) {
                return@setOnClickListener
            }
            // On tablets the pick comes back through padUserModuleDialogVM.pickCountryLiveData,
            // not through the launcher.
            if (MineApp.isTablet) {
                PadUserModuleDialogFragment.Instance
                    .newInstance(R.id.pickCountryCodeFragment)
                    .show(childFragmentManager)
            } else {
                startActivityForResultLauncher.launch(
                    Intent(
                        requireContext(),
                        PickCountryCodeActivity::class.java
                    )
                )
            }
        }

        vBind.tvGetVerificationCode.setOnClickListener {
            getCaptcha()
        }

        vBind.tvRightTip.setOnClickListener {
            userVM.switchFragment(UserViewModel.PageType.LOGIN){
                // The same key is read by initPreSelectAndFill, so the login page can open in the
                // current mode.
                it.putBoolean("last_account_type",isPhoneWay)
            }
        }

        vBind.tvRegister.setOnClickListener {
            register()
        }

        listOf(vBind.etUserAccount, vBind.etPassword, vBind.etVerificationCode).forEach {
            it.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
                override fun afterTextChanged(s: Editable?) {
                    // The observer recomputes the register highlight from all fields, so only the
                    // emission matters, not this value.
                    userVM.highLightCheckLiveData.value = !s.isNullOrBlank()
                }
            })
        }

        vBind.cbProtocol.setOnCheckedChangeListener { _, isChecked ->
            userVM.highLightCheckLiveData.value = isChecked
        }

        val currentLanguage = getAppInstance().currentLanguage()
        // Any language other than the Chinese locale's defaults to the email tab. This runs before
        // switchUserAccountWay so the field setup matches, and before arguments can override it.
        if (LocaleContract.getChineseLocale().language != currentLanguage) {
            vBind.tabClassMode.setCurrentItem(1)
            isPhoneWay = false
        }

        switchUserAccountWay()

        arguments?.let { initPreSelectAndFill(it) }
    }

    private fun initPreSelectAndFill(args: Bundle) {
        // Falls back to the mode already chosen when the key is absent. Because it calls
        // switchUserAccountWay again, the account field is cleared a second time.
        changeUserAccountWay(args.getBoolean("last_account_type",isPhoneWay))
    }

    private fun changeUserAccountWay(isPhone:Boolean) {
        vBind.tabClassMode.setCurrentItem(if (isPhone) 0 else 1)
        isPhoneWay = isPhone
        switchUserAccountWay()
    }

    private fun initProtocolView() {
        val language = getAppInstance().currentLanguage()
        val agreeLink = "http://www.lightmaker.example/agreement/app/agreement-${language}.html"
        val privacyPolicy = "http://www.lightmaker.example/agreement/app/privacypolicy-${language}.html"

        // Enlarges the checkbox's touch area by the size10 dimension.
        vBind.cbProtocol.setTouchRect(
            requireContext().resources.getDimension(R.dimen.size10).toInt()
        )

        LorretoUIHelper.makePartiallyClickableTextView(
            vBind.tvProtocol,
            getString(R.string.login_protocol_tip),
            13f,
            ThemeAttributeResolveHelper.resolveAttributeResourceId(requireContext(), R.attr.dynamicTextColor),
            ThemeAttributeResolveHelper.resolveAttributeResourceId(requireContext(), R.attr.dynamicLinkTextColor),
            false,
            mapOf(
                getString(R.string.title_user_agreement) to agreeLink,
                getString(R.string.title_user_privacy) to privacyPolicy,
            )
        ) {
            logD("User", "点击跳转-$it")
            // The callback receives the URL mapped to the tapped title; any value other than
            // agreeLink opens the privacy page.
            if (it == agreeLink) {
                FuncUtil.startUserAgreementWeb(requireContext())
            } else {
                FuncUtil.startUserPrivacyWeb(requireContext())
            }
        }
    }

    fun register() {
        val account = vBind.etUserAccount.text.toString().trim()
        val verificationCode = vBind.etVerificationCode.text.toString().trim()
        val password = vBind.etPassword.text.toString().trim()

        // Submits only when the view model's check passes. countryCode is passed even in email
        // mode.
        if (userVM.doCheckBeforeRegister(isPhoneWay, account, verificationCode, password, vBind.cbProtocol.isChecked,userVM.countryCode)) {
            userVM.register(isPhoneWay, account,userVM.countryCode, verificationCode, password,captchaKey)
        }
    }

    private fun getCaptcha() {
        val account = vBind.etUserAccount.text.toString().trim()
        if(userVM.doCheckBeforeGetCaptcha(isPhoneWay,account,userVM.countryCode)) {
            // Disabled at once so repeated taps don't send duplicate requests; the loading or
            // countdown observer enables it again.
            vBind.tvGetVerificationCode.unEnable()
            userVM.getCaptcha(isPhoneWay,account,userVM.countryCode)
        }
    }

    override fun initObserver() {
        super.initObserver()
        userVM.countDownChange.observe(viewLifecycleOwner) {
            // A value of 0 ends the countdown. Any other value, e.g. 59, shows "59" followed by
            // the resend tip and keeps the button disabled.
            if (it == 0) {
                vBind.tvGetVerificationCode.text = getString(R.string.login_get_code)
                vBind.tvGetVerificationCode.enable()
            } else {
                vBind.tvGetVerificationCode.text = StringBuilder().apply {
                    append(it.toString())
                    append(getString(R.string.tip_resend))
                }
                vBind.tvGetVerificationCode.unEnable()
            }
        }

        userVM.getCaptchaLoadingLiveData.observe(viewLifecycleOwner){
            if(it){
                // When loading finishes the button is shown and enabled; a later countdown value
                // can disable it again.
                vBind.tvGetVerificationCode.gone()
            }else{
                vBind.tvGetVerificationCode.visible()
                vBind.tvGetVerificationCode.enable()
            }
        }
        userVM.getCaptchaLiveData.observe(viewLifecycleOwner){ pair->
            when(pair.first.code){
                200 ->{
                    captchaKey = pair.first.data.captchaKey
                    logD("User","captchaKey:$captchaKey")
                }
                // the server asks for a block puzzle check first
                202->{
                    logD("User","BlockPuzzleDialog")
                    // A new dialog is built for each 202 reply and replaces the reference to the
                    // previous one.
                    blockPuzzleDialog = BlockPuzzleDialog(requireContext(),userVM){
                        userVM.blockPuzzleVerify(pair.second,it)
                    }
                    blockPuzzleDialog?.show()
                }
            }

        }
        userVM.blockPuzzleCaptchaLiveData.observe(viewLifecycleOwner){
            blockPuzzleDialog?.setBlockPuzzleCaptchaResult(it)
        }
        userVM.blockPuzzleCheckLiveData.observe(viewLifecycleOwner){
            blockPuzzleDialog?.setBlockPuzzleCheckResult(it)
        }

        userVM.blockPuzzleVerifyLiveData.observe(viewLifecycleOwner){
            if(it.code==200&&it.status){
                logD("User","blockPuzzleVerify成功")
                captchaKey = it.data.captchaKey
            }
            // The message toasts whether or not verification succeeded.
            toast(it.msg)
        }
        userVM.registerLiveData.observe(viewLifecycleOwner) {
            toast(it.msg)
            // The activity closes after any register response, whatever its message.
            activity?.finish()
        }
        userVM.toastCheckErrorLiveData.observe(viewLifecycleOwner) {
            toast(getString(it))
        }
        padUserModuleDialogVM.pickCountryLiveData.observe(viewLifecycleOwner) {
            logD("User", "code:${it.code}")
            changeCountryCode(it.code)
        }

        userVM.highLightCheckLiveData.observe(viewLifecycleOwner) {
            // Register is highlighted only when all three fields are non-blank and the protocol
            // box is checked.
            vBind.tvRegister.isSelected = !vBind.etUserAccount.text.isNullOrBlank()
                    && !vBind.etPassword.text.isNullOrBlank()
                    && !vBind.etVerificationCode.text.isNullOrBlank()
                    && vBind.cbProtocol.isChecked
        }
    }

    /**
     * Kept in the shared view model so later checks and requests use it; e.g. 44 shows as "+44".
     */
    private fun changeCountryCode(newCode: Int) {
        userVM.countryCode = newCode
        vBind.tvCountryCode.text = StringBuilder().apply {
            append("+")
            append(newCode)
        }
    }

    private fun switchUserAccountWay() {
        // Clearing the field stops a phone number from carrying into email mode or the reverse,
        // and fires the text watcher.
        vBind.etUserAccount.setText("")
        if (isPhoneWay) {
            vBind.etUserAccount.inputType = EditorInfo.TYPE_CLASS_PHONE
            vBind.llCountryCode.visible()
            vBind.tvCountryCode.text = StringBuilder().apply {
                append("+")
                append(userVM.countryCode)
            }
            vBind.tvEmail.gone()
            vBind.etUserAccount.hint = getString(R.string.login_user_tip_phone)
        } else {
            vBind.etUserAccount.inputType = EditorInfo.TYPE_CLASS_TEXT
            vBind.llCountryCode.gone()
            // Email mode only blanks the label; userVM.countryCode keeps its value.
            vBind.tvCountryCode.text = ""
            vBind.tvEmail.visible()
            vBind.etUserAccount.hint = getString(R.string.login_user_tip_email)
        }
    }
}
