/*
 * Rebuilds greenDAO tables after a schema change while keeping the data in the columns that still
 * exist. For each table, generateTempTables copies the columns shared by the old table and the
 * entity into a NAME_TEMP table. After the real tables are dropped and recreated, restoreData
 * copies those columns back, fills new INTEGER and BOOLEAN columns with 0 and the listed JSON TEXT
 * columns with serialized default objects, then drops the temp table. The order is required:
 * backups come before the drop and the restore after the create, or the data is lost or the temp
 * table is missing.
 */
package com.lorreto.ble.light.greendao.manager;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.lorreto.ble.light.greendao.ColorChipBeanDao;
import com.lorreto.ble.light.greendao.DaoMaster;
import com.lorreto.ble.light.greendao.DiagramRecentUsageRecordsDao;
import com.lorreto.ble.light.greendao.GroupBeanDao;
import com.lorreto.ble.light.greendao.LightDeviceBeanDao;
import com.lorreto.ble.light.greendao.NodeBeanDao;
import com.lorreto.ble.light.greendao.NodeScenePresetDao;
import com.lorreto.ble.light.greendao.ProjectBeanDao;
import com.lorreto.ble.light.greendao.ProjectScenePresetDao;
import com.lorreto.ble.mesh.model.AudioEffectJson;
import com.lorreto.ble.mesh.model.CctSliceJson;
import com.lorreto.ble.mesh.model.ColorChipJson;
import com.lorreto.ble.mesh.model.DimmingModeJson;
import com.lorreto.ble.mesh.model.FXMusicJson;
import com.lorreto.ble.mesh.model.FXPixelCandleJson;
import com.lorreto.ble.mesh.model.FXPixelFireJson;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

@Deprecated
public class MigrationHelper {

    /**
     * Prefix of the message that getTypeByClass throws for a Java type it cannot map.
     */
    private static final String CONVERSION_CLASS_NOT_FOUND_EXCEPTION = "MIGRATION HELPER - CLASS DOESN'T MATCH WITH THE CURRENT PARAMETERS";
    private static MigrationHelper instance;
    /**
     * 用于生成新增JSON字段的默认值
     */
    private Gson gson = new Gson();

