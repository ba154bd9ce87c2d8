/*
 * Handles the first step of changing the account email: the user proves they own the current
 * address, read from Prefs under "email", by requesting a captcha and entering it. getVerCode
 * sends the encrypted account to getCaptcha, stores the returned captchaKey and starts a resend
 * countdown on the handler. goNext posts the email, the typed code and that captchaKey to
 * checkCaptcha. On success it passes the provisional token to ChangeEmailSecondActivity and closes
 * this screen. onDestroy stops the countdown and the captcha subscription.
 */
package com.lorreto.ble.mesh.ui.user;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.CaptchaBean;
import com.lorreto.ble.mesh.bean.CheckCaptchaBean;
import com.lorreto.ble.mesh.bean.RequestCaptcha;
import com.lorreto.ble.mesh.databinding.ActivityChangeEmail1Binding;
import com.lorreto.ble.mesh.dialog.ProgressDialog;
import com.lorreto.ble.mesh.net.RetrofitManager;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.util.AesUtils;
import com.lorreto.ble.mesh.util.NetworkUtil;
import com.lorreto.ble.mesh.util.Prefs;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.ruffian.library.widget.helper.RTextViewHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class ChangeEmailFirstActivity extends BaseActivity<ActivityChangeEmail1Binding> {


    private static final String TAG = "ChangeEmailFirstActivity";
    /**
     * Counts countdown ticks. It is reset to 0 whenever a countdown starts or ends.
     */
    private int times = 0;
    /**
     * Created with the no-argument constructor, so it runs on the thread that built the activity;
     * the countdown posts its updates to tvGetCode through it.
     */
    private Handler handler = new Handler();
    /**
     * It is used both as the captcha receiver in getVerCode and as the "email" field in goNext.
     */
    private String userAccount;//用户账号
    /**
     * Assigned in initView from btnNext and used by the text watcher to change the button
     * background.
     */
    RTextViewHelper textViewHelper;

    ProgressDialog dialog;
    /**
     * Stays null until a getCaptcha call succeeds with data. goNext sends whatever value it holds
     * at that moment.
     */
    String captchaKey;
    /**
     * Only the captcha subscription is kept here; the checkCaptcha subscription is not stored.
     */
    private Disposable captchaDisposable;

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
                // This changes only the button colours; the button stays clickable, and goNext
                // does its own empty check. This check does not trim, so text made only of spaces
                // gets the pressed colours, but goNext, which trims, still rejects it.
                if(!TextUtils.isEmpty(VBind.etVerCode.getText().toString())){
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    VBind.btnNext.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                }else {
                    VBind.btnNext.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                }
            }
        });
    }

    @Override
    protected void initView() {
        // The helper must be set here before any text change reaches the watcher, because
        // afterTextChanged uses it without a null check.
        textViewHelper = VBind.btnNext.getHelper();
        VBind.inTitle.tvHeadTitle.setText(getString(R.string.user_old_email));
        userAccount = Prefs.getInstance().getString("email");
        VBind.tvWriteEmail.setText(userAccount);
        VBind.inTitle.ivActivityBack.setOnClickListener(v-> pressBack());
        VBind.btnNext.setOnClickListener(v-> goNext());
        VBind.tvGetCode.setOnClickListener(v->getVerCode());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_email1;
    }

    public void pressBack() {
        finish();
    }

    public void goNext() {
        String verCode = VBind.etVerCode.getText().toString().trim();
        if (TextUtils.isEmpty(verCode)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_temple_captcha));
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.error_no_network));
            return;
        }

        // This step accepts only an email-format account, while getVerCode also accepts a mobile
        // number. A phone-format account can therefore receive a code but is stopped here.
        if (ToolUtil.getInstance().isEmail(userAccount)) {
            try {
                // The dialog is created lazily and reused for later attempts.
                if(dialog==null){
                    dialog = new ProgressDialog();
                }
                dialog.show(getSupportFragmentManager(),"ProDialog");

                JSONObject params = new JSONObject();
                params.put("email", userAccount);
                params.put("code", verCode);
                // If no code was requested, captchaKey is null. Android's JSONObject.put removes
                // the key for a null value, so the field is left out of the body.
                params.put("captchaKey", captchaKey);


                RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),params.toString());

                // The request runs on the io scheduler, and the callbacks run on the main thread
                // so they can update views and the dialog.
                RetrofitManager.INSTANCE.getService().checkCaptcha(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.Observer<CheckCaptchaBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(CheckCaptchaBean checkCaptcha) {
                                // The dialog is dismissed on both success and failure before the
                                // result is handled.
                                if(dialog!=null){
                                    dialog.dismiss();
                                }
                                if (checkCaptcha.isStatus()) {
                                    Intent intent = new Intent(ChangeEmailFirstActivity.this, ChangeEmailSecondActivity.class);
                                    // The email account is sent under the "phone" extra key.
                                    intent.putExtra("token", checkCaptcha.getData().getProvisionalToken());
                                    intent.putExtra("phone", userAccount);
                                    startActivity(intent);
                                    // Finishing here means Back from the next screen skips this
                                    // step.
                                    finish();
                                } else {
                                    ToolUtil.getInstance().showShort(ChangeEmailFirstActivity.this, checkCaptcha.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if(dialog!=null){
                                    dialog.dismiss();
                                }
                                // Every failure, including a server-side HTTP error, shows the
                                // same no-network message.
                                ToolUtil.getInstance().showShort(mContext, getString(R.string.error_no_network));
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } catch (Exception e) {
                // JSONObject.put declares JSONException, and any exception here is only printed.
                e.printStackTrace();
            }
        } else {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_email_account));
        }
    }

    public void getVerCode() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.error_no_network));
            return;
        }
        if (ToolUtil.getInstance().isMobileNO(userAccount) || ToolUtil.getInstance().isEmail(userAccount)) {

            RequestCaptcha captcha = new RequestCaptcha();
            // The receiver is encrypted with AesUtils before the request is sent.
            captcha.setReceiver(AesUtils.encrypt(userAccount)); // AES加密

            RetrofitManager.INSTANCE.getService().getCaptcha(captcha).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.Observer<CaptchaBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The disposable is saved so onDestroy can cancel the request if it is
                            // still running.
                            captchaDisposable = d;
                        }

                        @Override
                        public void onNext(CaptchaBean data) {
                            // Only a successful response with data stores the key and starts the
                            // countdown.
                            if(data!=null&&data.isStatus()&&data.getData()!=null){
                                captchaKey = data.getData().getCaptchaKey();
                                VBind.tvGetCode.setEnabled(false);
                                // Clearing pending ticks means a second successful request
                                // restarts the count instead of running two countdowns at once.
                                handler.removeCallbacksAndMessages(null);
                                times = 0;

                                // The first tick runs after 10 ms and each later tick after 1000
                                // ms. Tick 1 sets times=1 and shows 59, and tick 59 shows 1. Tick
                                // 60 makes 60-60=0, which restores the retry text, re-enables the
                                // button and resets times.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        times++;
                                        if ((60 - times) > 0) {
                                            // The remaining number of seconds comes before the
                                            // tip_resend text, for example "59" followed by that
                                            // string.
                                            VBind.tvGetCode.setText((60 - times) + getString(R.string.tip_resend));
                                            handler.postDelayed(this, 1000);
                                        } else {
                                            VBind.tvGetCode.setText(getString(R.string.login_retry_get_code));
                                            VBind.tvGetCode.setEnabled(true);
                                            times = 0;
                                        }
                                    }
                                }, 10);
                                // After a success, the server's message is shown to the user.
                                ToolUtil.getInstance().showShort(ChangeEmailFirstActivity.this, data.getMsg());


                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any failure of the captcha request shows the no-network message.
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.error_no_network));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_phone_email_account));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing callbacks stops the countdown runnable from touching views after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (captchaDisposable != null) {
            captchaDisposable.dispose();
        }
    }
}
