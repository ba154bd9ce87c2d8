/*
 * Serializable pair of a point value and an intensity with plain accessors.
 */
package com.lorreto.ble.mesh.modelfixture;

import java.io.Serializable;

/**
 * Title 亮度模式
 */
public class Brightness implements Serializable {
    private static final long serialVersionUID = -6033222113660744850L;
    //点值
    int pointValue;
    /**
     * Intensity starts at 50; DimmingModeJson's constructor sets it to 0 for each of its three
     * points.
     */
    int intValue = 50;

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
