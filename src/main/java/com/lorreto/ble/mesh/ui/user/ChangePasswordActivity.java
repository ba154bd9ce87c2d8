/*
 * Runs the change-password screen. Three text watchers set the finish button's colours from
 * whether the old, new and confirm fields all hold text, and three eye icons each switch one field
 * between masked and plain display. Tapping finish trims the fields and checks them locally. Only
 * if every check passes and a network is available does it show a progress dialog and post the old
 * and new password as JSON through RetrofitManager. The reply is handled on the main thread, and
 * its subscription is kept in a CompositeDisposable that onDestroy disposes, so a reply arriving
 * after the screen is gone is not delivered.
 */
package com.lorreto.ble.mesh.ui.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.NodataBean;
import com.lorreto.ble.mesh.databinding.ActivityChangePasswordBinding;
import com.lorreto.ble.mesh.dialog.ProgressDialog;
import com.lorreto.ble.mesh.net.RetrofitManager;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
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

public class ChangePasswordActivity extends BaseActivity<ActivityChangePasswordBinding> {
    /**
     * Each flag holds the display state of one field, and its toggle method flips it before
     * applying it; starting from true, the first tap sets it to false and masks the field.
     */
    boolean isPasswordHide = true;
    boolean isAgainPasswordHide = true;
    boolean isOriginalPasswordHide = true;
    /**
     * Created on the first submit and reused by later submits; both onNext and onError dismiss it.
     */
    ProgressDialog dialog;
    /**
     * Helper of the finish button, set in initView; every text watcher calls
     * setBackgroundColorNormal on it, so it must be set before any field's text changes.
     */
    RTextViewHelper textViewHelper;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void initEventAndData() {
        // Each of the three watchers repeats the same check over all three fields, so editing any
        // one field recomputes the state from all of them. The colours only signal readiness:
        // nothing here disables the button, and clickFinish validates on its own.
        VBind.etOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // bl is true when at least one field is empty; unlike clickFinish this does not
                // trim, so a field holding only spaces counts as filled here.
                boolean bl = TextUtils.isEmpty(VBind.etNewPassword.getText().toString()) ||
                        TextUtils.isEmpty(VBind.etConfirmPassword.getText().toString()) ||
                        TextUtils.isEmpty(VBind.etOldPassword.getText().toString());
                if (bl) {
                    VBind.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                } else {
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    VBind.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                }
            }
        });
        // Same all-fields check as the old-password watcher, triggered by edits to the new
        // password.
        VBind.etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                boolean bl = TextUtils.isEmpty(VBind.etNewPassword.getText().toString()) ||
                        TextUtils.isEmpty(VBind.etConfirmPassword.getText().toString()) ||
                        TextUtils.isEmpty(VBind.etOldPassword.getText().toString());
                if (bl) {
                    VBind.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                } else {
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    VBind.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                }
            }
        });
        // Same all-fields check, triggered by edits to the confirmation field.
        VBind.etConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                boolean bl = TextUtils.isEmpty(VBind.etNewPassword.getText().toString()) ||
                        TextUtils.isEmpty(VBind.etConfirmPassword.getText().toString()) ||
                        TextUtils.isEmpty(VBind.etOldPassword.getText().toString());
                if (bl) {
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
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView() {
        // The watchers registered in initEventAndData use this helper, so it has to be fetched
        // before the user can type.
        textViewHelper = VBind.btnFinish.getHelper();
        VBind.inTitle.tvHeadTitle.setText(getString(R.string.user_change_password));
        VBind.ivHideShow.setOnClickListener(v -> controlPasswordHideOrShow());
        VBind.ivHideShow1.setOnClickListener(v -> controlAgainPasswordHideOrShow());
        VBind.ivHideShow2.setOnClickListener(v -> controlOriginalPasswordHideOrShow());
        VBind.btnFinish.setOnClickListener(v -> clickFinish());
        VBind.inTitle.ivActivityBack.setOnClickListener(v -> pressBack());
    }

    /**
     * Flips the flag and then applies it: true shows the new password as plain text with the show
     * icon, false masks it with the hide icon. From the initial true, one tap gives false and
     * masks the field, and a second tap gives true and reveals it.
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
     * Same toggle as controlPasswordHideOrShow, applied to the confirmation field and its own icon
     * and flag.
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
     * Same toggle, applied to the old-password field and its own icon and flag.
     */
    public void controlOriginalPasswordHideOrShow() {
        isOriginalPasswordHide = !isOriginalPasswordHide;
        if (isOriginalPasswordHide) {
            VBind.ivHideShow2.setBackgroundResource(R.mipmap.icon_password_show);
            VBind.etOldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            VBind.ivHideShow2.setBackgroundResource(R.mipmap.icon_password_hide);
            VBind.etOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public void pressBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops a pending updatePassword reply from reaching an observer
        // that would touch this activity's dialog and views.
        disposables.dispose();
        super.onDestroy();
    }

    public void clickFinish() {
        // All three values are trimmed, so surrounding spaces are never sent and never affect the
        // comparisons below.
        String originalPass = VBind.etOldPassword.getText().toString().trim();
        String password = VBind.etNewPassword.getText().toString().trim();
        String PasswordAgain = VBind.etConfirmPassword.getText().toString().trim();
        // An empty old password and an empty new password produce the same tip. The confirmation
        // field has no emptiness check of its own: with a non-empty new password, an empty
        // confirmation fails the equality test below.
        if (TextUtils.isEmpty(originalPass)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_temple_password));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_temple_password));
            return;
        }
        if (!password.equals(PasswordAgain)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_password_not_same));
            return;
        }
        // Refuses reuse of the old password after trimming. For example, old "abc" and new " abc "
        // both become "abc" and are rejected.
        if (originalPass.equals(password)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_not_set_oldpassword));
            return;
        }
        // The network check comes after every local check, so input errors are reported even when
        // offline.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.error_no_network));
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog();
        }
        // The dialog is shown before the body is built and stays up until a reply or error
        // arrives.
        dialog.show(getSupportFragmentManager(), "ProDialog");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("originalPass", originalPass);
            jsonObject.put("newPassword", password);
            // The body is a JSON object with the keys originalPass and newPassword, sent with a
            // UTF-8 JSON media type.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            // The request runs on the io scheduler and its callbacks run on the main thread, which
            // the dialog, the toasts and finish need.
            RetrofitManager.INSTANCE.getService().updatePassword(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NodataBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Registering the subscription here is what lets onDestroy cancel it.
                    disposables.add(d);
                }

                @Override
                public void onNext(NodataBean data) {
                    Log.d("dev", "data:" + data.isStatus());
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    ToolUtil.getInstance().showShort(ChangePasswordActivity.this, data.getMsg());
                    // Code 401 calls exitLogin with the server message after the toast has already
                    // shown that message. Status is still checked afterwards, so a single reply
                    // can trigger both branches.
                    if (data.getCode() == 401) {//登录失效
                        exitLogin(mContext, data.getMsg());
                    }
                    // The screen closes only on a true status; otherwise it stays open so the user
                    // can correct the fields.
                    if (data.isStatus()) {
                        finish();
                    }
                }


                @Override
                public void onError(Throwable e) {
                    // Errors only close the dialog; no message is shown and the screen stays open.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (JSONException e) {
            // If building the JSON fails, the exception is only printed and no request is made.
            e.printStackTrace();
        }
    }
}
