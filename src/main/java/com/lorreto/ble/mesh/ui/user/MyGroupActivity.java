/*
 * Shows the same add records from BoxMultiHelper that the device list uses, here through
 * MyGroupAdapter in a vertical RecyclerView, with a no-data tip when none exist. Records are
 * loaded once in initEventAndData, and initView sets the title, layout manager and back button.
 */
package com.lorreto.ble.mesh.ui.user;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorreto.ble.database.BoxMultiHelper;
import com.lorreto.ble.database.table.DeviceAddRecord;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.databinding.ActivityMyGroupBinding;
import com.lorreto.ble.mesh.ui.adapter.MyGroupAdapter;
import com.lorreto.ble.mesh.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyGroupActivity extends BaseActivity<ActivityMyGroupBinding> {

    List<DeviceAddRecord> groupDateBeanList = new ArrayList<>();
    MyGroupAdapter myGroupAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_group;
    }

    @Override
    protected void initEventAndData() {
        // Same call and source as MyDeviceActivity; only the adapter and the empty-state tip
        // differ.
        groupDateBeanList = BoxMultiHelper.INSTANCE.getAddRecord();
        myGroupAdapter = new MyGroupAdapter(groupDateBeanList);
        VBind.rvTimeGroup.setAdapter(myGroupAdapter);
        // An empty list shows the placeholder with its own tip text; otherwise the placeholder is
        // hidden.
        if (groupDateBeanList.isEmpty()) {
            VBind.flNoData.showNoDataView();
            VBind.flNoData.setNewCenterTipText(getString(R.string.scene_word114));
        } else {
            VBind.flNoData.hideNoDataView();
        }
    }

    @Override
    protected void initView() {
        VBind.inTitle.tvHeadTitle.setText(getString(R.string.user_word3));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        VBind.rvTimeGroup.setLayoutManager(linearLayoutManager);
        VBind.inTitle.ivActivityBack.setOnClickListener(view -> pressBack());
    }

    public void pressBack() {
        finish();
    }
}
