/*
 * Runs the tablet login screen. The user signs in with a phone number plus country code, or an
 * email, and a password; the credentials go as JSON to AccountVM.onLogin. Alternatively, a QQ or
 * WeChat authorization through ShareSDK is handed to AccountVM.authLogin. The click handlers flip
 * the shared fields isPhoneLogin, countryCode and isAgreenProtocol, and both login paths read them
 * as preconditions. One lazily created ProgressDialog is shown before each request and dismissed
 * in the result callbacks; on success the user info is saved and the activity finishes.
 */
package com.lorreto.ble.mesh.uipad.account

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ActivityPadLoginBinding
import com.lorreto.ble.mesh.dialog.ProgressDialog
import com.lorreto.ble.mesh.ktx.onChangeTagContentHighlight
import com.lorreto.ble.mesh.ui.base.BaseActivity
import com.lorreto.ble.mesh.ui.user.WebManagerActivity
import com.lorreto.ble.mesh.uipad.mine.dialog.PadBindPhoneOrEmailDialog
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util.NetworkUtil
import com.lorreto.ble.mesh.util.Prefs
import com.lorreto.ble.mesh.util.ToolUtil
import com.ruffian.library.widget.helper.RTextViewHelper
import com.sahooz.library.countrypicker.Country
import com.sahooz.library.countrypicker.CountryPickerFragment
import com.sahooz.library.countrypicker.PickCountryCallback
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

class PadLoginActivity : BaseActivity<ActivityPadLoginBinding>() {

    /**
     * Created on first use by login or authLogin and reused afterwards, so every attempt shows the
     * same fragment under the tag "ProDialog".
     */
    internal var dialog: ProgressDialog? = null
    private val viewModel by viewModels<AccountVM>()
    /**
     * Starts true and is flipped by controlPasswordHideOrShow, which picks the eye icon and the
     * transformation method from it.
     */
    private var isPasswordHide = true
    /**
     * True means phone mode. It chooses the validation rules and JSON key in login, whether
     * changeRegion opens the picker, and which account label changeLogin shows.
     */
    private var isPhoneLogin = true
    /**
     * Sent as the prefix of the phone value. It is replaced by the country picker or parsed from
     * the last login account, and the value 86 adds the isMobileNOChina check in login.
     */
    private var countryCode: Int = 86
    /**
     * Starts false on every creation of the activity, so both login paths refuse until the user
     * toggles the agreement once through checkProtocol.
     */
    private var isAgreenProtocol: Boolean = false

    /**
     * Assigned in initView from btnLogin.helper; the text watchers in initEventAndData use it, so
     * initView has to run before any text change or the lateinit access throws.
     */
    private lateinit var textViewHelper: RTextViewHelper

    override fun getLayoutId(): Int {
        return R.layout.activity_pad_login
    }

