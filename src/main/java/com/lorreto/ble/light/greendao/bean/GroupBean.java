/*
 * Holds the stored settings of one light group or single light: one parameter object per effect,
 * per-light color models such as CCT, RGB, HSI and color chip, brightness, music and program text,
 * and plain flags and numbers like address, project id and mode index. A bean from the no-arg
 * constructor has every effect and model field null. Callers either pass everything through the
 * full constructor or call initData to give each effect, model and brightness field a fresh
 * default instance before reading them. Everything else is accessors with no logic.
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
 * 灯组数据库属性
 */
public class GroupBean implements Serializable {

    /**
     * Java serialization compares this value on read; changing it breaks loading of GroupBean data
     * serialized before the change. Serializing an instance also needs every non-null field
     * object, such as the effect and model instances, to be serializable at runtime, or
     * writeObject throws NotSerializableException.
     */
    private static final long serialVersionUID = -477446468538734969L;

    /**
     * 主键ID
     */
    Long id;

    //下列都是组别默认属性
    /**
     * rgb渐变
     */
    FXRgbFadeInJson rgbFadeInJson;

    /**
     * rgb流动
     */
    FXRgbFlowJson rgbFlowJson;

    /**
     * 霓虹灯
     */
    FXLightingJson lightingJson;

    /**
     * sos
     */
    FXSosJson sosJson;

    /**
     * 蜡烛
     */
    FXCandleJson candleJson;

    /**
     * 火光
     */
    FXFireJson fireJson;

    /**
     * 灯泡
     */
    FXBrokenBulbJson brokenBulbJson;

    /**
     * 警笛
     */
    FXPatrolWagonJson patrolWagonJson;

    /**
     * 闪光灯
     */
    FXFlashJson flashJson;

    /**
     * 电视
     */
    FXTelevisionJson televisionJson;

    /**
     * 爆炸
     */
    FXBombJson bombJson;

    /**
     * rgb追光
     */
    FXRgbChaseJson rgbChaseJson;

    /**
     * 派对
     */
    FXPartyJson partyJson;

    /**
     * rgb彩虹
     */
    FXRgbCycleJson rgbCycleJson;

    /**
     * 烟花
     */
    FXFireworksJson fireworksJson;

    /**
     * 闪电/雷电
     */
    FXCloudyJson cloudyJson;

    /**
     * 电焊
     */
    FXWeldJson weldJson;

    /**
     * 点阵蜡烛
     */
    FXPixelCandleJson pixelCandleJson;

    /**
     * 点阵火焰
     */
    FXPixelFireJson pixelFireJson;

    //一个代表内置mic的音乐效果，一个代表播放的本地音乐效果
    AudioEffectJson audioEffectJson;
    /**
     * initData replaces both this and audioEffectJson with new instances, so music settings stored
     * before that call are lost.
     */
    FXMusicJson fxMusicJson;
    /**
     * A plain string rather than a model object, so initData leaves it untouched and it stays null
     * on a bean built with the no-arg constructor until setMusicJson runs.
     */
    String musicJson;

    //以下代表每个灯具自身的状态
    CctModel cctJson;
    /**
     * initData creates one fresh instance for each of these nine model fields; the full
     * constructor instead stores whatever references are passed, including null.
     */
    RgbModel rgbJson;
    HSIModel hsiJson;
    TempModel tempJson;
    XyModel xyJson;
    OldLightModel oldLightJson;
    ColorChipJson colorChipJson;
    DimmingModeJson dimmingModeJson;
    CctSliceJson cctSliceJson;

    /**
     * 自定义节目
     */
    String programJson;

    /**
     * brightness 亮度调节
     */
    Brightness brightness;

    /**
     * 开关状态
     */
    Boolean isSwitch = true;

    /**
     * 地址
     */
    int address;

    /**
     * 是否选中
     */
    Boolean isShow = true;

    /**
     * 别名
     */
    String groupName;

    /**
     * 是组还是单灯
     */
    Boolean isGroup = true;

