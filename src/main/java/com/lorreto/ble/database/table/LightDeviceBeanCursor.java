/*
 * Writes a LightDeviceBean into the ObjectBox store through a native cursor. put() reads each
 * getter and sets the property id of any null reference to 0 so that slot is skipped. It turns
 * object and list values into strings with converter instances owned by this cursor. It then sends
 * the values in fixed-size batches: four collect400000 calls of string slots, then two
 * collect313311 calls for numbers and flags. The first batch opens the put, and the last passes
 * the entity's id, closes the put and returns the id the store assigned, which is written back to
 * the entity.
 */
package com.lorreto.ble.database.table;

import com.lorreto.ble.mesh.bean.convert.ColorTempObConvert;
import com.lorreto.ble.mesh.bean.convert.EffectTypeObConvert;
import com.lorreto.ble.mesh.bean.convert.GreenMagentaObConvert;
import com.lorreto.ble.mesh.bean.convert.OptionObConvert;
import com.lorreto.ble.mesh.bean.convert.RelevanceObConvert;
import com.lorreto.ble.mesh.bean.convert.StringObConvert;
import com.lorreto.ble.mesh.bean.motion.RelevanceDTO;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * Cursor for entity "LightDeviceBean".
 */
public final class LightDeviceBeanCursor extends Cursor<LightDeviceBean> {
    /**
     * Shared id getter from the metadata class; getId delegates to it, so both this cursor and the
     * metadata read the id the same way.
     */
    private static final LightDeviceBean_.LightDeviceBeanIdGetter ID_GETTER =
            LightDeviceBean_.__ID_GETTER;

    /**
     * Model property ids, copied once at class load from the Property objects in LightDeviceBean_.
     * These are not ordinals: isNoColorChip is the eighth property but has id 28.
     */
    private static final int __ID_category = LightDeviceBean_.category.id;
    private static final int __ID_productName = LightDeviceBean_.productName.id;
    private static final int __ID_radioId = LightDeviceBean_.radioId.id;
    private static final int __ID_lightType = LightDeviceBean_.lightType.id;
    private static final int __ID_colorTemp = LightDeviceBean_.colorTemp.id;
    private static final int __ID_colorChipVersion = LightDeviceBean_.colorChipVersion.id;
    private static final int __ID_isNoColorChip = LightDeviceBean_.isNoColorChip.id;
    private static final int __ID_luminance = LightDeviceBean_.luminance.id;
    private static final int __ID_greenMagenta = LightDeviceBean_.greenMagenta.id;
    private static final int __ID_rgb = LightDeviceBean_.rgb.id;
    private static final int __ID_modeType = LightDeviceBean_.modeType.id;
    private static final int __ID_effectType = LightDeviceBean_.effectType.id;
    private static final int __ID_effectVersion = LightDeviceBean_.effectVersion.id;
    private static final int __ID_isNoEffect = LightDeviceBean_.isNoEffect.id;
    private static final int __ID_remarks = LightDeviceBean_.remarks.id;
    private static final int __ID_productImage = LightDeviceBean_.productImage.id;
    private static final int __ID_hasBtFirmware = LightDeviceBean_.hasBtFirmware.id;
    private static final int __ID_hasMcuFirmware = LightDeviceBean_.hasMcuFirmware.id;
    private static final int __ID_rgbDisplay = LightDeviceBean_.rgbDisplay.id;
    private static final int __ID_isNoRgb = LightDeviceBean_.isNoRgb.id;
    private static final int __ID_frequency = LightDeviceBean_.frequency.id;
    private static final int __ID_controlMode = LightDeviceBean_.controlMode.id;
    private static final int __ID_smoothness = LightDeviceBean_.smoothness.id;
    private static final int __ID_electricControl = LightDeviceBean_.electricControl.id;
    private static final int __ID_fanSpeedModes = LightDeviceBean_.fanSpeedModes.id;
    private static final int __ID_dimmingCurveMode = LightDeviceBean_.dimmingCurveMode.id;
    private static final int __ID_batteryType = LightDeviceBean_.batteryType.id;
    private static final int __ID_attachmentSupport = LightDeviceBean_.attachmentSupport.id;

    /**
     * One converter instance per converted property, held by this cursor; the OptionObConvert
     * fields below are separate instances of the same converter class.
     */
    private final ColorTempObConvert colorTempConverter = new ColorTempObConvert();


    private final GreenMagentaObConvert greenMagentaConverter = new GreenMagentaObConvert();


    private final StringObConvert modeTypeConverter = new StringObConvert();


    private final EffectTypeObConvert effectTypeConverter = new EffectTypeObConvert();


    private final OptionObConvert frequencyConverter = new OptionObConvert();


    private final OptionObConvert controlModeConverter = new OptionObConvert();


    private final OptionObConvert smoothnessConverter = new OptionObConvert();


    private final RelevanceObConvert electricControlConverter = new RelevanceObConvert();


    private final OptionObConvert fanSpeedModesConverter = new OptionObConvert();



