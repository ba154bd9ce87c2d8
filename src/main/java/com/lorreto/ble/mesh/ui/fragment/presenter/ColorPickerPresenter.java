/*
 * Stores HSI colour and brightness for either a group or a single node, chosen by isGroup, and
 * sends the combined state over the mesh. Each change method writes its values into the bean,
 * saves it through DaoManager, then sends brightness, hue and saturation read back from that bean
 * with changeLightHSI. Saving always happens; sending is skipped in demo mode or when isSwitch is
 * false, and sendData also waits on ToolUtil's isEnableChangeData.
 */
package com.lorreto.ble.mesh.ui.fragment.presenter;

import com.lorreto.agm.LorretoCommandApi;
import com.lorreto.ble.light.greendao.bean.GroupBean;
import com.lorreto.ble.light.greendao.bean.NodeBean;
import com.lorreto.ble.light.greendao.manager.DaoManager;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.ui.base.BasePresenter;
import com.lorreto.ble.mesh.util.ToolUtil;

/**
 * HSI界面控制器
 */
public class ColorPickerPresenter extends BasePresenter {


    public ColorPickerPresenter(boolean isGroup, GroupBean groupBean, NodeBean nodeBean) {
        super(isGroup, groupBean, nodeBean);
    }

    public void sendData() {
        if (MineApp.isDemo || !MineApp.isSwitch) return;

        // Gating on isEnableChangeData lets callers send freely while only some calls reach the
        // light.
        if (ToolUtil.getInstance().isEnableChangeData()) {
            //当前在调Hsi
            if (isGroup) {
                // All values come from the stored bean, so a brightness change resends the current
                // hue and saturation and vice versa.
                LorretoCommandApi.Companion.getInstance().changeLightHSI(meshAddress, groupBean.getBrightness().getIntValue(), groupBean.getBrightness().getPointValue(), groupBean.getHsiJson().getHue(), groupBean.getHsiJson().getSat(), 1);
            } else {
                LorretoCommandApi.Companion.getInstance().changeLightHSI(meshAddress, nodeBean.getBrightness().getIntValue(), nodeBean.getBrightness().getPointValue(), nodeBean.getHsiJson().getHue(), nodeBean.getHsiJson().getSat(), 1);
            }
        }
    }

    /**
     * Same command as sendData but without the isEnableChangeData gate.
     */
    public void sendDataDirect() {
        if (MineApp.isDemo || !MineApp.isSwitch) return;

        //当前在调Hsi
        if (isGroup) {
            LorretoCommandApi.Companion.getInstance().changeLightHSI(meshAddress, groupBean.getBrightness().getIntValue(), groupBean.getBrightness().getPointValue(), groupBean.getHsiJson().getHue(), groupBean.getHsiJson().getSat(), 1);
        } else {
            LorretoCommandApi.Companion.getInstance().changeLightHSI(meshAddress, nodeBean.getBrightness().getIntValue(), nodeBean.getBrightness().getPointValue(), nodeBean.getHsiJson().getHue(), nodeBean.getHsiJson().getSat(), 1);
        }

    }

    /**
     * Splits lightValue into whole and tenth parts: 537 is stored as intValue 53 and pointValue 7.
     * The bean is saved before sending, so the sent values match the stored ones; isEnable true
     * sends without the rate gate.
     */
    public void changeBrightness(int lightValue, boolean isEnable) {
        if (isGroup) {
            groupBean.getBrightness().setIntValue(lightValue / 10);
            groupBean.getBrightness().setPointValue(lightValue % 10);
            DaoManager.getInstance().update(GroupBean.class, groupBean);
        } else {
            nodeBean.getBrightness().setIntValue(lightValue / 10);
            nodeBean.getBrightness().setPointValue(lightValue % 10);
            DaoManager.getInstance().update(NodeBean.class, nodeBean);
        }

        if (isEnable) {
            sendDataDirect();
        } else {
            sendData();
        }
    }

    /**
     * hue and sat are stored unchanged, then sent together with the stored brightness, like
     * changeBrightness.
     */
    public void changeHSI(int hue, int sat, boolean isEnable) {
        if (isGroup) {
            groupBean.getHsiJson().setHue(hue);
            groupBean.getHsiJson().setSat(sat);
            DaoManager.getInstance().update(GroupBean.class, groupBean);
        } else {
            nodeBean.getHsiJson().setHue(hue);
            nodeBean.getHsiJson().setSat(sat);
            DaoManager.getInstance().update(NodeBean.class, nodeBean);
        }
        if (isEnable) {
            sendDataDirect();
        } else {
            sendData();
        }
    }

}
