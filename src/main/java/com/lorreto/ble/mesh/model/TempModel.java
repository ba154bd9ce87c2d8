/*
 * Holds colour temperature settings for a light group as a serializable bean: circle and
 * temperature modes, temperature, gm, group, brightness and a change flag. Each accessor reads or
 * assigns one field without checks.
 */
package com.lorreto.ble.mesh.model;

import java.io.Serializable;

public class TempModel implements Serializable {
    private static final long serialVersionUID = -7174526728289268662L;
    /**
     * Exposed as getChange and setChange, so tools that derive property names from accessors see a
     * property named change, not ischange.
     */
    boolean ischange=false;

    int circleMode;

    public int getCircleMode() {
        return circleMode;
    }

    public void setCircleMode(int circleMode) {
        this.circleMode = circleMode;
    }

    int gm=0;//Gm

    public int getGm() {
        return gm;
    }

    public void setGm(int gm) {
        this.gm = gm;
    }

    int temperatureMode;

    public int getTemperatureMode() {
        return temperatureMode;
    }

    public void setTemperatureMode(int temperatureMode) {
        this.temperatureMode = temperatureMode;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    /**
     * Defaults to 56; the setter accepts any int.
     */
    int temperature=56;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    int groupId;//灯组ID

    Brightness brightness=new Brightness();

    public boolean getChange() {
        return ischange;
    }

    public void setChange(boolean change) {
        ischange = change;
    }

    public Brightness getBrightness() {
        return brightness;
    }

    public void setBrightness(Brightness brightness) {
        this.brightness = brightness;
    }
}
