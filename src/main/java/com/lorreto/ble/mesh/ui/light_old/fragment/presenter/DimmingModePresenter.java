/*
 * Edits and sends a dimming mode for either a group or a single node, chosen by the inherited
 * isGroup flag. Each change method writes one field of the chosen bean's DimmingModeJson and
 * stores the whole bean through BoxMultiHelper. sendData then reads the stored option,
 * temperature, gm, hue and saturation and sends either a CCT or an HSI command to meshAddress at
 * the given brightness. Sending happens only outside demo mode with MineApp.isSwitch set.
 * setCentile, setGMVersion and curMaxGm change how sendData scales brightness and gm, so they
 * should be set before it is called.
 */
package com.lorreto.ble.mesh.ui.light_old.fragment.presenter;

import android.util.Log;

import com.lorreto.agm.LorretoCommandApi;
import com.lorreto.ble.database.BoxMultiHelper;
import com.lorreto.ble.database.table.GroupBean;
import com.lorreto.ble.database.table.NodeBean;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.modelfixture.DimmingModeJson;
import com.lorreto.ble.mesh.ui.base.BasePresenter;

@Deprecated
public class DimmingModePresenter extends BasePresenter {
    public DimmingModePresenter(boolean isGroup, GroupBean groupBean, NodeBean nodeBean) {
        super(isGroup, groupBean, nodeBean);
    }

    @Override
    public void updateData() {

    }

    /**
     * While left at 0, sendData shifts gm by a fixed 50.
     */
    int GMVersion;
    /**
     * True by default, so sendData treats its value as a whole brightness with no point value.
     */
    boolean isCentile = true;

    public void setGMVersion(int GMVersion) {
        this.GMVersion = GMVersion;
    }

    public void setCentile(boolean centile) {
        isCentile = centile;
    }

    public void sendData(int value) {
        if (!MineApp.isDemo&& MineApp.isSwitch) {
            int intValue, pointValue;
            // In centile mode 537 is sent as 537 with point value 0; otherwise it is split into 53
            // and 7.
            if (isCentile) {
                intValue = value;
                pointValue = 0;
            } else {
                intValue = value / 10;
                pointValue = value % 10;
            }
            Log.i("sendData", "value:" + value);
            DimmingModeJson dimmingModeJson = isGroup ? groupBean.getDimmingModeJson() : nodeBean.getDimmingModeJson();
            // Option 0 chooses CCT and any other option chooses HSI, so changeOption decides which
            // stored fields are used.
            if (dimmingModeJson.getOption() == 0) {
                int gm;
                // A stored gm of -10 is sent as 40 for version 0, or as 90 with curMaxGm 100. The
                // raw gm goes as the last argument, and the circle-mode argument is fixed at 0.
                if (GMVersion == 0) {
                    gm = dimmingModeJson.getGm() + 50;
                } else {
                    gm = dimmingModeJson.getGm() + curMaxGm;
                }
                LorretoCommandApi.Companion.getInstance().changeLightCCT(meshAddress, intValue, pointValue, dimmingModeJson.getTemperature(), gm, 0, dimmingModeJson.getGm());
            } else {
                // The HSI command ignores the stored temperature and gm and passes 0 as its last
                // argument.
                LorretoCommandApi.Companion.getInstance().changeLightHSI(meshAddress, intValue, pointValue, dimmingModeJson.getHue(), dimmingModeJson.getSat(), 0);
            }


        }
    }

    /**
     * Chooses the group's or the node's dimming settings by isGroup, the same choice every change
     * method makes.
     */
    public DimmingModeJson getDimmingModeJson() {
        return isGroup ? groupBean.getDimmingModeJson() : nodeBean.getDimmingModeJson();
    }

    /**
     * Splits progress into whole and point values, so 75 becomes 7 and 5, and stores the bean
     * right after. The duration and end brightness setters below use the same split.
     */
    public void changeStartBrightness(int progress) {
        if (isGroup) {
            groupBean.getDimmingModeJson().getStartBrightness().setIntValue(progress / 10);
            groupBean.getDimmingModeJson().getStartBrightness().setPointValue(progress % 10);
            BoxMultiHelper.INSTANCE.putGroup(groupBean);
        } else {
            nodeBean.getDimmingModeJson().getStartBrightness().setIntValue(progress / 10);
            nodeBean.getDimmingModeJson().getStartBrightness().setPointValue(progress % 10);
            BoxMultiHelper.INSTANCE.putDevice(nodeBean);
        }
    }

    /**
     * Time values are stored exactly as given, with no scaling or range check.
     */
    public void changeStartDurationTime(int progress) {
        if (isGroup) {
            groupBean.getDimmingModeJson().setStartDurationTime(progress);
            BoxMultiHelper.INSTANCE.putGroup(groupBean);
        } else {
            nodeBean.getDimmingModeJson().setStartDurationTime(progress);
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

    /**
     * The parameter named progress holds the option value that sendData reads, where 0 means CCT.
     */
    public void changeOption(int progress) {
        if (isGroup) {
            groupBean.getDimmingModeJson().setOption(progress);
            BoxMultiHelper.INSTANCE.putGroup(groupBean);
        } else {
            nodeBean.getDimmingModeJson().setOption(progress);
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

    /**
     * Stores the raw gm. The offset from GMVersion and curMaxGm is added only when sendData sends.
     */
    public void changeGm(int progress) {
        if (isGroup) {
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
    /**
     * Defaults to 0, so with a nonzero GMVersion the stored gm is sent unshifted until this is
     * assigned.
     */
    public int curMaxGm = 0;
    /**
     * Stores the loop type with the rest of the dimming settings, but sendData does not send it.
     */
    public void changeLoopType(int loopType) {
        if (isGroup) {
            groupBean.getDimmingModeJson().setLoopType(loopType);
            BoxMultiHelper.INSTANCE.putGroup(groupBean);
        } else {
            nodeBean.getDimmingModeJson().setLoopType(loopType);
            BoxMultiHelper.INSTANCE.putDevice(nodeBean);
        }
    }
}
