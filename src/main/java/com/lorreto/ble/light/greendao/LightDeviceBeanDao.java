/*
 * Stores and loads LightDeviceBean objects in the SQLite table LIGHT_DEVICE_BEAN through
 * greenDAO's AbstractDao, with one row per device and 27 columns keyed by "_id". createTable
 * defines the columns, bindValues copies an entity's fields into an insert or update statement,
 * and the readEntity methods rebuild or refill an entity from a cursor row. Four converter fields
 * turn the colour-temperature, green-magenta, mode-type and effect-type objects into TEXT and
 * back, and the same instances serve writes and reads. The column order in Properties,
 * createTable, both bindValues methods and both readEntity methods must stay identical.
 */
package com.lorreto.ble.light.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorreto.ble.light.greendao.bean.LightDeviceBean;
import com.lorreto.ble.mesh.bean.convert.ColorTempConvert;
import com.lorreto.ble.mesh.bean.convert.EffectTypeConvert;
import com.lorreto.ble.mesh.bean.convert.GreenMagentaConvert;
import com.lorreto.ble.mesh.bean.convert.StringConvert;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LIGHT_DEVICE_BEAN".
*/
public class LightDeviceBeanDao extends AbstractDao<LightDeviceBean, Long> {

    /**
     * The table name is also written out as a literal in createTable and dropTable rather than
     * read from this constant, so a rename must change all three places.
     */
    public static final String TABLENAME = "LIGHT_DEVICE_BEAN";

