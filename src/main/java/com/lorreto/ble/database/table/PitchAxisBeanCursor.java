/*
 * Writes PitchAxisBean entities into an ObjectBox store. put reads each getter and passes the
 * DTO-valued fields through converters owned by this cursor. It then streams all values to the
 * native cursor in four chained collect calls. The property ids cached in static fields, the id
 * getter and the entity info given to the base Cursor all come from PitchAxisBean_. The last call
 * receives the entity id and returns the stored id, which put writes back onto the entity.
 */
package com.lorreto.ble.database.table;

import com.lorreto.ble.mesh.bean.convert.AngleRangeObConvert;
import com.lorreto.ble.mesh.bean.convert.FirmwareInfoObConvert;
import com.lorreto.ble.mesh.bean.convert.MarkResetObConvert;
import com.lorreto.ble.mesh.bean.convert.PitchAxisSmoothnessObConvert;
import com.lorreto.ble.mesh.bean.convert.RemarksObConvert;
import com.lorreto.ble.mesh.bean.convert.ThemeStyleObConvert;
import com.lorreto.ble.mesh.bean.motion.AngleRangeDTO;
import com.lorreto.ble.mesh.bean.motion.FirmwareInfoDTO;
import com.lorreto.ble.mesh.bean.motion.MarkResetDTO;
import com.lorreto.ble.mesh.bean.motion.PitchAxisSmoothnessDTO;
import com.lorreto.ble.mesh.bean.motion.RemarksDTO;
import com.lorreto.ble.mesh.bean.motion.ThemeStyleDTO;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * Cursor class for {@link PitchAxisBean}.
 *
 * @see io.objectbox.Cursor
 */
public final class PitchAxisBeanCursor extends Cursor<PitchAxisBean> {

    /**
     * Same getter instance that PitchAxisBean_ hands out, so getId here reads entity.getId() just
     * as the store's own id lookups do.
     */
    private static final PitchAxisBean_.PitchAxisBeanIdGetter ID_GETTER = PitchAxisBean_.__ID_GETTER;

    /**
     * The native put identifies fields by property id, not ordinal; each id is copied from
     * PitchAxisBean_ when this class loads, so batteryType carries id 20 although it is the tenth
     * property.
     */
    private final static int __ID_created = PitchAxisBean_.created.id;
    private final static int __ID_updated = PitchAxisBean_.updated.id;
    private final static int __ID_status = PitchAxisBean_.status.id;
    private final static int __ID_category = PitchAxisBean_.category.id;
    private final static int __ID_productName = PitchAxisBean_.productName.id;
    private final static int __ID_radioId = PitchAxisBean_.radioId.id;
    private final static int __ID_markReset = PitchAxisBean_.markReset.id;
    private final static int __ID_hoist = PitchAxisBean_.hoist.id;
    private final static int __ID_batteryType = PitchAxisBean_.batteryType.id;
    private final static int __ID_firmwareInfo = PitchAxisBean_.firmwareInfo.id;
    private final static int __ID_productImage = PitchAxisBean_.productImage.id;
    private final static int __ID_remarks = PitchAxisBean_.remarks.id;
    private final static int __ID_verticalAngle = PitchAxisBean_.verticalAngle.id;
    private final static int __ID_horizontalAngle = PitchAxisBean_.horizontalAngle.id;
    private final static int __ID_verticalSmoothness = PitchAxisBean_.verticalSmoothness.id;
    private final static int __ID_horizontalSmoothness = PitchAxisBean_.horizontalSmoothness.id;
    private final static int __ID_themeStyle = PitchAxisBean_.themeStyle.id;
    private final static int __ID_electricSupport = PitchAxisBean_.electricSupport.id;

    /**
     * One converter per converted field, owned by this cursor; put calls a converter only when its
     * value is non-null, so none of them receives null from here.
     */
    private final MarkResetObConvert markResetConverter = new MarkResetObConvert();

    private final FirmwareInfoObConvert firmwareInfoConverter = new FirmwareInfoObConvert();

    private final RemarksObConvert remarksConverter = new RemarksObConvert();

    private final AngleRangeObConvert verticalAngleConverter = new AngleRangeObConvert();

    private final AngleRangeObConvert horizontalAngleConverter = new AngleRangeObConvert();

    private final PitchAxisSmoothnessObConvert verticalSmoothnessConverter = new PitchAxisSmoothnessObConvert();

    private final PitchAxisSmoothnessObConvert horizontalSmoothnessConverter = new PitchAxisSmoothnessObConvert();

    private final ThemeStyleObConvert themeStyleConverter = new ThemeStyleObConvert();

