/*
 * Serializable model with a temperature, gm, a group id, a circle mode and a nested Brightness.
 * The constructor sets temperature to 56 and gm to 0 and creates a fresh Brightness, whose own
 * constructor sets intValue to 50. groupId and circleMode stay at 0.
 */
package com.lorreto.ble.mesh.model;

import java.io.Serializable;

public class CctModel implements Serializable {

    private static final long serialVersionUID = -1339946541105874858L;

    int temperature;
    int gm;
    Brightness brightness;
    int groupId;
    int circleMode;

    public CctModel(){
        temperature = 56;
        gm = 0;
        brightness = new Brightness();
    }

    public Brightness getBrightness() {
        return brightness;
    }

    /**
     * The reference is stored as given, so a caller that keeps the same Brightness and edits it
     * later also changes this model. Passing null makes getBrightness return null.
     */
    public void setBrightness(Brightness brightness) {
        this.brightness = brightness;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getGm() {
        return gm;
    }

    public void setGm(int gm) {
        this.gm = gm;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getCircleMode() {
        return circleMode;
    }

    public void setCircleMode(int circleMode) {
        this.circleMode = circleMode;
    }
}
