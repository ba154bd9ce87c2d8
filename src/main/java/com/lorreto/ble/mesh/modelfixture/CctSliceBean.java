package com.lorreto.ble.mesh.modelfixture;

/**
 * One CCT slice (filter) choice: its name and whether it is selected.
 */
public class CctSliceBean {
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