    /**
     * Sets up the agreement text with two tappable highlighted parts, then wires every button to
     * its handler.
     */
    override fun initView() {
        (VBind as ActivityPadLoginBinding).apply {
            lyOauth.visibility = View.VISIBLE
            textViewHelper = btnLogin.helper

            val protocolShort = getString(R.string.login_protocol_short)
            val userAgreementValue = getString(R.string.title_user_agreement)
            val userPrivacyValue = getString(R.string.title_user_privacy)
            // The callback receives the tapped substring; comparing it with the localized titles
            // picks the page. isChineseLanguage selects the zh or en version, and the title is
            // passed as "title_name".
            tvProtocolShort.onChangeTagContentHighlight(protocolShort, arrayOf(userAgreementValue, userPrivacyValue), R.color.colorAccent2) { childContent ->
                if (childContent == userAgreementValue) {
                    val intent = Intent(this@PadLoginActivity, WebManagerActivity::class.java)
                    if (MineApp.getInstances().isChineseLanguage) {
                        intent.putExtra("url", "http://www.vendor.example/agreement/app/agreement-zh.html")
                    } else {
                        intent.putExtra("url", "http://www.vendor.example/agreement/app/agreement-en.html")
                    }
                    intent.putExtra("title_name", userAgreementValue)
                    startActivity(intent)
                } else if (childContent == userPrivacyValue) {
                    val intent = Intent(this@PadLoginActivity, WebManagerActivity::class.java)
                    if (MineApp.getInstances().isChineseLanguage) {
                        intent.putExtra("url", "http://www.vendor.example/agreement/app/privacypolicy-zh.html")
                    } else {
                        intent.putExtra("url", "http://www.vendor.example/agreement/app/privacypolicy-en.html")
                    }
                    intent.putExtra("title_name", userPrivacyValue)
                    startActivity(intent)
                }
            }

            ivActivityBack.setOnClickListener {
                this@PadLoginActivity.finish()
            }

            // cbProtocol and lyProtocol forward to this view with performClick, so all three
            // toggle the agreement through a single checkProtocol call.
            tvProtocolShort.setOnClickListener {
                checkProtocol()
            }
            cbProtocol.setOnClickListener {
                tvProtocolShort.performClick()
            }
            lyProtocol.setOnClickListener {
                tvProtocolShort.performClick()
            }

            btnLogin.setOnClickListener { login() }
            tvForgotPassward.setOnClickListener { forgotPassword() }
            tvRegister.setOnClickListener { register() }
            ivHideShow.setOnClickListener { controlPasswordHideOrShow() }
            // The QQ and WeChat icons start third-party login with the ShareSDK platform names
            // that authLogin switches on.
            ivQq.setOnClickListener {
                authLogin(QQ.NAME)
            }
            ivWeixin.setOnClickListener {
                authLogin(Wechat.NAME)
            }

            tvChangeLogin.setOnClickListener { changeLogin() }
            // tvLoginAccount shows "+code" and opens the country picker; changeRegion ignores the
            // tap in email mode.
            tvLoginAccount.setOnClickListener { changeRegion() }
        }
    }

