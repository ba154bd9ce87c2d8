/*
 * Describes the ProjectBean entity to the ObjectBox store. It holds a singleton metadata object,
 * eighteen Property descriptors, the factory that builds ProjectBeanCursor instances and an id
 * getter. Each descriptor pairs a zero-based ordinal with a model property id, so deviceNum sits
 * at ordinal 1 with id 2 and intensityJson at ordinal 17 with id 18. __ALL_PROPERTIES must list
 * the descriptors in that ordinal order. The EntityInfo getters only return these static values,
 * so the store reads the entity name, entity id 4, id property and cursor factory for ProjectBean
 * from here.
 */
package com.lorreto.ble.database.table;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ProjectBean_ implements EntityInfo<ProjectBean>  {



    // ✅ 实体名称
    public static final String __DB_NAME = "ProjectBean";

    // ✅ 实体 ID
    public static final int __ENTITY_ID = 4;

    // ✅ 实体名称 (同 __DB_NAME)
    public static final String __ENTITY_NAME = "ProjectBean";

    // ✅ 实体对应的 Java 类对象
    public static final Class<ProjectBean> __ENTITY_CLASS = ProjectBean.class;

    /** 游标工厂,用于创建实体游标(ProjectBeanCursor) */
    public static final CursorFactory<ProjectBean> __CURSOR_FACTORY = new ProjectBeanCursor.Factory();

    /** ID 获取器,用于读取对象主键 */
    static final ProjectBeanIdGetter __ID_GETTER = new ProjectBeanIdGetter();

    /** 单例实例 */
    public static final ProjectBean_ __INSTANCE = new ProjectBean_();

    /**
     * 主键属性 id:
     * - id = 1
     * - name = "id", type = Long
     */
    public static final io.objectbox.Property<ProjectBean> id =
            new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /** deviceNum:
     * - id = 2
     * - name = "deviceNum", type = Int
     */
    public static final io.objectbox.Property<ProjectBean> deviceNum =
            new io.objectbox.Property<>(__INSTANCE, 1, 2, int.class, "deviceNum");

    /** subTitle:
     * - id = 3
     * - name = "subTitle", type = String
     */
    public static final io.objectbox.Property<ProjectBean> subTitle =
            new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "subTitle");

    /** creatTime:
     * - id = 4
     * - name = "creatTime", type = String
     */
    public static final io.objectbox.Property<ProjectBean> creatTime =
            new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "creatTime");

    /** isSwitch:
     * - id = 5
     * - name = "isSwitch", type = Bool
     */
    public static final io.objectbox.Property<ProjectBean> isSwitch =
            new io.objectbox.Property<>(__INSTANCE, 4, 5, boolean.class, "isSwitch");

    /** groupNum:
     * - id = 6
     * - name = "groupNum", type = Int
     */
    public static final io.objectbox.Property<ProjectBean> groupNum =
            new io.objectbox.Property<>(__INSTANCE, 5, 6, int.class, "groupNum");

    /** diagramNum:
     * - id = 7
     * - name = "diagramNum", type = Int
     */
    public static final io.objectbox.Property<ProjectBean> diagramNum =
            new io.objectbox.Property<>(__INSTANCE, 6, 7, int.class, "diagramNum");

    /** scenePresetNum:
     * - id = 8
     * - name = "scenePresetNum", type = Int
     */
    public static final io.objectbox.Property<ProjectBean> scenePresetNum =
            new io.objectbox.Property<>(__INSTANCE, 7, 8, int.class, "scenePresetNum");

    /** meshJson:
     * - id = 9
     * - name = "meshJson", type = String
     */
    public static final io.objectbox.Property<ProjectBean> meshJson =
            new io.objectbox.Property<>(__INSTANCE, 8, 9, String.class, "meshJson");

    /** title:
     * - id = 10
     * - name = "title", type = String
     */
    public static final io.objectbox.Property<ProjectBean> title =
            new io.objectbox.Property<>(__INSTANCE, 9, 10, String.class, "title");

    /** dataSource:
     * - id = 11
     * - name = "dataSource", type = Int
     */
    public static final io.objectbox.Property<ProjectBean> dataSource =
            new io.objectbox.Property<>(__INSTANCE, 10, 11, int.class, "dataSource");

    /** selectedSceneIndex:
     * - id = 12
     * - name = "selectedSceneIndex", type = Int
     */
    public static final io.objectbox.Property<ProjectBean> selectedSceneIndex =
            new io.objectbox.Property<>(__INSTANCE, 11, 12, int.class, "selectedSceneIndex");

    /** diagramProjectUUID:
     * - id = 13
     * - name = "diagramProjectUUID", type = String
     */
    public static final io.objectbox.Property<ProjectBean> diagramProjectUUID =
            new io.objectbox.Property<>(__INSTANCE, 12, 13, String.class, "diagramProjectUUID");

    /** hasUseMultiSelect:
     * - id = 14
     * - name = "hasUseMultiSelect", type = Bool
     */
    public static final io.objectbox.Property<ProjectBean> hasUseMultiSelect =
            new io.objectbox.Property<>(__INSTANCE, 13, 14, boolean.class, "hasUseMultiSelect");

    /** updateTimeMs:
     * - id = 15
     * - name = "updateTimeMs", type = Long
     */
    public static final io.objectbox.Property<ProjectBean> updateTimeMs =
            new io.objectbox.Property<>(__INSTANCE, 14, 15, long.class, "updateTimeMs");

    /** studioType:
     * - id = 16
     * - name = "studioType", type = Int
     */
    public static final io.objectbox.Property<ProjectBean> studioType =
            new io.objectbox.Property<>(__INSTANCE, 15, 16, int.class, "studioType");

    /** latestAddress:
     * - id = 17
     * - name = "latestAddress", type = Int
     */
    public static final io.objectbox.Property<ProjectBean> latestAddress =
            new io.objectbox.Property<>(__INSTANCE, 16, 17, int.class, "latestAddress");

    /** intensityJson:
     * - id = 18
     * - name = "intensityJson", type = String
     */
    public static final io.objectbox.Property<ProjectBean> intensityJson =
            new io.objectbox.Property<>(__INSTANCE, 17, 18, String.class, "intensityJson");

    /**
     * Returns __DB_NAME, not __ENTITY_NAME. Both hold "ProjectBean", so the entity name and
     * database name reported to the store match only while those two constants stay equal;
     * renaming one without the other would make them differ.
     */
    @Override
    public String getEntityName() {
        return __DB_NAME;
    }

    /**
     * Hands back the single Class constant, so every call returns the same ProjectBean.class
     * object this metadata is bound to.
     */
    @Override
    public Class<ProjectBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Reads the same constant as getEntityName, so both calls report "ProjectBean".
     */
    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Returns the shared static array itself, not a copy, so writing into the result would change
     * the property list for every user of this entity; index i holds the descriptor whose ordinal
     * is i.
     */
    @Override
    public Property<ProjectBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * The id property is the ordinal-0 descriptor, property id 1, type long, and it is the only
     * descriptor here built with the id flag set to true.
     */
    @Override
    public Property<ProjectBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * The returned getter is the package-private singleton __ID_GETTER, which reads the key by
     * calling getId() on the ProjectBean; no new getter is created per call.
     */
    @Override
    public IdGetter<ProjectBean> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returns the one ProjectBeanCursor.Factory created when this class loads; its createCursor is
     * what produces the cursors that read and write ProjectBean objects.
     */
    @Override
    public CursorFactory<ProjectBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reports __ENTITY_ID, 4, the numeric id this entity carries in the store model, so this
     * getter and any code reading the constant directly agree.
     */
    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /** 所有字段集合（按序号 0..17） */
    public static final io.objectbox.Property<ProjectBean>[] __ALL_PROPERTIES = new Property[] {
            id,                // 0 / primary
            deviceNum,         // 1
            subTitle,          // 2
            creatTime,         // 3
            isSwitch,          // 4
            groupNum,          // 5
            diagramNum,        // 6
            scenePresetNum,    // 7
            meshJson,          // 8
            title,             // 9
            dataSource,        // 10
            selectedSceneIndex,// 11
            diagramProjectUUID,// 12
            hasUseMultiSelect, // 13
            updateTimeMs,      // 14
            studioType,        // 15
            latestAddress,     // 16
            intensityJson      // 17
    };

    /** 主键字段 */
    public static final io.objectbox.Property<ProjectBean> __ID_PROPERTY = id;

    /** ID 获取器实现 */
    static final class ProjectBeanIdGetter implements io.objectbox.internal.IdGetter<ProjectBean> {
        /**
         * Returns whatever key the object currently holds. For an object not yet stored, ObjectBox
         * expects 0 here, which marks it as new. A null object throws NullPointerException at this
         * call.
         */
        @Override
        public long getId(ProjectBean object) {
            return object.getId();
        }
    }
}
