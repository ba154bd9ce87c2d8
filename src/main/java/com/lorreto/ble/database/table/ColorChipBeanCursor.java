/*
 * Writes ColorChipBean entities into ObjectBox through a cursor opened on a transaction. The
 * entity has five string fields, and one collect call has at most four string slots. So put first
 * sends four strings in a collect400000 call flagged PUT_FLAG_FIRST. It then sends the fifth
 * string and every numeric field in a collect313311 call flagged PUT_FLAG_COMPLETE, which returns
 * the id. ColorChipBean_ supplies the property ids and the id getter, and hands out new cursors
 * through Factory.
 */
package com.lorreto.ble.database.table;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for ColorChipBean
 * Note that this cursor is internal.
 * Handling of entities by cursors is done internally by the
 * entity box (Box<ColorChipBean>).
 * @see ColorChipBean_
 */
public final class ColorChipBeanCursor extends Cursor<ColorChipBean> {
    private final static ColorChipBean_.ColorChipBeanIdGetter ID_GETTER = ColorChipBean_.__ID_GETTER;

    /**
     * Each constant is the property's id from ColorChipBean_, not its ordinal. For hexString that
     * is 15, while hexString sits at position 2 in the property list.
     */
    private final static int __ID_colorNum = ColorChipBean_.colorNum.id;
    private final static int __ID_hexString = ColorChipBean_.hexString.id;
    private final static int __ID_colorName = ColorChipBean_.colorName.id;
    private final static int __ID_colorChipVersion = ColorChipBean_.colorChipVersion.id;
    private final static int __ID_brandSeries = ColorChipBean_.brandSeries.id;
    private final static int __ID_referenceType = ColorChipBean_.referenceType.id;
    private final static int __ID_r = ColorChipBean_.r.id;
    private final static int __ID_g = ColorChipBean_.g.id;
    private final static int __ID_b = ColorChipBean_.b.id;
    private final static int __ID_isSelect = ColorChipBean_.isSelect.id;
    private final static int __ID_sortNum = ColorChipBean_.sortNum.id;

    public ColorChipBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ColorChipBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ColorChipBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an entity into the box.
     *
     * @return the ID of the entity (new or existing)
     */
    @Override
    public long put(ColorChipBean entity) {
        String colorNum = entity.getColorNum();
        // A zero property id marks a slot with nothing to write, so a null string is left out
        // rather than stored. The same pattern repeats for each nullable string below.
        int __id1 = colorNum != null ? __ID_colorNum : 0;
        String hexString = entity.getHexString();
        int __id2 = hexString != null ? __ID_hexString : 0;
        String colorName = entity.getColorName();
        int __id3 = colorName != null ? __ID_colorName : 0;
        String brandSeries = entity.getBrandSeries();
        int __id4 = brandSeries != null ? __ID_brandSeries : 0;

        // First of the two calls. Its id argument is 0 and it carries only strings.
        // PUT_FLAG_COMPLETE is left off, so the put stays open and the second call must follow on
        // the same cursor.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, colorNum, __id2, hexString, __id3, colorName, __id4, brandSeries);

        String referenceType = entity.getReferenceType();
        int __id5 = referenceType != null ? __ID_referenceType : 0;

        // Completes the put with the entity's own id and returns the stored id. The three long
        // slots carry colorChipVersion, r and g. The three int slots carry b, sortNum and
        // isSelect, with isSelect written as 1 for true and 0 for false.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id5, referenceType,
                0, null, 0, null, 0, null,
                __ID_colorChipVersion, entity.getColorChipVersion(),
                __ID_r, entity.getR(),
                __ID_g, entity.getG(),
                __ID_b, entity.getB(),
                __ID_sortNum, entity.getSortNum(),
                __ID_isSelect, entity.isSelect() ? 1 : 0,
                0, 0.0F, 0, 0.0);

        // The returned id is stored on the entity, so a later put of the same object passes this
        // id instead of 0.
        entity.setId(__assignedId);
        return  __assignedId;
    }

    static final class Factory implements CursorFactory<ColorChipBean> {
        @Override
        public Cursor<ColorChipBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ColorChipBeanCursor(tx, cursor, boxStore);
        }
    }
}
