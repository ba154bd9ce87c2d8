/*
 * Holds the stored state of one light node or group as a serializable bean. It keeps one settings
 * object per lighting effect, one per color model and a brightness object, plus scalar fields for
 * address, grouping, display flags and ordering values. A node built with the no-arg constructor
 * has all these settings objects null until initData fills them; the full constructor instead
 * takes every field as given. The other methods only read or replace single fields, returning and
 * storing the same object references with no copying.
 */
package com.lorreto.ble.light.greendao.bean;

import com.lorreto.ble.mesh.model.AudioEffectJson;
import com.lorreto.ble.mesh.model.Brightness;
import com.lorreto.ble.mesh.model.CctModel;
import com.lorreto.ble.mesh.model.CctSliceJson;
import com.lorreto.ble.mesh.model.ColorChipJson;
import com.lorreto.ble.mesh.model.DimmingModeJson;
import com.lorreto.ble.mesh.model.FXBombJson;
import com.lorreto.ble.mesh.model.FXBrokenBulbJson;
import com.lorreto.ble.mesh.modelfixture.FXCandleJson;
import com.lorreto.ble.mesh.modelfixture.FXCloudyJson;
import com.lorreto.ble.mesh.model.FXFireJson;
import com.lorreto.ble.mesh.modelfixture.FXFireworksJson;
import com.lorreto.ble.mesh.modelfixture.FXFlashJson;
import com.lorreto.ble.mesh.model.FXLightingJson;
import com.lorreto.ble.mesh.model.FXMusicJson;
import com.lorreto.ble.mesh.modelfixture.FXPartyJson;
import com.lorreto.ble.mesh.modelfixture.FXPatrolWagonJson;
import com.lorreto.ble.mesh.model.FXPixelCandleJson;
import com.lorreto.ble.mesh.model.FXPixelFireJson;
import com.lorreto.ble.mesh.model.FXRgbChaseJson;
import com.lorreto.ble.mesh.modelfixture.FXRgbCycleJson;
import com.lorreto.ble.mesh.model.FXRgbFadeInJson;
import com.lorreto.ble.mesh.model.FXRgbFlowJson;
import com.lorreto.ble.mesh.model.FXSosJson;
import com.lorreto.ble.mesh.model.FXTelevisionJson;
import com.lorreto.ble.mesh.model.FXWeldJson;
import com.lorreto.ble.mesh.modelfixture.HSIModel;
import com.lorreto.ble.mesh.model.OldLightModel;
import com.lorreto.ble.mesh.modelfixture.RgbModel;
import com.lorreto.ble.mesh.model.TempModel;
import com.lorreto.ble.mesh.model.XyModel;

import java.io.Serializable;

/**
 * Java serialization writes every non-null field reachable from an instance, so each settings
 * object held here must itself be Serializable, or writing the bean throws
 * NotSerializableException.
 */
public class NodeBean implements Serializable {
    /**
     * A fixed version id keeps instances written earlier readable after the class is recompiled;
     * changing a field's type still breaks reading of stored data, whatever this value is.
     */
    private static final long serialVersionUID = 321623073233624439L;

    /**
     * Boxed so it can stay null on a bean that has no id yet; the no-arg constructor leaves it
     * null.
     */
    Long id;
    /**
     * Each field in this block holds the settings of one effect; all stay null on a fresh bean
     * until initData or a setter assigns them.
     */
    FXRgbFadeInJson rgbFadeInJson;
    FXRgbFlowJson rgbFlowJson;
    FXLightingJson lightingJson;
    FXSosJson sosJson;
    FXCandleJson candleJson;
    FXFireJson fireJson;
    FXBrokenBulbJson brokenBulbJson;
    FXPatrolWagonJson patrolWagonJson;
    FXFlashJson flashJson;
    FXTelevisionJson televisionJson;
    FXBombJson bombJson;
    FXRgbChaseJson rgbChaseJson;
    FXPartyJson partyJson;
    FXRgbCycleJson rgbCycleJson;
    FXFireworksJson fireworksJson;
    FXCloudyJson cloudyJson;
    FXWeldJson weldJson;

