/*
 * Binds the rainbow layout to BaseActivity with empty initView and initEventAndData, so nothing on
 * the screen is wired to any handler.
 */
package com.lorreto.ble.mesh.ui.lightfx;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.databinding.ActivityRainbowBinding;
import com.lorreto.ble.mesh.ui.base.BaseActivity;

public class RainbowActivity extends BaseActivity<ActivityRainbowBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rainbow;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEventAndData() {

    }

}
