/*
 * Maps GroupInfoBean objects to the four-column GROUP_INFO_BEAN table through greenDAO's
 * AbstractDao. It follows the same pattern as the other DAO here: the bindValues overloads write
 * the fields to parameters 1 to 4, and readEntity reads them back from cursor columns offset+0 to
 * offset+3. The CREATE TABLE column order, the bind indexes, the offsets and the Properties
 * ordinals must stay in step. resourcesId, stored in _id, is the key and is assigned from the
 * SQLite row id on insert.
 */
package com.lorreto.ble.mesh.ui.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorreto.ble.mesh.ui.database.lib.GroupInfoBean;

import com.lorreto.ble.light.greendao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GROUP_INFO_BEAN".
*/
public class GroupInfoBeanDao extends AbstractDao<GroupInfoBean, Long> {

    public static final String TABLENAME = "GROUP_INFO_BEAN";

    public GroupInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public GroupInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only ADDRESS is NOT NULL, because it backs a primitive int. NAME and PROVISIONER_UUID
        // are nullable text, and _id is filled by SQLite when inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_INFO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: resourcesId
                "\"NAME\" TEXT," + // 1: name
                "\"ADDRESS\" INTEGER NOT NULL ," + // 2: address
                "\"PROVISIONER_UUID\" TEXT);"); // 3: provisionerUUID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupInfoBean entity) {
        // The bindings are cleared because resourcesId, name and provisionerUUID are bound only
        // when non-null, and a reused statement would otherwise carry over the previous entity's
        // values.
        stmt.clearBindings();
 
        Long resourcesId = entity.getResourcesId();
        if (resourcesId != null) {
            stmt.bindLong(1, resourcesId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // address is a primitive int, so it is always bound and satisfies the column's NOT NULL
        // rule.
        stmt.bindLong(3, entity.getAddress());
 
        String provisionerUUID = entity.getProvisionerUUID();
        if (provisionerUUID != null) {
            stmt.bindString(4, provisionerUUID);
        }
    }

    /**
     * Must stay identical to the DatabaseStatement overload above, using the same parameter
     * numbers.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupInfoBean entity) {
        stmt.clearBindings();
 
        Long resourcesId = entity.getResourcesId();
        if (resourcesId != null) {
            stmt.bindLong(1, resourcesId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getAddress());
 
        String provisionerUUID = entity.getProvisionerUUID();
        if (provisionerUUID != null) {
            stmt.bindString(4, provisionerUUID);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GroupInfoBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order and must match GroupInfoBean's constructor parameter
        // order. The nullable columns map SQL NULL to Java null.
        GroupInfoBean entity = new GroupInfoBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // resourcesId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // provisionerUUID
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GroupInfoBean entity, int offset) {
        // Overwrites all four fields of an existing instance, using the same offsets as the
        // constructor call above.
        entity.setResourcesId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.getInt(offset + 2));
        entity.setProvisionerUUID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GroupInfoBean entity, long rowId) {
        // Stores the new row id as resourcesId, after which hasKey returns true for this entity.
        entity.setResourcesId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GroupInfoBean entity) {
        // Returns null for a null entity, while hasKey below would throw on one.
        if(entity != null) {
            return entity.getResourcesId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupInfoBean entity) {
        return entity.getResourcesId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Properties of entity GroupInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinals 0 to 3 match the cursor offsets, and the true flag marks resourcesId, in
         * column _id, as the primary key.
         */
        public final static Property ResourcesId = new Property(0, Long.class, "resourcesId", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Address = new Property(2, int.class, "address", false, "ADDRESS");
        public final static Property ProvisionerUUID = new Property(3, String.class, "provisionerUUID", false, "PROVISIONER_UUID");
    }

}
