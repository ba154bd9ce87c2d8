/*
 * Runs a registration screen where a user signs up with a phone number or an email, a verification
 * code and a password typed twice. Four text watchers recolor the register button once every field
 * holds text, while register() runs the full checks and hands the form to AccountVM, saving the
 * returned user info and opening PadMainActivity on success. getCaptcha() checks the account the
 * same way and asks AccountVM for a code, sometimes routing through a BlockPuzzleDialog first.
 * Either path stores captchaKey and starts a countdown on the main-thread handler. The flags
 * isPhoneLogin and countryCode decide which format checks run, and onDestroy clears the handler so
 * no countdown step runs after the screen is gone.
 */
package com.lorreto.ble.mesh.uipad.account

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ActivityPadRegisterBinding
import com.lorreto.ble.mesh.dialog.ProgressDialog
import com.lorreto.ble.mesh.ktx.onChangeTagContentHighlight
import com.lorreto.ble.mesh.ui.base.BaseActivity
import com.lorreto.ble.mesh.ui.user.WebManagerActivity
import com.lorreto.ble.mesh.ui.widget.BlockPuzzleDialog
import com.lorreto.ble.mesh.uipad.main.PadMainActivity
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util.NetworkUtil
import com.lorreto.ble.mesh.util.ToolUtil
import com.ruffian.library.widget.helper.RTextViewHelper
import com.sahooz.library.countrypicker.Country
import com.sahooz.library.countrypicker.CountryPickerFragment
import com.sahooz.library.countrypicker.PickCountryCallback
import org.json.JSONException

class PadRegisterActivity : BaseActivity<ActivityPadRegisterBinding>() {

    /**
     * Created on the first register attempt and reused after that; both the success and the error
     * callbacks dismiss it.
     */
    private var dialog: ProgressDialog? = null
    /**
     * Starts false and is flipped by each tap on the protocol text, checkbox or row; register()
     * refuses to continue while it is false.
     */
    private var isAgreenProtocol = false

    /**
     * Taken from the register button in initView; the text watchers dereference it with !!, so
     * they rely on initView having set it.
     */
    private var textViewHelper: RTextViewHelper? = null

    /**
     * Countdown tick counter that is shared across runs; it is reset to 0 only when the countdown
     * reaches its end.
     */
    private var times = 0

    private val viewModel: AccountVM by viewModels()

    private var userAccount: String = ""
    /**
     * Stays empty until a captcha request or a puzzle verification succeeds; register() sends
     * whatever value it holds at that moment.
     */
    var captchaKey = ""

    /**
     * Bound to the main looper so countdown steps can update views directly.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Each tap flips this flag. When it is true, the password field shows plain text and the show
     * icon; when it is false, the field is masked.
     */
    private var isPasswordHide = true
    private var isPasswordConfirmHide = true

    /**
     * True selects phone sign-up, which enables the region picker and phone-number checks; false
     * selects email checks.
     */
    private var isPhoneLogin = true
    /**
     * Replaced only by the region picker. It is sent with the account to register() and prefixed
     * to the account in getCaptcha(); when it equals 86, an extra isMobileNOChina check also
     * applies.
     */
    private var countryCode = 86

    override fun getLayoutId(): Int {
        return R.layout.activity_pad_register
    }

    override fun initView() {
        textViewHelper = VBind.btnRegister.helper

        // The checkbox and the whole row forward their taps to the protocol text, so all three
        // toggle agreement through the same checkProtocol call.
        VBind.tvProtocolShort.setOnClickListener { checkProtocol() }
        VBind.cbProtocol.setOnClickListener { VBind.tvProtocolShort.performClick() }
        VBind.lyProtocol.setOnClickListener { VBind.tvProtocolShort.performClick() }
        VBind.ivActivityBack.setOnClickListener { finish() }

        VBind.btnRegister.setOnClickListener { register() }
        VBind.tvGetCode.setOnClickListener { getCaptcha() }

        VBind.ivHideShow.setOnClickListener { controlPasswordHideOrShow() }
        VBind.ivHideShowConfirm.setOnClickListener { controlPasswordConfirmHide() }

        VBind.tvGotoLogin.setOnClickListener { gotoLogin() }
        VBind.tvChangeLogin.setOnClickListener { changeLogin() }
        VBind.tvLoginAccount.setOnClickListener { changeRegion() }
    }

