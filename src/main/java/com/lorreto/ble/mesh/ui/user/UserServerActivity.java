/*
 * Static screen whose only behaviour is the title bar's back button, which finishes the activity;
 * everything else comes from the activity_user_server layout.
 */
package com.lorreto.ble.mesh.ui.user;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.databinding.ActivityUserServerBinding;
import com.lorreto.ble.mesh.ui.base.BaseActivity;

public class UserServerActivity extends BaseActivity<ActivityUserServerBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_server;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initView() {
        VBind.inTitle.ivActivityBack.setOnClickListener(v -> pressBack());
    }

    public void pressBack() {
        finish();
    }
}
