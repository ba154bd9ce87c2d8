/*
 * Drives the account screens of the app: login, registration, captcha checks, password and contact
 * changes, QQ and WeChat sign-in or binding, profile edits and country-code setup. Each public
 * action follows the same pattern. It hands `request` a suspend call that builds a Retrofit body,
 * a success handler and an error handler. The success handler updates local user data and then
 * publishes the response on its own QLiveData for the page to observe. Several steps share state
 * on the instance: `captchaKey` and `provisionalToken` are set by the captcha steps and used by
 * later bind or register calls, and the countdown timer starts when a captcha is issued. The
 * `doCheckBefore…` methods validate input and report the first failure through
 * `toastCheckErrorLiveData`.
 */
package com.lorreto.ble.mesh

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.PlatformDb
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import com.lorreto.ble.mesh.api.ApiService
import com.lorreto.ble.mesh.base.CommonViewModel
import com.lorreto.ble.mesh.bean.AppVersionInfo
import com.lorreto.ble.mesh.bean.CaptchaInfo
import com.lorreto.ble.mesh.bean.CheckCaptchaInfo
import com.lorreto.ble.mesh.bean.LoginInfo
import com.lorreto.ble.mesh.bean.RequestCaptcha
import com.lorreto.ble.mesh.ktx.getBitmapFromVectorDrawable
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.ble.mesh.ui.diagrams.utils.QLiveData
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util.AESUtil
import com.lorreto.ble.mesh.util.AesUtils
import com.lorreto.ble.mesh.util.NetworkUtil
import com.lorreto.ble.mesh.util.Prefs
import com.lorreto.ble.mesh.util.SpUtils
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.common.language.LocaleContract
import com.lorreto.common.language.MultiLanguages
import com.sahooz.library.countrypicker.Country
import com.sahooz.library.countrypicker.Language
import com.google.gson.JsonObject
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import kotlin.io.readText
import kotlin.jvm.internal.Ref

/**
 * One instance is shared by the account pages, which navigate through `curFragment` and read
 * results from the live-data fields. The captcha key and provisional token are fields rather than
 * parameters, so the step that obtains them must run on this same instance before the step that
 * uses them.
 */
class UserViewModel : CommonViewModel() {

    /**
     * Page identifiers that `switchFragment` stores in the navigation bundle. Enums are
     * Serializable, so they can go through `putSerializable`.
     */
    enum class PageType {
        ACCOUNT_INFO_MODIFY,
        LOGIN,
        REGISTER,
        MODIFY_PASSWORD,
        SETTING,
        ACCOUNT_SECURITY,
        AUTH_SETTING,
        LANGUAGE,
        ABOUT,
        EDIT_PROFILE,
        USER_SERVICE,
        ChooseIdentity
    }

    /**
     * Chooses what `AuthListener.onComplete` does with a successful third-party authorization:
     * `oAuthLogin` for Login, or `bindOAuthUser` for BindUser.
     */
    enum class AuthType {
        Login,BindUser
    }

    /**
     * `platform` is the string sent to the server as the `authPlatform` property when an account
     * is bound.
     */
    enum class AuthPlatform(val platform: String) {
        QQ("QQ"), WeChat("WeChat")
    }

    var mLastSelectMenuIndex = 0

    /**
     * Counts taps for `checkReDownLoadCountryJsonFile`. It goes back to 0 on the third tap, when
     * the network is down, or when `resetVersionClickCount` is called.
     */
    var versionClickCount = 0

    /**
     * Dialing prefix that defaults to 86 until `changeCountryCodeLanguage` derives one from the
     * app locale. The request methods take their own `countryCode` parameter, which shadows this
     * field.
     */
    var countryCode = 86
    /**
     * Holds the third-party user id from the platform db, recorded each time `oAuthLogin` or
     * `bindOAuthUser` starts.
     */
    var platformUserId = "";

    val loginLiveData = QLiveData<BaseResponse<LoginInfo>>()

    val registerLiveData = QLiveData<BaseResponse<LoginInfo>>()

    /**
     * Each emission pairs the response with the plain account string sent as receiver, such as
     * "86-123456" for a phone number. Observers therefore see the account unencrypted.
     */
    val getCaptchaLiveData = QLiveData<Pair<BaseResponse<CaptchaInfo>, String>>()

    val checkCaptchaLiveData = QLiveData<BaseResponse<CheckCaptchaInfo>>()

    /**
     * Typed Any because `blockPuzzleCaptcha` posts either the response or the Throwable from its
     * error handler.
     */
    val blockPuzzleCaptchaLiveData = QLiveData<Any>()

    val blockPuzzleVerifyLiveData = QLiveData<BaseResponse<CaptchaInfo>>()

    /**
     * Also typed Any: it carries either the response with its data replaced by
     * `BlockPuzzleCheckSuccess`, or the failure Throwable.
     */
    val blockPuzzleCheckLiveData = QLiveData<Any>()

    val bindReceiveModeLiveData = QLiveData<BaseResponse<LoginInfo>>()

    val setPasswordLiveData = QLiveData<BaseResponse<*>>()

    val changePwdLiveData = QLiveData<BaseResponse<Any>>()

    val changeReceiveModeLiveData = QLiveData<BaseResponse<LoginInfo>>()

    /**
     * The Platform travels with the response so the observer still has the third-party account
     * when the server reports that no phone is bound.
     */
    val oAuthLoginLiveData = QLiveData<Pair<Platform, BaseResponse<LoginInfo>>>()

    val oAuthRegisterLiveData = QLiveData<BaseResponse<LoginInfo>>()

    val bindOAuthUserLiveData = QLiveData<Pair<AuthPlatform, BaseResponse<*>>>()

    val unbindOAuthUserLiveData = QLiveData<Pair<AuthPlatform, BaseResponse<*>>>()

    val logOffLiveData = QLiveData<BaseResponse<*>>()

