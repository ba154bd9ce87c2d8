/*
 * Holds an FDSNodeInfo together with a name, a type flag with its label, and two selection flags
 * in one mutable object; every setter stores its value as given, with no validation and no checks
 * between fields.
 */
package com.lorreto.ble.mesh.bean;

import com.lorreto.sdk.model.FDSNodeInfo;

/**
 * A new instance starts with fdsNodeInfo, name and typeName null and all three flags false, so
 * readers must handle null until the setters have run.
 */
public class NodeInfo {
    private FDSNodeInfo fdsNodeInfo;
    private boolean isChecked;
    private boolean isInGroup; // 是否已在分组 true 是    false 否
    private String name;
    private boolean isType;
    private String typeName;

    public FDSNodeInfo getFdsNodeInfo() {
        return fdsNodeInfo;
    }

    public void setFdsNodeInfo(FDSNodeInfo fdsNodeInfo) {
        this.fdsNodeInfo = fdsNodeInfo;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isInGroup() {
        return isInGroup;
    }

    public void setInGroup(boolean inGroup) {
        isInGroup = inGroup;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isType() {
        return isType;
    }

    public void setType(boolean type) {
        isType = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
