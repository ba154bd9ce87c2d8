/*
 * Saves an FDSGroupInfo as a GroupBean marked as a group under the given project. It then writes a
 * group record stamped with the current day and raises the persisted groupCount by one.
 */
package com.lorreto.ble.mesh.ui.light.presenter;

import com.lorreto.ble.database.BoxMultiHelper;
import com.lorreto.ble.database.table.GroupBean;
import com.lorreto.ble.mesh.ktx.LogKtxKt;
import com.lorreto.ble.mesh.util.SpUtils;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.sdk.model.FDSGroupInfo;

public class DeviceGroupPresenter {

    private static final String TAG = "DeviceGroupPresenter";

    public void addGroupIntoDao(FDSGroupInfo fdsGroupInfo, long projectId) {
        GroupBean childBean = new GroupBean();
        childBean.setGroup(true);
        childBean.setGroupName(fdsGroupInfo.getName());
        childBean.setProjectId(projectId);
        childBean.setAddress(fdsGroupInfo.getAddress());
        // The counter below rises once per call, whatever putGroup does with the bean.
        BoxMultiHelper.INSTANCE.putGroup(childBean);
        String date = ToolUtil.getInstance().getDayFormatTime();
        LogKtxKt.logD(TAG, "date:" + date);
        BoxMultiHelper.INSTANCE.putGroupRecord(date);
        SpUtils.encode("groupCount", SpUtils.decodeInt("groupCount") + 1);
    }
}
