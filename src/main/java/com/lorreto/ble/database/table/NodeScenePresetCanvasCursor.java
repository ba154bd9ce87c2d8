/*
 * Writes NodeScenePresetCanvas entities into ObjectBox through a native cursor. put reads each
 * field from the entity and passes the strings and longs to one native collect call, together with
 * the property ids taken from NodeScenePresetCanvas_. It then stores the returned id back on the
 * entity. The nested Factory is what the metamodel hands to ObjectBox so it can build this cursor
 * for a transaction.
 */
package com.lorreto.ble.database.table;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor：操作 NodeScenePresetCanvas 表。
 */
public final class NodeScenePresetCanvasCursor extends Cursor<NodeScenePresetCanvas> {
    /**
     * This is the same getter instance the metamodel exposes, so getId here and the metamodel's
     * getIdGetter always report the same value.
     */
    private static final NodeScenePresetCanvas_.NodeScenePresetCanvasIdGetter ID_GETTER =
            NodeScenePresetCanvas_.__ID_GETTER;

    /**
     * These constants hold property ids, not ordinals, read once from the metamodel. For example,
     * projectSceneUuid resolves to 5 even though it sits third in the property list.
     */
    private static final int __ID_projectSceneId = NodeScenePresetCanvas_.projectSceneId.id;
    private static final int __ID_projectSceneUuid =
            NodeScenePresetCanvas_.projectSceneUuid.id;
    private static final int __ID_canvasJsonUuid =
            NodeScenePresetCanvas_.canvasJsonUuid.id;
    private static final int __ID_canvasJson = NodeScenePresetCanvas_.canvasJson.id;
    private static final int __ID_timeStamp = NodeScenePresetCanvas_.timeStamp.id;

    @Override
    public long getId(NodeScenePresetCanvas object) {
        return ID_GETTER.getId(object);
    }

    public NodeScenePresetCanvasCursor(
            Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NodeScenePresetCanvas_.__INSTANCE, boxStore);
    }

    @Override
    public long put(NodeScenePresetCanvas entity) {
        // A null string gets property id 0, so the native call treats that slot as unused instead
        // of writing it.
        String projectSceneUuid = entity.getProjectSceneUuid();
        int __id2 = projectSceneUuid != null ? __ID_projectSceneUuid : 0;
        String canvasJsonUuid = entity.getCanvasJsonUuid();
        int __id3 = canvasJsonUuid != null ? __ID_canvasJsonUuid : 0;
        String canvasJson = entity.getCanvasJson();
        int __id4 = canvasJson != null ? __ID_canvasJson : 0;

        // The unused slots of this fixed-shape call are filled with property id 0 and a zero or
        // null value. The two real longs, projectSceneId and timeStamp, always go in with their
        // ids, even when their values are 0.
        long id =
                collect313311(
                        this.cursor,
                        entity.getId(),
                        3,
                        __id2,
                        projectSceneUuid,
                        __id3,
                        canvasJsonUuid,
                        __id4,
                        canvasJson,
                        0,
                        null,
                        __ID_projectSceneId,
                        entity.getProjectSceneId(),
                        __ID_timeStamp,
                        entity.getTimeStamp(),
                        0,
                        0L,
                        0,
                        0,
                        0,
                        0,
                        0,
                        0,
                        0,
                        0.0f,
                        0,
                        0.0);

        // Writing the returned id back means a new entity with id 0 takes the id the store
        // assigned, so a later put updates the same object rather than inserting another.
        entity.setId(id);
        return id;
    }

    /**
     * Returned by NodeScenePresetCanvas_.getCursorFactory, this creates one cursor for each
     * transaction and native cursor handle it is given.
     */
    static final class Factory implements CursorFactory<NodeScenePresetCanvas> {
        @Override
        public Cursor<NodeScenePresetCanvas> createCursor(
                Transaction tx, long cursor, BoxStore boxStore) {
            return new NodeScenePresetCanvasCursor(tx, cursor, boxStore);
        }
    }
}
