/*
 * Serializable holder of a temp value, a tempType and an index, all three package-private. The
 * constructor sets temp to 32, and tempType and index start at 0.
 */
package com.lorreto.ble.mesh.model;

import java.io.Serializable;

public class CctSliceJson implements Serializable {

    private static final long serialVersionUID = -672435075478817654L;

    int temp;
    int tempType;
    int index;

    public CctSliceJson() {
        temp = 32;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getTempType() {
        return tempType;
    }

    public void setTempType(int tempType) {
        this.tempType = tempType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
