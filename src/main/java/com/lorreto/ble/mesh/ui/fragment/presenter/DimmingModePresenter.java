/*
 * Keeps a group's or node's dimming mode settings in its database record and sends a single
 * brightness step with the stored color. Each change method writes one field of the
 * DimmingModeJson, or the whole and tenth parts of one of its three brightness objects, and then
 * saves the whole bean through BoxMultiHelper. sendData takes the brightness from its argument but
 * takes option, temperature, gm, hue and sat from the stored DimmingModeJson, so those must be
 * saved before it is called. updateData reloads the bean by id.
 */
package com.lorreto.ble.mesh.ui.fragment.presenter;

import android.util.Log;

import com.lorreto.agm.LorretoCommandApi;
import com.lorreto.ble.database.BoxMultiHelper;
import com.lorreto.ble.database.table.GroupBean;
import com.lorreto.ble.database.table.NodeBean;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.modelfixture.DimmingModeJson;
import com.lorreto.ble.mesh.ui.base.BasePresenter;

public class DimmingModePresenter extends BasePresenter {
    public DimmingModePresenter(boolean isGroup, GroupBean groupBean, NodeBean nodeBean) {
        super(isGroup, groupBean, nodeBean);
    }

    /**
     * Offset added to the stored gm in CCT sends when GMVersion is nonzero.
     */
    public int curMaxGm = 0;

    /**
     * Zero, the default, makes sendData add a fixed 50 to gm instead of curMaxGm.
     */
    int GMVersion;

    public void setGMVersion(int GMVersion) {
        this.GMVersion = GMVersion;
    }

    private boolean isNewGmAlg() {
        return GMVersion == 0;
    }

    /**
     * True, the default, treats the sendData value as a whole brightness with no fraction, and
     * false treats it as tenths.
     */
    boolean isCentile = true;

    public void setCentile(boolean centile) {
        isCentile = centile;
    }

    public void sendData(int value) {
        if (MineApp.isDemo || !MineApp.isSwitch)
            return;

        int intValue, pointValue;
        // With isCentile false, 125 becomes intValue 12 and pointValue 5, and with it true, 125 is
        // sent as 125 and 0.
        if (isCentile) {
            intValue = value;
            pointValue = 0;
        } else {
            intValue = value / 10;
            pointValue = value % 10;
        }

        Log.i("sendData", "value:" + value);
        DimmingModeJson dimmingModeJson = isGroup ? groupBean.getDimmingModeJson() : nodeBean.getDimmingModeJson();
        // Option 0 sends a CCT command with the stored temperature, an offset gm (stored 10 sends
        // 60 with GMVersion 0), the circle mode argument fixed at 0 and the raw gm last. Any other
        // option sends HSI with a final 0.
        if (dimmingModeJson.getOption() == 0) {
            LorretoCommandApi.Companion.getInstance().changeLightCCT(meshAddress,
                    intValue, pointValue,
                    dimmingModeJson.getTemperature(), dimmingModeJson.getGm() + (isNewGmAlg() ? 50 : curMaxGm),
                    0, dimmingModeJson.getGm());
        } else {
            LorretoCommandApi.Companion.getInstance().changeLightHSI(meshAddress,
                    intValue, pointValue,
                    dimmingModeJson.getHue(), dimmingModeJson.getSat(), 0);
        }
    }

    public DimmingModeJson getDimmingModeJson() {
        if (isGroup) {
            return groupBean.getDimmingModeJson();
        } else {
            return nodeBean.getDimmingModeJson();
        }
    }

    @Override
    public void updateData() {
        if (isGroup) {
            // Replaces the held bean with the record loaded by its id, so later reads and sends
            // use stored values.
            groupBean = BoxMultiHelper.INSTANCE.getGroupById(groupBean.getId());
        } else {
            nodeBean = BoxMultiHelper.INSTANCE.getDeviceById(nodeBean.getId());
        }
    }

    public void changeStartBrightness(int progress) {
        if (isGroup) {
            // Progress is split into whole and tenth parts, so 537 becomes 53 and 7, and the
            // duration and end brightness use the same split.
            groupBean.getDimmingModeJson().getStartBrightness().setIntValue(progress / 10);
            groupBean.getDimmingModeJson().getStartBrightness().setPointValue(progress % 10);
            // Saving the whole bean after each edit keeps the stored record in step with what
            // sendData later reads.
            BoxMultiHelper.INSTANCE.putGroup(groupBean);
        } else {
            nodeBean.getDimmingModeJson().getStartBrightness().setIntValue(progress / 10);
            nodeBean.getDimmingModeJson().getStartBrightness().setPointValue(progress % 10);
            BoxMultiHelper.INSTANCE.putDevice(nodeBean);
        }
    }

