/*
 * Describes the FixtureNode entity to ObjectBox: its names, its numeric model id, fifteen typed
 * properties, which of them is the id, an id getter and the cursor factory. The EntityInfo getters
 * just return the static fields, so the box and any query see exactly these values. Static fields
 * initialise in textual order, so __INSTANCE must come before the properties that take it, and the
 * properties must come before __ALL_PROPERTIES; otherwise those references would still be null
 * when read.
 */
package com.lorreto.ble.database.table;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "FixtureNode". Can be used for QueryBuilder and for referencing DB names.
 */
public final class FixtureNode_ implements EntityInfo<FixtureNode> {

    public static final String __DB_NAME = "FixtureNode";
    /**
     * Model entity id; getEntityId returns the same literal 16, so both must change together.
     */
    public static final int __ENTITY_ID = 16;
    public static final Class<FixtureNode> __ENTITY_CLASS = FixtureNode.class;
    public static final String __ENTITY_NAME = "FixtureNode";
    public static final CursorFactory<FixtureNode> __CURSOR_FACTORY = new FixtureNodeCursor.Factory();
    static final FixtureNodeIdGetter __ID_GETTER = new FixtureNodeIdGetter();
    public static final FixtureNode_ __INSTANCE = new FixtureNode_();
    /**
     * Arguments are the owning info, the ordinal (index in __ALL_PROPERTIES), the model property
     * id, the Java type and the name; the trailing true marks this long as the entity id, stored
     * under db name "id".
     */
    public static final Property<FixtureNode> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<FixtureNode> projectId = new Property<>(__INSTANCE, 1, 2, long.class, "projectId");
    public static final Property<FixtureNode> parentId = new Property<>(__INSTANCE, 2, 3, long.class, "parentId");
    public static final Property<FixtureNode> productName = new Property<>(__INSTANCE, 3, 4, String.class, "productName");
    public static final Property<FixtureNode> parentAddress = new Property<>(__INSTANCE, 4, 5, int.class, "parentAddress");
    public static final Property<FixtureNode> address = new Property<>(__INSTANCE, 5, 6, int.class, "address");
    public static final Property<FixtureNode> macAddress = new Property<>(__INSTANCE, 6, 7, String.class, "macAddress");
    public static final Property<FixtureNode> category = new Property<>(__INSTANCE, 7, 8, int.class, "category");
    public static final Property<FixtureNode> isGroup = new Property<>(__INSTANCE, 8, 9, boolean.class, "isGroup");
    public static final Property<FixtureNode> priority = new Property<>(__INSTANCE, 9, 10, int.class, "priority");
    public static final Property<FixtureNode> sourceType = new Property<>(__INSTANCE, 10, 11, int.class, "sourceType");
    /**
     * Ordinal and property id need not agree: deviceType sits at ordinal 11 but carries id 16,
     * while timeStamp after it uses 13, so no property in this list uses id 12.
     */
    public static final Property<FixtureNode> deviceType = new Property<>(__INSTANCE, 11, 16, String.class, "deviceType");
    public static final Property<FixtureNode> timeStamp = new Property<>(__INSTANCE, 12, 13, long.class, "timeStamp");
    public static final Property<FixtureNode> isTop = new Property<>(__INSTANCE, 13, 14, boolean.class, "isTop");
    public static final Property<FixtureNode> isExpand = new Property<>(__INSTANCE, 14, 15, boolean.class, "isExpand");

    /**
     * Entries follow ordinals 0 to 14, so each property's index here equals the ordinal given in
     * its constructor; moving one breaks that match.
     */
    public static final Property<FixtureNode>[] __ALL_PROPERTIES = new Property[]{
            id,
            projectId,
            parentId,
            productName,
            parentAddress,
            address,
            macAddress,
            category,
            isGroup,
            priority,
            sourceType,
            deviceType,
            timeStamp,
            isTop,
            isExpand
    };

    public static final Property<FixtureNode> __ID_PROPERTY = id;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<FixtureNode>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<FixtureNode> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<FixtureNode> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<FixtureNode> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<FixtureNode> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Returns a literal rather than __ENTITY_ID, so keep the two equal.
        return 16;
    }

    /**
     * Delegates to the entity's own getter with no null check, so a null entity throws
     * NullPointerException.
     */
    static final class FixtureNodeIdGetter implements IdGetter<FixtureNode> {
        @Override
        public long getId(FixtureNode entity) {
            return entity.getId();
        }
    }

}
