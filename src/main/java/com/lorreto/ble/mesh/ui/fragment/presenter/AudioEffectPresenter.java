/*
 * Sends color-temperature and hue/saturation commands through LorretoCommandApi to either a group
 * or a single node, and keeps that target's audio effect settings in its database record. Each
 * change method edits the AudioEffectJson taken from the current bean and then writes the whole
 * bean back through BoxMultiHelper. updateData reloads the bean by id, so later reads see stored
 * values. Both send methods return early unless the app flags and ToolUtil allow a change, and the
 * gm they send depends on GMVersion and curMaxGm being set first.
 */
package com.lorreto.ble.mesh.ui.fragment.presenter;

import com.lorreto.agm.LorretoCommandApi;
import com.lorreto.ble.database.BoxMultiHelper;
import com.lorreto.ble.database.table.GroupBean;
import com.lorreto.ble.database.table.NodeBean;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.modelfixture.AudioEffectJson;
import com.lorreto.ble.mesh.modelfixture.CctModel;
import com.lorreto.ble.mesh.modelfixture.ModeRange;
import com.lorreto.ble.mesh.ui.base.BasePresenter;
import com.lorreto.ble.mesh.util.ToolUtil;

public class AudioEffectPresenter extends BasePresenter {
    /**
     * Zero, the default, selects the fixed offset of 50 in changeLightCCT, and any other value
     * selects curMaxGm.
     */
    int GMVersion;

    public void setGMVersion(int GMVersion) {
        this.GMVersion = GMVersion;
    }

    /**
     * Offset added to the stored gm when GMVersion is nonzero, so it must be set before
     * changeLightCCT takes that path.
     */
    public int curMaxGm = 0;

    public AudioEffectPresenter(boolean isGroup, GroupBean groupBean, NodeBean nodeBean) {
        super(isGroup, groupBean, nodeBean);
    }

    public void changeLightCCT(int intValue, int pointValue, int temp, boolean isPoint, boolean isEnable) {
        // Nothing is sent in demo mode, when MineApp.isSwitch is false, or when ToolUtil refuses
        // the change for this isEnable.
        if (MineApp.isDemo || !MineApp.isSwitch || !ToolUtil.getInstance().isEnableChangeData(isEnable))
            return;

        int gm = 0;
        // The sent gm is the stored value shifted by an offset, while the raw stored value also
        // goes as the last argument: stored gm 10 sends 60 with GMVersion 0, or 110 with curMaxGm
        // 100.
        if (isNewGmAlg()) {
            gm = getAudioEffectJson().getGm() + 50;
        } else {
            gm = getAudioEffectJson().getGm() + curMaxGm;
        }
        CctModel cctModel = isGroup ? groupBean.getCctJson() : nodeBean.getCctJson();

        // The fraction part is sent only when isPoint is true, otherwise 0.
        LorretoCommandApi.Companion.getInstance().changeLightCCT(meshAddress, intValue,
                isPoint ? pointValue : 0,
                temp, gm,
                cctModel.getCircleMode(), getAudioEffectJson().getGm());
    }

    private boolean isNewGmAlg() {
        return GMVersion == 0;
    }

    public void changeLightHSI(int intValue, int pointValue, int hue, int sat, boolean isPoint, boolean isEnable) {
        if (MineApp.isDemo || !MineApp.isSwitch || !ToolUtil.getInstance().isEnableChangeData(isEnable))
            return;

        if (isGroup) {
            // The HSI command ends with 1 in both branches and takes the fraction only when
            // isPoint is true.
            LorretoCommandApi.Companion.getInstance().changeLightHSI(meshAddress,
                    intValue, isPoint ? pointValue : 0,
                    hue, sat, 1);
        } else {
            LorretoCommandApi.Companion.getInstance().changeLightHSI(meshAddress,
                    intValue, isPoint ? pointValue : 0,
                    hue, sat, 1);
        }
    }

    @Override
    public void updateData() {
        if (isGroup) {
            // Replaces the held bean with the record loaded by its id, so getAudioEffectJson and
            // the send methods read stored values afterwards.
            groupBean = BoxMultiHelper.INSTANCE.getGroupById(groupBean.getId());
        } else {
            nodeBean = BoxMultiHelper.INSTANCE.getDeviceById(nodeBean.getId());
        }
    }

    public AudioEffectJson getAudioEffectJson() {
        if (isGroup) {
            return groupBean.getAudioEffectJson();
        } else {
            return nodeBean.getAudioEffectJson();
        }
    }

    public void changeOption(int option) {
        // Each change method applies its setter to the object getAudioEffectJson returns and then
        // saves the group or node bean, and it is this save that persists the edit.
        getAudioEffectJson().setOption(option);
        if (isGroup) {
            BoxMultiHelper.INSTANCE.putGroup(groupBean);
        } else {
            BoxMultiHelper.INSTANCE.putDevice(nodeBean);
        }
    }

    public void changeGm(int gm) {
        getAudioEffectJson().setGm(gm);
        if (isGroup) {
            BoxMultiHelper.INSTANCE.putGroup(groupBean);
        } else {
            BoxMultiHelper.INSTANCE.putDevice(nodeBean);
        }
    }

    public void changeIntFactor(int intFactor) {
        getAudioEffectJson().setIntFactor(intFactor);
        if (isGroup) {
            BoxMultiHelper.INSTANCE.putGroup(groupBean);
        } else {
            BoxMultiHelper.INSTANCE.putDevice(nodeBean);
        }
    }

    public void changeHueRange(ModeRange modeRange) {
        getAudioEffectJson().setHueRange(modeRange);
        if (isGroup) {
            BoxMultiHelper.INSTANCE.putGroup(groupBean);
        } else {
            BoxMultiHelper.INSTANCE.putDevice(nodeBean);
        }
    }

    public void changeSatRange(ModeRange modeRange) {
        getAudioEffectJson().setSatRange(modeRange);
        if (isGroup) {
            BoxMultiHelper.INSTANCE.putGroup(groupBean);
        } else {
            BoxMultiHelper.INSTANCE.putDevice(nodeBean);
        }
    }

    public void changeTempRange(ModeRange modeRange) {
        getAudioEffectJson().setTempRange(modeRange);
        if (isGroup) {
            BoxMultiHelper.INSTANCE.putGroup(groupBean);
        } else {
            BoxMultiHelper.INSTANCE.putDevice(nodeBean);
        }
    }
}
