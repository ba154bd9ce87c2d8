/*
 * Describes the AccountHistoryBean entity to ObjectBox: its stored name, its entity id, its four
 * properties with their types, which property is the id, how to read an id from an entity and how
 * to make a cursor for it. AccountHistoryBeanCursor copies each property's id from the static
 * fields here into its own constants and uses them when it writes. Changing a property id here
 * therefore changes the slot id the cursor writes under.
 */
package com.lorreto.ble.database.table;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Entity info and properties of AccountHistoryBean. */
public final class AccountHistoryBean_ implements EntityInfo<AccountHistoryBean> {
    public static final String __DB_NAME = "AccountHistoryBean";

    public static final int __ENTITY_ID = 18;

    public static final String __ENTITY_NAME = "AccountHistoryBean";

    public static final Class<AccountHistoryBean> __ENTITY_CLASS = AccountHistoryBean.class;

    public static final CursorFactory<AccountHistoryBean> __CURSOR_FACTORY = new AccountHistoryBeanCursor.Factory();

    static final AccountHistoryBeanIdGetter __ID_GETTER = new AccountHistoryBeanIdGetter();

    /**
     * Declared before the Property fields because each of them takes __INSTANCE as its entity.
     * Java runs static initializers in text order, so moving this line below them would hand them
     * null.
     */
    public final static AccountHistoryBean_ __INSTANCE = new AccountHistoryBean_();

    /**
     * The two numbers are the ordinal (the position in __ALL_PROPERTIES) and the property id. The
     * trailing true marks this as the id property, the same one __ID_PROPERTY returns.
     */
    public final static Property<AccountHistoryBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<AccountHistoryBean> account = new Property<>(__INSTANCE, 1, 2, String.class, "account");

    public final static Property<AccountHistoryBean> accountType = new Property<>(__INSTANCE, 2, 3, int.class, "accountType");

    public final static Property<AccountHistoryBean> timeStamp = new Property<>(__INSTANCE, 3, 4, long.class, "timeStamp");

    @SuppressWarnings("unchecked")
    public final static Property<AccountHistoryBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            account,
            accountType,
            timeStamp
    };

    public final static Property<AccountHistoryBean> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<AccountHistoryBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<AccountHistoryBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AccountHistoryBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<AccountHistoryBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AccountHistoryBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id straight from the entity's getter. The cursor's getId delegates here.
     */
    static final class AccountHistoryBeanIdGetter implements io.objectbox.internal.IdGetter<AccountHistoryBean> {
        @Override
        public long getId(AccountHistoryBean object) {
            return object.getId();
        }
    }

}