    val logOutLiveData = QLiveData<BaseResponse<*>>()

    val updateUserSexLiveData = QLiveData<Pair<Int, BaseResponse<*>>>()

    val updateUserNickNameLiveData = QLiveData<Pair<String, BaseResponse<*>>>()

    val getAppVersionLiveData = QLiveData<BaseResponse<AppVersionInfo>>()

    val uploadAvatarLiveData = QLiveData<BaseResponse<LoginInfo>>()

    val resetPwdLiveData = QLiveData<BaseResponse<*>>()

    /**
     * Carries string resource ids produced by the first failing check in any `doCheckBefore…`
     * method.
     */
    val toastCheckErrorLiveData = QLiveData<Int>()

    /**
     * Issued by `getCaptcha` or `blockPuzzleVerify`, and cleared to "" at the start of each.
     * `bindReceiveModeRequest` sends it, so it stays empty unless the latest captcha request
     * succeeded.
     */
    internal var captchaKey = ""

    /**
     * Issued by a successful `checkCaptcha`, and reset to "" at the start of each check.
     */
    internal var provisionalToken = ""

    var selectOpenCamera = true

    /**
     * Every navigation emits a new Bundle. The page type sits under FRAGMENT_ARG_PAGE_TYPE, next
     * to any extras the caller added.
     */
    val curFragment = QLiveData<Bundle>()
    fun switchFragment(frag: PageType, block: ((Bundle) -> Unit)? = null) {
        val bundle = Bundle()
        bundle.putSerializable(FRAGMENT_ARG_PAGE_TYPE, frag)

        // The block runs before the bundle is published, so observers receive the extra arguments
        // together with the page type.
        block?.invoke(bundle)
        curFragment.value = bundle
    }

    val getCaptchaLoadingLiveData = QLiveData<Boolean>()

    val highLightCheckLiveData = QLiveData<Boolean>()

    /**
     * A plain MutableLiveData rather than QLiveData. It receives the remaining seconds from the
     * timer and 0 from `stopCountDownTimer`.
     */
    val countDownChange = MutableLiveData<Int>()

    // 验证码倒计时，剩余秒数通过countDownChange通知
    private val timer: CountDownTimer by lazy { UserCountDownTimer(this) }

    /**
     * Cancels the countdown and pushes 0 so the resend control can show its idle state at once.
     */
    fun stopCountDownTimer() {
        timer.cancel()
        countDownChange.value = 0
    }

    /**
     * The success handler stores the user and announces the login app-wide before `loginLiveData`
     * fires. Observers of both can therefore rely on the saved user info. Errors go to
     * `normalLoginError`.
     */
    fun normalLogin(
        isPhoneLogin: Boolean,
        userAccount: String,
        countryCode: Int,
        password: String
    ) {
        request({
            normalLoginRequest(isPhoneLogin, userAccount, countryCode, password)
        }, {
            // A response with status false is still published so the page can show the server
            // message, but nothing is saved.
            if (it.status) {
                UserInfoUtil.saveUserInfo(it.data)
                appVM.loginStateChangeLiveData.postValue(true)
            }
            loginLiveData.value = it
        }, ::normalLoginError)
    }

    /**
     * The caller passes `captchaKey` explicitly, normally the field value from an earlier
     * `getCaptcha`. On success the user is saved and logged in exactly as in `normalLogin`.
     */
    fun register(
        isPhoneLogin: Boolean,
        userAccount: String,
        countryCode: Int,
        code: String,
        password: String,
        captchaKey: String
    ) {
        request(
            {
                registerRequest(
                    isPhoneLogin,
                    userAccount,
                    countryCode,
                    code,
                    password,
                    captchaKey
                )
            }, {
                if (it.status) {
                    UserInfoUtil.saveUserInfo(it.data)
                    appVM.loginStateChangeLiveData.postValue(true)
                }
                logD(TAG, "register:" + it.status)
                registerLiveData.value = it
            }, ::registerError
        )
    }

    /**
     * Finishes sign-up for a QQ or WeChat account. `uid` comes from the platform, and
     * `provisionalToken` is the value produced by a successful `checkCaptcha`. The result is
     * posted rather than set, unlike `normalLogin`.
     */
    fun oAuthRegister(
        isPhoneWay: Boolean, uid: String, userAccount: String, countryCode: Int, code: String,
        provisionalToken: String
    ) {
        request(
            {
                oAuthRegisterRequest(
                    uid,
                    isPhoneWay,
                    countryCode,
                    userAccount,
                    code,
                    this,
                    provisionalToken
                )
            }, {
                if (it.status) {
                    UserInfoUtil.saveUserInfo(it.data)
                    appVM.loginStateChangeLiveData.postValue(true)
                }
                oAuthRegisterLiveData.postValue(it)
            }, ::oAuthRegisterError
        )
    }

    /**
     * The loading flag is raised before the request and lowered in both the success and the error
     * handler. This keeps the send button from staying in its loading state after a failure.
     */
    fun getCaptcha(isPhoneLogin: Boolean, userAccount: String, countryCode: Int) {
        getCaptchaLoadingLiveData.send(true)
        // Clearing first ensures a failed or rejected request never leaves an older key usable by
        // `bindReceiveModeRequest`.
        captchaKey = ""
        // Phone numbers go out as "code-number": country code 86 and account 123456 give
        // "86-123456". Email addresses are sent as typed.
        val tempAccount = if (isPhoneLogin) {
            "${countryCode}-${userAccount}"
        } else {
            userAccount
        }
        val requestCaptcha = RequestCaptcha().apply {
            receiver = AesUtils.encrypt(tempAccount)
        }
        request({ getCaptchaRequest(requestCaptcha) }, {
            getCaptchaLoadingLiveData.send(false)
            // Only an HTTP-style code of 200 starts the countdown and stores the key. Other codes
            // are still published with the account.
            if (it.code == 200) {
                timer.start()
                captchaKey = it.data.captchaKey
            }
            // The pair is posted on every response, so the observer must inspect `first.code`
            // itself.
            getCaptchaLiveData.postValue(Pair(it, tempAccount))
        }, {
            getCaptchaLoadingLiveData.send(false)
        })
    }

