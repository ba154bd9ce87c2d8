/*
 * Screen for editing the nickname: the title bar's save action reads the trimmed name and, if it
 * is non-empty, sends it as {"nickName": name} to updateUserInfo behind a progress dialog. On a
 * successful reply the name is stored in UserInfoUtil and the screen finishes.
 */
package com.lorreto.ble.mesh.ui.user;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.NodataBean;
import com.lorreto.ble.mesh.databinding.ActivityChangeNicknameBinding;
import com.lorreto.ble.mesh.dialog.ProgressDialog;
import com.lorreto.ble.mesh.net.RetrofitManager;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.userinfo.UserInfoUtil;
import com.lorreto.ble.mesh.util.ToolUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeNicknameActivity extends BaseActivity<ActivityChangeNicknameBinding> {

    /**
     * Created on the first save and reused, so repeated saves show the same dialog instance.
     */
    ProgressDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_nickname;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initView() {
        VBind.inTitle.tvHeadTitle.setText(R.string.user_nickname);
        // The save action is hidden in the shared title layout by default, so it is made visible
        // here.
        VBind.inTitle.tvSave.setVisibility(View.VISIBLE);
        VBind.inTitle.tvSave.setOnClickListener(v -> pressSave());
        VBind.inTitle.ivActivityBack.setOnClickListener(v -> pressBack());
    }

    public void pressBack() {
        finish();
    }


    /**
     * An empty or whitespace-only name stops here with a hint and makes no request.
     */
    public void pressSave() {
        String name = VBind.etUser.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.tip_edit_nickname));
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog();
        }
        dialog.show(getSupportFragmentManager(), "ProDialog");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nickName", name);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            RetrofitManager.INSTANCE.getService().updateUserInfo(requestBody).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<NodataBean>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(NodataBean userBean) {
                            // The dialog is dismissed before the null check, so it closes even for
                            // a null reply.
                            if (dialog != null)
                                dialog.dismiss();

                            if (userBean != null) {
                                Log.d("otto", "data:" + userBean.isStatus());
                                ToolUtil.getInstance().showShort(ChangeNicknameActivity.this, userBean.getMsg());
                                // A 401 triggers exitLogin, and the status check below still runs
                                // independently.
                                if (userBean.getCode() == 401) {
                                    exitLogin(ChangeNicknameActivity.this, userBean.getMsg());
                                }
                                if (userBean.isStatus()) {
                                    // The local cache is updated only after the server confirms,
                                    // so a failed save leaves the cached nickname unchanged.
                                    UserInfoUtil.INSTANCE.setNickName(name);
                                    finish();
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures only close the dialog, with no message, and the screen
                            // stays open with the typed name kept.
                            if (dialog != null)
                                dialog.dismiss();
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
