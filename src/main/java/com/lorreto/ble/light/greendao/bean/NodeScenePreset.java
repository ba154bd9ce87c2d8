/*
 * Holds the saved settings of one node or group within a scene preset as a flat, serializable
 * record. It keeps one JSON string per lighting mode or effect, the mode selection, the node's
 * address and MAC string, and display flags. No method parses or checks the JSON; each accessor
 * only reads or writes one field, so callers decide what each string holds and which one modeIndex
 * and newEffectSymbol point at. Objects are built either empty, keeping the field defaults, or
 * through the all-fields constructor, which overwrites every default with whatever is passed,
 * nulls included.
 */
package com.lorreto.ble.light.greendao.bean;

import java.io.Serializable;

public class NodeScenePreset implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after fields are added; removing a field or
     * changing its type can still break reading of older data.
     */
    private static final long serialVersionUID = 321623073323624440L;
    /**
     * Boxed, so it stays null until a setter or the full constructor assigns it; nothing in this
     * class generates it.
     */
    Long id;
    /**
     * Link to the owning scene; it starts at 0 rather than null on the empty path, but the full
     * constructor stores whatever it is given, null included.
     */
    Long projectSceneId = 0L;
    /**
     * Declared third but taken as the last constructor argument, so callers passing arguments by
     * position must put it after isGroup.
     */
    String groupModeType;
    /**
     * Each of the following ...Json fields holds one mode's or effect's settings as an opaque
     * string; none is read or validated in this class, and any of them may be null.
     */
    String rgbFadeInJson;
    String rgbFlowJson;
    String lightingJson;
    String sosJson;
    String candleJson;
    String fireJson;
    String brokenBulbJson;
    String patrolWagonJson;
    String flashJson;
    String televisionJson;
    String bombJson;
    String rgbChaseJson;
    String partyJson;
    String rgbCycleJson;
    String fireworksJson;
    String cloudyJson;
    String weldJson;
    String musicJson;
    String cctJson;
    String rgbJson;
    String hsiJson;
    String tempJson;

    String xyJson;
    String oldLightJson;
    String programJson;
    String pixelCandleJson;
    String pixelFireJson;
    String fxMusicJson;
    String audioEffectJson;
    String colorChipJson;
    String dimmingModeJson;
    String cctSliceJson;
    /**
     * Reached through two accessor pairs: getIntensityJson/setIntensityJson and
     * getBrightness/setBrightness both read and write this same field.
     */
    String intensityJson;
    /**
     * Plain ints default to 0 when not set; nothing here bounds modeIndex or ties it to a
     * particular ...Json field.
     */
    int modeIndex;
    int newEffectSymbol;
    /**
     * The Boolean flags are boxed: their defaults (true, false, true, true for isSwitch, isTop,
     * isShow, isGroup) hold only until a setter or the full constructor stores a value, which may
     * be null, and a caller that unboxes a null flag gets a NullPointerException.
     */
    Boolean isSwitch = true;
    /**
     * Stored apart from macAddress; the two values are never checked against each other here.
     */
    int address;
    String macAddress;
    /**
     * Defaults to 0 and no range is enforced here.
     */
    int sourceType = 0;
    Boolean isTop = false;
    Boolean isShow = true;
    String groupName;
    Boolean isGroup = true;

    /**
     * Leaves every field at its declared default, so projectSceneId is 0 and the four Boolean
     * flags are non-null.
     */
    public NodeScenePreset() {
    }

    /**
     * Copies each argument straight into its field without checks, replacing the declared
     * defaults; argument order follows the field list except that groupModeType comes last. For
     * example, passing null for isShow makes both getShow() and getIsShow() return null instead of
     * true.
     */
    public NodeScenePreset(Long id, Long projectSceneId, String rgbFadeInJson, String rgbFlowJson, String lightingJson, String sosJson, String candleJson, String fireJson, String brokenBulbJson, String patrolWagonJson, String flashJson, String televisionJson, String bombJson, String rgbChaseJson, String partyJson, String rgbCycleJson, String fireworksJson, String cloudyJson, String weldJson, String musicJson, String cctJson, String rgbJson, String hsiJson, String tempJson, String xyJson, String oldLightJson, String programJson, String pixelCandleJson, String pixelFireJson, String fxMusicJson, String audioEffectJson, String colorChipJson, String dimmingModeJson, String cctSliceJson, String intensityJson, int modeIndex, int newEffectSymbol, Boolean isSwitch, int address, String macAddress, int sourceType, Boolean isTop, Boolean isShow, String groupName, Boolean isGroup, String groupModeType) {
        this.id = id;
        this.projectSceneId = projectSceneId;
        this.rgbFadeInJson = rgbFadeInJson;
        this.rgbFlowJson = rgbFlowJson;
        this.lightingJson = lightingJson;
        this.sosJson = sosJson;
        this.candleJson = candleJson;
        this.fireJson = fireJson;
        this.brokenBulbJson = brokenBulbJson;
        this.patrolWagonJson = patrolWagonJson;
        this.flashJson = flashJson;
        this.televisionJson = televisionJson;
        this.bombJson = bombJson;
        this.rgbChaseJson = rgbChaseJson;
        this.partyJson = partyJson;
        this.rgbCycleJson = rgbCycleJson;
        this.fireworksJson = fireworksJson;
        this.cloudyJson = cloudyJson;
        this.weldJson = weldJson;
        this.musicJson = musicJson;
        this.cctJson = cctJson;
        this.rgbJson = rgbJson;
        this.hsiJson = hsiJson;
        this.tempJson = tempJson;
        this.xyJson = xyJson;
        this.oldLightJson = oldLightJson;
        this.programJson = programJson;
        this.pixelCandleJson = pixelCandleJson;
        this.pixelFireJson = pixelFireJson;
        this.fxMusicJson = fxMusicJson;
        this.audioEffectJson = audioEffectJson;
        this.colorChipJson = colorChipJson;
        this.dimmingModeJson = dimmingModeJson;
        this.cctSliceJson = cctSliceJson;
        this.intensityJson = intensityJson;
        this.modeIndex = modeIndex;
        this.newEffectSymbol = newEffectSymbol;
        this.isSwitch = isSwitch;
        this.address = address;
        this.macAddress = macAddress;
        this.sourceType = sourceType;
        this.isTop = isTop;
        this.isShow = isShow;
        this.groupName = groupName;
        this.isGroup = isGroup;
        this.groupModeType = groupModeType;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupModeType() {
        return this.groupModeType;
    }

    public void setGroupModeType(String groupModeType) {
        this.groupModeType = groupModeType;
    }

    public String getRgbFadeInJson() {
        return this.rgbFadeInJson;
    }

    public void setRgbFadeInJson(String rgbFadeInJson) {
        this.rgbFadeInJson = rgbFadeInJson;
    }

    public String getRgbFlowJson() {
        return this.rgbFlowJson;
    }

    public void setRgbFlowJson(String rgbFlowJson) {
        this.rgbFlowJson = rgbFlowJson;
    }

    public String getLightingJson() {
        return this.lightingJson;
    }

    public void setLightingJson(String lightingJson) {
        this.lightingJson = lightingJson;
    }

    public String getSosJson() {
        return this.sosJson;
    }

    public void setSosJson(String sosJson) {
        this.sosJson = sosJson;
    }

    public String getCandleJson() {
        return this.candleJson;
    }

    public void setCandleJson(String candleJson) {
        this.candleJson = candleJson;
    }

    public String getFireJson() {
        return this.fireJson;
    }

    public void setFireJson(String fireJson) {
        this.fireJson = fireJson;
    }

    public String getBrokenBulbJson() {
        return this.brokenBulbJson;
    }

    public void setBrokenBulbJson(String brokenBulbJson) {
        this.brokenBulbJson = brokenBulbJson;
    }

    public String getPatrolWagonJson() {
        return this.patrolWagonJson;
    }

    public void setPatrolWagonJson(String patrolWagonJson) {
        this.patrolWagonJson = patrolWagonJson;
    }

    public String getFlashJson() {
        return this.flashJson;
    }

    public void setFlashJson(String flashJson) {
        this.flashJson = flashJson;
    }

    public String getTelevisionJson() {
        return this.televisionJson;
    }

    public void setTelevisionJson(String televisionJson) {
        this.televisionJson = televisionJson;
    }

    public String getBombJson() {
        return this.bombJson;
    }

    public void setBombJson(String bombJson) {
        this.bombJson = bombJson;
    }

    public String getRgbChaseJson() {
        return this.rgbChaseJson;
    }

    public void setRgbChaseJson(String rgbChaseJson) {
        this.rgbChaseJson = rgbChaseJson;
    }

    public String getPartyJson() {
        return this.partyJson;
    }

    public void setPartyJson(String partyJson) {
        this.partyJson = partyJson;
    }

    public String getRgbCycleJson() {
        return this.rgbCycleJson;
    }

    public void setRgbCycleJson(String rgbCycleJson) {
        this.rgbCycleJson = rgbCycleJson;
    }

    public String getFireworksJson() {
        return this.fireworksJson;
    }

    public void setFireworksJson(String fireworksJson) {
        this.fireworksJson = fireworksJson;
    }

    public String getCloudyJson() {
        return this.cloudyJson;
    }

    public void setCloudyJson(String cloudyJson) {
        this.cloudyJson = cloudyJson;
    }

    public String getWeldJson() {
        return this.weldJson;
    }

    public void setWeldJson(String weldJson) {
        this.weldJson = weldJson;
    }

    public String getMusicJson() {
        return this.musicJson;
    }

    public void setMusicJson(String musicJson) {
        this.musicJson = musicJson;
    }

    public String getCctJson() {
        return this.cctJson;
    }

    public void setCctJson(String cctJson) {
        this.cctJson = cctJson;
    }

    public String getRgbJson() {
        return this.rgbJson;
    }

    public void setRgbJson(String rgbJson) {
        this.rgbJson = rgbJson;
    }

    public String getHsiJson() {
        return this.hsiJson;
    }

    public void setHsiJson(String hsiJson) {
        this.hsiJson = hsiJson;
    }

    public String getTempJson() {
        return this.tempJson;
    }

    public void setTempJson(String tempJson) {
        this.tempJson = tempJson;
    }

    public String getXyJson() {
        return this.xyJson;
    }

    public void setXyJson(String xyJson) {
        this.xyJson = xyJson;
    }

    public String getOldLightJson() {
        return this.oldLightJson;
    }

    public void setOldLightJson(String oldLightJson) {
        this.oldLightJson = oldLightJson;
    }

    public String getProgramJson() {
        return this.programJson;
    }

    public void setProgramJson(String programJson) {
        this.programJson = programJson;
    }

    public String getPixelCandleJson() {
        return this.pixelCandleJson;
    }

    public void setPixelCandleJson(String pixelCandleJson) {
        this.pixelCandleJson = pixelCandleJson;
    }

    public String getPixelFireJson() {
        return this.pixelFireJson;
    }

    public void setPixelFireJson(String pixelFireJson) {
        this.pixelFireJson = pixelFireJson;
    }

    public String getFxMusicJson() {
        return this.fxMusicJson;
    }

    public void setFxMusicJson(String fxMusicJson) {
        this.fxMusicJson = fxMusicJson;
    }

    public String getAudioEffectJson() {
        return this.audioEffectJson;
    }

    public void setAudioEffectJson(String audioEffectJson) {
        this.audioEffectJson = audioEffectJson;
    }

    public String getColorChipJson() {
        return this.colorChipJson;
    }

    public void setColorChipJson(String colorChipJson) {
        this.colorChipJson = colorChipJson;
    }

    public String getDimmingModeJson() {
        return this.dimmingModeJson;
    }

    public void setDimmingModeJson(String dimmingModeJson) {
        this.dimmingModeJson = dimmingModeJson;
    }

    public String getCctSliceJson() {
        return this.cctSliceJson;
    }

    public void setCctSliceJson(String cctSliceJson) {
        this.cctSliceJson = cctSliceJson;
    }

    /**
     * Alias of getIntensityJson: it returns the raw intensityJson string, not a parsed number.
     */
    public String getBrightness() {
        return this.intensityJson;
    }

    /**
     * Writes intensityJson, so a value set here is exactly what getIntensityJson returns.
     */
    public void setBrightness(String intensityJson) {
        this.intensityJson = intensityJson;
    }

    public int getModeIndex() {
        return this.modeIndex;
    }

    public void setModeIndex(int modeIndex) {
        this.modeIndex = modeIndex;
    }

    public int getNewEffectSymbol() {
        return this.newEffectSymbol;
    }

    public void setNewEffectSymbol(int newEffectSymbol) {
        this.newEffectSymbol = newEffectSymbol;
    }

    /**
     * getSwitch/setSwitch and getIsSwitch/setIsSwitch share the isSwitch field, and the same
     * pairing holds for Top, Show and Group, so either name reads and writes the same value.
     */
    public Boolean getSwitch() {
        return this.isSwitch;
    }

    public void setSwitch(Boolean isSwitch) {
        this.isSwitch = isSwitch;
    }

    public int getAddress() {
        return this.address;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public String getMacAddress() {
        return this.macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public Boolean getTop() {
        return this.isTop;
    }

    public void setTop(Boolean top) {
        this.isTop = top;
    }

    public Boolean getShow() {
        return this.isShow;
    }

    public void setShow(Boolean show) {
        this.isShow = show;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Boolean getGroup() {
        return this.isGroup;
    }

    public void setGroup(Boolean group) {
        this.isGroup = group;
    }

    public Long getProjectSceneId() {
        return this.projectSceneId;
    }

    public void setProjectSceneId(Long projectSceneId) {
        this.projectSceneId = projectSceneId;
    }

    /**
     * Second accessor for isSwitch, named after the field; a value written through setSwitch is
     * seen here too.
     */
    public Boolean getIsSwitch() {
        return this.isSwitch;
    }

    public void setIsSwitch(Boolean isSwitch) {
        this.isSwitch = isSwitch;
    }

    public Boolean getIsTop() {
        return this.isTop;
    }

    public void setIsTop(Boolean isTop) {
        this.isTop = isTop;
    }

    public Boolean getIsShow() {
        return this.isShow;
    }

    public void setIsShow(Boolean isShow) {
        this.isShow = isShow;
    }

    public Boolean getIsGroup() {
        return this.isGroup;
    }

    public void setIsGroup(Boolean isGroup) {
        this.isGroup = isGroup;
    }

    /**
     * Same field as getBrightness, so both getters always agree.
     */
    public String getIntensityJson() {
        return this.intensityJson;
    }

    public void setIntensityJson(String intensityJson) {
        this.intensityJson = intensityJson;
    }
}