    /**
     * On code 200 it keeps the server's provisional token, using "" when the token is null.
     * `checkCaptchaLiveData` fires for every response. Failures go to `CheckCaptchaErrorHandler`.
     */
    fun checkCaptcha(
        isPhoneLogin: Boolean,
        userAccount: String,
        countryCode: Int,
        code: String,
    ) {
        provisionalToken = ""
        request(
            { checkCaptchaRequest(isPhoneLogin, userAccount, countryCode, code, this) }, {
                if (it.code == 200) {
                    provisionalToken = it.data.provisionalToken ?: ""
                }
                checkCaptchaLiveData.value = it
            }, CheckCaptchaErrorHandler
        )
    }

    /**
     * Fetches a sliding-puzzle challenge. The response and a failure both land on
     * `blockPuzzleCaptchaLiveData`, so its observer must check the runtime type.
     */
    fun blockPuzzleCaptcha() {
        request({ blockPuzzleCaptchaRequest() }, {
            blockPuzzleCaptchaLiveData.postValue(it)
        }, { blockPuzzleCaptchaLiveData.postValue(it) })
    }

    /**
     * Sends the user's drop point for the puzzle. `token` and `secretKey` come from the challenge
     * that `blockPuzzleCaptcha` obtained.
     */
    fun blockPuzzleCheck(
        token: String,
        secretKey: String,
        point: Pair<Double, Double>
    ) {
        // Built by string concatenation of the Double values: the point (12.5, 40.0) becomes
        // {"x":12.5,"y":40.0}. The same text is encrypted for the request and reused by
        // `BlockPuzzleCheckSuccess`.
        val pointJson =
            "{\"x\":" + (point.first) + ",\"y\":" + (point.second) + "}"
        request({ blockPuzzleCheckRequest(token, pointJson, secretKey) },
            BlockPuzzleCheckSuccess(token, pointJson, secretKey),
            { blockPuzzleCheckLiveData.postValue(it) })
    }

    /**
     * Clears `captchaKey`, then asks the server to send a code to `phone` using the puzzle
     * verification string.
     */
    fun blockPuzzleVerify(phone: String, captchaVerification: String) {
        logD("查看验证码", "$captchaVerification,phone:$phone")
        captchaKey = ""
        request(
            { blockPuzzleVerifyRequest(phone, captchaVerification) }, {
                // This stricter test needs both code 200 and status true before the key is stored
                // and the countdown starts. `getCaptcha` checks only the code.
                if (it.code == 200 && it.status) {
                    captchaKey = it.data.captchaKey
                    timer.start()
                }
                blockPuzzleVerifyLiveData.send(it)
            }, BlockPuzzleVerifyErrorHandler
        )
    }

    /**
     * Binds a phone or email to the current account using the code the user received.
     * `bindReceiveModeRequest` adds `captchaKey` from the field, so a captcha request must have
     * succeeded on this instance first.
     */
    fun bindReceiveMode(
        isPhoneLogin: Boolean,
        userAccount: String,
        countryCode: Int,
        code: String
    ) {
        request(
            {
                bindReceiveModeRequest(
                    isPhoneLogin,
                    countryCode,
                    userAccount,
                    code
                )
            }, BindReceiveModeSuccess(isPhoneLogin, countryCode, userAccount), BindReceiveModeFailure
        )
    }

    fun setPassword(password: String) {
        request({ setPasswordRequest(password) }, {
            if (it.status) {
                //密码已修改,默认密码标志改为false
                Prefs.getInstance().saveBoolean("isDefaultPass", false)
            }
            setPasswordLiveData.postValue(it)
        }, ::setPasswordError)
    }

    /**
     * Publishes every response unchanged and stores nothing locally. Validation belongs to
     * `doCheckBeforeChangePwd` beforehand.
     */
    fun changePwd(oldPassword: String, newPassword: String) {
        request({ changePwdRequest(oldPassword, newPassword) }, {
            changePwdLiveData.postValue(it)
        }, ChangePwdErrorHandler)
    }

    /**
     * Passes the view model itself to both the request and its handlers, so
     * `ChangeReceiveModeCallback` can reach this instance's state after the call.
     */
    fun changeReceiveMode(
        isPhoneLogin: Boolean,
        userAccount: String,
        countryCode: Int,
        code: String
    ) {
        request(
            {
                changeReceiveModeRequest(
                    isPhoneLogin,
                    countryCode,
                    userAccount,
                    code,
                    this
                )
            }, ChangeReceiveModeCallback(isPhoneLogin, countryCode, userAccount, this),
            ChangeReceiveModeErrorHandler(this)
        )
    }

    /**
     * Account deletion. Only when the server reports success does it clear the stored login and
     * broadcast the logged-out state. The response is posted either way.
     */
    fun logOff() {
        request({ logOffRequest() }, {
            if (it.status) {
                UserInfoUtil.exitLogin()
                appVM.loginStateChangeLiveData.postValue(false)
            }
            logOffLiveData.postValue(it)
        }, LogOffErrorHandler)
    }

    /**
     * Same ordering as `logOff`: local session data is cleared before `loginStateChangeLiveData`
     * announces false.
     */
    fun logout() {
        request({ logoutRequest() }, {
            if (it.status) {
                UserInfoUtil.exitLogin()
                appVM.loginStateChangeLiveData.postValue(false)
            }
            logOutLiveData.postValue(it)
        }, ::logoutError)
    }

    fun resetPassword(
        userAccount: String, newPassword: String
    ) {
        request(
            { resetPasswordRequest(userAccount, newPassword, this) }, {
                resetPwdLiveData.postValue(it)
            }, ::resetPasswordError
        )
    }

