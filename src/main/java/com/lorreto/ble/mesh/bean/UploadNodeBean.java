/*
 * Carries the stored state of one node as plain fields: its id, its group's id and name, an
 * address, a product name, a project id, a symbol and a MAC address, on, show, group and top
 * flags, a mode index, an effect symbol, a timestamp, a priority, a source type, and the same
 * per-mode JSON strings as UploadGroupBean. Accessors only read or write their own field, with no
 * checks, so keeping related fields such as groupId, groupName, isGroup and isInGroup consistent
 * is left entirely to callers.
 */
package com.lorreto.ble.mesh.bean;

import java.io.Serializable;

/**
 * Fields are package-private, so code in this package can assign them without going through the
 * setters.
 */
public class UploadNodeBean implements Serializable {
    /**
     * This fixed serialVersionUID lets serialized instances be read back after the field list
     * changes, as long as the types of the kept fields stay compatible. A different number makes
     * existing serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -221610138061003728L;
    /**
     * id starts at 0L, while groupId has no initializer and starts null, so on a fresh bean `long
     * g = bean.getGroupId()` throws NullPointerException when it unboxes.
     */
    Long id = 0L;
    Long groupId;
    int address;
    /**
     * productName, groupName, symbol and macAddress start as empty strings rather than null, so a
     * fresh node can be concatenated or compared without null checks, but their setters still
     * accept null. Unlike here, the groupName of UploadGroupBean starts null.
     */
    String productName = "";
    String groupName = "";
    int projectId;
    /**
     * isSwitch, isShow and isGroup are Boolean wrappers that start as true, true and false; the
     * setters accept null, so unboxing their getters needs a guard.
     */
    Boolean isSwitch = true;
    Boolean isShow = true;
    Boolean isGroup = false;
    String symbol = "";
    String macAddress = "";
    /**
     * Each ...Json field is an unparsed String that nothing here validates, and every one of them
     * starts null, so a mode that was never set reads back as null.
     */
    String hsiJson;
    String tempJson;
    String xyJson;
    String rgbJson;
    String oldLightJson;
    String programJson;
    String cctJson;
    String musicJson;
    String weldJson;
    String cloudyJson;
    String fireworksJson;
    String partyJson;
    String rgbCycleJson;
    String bombJson;
    String televisionJson;
    String flashJson;
    String patrolWagonJson;
    String brokenBulbJson;
    String fireJson;
    String candleJson;
    String sosJson;
    String lightingJson;
    String rgbFlowJson;
    String rgbFadeInJson;
    String rgbChaseJson;
    String audioEffectJson; // 音律动效
    String fxMusicJson; // 音乐律动
    String pixelFireJson;
    String pixelCandleJson;
    String colorChipJson;
    String dimmingModeJson;
    String cctSliceJson;
    String intensityJson;
    String cctSelfieJson;
    /**
     * modeIndex and newEffectSymbol are primitive ints that default to 0 and have no range check,
     * so an unset value reads the same as an explicit 0.
     */
    int modeIndex;
    int newEffectSymbol;
    /**
     * isInGroup is a primitive boolean and cannot be null, unlike the Boolean isGroup above; the
     * two are separate fields, and no code here keeps them consistent.
     */
    boolean isInGroup;
    /**
     * isTop starts false and timeStamp starts at 0L, and both are wrappers that their setters can
     * set to null; priority and sourceType start at 0 and accept any int, negatives included.
     */
    Boolean isTop = false;
    Long timeStamp = 0L;
    int priority = 0;
    int sourceType = 0;

    /**
     * Accessors are not in field order; each getter returns the stored reference, and each setter
     * overwrites it without checks.
     */
    public String getPixelCandleJson() {
        return pixelCandleJson;
    }

    public void setPixelCandleJson(String pixelCandleJson) {
        this.pixelCandleJson = pixelCandleJson;
    }

    public String getPixelFireJson() {
        return pixelFireJson;
    }

    public void setPixelFireJson(String pixelFireJson) {
        this.pixelFireJson = pixelFireJson;
    }

    public String getFxMusicJson() {
        return fxMusicJson;
    }

    public void setFxMusicJson(String fxMusicJson) {
        this.fxMusicJson = fxMusicJson;
    }

    public String getAudioEffectJson() {
        return audioEffectJson;
    }

    public void setAudioEffectJson(String audioEffectJson) {
        this.audioEffectJson = audioEffectJson;
    }

    public String getColorChipJson() {
        return colorChipJson;
    }

    public void setColorChipJson(String colorChipJson) {
        this.colorChipJson = colorChipJson;
    }

    public String getDimmingModeJson() {
        return dimmingModeJson;
    }

    public void setDimmingModeJson(String dimmingModeJson) {
        this.dimmingModeJson = dimmingModeJson;
    }

    public String getCctSliceJson() {
        return cctSliceJson;
    }

    public void setCctSliceJson(String cctSliceJson) {
        this.cctSliceJson = cctSliceJson;
    }

    public int getNewEffectSymbol() {
        return newEffectSymbol;
    }

