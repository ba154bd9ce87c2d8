/*
 * Collects a continuous color pick in memory and sends it to a group or node as either a
 * color-temperature or a hue/saturation command. changeCct, setGm, changeHSI and changeOption only
 * store values in fields, and nothing goes out until sendData picks the command by option.
 * Brightness is the one setting saved to the database, through changeBrightness, and the send
 * methods read it back from the bean's intensity object.
 */
package com.lorreto.ble.mesh.ui.fragment.presenter;

import com.lorreto.agm.LorretoCommandApi;
import com.lorreto.ble.database.BoxMultiHelper;
import com.lorreto.ble.database.table.GroupBean;
import com.lorreto.ble.database.table.NodeBean;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.modelfixture.Brightness;
import com.lorreto.ble.mesh.modelfixture.CctModel;
import com.lorreto.ble.mesh.ui.base.BasePresenter;
import com.lorreto.ble.mesh.util.ToolUtil;

public class ContinuousColorPickerPresenter extends BasePresenter {
    public ContinuousColorPickerPresenter(boolean isGroup, GroupBean groupBean, NodeBean nodeBean) {
        super(isGroup, groupBean, nodeBean);
    }

    /**
     * Picked values live only in this presenter and are not persisted, so a new presenter starts
     * with zeros and option 0, which is the CCT path.
     */
    private int temp;
    private int gm = 0;
    private int hue;
    private int sat;
    int option;
    int GMVersion;
    public int curMaxGm = 0;

    public void setGMVersion(int GMVersion) {
        this.GMVersion = GMVersion;
    }

    /**
     * Brightness comes from the bean's stored intensity and hue and sat come from the last
     * changeHSI, with 2 as the final argument.
     */
    public void sendHsiData(boolean isEnable) {
        if (ToolUtil.getInstance().isEnableChangeData(isEnable)) {
            if (isGroup) {
                LorretoCommandApi.Companion.getInstance().changeLightHSI(meshAddress,
                        groupBean.getIntensityJson().getIntValue(),
                        groupBean.getIntensityJson().getPointValue(),
                        hue, sat, 2);
            } else {
                LorretoCommandApi.Companion.getInstance().changeLightHSI(meshAddress,
                        nodeBean.getIntensityJson().getIntValue(),
                        nodeBean.getIntensityJson().getPointValue(),
                        hue, sat, 2);
            }
        }
    }

    public void sendCctData(boolean isEnable) {
        if (ToolUtil.getInstance().isEnableChangeData(isEnable)) {
            CctModel cctModel = isGroup ? groupBean.getCctJson() : nodeBean.getCctJson();
            Brightness brightness = isGroup ? groupBean.getIntensityJson() : nodeBean.getIntensityJson();
            // With GMVersion 0 it sends gm + 50 and 0 as the last argument; otherwise it sends gm
            // + curMaxGm and the raw gm, so gm 5 with curMaxGm 100 sends 105 and 5.
            if (isNewGmAlg()) {
                LorretoCommandApi.Companion.getInstance().changeLightCCT(meshAddress,
                        brightness.getIntValue(), brightness.getPointValue(),
                        temp, gm + 50,
                        cctModel.getCircleMode(), 0);
            } else {
                LorretoCommandApi.Companion.getInstance().changeLightCCT(meshAddress,
                        brightness.getIntValue(), brightness.getPointValue(),
                        temp, gm + curMaxGm,
                        cctModel.getCircleMode(), gm);
            }
        }
    }

    public void sendData(boolean isEnable) {
        // The demo and switch checks happen only here, while the ToolUtil check sits in each send
        // method, so calling sendCctData or sendHsiData directly skips only the first two.
        if (MineApp.isDemo || !MineApp.isSwitch)
            return;

        if (option == 0) {
            sendCctData(isEnable);
        } else {
            sendHsiData(isEnable);
        }
    }

    private boolean isNewGmAlg() {
        return GMVersion == 0;
    }

    public void changeBrightness(int progress) {
        if (isGroup) {
            // Progress splits into whole and tenth parts, so 537 gives intValue 53 and pointValue
            // 7.
            groupBean.getIntensityJson().setIntValue(progress / 10);
            groupBean.getIntensityJson().setPointValue(progress % 10);
            BoxMultiHelper.INSTANCE.putGroup(groupBean);
        } else {
            nodeBean.getIntensityJson().setIntValue(progress / 10);
            nodeBean.getIntensityJson().setPointValue(progress % 10);

            BoxMultiHelper.INSTANCE.putDevice(nodeBean);
        }
    }

    public void changeHSI(int hue, int sat) {
        this.hue = hue;
        this.sat = sat;
        // Clamps hue to 0–360 and sat to 0–100, so hue 400 and sat -5 become 360 and 0.
        if (hue > 360) {
            this.hue = 360;
        }
        if (hue < 0) {
            this.hue = 0;
        }
        if (sat > 100) {
            this.sat = 100;
        }
        if (this.sat < 0) {
            this.sat = 0;
        }
    }

    public void changeCct(int progress, int gm) {
        // This only stores the values, so call sendData afterwards to send the new temperature and
        // gm.
        temp = progress;
        this.gm = gm;
    }

    public void setGm(int gm) {
        this.gm = gm;
    }

    public void changeOption(int option) {
        this.option = option;
    }
}