    /**
     * The chosen value goes to the callback object because the response does not echo it.
     * `updateUserSexLiveData` pairs the two.
     */
    fun updateUserSex(sex: Int) {
        request(
            { updateUserSexRequest(sex) }, UpdateUserSexCallback(sex, this), UpdateUserSexErrorHandler
        )
    }

    fun updateUserNickName(nickName: String) {
        request(
            { updateUserNickNameRequest(nickName) },
            UpdateUserNickNameCallback(nickName, this),
            UpdateUserNickNameErrorHandler
        )
    }

    /**
     * On success the local avatar URL is replaced only when the server returned a non-null
     * `avatar`. Otherwise the cached URL is kept.
     */
    fun uploadAvatar(avatarFile: File) {
        request({ uploadAvatarRequest(avatarFile) }, {
            if (it.status) {
                it.data.avatar?.let { avatarUrl ->
                    UserInfoUtil.setUserAvatarUrl(
                        avatarUrl
                    )
                }
            }
            uploadAvatarLiveData.postValue(it)
        }, UploadAvatarErrorHandler)
    }

    /**
     * Success responses are logged in full and then published. The trailing `false` argument is
     * passed straight to `request`.
     */
    fun getAppVersion() {
        request({ getAppVersionRequest() }, {
            if (it.status) {
                logD(LOG_TAG,it.data.toString())
                logD(LOG_TAG,"server versioncode:" + it.data.versioncode)
            }

            getAppVersionLiveData.postValue(it)
        }, GetAppVersionErrorHandler, false)
    }

    /**
     * `checkAuthConditions` runs first and can cancel the whole flow before any state changes.
     * `showToast` is handed to `AuthListener` for errors reported by the SDK.
     */
    fun auth(
        authPlatform: AuthPlatform,
        authType: AuthType,
        checkAuthConditions: () -> Boolean,
        showToast: (Int) -> Unit
    ) {
        if (!checkAuthConditions.invoke()) {
            return
        }
        // Every platform value other than WeChat maps to QQ's SDK name.
        val platformString = if (authPlatform == AuthPlatform.WeChat) {
            Wechat.NAME
        } else {
            QQ.NAME
        }
        // Any cached authorization is dropped first, so the SDK always asks the user again and
        // `onComplete` receives fresh credentials.
        deleteAuth(platformString)
        // If the SDK has no such platform, it only logs and returns before the loading indicator
        // is shown.
        val plat = ShareSDK.getPlatform(platformString) ?: return kotlin.run {
            logD(LOG_TAG, "plat == null")
        }
        // Set by any of the three callbacks. authTimeout checks it to decide whether it still has
        // to hide the dialog.
        val isResponseResult = Ref.BooleanRef()
        // The loading indicator is hidden again by whichever comes first: any `AuthListener`
        // callback, or `authTimeout` after 6 seconds.
        showHideWaitLoading(true)
        plat.platformActionListener = AuthListener(isResponseResult, authPlatform, showToast, authType)
        // QQ login uses `showUser(null)` and QQ binding uses `authorize()`. WeChat always uses
        // `authorize()`. In each case the result reaches the listener set just above.
        when (authPlatform) {
            AuthPlatform.QQ -> {
                when (authType) {
                    AuthType.BindUser -> plat.authorize()
                    AuthType.Login -> plat.showUser(null)
                }
            }

            AuthPlatform.WeChat -> {
                plat.authorize()
            }
        }
        // 授权未回调时关闭等待框. A callback that arrives later still runs login or bind.
        viewModelScope.launch { authTimeout(isResponseResult) }
    }

    /**
     * Does nothing when the platform is missing or its authorization is no longer valid.
     */
    private fun deleteAuth(service: String) {
        val platform = ShareSDK.getPlatform(service)
        if (platform != null && platform.isAuthValid) {
            // 移除授权状态和本地缓存，下次授权会重新授权
            platform.removeAccount(true)
        }
    }

    /**
     * Shares a webpage card that uses the launcher image and a fixed download page.
     * `ShareAppListener` receives the outcome.
     */
    fun shareApp(platform: Platform, title: String, text: String) {
        val sp = Platform.ShareParams()
        sp.title = title
        sp.text = text
        sp.imageData = appContext.getBitmapFromVectorDrawable(
            R.drawable.ic_launcher_assist_use_icon
        )
        sp.shareType = Platform.SHARE_WEBPAGE
        val appName = "lightapp"
        val url = "http://www.vendor.example/version/lightapp/appVersion.html?appName=$appName"
        sp.url = url
        platform.platformActionListener = ShareAppListener()
        //调用分享
        platform.share(sp)
    }


    /** OAuth微信、QQ登录 */
    internal fun oAuthLogin(authPlatform: AuthPlatform, platform: Platform) {
        // The platform db supplies both the third-party user id recorded here and the credentials
        // that `oAuthLoginRequest` sends.
        val db = platform.db
        this.platformUserId=db.userId
        request({ oAuthLoginRequest(authPlatform, db) }, {
            // A success for an account without a bound phone is published without saving, so the
            // page can continue to phone binding or `oAuthRegister`.
            if (it.status) {
                // 如果没绑定过手机号，则不保存登录信息
                if (it.data.isBindPhone) {
                    UserInfoUtil.saveUserInfo(it.data)
                    appVM.loginStateChangeLiveData.postValue(true)
                }
            }

            oAuthLoginLiveData.value = Pair(platform, it)
        }, ::oAuthLoginError)
    }

    /** 绑定OAuth注册的用户 */
    fun bindOAuthUser(authPlatform: AuthPlatform, platform: Platform) {
        // Called from `AuthListener.onComplete` for BindUser. `BindOAuthUserSuccess` records a
        // local bound flag for the platform before the result is posted.
        val db = platform.db
        this.platformUserId=db.userId
        request(
            { bindOAuthUserRequest(authPlatform, db) }, BindOAuthUserSuccess(authPlatform),
            BindOAuthUserFailure
        )

    }

