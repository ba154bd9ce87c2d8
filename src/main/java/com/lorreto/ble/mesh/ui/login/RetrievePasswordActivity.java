/*
 * Runs a password-recovery screen: the user enters a phone number or email, asks the server for a
 * verification code, and trades that code for a provisional token. getVerCode checks the account,
 * sends it AES-encrypted, and on success stores captchaKey and starts the resend countdown. When
 * the server asks for a slider puzzle instead, blockPuzzleVerify sends the puzzle result and does
 * the same on success. goNext checks the input again and sends the account, code and captchaKey to
 * checkCaptcha; on success it opens SettingPasswordActivity with the token. isPhoneLogin and
 * countryCode decide how the account is checked and formatted, and every subscription goes into
 * one CompositeDisposable that onDestroy clears.
 */
package com.lorreto.ble.mesh.ui.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.CaptchaBean;
import com.lorreto.ble.mesh.bean.CheckCaptchaBean;
import com.lorreto.ble.mesh.bean.RequestCaptcha;
import com.lorreto.ble.mesh.databinding.ActivityRetrievePasswordBinding;
import com.lorreto.ble.mesh.dialog.ProgressDialog;
import com.lorreto.ble.mesh.net.RetrofitManager;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.ui.widget.BlockPuzzleDialog;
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

import org.json.JSONObject;

public class RetrievePasswordActivity extends BaseActivity<ActivityRetrievePasswordBinding> {

    private static final String TAG = "RetrievePasswordActivity";
    /**
     * Taken from btnNext in initView; both text watchers recolour the next button's normal
     * background through it.
     */
    RTextViewHelper textViewHelper;
    /**
     * Set from a successful getCaptcha or blockPuzzleVerify reply and sent back by goNext; it
     * stays null until one of them succeeds.
     */
    String captchaKey;

