/*
 * Runs password recovery for a phone number or an email address. getVerCode checks the account and
 * sends it AES-encrypted to getCaptcha. A 200 reply stores captchaKey and starts a 60-second
 * resend countdown. A 202 reply opens a block puzzle, and blockPuzzleVerify then does the same on
 * success. goNext checks the fields again and posts the account, code and captchaKey to
 * checkCaptcha; on success a PadChangePwdDialog collects the new password and calls
 * viewModel.findPwd with the returned provisional token. userAccount, captchaKey, isPhoneLogin and
 * countryCode are shared across these steps, and onDestroy clears the subscriptions and countdown
 * callbacks.
 */
package com.lorreto.ble.mesh.uipad.account

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.CaptchaBean
import com.lorreto.ble.mesh.bean.CheckCaptchaBean
import com.lorreto.ble.mesh.bean.RequestCaptcha
import com.lorreto.ble.mesh.databinding.PadActivityRetrievePasswordBinding
import com.lorreto.ble.mesh.dialog.ProgressDialog
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.ble.mesh.ui.base.BaseActivity
import com.lorreto.ble.mesh.ui.widget.BlockPuzzleDialog
import com.lorreto.ble.mesh.uipad.mine.dialog.PadChangePwdDialog
import com.lorreto.ble.mesh.uipad.mine.vm.PadMineVM
import com.lorreto.ble.mesh.util.AesUtils
import com.lorreto.ble.mesh.util.NetworkUtil
import com.lorreto.ble.mesh.util.ToolUtil
import com.ruffian.library.widget.helper.RTextViewHelper
import com.sahooz.library.countrypicker.Country
import com.sahooz.library.countrypicker.CountryPickerFragment
import com.sahooz.library.countrypicker.PickCountryCallback
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

class PadRetrievePwdActivity : BaseActivity<PadActivityRetrievePasswordBinding>() {
    /**
     * Counts countdown ticks since the last reset, and timerWork shows 60 minus this value; it
     * goes back to 0 when the countdown ends.
     */
    private var times = 0
    /**
     * Holds the last account read from the input and is rewritten by both goNext and getVerCode;
     * in phone mode it ends up with the country code prefix, so it is not the raw input.
     */
    private var userAccount: String? = ""
    /**
     * Stays null until getCaptcha or blockPuzzleVerify succeeds. With a null value, org.json's put
     * removes the key, so checkCaptcha is then sent without captchaKey.
     */
    private var captchaKey: String? = null
    /**
     * Bound to the main looper so countdown ticks can update views directly; onDestroy removes
     * every pending tick.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Every request's Disposable is added in onSubscribe, so clearing it in onDestroy stops
     * callbacks from touching views after the activity is gone.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set in initView; the text watchers dereference it with !!, so it must be assigned before any
     * text change fires them.
     */
    private var textViewHelper: RTextViewHelper? = null
    /**
     * One ProgressDialog instance is created lazily and reused by every request.
     */
    private var dialog: ProgressDialog? = null
    private val viewModel: PadMineVM by viewModels()
    /**
     * At most one change-password dialog is kept; a new successful check closes the previous one
     * first.
     */
    private var mPadChangePwdDialog: PadChangePwdDialog? = null
    /**
     * True means phone mode, where the account is checked as a mobile number and prefixed with
     * countryCode; false means email mode. changeLogin toggles it.
     */
    private var isPhoneLogin = true
    /**
     * Changed only by the country picker; used for the account prefix and to decide whether the
     * extra isMobileNOChina check runs.
     */
    private var countryCode = 86

    override fun getLayoutId(): Int {
        return R.layout.pad_activity_retrieve_password
    }

