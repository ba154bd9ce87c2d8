/*
 * Writes FresnelBean objects into ObjectBox inside a transaction; instances come from the nested
 * Factory, which FresnelBean_ hands out. put spreads the entity's fields over three native collect
 * calls because each call takes a fixed number of typed slots. The first two calls take four
 * string values each; the last takes the remaining strings plus the numeric fields and completes
 * the write. Object-valued fields go through converters held by the cursor, which turn them into
 * strings first. Every slot id is read from FresnelBean_, so the two files must agree.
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
 * Cursor for entity "FresnelBean". Do not instantiate this class directly, use {@link FresnelBean_#getCursorFactory} instead.
 */
public final class FresnelBeanCursor extends Cursor<FresnelBean> {
    private static final FresnelBean_.FresnelBeanIdGetter ID_GETTER = FresnelBean_.__ID_GETTER;
    /**
     * One converter per converted property, created with each cursor and reused for all its puts.
     */
    private final AngleRangeObConvert zoomOfAngleConverter = new AngleRangeObConvert();
    private final FirmwareInfoObConvert firmwareInfoConverter = new FirmwareInfoObConvert();
    private final MarkResetObConvert markResetConverter = new MarkResetObConvert();
    private final RelevanceObConvert relevanceListConverter = new RelevanceObConvert();
    private final RemarksObConvert remarksConverter = new RemarksObConvert();
    /**
     * Cached native property ids; a slot given id 0 instead is ignored, which is how null fields
     * are left out.
     */
    private static final int __ID_radioId = FresnelBean_.radioId.id;
    private static final int __ID_zoomOfAngle = FresnelBean_.zoomOfAngle.id;
    private static final int __ID_category = FresnelBean_.category.id;
    private static final int __ID_firmwareInfo = FresnelBean_.firmwareInfo.id;
    private static final int __ID_markReset = FresnelBean_.markReset.id;
    private static final int __ID_batteryType = FresnelBean_.batteryType.id;
    private static final int __ID_productImage = FresnelBean_.productImage.id;
    private static final int __ID_productName = FresnelBean_.productName.id;
    private static final int __ID_relevanceList = FresnelBean_.relevanceList.id;
    private static final int __ID_remarks = FresnelBean_.remarks.id;
    private static final int __ID_status = FresnelBean_.status.id;
    private static final int __ID_updated = FresnelBean_.updated.id;
    private static final int __ID_created = FresnelBean_.created.id;
    private static final int __ID_electricSupport = FresnelBean_.electricSupport.id;

    public FresnelBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FresnelBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(FresnelBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Writes given entity into the database (as new entity, or for an update if a positive ID property is set)
     * and attaches entity to this cursor/transaction's {@link io.objectbox.Box}.
     */
    @Override
    public long put(FresnelBean entity) {
        String radioId = entity.getRadioId();
        // A null string is skipped by passing id 0; for example, radioId null gives __id1 = 0 and
        // that slot becomes (0, null).
        int __id1 = radioId != null ? __ID_radioId : 0;
        AngleRangeDTO dto2 = entity.getZoomOfAngle();
        String value2 = null;
        int __id2;
        __id2 = dto2 != null ? __ID_zoomOfAngle : 0;
        FirmwareInfoDTO dto3 = entity.getFirmwareInfo();
        int __id3 = dto3 != null ? __ID_firmwareInfo : 0;
        MarkResetDTO dto4 = entity.getMarkReset();
        int __id4 = dto4 != null ? __ID_markReset : 0;

        // First chunk of a multi-call put: PUT_FLAG_FIRST opens it and id 0 is passed, because the
        // real id only goes with the completing call. Each converter runs only when its slot id is
        // non-zero, so it is never handed a null DTO.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST,
                __id1, radioId, __id2, __id2 != 0 ? zoomOfAngleConverter.convertToDatabaseValue(dto2) : null, __id3, __id3 != 0 ? firmwareInfoConverter.convertToDatabaseValue(dto3) : null,
                __id4, __id4 != 0 ? markResetConverter.convertToDatabaseValue(dto4) : null);
        String productImage = entity.getProductImage();


        int __id5 = productImage != null ? __ID_productImage : 0;
        String productName = entity.getProductName();
        int __id6 = productName != null ? __ID_productName : 0;
        // The whole list becomes one string value; a null list is left out, while an empty list is
        // still passed to the converter.
        List<RelevanceDTO> list = entity.getRelevanceList();
        int __id8 = list != null ? __ID_relevanceList : 0;
        RemarksDTO dto5 = entity.getRemarks();
        int __id10;
        __id10 = dto5 != null ? __ID_remarks : 0;

        // Middle chunk with flags 0; value2 is always null here, so a null remarks DTO yields the
        // pair (0, null).
        collect400000(this.cursor, 0, 0,
                __id5, productImage, __id6, productName, __id8, __id8 != 0 ? relevanceListConverter.convertToDatabaseValue(list) : null, __id10, __id10 != 0 ? remarksConverter.convertToDatabaseValue(dto5) : value2);
        String updated = entity.getUpdated();
        int __id12 = updated != null ? __ID_updated : 0;
        String created = entity.getCreated();
        int __id13 = created != null ? __ID_created : 0;


        // Completing call: it carries the entity's current id (0 or positive, per the javadoc) and
        // returns the id actually stored. The third string slot and the byte-array slot are unused
        // (0, null). category, batteryType and status are written on every put, and the boolean is
        // written as 1 or 0. The trailing zeros leave the remaining numeric slots empty.
        long entityId = collect313311(this.cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id12, updated, __id13, created, 0, null, 0, null,
                __ID_category, entity.getCategory(), __ID_batteryType, entity.getBatteryType(), __ID_status, entity.getStatus(), __ID_electricSupport, entity.getElectricSupport() ? 1 : 0,
                0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the id back means a second put of the same object is an update rather than an
        // insert.
        entity.setId(entityId);
        return entityId;
    }

    /**
     * Handed out through FresnelBean_.__CURSOR_FACTORY; the caller supplies the transaction and
     * the native cursor handle.
     */
    static final class Factory implements CursorFactory<FresnelBean> {
        @Override
        public Cursor<FresnelBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FresnelBeanCursor(tx, cursor, boxStore);
        }
    }
}
