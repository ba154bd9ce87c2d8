/*
 * Describes DiagramRecentUsageRecords to ObjectBox: stored name, entity id 3, four properties, the
 * id property, the id getter and the cursor factory. DiagramRecentUsageRecordsCursor copies the
 * property ids from the static fields here into its own constants. Those constants decide which
 * slot each value is written under.
 */
package com.lorreto.ble.database.table;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Entity info and properties of DiagramRecentUsageRecords. */
public final class DiagramRecentUsageRecords_ implements EntityInfo<DiagramRecentUsageRecords> {
    public static final String __DB_NAME = "DiagramRecentUsageRecords";

    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "DiagramRecentUsageRecords";

    public static final Class<DiagramRecentUsageRecords> __ENTITY_CLASS = DiagramRecentUsageRecords.class;

    public static final CursorFactory<DiagramRecentUsageRecords> __CURSOR_FACTORY = new DiagramRecentUsageRecordsCursor.Factory();

    static final DiagramRecentUsageRecordsIdGetter __ID_GETTER = new DiagramRecentUsageRecordsIdGetter();

    /**
     * Has to come before the Property fields, which receive __INSTANCE in their constructors while
     * static fields initialize in text order.
     */
    public final static DiagramRecentUsageRecords_ __INSTANCE = new DiagramRecentUsageRecords_();

    /**
     * Ordinal 0 and property id 1; true marks the id property that getIdProperty returns.
     */
    public final static Property<DiagramRecentUsageRecords> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<DiagramRecentUsageRecords> sceneUUID = new Property<>(__INSTANCE, 1, 2, String.class, "sceneUUID");

    public final static Property<DiagramRecentUsageRecords> elementCode = new Property<>(__INSTANCE, 2, 3, String.class, "elementCode");

    /**
     * Integer.class rather than int.class, matching the entity's nullable Integer. The cursor
     * skips the value when it is null.
     */
    public final static Property<DiagramRecentUsageRecords> elementType = new Property<>(__INSTANCE, 3, 4, Integer.class, "elementType");

    /**
     * Listed by ordinal 0 to 3. getAllProperties returns this shared array, not a copy.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DiagramRecentUsageRecords>[] __ALL_PROPERTIES = new Property[]{
            id,
            sceneUUID,
            elementCode,
            elementType
    };

    /**
     * The same object as id, so getIdProperty and __ALL_PROPERTIES[0] agree.
     */
    public final static Property<DiagramRecentUsageRecords> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<DiagramRecentUsageRecords> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<DiagramRecentUsageRecords>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DiagramRecentUsageRecords> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<DiagramRecentUsageRecords> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DiagramRecentUsageRecords> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returns the entity's id field. DiagramRecentUsageRecordsCursor.getId calls this.
     */
    static final class DiagramRecentUsageRecordsIdGetter implements io.objectbox.internal.IdGetter<DiagramRecentUsageRecords> {
        @Override
        public long getId(DiagramRecentUsageRecords object) {
            return object.getId();
        }
    }

}
