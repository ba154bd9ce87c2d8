/*
 * Serializable effect settings with a Brightness, trigger, twinkling, frequency, a group id and a
 * temperature. The constructor sets trigger to 0, twinkling to 7, frequency to 17 and temperature
 * to 65, and creates a Brightness with intValue 50. groupId starts at 0.
 */
package com.lorreto.ble.mesh.model;

import java.io.Serializable;

public class FXLightingJson implements Serializable {

    private static final long serialVersionUID = 2679402612259713558L;

    Brightness brightness;
    int trigger;
    int twinkling;
    int frequency;
    int groupId;
    int temperature;

    public FXLightingJson() {
        trigger = 0;
        twinkling = 7;
        frequency = 17;
        temperature = 65;
        brightness = new Brightness();
    }

    public Brightness getBrightness() {
        return brightness;
    }

    /**
     * The reference is stored as given, so later edits made through another holder of the same
     * Brightness show up here too.
     */
    public void setBrightness(Brightness brightness) {
        this.brightness = brightness;
    }

    public int getTrigger() {
        return trigger;
    }

    public void setTrigger(int trigger) {
        this.trigger = trigger;
    }

    public int getTwinkling() {
        return twinkling;
    }

    public void setTwinkling(int twinkling) {
        this.twinkling = twinkling;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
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
