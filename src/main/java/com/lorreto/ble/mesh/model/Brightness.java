/*
 * Serializable brightness holder with two int fields. The constructor sets intValue to 50 and
 * leaves pointValue at 0, and several models in this package embed one as a field.
 */
package com.lorreto.ble.mesh.model;

import java.io.Serializable;

public class Brightness implements Serializable {

    private static final long serialVersionUID = -6033222113660744850L;

    int pointValue;
    int intValue;

    public Brightness() {
        intValue = 50;
    }

    public int getPointValue() {
        return pointValue;
    }

    public void setPointValue(int pointValue) {
        this.pointValue = pointValue;
    }

    public int getIntValue() {
        return intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

}
