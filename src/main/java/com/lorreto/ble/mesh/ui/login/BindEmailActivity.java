/*
 * Lets the user attach an email address: first a captcha is requested for the typed address, then
 * the address and code are submitted. The "islogin" intent extra picks one of two paths. A
 * logged-in user binds the email to the existing account and the screen closes. Otherwise the
 * email is sent together with the uid and provisionalToken from the intent to the OAuth
 * registration call; on success the returned user is saved and MainActivity opens. The captchaKey
 * from the captcha response is the state linking the two steps, and pending network work and the
 * countdown are cancelled in onDestroy.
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
import com.lorreto.ble.mesh.databinding.ActivityBindEmailBinding;
import com.lorreto.ble.mesh.dialog.ProgressDialog;
import com.lorreto.ble.mesh.net.RetrofitManager;
import com.lorreto.ble.mesh.ui.MainActivity;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.userinfo.UserInfoUtil;
import com.lorreto.ble.mesh.util.AesUtils;
import com.lorreto.ble.mesh.util.NetworkUtil;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.ruffian.library.widget.helper.RTextViewHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BindEmailActivity extends BaseActivity<ActivityBindEmailBinding> {
    /**
     * Set only when a captcha response with data arrives; until then it is null and finishSet
     * sends it as such, so getCaptcha must succeed first for the server to match the code.
     */
    private String captchaKey;
    /**
     * Created lazily on the first submit and reused for later submits, so repeated taps show the
     * same dialog instance.
     */
    ProgressDialog dialog;
    /**
     * Read from the "islogin" extra, defaulting to false; true selects the bind path in finishSet,
     * false the OAuth registration path.
     */
    boolean isLoginSuccess;

    String uid;
    String provisionalToken;

    /**
     * Assigned in initView; the text watchers use it, so it must be set before either field can
     * change.
     */
    RTextViewHelper textViewHelper;
    private Handler handler = new Handler();
    /**
     * Collects every network subscription so that onDestroy can drop them all and no callback
     * touches a finished screen.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Seconds elapsed in the resend countdown; reset to 0 when a countdown starts and when it
     * ends.
     */
    private int times = 0;

    @Override
    protected void initEventAndData() {
        // Only restyles the finish button: filled-in colours when both fields hold text, normal
        // colours otherwise. The button stays clickable either way, and finishSet does the real
        // validation.
        VBind.etWritePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(VBind.etWritePhone.getText().toString()) || TextUtils.isEmpty(VBind.etVerCode.getText().toString())) {
                    VBind.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                } else {
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    VBind.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                }
            }
        });
        // Same check as the email watcher, so the button style follows whichever field changed
        // last.
        VBind.etVerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(VBind.etWritePhone.getText().toString()) || TextUtils.isEmpty(VBind.etVerCode.getText().toString())) {
                    VBind.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                } else {
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    VBind.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                }
            }
        });
    }

    @Override
    protected void initView() {
        textViewHelper = ((VBind.btnFinish).getHelper());
        VBind.inTitle.tvHeadTitle.setText(getString(R.string.login_bind_email));
        // The extras are read once here and keep the values finishSet later sends; a missing uid
        // or provisionalToken stays null.
        isLoginSuccess = getIntent().getBooleanExtra("islogin", false);
        uid = getIntent().getStringExtra("uid");
        provisionalToken = getIntent().getStringExtra("provisionalToken");

        VBind.inTitle.ivActivityBack.setOnClickListener(v -> pressBack());
        VBind.btnFinish.setOnClickListener(v -> finishSet());
        VBind.tvGetCode.setOnClickListener(v -> getCaptcha());
    }

    public void pressBack(){
        finish();
    }

    /**
     * Checks run in a fixed order and stop at the first failure: empty email, empty code, no
     * network, bad email format. Only then is a request sent, with the progress dialog shown until
     * a response or error dismisses it.
     */
    public void finishSet(){
        String email = VBind.etWritePhone.getText().toString().trim();
        String code = VBind.etVerCode.getText().toString().trim();

        if (TextUtils.isEmpty(email) ){
            ToolUtil.getInstance().showShort(this, getString(R.string.login_user_tip_email));
        } else if (TextUtils.isEmpty(code)){
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_temple_captcha));
        }else if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.error_no_network));
        }else if (!ToolUtil.getInstance().isEmail(email)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_email_account));
        } else if (isLoginSuccess) {
            try {
                if (dialog == null){
                    dialog = new ProgressDialog();
                }
                dialog.show(getSupportFragmentManager(), "ProDialog");
                JSONObject object = new JSONObject();
                object.put("email", email);
                object.put("code", code);
                // The key returned by the last successful getCaptcha, pairing this code with that
                // captcha.
                object.put("captchaKey", captchaKey);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
                RetrofitManager.INSTANCE.getService().bindReceiveMode(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<UserBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(UserBean data) {
                                Log.d("devlog", "data:" + data.isStatus());
                                if (dialog != null){
                                    dialog.dismiss();
                                }
                                ToolUtil.getInstance().showShort(BindEmailActivity.this, data.getMsg());
                                // A 401 code triggers exitLogin; this is separate from the status
                                // check below, so both can run on one response.
                                if (data.getCode() == 401) {
                                    exitLogin(mContext, data.getMsg());
                                }
                                if (data.isStatus()) {
                                    // Only the local email is updated; the activity closes without
                                    // opening another screen, returning to whatever started it.
                                    UserInfoUtil.INSTANCE.onBindEmail(email);
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (dialog != null){
                                    dialog.dismiss();
                                }
                                // Any failure, not just a lost connection, shows the no-network
                                // message.
                                ToolUtil.getInstance().showShort(BindEmailActivity.this, getString(R.string.error_no_network));
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            try {
                if (dialog == null){
                    dialog = new ProgressDialog();
                }
                dialog.show(getSupportFragmentManager(), "ProDialog");
                JSONObject object = new JSONObject();
                // The registration path also sends the uid and provisionalToken taken from the
                // intent, as well as the captcha fields.
                object.put("uid", uid);
                object.put("email", email);
                object.put("code", code);
                object.put("captchaKey", captchaKey);
                object.put("provisionalToken", provisionalToken);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
                RetrofitManager.INSTANCE.getService().oAuthRegister(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<UserBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(UserBean data) {
                                Log.d("devlog", "data:" + data.isStatus());
                                if (dialog != null){
                                    dialog.dismiss();
                                }
                                ToolUtil.getInstance().showShort(BindEmailActivity.this, data.getMsg());
                                if (data.getCode() == 401) {
                                    exitLogin(mContext, data.getMsg());
                                }
                                if (data.isStatus()) {
                                    // The returned user data is stored before MainActivity starts,
                                    // and this screen finishes so Back does not come back to it.
                                    UserInfoUtil.INSTANCE.saveUserInfo(data.getData());
                                    Intent mIntent = new Intent(BindEmailActivity.this, MainActivity.class);
                                    startActivity(mIntent);
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (dialog != null){
                                    dialog.dismiss();
                                }
                                // As on the bind path, every error is reported as no network and
                                // the user can tap finish again.
                                ToolUtil.getInstance().showShort(BindEmailActivity.this, getString(R.string.error_no_network));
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

    /**
     * Uses the same email checks as finishSet, apart from the code. The address is encrypted with
     * AesUtils before it is sent as the receiver.
     */
    public void getCaptcha(){
        String email = VBind.etWritePhone.getText().toString().trim();
        if (TextUtils.isEmpty(email) ){
            ToolUtil.getInstance().showShort(this, getString(R.string.login_user_tip_email));
        } else if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.error_no_network));
        }  else if (!ToolUtil.getInstance().isEmail(email)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_email_account));
        } else {
            RequestCaptcha request = new RequestCaptcha();
            request.setReceiver(AesUtils.encrypt(email));
            RetrofitManager.INSTANCE.getService().getCaptcha(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CaptchaBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(CaptchaBean bean) {
                            // A response without data is ignored silently: no key is stored, no
                            // countdown starts and no message is shown.
                            if (bean != null && bean.getData() != null) {
                                captchaKey = bean.getData().getCaptchaKey();
                                // Clears any countdown still running, so two successful responses
                                // cannot start two chains that each bump times.
                                handler.removeCallbacksAndMessages(null);
                                times = 0;
                                // Disabled until the countdown ends so a new code cannot be
                                // requested meanwhile.
                                VBind.tvGetCode.setEnabled(false);
                                // Count down once per second before a new code may be requested
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The first run comes 10 ms after posting and moves times
                                        // to 1, showing 59; each later run follows 1000 ms after
                                        // the one before. On the 60th run times is 60, so result
                                        // is 0 and the button is enabled again. The labels
                                        // therefore go from 59 down to 1, and the button comes
                                        // back about 59 seconds after the response.
                                        times++;
                                        int time = 60;
                                        final int result = time - times;
                                        if (result > 0) {
                                            VBind.tvGetCode.setText(result+getString(R.string.tip_resend));
                                            handler.postDelayed(this, 1000);
                                        } else {
                                            VBind.tvGetCode.setText(getString(R.string.login_retry_get_code));
                                            VBind.tvGetCode.setEnabled(true);
                                            times = 0;
                                        }
                                    }
                                }, 10);
                                // The server message is shown only when a key was received,
                                // alongside the countdown start.
                                ToolUtil.getInstance().showShort(BindEmailActivity.this, bean.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failure leaves the button enabled and captchaKey unchanged, so an
                            // earlier key stays in use.
                            ToolUtil.getInstance().showShort(BindEmailActivity.this, getString(R.string.error_no_network));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not post again or update views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        // Drops pending requests so their callbacks do not dismiss dialogs or start activities
        // from a destroyed screen.
        disposables.clear();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_email;
    }
}
