/*
 * Lists the device add records from BoxMultiHelper in a vertical RecyclerView, or shows a no-data
 * view with a tip when there are none. initView sets the title, layout manager and back button.
 * initEventAndData loads the records once and binds the adapter, so the list shows the database as
 * it was when the screen opened.
 */
package com.lorreto.ble.mesh.ui.user;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorreto.ble.database.BoxMultiHelper;
import com.lorreto.ble.database.table.DeviceAddRecord;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.databinding.ActivityMyDeviceBinding;
import com.lorreto.ble.mesh.ui.adapter.MyDeviceAdapter;
import com.lorreto.ble.mesh.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyDeviceActivity extends BaseActivity<ActivityMyDeviceBinding> {
    List<DeviceAddRecord> deviceDateBeanList = new ArrayList<>();
    MyDeviceAdapter myDeviceAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_device;
    }

    @Override
    protected void initEventAndData() {
        deviceDateBeanList = BoxMultiHelper.INSTANCE.getAddRecord();
        // Unlike MyGroupAdapter, this adapter receives the activity as well as the records.
        myDeviceAdapter = new MyDeviceAdapter(this, deviceDateBeanList);
        VBind.rvTimeLight.setAdapter(myDeviceAdapter);
        // An empty result shows the placeholder with its tip; otherwise the placeholder is hidden
        // and the list shows.
        if (deviceDateBeanList.isEmpty()) {
            VBind.flNoData.showNoDataView();
            VBind.flNoData.setNewCenterTipText(getString(R.string.scene_word54));
        } else {
            VBind.flNoData.hideNoDataView();
        }
    }

    @Override
    protected void initView() {
        VBind.inTitle.tvHeadTitle.setText(getString(R.string.user_word2));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        VBind.rvTimeLight.setLayoutManager(linearLayoutManager);
        VBind.inTitle.ivActivityBack.setOnClickListener(view -> pressBack());
    }

    public void pressBack() {
        finish();
    }
}
