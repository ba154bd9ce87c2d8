package com.lorreto.ble.mesh

import androidx.lifecycle.viewModelScope
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.PlatformDb
import com.lorreto.ble.mesh.base.CommonViewModel
import com.lorreto.ble.mesh.bean.CaptchaInfo
import com.lorreto.ble.mesh.bean.LoginInfo
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util.AESUtil
import com.lorreto.ble.mesh.util.Prefs
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class UserViewModel : CommonViewModel() {
    enum class AuthPlatform(val platform: String) {
        /**
         * This string, not the enum name, is sent as authPlatform when binding.
         */
        QQ("QQ_LORRETO"),
        WeChat("WeChat");
    }

    enum class AuthType {
        Login, BindUser
    }

    inner class AuthListener(
        private val isResponseResult: Ref.BooleanRef,
        private val authPlatform: AuthPlatform,
        private val showToast: (Int) -> Unit,
        private val authType: AuthType
    ) : PlatformActionListener {
        override fun onError(arg0: Platform, arg1: Int, arg2: Throwable) {
            // Each callback sets this flag first, so authTimeout does not hide the loading
            // indicator a second time.
            isResponseResult.element = true
            showHideWaitLoading(false)
            logD("User", "onError:")
            if (authPlatform == AuthPlatform.WeChat) {
                // The WeChat client being absent is detected only by the exception's class name in
                // its text. Other errors just hide the loading indicator.
                if (arg2.toString().contains("WechatClientNotExistException")) {
                    // Launched on Dispatchers.Main so the toast runs on the main thread, whichever
                    // thread delivers the callback.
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

    private suspend fun bindOAuthUserRequest(
        authPlatform: AuthPlatform,
        platformDb: PlatformDb
    ): BaseResponse<*> {
        val service = RetrofitManager.getService()
        val obj = JsonObject()
        obj.addProperty("authPlatform", authPlatform.platform)
        obj.addProperty("uid", platformDb.userId)
        obj.addProperty("authCode", platformDb.token)
        return service.bindOAuthUser(obj)
    }

    inner class BindOAuthUserSuccess(private val authPlatform: AuthPlatform) :
        (BaseResponse<*>) -> Unit {
        override fun invoke(it: BaseResponse<*>) {
            if (it.status) {
                when (authPlatform) {
                    AuthPlatform.QQ -> Prefs.getInstance().saveBoolean("isbindqq", true)
                    AuthPlatform.WeChat -> Prefs.getInstance().saveBoolean("isbindwechat", true)
                }
            }
            // Posted whether or not status is true, so observers must check status. The bind flag
            // is saved only on success.
            bindOAuthUserLiveData.postValue(Pair(authPlatform, it))
        }
    }

    private object BindOAuthUserFailure : (Throwable) -> Unit {
        /**
         * A thrown error posts nothing, so observers of the bind result get no update.
         */
        override fun invoke(it: Throwable) {
        }
    }

    private suspend fun bindReceiveModeRequest(
        isPhoneLogin: Boolean,
        countryCode: Int,
        userAccount: String,
        code: String
    ): BaseResponse<LoginInfo?> {
        val service = RetrofitManager.getService()
        val obj = JsonObject()
        if (isPhoneLogin) {
            // The phone is sent as country code and number joined by a dash, e.g. 44 and "123456"
            // give "44-123456".
            obj.addProperty("phone", "$countryCode-$userAccount")
        } else {
            obj.addProperty("email", userAccount)
        }

        obj.addProperty("code", code)
        obj.addProperty("captchaKey", captchaKey)
        return service.bindReceiveMode(obj)
    }

    inner class BindReceiveModeSuccess(
        private val isPhoneLogin: Boolean,
        private val countryCode: Int,
        private val userAccount: String
    ) : (BaseResponse<LoginInfo?>) -> Unit {
        override fun invoke(it: BaseResponse<LoginInfo?>) {
            if (it.status) {
                if (isPhoneLogin) {
                    UserInfoUtil.onBindPhone(countryCode, userAccount)
                } else {
                    UserInfoUtil.onBindEmail(userAccount)
                }
            }
            // Posted on failure as well. The local user info changes only when status is true.
            bindReceiveModeLiveData.postValue(it)
        }
    }

    private object BindReceiveModeFailure : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
        }
    }

    private suspend fun blockPuzzleCaptchaRequest(): BaseResponse<CaptchaInfo> {
        val service = RetrofitManager.getService()
        return service.blockPuzzleCaptcha()
    }

    private suspend fun blockPuzzleCheckRequest(
        token: String,
        pointStr: String,
        secretKey: String
    ): BaseResponse<Any> {
        val service = RetrofitManager.getService()
        val obj = JsonObject()
        obj.addProperty("captchaType", "blockPuzzle")
        obj.addProperty("token", token)
        // Only the point data is encrypted with the captcha's secretKey. The token and captcha
        // type go as plain text.
        obj.addProperty("pointJson", AESUtil.encode(pointStr, secretKey))
        return service.blockPuzzleCheck(obj)
    }

    inner class BlockPuzzleCheckSuccess(
        private val token: String,
        private val pointStr: String,
        private val secretKey: String
    ) : (BaseResponse<Any>) -> Unit {
        override fun invoke(it: BaseResponse<Any>) {
            // The data is replaced whatever the status: token and point joined by "---", e.g.
            // "t1---p1", then encrypted with the same secretKey. The result is posted for the next
            // step.
            val s: String = AESUtil.encode(token + "---" + pointStr, secretKey)
            it.data = s
            // After replacing data with a String, this response is posted as a
            // BaseResponse<String?>.
            blockPuzzleCheckLiveData.postValue(it as BaseResponse<String?>?)
        }
    }
}
