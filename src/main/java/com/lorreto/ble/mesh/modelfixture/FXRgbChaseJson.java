/*
 * Holds the settings of one multi-color effect as plain mutable fields with getters and setters,
 * stored as JSON by FXRgbChaseJsonConvert. Gson reads and writes the fields directly, so JSON keys
 * follow field names rather than accessor names. A key missing from stored JSON leaves the
 * initializer value in place, because the implicit no-arg constructor runs before Gson fills the
 * fields.
 */
package com.lorreto.ble.mesh.modelfixture;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FXRgbChaseJson implements Serializable {
    /**
     * Changing this number makes Java deserialization reject instances serialized with the old
     * value.
     */
    private static final long serialVersionUID = -5455796633984161731L;
    int mode=0;
    int colorLength=3;
    int colorNumber=2;
    int option=0;
    /**
     * Starts empty rather than null, and the getter returns this same list, so adding to it
     * changes the stored settings directly.
     */
    List<ColorBlock> colorBlockList=new ArrayList<>();
    /**
     * Serialized under the key isFold even though the accessors are getFold and setFold.
     */
    boolean isFold=true;
    int speed=50;
    int direction=0;
    int tempSelectedIndex;
    int sat = 100;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getColorLength() {
        return colorLength;
    }

    public void setColorLength(int colorLength) {
        this.colorLength = colorLength;
    }

    public int getColorNumber() {
        return colorNumber;
    }

    public void setColorNumber(int colorNumber) {
        this.colorNumber = colorNumber;
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public List<ColorBlock> getColorBlockList() {
        return colorBlockList;
    }

    public void setColorBlockList(List<ColorBlock> colorBlockList) {
        this.colorBlockList = colorBlockList;
    }

    public boolean getFold() {
        return isFold;
    }

    public void setFold(boolean fold) {
        isFold = fold;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getTempSelectedIndex() {
        return tempSelectedIndex;
    }

    public void setTempSelectedIndex(int tempSelectedIndex) {
        this.tempSelectedIndex = tempSelectedIndex;
    }

    public int getSat() {
        return sat;
    }

    public void setSat(int sat) {
        this.sat = sat;
    }

    int hueAndTempType;

    public int getHueAndTempType() {
        return hueAndTempType;
    }

    public void setHueAndTempType(int hueAndTempType) {
        this.hueAndTempType = hueAndTempType;
    }
}