    /**
     * Filled by initData like the effect objects above, and read and replaced only through its own
     * getter and setter.
     */
    ColorChipJson colorChipJson;

    DimmingModeJson dimmingModeJson;
    CctSliceJson cctSliceJson;

    FXPixelCandleJson pixelCandleJson;

    FXPixelFireJson pixelFireJson;

    AudioEffectJson audioEffectJson;

    /**
     * Two music fields exist side by side: fxMusicJson is an object, musicJson a raw string that
     * initData never touches. Nothing in this class keeps the two in step.
     */
    FXMusicJson fxMusicJson;
    String musicJson;
    /**
     * One object per color model; initData creates all six, while the full constructor may leave
     * any of them null.
     */
    CctModel cctJson;
    RgbModel rgbJson;
    HSIModel hsiJson;
    TempModel tempJson;
    XyModel xyJson;
    OldLightModel oldLightJson;

    /**
     * A plain string with no default, so it stays null unless set by a setter or the full
     * constructor.
     */
    String programJson;

    /**
     * Primitive, so it reads 0 until set; there is no null state to tell an unset address apart.
     */
    int address;
    /**
     * These boxed flags start as true, true, false and false, but the full constructor and setters
     * can replace them with null.
     */
    Boolean isSwitch = true;
    Boolean isShow = true;
    String groupName = "";
    Boolean isGroup = false;
    int projectId;
    int modeIndex;
    String symbol = "";
    String macAddress = "";
    /**
     * Boxed and with no default, so it is null on a fresh bean, while the primitive isInGroup
     * beside it starts false; nothing here ties the two values together.
     */
    Long groupId;
    boolean isInGroup;
    Boolean isTop = false;
    /**
     * Starts at 0L rather than null, so an unset stamp reads as zero on a bean from the no-arg
     * constructor.
     */
    Long timeStamp = 0L;
    int priority = 0;
    int sourceType = 0;
    String productName = "";

    /**
     * Created by initData along with the effect and color objects; null before that on a bean from
     * the no-arg constructor.
     */
    Brightness brightness;
    int newEffectSymbol;

    /**
     * Leaves every settings object null and every field at its declared default; call initData
     * before reading any settings object that must not be null.
     */
    public NodeBean() {
    }

    /**
     * Takes one argument per field, ordered differently from the field declarations: brightness
     * and isSwitch come before address, and productName follows groupName. Callers must match this
     * parameter order, not the field order.
     */
    public NodeBean(Long id, FXRgbFadeInJson rgbFadeInJson,
                    FXRgbFlowJson rgbFlowJson, FXLightingJson lightingJson,
                    FXSosJson sosJson, FXCandleJson candleJson, FXFireJson fireJson,
                    FXBrokenBulbJson brokenBulbJson,
                    FXPatrolWagonJson patrolWagonJson, FXFlashJson flashJson,
                    FXTelevisionJson televisionJson, FXBombJson bombJson,
                    FXRgbChaseJson rgbChaseJson, FXPartyJson partyJson,
                    FXRgbCycleJson rgbCycleJson, FXFireworksJson fireworksJson,
                    FXCloudyJson cloudyJson, FXWeldJson weldJson,
                    ColorChipJson colorChipJson, DimmingModeJson dimmingModeJson,
                    CctSliceJson cctSliceJson, FXPixelCandleJson pixelCandleJson,
                    FXPixelFireJson pixelFireJson, AudioEffectJson audioEffectJson,
                    FXMusicJson fxMusicJson, String musicJson, CctModel cctJson,
                    RgbModel rgbJson, HSIModel hsiJson, TempModel tempJson, XyModel xyJson,
                    OldLightModel oldLightJson, String programJson, Brightness brightness,
                    Boolean isSwitch, int address, Boolean isShow, String groupName,
                    String productName, Boolean isGroup, int projectId, int modeIndex,
                    String symbol, String macAddress, Long groupId, boolean isInGroup,
                    int newEffectSymbol, Boolean isTop, Long timeStamp, int priority,
                    int sourceType) {
        // Every field is assigned as passed, so the declared defaults such as isSwitch true or
        // timeStamp 0L are replaced, with null if null is passed.
        this.id = id;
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
        this.colorChipJson = colorChipJson;
        this.dimmingModeJson = dimmingModeJson;
        this.cctSliceJson = cctSliceJson;
        this.pixelCandleJson = pixelCandleJson;
        this.pixelFireJson = pixelFireJson;
        this.audioEffectJson = audioEffectJson;
        this.fxMusicJson = fxMusicJson;
        this.musicJson = musicJson;
        this.cctJson = cctJson;
        this.rgbJson = rgbJson;
        this.hsiJson = hsiJson;
        this.tempJson = tempJson;
        this.xyJson = xyJson;
        this.oldLightJson = oldLightJson;
        this.programJson = programJson;
        this.brightness = brightness;
        this.isSwitch = isSwitch;
        this.address = address;
        this.isShow = isShow;
        this.groupName = groupName;
        this.productName = productName;
        this.isGroup = isGroup;
        this.projectId = projectId;
        this.modeIndex = modeIndex;
        this.symbol = symbol;
        this.macAddress = macAddress;
        this.groupId = groupId;
        this.isInGroup = isInGroup;
        this.newEffectSymbol = newEffectSymbol;
        this.isTop = isTop;
        this.timeStamp = timeStamp;
        this.priority = priority;
        this.sourceType = sourceType;
    }

