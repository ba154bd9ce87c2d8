/*
 * Holds the ObjectBox metadata for ProjectScenePreset: entity name and id 11, fourteen Property
 * descriptors, the cursor factory for ProjectScenePresetCursor and the id getter that reads the
 * long key. Ordinals run 0 to 13 in field order while the model property ids are scattered. For
 * example, uuid is at ordinal 1 with id 6 and name at ordinal 5 with id 18. Because of this, the
 * cursor must use Property.id and __ALL_PROPERTIES must stay in ordinal order. The store reaches
 * all of this through the EntityInfo getters on the shared __INSTANCE.
 */
package com.lorreto.ble.database.table;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ProjectScenePreset_ implements io.objectbox.EntityInfo<ProjectScenePreset> {

    /** 数据库名 */
    public static final String __DB_NAME = "ProjectScenePreset";

    /** 实体ID */
    public static final int __ENTITY_ID = 11;

    /** 实体名与类 */
    public static final String __ENTITY_NAME = "ProjectScenePreset";
    /**
     * Kept as a constant so getEntityClass returns the same Class object on every call.
     */
    public static final Class<ProjectScenePreset> __ENTITY_CLASS = ProjectScenePreset.class;

    // 下面是 ObjectBox 所需成员（Cursor 工厂、ID 取值器、实例、各属性定义、聚合）
    /** Factory to create cursor */
    public static final io.objectbox.internal.CursorFactory<ProjectScenePreset> __CURSOR_FACTORY = new ProjectScenePresetCursor.Factory();

    /** ID getter for the entity */
    static final ProjectScenePresetIdGetter __ID_GETTER = new ProjectScenePresetIdGetter();

    /** 单例实例 */
    public static final ProjectScenePreset_ __INSTANCE = new ProjectScenePreset_();

    /**
     * Property: id (Long, PrimaryKey)
     */
    public static final io.objectbox.Property<ProjectScenePreset> id =
            new io.objectbox.Property<>(__INSTANCE, /*index*/ 0, /*id*/ 1, long.class, "id", true, "id");

    /**
     * Property: uuid (String)
     */
    public static final io.objectbox.Property<ProjectScenePreset> uuid =
            new io.objectbox.Property<>(__INSTANCE, /*index*/ 1, /*id*/ 6, String.class, "uuid");

    /**
     * Property: projectId (Long)
     */
    public static final io.objectbox.Property<ProjectScenePreset> projectId =
            new io.objectbox.Property<>(__INSTANCE, /*index*/ 2, /*id*/ 2, long.class, "projectId");

    /**
     * Property: sceneName (String)
     */
    public static final io.objectbox.Property<ProjectScenePreset> sceneName =
            new io.objectbox.Property<>(__INSTANCE, /*index*/ 3, /*id*/ 3, String.class, "sceneName");

    /**
     * Property: sceneColor (Int)
     */
    public static final io.objectbox.Property<ProjectScenePreset> sceneColor =
            new io.objectbox.Property<>(__INSTANCE, /*index*/ 4, /*id*/ 4, int.class, "sceneColor");

    /**
     * Property: name (String)
     */
    public static final io.objectbox.Property<ProjectScenePreset> name =
            new io.objectbox.Property<>(__INSTANCE, /*index*/ 5, /*id*/ 18, String.class, "name");

    /**
     * Property: hexString (String)
     */
    public static final io.objectbox.Property<ProjectScenePreset> hexString =
            new io.objectbox.Property<>(__INSTANCE, /*index*/ 6, /*id*/ 16, String.class, "hexString");

    /**
     * Property: imageURL (String)
     */
    public static final io.objectbox.Property<ProjectScenePreset> imageURL =
            new io.objectbox.Property<>(__INSTANCE, /*index*/ 7, /*id*/ 8, String.class, "imageURL");

    /**
     * Property: fixturesNumber (Int)
     */
    public static final io.objectbox.Property<ProjectScenePreset> fixturesNumber =
            new io.objectbox.Property<>(__INSTANCE, /*index*/ 8, /*id*/ 9, int.class, "fixturesNumber");

    /**
     * Property: serialNumber (Int)
     */
    public static final io.objectbox.Property<ProjectScenePreset> serialNumber =
            new io.objectbox.Property<>(__INSTANCE, /*index*/ 9, /*id*/ 10, int.class, "serialNumber");

    /**
     * Property: timeStamp (Long)
     */
    public static final io.objectbox.Property<ProjectScenePreset> timeStamp =
            new io.objectbox.Property<>(__INSTANCE, /*index*/ 10, /*id*/ 7, long.class, "timeStamp");

    /**
     * Property: presetJson (String)
     */
    public static final io.objectbox.Property<ProjectScenePreset> presetJson =
            new io.objectbox.Property<>(__INSTANCE, /*index*/ 11, /*id*/ 17, String.class, "presetJson");

    /**
     * Property: canvasJson (String)
     */
    public static final io.objectbox.Property<ProjectScenePreset> canvasJson =
            new io.objectbox.Property<>(__INSTANCE, /*index*/ 12, /*id*/ 12, String.class, "canvasJson");

    /**
     * Property: studioType (Int)
     */
    public static final io.objectbox.Property<ProjectScenePreset> studioType =
            new io.objectbox.Property<>(__INSTANCE, /*index*/ 13, /*id*/ 13, int.class, "studioType");

    /**
     * Returns __ENTITY_NAME, while getDbName returns __DB_NAME. Both are "ProjectScenePreset", so
     * the two reported names match only while those constants agree.
     */
    @Override
    public String getEntityName() { return __ENTITY_NAME; }
    @Override
    public Class<ProjectScenePreset> getEntityClass() { return __ENTITY_CLASS; }
    /**
     * This is the database name reported to the store; getEntityName reads the separate
     * __ENTITY_NAME constant holding the same text.
     */
    @Override
    public String getDbName() { return __DB_NAME; }

    /**
     * Hands out the shared static array, not a copy, ordered from id through studioType, so index
     * i holds the descriptor whose ordinal is i; with 14 entries the last index is 13.
     */
    @Override
    public io.objectbox.Property<ProjectScenePreset>[] getAllProperties() { return __ALL_PROPERTIES; }

    /**
     * __ID_PROPERTY is the id descriptor at ordinal 0 with property id 1, the only descriptor
     * built with the id flag set to true.
     */
    @Override
    public io.objectbox.Property<ProjectScenePreset> getIdProperty() { return __ID_PROPERTY; }

    /**
     * The getter reads entity.getId(); ProjectScenePresetCursor keeps the same instance in its
     * ID_GETTER constant.
     */
    @Override
    public io.objectbox.internal.IdGetter<ProjectScenePreset> getIdGetter() { return __ID_GETTER; }

    /**
     * Returns the Factory whose createCursor builds a ProjectScenePresetCursor around the native
     * handle.
     */
    @Override
    public io.objectbox.internal.CursorFactory<ProjectScenePreset> getCursorFactory() { return __CURSOR_FACTORY; }

    /**
     * Returns the literal 11 rather than __ENTITY_ID. The two agree only while both hold 11, so a
     * change to the entity id must update both places.
     */
    @Override
    public int getEntityId() { return 11; }



    /** 所有属性集合（按序号排列） */
    public static final io.objectbox.Property<ProjectScenePreset>[] __ALL_PROPERTIES = new io.objectbox.Property[] {
            id,
            uuid,
            projectId,
            sceneName,
            sceneColor,
            name,
            hexString,
            imageURL,
            fixturesNumber,
            serialNumber,
            timeStamp,
            presetJson,
            canvasJson,
            studioType
    };

    /** 主键属性 */
    public static final io.objectbox.Property<ProjectScenePreset> __ID_PROPERTY = id;

    /** ID getter */
    static final class ProjectScenePresetIdGetter implements io.objectbox.internal.IdGetter<ProjectScenePreset> {
        /**
         * Reads the key the object holds. A null entity throws NullPointerException, and an object
         * not yet stored is expected to carry 0 so ObjectBox treats it as new.
         */
        @Override
        public long getId(ProjectScenePreset entity) {
            return entity.getId();
        }
    }
}
