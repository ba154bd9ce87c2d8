/*
 * Serializable settings for an audio-driven effect: an intensity factor, an option, a gm value and
 * three ModeRange objects for hue, saturation and temperature. The constructor fills the ranges,
 * and the getters hand out the live ModeRange objects, so changes made through them alter this
 * instance.
 */
package com.lorreto.ble.mesh.modelfixture;

import java.io.Serializable;

public class AudioEffectJson implements Serializable {

    /**
     * Fixed so that stored instances still deserialize after compatible changes to the class.
     */
    private static final long serialVersionUID = -2187414621886041573L;

    int intFactor = 0x02;
    int option = 0x01;
    int gm = 0;

    ModeRange hueRange = new ModeRange();
    ModeRange satRange = new ModeRange();
    ModeRange tempRange = new ModeRange();

    public AudioEffectJson() {
        // Hue starts at 180 within 0 to 360, and saturation at 100 within 0 to 100.
        hueRange.setValue(180);
        hueRange.setMin(0);
        hueRange.setMax(360);
        satRange.setValue(100);
        satRange.setMin(0);
        satRange.setMax(100);
        // Only the value is set for temperature, 56 as in CctModel; its min and max stay at
        // whatever ModeRange starts with.
        tempRange.setValue(56);
    }

    public int getIntFactor() {
        return intFactor;
    }

    public void setIntFactor(int intFactor) {
        this.intFactor = intFactor;
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public ModeRange getHueRange() {
        return hueRange;
    }

    public void setHueRange(ModeRange hueRange) {
        this.hueRange = hueRange;
    }

    public ModeRange getSatRange() {
        return satRange;
    }

    public void setSatRange(ModeRange satRange) {
        this.satRange = satRange;
    }

    public ModeRange getTempRange() {
        return tempRange;
    }

    public void setTempRange(ModeRange tempRange) {
        this.tempRange = tempRange;
    }

    public int getGm() {
        return gm;
    }

    public void setGm(int gm) {
        this.gm = gm;
    }
}
