/*
 * Serializable color entry with hue, saturation, an option pair, a temperature, an index, a packed
 * color value and a selected flag. The constructor sets sat to 100, option to 1 and colorValue to
 * android Color.WHITE. Every other field starts at its Java default of 0 or false.
 */
package com.lorreto.ble.mesh.model;

import android.graphics.Color;

import java.io.Serializable;

public class ColorBlock implements Serializable {

    private static final long serialVersionUID = -7064528636190071255L;

    int sat;        //饱和度(Saturability)
    int option;
    int optionValue;
    int temp;
    int index;
    int hue;        //色调(Hue)
    /**
     * Holds one int in the android.graphics.Color form. Nothing in this class derives it from hue
     * or sat, so setHue and setSat leave it unchanged.
     */
    int colorValue;
    boolean isSelected;

    public ColorBlock() {
        sat = 100;
        option = 1;
        colorValue = Color.WHITE;
    }

    public int getOptionValue() {
        return optionValue;
    }

    public void setOptionValue(int optionValue) {
        this.optionValue = optionValue;
    }

    public int getHue() {
        return hue;
    }

    public void setHue(int hue) {
        this.hue = hue;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSat() {
        return sat;
    }

    public void setSat(int sat) {
        this.sat = sat;
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getColorValue() {
        return colorValue;
    }

    public void setColorValue(int colorValue) {
        this.colorValue = colorValue;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The boolean field is named isSelected, so the accessor pair is isSelected and setSelected,
     * as JavaBeans naming for booleans expects.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
