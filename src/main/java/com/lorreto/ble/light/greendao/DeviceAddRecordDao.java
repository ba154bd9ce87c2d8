/*
 * Maps DeviceAddRecord objects to rows of one SQLite table through greenDAO's AbstractDao, which
 * calls these methods while it inserts, loads and updates. createTable and dropTable manage the
 * schema. The two bindValues overloads write an entity into a prepared statement, and the
 * readEntity methods rebuild it from a cursor, so both sides must use the same column order. The
 * key is a primitive long in which 0 means "not stored yet". The device name list is packed into a
 * single TEXT column by a StringConvert instance that this DAO holds.
 */
package com.lorreto.ble.light.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorreto.ble.database.table.DeviceAddRecord;
import com.lorreto.ble.mesh.bean.convert.StringConvert;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO that maps DeviceAddRecord to the DEVICE_ADD_RECORD table.
 */
public class DeviceAddRecordDao extends AbstractDao<DeviceAddRecord, Long> {

    public static final String TABLENAME = "DEVICE_ADD_RECORD";

    /**
     * Properties of entity DeviceAddRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal matches the column position in createTable and the cursor offset used in
         * readEntity, and bind index = ordinal + 1; adding a column means changing all four places
         * together.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        public final static Property DeviceCount = new Property(2, int.class, "deviceCount", false, "DEVICE_COUNT");
        public final static Property GroupCount = new Property(3, int.class, "groupCount", false, "GROUP_COUNT");
        public final static Property DeviceNameList = new Property(4, String.class, "deviceNameList", false, "DEVICE_NAME_LIST");
    }

    /**
     * One converter per DAO joins the name list into a single TEXT value when writing and splits
     * it back when reading.
     */
    private final StringConvert deviceNameListConverter = new StringConvert();


    public DeviceAddRecordDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceAddRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DEVICE_COUNT and GROUP_COUNT are NOT NULL because they come from primitive ints that
        // bindValues always binds; DATE and DEVICE_NAME_LIST may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_ADD_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATE\" TEXT," + // 1: date
                "\"DEVICE_COUNT\" INTEGER NOT NULL ," + // 2: deviceCount
                "\"GROUP_COUNT\" INTEGER NOT NULL ," + // 3: groupCount
                "\"DEVICE_NAME_LIST\" TEXT);"); // 4: deviceNameList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_ADD_RECORD\"";
        db.execSQL(sql);
    }

    /**
     * Statement positions are 1-based: id is 1 and deviceNameList is 5. An id of 0 is left
     * unbound, so the parameter stays NULL and SQLite assigns the next row id. For example, a new
     * record with id 0 that is inserted as row 7 gets 7 back through updateKeyAfterInsert.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceAddRecord entity) {
        // Clearing first matters when a statement is reused: a column skipped for this entity is
        // then NULL, not the value bound for the previous entity.
        stmt.clearBindings();
        long id = entity.getId();
        if (id != 0) {
            stmt.bindLong(1, id);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
        stmt.bindLong(3, entity.getDeviceCount());
        stmt.bindLong(4, entity.getGroupCount());
        java.util.List<String> deviceNameList = entity.getDeviceNameList();
        // A null list leaves the column NULL, which readEntity turns back into null rather than an
        // empty list.
        if (deviceNameList != null) {
            stmt.bindString(5, deviceNameListConverter.convertToDatabaseValue(deviceNameList));
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's native statement type; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceAddRecord entity) {
        stmt.clearBindings();
        long id = entity.getId();
        if (id != 0) {
            stmt.bindLong(1, id);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
        stmt.bindLong(3, entity.getDeviceCount());
        stmt.bindLong(4, entity.getGroupCount());
        java.util.List<String> deviceNameList = entity.getDeviceNameList();
        if (deviceNameList != null) {
            stmt.bindString(5, deviceNameListConverter.convertToDatabaseValue(deviceNameList));
        }
    }

    /**
     * Unlike readEntity, a NULL id yields null here, not 0L.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds an empty entity and fills it through the three-argument overload, so both paths share
     * one column mapping.
     */
    @Override
    public DeviceAddRecord readEntity(Cursor cursor, int offset) {
        DeviceAddRecord entity = new DeviceAddRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /**
     * offset is the cursor index of this entity's first column. With offset 0, id is read from
     * column 0 and deviceNameList from column 4.
     */
    @Override
    public void readEntity(Cursor cursor, DeviceAddRecord entity, int offset) {
        // A NULL id becomes 0L, the same value that hasKey and bindValues treat as "no key".
        entity.setId(cursor.isNull(offset + 0) ? 0L : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceCount(cursor.getInt(offset + 2));
        entity.setGroupCount(cursor.getInt(offset + 3));
        entity.setDeviceNameList(cursor.isNull(offset + 4) ? null : deviceNameListConverter.convertToEntityProperty(cursor.getString(offset + 4)));
     }
    
    /**
     * Copies the row id generated by SQLite into the entity, so a later hasKey returns true and
     * updates target that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(DeviceAddRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeviceAddRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Only a non-zero id counts as a key, matching the 0 sentinel used in bindValues and
     * readEntity.
     */
    @Override
    public boolean hasKey(DeviceAddRecord entity) {
        return entity.getId() != 0;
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
