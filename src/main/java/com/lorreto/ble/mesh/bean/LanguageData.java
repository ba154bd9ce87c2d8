package com.lorreto.ble.mesh.bean;

/**
 * One row of the language list: its shown name and whether it is the chosen one.
 */
public class LanguageData {
    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
