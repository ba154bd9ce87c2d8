package com.lorreto.ble.mesh.bean;

/**
 * One effect of the effect pages: its name, icon and selected icon, the effect number (symbol), its
 * speed gear, and whether it is selected.
 */
public class LightFXBean {
    private String name;
    private int imageId;
    private int imageSelectedId;
    private int symbol;
    private int speed;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public int getImageSelectedId() {
        return imageSelectedId;
    }

    public void setImageSelectedId(int imageSelectedId) {
        this.imageSelectedId = imageSelectedId;
    }

    public int getSymbol() {
        return symbol;
    }

    public void setSymbol(int symbol) {
        this.symbol = symbol;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