    /**
     * Passing PitchAxisBean_.__INSTANCE gives the base Cursor this entity's metadata for the
     * native cursor handle opened within tx.
     */
    public PitchAxisBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PitchAxisBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(PitchAxisBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Each collect call takes a fixed set of typed slots, and a slot whose property id is 0 is
     * ignored; that is how null fields and unused slots are left out. The first call passes flag
     * 1, the middle two pass 0, and only the last passes the entity id with flag 2 and yields the
     * result, so the calls must stay in this order.
     */
    @Override
    public long put(PitchAxisBean entity) {
        {
            // First batch holds the four plain String fields. For example, a null radioId makes
            // __id7 0, so radioId is not written.
            String created = entity.getCreated();
            int __id1 = created != null ? __ID_created : 0;
            String updated = entity.getUpdated();
            int __id2 = updated != null ? __ID_updated : 0;
            String productName = entity.getProductName();
            int __id6 = productName != null ? __ID_productName : 0;
            String radioId = entity.getRadioId();
            int __id7 = radioId != null ? __ID_radioId : 0;

            collect400000(cursor, 0,
                    1, __id1, created, __id2, updated, __id6, productName, __id7, radioId);
        }
        // The converter runs only when the matching id is non-zero, so a converted value is null
        // exactly when the field itself is null; productImage goes through unconverted.
        MarkResetDTO markReset = entity.getMarkReset();
        int __id8 = markReset != null ? __ID_markReset : 0;
        FirmwareInfoDTO firmwareInfo = entity.getFirmwareInfo();
        int __id12 = firmwareInfo != null ? __ID_firmwareInfo : 0;
        String productImage = entity.getProductImage();
        int __id13 = productImage != null ? __ID_productImage : 0;
        RemarksDTO remarks = entity.getRemarks();
        int __id14 = remarks != null ? __ID_remarks : 0;
        collect400000(cursor, 0,
                0, __id8, __id8 != 0 ? markResetConverter.convertToDatabaseValue(markReset) : null, __id12, __id12 != 0 ? firmwareInfoConverter.convertToDatabaseValue(firmwareInfo) : null, __id13, productImage, __id14, __id14 != 0 ? remarksConverter.convertToDatabaseValue(remarks) : null);
        // Third batch fills all four string slots with the converted angle and smoothness DTOs.
        AngleRangeDTO verticalAngle = entity.getVerticalAngle();
        int __id15 = verticalAngle != null ? __ID_verticalAngle : 0;
        AngleRangeDTO horizontalAngle = entity.getHorizontalAngle();
        int __id16 = horizontalAngle != null ? __ID_horizontalAngle : 0;
        PitchAxisSmoothnessDTO verticalSmoothness = entity.getVerticalSmoothness();
        int __id17 = verticalSmoothness != null ? __ID_verticalSmoothness : 0;
        PitchAxisSmoothnessDTO horizontalSmoothness = entity.getHorizontalSmoothness();
        int __id18 = horizontalSmoothness != null ? __ID_horizontalSmoothness : 0;
        collect400000(cursor, 0,
                0, __id15, __id15 != 0 ? verticalAngleConverter.convertToDatabaseValue(verticalAngle) : null, __id16, __id16 != 0 ? horizontalAngleConverter.convertToDatabaseValue(horizontalAngle) : null, __id17, __id17 != 0 ? verticalSmoothnessConverter.convertToDatabaseValue(verticalSmoothness) : null, __id18, __id18 != 0 ? horizontalSmoothnessConverter.convertToDatabaseValue(horizontalSmoothness) : null);
        List<ThemeStyleDTO> themeStyle = entity.getThemeStyle();
        int __id19 = themeStyle != null ? __ID_themeStyle : 0;

        // themeStyle uses the only filled string slot. status, category and batteryType take the
        // three long slots, and hoist and electricSupport go into int slots as 1 or 0. The
        // remaining int, float and double slots are sent with id 0.
        long id = collect313311(cursor, entity.getId(), 2,
                __id19, __id19 != 0 ? themeStyleConverter.convertToDatabaseValue(themeStyle) : null, 0, null, 0, null, 0, null,
                __ID_status, entity.getStatus(), __ID_category, entity.getCategory(), __ID_batteryType, entity.getBatteryType(), __ID_hoist, entity.getHoist() ? 1 : 0, __ID_electricSupport, entity.getElectricSupport() ? 1 : 0,
                0, 0, 0, 0.0f, 0, 0);
        // For an entity whose id is 0 the store assigns a new one; writing it back makes a later
        // put update that object rather than insert another.
        entity.setId(id);
        return id;
    }

    /**
     * Instantiated by PitchAxisBean_.__CURSOR_FACTORY, through which the store obtains a cursor of
     * this type for a transaction.
     */
    static final class Factory implements CursorFactory<PitchAxisBean> {
        @Override
        public Cursor<PitchAxisBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PitchAxisBeanCursor(tx, cursor, boxStore);
        }
    }
}
