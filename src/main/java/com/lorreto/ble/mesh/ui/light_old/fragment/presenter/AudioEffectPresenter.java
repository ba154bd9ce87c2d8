/*
 * Keeps the audio-effect settings of either a group or a single node, chosen by the inherited
 * isGroup flag, and sends colour commands to the inherited meshAddress. The change methods edit
 * the chosen bean's AudioEffectJson and store the whole bean through BoxMultiHelper.
 * changeLightCCT reads the stored gm back when it sends. Commands go out only when MineApp is not
 * in demo mode, MineApp.isSwitch is set and ToolUtil allows the change. setGMVersion and curMaxGm
 * shift the sent gm, so they should be set before sending.
 */
package com.lorreto.ble.mesh.ui.light_old.fragment.presenter;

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

@Deprecated
public class AudioEffectPresenter extends BasePresenter {
    public AudioEffectPresenter(boolean isGroup, GroupBean groupBean, NodeBean nodeBean) {
        super(isGroup, groupBean, nodeBean);
    }

    @Override
    public void updateData() {

    }

    /**
     * Stays 0 until setGMVersion is called, which selects the fixed offset of 50 in
     * changeLightCCT.
     */
    int GMVersion;

    public void setGMVersion(int GMVersion) {
        this.GMVersion = GMVersion;
    }

    public void changeLightCCT(int intValue, int pointValue, int temperature, boolean isEnablePointValue, boolean isFixGMSlider) {
        if (!MineApp.isDemo&& MineApp.isSwitch) {
            boolean b = ToolUtil.getInstance().isEnableChangeData(isFixGMSlider);
            if (b) {
                int gm;
                // The sent gm is the stored gm shifted by an offset. With version 0 a stored -10
                // becomes 40; otherwise, with curMaxGm 100, it becomes 90. The unshifted value is
                // also passed as the last argument.
                if (GMVersion == 0) {
                    gm = getAudioEffectJson().getGm() + 50;
                } else {
                    gm = getAudioEffectJson().getGm() + curMaxGm;
                }
                CctModel cctModel = isGroup ? groupBean.getCctJson() : nodeBean.getCctJson();
                // When isEnablePointValue is false the point value is sent as 0, so only the whole
                // intensity value reaches the light.
                LorretoCommandApi.Companion.getInstance().changeLightCCT(meshAddress, intValue, isEnablePointValue ? pointValue : 0, temperature, gm, cctModel.getCircleMode(), getAudioEffectJson().getGm());
            }
        }
    }
    /**
     * Defaults to 0, so with a nonzero GMVersion the gm is sent unshifted until a caller assigns
     * this field.
     */
    public int curMaxGm = 0;
    public void changeLightHSI(int intValue, int pointValue, int hue, int sat, boolean isEnablePointValue, boolean isFixGMSlider) {
        if (!MineApp.isDemo&& MineApp.isSwitch) {
            boolean b = ToolUtil.getInstance().isEnableChangeData(isFixGMSlider);
            if (b) {
                if (isGroup) {
                    LorretoCommandApi.Companion.getInstance().changeLightHSI(meshAddress, intValue, isEnablePointValue ? pointValue : 0, hue, sat, 1);
                } else {
                    LorretoCommandApi.Companion.getInstance().changeLightHSI(meshAddress, intValue, isEnablePointValue ? pointValue : 0, hue, sat, 1);
                }
            }
        }
    }

    /**
     * Picks the group's or the node's settings by isGroup, and every change method below writes
     * through this choice.
     */
    public AudioEffectJson getAudioEffectJson() {
        return isGroup ? groupBean.getAudioEffectJson() : nodeBean.getAudioEffectJson();
    }

    public void changeOption(int option) {
        // The setter runs before the store so the saved bean already holds the new option. The
        // other change methods follow the same order and store the whole bean, not only the
        // changed field.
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
