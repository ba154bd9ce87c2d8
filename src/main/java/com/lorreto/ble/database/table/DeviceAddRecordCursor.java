/*
 * Writes DeviceAddRecord entities into ObjectBox with one collect313311 call flagged both
 * PUT_FLAG_FIRST and PUT_FLAG_COMPLETE. The date goes in a string slot, and deviceNameList is
 * first turned into a single String by StringObConvert. deviceCount and groupCount go into long
 * slots. The id that comes back is set on the entity and returned.
 */
package com.lorreto.ble.database.table;

import com.lorreto.ble.mesh.bean.convert.StringObConvert;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * Cursor for DeviceAddRecord
 * Note that this cursor is internal.
 * Handling of entities by cursors is done internally by the
 * entity box (Box<DeviceAddRecord>).
 * @see DeviceAddRecord_
 */
public final class DeviceAddRecordCursor extends Cursor<DeviceAddRecord> {
    private final static DeviceAddRecord_.DeviceAddRecordIdGetter ID_GETTER = DeviceAddRecord_.__ID_GETTER;

    private final static int __ID_date = DeviceAddRecord_.date.id;
    private final static int __ID_deviceCount = DeviceAddRecord_.deviceCount.id;
    private final static int __ID_groupCount = DeviceAddRecord_.groupCount.id;
    private final static int __ID_deviceNameList = DeviceAddRecord_.deviceNameList.id;

    /**
     * One converter per cursor instance, reused for every put made through it.
     */
    private final StringObConvert
            deviceNameListConverter = new StringObConvert();

    public DeviceAddRecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceAddRecord_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DeviceAddRecord entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an entity into the box.
     *
     * @return the ID of the entity (new or existing)
     */
    @Override
    public long put(DeviceAddRecord entity) {
        String date = entity.getDate();
        int __id1 = date != null ? __ID_date : 0;
        List<String> deviceNameList = entity.getDeviceNameList();
        int __id4 = deviceNameList != null ? __ID_deviceNameList : 0;
        // The converter runs only when the list is non-null. A null list leaves id 0 and a null
        // string, so no value is written for it.
        String deviceNameList__String = __id4 != 0 ? deviceNameListConverter.convertToDatabaseValue(deviceNameList) : null;

        // The date and the converted list fill the first two string slots. deviceCount and
        // groupCount are ints on the entity and are widened into the first two long slots.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, date, __id4, deviceNameList__String, 0, null, 0, null,
                __ID_deviceCount, entity.getDeviceCount(),
                __ID_groupCount, entity.getGroupCount(),
                0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // Writes the id the store used back to the entity, so the next put of this object passes
        // that id.
        entity.setId(__assignedId);
        return  __assignedId;
    }

    static final class Factory implements CursorFactory<DeviceAddRecord> {
        @Override
        public Cursor<DeviceAddRecord> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DeviceAddRecordCursor(tx, cursor, boxStore);
        }
    }
}
