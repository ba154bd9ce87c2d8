/*
 * Writes ProjectScenePreset objects into the ObjectBox store through the library's native collect
 * calls. put gathers the seven String fields, passing property id 0 for any that are null. It
 * sends them in two batches: a first collect400000 with four strings opens the put, then
 * collect313311 carries the last three strings with the long and int fields, closes the put and
 * returns the object's key. Property ids come from ProjectScenePreset_, not from ordinals, and the
 * Factory lets the store create this cursor for a given transaction.
 */
package com.lorreto.ble.database.table;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ProjectScenePresetCursor extends Cursor<ProjectScenePreset> {

    /**
     * Reuses the id getter singleton from ProjectScenePreset_, so the key is read the same way
     * here and in the metadata.
     */
    private static final ProjectScenePreset_.ProjectScenePresetIdGetter ID_GETTER = ProjectScenePreset_.__ID_GETTER;

    // 各属性ID（Property.id）
    private static final int __ID_uuid = ProjectScenePreset_.uuid.id;
    /**
     * These constants hold model property ids, which differ from ordinals: name is id 18 at
     * ordinal 5 and hexString is id 16 at ordinal 6, and the native collect calls expect the ids.
     */
    private static final int __ID_projectId = ProjectScenePreset_.projectId.id;
    private static final int __ID_sceneName = ProjectScenePreset_.sceneName.id;
    private static final int __ID_sceneColor = ProjectScenePreset_.sceneColor.id;
    private static final int __ID_name = ProjectScenePreset_.name.id;
    private static final int __ID_hexString = ProjectScenePreset_.hexString.id;
    private static final int __ID_imageURL = ProjectScenePreset_.imageURL.id;
    private static final int __ID_fixturesNumber = ProjectScenePreset_.fixturesNumber.id;
    private static final int __ID_serialNumber = ProjectScenePreset_.serialNumber.id;
    private static final int __ID_timeStamp = ProjectScenePreset_.timeStamp.id;
    private static final int __ID_presetJson = ProjectScenePreset_.presetJson.id;
    private static final int __ID_canvasJson = ProjectScenePreset_.canvasJson.id;
    private static final int __ID_studioType = ProjectScenePreset_.studioType.id;

    /**
     * Wraps the native cursor handle opened in tx; passing ProjectScenePreset_.__INSTANCE ties the
     * cursor to this entity's metadata.
     */
    public ProjectScenePresetCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ProjectScenePreset_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ProjectScenePreset entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(ProjectScenePreset entity) {

        // --- 采集字符串字段（值为 null 时属性 ID 传 0） ---

        final String v_uuid = entity.getUuid();
        final int p_uuid = (v_uuid != null) ? __ID_uuid : 0;

        final String v_sceneName = entity.getSceneName();
        final int p_sceneName = (v_sceneName != null) ? __ID_sceneName : 0;

        final String v_name = entity.getName();
        final int p_name = (v_name != null) ? __ID_name : 0;

        final String v_hex = entity.getHexString();
        final int p_hex = (v_hex != null) ? __ID_hexString : 0;

        // Flag 1 marks this as the first call of a multi-call put. The key slot gets 0 because
        // only the completing call supplies entity.getId().
        collect400000(
                this.cursor,
                0, 1,
                p_uuid, v_uuid,
                p_sceneName, v_sceneName,
                p_name, v_name,
                p_hex, v_hex
        );

        // 继续采集更多字符串字段
        final String v_imageURL = entity.getImageURL();
        // These last three strings fill the string slots of the closing call. The pair 0, null
        // after them is ignored because its property id is 0.
        final int p_imageURL = (v_imageURL != null) ? __ID_imageURL : 0;

        final String v_presetJson = entity.getPresetJson();
        final int p_presetJson = (v_presetJson != null) ? __ID_presetJson : 0;

        final String v_canvasJson = entity.getCanvasJson();
        final int p_canvasJson = (v_canvasJson != null) ? __ID_canvasJson : 0;

        // 第二批字符串采集 & Long/Int 字段写入
        long p_id = collect313311(
                this.cursor, entity.getId(), 2,
                // 字符串块：ID + 值
                p_imageURL, v_imageURL,
                p_presetJson, v_presetJson,
                p_canvasJson, v_canvasJson,
                // 未使用
                0, null,
                // 整型/长整块：ID + 值（含 studioType）
                __ID_projectId, entity.getProjectId(),
                __ID_timeStamp, entity.getTimeStamp(),
                __ID_sceneColor, entity.getSceneColor(),
                __ID_fixturesNumber, entity.getFixturesNumber(),
                __ID_serialNumber, entity.getSerialNumber(),
                __ID_studioType, entity.getStudioType(),
                // 未使用
                0, 0f,
                0, 0d
        );

        // Writes the returned key back so the object carries its stored id. Without this, putting
        // the same object again would still pass its old id, and if that id was 0 the store would
        // insert a new row instead of updating the existing one.
        entity.setId(p_id);
        return p_id;
    }

    // ────────────────────────────────────────────────
    // Factory
    // ────────────────────────────────────────────────
    static final class Factory implements CursorFactory<ProjectScenePreset> {
        /**
         * createCursor only wraps the native handle. A single Factory instance is held in
         * ProjectScenePreset_.__CURSOR_FACTORY.
         */
        @Override
        public Cursor<ProjectScenePreset> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ProjectScenePresetCursor(tx, cursor, boxStore);
        }
    }
}