    /**
     * Attaches two watchers with the same body, then prefills the last account.
     */
    override fun initEventAndData() {
        (VBind as ActivityPadLoginBinding).etUser.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Both fields are read, not just s, so the button looks active only while neither
                // field is empty, whichever one changed. This affects only colours; login still
                // validates on its own.
                if (!TextUtils.isEmpty((VBind as ActivityPadLoginBinding).etUser.text.toString()) &&
                    !TextUtils.isEmpty((VBind as ActivityPadLoginBinding).etPassword.text.toString())
                ) {
                    textViewHelper.setBackgroundColorNormal(
                        resources
                            .getColor(R.color.color_background_pressed)
                    )
                    (VBind as ActivityPadLoginBinding).btnLogin
                        .setTextColor(resources.getColor(R.color.text_color_pressed))
                } else {
                    (VBind as ActivityPadLoginBinding).btnLogin
                        .setTextColor(resources.getColor(R.color.text_color_normal))
                    textViewHelper.setBackgroundColorNormal(
                        resources
                            .getColor(R.color.color_background_normal)
                    )
                }
            }
        })

        (VBind as ActivityPadLoginBinding).etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (!TextUtils.isEmpty((VBind as ActivityPadLoginBinding).etUser.text.toString()) &&
                    !TextUtils.isEmpty((VBind as ActivityPadLoginBinding).etPassword.text.toString())
                ) {
                    textViewHelper.setBackgroundColorNormal(
                        mContext.resources
                            .getColor(R.color.color_background_pressed)
                    )
                    (VBind as ActivityPadLoginBinding).btnLogin
                        .setTextColor(mContext.resources.getColor(R.color.text_color_pressed))
                } else {
                    (VBind as ActivityPadLoginBinding).btnLogin
                        .setTextColor(mContext.resources.getColor(R.color.text_color_normal))
                    textViewHelper.setBackgroundColorNormal(
                        mContext.resources
                            .getColor(R.color.color_background_normal)
                    )
                }
            }
        })

        // Called after the watchers are attached, so the setText done for the last account also
        // runs the user-field watcher.
        showLastLoginUserInput()
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty account, empty
     * password, no network, agreement not ticked, then the account format. In phone mode
     * isMobileNO runs first, and with code 86 isMobileNOChina runs too; email mode runs only
     * isEmail.
     */
    fun login() {
        // Trimming affects only the values checked and sent; the text in the fields is left as
        // typed.
        val user = (VBind as ActivityPadLoginBinding).etUser.text.toString().trim()
        val pwd = (VBind as ActivityPadLoginBinding).etPassword.text.toString().trim()
        if (TextUtils.isEmpty(user)) {
            ToolUtil.getInstance().showShort(mContext, getString(R.string.tip_temple_account))
            return
        }
        if (TextUtils.isEmpty(pwd)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_temple_password))
            return
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.error_no_network))
            return
        }

        if (!isAgreenProtocol) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_protocol_check))
            return
        }

        if (isPhoneLogin && !ToolUtil.getInstance().isMobileNO(user)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_phone_account))
            return
        }

        if (isPhoneLogin && countryCode == 86 && !ToolUtil.getInstance().isMobileNOChina(user)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_phone_account))
            return
        }

        if (!isPhoneLogin && !ToolUtil.getInstance().isEmail(user)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_email_account))
            return
        }

        if (dialog == null) {
            dialog = ProgressDialog()
        }
        // The dialog is shown before the JSON is built, and only the two result callbacks dismiss
        // it.
        dialog!!.show(supportFragmentManager, "ProDialog")

        try {
            val jsonObject = JSONObject()
            (VBind as ActivityPadLoginBinding).btnLogin.isEnabled = false
            if (!isPhoneLogin) {
                jsonObject.put("email", user)
            } else {
                // The phone value is "code-number", for example countryCode 44 and 7700900000 give
                // "44-7700900000". showLastLoginUserInput splits the same form on "-".
                jsonObject.put("phone", "$countryCode-$user")
            }
            jsonObject.put("password", pwd)
            // The first lambda receives the result, with isStatus, msg and data; the second runs
            // on request failure. On success the isDefaultPass flag and the user info are stored
            // before finish closes the screen.
            viewModel.onLogin(jsonObject, {
                (VBind as ActivityPadLoginBinding).btnLogin.isEnabled = true
                dialog?.dismiss()
                ToolUtil.getInstance().showShort(this, it.msg)
                if (it.isStatus) {
                    Prefs.getInstance().saveBoolean("isDefaultPass", it.data.isDefaultPass)
                    UserInfoUtil.saveUserInfo(it.data)
                    finish()
                } else {
                    ToolUtil.getInstance().showShort(this, it.msg)
                }
            }, {
                (VBind as ActivityPadLoginBinding).btnLogin.isEnabled = true
                dialog?.dismiss()
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun register() {
        val intent = Intent(this, PadRegisterActivity::class.java)
        startActivity(intent)
    }

    private fun forgotPassword() {
        val intent = Intent(this, PadRetrievePwdActivity::class.java)
        startActivity(intent)
    }

    /**
     * Flips the flag, then swaps both the eye icon and the transformation method applied to
     * etPassword.
     */
    private fun controlPasswordHideOrShow() {
        isPasswordHide = !isPasswordHide
        if (isPasswordHide) {
            (VBind as ActivityPadLoginBinding).ivHideShow.setBackgroundResource(R.mipmap.icon_password_show)
            (VBind as ActivityPadLoginBinding).etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            (VBind as ActivityPadLoginBinding).ivHideShow.setBackgroundResource(R.mipmap.icon_password_hide)
            (VBind as ActivityPadLoginBinding).etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    /**
     * Only the flag and the check image change; nothing is stored, so the choice lasts just for
     * this activity instance.
     */
    private fun checkProtocol() {
        isAgreenProtocol = !isAgreenProtocol
        if (isAgreenProtocol) {
            (VBind as ActivityPadLoginBinding).cbProtocol.setBackgroundResource(R.mipmap.icon_selected)
        } else {
            (VBind as ActivityPadLoginBinding).cbProtocol.setBackgroundResource(R.mipmap.icon_select_not)
        }
    }

    /**
     * Reads the "last_login_account" and "last_account_type" extras; the type defaults to phone.
     * For an email account, changeLogin runs before setText, because changeLogin clears both
     * fields.
     */
    private fun showLastLoginUserInput() {
        var lastLoginAccount = intent.getStringExtra("last_login_account") ?: ""
        val lastLoginTypeIsPhone = intent.getBooleanExtra("last_account_type", true)
        if (!lastLoginTypeIsPhone && !TextUtils.isEmpty(lastLoginAccount)) {
            changeLogin()
        }
        if (!TextUtils.isEmpty(lastLoginAccount)) {
            // A phone account such as "852-91234567" sets countryCode to 852, shows "+852" and
            // puts "91234567" in the field. An account without "-" is entered unchanged.
            if (lastLoginTypeIsPhone && lastLoginAccount.contains("-")) {
                // dropLastWhile removes empty pieces at the end of the split result.
                val strings = lastLoginAccount.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                try {
                    // If the prefix is not a number, countryCode keeps its old value, the
                    // exception is logged, and the second piece is still used as the account.
                    countryCode = Integer.parseInt(strings[0])
                    changeCountryCode(countryCode)
                } catch (e: Exception) {
                    Log.d("login", "showLastLoginUserInput: 解析出来的不是数字")
                    e.printStackTrace()
                }
                lastLoginAccount = strings[1]
            }
            (VBind as ActivityPadLoginBinding).etUser.setText(lastLoginAccount)
        }
    }

    /**
     * Flips the mode, clears both fields, and swaps the toggle text, the hint and the visible
     * account label. countryCode is kept across switches.
     */
    private fun changeLogin() {
        isPhoneLogin = !isPhoneLogin
        (VBind as ActivityPadLoginBinding).etUser.setText("")
        (VBind as ActivityPadLoginBinding).etPassword.setText("")
        if (isPhoneLogin) {
            (VBind as ActivityPadLoginBinding).tvChangeLogin.text = getString(R.string.login_by_email)
            (VBind as ActivityPadLoginBinding).etUser.hint = getString(R.string.login_user_tip_phone)
            (VBind as ActivityPadLoginBinding).tvLoginAccount.visibility = View.VISIBLE
            (VBind as ActivityPadLoginBinding).tvLoginAccountEmail.visibility = View.GONE
        } else {
            (VBind as ActivityPadLoginBinding).tvChangeLogin.text = getString(R.string.login_by_phone)
            (VBind as ActivityPadLoginBinding).etUser.hint = getString(R.string.login_user_tip_email)
            (VBind as ActivityPadLoginBinding).tvLoginAccountEmail.visibility = View.VISIBLE
            (VBind as ActivityPadLoginBinding).tvLoginAccount.visibility = View.GONE
        }
    }

    /**
     * In phone mode, opens the country picker; the chosen country's code passes through
     * changeCountryCode so the label stays in step.
     */
    private fun changeRegion() {
        if (isPhoneLogin) {
            CountryPickerFragment.newInstance(
                object : PickCountryCallback {
                    override fun onPick(country: Country) {
                        Log.d("carl", "code:" + country.code)
                        changeCountryCode(country.code)
                    }
                }
            ).show(supportFragmentManager, "mPickCityDialog")
        }
    }

    /**
     * Updates the field and the "+code" label together; both the picker and showLastLoginUserInput
     * go through here.
     */
    private fun changeCountryCode(newCode: Int) {
        countryCode = newCode
        (VBind as ActivityPadLoginBinding).tvLoginAccount.text = "+$countryCode"
    }

    /**
     * 第三方登陆
     */
    private fun authLogin(platFromName: String) {
        // Applies the same network and agreement preconditions as login, but no account checks.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.error_no_network))
            return
        }
        if (!isAgreenProtocol) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_protocol_check))
            return
        }
        // The platform is looked up first; deleAuth then clears any existing authorization so the
        // platform asks again.
        val plat = ShareSDK.getPlatform(platFromName)
        //登录前先删除已有授权
        deleAuth(platFromName)
        if (plat == null) {
            Log.e("carl", "plat == null")
            return
        }

        if (dialog == null) {
            dialog = ProgressDialog()
        }
        dialog!!.show(supportFragmentManager, "ProDialog")
        plat
            .setPlatformActionListener(object : PlatformActionListener {
                // For WeChat, if the throwable's text contains "WechatClientNotExistException", a
                // toast is posted through runOnUiThread. The dialog is dismissed for every error.
                override fun onError(platform: Platform, i: Int, throwable: Throwable) {
                    Log.d("carl", "onError:")
                    if (platFromName == Wechat.NAME) {
                        if (throwable.toString().contains("WechatClientNotExistException")) {
                            this@PadLoginActivity.runOnUiThread { ToolUtil.getInstance().showShort(mContext, getString(R.string.text_no_wechat)) }
                        }
                    }
                    dialog?.dismiss()
                }

                // Passes the authorized platform to the view model. With isStatus and isBindPhone,
                // the user info is saved and the screen closes; without isBindPhone, the phone
                // binding dialog opens instead.
                override fun onComplete(platform: Platform, i: Int, objectHashMap: HashMap<String, Any>?) {
                    Log.d("carl", "Platform:" + platform.db.exportData())// 获取授权数据
                    Log.d("carl", "Platform name：" + platform.db.userName)
                    try {
                        viewModel.authLogin(platFromName, platform, onLoginFinish = {
                            dialog?.dismiss()
                            if (it.isStatus) {
                                Prefs.getInstance().saveBoolean("isDefaultPass", it.data.isDefaultPass)
                                if (it.data.isBindPhone) {
                                    ToolUtil.getInstance().showShort(this@PadLoginActivity, it.msg)
                                    UserInfoUtil.saveUserInfo(it.data)
                                    finish()
                                } else {
                                    // The boolean argument is whether provisionalToken is empty.
                                    // The dialog gets the platform userId and the token, with ""
                                    // when the token is null, and its first callback hands the
                                    // result to exitLogin. User info is not saved on this branch.
                                    PadBindPhoneOrEmailDialog(this@PadLoginActivity, supportFragmentManager, PadBindPhoneOrEmailDialog.TYPE.PHONE, TextUtils.isEmpty(it.data.provisionalToken),
                                        {
                                            exitLogin(this@PadLoginActivity, it)
                                        }, {}).apply {
                                        setFromLoginPageUidAndToken(platform.db.userId, it.data.provisionalToken ?: "")
                                    }.show()
                                }
                            }
                        }, onLoginError = {
                            dialog?.dismiss()
                        })
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onCancel(platform: Platform, i: Int) {
                    Log.d("carl", "onCancel:")
                    dialog?.dismiss()
                }
            })
        // QQ starts with showUser(null) and WeChat with authorize(); the listener set above
        // receives either outcome.
        if (platFromName == QQ.NAME) {
            plat.showUser(null)
        } else if (platFromName == Wechat.NAME) {
            plat.authorize()
        }
    }

    /**
     * 如果平台已授权，删除授权
     */
    private fun deleAuth(service: String) {
        // Calls removeAccount(true) only when the platform exists and has a valid authorization;
        // otherwise it does nothing.
        val platform = ShareSDK.getPlatform(service)
        if (platform != null && platform.isAuthValid) {
            platform.removeAccount(true)
        }
    }

}
