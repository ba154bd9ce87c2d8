/*
 * Shows the About screen with back navigation, the installed version name, and a row that opens
 * the app's store listing. On create it asks AppUpdatepresenter, with this activity as its
 * AboutCallback, for the published version and shows a waiting dialog. The success callback
 * compares that code with the installed one and may reveal the update hint, while both failure
 * callbacks only close the dialog.
 */
package com.lorreto.ble.mesh.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.ui.BaseActivity;
import com.lorreto.ble.mesh.ui.setting.presenter.AppUpdatepresenter;
import com.lorreto.ble.mesh.ui.setting.presenter.callback.AboutCallback;
import com.lorreto.ble.mesh.ui.utils.DensityUtil;

public class AboutActivity extends BaseActivity implements AboutCallback {

    private TextView tv_version_info;
    private AppUpdatepresenter mAppUpdatepresenter;
    private TextView tips_update;
    private RelativeLayout rl_about_app;
    /**
     * Set once the published code exceeds the installed one and never cleared again while this
     * activity lives.
     */
    private boolean isUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initTitleNav();
        initView();
        initData();
    }

    private void initTitleNav(){
        setTitle(getResources().getString(R.string.about_text));
        Toolbar toolbar = (Toolbar) findViewById(R.id.title_bar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                AboutActivity.this.finish();
            }
        });
    }

    private void initView(){
        tv_version_info = (TextView) findViewById(R.id.tv_version_info);
        tv_version_info.setText("Lorreto Light: V-" + DensityUtil.getVersionName(this));

        tips_update = (TextView) findViewById(R.id.tips_update);

        rl_about_app = (RelativeLayout) findViewById(R.id.rl_about_app);
        rl_about_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoMarket();
            }
        });

    }
    private void initData(){
        // The presenter answers through the AboutCallback methods below, and each of them
        // dismisses the waiting dialog shown next.
        mAppUpdatepresenter = new AppUpdatepresenter(this);
        mAppUpdatepresenter.initAppFeature();
        showWaitingDialog(getResources().getString(R.string.load_data_text));
    }

    //进入应用市场
    private void gotoMarket(){
        Intent intent=new Intent(Intent.ACTION_VIEW);
        // The market: link is tried first for a store app, then the Play Store web URL.
        // resolveActivity returning null skips startActivity, so if neither resolves the tap does
        // nothing.
        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
        if (intent.resolveActivity(getPackageManager()) != null){
            startActivity(intent);
        }else {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName()));
            if (intent.resolveActivity(getPackageManager())!=null){
                startActivity(intent);
            }
        }

    }


    @Override
    public void onAppUpdateCallback(String versionCode, String versionName) {
        Log.i("onAppUpdateCallback","versionCode==>"+versionCode);
        // Runs before the posted runnable so isUpdate is already set when it is read; versionName
        // is not used.
        checkAppVersion(versionCode);
        dismissWaitingDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isUpdate){
                    tips_update.setVisibility(View.VISIBLE);
                }
            }
        });
    }



    @Override
    public void onViewFailureString(int code, String error) {
        dismissWaitingDialog();
    }

    @Override
    public void onServerFailure(String msg, int code) {
        dismissWaitingDialog();
    }


    //检测app版本
    private void checkAppVersion(String featureVersionCode){
        // Null or empty input leaves isUpdate unchanged, so no hint is shown.
        if (featureVersionCode == null || "".equals(featureVersionCode)){
            return;
        }
        // The code must be a decimal integer string or parseInt throws. Example: published "12"
        // against installed 10 sets isUpdate, while "10" against 10 does not, since only a
        // strictly greater code counts.
        Integer vCode = Integer.valueOf(Integer.parseInt(featureVersionCode));
        int appVersionCode = DensityUtil.getVersionCode(this);
        if (vCode > appVersionCode){
            isUpdate = true;
        }
    }



}