    /**
     * Removes a QQ or WeChat link from the account. The callback receives the platform and this
     * instance so it can update local state.
     */
    fun unbindOAuthUser(authPlatform: AuthPlatform) {
        request(
            { unbindOAuthUserRequest(authPlatform) },
            UnbindOAuthUserCallback(authPlatform, this),
            UnbindOAuthUserErrorHandler
        )
    }

    /**
     * The checks run in order and stop at the first failure, each posting one message id. An empty
     * account is reported even when offline, because that check comes before the network check.
     */
    fun doCheckBeforeGetCaptcha(isPhoneWay: Boolean, userAccount: String, countryCode: Int): Boolean {
        if (TextUtils.isEmpty(userAccount)) {
            toastCheckErrorLiveData.send(R.string.tip_temple_account)
            return false
        }

        if (!NetworkUtil.isNetworkAvailable(MineApp.getAppContext())) {
            toastCheckErrorLiveData.send(R.string.error_no_network)
            return false
        }

        if (isPhoneWay && !ToolUtil.getInstance().isMobileNO(userAccount)) {
            toastCheckErrorLiveData.send(R.string.tip_error_phone_account)
            return false
        }
        // A phone account with country code 86 must pass both the general mobile check and the
        // China-specific one. Other codes, such as 1, get only the general check.
        if (isPhoneWay && countryCode == 86 && !ToolUtil.getInstance()
                .isMobileNOChina(userAccount)
        ) {
            toastCheckErrorLiveData.send(R.string.tip_error_phone_account)
            return false
        }
        if (!isPhoneWay && !ToolUtil.getInstance().isEmail(userAccount)) {
            toastCheckErrorLiveData.send(R.string.tip_error_email_account)
            return false
        }
        return true
    }

    /**
     * Runs the same sequence as `doCheckBeforeGetCaptcha`, with an extra empty-code check after
     * the account check.
     */
    fun doCheckBeforeCheckCaptcha(
        isPhoneWay: Boolean,
        userAccount: String,
        verificationCode: String,
        countryCode: Int
    ): Boolean {
        if (TextUtils.isEmpty(userAccount)) {
            toastCheckErrorLiveData.send(R.string.tip_temple_account)
            return false
        }

        if (TextUtils.isEmpty(verificationCode)) {
            toastCheckErrorLiveData.send(R.string.tip_temple_captcha)
            return false
        }

        if (!NetworkUtil.isNetworkAvailable(MineApp.getAppContext())) {
            toastCheckErrorLiveData.send(R.string.error_no_network)
            return false
        }

        if (isPhoneWay && !ToolUtil.getInstance().isMobileNO(userAccount)) {
            toastCheckErrorLiveData.send(R.string.tip_error_phone_account)
            return false
        }
        if (isPhoneWay && countryCode == 86 && !ToolUtil.getInstance()
                .isMobileNOChina(userAccount)
        ) {
            toastCheckErrorLiveData.send(R.string.tip_error_phone_account)
            return false
        }
        if (!isPhoneWay && !ToolUtil.getInstance().isEmail(userAccount)) {
            toastCheckErrorLiveData.send(R.string.tip_error_email_account)
            return false
        }
        return true
    }

    /**
     * Runs before `normalLogin`. Empty password and missing protocol consent are checked ahead of
     * the account format, so those messages take priority.
     */
    fun doCheckBeforeLogin(
        isPhoneWay: Boolean, userAccount: String, password: String, isAgreeProtocol: Boolean,
        countryCode: Int
    ): Boolean {
        if (TextUtils.isEmpty(userAccount)) {
            toastCheckErrorLiveData.send(R.string.tip_temple_account)
            return false
        }
        if (TextUtils.isEmpty(password)) {
            toastCheckErrorLiveData.send(R.string.tip_temple_password)
            return false
        }

        if (!NetworkUtil.isNetworkAvailable(MineApp.getAppContext())) {
            toastCheckErrorLiveData.send(R.string.error_no_network)
            return false
        }

        // The protocol check comes after the network check: offline with consent missing reports
        // the network error.
        if (!isAgreeProtocol) {
            toastCheckErrorLiveData.send(R.string.tip_protocol_check)
            return false
        }

        if (isPhoneWay && !ToolUtil.getInstance().isMobileNO(userAccount)) {
            toastCheckErrorLiveData.send(R.string.tip_error_phone_account)
            return false
        }
        if (isPhoneWay && countryCode == 86 && !ToolUtil.getInstance()
                .isMobileNOChina(userAccount)
        ) {
            toastCheckErrorLiveData.send(R.string.tip_error_phone_account)
            return false
        }
        if (!isPhoneWay && !ToolUtil.getInstance().isEmail(userAccount)) {
            toastCheckErrorLiveData.send(R.string.tip_error_email_account)
            return false
        }
        return true
    }

