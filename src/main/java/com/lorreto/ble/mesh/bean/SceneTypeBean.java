package com.lorreto.ble.mesh.bean;

/**
 * One control page tab of the light control screen: its name and whether it is selected.
 */
public class SceneTypeBean {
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
