/*
 * Holds five integer settings for one effect, each read and written through a plain getter and
 * setter: gm and option start at 0, hue at 180, temp at 30 and speed at 50.
 */
package com.lorreto.ble.mesh.modelfixture;

import java.io.Serializable;

public class FXTelevisionJson implements Serializable {
    private static final long serialVersionUID = -7272332045786730487L;
    int gm;
    /**
     * No range check happens here; any int is stored as given.
     */
    int hue=180;
    int temp=30;
    int speed=50;
    int option;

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
}
