/*
 * Holds a colour point as x and y values, plus an axis type, group and brightness, as a
 * serializable bean with plain accessors.
 */
package com.lorreto.ble.mesh.model;

import java.io.Serializable;

public class XyModel implements Serializable {
    private static final long serialVersionUID = 986244081748625748L;
    /**
     * The defaults sit at the bottom of the stated ranges, 3127 for x and 3290 for y, so a new
     * object starts at the low end of each mapped range rather than at 0 to 100.
     */
    int x=3127;//x0-100 对应  3127-7500
    int y=3290;//y0-100 对应  3290-8450
    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getXyAxisType() {
        return xyAxisType;
    }

    public void setXyAxisType(int xyAxisType) {
        this.xyAxisType = xyAxisType;
    }

    int xyAxisType;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    int groupId;//灯组ID

    Brightness brightness=new Brightness();

    public Brightness getBrightness() {
        return brightness;
    }

    public void setBrightness(Brightness brightness) {
        this.brightness = brightness;
    }
}
