/*
 * Holds the account actions for the pad's mine screen and runs them against the server: avatar
 * upload, profile changes, password set, change and reset, logout and account removal. Each action
 * builds a request body, calls a RetrofitManager service method on the io scheduler and delivers
 * the parsed result to caller-supplied lambdas on the main thread. Most subscriptions are
 * collected in one CompositeDisposable, which onCleared clears. getSexStr reads the stored user
 * sex and turns it into display text.
 */
package com.lorreto.ble.mesh.uipad.mine.vm

import android.content.Context
import android.util.Log
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.base.CommonViewModel
import com.lorreto.ble.mesh.bean.NodataBean
import com.lorreto.ble.mesh.bean.UserBean
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util.ToolUtil
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

class PadMineVM :CommonViewModel(){
    /**
     * Menu position kept in the view model so that it outlives recreation of the hosting screen;
     * this class only stores it.
     */
    var mLastSelectMenuIndex = 0
    var selectOpenCamera = false
    /**
     * Gathers the Disposables from onSubscribe so that onCleared can cancel pending requests.
     */
    private val mDisposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes every tracked request, so their callbacks do not run once the view
        // model is gone.
        mDisposables.clear()
    }

    fun onUpdateAvatar(
        imgFile: File,
        onUpdateFinish: (UserBean) -> Unit,
        onErrorAction: () -> Unit
    ) {
        // Wraps the raw image file as the body of one part.
        val requestImgFile: RequestBody =
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                imgFile
            )
        // Builds a form with a single part named "file" that carries the file's own name, then
        // takes out its parts because uploadAvatar accepts a list of parts.
        val fileList = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", imgFile.name, requestImgFile).build().parts()
        // subscribeOn runs the upload on an io thread, and observeOn moves the callbacks to the
        // main thread so that the lambdas can update views.
        RetrofitManager.getService().uploadAvatar(fileList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<UserBean> {
                override fun onSubscribe(d: Disposable) {
                    mDisposables.add(d)
                }
                override fun onNext(data: UserBean) {
                    // The caller receives the whole UserBean returned by the server.
                    onUpdateFinish.invoke(data)
                    logD("carl","data:${data.isStatus}")
                }

                override fun onError(e: Throwable) {
                    // The Throwable is dropped, so the caller learns only that the request failed.
                    onErrorAction.invoke()
                }

                override fun onComplete() {
                }
            })
    }
    fun onChangeSexInServer(
        sex: Int,
        onChangeFinish: (NodataBean) -> Unit,
        onErrorAction: () -> Unit
    ) {
        // The body holds only the sex field; for example, sex 1 is sent as {"sex":1}.
        val params = JSONObject()
        params.put("sex", sex)
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            params.toString()
        )
        // updateUserInfo is the same endpoint that onChangeNickName uses, and each call sends only
        // the one field it changes.
        RetrofitManager.getService().updateUserInfo(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<NodataBean> {
                override fun onSubscribe(d: Disposable) {
                    mDisposables.add(d)
                }
                override fun onNext(data: NodataBean) {
                    onChangeFinish.invoke(data)
                }

                override fun onError(e: Throwable) {
                    onErrorAction.invoke()
                }

                override fun onComplete() {}
            })
    }
    fun onChangeNickName(
        nickname: String,
        onChangeFinish: (NodataBean) -> Unit,
        onErrorAction: () -> Unit
    ) {
        val params = JSONObject()
        // Only nickName is sent; for example, "Tom" is sent as {"nickName":"Tom"}.
        params.put("nickName", nickname)
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            params.toString()
        )
        RetrofitManager.getService().updateUserInfo(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<NodataBean> {
                override fun onSubscribe(d: Disposable) {
                    mDisposables.add(d)
                }
                override fun onNext(data: NodataBean) {
                    onChangeFinish.invoke(data)
                }

                override fun onError(e: Throwable) {
                    onErrorAction.invoke()
                }

                override fun onComplete() {}
            })
    }
    /**
     * The subscription is not added to mDisposables, so clearing the view model leaves this
     * request and its callback running.
     */
    fun onLogoutInServer(onLogoutFinish: (String) -> Unit) {

        RetrofitManager.getService().logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<NodataBean> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(data: NodataBean) {
                    logD("carl","data:${data.isStatus}")
                    // Passes the server's msg text on to the caller in place of the whole bean.
                    val msg=data.msg
                    onLogoutFinish.invoke(msg)


                }

                // On failure nothing is reported, so onLogoutFinish is not called.
                override fun onError(e: Throwable) {

                }

                override fun onComplete() {}
            })
    }


    /**
     * Sends only the new password to setPassword, while changePwd also sends the current one to a
     * different endpoint.
     */
    fun setPwd(
        newPassword: String,
        onChangeFinish: (NodataBean) -> Unit,
        onErrorAction: () -> Unit
    ) {
        val params = JSONObject()
        params.put("password", newPassword)
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            params.toString()
        )
        RetrofitManager.getService().setPassword(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<NodataBean> {
                override fun onSubscribe(d: Disposable) { mDisposables.add(d) }
                override fun onNext(data: NodataBean) {
                    onChangeFinish.invoke(data)
                }

                override fun onError(e: Throwable) {
                    onErrorAction.invoke()
                }

                override fun onComplete() {}
            })
    }
    fun changePwd(
        oldPassword: String,
        newPassword: String,
        onChangeFinish: (NodataBean) -> Unit,
        onErrorAction: () -> Unit
    ) {
        // A JSONException thrown while the body is built is printed and swallowed, and in that
        // case neither callback runs.
        try {
            val params = JSONObject()
            // The server checks originalPass against the current password before it accepts
            // newPassword.
            params.put("originalPass", oldPassword)
            params.put("newPassword", newPassword)
            val body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                params.toString()
            )
            RetrofitManager.getService().updatePassword(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<NodataBean> {
                    override fun onSubscribe(d: Disposable) { mDisposables.add(d) }
                    override fun onNext(data: NodataBean) {
                        Log.d("carl", "data:" + data.isStatus)
                        onChangeFinish.invoke(data)
                    }

                    override fun onError(e: Throwable) {
                        onErrorAction.invoke()
                    }

                    override fun onComplete() {}
                })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun findPwd(
        userAccount: String,
        provisionalToken: String,
        newPassword: String,
        onChangeFinish: (NodataBean) -> Unit,
        onErrorAction: () -> Unit
    ) {
        val params = JSONObject()
        // The account string decides the key: text that isEmail accepts is sent as "email", and
        // any other text is sent as "phone".
        if (ToolUtil.getInstance().isEmail(userAccount)) {
            params.put("email", userAccount)
        } else {
            params.put("phone", userAccount)
        }
        // The provisional token goes to resetPassword together with the account and the new
        // password.
        params.put("provisionalToken", provisionalToken)
        params.put("password", newPassword)
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            params.toString()
        )
        RetrofitManager.getService().resetPassword(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<NodataBean> {
                override fun onSubscribe(d: Disposable) { mDisposables.add(d) }
                override fun onNext(data: NodataBean) {
                    onChangeFinish.invoke(data)
                }

                override fun onError(e: Throwable) {
                    onErrorAction.invoke()
                }

                override fun onComplete() {}
            })
    }

    fun logOff(
        onChangeFinish: (NodataBean) -> Unit,
        onErrorAction: () -> Unit
    ) {
        // logoff takes no request body and acts on the current session.
        RetrofitManager.getService().logoff()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<NodataBean> {
                override fun onSubscribe(d: Disposable) { mDisposables.add(d) }
                override fun onNext(data: NodataBean) {
                    // The callback runs before the log line, so anything the callback throws skips
                    // the log.
                    onChangeFinish.invoke(data)
                    Log.d("carl","data:${data.isStatus}")
                }

                override fun onError(e: Throwable) {
                    onErrorAction.invoke()
                }

                override fun onComplete() {}
            })

    }
    fun getSexStr(context: Context): String {
        // The empty initial value is always replaced, because the when has an else branch.
        var sexStr = ""
        // Maps the stored code to a string: 0 gives flash_word7, 1 gives flash_word8, and any
        // other value, such as 2 or -1, gives viewfinder_text23.
        sexStr = when (UserInfoUtil.getUserSex()) {
            0 -> context.getString(R.string.flash_word7)
            1 -> context.getString(R.string.flash_word8)
            else -> context.getString(R.string.viewfinder_text23)
        }
        return sexStr
    }
}
