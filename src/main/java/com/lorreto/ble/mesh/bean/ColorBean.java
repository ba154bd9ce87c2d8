package com.lorreto.ble.mesh.bean;

/**
 * One colour swatch of the HSI and police-light pages: a colour (a colour resource or a
 * background resource, as the list that shows it reads it) and whether it is the one shown.
 */
public class ColorBean {
    private int color;
    private boolean show;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
