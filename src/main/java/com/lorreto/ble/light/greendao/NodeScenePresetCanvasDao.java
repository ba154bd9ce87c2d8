/*
 * Maps NodeScenePresetCanvas objects to an SQLite table through greenDAO's AbstractDao. Each row
 * holds a generated id, a projectSceneId number and two text values, one of which is a JSON
 * string. bindValues writes the fields into 1-based statement positions, and readEntity reads them
 * back from 0-based cursor columns starting at offset. All four columns are nullable, so a null
 * field is skipped when binding and comes back as null when reading. A null id means the entity
 * has not been inserted; updateKeyAfterInsert fills it in from the row id.
 */
package com.lorreto.ble.light.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorreto.ble.light.greendao.bean.NodeScenePresetCanvas;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO that maps NodeScenePresetCanvas to the NODE_SCENE_PRESET_CANVAS table.
 */
public class NodeScenePresetCanvasDao extends AbstractDao<NodeScenePresetCanvas, Long> {

    public static final String TABLENAME = "NODE_SCENE_PRESET_CANVAS";

    /**
     * Properties of entity NodeScenePresetCanvas.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor offset used by readEntity, and the bind index is the ordinal +
         * 1. ProjectSceneId is a Long, so a missing value is stored as NULL, not 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProjectSceneId = new Property(1, Long.class, "projectSceneId", false, "PROJECT_SCENE_ID");
        public final static Property CanvasJsonUuid = new Property(2, String.class, "canvasJsonUuid", false, "CANVAS_JSON_UUID");
        public final static Property CanvasJson = new Property(3, String.class, "canvasJson", false, "CANVAS_JSON");
    }


    public NodeScenePresetCanvasDao(DaoConfig config) {
        super(config);
    }
    
    public NodeScenePresetCanvasDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PROJECT_SCENE_ID is a plain INTEGER with no constraint, so rows may exist without a
        // project scene id.
        db.execSQL("CREATE TABLE " + constraint + "\"NODE_SCENE_PRESET_CANVAS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PROJECT_SCENE_ID\" INTEGER," + // 1: projectSceneId
                "\"CANVAS_JSON_UUID\" TEXT," + // 2: canvasJsonUuid
                "\"CANVAS_JSON\" TEXT);"); // 3: canvasJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NODE_SCENE_PRESET_CANVAS\"";
        db.execSQL(sql);
    }

    /**
     * A null id is left unbound, and SQLite assigns the next row id. A canvas with projectSceneId
     * 5 binds 5 at position 2; a null projectSceneId leaves position 2 NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NodeScenePresetCanvas entity) {
        // Clearing first keeps a skipped field NULL on a reused statement, instead of it keeping
        // the earlier entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long projectSceneId = entity.getProjectSceneId();
        if (projectSceneId != null) {
            stmt.bindLong(2, projectSceneId);
        }
        String canvasJsonUuid = entity.getCanvasJsonUuid();
        if (canvasJsonUuid != null) {
            stmt.bindString(3, canvasJsonUuid);
        }
        String canvasJson = entity.getCanvasJson();
        if (canvasJson != null) {
            stmt.bindString(4, canvasJson);
        }
    }

    /**
     * Android-native twin of the DatabaseStatement overload; both must bind the same fields at the
     * same positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NodeScenePresetCanvas entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long projectSceneId = entity.getProjectSceneId();
        if (projectSceneId != null) {
            stmt.bindLong(2, projectSceneId);
        }
        String canvasJsonUuid = entity.getCanvasJsonUuid();
        if (canvasJsonUuid != null) {
            stmt.bindString(3, canvasJsonUuid);
        }
        String canvasJson = entity.getCanvasJson();
        if (canvasJson != null) {
            stmt.bindString(4, canvasJson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Allocates a blank entity and fills it with the three-argument overload, so both readers
     * share one mapping.
     */
    @Override
    public NodeScenePresetCanvas readEntity(Cursor cursor, int offset) {
        NodeScenePresetCanvas entity = new NodeScenePresetCanvas();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /**
     * offset is the cursor index of this entity's first column. For offset 0, canvasJson is read
     * from column 3, and a NULL there gives null.
     */
    @Override
    public void readEntity(Cursor cursor, NodeScenePresetCanvas entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProjectSceneId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCanvasJsonUuid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCanvasJson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /**
     * Writes the generated row id back into the entity so it can be updated or deleted by key
     * afterwards.
     */
    @Override
    protected final Long updateKeyAfterInsert(NodeScenePresetCanvas entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NodeScenePresetCanvas entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NodeScenePresetCanvas entity) {
        // Only a null id means "not stored yet"; hasKey reads the entity's id without first
        // checking the entity for null.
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
