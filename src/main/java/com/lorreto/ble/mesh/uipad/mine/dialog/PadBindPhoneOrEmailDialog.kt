/*
 * Binds a phone number or an email address to an account after checking a code sent to that
 * address. The constructor's inputType picks which input row is shown and which JSON key is sent,
 * and isInLogin picks one of two submit paths. Tapping get-code runs getVerCode, which requests a
 * captcha and stores its captchaKey, sometimes only after a block puzzle is passed through
 * blockPuzzleVerify; either success starts a resend countdown on the main-thread handler. The next
 * button then posts the code and captchaKey to bindReceiveMode, or to oAuthRegister together with
 * the uid and token from setFromLoginPageUidAndToken. A 401 reply to any of these requests is
 * passed to onLoginOutListener with the server message.
 */
package com.lorreto.ble.mesh.uipad.mine.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import androidx.fragment.app.FragmentManager
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.CaptchaBean
import com.lorreto.ble.mesh.bean.RequestCaptcha
import com.lorreto.ble.mesh.bean.UserBean
import com.lorreto.ble.mesh.databinding.PadDialogBindPhoneOrEmailBinding
import com.lorreto.ble.mesh.dialog.ProgressDialog
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.ble.mesh.ui.widget.BlockPuzzleDialog
import com.lorreto.ble.mesh.uipad.main.PadMainActivity
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util.AesUtils
import com.lorreto.ble.mesh.util.NetworkUtil
import com.lorreto.ble.mesh.util.ToolUtil
import com.ruffian.library.widget.helper.RTextViewHelper
import com.sahooz.library.countrypicker.Country
import com.sahooz.library.countrypicker.CountryPickerFragment
import com.sahooz.library.countrypicker.PickCountryCallback
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import android.view.LayoutInflater

/**
 *@des:绑定手机号/邮箱
 */
