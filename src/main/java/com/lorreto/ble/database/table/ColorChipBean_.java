/*
 * Describes ColorChipBean to ObjectBox: its stored name, entity id 1, twelve properties with their
 * Java types, the id property, the id getter and the cursor factory. ColorChipBeanCursor reads
 * each property's id from the static fields here when it writes, so the slot numbers it uses come
 * from this class. getAllProperties and getIdProperty expose the same Property objects the
 * cursor's constants are taken from.
 */
package com.lorreto.ble.database.table;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Entity info and properties of ColorChipBean. */
public final class ColorChipBean_ implements EntityInfo<ColorChipBean> {
    public static final String __DB_NAME = "ColorChipBean";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "ColorChipBean";

    public static final Class<ColorChipBean> __ENTITY_CLASS = ColorChipBean.class;

    public static final CursorFactory<ColorChipBean> __CURSOR_FACTORY = new ColorChipBeanCursor.Factory();

    static final ColorChipBeanIdGetter __ID_GETTER = new ColorChipBeanIdGetter();

    /**
     * Must stay above the Property fields, since each passes __INSTANCE to its constructor and
     * static fields initialize in text order.
     */
    public final static ColorChipBean_ __INSTANCE = new ColorChipBean_();

    /**
     * The arguments after __INSTANCE are the ordinal and the property id. Here both are the id
     * property's values, and true marks it as the id.
     */
    public final static Property<ColorChipBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<ColorChipBean> colorNum = new Property<>(__INSTANCE, 1, 2, String.class, "colorNum");

    /**
     * The ordinal is 2 but the id is 15, so the two numbers need not match. The cursor writes
     * under the id, so renumbering one does not move the other.
     */
    public final static Property<ColorChipBean> hexString = new Property<>(__INSTANCE, 2, 15, String.class, "hexString");

    public final static Property<ColorChipBean> colorName = new Property<>(__INSTANCE, 3, 5, String.class, "colorName");

    public final static Property<ColorChipBean> colorChipVersion = new Property<>(__INSTANCE, 4, 7, int.class, "colorChipVersion");

    public final static Property<ColorChipBean> brandSeries = new Property<>(__INSTANCE, 5, 8, String.class, "brandSeries");

    public final static Property<ColorChipBean> referenceType = new Property<>(__INSTANCE, 6, 9, String.class, "referenceType");

    public final static Property<ColorChipBean> r = new Property<>(__INSTANCE, 7, 10, int.class, "r");

    public final static Property<ColorChipBean> g = new Property<>(__INSTANCE, 8, 11, int.class, "g");

    public final static Property<ColorChipBean> b = new Property<>(__INSTANCE, 9, 12, int.class, "b");

    /**
     * Declared boolean, but the cursor writes it into an int slot as 1 or 0.
     */
    public final static Property<ColorChipBean> isSelect = new Property<>(__INSTANCE, 10, 13, boolean.class, "isSelect");

    public final static Property<ColorChipBean> sortNum = new Property<>(__INSTANCE, 11, 14, int.class, "sortNum");

    /**
     * Listed in ordinal order 0 to 11. getAllProperties returns this array itself, not a copy, so
     * any change to its contents is seen by every caller.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ColorChipBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            colorNum,
            hexString,
            colorName,
            colorChipVersion,
            brandSeries,
            referenceType,
            r,
            g,
            b,
            isSelect,
            sortNum
    };

    public final static Property<ColorChipBean> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<ColorChipBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<ColorChipBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ColorChipBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<ColorChipBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ColorChipBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returns the entity's own id field. ColorChipBeanCursor.getId calls this.
     */
    static final class ColorChipBeanIdGetter implements io.objectbox.internal.IdGetter<ColorChipBean> {
        @Override
        public long getId(ColorChipBean object) {
            return object.getId();
        }
    }

}