    /**
     * Replaces all 31 settings objects with new instances, discarding whatever settings they held
     * before; musicJson, programJson and all scalar fields keep their values. Calling it a second
     * time resets every effect and color setting again.
     */
    public void initData() {
        rgbFadeInJson = new FXRgbFadeInJson();
        rgbFlowJson = new FXRgbFlowJson();
        lightingJson = new FXLightingJson();
        sosJson = new FXSosJson();
        candleJson = new FXCandleJson();
        fireJson = new FXFireJson();
        brokenBulbJson = new FXBrokenBulbJson();
        patrolWagonJson = new FXPatrolWagonJson();
        flashJson = new FXFlashJson();
        televisionJson = new FXTelevisionJson();
        bombJson = new FXBombJson();
        rgbChaseJson = new FXRgbChaseJson();
        partyJson = new FXPartyJson();
        rgbCycleJson = new FXRgbCycleJson();
        fireworksJson = new FXFireworksJson();
        cloudyJson = new FXCloudyJson();
        weldJson = new FXWeldJson();
        cctJson = new CctModel();
        tempJson = new TempModel();
        rgbJson = new RgbModel();
        hsiJson = new HSIModel();
        xyJson = new XyModel();
        oldLightJson = new OldLightModel();
        brightness = new Brightness();
        colorChipJson = new ColorChipJson();
        dimmingModeJson = new DimmingModeJson();
        cctSliceJson = new CctSliceJson();
        pixelCandleJson = new FXPixelCandleJson();
        pixelFireJson = new FXPixelFireJson();
        audioEffectJson = new AudioEffectJson();
        fxMusicJson = new FXMusicJson();
    }

    /**
     * Returns null for a bean whose id has never been set.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * This getter and all the others return the stored reference itself, so changing the returned
     * object changes this bean's state directly.
     */
    public FXRgbFadeInJson getRgbFadeInJson() {
        return this.rgbFadeInJson;
    }

    /**
     * This setter and the others store the reference as passed, null included, without copying or
     * checking it.
     */
    public void setRgbFadeInJson(FXRgbFadeInJson rgbFadeInJson) {
        this.rgbFadeInJson = rgbFadeInJson;
    }

    public FXRgbFlowJson getRgbFlowJson() {
        return this.rgbFlowJson;
    }

    public void setRgbFlowJson(FXRgbFlowJson rgbFlowJson) {
        this.rgbFlowJson = rgbFlowJson;
    }

    public FXLightingJson getLightingJson() {
        return this.lightingJson;
    }

    public void setLightingJson(FXLightingJson lightingJson) {
        this.lightingJson = lightingJson;
    }

    public FXSosJson getSosJson() {
        return this.sosJson;
    }

    public void setSosJson(FXSosJson sosJson) {
        this.sosJson = sosJson;
    }

