/*
 * Describes the NodeScenePresetCanvas entity to ObjectBox: its name, class, entity id, six
 * properties, which one is the id, how to read an entity's id and how to create its cursor. These
 * static fields feed both the EntityInfo getters and NodeScenePresetCanvasCursor, whose
 * property-id constants read the id of each Property declared here. Static initialisation order
 * matters here. The id getter, the cursor factory and __INSTANCE are built before the Property
 * fields that take __INSTANCE as their owner.
 */
package com.lorreto.ble.database.table;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox 元模型：NodeScenePresetCanvas 实体。
 */
public final class NodeScenePresetCanvas_ implements EntityInfo<NodeScenePresetCanvas> {

    public static final String __DB_NAME = "NodeScenePresetCanvas";

    /**
     * getEntityId returns this value unchanged.
     */
    public static final int __ENTITY_ID = 9;

    /** 实体简要名。 */
    public static final String __ENTITY_NAME = "NodeScenePresetCanvas";

    public static final Class<NodeScenePresetCanvas> __ENTITY_CLASS = NodeScenePresetCanvas.class;

    public static final CursorFactory<NodeScenePresetCanvas> __CURSOR_FACTORY =
            new NodeScenePresetCanvasCursor.Factory();

    static final NodeScenePresetCanvasIdGetter __ID_GETTER = new NodeScenePresetCanvasIdGetter();

    /**
     * This must stay above the Property fields, because static fields initialise top to bottom. If
     * it were moved below them, each Property would be built with a null owner.
     */
    public static final NodeScenePresetCanvas_ __INSTANCE = new NodeScenePresetCanvas_();

    /**
     * After __INSTANCE, the first number is the ordinal, which matches the position in
     * __ALL_PROPERTIES. The second number is the property id the cursor writes with, and the
     * trailing true marks this as the id property.
     */
    public static final Property<NodeScenePresetCanvas> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<NodeScenePresetCanvas> projectSceneId =
            new Property<>(__INSTANCE, 1, 2, long.class, "projectSceneId");

    /**
     * This property has ordinal 2 but property id 5. Ordinals follow list position while ids need
     * not, so the cursor must use .id and not the ordinal.
     */
    public static final Property<NodeScenePresetCanvas> projectSceneUuid =
            new Property<>(__INSTANCE, 2, 5, String.class, "projectSceneUuid");

    public static final Property<NodeScenePresetCanvas> canvasJsonUuid =
            new Property<>(__INSTANCE, 3, 3, String.class, "canvasJsonUuid");

    public static final Property<NodeScenePresetCanvas> canvasJson =
            new Property<>(__INSTANCE, 4, 4, String.class, "canvasJson");

    public static final Property<NodeScenePresetCanvas> timeStamp =
            new Property<>(__INSTANCE, 5, 6, long.class, "timeStamp");

    /**
     * The order of this array must match the ordinals 0 to 5 given to each Property above.
     */
    @SuppressWarnings("unchecked")
    public static final Property<NodeScenePresetCanvas>[] __ALL_PROPERTIES =
            new Property[] {
                    id,
                    projectSceneId,
                    projectSceneUuid,
                    canvasJsonUuid,
                    canvasJson,
                    timeStamp
            };

    public static final Property<NodeScenePresetCanvas> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<NodeScenePresetCanvas> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<NodeScenePresetCanvas>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<NodeScenePresetCanvas> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<NodeScenePresetCanvas> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<NodeScenePresetCanvas> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id straight from the entity, and the cursor's getId goes through this same
     * instance.
     */
    static final class NodeScenePresetCanvasIdGetter implements IdGetter<NodeScenePresetCanvas> {
        @Override
        public long getId(NodeScenePresetCanvas object) {
            return object.getId();
        }
    }
}