    /**
     * Singleton.
     *
     * @return MigrationHelper instance
     */
    public static MigrationHelper getInstance() {
        // Created on first call; its only state is the Gson used for the JSON defaults.
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    /**
     * 获取数据库table的字段
     */
    private static List<String> getColumns(Database db, String tableName) {
        // Starts empty so that a failed query, for example on a missing table, yields no columns
        // rather than null, and callers then treat every column as absent.
        List<String> columns = new ArrayList<>();
        Cursor cursor = null;
        try {
            // LIMIT 1 is enough because only the cursor's column names are read, and they are
            // present even when the table has no rows.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " limit 1", null);
            if (null != cursor) {
                columns = new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
            }
        } catch (Exception e) {
            Log.v(tableName, e.getMessage(), e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return columns;
    }

    /**
     * 重建设备表，迁移节点、分组、项目表的数据，并创建新增的表
     */
    public void migrate(Database db) {
        // The device table is dropped and recreated without a backup, so on this path its rows are
        // discarded, unlike the node, group and project tables below.
        LightDeviceBeanDao.dropTable(db, true);
        LightDeviceBeanDao.createTable(db, false);
        Log.i("migrate", "LightDeviceBeanDao");
        //拷贝节点数据到新版表
        generateTempTables(db, NodeBeanDao.class);
        generateTempTables(db, GroupBeanDao.class);
        generateTempTables(db, ProjectBeanDao.class);
        // All three backups are taken before any drop, because restoreData reads from the _TEMP
        // tables that generateTempTables wrote.
        NodeBeanDao.dropTable(db, true);
        GroupBeanDao.dropTable(db, true);
        ProjectBeanDao.dropTable(db, true);
        NodeBeanDao.createTable(db, false);
        GroupBeanDao.createTable(db, false);
        ProjectBeanDao.createTable(db, false);
        restoreData(db, NodeBeanDao.class);
        restoreData(db, GroupBeanDao.class);
        restoreData(db, ProjectBeanDao.class);

        // The four newly added tables are created with ifNotExists set, so a database that already
        // has them keeps them untouched.
        ColorChipBeanDao.createTable(db,true);//色卡表
        ProjectScenePresetDao.createTable(db,true);//项目场景表
        NodeScenePresetDao.createTable(db,true);
        DiagramRecentUsageRecordsDao.createTable(db,true);
    }

    /**
     * 备份指定表的数据，重建所有表后恢复数据
     */
    public void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        generateTempTables(db, daoClasses);
        // dropAllTables removes every table DaoMaster knows, not only the ones passed in, so data
        // in tables left out of daoClasses is lost.
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, false);
        restoreData(db, daoClasses);
    }

    /**
     * 创建临时表，并把旧表中仍存在的字段数据拷贝进去
     */
    private void generateTempTables(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (int i = 0; i < daoClasses.length; i++) {
            // DaoConfig supplies the table name and each property's Java type, column name and
            // primary-key flag from the DAO class.
            DaoConfig daoConfig = new DaoConfig(db, daoClasses[i]);

            String tableName = daoConfig.tablename;
            String tempTableName = daoConfig.tablename.concat("_TEMP");
            ArrayList<String> properties = new ArrayList<>();

            StringBuilder createTableStringBuilder = new StringBuilder();

            createTableStringBuilder.append("CREATE TABLE ").append(tempTableName).append(" (");

            // Empty before the first column and a comma after it, so the column list never starts
            // with a comma.
            String separator = "";
            for (int j = 0; j < daoConfig.properties.length; j++) {
                String columnName = daoConfig.properties[j].columnName;

                // The old table's columns are read again for each property. A column goes into the
                // temp table only if it is in both the entity and the old table; e.g. entity ID,
                // NAME, NEW_COL over an old table with ID and NAME gives a temp table with ID and
                // NAME.
                if (getColumns(db, tableName).contains(columnName)) {
                    properties.add(columnName);

                    String type;

                    try {
                        type = getTypeByClass(daoConfig.properties[j].type);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        // StringBuilder appends a null String as the text null, so a column of an
                        // unmapped type is still declared, with that word as its type.
                        type = null;
                    }

                    createTableStringBuilder.append(separator).append(columnName).append(" ").append(type);

                    // Only the primary-key flag is carried over; the entity's other column
                    // constraints are not copied into the temp table.
                    if (daoConfig.properties[j].primaryKey) {
                        createTableStringBuilder.append(" PRIMARY KEY");
                    }

                    separator = ",";
                }
            }
            createTableStringBuilder.append(");");

            Log.i("dbmigrate", "创建临时表的SQL语句： " + createTableStringBuilder.toString());

            db.execSQL(createTableStringBuilder.toString());

            StringBuilder insertTableStringBuilder = new StringBuilder();

            // Source and target column lists are the same, so INSERT ... SELECT copies each kept
            // column straight across.
            insertTableStringBuilder.append("INSERT INTO ").append(tempTableName).append(" (");
            insertTableStringBuilder.append(TextUtils.join(",", properties));
            insertTableStringBuilder.append(") SELECT ");
            insertTableStringBuilder.append(TextUtils.join(",", properties));
            insertTableStringBuilder.append(" FROM ").append(tableName).append(";");

            Log.i("dbmigrate", "在临时表插入数据的SQL语句：" + insertTableStringBuilder.toString());

            db.execSQL(insertTableStringBuilder.toString());
        }
    }

    /**
     * 从临时表恢复数据到正式表，新增字段填入默认值，然后删除临时表
     */


    private void restoreData(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (int i = 0; i < daoClasses.length; i++) {
            DaoConfig daoConfig = new DaoConfig(db, daoClasses[i]);

            String tableName = daoConfig.tablename;
            String tempTableName = daoConfig.tablename.concat("_TEMP");

            ArrayList<String> properties = new ArrayList<>();
            ArrayList<String> values = new ArrayList<>();

            for (int j = 0; j < daoConfig.properties.length; j++) {
                String columnName = daoConfig.properties[j].columnName;

                // A column found in the temp table is selected under its own name and so lands in
                // the same column of the recreated table.
                if (getColumns(db, tempTableName).contains(columnName)) {
                    properties.add(columnName);

                    values.add(columnName);
                } else {
                    // A missing column gets a constant select expression aliased to its name; e.g.
                    // a new INTEGER column STATE adds "0 as STATE" to values and STATE to
                    // properties, and BOOLEAN columns also get 0. If getTypeByClass cannot map the
                    // type, it throws, the catch below logs it, and the column is left out.
                    try {
                        Log.i("greendao", "columnName:" + columnName + " type:" + getTypeByClass(daoConfig.properties[j].type));
                        //不存在的字段填入默认值
                        if (getTypeByClass(daoConfig.properties[j].type).equals("INTEGER")) {
                            values.add("0" + " as " + columnName);
                            properties.add(columnName);
                        }
                        if (getTypeByClass(daoConfig.properties[j].type).equals("BOOLEAN")) {
                            values.add("0" + " as " + columnName);
                            properties.add(columnName);
                        }
                        // Among new TEXT columns, only the JSON names listed here get a value, the
                        // Gson string of a default-constructed object in single quotes. Any other
                        // new TEXT column stays out of both lists, so SQLite fills it with the
                        // column's default.
                        if (getTypeByClass(daoConfig.properties[j].type).equals("TEXT")) {
                            {
                                if ("COLOR_CHIP_JSON".equals(columnName)) {
                                    values.add("'" + gson.toJson(new ColorChipJson()) + "'" + " as " + columnName);
                                    properties.add(columnName);
                                }
                                if ("DIMMING_MODE_JSON".equals(columnName)) {
                                    values.add("'" + gson.toJson(new DimmingModeJson()) + "'" + " as " + columnName);
                                    properties.add(columnName);
                                }
                                if ("CCT_SLICE_JSON".equals(columnName)) {
                                    values.add("'" + gson.toJson(new CctSliceJson()) + "'" + " as " + columnName);
                                    properties.add(columnName);
                                }
                                if ("PIXEL_CANDLE_JSON".equals(columnName)) {
                                    values.add("'" + gson.toJson(new FXPixelCandleJson()) + "'" + " as " + columnName);
                                    properties.add(columnName);
                                }
                                if ("PIXEL_FIRE_JSON".equals(columnName)) {
                                    values.add("'" + gson.toJson(new FXPixelFireJson()) + "'" + " as " + columnName);
                                    properties.add(columnName);
                                }
                                if ("AUDIO_EFFECT_JSON".equals(columnName)) {
                                    values.add("'" + gson.toJson(new AudioEffectJson()) + "'" + " as " + columnName);
                                    properties.add(columnName);
                                }
                                if ("FX_MUSIC_JSON".equals(columnName)) {
                                    values.add("'" + gson.toJson(new FXMusicJson()) + "'" + " as " + columnName);
                                    properties.add(columnName);
                                }

                            }
                        }

                    } catch (Exception exception) {
                        Log.e("dbmigrate", "error" + exception.getMessage());
                    }

                }
            }


            StringBuilder insertTableStringBuilder = new StringBuilder();

            // properties and values grow in step, so the n-th target column receives the n-th
            // select expression.
            insertTableStringBuilder.append("INSERT INTO ").append(tableName).append(" (");
            insertTableStringBuilder.append(TextUtils.join(",", properties));
            insertTableStringBuilder.append(") SELECT ");
            insertTableStringBuilder.append(TextUtils.join(",", values));
            insertTableStringBuilder.append(" FROM ").append(tempTableName).append(";");

            StringBuilder dropTableStringBuilder = new StringBuilder();
            dropTableStringBuilder.append("DROP TABLE ").append(tempTableName);

            Log.i("dbmigrate", "插入正式表的SQL语句：" + insertTableStringBuilder.toString());

            Log.i("dbmigrate", "销毁临时表的SQL语句：" + dropTableStringBuilder.toString());


            // The temp table is dropped only if the insert succeeded. Either failure is logged
            // and rethrown, which stops the migration.
            try {
                db.execSQL(insertTableStringBuilder.toString());
                db.execSQL(dropTableStringBuilder.toString());
            } catch (Exception exception) {
                Log.e("dbmigrate", "error" + exception.getMessage());
                throw exception;
            }

        }
    }

    /**
     * 根据字段的Java类型返回对应的SQL类型
     */
    private String getTypeByClass(Class<?> type) throws Exception {
        // Maps String to TEXT, Long, Integer and their primitives to INTEGER, and Boolean or
        // boolean to BOOLEAN. Any other type, such as double or a byte array, prints and throws an
        // exception naming the class, and every caller in this class catches it.
        if (type.equals(String.class)) {
            return "TEXT";
        }
        if (type.equals(Long.class) || type.equals(Integer.class) || type.equals(long.class) || type.equals(int.class)) {
            return "INTEGER";
        }
        if (type.equals(Boolean.class) || type.equals(boolean.class)) {
            return "BOOLEAN";
        }

        Exception exception = new Exception(CONVERSION_CLASS_NOT_FOUND_EXCEPTION + " - Class: " + type.toString());
        exception.printStackTrace();
        throw exception;
    }
}
