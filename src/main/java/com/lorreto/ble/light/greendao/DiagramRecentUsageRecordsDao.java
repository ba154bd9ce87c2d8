/*
 * Maps DiagramRecentUsageRecords objects to a four-column SQLite table through greenDAO's
 * AbstractDao, which calls these methods to insert, load and update rows. Every field is a
 * nullable wrapper or String, so each column may be NULL and each one is bound only when its value
 * is non-null. The bindValues overloads and the readEntity methods must agree on column order. A
 * null id marks an entity that has not been stored yet, and updateKeyAfterInsert fills the id in
 * after an insert.
 */
package com.lorreto.ble.light.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorreto.ble.light.greendao.bean.DiagramRecentUsageRecords;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO that maps DiagramRecentUsageRecords to the DIAGRAM_RECENT_USAGE_RECORDS table.
 */
public class DiagramRecentUsageRecordsDao extends AbstractDao<DiagramRecentUsageRecords, Long> {

    public static final String TABLENAME = "DIAGRAM_RECENT_USAGE_RECORDS";

    /**
     * Properties of entity DiagramRecentUsageRecords.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give the cursor offset in readEntity, and each bind index is the ordinal + 1.
         * No column is NOT NULL, because every field is a wrapper type or String.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SceneUUID = new Property(1, String.class, "sceneUUID", false, "SCENE_UUID");
        public final static Property ElementCode = new Property(2, String.class, "elementCode", false, "ELEMENT_CODE");
        public final static Property ElementType = new Property(3, Integer.class, "elementType", false, "ELEMENT_TYPE");
    }


    public DiagramRecentUsageRecordsDao(DaoConfig config) {
        super(config);
    }
    
    public DiagramRecentUsageRecordsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id has no NOT NULL constraint, so every field of a stored row can
        // come back null.
        db.execSQL("CREATE TABLE " + constraint + "\"DIAGRAM_RECENT_USAGE_RECORDS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SCENE_UUID\" TEXT," + // 1: sceneUUID
                "\"ELEMENT_CODE\" TEXT," + // 2: elementCode
                "\"ELEMENT_TYPE\" INTEGER);"); // 3: elementType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIAGRAM_RECENT_USAGE_RECORDS\"";
        db.execSQL(sql);
    }

    /**
     * A null id stays unbound, so SQLite generates the row id on insert. elementType is an Integer
     * bound through bindLong; a null type is stored as NULL, not as 0.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DiagramRecentUsageRecords entity) {
        // Clearing makes every skipped null field NULL instead of a value left from an earlier
        // entity on a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String sceneUUID = entity.getSceneUUID();
        if (sceneUUID != null) {
            stmt.bindString(2, sceneUUID);
        }
        String elementCode = entity.getElementCode();
        if (elementCode != null) {
            stmt.bindString(3, elementCode);
        }
        Integer elementType = entity.getElementType();
        if (elementType != null) {
            stmt.bindLong(4, elementType);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's native statement type; keep both in the
     * same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DiagramRecentUsageRecords entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String sceneUUID = entity.getSceneUUID();
        if (sceneUUID != null) {
            stmt.bindString(2, sceneUUID);
        }
        String elementCode = entity.getElementCode();
        if (elementCode != null) {
            stmt.bindString(3, elementCode);
        }
        Integer elementType = entity.getElementType();
        if (elementType != null) {
            stmt.bindLong(4, elementType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Creates a blank entity and fills it with the three-argument overload, so there is one column
     * mapping.
     */
    @Override
    public DiagramRecentUsageRecords readEntity(Cursor cursor, int offset) {
        DiagramRecentUsageRecords entity = new DiagramRecentUsageRecords();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /**
     * offset is the cursor index of the first column of this entity. Each NULL column is turned
     * back into null, so an ELEMENT_TYPE of NULL gives a null elementType rather than 0.
     */
    @Override
    public void readEntity(Cursor cursor, DiagramRecentUsageRecords entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSceneUUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setElementCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setElementType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /**
     * Stores the generated row id in the entity; for example, an insert that returns row 12 sets
     * id to 12, and hasKey then returns true.
     */
    @Override
    protected final Long updateKeyAfterInsert(DiagramRecentUsageRecords entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DiagramRecentUsageRecords entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DiagramRecentUsageRecords entity) {
        // A null id means the entity has no row yet; any non-null value, including 0, counts as a
        // key.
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
