/*
 * Holds the settings of the television effect as a serializable bean: option, group, hue, gm and
 * colour temperature, speed and brightness. Each field has a plain getter and setter with no range
 * checks.
 */
package com.lorreto.ble.mesh.model;

import java.io.Serializable;

public class FXTelevisionJson implements Serializable {
    private static final long serialVersionUID = -7272332045786730487L;
    int option;
    int groupId;
    int hue=180;    //（hue光）色调

    int gm;//（gm光）gm

    public int getGm() {
        return gm;
    }

    public void setGm(int gm) {
        this.gm = gm;
    }

    public int getHue() {
        return hue;
    }

    public void setHue(int hue) {
        this.hue = hue;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    /**
     * Field initialisers run in declaration order when the object is built. This default of 30 is
     * therefore in place before any accessor can be called, even though the field is declared
     * below its accessors.
     */
    int temp=30;//（gm光）色温
    Brightness brightness=new Brightness();//亮度

    public Brightness getBrightness() {
        return brightness;
    }

    public void setBrightness(Brightness brightness) {
        this.brightness = brightness;
    }

    int speed=50;//速度

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
