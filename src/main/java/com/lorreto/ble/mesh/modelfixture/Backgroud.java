/*
 * Deprecated serializable holder of background colour settings: hue, saturation, index and an
 * option with its value, all read and written through plain accessors.
 */
package com.lorreto.ble.mesh.modelfixture;

import java.io.Serializable;

@Deprecated
public class Backgroud implements Serializable {

    private static final long serialVersionUID = -8528104931744247158L;
    int hue;
    /**
     * In decimal 0x20 is 32 and 0x32 is 50; hue and index start at 0.
     */
    int option = 0x20;
    int optionValue = 0x32;
    int sat = 50;
    int index;

    public int getHue() {
        return hue;
    }

    public void setHue(int hue) {
        this.hue = hue;
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public int getOptionValue() {
        return optionValue;
    }

    public void setOptionValue(int optionValue) {
        this.optionValue = optionValue;
    }

    public int getSat() {
        return sat;
    }

    public void setSat(int sat) {
        this.sat = sat;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
