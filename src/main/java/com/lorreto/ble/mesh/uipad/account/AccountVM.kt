/*
 * Account requests for the pad UI: registration, slider captcha fetch and verify, password or code
 * login, and third-party QQ/WeChat login. Each method builds a request object or JSON body and
 * calls a RetrofitManager service endpoint subscribed on the io scheduler. Results arrive on the
 * Android main thread. They are handed to the caller's success lambda, which receives the decoded
 * bean. Any stream error goes to a no-argument error lambda, so callers never see the Throwable,
 * and the Disposable from onSubscribe is not kept.
 */
package com.lorreto.ble.mesh.uipad.account

import android.util.Log
import cn.sharesdk.framework.Platform
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import com.lorreto.ble.mesh.base.CommonViewModel
import com.lorreto.ble.mesh.bean.CaptchaBean
import com.lorreto.ble.mesh.bean.RequestCaptcha
import com.lorreto.ble.mesh.bean.UserBean
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.ble.mesh.util.AesUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

class AccountVM : CommonViewModel() {

    /**
     * Sends either an email or a phone field, never both, with the code, password and captchaKey,
     * and passes the returned UserBean to onRegisterFinish.
     */
    fun onRegister(
        isPhoneLogin: Boolean,
        userAccount: String,
        countryCode: Int,
        code: String,
        password: String,
        captchaKey: String,
        onRegisterFinish: (UserBean) -> Unit,
        onRegisterError: () -> Unit
    ) {
        val data = JSONObject()
        if (!isPhoneLogin) {
            data.put("email", userAccount)
        } else {
            // Phone numbers are sent with the country code joined by a hyphen; for example,
            // countryCode 86 and account 5551234 give "86-5551234".
            data.put("phone", "$countryCode-$userAccount")
        }
        data.put("code", code)
        data.put("password", password)
        data.put("captchaKey", captchaKey)
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            data.toString()
        )
        // The network call runs on the io scheduler while both callbacks run on the main thread,
        // so they may touch UI.
        RetrofitManager.getService().register(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<UserBean> {

                override fun onSubscribe(d: Disposable) {
                }

                // Each emitted UserBean is forwarded; no status field is checked here.
                override fun onNext(data: UserBean) {
                    onRegisterFinish(data)
                }

                // Any failure, whether network, HTTP or parsing, collapses into the same callback.
                override fun onError(e: Throwable) {
                    onRegisterError()
                }

                override fun onComplete() {
                }
            })
    }


    /**
     * 获取滑块图片验证码
     */
    fun getCaptcha(userAccount: String, onGetCaptchaFinish: (CaptchaBean) -> Unit, onGetCaptchaError: () -> Unit) {
        val requestCaptcha = RequestCaptcha()
        // 对称加密
        val receiver = AesUtils.encrypt(userAccount)
        // The account goes to the server only in AES-encrypted form as the receiver field.
        requestCaptcha.receiver = receiver
        RetrofitManager.getService().getCaptcha(requestCaptcha).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<CaptchaBean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(captchaBean: CaptchaBean) {
                    onGetCaptchaFinish(captchaBean)
                }

                // Any error in the stream reaches onGetCaptchaError without its Throwable.
                override fun onError(e: Throwable) {
                    onGetCaptchaError()
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Posts the phone and the slider result string as captchaVerification and returns the server's
     * CaptchaBean to onVerifyFinish.
     */
    fun onBlockPuzzleVerify(
        phone: String,
        result: String,
        onVerifyFinish: (CaptchaBean) -> Unit,
        onVerifyError: () -> Unit
    ) {
        val map = HashMap<String, String>()
        map["phone"] = phone
        map["captchaVerification"] = result
        val json = JSONObject(map)
        // Unlike the other requests, this media type carries no charset parameter.
        val body = RequestBody.create(MediaType.parse("application/json"), json.toString())

        RetrofitManager.getService().blockPuzzleVerify(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CaptchaBean> {

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(captchaBean: CaptchaBean) {
                    onVerifyFinish(captchaBean)
                }

                // Any error in the stream reaches onVerifyError without its Throwable.
                override fun onError(e: Throwable) {
                    onVerifyError()
                }

                override fun onComplete() {}
            })
    }

    /**
     * 统一账号密码登录/手机验证码登录
     */
    fun onLogin(bean: JSONObject, onLoginFinish: (UserBean) -> Unit, onLoginError: () -> Unit) {
        // The caller builds the whole login JSON, so the same endpoint serves both password and
        // code login depending on the fields given.
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            bean.toString()
        )
        RetrofitManager.getService().normalLogin(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<UserBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(data: UserBean) {
                    onLoginFinish(data)
                }

                override fun onError(e: Throwable) {
                    onLoginError()
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * 第三方登录
     */
    fun authLogin(
        platFromName: String,
        platform: Platform,
        onLoginFinish: (UserBean) -> Unit,
        onLoginError: () -> Unit
    ) {
        // Copies the SDK platform's stored profile into the request: nickname, uid, avatar, token
        // as authCode, and a platform label.
        val data = JSONObject()
        data.run {
            put(
                "authPlatform", when (platFromName) {
                    QQ.NAME -> "QQ"
                    // Any other platform name falls to the else branch and gets an empty label.
                    Wechat.NAME -> "WeChat"
                    else -> {
                        ""
                    }
                }
            )
            put("nickName", platform.db.userName)
            put("uid", platform.db.userId)
            when (platFromName) {
                // QQ gender "m" maps to "0" and every other value to "1". WeChat gender is sent
                // unchanged, and other platforms send no sex field.
                QQ.NAME -> put("sex", if (platform.db.userGender == "m") "0" else "1")
                Wechat.NAME -> put("sex", platform.db.userGender)
            }
            put("avatar", platform.db.userIcon)
            put("authCode", platform.db.token)
        }
        val body =
            RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                data.toString()
            )
        RetrofitManager.getService().oAuthLogin(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<UserBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(data: UserBean) {
                    // Logs the status flag before handing the bean on; the callback runs whatever
                    // the flag is.
                    Log.d("auth", "data:${data.isStatus}")
                    onLoginFinish(data)
                }

                override fun onError(e: Throwable) {
                    // The error is dropped, and only the no-argument callback is invoked.
                    onLoginError()
                }

                override fun onComplete() {
                }
            })
    }
}
