/*
 * Builds a NodeBean from an FDSNodeInfo and stores it under the given project. Any existing row
 * that the project-and-MAC query returns is removed first. It then writes a device record stamped
 * with the current day and raises the persisted deviceCount. The new bean is returned so the
 * caller can use the stored values directly.
 */
package com.lorreto.ble.mesh.ui.light.presenter;

import com.lorreto.ble.database.BoxMultiHelper;
import com.lorreto.ble.database.MineBox;
import com.lorreto.ble.database.table.NodeBean;
import com.lorreto.ble.mesh.ktx.LogKtxKt;
import com.lorreto.ble.mesh.util.SpUtils;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.sdk.model.FDSNodeInfo;

public class AddDevicePresenter {

    private static final String TAG = "AddDevicePresenter";

    public NodeBean addDeviceIntoDao(FDSNodeInfo fdsNodeInfo, long projectId) {
        NodeBean nodeBean = new NodeBean();
        nodeBean.setAddress(fdsNodeInfo.getMeshAddress());
        nodeBean.setMacAddress(fdsNodeInfo.getMacAddress());
        nodeBean.setSourceType(0);
        nodeBean.setProjectId(projectId);
        nodeBean.setProductName(fdsNodeInfo.getName());
        nodeBean.setGroupId(null);
        nodeBean.setSymbol(fdsNodeInfo.getType());
        nodeBean.setTimeStamp(System.currentTimeMillis());

        // 判断是否存在，存在就把以前的删除
        NodeBean box = BoxMultiHelper.INSTANCE.queryNodeByProjectIdAndMacAddress(projectId, fdsNodeInfo.getMacAddress());
        if (box!=null){
            MineBox.INSTANCE.nodeBeanBox().remove(box);
        }
        // The put runs after the removal, so the row found for this MAC is deleted before the new
        // one is written.
        MineBox.INSTANCE.nodeBeanBox().put(nodeBean);
        String date = ToolUtil.getInstance().getDayFormatTime();
        LogKtxKt.logD(TAG, "date:" + date);
        BoxMultiHelper.INSTANCE.putDeviceRecord(fdsNodeInfo, date);
        // The counter rises by one on every call, including calls that only replaced an earlier
        // row for the same MAC.
        SpUtils.encode("deviceCount", SpUtils.decodeInt("deviceCount") + 1);
        return nodeBean;
    }
}
