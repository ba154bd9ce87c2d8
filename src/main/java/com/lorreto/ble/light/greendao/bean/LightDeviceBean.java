/*
 * Holds the settings and capabilities of one light fixture shown as a panel: its model, network
 * code, light type, brightness and fan settings, color-temperature and green-magenta ranges,
 * effects, and firmware and power flags. Every value is a plain field read and written through a
 * getter and setter, with no validation and no state derived from other fields. The outer class
 * and three of its nested types (ColorTemp, GreenMagenta and Effect) implement Serializable, so a
 * filled bean can be written with Java serialization. An instance is either built empty and filled
 * by setters, or built in one step by the all-fields constructor.
 */
package com.lorreto.ble.light.greendao.bean;

import java.io.Serializable;
import java.util.List;

/***
 * @描述: 光组件bean（界面上的灯具，一般都是灯panel，而每一个panel代表一个灯具sourceName
 **/
public class LightDeviceBean implements Serializable {

    /**
     * A fixed serialization ID keeps previously serialized beans readable after unrelated changes
     * to the class; changing it makes old data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -7239621403141162635L;

    //手机上的mesh的网络地址：手机是属于独立的网络ID 的，一般使用1、2、3 ，接口下发的地址 200 201  %100  就是1 2 3
    //手机上的灯的地址 3个或者4个单独的地址 （绑定时下发）， 界面上地址是001 002 对应的 1 2 地址  %100 就是 1 2  对应手机mesh的地址
    Long id;
    //灯的型号
    String productName;
    //网络码
    String radioId;
    //灯类型：coolwarm:双色温 rgb :彩灯  effect:特效  hsi hsi灯  built:内置数据 cool:单色温
    String lightType;
    //双色温参数
    ColorTemp colorTemp;
    //是否新色片
    boolean isNewColorChip;
    //色片数据版本
    int colorChipVersion;
    //是否有色片 true=有 , false=没
    boolean isHaveColorChip = true;
    //亮度 0~100
    int luminance = 100;
    //绿粉
    GreenMagenta greenMagenta;
    //是否有曲线 false是按照 0.1 0.3 0.5 0.8 1 来 设置亮度，true是 1\2\3\4\5
    boolean dimmingCurve;
    //风扇 0 全局 1 夜间 2 中间  3 正午 4 开关
    int fanGear = 1;
    //动力类型  电池 220v  other
    int powerType;
    //颜色参数rgb
    String rgb;
    //模式
    List<String> modeType;
    //特效
    List<Effect> effectType;
    /**
     * Defaults to false and is set only through the full constructor or setIsNewEffect.
     */
    boolean isNewEffect;
    //效果版本
    int effectVersion;
    //是否有特效 true=有 , false=没
    boolean isHaveEffect = true;

    //备注
    String remarks;
    //产品图片
    String productImage;
    //判断是否支持组件固件更新
    Boolean hasBtFirmware = false;
    //判断是否支持蓝牙、mcu固件更新
    Boolean hasMcuFirmware = false;
    //是否有电量显示模式
    Boolean powerShow = false;
    //是否单出rgb
    String rgbDisplay;
    //是否有rgb
    boolean isHaveRgb = true;
    //绿粉数据版本
    int gmVersion;


    /**
     * Leaves the field initializers in force, so an empty bean starts with color chip, effect and
     * RGB support on, luminance 100, fan gear 1, and the three Boolean flags false.
     */
    public LightDeviceBean() {
    }

