/*
 * Lets the user choose a new password, entered twice, and sends it to the server by one of two
 * requests. A stored isDefaultPass flag, read once in initView, picks the path: when it is set,
 * only the password goes to setPassword; otherwise the account from the intent, the provisional
 * token and the password go to resetPassword. Two text watchers recolour the finish button while
 * both fields are filled, and two eye icons switch each field's transformation method. finishSet
 * validates locally and shows a shared progress dialog; each response observer dismisses it, shows
 * the server message and closes the screen on success.
 */
package com.lorreto.ble.mesh.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.NodataBean;
import com.lorreto.ble.mesh.databinding.ActivitySetPasswordBinding;
import com.lorreto.ble.mesh.dialog.ProgressDialog;
import com.lorreto.ble.mesh.net.RetrofitManager;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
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

public class SettingPasswordActivity extends BaseActivity<ActivitySetPasswordBinding> {

    /**
     * The eye handlers flip these flags before using them, so the first tap sets a flag to false
     * and that field then gets PasswordTransformationMethod.
     */
    boolean isPasswordHide = true;
    boolean isAgainPasswordHide = true;
    /**
     * Both are filled from the launching intent's "token" and "phone" extras in initEventAndData
     * and are used only by the resetPassword branch; the "phone" value may hold an email, which
     * finishSet checks.
     */
    String provisionalToken;
    String userAccount;

