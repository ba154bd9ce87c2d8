/*
 * Handles colour temperature changes for a group or node. changeCct only sends a CCT command,
 * after the demo and isSwitch checks and ToolUtil's isEnableChangeData gate, while
 * changeLightValue only saves brightness into the bean.
 */
package com.lorreto.ble.mesh.ui.fragment.presenter;

import android.util.Log;

import com.lorreto.agm.LorretoCommandApi;
import com.lorreto.ble.light.greendao.bean.GroupBean;
import com.lorreto.ble.light.greendao.bean.NodeBean;
import com.lorreto.ble.light.greendao.manager.DaoManager;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.ui.base.BasePresenter;
import com.lorreto.ble.mesh.util.ToolUtil;

public class SmartLightCapturePresenter extends BasePresenter {

    public SmartLightCapturePresenter(boolean isGroup, GroupBean groupBean, NodeBean nodeBean) {
        super(isGroup, groupBean, nodeBean);
    }

    public void changeCct(int lightValue, int colorTemp, int gmValue, boolean isEnable) {

        if (MineApp.isDemo || !MineApp.isSwitch) return;

        Log.d("ColorPickerPresenter", "lightValue:" + lightValue + " temp:" + colorTemp + " gm:" + gmValue);

        if (ToolUtil.getInstance().isEnableChangeData(isEnable)) {
            // lightValue splits into whole and tenth parts and gmValue is shifted by 50:
            // lightValue 455 with gmValue -10 sends 45, 5 and 40.
            LorretoCommandApi.Companion.getInstance().changeLightCCT(meshAddress, lightValue / 10, lightValue % 10, colorTemp, gmValue + 50, 0, 0);
        }
    }

    /**
     * Saves brightness with the same whole/tenth split but sends nothing.
     */
    public void changeLightValue(int lightValue) {
        if (isGroup) {
            groupBean.getBrightness().setIntValue(lightValue / 10);
            groupBean.getBrightness().setPointValue(lightValue % 10);
            DaoManager.getInstance().update(GroupBean.class, groupBean);
        } else {
            nodeBean.getBrightness().setIntValue(lightValue / 10);
            nodeBean.getBrightness().setPointValue(lightValue % 10);
            DaoManager.getInstance().update(NodeBean.class, nodeBean);
        }
    }


}