    /**
     * Every field is taken as given, so the initializer defaults above do not apply here: passing
     * 0 for luminance gives 0, and passing null for a Boolean flag stores null.
     */
    public LightDeviceBean(Long id, String productName, String radioId, String lightType, ColorTemp colorTemp, boolean isNewColorChip, int colorChipVersion, boolean isHaveColorChip, int luminance, GreenMagenta greenMagenta, boolean dimmingCurve, int fanGear, int powerType, String rgb, List<String> modeType, List<Effect> effectType, boolean isNewEffect, int effectVersion, boolean isHaveEffect, String remarks, String productImage, Boolean hasBtFirmware, Boolean hasMcuFirmware, Boolean powerShow, String rgbDisplay, boolean isHaveRgb, int gmVersion) {
        this.id = id;
        this.productName = productName;
        this.radioId = radioId;
        this.lightType = lightType;
        this.colorTemp = colorTemp;
        this.isNewColorChip = isNewColorChip;
        this.colorChipVersion = colorChipVersion;
        this.isHaveColorChip = isHaveColorChip;
        this.luminance = luminance;
        this.greenMagenta = greenMagenta;
        this.dimmingCurve = dimmingCurve;
        this.fanGear = fanGear;
        this.powerType = powerType;
        this.rgb = rgb;
        // The caller's list objects are stored as they are, not copied, so later changes to those
        // lists show up in this bean. Serialization succeeds only if the lists passed at runtime
        // are themselves Serializable, for example ArrayList.
        this.modeType = modeType;
        this.effectType = effectType;
        this.isNewEffect = isNewEffect;
        this.effectVersion = effectVersion;
        this.isHaveEffect = isHaveEffect;
        this.remarks = remarks;
        this.productImage = productImage;
        this.hasBtFirmware = hasBtFirmware;
        this.hasMcuFirmware = hasMcuFirmware;
        this.powerShow = powerShow;
        this.rgbDisplay = rgbDisplay;
        this.isHaveRgb = isHaveRgb;
        this.gmVersion = gmVersion;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }


    public String getRadioId() {
        return radioId;
    }

    public void setRadioId(String radioId) {
        this.radioId = radioId;
    }


    public String getLightType() {
        return lightType;
    }

    public void setLightType(String lightType) {
        this.lightType = lightType;
    }


    public ColorTemp getColorTemp() {
        return colorTemp;
    }

    public void setColorTemp(ColorTemp colorTemp) {
        this.colorTemp = colorTemp;
    }


    public GreenMagenta getGreenMagenta() {
        return greenMagenta;
    }

    public void setGreenMagenta(GreenMagenta greenMagenta) {
        this.greenMagenta = greenMagenta;
    }


    /**
     * Uses a get prefix rather than is for a boolean, like the other getIs accessors. Code that
     * finds properties by name has to use these exact names.
     */
    public boolean getDimmingCurve() {
        return dimmingCurve;
    }

    public void setDimmingCurve(boolean dimmingCurve) {
        this.dimmingCurve = dimmingCurve;
    }

    public int getFanGear() {
        return fanGear;
    }

    public void setFanGear(int fanGear) {
        this.fanGear = fanGear;
    }

    public int getPowerType() {
        return powerType;
    }

    public void setPowerType(int powerType) {
        this.powerType = powerType;
    }


    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this bean's
     * mode list.
     */
    public List<String> getModeType() {
        return modeType;
    }

    public void setModeType(List<String> modeType) {
        this.modeType = modeType;
    }


    /**
     * Returns the stored effect list, not a copy; may be null if it was never set.
     */
    public List<Effect> getEffectType() {
        return effectType;
    }

    public void setEffectType(List<Effect> effectType) {
        this.effectType = effectType;
    }

    public boolean getIsNewEffect() {
        return isNewEffect;
    }

    public void setIsNewEffect(boolean isNewEffect) {
        this.isNewEffect = isNewEffect;
    }


    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRgb() {
        return rgb;
    }

    public void setRgb(String rgb) {
        this.rgb = rgb;
    }

    public boolean getIsHaveEffect() {
        return isHaveEffect;
    }

    public void setIsHaveEffect(boolean haveEffect) {
        isHaveEffect = haveEffect;
    }

    public boolean getIsNewColorChip() {
        return isNewColorChip;
    }

