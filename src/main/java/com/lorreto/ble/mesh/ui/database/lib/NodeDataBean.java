/*
 * Holds one device's stored settings as a plain mutable bean with no logic: 26 private fields, a
 * full constructor, an empty one and a getter/setter pair per field. Every accessor reads or
 * writes its field directly, with no validation, copying or conversion, so the meaning and range
 * of each value are kept by the calling code. Its fields, types and constructor parameter order
 * match GroupDataBean field for field.
 */
package com.lorreto.ble.mesh.ui.database.lib;

/**
 * 设备表数据
 *
 */
public class NodeDataBean{

    /**
     * Boxed Long ids may be null, and are after the no-argument constructor; reading either one
     * into a primitive long then throws NullPointerException.
     */
    private Long resourcesId;//资源id
    private Long studioResourcesId;//studio的资源ID
    /**
     * address is a String and an_address below is an int; neither is derived from the other in
     * this class.
     */
    private String address;
    private int an_address;
    private int card_brand;
    private int card_brightness;
    private int card_hue;
    private int card_number;
    /**
     * Each prefixed group lists its fields alphabetically, so the card_ values run brand,
     * brightness, hue, number, sat, and the constructor takes them in that same order.
     */
    private int card_sat;
    private int cct_brightness;
    private int cct_gm;
    private int cct_temp;
    private int fx_brightness;
    private int fx_speed;
    private int fx_type;
    private int hsi_brightness;
    /**
     * The hsi_ hue and saturation are float, unlike hsi_brightness and the card_ hue and
     * saturation, which are int.
     */
    private float hsi_hue;
    private float hsi_sat;
    private boolean isSwitch;
    private String name;
    /**
     * Alphabetical order puts the rgbw_ fields as blue, brightness, green, red, white, not in
     * red-green-blue order.
     */
    private int rgbw_blue;
    private int rgbw_brightness;
    private int rgbw_green;
    private int rgbw_red;
    private int rgbw_white;
    private int modelType;
    /**
     * Copies each argument straight into its field in declaration order. With long runs of int
     * parameters a swap is not caught by the compiler: passing 3200, 50 meaning cct_temp,
     * cct_brightness into the cct_brightness, cct_gm positions stores brightness 3200 and gm 50.
     */
    public NodeDataBean(Long resourcesId, Long studioResourcesId, String address,
            int an_address, int card_brand, int card_brightness, int card_hue,
            int card_number, int card_sat, int cct_brightness, int cct_gm,
            int cct_temp, int fx_brightness, int fx_speed, int fx_type,
            int hsi_brightness, float hsi_hue, float hsi_sat, boolean isSwitch,
            String name, int rgbw_blue, int rgbw_brightness, int rgbw_green,
            int rgbw_red, int rgbw_white, int modelType) {
        this.resourcesId = resourcesId;
        this.studioResourcesId = studioResourcesId;
        this.address = address;
        this.an_address = an_address;
        this.card_brand = card_brand;
        this.card_brightness = card_brightness;
        this.card_hue = card_hue;
        this.card_number = card_number;
        this.card_sat = card_sat;
        this.cct_brightness = cct_brightness;
        this.cct_gm = cct_gm;
        this.cct_temp = cct_temp;
        this.fx_brightness = fx_brightness;
        this.fx_speed = fx_speed;
        this.fx_type = fx_type;
        this.hsi_brightness = hsi_brightness;
        this.hsi_hue = hsi_hue;
        this.hsi_sat = hsi_sat;
        this.isSwitch = isSwitch;
        this.name = name;
        this.rgbw_blue = rgbw_blue;
        this.rgbw_brightness = rgbw_brightness;
        this.rgbw_green = rgbw_green;
        this.rgbw_red = rgbw_red;
        this.rgbw_white = rgbw_white;
        this.modelType = modelType;
    }
    /**
     * Creates an instance with Java defaults: null ids, address and name, zero ints, 0.0f floats
     * and isSwitch false.
     */
    public NodeDataBean() {
    }
    public Long getResourcesId() {
        return this.resourcesId;
    }
    public void setResourcesId(Long resourcesId) {
        this.resourcesId = resourcesId;
    }
    public Long getStudioResourcesId() {
        return this.studioResourcesId;
    }
    public void setStudioResourcesId(Long studioResourcesId) {
        this.studioResourcesId = studioResourcesId;
    }
    public String getAddress() {
        return this.address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public int getAn_address() {
        return this.an_address;
    }
    public void setAn_address(int an_address) {
        this.an_address = an_address;
    }
    public int getCard_brand() {
        return this.card_brand;
    }
    public void setCard_brand(int card_brand) {
        this.card_brand = card_brand;
    }
    public int getCard_brightness() {
        return this.card_brightness;
    }
    public void setCard_brightness(int card_brightness) {
        this.card_brightness = card_brightness;
    }
    public int getCard_hue() {
        return this.card_hue;
    }
    public void setCard_hue(int card_hue) {
        this.card_hue = card_hue;
    }
    public int getCard_number() {
        return this.card_number;
    }
    public void setCard_number(int card_number) {
        this.card_number = card_number;
    }
    public int getCard_sat() {
        return this.card_sat;
    }
    public void setCard_sat(int card_sat) {
        this.card_sat = card_sat;
    }
    public int getCct_brightness() {
        return this.cct_brightness;
    }
    public void setCct_brightness(int cct_brightness) {
        this.cct_brightness = cct_brightness;
    }
    public int getCct_gm() {
        return this.cct_gm;
    }
    public void setCct_gm(int cct_gm) {
        this.cct_gm = cct_gm;
    }
    public int getCct_temp() {
        return this.cct_temp;
    }
    public void setCct_temp(int cct_temp) {
        this.cct_temp = cct_temp;
    }
    public int getFx_brightness() {
        return this.fx_brightness;
    }
    public void setFx_brightness(int fx_brightness) {
        this.fx_brightness = fx_brightness;
    }
    public int getFx_speed() {
        return this.fx_speed;
    }
    public void setFx_speed(int fx_speed) {
        this.fx_speed = fx_speed;
    }
    public int getFx_type() {
        return this.fx_type;
    }
    public void setFx_type(int fx_type) {
        this.fx_type = fx_type;
    }
    public int getHsi_brightness() {
        return this.hsi_brightness;
    }
    public void setHsi_brightness(int hsi_brightness) {
        this.hsi_brightness = hsi_brightness;
    }
    public float getHsi_hue() {
        return this.hsi_hue;
    }
    public void setHsi_hue(float hsi_hue) {
        this.hsi_hue = hsi_hue;
    }
    public float getHsi_sat() {
        return this.hsi_sat;
    }
    public void setHsi_sat(float hsi_sat) {
        this.hsi_sat = hsi_sat;
    }
    /**
     * The boolean pair is getIsSwitch/setIsSwitch, following the same get/set plus field-name
     * pattern as every other accessor here.
     */
    public boolean getIsSwitch() {
        return this.isSwitch;
    }
    public void setIsSwitch(boolean isSwitch) {
        this.isSwitch = isSwitch;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public int getRgbw_blue() {
        return this.rgbw_blue;
    }
    public void setRgbw_blue(int rgbw_blue) {
        this.rgbw_blue = rgbw_blue;
    }
    public int getRgbw_brightness() {
        return this.rgbw_brightness;
    }
    public void setRgbw_brightness(int rgbw_brightness) {
        this.rgbw_brightness = rgbw_brightness;
    }
    public int getRgbw_green() {
        return this.rgbw_green;
    }
    public void setRgbw_green(int rgbw_green) {
        this.rgbw_green = rgbw_green;
    }
    public int getRgbw_red() {
        return this.rgbw_red;
    }
    public void setRgbw_red(int rgbw_red) {
        this.rgbw_red = rgbw_red;
    }
    public int getRgbw_white() {
        return this.rgbw_white;
    }
    public void setRgbw_white(int rgbw_white) {
        this.rgbw_white = rgbw_white;
    }
    public int getModelType() {
        return this.modelType;
    }
    /**
     * Accepts any int value, with no check that it is a known model type.
     */
    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    

}
