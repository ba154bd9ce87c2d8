/*
 * Describes the FresnelBean entity to ObjectBox: its entity name and id, fifteen properties with
 * their model ids and types, the id property, an id getter and the factory that creates
 * FresnelBeanCursor. Five properties are stored as strings but exposed as DTOs or a list through
 * converter classes, and the cursor applies those converters when writing. FresnelBeanCursor takes
 * every slot id from the Property fields here. Static fields initialise top to bottom, so
 * __INSTANCE must exist before the properties that reference it, and the properties must exist
 * before __ALL_PROPERTIES.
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
 * Properties for entity "FresnelBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class FresnelBean_ implements EntityInfo<FresnelBean> {

    public static final String __DB_NAME = "FresnelBean";
    /**
     * Entity id in the model; getEntityId returns the literal 14, so the two must stay equal.
     */
    public static final int __ENTITY_ID = 14;
    public static final Class<FresnelBean> __ENTITY_CLASS = FresnelBean.class;
    public static final String __ENTITY_NAME = "FresnelBean";
    public static final CursorFactory<FresnelBean> __CURSOR_FACTORY = new FresnelBeanCursor.Factory();
    /**
     * Package-private; FresnelBeanCursor copies this same instance into its ID_GETTER.
     */
    static final FresnelBeanIdGetter __ID_GETTER = new FresnelBeanIdGetter();
    public static final FresnelBean_ __INSTANCE = new FresnelBean_();
    /**
     * Arguments are the owning info, the ordinal (index in __ALL_PROPERTIES), the model property
     * id, the stored type and the name; true marks this as the id property with db name "id".
     */
    public static final Property<FresnelBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<FresnelBean> radioId = new Property<>(__INSTANCE, 1, 2, String.class, "radioId");
    /**
     * Converted form: stored type String, then isId false, the db name, the converter class, and
     * AngleRangeDTO as the type seen on the Java side.
     */
    public static final Property<FresnelBean> zoomOfAngle = new Property<>(__INSTANCE, 2, 3, String.class, "zoomOfAngle", false, "zoomOfAngle", AngleRangeObConvert.class, AngleRangeDTO.class);
    public static final Property<FresnelBean> category = new Property<>(__INSTANCE, 3, 4, int.class, "category");
    public static final Property<FresnelBean> firmwareInfo = new Property<>(__INSTANCE, 4, 5, String.class, "firmwareInfo", false, "firmwareInfo", FirmwareInfoObConvert.class, FirmwareInfoDTO.class);
    public static final Property<FresnelBean> markReset = new Property<>(__INSTANCE, 5, 6, String.class, "markReset", false, "markReset", MarkResetObConvert.class, MarkResetDTO.class);
    /**
     * batteryType sits at ordinal 6 but has id 16, and no property here uses id 7. The cursor
     * reads the id from this field, so this value alone decides where batteryType is written.
     */
    public static final Property<FresnelBean> batteryType = new Property<>(__INSTANCE, 6, 16, int.class, "batteryType");
    public static final Property<FresnelBean> productImage = new Property<>(__INSTANCE, 7, 8, String.class, "productImage");
    public static final Property<FresnelBean> productName = new Property<>(__INSTANCE, 8, 9, String.class, "productName");
    /**
     * The Java type is recorded as raw List.class with no element type; the cursor passes a
     * List<RelevanceDTO> to RelevanceObConvert.
     */
    public static final Property<FresnelBean> relevanceList = new Property<>(__INSTANCE, 9, 10, String.class, "relevanceList", false, "relevanceList", RelevanceObConvert.class, List.class);
    public static final Property<FresnelBean> remarks = new Property<>(__INSTANCE, 10, 11, String.class, "remarks", false, "remarks", RemarksObConvert.class, RemarksDTO.class);
    public static final Property<FresnelBean> status = new Property<>(__INSTANCE, 11, 12, int.class, "status");
    public static final Property<FresnelBean> updated = new Property<>(__INSTANCE, 12, 13, String.class, "updated");
    public static final Property<FresnelBean> created = new Property<>(__INSTANCE, 13, 14, String.class, "created");
    public static final Property<FresnelBean> electricSupport = new Property<>(__INSTANCE, 14, 15, boolean.class, "electricSupport");

    /**
     * Listed in ordinal order 0 to 14, so each property's index here equals its ordinal.
     */
    public static final Property<FresnelBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            radioId,
            zoomOfAngle,
            category,
            firmwareInfo,
            markReset,
            batteryType,
            productImage,
            productName,
            relevanceList,
            remarks,
            status,
            updated,
            created,
            electricSupport
    };

    public static final Property<FresnelBean> __ID_PROPERTY = id;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<FresnelBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<FresnelBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<FresnelBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<FresnelBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<FresnelBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Returns the literal instead of __ENTITY_ID; the two must match.
        return 14;
    }

    /**
     * No null check, so a null object throws NullPointerException; FresnelBeanCursor.getId goes
     * through this getter.
     */
    static final class FresnelBeanIdGetter implements IdGetter<FresnelBean> {
        @Override
        public long getId(FresnelBean object) {
            return object.getId();
        }
    }

}
