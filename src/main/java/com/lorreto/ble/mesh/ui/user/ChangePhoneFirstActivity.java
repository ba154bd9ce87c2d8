/*
 * Verifies that the user still controls the current phone number before it is changed. The stored
 * account, kept as "countrycode-number", is split into the expected code and number. The typed
 * number and the country chosen in the picker must both match those values. getVerCode asks the
 * server to send a code to that account; the server may first require a block puzzle, handled by
 * blockPuzzleVerify. Either path stores captchaKey and starts a 60-second resend countdown. goNext
 * sends the account, the typed code and captchaKey for checking, and on success passes the
 * returned provisional token on to ChangePhoneSecondActivity.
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
import com.lorreto.ble.mesh.bean.CheckCaptchaBean;
import com.lorreto.ble.mesh.bean.RequestCaptcha;
import com.lorreto.ble.mesh.databinding.ActivityChangePhone1Binding;
import com.lorreto.ble.mesh.dialog.ProgressDialog;
import com.lorreto.ble.mesh.net.RetrofitManager;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.ui.widget.BlockPuzzleDialog;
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

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ChangePhoneFirstActivity extends BaseActivity<ActivityChangePhone1Binding> {
    private static final String TAG = "ChangePhoneFirstActivity";
    /**
     * Posts the countdown ticks; created with no looper argument while the activity is
     * constructed, so it runs them on the UI thread, where they may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Each onSubscribe overwrites this, so it holds only the latest code or puzzle request, and
     * that is the one onDestroy disposes.
     */
    private Disposable captchaDisposable;
    /**
     * Ticks counted since timerWork last started; the seconds shown are 60 minus this value.
     */
    private int times = 0;
    RTextViewHelper textViewHelper;
    /**
     * Country code chosen in the picker, 86 until onActivityResult replaces it; goNext requires it
     * to equal oldCoutryCode.
     */
    int countryCode = 86;
    int oldCoutryCode;
    String oldPhone;
    /**
     * Full stored account including the country prefix; requests send this whole value, while the
     * typed field is compared only with its number part.
     */
    private String userAccount;
    ProgressDialog dialog;
    /**
     * Key returned when a code is issued; goNext sends it with the typed code, so a code must be
     * requested first through getVerCode or the puzzle path.
     */
    String captchaKey;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone1;
    }

    @Override
    protected void initEventAndData() {
        VBind.etVerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changes only the button's colours, not whether it can be tapped; goNext still
                // checks for an empty code itself.
                if (!TextUtils.isEmpty(VBind.etVerCode.getText().toString())) {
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
        textViewHelper = VBind.btnNext.getHelper();
        VBind.inTitle.tvHeadTitle.setText(getString(R.string.user_old_phone));
        userAccount = Prefs.getInstance().getString("phone");
        // For "86-5550100" this gives oldCoutryCode 86 and oldPhone "5550100"; with no dash
        // oldPhone stays null and every typed number fails the equals checks.
        String[] phones=userAccount.split("-");
        if(phones!=null&&phones.length>=2){
            oldCoutryCode=Integer.parseInt(phones[0]);
            oldPhone=phones[1];
        }
        VBind.inTitle.ivActivityBack.setOnClickListener(view -> pressBack());
        VBind.btnNext.setOnClickListener(view -> goNext());
        VBind.tvGetCode.setOnClickListener(view -> getVerCode());

        VBind.tvGetCode.setOnClickListener(view -> getVerCode());

        VBind.tvLoginAccount.setOnClickListener(view -> changeRegion());
    }

    public void pressBack() {
        finish();
    }

    public void goNext() {

        // Cheap local checks run in order (empty account, empty code, number match, country match,
        // network) before any dialog is shown or request is sent.
        String verCode = VBind.etVerCode.getText().toString().trim();
        String login_account = VBind.etUser.getText().toString().trim();
        if (TextUtils.isEmpty(login_account)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_phone_account));
            return;
        }
        if (TextUtils.isEmpty(verCode)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_temple_captcha));
            return;
        }

        // The typed field holds no prefix, so the number and the selected country code are checked
        // separately against the two parts of the stored account.
        if (!login_account.equals(oldPhone)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_phone_account));
            return;
        }
        if (countryCode != oldCoutryCode) {
            ToolUtil.getInstance().showShort(this, getString(R.string.error_country_code));
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.error_no_network));
            return;
        }
        try {
            if(dialog==null)
            {
                dialog =new ProgressDialog();
            }
            // If the progress dialog is already attached, a check is still in flight, so a
            // repeated tap returns here instead of sending a second request.
            if(dialog.isAdded()){
                return;
            }
            dialog.show(getSupportFragmentManager(),"ProDialog");
            // Body is JSON with phone (full stored account), code (trimmed user input) and
            // captchaKey (from the last issued code).
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phone", userAccount);
            jsonObject.put("code", verCode);
            jsonObject.put("captchaKey", captchaKey);
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RetrofitManager.INSTANCE.getService().checkCaptcha(body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CheckCaptchaBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CheckCaptchaBean result) {
                            if(dialog!=null){
                                dialog.dismiss();
                            }
                            // On success the provisional token, the full account and the selected
                            // country code go to the next step; finish() removes this screen so
                            // Back does not return to it.
                            if (result.isStatus()) {
                                Intent intent = new Intent(ChangePhoneFirstActivity.this, ChangePhoneSecondActivity.class);
                                intent.putExtra("token", result.getData().getProvisionalToken());
                                intent.putExtra("phone", userAccount);
                                intent.putExtra("countrycode", countryCode);
                                startActivity(intent);
                                finish();
                            } else {
                                ToolUtil.getInstance().showShort(ChangePhoneFirstActivity.this, result.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if(dialog!=null){
                                dialog.dismiss();
                            }
                            // Every failure, including HTTP or parse errors, is shown as the
                            // no-network message.
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.error_no_network));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getVerCode() {
        String login_account = VBind.etUser.getText().toString().trim();
        if (TextUtils.isEmpty(login_account)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.login_user_tip_phone));
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.error_no_network));
            return;
        }

        // Same number match as goNext, so a code can only be requested for the current account.
        if (!login_account.equals(oldPhone)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_phone_account));
            return;
        }
        RequestCaptcha requestCaptcha = new RequestCaptcha();
        // The receiver sent is the encrypted full account, not the typed field.
        requestCaptcha.setReceiver(AesUtils.encrypt(userAccount));
        RetrofitManager.INSTANCE.getService().getCaptcha(requestCaptcha).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CaptchaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        captchaDisposable = d;
                    }

                    @Override
                    public void onNext(CaptchaBean captchaBean) {
                        // The server's message is shown for every reply; on 200 with data it is
                        // shown a second time after the countdown starts.
                        ToolUtil.getInstance().showShort(mContext, captchaBean.getMsg());
                        if (captchaBean.getCode() == 200) {
                            if (captchaBean != null && captchaBean.getData() != null) {
                                captchaKey = captchaBean.getData().getCaptchaKey();
                                timerWork();//开始读秒
                                ToolUtil.getInstance().showShort(ChangePhoneFirstActivity.this, captchaBean.getMsg());
                            }
                        }

                        // On code 202 a block puzzle dialog is shown instead of starting the
                        // countdown; its result string goes with the account to blockPuzzleVerify.
                        if (captchaBean.getCode() == 202) {
                            Log.d("carl", "BlockPuzzleDialog");
                            BlockPuzzleDialog blockPuzzleDialog = new BlockPuzzleDialog(mContext);
                            blockPuzzleDialog.show();
                            blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                                @Override
                                public void onResultsClick(String results) {
                                    Log.i("carl", "二次校验回调结果" + results);
                                    blockPuzzleVerify(userAccount, results);
                                }
                            });

                        }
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

    private void timerWork() {
        // The resend button stays disabled until the countdown ends, so a new code cannot be
        // requested mid-count.
        VBind.tvGetCode.setEnabled(false);
        // Clears any earlier tick chain so a restarted countdown does not run two chains
        // decrementing the same label.
        handler.removeCallbacksAndMessages(null);
        times = 0;
        // Trace: the first tick runs after 10 ms with times 1 and shows 59; each later tick is one
        // second apart, and at times 60 the remainder is 0, so the retry text is shown and the
        // button is enabled again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                times++;
                int secondTime = 60 - times;
                if (secondTime > 0) {
                    VBind.tvGetCode.setText(secondTime + getString(R.string.tip_resend));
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
     * Second half of the puzzle path: posts the account and the puzzle verification string as
     * JSON. Only a reply with code 200 and status true stores captchaKey and starts the countdown;
     * the server's message is shown in every case.
     */
    private void blockPuzzleVerify(String phone, String results) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("captchaVerification", results);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitManager.INSTANCE.getService().blockPuzzleVerify(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CaptchaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        captchaDisposable = d;
                    }

                    @Override
                    public void onNext(CaptchaBean result) {
                        if (result.getCode() == 200 && result.isStatus()) {
                            captchaKey = result.getData().getCaptchaKey();
                            timerWork();//开始读秒
                        }
                        ToolUtil.getInstance().showShort(mContext, result.getMsg());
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



    public void changeRegion() {
        Intent intent = new Intent(this, PickCountryCodeActivity.class);
        // Request code 111 is the one onActivityResult checks for.
        startActivityForResult(intent, 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == RESULT_OK) {
            // The "country" extra is a JSON string; if Country.fromJson returns null, the previous
            // code and label stay unchanged.
            String countryCountry = data.getStringExtra("country");
            Country country = Country.fromJson(countryCountry);
            if (country != null) {
                Log.d("carl", "code:" + country.code);
                countryCode = country.code;
                // The label shows the code with a leading plus, for example "+86".
                VBind.tvLoginAccount.setText("+" + country.code);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This drops any pending code reply and countdown ticks, so neither updates views after
        // the activity is gone.
        if (captchaDisposable != null) {
            captchaDisposable.dispose();
        }
        handler.removeCallbacksAndMessages(null);
    }


}