    /**
     * Properties of entity LightDeviceBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each property's ordinal is its cursor offset in readEntity and one less than its bind
         * index in bindValues: Luminance has ordinal 8, is bound at index 9 and is read from
         * offset + 8. Ordinal 0 is the primary key, mapped to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProductName = new Property(1, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property RadioId = new Property(2, String.class, "radioId", false, "RADIO_ID");
        public final static Property LightType = new Property(3, String.class, "lightType", false, "LIGHT_TYPE");
        public final static Property ColorTemp = new Property(4, String.class, "colorTemp", false, "COLOR_TEMP");
        /**
         * Primitive boolean properties such as this one are stored in INTEGER NOT NULL columns as
         * 1 or 0 and can never be NULL.
         */
        public final static Property IsNewColorChip = new Property(5, boolean.class, "isNewColorChip", false, "IS_NEW_COLOR_CHIP");
        public final static Property ColorChipVersion = new Property(6, int.class, "colorChipVersion", false, "COLOR_CHIP_VERSION");
        public final static Property IsHaveColorChip = new Property(7, boolean.class, "isHaveColorChip", false, "IS_HAVE_COLOR_CHIP");
        public final static Property Luminance = new Property(8, int.class, "luminance", false, "LUMINANCE");
        public final static Property GreenMagenta = new Property(9, String.class, "greenMagenta", false, "GREEN_MAGENTA");
        public final static Property DimmingCurve = new Property(10, boolean.class, "dimmingCurve", false, "DIMMING_CURVE");
        public final static Property FanGear = new Property(11, int.class, "fanGear", false, "FAN_GEAR");
        public final static Property PowerType = new Property(12, int.class, "powerType", false, "POWER_TYPE");
        public final static Property Rgb = new Property(13, String.class, "rgb", false, "RGB");
        public final static Property ModeType = new Property(14, String.class, "modeType", false, "MODE_TYPE");
        public final static Property EffectType = new Property(15, String.class, "effectType", false, "EFFECT_TYPE");
        public final static Property IsNewEffect = new Property(16, boolean.class, "isNewEffect", false, "IS_NEW_EFFECT");
        public final static Property EffectVersion = new Property(17, int.class, "effectVersion", false, "EFFECT_VERSION");
        public final static Property IsHaveEffect = new Property(18, boolean.class, "isHaveEffect", false, "IS_HAVE_EFFECT");
        public final static Property Remarks = new Property(19, String.class, "remarks", false, "REMARKS");
        public final static Property ProductImage = new Property(20, String.class, "productImage", false, "PRODUCT_IMAGE");
        /**
         * Ordinals 21 to 23 use boxed Boolean, so their INTEGER columns allow NULL and hold three
         * states: true as 1, false as 0, and null as SQL NULL, which reads back as null.
         */
        public final static Property HasBtFirmware = new Property(21, Boolean.class, "hasBtFirmware", false, "HAS_BT_FIRMWARE");
        public final static Property HasMcuFirmware = new Property(22, Boolean.class, "hasMcuFirmware", false, "HAS_MCU_FIRMWARE");
        public final static Property PowerShow = new Property(23, Boolean.class, "powerShow", false, "POWER_SHOW");
        public final static Property RgbDisplay = new Property(24, String.class, "rgbDisplay", false, "RGB_DISPLAY");
        public final static Property IsHaveRgb = new Property(25, boolean.class, "isHaveRgb", false, "IS_HAVE_RGB");
        public final static Property GmVersion = new Property(26, int.class, "gmVersion", false, "GM_VERSION");
    }

    /**
     * Converter instances belong to this DAO and are shared by both bindValues methods and both
     * readEntity methods, so text written by convertToDatabaseValue is read back by
     * convertToEntityProperty on the same converter.
     */
    private final ColorTempConvert colorTempConverter = new ColorTempConvert();
    private final GreenMagentaConvert greenMagentaConverter = new GreenMagentaConvert();
    /**
     * modeType is a List<String> held in a single TEXT column, and this StringConvert turns it to
     * and from that text.
     */
    private final StringConvert modeTypeConverter = new StringConvert();
    private final EffectTypeConvert effectTypeConverter = new EffectTypeConvert();

    /**
     * Builds the DAO from a DaoConfig alone, without a DaoSession.
     */
    public LightDeviceBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO attached to a DaoSession.
     */
    public LightDeviceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gets "IF NOT EXISTS ", so running it against a
        // database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on "_id" makes SQLite hand out increasing ids that are never reused after
        // a delete, and NOT NULL appears only on the columns that back primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"LIGHT_DEVICE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PRODUCT_NAME\" TEXT," + // 1: productName
                "\"RADIO_ID\" TEXT," + // 2: radioId
                "\"LIGHT_TYPE\" TEXT," + // 3: lightType
                "\"COLOR_TEMP\" TEXT," + // 4: colorTemp
                "\"IS_NEW_COLOR_CHIP\" INTEGER NOT NULL ," + // 5: isNewColorChip
                "\"COLOR_CHIP_VERSION\" INTEGER NOT NULL ," + // 6: colorChipVersion
                "\"IS_HAVE_COLOR_CHIP\" INTEGER NOT NULL ," + // 7: isHaveColorChip
                "\"LUMINANCE\" INTEGER NOT NULL ," + // 8: luminance
                "\"GREEN_MAGENTA\" TEXT," + // 9: greenMagenta
                "\"DIMMING_CURVE\" INTEGER NOT NULL ," + // 10: dimmingCurve
                "\"FAN_GEAR\" INTEGER NOT NULL ," + // 11: fanGear
                "\"POWER_TYPE\" INTEGER NOT NULL ," + // 12: powerType
                "\"RGB\" TEXT," + // 13: rgb
                "\"MODE_TYPE\" TEXT," + // 14: modeType
                "\"EFFECT_TYPE\" TEXT," + // 15: effectType
                "\"IS_NEW_EFFECT\" INTEGER NOT NULL ," + // 16: isNewEffect
                "\"EFFECT_VERSION\" INTEGER NOT NULL ," + // 17: effectVersion
                "\"IS_HAVE_EFFECT\" INTEGER NOT NULL ," + // 18: isHaveEffect
                "\"REMARKS\" TEXT," + // 19: remarks
                "\"PRODUCT_IMAGE\" TEXT," + // 20: productImage
                "\"HAS_BT_FIRMWARE\" INTEGER," + // 21: hasBtFirmware
                "\"HAS_MCU_FIRMWARE\" INTEGER," + // 22: hasMcuFirmware
                "\"POWER_SHOW\" INTEGER," + // 23: powerShow
                "\"RGB_DISPLAY\" TEXT," + // 24: rgbDisplay
                "\"IS_HAVE_RGB\" INTEGER NOT NULL ," + // 25: isHaveRgb
                "\"GM_VERSION\" INTEGER NOT NULL );"); // 26: gmVersion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not fail. Dropping the table
        // deletes every stored device row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIGHT_DEVICE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LightDeviceBean entity) {
        // Clearing first matters because a compiled statement may be reused across entities: a
        // field skipped below for being null would otherwise keep the last entity's value rather
        // than becoming NULL.
        stmt.clearBindings();
 
        // A null id is left unbound and so goes in as NULL, which lets SQLite choose the row id on
        // insert. updateKeyAfterInsert then copies that id back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(2, productName);
        }
 
        String radioId = entity.getRadioId();
        if (radioId != null) {
            stmt.bindString(3, radioId);
        }
 
        String lightType = entity.getLightType();
        if (lightType != null) {
            stmt.bindString(4, lightType);
        }
 
        LightDeviceBean.ColorTemp colorTemp = entity.getColorTemp();
        if (colorTemp != null) {
            // colorTemp is passed to the converter only when it is non-null, and the resulting
            // string is bound at index 5. A null colorTemp stays NULL and reads back as null.
            stmt.bindString(5, colorTempConverter.convertToDatabaseValue(colorTemp));
        }
        // The boolean becomes 1L or 0L because the column is INTEGER NOT NULL, and readEntity
        // turns any non-zero value back into true.
        stmt.bindLong(6, entity.getIsNewColorChip() ? 1L: 0L);
        stmt.bindLong(7, entity.getColorChipVersion());
        stmt.bindLong(8, entity.getIsHaveColorChip() ? 1L: 0L);
        stmt.bindLong(9, entity.getLuminance());
 
        LightDeviceBean.GreenMagenta greenMagenta = entity.getGreenMagenta();
        if (greenMagenta != null) {
            stmt.bindString(10, greenMagentaConverter.convertToDatabaseValue(greenMagenta));
        }
        stmt.bindLong(11, entity.getDimmingCurve() ? 1L: 0L);
        stmt.bindLong(12, entity.getFanGear());
        stmt.bindLong(13, entity.getPowerType());
 
        String rgb = entity.getRgb();
        if (rgb != null) {
            stmt.bindString(14, rgb);
        }
 
        // Only a null list is skipped. Any non-null list, including an empty one, is handed to the
        // converter and stored as the text it returns.
        List<String> modeType = entity.getModeType();
        if (modeType != null) {
            stmt.bindString(15, modeTypeConverter.convertToDatabaseValue(modeType));
        }
 
        // The effect list is handled the same way as modeType, but through EffectTypeConvert, and
        // ends up at index 16.
        List<LightDeviceBean.Effect> effectType = entity.getEffectType();
        if (effectType != null) {
            stmt.bindString(16, effectTypeConverter.convertToDatabaseValue(effectType));
        }
        stmt.bindLong(17, entity.getIsNewEffect() ? 1L: 0L);
        stmt.bindLong(18, entity.getEffectVersion());
        stmt.bindLong(19, entity.getIsHaveEffect() ? 1L: 0L);
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(20, remarks);
        }
 
        String productImage = entity.getProductImage();
        if (productImage != null) {
            stmt.bindString(21, productImage);
        }
 
        // Boxed Booleans are bound only when non-null, so each of indexes 22 to 24 keeps NULL as a
        // separate third value next to 1 and 0.
        Boolean hasBtFirmware = entity.getHasBtFirmware();
        if (hasBtFirmware != null) {
            stmt.bindLong(22, hasBtFirmware ? 1L: 0L);
        }
 
        Boolean hasMcuFirmware = entity.getHasMcuFirmware();
        if (hasMcuFirmware != null) {
            stmt.bindLong(23, hasMcuFirmware ? 1L: 0L);
        }
 
        Boolean powerShow = entity.getPowerShow();
        if (powerShow != null) {
            stmt.bindLong(24, powerShow ? 1L: 0L);
        }
 
        String rgbDisplay = entity.getRgbDisplay();
        if (rgbDisplay != null) {
            stmt.bindString(25, rgbDisplay);
        }
        // The last two binds, indexes 26 and 27, close the 27 columns and line up with ordinals 25
        // and 26 and with the last two columns in createTable.
        stmt.bindLong(26, entity.getIsHaveRgb() ? 1L: 0L);
        stmt.bindLong(27, entity.getGmVersion());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LightDeviceBean entity) {
        // This overload does the same binding on Android's SQLiteStatement, and any change to
        // columns or indexes has to be made here and in the DatabaseStatement version alike.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(2, productName);
        }
 
        String radioId = entity.getRadioId();
        if (radioId != null) {
            stmt.bindString(3, radioId);
        }
 
        String lightType = entity.getLightType();
        if (lightType != null) {
            stmt.bindString(4, lightType);
        }
 
        LightDeviceBean.ColorTemp colorTemp = entity.getColorTemp();
        if (colorTemp != null) {
            stmt.bindString(5, colorTempConverter.convertToDatabaseValue(colorTemp));
        }
        stmt.bindLong(6, entity.getIsNewColorChip() ? 1L: 0L);
        stmt.bindLong(7, entity.getColorChipVersion());
        stmt.bindLong(8, entity.getIsHaveColorChip() ? 1L: 0L);
        stmt.bindLong(9, entity.getLuminance());
 
        LightDeviceBean.GreenMagenta greenMagenta = entity.getGreenMagenta();
        if (greenMagenta != null) {
            stmt.bindString(10, greenMagentaConverter.convertToDatabaseValue(greenMagenta));
        }
        stmt.bindLong(11, entity.getDimmingCurve() ? 1L: 0L);
        stmt.bindLong(12, entity.getFanGear());
        stmt.bindLong(13, entity.getPowerType());
 
        String rgb = entity.getRgb();
        if (rgb != null) {
            stmt.bindString(14, rgb);
        }
 
        List<String> modeType = entity.getModeType();
        if (modeType != null) {
            stmt.bindString(15, modeTypeConverter.convertToDatabaseValue(modeType));
        }
 
        List<LightDeviceBean.Effect> effectType = entity.getEffectType();
        if (effectType != null) {
            stmt.bindString(16, effectTypeConverter.convertToDatabaseValue(effectType));
        }
        stmt.bindLong(17, entity.getIsNewEffect() ? 1L: 0L);
        stmt.bindLong(18, entity.getEffectVersion());
        stmt.bindLong(19, entity.getIsHaveEffect() ? 1L: 0L);
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(20, remarks);
        }
 
        String productImage = entity.getProductImage();
        if (productImage != null) {
            stmt.bindString(21, productImage);
        }
 
        Boolean hasBtFirmware = entity.getHasBtFirmware();
        if (hasBtFirmware != null) {
            stmt.bindLong(22, hasBtFirmware ? 1L: 0L);
        }
 
        Boolean hasMcuFirmware = entity.getHasMcuFirmware();
        if (hasMcuFirmware != null) {
            stmt.bindLong(23, hasMcuFirmware ? 1L: 0L);
        }
 
        Boolean powerShow = entity.getPowerShow();
        if (powerShow != null) {
            stmt.bindLong(24, powerShow ? 1L: 0L);
        }
 
        String rgbDisplay = entity.getRgbDisplay();
        if (rgbDisplay != null) {
            stmt.bindString(25, rgbDisplay);
        }
        stmt.bindLong(26, entity.getIsHaveRgb() ? 1L: 0L);
        stmt.bindLong(27, entity.getGmVersion());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the first column of the row slice that begins at offset, and NULL gives
        // a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LightDeviceBean readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order and must match the parameter order of
        // LightDeviceBean's constructor. The offset lets a caller read this entity from a cursor
        // whose columns for this table do not start at 0.
        LightDeviceBean entity = new LightDeviceBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // radioId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lightType
            cursor.isNull(offset + 4) ? null : colorTempConverter.convertToEntityProperty(cursor.getString(offset + 4)), // colorTemp
            cursor.getShort(offset + 5) != 0, // isNewColorChip
            cursor.getInt(offset + 6), // colorChipVersion
            cursor.getShort(offset + 7) != 0, // isHaveColorChip
            cursor.getInt(offset + 8), // luminance
            cursor.isNull(offset + 9) ? null : greenMagentaConverter.convertToEntityProperty(cursor.getString(offset + 9)), // greenMagenta
            cursor.getShort(offset + 10) != 0, // dimmingCurve
            cursor.getInt(offset + 11), // fanGear
            cursor.getInt(offset + 12), // powerType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // rgb
            cursor.isNull(offset + 14) ? null : modeTypeConverter.convertToEntityProperty(cursor.getString(offset + 14)), // modeType
            cursor.isNull(offset + 15) ? null : effectTypeConverter.convertToEntityProperty(cursor.getString(offset + 15)), // effectType
            cursor.getShort(offset + 16) != 0, // isNewEffect
            cursor.getInt(offset + 17), // effectVersion
            cursor.getShort(offset + 18) != 0, // isHaveEffect
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // remarks
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // productImage
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // hasBtFirmware
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // hasMcuFirmware
            cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0, // powerShow
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // rgbDisplay
            cursor.getShort(offset + 25) != 0, // isHaveRgb
            cursor.getInt(offset + 26) // gmVersion
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LightDeviceBean entity, int offset) {
        // Refills an existing entity from the row instead of creating a new one. Every field is
        // overwritten, and nullable fields are set to null when their column is NULL, so no
        // earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRadioId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLightType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Same converter calls as in the constructing readEntity. Any new column has to be added
        // to both read methods in the same order.
        entity.setColorTemp(cursor.isNull(offset + 4) ? null : colorTempConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setIsNewColorChip(cursor.getShort(offset + 5) != 0);
        entity.setColorChipVersion(cursor.getInt(offset + 6));
        entity.setIsHaveColorChip(cursor.getShort(offset + 7) != 0);
        entity.setLuminance(cursor.getInt(offset + 8));
        entity.setGreenMagenta(cursor.isNull(offset + 9) ? null : greenMagentaConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setDimmingCurve(cursor.getShort(offset + 10) != 0);
        entity.setFanGear(cursor.getInt(offset + 11));
        entity.setPowerType(cursor.getInt(offset + 12));
        entity.setRgb(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setModeType(cursor.isNull(offset + 14) ? null : modeTypeConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setEffectType(cursor.isNull(offset + 15) ? null : effectTypeConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setIsNewEffect(cursor.getShort(offset + 16) != 0);
        entity.setEffectVersion(cursor.getInt(offset + 17));
        entity.setIsHaveEffect(cursor.getShort(offset + 18) != 0);
        entity.setRemarks(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setProductImage(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // As in the other read method, a NULL column sets the boxed flag to null and does not
        // default it to false.
        entity.setHasBtFirmware(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setHasMcuFirmware(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setPowerShow(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setRgbDisplay(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setIsHaveRgb(cursor.getShort(offset + 25) != 0);
        entity.setGmVersion(cursor.getInt(offset + 26));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LightDeviceBean entity, long rowId) {
        // Copies the row id SQLite assigned into the entity and returns it as the key; for
        // example, inserting an entity with a null id that lands in row 5 leaves getId() returning
        // 5.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LightDeviceBean entity) {
        // A null entity gives a null key here instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public boolean hasKey(LightDeviceBean entity) {
        // Unlike getKey, this reads the id without a null check, so the entity passed in must not
        // be null. An entity that has not been inserted yet, whose id is still null, reports no
        // key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows entities of this type to be updated in place through the DAO,
        // which binds statements with bindValues.
        return true;
    }
    
}
