/*
 * Signs a user in with a phone number or email plus password, or through QQ, WeChat or Google
 * authorization, and posts the credentials as JSON to the login service. Input is read from the
 * VBind views. The fields for phone or email mode, country code, protocol agreement and one shared
 * ProgressDialog are read by the click handlers and also by the asynchronous callbacks. Each
 * network request runs on an RxJava io thread and reports back on the main thread. A successful
 * reply either saves the returned user data and closes the screen or, for a social account without
 * a bound phone, opens the phone-binding screen. initView wires the clicks; initEventAndData
 * attaches text watchers and then fills in the last used account from the launching intent.
 */
package com.lorreto.ble.mesh.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.GoogleLoginBean;
import com.lorreto.ble.mesh.bean.UserBean;
import com.lorreto.ble.mesh.databinding.ActivityLoginBinding;
import com.lorreto.ble.mesh.dialog.ProgressDialog;
import com.lorreto.ble.mesh.net.RetrofitManager;
import com.lorreto.ble.mesh.ui.MainActivity;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.ui.user.WebManagerActivity;
import com.lorreto.ble.mesh.userinfo.UserInfoUtil;
import com.lorreto.ble.mesh.util.NetworkUtil;
import com.lorreto.ble.mesh.util.Prefs;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.util2.FuncUtil;
import com.google.gson.Gson;
import com.ruffian.library.widget.helper.RTextViewHelper;
import com.sahooz.library.countrypicker.Country;
import com.lorreto.ble.mesh.ui.login.PickCountryCodeActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen whose view fields are reached through VBind, typed by ActivityLoginBinding.
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    /**
     * Assigned in initView and used by both text watchers to recolor the login button. It must be
     * set before any watcher fires, because showLastLoginUserInput calls setText and that triggers
     * them.
     */
    RTextViewHelper textViewHelper;
    /**
     * Starts true and is flipped on each tap of the eye icon by controlPasswordHideOrShow.
     */
    boolean isPasswordHide = true;
    /**
     * Gate checked by all four login paths; it only changes through checkProtocol, so it starts
     * unchecked on each new screen.
     */
    boolean isAgreenProtocol = false;
    /**
     * True means phone mode: it picks the validation rules and whether the JSON key is "phone" or
     * "email". changeLogin flips it.
     */
    boolean isPhoneLogin = true;
    /**
     * Calling-code prefix sent with phone logins. The value 86 also turns on the stricter China
     * number check. The country picker or the last-login prefill can change it.
     */
    int countryCode = 86;
    /**
     * Created on first use and then reused by every login path; each callback checks for null
     * before dismissing it.
     */
    ProgressDialog dialog;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens MainActivity without finishing, so this screen stays on the back stack; it is wired to
     * the title bar's tvSave.
     */
    public void gotoFlashDirectly() {
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
    }

    /**
     * Checks run in a fixed order and only the first failure is shown: empty account, empty
     * password, no network, protocol not agreed, then the account format. Example: an empty
     * account with no network shows only the account tip.
     */
    public void login() {
        String userName = VBind.etUser.getText().toString().trim();
        String userPassword = VBind.etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToolUtil.getInstance().showShort(mContext, getString(R.string.tip_temple_account));
        } else if (TextUtils.isEmpty(userPassword)) {
            ToolUtil.getInstance().showShort(mContext, getString(R.string.tip_temple_password));
        } else if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.error_no_network));
        } else if (!isAgreenProtocol) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_protocol_check));
        } else {
            // In phone mode every number must first pass the general mobile format check, whatever
            // the country code.
            if (isPhoneLogin && !ToolUtil.getInstance().isMobileNO(userName)) {//判断不是手机号
                ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_phone_account));
            } else if (isPhoneLogin && countryCode == 86 && !ToolUtil.getInstance().isMobileNOChina(userName)) {//判断不是手机号
                ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_phone_account));
            } else if (!isPhoneLogin && !ToolUtil.getInstance().isEmail(userName)) {
                ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_email_account));
            } else {
                // The dialog is shown before the request and dismissed in onNext or onError.
                if (dialog == null) {
                    dialog = new ProgressDialog();
                }
                dialog.show(getSupportFragmentManager(), "ProDialog");
                try {
                    // Disabling the button blocks a second tap while the request is pending;
                    // onNext and onError both re-enable it.
                    VBind.btnLogin.setEnabled(false);

                    JSONObject body = new JSONObject();
                    if (!isPhoneLogin) {
                        body.put("email", userName);
                    } else {
                        // Phone accounts are sent as "code-number": countryCode 44 and account
                        // 7700900000 give "44-7700900000". showLastLoginUserInput splits the same
                        // form.
                        body.put("phone", countryCode + "-" + userName);
                    }

                    body.put("password", userPassword);
                    // Wraps the JSON text in an OkHttp body with a JSON media type for the
                    // Retrofit call.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
                    // subscribeOn moves the network work to the io scheduler; observeOn brings
                    // results back to the main thread, because the callbacks touch views and
                    // dialogs.
                    RetrofitManager.INSTANCE.getService().normalLogin(requestBody)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<UserBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(UserBean data) {
                                    // Runs for both accepted and rejected logins, so the button
                                    // and dialog are reset and the server message is shown either
                                    // way.
                                    VBind.btnLogin.setEnabled(true);
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    ToolUtil.getInstance().showShort(LoginActivity.this, data.getMsg());
                                    // Only an accepted login stores data and closes the screen; a
                                    // rejected one leaves the user on the form with the message
                                    // shown.
                                    if (data.isStatus()) {
                                        // The default-password flag goes into Prefs separately
                                        // from the user info saved on the next line.
                                        Prefs.getInstance().saveBoolean("isDefaultPass", data.getData().isDefaultPass());
                                        UserInfoUtil.INSTANCE.saveUserInfo(data.getData());
                                        finish();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Every failure, whatever its cause, is reported with the
                                    // no-network message.
                                    VBind.btnLogin.setEnabled(true);
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    ToolUtil.getInstance().showShort(LoginActivity.this, getString(R.string.error_no_network));
                                }

                                @Override
                                public void onComplete() {

                                }
                            });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void register() {
        startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
    }

    public void forgotPassword() {
        startActivity(new Intent(LoginActivity.this, RetrievePasswordActivity.class));
    }

    public void pressBack() {
        this.finish();
    }

    public void controlPasswordHideOrShow() {
        isPasswordHide = !isPasswordHide;
        if (isPasswordHide) {
            VBind.ivHideShow.setBackgroundResource(R.mipmap.icon_password_show);
            VBind.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            VBind.ivHideShow.setBackgroundResource(R.mipmap.icon_password_hide);
            VBind.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

    }

    public void checkProtocol() {
        isAgreenProtocol = !isAgreenProtocol;
        if (isAgreenProtocol) {
            VBind.cbProtocol.setBackgroundResource(R.mipmap.icon_selected);
        } else {
            VBind.cbProtocol.setBackgroundResource(R.mipmap.icon_select_not);
        }

    }

    /**
     * Checks network and then agreement, clears any stored QQ authorization so the user authorizes
     * again, shows the progress dialog and requests the user profile.
     */
    public void qqLogin() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.error_no_network));
            return;
        }
        if (!isAgreenProtocol) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_protocol_check));
            return;
        }

        Platform plat = ShareSDK.getPlatform(QQ.NAME);

        // deleAuth runs before the null check below; it tests the platform for null itself.
        deleAuth(QQ.NAME);

        // Returning here happens before the dialog is shown, so there is nothing to dismiss.
        if (plat == null) {
            Log.e("dev", "plat == null");
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog();
        }
        dialog.show(getSupportFragmentManager(), "ProDialog");
        // The listener is set before showUser so the authorization result reaches it.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d("dev", "Platform:" + platform.getName());
                Log.d("dev", "qq　Platform name：" + platform.getDb().getUserName());

                try {
                    JSONObject body = new JSONObject();
                    body.put("authPlatform", "QQ");
                    body.put("nickName", platform.getDb().getUserName());
                    body.put("uid", platform.getDb().getUserId());
                    // QQ gender is mapped to a code: "m" becomes "0" and any other value, such as
                    // "f", becomes "1".
                    body.put("sex", platform.getDb().getUserGender().equals("m") ? "0" : "1");
                    body.put("avatar", platform.getDb().getUserIcon());
                    // The platform token is sent to the server as authCode.
                    body.put("authCode", platform.getDb().getToken());
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
                    RetrofitManager.INSTANCE.getService().oAuthLogin(requestBody)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<UserBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(UserBean data) {
                                    Log.d("dev", "data:" + data.isStatus());
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    // A rejected reply only dismisses the dialog; no message is
                                    // shown and the screen stays open.
                                    if (data.isStatus()) {
                                        Prefs.getInstance().saveBoolean("isDefaultPass", data.getData().isDefaultPass());
                                        // A bound phone finishes the login here. Otherwise
                                        // BindPhoneActivity is opened and this screen stays on the
                                        // back stack.
                                        if (data.getData().isBindPhone()) {
                                            ToolUtil.getInstance().showShort(LoginActivity.this, data.getMsg());
                                            UserInfoUtil.INSTANCE.saveUserInfo(data.getData());
                                            finish();
                                        } else {
                                            Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                                            // islogin is true when the provisional token is null
                                            // or empty, and false when the server returned one.
                                            intent.putExtra("islogin", TextUtils.isEmpty(data.getData().getProvisionalToken()));
                                            // The uid comes from the platform's stored user data,
                                            // the same value sent in the request body.
                                            intent.putExtra("uid", platform.getDb().getUserId());
                                            intent.putExtra("provisionalToken", data.getData().getProvisionalToken());
                                            startActivity(intent);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    ToolUtil.getInstance().showShort(LoginActivity.this, getString(R.string.error_no_network));
                                }

                                @Override
                                public void onComplete() {

                                }
                            });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d("dev", "onError:");
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("dev", "onCancel:");
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // showUser with null authorizes and fetches the signed-in user's own profile, which fills
        // platform.getDb() before onComplete runs.
        plat.showUser(null);//授权并获取用户信息
    }

    /**
     * Follows the same gates and flow as qqLogin, but sends the gender value unchanged and starts
     * with authorize() rather than showUser.
     */
    public void weixinLogin() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.error_no_network));
            return;
        }
        if (!isAgreenProtocol) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_protocol_check));
            return;
        }

        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        deleAuth(Wechat.NAME);
        if (plat == null) {
            Log.e("dev", "plat == null");
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog();
        }
        dialog.show(getSupportFragmentManager(), "ProDialog");
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d("dev", "Platform:" + platform.getName());
                Log.d("dev", "Platform name：" + platform.getDb().getUserName());
                try {
                    JSONObject body = new JSONObject();
                    body.put("authPlatform", "WeChat");
                    body.put("nickName", platform.getDb().getUserName());
                    body.put("uid", platform.getDb().getUserId());
                    // Unlike the QQ path, the gender string is sent exactly as the platform
                    // returns it.
                    body.put("sex", platform.getDb().getUserGender());
                    body.put("avatar", platform.getDb().getUserIcon());
                    body.put("authCode", platform.getDb().getToken());
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
                    RetrofitManager.INSTANCE.getService().oAuthLogin(requestBody)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<UserBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(UserBean data) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    if (data.isStatus()) {
                                        Prefs.getInstance().saveBoolean("isDefaultPass", data.getData().isDefaultPass());
                                        if (data.getData().isBindPhone()) {
                                            ToolUtil.getInstance().showShort(LoginActivity.this, data.getMsg());
                                            UserInfoUtil.INSTANCE.saveUserInfo(data.getData());
                                            finish();
                                        } else {
                                            Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                                            intent.putExtra("islogin", TextUtils.isEmpty(data.getData().getProvisionalToken()));
                                            intent.putExtra("uid", platform.getDb().getUserId());
                                            intent.putExtra("provisionalToken", data.getData().getProvisionalToken());
                                            startActivity(intent);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    ToolUtil.getInstance().showShort(LoginActivity.this, getString(R.string.error_no_network));
                                }

                                @Override
                                public void onComplete() {

                                }
                            });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d("dev", "onError:" + throwable.toString());
                // A missing WeChat client is recognised by the exception's text. runOnUiThread
                // posts the toast to the main thread, or runs it at once if already there.
                if(throwable.toString().contains("WechatClientNotExistException")){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.text_no_wechat));
                        }
                    });
                }

                // The dialog is dismissed for every platform error, whether or not the
                // missing-client toast was shown.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("dev", "onCancel:");
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // authorize() asks only for authorization; onComplete then reads the name, id, gender,
        // icon and token from platform.getDb().
        plat.authorize();
    }

    /**
     * Unlike the other two social paths, this one does not clear a previous authorization, and the
     * progress dialog appears only after the platform reports success.
     */
    public void googleLogin() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.error_no_network));
            return;
        }
        if (!isAgreenProtocol) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_protocol_check));
            return;
        }

        Platform plat = ShareSDK.getPlatform(GooglePlus.NAME);

        if (plat == null) {
            Log.e("dev", "plat == null");
            return;
        }

        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d("dev", "Platform:" + platform.getName());
                // The dialog is created and shown only here, after authorization, so the
                // platform's own sign-in screens run without it.
                if (dialog == null) {
                    dialog = new ProgressDialog();
                }
                dialog.show(getSupportFragmentManager(), "ProDialog");
                try {

                    // The exported platform data is a JSON string that Gson maps onto
                    // GoogleLoginBean; only its id_token is used.
                    GoogleLoginBean bean = new Gson().fromJson(platform.getDb().exportData(), GoogleLoginBean.class);

                    JSONObject body = new JSONObject();
                    body.put("authPlatform", "Google");
                    // Only the platform name and the id token are sent, with no profile fields.
                    body.put("authCode", bean.getId_token());
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
                    RetrofitManager.INSTANCE.getService().oAuthLogin(requestBody)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<UserBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(UserBean data) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    if (data.isStatus()) {
                                        Prefs.getInstance().saveBoolean("isDefaultPass", data.getData().isDefaultPass());
                                        if (data.getData().isBindPhone()) {
                                            ToolUtil.getInstance().showShort(LoginActivity.this, data.getMsg());
                                            UserInfoUtil.INSTANCE.saveUserInfo(data.getData());
                                            finish();
                                        } else {
                                            // BindPhoneActivity is started with no extras on this
                                            // path.
                                            Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    ToolUtil.getInstance().showShort(LoginActivity.this, getString(R.string.error_no_network));
                                }

                                @Override
                                public void onComplete() {

                                }
                            });

                } catch (JSONException e) {
                    // On this path a JSON failure also dismisses the dialog that was just shown.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // This path has not shown the dialog before onComplete, so an error is only logged
                // and a cancel does nothing.
                Log.d("dev", "Platform onError");
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        plat.showUser(null);//授权并获取用户信息
    }

    /**
     * Flips the mode and clears both fields, which fires the watchers and resets the button
     * colors. It then swaps the toggle text, the hint and the prefix label: the country-code label
     * in phone mode, the email label otherwise. countryCode is kept.
     */
    public void changeLogin() {
        isPhoneLogin = !isPhoneLogin;
        VBind.etUser.setText("");
        VBind.etPassword.setText("");
        if (isPhoneLogin) {
            VBind.tvChangeLogin.setText(getString(R.string.login_by_email));
            VBind.etUser.setHint(getString(R.string.login_user_tip_phone));
            VBind.tvLoginAccount.setVisibility(View.VISIBLE);
            VBind.tvLoginAccountEmail.setVisibility(View.GONE);
        } else {
            VBind.tvChangeLogin.setText(getString(R.string.login_by_phone));
            VBind.etUser.setHint(getString(R.string.login_user_tip_email));
            VBind.tvLoginAccountEmail.setVisibility(View.VISIBLE);
            VBind.tvLoginAccount.setVisibility(View.GONE);
        }
    }

    /**
     * The picker opens only in phone mode. Request code 111 is matched in onActivityResult.
     */
    public void changeRegion() {
        if (isPhoneLogin) {
            Intent intent = new Intent(this, PickCountryCodeActivity.class);
            startActivityForResult(intent, 111);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Both watchers apply the same rule: the button uses pressed colors only when both fields are
     * non-empty. Example: account "a" with an empty password keeps the normal colors.
     */
    @Override
    protected void initEventAndData() {
        VBind.etUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(VBind.etUser.getText().toString()) && !TextUtils.isEmpty(VBind.etPassword.getText().toString())) {
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    VBind.btnLogin.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                } else {
                    VBind.btnLogin.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                }
            }
        });

        VBind.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(VBind.etUser.getText().toString()) && !TextUtils.isEmpty(VBind.etPassword.getText().toString())) {
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    VBind.btnLogin.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                } else {
                    VBind.btnLogin.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                }
            }
        });
        // Called after both watchers are attached, so the prefilled account also updates the
        // button colors.
        showLastLoginUserInput();

    }

    /**
     * Reads the last account from the intent. A missing type extra defaults to phone, and a
     * missing or empty account leaves the form as it is.
     */
    private void showLastLoginUserInput() {
        String userName = getIntent().getStringExtra("last_login_account");
        boolean isPhone = getIntent().getBooleanExtra("last_account_type", true);
        // Switching to email mode comes first, because changeLogin clears the fields; the account
        // is set afterwards.
        if (!isPhone && !TextUtils.isEmpty(userName)) {
            changeLogin();
        }

        if (!TextUtils.isEmpty(userName)) {
            // A stored phone account has the "code-number" form built by login. "44-7700900000"
            // sets code 44 and shows "7700900000". A number without "-" is shown whole, and the
            // code is left unchanged.
            if (isPhone && userName.contains("-")) {
                String[] strs = userName.split("-");
                try {
                    // If the prefix is not a number, the exception is logged, countryCode keeps
                    // its value, and the number part is still shown on its own.
                    countryCode = Integer.parseInt(strs[0]);
                    changeCountryCode(countryCode);
                } catch (Exception e) {
                    Log.d("login", "showLastLoginUserInput: 解析出来的不是数字");
                    e.printStackTrace();
                }
                userName = strs[1];
            }
            VBind.etUser.setText(userName);
        }
    }

    /**
     * Shows the social-login row, keeps the button helper for the watchers, makes the agreement
     * and privacy titles inside the protocol text tappable, and wires every click.
     */
    @Override
    protected void initView() {
        VBind.lyOauth.setVisibility(View.VISIBLE);
        textViewHelper = VBind.btnLogin.getHelper();
        String protocolShot = getString(R.string.login_protocol_short);
        String userAgreement = getString(R.string.title_user_agreement);
        String privacy = getString(R.string.title_user_privacy);

        // The callback receives the tapped title and compares it with each of the two titles to
        // pick the page to open in WebManagerActivity.
        FuncUtil.INSTANCE.onChangeTagContentHighlight(
                VBind.tvProtocolShort,
                protocolShot,
                new String[]{userAgreement, privacy},
                R.color.colorAccent2,
                content -> {
                    if (content.equals(userAgreement)) {
                        Intent intent = new Intent(this, WebManagerActivity.class);
                        // The app's language choice decides whether the Chinese or the English
                        // page is loaded; the tapped title is passed as the page title.
                        if (MineApp.getInstances().isChineseLanguage()) {
                            intent.putExtra("url", "http://www.lightvendor.example/agreement/lightapp/agreement-zh.html");
                        } else {
                            intent.putExtra("url", "http://www.lightvendor.example/agreement/lightapp/agreement-en.html");
                        }
                        intent.putExtra("title_name", userAgreement);
                        startActivity(intent);
                    } else if (content.equals(privacy)) {
                        Intent intent = new Intent(this, WebManagerActivity.class);
                        if (MineApp.getInstances().isChineseLanguage()) {
                            intent.putExtra("url", "http://www.lightvendor.example/agreement/lightapp/privacypolicy-zh.html");
                        } else {
                            intent.putExtra("url", "http://www.lightvendor.example/agreement/lightapp/privacypolicy-en.html");
                        }
                        intent.putExtra("title_name", privacy);
                        startActivity(intent);
                    }
                    return null;
                });

        VBind.inTitle.ivActivityBack.setOnClickListener(view -> pressBack());

        // Tapping the protocol text toggles the agreement. The checkbox and its row forward their
        // taps to the text, so all three flip the same flag.
        VBind.tvProtocolShort.setOnClickListener(v -> checkProtocol());
        VBind.cbProtocol.setOnClickListener(view -> VBind.tvProtocolShort.performClick());
        VBind.lyProtocol.setOnClickListener(view -> VBind.tvProtocolShort.performClick());
        VBind.inTitle.tvSave.setOnClickListener(v -> gotoFlashDirectly());

        VBind.btnLogin.setOnClickListener(v -> login());
        VBind.tvForgotPassward.setOnClickListener(v -> forgotPassword());
        VBind.tvForgotPassward.setOnClickListener(v -> forgotPassword());
        VBind.tvRegister.setOnClickListener(v -> register());

        VBind.ivHideShow.setOnClickListener(v -> controlPasswordHideOrShow());

        VBind.ivQq.setOnClickListener(v -> qqLogin());
        VBind.ivWeixin.setOnClickListener(v -> weixinLogin());
        VBind.ivGoogle.setOnClickListener(v -> googleLogin());
        VBind.tvChangeLogin.setOnClickListener(v -> changeLogin());
        // Tapping the "+code" label opens the country picker.
        VBind.tvLoginAccount.setOnClickListener(v -> changeRegion());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker leaves the code unchanged.
        // Country.fromJson may give null, which is ignored.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            Country country = Country.fromJson(data.getStringExtra("country"));
            if (country != null) {
                Log.d("dev", "code:" + country.code);
                // Updates both the field and the label, so the next phone login uses the picked
                // code.
                changeCountryCode(country.code);
            }
        }
    }

    /**
     * Keeps the field and the visible label in step: code 44 shows "+44".
     */
    private void changeCountryCode(int code) {
        countryCode = code;
        VBind.tvLoginAccount.setText("+" + countryCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Removes the stored authorization for the named platform, and only when it is still valid, so
     * the next request asks the user again. An unknown platform returns null and is ignored.
     */
    private void deleAuth(String platformStr) {
        Platform platform = ShareSDK.getPlatform(platformStr);
        if (platform != null) {
            if (platform.isAuthValid()) {
                platform.removeAccount(true);
            }
        }
    }


}
