/*
 * Describes one light product as a serializable record: id, name, radio id and type,
 * colour-temperature and green-magenta ranges, colour-chip and effect flags, fan gear, power type,
 * mode and effect lists, remarks and an image link. Nested value classes carry the ranges, effects
 * and image, and each nested class except Hsb is Serializable, so those objects can be written
 * along with the outer object. Field initializers supply defaults that the no-argument constructor
 * keeps and the full constructor replaces. Every other member is a plain getter or setter with no
 * checks.
 */
package com.lorreto.ble.mesh.bean;

import java.io.Serializable;
import java.util.List;

public class LightDeviceBean implements Serializable {
    private static final long serialVersionUID = -7239621403141162635L;
    /**
     * Boxed, so it can be null until an id is assigned.
     */
    Long id;
    String productName;




    String radioId;
    String lightType;
    String rgb;
    /**
     * These three flags and powerShow are boxed Booleans, and the getters return them boxed. A
     * caller that unboxes a null value gets a NullPointerException, whether the null came from a
     * setter or from the full constructor.
     */
    Boolean hasBtFirmware;
    Boolean hasMcuFirmware;

    Boolean powerShow;

    ColorTemp colorTemp;
    GreenMagenta greenMagenta;

    boolean isNewColorChip;
    /**
     * Starts true, so an instance from the no-argument constructor reports a colour chip until
     * this is set otherwise.
     */
    boolean isHaveColorChip = true;

    /**
     * Defaults to 100 for the no-argument constructor; the full constructor and the setter store
     * any int given, with no range check.
     */
    int luminance = 100;

    public LightDeviceBean() {
        // Chained assignment sets all three boxed flags to false; without it they would stay null.
        hasBtFirmware = hasMcuFirmware = powerShow = false;
    }

    /**
     * Parameters follow their own order, not the field order: luminance comes before greenMagenta,
     * and the three boxed flags come last. Callers must pass arguments in this position. List
     * arguments are stored as the same references, not copied.
     */
    public LightDeviceBean(Long id, String productName, String radioId, String lightType, ColorTemp colorTemp, boolean isNewColorChip, boolean isHaveColorChip, int luminance, GreenMagenta greenMagenta, boolean dimmingCurve, int fanGear, int powerType, String rgb, List<String> modeType, List<Effect> effectType, boolean isNewEffect, boolean isHaveEffect, String remarks, ProductImage productImage, Boolean hasBtFirmware, Boolean hasMcuFirmware, Boolean powerShow) {
        // The flags are first set to false, but the last three assignments below replace them with
        // the arguments, so a null argument leaves that field null.
        this.hasBtFirmware = this.hasMcuFirmware = this.powerShow = false;

        this.id = id;
        this.productName = productName;
        this.radioId = radioId;
        this.lightType = lightType;
        this.colorTemp = colorTemp;
        this.isNewColorChip = isNewColorChip;
        this.isHaveColorChip = isHaveColorChip;
        this.luminance = luminance;
        this.greenMagenta = greenMagenta;
        this.dimmingCurve = dimmingCurve;
        this.fanGear = fanGear;
        this.powerType = powerType;
        this.rgb = rgb;
        this.modeType = modeType;
        this.effectType = effectType;
        this.isNewEffect = isNewEffect;
        this.isHaveEffect = isHaveEffect;
        this.remarks = remarks;
        this.productImage = productImage;

        this.hasBtFirmware = hasBtFirmware;
        this.hasMcuFirmware = hasMcuFirmware;
        this.powerShow = powerShow;
    }

    boolean dimmingCurve;
    /**
     * For the no-argument constructor, fanGear starts at 1 and isHaveEffect at true. Field
     * initializers run before either constructor body, so the full constructor's arguments
     * override them.
     */
    int fanGear = 1;
    int powerType;
    /**
     * The mode and effect lists default to null, and the setters keep the caller's list, so later
     * changes to that list show through this object.
     */
    List<String> modeType;
    boolean isHaveEffect = true;

    boolean isNewEffect;
    List<Effect> effectType;
    String remarks;
    ProductImage productImage;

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

    public List<String> getModeType() {
        return modeType;
    }

    public void setModeType(List<String> modeType) {
        this.modeType = modeType;
    }

    public List<Effect> getEffectType() {
        return effectType;
    }

    public void setEffectType(List<Effect> effectType) {
        this.effectType = effectType;
    }

    public boolean getIsNewEffect() {
        return isNewEffect;
    }

    public void setIsNewEffect(boolean newEffect) {
        isNewEffect = newEffect;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public ProductImage getProductImage() {
        return productImage;
    }

    public void setProductImage(ProductImage productImage) {
        this.productImage = productImage;
    }

    /**
     * Pairs a gear with a name that is stored as an int, not as text.
     */
    public static class Effect implements Serializable{

        private static final long serialVersionUID = -7930920374126863917L;
        int gear;
        int name;

        public int getGear() {
            return gear;
        }

        public void setGear(int gear) {
            this.gear = gear;
        }

        public int getName() {
            return name;
        }

        public void setName(int name) {
            this.name = name;
        }
    }

    /**
     * Integer bounds for the green-magenta adjustment; both are 0 until set, and nothing here
     * requires min to be at most max.
     */
    public static class GreenMagenta implements Serializable {

        private static final long serialVersionUID = 5129585791452035158L;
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
     * Wraps only the image address string.
     */
    public static class ProductImage implements Serializable {

        private static final long serialVersionUID = 8809249154653595275L;
        String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Has the same min/max shape as GreenMagenta but is a separate type, so the two ranges cannot
     * be mixed up by type.
     */
    public static class ColorTemp implements Serializable {

        private static final long serialVersionUID = 8136061480552907072L;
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

    public void setLuminance(int luminance) {
        this.luminance = luminance;
    }



    public Boolean getHasBtFirmware() {
        return hasBtFirmware;
    }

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


    /**
     * Keeps its bounds as strings and, unlike the other nested classes, does not implement
     * Serializable.
     */
    public static class Hsb {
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
}