    /**
     * 设备分类
     */
    int projectId;

    /**
     * 模式索引
     */
    int modeIndex;

    /**
     * 用于保存新特效的标识
     */
    int newEffectSymbol;

    /**
     * Runs only the field initializers: isSwitch, isShow and isGroup start as true, the ints as 0,
     * and id, the strings and all effect and model objects stay null until initData or the setters
     * fill them.
     */
    public GroupBean() {
    }

    /**
     * Stores all 42 values in parameter order without copying or checks. Passing null for
     * isSwitch, isShow or isGroup replaces their true defaults with null. The trailing projectId,
     * modeIndex and newEffectSymbol are consecutive ints, so putting them in the wrong order still
     * compiles.
     */
    public GroupBean(Long id, FXRgbFadeInJson rgbFadeInJson, FXRgbFlowJson rgbFlowJson, FXLightingJson lightingJson, FXSosJson sosJson, FXCandleJson candleJson, FXFireJson fireJson, FXBrokenBulbJson brokenBulbJson, FXPatrolWagonJson patrolWagonJson, FXFlashJson flashJson, FXTelevisionJson televisionJson, FXBombJson bombJson, FXRgbChaseJson rgbChaseJson, FXPartyJson partyJson, FXRgbCycleJson rgbCycleJson, FXFireworksJson fireworksJson, FXCloudyJson cloudyJson, FXWeldJson weldJson, FXPixelCandleJson pixelCandleJson, FXPixelFireJson pixelFireJson, AudioEffectJson audioEffectJson, FXMusicJson fxMusicJson, String musicJson, CctModel cctJson, RgbModel rgbJson, HSIModel hsiJson, TempModel tempJson, XyModel xyJson, OldLightModel oldLightJson, ColorChipJson colorChipJson, DimmingModeJson dimmingModeJson, CctSliceJson cctSliceJson, String programJson, Brightness brightness, Boolean isSwitch, int address, Boolean isShow, String groupName, Boolean isGroup, int projectId, int modeIndex, int newEffectSymbol) {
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
        this.colorChipJson = colorChipJson;
        this.dimmingModeJson = dimmingModeJson;
        this.cctSliceJson = cctSliceJson;
        this.programJson = programJson;
        this.brightness = brightness;
        // A null here makes getIsSwitch return null, and unboxing that in a boolean context throws
        // NullPointerException.
        this.isSwitch = isSwitch;
        this.address = address;
        this.isShow = isShow;
        this.groupName = groupName;
        this.isGroup = isGroup;
        this.projectId = projectId;
        this.modeIndex = modeIndex;
        this.newEffectSymbol = newEffectSymbol;
    }

