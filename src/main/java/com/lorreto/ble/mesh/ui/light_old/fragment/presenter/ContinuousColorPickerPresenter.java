/*
 * Collects hue, saturation, colour temperature and gm in memory from a continuous colour picker
 * and sends them to the inherited meshAddress. Brightness, by contrast, is stored in the chosen
 * bean's intensity settings through BoxMultiHelper. sendData is the gated entry point: it does
 * nothing in demo mode or when MineApp.isSwitch is unset, and it picks CCT for option 0 and HSI
 * otherwise. sendCctData and sendHsiData skip that check themselves and only ask ToolUtil.
 */
package com.lorreto.ble.mesh.ui.light_old.fragment.presenter;

import com.lorreto.agm.LorretoCommandApi;
import com.lorreto.ble.database.BoxMultiHelper;
import com.lorreto.ble.database.table.GroupBean;
import com.lorreto.ble.database.table.NodeBean;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.modelfixture.Brightness;
import com.lorreto.ble.mesh.modelfixture.CctModel;
import com.lorreto.ble.mesh.ui.base.BasePresenter;
import com.lorreto.ble.mesh.util.ToolUtil;

@Deprecated
public class ContinuousColorPickerPresenter extends BasePresenter {
    /**
     * Only gm has an explicit initializer, but all four fields start at 0 as Java ints, and none
     * of them is persisted.
     */
    private int hue, sat, temp, gm = 0;

    public void sendHsiData(boolean isFixGMSlider)
    {
        boolean b = ToolUtil.getInstance().isEnableChangeData(isFixGMSlider);
        if (b) {
            if (isGroup) {
                LorretoCommandApi.Companion.getInstance().changeLightHSI(meshAddress, groupBean.getIntensityJson().getIntValue(), groupBean.getIntensityJson().getPointValue(), hue, sat, 2);
            } else {
                LorretoCommandApi.Companion.getInstance().changeLightHSI(meshAddress, nodeBean.getIntensityJson().getIntValue(), nodeBean.getIntensityJson().getPointValue(), hue, sat, 2);
            }
        }
    }

    public void sendCctData(boolean isFixGMSlider)
    {
        boolean b = ToolUtil.getInstance().isEnableChangeData(isFixGMSlider);
        if (b) {
            CctModel cctModel = isGroup ? groupBean.getCctJson() : nodeBean.getCctJson();
            Brightness model = isGroup ? groupBean.getIntensityJson() : nodeBean.getIntensityJson();
            // Version 0 sends gm shifted by 50 and 0 as the last argument. Any other version
            // shifts by curMaxGm and passes the raw gm last, so gm -5 with curMaxGm 100 sends 95
            // and -5.
            if (GMVersion == 0) {
                LorretoCommandApi.Companion.getInstance().changeLightCCT(meshAddress, model.getIntValue(), model.getPointValue(), temp, gm + 50, cctModel.getCircleMode(), 0);
            } else {
                LorretoCommandApi.Companion.getInstance().changeLightCCT(meshAddress, model.getIntValue(), model.getPointValue(), temp, gm + curMaxGm, cctModel.getCircleMode(), gm);
            }
        }
    }

    public void sendData(boolean isFixGMSlider) {
        if (!MineApp.isDemo&& MineApp.isSwitch) {
            if (option == 0) {
                sendCctData(isFixGMSlider);
            } else {
                sendHsiData(isFixGMSlider);
            }
        }
    }

    public void changeBrightness(int progress) {
        if (isGroup) {
            // A progress of 537 is split into 53 as the whole value and 7 as the point value.
            groupBean.getIntensityJson().setIntValue(progress / 10);
            groupBean.getIntensityJson().setPointValue(progress % 10);
            BoxMultiHelper.INSTANCE.putGroup(groupBean);
        } else {
            nodeBean.getIntensityJson().setIntValue(progress / 10);
            nodeBean.getIntensityJson().setPointValue(progress % 10);
            BoxMultiHelper.INSTANCE.putDevice(nodeBean);
        }
    }

    public ContinuousColorPickerPresenter(boolean isGroup, GroupBean groupBean, NodeBean nodeBean) {
        super(isGroup, groupBean, nodeBean);
    }

    /**
     * Defaults to 0, so sendData sends CCT until changeOption selects another value.
     */
    int option;

    public void changeHSI(int hue, int sat) {
        this.hue = hue;
        this.sat = sat;
        // Clamps hue to 0..360 and saturation to 0..100, so a hue of 400 is kept as 360.
        // Temperature and gm given to changeCct are not clamped.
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

    public void changeCct(int temp, int gm) {
        this.temp = temp;
        this.gm = gm;
    }

    public void setGm(int gm) {
        this.gm = gm;
    }

    int GMVersion;

    public void setGMVersion(int GMVersion) {
        this.GMVersion = GMVersion;
    }

    public void changeOption(int option) {
        this.option = option;
    }
    public int curMaxGm = 0;
}
