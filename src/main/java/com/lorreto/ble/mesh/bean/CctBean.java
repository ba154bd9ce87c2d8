package com.lorreto.ble.mesh.bean;

/**
 * One colour-temperature preset: its name, swatch colour, temperature in hundreds of kelvin, and
 * whether it is selected.
 */
public class CctBean {
    private String name;
    private int color;
    private int temp;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
