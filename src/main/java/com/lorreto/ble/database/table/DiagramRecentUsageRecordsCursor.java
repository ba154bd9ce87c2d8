/*
 * Writes DiagramRecentUsageRecords entities into ObjectBox with one collect313311 call flagged
 * PUT_FLAG_FIRST and PUT_FLAG_COMPLETE. Two strings go into string slots and a nullable Integer
 * into the first long slot. Each null value is sent with property id 0 so it is not written. The
 * assigned id is set on the entity and returned.
 */
package com.lorreto.ble.database.table;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for DiagramRecentUsageRecords
 * Note that this cursor is internal.
 * Handling of entities by cursors is done internally by the
 * entity box (Box<DiagramRecentUsageRecords>).
 * @see DiagramRecentUsageRecords_
 */
public final class DiagramRecentUsageRecordsCursor extends Cursor<DiagramRecentUsageRecords> {
    private final static DiagramRecentUsageRecords_.DiagramRecentUsageRecordsIdGetter ID_GETTER = DiagramRecentUsageRecords_.__ID_GETTER;

    private final static int __ID_sceneUUID = DiagramRecentUsageRecords_.sceneUUID.id;
    private final static int __ID_elementCode = DiagramRecentUsageRecords_.elementCode.id;
    private final static int __ID_elementType = DiagramRecentUsageRecords_.elementType.id;

    public DiagramRecentUsageRecordsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DiagramRecentUsageRecords_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DiagramRecentUsageRecords entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an entity into the box.
     *
     * @return the ID of the entity (new or existing)
     */
    @Override
    public long put(DiagramRecentUsageRecords entity) {
        String sceneUUID = entity.getSceneUUID();
        int __id1 = sceneUUID != null ? __ID_sceneUUID : 0;
        String elementCode = entity.getElementCode();
        int __id2 = elementCode != null ? __ID_elementCode : 0;
        // elementType is a boxed Integer and may be null, unlike the primitive counts in the other
        // cursors.
        Integer elementType = entity.getElementType();
        int __id3 = elementType != null ? __ID_elementType : 0;

        // intValue() is evaluated only when __id3 is non-zero, so a null elementType is never
        // unboxed, which would throw a NullPointerException. In that case the slot gets id 0 and
        // value 0L; all other numeric slots are zero.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, sceneUUID, __id2, elementCode, 0, null, 0, null,
                __id3, __id3 != 0 ? elementType.intValue() : 0L,
                0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // Stores the returned id on the entity, so a later put of the same object sends this id
        // rather than 0.
        entity.setId(__assignedId);
        return  __assignedId;
    }

    static final class Factory implements CursorFactory<DiagramRecentUsageRecords> {
        @Override
        public Cursor<DiagramRecentUsageRecords> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DiagramRecentUsageRecordsCursor(tx, cursor, boxStore);
        }
    }
}
