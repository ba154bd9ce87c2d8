/*
 * Maps ProjectScenePreset objects to an SQLite table through greenDAO's AbstractDao. Each row
 * holds an id, a projectId number, a name and an int colour. bindValues writes the fields into
 * statement positions 1 to 4, and readEntity reads them from cursor columns offset to offset + 3,
 * so both depend on the same column order. The sceneColor int is always stored; the id, projectId
 * and sceneName may be NULL. A null id marks a preset that has not been inserted, and
 * updateKeyAfterInsert sets it from the new row id.
 */
package com.lorreto.ble.light.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorreto.ble.light.greendao.bean.ProjectScenePreset;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO that maps ProjectScenePreset to the PROJECT_SCENE_PRESET table.
 */
public class ProjectScenePresetDao extends AbstractDao<ProjectScenePreset, Long> {

    public static final String TABLENAME = "PROJECT_SCENE_PRESET";

    /**
     * Properties of entity ProjectScenePreset.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal equals the readEntity cursor offset, and the bind index is the ordinal + 1.
         * SceneColor is a primitive int, so its column is NOT NULL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProjectId = new Property(1, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property SceneName = new Property(2, String.class, "sceneName", false, "SCENE_NAME");
        public final static Property SceneColor = new Property(3, int.class, "sceneColor", false, "SCENE_COLOR");
    }


    public ProjectScenePresetDao(DaoConfig config) {
        super(config);
    }
    
    public ProjectScenePresetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SCENE_COLOR is NOT NULL because bindValues always binds the int; PROJECT_ID and
        // SCENE_NAME may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PROJECT_SCENE_PRESET\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PROJECT_ID\" INTEGER," + // 1: projectId
                "\"SCENE_NAME\" TEXT," + // 2: sceneName
                "\"SCENE_COLOR\" INTEGER NOT NULL );"); // 3: sceneColor
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROJECT_SCENE_PRESET\"";
        db.execSQL(sql);
    }

    /**
     * A null id stays unbound, so SQLite assigns the row id. projectId and sceneName are bound
     * only when non-null, and sceneColor is always bound at position 4.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ProjectScenePreset entity) {
        // Clearing first keeps a skipped null field NULL on a reused statement instead of the last
        // preset's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(2, projectId);
        }
        String sceneName = entity.getSceneName();
        if (sceneName != null) {
            stmt.bindString(3, sceneName);
        }
        stmt.bindLong(4, entity.getSceneColor());
    }

    /**
     * Android-native copy of the DatabaseStatement overload; both must bind the same positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProjectScenePreset entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(2, projectId);
        }
        String sceneName = entity.getSceneName();
        if (sceneName != null) {
            stmt.bindString(3, sceneName);
        }
        stmt.bindLong(4, entity.getSceneColor());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Creates a blank preset and delegates to the three-argument overload, so there is one column
     * mapping.
     */
    @Override
    public ProjectScenePreset readEntity(Cursor cursor, int offset) {
        ProjectScenePreset entity = new ProjectScenePreset();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /**
     * offset is the cursor index of the first column. The nullable columns become null when NULL,
     * while SCENE_COLOR is read directly as an int.
     */
    @Override
    public void readEntity(Cursor cursor, ProjectScenePreset entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProjectId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSceneName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSceneColor(cursor.getInt(offset + 3));
     }
    
    /**
     * Stores the generated row id in the preset; for example, an insert that returns row 9 sets id
     * 9.
     */
    @Override
    protected final Long updateKeyAfterInsert(ProjectScenePreset entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProjectScenePreset entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProjectScenePreset entity) {
        // A null id means the preset has no row yet; the entity itself must not be null here.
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
