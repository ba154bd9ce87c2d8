/*
 * Runs a two-step dialog that changes the signed-in account's phone number or email. In step one
 * the stored account is shown, a captcha is requested, and the code is checked by the server,
 * which returns a provisional token. Step two clears the inputs for the new account and requests a
 * fresh captcha. The finish request then sends the new account, the code, captchaKey and the
 * token. Calls share userAccount, captchaKey, countryCode and the countdown state. Every response
 * with code 401 is passed to onLoginOutListener.
 */
package com.lorreto.ble.mesh.uipad.mine.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.CaptchaBean
import com.lorreto.ble.mesh.bean.CheckCaptchaBean
import com.lorreto.ble.mesh.bean.RequestCaptcha
import com.lorreto.ble.mesh.bean.UserBean
import com.lorreto.ble.mesh.databinding.PadDialogChangePhoneOrEmailBinding
import com.lorreto.ble.mesh.dialog.ProgressDialog
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.ble.mesh.ui.widget.BlockPuzzleDialog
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
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * inputType picks which input layout is shown and which JSON keys are sent. fragmentManager hosts
 * the country picker and the progress dialog. onLoginOutListener receives the server message on a
 * 401 response, and onChangeFinish runs after the new account has been saved locally.
 */
@SuppressLint("SetTextI18n")
class PadChangePhoneOrEmailDialog(context: Context, private val fragmentManager: FragmentManager,private val inputType: TYPE,
                                  private val onLoginOutListener: (String) -> Unit,private val onChangeFinish: () -> Unit): Dialog(context, R.style.Dialog_bocop) {

    /**
     * Created on demand in showProgressDialog and set back to null in dismissProgressDialog, so
     * each show after a dismiss uses a new instance.
     */
    private var dialog: ProgressDialog? = null
    /**
     * Country code parsed from the stored phone. Step one refuses to continue if countryCode no
     * longer matches it.
     */
    private var oldCoutryCode = 0
    private val binding by lazy { PadDialogChangePhoneOrEmailBinding.inflate(LayoutInflater.from(context)) }
    private lateinit var textViewHelper: RTextViewHelper
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Decides what btnNext does. It moves to SECOND only in clearAccountAndVerCodeShowStepSecond
     * and is never set back to FIRST.
     */
    private var curStep = STEP.FIRST
    /**
     * Account string sent to the server, rebuilt from the inputs by getVerCode, goNextStep and
     * clickFinish. For a phone it is "code-number", e.g. countryCode 86 and number 123456 give
     * "86-123456".
     */
    private var userAccount = ""
    /**
     * Set whenever the server issues a captcha, either directly or after the block puzzle. It is
     * not cleared between steps, so each request carries the key from the latest captcha request.
     */
    private var captchaKey = ""
    private var countryCode = 86
    private var oldPhone = ""
    private var oldEmail = ""
    /**
     * Token returned by the step-one check and sent with the finish request. It is an empty string
     * if the server's token is null.
     */
    private var stepSecondProvisionalToken = ""
    /**
     * Seconds elapsed in the resend countdown. It returns to 0 when the countdown ends or the
     * dialog moves to step two.
     */
    private var times = 0

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        // Used by the verification-code watcher to recolour the next button.
        textViewHelper = binding.btnNext.helper
        if (inputType == TYPE.PHONE){
            binding.inTitle.tvHeadTitle.text = context.getString(R.string.user_old_phone)
            binding.lyUserPhone.visible()
            binding.lyUserEmail.gone()
            userAccount = UserInfoUtil.getPhone()
            // Splitting "86-123456" on "-" gives ["86", "123456"]. dropLastWhile only removes
            // trailing empty pieces, and parseInt throws NumberFormatException if the first piece
            // is not an integer.
            val split = userAccount.split(Regex("-")).dropLastWhile { it.isEmpty() }.toTypedArray()
            // With fewer than two pieces, the old code stays 0, the old phone stays empty and the
            // phone field is left blank.
            if (split.size >= 2) {
                countryCode = Integer.parseInt(split[0])
                oldCoutryCode = countryCode
                oldPhone = split[1]
                binding.etPhone.setText(oldPhone)
            }
            binding.tvAccountPhone.setOnClickListener {
                // The picked code only changes the label and countryCode. Any comparison with the
                // old code happens later, in goNextStep.
                CountryPickerFragment.newInstance(object:PickCountryCallback{
                    override fun onPick(country: Country) {
                        Log.d(TAG, "code:"+country.code)
                        this@PadChangePhoneOrEmailDialog.changeCountryCode(country.code)
                    }
                }).show(fragmentManager,"mPickCityDialog")
            }
        }else{
            binding.inTitle.tvHeadTitle.text = context.getString(R.string.user_old_email)
            binding.lyUserPhone.gone()
            binding.lyUserEmail.visible()
            userAccount = UserInfoUtil.getEmail()
            oldEmail = userAccount
            binding.etEmail.setText(oldEmail)
        }
        binding.inTitle.ivActivityBack.setOnClickListener {
            dismiss()
        }
        binding.tvGetCode.setOnClickListener {
            getVerCode()
        }
        // One button serves both steps. curStep routes the click to verification of the old
        // account or to the final change.
        binding.btnNext.setOnClickListener {
            if (curStep == STEP.FIRST) {
                goNextStep()
            } else {
                clickFinish()
            }
        }
        // The watcher only changes the button colours and the button stays clickable. goNextStep
        // and clickFinish check for an empty code themselves.
        binding.etVerification.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(binding.etVerification.text.toString())){
                    textViewHelper.setBackgroundColorNormal(context.resources.getColor(R.color.color_background_pressed))
                    binding.btnNext.setTextColor(context.resources.getColor(R.color.text_color_pressed))
                }else{
                    binding.btnNext.setTextColor(context.resources.getColor(R.color.text_color_normal))
                    textViewHelper.setBackgroundColorNormal(context.resources.getColor(R.color.color_background_normal))
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    fun changeCountryCode(newCode:Int){
        countryCode = newCode
        binding.tvAccountPhone.text = "+$countryCode"
    }

    /**
     * 清空输入框
     * 第二步的提示语改为新的手机或邮箱号
     */
    private fun clearAccountAndVerCodeShowStepSecond() {
        if (inputType == TYPE.PHONE){
            binding.etPhone.setText(null)
            binding.inTitle.tvHeadTitle.text = context.getString(R.string.user_new_phonenum).toString()
        }else{
            binding.etEmail.setText(null)
            binding.inTitle.tvHeadTitle.text = context.getString(R.string.user_new_emailnum).toString()
        }
        binding.etVerification.setText(null)
        // From here on, btnNext calls clickFinish instead of goNextStep.
        curStep = STEP.SECOND
        // 结束验证码倒计时
        handler.removeCallbacksAndMessages(null)
        // The new account needs its own captcha, so the resend button is reset at once instead of
        // waiting out the old countdown.
        binding.tvGetCode.text = context.getString(R.string.login_get_code)
        binding.tvGetCode.isEnabled = true
        // Resetting times makes the next timerWork count again from 59.
        times = 0
    }

    private fun getVerCode() {
        // Both fields are read whatever the inputType is. The hidden field still holds its last
        // text.
        val phone = binding.etPhone.text.trim().toString()
        val email = binding.etEmail.text.trim().toString()
        userAccount = if (inputType == TYPE.PHONE){
            countryCode.toString()+"-"+phone
        }else{
            email
        }
        // The network check comes after userAccount is rebuilt, so userAccount is updated even
        // when the method returns here.
        if (!NetworkUtil.isNetworkAvailable(context)){
            ToolUtil.getInstance().showShort(context,context.getString(R.string.error_no_network))
            return
        }
        // Passes if either the phone or the email is valid by ToolUtil's rules. This also counts
        // the hidden field.
        if (!ToolUtil.getInstance().isMobileNO(phone) && !ToolUtil.getInstance().isEmail(email)){
            ToolUtil.getInstance().showShort(context,context.getString(R.string.tip_error_phone_email_account))
            return
        }
        val captcha = RequestCaptcha()
        // The account is sent to getCaptcha as the receiver only after AesUtils encryption.
        val receiver = AesUtils.encrypt(userAccount)
        captcha.receiver = receiver
        RetrofitManager.getService().getCaptcha(captcha)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CaptchaBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(captchaBean: CaptchaBean) {
                    // A 401 does not return early. The checks below still run but match nothing
                    // for code 401.
                    if (captchaBean.code == 401){
                        onLoginOutListener(captchaBean.msg)
                    }
                    // Only a 200 with data stores the key and starts the resend countdown.
                    if (captchaBean.code == 200 && captchaBean.data != null) {
                        captchaKey = captchaBean.data.captchaKey
                        this@PadChangePhoneOrEmailDialog.timerWork()
                        ToolUtil.getInstance().showShort(context, captchaBean.msg)
                    }
                    // Code 202 makes the user solve a slide puzzle first. Its result goes to
                    // blockPuzzleVerify, which issues the captcha on success.
                    if (captchaBean.code == 202){
                        Log.d(TAG, "BlockPuzzleDialog")
                        val blockPuzzleDialog = BlockPuzzleDialog(context)
                        blockPuzzleDialog.show()
                        // Uses userAccount as it is when the puzzle finishes. Any later rebuild of
                        // that field would be sent instead of the value from this request.
                        blockPuzzleDialog.setOnResultsListener { rand: String? ->
                            blockPuzzleVerify(userAccount, rand!!)
                        }
                    }
                }

                // Every request failure is reported with the no-network message.
                override fun onError(e: Throwable) {
                    ToolUtil.getInstance().showShort(context, context.getString(R.string.error_no_network))
                }
                override fun onComplete() {}
            })
    }

    /**
     * 倒计时 ...秒重新获取
     */
    private fun timerWork() {
        // The resend button stays disabled until the countdown finishes. The first tick runs after
        // 10 ms and each later tick after 1000 ms. It shows 59, 58 and so on down to 1; when times
        // reaches 60 the retry text is shown and the button is enabled again.
        binding.tvGetCode.isEnabled = false
        handler.postDelayed(object : Runnable {
            override fun run() {
                times++
                val time = 60 - times
                if (time > 0) {
                    binding.tvGetCode.text = time.toString() + context.getString(R.string.tip_resend)
                    // The runnable posts itself again. removeCallbacksAndMessages in dismiss and
                    // in the step switch stops this chain.
                    handler.postDelayed(this, 1000)
                } else {
                    binding.tvGetCode.text = context.getString(R.string.login_retry_get_code)
                    binding.tvGetCode.isEnabled = true
                    times = 0
                }
            }
        }, 10)
    }

    /**
     * 再次确认旧手机或邮箱号, 校验过成功后，显示输入新手机号或邮箱号的界面
     */
    private fun goNextStep() {
        val verCode = binding.etVerification.text.toString().trim()
        val phone = binding.etPhone.text.toString().trim()
        val email = binding.etEmail.text.toString().trim()
        if (TextUtils.isEmpty(verCode)) {
            ToolUtil.getInstance().showShort(context,context.getString(R.string.tip_temple_captcha))
            return
        }
        if (!NetworkUtil.isNetworkAvailable(context)){
            ToolUtil.getInstance().showShort(context,context.getString(R.string.error_no_network))
            return
        }
        // Step one only confirms the current account. The number must match the stored one
        // exactly, after trimming, and so must the country code.
        if (inputType == TYPE.PHONE){
            if (TextUtils.isEmpty(phone)) {
                ToolUtil.getInstance().showShort(context,context.getString(R.string.tip_error_phone_account))
                return
            }
            if (phone != oldPhone){
                ToolUtil.getInstance().showShort(context,context.getString(R.string.tip_error_phone_account))
                return
            }
            if (countryCode != oldCoutryCode){
                ToolUtil.getInstance().showShort(context,context.getString(R.string.error_country_code))
                return
            }
        }else{
            if (TextUtils.isEmpty(email)) {
                ToolUtil.getInstance().showShort(context,context.getString(R.string.tip_error_email_account))
                return
            }
            if (email != oldEmail){
                ToolUtil.getInstance().showShort(context,context.getString(R.string.tip_error_email_account))
                return
            }
        }

        // Built from the confirmed input so that the check below uses the same value that
        // getVerCode sent.
        userAccount = if (inputType == TYPE.PHONE){
            countryCode.toString()+"-"+phone
        }else{
            email
        }
        
        // Same either-field validity check as in getVerCode.
        if (!ToolUtil.getInstance().isEmail(email) && !ToolUtil.getInstance().isMobileNO(phone)){
            ToolUtil.getInstance().showShort(context,context.getString(R.string.tip_error_phone_email_account))
            return
        }
        // The progress dialog is dismissed in onNext and onError of the request below.
        showProgressDialog()
        try {
            val jsonObject = JSONObject()
            if (inputType == TYPE.PHONE){
                // Step one sends the old account under "phone" or "email", together with the code
                // and captchaKey.
                jsonObject.put("phone", userAccount)
            }else{
                jsonObject.put("email", userAccount)
            }
            jsonObject.put("code", verCode)
            jsonObject.put("captchaKey", captchaKey)
            val requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()
            )
            RetrofitManager.getService().checkCaptcha(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<CheckCaptchaBean> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(captchaBean: CheckCaptchaBean) {
                        this@PadChangePhoneOrEmailDialog.dismissProgressDialog()
                        if (captchaBean.code == 401){
                            onLoginOutListener(captchaBean.msg)
                        }
                        // isStatus, not code, decides whether the step succeeds. On success the
                        // dialog switches to step two and the token is kept for clickFinish.
                        if (captchaBean.isStatus) {
                            stepSecondProvisionalToken = captchaBean.data.provisionalToken ?: ""
                            clearAccountAndVerCodeShowStepSecond()
                        }else{
                            ToolUtil.getInstance().showShort(context, captchaBean.msg)
                        }
                    }
                    override fun onError(e: Throwable) {
                        this@PadChangePhoneOrEmailDialog.dismissProgressDialog()
                        ToolUtil.getInstance().showShort(context, context.getString(R.string.error_no_network))
                    }
                    override fun onComplete() {}
                })
        }catch (e:Exception){
            // Exceptions here are only logged, and the dialog stays in step one.
            e.printStackTrace()
        }
    }

    private fun blockPuzzleVerify(phone:String, result:String){
        val params = HashMap<String?, String?>()
        // The account is sent under the key "phone" for both input types.
        params["phone"] = phone
        params["captchaVerification"] = result
        val jsonObject = JSONObject(params)
        val requestBody = RequestBody.create(MediaType.parse("application/json"),jsonObject.toString())
        RetrofitManager.getService().blockPuzzleVerify(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CaptchaBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(captchaBean: CaptchaBean) {
                    if (captchaBean.code == 401){
                        onLoginOutListener(captchaBean.msg)
                    }
                    // The key is stored and the countdown starts only when the code is 200 and
                    // isStatus is true.
                    if (captchaBean.code == 200 ) {
                        if (captchaBean.isStatus){
                            captchaKey = captchaBean.data.captchaKey
                            this@PadChangePhoneOrEmailDialog.timerWork()
                        }
                    }
                    // The server message is shown for every response, whether it succeeded or
                    // failed.
                    ToolUtil.getInstance().showShort(context, captchaBean.msg)
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    ToolUtil.getInstance().showShort(context, context.getString(R.string.error_no_network))
                }
            })
    }

    /**
     * 点击最下面的完成后，
     * 先更改服务器的账号
     * 然后更改本地存储的账号
     */
    private fun clickFinish() {
        // The new account is not compared with the old one and its format is not checked here.
        // Only emptiness is rejected.
        val phone = binding.etPhone.text.toString().trim( )
        val email = binding.etEmail.text.toString().trim( )
        val verCode = binding.etVerification.text.toString().trim( )
        if (TextUtils.isEmpty(verCode)) {
            ToolUtil.getInstance().showShort(context,context.getString(R.string.tip_temple_captcha))
            return
        }
        if (!NetworkUtil.isNetworkAvailable(context)){
            ToolUtil.getInstance().showShort(context,context.getString(R.string.error_no_network))
            return
        }
        if (inputType == TYPE.PHONE) {
            if (TextUtils.isEmpty(phone)) {
                ToolUtil.getInstance().showShort(context,context.getString(R.string.tip_error_phone_account))
                return
            }
        }else{
            if (TextUtils.isEmpty(email)) {
                ToolUtil.getInstance().showShort(context,context.getString(R.string.tip_error_email_account))
                return
            }
        }

        // For a phone, countryCode is the code picked in the picker, and it may differ from the
        // old one in step two.
        userAccount = if (inputType == TYPE.PHONE){
            countryCode.toString()+"-"+phone
        }else{
            email
        }
        showProgressDialog()
        try {
            val jsonObject = JSONObject()
            if (inputType == TYPE.PHONE){
                // The finish request uses the keys newPhone or newEmail, plus the code, captchaKey
                // and the provisional token from step one.
                jsonObject.put("newPhone", userAccount)
            }else{
                jsonObject.put("newEmail", userAccount)
            }
            jsonObject.put("code", verCode)
            jsonObject.put("captchaKey", captchaKey)
            jsonObject.put("provisionalToken",stepSecondProvisionalToken)
            val requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString()
            )
            RetrofitManager.getService().changeReceiveMode(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<UserBean> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onError(e: Throwable) {
                        this@PadChangePhoneOrEmailDialog.dismissProgressDialog()
                        ToolUtil.getInstance().showShort(context, context.getString(R.string.error_no_network))
                    }

                    override fun onComplete() {}
                    override fun onNext(captchaBean: UserBean) {
                        this@PadChangePhoneOrEmailDialog.dismissProgressDialog()
                        Log.d(TAG, "data:"+captchaBean.isStatus)
                        // The server message is shown before the status is checked, so the user
                        // sees it on success and on failure.
                        ToolUtil.getInstance().showShort(context, captchaBean.msg)
                        if (captchaBean.code == 401){
                            onLoginOutListener(captchaBean.msg)
                        }
                        // Local storage is updated only after the server confirms. Phone and
                        // country code are saved separately.
                        if (captchaBean.isStatus) {
                            if (inputType == TYPE.PHONE){
                                UserInfoUtil.onSavePhone(countryCode,phone)
                            }else{
                                UserInfoUtil.onSaveEmail(email)
                            }
                            // onChangeFinish runs before the dialog is dismissed, while the new
                            // account is already stored locally.
                            this@PadChangePhoneOrEmailDialog.onChangeFinish( )
                            dismiss()
                        }
                    }
                })
        }catch (e:JSONException){
            // Only JSONException is caught here, and it is only logged.
            e.printStackTrace()
        }
    }

    private fun showProgressDialog() {
        if (dialog == null) {
            dialog = ProgressDialog()
        }
        // Shown with the tag "ProDialog" on the fragmentManager passed to the constructor.
        dialog?.show(fragmentManager, "ProDialog")
    }

    private fun dismissProgressDialog() {
        if (dialog != null) {
            // Setting the field to null after dismissing means a later dismiss call does nothing.
            dialog?.dismiss()
            dialog = null
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Stops the countdown so that no queued tick updates the views after the dialog closes.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Chooses between phone and email handling throughout the dialog.
     */
    enum class TYPE{
        PHONE,EMAIL
    }

    /**
     * 管理两个步骤(需核对原手机号或邮箱号 / 输入新手机号或邮箱号)
     */
    enum class STEP {
        FIRST, SECOND
    }

    companion object{
        /**
         * Log tag for the country-picker, puzzle and finish-response messages.
         */
        private const val TAG = "PadChangePhoneOrEmailDia"
    }
}