    override fun initEventAndData() {

        // Each of the four fields gets an identical watcher, so editing any one of them re-checks
        // all four. The button is highlighted only while none is empty; this is purely visual, and
        // register() still validates everything.
        VBind.etUser.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if ((!TextUtils.isEmpty(VBind.etUser.text.toString()))&&(!TextUtils.isEmpty(VBind.etPassword.text.toString()))
                    &&(!TextUtils.isEmpty(VBind.etVerCode.text.toString()))&&(!TextUtils.isEmpty(VBind.etPasswordConfirm.text.toString()))){
                    textViewHelper!!.setBackgroundColorNormal(mContext.resources.getColor(R.color.color_background_pressed))
                    VBind.btnRegister.setTextColor(mContext.resources.getColor(R.color.text_color_pressed))
                }else{
                    VBind.btnRegister.setTextColor(mContext.resources.getColor(R.color.text_color_normal))
                    textViewHelper!!.setBackgroundColorNormal(mContext.resources.getColor(R.color.color_background_normal))
                }
            }
        })

        VBind.etVerCode.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if ((!TextUtils.isEmpty(VBind.etUser.text.toString()))&&(!TextUtils.isEmpty(VBind.etPassword.text.toString()))
                    &&(!TextUtils.isEmpty(VBind.etVerCode.text.toString()))&&(!TextUtils.isEmpty(VBind.etPasswordConfirm.text.toString()))){
                    textViewHelper!!.setBackgroundColorNormal(mContext.resources.getColor(R.color.color_background_pressed))
                    VBind.btnRegister.setTextColor(mContext.resources.getColor(R.color.text_color_pressed))
                }else{
                    VBind.btnRegister.setTextColor(mContext.resources.getColor(R.color.text_color_normal))
                    textViewHelper!!.setBackgroundColorNormal(mContext.resources.getColor(R.color.color_background_normal))
                }
            }
        })

        VBind.etPassword.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if ((!TextUtils.isEmpty(VBind.etUser.text.toString()))&&(!TextUtils.isEmpty(VBind.etPassword.text.toString()))
                    &&(!TextUtils.isEmpty(VBind.etVerCode.text.toString()))&&(!TextUtils.isEmpty(VBind.etPasswordConfirm.text.toString()))){
                    textViewHelper!!.setBackgroundColorNormal(mContext.resources.getColor(R.color.color_background_pressed))
                    VBind.btnRegister.setTextColor(mContext.resources.getColor(R.color.text_color_pressed))
                }else{
                    VBind.btnRegister.setTextColor(mContext.resources.getColor(R.color.text_color_normal))
                    textViewHelper!!.setBackgroundColorNormal(mContext.resources.getColor(R.color.color_background_normal))
                }
            }
        })

        VBind.etPasswordConfirm.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if ((!TextUtils.isEmpty(VBind.etUser.text.toString()))&&(!TextUtils.isEmpty(VBind.etPassword.text.toString()))
                    &&(!TextUtils.isEmpty(VBind.etVerCode.text.toString()))&&(!TextUtils.isEmpty(VBind.etPasswordConfirm.text.toString()))){
                    textViewHelper!!.setBackgroundColorNormal(mContext.resources.getColor(R.color.color_background_pressed))
                    VBind.btnRegister.setTextColor(mContext.resources.getColor(R.color.text_color_pressed))
                }else{
                    VBind.btnRegister.setTextColor(mContext.resources.getColor(R.color.text_color_normal))
                    textViewHelper!!.setBackgroundColorNormal(mContext.resources.getColor(R.color.color_background_normal))
                }
            }
        })

        // Highlights the agreement and privacy titles inside the protocol sentence. A tap on
        // either one opens WebManagerActivity with a URL chosen by app language and the tapped
        // title as the page title.
        val string = getString(R.string.login_protocol_short)
        val agreement = getString(R.string.title_user_agreement)
        val privacy = getString(R.string.title_user_privacy)
        val strings = arrayOf(agreement, privacy)
        VBind.tvProtocolShort.onChangeTagContentHighlight(
            string,
            strings,
            R.color.colorAccent2
        ) { childContent: String ->
            if (childContent == agreement) {
                val intent = Intent(mContext, WebManagerActivity::class.java)
                if (MineApp.getInstances().isChineseLanguage) {
                    intent.putExtra("url", "http://www.vendor.example/agreement/lightapp/agreement-zh.html")
                } else {
                    intent.putExtra("url", "http://www.vendor.example/agreement/lightapp/agreement-en.html")
                }
                intent.putExtra("title_name", agreement)
                startActivity(intent)
            } else if (childContent == privacy) {
                val intent = Intent(mContext, WebManagerActivity::class.java)
                if (MineApp.getInstances().isChineseLanguage) {
                    intent.putExtra("url", "http://www.vendor.example/agreement/lightapp/privacypolicy-zh.html")
                } else {
                    intent.putExtra("url", "http://www.vendor.example/agreement/lightapp/privacypolicy-en.html")
                }
                intent.putExtra("title_name", privacy)
                startActivity(intent)
            }
        }

    }

    /**
     * Updates the checkbox image to match the new state so the two never drift apart.
     */
    private fun checkProtocol() {
        isAgreenProtocol = !isAgreenProtocol
        if (isAgreenProtocol) {
            VBind.cbProtocol.setBackgroundResource(R.mipmap.icon_selected)
        } else {
            VBind.cbProtocol.setBackgroundResource(R.mipmap.icon_select_not)
        }
    }

    private fun gotoLogin() {
        finish()
    }

    /**
     * Checks run in a fixed order and the first failure shows a toast and returns. The order is:
     * empty account, code, password and confirmation; mismatched passwords; no network; protocol
     * not accepted; then the account format for the current mode. Trimming happens first, so a
     * password of only spaces counts as empty.
     */
    private fun register() {
        userAccount = VBind.etUser.text.toString().trim()
        val vercode = VBind.etVerCode.text.toString().trim()
        val password = VBind.etPassword.text.toString().trim()
        val passwordConfirm = VBind.etPasswordConfirm.text.toString().trim()

        if (TextUtils.isEmpty(userAccount)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_temple_account))
            return
        } else if (TextUtils.isEmpty(vercode)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_temple_captcha))
            return
        } else if (TextUtils.isEmpty(password)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_temple_password))
            return
        } else if (TextUtils.isEmpty(passwordConfirm)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_temple_password))
            return
        } else if (password != passwordConfirm) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_password_not_same))
            return
        }

        if (!NetworkUtil.isNetworkAvailable(MineApp.getAppContext())) {
            ToolUtil.getInstance().showShort(this, getString(R.string.error_no_network))
            return
        }
        if (!isAgreenProtocol) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_protocol_check))
            return
        }

        // In phone mode every number must pass isMobileNO. For country code 86 it must also pass
        // isMobileNOChina, so that code gets the stricter of the two checks.
        if (isPhoneLogin && !ToolUtil.getInstance().isMobileNO(userAccount)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_phone_account))
            return
        }
        if (isPhoneLogin && countryCode == 86 && !ToolUtil.getInstance().isMobileNOChina(userAccount) ){
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_phone_account))
            return
        }

        if (!isPhoneLogin && !ToolUtil.getInstance().isEmail(userAccount)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_email_account))
            return
        }

        try {
            if (dialog == null) {
                dialog = ProgressDialog()
            }
            dialog!!.show(supportFragmentManager, "ProDialog")
            // The raw account and countryCode are sent as separate values here, unlike getCaptcha,
            // which joins them into one string.
            viewModel.onRegister(isPhoneLogin, userAccount, countryCode, vercode, password, captchaKey, { data ->
                    if (dialog != null) {
                        dialog!!.dismiss()
                    }
                    ToolUtil.getInstance().showShort(this, data.msg)
                    // On success the saved user info comes from the response data and the current
                    // mode. This screen then finishes, so back navigation does not return to it.
                    if (data.isStatus) {
                        UserInfoUtil.onRegisterSaveUserInfo(data.data, isPhoneLogin, userAccount, countryCode)
                        val intent = Intent(this, PadMainActivity::class.java)
                        startActivity(intent)
                        finish()
                    } else {
                        ToolUtil.getInstance().showShort(this, data.msg)
                    }
                }, {
                    if (dialog != null) {
                        dialog!!.dismiss()
                    }
                }
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * The validation mirrors register() but checks only the account, so a code can be requested
     * before the password is typed.
     */
    private fun getCaptcha() {
        userAccount = VBind.etUser.text.toString().trim()
        if (TextUtils.isEmpty(userAccount)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_temple_account))
            return
        }
        val context: Context = this
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToolUtil.getInstance().showShort(context, getString(R.string.error_no_network))
            return
        }

        if (isPhoneLogin && !ToolUtil.getInstance().isMobileNO(userAccount)) {
            ToolUtil.getInstance().showShort(context, getString(R.string.tip_error_phone_account))
            return
        }
        if (isPhoneLogin && countryCode == 86 && !ToolUtil.getInstance().isMobileNOChina(userAccount) ){
            ToolUtil.getInstance().showShort(context, getString(R.string.tip_error_phone_account))
            return
        }
        if (!isPhoneLogin && !ToolUtil.getInstance().isEmail(userAccount)) {
            ToolUtil.getInstance().showShort(context, getString(R.string.tip_error_email_account))
            return
        }
        // Phone accounts are sent as code-dash-number, for example countryCode 44 and input
        // 5551234 become "44-5551234". userAccount keeps this prefixed value until the next
        // register() or getCaptcha() call reads the field again.
        if (isPhoneLogin) {
            userAccount = "$countryCode-$userAccount"
        }
        viewModel.getCaptcha(userAccount, { captchaBean ->
            ToolUtil.getInstance().showShort(mContext, captchaBean.msg)
            // A code of 200 with data stores the key and starts the countdown. A code of 202
            // instead opens the block puzzle, and only a passing puzzle result fetches the key and
            // starts the countdown.
            if (captchaBean.code == 200 && captchaBean.data != null) {
                captchaKey = captchaBean.data.captchaKey
                timerWork()
                ToolUtil.getInstance().showShort(this, captchaBean.msg)
            }
            if (captchaBean.code == 202) {
                Log.d("dev", "BlockPuzzleDialog")
                val dialog = BlockPuzzleDialog(mContext)
                dialog.show()
                // The puzzle result is force-unwrapped with !!, so a null result throws instead of
                // being sent for verification.
                dialog.setOnResultsListener { result ->
                    Log.i("dev", "二次校验回调结果$result")
                    viewModel.onBlockPuzzleVerify(userAccount, result!!, {
                        if (it.code == 200 && it.isStatus && it.data != null) {
                            captchaKey = it.data.captchaKey
                            timerWork()
                        }
                        ToolUtil.getInstance().showShort(mContext, it.msg)
                    }, {
                        ToolUtil.getInstance().showShort(mContext, getString(R.string.error_no_network))
                    })
                }
            }
        }, {
            ToolUtil.getInstance().showShort(mContext, getString(R.string.error_no_network))
        })
    }


    /**
     * The button is disabled for the whole countdown, so it cannot be tapped again mid-countdown.
     * The first step runs after 10 ms and later steps every 1000 ms. Starting from times 0, the
     * first step shows 59, the next 58, and on the step where times reaches 60 the text resets,
     * the button is re-enabled and times returns to 0.
     */
    fun timerWork() {
        VBind.tvGetCode.isEnabled = false
        handler.postDelayed(object : Runnable {
            override fun run() {
                times++
                val time = 60 - times
                if (time > 0) {
                    VBind.tvGetCode.text = time.toString()+ getString(R.string.tip_resend)
                    handler.postDelayed(this, 1000)
                } else {
                    VBind.tvGetCode.text = getString(R.string.login_retry_get_code)
                    VBind.tvGetCode.isEnabled = true
                    times = 0
                }
            }
        }, 10)

    }

    /**
     * The flag is flipped before it is read, so the first tap turns true into false and masks the
     * field.
     */
    private fun controlPasswordHideOrShow() {
        isPasswordHide = !isPasswordHide
        if (isPasswordHide) {  // 密码处于明文状态需要隐藏   密码处于暗文状态，需要变成明文
            VBind.ivHideShow.setBackgroundResource(R.mipmap.icon_password_show)
            VBind.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()// 显示密码
        } else {
            VBind.ivHideShow.setBackgroundResource(R.mipmap.icon_password_hide)
            VBind.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()//隐藏密码
        }
    }

    /**
     * Works like controlPasswordHideOrShow but for the confirmation field, with its own flag, so
     * the two fields can differ.
     */
    private fun controlPasswordConfirmHide() {
        isPasswordConfirmHide = !isPasswordConfirmHide
        if (isPasswordConfirmHide) {  // 密码处于明文状态需要隐藏   密码处于暗文状态，需要变成明文
            VBind.ivHideShowConfirm.setBackgroundResource(R.mipmap.icon_password_show)
            VBind.etPasswordConfirm.transformationMethod = HideReturnsTransformationMethod.getInstance()// 显示密码
        } else {
            VBind.ivHideShowConfirm.setBackgroundResource(R.mipmap.icon_password_hide)
            VBind.etPasswordConfirm.transformationMethod = PasswordTransformationMethod.getInstance()//隐藏密码
        }
    }

    /**
     * Clearing all four fields fires the text watchers, which turns the register button back to
     * its normal colors. countryCode is kept, so switching back to phone mode reuses the last
     * picked region.
     */
    private fun changeLogin() {
        isPhoneLogin = !isPhoneLogin
        VBind.etUser.setText("")
        VBind.etVerCode.setText("")
        VBind.etPassword.setText("")
        VBind.etPasswordConfirm.setText("")


        // The region label is visible only in phone mode, which matches the phone-mode check in
        // changeRegion.
        if (isPhoneLogin) {
            VBind.tvChangeLogin.text = getString(R.string.register_by_email)
            VBind.etUser.hint = getString(R.string.login_user_tip_phone)
            VBind.tvLoginAccount.visibility = View.VISIBLE
            VBind.tvLoginAccountEmail.visibility = View.GONE
        } else {
            VBind.tvChangeLogin.text = getString(R.string.register_by_phone)
            VBind.etUser.hint = getString(R.string.login_user_tip_email)
            VBind.tvLoginAccount.visibility = View.GONE
            VBind.tvLoginAccountEmail.visibility = View.VISIBLE
        }
    }

    /**
     * Taps are ignored in email mode. A pick updates both the stored countryCode and the label,
     * shown as "+" followed by the code.
     */
    private fun changeRegion() {
        if (isPhoneLogin) {
            CountryPickerFragment.newInstance(object : PickCountryCallback {
                override fun onPick(country: Country?) {
                    // Handle the picked country information
                    Log.d("dev", "code:" + country!!.code) //code:86
                    countryCode = country.code
                    VBind.tvLoginAccount.text = "+"+country.code
                }
            }).show(supportFragmentManager, "mPickCityDialog")
        }
    }

    /**
     * Removes any countdown step still pending so none runs against views after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }



}