    /**
     * Overwrites all 31 effect, model and brightness fields with new default instances whether or
     * not they were already set, so any settings they held are dropped, and references taken
     * earlier through the getters still point at the old objects. It leaves id, address, the
     * flags, names, indexes, musicJson and programJson alone. Call it before reading these fields
     * on a bean from the no-arg constructor, since they are null until then.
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
        // The per-light color models are reset here too, so calling initData on a bean that
        // already holds values loses its current color state as well as its effect settings.
        cctJson = new CctModel();
        rgbJson = new RgbModel();
        hsiJson = new HSIModel();
        tempJson = new TempModel();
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
     * The getters below return the stored reference itself, so editing a returned effect or model
     * object changes this bean directly.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public FXRgbFadeInJson getRgbFadeInJson() {
        return rgbFadeInJson;
    }

    public void setRgbFadeInJson(FXRgbFadeInJson rgbFadeInJson) {
        this.rgbFadeInJson = rgbFadeInJson;
    }

    public FXRgbFlowJson getRgbFlowJson() {
        return rgbFlowJson;
    }

    public void setRgbFlowJson(FXRgbFlowJson rgbFlowJson) {
        this.rgbFlowJson = rgbFlowJson;
    }

    public FXLightingJson getLightingJson() {
        return lightingJson;
    }

    public void setLightingJson(FXLightingJson lightingJson) {
        this.lightingJson = lightingJson;
    }

    public FXSosJson getSosJson() {
        return sosJson;
    }

    public void setSosJson(FXSosJson sosJson) {
        this.sosJson = sosJson;
    }

    public FXCandleJson getCandleJson() {
        return candleJson;
    }

    public void setCandleJson(FXCandleJson candleJson) {
        this.candleJson = candleJson;
    }

    public FXFireJson getFireJson() {
        return fireJson;
    }

    public void setFireJson(FXFireJson fireJson) {
        this.fireJson = fireJson;
    }

    public FXBrokenBulbJson getBrokenBulbJson() {
        return brokenBulbJson;
    }

    public void setBrokenBulbJson(FXBrokenBulbJson brokenBulbJson) {
        this.brokenBulbJson = brokenBulbJson;
    }

    public FXPatrolWagonJson getPatrolWagonJson() {
        return patrolWagonJson;
    }

    public void setPatrolWagonJson(FXPatrolWagonJson patrolWagonJson) {
        this.patrolWagonJson = patrolWagonJson;
    }

    public FXFlashJson getFlashJson() {
        return flashJson;
    }

    public void setFlashJson(FXFlashJson flashJson) {
        this.flashJson = flashJson;
    }

    public FXTelevisionJson getTelevisionJson() {
        return televisionJson;
    }

    public void setTelevisionJson(FXTelevisionJson televisionJson) {
        this.televisionJson = televisionJson;
    }

    public FXBombJson getBombJson() {
        return bombJson;
    }

    public void setBombJson(FXBombJson bombJson) {
        this.bombJson = bombJson;
    }

    public FXRgbChaseJson getRgbChaseJson() {
        return rgbChaseJson;
    }

    public void setRgbChaseJson(FXRgbChaseJson rgbChaseJson) {
        this.rgbChaseJson = rgbChaseJson;
    }

    public FXPartyJson getPartyJson() {
        return partyJson;
    }

    public void setPartyJson(FXPartyJson partyJson) {
        this.partyJson = partyJson;
    }

    public FXRgbCycleJson getRgbCycleJson() {
        return rgbCycleJson;
    }

    public void setRgbCycleJson(FXRgbCycleJson rgbCycleJson) {
        this.rgbCycleJson = rgbCycleJson;
    }

    public FXFireworksJson getFireworksJson() {
        return fireworksJson;
    }

    public void setFireworksJson(FXFireworksJson fireworksJson) {
        this.fireworksJson = fireworksJson;
    }

    public FXCloudyJson getCloudyJson() {
        return cloudyJson;
    }

    public void setCloudyJson(FXCloudyJson cloudyJson) {
        this.cloudyJson = cloudyJson;
    }

    public FXWeldJson getWeldJson() {
        return weldJson;
    }

    public void setWeldJson(FXWeldJson weldJson) {
        this.weldJson = weldJson;
    }

    /**
     * Returns null unless setMusicJson or the full constructor supplied a value, since initData
     * never sets it.
     */
    public String getMusicJson() {
        return musicJson;
    }

    public void setMusicJson(String musicJson) {
        this.musicJson = musicJson;
    }

    public CctModel getCctJson() {
        return cctJson;
    }

    public void setCctJson(CctModel cctJson) {
        this.cctJson = cctJson;
    }

    public RgbModel getRgbJson() {
        return rgbJson;
    }

    public void setRgbJson(RgbModel rgbJson) {
        this.rgbJson = rgbJson;
    }

    public HSIModel getHsiJson() {
        return hsiJson;
    }

    public void setHsiJson(HSIModel hsiJson) {
        this.hsiJson = hsiJson;
    }

    public TempModel getTempJson() {
        return tempJson;
    }

    public void setTempJson(TempModel tempJson) {
        this.tempJson = tempJson;
    }

    public XyModel getXyJson() {
        return xyJson;
    }

    public void setXyJson(XyModel xyJson) {
        this.xyJson = xyJson;
    }

