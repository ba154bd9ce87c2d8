/*
 * Describes the LightDeviceBean entity to ObjectBox: its names, entity id, class, id getter,
 * cursor factory and one Property object per stored field. The static block builds each Property
 * against the __INSTANCE singleton, gathers them into __ALL_PROPERTIES and marks id as the id
 * property. LightDeviceBeanCursor reads the .id of these Property objects to address its values
 * during put. Every Property has an ordinal (its position in __ALL_PROPERTIES) and a separate
 * model id, and for every field here the two differ, so code must not use one for the other.
 * Converted fields are declared as String in the database and carry their converter class and the
 * Java type they map to.
 */
package com.lorreto.ble.database.table;

import com.lorreto.ble.mesh.bean.convert.ColorTempObConvert;
import com.lorreto.ble.mesh.bean.convert.EffectTypeObConvert;
import com.lorreto.ble.mesh.bean.convert.GreenMagentaObConvert;
import com.lorreto.ble.mesh.bean.convert.OptionObConvert;
import com.lorreto.ble.mesh.bean.convert.RelevanceObConvert;
import com.lorreto.ble.mesh.bean.convert.StringObConvert;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * Properties for entity "LightDeviceBean".
 */
public final class LightDeviceBean_ implements EntityInfo<LightDeviceBean> {

    /**
     * __DB_NAME, __ENTITY_NAME and __ENTITY_ID repeat the literals returned by getDbName,
     * getEntityName and getEntityId, so a change to one must be made to the other as well.
     */
    public static final String __DB_NAME = "LightDeviceBean";
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "LightDeviceBean";
    public static final Class<LightDeviceBean> __ENTITY_CLASS = LightDeviceBean.class;
    /**
     * Factory is a static nested class, so creating it here does not initialize
     * LightDeviceBeanCursor, whose own static fields read Property ids from this class.
     */
    public static final CursorFactory<LightDeviceBean> __CURSOR_FACTORY = new LightDeviceBeanCursor.Factory();
    /**
     * __INSTANCE must stay above the static block. Static initializers run in text order, and
     * every Property constructor in the block receives this instance; placed after the block, they
     * would get null.
     */
    public static final LightDeviceBean_ __INSTANCE = new LightDeviceBean_();

    /**
     * Each Property is assigned exactly once in the static block; the cursor and any query code
     * read them through these public fields.
     */
    public static final Property<LightDeviceBean> id;
    public static final Property<LightDeviceBean> category;
    public static final Property<LightDeviceBean> productName;
    public static final Property<LightDeviceBean> radioId;
    public static final Property<LightDeviceBean> lightType;
    public static final Property<LightDeviceBean> colorTemp;
    public static final Property<LightDeviceBean> colorChipVersion;
    public static final Property<LightDeviceBean> isNoColorChip;
    public static final Property<LightDeviceBean> luminance;
    public static final Property<LightDeviceBean> greenMagenta;
    public static final Property<LightDeviceBean> rgb;
    public static final Property<LightDeviceBean> modeType;
    public static final Property<LightDeviceBean> effectType;
    public static final Property<LightDeviceBean> effectVersion;
    public static final Property<LightDeviceBean> isNoEffect;
    public static final Property<LightDeviceBean> remarks;
    public static final Property<LightDeviceBean> productImage;
    public static final Property<LightDeviceBean> hasBtFirmware;
    public static final Property<LightDeviceBean> hasMcuFirmware;
    public static final Property<LightDeviceBean> rgbDisplay;
    public static final Property<LightDeviceBean> isNoRgb;
    public static final Property<LightDeviceBean> frequency;
    public static final Property<LightDeviceBean> controlMode;
    public static final Property<LightDeviceBean> smoothness;
    public static final Property<LightDeviceBean> electricControl;
    public static final Property<LightDeviceBean> fanSpeedModes;
    public static final Property<LightDeviceBean> dimmingCurveMode;
    public static final Property<LightDeviceBean> batteryType;
    public static final Property<LightDeviceBean> attachmentSupport;

