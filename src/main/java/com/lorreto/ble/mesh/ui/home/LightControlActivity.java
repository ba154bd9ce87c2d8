/*
 * Shows HomeLightFragment inside the root container of activity_light_control; the activity has no
 * events or data of its own to set up.
 */
package com.lorreto.ble.mesh.ui.home;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.databinding.ActivityLightControlBinding;
import com.lorreto.ble.mesh.ui.base.BaseActivity;

public class LightControlActivity extends BaseActivity<ActivityLightControlBinding> {

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initView() {
        // The null check keeps a recreated activity, whose fragment manager has already restored
        // the fragment, from adding a second copy; commitNowAllowingStateLoss adds it
        // synchronously.
        if (getSupportFragmentManager().findFragmentById(R.id.cl_light_control_root) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.cl_light_control_root, new HomeLightFragment())
                    .commitNowAllowingStateLoss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_light_control;
    }
}
