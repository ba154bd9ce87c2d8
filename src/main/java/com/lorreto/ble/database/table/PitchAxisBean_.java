/*
 * Describes the PitchAxisBean entity to ObjectBox through the singleton __INSTANCE. It provides
 * one Property per stored field, the ordered array of them, the id property, an id getter and the
 * cursor factory, each returned by an EntityInfo accessor. PitchAxisBeanCursor reads its property
 * ids and id getter from here, and queries can name fields through the same Property constants.
 * Converted fields are declared with String as the stored type plus their converter class and
 * in-memory type. themeStyle gives the raw List class as its in-memory type.
 */
package com.lorreto.ble.database.table;

import com.lorreto.ble.mesh.bean.convert.AngleRangeObConvert;
import com.lorreto.ble.mesh.bean.convert.FirmwareInfoObConvert;
import com.lorreto.ble.mesh.bean.convert.MarkResetObConvert;
import com.lorreto.ble.mesh.bean.convert.PitchAxisSmoothnessObConvert;
import com.lorreto.ble.mesh.bean.convert.RemarksObConvert;
import com.lorreto.ble.mesh.bean.convert.ThemeStyleObConvert;
import com.lorreto.ble.mesh.bean.motion.AngleRangeDTO;
import com.lorreto.ble.mesh.bean.motion.FirmwareInfoDTO;
import com.lorreto.ble.mesh.bean.motion.MarkResetDTO;
import com.lorreto.ble.mesh.bean.motion.PitchAxisSmoothnessDTO;
import com.lorreto.ble.mesh.bean.motion.RemarksDTO;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * Properties for entity "PitchAxisBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class PitchAxisBean_ implements EntityInfo<PitchAxisBean> {

    /**
     * Database name of the entity, the same text as __ENTITY_NAME.
     */
    public static final String __DB_NAME = "PitchAxisBean";

    /**
     * Numeric entity id within the store's model, reported by getEntityId.
     */
    public static final int __ENTITY_ID = 10;
    public static final String __ENTITY_NAME = "PitchAxisBean";

    public static final Class<PitchAxisBean> __ENTITY_CLASS = PitchAxisBean.class;

    /**
     * Built from the cursor's nested Factory; getCursorFactory always returns this one instance.
     */
    public static final CursorFactory<PitchAxisBean> __CURSOR_FACTORY = new PitchAxisBeanCursor.Factory();

    /**
     * Package-private and of the concrete type so PitchAxisBeanCursor can keep it in its own
     * ID_GETTER field.
     */
    static final PitchAxisBeanIdGetter __ID_GETTER = new PitchAxisBeanIdGetter();

    /**
     * Must precede the Property fields. Static fields initialize in textual order, and every
     * Property is built with __INSTANCE as its owner, which would still be null if declared later.
     */
    public final static PitchAxisBean_ __INSTANCE = new PitchAxisBean_();

    /**
     * see {@link PitchAxisBean#getId()}
     */
    public final static Property<PitchAxisBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * see {@link PitchAxisBean#getCreated()}
     */
    public final static Property<PitchAxisBean> created = new Property<>(__INSTANCE, 1, 2, String.class, "created");

    /**
     * see {@link PitchAxisBean#getUpdated()}
     */
    public final static Property<PitchAxisBean> updated = new Property<>(__INSTANCE, 2, 3, String.class, "updated");

    /**
     * see {@link PitchAxisBean#getStatus()}
     */
    public final static Property<PitchAxisBean> status = new Property<>(__INSTANCE, 3, 4, int.class, "status");

    /**
     * see {@link PitchAxisBean#getCategory()}
     */
    public final static Property<PitchAxisBean> category = new Property<>(__INSTANCE, 4, 5, int.class, "category");

    /**
     * see {@link PitchAxisBean#getProductName()}
     */
    public final static Property<PitchAxisBean> productName = new Property<>(__INSTANCE, 5, 6, String.class, "productName");

    /**
     * see {@link PitchAxisBean#getRadioId()}
     */
    public final static Property<PitchAxisBean> radioId = new Property<>(__INSTANCE, 6, 7, String.class, "radioId");

    /**
     * see {@link PitchAxisBean#getMarkReset()}
     */
    public final static Property<PitchAxisBean> markReset = new Property<>(__INSTANCE, 7, 8, String.class, "markReset", false, "markReset", MarkResetObConvert.class, MarkResetDTO.class);

    /**
     * see {@link PitchAxisBean#getHoist()}
     */
    public final static Property<PitchAxisBean> hoist = new Property<>(__INSTANCE, 8, 9, boolean.class, "hoist");

    /**
     * see {@link PitchAxisBean#getBatteryType()}
     */
    public final static Property<PitchAxisBean> batteryType = new Property<>(__INSTANCE, 9, 20, int.class, "batteryType");

    /**
     * see {@link PitchAxisBean#getFirmwareInfo()}
     */
    public final static Property<PitchAxisBean> firmwareInfo = new Property<>(__INSTANCE, 10, 11, String.class, "firmwareInfo", false, "firmwareInfo", FirmwareInfoObConvert.class, FirmwareInfoDTO.class);

    /**
     * see {@link PitchAxisBean#getProductImage()}
     */
    public final static Property<PitchAxisBean> productImage = new Property<>(__INSTANCE, 11, 12, String.class, "productImage");

    /**
     * see {@link PitchAxisBean#getRemarks()}
     */
    public final static Property<PitchAxisBean> remarks = new Property<>(__INSTANCE, 12, 13, String.class, "remarks", false, "remarks", RemarksObConvert.class, RemarksDTO.class);

    /**
     * see {@link PitchAxisBean#getVerticalAngle()}
     */
    public final static Property<PitchAxisBean> verticalAngle = new Property<>(__INSTANCE, 13, 14, String.class, "verticalAngle", false, "verticalAngle", AngleRangeObConvert.class, AngleRangeDTO.class);

    /**
     * see {@link PitchAxisBean#getHorizontalAngle()}
     */
    public final static Property<PitchAxisBean> horizontalAngle = new Property<>(__INSTANCE, 14, 15, String.class, "horizontalAngle", false, "horizontalAngle", AngleRangeObConvert.class, AngleRangeDTO.class);

    /**
     * see {@link PitchAxisBean#getVerticalSmoothness()}
     */
    public final static Property<PitchAxisBean> verticalSmoothness = new Property<>(__INSTANCE, 15, 16, String.class, "verticalSmoothness", false, "verticalSmoothness", PitchAxisSmoothnessObConvert.class, PitchAxisSmoothnessDTO.class);

    /**
     * see {@link PitchAxisBean#getHorizontalSmoothness()}
     */
    public final static Property<PitchAxisBean> horizontalSmoothness = new Property<>(__INSTANCE, 16, 17, String.class, "horizontalSmoothness", false, "horizontalSmoothness", PitchAxisSmoothnessObConvert.class, PitchAxisSmoothnessDTO.class);

    /**
     * see {@link PitchAxisBean#getThemeStyle()}
     */
    public final static Property<PitchAxisBean> themeStyle = new Property<>(__INSTANCE, 17, 18, String.class, "themeStyle", false, "themeStyle", ThemeStyleObConvert.class, List.class);

    /**
     * see {@link PitchAxisBean#getElectricSupport()}
     */
    public final static Property<PitchAxisBean> electricSupport = new Property<>(__INSTANCE, 18, 19, boolean.class, "electricSupport");

    /**
     * Lists all 19 properties in ordinal order, the second constructor argument of each Property
     * (id is 0, electricSupport is 18). The third argument is the property id the cursor uses and
     * need not follow the ordinal: batteryType has ordinal 9 but id 20. The unchecked warning is
     * suppressed because Java cannot create a generic array directly.
     */
    @SuppressWarnings("unchecked")
    public final static Property<PitchAxisBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            created,
            updated,
            status,
            category,
            productName,
            radioId,
            markReset,
            hoist,
            batteryType,
            firmwareInfo,
            productImage,
            remarks,
            verticalAngle,
            horizontalAngle,
            verticalSmoothness,
            horizontalSmoothness,
            themeStyle,
            electricSupport
    };

    /**
     * The long id property, the only one declared with the id flag set to true.
     */
    public final static Property<PitchAxisBean> __ID_PROPERTY = id;

    /**
     * Each EntityInfo accessor returns one of the static constants, so repeated calls yield the
     * same shared objects.
     */
    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<PitchAxisBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<PitchAxisBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PitchAxisBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Same instance PitchAxisBeanCursor keeps as ID_GETTER.
     */
    @Override
    public IdGetter<PitchAxisBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PitchAxisBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Stateless: it reads the id straight from the entity's getter and returns it.
     */
    static final class PitchAxisBeanIdGetter implements IdGetter<PitchAxisBean> {
        @Override
        public long getId(PitchAxisBean object) {
            return object.getId();
        }
    }

}