    /**
     * Ordered by ordinal, 0 to 28, so entry i is the property whose ordinal is i.
     */
    @SuppressWarnings("unchecked")
    public static final Property<LightDeviceBean>[] __ALL_PROPERTIES;

    /**
     * Alias of id, set at the end of the static block.
     */
    public static final Property<LightDeviceBean> __ID_PROPERTY;

    @Override
    public String getEntityName() {
        return "LightDeviceBean";
    }

    @Override
    public Class<LightDeviceBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "LightDeviceBean";
    }

    @Override
    public int getEntityId() {
        // Same value as __ENTITY_ID; the two must stay equal.
        return 5;
    }

    @Override
    public Property<LightDeviceBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<LightDeviceBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<LightDeviceBean> getIdGetter() {
        // Returns the single getter instance, which LightDeviceBeanCursor also copies into its
        // ID_GETTER.
        return __ID_GETTER;
    }

    /**
     * Comes before the static block in the text, so it is already set when the block runs and when
     * the cursor class reads it.
     */
    static final LightDeviceBeanIdGetter __ID_GETTER = new LightDeviceBeanIdGetter();

    @Override
    public CursorFactory<LightDeviceBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class LightDeviceBeanIdGetter implements IdGetter<LightDeviceBean> {
        @Override
        public long getId(LightDeviceBean object) {
            // Reads the long id held by the entity; the cursor's put later overwrites it with the
            // id the store assigned.
            return object.getId();
        }
    }

    static {
        // Arguments are the entity info, ordinal 0, model id 1, Java type and name. The extra true
        // marks this as the id property, and "id" is its database name.
        id = new Property<>(LightDeviceBean_.__INSTANCE, 0,
                1, long.class,
                "id",
                true, "id");
        category = new Property<>(LightDeviceBean_.__INSTANCE, 1,
                2, int.class,
                "category");
        productName = new Property<>(LightDeviceBean_.__INSTANCE, 2,
                3, String.class,
                "productName");
        radioId = new Property<>(LightDeviceBean_.__INSTANCE, 3,
                4, String.class,
                "radioId");
        lightType = new Property<>(LightDeviceBean_.__INSTANCE, 4,
                5, String.class,
                "lightType");
        // Custom-typed property: the database holds a String (the fourth argument), while the
        // entity field is a ColorTemp. ColorTempObConvert maps between the two, which matches
        // colorTempConverter in the cursor.
        colorTemp = new Property<>(LightDeviceBean_.__INSTANCE, 5,
                6, String.class,
                "colorTemp",
                false, "colorTemp",
                ColorTempObConvert.class, ColorTemp.class);
        colorChipVersion = new Property<>(LightDeviceBean_.__INSTANCE, 6,
                7, int.class,
                "colorChipVersion");
        // Ordinal 7 but model id 28, which breaks the run of its neighbours, so the id cannot be
        // derived from the position.
        isNoColorChip = new Property<>(LightDeviceBean_.__INSTANCE, 7,
                28, boolean.class,
                "isNoColorChip");
        luminance = new Property<>(LightDeviceBean_.__INSTANCE, 8,
                9, int.class,
                "luminance");
        greenMagenta = new Property<>(LightDeviceBean_.__INSTANCE, 9,
                10, String.class,
                "greenMagenta",
                false, "greenMagenta",
                GreenMagentaObConvert.class, GreenMagenta.class);
        // Another jump: ordinal 10 maps to id 14.
        rgb = new Property<>(LightDeviceBean_.__INSTANCE, 10,
                14, String.class,
                "rgb");
        // List properties record only List.class as the custom type, so the element type (String
        // here) is not in the metadata; only the converter knows it.
        modeType = new Property<>(LightDeviceBean_.__INSTANCE, 11,
                15, String.class,
                "modeType",
                false, "modeType",
                StringObConvert.class, List.class);
        effectType = new Property<>(LightDeviceBean_.__INSTANCE, 12,
                16, String.class,
                "effectType",
                false, "effectType",
                EffectTypeObConvert.class, List.class);
        effectVersion = new Property<>(LightDeviceBean_.__INSTANCE, 13,
                17, int.class,
                "effectVersion");
        isNoEffect = new Property<>(LightDeviceBean_.__INSTANCE, 14,
                29, boolean.class,
                "isNoEffect");
        remarks = new Property<>(LightDeviceBean_.__INSTANCE, 15,
                19, String.class,
                "remarks");
        productImage = new Property<>(LightDeviceBean_.__INSTANCE, 16,
                20, String.class,
                "productImage");
        hasBtFirmware = new Property<>(LightDeviceBean_.__INSTANCE, 17,
                21, boolean.class,
                "hasBtFirmware");
        hasMcuFirmware = new Property<>(LightDeviceBean_.__INSTANCE, 18,
                22, boolean.class,
                "hasMcuFirmware");
        rgbDisplay = new Property<>(LightDeviceBean_.__INSTANCE, 19,
                24, String.class,
                "rgbDisplay");
        isNoRgb = new Property<>(LightDeviceBean_.__INSTANCE, 20,
                30, boolean.class,
                "isNoRgb");
        // frequency, controlMode, smoothness and fanSpeedModes all name OptionObConvert, and the
        // cursor holds a separate instance for each of them.
        frequency = new Property<>(LightDeviceBean_.__INSTANCE, 21,
                31, String.class,
                "frequency",
                false, "frequency",
                OptionObConvert.class, List.class);
        controlMode = new Property<>(LightDeviceBean_.__INSTANCE, 22,
                32, String.class,
                "controlMode",
                false, "controlMode",
                OptionObConvert.class, List.class);
        smoothness = new Property<>(LightDeviceBean_.__INSTANCE, 23,
                33, String.class,
                "smoothness",
                false, "smoothness",
                OptionObConvert.class, List.class);
        // The stored String is mapped to a List by RelevanceObConvert, matching
        // electricControlConverter in the cursor.
        electricControl = new Property<>(LightDeviceBean_.__INSTANCE, 24,
                35, String.class,
                "electricControl",
                false, "electricControl",
                RelevanceObConvert.class, List.class);
        fanSpeedModes = new Property<>(LightDeviceBean_.__INSTANCE, 25,
                37, String.class,
                "fanSpeedModes",
                false, "fanSpeedModes",
                OptionObConvert.class, List.class);
        dimmingCurveMode = new Property<>(LightDeviceBean_.__INSTANCE, 26,
                38, int.class,
                "dimmingCurveMode");
        batteryType = new Property<>(LightDeviceBean_.__INSTANCE, 27,
                39, int.class,
                "batteryType");
        // Last property: ordinal 28 and the highest model id, 42.
        attachmentSupport = new Property<>(LightDeviceBean_.__INSTANCE, 28,
                42, boolean.class,
                "attachmentSupport");
        // Must list all 29 properties in ordinal order, 0 through 28; the position of each entry
        // equals its ordinal.
        __ALL_PROPERTIES = new Property[]{
                id,
                category,
                productName,
                radioId,
                lightType,
                colorTemp,
                colorChipVersion,
                isNoColorChip,
                luminance,
                greenMagenta,
                rgb,
                modeType,
                effectType,
                effectVersion,
                isNoEffect,
                remarks,
                productImage,
                hasBtFirmware,
                hasMcuFirmware,
                rgbDisplay,
                isNoRgb,
                frequency,
                controlMode,
                smoothness,
                electricControl,
                fanSpeedModes,
                dimmingCurveMode,
                batteryType,
                attachmentSupport
        };
        // Points the id property at id, which getIdProperty returns.
        __ID_PROPERTY = id;
    }
}
