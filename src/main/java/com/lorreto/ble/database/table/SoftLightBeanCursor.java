/*
 * Writes SoftLightBean objects to the ObjectBox store. Converter-backed fields (the range DTOs,
 * frequency list, firmware info, remarks, optional models and theme styles) are turned into
 * database strings by converter instances owned by each cursor, then passed to the native collect
 * calls. put runs four collect calls in a fixed order. The first, flagged 1, opens the put; two
 * middle calls flagged 0 add more string fields; the last, collect313311 flagged 2 with the
 * entity's key, writes the int and boolean fields, closes the put and returns the key, which is
 * written back onto the entity. A null source field is sent with property id 0 and never reaches
 * its converter.
 */
package com.lorreto.ble.database.table;

import com.lorreto.ble.mesh.bean.convert.FirmwareInfoObConvert;
import com.lorreto.ble.mesh.bean.convert.RemarksObConvert;
import com.lorreto.ble.mesh.bean.convert.SoftFrequencyObConvert;
import com.lorreto.ble.mesh.bean.convert.SoftOptionalModelsObConvert;
import com.lorreto.ble.mesh.bean.convert.SoftRangeObConvert;
import com.lorreto.ble.mesh.bean.convert.ThemeStyleObConvert;
import com.lorreto.ble.mesh.bean.motion.FirmwareInfoDTO;
import com.lorreto.ble.mesh.bean.motion.RemarksDTO;
import com.lorreto.ble.mesh.bean.motion.ThemeStyleDTO;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class SoftLightBeanCursor extends Cursor<SoftLightBean> {

    /**
     * Uses the same id getter singleton as SoftLightBean_, so getId here and the metadata read the
     * key the same way.
     */
    private static final SoftLightBean_.SoftLightBeanIdGetter ID_GETTER = SoftLightBean_.__ID_GETTER;

    // 各字段 ID
    private static final int __ID_category = SoftLightBean_.category.id;
    /**
     * These are model property ids handed to the collect calls. Any slot whose property id is 0 is
     * ignored by the native side, which is how null fields are left out.
     */
    private static final int __ID_productName = SoftLightBean_.productName.id;
    private static final int __ID_radioId = SoftLightBean_.radioId.id;
    private static final int __ID_haze = SoftLightBean_.haze.id;
    private static final int __ID_frequency = SoftLightBean_.frequency.id;
    private static final int __ID_batteryType = SoftLightBean_.batteryType.id;
    private static final int __ID_masterSlave = SoftLightBean_.masterSlave.id;
    private static final int __ID_firmwareInfo = SoftLightBean_.firmwareInfo.id;
    private static final int __ID_productImage = SoftLightBean_.productImage.id;
    private static final int __ID_remarks = SoftLightBean_.remarks.id;
    private static final int __ID_created = SoftLightBean_.created.id;
    private static final int __ID_updated = SoftLightBean_.updated.id;
    private static final int __ID_status = SoftLightBean_.status.id;
    private static final int __ID_lightReductionEv = SoftLightBean_.lightReductionEv.id;
    private static final int __ID_optionalModels = SoftLightBean_.optionalModels.id;
    private static final int __ID_themeStyle = SoftLightBean_.themeStyle.id;
    private static final int __ID_electricSupport = SoftLightBean_.electricSupport.id;
    private static final int __ID_softLightType = SoftLightBean_.softLightType.id;

    /**
     * haze and lightReductionEv each get their own SoftRangeObConvert instance, although both
     * convert a SoftLightRangeDTO. All converters are instance fields, so every cursor builds its
     * own set.
     */
    private final SoftRangeObConvert hazeConverter = new SoftRangeObConvert();
    private final SoftFrequencyObConvert frequencyConverter = new SoftFrequencyObConvert();   // 实际是 List<FrequencyDTO>
    private final FirmwareInfoObConvert firmwareInfoConverter = new FirmwareInfoObConvert();
    private final RemarksObConvert remarksConverter = new RemarksObConvert();
    private final SoftRangeObConvert lightReductionEvConverter = new SoftRangeObConvert();
    private final SoftOptionalModelsObConvert optionalModelsConverter = new SoftOptionalModelsObConvert();
    private final ThemeStyleObConvert themeStyleConverter = new ThemeStyleObConvert();

    /**
     * Binds the native cursor handle of tx to the SoftLightBean_ metadata.
     */
    public SoftLightBeanCursor(Transaction tx, long cursor, BoxStore store) {
        super(tx, cursor, SoftLightBean_.__INSTANCE, store);
    }

    @Override
    public long getId(SoftLightBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * A null entity throws NullPointerException at the first getter, before anything is collected.
     */
    @Override
    public long put(SoftLightBean entity) {

// ===== 1) 采集字符串字段 =====
        String productName     = entity.getProductName();
        String radioId         = entity.getRadioId();

        // 这两个是 converter property，经转换器转成 String 存储
        SoftLightBean.SoftLightRangeDTO haze      = entity.getHaze();
        List<SoftLightBean.FrequencyDTO> freq     = entity.getFrequency();

        int propProductName = productName != null ? __ID_productName : 0;
        int propRadioId     = radioId     != null ? __ID_radioId     : 0;

        // Converter fields get a nonzero id only when the object is non-null, and
        // convertToDatabaseValue runs only in that case, so converters never receive null. For
        // example, with haze null, propHaze is 0, hazeDb is null, and that slot is ignored.
        int propHaze        = (haze != null) ? __ID_haze : 0;
        int propFrequency   = (freq != null) ? __ID_frequency : 0;

// converter property 写入转换后的值
        String hazeDb  = (propHaze != 0)      ? hazeConverter.convertToDatabaseValue(haze) : null;
        String freqDb  = (propFrequency != 0) ? frequencyConverter.convertToDatabaseValue(freq) : null;

// 第一组 string collect
        collect400000(
                this.cursor,
                0, 1,
                propProductName, productName,
                propRadioId,     radioId,
                propHaze,        hazeDb,
                propFrequency,   freqDb
        );

// ===== 2) 采集更多字符串字段 =====
        FirmwareInfoDTO firmwareInfo = entity.getFirmwareInfo();
        String productImage          = entity.getProductImage();
        RemarksDTO remarks           = entity.getRemarks();
        String created              = entity.getCreated();

        int propFirmwareInfo = (firmwareInfo != null) ? __ID_firmwareInfo : 0;
        int propProductImage = (productImage  != null) ? __ID_productImage  : 0;
        int propRemarks      = (remarks       != null) ? __ID_remarks       : 0;
        int propCreated       = (created        != null) ? __ID_created       : 0;

// 同样：converter property 要写转换后的值
        String firmwareInfoDb = (propFirmwareInfo != 0) ? firmwareInfoConverter.convertToDatabaseValue(firmwareInfo) : null;
        String remarksDb      = (propRemarks != 0)      ? remarksConverter.convertToDatabaseValue(remarks) : null;

// 第二组 string collect
        collect400000(
                this.cursor,
                0, 0,
                propFirmwareInfo, firmwareInfoDb,
                propProductImage, productImage,
                propRemarks,      remarksDb,
                propCreated,       created
        );

// ===== 3) 采集第三组字符串/对象字段 =====
        String updated                  = entity.getUpdated();
        SoftLightBean.SoftLightRangeDTO lightReductionEv = entity.getLightReductionEv();
        List<SoftLightBean.OptionalModelsDTO> optionalModels = entity.getOptionalModels();
        List<ThemeStyleDTO> themeStyle                 = entity.getThemeStyle();

        // Twelve string-stored fields fill three collect400000 calls of four slots each. That
        // leaves all string slots of the final collect313311 as 0, null.
        int propUpdated           = (updated           != null) ? __ID_updated : 0;
        int propLightReductionEv  = (lightReductionEv  != null) ? __ID_lightReductionEv : 0;
        int propOptionalModels    = (optionalModels    != null) ? __ID_optionalModels : 0;
        int propThemeStyle        = (themeStyle        != null) ? __ID_themeStyle : 0;

        // lightReductionEv uses its own converter instance. optionalModels and themeStyle are
        // whole lists, each turned into a single database string.
        String lrEvDb = (propLightReductionEv != 0) ? lightReductionEvConverter.convertToDatabaseValue(lightReductionEv) : null;
        String omDb   = (propOptionalModels   != 0) ? optionalModelsConverter.convertToDatabaseValue(optionalModels)   : null;
        String tsDb   = (propThemeStyle       != 0) ? themeStyleConverter.convertToDatabaseValue(themeStyle)      : null;

// 第三组 string collect
        collect400000(
                this.cursor,
                0, 0,
                propUpdated,          updated,
                propLightReductionEv, lrEvDb,
                propOptionalModels,   omDb,
                propThemeStyle,       tsDb
        );

// ===== 4) 写数值字段并拿 generatedId =====
        long id = collect313311(
                this.cursor, entity.getId(), 2,
                0, null,
                0, null,
                0, null,
                0, null,
                // int fields
                __ID_category, entity.getCategory(),
                __ID_batteryType, entity.getBatteryType(),
                __ID_status, entity.getStatus(),
                __ID_softLightType, entity.getSoftLightType(),
                // bool -> int
                __ID_masterSlave, entity.getMasterSlave() ? 1 : 0,
                __ID_electricSupport, entity.getElectricSupport() ? 1 : 0,
                // 未使用的 float/double 位
                0, 0,
                0, 0
        );

        // The closing call above writes category, batteryType, status and softLightType as numbers
        // and stores masterSlave and electricSupport as 1 for true or 0 for false. Storing its
        // returned key on the entity lets a later put of the same object update its row instead of
        // inserting another when the key was 0.
        entity.setId(id);
        return id;
    }
    /**
     * Each createCursor call returns a new SoftLightBeanCursor, and each new cursor constructs its
     * own seven converter objects.
     */
    static final class Factory implements CursorFactory<SoftLightBean> {
        @Override
        public Cursor<SoftLightBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SoftLightBeanCursor(tx, cursor, boxStore);
        }
    }
}
