/*
 * Serializable colour-temperature slice: a temperature, its type and an index, with plain
 * accessors.
 */
package com.lorreto.ble.mesh.modelfixture;

import java.io.Serializable;

public class CctSliceJson implements Serializable {

    private static final long serialVersionUID = -672435075478817654L;
    /**
     * Starts at 32, unlike the 56 used by CctModel; tempType and index start at 0.
     */
    int temp = 32;
    int tempType;
    int index;

    public CctSliceJson() {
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