    public void setIsNewColorChip(boolean newColorChip) {
        isNewColorChip = newColorChip;
    }

    public boolean getIsHaveColorChip() {
        return isHaveColorChip;
    }

    public void setIsHaveColorChip(boolean haveColorChip) {
        isHaveColorChip = haveColorChip;
    }

    public int getLuminance() {
        return luminance;
    }

    /**
     * Stores any int without clamping, so callers must keep the value in the 0 to 100 range noted
     * on the field themselves.
     */
    public void setLuminance(int luminance) {
        this.luminance = luminance;
    }

    public Boolean getHasBtFirmware() {
        return hasBtFirmware;
    }

    /**
     * Accepts null, and the getter then returns null; unboxing that result into a boolean throws
     * NullPointerException. The same holds for the MCU firmware and power display flags.
     */
    public void setHasBtFirmware(Boolean hasBtFirmware) {
        this.hasBtFirmware = hasBtFirmware;
    }

    public Boolean getHasMcuFirmware() {
        return hasMcuFirmware;
    }

    public void setHasMcuFirmware(Boolean hasMcuFirmware) {
        this.hasMcuFirmware = hasMcuFirmware;
    }

    public Boolean getPowerShow() {
        return powerShow;
    }

    public void setPowerShow(Boolean powerShow) {
        this.powerShow = powerShow;
    }

    public int getColorChipVersion() {
        return colorChipVersion;
    }

    public void setColorChipVersion(int colorChipVersion) {
        this.colorChipVersion = colorChipVersion;
    }

    public int getEffectVersion() {
        return effectVersion;
    }

    public void setEffectVersion(int effectVersion) {
        this.effectVersion = effectVersion;
    }

    /**
     * @描述: 双色温
     **/
    public static class ColorTemp implements Serializable {

        /**
         * Each nested Serializable type has its own fixed ID because it is serialized as part of
         * the outer bean's object graph.
         */
        private static final long serialVersionUID = 8136061480552907072L;
        /**
         * Neither min nor max is checked against the other, so nothing here guarantees that min is
         * not greater than max.
         */
        int min;
        int max;

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }
    }

    /**
     * @描述: 绿粉
     **/
    public static class GreenMagenta implements Serializable {
        private static final long serialVersionUID = 5129585791452035158L;
        /**
         * Same int min and max pair as ColorTemp, kept as a separate type so the two ranges are
         * not mixed up; the same ordering caveat applies.
         */
        int min;
        int max;

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }
    }

    /**
     * @描述: 特效
     **/
    public static class Effect implements Serializable {
        private static final long serialVersionUID = -7930920374126863917L;
        /**
         * One entry of the bean's effect list, holding two ints. The ints are stored as given,
         * with no range check here.
         */
        int gear;
        int name;

        public int getGear() {
            return gear;
        }

        public void setGear(int gear) {
            this.gear = gear;
        }

        /**
         * Returns an int, not text, exactly as stored by setName.
         */
        public int getName() {
            return name;
        }

        public void setName(int name) {
            this.name = name;
        }
    }

    /**
     * @描述: hsi
     **/
    public static class Hsb {
        /**
         * Unlike the other nested types, this one keeps min and max as Strings and does not
         * implement Serializable.
         */
        String min;
        String max;

        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getRgbDisplay() {
        return rgbDisplay;
    }

    public void setRgbDisplay(String rgbDisplay) {
        this.rgbDisplay = rgbDisplay;
    }

    public boolean getIsHaveRgb() {
        return isHaveRgb;
    }

    public void setIsHaveRgb(boolean haveRgb) {
        isHaveRgb = haveRgb;
    }

    /**
     * Version of the green-magenta data, stored as given; it starts at 0 when the empty
     * constructor is used.
     */
    public int getGmVersion() {
        return gmVersion;
    }

    public void setGmVersion(int gmVersion) {
        this.gmVersion = gmVersion;
    }
}