    /**
     * Created lazily on the first submit and reused on later submits; every observer callback
     * checks it for null before dismissing.
     */
    ProgressDialog dialog;
    /**
     * Read from Prefs in initView and not reread, so a change saved elsewhere while this screen is
     * open does not switch branches; it is cleared in Prefs only after a successful setPassword.
     */
    boolean isdefaultpass=false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password;
    }

    /**
     * Fetched in initView, which must come before the watchers added in initEventAndData, since
     * they call setBackgroundColorNormal on it.
     */
    RTextViewHelper textViewHelper;//R控件的helper

    @Override
    protected void initView() {
        textViewHelper = VBind.btnFinish.getHelper();
        VBind.inTitle.tvHeadTitle.setText(getString(R.string.login_setting_password));
        isdefaultpass=Prefs.getInstance().getBoolean("isDefaultPass",false);

        VBind.inTitle.ivActivityBack.setOnClickListener(v -> pressBack());
        VBind.ivHideShow.setOnClickListener(v -> controlPasswordHideOrShow());
        VBind.ivHideShow1.setOnClickListener(v -> controlAgainPasswordHideOrShow());
        VBind.btnFinish.setOnClickListener(v -> finishSet());
    }

    @Override
    protected void initEventAndData() {
        provisionalToken = getIntent().getStringExtra("token");
        userAccount = getIntent().getStringExtra("phone");

        // Both watchers check both fields, so the button is highlighted only when neither is
        // empty, whichever field changed last. A field holding only spaces counts as filled here,
        // but finishSet trims it and rejects it as empty.
        VBind.etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(VBind.etNewPassword.getText().toString()) || TextUtils.isEmpty(VBind.etConfirmPassword.getText().toString())) {
                    VBind.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                } else {
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    VBind.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                }
            }
        });

        // Mirrors the watcher above, so filling or clearing the confirm field also updates the
        // button.
        VBind.etConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(VBind.etNewPassword.getText().toString()) || TextUtils.isEmpty(VBind.etConfirmPassword.getText().toString())) {
                    VBind.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                } else {
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    VBind.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                }
            }
        });
    }

    public void pressBack() {
        finish();
    }

    /**
     * Flips the flag, then applies it: true sets HideReturnsTransformationMethod, which displays
     * the characters, with the show icon; false masks them with PasswordTransformationMethod and
     * the hide icon.
     */
    public void controlPasswordHideOrShow() {
        isPasswordHide = !isPasswordHide;
        if (isPasswordHide) {
            VBind.ivHideShow.setBackgroundResource(R.mipmap.icon_password_show);
            VBind.etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            VBind.ivHideShow.setBackgroundResource(R.mipmap.icon_password_hide);
            VBind.etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Same toggle for the confirm field, with its own flag so the two fields switch independently.
     */
    public void controlAgainPasswordHideOrShow() {
        isAgainPasswordHide = !isAgainPasswordHide;
        if (isAgainPasswordHide) {
            VBind.ivHideShow1.setBackgroundResource(R.mipmap.icon_password_show);
            VBind.etConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            VBind.ivHideShow1.setBackgroundResource(R.mipmap.icon_password_hide);
            VBind.etConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty new password, empty
     * confirmation, mismatch, then no network. Only when all pass is the dialog shown and a
     * request built. Values are trimmed first, so " abc" and "abc " both become "abc", match, and
     * "abc" is what gets sent.
     */
    public void finishSet() {
        String newPassword = VBind.etNewPassword.getText().toString().trim();
        String confirmPassword = VBind.etConfirmPassword.getText().toString().trim();
        if (TextUtils.isEmpty(newPassword)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_input_password));
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_confirm_password));
            return;
        }
        if (!newPassword.equals(confirmPassword)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_password_not_same));
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.error_no_network));
            return;
        }
        // A JSONException from the put calls is caught below and only printed, with no toast.
        try {
            if (dialog == null) {
                dialog = new ProgressDialog();
            }
            dialog.show(getSupportFragmentManager(), "ProDialog");
            // The body here holds only the password, with no account or provisional token.
            if(isdefaultpass){
                JSONObject jsonString = new JSONObject();
                jsonString.put("password", newPassword);
                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"), (jsonString.toString()));
                // The request runs on the io scheduler and callbacks return on the main thread,
                // which they need because they touch the dialog, toasts and finish().
                RetrofitManager.INSTANCE.getService().setPassword(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<NodataBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(NodataBean data) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                Log.d("devlog", "data:" + data.isStatus());
                                ToolUtil.getInstance().showShort(SettingPasswordActivity.this, data.getMsg());
                                // A 401 code calls exitLogin with the server message; the status
                                // check below still runs afterwards.
                                if (data.getCode() == 401) {
                                    exitLogin(mContext, data.getMsg());
                                }
                                // Clearing the flag on success means the next visit to this screen
                                // takes the resetPassword branch.
                                if (data.isStatus()) {
                                    Prefs.getInstance().saveBoolean("isDefaultPass",false);
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // Any failure, not only a lost connection, shows the no-network
                                // text, and the screen stays open for another try.
                                ToolUtil.getInstance().showShort(SettingPasswordActivity.this, getString(R.string.error_no_network));
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
            else{
            JSONObject jsonString = new JSONObject();
            // The one account extra may be an email or a phone number, so isEmail picks the JSON
            // key; for example, when it returns true the body is {"email": account,
            // "provisionalToken": token, "password": newPassword}.
            if (ToolUtil.getInstance().isEmail(userAccount)) {
                jsonString.put("email", userAccount);
            } else {
                jsonString.put("phone", userAccount);
            }
            // If the "token" extra was absent, provisionalToken is null, and JSONObject.put with a
            // null value removes the key instead of storing null.
            jsonString.put("provisionalToken", provisionalToken);
            jsonString.put("password", newPassword);
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), (jsonString.toString()));
            RetrofitManager.INSTANCE.getService().resetPassword(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<NodataBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(NodataBean data) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            Log.d("devlog", "data:" + data.isStatus());
                            ToolUtil.getInstance().showShort(SettingPasswordActivity.this, data.getMsg());
                            // Unlike the setPassword branch, there is no 401 check and no Prefs
                            // change here; the screen closes only when status is true.
                            if (data.isStatus()) {
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            ToolUtil.getInstance().showShort(SettingPasswordActivity.this, getString(R.string.error_no_network));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
