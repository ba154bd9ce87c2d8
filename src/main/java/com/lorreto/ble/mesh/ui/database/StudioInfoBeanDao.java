/*
 * Stores StudioInfoBean objects in the STUDIO_INFO_BEAN SQLite table via greenDAO's AbstractDao,
 * with a nullable Long key in _id. Column positions from the Properties ordinals are shared by
 * createTable, both bindValues overloads (index = ordinal + 1) and both readEntity methods (column
 * = offset + ordinal), so any schema change must touch all of them. An insert binds the entity,
 * lets SQLite choose the row id when no key is bound, and copies it back through
 * updateKeyAfterInsert.
 */
package com.lorreto.ble.mesh.ui.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorreto.ble.mesh.ui.database.lib.StudioInfoBean;

import com.lorreto.ble.light.greendao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STUDIO_INFO_BEAN".
 */
public class StudioInfoBeanDao extends AbstractDao<StudioInfoBean, Long> {

    /**
     * Kept equal to the table name spelled out in createTable and dropTable.
     */
    public static final String TABLENAME = "STUDIO_INFO_BEAN";

    /**
     * Properties of entity StudioInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key stored in _id; the text fields StudioName, FileName and
         * CreateTime are the only nullable non-key columns.
         */
        public final static Property ResourcesId = new Property(0, Long.class, "resourcesId", true, "_id");
        public final static Property StudioName = new Property(1, String.class, "studioName", false, "STUDIO_NAME");
        public final static Property FileName = new Property(2, String.class, "fileName", false, "FILE_NAME");
        public final static Property StudioType = new Property(3, int.class, "studioType", false, "STUDIO_TYPE");
        public final static Property GroupCount = new Property(4, int.class, "groupCount", false, "GROUP_COUNT");
        public final static Property NodelCount = new Property(5, int.class, "nodelCount", false, "NODEL_COUNT");
        /**
         * Held as INTEGER 1 or 0; any nonzero value reads back as true.
         */
        public final static Property IsSyncData = new Property(6, boolean.class, "isSyncData", false, "IS_SYNC_DATA");
        /**
         * CreateTime is a plain String column, so no date parsing or validation happens in this
         * DAO.
         */
        public final static Property CreateTime = new Property(7, String.class, "createTime", false, "CREATE_TIME");
    }


    public StudioInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public StudioInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true avoids an SQLite error when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STUDIO_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: resourcesId
                "\"STUDIO_NAME\" TEXT," + // 1: studioName
                "\"FILE_NAME\" TEXT," + // 2: fileName
                "\"STUDIO_TYPE\" INTEGER NOT NULL ," + // 3: studioType
                "\"GROUP_COUNT\" INTEGER NOT NULL ," + // 4: groupCount
                "\"NODEL_COUNT\" INTEGER NOT NULL ," + // 5: nodelCount
                "\"IS_SYNC_DATA\" INTEGER NOT NULL ," + // 6: isSyncData
                "\"CREATE_TIME\" TEXT);"); // 7: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails; when the drop succeeds, all studio
        // rows are deleted.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STUDIO_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StudioInfoBean entity) {
        // Clears earlier values so that null strings left unbound below become NULL instead of
        // repeating the previous entity's text.
        stmt.clearBindings();
 
        // An unbound key lets SQLite assign the next _id.
        Long resourcesId = entity.getResourcesId();
        if (resourcesId != null) {
            stmt.bindLong(1, resourcesId);
        }
 
        String studioName = entity.getStudioName();
        if (studioName != null) {
            stmt.bindString(2, studioName);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
        stmt.bindLong(4, entity.getStudioType());
        stmt.bindLong(5, entity.getGroupCount());
        stmt.bindLong(6, entity.getNodelCount());
        // The boolean is written as 1L or 0L to fit the INTEGER column.
        stmt.bindLong(7, entity.getIsSyncData() ? 1L: 0L);
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw SQLiteStatement; keep both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StudioInfoBean entity) {
        stmt.clearBindings();
 
        Long resourcesId = entity.getResourcesId();
        if (resourcesId != null) {
            stmt.bindLong(1, resourcesId);
        }
 
        String studioName = entity.getStudioName();
        if (studioName != null) {
            stmt.bindString(2, studioName);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
        stmt.bindLong(4, entity.getStudioType());
        stmt.bindLong(5, entity.getGroupCount());
        stmt.bindLong(6, entity.getNodelCount());
        stmt.bindLong(7, entity.getIsSyncData() ? 1L: 0L);
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the first column of this entity's slice; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StudioInfoBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; with offset 2, createTime is read from column
        // 9.
        StudioInfoBean entity = new StudioInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // resourcesId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // studioName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileName
            cursor.getInt(offset + 3), // studioType
            cursor.getInt(offset + 4), // groupCount
            cursor.getInt(offset + 5), // nodelCount
            cursor.getShort(offset + 6) != 0, // isSyncData
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // createTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StudioInfoBean entity, int offset) {
        // Overwrites every field of an existing object, key included, using the same offsets as
        // the constructor-based read.
        entity.setResourcesId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStudioName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStudioType(cursor.getInt(offset + 3));
        entity.setGroupCount(cursor.getInt(offset + 4));
        entity.setNodelCount(cursor.getInt(offset + 5));
        entity.setIsSyncData(cursor.getShort(offset + 6) != 0);
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(StudioInfoBean entity, long rowId) {
        // Stores the row id produced by the insert so the object can later be updated or deleted
        // by key.
        entity.setResourcesId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StudioInfoBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getResourcesId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StudioInfoBean entity) {
        // Dereferences entity, so null is not accepted here, unlike getKey.
        return entity.getResourcesId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares StudioInfoBean objects modifiable in place to AbstractDao, matching the setters
        // used after insert and by the three-argument readEntity.
        return true;
    }
    
}
