/*
 * Writes a LightStandBean into the ObjectBox store. put() gathers getter values and sets the
 * property id of any null reference to 0 so that slot is skipped. It turns the DTO and list fields
 * into strings through this cursor's converters. It sends them in three batches: two collect400000
 * calls of four string slots, then one collect313311 call that carries the remaining strings and
 * numbers and completes the put. The completing call returns the assigned id, which put writes
 * back into the entity.
 */
package com.lorreto.ble.database.table;

import com.lorreto.ble.mesh.bean.convert.AngleRangeObConvert;
import com.lorreto.ble.mesh.bean.convert.FirmwareInfoObConvert;
import com.lorreto.ble.mesh.bean.convert.MarkResetObConvert;
import com.lorreto.ble.mesh.bean.convert.RelevanceObConvert;
import com.lorreto.ble.mesh.bean.convert.RemarksObConvert;
import com.lorreto.ble.mesh.bean.motion.AngleRangeDTO;
import com.lorreto.ble.mesh.bean.motion.FirmwareInfoDTO;
import com.lorreto.ble.mesh.bean.motion.MarkResetDTO;
import com.lorreto.ble.mesh.bean.motion.RelevanceDTO;
import com.lorreto.ble.mesh.bean.motion.RemarksDTO;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * Cursor for entity "LightStandBean".
 */
public final class LightStandBeanCursor extends Cursor<LightStandBean> {
    /**
     * Shared id getter taken from the metadata class; getId delegates to it.
     */
    private static final LightStandBean_.LightStandBeanIdGetter ID_GETTER =
            LightStandBean_.__ID_GETTER;

    /**
     * Model property ids read once at class load from the metadata's Property objects.
     */
    private static final int __ID_radioId = LightStandBean_.radioId.id;
    private static final int __ID_axialAngle = LightStandBean_.axialAngle.id;
    private static final int __ID_category = LightStandBean_.category.id;
    private static final int __ID_firmwareInfo = LightStandBean_.firmwareInfo.id;
    private static final int __ID_markReset = LightStandBean_.markReset.id;
    private static final int __ID_batteryType = LightStandBean_.batteryType.id;
    private static final int __ID_productImage = LightStandBean_.productImage.id;
    private static final int __ID_productName = LightStandBean_.productName.id;
    private static final int __ID_relevanceList = LightStandBean_.relevanceList.id;
    private static final int __ID_remarks = LightStandBean_.remarks.id;
    private static final int __ID_status = LightStandBean_.status.id;
    private static final int __ID_electricSupport = LightStandBean_.electricSupport.id;
    private static final int __ID_updated = LightStandBean_.updated.id;
    private static final int __ID_created = LightStandBean_.created.id;

    /**
     * One converter per converted property, created with and held by this cursor.
     */
    private final AngleRangeObConvert axialAngleConverter = new AngleRangeObConvert();


    private final FirmwareInfoObConvert firmwareInfoConverter = new FirmwareInfoObConvert();


    private final MarkResetObConvert markResetConverter = new MarkResetObConvert();


    private final RelevanceObConvert relevanceListConverter = new RelevanceObConvert();


    private final RemarksObConvert remarksConverter = new RemarksObConvert();



    /**
     * Binds the transaction's native cursor handle to the LightStandBean metadata singleton.
     */
    public LightStandBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LightStandBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(LightStandBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(LightStandBean entity) {
        // A null value sets its id to 0, so that slot is omitted, and its converter is not called.
        String radioId = entity.getRadioId();
        int __id2 = radioId != null ? __ID_radioId : 0;
        final AngleRangeDTO axialAngle = entity.getAxialAngle();
        int __id3 = axialAngle != null ? __ID_axialAngle : 0;
        final FirmwareInfoDTO firmwareInfo = entity.getFirmwareInfo();
        int __id4 = firmwareInfo != null ? __ID_firmwareInfo : 0;
        final MarkResetDTO markReset = entity.getMarkReset();
        int __id5 = markReset != null ? __ID_markReset : 0;

        // Flag 1 starts the put and key 0 defers the id to the completing call. Three of the four
        // slots here are DTOs converted to strings.
        collect400000(
                cursor, 0, 1,
                __id2, radioId,
                __id3, __id3 != 0 ? axialAngleConverter.convertToDatabaseValue(axialAngle) : null,
                __id4, __id4 != 0 ? firmwareInfoConverter.convertToDatabaseValue(firmwareInfo) : null,
                __id5, __id5 != 0 ? markResetConverter.convertToDatabaseValue(markReset) : null);

        String productImage = entity.getProductImage();
        int __id7 = productImage != null ? __ID_productImage : 0;
        String productName = entity.getProductName();
        int __id9 = productName != null ? __ID_productName : 0;
        List<RelevanceDTO> relevanceList = entity.getRelevanceList();
        int __id10 = relevanceList != null ? __ID_relevanceList : 0;
        RemarksDTO remarks = entity.getRemarks();
        int __id11 = remarks != null ? __ID_remarks : 0;

        // productImage and productName are written as is; relevanceList and the single RemarksDTO
        // in remarks are converted.
        collect400000(
                cursor, 0, 0,
                __id7, productImage,
                __id9, productName,
                __id10, __id10 != 0 ? relevanceListConverter.convertToDatabaseValue(relevanceList) : null,
                __id11, __id11 != 0 ? remarksConverter.convertToDatabaseValue(remarks) : null);

        // updated and created are kept as nullable strings and fill the string slots of the final
        // call.
        String updated = entity.getUpdated();
        int __id13 = updated != null ? __ID_updated : 0;
        String created = entity.getCreated();
        int __id14 = created != null ? __ID_created : 0;

        // Completing call with the entity id and flag 2. updated and created take two of the three
        // string slots, and the byte-array slot is empty. category, batteryType and status fill
        // the long slots, electricSupport goes into the first int slot as 1 or 0, and the
        // remaining int, float and double slots are unused.
        long __assignedId = collect313311(
                cursor, entity.getId(), 2,
                __id13, updated,
                __id14, created,
                0, null, 0, null,
                __ID_category, entity.getCategory(),
                __ID_batteryType, entity.getBatteryType(),
                __ID_status, entity.getStatus(),
                __ID_electricSupport, entity.getElectricSupport() ? 1 : 0,
                0, 0, 0, 0,
                0, 0, 0, 0);
        // Stores the assigned id on the entity, so a later put updates that record instead of
        // adding another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * The store calls createCursor to get a LightStandBean cursor bound to a transaction.
     */
    static final class Factory implements CursorFactory<LightStandBean> {
        @Override
        public Cursor<LightStandBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LightStandBeanCursor(tx, cursor, boxStore);
        }
    }
}
