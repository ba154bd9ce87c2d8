/*
 * Writes ProjectBean entities into an ObjectBox store through three chained native calls that must
 * run in order. The first carries four String fields and the second two more Strings plus six
 * numeric fields. The last carries the remaining numeric and boolean fields with the entity id and
 * returns the stored id. Property ids come from ProjectBean_, and a null String is sent with id 0
 * so it is skipped; no converters are involved.
 */
package com.lorreto.ble.database.table;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link ProjectBean}.
 *
 * @see io.objectbox.Cursor
 */
public final class ProjectBeanCursor extends Cursor<ProjectBean> {

    private static final ProjectBean_.ProjectBeanIdGetter ID_GETTER = ProjectBean_.__ID_GETTER;

    /**
     * Property ids copied once from ProjectBean_ when this class loads.
     */
    private final static int __ID_deviceNum = ProjectBean_.deviceNum.id;
    private final static int __ID_subTitle = ProjectBean_.subTitle.id;
    private final static int __ID_creatTime = ProjectBean_.creatTime.id;
    private final static int __ID_isSwitch = ProjectBean_.isSwitch.id;
    private final static int __ID_groupNum = ProjectBean_.groupNum.id;
    private final static int __ID_diagramNum = ProjectBean_.diagramNum.id;
    private final static int __ID_scenePresetNum = ProjectBean_.scenePresetNum.id;
    private final static int __ID_meshJson = ProjectBean_.meshJson.id;
    private final static int __ID_title = ProjectBean_.title.id;
    private final static int __ID_dataSource = ProjectBean_.dataSource.id;
    private final static int __ID_selectedSceneIndex = ProjectBean_.selectedSceneIndex.id;
    private final static int __ID_diagramProjectUUID = ProjectBean_.diagramProjectUUID.id;
    private final static int __ID_hasUseMultiSelect = ProjectBean_.hasUseMultiSelect.id;
    private final static int __ID_updateTimeMs = ProjectBean_.updateTimeMs.id;
    private final static int __ID_studioType = ProjectBean_.studioType.id;
    private final static int __ID_latestAddress = ProjectBean_.latestAddress.id;
    private final static int __ID_intensityJson = ProjectBean_.intensityJson.id;

    public ProjectBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ProjectBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ProjectBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Flag 1 on the first call opens the put and the middle call passes 0 for both key and flag.
     * Only the last passes entity.getId() with flag 2 and returns the id.
     */
    @Override
    public long put(ProjectBean entity) {
        {
            String subTitle = entity.getSubTitle();
            int __id2 = subTitle != null ? __ID_subTitle : 0;
            String creatTime = entity.getCreatTime();
            int __id3 = creatTime != null ? __ID_creatTime : 0;
            String meshJson = entity.getMeshJson();
            int __id8 = meshJson != null ? __ID_meshJson : 0;
            String title = entity.getTitle();
            int __id9 = title != null ? __ID_title : 0;

            collect400000(cursor, 0,
                    1, __id2, subTitle, __id3, creatTime, __id8, meshJson, __id9, title);
        }
        // diagramProjectUUID and intensityJson get the same null-to-id-0 handling as the first
        // batch.
        String diagramProjectUUID = entity.getDiagramProjectUUID();
        int __id12 = diagramProjectUUID != null ? __ID_diagramProjectUUID : 0;
        String intensityJson = entity.getIntensityJson();
        int __id19 = intensityJson != null ? __ID_intensityJson : 0;

        // updateTimeMs, deviceNum and groupNum fill the three long slots, and diagramNum,
        // scenePresetNum and dataSource the three int slots. Float and double slots are unused and
        // sent with id 0.
        collect313311(cursor, 0, 0,
                __id12, diagramProjectUUID, __id19, intensityJson, 0, null, 0, null,
                __ID_updateTimeMs, entity.getUpdateTimeMs(), __ID_deviceNum, entity.getDeviceNum(), __ID_groupNum, entity.getGroupNum(), __ID_diagramNum, entity.getDiagramNum(), __ID_scenePresetNum, entity.getScenePresetNum(), __ID_dataSource, entity.getDataSource(),
                0, 0.0f, 0, 0);
        // selectedSceneIndex, studioType and latestAddress take the long slots, and isSwitch and
        // hasUseMultiSelect are sent as 1 or 0 in int slots. Every string slot is empty here.
        long id = collect313311(cursor, entity.getId(), 2,
                0, null, 0, null, 0, null, 0, null,
                __ID_selectedSceneIndex, entity.getSelectedSceneIndex(), __ID_studioType, entity.getStudioType(), __ID_latestAddress, entity.getLatestAddress(), __ID_isSwitch, entity.isSwitch() ? 1 : 0, __ID_hasUseMultiSelect, entity.getHasUseMultiSelect() ? 1 : 0,
                0, 0, 0, 0.0f, 0, 0);
        // Writes the stored id back so a newly inserted project keeps the id the store assigned.
        entity.setId(id);
        return id;
    }

    /**
     * Lets the store create this cursor for a transaction through the CursorFactory interface.
     */
    static final class Factory implements CursorFactory<ProjectBean> {
        @Override
        public Cursor<ProjectBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ProjectBeanCursor(tx, cursor, boxStore);
        }
    }
}