    /**
     * Adds code, password and consent checks to the account-format rules, in that order.
     */
    fun doCheckBeforeRegister(
        isPhoneWay: Boolean,
        userAccount: String,
        verificationCode: String,
        password: String,
        isAgreeProtocol: Boolean,
        countryCode: Int
    ): Boolean {
        if (TextUtils.isEmpty(userAccount)) {
            toastCheckErrorLiveData.send(R.string.tip_temple_account)
            return false
        }
        if (TextUtils.isEmpty(verificationCode)) {
            toastCheckErrorLiveData.send(R.string.tip_temple_captcha)
            return false
        }
        if (TextUtils.isEmpty(password)) {
            toastCheckErrorLiveData.send(R.string.tip_temple_password)
            return false
        }

        if (!NetworkUtil.isNetworkAvailable(MineApp.getAppContext())) {
            toastCheckErrorLiveData.send(R.string.error_no_network)
            return false
        }

        if (!isAgreeProtocol) {
            toastCheckErrorLiveData.send(R.string.tip_protocol_check)
            return false
        }

        if (isPhoneWay && !ToolUtil.getInstance().isMobileNO(userAccount)) {
            toastCheckErrorLiveData.send(R.string.tip_error_phone_account)
            return false
        }
        if (isPhoneWay && countryCode == 86 && !ToolUtil.getInstance()
                .isMobileNOChina(userAccount)
        ) {
            toastCheckErrorLiveData.send(R.string.tip_error_phone_account)
            return false
        }
        if (!isPhoneWay && !ToolUtil.getInstance().isEmail(userAccount)) {
            toastCheckErrorLiveData.send(R.string.tip_error_email_account)
            return false
        }
        return true
    }

    /**
     * The network check runs last, so mismatched passwords are reported even when offline.
     */
    fun doCheckBeforeSetPassword(newPassword: String, confirmPassword: String): Boolean {
        if (TextUtils.isEmpty(newPassword)) {
            toastCheckErrorLiveData.send(R.string.login_tip_password)
            return false
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            toastCheckErrorLiveData.send(R.string.tip_confirm_password)
            return false
        }
        // Comparison is exact, so a trailing space makes the two values differ.
        if (newPassword != confirmPassword) {
            toastCheckErrorLiveData.send(R.string.tip_password_not_same)
            return false
        }

        if (!NetworkUtil.isNetworkAvailable(MineApp.getAppContext())) {
            toastCheckErrorLiveData.send(R.string.error_no_network)
            return false
        }
        return true
    }

    /**
     * An empty confirmation is not checked separately; it fails the equality test against a
     * non-empty new password.
     */
    fun doCheckBeforeChangePwd(
        oldPassword: String,
        newPassword: String,
        confirmPassword: String
    ): Boolean {
        if (TextUtils.isEmpty(oldPassword)) {
            toastCheckErrorLiveData.send(R.string.tip_temple_password)
            return false
        }
        if (TextUtils.isEmpty(newPassword)) {
            toastCheckErrorLiveData.send(R.string.tip_temple_password)
            return false
        }
        if (newPassword != confirmPassword) {
            toastCheckErrorLiveData.send(R.string.tip_password_not_same)
            return false
        }
        // Rejects reusing the current password before any network call is made.
        if (oldPassword == newPassword) {
            toastCheckErrorLiveData.send(R.string.tip_not_set_oldpassword)
            return false
        }

        if (!NetworkUtil.isNetworkAvailable(MineApp.getAppContext())) {
            toastCheckErrorLiveData.send(R.string.error_no_network)
            return false
        }
        return true
    }

    /**
     * Checks only for emptiness, not account format. The empty-account message is chosen by the
     * receive mode.
     */
    fun doCheckBeforeChangeReceiveMode(
        isPhoneWay: Boolean,
        userAccount: String,
        verificationCode: String
    ): Boolean {
        if (TextUtils.isEmpty(verificationCode)) {
            toastCheckErrorLiveData.send(R.string.tip_temple_captcha)
            return false
        }
        if (!NetworkUtil.isNetworkAvailable(MineApp.getAppContext())) {
            toastCheckErrorLiveData.send(R.string.error_no_network)
            return false
        }
        if (isPhoneWay) {
            if (TextUtils.isEmpty(userAccount)) {
                toastCheckErrorLiveData.send(R.string.tip_error_phone_account)
                return false
            }
        } else {
            if (TextUtils.isEmpty(userAccount)) {
                toastCheckErrorLiveData.send(R.string.tip_error_email_account)
                return false
            }
        }
        return true
    }

    /**
     * Same rules as `doCheckBeforeCheckCaptcha`, used before `oAuthRegister`.
     */
    fun doCheckBeforeAuthRegister(
        isPhoneWay: Boolean,
        userAccount: String,
        verificationCode: String,
        countryCode: Int
    ): Boolean {
        if (TextUtils.isEmpty(userAccount)) {
            toastCheckErrorLiveData.send(R.string.tip_temple_account)
            return false
        }

        if (TextUtils.isEmpty(verificationCode)) {
            toastCheckErrorLiveData.send(R.string.tip_temple_captcha)
            return false
        }

        if (!NetworkUtil.isNetworkAvailable(MineApp.getAppContext())) {
            toastCheckErrorLiveData.send(R.string.error_no_network)
            return false
        }

        if (isPhoneWay && !ToolUtil.getInstance().isMobileNO(userAccount)) {
            toastCheckErrorLiveData.send(R.string.tip_error_phone_account)
            return false
        }
        if (isPhoneWay && countryCode == 86 && !ToolUtil.getInstance()
                .isMobileNOChina(userAccount)
        ) {
            toastCheckErrorLiveData.send(R.string.tip_error_phone_account)
            return false
        }
        if (!isPhoneWay && !ToolUtil.getInstance().isEmail(userAccount)) {
            toastCheckErrorLiveData.send(R.string.tip_error_email_account)
            return false
        }
        return true
    }


