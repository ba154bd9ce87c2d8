/*
 * Serializable effect settings with lightDark, speed, sat, ember, a color int, a group id and a
 * Brightness. The constructor sets lightDark, speed and ember to 50 and color to 3, and creates a
 * Brightness with intValue 50. sat and groupId start at 0.
 */
package com.lorreto.ble.mesh.model;

import java.io.Serializable;

public class FXFireJson implements Serializable {

    private static final long serialVersionUID = -8994046788854928244L;

    int lightDark;
    int speed;
    int sat;
    int ember;
    int color;
    int groupId;
    Brightness brightness;

    public FXFireJson(){
        lightDark = 50;
        speed = 50;
        ember = 50;
        color = 3;
        brightness = new Brightness();
    }

    public int getLightDark() {
        return lightDark;
    }

    public void setLightDark(int lightDark) {
        this.lightDark = lightDark;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getEmber() {
        return ember;
    }

    public void setEmber(int ember) {
        this.ember = ember;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getSat() {
        return sat;
    }

    public void setSat(int sat) {
        this.sat = sat;
    }

    public Brightness getBrightness() {
        return brightness;
    }

    /**
     * The given reference is stored without copying, and passing null replaces the Brightness made
     * by the constructor.
     */
    public void setBrightness(Brightness brightness) {
        this.brightness = brightness;
    }

}
