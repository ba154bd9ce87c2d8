/*
 * Holds the settings of an audio effect as a Serializable bean with three plain ints and three
 * ModeRange objects, all filled in by the no-arg constructor. Callers read and replace values
 * through the getters and setters. The ModeRange getters return the live objects, so changing one
 * of them changes this model as well.
 */
package com.lorreto.ble.mesh.model;

import com.lorreto.ble.mesh.modelfixture.ModeRange;

import java.io.Serializable;

public class AudioEffectJson implements Serializable {

    private static final long serialVersionUID = -2187414621886041573L;

    /**
     * These fields are package-private, so classes in this package can set them directly without
     * going through the setters.
     */
    int intFactor;
    int option;
    int gm;

    ModeRange hueRange;
    ModeRange satRange;
    ModeRange tempRange;

    public AudioEffectJson(){
        intFactor = 2;
        option = 1;
        gm = 0;

        hueRange = new ModeRange();
        satRange = new ModeRange();
        tempRange = new ModeRange();

        // The hue range gets value 180 within min 0 and max 360, and the saturation range gets
        // value 100 within 0 to 100.
        hueRange.setValue(180);
        hueRange.setMin(0);
        hueRange.setMax(360);

        satRange.setValue(100);
        satRange.setMin(0);
        satRange.setMax(100);

        // Only the value of the temperature range is set here; its min and max keep whatever the
        // ModeRange constructor leaves in them.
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