    /**
     * Loads the country list in the app language, then derives `countryCode` from the app locale.
     * Only IOException and JSONException are caught; when one occurs, `countryCode` keeps its
     * previous value.
     */
    fun changeCountryCodeLanguage(context: Context) {
        try {
            // Stays at its initial value when no downloaded file exists, and is passed to
            // `Country.load` either way.
            var jsonStrOnLoad = ""
            var file: File = File(
                context.filesDir.toString() + "/" + ApiService.COUNTRY_CODES_FILE_NAME
            )
            if (file.exists()) {
                jsonStrOnLoad = file.readText()
                logD(TAG, "有本地下载的Country文件，已加载上来使用", false)

            }
            // Only two list languages are used: Simplified Chinese when the app language is
            // Chinese, and English otherwise.
            val isChinese = appInstance.isChineseLanguage()

            if (isChinese) {
                Country.load(
                    context, Language.SIMPLIFIED_CHINESE,
                    jsonStrOnLoad
                )
            } else {
                Country.load(context, Language.ENGLISH, jsonStrOnLoad)
            }

            val locale = MultiLanguages.getAppLanguage(context)
            // Branches are tried in order, and country matches use `contains`, not equality. For
            // example, en_AU gives 61, de_CH gives 41, and any unlisted language gives 1.
            countryCode = when {
                MultiLanguages.equalsLanguageAndCountry(
                    LocaleContract.getSimplifiedChineseLocale(), locale
                ) -> {
                    86
                }

                // Simplified Chinese with a matching country is caught by the first branch. Any
                // other Chinese locale lands here: TW gives 886, HK gives 852, and any other
                // country gives 853.
                MultiLanguages.equalsLanguage(LocaleContract.getTraditionalChineseLocale(), locale) -> {
                    when {
                        locale.country.contains("TW") -> {
                            886
                        }

                        locale.country.contains("HK") -> {
                            852
                        }

                        else -> {
                            853
                        }
                    }
                }

                MultiLanguages.equalsLanguage(LocaleContract.getEnglishLocale(), locale) -> {
                    when {
                        locale.country.contains("GB") -> {
                            44
                        }

                        locale.country.contains("AU") -> {
                            61
                        }

                        locale.country.contains("NZ") -> {
                            64
                        }

                        locale.country.contains("ZA") -> {
                            27
                        }

                        locale.country.contains("IE") -> {
                            353
                        }

                        else -> {
                            1
                        }
                    }
                }

                MultiLanguages.equalsLanguage(LocaleContract.getGermanLocale(), locale) -> {
                    when {
                        locale.country.contains("AT") -> {
                            43
                        }

                        locale.country.contains("CH") -> {
                            41
                        }

                        locale.country.contains("LU") -> {
                            352
                        }


                        else -> {
                            49
                        }
                    }
                }

                // French in CH or LU gives the same codes as German and Italian in those
                // countries. French in CA gives 1, the same as the English default.
                MultiLanguages.equalsLanguage(LocaleContract.getFrenchLocale(), locale) -> {
                    when {
                        locale.country.contains("CA") -> {
                            1
                        }

                        locale.country.contains("BE") -> {
                            32
                        }

                        locale.country.contains("CH") -> {
                            41
                        }

                        locale.country.contains("LU") -> {
                            352
                        }

                        else -> {
                            33
                        }
                    }
                }

                MultiLanguages.equalsLanguage(LocaleContract.getItalianLocale(), locale) -> {
                    when {
                        locale.country.contains("AT") -> {
                            43
                        }

                        locale.country.contains("CH") -> {
                            41
                        }

                        locale.country.contains("LU") -> {
                            352
                        }

                        else -> {
                            39
                        }
                    }
                }

                MultiLanguages.equalsLanguage(LocaleContract.getJapaneseLocale(), locale) -> {
                    81
                }

                MultiLanguages.equalsLanguage(LocaleContract.getKoreanLocale(), locale) -> {
                    82
                }

                // Spanish falls back to 34 when the country is not one of the five listed.
                MultiLanguages.equalsLanguage(LocaleContract.getSpainLocale(), locale) -> {

                    when {
                        locale.country.contains("PE") -> {
                            51
                        }

                        locale.country.contains("MX") -> {
                            52
                        }

                        locale.country.contains("AR") -> {
                            54
                        }

                        locale.country.contains("CL") -> {
                            56
                        }

                        locale.country.contains("CO") -> {
                            57
                        }

                        else -> {
                            34
                        }
                    }
                }

                else -> {
                    1
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    /**
     * 有网络时连续点击三次则重置下载标志并重新下载国家列表文件，断网时不操作并重置点击次数
     */
    fun checkReDownLoadCountryJsonFile(onLoadEvent: (() -> Unit)? = null) {

        // Offline taps restart the count, so three taps must all happen while the network is
        // available.
        if (!NetworkUtil.isNetworkAvailable(MineApp.getAppContext())) {
            resetVersionClickCount()
            return
        }
        // Example: with the network up, taps one and two only count. The third clears the download
        // flag, starts the download in `appVM`'s scope, zeroes the count and then runs
        // `onLoadEvent`.
        versionClickCount++
        if (versionClickCount == 3) {
            // Setting the stored flag to 0L before downloading tells the download logic the file
            // has not been fetched yet.
            SpUtils.encode("has_been_download_country_json_file", 0L)
            appVM.viewModelScope.downloadCountryJsonFile()
            versionClickCount = 0
            onLoadEvent?.invoke()
        }
    }

    fun resetVersionClickCount() {
        versionClickCount = 0
    }

    /**
     * Receives the ShareSDK result for one `auth` call. It shares `isResponseResult` with
     * `authTimeout`, and each callback marks it true and hides the loading indicator.
     */
    inner class AuthListener(
        private val isResponseResult: Ref.BooleanRef,
        private val authPlatform: AuthPlatform,
        private val showToast: (Int) -> Unit,
        private val authType: AuthType
    ) : PlatformActionListener {
        override fun onError(arg0: Platform, arg1: Int, arg2: Throwable) {
            isResponseResult.element = true
            showHideWaitLoading(false)
            logD("User", "onError:")
            if (authPlatform == AuthPlatform.WeChat) {
                // WeChat not being installed is detected by the exception's text containing the
                // exception class name. No other error is shown to the user.
                if (arg2.toString().contains("WechatClientNotExistException")) {
                    // The toast is launched on the main dispatcher, so `showToast` runs on the
                    // main thread whatever thread delivers the SDK callback.
                    viewModelScope.launch(Dispatchers.Main) {
                        showToast(R.string.text_no_wechat)
                    }
                }
            }
        }

        override fun onComplete(arg0: Platform, arg1: Int, arg2: HashMap<String, Any>?) {
            isResponseResult.element = true
            showHideWaitLoading(false)
            logD("User", "Platform:" + arg0.name)
            logD("User", "Platform name：" + arg0.db.userName)
            // `arg0` is the authorized platform. Its db carries the user id and token that the
            // next request sends.
            when (authType) {
                AuthType.Login -> {
                    oAuthLogin(authPlatform, arg0)
                }
                AuthType.BindUser -> {
                    bindOAuthUser(authPlatform, arg0)
                }
            }

        }

        override fun onCancel(arg0: Platform, arg1: Int) {
            isResponseResult.element = true
            showHideWaitLoading(false)
            logD("User", "onCancel:")
        }

    }

    // Hides the loading indicator if no auth callback arrived within 6 seconds
    private suspend fun authTimeout(isResponseResult: Ref.BooleanRef) {
        delay(6000)
        if (!isResponseResult.element) {
            showHideWaitLoading(false)
        }
    }

    /**
     * Sends the third-party user id as "uid" and the platform token as "authCode", along with the
     * platform string of the enum.
     */
    private suspend fun bindOAuthUserRequest(
        authPlatform: AuthPlatform,
        platformDb: PlatformDb
    ): BaseResponse<*> {
        val service = RetrofitManager.service
        val obj = JsonObject()
        obj.addProperty("authPlatform", authPlatform.platform)
        obj.addProperty("uid", platformDb.userId)
        obj.addProperty("authCode", platformDb.token)
        return service.bindOAuthUser(obj)
    }

    /**
     * On success it saves the flag matching the platform ("isbindqq" or "isbindwechat"). It posts
     * every response paired with the platform.
     */
    inner class BindOAuthUserSuccess(private val authPlatform: AuthPlatform) :
        (BaseResponse<*>) -> Unit {
        override fun invoke(it: BaseResponse<*>) {
            if (it.status) {
                when (authPlatform) {
                    AuthPlatform.QQ -> Prefs.getInstance().saveBoolean("isbindqq", true)
                    AuthPlatform.WeChat -> Prefs.getInstance().saveBoolean("isbindwechat", true)
                }
            }
            bindOAuthUserLiveData.postValue(Pair(authPlatform, it))
        }
    }

    /**
     * Error handler for `bindOAuthUser`. It posts nothing, so `bindOAuthUserLiveData` only ever
     * fires with a response.
     */
    private object BindOAuthUserFailure : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
        }
    }

    /**
     * Builds the bind body with "phone" as "code-number" or "email" as typed, plus the user's code
     * and the stored `captchaKey`.
     */
    private suspend fun bindReceiveModeRequest(
        isPhoneLogin: Boolean,
        countryCode: Int,
        userAccount: String,
        code: String
    ): BaseResponse<LoginInfo> {
        val service = RetrofitManager.service
        val obj = JsonObject()
        if (isPhoneLogin) {
            obj.addProperty("phone", "$countryCode-$userAccount")
        } else {
            obj.addProperty("email", userAccount)
        }

        obj.addProperty("code", code)
        obj.addProperty("captchaKey", captchaKey)
        return service.bindReceiveMode(obj)
    }

    /**
     * Updates the local user record only when the server reports success, so the profile shows the
     * new phone or email without being reloaded.
     */
    inner class BindReceiveModeSuccess(
        private val isPhoneLogin: Boolean,
        private val countryCode: Int,
        private val userAccount: String
    ) : (BaseResponse<LoginInfo>) -> Unit {
        override fun invoke(it: BaseResponse<LoginInfo>) {
            if (it.status) {
                if (isPhoneLogin) {
                    UserInfoUtil.onBindPhone(countryCode, userAccount)
                } else {
                    UserInfoUtil.onBindEmail(userAccount)
                }
            }
            bindReceiveModeLiveData.postValue(it)
        }
    }

    /**
     * Error handler for `bindReceiveMode`. Failures produce no live-data emission.
     */
    private object BindReceiveModeFailure : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
        }
    }

