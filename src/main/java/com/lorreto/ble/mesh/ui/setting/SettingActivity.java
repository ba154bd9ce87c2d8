/*
 * A settings screen whose rows open other screens, and which shows the app version and the current
 * account's display name. onCreate inflates the layout, sets up the toolbar and then binds the
 * views and click listeners. Because onResume always runs after onCreate, tv_account_info is bound
 * before onResume first writes to it. All three rows share this activity as their click listener,
 * and onClick routes each tap by view id.
 */
package com.lorreto.ble.mesh.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.TelinkMeshApplication;
import com.lorreto.ble.mesh.ui.BaseActivity;
import com.lorreto.ble.mesh.ui.uer.UserActivity;
import com.lorreto.ble.mesh.ui.utils.DensityUtil;
import com.lorreto.ble.mesh.ui.utils.SharedPreferenceUtil;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_account;
    private RelativeLayout rl_firmware_update;
    private RelativeLayout select_language_layout;

    private Context context;
    private TextView tv_version;

    private TextView tv_account_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);
        context = this;
        initTitleNav();
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The name is re-read on each resume rather than once in onCreate, so the label shows the
        // preference value current whenever the screen comes back into view. The session id itself
        // is the preference key. With no session, the label keeps its layout text.
        if (TelinkMeshApplication.getInstance().user_sid != null) {
            String user_english_name = SharedPreferenceUtil.getSharedStringValue(this, TelinkMeshApplication.getInstance().user_sid);
            tv_account_info.setText(user_english_name);
        }
    }

    private void initTitleNav() {
        setTitle(getResources().getString(R.string.setting_text));
        Toolbar toolbar = findViewById(R.id.title_bar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    private void initView() {

        rl_account = (RelativeLayout) findViewById(R.id.rl_account);
        rl_account.setOnClickListener(this);

        rl_firmware_update = (RelativeLayout) findViewById(R.id.rl_firmware_update);
        rl_firmware_update.setOnClickListener(this);

        select_language_layout = (RelativeLayout) findViewById(R.id.select_language_layout);
        select_language_layout.setOnClickListener(this);

        tv_version = (TextView) findViewById(R.id.tv_version);
        tv_account_info = (TextView) findViewById(R.id.tv_account_info);

        // The version name gets a "V-" prefix, so version name 1.2.0 is shown as V-1.2.0.
        tv_version.setText("V-" + DensityUtil.getVersionName(this));//获取版本号

    }

    @Override
    public void onClick(View v) {
        // A tap on the language row opens LanguageActivity and a tap on the account row opens
        // UserActivity. Any other id, including the firmware row, falls to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.select_language_layout:
                startActivity(new Intent(SettingActivity.this, LanguageActivity.class));
                break;
            case R.id.rl_account:
                startActivity(new Intent(SettingActivity.this, UserActivity.class));
                break;
            default:
                break;
        }
    }

}
