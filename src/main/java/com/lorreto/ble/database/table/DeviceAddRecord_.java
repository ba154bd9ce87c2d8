/*
 * Describes DeviceAddRecord to ObjectBox: stored name, entity id 2, five properties, the id
 * property, the id getter and the cursor factory. One property, deviceNameList, is a List on the
 * entity but stored as a String through StringObConvert. DeviceAddRecordCursor takes each property
 * id from here when it writes.
 */
package com.lorreto.ble.database.table;

import com.lorreto.ble.mesh.bean.convert.StringObConvert;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/** Entity info and properties of DeviceAddRecord. */
public final class DeviceAddRecord_ implements EntityInfo<DeviceAddRecord> {
    public static final String __DB_NAME = "DeviceAddRecord";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "DeviceAddRecord";

    public static final Class<DeviceAddRecord> __ENTITY_CLASS = DeviceAddRecord.class;

    public static final CursorFactory<DeviceAddRecord> __CURSOR_FACTORY = new DeviceAddRecordCursor.Factory();

    static final DeviceAddRecordIdGetter __ID_GETTER = new DeviceAddRecordIdGetter();

    /**
     * Placed ahead of the Property fields, which pass __INSTANCE to their constructors; static
     * initializers run top to bottom.
     */
    public final static DeviceAddRecord_ __INSTANCE = new DeviceAddRecord_();

    /**
     * Ordinal 0, property id 1. The true flag makes this the id property, and __ID_PROPERTY points
     * to this same object.
     */
    public final static Property<DeviceAddRecord> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<DeviceAddRecord> date = new Property<>(__INSTANCE, 1, 2, String.class, "date");

    public final static Property<DeviceAddRecord> deviceCount = new Property<>(__INSTANCE, 2, 3, int.class, "deviceCount");

    public final static Property<DeviceAddRecord> groupCount = new Property<>(__INSTANCE, 3, 4, int.class, "groupCount");

    /**
     * The stored type is String while the entity field is a List. The last two arguments name
     * StringObConvert as the converter and List as the entity's type, and false says this is not
     * the id.
     */
    public final static Property<DeviceAddRecord> deviceNameList = new Property<>(__INSTANCE, 4, 5, String.class, "deviceNameList", false, "deviceNameList", StringObConvert.class, List.class);

    /**
     * Ordinal order 0 to 4. getAllProperties hands out this same array.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DeviceAddRecord>[] __ALL_PROPERTIES = new Property[]{
            id,
            date,
            deviceCount,
            groupCount,
            deviceNameList
    };

    public final static Property<DeviceAddRecord> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<DeviceAddRecord> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<DeviceAddRecord>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DeviceAddRecord> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<DeviceAddRecord> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DeviceAddRecord> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id from the entity. DeviceAddRecordCursor.getId delegates to this.
     */
    static final class DeviceAddRecordIdGetter implements io.objectbox.internal.IdGetter<DeviceAddRecord> {
        @Override
        public long getId(DeviceAddRecord object) {
            return object.getId();
        }
    }

}