    private suspend fun blockPuzzleCaptchaRequest(): BaseResponse<CaptchaInfo> {
        val service = RetrofitManager.service
        return service.blockPuzzleCaptcha()
    }

    /**
     * The drop point is encrypted with the challenge's `secretKey` before sending. The captcha
     * type is always "blockPuzzle".
     */
    private suspend fun blockPuzzleCheckRequest(
        token: String,
        pointStr: String,
        secretKey: String
    ): BaseResponse<Any> {
        val service = RetrofitManager.service
        val obj = JsonObject()
        obj.addProperty("captchaType", "blockPuzzle")
        obj.addProperty("token", token)
        obj.addProperty("pointJson", AESUtil.encode(pointStr, secretKey))
        return service.blockPuzzleCheck(obj)
    }

    /**
     * Receives the challenge values so that, after the server responds, it can build the
     * verification string from the same token and point text.
     */
    inner class BlockPuzzleCheckSuccess(
        private val token: String,
        private val pointStr: String,
        private val secretKey: String
    ) : (BaseResponse<Any>) -> Unit {
        override fun invoke(it: BaseResponse<Any>) {
            // The encoded string of token, "---" and point text overwrites the response data.
            // Observers therefore receive it in `data` instead of the server's payload.
            val s: String = AESUtil.encode(token + "---" + pointStr, secretKey)
            it.data = s
            blockPuzzleCheckLiveData.postValue(it as BaseResponse<String?>?)
        }
    }

    /**
     * FRAGMENT_ARG_PAGE_TYPE is the bundle key used by `switchFragment`. LOG_TAG tags the auth,
     * version and SDK-availability logs.
     */
    companion object {
        const val FRAGMENT_ARG_PAGE_TYPE = "arg_page_type"
        const val LOG_TAG = "User"
    }
}
