/*
 * Serializable bean for a background with hue, saturation, an option and optionValue pair, and an
 * index. The constructor sets option to 32, optionValue to 50 and sat to 50, while hue and index
 * start at the int default of 0.
 */
package com.lorreto.ble.mesh.model;

import java.io.Serializable;

public class Backgroud implements Serializable {

    /**
     * Changing this value stops Backgroud objects that were serialized earlier from being read
     * back.
     */
    private static final long serialVersionUID = -8528104931744247158L;

    int hue;
    int option;
    int optionValue;
    int sat;
    int index;

    public Backgroud() {
        option = 32;
        optionValue = 50;
        sat = 50;
    }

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
