/*
 * Maps NodeDataBean objects to and from rows of the NODE_DATA_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long held in the _id column. The column order set by the
 * Properties ordinals is shared by createTable, both bindValues overloads (parameter index =
 * ordinal + 1) and both readEntity methods (cursor column = offset + ordinal), so adding or moving
 * a column means changing all of them together. On insert, bindValues fills the statement, SQLite
 * assigns the row id when no key was bound, and updateKeyAfterInsert copies that id back into the
 * entity. createTable must have run on a database before any read or write against this table.
 */
package com.lorreto.ble.mesh.ui.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorreto.ble.mesh.ui.database.lib.NodeDataBean;

import com.lorreto.ble.light.greendao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NODE_DATA_BEAN".
 */
public class NodeDataBeanDao extends AbstractDao<NodeDataBean, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which spell it out separately
     * rather than reading this constant.
     */
    public static final String TABLENAME = "NODE_DATA_BEAN";

    /**
     * Properties of entity NodeDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the true flag) and maps to column _id; each Property's
         * first argument is its column position, e.g. Name at ordinal 19 is read at cursor offset
         * + 19 and bound at parameter 20.
         */
        public final static Property ResourcesId = new Property(0, Long.class, "resourcesId", true, "_id");
        public final static Property StudioResourcesId = new Property(1, Long.class, "studioResourcesId", false, "STUDIO_RESOURCES_ID");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property An_address = new Property(3, int.class, "an_address", false, "AN_ADDRESS");
        public final static Property Card_brand = new Property(4, int.class, "card_brand", false, "CARD_BRAND");
        public final static Property Card_brightness = new Property(5, int.class, "card_brightness", false, "CARD_BRIGHTNESS");
        public final static Property Card_hue = new Property(6, int.class, "card_hue", false, "CARD_HUE");
        public final static Property Card_number = new Property(7, int.class, "card_number", false, "CARD_NUMBER");
        public final static Property Card_sat = new Property(8, int.class, "card_sat", false, "CARD_SAT");
        public final static Property Cct_brightness = new Property(9, int.class, "cct_brightness", false, "CCT_BRIGHTNESS");
        public final static Property Cct_gm = new Property(10, int.class, "cct_gm", false, "CCT_GM");
        public final static Property Cct_temp = new Property(11, int.class, "cct_temp", false, "CCT_TEMP");
        public final static Property Fx_brightness = new Property(12, int.class, "fx_brightness", false, "FX_BRIGHTNESS");
        public final static Property Fx_speed = new Property(13, int.class, "fx_speed", false, "FX_SPEED");
        public final static Property Fx_type = new Property(14, int.class, "fx_type", false, "FX_TYPE");
        public final static Property Hsi_brightness = new Property(15, int.class, "hsi_brightness", false, "HSI_BRIGHTNESS");
        /**
         * Hue and saturation are the only float fields; they use REAL columns, are bound with
         * bindDouble and read back with getFloat, so values are narrowed to float precision on the
         * way out.
         */
        public final static Property Hsi_hue = new Property(16, float.class, "hsi_hue", false, "HSI_HUE");
        public final static Property Hsi_sat = new Property(17, float.class, "hsi_sat", false, "HSI_SAT");
        /**
         * Stored as INTEGER 1 or 0, since SQLite has no boolean type; reading treats any nonzero
         * value as true.
         */
        public final static Property IsSwitch = new Property(18, boolean.class, "isSwitch", false, "IS_SWITCH");
        public final static Property Name = new Property(19, String.class, "name", false, "NAME");
        public final static Property Rgbw_blue = new Property(20, int.class, "rgbw_blue", false, "RGBW_BLUE");
        public final static Property Rgbw_brightness = new Property(21, int.class, "rgbw_brightness", false, "RGBW_BRIGHTNESS");
        public final static Property Rgbw_green = new Property(22, int.class, "rgbw_green", false, "RGBW_GREEN");
        public final static Property Rgbw_red = new Property(23, int.class, "rgbw_red", false, "RGBW_RED");
        public final static Property Rgbw_white = new Property(24, int.class, "rgbw_white", false, "RGBW_WHITE");
        public final static Property ModelType = new Property(25, int.class, "modelType", false, "MODEL_TYPE");
    }


    /**
     * Builds the DAO from its table configuration alone, with no DaoSession attached.
     */
    public NodeDataBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Binds the DAO to a DaoSession as well as its table configuration.
     */
    public NodeDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; with false,
        // SQLite raises an error if NODE_DATA_BEAN is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Apart from the _id key, only STUDIO_RESOURCES_ID, ADDRESS and NAME allow NULL; every
        // other column is NOT NULL, which is why readEntity reads those without an isNull check.
        // AUTOINCREMENT on _id lets SQLite pick the key when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"NODE_DATA_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: resourcesId
                "\"STUDIO_RESOURCES_ID\" INTEGER," + // 1: studioResourcesId
                "\"ADDRESS\" TEXT," + // 2: address
                "\"AN_ADDRESS\" INTEGER NOT NULL ," + // 3: an_address
                "\"CARD_BRAND\" INTEGER NOT NULL ," + // 4: card_brand
                "\"CARD_BRIGHTNESS\" INTEGER NOT NULL ," + // 5: card_brightness
                "\"CARD_HUE\" INTEGER NOT NULL ," + // 6: card_hue
                "\"CARD_NUMBER\" INTEGER NOT NULL ," + // 7: card_number
                "\"CARD_SAT\" INTEGER NOT NULL ," + // 8: card_sat
                "\"CCT_BRIGHTNESS\" INTEGER NOT NULL ," + // 9: cct_brightness
                "\"CCT_GM\" INTEGER NOT NULL ," + // 10: cct_gm
                "\"CCT_TEMP\" INTEGER NOT NULL ," + // 11: cct_temp
                "\"FX_BRIGHTNESS\" INTEGER NOT NULL ," + // 12: fx_brightness
                "\"FX_SPEED\" INTEGER NOT NULL ," + // 13: fx_speed
                "\"FX_TYPE\" INTEGER NOT NULL ," + // 14: fx_type
                "\"HSI_BRIGHTNESS\" INTEGER NOT NULL ," + // 15: hsi_brightness
                "\"HSI_HUE\" REAL NOT NULL ," + // 16: hsi_hue
                "\"HSI_SAT\" REAL NOT NULL ," + // 17: hsi_sat
                "\"IS_SWITCH\" INTEGER NOT NULL ," + // 18: isSwitch
                "\"NAME\" TEXT," + // 19: name
                "\"RGBW_BLUE\" INTEGER NOT NULL ," + // 20: rgbw_blue
                "\"RGBW_BRIGHTNESS\" INTEGER NOT NULL ," + // 21: rgbw_brightness
                "\"RGBW_GREEN\" INTEGER NOT NULL ," + // 22: rgbw_green
                "\"RGBW_RED\" INTEGER NOT NULL ," + // 23: rgbw_red
                "\"RGBW_WHITE\" INTEGER NOT NULL ," + // 24: rgbw_white
                "\"MODEL_TYPE\" INTEGER NOT NULL );"); // 25: modelType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true makes dropping a missing table do nothing; false lets SQLite fail when the
        // table is absent. When the drop succeeds, all stored node rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NODE_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NodeDataBean entity) {
        // A statement may be bound for several entities in turn, so clearing first turns any
        // nullable field left unbound below into NULL instead of the previous entity's value;
        // without it, a null address could inherit the last row's address.
        stmt.clearBindings();
 
        // A null key is left unbound, so the row gets NULL for _id and SQLite assigns a fresh row
        // id, which updateKeyAfterInsert then stores back.
        Long resourcesId = entity.getResourcesId();
        if (resourcesId != null) {
            stmt.bindLong(1, resourcesId);
        }
 
        Long studioResourcesId = entity.getStudioResourcesId();
        if (studioResourcesId != null) {
            stmt.bindLong(2, studioResourcesId);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
        // Primitive fields are bound unconditionally; int values widen to long without loss.
        stmt.bindLong(4, entity.getAn_address());
        stmt.bindLong(5, entity.getCard_brand());
        stmt.bindLong(6, entity.getCard_brightness());
        stmt.bindLong(7, entity.getCard_hue());
        stmt.bindLong(8, entity.getCard_number());
        stmt.bindLong(9, entity.getCard_sat());
        stmt.bindLong(10, entity.getCct_brightness());
        stmt.bindLong(11, entity.getCct_gm());
        stmt.bindLong(12, entity.getCct_temp());
        stmt.bindLong(13, entity.getFx_brightness());
        stmt.bindLong(14, entity.getFx_speed());
        stmt.bindLong(15, entity.getFx_type());
        stmt.bindLong(16, entity.getHsi_brightness());
        // Float hue and saturation widen to double for the REAL columns.
        stmt.bindDouble(17, entity.getHsi_hue());
        stmt.bindDouble(18, entity.getHsi_sat());
        // true becomes 1 and false 0, matching the getShort(...) != 0 read in readEntity.
        stmt.bindLong(19, entity.getIsSwitch() ? 1L: 0L);
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(20, name);
        }
        stmt.bindLong(21, entity.getRgbw_blue());
        stmt.bindLong(22, entity.getRgbw_brightness());
        stmt.bindLong(23, entity.getRgbw_green());
        stmt.bindLong(24, entity.getRgbw_red());
        stmt.bindLong(25, entity.getRgbw_white());
        // Parameter 26 is the last placeholder; bind indexes run one above the Properties ordinals
        // because SQLite parameters start at 1.
        stmt.bindLong(26, entity.getModelType());
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a raw Android SQLiteStatement; the two
     * bodies must stay identical so both statement paths write the same columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NodeDataBean entity) {
        stmt.clearBindings();
 
        Long resourcesId = entity.getResourcesId();
        if (resourcesId != null) {
            stmt.bindLong(1, resourcesId);
        }
 
        Long studioResourcesId = entity.getStudioResourcesId();
        if (studioResourcesId != null) {
            stmt.bindLong(2, studioResourcesId);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
        stmt.bindLong(4, entity.getAn_address());
        stmt.bindLong(5, entity.getCard_brand());
        stmt.bindLong(6, entity.getCard_brightness());
        stmt.bindLong(7, entity.getCard_hue());
        stmt.bindLong(8, entity.getCard_number());
        stmt.bindLong(9, entity.getCard_sat());
        stmt.bindLong(10, entity.getCct_brightness());
        stmt.bindLong(11, entity.getCct_gm());
        stmt.bindLong(12, entity.getCct_temp());
        stmt.bindLong(13, entity.getFx_brightness());
        stmt.bindLong(14, entity.getFx_speed());
        stmt.bindLong(15, entity.getFx_type());
        stmt.bindLong(16, entity.getHsi_brightness());
        stmt.bindDouble(17, entity.getHsi_hue());
        stmt.bindDouble(18, entity.getHsi_sat());
        stmt.bindLong(19, entity.getIsSwitch() ? 1L: 0L);
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(20, name);
        }
        stmt.bindLong(21, entity.getRgbw_blue());
        stmt.bindLong(22, entity.getRgbw_brightness());
        stmt.bindLong(23, entity.getRgbw_green());
        stmt.bindLong(24, entity.getRgbw_red());
        stmt.bindLong(25, entity.getRgbw_white());
        stmt.bindLong(26, entity.getModelType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, the first of this entity's columns starting at offset; a NULL
        // _id yields null rather than whatever getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NodeDataBean readEntity(Cursor cursor, int offset) {
        // Arguments must follow the NodeDataBean constructor's parameter order, which here equals
        // column order. offset is where this entity's columns begin in the row, so with offset 4
        // the name comes from column 23 and modelType from column 29.
        NodeDataBean entity = new NodeDataBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // resourcesId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // studioResourcesId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.getInt(offset + 3), // an_address
            cursor.getInt(offset + 4), // card_brand
            cursor.getInt(offset + 5), // card_brightness
            cursor.getInt(offset + 6), // card_hue
            cursor.getInt(offset + 7), // card_number
            cursor.getInt(offset + 8), // card_sat
            cursor.getInt(offset + 9), // cct_brightness
            cursor.getInt(offset + 10), // cct_gm
            cursor.getInt(offset + 11), // cct_temp
            cursor.getInt(offset + 12), // fx_brightness
            cursor.getInt(offset + 13), // fx_speed
            cursor.getInt(offset + 14), // fx_type
            cursor.getInt(offset + 15), // hsi_brightness
            cursor.getFloat(offset + 16), // hsi_hue
            cursor.getFloat(offset + 17), // hsi_sat
            cursor.getShort(offset + 18) != 0, // isSwitch
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // name
            cursor.getInt(offset + 20), // rgbw_blue
            cursor.getInt(offset + 21), // rgbw_brightness
            cursor.getInt(offset + 22), // rgbw_green
            cursor.getInt(offset + 23), // rgbw_red
            cursor.getInt(offset + 24), // rgbw_white
            cursor.getInt(offset + 25) // modelType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NodeDataBean entity, int offset) {
        // Refreshes an existing object in place instead of allocating one, using the same offsets
        // and null rules as the constructor-based readEntity; every field is overwritten,
        // including the key.
        entity.setResourcesId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStudioResourcesId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAn_address(cursor.getInt(offset + 3));
        entity.setCard_brand(cursor.getInt(offset + 4));
        entity.setCard_brightness(cursor.getInt(offset + 5));
        entity.setCard_hue(cursor.getInt(offset + 6));
        entity.setCard_number(cursor.getInt(offset + 7));
        entity.setCard_sat(cursor.getInt(offset + 8));
        entity.setCct_brightness(cursor.getInt(offset + 9));
        entity.setCct_gm(cursor.getInt(offset + 10));
        entity.setCct_temp(cursor.getInt(offset + 11));
        entity.setFx_brightness(cursor.getInt(offset + 12));
        entity.setFx_speed(cursor.getInt(offset + 13));
        entity.setFx_type(cursor.getInt(offset + 14));
        entity.setHsi_brightness(cursor.getInt(offset + 15));
        entity.setHsi_hue(cursor.getFloat(offset + 16));
        entity.setHsi_sat(cursor.getFloat(offset + 17));
        entity.setIsSwitch(cursor.getShort(offset + 18) != 0);
        entity.setName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRgbw_blue(cursor.getInt(offset + 20));
        entity.setRgbw_brightness(cursor.getInt(offset + 21));
        entity.setRgbw_green(cursor.getInt(offset + 22));
        entity.setRgbw_red(cursor.getInt(offset + 23));
        entity.setRgbw_white(cursor.getInt(offset + 24));
        entity.setModelType(cursor.getInt(offset + 25));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(NodeDataBean entity, long rowId) {
        // Receives the row id SQLite produced for the insert; writing it into resourcesId lets
        // later updates and deletes find the row by key. For example, an entity inserted with a
        // null key into a table whose largest id ever used is 7 gets rowId 8 here.
        entity.setResourcesId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NodeDataBean entity) {
        // Tolerates a null entity by returning null.
        if(entity != null) {
            return entity.getResourcesId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NodeDataBean entity) {
        // Unlike getKey, this dereferences entity directly, so the caller must pass a non-null
        // entity; true means the object already carries an id.
        return entity.getResourcesId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Answers true so AbstractDao treats NodeDataBean objects as modifiable in place, matching
        // the setters used by updateKeyAfterInsert and the three-argument readEntity.
        return true;
    }
    
}
