/*
 * Maps ColorChipBean objects to rows of the COLOR_CHIP_BEAN SQLite table and back, for greenDAO's
 * AbstractDao to use in its insert, update, load and query calls. The Properties ordinals, the
 * column order in createTable, the 1-based bind slots in bindValues and the 0-based cursor offsets
 * in readEntity must all line up: ordinal n is column n, bind slot n+1 and cursor index offset+n.
 * The row id doubles as the entity key and is filled in after insert. String and Long fields go to
 * nullable columns; int and boolean fields go to NOT NULL integer columns, with booleans stored as
 * 1 or 0.
 */
package com.lorreto.ble.light.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorreto.ble.light.greendao.bean.ColorChipBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ColorChipBeanDao extends AbstractDao<ColorChipBean, Long> {

    public static final String TABLENAME = "COLOR_CHIP_BEAN";

    /**
     * Each Property gives the bean field, its Java type, whether it is the primary key, and the
     * column name. The first argument is the column position, so a new field must be appended here
     * with the next ordinal and matched in createTable, both bindValues methods and both
     * readEntity methods.
     */
    public static class Properties {
        /**
         * Id maps to the column _id and is the only Property flagged as primary key; readKey reads
         * it from position 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ColorNum = new Property(1, String.class, "colorNum", false, "COLOR_NUM");
        public final static Property Color = new Property(2, String.class, "color", false, "COLOR");
        public final static Property ColorChipId = new Property(3, int.class, "colorChipId", false, "COLOR_CHIP_ID");
        public final static Property ColorName = new Property(4, String.class, "colorName", false, "COLOR_NAME");
        public final static Property IsNewColorChip = new Property(5, boolean.class, "isNewColorChip", false, "IS_NEW_COLOR_CHIP");
        public final static Property ColorChipVersion = new Property(6, int.class, "colorChipVersion", false, "COLOR_CHIP_VERSION");
        public final static Property BrandSeries = new Property(7, String.class, "brandSeries", false, "BRAND_SERIES");
        public final static Property ReferenceType = new Property(8, String.class, "referenceType", false, "REFERENCE_TYPE");
        /**
         * R, G and B are separate NOT NULL integer columns; no range is applied, so any int is
         * stored and read back as given.
         */
        public final static Property R = new Property(9, int.class, "r", false, "R");
        public final static Property G = new Property(10, int.class, "g", false, "G");
        public final static Property B = new Property(11, int.class, "b", false, "B");
        public final static Property IsSelect = new Property(12, boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property SortNum = new Property(13, int.class, "sortNum", false, "SORT_NUM");
    }


    /**
     * The two-argument form below is the one DaoSession uses, passing itself as the owning
     * session.
     */
    public ColorChipBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ColorChipBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when an insert leaves it
        // unbound; the primitive fields are NOT NULL because bindValues binds them on every call.
        db.execSQL("CREATE TABLE " + constraint + "\"COLOR_CHIP_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COLOR_NUM\" TEXT," + // 1: colorNum
                "\"COLOR\" TEXT," + // 2: color
                "\"COLOR_CHIP_ID\" INTEGER NOT NULL ," + // 3: colorChipId
                "\"COLOR_NAME\" TEXT," + // 4: colorName
                "\"IS_NEW_COLOR_CHIP\" INTEGER NOT NULL ," + // 5: isNewColorChip
                "\"COLOR_CHIP_VERSION\" INTEGER NOT NULL ," + // 6: colorChipVersion
                "\"BRAND_SERIES\" TEXT," + // 7: brandSeries
                "\"REFERENCE_TYPE\" TEXT," + // 8: referenceType
                "\"R\" INTEGER NOT NULL ," + // 9: r
                "\"G\" INTEGER NOT NULL ," + // 10: g
                "\"B\" INTEGER NOT NULL ," + // 11: b
                "\"IS_SELECT\" INTEGER NOT NULL ," + // 12: isSelect
                "\"SORT_NUM\" INTEGER NOT NULL );"); // 13: sortNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error;
        // DevOpenHelper passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLOR_CHIP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ColorChipBean entity) {
        // The same compiled statement is reused across entities, so every slot is reset to NULL
        // first; null fields below are left unbound, and without this reset they would keep the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, which lets the AUTOINCREMENT key be assigned on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String colorNum = entity.getColorNum();
        if (colorNum != null) {
            stmt.bindString(2, colorNum);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(3, color);
        }
        // Slots are 1-based, one above the Property ordinal: colorChipId is ordinal 3 and slot 4.
        stmt.bindLong(4, entity.getColorChipId());
 
        String colorName = entity.getColorName();
        if (colorName != null) {
            stmt.bindString(5, colorName);
        }
        // Booleans become 1 or 0 in an INTEGER column; readEntity turns any nonzero value back
        // into true.
        stmt.bindLong(6, entity.getIsNewColorChip() ? 1L: 0L);
        stmt.bindLong(7, entity.getColorChipVersion());
 
        String brandSeries = entity.getBrandSeries();
        if (brandSeries != null) {
            stmt.bindString(8, brandSeries);
        }
 
        String referenceType = entity.getReferenceType();
        if (referenceType != null) {
            stmt.bindString(9, referenceType);
        }
        stmt.bindLong(10, entity.getR());
        stmt.bindLong(11, entity.getG());
        stmt.bindLong(12, entity.getB());
        stmt.bindLong(13, entity.getIsSelect() ? 1L: 0L);
        stmt.bindLong(14, entity.getSortNum());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ColorChipBean entity) {
        // Binds the same slots with the same null handling as the DatabaseStatement overload
        // above, so the two must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String colorNum = entity.getColorNum();
        if (colorNum != null) {
            stmt.bindString(2, colorNum);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(3, color);
        }
        stmt.bindLong(4, entity.getColorChipId());
 
        String colorName = entity.getColorName();
        if (colorName != null) {
            stmt.bindString(5, colorName);
        }
        stmt.bindLong(6, entity.getIsNewColorChip() ? 1L: 0L);
        stmt.bindLong(7, entity.getColorChipVersion());
 
        String brandSeries = entity.getBrandSeries();
        if (brandSeries != null) {
            stmt.bindString(8, brandSeries);
        }
 
        String referenceType = entity.getReferenceType();
        if (referenceType != null) {
            stmt.bindString(9, referenceType);
        }
        stmt.bindLong(10, entity.getR());
        stmt.bindLong(11, entity.getG());
        stmt.bindLong(12, entity.getB());
        stmt.bindLong(13, entity.getIsSelect() ? 1L: 0L);
        stmt.bindLong(14, entity.getSortNum());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset lets the reader work when these columns start partway through a wider row; the
        // key is the column at offset + 0, null when SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ColorChipBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, which must match the Property ordinals; the id
        // and strings come back null for SQL NULL, while integer columns are read directly because
        // the schema forbids NULL there.
        ColorChipBean entity = new ColorChipBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // colorNum
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // color
            cursor.getInt(offset + 3), // colorChipId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // colorName
            cursor.getShort(offset + 5) != 0, // isNewColorChip
            cursor.getInt(offset + 6), // colorChipVersion
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // brandSeries
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // referenceType
            cursor.getInt(offset + 9), // r
            cursor.getInt(offset + 10), // g
            cursor.getInt(offset + 11), // b
            cursor.getShort(offset + 12) != 0, // isSelect
            cursor.getInt(offset + 13) // sortNum
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ColorChipBean entity, int offset) {
        // Fills an existing bean in place from the same positions as the constructor path,
        // overwriting every field including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setColorNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setColor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setColorChipId(cursor.getInt(offset + 3));
        entity.setColorName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsNewColorChip(cursor.getShort(offset + 5) != 0);
        entity.setColorChipVersion(cursor.getInt(offset + 6));
        entity.setBrandSeries(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReferenceType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setR(cursor.getInt(offset + 9));
        entity.setG(cursor.getInt(offset + 10));
        entity.setB(cursor.getInt(offset + 11));
        entity.setIsSelect(cursor.getShort(offset + 12) != 0);
        entity.setSortNum(cursor.getInt(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ColorChipBean entity, long rowId) {
        // The new SQLite row id is written into the bean and returned as its key; for example, a
        // bean inserted with a null id that lands in row 7 leaves the insert with getId() equal to
        // 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ColorChipBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(ColorChipBean entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements for this entity.
        return true;
    }
    

}
