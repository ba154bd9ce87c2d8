/*
 * Shows the signed-in user's account security screen and sends each action to its own flow:
 * changing or binding phone and email, changing or setting the password, signing out, deleting the
 * account, and binding or unbinding WeChat and QQ logins. Bound-account flags and the phone and
 * email text come from Prefs, and onResume reads them again each time the screen returns.
 * Navigation methods branch on those flags. Server actions go through RetrofitManager with RxJava:
 * the request runs on the io scheduler and the result is handled on the main thread. Bind and
 * unbind results update both Prefs and the visible bind/unbind buttons, and the shared progress
 * dialog stays visible until the response or error arrives.
 */
package com.lorreto.ble.mesh.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.NodataBean;
import com.lorreto.ble.mesh.databinding.ActivityAccountSecurityBinding;
import com.lorreto.ble.mesh.dialog.BlackHintDialog;
import com.lorreto.ble.mesh.dialog.ProgressDialog;
import com.lorreto.ble.mesh.net.RetrofitManager;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.ui.login.BindEmailActivity;
import com.lorreto.ble.mesh.ui.login.BindPhoneActivity;
import com.lorreto.ble.mesh.ui.login.LoginActivity;
import com.lorreto.ble.mesh.ui.login.SettingPasswordActivity;
import com.lorreto.ble.mesh.userinfo.UserInfoUtil;
import com.lorreto.ble.mesh.util.NetworkUtil;
import com.lorreto.ble.mesh.util.Prefs;
import com.lorreto.ble.mesh.util.ToolUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Screen whose layout and view binding (VBind) come from BaseActivity, typed to the account
 * security layout. State is held in a few fields read by the click handlers below.
 */
public class AccountSecurityActivity extends BaseActivity<ActivityAccountSecurityBinding> {
    /**
     * Time of the last accepted navigation click. changePassword, changePhone and changeEmail
     * share it, so a click on any of them blocks all three for one second.
     */
    private long lastClickTime;
    /**
     * Bound-state flags. onResume loads them from Prefs and the click handlers read them, so their
     * values are only as fresh as the last resume.
     */
    boolean isbindphone=false;
    boolean isbindemail=false;
    /**
     * When true, the account still has a default password. The password row then opens the
     * set-password screen, and every WeChat/QQ bind or unbind is redirected to the set-password
     * prompt instead.
     */
    boolean isdefaultpass=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initView() {

        // Sets the title text, then shows the third-party account section only when the app
        // language is Chinese; otherwise the section and its label are hidden.
        VBind.inTitle.tvHeadTitle.setText(getString(R.string.user_operater));
        if (MineApp.getInstances().isChineseLanguage()) {
            VBind.tvOtherAccount.setVisibility(View.VISIBLE);
            VBind.lyBind.setVisibility(View.VISIBLE);
        } else {
            VBind.tvOtherAccount.setVisibility(View.GONE);
            VBind.lyBind.setVisibility(View.GONE);
        }

        // Exactly one button in each bind/unbind pair is visible, chosen from the stored flag. The
        // bind and unbind callbacks later save the same Prefs keys and flip the same pair, so this
        // initial state agrees with later updates.
        if (Prefs.getInstance().getBoolean("isbindqq", false)) {
            VBind.tvBindQq.setVisibility(View.GONE);
            VBind.tvUnbindQq.setVisibility(View.VISIBLE);
        } else {
            VBind.tvBindQq.setVisibility(View.VISIBLE);
            VBind.tvUnbindQq.setVisibility(View.GONE);
        }

        if (Prefs.getInstance().getBoolean("isbindwechat", false)) {
            VBind.tvBindWechat.setVisibility(View.GONE);
            VBind.tvUnbindWechat.setVisibility(View.VISIBLE);
        } else {
            VBind.tvBindWechat.setVisibility(View.VISIBLE);
            VBind.tvUnbindWechat.setVisibility(View.GONE);
        }

        // Each row or button only forwards to a method below. Throttling and network checks live
        // inside those methods, not in the listeners.
        VBind.inTitle.ivActivityBack.setOnClickListener(view -> {
            pressBack();
        });
        VBind.lyChangePhone.setOnClickListener(view -> {
            changePhone();
        });
        VBind.lyChangeEmail.setOnClickListener(view -> {
            changeEmail();
        });
        VBind.lyLogout.setOnClickListener(view -> {
            logout();
        });
        VBind.lyChangePassword.setOnClickListener(view -> {
            changePassword();
        });
        VBind.tvExit.setOnClickListener(view -> {
            exitLogin();
        });
        VBind.tvBindWechat.setOnClickListener(view -> {
            bindWechat();
        });
        VBind.tvUnbindWechat.setOnClickListener(view -> {
            unbindWechat();
        });
        VBind.tvBindQq.setOnClickListener(view -> {
            bindQQ();
        });
        VBind.tvUnbindQq.setOnClickListener(view -> {
            unbindQQ();
        });
    }

