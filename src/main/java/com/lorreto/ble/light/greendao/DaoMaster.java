/*
 * Holds the schema version and the set of ten entity DAOs, and is the entry point for opening the
 * database and starting sessions. createAllTables and dropAllTables call each DAO's static table
 * method in the same order, and the constructor registers each DAO class so newSession can pass
 * their configurations on to DaoSession. OpenHelper creates every table for a new database, while
 * DevOpenHelper handles a version change by dropping and rebuilding all tables, so stored rows are
 * lost.
 */
package com.lorreto.ble.light.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers; when it is higher than the version recorded in an existing
     * database file, onUpgrade runs with the old and new numbers.
     */
    public static final int SCHEMA_VERSION = 19;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // ifNotExists is forwarded to every table, so passing true makes repeated calls harmless.
        ColorChipBeanDao.createTable(db, ifNotExists);
        DeviceAddRecordDao.createTable(db, ifNotExists);
        DiagramRecentUsageRecordsDao.createTable(db, ifNotExists);
        GroupBeanDao.createTable(db, ifNotExists);
        LightDeviceBeanDao.createTable(db, ifNotExists);
        NodeBeanDao.createTable(db, ifNotExists);
        NodeScenePresetDao.createTable(db, ifNotExists);
        NodeScenePresetCanvasDao.createTable(db, ifNotExists);
        ProjectBeanDao.createTable(db, ifNotExists);
        ProjectScenePresetDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ColorChipBeanDao.dropTable(db, ifExists);
        DeviceAddRecordDao.dropTable(db, ifExists);
        DiagramRecentUsageRecordsDao.dropTable(db, ifExists);
        GroupBeanDao.dropTable(db, ifExists);
        LightDeviceBeanDao.dropTable(db, ifExists);
        NodeBeanDao.dropTable(db, ifExists);
        NodeScenePresetDao.dropTable(db, ifExists);
        NodeScenePresetCanvasDao.dropTable(db, ifExists);
        ProjectBeanDao.dropTable(db, ifExists);
        ProjectScenePresetDao.dropTable(db, ifExists);
    }
    
    /**
     * Only table creation is supplied here, with ifNotExists false because onCreate runs against a
     * fresh database; upgrade handling is left to subclasses.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping with ifExists true keeps a table absent from the old schema from aborting
            // the upgrade; everything is then recreated at the new version, and the data in these
            // tables is discarded.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registered class gets a DaoConfig in daoConfigMap, and DaoSession looks up every one of
     * these by class, so a class left out here would make its lookup there fail.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ColorChipBeanDao.class);
        registerDaoClass(DeviceAddRecordDao.class);
        registerDaoClass(DiagramRecentUsageRecordsDao.class);
        registerDaoClass(GroupBeanDao.class);
        registerDaoClass(LightDeviceBeanDao.class);
        registerDaoClass(NodeBeanDao.class);
        registerDaoClass(NodeScenePresetDao.class);
        registerDaoClass(NodeScenePresetCanvasDao.class);
        registerDaoClass(ProjectBeanDao.class);
        registerDaoClass(ProjectScenePresetDao.class);
    }
    
    /**
     * Defaults to a session-wide identity scope, so loading the same key twice within one session
     * can return the same object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Opens a writable database through DevOpenHelper, so a schema version change wipes the
     * tables, then returns a session with the default scope.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database database = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(database).newSession();
    }
}
