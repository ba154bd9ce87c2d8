/*
 * Shows and edits the account's security settings: the phone and email bindings, setting or
 * changing the password, binding WeChat and QQ logins, and removing the account. onResume reads
 * cached flags from Prefs and UserInfoUtil to choose labels and which bind or unbind button is
 * shown. The click handlers open dialogs or call the server. On success they write the same Prefs
 * keys and update the same views, so the screen matches without a reload. The three boolean fields
 * are filled in onResume and read by the handlers, and the network subscriptions gathered in
 * disposables are cleared in onDestroyView.
 */
package com.lorreto.ble.mesh.uipad.mine.fragment

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import com.blankj.utilcode.util.ThreadUtils
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.NodataBean
import com.lorreto.ble.mesh.databinding.FragmentPadUserSecurityBinding
import com.lorreto.ble.mesh.dialog.BlackHintDialog
import com.lorreto.ble.mesh.dialog.ProgressDialog
import com.lorreto.ble.mesh.ktx.setSafeListener
import com.lorreto.ble.mesh.ktx.setSafeQuickListener
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.ble.mesh.ui.base.BaseFragment
import com.lorreto.ble.mesh.uipad.account.PadLoginActivity
import com.lorreto.ble.mesh.uipad.mine.dialog.PadBindPhoneOrEmailDialog
import com.lorreto.ble.mesh.uipad.mine.dialog.PadChangePhoneOrEmailDialog
import com.lorreto.ble.mesh.uipad.mine.dialog.PadChangePwdDialog
import com.lorreto.ble.mesh.uipad.mine.vm.PadMineVM
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util.NetworkUtil
import com.lorreto.ble.mesh.util.Prefs
import com.lorreto.ble.mesh.util.ToolUtil
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

class PadUserSecurityFragment : BaseFragment<FragmentPadUserSecurityBinding>() {

    /**
     * Copies of the Prefs flags "isbindphone", "isbindemail" and "isDefaultPass", refreshed on
     * every onResume. The click handlers branch on these copies and do not read Prefs again.
     */
    private var isbindphone = false
    private var isbindemail = false
    private var isdefaultpass = false

    /**
     * A single progress dialog, created on first use and reused by every request in this fragment.
     */
    private var dialog: ProgressDialog? = null
    /**
     * The password dialog that is currently open, if any. The response callbacks reach it through
     * !!, so it has to stay set until a response arrives or the view is destroyed.
     */
    var mPadChangePwdDialog: PadChangePwdDialog? = null
    /**
     * Collects the subscription of each bind and unbind request. Clearing it disposes them, so
     * responses that arrive after the view is gone no longer reach the observers.
     */
    private val disposables = CompositeDisposable()

