/*
 * Serializable state of one colour block: hue, saturation, temperature, an option with its value,
 * an index, a selection flag and the shown colour as a packed ARGB int. Every field is a plain
 * get/set pair with no checks, so range limits are left to callers.
 */
package com.lorreto.ble.mesh.modelfixture;

import java.io.Serializable;

/**
 * 色块属性
 */
public class ColorBlock implements Serializable {

    private static final long serialVersionUID = -7064528636190071255L;
    int optionValue = 0;
    int hue = 0;
    int index = 0;
    int temp = 0;
    /**
     * A new block starts with saturation 100, option 1, white colorValue and everything else 0 or
     * false.
     */
    int sat = 100;
    int option = 1;
    /**
     * Starts false and changes only through setSelected.
     */
    boolean isSelected;
    /** The block's colour as shown, white until set; the tablet effect panels set it. */
    int colorValue = android.graphics.Color.WHITE;

    /**
     * The explicit super() call adds nothing to the implicit constructor.
     */
    public ColorBlock() {
        super();
    }

    /**
     * @return the optionValue
     */
    public int getOptionValue() {
        return optionValue;
    }

    /**
     * @param optionValue the optionValue to set
     */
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

    /**
     * Returns a packed android.graphics.Color int, white until setColorValue is called.
     */
    public int getColorValue() {
        return colorValue;
    }

    public void setColorValue(int colorValue) {
        this.colorValue = colorValue;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
