/*
 * Holds temperature settings tagged with a groupId: a circle mode, gm, a temperature mode and a
 * temperature starting at 56, plus a change flag. All of them are mutable fields with plain
 * accessors.
 */
package com.lorreto.ble.mesh.modelfixture;

import java.io.Serializable;

public class TempModel implements Serializable {
    private static final long serialVersionUID = -7174526728289268662L;
    /**
     * Read and written through getChange and setChange, but the field keeps the name ischange, and
     * that name is what field-based serialization records.
     */
    boolean ischange=false;
    int groupId ;
    int circleMode;
    int gm=0;
    int temperatureMode;
    int temperature=56;

    public boolean getChange() {
        return ischange;
    }

    public void setChange(boolean change) {
        ischange = change;
    }

    public int getCircleMode() {
        return circleMode;
    }

    public void setCircleMode(int circleMode) {
        this.circleMode = circleMode;
    }

    public int getGm() {
        return gm;
    }

    public void setGm(int gm) {
        this.gm = gm;
    }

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

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