    /**
     * View model scoped to this fragment. setPwd, changePwd and logOff each take a response
     * callback and a failure callback.
     */
    internal val viewModel: PadMineVM by viewModels()

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_pad_user_security, container, false)
    }

    /**
     * Connects each row and button to its handler. Logout uses setSafeQuickListener with
     * ToolUtil.CLICK_SPACE_TIME as the spacing, while the bind and unbind buttons use plain click
     * listeners.
     */
    override fun initEventAndData() {
        VBind.lyChangePhone.setSafeListener { changePhone() }
        VBind.lyChangeEmail.setSafeListener { changeEmail() }
        VBind.lyChangePassword.setSafeListener { changePassword() }
        VBind.tvBindWechat.setOnClickListener { bindWechat() }
        VBind.tvUnbindWechat.setOnClickListener { unbindWechat() }
        VBind.tvBindQq.setOnClickListener { bindQQ() }
        VBind.tvUnbindQq.setOnClickListener { unbindQQ() }
        VBind.lyLogout.setSafeQuickListener(ToolUtil.CLICK_SPACE_TIME) { onAccountRemove() }
    }

    /**
     * Runs again on every return to the screen, so changes saved by dialogs or other screens are
     * shown. When the user is not logged in it starts PadLoginActivity, yet still renders the rest
     * from cached values.
     */
    override fun onResume() {
        super.onResume()
        if (!UserInfoUtil.getIsLogin()) {
            startActivity(Intent(requireContext(), PadLoginActivity::class.java))
        }

        // The third-party account section (label and bind row) is shown only when the app reports
        // a Chinese language setting.
        if (MineApp.getInstances().isChineseLanguage) {
            VBind.tvOtherAccount.visibility = View.VISIBLE
            VBind.lyBind.visibility = View.VISIBLE
        } else {
            VBind.tvOtherAccount.visibility = View.GONE
            VBind.lyBind.visibility = View.GONE
        }

        // Exactly one of the QQ bind and unbind buttons is visible, chosen by the saved flag. The
        // WeChat pair below follows the same rule.
        if (Prefs.getInstance().getBoolean("isbindqq", false)) {
            VBind.tvBindQq.visibility = View.GONE
            VBind.tvUnbindQq.visibility = View.VISIBLE
        } else {
            VBind.tvBindQq.visibility = View.VISIBLE
            VBind.tvUnbindQq.visibility = View.GONE
        }

        //1.微信绑定状态
        if (Prefs.getInstance().getBoolean("isbindwechat", false)) {
            VBind.tvBindWechat.visibility = View.GONE
            VBind.tvUnbindWechat.visibility = View.VISIBLE
        } else {
            VBind.tvBindWechat.visibility = View.VISIBLE
            VBind.tvUnbindWechat.visibility = View.GONE
        }
        //2.获取绑定手机邮箱和密码状态
        isbindphone = Prefs.getInstance().getBoolean("isbindphone", false)
        isbindemail = Prefs.getInstance().getBoolean("isbindemail", false)
        isdefaultpass = Prefs.getInstance().getBoolean("isDefaultPass", false)

        val phone = UserInfoUtil.getPhone()
        // Splits the stored phone on "-" and drops trailing empty parts, so country[0] holds the
        // prefix before the first dash.
        val country = phone.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        if (isbindphone == true) {
            // With prefix "86" the number is masked by fixed positions. For example,
            // "86-13812345678" gives substring(3,6) = "138" and substring(10,14) = "5678", which
            // is shown as "138****5678". Any other prefix shows the stored phone unmasked.
            if (!TextUtils.isEmpty(country[0]) && country[0] == "86") {
                val headerStr = phone.substring(3, 6)
                val rearStr = phone.substring(10, 14)
                VBind.tvPhone.text = "$headerStr****$rearStr"
            } else {
                VBind.tvPhone.text = phone
            }
            // The row label reads "change" when a phone is bound and "bind" when none is.
            // changePhone makes the same choice to pick which dialog to open.
            VBind.tvPhoneText.text = getString(R.string.user_change_phone)
        } else {
            VBind.tvPhoneText.text = getString(R.string.login_bind_phone)
        }

        if (isbindemail == true) {
            val email = UserInfoUtil.getEmail()
            VBind.tvEmail.text = email
            VBind.tvEmailText.text = getString(R.string.user_change_email)
        } else {
            VBind.tvEmailText.text = getString(R.string.user_bind_email)
        }

        // A default password gets the "set password" label. changePassword then opens its dialog
        // in SET mode instead of CHANGE.
        if (isdefaultpass) {
            //默认密码 不会出现修改密码
            VBind.tvPassword.text = getString(R.string.login_setting_password)
        }else{
            VBind.tvPassword.text = getString(R.string.user_change_password)
        }
    }

    /**
     * Opens the password dialog in SET mode for a default password, otherwise in CHANGE mode. Any
     * earlier dialog is dismissed first, so only one is tracked. The dialog's callback shows
     * progress, calls the matching view model method, and on the response hides progress, toasts
     * the server message, and closes the dialog on a 401 or on success.
     */
    internal fun changePassword() {
        val type = if (isdefaultpass) {
            PadChangePwdDialog.InputType.SET
        } else {
            PadChangePwdDialog.InputType.CHANGE
        }

        mPadChangePwdDialog?.let {
            it.dismiss()
            mPadChangePwdDialog = null
        }

        mPadChangePwdDialog = PadChangePwdDialog(requireContext(), type, { inputType, originalPass, newPassword ->
            showProgressDialog()
            when (inputType) {
                // The mode comes back from the dialog, so the request follows the mode it was
                // opened in.
                PadChangePwdDialog.InputType.SET -> {
                    viewModel.setPwd(newPassword, {
                        dismissProgressDialog()
                        // On success the server message is toasted here, and then once more in the
                        // branch below.
                        if (it.isStatus) ToolUtil.getInstance().showShort(requireContext(), it.msg)
                        // On a 401 the session is ended through exitLogin with the server message,
                        // and the dialog is closed.
                        if (it.code == 401) {
                            exitLogin(requireContext(), it.msg)
                            mPadChangePwdDialog!!.onDismiss()
                        }
                        if (it.isStatus) {
                            // Clears the default-password state in Prefs, in the field and in the
                            // label. Later bind and unbind taps then skip showSetPasswordDialog,
                            // and the next changePassword opens in CHANGE mode.
                            Prefs.getInstance().saveBoolean("isDefaultPass", false)
                            isdefaultpass = false
                            VBind.tvPassword.text = getString(R.string.user_change_password)
                            mPadChangePwdDialog!!.onDismiss()
                        } else {
                            ToolUtil.getInstance().showShort(requireContext(), it.msg)
                        }
                    }, {
                        dismissProgressDialog()
                    })
                }
                PadChangePwdDialog.InputType.CHANGE -> {
                    viewModel.changePwd(originalPass, newPassword, {
                        dismissProgressDialog()
                        if (it.isStatus) ToolUtil.getInstance().showShort(requireContext(), it.msg)
                        if (it.code == 401) {
                            exitLogin(requireContext(), it.msg)
                            mPadChangePwdDialog!!.onDismiss()
                        }
                        if (it.isStatus) {
                            // A successful change shows a fixed success string, and the stored
                            // flags are left as they are.
                            ToolUtil.getInstance().showShort(requireContext(), getString(R.string.tip_change_password_success))
                            mPadChangePwdDialog!!.onDismiss()
                        } else {
                            ToolUtil.getInstance().showShort(requireContext(), it.msg)
                        }
                    }, {
                        dismissProgressDialog()
                    })
                }
                else -> {}
            }
        })
        mPadChangePwdDialog!!.show()
    }

    /**
     * Creates the dialog once, then shows it under the child fragment manager with the tag
     * "ProgressDialog".
     */
    internal fun showProgressDialog() {
        if (dialog == null) {
            dialog = ProgressDialog()
        }
        dialog!!.show(childFragmentManager, "ProgressDialog")
    }

    /**
     * Does nothing if the progress dialog was never created.
     */
    internal fun dismissProgressDialog() {
        dialog?.dismiss()
    }

    /**
     * Opens the change dialog when a phone is bound, otherwise the bind dialog. In both, the first
     * callback's string is passed to exitLogin. The second callback writes UserInfoUtil's phone
     * into tvPhone unmasked, and the mask returns only on the next onResume.
     */
    internal fun changePhone() {
        if (isbindphone) {
            PadChangePhoneOrEmailDialog(requireContext(), childFragmentManager, PadChangePhoneOrEmailDialog.TYPE.PHONE, { pwd ->
                exitLogin(requireContext(), pwd)
            }, {
                VBind.tvPhone.text = UserInfoUtil.getPhone()
            }).show()
        } else {
            PadBindPhoneOrEmailDialog(requireContext(), childFragmentManager, PadBindPhoneOrEmailDialog.TYPE.PHONE, true, { pwd ->
                exitLogin(requireContext(), pwd)
            }, {
                VBind.tvPhone.text = UserInfoUtil.getPhone()
            }).show()
        }
    }

    /**
     * Same flow as changePhone, but for the email row. The refreshed email is shown as stored.
     */
    internal fun changeEmail() {
        if (isbindemail) {
            PadChangePhoneOrEmailDialog(requireContext(),childFragmentManager, PadChangePhoneOrEmailDialog.TYPE.EMAIL, { pwd ->
                exitLogin(requireContext(), pwd)
            }, {
                VBind.tvEmail.text = UserInfoUtil.getEmail()
            }).show()
        } else {
            PadBindPhoneOrEmailDialog(requireContext(),childFragmentManager, PadBindPhoneOrEmailDialog.TYPE.EMAIL, true, { pwd ->
                exitLogin(requireContext(), pwd)
            }, {
                VBind.tvEmail.text = UserInfoUtil.getEmail()
            }).show()
        }
    }

    /**
     * 弹窗设置密码
     */
    private fun showSetPasswordDialog() {
        val dialog = BlackHintDialog(requireContext(), getString(R.string.viewfinder_text24), false)
        dialog.setOnListener(object : BlackHintDialog.ClickListener {
            override fun cancle() {
                dialog.dismiss()
            }

            override fun confirm() {
                dialog.dismiss()
                changePassword()
            }
        })
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Blocked behind setting a password while the password is default. Otherwise it runs WeChat
     * authorization through ShareSDK. On completion it sends the platform's user id and token to
     * bindOAuthUser, and a successful reply marks WeChat as bound.
     */
    private fun bindWechat() {
        //判断是否默认密码
        if (isdefaultpass) {
            showSetPasswordDialog()
            return
        }

        val plat = ShareSDK.getPlatform(Wechat.NAME)
        // If ShareSDK returns no platform object, the method logs and stops without telling the
        // user.
        if (plat == null) {
            Log.e("authlog", "plat == null")
            return
        }
        plat.platformActionListener = object : PlatformActionListener {
            override fun onError(arg0: Platform, arg1: Int, arg2: Throwable) {
                Log.d("authlog", "onError:$arg2")
                // Only the missing-client error is shown to the user, posted to the UI thread.
                // Every other authorization error is logged only.
                if (arg2.toString().contains("WechatClientNotExistException")) {
                    ThreadUtils.runOnUiThread {
                        ToolUtil.getInstance().showShort(
                            requireContext(),
                            getString(R.string.text_no_wechat)
                        )
                    }
                }
            }

            override fun onComplete(arg0: Platform, arg1: Int, arg2: HashMap<String, Any>) {
                Log.d("authlog", "Platform:" + arg0.name)
                try {
                    // The progress dialog is posted through ThreadUtils.runOnUiThread instead of
                    // being shown directly from this SDK callback.
                    ThreadUtils.runOnUiThread { showProgressDialog() }

                    // Request body: authPlatform "WeChat", uid from the platform's stored user id,
                    // and authCode from its stored token.
                    val `object` = JSONObject()
                    `object`.put("authPlatform", "WeChat")
                    `object`.put("uid", arg0.db.userId)
                    `object`.put("authCode", arg0.db.token)
                    val json =
                        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), `object`.toString())
                    // The request runs on the io scheduler and the result is delivered on the main
                    // thread, so the observer can update views.
                    RetrofitManager.getService().bindOAuthUser(json)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Observer<NodataBean> {
                            override fun onSubscribe(d: Disposable) { disposables.add(d) }

                            // The server message is toasted whatever the status. On success it
                            // saves "isbindwechat" and swaps the buttons, the same state onResume
                            // would render.
                            override fun onNext(captchaBean: NodataBean) {
                                dismissProgressDialog()
                                ToolUtil.getInstance().showShort(requireContext(), captchaBean.msg)
                                if (captchaBean.isStatus) {
                                    Prefs.getInstance().saveBoolean("isbindwechat", true)
                                    VBind.tvBindWechat.visibility = View.GONE
                                    VBind.tvUnbindWechat.visibility = View.VISIBLE
                                }
                            }

                            // A network or parsing failure only hides the progress dialog, with no
                            // message to the user.
                            override fun onError(e: Throwable) {
                                dismissProgressDialog()
                            }

                            override fun onComplete() {


                            }
                        })
                } catch (e: Exception) {
                    // Exceptions raised while building or subscribing the request are printed, and
                    // nothing is shown to the user.
                    e.printStackTrace()
                }
            }

            override fun onCancel(arg0: Platform, arg1: Int) {
                Log.d("authlog", "onCancel:")
            }
        }
        plat.authorize()
    }

    /**
     * After the default-password check, asks for confirmation. Only confirming sends
     * unbindOAuthUser, whose body names just the platform and no uid or token.
     */
    private fun unbindWechat() {
        if (isdefaultpass) {
            showSetPasswordDialog()
            return
        }

        val dialog = BlackHintDialog(requireContext(), getString(R.string.tip_unbind_wechat), false)
        dialog.setOnListener(object : BlackHintDialog.ClickListener {
            override fun cancle() {
                dialog.dismiss()
            }

            override fun confirm() {
                dialog.dismiss()

                try {
                    showProgressDialog()
                    val `object` = JSONObject()
                    `object`.put("authPlatform", "WeChat")
                    val json =
                        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), `object`.toString())
                    RetrofitManager.getService().unbindOAuthUser(json)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Observer<NodataBean> {
                            override fun onSubscribe(d: Disposable) { disposables.add(d) }

                            override fun onNext(captchaBean: NodataBean) {
                                dismissProgressDialog()
                                ToolUtil.getInstance().showShort(requireContext(), captchaBean.msg)
                                if (captchaBean.isStatus) {
                                    // A successful unbind clears the saved flag and brings the
                                    // bind button back.
                                    Prefs.getInstance().saveBoolean("isbindwechat", false)
                                    VBind.tvBindWechat.visibility = View.VISIBLE
                                    VBind.tvUnbindWechat.visibility = View.GONE
                                }
                            }

                            override fun onError(e: Throwable) {
                                dismissProgressDialog()
                            }

                            override fun onComplete() {


                            }
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Same flow as bindWechat with authPlatform "QQ". It first drops any earlier QQ authorization
     * through deleAuth, so the user authorizes again each time. Errors are only logged here, with
     * no missing-client message.
     */
    private fun bindQQ() {
        //判断是否默认密码
        if (isdefaultpass) {
            showSetPasswordDialog()
            return
        }
        deleAuth("QQ")
        val plat = ShareSDK.getPlatform(QQ.NAME)
        if (plat == null) {
            Log.e("authlog", "plat == null")
            return
        }

        plat.platformActionListener = object : PlatformActionListener {
            override fun onError(arg0: Platform, arg1: Int, arg2: Throwable) {
                Log.d("authlog", "onError:$arg2")
            }

            override fun onComplete(arg0: Platform, arg1: Int, arg2: HashMap<String, Any>) {
                Log.d("authlog", "Platform:" + arg0.name)

                try {
                    ThreadUtils.runOnUiThread { showProgressDialog() }
                    val `object` = JSONObject()
                    `object`.put("authPlatform", "QQ")
                    `object`.put("uid", arg0.db.userId)
                    `object`.put("authCode", arg0.db.token)
                    val json =
                        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), `object`.toString())
                    RetrofitManager.getService().bindOAuthUser(json)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Observer<NodataBean> {
                            override fun onSubscribe(d: Disposable) { disposables.add(d) }

                            override fun onNext(captchaBean: NodataBean) {
                                dismissProgressDialog()
                                ToolUtil.getInstance().showShort(requireContext(), captchaBean.msg)
                                if (captchaBean.isStatus) {
                                    Prefs.getInstance().saveBoolean("isbindqq", true)
                                    VBind.tvBindQq.visibility = View.GONE
                                    VBind.tvUnbindQq.visibility = View.VISIBLE
                                }
                            }

                            override fun onError(e: Throwable) {
                                dismissProgressDialog()
                            }

                            override fun onComplete() {


                            }
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onCancel(arg0: Platform, arg1: Int) {
                Log.d("authlog", "onCancel:")
            }
        }
        plat.authorize()
    }

    /**
     * Mirrors unbindWechat for QQ, using its own confirmation text and the "isbindqq" key.
     */
    private fun unbindQQ() {
        if (isdefaultpass) {
            showSetPasswordDialog()
            return
        }

        val dialog = BlackHintDialog(requireContext(), getString(R.string.tip_unbind_qq), false)
        dialog.setOnListener(object : BlackHintDialog.ClickListener {
            override fun cancle() {
                dialog.dismiss()
            }

            override fun confirm() {
                dialog.dismiss()

                try {
                    showProgressDialog()
                    val `object` = JSONObject()
                    `object`.put("authPlatform", "QQ")
                    val json =
                        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), `object`.toString())
                    RetrofitManager.getService().unbindOAuthUser(json)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Observer<NodataBean> {
                            override fun onSubscribe(d: Disposable) { disposables.add(d) }

                            override fun onNext(captchaBean: NodataBean) {
                                dismissProgressDialog()
                                ToolUtil.getInstance().showShort(requireContext(), captchaBean.msg)
                                if (captchaBean.isStatus) {
                                    Prefs.getInstance().saveBoolean("isbindqq", false)
                                    VBind.tvBindQq.visibility = View.VISIBLE
                                    VBind.tvUnbindQq.visibility = View.GONE
                                }
                            }

                            override fun onError(e: Throwable) {
                                dismissProgressDialog()
                            }

                            override fun onComplete() {


                            }
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Looks up the ShareSDK platform by the given name and removes its stored account only when
     * the current authorization is valid.
     */
    private fun deleAuth(open_id: String) {
        //删除该平台之前的授权
        val plat = ShareSDK.getPlatform(open_id)
        if (plat.isAuthValid) {
            plat.removeAccount(true)
        }
    }

    /**
     * Checks the network before asking for confirmation, so the dialog is not shown while offline.
     * Confirming calls logOff. A 401 goes through exitLogin. On success the local login is
     * cleared, the login screen is started and the hosting activity is finished.
     */
    internal fun onAccountRemove() {
        if (!NetworkUtil.isNetworkAvailable(requireContext())) {
            ToolUtil.getInstance().showShort(requireContext(), getString(R.string.error_no_network));
            return
        }

        val dialog = BlackHintDialog(requireContext(), getString(R.string.text_logout), false)
        dialog.setOnListener(object : BlackHintDialog.ClickListener {
            override fun cancle() {
                dialog.dismiss()
            }

            override fun confirm() {
                // The confirmation dialog is not dismissed here, and it stays open while the
                // request runs.
                showProgressDialog()
                viewModel.logOff({
                    dismissProgressDialog()
                    ToolUtil.getInstance().showShort(requireContext(), it.msg)
                    if (it.code == 401) {
                        exitLogin(requireContext(), it.msg)
                    }
                    if (it.isStatus) {
                        UserInfoUtil.exitLogin()
                        val intent = Intent(requireContext(), PadLoginActivity::class.java)
                        // Both flags end up set: the second line ORs CLEAR_TOP into the NEW_TASK
                        // value set just above.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                        requireActivity().finish()
                    }
                }, {
                    dismissProgressDialog()
                })
            }
        })
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Dismisses and drops the password dialog so its callbacks cannot reach a destroyed view.
     * clear, rather than dispose, cancels pending requests but leaves disposables usable when the
     * view is created again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mPadChangePwdDialog?.dismiss()
        mPadChangePwdDialog = null
        disposables.clear()
    }
}