    override fun initEventAndData() {
        VBind.etUser.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Reads both fields rather than s, so the Next button looks active only while both
                // account and code are non-empty, whichever field changed.
                if (!TextUtils.isEmpty(VBind.etUser.text.toString())
                    && !TextUtils.isEmpty(VBind.etVerCode.text.toString())
                ) {
                    textViewHelper!!.setBackgroundColorNormal(mContext.resources.getColor(R.color.color_background_pressed))
                    VBind.btnNext.setTextColor(mContext.resources.getColor(R.color.text_color_pressed))
                } else {
                    VBind.btnNext.setTextColor(mContext.resources.getColor(R.color.text_color_normal))
                    textViewHelper!!.setBackgroundColorNormal(mContext.resources.getColor(R.color.color_background_normal))
                }
            }
        })
        // Mirrors the account watcher so editing the code field applies the same
        // both-fields-filled rule.
        VBind.etVerCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (!TextUtils.isEmpty(VBind.etUser.text.toString())
                    && !TextUtils.isEmpty(VBind.etVerCode.text.toString())
                ) {
                    textViewHelper!!.setBackgroundColorNormal(mContext.resources.getColor(R.color.color_background_pressed))
                    VBind.btnNext.setTextColor(mContext.resources.getColor(R.color.text_color_pressed))
                } else {
                    VBind.btnNext.setTextColor(mContext.resources.getColor(R.color.text_color_normal))
                    textViewHelper!!.setBackgroundColorNormal(mContext.resources.getColor(R.color.color_background_normal))
                }
            }

        })
    }

    /**
     * textViewHelper is taken from btnNext here, before the watchers need it.
     */
    override fun initView() {
        textViewHelper = VBind.btnNext.helper
        VBind.inTitle.tvHeadTitle.text = getString(R.string.login_getback_password)
        VBind.inTitle.ivActivityBack.setOnClickListener {
            pressBack()
        }
        VBind.btnNext.setOnClickListener {
            goNext()
        }
        VBind.tvGetCode.setOnClickListener {
            getVerCode()
        }
        VBind.tvChangeLogin.setOnClickListener {
            changeLogin()
        }
        VBind.tvLoginAccount.setOnClickListener {
            changeRegion()
        }
    }

    private fun pressBack() {
        finish()
    }

    private fun goNext() {
        // Characters up to and including space are trimmed. Empty fields fail before the network
        // or format checks run, and the code check comes first.
        userAccount = VBind.etUser.text.toString().trim { it <= ' ' }
        val vcode = VBind.etVerCode.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(vcode)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_temple_captcha))
            return
        }
        if (TextUtils.isEmpty(userAccount)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_temple_account))
            return
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.error_no_network))
            return
        }
        if (isPhoneLogin && !ToolUtil.getInstance().isMobileNO(userAccount)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_phone_account))
            return
        }
        // When countryCode is 86, a number must pass both isMobileNO and the stricter
        // isMobileNOChina; other codes only need isMobileNO.
        if (isPhoneLogin && countryCode == 86 && !ToolUtil.getInstance().isMobileNOChina(userAccount)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_phone_account))
            return
        }
        if (!isPhoneLogin && !ToolUtil.getInstance().isEmail(userAccount)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_email_account))
            return
        }
        // The prefix is added only after the format checks, so the validators see the bare number.
        // For example, input 12345 with countryCode 86 becomes "86-12345".
        if (isPhoneLogin) {
            userAccount = "$countryCode-$userAccount"
        }
        try {
            showProgressDialog()
            val jsonObject = JSONObject()
            // The JSON key follows the mode, "email" or "phone", and the value is the possibly
            // prefixed account.
            if (!isPhoneLogin) jsonObject.put("email", userAccount)
            else jsonObject.put("phone", userAccount)
            jsonObject.put("code", vcode)
            jsonObject.put("captchaKey", captchaKey)
            val requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString()
            )
            // The request runs on the io scheduler and its callbacks run on the main thread, which
            // is where views and dialogs are touched.
            RetrofitManager.getService()
                .checkCaptcha(
                    requestBody
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<CheckCaptchaBean> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }
                    override fun onNext(captchaBean: CheckCaptchaBean) {
                        // The progress dialog is closed before the status branch, so it is hidden
                        // on both success and server rejection.
                        dismissProgressDialog()
                        if (captchaBean.isStatus) {
                            // This local shadows the captchaKey field and holds the
                            // provisionalToken from the check response, not the captcha key. It
                            // and account are captured by the lambda below, so later field changes
                            // do not affect findPwd.
                            val captchaKey = captchaBean.data.provisionalToken ?: ""
                            val account = userAccount ?: ""

                            if (mPadChangePwdDialog != null) {
                                mPadChangePwdDialog!!.onDismiss()
                                mPadChangePwdDialog = null
                            }

                            // The dialog opens in FIND mode, and its confirm callback only acts
                            // when it reports FIND; originalPass is not used on this path. The
                            // final lambda finishes the activity.
                            mPadChangePwdDialog = PadChangePwdDialog(
                                this@PadRetrievePwdActivity,
                                PadChangePwdDialog.InputType.FIND,
                                { inputType, originalPass, newPassword ->
                                    if (inputType == PadChangePwdDialog.InputType.FIND) {
                                        showProgressDialog()
                                        // The success lambda always shows the server message, but
                                        // only a true isStatus closes the dialog and finishes. The
                                        // failure lambda only hides the progress dialog.
                                        viewModel.findPwd(
                                            account, captchaKey, newPassword,
                                            {
                                                dismissProgressDialog()
                                                ToolUtil.getInstance()
                                                    .showShort(this@PadRetrievePwdActivity, it.msg)
                                                if (it.isStatus) {
                                                    mPadChangePwdDialog!!.onDismiss()
                                                    finish()
                                                }
                                            },
                                            {
                                                dismissProgressDialog()
                                            }
                                        )
                                    }
                                },
                                { finish() })
                            mPadChangePwdDialog!!.show()
                        } else {
                            // When isStatus is false, the server's msg is shown and no dialog
                            // opens.
                            ToolUtil.getInstance()
                                .showShort(this@PadRetrievePwdActivity, captchaBean.msg)
                        }
                    }

                    // A transport error only hides the progress dialog and shows no message to the
                    // user.
                    override fun onError(e: Throwable) {
                        dismissProgressDialog()
                    }

                    override fun onComplete() {}
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Shows the reused instance under the tag "ProDialog" each time it is called.
     */
    fun showProgressDialog() {
        if (dialog == null) {
            dialog = ProgressDialog()
        }
        dialog!!.show(this.supportFragmentManager, "ProDialog")
    }

    /**
     * Does nothing if no progress dialog was ever created.
     */
    fun dismissProgressDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    /**
     * Uses the same account checks as goNext except the code check, and rewrites userAccount with
     * the same prefix.
     */
    private fun getVerCode() {
        userAccount = VBind.etUser.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(userAccount)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_temple_account))
            return
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.error_no_network))
            return
        }
        if (isPhoneLogin && !ToolUtil.getInstance().isMobileNO(userAccount)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_phone_account))
            return
        }
        if (isPhoneLogin && countryCode == 86 && !ToolUtil.getInstance().isMobileNOChina(userAccount)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_phone_account))
            return
        }
        if (!isPhoneLogin && !ToolUtil.getInstance().isEmail(userAccount)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_email_account))
            return
        }
        if (isPhoneLogin) {
            userAccount = "$countryCode-$userAccount"
        }
        // The receiver is the AES-encrypted form of the prefixed account or the email, not the raw
        // input.
        val requestCaptcha = RequestCaptcha()
        val receiver =
            AesUtils.encrypt(userAccount)
        requestCaptcha.receiver = receiver
        RetrofitManager.getService().getCaptcha(requestCaptcha)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CaptchaBean> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
                override fun onNext(captchaBean: CaptchaBean) {
                    // The server message is shown for every reply, whatever its code.
                    ToolUtil.getInstance().showShort(mContext, captchaBean.msg)
                    // Only code 200 with data stores the key and starts the countdown; any other
                    // code leaves captchaKey unchanged.
                    if (captchaBean.code == 200 && captchaBean.data != null) {
                        captchaKey = captchaBean.data.captchaKey
                        timerWork()
                    }
                    // Code 202 asks for a puzzle. The puzzle result string is sent with the
                    // current userAccount, which is the prefixed phone or the email.
                    if (captchaBean.code == 202) {
                        Log.d("devlog", "BlockPuzzleDialog")
                        val dialog = BlockPuzzleDialog(mContext)
                        dialog.show()
                        dialog.setOnResultsListener { onSuccess ->
                            blockPuzzleVerify(userAccount!!, onSuccess!!)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    // Shows the exception message, or the no-network text when the message is
                    // null.
                    ToolUtil.getInstance().showShort(mContext, e.message ?: getString(R.string.error_no_network))
                }
                override fun onComplete() {}
            })
    }

    /**
     * Disables the resend button, then ticks first after 10 ms and every 1000 ms after that. The
     * first tick shows 59; on the 60th tick showTime is 0, so the retry text appears, the button
     * is re-enabled and times resets to 0.
     */
    private fun timerWork() {
        VBind.tvGetCode.isEnabled = false
        handler.postDelayed(object : Runnable {
            override fun run() {
                times++
                val showTime = 60 - times
                if (showTime > 0) {
                    VBind.tvGetCode.text = showTime.toString() + getString(R.string.tip_resend)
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
     * Posts phone and captchaVerification as JSON. Despite its name, phone holds whatever
     * userAccount was at puzzle time.
     */
    private fun blockPuzzleVerify(phone: String, result: String) {
        val map: MutableMap<String, String> = HashMap()
        map["phone"] = phone
        map["captchaVerification"] = result
        var jsonObject = JSONObject(map)
        val requestBody = RequestBody.create(
            MediaType.parse("application/json"),
            jsonObject.toString()
        )
        RetrofitManager.getService().blockPuzzleVerify(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CaptchaBean> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
                override fun onNext(captchaBean: CaptchaBean) {
                    // Success needs both code 200 and isStatus; only then are captchaKey stored
                    // and the countdown started. The message is shown either way.
                    if (captchaBean.code == 200 && captchaBean.isStatus) {
                        captchaKey = captchaBean.data.captchaKey
                        timerWork()
                    }
                    ToolUtil.getInstance().showShort(mContext, captchaBean.msg)
                }

                override fun onError(e: Throwable) {
                    // Any error shows the generic no-network text, unlike getVerCode, which shows
                    // the exception message.
                    ToolUtil.getInstance().showShort(mContext, getString(R.string.error_no_network))
                }
                override fun onComplete() {}
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the countdown callbacks stops ticks from writing to destroyed views; clearing
        // disposables drops pending request callbacks.
        handler.removeCallbacksAndMessages(null)
        disposables.clear()
        mPadChangePwdDialog?.dismiss()
        mPadChangePwdDialog = null
    }

    private fun changeLogin() {
        // Switching mode clears both fields, so the watchers reset the Next button to its normal
        // look. countryCode and captchaKey are kept.
        isPhoneLogin = !isPhoneLogin
        VBind.etUser.setText("")
        VBind.etVerCode.setText("")
        if (isPhoneLogin) {
            VBind.tvChangeLogin.text = getString(R.string.retrieve_by_email)
            VBind.etUser.hint = getString(R.string.login_user_tip_phone)
            VBind.tvLoginAccount.visibility = View.VISIBLE
            VBind.tvLoginAccountEmail.visibility = View.GONE
        } else {
            VBind.tvChangeLogin.text = getString(R.string.retrieve_by_phone)
            VBind.etUser.hint = getString(R.string.login_user_tip_email)
            VBind.tvLoginAccountEmail.visibility = View.VISIBLE
            VBind.tvLoginAccount.visibility = View.GONE
        }
    }

    /**
     * 地区选择
     */
    private fun changeRegion() {
        // Only opens the picker in phone mode. The picked code replaces countryCode, which the
        // next prefix and the isMobileNOChina decision use, and the label shows it as "+code".
        if (isPhoneLogin) {
            CountryPickerFragment.newInstance(object : PickCountryCallback {
                override fun onPick(country: Country) {
                    Log.d("devlog", "code:${country.code}")
                    countryCode = country.code
                    VBind.tvLoginAccount.text = "+${country.code}"
                }
            }).show(this.supportFragmentManager, "mPickCityDialog")
        }
    }

    companion object {
        private const val TAG = "RetrievePasswordActivity"
    }
}
