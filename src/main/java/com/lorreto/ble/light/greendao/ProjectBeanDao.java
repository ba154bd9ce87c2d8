/*
 * Maps ProjectBean objects to a fourteen-column SQLite table through greenDAO's AbstractDao, which
 * calls these methods to insert, load and update rows. The id, the three text fields, meshJson and
 * diagramProjectUUID are nullable and are bound only when present. Every int and boolean field is
 * NOT NULL and always bound, with booleans stored as 1 or 0. Both bindValues overloads and
 * readEntity depend on one fixed column order. A null id means the project has not been stored,
 * and updateKeyAfterInsert fills it in from the new row id.
 */
package com.lorreto.ble.light.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorreto.ble.light.greendao.bean.ProjectBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO that maps ProjectBean to the PROJECT_BEAN table.
 */
public class ProjectBeanDao extends AbstractDao<ProjectBean, Long> {

    public static final String TABLENAME = "PROJECT_BEAN";

    /**
     * Properties of entity ProjectBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 13 and give the cursor offset in readEntity; the bind index is
         * the ordinal + 1, so HasUseMultiSelect binds at 14. All four places must change together
         * when a column is added.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceNum = new Property(1, int.class, "deviceNum", false, "DEVICE_NUM");
        public final static Property SubTitle = new Property(2, String.class, "subTitle", false, "SUB_TITLE");
        public final static Property CreatTime = new Property(3, String.class, "creatTime", false, "CREAT_TIME");
        /**
         * IsSwitch and HasUseMultiSelect are booleans with no SQLite type of their own, so they
         * are kept as INTEGER 1 or 0.
         */
        public final static Property IsSwitch = new Property(4, boolean.class, "isSwitch", false, "IS_SWITCH");
        public final static Property GroupNum = new Property(5, int.class, "groupNum", false, "GROUP_NUM");
        public final static Property DiagramNum = new Property(6, int.class, "diagramNum", false, "DIAGRAM_NUM");
        public final static Property ScenePresetNum = new Property(7, int.class, "scenePresetNum", false, "SCENE_PRESET_NUM");
        public final static Property MeshJson = new Property(8, String.class, "meshJson", false, "MESH_JSON");
        public final static Property Title = new Property(9, String.class, "title", false, "TITLE");
        public final static Property DataSource = new Property(10, int.class, "dataSource", false, "DATA_SOURCE");
        public final static Property SelectedSceneIndex = new Property(11, int.class, "selectedSceneIndex", false, "SELECTED_SCENE_INDEX");
        public final static Property DiagramProjectUUID = new Property(12, String.class, "diagramProjectUUID", false, "DIAGRAM_PROJECT_UUID");
        public final static Property HasUseMultiSelect = new Property(13, boolean.class, "hasUseMultiSelect", false, "HAS_USE_MULTI_SELECT");
    }


    public ProjectBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ProjectBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each NOT NULL column matches a primitive int or boolean field that bindValues always
        // binds, so an insert never leaves one NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PROJECT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_NUM\" INTEGER NOT NULL ," + // 1: deviceNum
                "\"SUB_TITLE\" TEXT," + // 2: subTitle
                "\"CREAT_TIME\" TEXT," + // 3: creatTime
                "\"IS_SWITCH\" INTEGER NOT NULL ," + // 4: isSwitch
                "\"GROUP_NUM\" INTEGER NOT NULL ," + // 5: groupNum
                "\"DIAGRAM_NUM\" INTEGER NOT NULL ," + // 6: diagramNum
                "\"SCENE_PRESET_NUM\" INTEGER NOT NULL ," + // 7: scenePresetNum
                "\"MESH_JSON\" TEXT," + // 8: meshJson
                "\"TITLE\" TEXT," + // 9: title
                "\"DATA_SOURCE\" INTEGER NOT NULL ," + // 10: dataSource
                "\"SELECTED_SCENE_INDEX\" INTEGER NOT NULL ," + // 11: selectedSceneIndex
                "\"DIAGRAM_PROJECT_UUID\" TEXT," + // 12: diagramProjectUUID
                "\"HAS_USE_MULTI_SELECT\" INTEGER NOT NULL );"); // 13: hasUseMultiSelect
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROJECT_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * A null id is left unbound, so SQLite assigns the row id on insert. The nullable fields are
     * bound only when present, while every int and boolean is always bound. Example: a new project
     * with deviceNum 3 and isSwitch true binds 3 at position 2 and 1 at position 5.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ProjectBean entity) {
        // Clearing first makes every skipped nullable field NULL rather than a value from the
        // previous project bound on the same statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceNum());
        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(3, subTitle);
        }
        String creatTime = entity.getCreatTime();
        if (creatTime != null) {
            stmt.bindString(4, creatTime);
        }
        // true is stored as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(5, entity.getIsSwitch() ? 1L: 0L);
        stmt.bindLong(6, entity.getGroupNum());
        stmt.bindLong(7, entity.getDiagramNum());
        stmt.bindLong(8, entity.getScenePresetNum());
        String meshJson = entity.getMeshJson();
        if (meshJson != null) {
            stmt.bindString(9, meshJson);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
        stmt.bindLong(11, entity.getDataSource());
        stmt.bindLong(12, entity.getSelectedSceneIndex());
        String diagramProjectUUID = entity.getDiagramProjectUUID();
        if (diagramProjectUUID != null) {
            stmt.bindString(13, diagramProjectUUID);
        }
        // Position 14 is the last placeholder, for the final column HAS_USE_MULTI_SELECT.
        stmt.bindLong(14, entity.getHasUseMultiSelect() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's native statement; any change
     * must be made to both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProjectBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceNum());
        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(3, subTitle);
        }
        String creatTime = entity.getCreatTime();
        if (creatTime != null) {
            stmt.bindString(4, creatTime);
        }
        stmt.bindLong(5, entity.getIsSwitch() ? 1L: 0L);
        stmt.bindLong(6, entity.getGroupNum());
        stmt.bindLong(7, entity.getDiagramNum());
        stmt.bindLong(8, entity.getScenePresetNum());
        String meshJson = entity.getMeshJson();
        if (meshJson != null) {
            stmt.bindString(9, meshJson);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
        stmt.bindLong(11, entity.getDataSource());
        stmt.bindLong(12, entity.getSelectedSceneIndex());
        String diagramProjectUUID = entity.getDiagramProjectUUID();
        if (diagramProjectUUID != null) {
            stmt.bindString(13, diagramProjectUUID);
        }
        stmt.bindLong(14, entity.getHasUseMultiSelect() ? 1L: 0L);
    }

    /**
     * Returns null for a NULL id, the same "no key" value that hasKey checks.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a blank ProjectBean and fills it through the three-argument overload, so there is
     * only one column mapping.
     */
    @Override
    public ProjectBean readEntity(Cursor cursor, int offset) {
        ProjectBean entity = new ProjectBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /**
     * offset is the cursor index of this entity's first column, so with offset 0 meshJson is read
     * from column 8 and title from column 9. The NOT NULL int columns are read directly, without a
     * null check.
     */
    @Override
    public void readEntity(Cursor cursor, ProjectBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceNum(cursor.getInt(offset + 1));
        entity.setSubTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreatTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Any non-zero stored value reads as true, so 1 gives true and 0 gives false.
        entity.setIsSwitch(cursor.getShort(offset + 4) != 0);
        entity.setGroupNum(cursor.getInt(offset + 5));
        entity.setDiagramNum(cursor.getInt(offset + 6));
        entity.setScenePresetNum(cursor.getInt(offset + 7));
        entity.setMeshJson(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDataSource(cursor.getInt(offset + 10));
        entity.setSelectedSceneIndex(cursor.getInt(offset + 11));
        entity.setDiagramProjectUUID(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHasUseMultiSelect(cursor.getShort(offset + 13) != 0);
     }
    
    /**
     * Copies the generated row id into the project; for example, an insert that returns row 4 sets
     * id 4, and hasKey then returns true.
     */
    @Override
    protected final Long updateKeyAfterInsert(ProjectBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProjectBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProjectBean entity) {
        // A project with a null id counts as not stored; the check does not look at the entity
        // itself for null.
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class change entity objects in place, such as setting the id
     * after an insert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