    public FXCandleJson getCandleJson() {
        return this.candleJson;
    }

    public void setCandleJson(FXCandleJson candleJson) {
        this.candleJson = candleJson;
    }

    public FXFireJson getFireJson() {
        return this.fireJson;
    }

    public void setFireJson(FXFireJson fireJson) {
        this.fireJson = fireJson;
    }

    public FXBrokenBulbJson getBrokenBulbJson() {
        return this.brokenBulbJson;
    }

    public void setBrokenBulbJson(FXBrokenBulbJson brokenBulbJson) {
        this.brokenBulbJson = brokenBulbJson;
    }

    public FXPatrolWagonJson getPatrolWagonJson() {
        return this.patrolWagonJson;
    }

    public void setPatrolWagonJson(FXPatrolWagonJson patrolWagonJson) {
        this.patrolWagonJson = patrolWagonJson;
    }

    public FXFlashJson getFlashJson() {
        return this.flashJson;
    }

    public void setFlashJson(FXFlashJson flashJson) {
        this.flashJson = flashJson;
    }

    public FXTelevisionJson getTelevisionJson() {
        return this.televisionJson;
    }

    public void setTelevisionJson(FXTelevisionJson televisionJson) {
        this.televisionJson = televisionJson;
    }

    public FXBombJson getBombJson() {
        return this.bombJson;
    }

    public void setBombJson(FXBombJson bombJson) {
        this.bombJson = bombJson;
    }

    public FXRgbChaseJson getRgbChaseJson() {
        return this.rgbChaseJson;
    }

    public void setRgbChaseJson(FXRgbChaseJson rgbChaseJson) {
        this.rgbChaseJson = rgbChaseJson;
    }

    public FXPartyJson getPartyJson() {
        return this.partyJson;
    }

    public void setPartyJson(FXPartyJson partyJson) {
        this.partyJson = partyJson;
    }

    public FXRgbCycleJson getRgbCycleJson() {
        return this.rgbCycleJson;
    }

    public void setRgbCycleJson(FXRgbCycleJson rgbCycleJson) {
        this.rgbCycleJson = rgbCycleJson;
    }

    public FXFireworksJson getFireworksJson() {
        return this.fireworksJson;
    }

    public void setFireworksJson(FXFireworksJson fireworksJson) {
        this.fireworksJson = fireworksJson;
    }

    public FXCloudyJson getCloudyJson() {
        return this.cloudyJson;
    }

    public void setCloudyJson(FXCloudyJson cloudyJson) {
        this.cloudyJson = cloudyJson;
    }

    public FXWeldJson getWeldJson() {
        return this.weldJson;
    }

    public void setWeldJson(FXWeldJson weldJson) {
        this.weldJson = weldJson;
    }


    /**
     * Returns the raw string, which is null unless it was set, since initData does not create it.
     */
    public String getMusicJson() {
        return this.musicJson;
    }

    public void setMusicJson(String musicJson) {
        this.musicJson = musicJson;
    }


    public CctModel getCctJson() {
        return this.cctJson;
    }

    public void setCctJson(CctModel cctJson) {
        this.cctJson = cctJson;
    }

    public RgbModel getRgbJson() {
        return this.rgbJson;
    }

    public void setRgbJson(RgbModel rgbJson) {
        this.rgbJson = rgbJson;
    }

    public HSIModel getHsiJson() {
        return this.hsiJson;
    }

    public void setHsiJson(HSIModel hsiJson) {
        this.hsiJson = hsiJson;
    }

    public TempModel getTempJson() {
        return this.tempJson;
    }

    public void setTempJson(TempModel tempJson) {
        this.tempJson = tempJson;
    }

    public XyModel getXyJson() {
        return this.xyJson;
    }

    public void setXyJson(XyModel xyJson) {
        this.xyJson = xyJson;
    }

    public OldLightModel getOldLightJson() {
        return this.oldLightJson;
    }

    public void setOldLightJson(OldLightModel oldLightJson) {
        this.oldLightJson = oldLightJson;
    }

    /**
     * Null unless it was set, because no code here gives it a value.
     */
    public String getProgramJson() {
        return this.programJson;
    }

