package com.lorreto.ble.database.table;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for AccountHistoryBean
 * Note that this cursor is internal.
 * Handling of entities by cursors is done internally by the
 * entity box (Box<AccountHistoryBean>).
 * @see AccountHistoryBean_
 */
public final class AccountHistoryBeanCursor extends Cursor<AccountHistoryBean> {
    /**
     * Shared id reader from the entity info; getId below only delegates to it.
     */
    private final static AccountHistoryBean_.AccountHistoryBeanIdGetter ID_GETTER = AccountHistoryBean_.__ID_GETTER;

    /**
     * Property ids from the model, not ordinals; the collect call in put tags each value with
     * these.
     */
    private final static int __ID_account = AccountHistoryBean_.account.id;
    private final static int __ID_accountType = AccountHistoryBean_.accountType.id;
    private final static int __ID_timeStamp = AccountHistoryBean_.timeStamp.id;

    public AccountHistoryBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AccountHistoryBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(AccountHistoryBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an entity into the box.
     *
     * @return the ID of the entity (new or existing)
     */
    @Override
    public long put(AccountHistoryBean entity) {
        String account = entity.getAccount();
        // A null account goes with property id 0, so its slot carries no value and nothing is
        // written for the field.
        int __id1 = account != null ? __ID_account : 0;

        // One call holds every field, so it is both the first and the completing step of the put.
        // Account takes the first string slot, timeStamp and accountType the first two long slots
        // (the int is widened), and every unused slot passes id 0.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, account, 0, null, 0, null, 0, null,
                __ID_timeStamp, entity.getTimeStamp(),
                __ID_accountType, entity.getAccountType(),
                0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // Writing the assigned id back makes a later put of the same object update this record
        // instead of adding another.
        entity.setId(__assignedId);
        return  __assignedId;
    }

    static final class Factory implements CursorFactory<AccountHistoryBean> {
        @Override
        public Cursor<AccountHistoryBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AccountHistoryBeanCursor(tx, cursor, boxStore);
        }
    }
}