    /**
     * Binds the native cursor handle of the given transaction to this entity's metadata singleton.
     */
    public LightDeviceBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LightDeviceBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(LightDeviceBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(LightDeviceBean entity) {
        // A null reference makes the matching property id 0, and the collect call leaves a slot
        // with id 0 out. A null property is therefore not written, rather than stored as an empty
        // value.
        String productName = entity.getProductName();
        int __id2 = productName != null ? __ID_productName : 0;
        String radioId = entity.getRadioId();
        int __id3 = radioId != null ? __ID_radioId : 0;
        String lightType = entity.getLightType();
        int __id4 = lightType != null ? __ID_lightType : 0;
        final ColorTemp colorTemp = entity.getColorTemp();
        // The converter runs only when the value is non-null (the __id6 != 0 guard below), so
        // converters never receive null from this method.
        int __id6 = colorTemp != null ? __ID_colorTemp : 0;

        // Flag 1 marks the first collect call of this put. The middle calls pass 0 to keep filling
        // the same object, and only the final call passes flag 2 with the entity id; the key here
        // is 0 because the id is given only when completing.
        collect400000(
                cursor, 0, 1,
                __id2, productName,
                __id3, radioId,
                __id4, lightType,
                __id6, __id6 != 0 ? colorTempConverter.convertToDatabaseValue(colorTemp) : null);

        final GreenMagenta greenMagenta = entity.getGreenMagenta();
        int __id11 = greenMagenta != null ? __ID_greenMagenta : 0;
        String rgb = entity.getRgb();
        int __id12 = rgb != null ? __ID_rgb : 0;
        List<String> modeType = entity.getModeType();
        int __id15 = modeType != null ? __ID_modeType : 0;
        List<Effect> effectType = entity.getEffectType();
        int __id16 = effectType != null ? __ID_effectType : 0;

        // Second batch of four string slots: greenMagenta, modeType and effectType go through
        // their converters, and rgb is written as is.
        collect400000(
                cursor, 0, 0,
                __id11, __id11 != 0 ? greenMagentaConverter.convertToDatabaseValue(greenMagenta) : null,
                __id12, rgb,
                __id15, __id15 != 0 ? modeTypeConverter.convertToDatabaseValue(modeType) : null,
                __id16, __id16 != 0 ? effectTypeConverter.convertToDatabaseValue(effectType) : null);

        String remarks = entity.getRemarks();
        int __id19 = remarks != null ? __ID_remarks : 0;
        String productImage = entity.getProductImage();
        int __id21 = productImage != null ? __ID_productImage : 0;
        String rgbDisplay = entity.getRgbDisplay();
        int __id25 = rgbDisplay != null ? __ID_rgbDisplay : 0;
        List<LightDeviceBean.OptionDTO> frequency = entity.getFrequency();
        int __id32 = frequency != null ? __ID_frequency : 0;

        // Third batch: three plain strings plus frequency, which is converted from its option
        // list.
        collect400000(
                cursor, 0, 0,
                __id19, remarks,
                __id21, productImage,
                __id25, rgbDisplay,
                __id32, __id32 != 0 ? frequencyConverter.convertToDatabaseValue(frequency) : null);

        List<LightDeviceBean.OptionDTO> controlMode = entity.getControlMode();
        int __id34 = controlMode != null ? __ID_controlMode : 0;
        List<LightDeviceBean.OptionDTO> smoothness = entity.getSmoothness();
        int __id35 = smoothness != null ? __ID_smoothness : 0;
        List<RelevanceDTO> electricControl = entity.getElectricControl();
        int __id36 = electricControl != null ? __ID_electricControl : 0;
        List<LightDeviceBean.OptionDTO> fanSpeedModes = entity.getFanSpeedModes();
        int __id38 = fanSpeedModes != null ? __ID_fanSpeedModes : 0;

        // Fourth batch: all four list properties are converted, each by its own converter
        // instance.
        collect400000(
                cursor, 0, 0,
                __id34, __id34 != 0 ? controlModeConverter.convertToDatabaseValue(controlMode) : null,
                __id35, __id35 != 0 ? smoothnessConverter.convertToDatabaseValue(smoothness) : null,
                __id36, __id36 != 0 ? electricControlConverter.convertToDatabaseValue(electricControl) : null,
                __id38, __id38 != 0 ? fanSpeedModesConverter.convertToDatabaseValue(fanSpeedModes) : null);

        // The four string and byte-array slots are empty (id 0). category, colorChipVersion and
        // luminance fill the three long slots, and effectVersion, dimmingCurveMode and batteryType
        // fill the three int slots; the float and double slots are unused. These ids are never
        // zeroed, so primitives are always written.
        collect313311(
                cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_category, entity.getCategory(),
                __ID_colorChipVersion, entity.getColorChipVersion(),
                __ID_luminance, entity.getLuminance(),
                __ID_effectVersion, entity.getEffectVersion(),
                __ID_dimmingCurveMode, entity.getDimmingCurveMode(),
                __ID_batteryType, entity.getBatteryType(),
                0, 0, 0, 0);

        // Completing call with flag 2 and the entity's current id; an id of 0 lets the store
        // assign a new one. The six booleans are stored as 1 or 0: three in the long slots and
        // three in the int slots.
        long __assignedId = collect313311(
                cursor, entity.getId(), 2,
                0, null, 0, null, 0, null, 0, null,
                __ID_isNoColorChip, entity.isNoColorChip() ? 1 : 0,
                __ID_isNoEffect, entity.isNoEffect() ? 1 : 0,
                __ID_hasBtFirmware, entity.getHasBtFirmware() ? 1 : 0,
                __ID_hasMcuFirmware, entity.getHasMcuFirmware() ? 1 : 0,
                __ID_isNoRgb, entity.isNoRgb() ? 1 : 0,
                __ID_attachmentSupport, entity.getAttachmentSupport() ? 1 : 0,
                0, 0, 0, 0);
        // Writes the assigned id back, so a later put of the same object updates that record
        // instead of inserting another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Instance held by LightDeviceBean_.__CURSOR_FACTORY; the store calls createCursor to get a
     * cursor bound to a transaction.
     */
    static final class Factory implements CursorFactory<LightDeviceBean> {
        @Override
        public Cursor<LightDeviceBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LightDeviceBeanCursor(tx, cursor, boxStore);
        }
    }
}
