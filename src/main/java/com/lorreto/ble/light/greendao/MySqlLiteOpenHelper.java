/*
 * Opens the greenDAO database through DaoMaster.OpenHelper and, whenever SQLite reports an older
 * schema version, logs both versions and hands the database to the shared MigrationHelper.
 */
package com.lorreto.ble.light.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lorreto.ble.light.greendao.manager.MigrationHelper;

import org.greenrobot.greendao.database.Database;

//自定义Open，用于升级数据库
public class MySqlLiteOpenHelper extends DaoMaster.OpenHelper {
    public MySqlLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("lxq","oldVersion:"+oldVersion+",newVersion"+newVersion);
        // Only the database handle is passed, not the versions, so the same migration runs for
        // every upgrade path, e.g. 1→3 or 2→3.
        MigrationHelper.getInstance().migrate(db);
    }
}