    public void setNewEffectSymbol(int newEffectSymbol) {
        this.newEffectSymbol = newEffectSymbol;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRgbFadeInJson() {
        return rgbFadeInJson;
    }

    public void setRgbFadeInJson(String rgbFadeInJson) {
        this.rgbFadeInJson = rgbFadeInJson;
    }

    public String getRgbFlowJson() {
        return rgbFlowJson;
    }

    public void setRgbFlowJson(String rgbFlowJson) {
        this.rgbFlowJson = rgbFlowJson;
    }

    public String getLightingJson() {
        return lightingJson;
    }

    public void setLightingJson(String lightingJson) {
        this.lightingJson = lightingJson;
    }

    public String getSosJson() {
        return sosJson;
    }

    public void setSosJson(String sosJson) {
        this.sosJson = sosJson;
    }

    public String getCandleJson() {
        return candleJson;
    }

    public void setCandleJson(String candleJson) {
        this.candleJson = candleJson;
    }

    public String getFireJson() {
        return fireJson;
    }

    public void setFireJson(String fireJson) {
        this.fireJson = fireJson;
    }

    public String getBrokenBulbJson() {
        return brokenBulbJson;
    }

    public void setBrokenBulbJson(String brokenBulbJson) {
        this.brokenBulbJson = brokenBulbJson;
    }

    public String getPatrolWagonJson() {
        return patrolWagonJson;
    }

    public void setPatrolWagonJson(String patrolWagonJson) {
        this.patrolWagonJson = patrolWagonJson;
    }

    public String getFlashJson() {
        return flashJson;
    }

    public void setFlashJson(String flashJson) {
        this.flashJson = flashJson;
    }

    public String getTelevisionJson() {
        return televisionJson;
    }

    public void setTelevisionJson(String televisionJson) {
        this.televisionJson = televisionJson;
    }

    public String getBombJson() {
        return bombJson;
    }

    public void setBombJson(String bombJson) {
        this.bombJson = bombJson;
    }

    public String getRgbChaseJson() {
        return rgbChaseJson;
    }

    public void setRgbChaseJson(String rgbChaseJson) {
        this.rgbChaseJson = rgbChaseJson;
    }

    public String getPartyJson() {
        return partyJson;
    }

    public void setPartyJson(String partyJson) {
        this.partyJson = partyJson;
    }

    public String getRgbCycleJson() {
        return rgbCycleJson;
    }

    public void setRgbCycleJson(String rgbCycleJson) {
        this.rgbCycleJson = rgbCycleJson;
    }

    public String getFireworksJson() {
        return fireworksJson;
    }

    public void setFireworksJson(String fireworksJson) {
        this.fireworksJson = fireworksJson;
    }

    public String getCloudyJson() {
        return cloudyJson;
    }

    public void setCloudyJson(String cloudyJson) {
        this.cloudyJson = cloudyJson;
    }

    public String getWeldJson() {
        return weldJson;
    }

    public void setWeldJson(String weldJson) {
        this.weldJson = weldJson;
    }

    public String getMusicJson() {
        return musicJson;
    }

    public void setMusicJson(String musicJson) {
        this.musicJson = musicJson;
    }

    public String getCctJson() {
        return cctJson;
    }

    public void setCctJson(String cctJson) {
        this.cctJson = cctJson;
    }

    public String getRgbJson() {
        return rgbJson;
    }

    public void setRgbJson(String rgbJson) {
        this.rgbJson = rgbJson;
    }

    public String getHsiJson() {
        return hsiJson;
    }

    public void setHsiJson(String hsiJson) {
        this.hsiJson = hsiJson;
    }

    public String getTempJson() {
        return tempJson;
    }

    public void setTempJson(String tempJson) {
        this.tempJson = tempJson;
    }

    public String getXyJson() {
        return xyJson;
    }

    public void setXyJson(String xyJson) {
        this.xyJson = xyJson;
    }

    public String getOldLightJson() {
        return oldLightJson;
    }

    public void setOldLightJson(String oldLightJson) {
        this.oldLightJson = oldLightJson;
    }

    public String getProgramJson() {
        return programJson;
    }

    public void setProgramJson(String programJson) {
        this.programJson = programJson;
    }

    /**
     * The field is isSwitch but its accessors are getSwitch and setSwitch, so a mapper that reads
     * field names and one that reads getter names see different property names; getShow with
     * isShow and getGroup with isGroup differ in the same way.
     */
    public Boolean getSwitch() {
        return isSwitch;
    }

    public void setSwitch(Boolean aSwitch) {
        isSwitch = aSwitch;
    }

    public int getAddress() {
        return address;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public Boolean getShow() {
        return isShow;
    }

    public void setShow(Boolean show) {
        isShow = show;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Boolean getGroup() {
        return isGroup;
    }

    public void setGroup(Boolean group) {
        isGroup = group;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getModeIndex() {
        return modeIndex;
    }

    public void setModeIndex(int modeIndex) {
        this.modeIndex = modeIndex;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    /**
     * This getter uses the boolean form isInGroup(), which getter-based introspection reports as
     * the property inGroup, while the field is named isInGroup.
     */
    public boolean isInGroup() {
        return isInGroup;
    }

    public void setInGroup(boolean inGroup) {
        isInGroup = inGroup;
    }

    public String getIntensityJson() {
        return intensityJson;
    }

    public void setIntensityJson(String intensityJson) {
        this.intensityJson = intensityJson;
    }

    /**
     * getIsTop and setIsTop keep the "is" inside the property name, so getter-based introspection
     * reports isTop, which matches the field name, unlike getSwitch, which yields switch.
     */
    public Boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(Boolean top) {
        isTop = top;
    }

    /**
     * timeStamp is stored exactly as given, with no unit or clock enforced here, and after
     * setTimeStamp(null), unboxing this getter throws NullPointerException.
     */
    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * priority accepts any int and is never compared or sorted within this class.
     */
    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getCctSelfieJson() {
        return cctSelfieJson;
    }

    public void setCctSelfieJson(String cctSelfieJson) {
        this.cctSelfieJson = cctSelfieJson;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