    public void setProgramJson(String programJson) {
        this.programJson = programJson;
    }

    /**
     * Returns the boxed value, which may be null after a null was set or passed to the full
     * constructor; unboxing a null Boolean, as in an if test, throws NullPointerException.
     */
    public Boolean getIsSwitch() {
        return this.isSwitch;
    }

    public void setIsSwitch(Boolean isSwitch) {
        this.isSwitch = isSwitch;
    }

    /**
     * Returns 0 for a bean whose address was never assigned.
     */
    public int getAddress() {
        return this.address;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public Boolean getIsShow() {
        return this.isShow;
    }

    public void setIsShow(Boolean isShow) {
        this.isShow = isShow;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Boolean getIsGroup() {
        return this.isGroup;
    }

    public void setIsGroup(Boolean isGroup) {
        this.isGroup = isGroup;
    }

    public int getProjectId() {
        return this.projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getModeIndex() {
        return this.modeIndex;
    }

    public void setModeIndex(int modeIndex) {
        this.modeIndex = modeIndex;
    }

    public String getSymbol() {
        return this.symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getMacAddress() {
        return this.macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * May return null, as the field has no default.
     */
    public Long getGroupId() {
        return this.groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    /**
     * Returns a primitive boolean, so unlike the Boolean flags it can never be null.
     */
    public boolean getIsInGroup() {
        return this.isInGroup;
    }

    public void setIsInGroup(boolean isInGroup) {
        this.isInGroup = isInGroup;
    }

    /**
     * Null on a bean from the no-arg constructor until initData or this setter gives it an object.
     */
    public Brightness getBrightness() {
        return this.brightness;
    }

    public void setBrightness(Brightness brightness) {
        this.brightness = brightness;
    }

    public int getNewEffectSymbol() {
        return this.newEffectSymbol;
    }

    public void setNewEffectSymbol(int newEffectSymbol) {
        this.newEffectSymbol = newEffectSymbol;
    }

    public Boolean getIsTop() {
        return this.isTop;
    }

    public void setIsTop(Boolean isTop) {
        this.isTop = isTop;
    }

    /**
     * Returns 0L unless replaced; a null passed to the setter or to the full constructor makes it
     * return null.
     */
    public Long getTimeStamp() {
        return this.timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public ColorChipJson getColorChipJson() {
        return this.colorChipJson;
    }

    public void setColorChipJson(ColorChipJson colorChipJson) {
        this.colorChipJson = colorChipJson;
    }

    public DimmingModeJson getDimmingModeJson() {
        return this.dimmingModeJson;
    }

    public void setDimmingModeJson(DimmingModeJson dimmingModeJson) {
        this.dimmingModeJson = dimmingModeJson;
    }

    public CctSliceJson getCctSliceJson() {
        return this.cctSliceJson;
    }

    public void setCctSliceJson(CctSliceJson cctSliceJson) {
        this.cctSliceJson = cctSliceJson;
    }

    public FXPixelCandleJson getPixelCandleJson() {
        return this.pixelCandleJson;
    }

    public void setPixelCandleJson(FXPixelCandleJson pixelCandleJson) {
        this.pixelCandleJson = pixelCandleJson;
    }

    public FXPixelFireJson getPixelFireJson() {
        return this.pixelFireJson;
    }

    public void setPixelFireJson(FXPixelFireJson pixelFireJson) {
        this.pixelFireJson = pixelFireJson;
    }

    public AudioEffectJson getAudioEffectJson() {
        return this.audioEffectJson;
    }

    public void setAudioEffectJson(AudioEffectJson audioEffectJson) {
        this.audioEffectJson = audioEffectJson;
    }

    public FXMusicJson getFxMusicJson() {
        return this.fxMusicJson;
    }

    public void setFxMusicJson(FXMusicJson fxMusicJson) {
        this.fxMusicJson = fxMusicJson;
    }

    /**
     * Starts at 0 and stays a primitive, so a null can never be stored here.
     */
    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Starts as an empty string, but the setter and full constructor can make it null.
     */
    public String getProductName() {
        return this.productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
