/*
 * Second step of changing the account phone number, where the user enters a new number, requests a
 * verification code for it, and submits the number and code. Tapping get-code checks the number,
 * sends the encrypted "code-number" receiver to the captcha service, keeps the returned captcha
 * key and runs a countdown on the button. Tapping finish posts the new number, the typed code,
 * that captcha key and the token from the starting intent. On success the number is saved to Prefs
 * and the screen closes. The region picker replaces countryCode, which both requests read at the
 * moment they are sent.
 */
package com.lorreto.ble.mesh.ui.user;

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
import com.lorreto.ble.mesh.databinding.ActivityChangePhone2Binding;
import com.lorreto.ble.mesh.dialog.ProgressDialog;
import com.lorreto.ble.mesh.net.RetrofitManager;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.util.AesUtils;
import com.lorreto.ble.mesh.util.NetworkUtil;
import com.lorreto.ble.mesh.util.Prefs;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.ruffian.library.widget.helper.RTextViewHelper;
import com.sahooz.library.countrypicker.Country;
import com.lorreto.ble.mesh.ui.login.PickCountryCodeActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneSecondActivity extends BaseActivity<ActivityChangePhone2Binding> {
    /**
     * Created with the activity on the main thread, so countdown ticks posted here run there and
     * can update the button text.
     */
    private Handler handler = new Handler();
    /**
     * Kept so onDestroy can dispose a code request that is still in flight.
     */
    private Disposable captchaDisposable;
    /**
     * Countdown ticks elapsed since the last code reply; reset to 0 when a countdown starts and
     * when it ends.
     */
    private int times = 0;
    String userAccount;
    /**
     * Taken from the last code reply and sent back with the finish request alongside the typed
     * code.
     */
    String captchaKey;
    /**
     * Read from the starting intent's "token" extra and passed unchanged in the finish request; a
     * missing extra leaves it null.
     */
    String provisionalToken;
    ProgressDialog dialog;
    /**
     * Helper of the finish button, taken in initView; both text watchers recolour the button
     * background through it.
     */
    RTextViewHelper textViewHelper;
    /**
     * Dialling prefix joined to the number as "code-number"; starts at 86 and is replaced by the
     * region picker result.
     */
    int countryCode = 86;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone2;
    }

    @Override
    protected void initEventAndData() {
        provisionalToken = getIntent().getStringExtra("token");
        //监听编辑框
        VBind.etWritePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String strTemp = VBind.etWritePhone.getText().toString();
                String strName = VBind.etVerCode.getText().toString();
                if (!TextUtils.isEmpty(strTemp) && !TextUtils.isEmpty(strName)) {
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    VBind.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                } else {
                    VBind.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                }
            }
        });
        // Mirrors the phone watcher, so editing either field refreshes the button colour.
        VBind.etVerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String strTemp = VBind.etWritePhone.getText().toString();
                String strName = VBind.etVerCode.getText().toString();
                if (!TextUtils.isEmpty(strTemp) && !TextUtils.isEmpty(strName)) {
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
        // The text watchers use this helper, so it has to be set before either field changes.
        textViewHelper = VBind.btnFinish.getHelper();
        VBind.inTitle.tvHeadTitle.setText(getString(R.string.user_new_phonenum));
        VBind.tvGetCode.setOnClickListener(view -> getCaptcha());
        VBind.btnFinish.setOnClickListener(view -> clickFinish());
        // The account label opens the region picker; its result updates countryCode in
        // onActivityResult.
        VBind.tvLoginAccount.setOnClickListener(view -> changeRegion());
        VBind.inTitle.ivActivityBack.setOnClickListener(view -> pressBack());
    }


    /**
     * 获取验证码
     */
    public void getCaptcha() {
        // The checks run in the order empty, network, then number format; the first failure shows
        // a toast and returns before any request is made.
        userAccount = VBind.etWritePhone.getText().toString().trim();
        if (TextUtils.isEmpty(userAccount)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_temple_account));
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.error_no_network));
            return;
        }
        if (!ToolUtil.getInstance().isMobileNO(userAccount)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_phone_account));
            return;
        }

        RequestCaptcha requestCaptcha = new RequestCaptcha();
        // The receiver is encrypted from the "code-number" string; for example, code 86 and the
        // typed digits give "86-" followed by those digits.
        requestCaptcha.setReceiver(AesUtils.encrypt(countryCode + "-" + userAccount));
        RetrofitManager.INSTANCE.getService().getCaptcha(requestCaptcha)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CaptchaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so onDestroy can cancel this request.
                        captchaDisposable = d;
                    }

                    @Override
                    public void onNext(CaptchaBean bean) {
                        if (!bean.isStatus()){
                            ToolUtil.getInstance().showShort(mContext, bean.getMsg());
                        }
                        // Only a reply that carries data stores a key and starts the countdown;
                        // any other reply leaves the button enabled.
                        if (bean != null && bean.getData() != null) {
                            captchaKey = bean.getData().getCaptchaKey();
                            // Stays disabled until the countdown ends. A response to an earlier
                            // request restarts the countdown instead of overlapping it.
                            VBind.tvGetCode.setEnabled(false);
                            handler.removeCallbacksAndMessages(null);
                            times = 0;
                            // The first tick runs after 10 ms and each later one after a second.
                            // On tick 1 times is 1 and the label shows 59, counting down to 1. On
                            // tick 60 currentValue is 0, so the label switches to the retry text
                            // and the button is enabled again, about 59 s after the reply.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    times++;
                                    int currentValue = 60 - times;
                                    if (currentValue > 0) {
                                        VBind.tvGetCode.setText(currentValue + getString(R.string.tip_resend));
                                        // Reposting this same Runnable keeps the chain going; a
                                        // new reply or onDestroy cuts it through
                                        // removeCallbacksAndMessages(null).
                                        handler.postDelayed(this, 1000);
                                    } else {
                                        VBind.tvGetCode.setText(getString(R.string.login_retry_get_code));
                                        VBind.tvGetCode.setEnabled(true);
                                        times = 0;
                                    }
                                }
                            }, 10);

                            ToolUtil.getInstance().showShort(mContext, bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every transport or parsing error ends here and shows the same no-network
                        // message.
                        ToolUtil.getInstance().showShort(mContext, getString(R.string.error_no_network));
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    public void clickFinish() {
        // Checks the number, then the code, then the network; the first failure shows a toast and
        // returns before the progress dialog appears.
        userAccount = VBind.etWritePhone.getText().toString().trim();
        String verUrl = VBind.etVerCode.getText().toString().trim();
        if (TextUtils.isEmpty(userAccount)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_temple_account));
            return;
        }
        if (TextUtils.isEmpty(verUrl)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_temple_captcha));
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.error_no_network));
            return;
        }
        // A single dialog is reused across taps, and it is dismissed in both onNext and onError.
        if (dialog == null) {
            dialog = new ProgressDialog();
        }
        dialog.show(getSupportFragmentManager(), "ProDialog");

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("newPhone", countryCode + "-" + userAccount);
            jsonObject.put("code", verUrl);
            // If no code has been requested yet, captchaKey is null, and JSONObject.put with a
            // null value leaves the key out of the body.
            jsonObject.put("captchaKey", captchaKey);
            jsonObject.put("provisionalToken", provisionalToken);

            // Sent as a raw JSON body, unlike getCaptcha, which passes a RequestCaptcha object.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            RetrofitManager.INSTANCE.getService().changeReceiveMode(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(UserBean data) {
                            Log.d("carl", "data:" + data.isStatus());
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            ToolUtil.getInstance().showShort(ChangePhoneSecondActivity.this, data.getMsg());
                            // A 401 code logs the user out through the base class after the
                            // message toast, and the status check below still runs.
                            if (data.getCode() == 401) {
                                exitLogin(mContext, data.getMsg());
                            }
                            if (data.isStatus()) {
                                // Stored in the same "code-number" form the request used.
                                Prefs.getInstance().saveString("phone", countryCode + "-" + userAccount);
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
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


    public void changeRegion() {
        Intent intent = new Intent(this, PickCountryCodeActivity.class);
        // 0b00_0110_1111 is 111 in decimal, the request code that onActivityResult matches.
        startActivityForResult(intent, 0b00_0110_1111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves countryCode unchanged.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            String countryJson = data.getStringExtra("country");
            Country country = Country.fromJson(countryJson);
            // A null result is skipped and the previous code is kept.
            if (country != null) {
                Log.d("carl", "code:" + country.code);
                countryCode = country.code;
                // The label shows the prefix with a plus sign, for example +86, while the requests
                // use it without one.
                VBind.tvLoginAccount.setText("+" + country.code);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending code reply and countdown tick so they cannot touch views after the
        // activity is destroyed.
        if (captchaDisposable != null) {
            captchaDisposable.dispose();
        }
        handler.removeCallbacksAndMessages(null);
    }

    public void pressBack() {
        // Closes without saving and returns nothing to the starting activity.
        finish();
    }


}