    public OldLightModel getOldLightJson() {
        return oldLightJson;
    }

    public void setOldLightJson(OldLightModel oldLightJson) {
        this.oldLightJson = oldLightJson;
    }

    /**
     * Nothing in this class parses programJson; the text is returned exactly as stored, and
     * initData does not reset it.
     */
    public String getProgramJson() {
        return programJson;
    }

    public void setProgramJson(String programJson) {
        this.programJson = programJson;
    }

    /**
     * Returns the Boolean wrapper, which is true by default but can be null after the full
     * constructor or setIsSwitch(null); check for null before unboxing.
     */
    public Boolean getIsSwitch() {
        return isSwitch;
    }

    public void setIsSwitch(Boolean isSwitch) {
        this.isSwitch = isSwitch;
    }

    /**
     * address is an int with no range check here, so any value given to setAddress is kept.
     */
    public int getAddress() {
        return address;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    /**
     * Same wrapper rule as getIsSwitch: true by default, null only if null was stored.
     */
    public Boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(Boolean show) {
        isShow = show;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Starts as true, so a bean from the no-arg constructor counts as a group until
     * setIsGroup(false) is called; null is possible after a null argument.
     */
    public Boolean getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(Boolean group) {
        isGroup = group;
    }

    /**
     * projectId and modeIndex are stored as given with no validation; both are 0 on a new bean.
     */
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

    /**
     * Null on a bean from the no-arg constructor until initData or setBrightness runs, so code
     * reading brightness first needs one of those calls.
     */
    public Brightness getBrightness() {
        return brightness;
    }

    public void setBrightness(Brightness brightness) {
        this.brightness = brightness;
    }

    /**
     * newEffectSymbol is 0 on a new bean and initData does not reset it.
     */
    public int getNewEffectSymbol() {
        return newEffectSymbol;
    }

    public void setNewEffectSymbol(int newEffectSymbol) {
        this.newEffectSymbol = newEffectSymbol;
    }

    /**
     * Setting one of these models to null is allowed; the bean does not fall back to a default, so
     * the getter then returns null.
     */
    public ColorChipJson getColorChipJson() {
        return colorChipJson;
    }

    public void setColorChipJson(ColorChipJson colorChipJson) {
        this.colorChipJson = colorChipJson;
    }

    public DimmingModeJson getDimmingModeJson() {
        return dimmingModeJson;
    }

    public void setDimmingModeJson(DimmingModeJson dimmingModeJson) {
        this.dimmingModeJson = dimmingModeJson;
    }

    public CctSliceJson getCctSliceJson() {
        return cctSliceJson;
    }

    public void setCctSliceJson(CctSliceJson cctSliceJson) {
        this.cctSliceJson = cctSliceJson;
    }

    /**
     * The pixel candle and pixel fire effects are built by initData along with the other effects,
     * so these getters return non-null after that call unless a setter stored null later.
     */
    public FXPixelCandleJson getPixelCandleJson() {
        return pixelCandleJson;
    }

    public void setPixelCandleJson(FXPixelCandleJson pixelCandleJson) {
        this.pixelCandleJson = pixelCandleJson;
    }

    public FXPixelFireJson getPixelFireJson() {
        return pixelFireJson;
    }

    public void setPixelFireJson(FXPixelFireJson pixelFireJson) {
        this.pixelFireJson = pixelFireJson;
    }

    /**
     * audioEffectJson and fxMusicJson are independent fields; setting one does not change the
     * other.
     */
    public AudioEffectJson getAudioEffectJson() {
        return audioEffectJson;
    }

    public void setAudioEffectJson(AudioEffectJson audioEffectJson) {
        this.audioEffectJson = audioEffectJson;
    }

    public FXMusicJson getFxMusicJson() {
        return fxMusicJson;
    }

    /**
     * Replaces the stored reference only; the previous FXMusicJson object is not modified or
     * copied.
     */
    public void setFxMusicJson(FXMusicJson fxMusicJson) {
        this.fxMusicJson = fxMusicJson;
    }
}