    @Override
    protected void onResume() {
        // Reads the flags and texts again on every resume so that changes made in the bind/change
        // screens this activity opens are shown on return without recreating it.
        super.onResume();
        isbindphone = Prefs.getInstance().getBoolean("isbindphone", false);
        isbindemail = Prefs.getInstance().getBoolean("isbindemail", false);
        isdefaultpass = Prefs.getInstance().getBoolean("isDefaultPass", false);
        String phone =Prefs.getInstance().getString("phone");
        // The stored phone is split on '-' to inspect the country prefix. An empty string splits
        // into a single empty element, which the isEmpty check below handles.
        String[] phones =phone.split("-");
        if (isbindphone){
            // A number with the "86" prefix is masked. For "86-13812345678", substring(3,6) is
            // "138" and substring(10,14) is "5678", giving "138****5678". The code relies on that
            // layout: a 3-character "86-" prefix followed by 11 digits, 14 characters in all.
            // Other prefixes are shown unmasked.
            if (!TextUtils.isEmpty(phones[0]) && phones[0].equals("86")){
                String newphone=phone.substring(3, 6)+"****"+phone.substring(10, 14);
                VBind.tvPhone.setText(newphone);
            }else{
                VBind.tvPhone.setText(phone);
            }
            // The row label switches between "change phone" and "bind phone" according to the
            // flag, and changePhone branches on the same flag.
            VBind.tvPhoneText.setText(getString(R.string.user_change_phone));
        }else{
            VBind.tvPhoneText.setText(getString(R.string.login_bind_phone));
        }
        // The email address is read only when the flag is set; otherwise only the label changes to
        // the bind-email text.
        if (isbindemail){
            String email =Prefs.getInstance().getString("email");
            VBind.tvEmail.setText(email);
            VBind.tvEmailText.setText(getString(R.string.user_change_email));
        }else{
            VBind.tvEmailText.setText(getString(R.string.user_bind_email));
        }

        // The password row text matches where changePassword navigates: the setting-password text
        // for a default password, the change-password text otherwise.
        if (isdefaultpass){
            VBind.tvPassword.setText(getString(R.string.login_setting_password));
        }else{
            VBind.tvPassword.setText(getString(R.string.user_change_password));
        }
    }
    /**
     * Closes this screen and returns to the previous one.
     */
    public void pressBack() {
        finish();
    }

