/*
 * Collects a phone number and a verification code, then either binds the phone to the logged-in
 * account (bindReceiveMode) or finishes an OAuth sign-up (oAuthRegister), depending on the
 * "islogin" extra. Tapping "get code" runs getCaptcha. A 202 reply opens a block-puzzle dialog
 * whose result goes to blockPuzzleVerify. A success on either path stores captchaKey and starts
 * the resend countdown in timerWork. finishSet later sends that captchaKey together with
 * countryCode, which defaults to 86 and is replaced by the region picker result. Every request
 * adds its subscription to disposables, and the countdown runs on handler; onDestroy clears both.
 */
package com.lorreto.ble.mesh.ui.login;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.CaptchaBean;
import com.lorreto.ble.mesh.bean.RequestCaptcha;
import com.lorreto.ble.mesh.bean.UserBean;
import com.lorreto.ble.mesh.databinding.ActivityBindPhoneBinding;
import com.lorreto.ble.mesh.dialog.ProgressDialog;
import com.lorreto.ble.mesh.net.RetrofitManager;
import com.lorreto.ble.mesh.ui.MainActivity;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.ui.widget.BlockPuzzleDialog;
import com.lorreto.ble.mesh.userinfo.UserInfoUtil;
import com.lorreto.ble.mesh.util.AesUtils;
import com.lorreto.ble.mesh.util.NetworkUtil;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.ruffian.library.widget.helper.RTextViewHelper;
import com.sahooz.library.countrypicker.Country;
import com.lorreto.ble.mesh.ui.login.PickCountryCodeActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity<ActivityBindPhoneBinding> {
    /**
     * Background helper of the finish button; the text watchers switch its normal color between
     * the pressed and normal palettes.
     */
    RTextViewHelper textViewHelper;
    ProgressDialog dialog;
    /**
     * True sends the bind request for an existing session; false sends the registration request,
     * which also carries uid and provisionalToken.
     */
    boolean isLoginSuccess;
    /**
     * Sent only by the registration branch of finishSet; null when the launching intent did not
     * supply them.
     */
    String uid, provisionalToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        textViewHelper = VBind.btnFinish.getHelper();
        VBind.inTitle.tvHeadTitle.setText(getString(R.string.login_bind_phone));
        // getBooleanExtra falls back to false, so an intent without "islogin" takes the
        // registration path.
        isLoginSuccess = getIntent().getBooleanExtra("islogin", false);
        uid = getIntent().getStringExtra("uid");
        provisionalToken = getIntent().getStringExtra("provisionalToken");
        VBind.inTitle.ivActivityBack.setOnClickListener(v -> pressBack());
        VBind.btnFinish.setOnClickListener(v -> finishSet());
        VBind.tvGetCode.setOnClickListener(v -> getCaptcha());
        VBind.tvAreaCode.setOnClickListener(v -> changeRegion());
    }

    @Override
    protected void initEventAndData() {
        // Both watchers test both fields, so the button looks active only when phone and code are
        // both non-empty, whichever field changed. This only restyles the button; it stays
        // clickable, and finishSet repeats the checks.
        VBind.etWritePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(VBind.etWritePhone.getText().toString()) && !TextUtils.isEmpty(VBind.etVerCode.getText().toString())) {
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    VBind.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                } else {
                    VBind.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                }
            }
        });

        // Same rule as the phone watcher, fired by edits to the code field.
        VBind.etVerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(VBind.etWritePhone.getText().toString()) && !TextUtils.isEmpty(VBind.etVerCode.getText().toString())) {
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    VBind.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                } else {
                    VBind.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                }
            }
        });
    }

    public void pressBack() {
        finish();
    }

    public void finishSet() {
        // Input is trimmed before validation, so a field holding only spaces counts as empty.
        String phone = VBind.etWritePhone.getText().toString().trim();
        String code = VBind.etVerCode.getText().toString().trim();
        // Checks run in a fixed order (phone, code, network, phone format), and each failure shows
        // one toast and returns before any dialog or request.
        if (TextUtils.isEmpty(phone)) {
            ToolUtil.getInstance().showShort(BindPhoneActivity.this, getString(R.string.login_user_tip_phone));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToolUtil.getInstance().showShort(BindPhoneActivity.this, getString(R.string.tip_temple_captcha));
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(BindPhoneActivity.this)) {
            ToolUtil.getInstance().showShort(BindPhoneActivity.this, getString(R.string.error_no_network));
            return;
        }
        if (!ToolUtil.getInstance().isMobileNO(phone)) {
            ToolUtil.getInstance().showShort(BindPhoneActivity.this, getString(R.string.tip_error_phone_account));
            return;
        }
        if (isLoginSuccess) {
            try {
                // The progress dialog is created once and reused on later submissions; every
                // callback dismisses it before acting.
                if (dialog == null) dialog = new ProgressDialog();
                dialog.show(getSupportFragmentManager(), "ProDialog");
                JSONObject jsonObject = new JSONObject();
                // The server gets "<countryCode>-<number>", e.g. countryCode 86 with 13800000000
                // gives "86-13800000000".
                jsonObject.put("phone", countryCode + "-" + phone);
                jsonObject.put("code", code);
                // captchaKey is set only by a successful getCaptcha or blockPuzzleVerify reply, so
                // it holds the key of the most recent code request.
                jsonObject.put("captchaKey", captchaKey);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                RetrofitManager.INSTANCE.getService().bindReceiveMode(body).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<UserBean>() {
                            @Override
                            public void onNext(UserBean bean) {
                                Log.d("devlog", "data:" + bean.isStatus());
                                if (dialog != null) dialog.dismiss();
                                ToolUtil.getInstance().showShort(BindPhoneActivity.this, bean.getMsg());
                                // A 401 reply triggers exitLogin, but the status check below still
                                // runs afterwards.
                                if (bean.getCode() == 401) {
                                    exitLogin(mContext, bean.getMsg());
                                }
                                if (bean.isStatus()) {
                                    // On success the locally stored user info takes the new
                                    // country code and number, and the screen closes back to its
                                    // caller.
                                    UserInfoUtil.INSTANCE.onBindPhone(countryCode, phone);
                                    finish();
                                }
                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (dialog != null) dialog.dismiss();
                                ToolUtil.getInstance().showShort(BindPhoneActivity.this, getString(R.string.error_no_network));
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                // Adding to the shared composite lets onDestroy cancel a request
                                // still in flight.
                                disposables.add(d);
                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (dialog == null) dialog = new ProgressDialog();
                dialog.show(getSupportFragmentManager(), "ProDialog");
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", uid);
                jsonObject.put("phone", countryCode + "-" + phone);
                jsonObject.put("code", code);
                jsonObject.put("captchaKey", captchaKey);
                jsonObject.put("provisionalToken", provisionalToken);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                RetrofitManager.INSTANCE.getService().oAuthRegister(body).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<UserBean>() {
                            @Override
                            public void onNext(UserBean bean) {
                                Log.d("devlog", "data:" + bean.isStatus());
                                if (dialog != null) dialog.dismiss();
                                ToolUtil.getInstance().showShort(BindPhoneActivity.this, bean.getMsg());
                                if (bean.getCode() == 401) {
                                    exitLogin(mContext, bean.getMsg());
                                }
                                if (bean.isStatus()) {
                                    // Registration success stores the returned user data and opens
                                    // MainActivity; finishing here keeps this screen out of the
                                    // back stack.
                                    UserInfoUtil.INSTANCE.saveUserInfo(bean.getData());
                                    Intent intent = new Intent(BindPhoneActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (dialog != null) dialog.dismiss();
                                ToolUtil.getInstance().showShort(BindPhoneActivity.this, getString(R.string.error_no_network));
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Validates the phone, then asks the server to send a code. With countryCode 86 the number
     * must also pass the China-specific format check.
     */
    public void getCaptcha() {
        String phone = VBind.etWritePhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.login_user_tip_phone));
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.error_no_network));
            return;
        }
        if (!ToolUtil.getInstance().isMobileNO(phone)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_phone_account));
            return;
        }
        if (countryCode == 86 && !ToolUtil.getInstance().isMobileNOChina(phone)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_phone_account));
            return;
        }
        RequestCaptcha requestCaptcha = new RequestCaptcha();
        // The receiver uses the same "<code>-<number>" form as finishSet but goes through
        // AesUtils.encrypt before sending.
        requestCaptcha.setReceiver(AesUtils.encrypt(countryCode + "-" + phone));
        RetrofitManager.INSTANCE.getService().getCaptcha(requestCaptcha).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CaptchaBean>() {
                    @Override
                    public void onNext(CaptchaBean bean) {
                        ToolUtil.getInstance().showShort(mContext, bean.getMsg());
                        // Code 200 with data means a code was sent: the key is kept for finishSet
                        // and the resend countdown starts.
                        if (bean.getCode() == 200 && bean != null && bean.getData() != null) {
                            captchaKey = bean.getData().getCaptchaKey();
                            timerWork();
                        }
                        // Code 202 requires a block-puzzle check first; no key is stored and no
                        // countdown starts until that check succeeds.
                        if (bean.getCode() == 202) {
                            Log.d("devlog", "BlockPuzzleDialog");
                            // This local dialog shadows the ProgressDialog field, which stays
                            // untouched.
                            BlockPuzzleDialog dialog = new BlockPuzzleDialog(mContext);
                            dialog.show();
                            dialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                                @Override
                                public void onResultsClick(String captchaVerification) {
                                    // The puzzle result is verified against the same formatted
                                    // phone that was requested.
                                    blockPuzzleVerify(countryCode + "-" + phone, captchaVerification);
                                }
                            });
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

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
     * Dial code of the chosen region; it starts at 86 and is replaced only by a successful return
     * from the picker.
     */
    int countryCode = 86;

    /**
     * 重发获取验证码
     */
    private void timerWork() {
        // Disabled for the whole countdown. A reply to an earlier tap restarts the countdown
        // instead of running a second one.
        VBind.tvGetCode.setEnabled(false);
        handler.removeCallbacksAndMessages(null);
        times = 0;
        // The first tick runs after 10 ms and each later tick after 1 s. Tick n sets times to n
        // and shows 60 - n, so 59 down to 1 are shown. On the 60th tick count is 0, which restores
        // the retry text, re-enables the button and resets times.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                times = times + 1;
                int count = 60 - times;
                if (count > 0) {
                    VBind.tvGetCode.setText(count + getString(R.string.tip_resend));
                    handler.postDelayed(this, 1000);
                } else {
                    VBind.tvGetCode.setText(getString(R.string.login_retry_get_code));
                    VBind.tvGetCode.setEnabled(true);
                    times = 0;
                }
            }
        }, 10);
    }

    /**
     * Ticks elapsed in the current countdown; timerWork resets it at the start and the last tick
     * resets it at the end.
     */
    private int times = 0;
    private String captchaKey;

    /**
     * Sends the formatted phone with the puzzle result. Only code 200 with a true status yields a
     * captchaKey and starts the countdown, and the server message is toasted in every reply.
     */
    private void blockPuzzleVerify(String phone, String captchaVerification) {
        Map<String, Object> parms = new HashMap<>();
        parms.put("phone", phone);
        parms.put("captchaVerification", captchaVerification);
        JSONObject jsonObject = new JSONObject(parms);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitManager.INSTANCE.getService().blockPuzzleVerify(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CaptchaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CaptchaBean bean) {
                        if (bean.getCode() == 200 && bean.isStatus()) {
                            captchaKey = bean.getData().getCaptchaKey();
                            timerWork();
                        }
                        ToolUtil.getInstance().showShort(mContext, bean.getMsg());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolUtil.getInstance().showShort(mContext, getString(R.string.error_no_network));
                    }
                });
    }

    /**
     * The no-argument constructor binds to the looper of the creating thread, which is the main
     * thread for an activity field, so the countdown updates views safely.
     */
    private Handler handler = new Handler();

    /**
     * Holds every subscription made by this screen so that onDestroy can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing callbacks stops the countdown from touching views after destroy, and dispose
        // keeps late network replies from reaching their observers.
        handler.removeCallbacksAndMessages(null);
        disposables.dispose();
    }

    public void changeRegion() {
        Intent intent = new Intent(this, PickCountryCodeActivity.class);
        // Request code 111 is matched in onActivityResult.
        startActivityForResult(intent, 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves countryCode and the area label unchanged.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            String object = data.getStringExtra("country");
            // The picker returns the country as JSON; its numeric code becomes countryCode and is
            // shown with a leading "+".
            Country country = Country.fromJson(object);
            Log.d("devlog", "code:" + country.code);
            countryCode = country.code;
            VBind.tvAreaCode.setText("+" + country.code);
        }
    }

}
