/*
 * Splash screen that shows a background image chosen by device type and orientation, then routes
 * to the main screen. On the first launch it first shows a notice dialog that must be accepted.
 * Accepting records consent in the app and saves a preference flag so later launches skip the
 * dialog. Declining closes the splash without saving anything. Both paths to the main screen go
 * through one delayed handler callback, which is cancelled when the activity is destroyed.
 */
package com.lorreto.ble.mesh.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.ImageView;

import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.NodataBean;
import com.lorreto.ble.mesh.databinding.ActivityStartBinding;
import com.lorreto.ble.mesh.dialog.UserNoticeDialog;
import com.lorreto.ble.mesh.net.RetrofitManager;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.uipad.main.PadMainActivity;
import com.lorreto.ble.mesh.util.Prefs;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StartActivity extends BaseActivity<ActivityStartBinding> {

    private ImageView ivBg;

    @Override
    protected void initEventAndData() {
        // The default of true means a key that was never saved, as on a fresh install, counts as a
        // first start.
        boolean isFirst = Prefs.getInstance().getBoolean("isfirststart", true);
        if (isFirst) {
            UserNoticeDialog dialog = new UserNoticeDialog(this);
            dialog.setOnListener(new UserNoticeDialog.ClickListener() {
                @Override
                public void cancle() {
                    dialog.dismiss();
                    // The flag is not saved here, so the dialog appears again on the next launch.
                    StartActivity.this.finish();
                }

                @Override
                public void confirm() {
                    dialog.dismiss();
                    MineApp mineApp = MineApp.getInstances();
                    mineApp.agreePrivacyProtocol();
                    // The flag is cleared only after consent is recorded in the app, so the dialog
                    // stops appearing only once the user has agreed.
                    Prefs.getInstance().saveBoolean("isfirststart", false);
                    startMainActivity();
                }
            });
            // Touching outside the dialog does not close it, so only the two buttons lead onward.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            startMainActivity();
        }
    }

    private void startMainActivity() {
        // Navigation runs after an 800 ms delay on mHandler. The finish() call then removes the
        // splash from the back stack.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent;
                if (MineApp.isTablet) {
                    intent = new Intent(StartActivity.this, PadMainActivity.class);
                } else {
                    intent = new Intent(StartActivity.this, MainActivity.class);
                }
                startActivity(intent);
                finish();
            }
        }, 800);
    }

    @Override
    protected void initView() {
        ivBg = (ImageView) findViewById(R.id.iv_bg);
        if (MineApp.isTablet) {
            // Orientation is read once, when the view is set up. A landscape tablet gets the wide
            // image and a portrait tablet gets the upright one.
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ivBg.setImageResource(R.drawable.pad_splash_land);
            } else {
                ivBg.setImageResource(R.drawable.pad_splash);
            }
        } else {
            ivBg.setImageResource(R.drawable.ui_loading);
        }
    }

    private void startLog(String source, String versionCode) {
        // The request runs on the IO scheduler and its result is delivered on the main thread.
        // Success is logged only when the code is 200 and the status is true; errors are ignored.
        RetrofitManager.INSTANCE.getService().startLog(source, versionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NodataBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NodataBean nodataBean) {
                        if (nodataBean.getCode() == 200 && nodataBean.isStatus()) {
                            Log.i("dev", "startLog success");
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all pending callbacks stops the delayed navigation from starting the main
        // screen after the splash has been destroyed.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }
}