    public void changeStartDurationTime(int startDurationTime) {
        if (isGroup) {
            // Time values are stored as given, with no scaling or range check.
            groupBean.getDimmingModeJson().setStartDurationTime(startDurationTime);
            BoxMultiHelper.INSTANCE.putGroup(groupBean);
        } else {
            nodeBean.getDimmingModeJson().setStartDurationTime(startDurationTime);
            BoxMultiHelper.INSTANCE.putDevice(nodeBean);
        }
    }

    public void changeDurationBrightness(int progress) {
        if (isGroup) {
            groupBean.getDimmingModeJson().getDurationBrightness().setIntValue(progress / 10);
            groupBean.getDimmingModeJson().getDurationBrightness().setPointValue(progress % 10);
            BoxMultiHelper.INSTANCE.putGroup(groupBean);
        } else {
            nodeBean.getDimmingModeJson().getDurationBrightness().setIntValue(progress / 10);
            nodeBean.getDimmingModeJson().getDurationBrightness().setPointValue(progress % 10);
            BoxMultiHelper.INSTANCE.putDevice(nodeBean);
        }
    }

    public void changeDurationTime(int progress) {
        if (isGroup) {
            groupBean.getDimmingModeJson().setDurationTime(progress);
            BoxMultiHelper.INSTANCE.putGroup(groupBean);
        } else {
            nodeBean.getDimmingModeJson().setDurationTime(progress);
            BoxMultiHelper.INSTANCE.putDevice(nodeBean);
        }
    }

    public void changeEndDurationBrightness(int progress) {
        if (isGroup) {
            groupBean.getDimmingModeJson().getEndBrightness().setIntValue(progress / 10);
            groupBean.getDimmingModeJson().getEndBrightness().setPointValue(progress % 10);
            BoxMultiHelper.INSTANCE.putGroup(groupBean);
        } else {
            nodeBean.getDimmingModeJson().getEndBrightness().setIntValue(progress / 10);
            nodeBean.getDimmingModeJson().getEndBrightness().setPointValue(progress % 10);
            BoxMultiHelper.INSTANCE.putDevice(nodeBean);
        }
    }

    public void changeEndDurationTime(int progress) {
        if (isGroup) {
            groupBean.getDimmingModeJson().setEndDurationTime(progress);
            BoxMultiHelper.INSTANCE.putGroup(groupBean);
        } else {
            nodeBean.getDimmingModeJson().setEndDurationTime(progress);
            BoxMultiHelper.INSTANCE.putDevice(nodeBean);
        }
    }

    public void changeOption(int option) {
        if (isGroup) {
            // The option is persisted and decides which command sendData builds.
            groupBean.getDimmingModeJson().setOption(option);
            BoxMultiHelper.INSTANCE.putGroup(groupBean);
        } else {
            nodeBean.getDimmingModeJson().setOption(option);
            BoxMultiHelper.INSTANCE.putDevice(nodeBean);
        }
    }

    public void changeTemp(int progress) {
        if (isGroup) {
            groupBean.getDimmingModeJson().setTemperature(progress);
            BoxMultiHelper.INSTANCE.putGroup(groupBean);
        } else {
            nodeBean.getDimmingModeJson().setTemperature(progress);
            BoxMultiHelper.INSTANCE.putDevice(nodeBean);
        }
    }

    public void changeGm(int progress) {
        if (isGroup) {
            // The gm is stored raw, and the offset is added only at send time in sendData.
            groupBean.getDimmingModeJson().setGm(progress);
            BoxMultiHelper.INSTANCE.putGroup(groupBean);
        } else {
            nodeBean.getDimmingModeJson().setGm(progress);
            BoxMultiHelper.INSTANCE.putDevice(nodeBean);
        }
    }

    public void changeHue(int progress) {
        if (isGroup) {
            groupBean.getDimmingModeJson().setHue(progress);
            BoxMultiHelper.INSTANCE.putGroup(groupBean);
        } else {
            nodeBean.getDimmingModeJson().setHue(progress);
            BoxMultiHelper.INSTANCE.putDevice(nodeBean);
        }
    }

    public void changeSat(int progress) {
        if (isGroup) {
            groupBean.getDimmingModeJson().setSat(progress);
            BoxMultiHelper.INSTANCE.putGroup(groupBean);
        } else {
            nodeBean.getDimmingModeJson().setSat(progress);
            BoxMultiHelper.INSTANCE.putDevice(nodeBean);
        }
    }

    public void changeLoopType(int type) {
        if (isGroup) {
            // The loop type is only stored, and nothing in this presenter reads it back.
            groupBean.getDimmingModeJson().setLoopType(type);
            BoxMultiHelper.INSTANCE.putGroup(groupBean);
        } else {
            nodeBean.getDimmingModeJson().setLoopType(type);
            BoxMultiHelper.INSTANCE.putDevice(nodeBean);
        }
    }
}