    public void changePassword() {
        // One-second throttle. If a click was accepted at 5000 ms, a click at 5800 ms is ignored
        // (800 is not > 1000), one at exactly 6000 ms is also ignored, and one at 6001 ms is
        // accepted and becomes the new reference.
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime > 1000L){
            lastClickTime = currentTimeMillis;
            // An account with a default password has no current password to confirm, so it goes to
            // the setting screen; otherwise it goes to the change screen.
            if (isdefaultpass){
                Intent intent = new Intent(this, SettingPasswordActivity.class);
                startActivity(intent);
            }else{
                Intent intent = new Intent(this, ChangePasswordActivity.class);
                startActivity(intent);
            }
        }
    }
    /**
     * Progress dialog created on first use and reused by sign-out, account deletion and all four
     * bind/unbind flows. Every flow shows it under the tag "ProDialog", and each response or error
     * path dismisses it.
     */
    ProgressDialog dialog;
    /**
     * Sign-out flow: it requires a network connection, asks for confirmation, then notifies the
     * server and clears the local session.
     */
    public void exitLogin(){
        // Without a network connection, it shows a toast and returns before any dialog appears.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.error_no_network));
            return;
        }
        BlackHintDialog hintDialog = new BlackHintDialog(this, getString(R.string.text_log_exit), false);
        hintDialog.setOnListener(new BlackHintDialog.ClickListener() {
            @Override
            public void cancle() {
                hintDialog.dismiss();
            }

            @Override
            public void confirm() {
                // The logout request is subscribed to, but its response only logs the status and
                // shows the server message as a toast.
                RetrofitManager.INSTANCE.getService()
                        .logout()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<NodataBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }
                            @Override
                            public void onNext(NodataBean data) {
                                Log.d("devtag", "data:" + data.isStatus());
                                ToolUtil.getInstance().showShort(mContext,data.getMsg());
                                if (data.isStatus()) {
                                }
                            }
                            @Override
                            public void onError(Throwable e) {
                            }
                            @Override
                            public void onComplete() {
                            }
                        });
                // Local sign-out runs right after subscribing and does not wait for the server
                // response. It clears stored user info, opens LoginActivity and finishes this
                // screen.
                hintDialog.dismiss();
                UserInfoUtil.INSTANCE.exitLogin();
                Intent intent = new Intent(AccountSecurityActivity.this, LoginActivity.class);
                // NEW_TASK together with CLEAR_TOP removes activities above an existing
                // LoginActivity in its task. finish() then closes this screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        hintDialog.setCanceledOnTouchOutside(true);
        hintDialog.show();
    }

    /**
     * Same shared one-second throttle as changePassword. A bound phone starts the change-phone
     * flow; otherwise the bind screen opens with islogin=true.
     */
    public void changePhone() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime > 1000L){
            lastClickTime = currentTimeMillis;
            if (isbindphone){
                Intent intent = new Intent(this, ChangePhoneFirstActivity.class);
                startActivity(intent);
            }else{
                Intent intent = new Intent(this, BindPhoneActivity.class);
                intent.putExtra("islogin",true);
                startActivity(intent);
            }
        }
    }

    /**
     * Mirrors changePhone for email, using the isbindemail flag and the shared click throttle.
     */
    public void changeEmail() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime > 1000L){
            lastClickTime = currentTimeMillis;
            if (isbindemail){
                Intent intent = new Intent(this, ChangeEmailFirstActivity.class);
                startActivity(intent);
            }else{
                Intent intent = new Intent(this, BindEmailActivity.class);
                intent.putExtra("islogin",true);
                startActivity(intent);
            }
        }
    }
    /**
     * Account deletion flow: it checks the network, asks for confirmation, shows the progress
     * dialog and calls logoff. Local state is cleared only if the server reports success.
     */
    public void logout(){
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.error_no_network));
            return;
        }
        BlackHintDialog hintDialog = new BlackHintDialog(this, getString(R.string.text_logout), false);
        hintDialog.setOnListener(new BlackHintDialog.ClickListener() {
            @Override
            public void cancle() {
                hintDialog.dismiss();
            }

            @Override
            public void confirm() {
                // The confirmation dialog closes before the progress dialog is shown, so both are
                // never visible together.
                hintDialog.dismiss();

                if (dialog == null){
                    dialog = new ProgressDialog();
                }
                dialog.show(getSupportFragmentManager(), "ProDialog");
                RetrofitManager.INSTANCE.getService()
                        .logoff()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<NodataBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }
                            @Override
                            public void onNext(NodataBean data) {
                                Log.d("devtag", "data:" + data.isStatus());

                                // The progress dialog is dismissed before any follow-up, so it
                                // does not remain on screen over the login navigation below.
                                if (dialog != null) dialog.dismiss();
                                ToolUtil.getInstance().showShort(AccountSecurityActivity.this,data.getMsg());
                                // A 401 code goes to the two-argument exitLogin overload with the
                                // server message. This check and the status check below are
                                // independent, so both run if a response carries both.
                                if (data.getCode()==401){
                                    exitLogin(AccountSecurityActivity.this,data.getMsg());
                                }
                                // Only a successful status clears user info and jumps to
                                // LoginActivity, using the same flags as the sign-out flow.
                                if (data.isStatus()) {
                                    UserInfoUtil.INSTANCE.exitLogin();
                                    Intent intent = new Intent(AccountSecurityActivity.this, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                            @Override
                            public void onError(Throwable e) {
                                // A network or parsing error only hides the progress dialog, and
                                // the user stays on this screen.
                                if (dialog != null) dialog.dismiss();
                            }
                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });
        hintDialog.setCanceledOnTouchOutside(true);
        hintDialog.show();
    }

    /**
     * Prompt shown in place of any WeChat/QQ bind or unbind while the account has a default
     * password. Confirming opens SettingPasswordActivity.
     */
    private void showSetPasswordDialog() {
        BlackHintDialog hintDialog = new BlackHintDialog(this, getString(R.string.viewfinder_text24), false);
        hintDialog.setOnListener(new BlackHintDialog.ClickListener() {
            @Override
            public void cancle() {
                hintDialog.dismiss();
            }

            @Override
            public void confirm() {
                hintDialog.dismiss();
                Intent intent = new Intent(AccountSecurityActivity.this,SettingPasswordActivity.class);
                startActivity(intent);
            }
        });
        hintDialog.setCanceledOnTouchOutside(true);
        hintDialog.show();
    }

    /**
     * WeChat binding: it authorizes through ShareSDK, then sends the returned user id and token to
     * the server. A default-password account gets the set-password prompt instead.
     */
    public void bindWechat() {
        if (isdefaultpass){
            showSetPasswordDialog();
        }else {
            Platform platform = ShareSDK.getPlatform(Wechat.NAME);
            // If ShareSDK has no WeChat platform, the method logs and returns without authorizing.
            if(platform == null) {
                Log.e("devtag", "plat == null");
                return;
            }
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onError(Platform failedPlatform, int action, Throwable throwable) {
                    // 失败的回调，failedPlatform:平台对象，action:表示当前的动作，throwable:异常信息
                    Log.d("devtag", "onError:" + throwable.toString());
                    // The missing-client case is recognised by matching the exception's text and
                    // shown as a toast. Because the toast is posted to the main thread, it is
                    // shown there whichever thread delivers the callback.
                    if (throwable.toString().contains("WechatClientNotExistException")) {
                        AccountSecurityActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                ToolUtil.getInstance().showShort(mContext, getString(R.string.text_no_wechat));
                            }
                        });
                    }
                }

                @Override
                public void onComplete(Platform platform, int action, HashMap result) {
                    // 成功的回调
                    Log.d("devtag", "Platform:" + platform.getName());
                    try {
                        // The progress dialog is shown through runOnUiThread, so it is displayed
                        // on the main thread whichever thread runs this callback.
                        if (dialog == null){
                            dialog = new ProgressDialog();
                        }
                        runOnUiThread(() -> dialog.show(getSupportFragmentManager(), "ProDialog"));
                        JSONObject object = new JSONObject();
                        object.put("authPlatform", "WeChat");
                        // The uid and authCode come from the platform's stored data after
                        // authorization. authCode is the access token, and authPlatform names the
                        // platform on the server.
                        object.put("uid", platform.getDb().getUserId());
                        object.put("authCode", platform.getDb().getToken());

                        // The JSON object is sent as a UTF-8 JSON request body. A JSONException
                        // from the put calls above skips the request and is caught below.
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
                        RetrofitManager.INSTANCE.getService()
                                .bindOAuthUser(body)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<NodataBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }
                                    @Override
                                    public void onNext(NodataBean data) {
                                        if (dialog != null) dialog.dismiss();
                                        ToolUtil.getInstance().showShort(AccountSecurityActivity.this,data.getMsg());
                                        // On success the bound state is saved under the same key
                                        // initView reads, and the bind/unbind buttons are swapped,
                                        // so the screen stays consistent without a reload.
                                        if (data.isStatus()) {
                                            Prefs.getInstance().saveBoolean("isbindwechat", true);
                                            VBind.tvBindWechat.setVisibility(View.GONE);
                                            VBind.tvUnbindWechat.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    @Override
                                    public void onError(Throwable e) {
                                        // On a failed request only the dialog is hidden, and the
                                        // buttons and Prefs stay unchanged.
                                        if (dialog != null) dialog.dismiss();
                                    }
                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel(Platform cancelledPlatform, int action) {
                    // 取消的回调，cancelledPlatform:平台对象，action:表示当前的动作
                    Log.d("devtag", "onCancel:");
                }
            });
            // Starts authorization. The result arrives in the onError, onComplete or onCancel
            // callbacks of the listener set just above.
            platform.authorize();
        }

    }

    /**
     * WeChat unbinding: after the default-password gate and a confirmation dialog, it asks the
     * server to unbind. Only authPlatform is sent, with no uid or token.
     */
    public void unbindWechat() {
        if (isdefaultpass){
            showSetPasswordDialog();
        }else{
            BlackHintDialog hintDialog = new BlackHintDialog(this, getString(R.string.tip_unbind_wechat), false);
            hintDialog.setOnListener(new BlackHintDialog.ClickListener() {
                @Override
                public void cancle() {
                    hintDialog.dismiss();
                }

                @Override
                public void confirm() {
                    hintDialog.dismiss();
                    try {
                        if (dialog == null){
                            dialog = new ProgressDialog();
                        }
                        // Called from the dialog's confirm callback, so the progress dialog is
                        // shown directly, without runOnUiThread.
                        dialog.show(getSupportFragmentManager(), "ProDialog");
                        JSONObject object = new JSONObject();
                        object.put("authPlatform", "WeChat");

                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
                        RetrofitManager.INSTANCE.getService()
                                .unbindOAuthUser(body)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<NodataBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }
                                    @Override
                                    public void onNext(NodataBean data) {
                                        if (dialog != null) dialog.dismiss();
                                        ToolUtil.getInstance().showShort(AccountSecurityActivity.this,data.getMsg());
                                        // Success clears the stored flag and swaps the buttons
                                        // back, reversing what bindWechat's success path does.
                                        if (data.isStatus()) {
                                            Prefs.getInstance().saveBoolean("isbindwechat", false);
                                            VBind.tvBindWechat.setVisibility(View.VISIBLE);
                                            VBind.tvUnbindWechat.setVisibility(View.GONE);
                                        }
                                    }
                                    @Override
                                    public void onError(Throwable e) {
                                        if (dialog != null) dialog.dismiss();
                                    }
                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            hintDialog.setCanceledOnTouchOutside(true);
            hintDialog.show();
        }

    }

    /**
     * QQ binding follows the same path as bindWechat but returns early for a default password and
     * clears any cached QQ authorization before authorizing again.
     */
    public void bindQQ() {
        if (isdefaultpass){
            showSetPasswordDialog();
            return;
        }
        // deleAuth runs before authorize(), so a still-valid stored QQ authorization is removed
        // first.
        deleAuth("QQ");
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        if(platform == null) {
            Log.e("devtag", "plat == null");
            return;
        }
        platform.setPlatformActionListener(new PlatformActionListener() {
            // Unlike the WeChat listener, a failure here is only logged and no message is shown.
            @Override
            public void onError(Platform failedPlatform, int action, Throwable throwable) {
                // 失败的回调，failedPlatform:平台对象，action:表示当前的动作，throwable:异常信息
                Log.d("devtag", "onError:" + throwable.toString());
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap result) {
                // 成功的回调
                Log.d("devtag", "Platform:" + platform.getName());
                try {
                    if (dialog == null){
                        dialog = new ProgressDialog();
                    }
                    runOnUiThread(() -> dialog.show(getSupportFragmentManager(), "ProDialog"));
                    JSONObject object = new JSONObject();
                    // The request body has the same layout as the WeChat request, with "QQ" as
                    // authPlatform.
                    object.put("authPlatform", "QQ");
                    object.put("uid", platform.getDb().getUserId());
                    object.put("authCode", platform.getDb().getToken());

                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
                    RetrofitManager.INSTANCE.getService()
                            .bindOAuthUser(body)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<NodataBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }
                                @Override
                                public void onNext(NodataBean data) {
                                    if (dialog != null) dialog.dismiss();
                                    ToolUtil.getInstance().showShort(AccountSecurityActivity.this,data.getMsg());
                                    // Success saves "isbindqq" as true and swaps the QQ buttons,
                                    // matching the key and views initView uses.
                                    if (data.isStatus()) {
                                        Prefs.getInstance().saveBoolean("isbindqq", true);
                                        VBind.tvBindQq.setVisibility(View.GONE);
                                        VBind.tvUnbindQq.setVisibility(View.VISIBLE);
                                    }
                                }
                                @Override
                                public void onError(Throwable e) {
                                    if (dialog != null) dialog.dismiss();
                                }
                                @Override
                                public void onComplete() {
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(Platform cancelledPlatform, int action) {
                // 取消的回调，cancelledPlatform:平台对象，action:表示当前的动作
                Log.d("devtag", "onCancel:");
            }
        });
        platform.authorize();
    }

    /**
     * QQ unbinding mirrors unbindWechat: default-password gate, confirmation, then an unbind
     * request naming only the platform.
     */
    public void unbindQQ() {
        if (isdefaultpass){
            showSetPasswordDialog();
        }else{
            BlackHintDialog hintDialog = new BlackHintDialog(this, getString(R.string.tip_unbind_qq), false);
            hintDialog.setOnListener(new BlackHintDialog.ClickListener() {
                @Override
                public void cancle() {
                    hintDialog.dismiss();
                }

                @Override
                public void confirm() {
                    hintDialog.dismiss();
                    try {
                        if (dialog == null){
                            dialog = new ProgressDialog();
                        }
                        dialog.show(getSupportFragmentManager(), "ProDialog");
                        JSONObject object = new JSONObject();
                        object.put("authPlatform", "QQ");

                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
                        RetrofitManager.INSTANCE.getService()
                                .unbindOAuthUser(body)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<NodataBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }
                                    @Override
                                    public void onNext(NodataBean data) {
                                        if (dialog != null) dialog.dismiss();
                                        ToolUtil.getInstance().showShort(AccountSecurityActivity.this,data.getMsg());
                                        // Success clears "isbindqq" and shows the bind button
                                        // again.
                                        if (data.isStatus()) {
                                            Prefs.getInstance().saveBoolean("isbindqq", false);
                                            VBind.tvBindQq.setVisibility(View.VISIBLE);
                                            VBind.tvUnbindQq.setVisibility(View.GONE);
                                        }
                                    }
                                    @Override
                                    public void onError(Throwable e) {
                                        if (dialog != null) dialog.dismiss();
                                    }
                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            hintDialog.setCanceledOnTouchOutside(true);
            hintDialog.show();
        }

    }

    /**
     * Looks up a ShareSDK platform by name and removes its stored account only while its
     * authorization is still valid. The true argument is passed to removeAccount as given.
     */
    private void deleAuth(String plat) {
        Platform platform = ShareSDK.getPlatform(plat);
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
    }
}
