/*
 * Screen for the second step of changing the account email, which needs an intent that carries the
 * extras "token" and "phone". The user asks for a captcha sent to the new address with getCaptcha,
 * and then submits the address and code with clickFinish. Between the two calls the screen keeps
 * the server's captchaKey in a field. A Handler counts down the time before the code can be
 * requested again, and onDestroy cancels both that countdown and the pending captcha request. The
 * finish button's colours track whether both fields are filled.
 */
package com.lorreto.ble.mesh.ui.user;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.CaptchaBean;
import com.lorreto.ble.mesh.bean.RequestCaptcha;
import com.lorreto.ble.mesh.bean.UserBean;
import com.lorreto.ble.mesh.databinding.ActivityChangeEmail2Binding;
import com.lorreto.ble.mesh.dialog.ProgressDialog;
import com.lorreto.ble.mesh.net.RetrofitManager;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.util.AesUtils;
import com.lorreto.ble.mesh.util.NetworkUtil;
import com.lorreto.ble.mesh.util.Prefs;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.ruffian.library.widget.helper.RTextViewHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeEmailSecondActivity extends BaseActivity<ActivityChangeEmail2Binding> {


    /**
     * Created lazily by clickFinish and reused on later taps, so each submit shows the same dialog
     * instance again.
     */
    ProgressDialog dialog;

    /**
     * Styling helper of the finish button, taken in initView; the text watchers use it, so it must
     * be set before any text change reaches them.
     */
    RTextViewHelper textViewHelper;
    /**
     * captchaKey stays null until a successful captcha reply, and is overwritten by each later
     * one; provisionalToken comes from the "token" extra.
     */
    String userAccount, captchaKey,provisionalToken;
    /**
     * Used only for the resend countdown, which is why clearing all of its callbacks and messages
     * stops just that countdown.
     */
    private Handler handler = new Handler();
    private Disposable captchaDisposable;
    /**
     * Seconds elapsed in the current countdown; reset to 0 when a countdown starts and when it
     * ends.
     */
    private int times = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_email2;
    }

    @Override
    protected void initEventAndData() {
        // getStringExtra returns null when an extra is absent, and those nulls are carried into
        // the submit request.
        provisionalToken=getIntent().getStringExtra("token");
        userAccount = getIntent().getStringExtra("phone");
        // This watcher and the one on the code field run the same check, so the button turns to
        // its pressed colours only while both trimmed-or-not fields are non-empty. It is visual
        // only, because clickFinish still validates each field.
        VBind.etNewEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check reads both EditTexts rather than s, so an edit in either field
                // re-evaluates the pair.
                if (!TextUtils.isEmpty(VBind.etNewEmail.getText().toString()) && !TextUtils.isEmpty(VBind.etVerCode.getText().toString())) {
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    VBind.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                } else {
                    VBind.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                }
            }
        });
        VBind.etVerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(VBind.etNewEmail.getText().toString()) && !TextUtils.isEmpty(VBind.etVerCode.getText().toString())) {
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    VBind.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                } else {
                    VBind.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                }
            }
        });
    }

    @Override
    protected void initView() {
        textViewHelper = VBind.btnFinish.getHelper();
        VBind.inTitle.tvHeadTitle.setText(getString(R.string.user_new_emailnum));
        VBind.inTitle.ivActivityBack.setOnClickListener(v -> pressBack());
        VBind.tvGetCode.setOnClickListener(v -> getCaptcha());
        VBind.btnFinish.setOnClickListener(v -> clickFinish());

    }

    /**
     * Validates the typed address and the network, then asks the server to send a captcha to the
     * AES-encrypted address. Only a reply with non-null data and a true status stores the key and
     * starts the countdown. Other replies change nothing and show no message.
     */
    public void getCaptcha() {
        String email = VBind.etNewEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_temple_account));
            return;
        }
        //检测网络是否可用
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.error_no_network));
            return;
        }
        RequestCaptcha requestCaptcha = new RequestCaptcha();
        // The receiver is encrypted here, whereas clickFinish sends newEmail as plain text in the
        // JSON body.
        requestCaptcha.setReceiver(AesUtils.encrypt(email));
        RetrofitManager.INSTANCE.getService().getCaptcha(requestCaptcha).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CaptchaBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Each request replaces the stored Disposable, so onDestroy can dispose only the
                // most recent captcha request.
                captchaDisposable = d;
            }

            @Override
            public void onNext(CaptchaBean response) {
                if (response != null && response.getData() != null) {
                    if (response.isStatus()) {
                        // clickFinish sends this key with the typed code, so the code must come
                        // from the request that produced the latest key.
                        captchaKey = response.getData().getCaptchaKey();
                        // Disabled, and a reply to an earlier tap restarts the countdown, so two
                        // countdowns never add to times twice per second.
                        VBind.tvGetCode.setEnabled(false);
                        handler.removeCallbacksAndMessages(null);
                        times = 0;
                        // The first tick runs after 10 ms and sets times to 1, which shows 59
                        // followed by tip_resend. Each tick reposts itself after 1000 ms. Tick 59
                        // shows 1, and tick 60 gives a residue of 0, so it restores the retry
                        // text, re-enables the button and stops reposting. The button is therefore
                        // disabled for roughly 59 seconds.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 减一秒操作
                                times++;
                                // Derives the seconds left from the 60-second window: after 5
                                // ticks, 60 - 5 = 55 is shown.
                                int residueT = 60 - times;
                                if (residueT > 0) {
                                    VBind.tvGetCode.setText(residueT + getString(R.string.tip_resend));
                                    handler.postDelayed(this, 1000);
                                } else {
                                    VBind.tvGetCode.setText(getString(R.string.login_retry_get_code));
                                    VBind.tvGetCode.setEnabled(true);
                                    times = 0;
                                }
                            }
                        }, 10);
                        // The server's message is shown only on success; a failed status shows
                        // nothing.
                        ToolUtil.getInstance().showShort(ChangeEmailSecondActivity.this, response.getMsg());
                    }
                }
            }

            // Request failures show the no-network message and leave the button enabled.
            @Override
            public void onError(Throwable e) {
                ToolUtil.getInstance().showShort(mContext, getString(R.string.error_no_network));
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Checks that the address, the code and the network are present, then submits newEmail, code,
     * captchaKey and provisionalToken to changeReceiveMode behind a progress dialog. On success it
     * saves the address under "email" in Prefs and closes the screen.
     */
    public void clickFinish() {
        String newName = VBind.etNewEmail.getText().toString().trim();
        String code = VBind.etVerCode.getText().toString().trim();
        if (TextUtils.isEmpty(newName)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_temple_account));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_temple_captcha));
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.error_no_network));
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog();
        }
        // The dialog is shown before the JSON is built; onNext and onError both dismiss it.
        dialog.show(getSupportFragmentManager(), "ProDialog");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("newEmail", newName);
            jsonObject.put("code", code);
            // org.json's put removes the key when the value is null, so without a prior successful
            // getCaptcha the body has no captchaKey field at all. The same applies to
            // provisionalToken when the extra was absent.
            jsonObject.put("captchaKey", captchaKey);
            jsonObject.put("provisionalToken", provisionalToken);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            RetrofitManager.INSTANCE.getService().changeReceiveMode(requestBody).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserBean>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(UserBean userBean) {
                            if (dialog != null)
                                dialog.dismiss();
                            Log.d("otto", "data:" + userBean.isStatus());
                            ToolUtil.getInstance().showShort(ChangeEmailSecondActivity.this, userBean.getMsg());
                            // These checks are not exclusive. A 401 calls exitLogin after the
                            // toast, and the status check below still runs.
                            if (userBean.getCode() == 401) {
                                exitLogin(mContext, userBean.getMsg());
                            }
                            if (userBean.isStatus()) {
                                // newName is captured from the fields at tap time, so edits made
                                // while the request is in flight are not what gets saved.
                                Prefs.getInstance().saveString("email", newName);
                                finish();
                            }


                        }

                        @Override
                        public void onError(Throwable e) {
                            // The screen stays open with its input kept.
                            if (dialog != null)
                                dialog.dismiss();
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.error_no_network));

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
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending captcha response and countdown tick so they cannot update views after destroy.
        if (captchaDisposable != null) {
            captchaDisposable.dispose();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Back just closes the screen, leaving the email unchanged and any countdown to be cleared in
     * onDestroy.
     */
    public void pressBack() {
        finish();
    }
}
