/*
 * Holds one tagged colour block as a serializable bean: an index, an option with its value, hue
 * and saturation. All ints default to 0, and the setters assign values without range checks.
 */
package com.lorreto.ble.mesh.model;

import java.io.Serializable;

public class TempBlock implements Serializable {
    private static final long serialVersionUID = 3610626930172018923L;
    int index;//标签ID
    int option;
    int hue;
    int sat;

    public int getOptionValue() {
        return optionValue;
    }

    public void setOptionValue(int optionValue) {
        this.optionValue = optionValue;
    }

    /**
     * Declared below its accessors. Its position does not matter to the getter or to
     * serialization, which matches fields by name.
     */
    int optionValue;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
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

    public int getSat() {
        return sat;
    }

    public void setSat(int sat) {
        this.sat = sat;
    }
}
