/*
 * Describes the LightStandBean entity to ObjectBox: its box name, entity id, cursor factory, id
 * getter and one Property per persisted field. Each Property records the field's position and
 * model id, and optionally a converter, so the store can map object fields to columns. The same
 * Property constants serve as typed handles when building queries. Static fields initialise in
 * textual order, so the singleton instance comes before the properties that point at it, and the
 * properties come before the array that lists them.
 */
package com.lorreto.ble.database.table;

import com.lorreto.ble.mesh.bean.convert.AngleRangeObConvert;
import com.lorreto.ble.mesh.bean.convert.FirmwareInfoObConvert;
import com.lorreto.ble.mesh.bean.convert.MarkResetObConvert;
import com.lorreto.ble.mesh.bean.convert.RelevanceObConvert;
import com.lorreto.ble.mesh.bean.convert.RemarksObConvert;
import com.lorreto.ble.mesh.bean.motion.AngleRangeDTO;
import com.lorreto.ble.mesh.bean.motion.FirmwareInfoDTO;
import com.lorreto.ble.mesh.bean.motion.MarkResetDTO;
import com.lorreto.ble.mesh.bean.motion.RemarksDTO;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * Properties for entity "LightStandBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class LightStandBean_ implements EntityInfo<LightStandBean> {

    public static final String __DB_NAME = "LightStandBean";

    /**
     * Entity id in the store model; getEntityId repeats this value as a literal, so both must be
     * changed together.
     */
    public static final int __ENTITY_ID = 13;

    public static final String __ENTITY_NAME = "LightStandBean";

    public static final Class<LightStandBean> __ENTITY_CLASS = LightStandBean.class;

    /**
     * Supplies the cursor that reads and writes LightStandBean rows; the store asks for it through
     * getCursorFactory.
     */
    public static final CursorFactory<LightStandBean> __CURSOR_FACTORY = new LightStandBeanCursor.Factory();

    static final LightStandBeanIdGetter __ID_GETTER = new LightStandBeanIdGetter();

    /**
     * Must be initialised before every Property below, because each passes __INSTANCE to its
     * constructor; moved lower, they would receive null.
     */
    public static final LightStandBean_ __INSTANCE = new LightStandBean_();

    /**
     * Arguments are ordinal (position in __ALL_PROPERTIES), model property id, Java type, field
     * name, an id flag (true only here) and the database name.
     */
    public static final Property<LightStandBean> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<LightStandBean> radioId =
            new Property<>(__INSTANCE, 1, 2, String.class, "radioId");

    /**
     * Stored as a String column; AngleRangeObConvert converts between AngleRangeDTO on the object
     * and that string, so query conditions on this property compare against the stored string.
     */
    public static final Property<LightStandBean> axialAngle =
            new Property<>(__INSTANCE, 2, 3, String.class, "axialAngle", false,
            "axialAngle", AngleRangeObConvert.class, AngleRangeDTO.class);

    public static final Property<LightStandBean> category =
            new Property<>(__INSTANCE, 3, 4, int.class, "category");

    public static final Property<LightStandBean> firmwareInfo =
            new Property<>(__INSTANCE, 4, 5, String.class, "firmwareInfo", false,
            "firmwareInfo", FirmwareInfoObConvert.class, FirmwareInfoDTO.class);

    public static final Property<LightStandBean> markReset =
            new Property<>(__INSTANCE, 5, 6, String.class, "markReset", false,
            "markReset", MarkResetObConvert.class, MarkResetDTO.class);

    /**
     * Ordinal and model id need not match: here ordinal 6 pairs with id 16, while productImage's
     * ordinal 7 pairs with id 8. Only the ordinal has to equal the array position.
     */
    public static final Property<LightStandBean> batteryType =
            new Property<>(__INSTANCE, 6, 16, int.class, "batteryType");

    public static final Property<LightStandBean> productImage =
            new Property<>(__INSTANCE, 7, 8, String.class, "productImage");

    public static final Property<LightStandBean> productName =
            new Property<>(__INSTANCE, 8, 9, String.class, "productName");

    /**
     * The target type is the raw List class, so the list's element type is fixed only by
     * RelevanceObConvert.
     */
    public static final Property<LightStandBean> relevanceList =
            new Property<>(__INSTANCE, 9, 10, String.class, "relevanceList", false,
            "relevanceList", RelevanceObConvert.class, List.class);

    public static final Property<LightStandBean> remarks =
            new Property<>(__INSTANCE, 10, 11, String.class, "remarks", false,
            "remarks", RemarksObConvert.class, RemarksDTO.class);

    public static final Property<LightStandBean> status =
            new Property<>(__INSTANCE, 11, 12, int.class, "status");

    public static final Property<LightStandBean> electricSupport =
            new Property<>(__INSTANCE, 12, 15, boolean.class, "electricSupport");

    public static final Property<LightStandBean> updated =
            new Property<>(__INSTANCE, 13, 13, String.class, "updated");

    public static final Property<LightStandBean> created =
            new Property<>(__INSTANCE, 14, 14, String.class, "created");

    /**
     * Element order must equal each property's ordinal, 0 to 14; this array appears after the
     * fields so that none of its slots read a null.
     */
    @SuppressWarnings("unchecked")
    public static final Property<LightStandBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            radioId,
            axialAngle,
            category,
            firmwareInfo,
            markReset,
            batteryType,
            productImage,
            productName,
            relevanceList,
            remarks,
            status,
            electricSupport,
            updated,
            created
    };

    public static final Property<LightStandBean> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<LightStandBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<LightStandBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LightStandBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LightStandBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LightStandBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Literal copy of __ENTITY_ID (13); keep the two equal.
        return 13;
    }

    /**
     * Reads the id straight from the entity's getter; the object passed in must be non-null.
     */
    static final class LightStandBeanIdGetter implements IdGetter<LightStandBean> {
        @Override
        public long getId(LightStandBean object) {
            return object.getId();
        }
    }
}
