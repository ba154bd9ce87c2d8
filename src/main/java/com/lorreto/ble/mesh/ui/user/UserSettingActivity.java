/*
 * Settings screen that sends row taps to other screens, clears local project data, checks for an
 * app update and logs the user out. onResume reloads the login flag and starts a version request
 * whose result sets isAppUpgrade and the update badge; onPause disposes that request. onClick
 * applies one shared one-second debounce. It then uses isLoginSuccess for the account row and
 * isAppUpgrade for the update row, so both rows depend on state loaded in onResume. Logging out
 * needs a network. It sends a logout request and, without waiting for the reply, clears local
 * login state and restarts at LoginActivity.
 */
package com.lorreto.ble.mesh.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.lorreto.ble.database.BoxMultiHelper;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.NodataBean;
import com.lorreto.ble.mesh.bean.VersionBean;
import com.lorreto.ble.mesh.databinding.ActivityUserSettingBinding;
import com.lorreto.ble.mesh.dialog.BlackHintDialog;
import com.lorreto.ble.mesh.net.RetrofitManager;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.ui.login.LoginActivity;
import com.lorreto.ble.mesh.userinfo.UserInfoUtil;
import com.lorreto.ble.mesh.util.NetworkUtil;
import com.lorreto.ble.mesh.util.Prefs;
import com.lorreto.ble.mesh.util.ToolUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UserSettingActivity extends BaseActivity<ActivityUserSettingBinding> implements View.OnClickListener {

    /**
     * Copied from the isloginsuccess preference on every resume; the account row checks it to
     * choose between a login prompt and the account screen.
     */
    boolean isLoginSuccess;
    private long lastClickTime;
    /**
     * Set only by a version response with a true status. It stays false until such a response
     * arrives, so tapping update before then shows the no-update tip.
     */
    boolean isAppUpgrade;
    /**
     * The current version request, kept so that onPause can dispose it and a late response cannot
     * change views while the screen is paused.
     */
    private Disposable versionDisposable;

    @Override
    protected void initEventAndData() {
        VBind.lyUser.setOnClickListener(this);
        VBind.lyAuthSetting.setOnClickListener(this);
        VBind.lyDataReset.setOnClickListener(this);
        VBind.lySelectLanguage.setOnClickListener(this);
        VBind.lyUpdate.setOnClickListener(this);
        VBind.lyOpateraFunction.setOnClickListener(this);
        VBind.lyShare.setOnClickListener(this);

    }

    @Override
    protected void initView() {
        VBind.inTitle.tvHeadTitle.setText(getString(R.string.setting));
        String verName = ToolUtil.getInstance().getVerName(this);
        String verNo = getString(R.string.flash_word42)+"v"+verName;
        VBind.tvNewApp.setText(verNo);
        VBind.inTitle.ivActivityBack.setOnClickListener(v -> pressBack());
        VBind.tvExit.setOnClickListener(v -> exitLogin());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded here so a login finished in LoginActivity is seen on return. The version check
        // is repeated on every resume because onPause cancels it.
        isLoginSuccess = Prefs.getInstance().getBoolean("isloginsuccess", false);
        getAppVersion("Android");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (versionDisposable != null) {
            versionDisposable.dispose();
            versionDisposable = null;
        }
    }

    public void pressBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // One debounce covers all rows: a tap on any row within 1000 ms of the last accepted tap
        // is ignored. For example, taps at 3000 and 3900 ms open only one screen.
        long now = System.currentTimeMillis();
        if (now - lastClickTime <= 1000) {
            return;
        }
        lastClickTime = now;
        switch (v.getId()) {
            case R.id.ly_user:

                // When not logged in, a hint dialog offers to open LoginActivity, and the return
                // skips the account screen.
                if (!isLoginSuccess){
                    BlackHintDialog dialog = new BlackHintDialog(this, getString(R.string.light_word5), false);
                    dialog.setOnListener(new BlackHintDialog.ClickListener() {
                        @Override
                        public void cancle() {
                            dialog.dismiss();
                        }

                        @Override
                        public void confirm() {
                            dialog.dismiss();
                            Intent startIntent = new Intent(UserSettingActivity.this, LoginActivity.class);
                            startActivity(startIntent);
                        }
                    });
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    return;
                }

                Intent userIntent = new Intent(mContext,AccountSecurityActivity.class);
                startActivity(userIntent);
                break;

            case R.id.ly_data_reset:
                clearProjectCache();
                break;

            case R.id.ly_auth_setting:

                Intent authIntent = new Intent(mContext, AuthorizeSettingActivity.class);
                startActivity(authIntent);
                break;

            case R.id.ly_opatera_function:
                Intent operIntent = new Intent(mContext,WebManagerActivity.class);
                operIntent.putExtra("title_name", getString(R.string.flash_word1));
                operIntent.putExtra("title_black_bg_color",true);
                startActivity(operIntent);
                break;


            case R.id.ly_select_language:
                Intent languageIntent = new Intent(mContext, LanguageActivity.class);
                startActivity(languageIntent);

                break;

            case R.id.ly_update:
                gotoUpgrade();
                break;
            case R.id.ly_share:
                Intent aboutIntent = new Intent(mContext, AboutActivity.class);
                startActivity(aboutIntent);
                break;
        }
    }


    private void gotoUpgrade() {
        // Uses the flag from the last version check. With an update available, confirming the
        // dialog opens the download page through ACTION_VIEW; otherwise the scene_word36 tip is
        // shown.
        if (isAppUpgrade){
            BlackHintDialog dialog = new BlackHintDialog(this, getString(R.string.flash_word48), false);
            dialog.setOnListener(new BlackHintDialog.ClickListener() {
                @Override
                public void cancle() {
                    dialog.dismiss();
                }

                @Override
                public void confirm() {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.vendor.example/version/light/appVersion.html?appName=light"));
                    startActivity(intent);
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }else {
            ToolUtil.getInstance().showShort(this,getString(R.string.scene_word36));
        }


    }


    /**
     * Deletes all stored boxes and then re-seeds the demo data. Seeding after the deletion leaves
     * only fresh demo data, with no old entries mixed in.
     */
    private void clearProjectCache() {
        BoxMultiHelper.INSTANCE.deleteAll();
        MineApp.getInstances().initDemoData4AppInit();
    }

    private void getAppVersion(String platForm) {

        // Asks the server for the latest version of a fixed app name on the given platform;
        // onResume passes Android.
        RetrofitManager.INSTANCE.getService().getAppVersion(platForm, "LorretoLight")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VersionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Replaced on each call; onPause disposes whichever request is current.
                        versionDisposable = d;
                    }

                    @Override
                    public void onNext(VersionBean versionBean) {
                        if (versionBean.isStatus()) {
                            Log.d("versioncode", "server code:" + versionBean.getData().getVersioncode() + " version code:" + ToolUtil.getInstance().getVersionCode(mContext));
                            // Badge and flag follow a strict greater-than: server code 12 against
                            // local 11 shows the badge, while equal codes hide it. A false status
                            // or an error leaves both as they were.
                            if (versionBean.getData().getVersioncode() > ToolUtil.getInstance().getVersionCode(mContext)) {//可升级
                                VBind.tvAppUpdate.setVisibility(View.VISIBLE);
                                isAppUpgrade = true;
                            } else {
                                VBind.tvAppUpdate.setVisibility(View.GONE);
                                isAppUpgrade = false;
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void exitLogin() {


        // Logout is refused offline with a tip, before any dialog is shown.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.error_no_network));
            return;
        }
        final BlackHintDialog dialog = new BlackHintDialog(this, getString(R.string.text_log_exit), false);
        dialog.setOnListener(new BlackHintDialog.ClickListener() {
            @Override
            public void cancle() {
                dialog.dismiss();
            }

            @Override
            public void confirm() {
                //退出登录
                RetrofitManager.INSTANCE.getService().logout()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<NodataBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(NodataBean userBean) {
                                Log.d("carl", "data:" + userBean.isStatus());
                                ToolUtil.getInstance().showShort(mContext, userBean.getMsg());
                                userBean.isStatus();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                // Local sign-out runs as soon as the logout request is started, without waiting
                // for its reply. The user is therefore signed out locally whatever the server
                // returns, and the reply only shows its message as a toast.
                dialog.dismiss();
                UserInfoUtil.INSTANCE.exitLogin();
                Intent intent = new Intent(UserSettingActivity.this, LoginActivity.class);
                // CLEAR_TOP drops any activities above an existing LoginActivity in the task, and
                // finish also removes this screen, so back does not return to settings.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_setting;
    }
}
