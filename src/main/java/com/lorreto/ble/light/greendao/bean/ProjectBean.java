/*
 * Stores one project's summary: title and subtitle, creation time as a string, counts of devices,
 * groups, diagrams and scene presets, a mesh JSON string, a data source code, the selected scene
 * index and a diagram UUID string. It also keeps an on/off flag and a flag for whether
 * multi-select has been used. The counts are plain stored numbers that nothing here recomputes
 * from other records, so callers must keep them in step when they add or remove items.
 */
package com.lorreto.ble.light.greendao.bean;

import java.io.Serializable;

public class ProjectBean implements Serializable {
    /**
     * Fixed serial UID keeps stored instances readable when fields are added.
     */
    private static final long serialVersionUID = -7377258321413517819L;
    /**
     * Private, unlike the package-visible fields below, and boxed so it stays null until set.
     */
    private Long id;

    /**
     * The count fields are ints with no bounds check; they start at 0 unless the full constructor
     * or a setter sets them.
     */
    int deviceNum ;
    String subTitle;
    /**
     * Kept as a free-form string; no date format is parsed or enforced here.
     */
    String creatTime;
    /**
     * Primitive boolean, so unlike NodeScenePreset's flags it can never be null; it starts true on
     * the empty path.
     */
    boolean isSwitch = true;
    int groupNum;
    int diagramNum;
    int scenePresetNum;
    String meshJson;
    String title;
    int dataSource;
    /**
     * Starts at -1, below any list position, so a freshly built project points at no scene; the
     * full constructor and the setter accept any int.
     */
    int selectedSceneIndex = -1;
    String diagramProjectUUID;
    boolean hasUseMultiSelect;      //是否使用过多选功能

    public ProjectBean() {
    }

    /**
     * Copies each argument into its field unchecked. scenePresetNum comes before meshJson and
     * title in the order, so callers passing arguments by position must keep that sequence.
     */
    public ProjectBean(Long id, int deviceNum, String subTitle, String creatTime, boolean isSwitch, int groupNum,
            int diagramNum, int scenePresetNum,  String meshJson,String title, int dataSource, int selectedSceneIndex,String diagramProjectUUID,boolean hasUseMultiSelect) {
        this.id = id;
        this.deviceNum = deviceNum;
        this.subTitle = subTitle;
        this.creatTime = creatTime;
        this.isSwitch = isSwitch;
        this.groupNum = groupNum;
        this.diagramNum = diagramNum;
        this.scenePresetNum = scenePresetNum;
        this.meshJson = meshJson;
        this.title = title;
        this.dataSource = dataSource;
        this.selectedSceneIndex = selectedSceneIndex;
        this.diagramProjectUUID = diagramProjectUUID;
        this.hasUseMultiSelect = hasUseMultiSelect;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getDeviceNum() {
        return this.deviceNum;
    }

    public void setDeviceNum(int deviceNum) {
        this.deviceNum = deviceNum;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getCreatTime() {
        return this.creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    /**
     * Named getIsSwitch rather than isSwitch; it returns the primitive and so is never null.
     */
    public boolean getIsSwitch() {
        return this.isSwitch;
    }

    public void setIsSwitch(boolean isSwitch) {
        this.isSwitch = isSwitch;
    }

    public int getGroupNum() {
        return this.groupNum;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    public String getMeshJson() {
        return this.meshJson;
    }

    public void setMeshJson(String meshJson) {
        this.meshJson = meshJson;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDataSource() {
        return this.dataSource;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }


    public int getSelectedSceneIndex() {
        return this.selectedSceneIndex;
    }


    public void setSelectedSceneIndex(int selectedSceneIndex) {
        this.selectedSceneIndex = selectedSceneIndex;
    }


    public String getDiagramProjectUUID() {
        return this.diagramProjectUUID;
    }


    public void setDiagramProjectUUID(String diagramProjectUUID) {
        this.diagramProjectUUID = diagramProjectUUID;
    }

    public int getDiagramNum() {
        return this.diagramNum;
    }

    public void setDiagramNum(int diagramNum) {
        this.diagramNum = diagramNum;
    }

    public int getScenePresetNum() {
        return this.scenePresetNum;
    }

    public void setScenePresetNum(int scenePresetNum) {
        this.scenePresetNum = scenePresetNum;
    }

    public boolean getHasUseMultiSelect() {
        return this.hasUseMultiSelect;
    }

    public void setHasUseMultiSelect(boolean hasUseMultiSelect) {
        this.hasUseMultiSelect = hasUseMultiSelect;
    }
}