class PadBindPhoneOrEmailDialog(
    context: Context,
    private val fragmentManager: FragmentManager,
    private val inputType: TYPE,
    private val isInLogin: Boolean,
    // 退出登陆回调
    private val onLoginOutListener: (msg: String) -> Unit,
    private val onBindFinish: () -> Unit,
) : Dialog(context, R.style.Dialog_bocop) {
    /**
     * Inflated lazily on first access, which is setContentView in onCreate, so initView and every
     * listener work on that same view tree.
     */
    private val binding: PadDialogBindPhoneOrEmailBinding by lazy {
        PadDialogBindPhoneOrEmailBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Account string sent to the server. For the phone type it is the country code, a dash and the
     * number, e.g. code 86 and number 12345 give "86-12345". It is rebuilt from the fields by
     * getVerCode and by both submit methods before each use.
     */
    private var userAccount: String = ""
    /**
     * Defaults to 86 until the country picker calls changeCountryCode; only used to prefix phone
     * accounts.
     */
    private var countryCode: Int = 86
    /**
     * Assigned in initView; the verification watcher uses it, so it is valid only after onCreate.
     */
    private lateinit var textViewHelper: RTextViewHelper
    /**
     * Stays empty until getCaptcha or blockPuzzleVerify succeeds; both submit paths send whatever
     * value it holds at that moment.
     */
    private var captchaKey = ""

    // 验证码倒计时已过秒数
    private var times = 0
    /**
     * Bound to the main looper so the countdown runnable can update views directly; dismiss clears
     * every callback posted to it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Progress dialog kept for reuse; dismissProgressDialog sets it to null, while the success
     * paths only dismiss it and keep the instance.
     */
    private var dialog: ProgressDialog? = null

    // 在第一次登陆的时候
    private var provisionalToken = ""
    /**
     * Set together with provisionalToken and read only by onBindFromLogin; both stay empty if
     * never set.
     */
    private var fromLoginPageUid = ""

    /**
     * Values are kept only when isInLogin is false, the mode whose next button runs
     * onBindFromLogin; otherwise the call has no effect. It must be called before the user taps
     * next for the uid and token to be sent.
     */
    fun setFromLoginPageUidAndToken(uid: String, token: String) {
        if (!isInLogin) {
            this.fromLoginPageUid = uid
            this.provisionalToken = token
        }
    }

    /**
     * The content view is set before initView so the layout is attached when listeners are wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    /**
     * Shows the row that matches inputType, then wires the verification watcher, back, get-code
     * and next buttons.
     */
    private fun initView() {
        textViewHelper = binding.btnNext.helper
        if (inputType == TYPE.PHONE) {
            binding.inTitle.tvHeadTitle.text = context.getString(R.string.login_bind_phone)
            binding.lyUserPhone.visible()
            binding.lyUserEmail.gone()
            // The country picker is only wired for the phone type; the chosen code goes to
            // changeCountryCode.
            binding.tvAccountPhone.setOnClickListener {
                CountryPickerFragment.newInstance(object : PickCountryCallback {
                    override fun onPick(country: Country) {
                        Log.d("carl", "code:" + country.code)
                        changeCountryCode(country.code)
                    }
                }).show(fragmentManager, "mPickCityDialog")
            }
        } else {
            binding.inTitle.tvHeadTitle.text = context.getString(R.string.login_bind_email)
            binding.lyUserPhone.gone()
            binding.lyUserEmail.visible()
        }
        // Only restyles the next button between filled and empty; it does not disable it, so both
        // submit methods check for an empty code themselves.
        binding.etVerification.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Reads the field again instead of using s; both hold the same text after a
                // change.
                val empty: Boolean = TextUtils.isEmpty(binding.etVerification.text.toString())
                if (!empty) {
                    textViewHelper.setBackgroundColorNormal(context.resources.getColor(R.color.color_background_pressed))
                    binding.btnNext.setTextColor(context.resources.getColor(R.color.text_color_pressed))
                } else {
                    binding.btnNext.setTextColor(context.resources.getColor(R.color.text_color_normal))
                    textViewHelper.setBackgroundColorNormal(context.resources.getColor(R.color.color_background_normal))
                }
            }
        })
        binding.inTitle.ivActivityBack.setOnClickListener {
            dismiss()
        }
        binding.tvGetCode.setOnClickListener {
            getVerCode()
        }
        // isInLogin true posts to bindReceiveMode, false posts to oAuthRegister with the uid and
        // provisional token.
        binding.btnNext.setOnClickListener {
            if (isInLogin) {
                onBindInLogin()
            } else {
                onBindFromLogin()
            }
        }
    }

    /**
     * Updates both the stored code and its label, e.g. picking 44 shows "+44" and later builds
     * accounts as "44-<number>".
     */
    internal fun changeCountryCode(countryCode: Int) {
        this.countryCode = countryCode
        binding.tvAccountPhone.text = "+$countryCode"
    }

    //先检查是否需要滑块验证-->需要滑块验证，显示滑块，验证。。。然后获取验证码
    //判断当前网络状况
    private fun getVerCode() {
        // The predicate trims every leading and trailing character whose code is at or below the
        // space, control characters included.
        val phone = binding.etPhone.text.toString().trim { it <= ' ' }
        val email = binding.etEmail.text.toString().trim { it <= ' ' }
        userAccount = if (inputType == TYPE.PHONE) {
            "$countryCode-$phone"
        } else {
            email
        }

        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToolUtil.getInstance().showShort(context, context.getString(R.string.error_no_network))
            return
        }
        // Passes when either field holds a valid value, whatever inputType is; the account sent is
        // still the one built for inputType above.
        if (ToolUtil.getInstance().isMobileNO(phone)
            || ToolUtil.getInstance().isEmail(email)
        ) {
            val requestCaptcha = RequestCaptcha()
            // The receiver reaches the server only in the form AesUtils.encrypt returns.
            requestCaptcha.receiver = AesUtils.encrypt(userAccount)
            RetrofitManager.getService()
                .getCaptcha(requestCaptcha)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<CaptchaBean> {
                    override fun onSubscribe(d: Disposable) {}
                    // The three checks are separate ifs, not else branches; a code other than 401,
                    // 200 or 202 produces no message here.
                    override fun onNext(captchaBean: CaptchaBean) {
                        if (captchaBean.code == 401) {
                            onLoginOutListener(captchaBean.msg)
                        }
                        // Stores the key, starts the countdown and shows the server message; a 200
                        // with null data does none of these.
                        if (captchaBean.code == 200 && captchaBean.data != null) {
                            captchaKey = captchaBean.data.captchaKey
                            timerWork()
                            ToolUtil.getInstance().showShort(context, captchaBean.msg)
                        }
                        // A 202 opens a BlockPuzzleDialog, and its result string is forwarded with
                        // userAccount to blockPuzzleVerify, which fetches the key instead.
                        if (captchaBean.code == 202) {
                            Log.d("carl", "BlockPuzzleDialog")
                            BlockPuzzleDialog(context).run {
                                this.show()
                                this.setOnResultsListener { result ->
                                    blockPuzzleVerify(userAccount, result!!)
                                }
                            }
                        }
                    }

                    // Any request failure is reported with the no-network message, whatever its
                    // cause.
                    override fun onError(e: Throwable) {
                        ToolUtil.getInstance().showShort(context, context.getString(R.string.error_no_network))
                    }
                    override fun onComplete() {}
                })
        } else {
            ToolUtil.getInstance()
                .showShort(context, context.getString(R.string.tip_error_phone_email_account))
        }
    }

    /**
     * Disables the get-code button, then runs a runnable that reposts itself. First tick after 10
     * ms: times becomes 1 and the label shows 59. Each later tick is 1000 ms apart; at tick 60
     * count reaches 0, the retry text returns, the button is enabled and times goes back to 0.
     */
    private fun timerWork() {
        binding.tvGetCode.isEnabled = false
        val runnable: Runnable = object : Runnable {
            override fun run() {
                // times is a field, so it keeps counting across posts and is reset only when the
                // countdown ends; the disabled button stops a second timer from starting
                // mid-count.
                times++
                val count = 60 - times
                if (count > 0) {
                    binding.tvGetCode.text =
                        count.toString() + context.getString(R.string.tip_resend)
                    handler.postDelayed(this, 1000)
                } else {
                    binding.tvGetCode.text =
                        context.getString(R.string.login_retry_get_code)
                    binding.tvGetCode.isEnabled = true
                    times = 0
                }
            }
        }
        // The countdown stops early only through dismiss, which removes every pending callback.
        handler.postDelayed(runnable, 10)
    }

    //获取验证码
    private fun blockPuzzleVerify(phone: String, captchaVerification: String) {
        // Sends the account under the phone key for both types; unlike getCaptcha the account is
        // not passed through AesUtils here.
        val datajson = HashMap<String, String?>()
        datajson["phone"] = phone
        datajson["captchaVerification"] = captchaVerification
        // The cast makes Kotlin pick the JSONObject constructor that takes a Map.
        val jsonObject = JSONObject(datajson as Map<*, *>)
        val basefromjson = RequestBody.create(
            MediaType.parse("application/json"), jsonObject.toString()
        )
        RetrofitManager.getService()
            .blockPuzzleVerify(basefromjson)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CaptchaBean> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(captchaBean: CaptchaBean) {
                    if (captchaBean.code == 401) {
                        onLoginOutListener(captchaBean.msg)
                    }
                    // Success needs both code 200 and isStatus; the server message below is shown
                    // for every reply.
                    if (captchaBean.code == 200 && captchaBean.isStatus) {
                        captchaKey = captchaBean.data.captchaKey
                        timerWork()
                    }
                    ToolUtil.getInstance().showShort(context, captchaBean.msg)
                }

                override fun onError(e: Throwable) {
                    ToolUtil.getInstance().showShort(context, context.getString(R.string.error_no_network))
                }
                override fun onComplete() {}
            })
    }

    // 更换手机号/（绑定手机号、邮箱）
    private fun onBindInLogin() {
        // Checks run in order: empty code, then network, then an empty phone or email for
        // inputType; each failure shows a message and returns before the progress dialog appears.
        // Only emptiness is checked here, not the format getVerCode tests.
        val phone = binding.etPhone.text.toString().trim { it <= ' ' }
        val email = binding.etEmail.text.toString().trim { it <= ' ' }
        val code = binding.etVerification.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(code)) {
            ToolUtil.getInstance()
                .showShort(context, context.getString(R.string.tip_temple_captcha))
            return
        }
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToolUtil.getInstance().showShort(context, context.getString(R.string.error_no_network))
            return
        }
        if (inputType == TYPE.PHONE) {
            if (TextUtils.isEmpty(phone)) {
                ToolUtil.getInstance()
                    .showShort(context, context.getString(R.string.tip_error_phone_account))
                return
            }
        } else {
            if (TextUtils.isEmpty(email)) {
                ToolUtil.getInstance()
                    .showShort(context, context.getString(R.string.tip_error_email_account))
                return
            }
        }
        userAccount = if (inputType == TYPE.PHONE) {
            "$countryCode-$phone"
        } else {
            email
        }
        // Shown before the request and closed in onNext or onError; if put throws, the catch below
        // only logs and the dialog stays open.
        showProgressDialog()
        try {
            // Body keys are phone or email, code and captchaKey; the phone value is the joined
            // country-code account.
            val spd = JSONObject()
            if (inputType == TYPE.PHONE) {
                spd.put("phone", userAccount)
            } else {
                spd.put("email", userAccount)
            }
            spd.put("code", code)
            spd.put("captchaKey", captchaKey)
            val basefromjson = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                spd.toString()
            )
            RetrofitManager.getService()
                .bindReceiveMode(basefromjson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<UserBean> {
                    override fun onSubscribe(d: Disposable) {}
                    // Closes the progress dialog and shows the server message first; on success
                    // the local user info is updated with the country code and raw number kept
                    // separate, then onBindFinish runs before this dialog closes.
                    override fun onNext(data: UserBean) {
                        Log.d("carl", "data:" + data.isStatus)
                        dialog?.dismiss()
                        ToolUtil.getInstance().showShort(context, data.msg)
                        if (data.code == 401) {
                            onLoginOutListener(data.msg)
                        }
                        if (data.isStatus) {
                            if (inputType == TYPE.PHONE) {
                                UserInfoUtil.onBindPhone(countryCode, phone)
                            } else {
                                UserInfoUtil.onBindEmail(email)
                            }
                            onBindFinish.invoke()
                            dismiss()
                        }
                    }

                    // Closes and clears the progress dialog without showing any message.
                    override fun onError(e: Throwable) {
                        dismissProgressDialog()
                    }

                    override fun onComplete() {}
                })
        } catch (e: JSONException) {
            // A JSONException from put is only logged.
            e.printStackTrace()
        }
    }

    // 首次登陆绑定 手机号/邮箱
    private fun onBindFromLogin() {
        // Same validation order as onBindInLogin; this path also sends the uid and provisional
        // token.
        val phone = binding.etPhone.text.toString().trim { it <= ' ' }
        val email = binding.etEmail.text.toString().trim { it <= ' ' }
        val code = binding.etVerification.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(code)) {
            ToolUtil.getInstance()
                .showShort(context, context.getString(R.string.tip_temple_captcha))
            return
        }
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToolUtil.getInstance().showShort(context, context.getString(R.string.error_no_network))
            return
        }
        if (inputType == TYPE.PHONE) {
            if (TextUtils.isEmpty(phone)) {
                ToolUtil.getInstance()
                    .showShort(context, context.getString(R.string.tip_error_phone_account))
                return
            }
        } else {
            if (TextUtils.isEmpty(email)) {
                ToolUtil.getInstance()
                    .showShort(context, context.getString(R.string.tip_error_email_account))
                return
            }
        }
        userAccount = if (inputType == TYPE.PHONE) {
            "$countryCode-$phone"
        } else {
            email
        }
        showProgressDialog()
        try {
            val spd = JSONObject()
            // Empty strings are sent if setFromLoginPageUidAndToken was never called or was called
            // with isInLogin true.
            spd.put("uid", fromLoginPageUid)
            if (inputType == TYPE.PHONE) {
                spd.put("phone", userAccount)
            } else {
                spd.put("email", userAccount)
            }
            spd.put("code", code)
            spd.put("captchaKey", captchaKey)
            spd.put("provisionalToken", provisionalToken)
            val basefromjson = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                spd.toString()
            )
            RetrofitManager.getService().oAuthRegister(basefromjson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<UserBean> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(data: UserBean) {
                        Log.d("carl", "data:" + data.isStatus)
                        dialog?.dismiss()
                        ToolUtil.getInstance().showShort(context, data.msg)
                        if (data.code == 401) {
                            onLoginOutListener(data.msg)
                        }
                        // On success the returned user data is saved, onBindFinish runs, this
                        // dialog closes, and PadMainActivity is started from the dialog's context.
                        if (data.isStatus) {
                            val dataBean = data.data
                            UserInfoUtil.saveUserInfo(dataBean)
                            onBindFinish.invoke()
                            dismiss()
                            context.startActivity(Intent(context, PadMainActivity::class.java))
                        }
                    }

                    // Dismisses the progress dialog but keeps the instance, so showProgressDialog
                    // reuses it.
                    override fun onError(e: Throwable) {
                        dialog?.dismiss()
                    }

                    override fun onComplete() {}
                })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Creates the ProgressDialog on first use and reuses it afterwards, always under the
     * "ProDialog" tag in the constructor's fragmentManager.
     */
    private fun showProgressDialog() {
        if (null == dialog) {
            dialog = ProgressDialog()
        }
        dialog!!.show(fragmentManager, "ProDialog")
    }

    /**
     * Setting it to null makes the next showProgressDialog build a new instance.
     */
    private fun dismissProgressDialog() {
        if (null != dialog) {
            dialog!!.dismiss()
            dialog = null
        }
    }

    /**
     * Every close path, back button and success paths alike, goes through here, so the countdown
     * runnable never runs after the dialog is gone.
     */
    override fun dismiss() {
        super.dismiss()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Picks which input row is visible and whether the account is sent under the phone or the
     * email key.
     */
    enum class TYPE {
        PHONE, // 手机号
        EMAIL // 邮箱
    }

}