    @Override
    protected void initEventAndData() {
        // Reads both fields, not just this editable, so the next button turns to the pressed
        // colours only while the account and the code are both non-empty. Clearing either field
        // brings the normal colours back. The button stays clickable either way, and goNext
        // repeats the empty checks.
        VBind.etUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(VBind.etUser.getText().toString()) && !TextUtils.isEmpty(VBind.etVerCode.getText().toString())) {
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    VBind.btnNext.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                } else {
                    VBind.btnNext.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                }
            }
        });
        // Same rule as the account watcher, so the colours follow whichever field was edited last.
        VBind.etVerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(VBind.etUser.getText().toString()) && !TextUtils.isEmpty(VBind.etVerCode.getText().toString())) {
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    VBind.btnNext.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                } else {
                    VBind.btnNext.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        textViewHelper = VBind.btnNext.getHelper();
        VBind.inTitle.tvHeadTitle.setText(getString(R.string.login_getback_password));
        VBind.inTitle.ivActivityBack.setOnClickListener(view -> pressBack());
        VBind.btnNext.setOnClickListener(view -> goNext());
        VBind.tvGetCode.setOnClickListener(view -> getVerCode());
        VBind.tvChangeLogin.setOnClickListener(view -> changeLogin());
        // tvLoginAccount shows the "+code" country prefix; changeRegion ignores taps while in
        // email mode.
        VBind.tvLoginAccount.setOnClickListener(view -> changeRegion());
    }

    /**
     * Built during construction on the main thread, so the countdown ticks run where the views can
     * be updated.
     */
    private Handler handler = new Handler();
    /**
     * Each request adds its Disposable in onSubscribe; onDestroy clears them so no reply reaches a
     * destroyed screen.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Tick counter for timerWork, reset to 0 at the start and end of each countdown.
     */
    private int times = 0;

    /**
     * Created lazily on the first goNext and reused on later taps; dismissed in both onNext and
     * onError.
     */
    ProgressDialog dialog;

    /**
     * 点击返回按钮
     */
    public void pressBack() {
        this.finish();
    }

    /**
     * 找回密码
     */
    public void goNext() {
        // Both inputs are trimmed, so input made only of spaces counts as empty.
        String verCode = VBind.etVerCode.getText().toString().trim();
        // Writes the shared field that onNext later passes on as the "phone" extra.
        userAccount = VBind.etUser.getText().toString().trim();
        if (TextUtils.isEmpty(verCode)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_temple_captcha));
            return;
        }
        if (TextUtils.isEmpty(userAccount)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_temple_account));
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.error_no_network));
            return;
        }
        // Checks run in order and the first failure shows its toast and returns. In phone mode
        // with countryCode 86 the number must pass both isMobileNO and isMobileNOChina; any other
        // code needs only isMobileNO.
        if (isPhoneLogin && !ToolUtil.getInstance().isMobileNO(userAccount)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_phone_account));
            return;
        }
        if (isPhoneLogin && countryCode == 86 && !ToolUtil.getInstance().isMobileNOChina(userAccount)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_phone_account));
            return;
        }
        if (!isPhoneLogin && !ToolUtil.getInstance().isEmail(userAccount)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_email_account));
            return;
        }
        // Adds the dial code only after validation, e.g. countryCode 44 and "123456" become
        // "44-123456".
        if (isPhoneLogin) {
            userAccount = countryCode + "-" + userAccount;
        }
        try {
            if (dialog == null) {
                dialog = new ProgressDialog();
            }
            // Shown before the request and dismissed in either callback.
            dialog.show(getSupportFragmentManager(), "ProDialog");
            JSONObject jsonObject = new JSONObject();
            // The JSON key follows the mode: "email" or "phone".
            if (!isPhoneLogin) {
                jsonObject.put("email", userAccount);
            } else {
                jsonObject.put("phone", userAccount);
            }
            jsonObject.put("code", verCode);

            // Android's JSONObject.put removes the name when the value is null, so the body has no
            // captchaKey if no code was obtained.
            jsonObject.put("captchaKey", captchaKey);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            // The request runs on the io scheduler and its callbacks on the main thread, so they
            // may touch views and dialogs.
            RetrofitManager.INSTANCE.getService().checkCaptcha(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CheckCaptchaBean>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onNext(@NonNull CheckCaptchaBean checkCaptchaBean) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // On status true, the provisional token and the account go to
                    // SettingPasswordActivity and this screen finishes. The account goes under
                    // "phone" even in email mode. Otherwise the server's msg is shown.
                    if (checkCaptchaBean.isStatus()) {
                        Intent intent = new Intent(RetrievePasswordActivity.this, SettingPasswordActivity.class);
                        intent.putExtra("token", checkCaptchaBean.getData().getProvisionalToken());
                        intent.putExtra("phone", userAccount);
                        startActivity(intent);
                        RetrievePasswordActivity.this.finish();
                    } else {
                        ToolUtil.getInstance().showShort(RetrievePasswordActivity.this, checkCaptchaBean.getMsg());
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Every error reported here shows the same no-network message.
                    ToolUtil.getInstance().showShort(RetrievePasswordActivity.this, getString(R.string.error_no_network));
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception e) {
            // A JSONException from building the body ends up here and is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Shared by goNext, getVerCode and the puzzle callback; after validation in phone mode it
     * holds the "code-number" form.
     */
    private String userAccount;

    /**
     * 获取验证码
     */
    public void getVerCode() {
        // Same checks as goNext, without the code check.
        userAccount = VBind.etUser.getText().toString().trim();
        if (TextUtils.isEmpty(userAccount)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_temple_account));
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.error_no_network));
            return;
        }
        if (isPhoneLogin && !ToolUtil.getInstance().isMobileNO(userAccount)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_phone_account));
            return;
        }
        if (isPhoneLogin && countryCode == 86 && !ToolUtil.getInstance().isMobileNOChina(userAccount)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_phone_account));
            return;
        }
        if (!isPhoneLogin && !ToolUtil.getInstance().isEmail(userAccount)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_email_account));
            return;
        }
        if (isPhoneLogin) {
            userAccount = countryCode + "-" + userAccount;
        }
        RequestCaptcha requestCaptcha = new RequestCaptcha();
        // The receiver is AES-encrypted here, while blockPuzzleVerify sends the account as plain
        // text.
        requestCaptcha.setReceiver(AesUtils.encrypt(userAccount));
        RetrofitManager.INSTANCE.getService().getCaptcha(requestCaptcha).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CaptchaBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(@NonNull CaptchaBean captchaBean) {
                // The server's message is shown for every reply, whatever its code.
                ToolUtil.getInstance().showShort(mContext, captchaBean.getMsg());
                // Code 200 with data stores the key and starts the countdown.
                if (captchaBean.getCode() == 200) {
                    if (captchaBean != null && captchaBean.getData() != null) {
                        captchaKey = captchaBean.getData().getCaptchaKey();
                        timerWork();
                    }
                }
                // Code 202 opens the slider puzzle instead; the countdown starts only if
                // blockPuzzleVerify later succeeds.
                if (captchaBean.getCode() == 202) {
                    Log.d("carl", "BlockPuzzleDialog");
                    BlockPuzzleDialog dialog = new BlockPuzzleDialog(mContext);
                    dialog.show();
                    dialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                        @Override
                        public void onResultsClick(String mCaptchaVerification) {
                            // userAccount is read when the puzzle result arrives, so it holds the
                            // last account that passed validation.
                            blockPuzzleVerify(userAccount, mCaptchaVerification);
                        }
                    });
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToolUtil.getInstance().showShort(RetrievePasswordActivity.this, getString(R.string.error_no_network));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Countdown for the resend button. The first tick runs after 10 ms and each later one 1000 ms
     * apart. The label counts 59 down to 1, and on the 60th tick the button comes back and times
     * returns to 0 for the next run. A reply to an earlier tap restarts the countdown instead of
     * running a second one.
     */
    private void timerWork() {
        // Disabled so no new request can be sent while the countdown runs; the last tick enables
        // it again.
        VBind.tvGetCode.setEnabled(false);
        handler.removeCallbacksAndMessages(null);
        times = 0;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                times++;
                // Worked through: times 1 gives 59 on the label, times 59 gives 1, and times 60
                // gives 0, which takes the else branch.
                final int i = 60 - times;
                if (i > 0) {
                    VBind.tvGetCode.setText(i + getString(R.string.tip_resend));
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
     * Sends the account as plain text under "phone", whatever the mode, together with the puzzle
     * verification string. The key is stored and the countdown started only when both code is 200
     * and status is true.
     */
    private void blockPuzzleVerify(String account, String captchaVerification) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", account);
        map.put("captchaVerification", captchaVerification);
        JSONObject jsonObject = new JSONObject(map);
        // The media type here has no charset, unlike goNext's.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitManager.INSTANCE.getService().blockPuzzleVerify(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CaptchaBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(@NonNull CaptchaBean captchaBean) {
                if (captchaBean.getCode() == 200 && captchaBean.isStatus()) {
                    captchaKey = captchaBean.getData().getCaptchaKey();
                    timerWork();
                }
                // Shown after the success branch, for every reply.
                ToolUtil.getInstance().showShort(mContext, captchaBean.getMsg());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToolUtil.getInstance().showShort(RetrievePasswordActivity.this, getString(R.string.error_no_network));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick so it can't set text on views after the screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        disposables.clear();
    }

    boolean isPhoneLogin = true;

    /**
     * Flips the mode and clears both fields, which fires the watchers and resets the button
     * colours. countryCode is kept across switches.
     */
    public void changeLogin() {
        isPhoneLogin = !isPhoneLogin;
        VBind.etUser.setText("");
        VBind.etVerCode.setText("");
        if (isPhoneLogin) {
            VBind.tvChangeLogin.setText(getString(R.string.retrieve_by_email));
            VBind.etUser.setHint(getString(R.string.login_user_tip_phone));
            VBind.tvLoginAccount.setVisibility(View.VISIBLE);
            VBind.tvLoginAccountEmail.setVisibility(View.GONE);
        } else {
            VBind.tvChangeLogin.setText(getString(R.string.retrieve_by_phone));
            VBind.etUser.setHint(getString(R.string.login_user_tip_email));
            VBind.tvLoginAccountEmail.setVisibility(View.VISIBLE);
            VBind.tvLoginAccount.setVisibility(View.GONE);
        }
    }

    /**
     * Dial code used in phone mode; starts at 86 and is changed only by onActivityResult.
     */
    int countryCode = 86;

    public void changeRegion() {
        if (isPhoneLogin) {
            Intent intent = new Intent(this, PickCountryCodeActivity.class);
            // Request code 111 is the one onActivityResult matches.
            startActivityForResult(intent, 111);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == RESULT_OK) { // a country was picked
            // The picker returns the Country as a JSON string in the "country" extra; its code
            // becomes the account prefix and the "+code" label.
            Country country = Country.fromJson(data.getStringExtra("country"));
            Log.d("carl", "code:" + country.code);
            countryCode = country.code;
            VBind.tvLoginAccount.setText("+" + country.code);
        }
    }

}
