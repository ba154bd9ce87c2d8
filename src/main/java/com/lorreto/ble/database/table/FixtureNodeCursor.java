/*
 * Reads and writes FixtureNode objects inside an ObjectBox transaction, each cursor built by the
 * nested Factory from a native cursor handle. put hands the object's fields to the native cursor
 * in two collect calls: first the strings and some numbers with the start flag, then the remaining
 * numbers and flags with the completing flag and the object's id. The id the store returns is
 * written back onto the object.
 */
package com.lorreto.ble.database.table;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "FixtureNode".
 */
public final class FixtureNodeCursor extends Cursor<FixtureNode> {
    private final static FixtureNode_.FixtureNodeIdGetter ID_GETTER = FixtureNode_.__ID_GETTER;

    /**
     * Property ids are read from FixtureNode_ once, when the class loads, and passed to collect as
     * keys, so they always match the ids declared there.
     */
    private final static int __ID_projectId = FixtureNode_.projectId.id;
    private final static int __ID_parentId = FixtureNode_.parentId.id;
    private final static int __ID_productName = FixtureNode_.productName.id;
    private final static int __ID_parentAddress = FixtureNode_.parentAddress.id;
    private final static int __ID_address = FixtureNode_.address.id;
    private final static int __ID_macAddress = FixtureNode_.macAddress.id;
    private final static int __ID_category = FixtureNode_.category.id;
    private final static int __ID_isGroup = FixtureNode_.isGroup.id;
    private final static int __ID_priority = FixtureNode_.priority.id;
    private final static int __ID_sourceType = FixtureNode_.sourceType.id;
    private final static int __ID_deviceType = FixtureNode_.deviceType.id;
    private final static int __ID_timeStamp = FixtureNode_.timeStamp.id;
    private final static int __ID_isTop = FixtureNode_.isTop.id;
    private final static int __ID_isExpand = FixtureNode_.isExpand.id;

    static final class Factory implements CursorFactory<FixtureNode> {
        @Override
        public Cursor<FixtureNode> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new FixtureNodeCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public FixtureNodeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FixtureNode_.__INSTANCE, boxStore);

    }

    @Override
    public long getId(FixtureNode entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(FixtureNode entity) {
        String productName = entity.getProductName();
        // A property id of 0 makes collect skip that slot, so a null name leaves the property
        // unwritten instead of storing null; macAddress and deviceType follow the same rule.
        int __id5 = productName != null ? __ID_productName : 0;
        String macAddress = entity.getMacAddress();
        int __id7 = macAddress != null ? __ID_macAddress : 0;
        String deviceType = entity.getDeviceType();
        int __id12 = deviceType != null ? __ID_deviceType : 0;

        // First pass writes the string and long/int properties without completing the put
        collect313311(cursor, 0, 1, __id5, productName, __id7, macAddress, __id12, deviceType, 0, null, __ID_projectId, entity.getProjectId(), __ID_parentId, entity.getParentId(), __ID_timeStamp, entity.getTimeStamp(), __ID_parentAddress, entity.getParentAddress(), __ID_address, entity.getAddress(), __ID_category, entity.getCategory(), 0, 0, 0, 0);

        // The key is the object's current id: 0 makes the store assign a new one, any other value
        // replaces the stored object with that id. Flag 2 finishes the put begun above, so the two
        // calls must run in this order on one cursor. Booleans go into numeric slots as 1 or 0.
        long __assignedId = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null,
                __ID_priority, entity.getPriority(), __ID_sourceType, entity.getSourceType(),
                __ID_isGroup, entity.isGroup() ? 1 : 0, __ID_isTop, entity.isTop() ? 1 : 0,
                __ID_isExpand, entity.isExpand() ? 1 : 0, 0, 0, 0, 0, 0, 0);
        // Writing the id back lets a later put of the same object update it rather than insert a
        // second copy.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
