/*
 * Serializable record of nine private int fields: hue and saturation offsets, a number, a brand,
 * two subclass fields, a reference type, a temp mode and an index. Each field is reached only
 * through its getter and setter. No constructor is declared, so Java supplies a no-arg one and
 * every field starts at 0. A fresh instance therefore has zero offsets and brand 0 until they are
 * set.
 */
package com.lorreto.ble.mesh.model;

import java.io.Serializable;

public class ColorChipJson implements Serializable {

    /**
     * Changing this value stops ColorChipJson objects that were serialized earlier from being read
     * back.
     */
    private static final long serialVersionUID = 8563120911629379507L;

    /**
     * These fields are private, unlike the fields of most other models in this package, so code in
     * the same package has to use the accessors.
     */
    private int hueOffset;
    private int satOffset;
    private int number;
    private int brand;
    private int roscoSubclass;
    private int leeSubclass;
    private int referenceType;
    private int tempMode;
    private int index;

    public int getHueOffset() {
        return hueOffset;
    }

    public void setHueOffset(int hueOffset) {
        this.hueOffset = hueOffset;
    }

    public int getSatOffset() {
        return satOffset;
    }

    public void setSatOffset(int satOffset) {
        this.satOffset = satOffset;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getBrand() {
        return brand;
    }

    public void setBrand(int brand) {
        this.brand = brand;
    }

    public int getRoscoSubclass() {
        return roscoSubclass;
    }

    public void setRoscoSubclass(int roscoSubclass) {
        this.roscoSubclass = roscoSubclass;
    }

    public int getLeeSubclass() {
        return leeSubclass;
    }

    public void setLeeSubclass(int leeSubclass) {
        this.leeSubclass = leeSubclass;
    }

    public int getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(int referenceType) {
        this.referenceType = referenceType;
    }

    public int getTempMode() {
        return tempMode;
    }

    public void setTempMode(int tempMode) {
        this.tempMode = tempMode;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
