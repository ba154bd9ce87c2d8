/*
 * Stores GroupBean entities through ObjectBox. A put flattens each entity into pairs of property
 * id and value and streams them to the native cursor in fixed-size batches. Nested settings
 * objects pass through a converter held on the cursor, one per property, and only when that
 * property is non-null. Property ids are read once from the GroupBean_ metadata into static
 * fields. The batches must run in order: the first is flagged as first, and the last is flagged
 * complete and returns the id.
 */
package com.lorreto.ble.database.table;

import com.lorreto.ble.mesh.modelfixture.AudioEffectJson;
import com.lorreto.ble.mesh.modelfixture.Brightness;
import com.lorreto.ble.mesh.modelfixture.CctModel;
import com.lorreto.ble.mesh.modelfixture.CctSelfieModel;
import com.lorreto.ble.mesh.modelfixture.CctSliceJson;
import com.lorreto.ble.mesh.modelfixture.ColorChipJson;
import com.lorreto.ble.mesh.modelfixture.DimmingModeJson;
import com.lorreto.ble.mesh.modelfixture.ElectronicControlJson;
import com.lorreto.ble.mesh.modelfixture.FXBombJson;
import com.lorreto.ble.mesh.modelfixture.FXBrokenBulbJson;
import com.lorreto.ble.mesh.modelfixture.FXCandleJson;
import com.lorreto.ble.mesh.modelfixture.FXCloudyJson;
import com.lorreto.ble.mesh.modelfixture.FXFireJson;
import com.lorreto.ble.mesh.modelfixture.FXFireworksJson;
import com.lorreto.ble.mesh.modelfixture.FXFlashJson;
import com.lorreto.ble.mesh.modelfixture.FXLightingJson;
import com.lorreto.ble.mesh.modelfixture.FXMusicJson;
import com.lorreto.ble.mesh.modelfixture.FXPartyJson;
import com.lorreto.ble.mesh.modelfixture.FXPatrolWagonJson;
import com.lorreto.ble.mesh.modelfixture.FXPixelCandleJson;
import com.lorreto.ble.mesh.modelfixture.FXPixelFireJson;
import com.lorreto.ble.mesh.modelfixture.FXRgbChaseJson;
import com.lorreto.ble.mesh.modelfixture.FXRgbCycleJson;
import com.lorreto.ble.mesh.modelfixture.FXRgbFadeInJson;
import com.lorreto.ble.mesh.modelfixture.FXRgbFlowJson;
import com.lorreto.ble.mesh.modelfixture.FXSosJson;
import com.lorreto.ble.mesh.modelfixture.FXTelevisionJson;
import com.lorreto.ble.mesh.modelfixture.FXWeldJson;
import com.lorreto.ble.mesh.modelfixture.HSIModel;
import com.lorreto.ble.mesh.modelfixture.OldLightModel;
import com.lorreto.ble.mesh.modelfixture.RgbModel;
import com.lorreto.ble.mesh.modelfixture.TempModel;
import com.lorreto.ble.mesh.modelfixture.XyModel;
import com.lorreto.ble.mesh.modelfixture.covert.AudioEffectJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.BrightnessConvert;
import com.lorreto.ble.mesh.modelfixture.covert.CctModelConvert;
import com.lorreto.ble.mesh.modelfixture.covert.CctSelfieModelConvert;
import com.lorreto.ble.mesh.modelfixture.covert.CctSliceJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.ColorChipJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.DimmingModeJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.ElectronicControlConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXBombJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXBrokenBulbJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXCandleJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXCloudyJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXFireJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXFireworksJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXFlashJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXLightingJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXMusicJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXPartyJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXPatrolWagonJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXPixelCandleJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXPixelFireJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXRgbChaseJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXRgbCycleJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXRgbFadeInJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXRgbFlowJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXSosJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXTelevisionJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXWeldJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.HSIModelConvert;
import com.lorreto.ble.mesh.modelfixture.covert.OldLightModelConvert;
import com.lorreto.ble.mesh.modelfixture.covert.RgbModelConvert;
import com.lorreto.ble.mesh.modelfixture.covert.TempModelConvert;
import com.lorreto.ble.mesh.modelfixture.covert.XyModelConvert;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor subclass for handling INSERTs, UPDATEs and DELETEs for a specific entity.
 */
public final class GroupBeanCursor extends Cursor<GroupBean> {
    /**
     * Shared id accessor taken from the GroupBean_ metadata; getId delegates to it so the base
     * Cursor can read an entity's id without knowing the GroupBean type.
     */
    private final static GroupBean_.GroupBeanIdGetter ID_GETTER = GroupBean_.__ID_GETTER;

    /**
     * Property ids resolved once, when the class loads, from the GroupBean_ metadata. In put each
     * value travels next to one of these ids so the store knows which property it fills, and an id
     * of 0 in that position marks the slot as carrying no value.
     */
    private final static int __ID_projectId = GroupBean_.projectId.id;
    private final static int __ID_isGroup = GroupBean_.isGroup.id;
    private final static int __ID_isSwitch = GroupBean_.isSwitch.id;
    private final static int __ID_modeIndex = GroupBean_.modeIndex.id;
    private final static int __ID_isShow = GroupBean_.isShow.id;
    private final static int __ID_groupName = GroupBean_.groupName.id;
    private final static int __ID_newEffectSymbol = GroupBean_.newEffectSymbol.id;
    private final static int __ID_address = GroupBean_.address.id;
    private final static int __ID_rgbFadeInJson = GroupBean_.rgbFadeInJson.id;
    private final static int __ID_rgbFlowJson = GroupBean_.rgbFlowJson.id;
    private final static int __ID_lightingJson = GroupBean_.lightingJson.id;
    private final static int __ID_sosJson = GroupBean_.sosJson.id;
    private final static int __ID_candleJson = GroupBean_.candleJson.id;
    private final static int __ID_fireJson = GroupBean_.fireJson.id;
    private final static int __ID_brokenBulbJson = GroupBean_.brokenBulbJson.id;
    private final static int __ID_patrolWagonJson = GroupBean_.patrolWagonJson.id;
    private final static int __ID_flashJson = GroupBean_.flashJson.id;
    private final static int __ID_televisionJson = GroupBean_.televisionJson.id;
    private final static int __ID_bombJson = GroupBean_.bombJson.id;
    private final static int __ID_rgbChaseJson = GroupBean_.rgbChaseJson.id;
    private final static int __ID_partyJson = GroupBean_.partyJson.id;
    private final static int __ID_rgbCycleJson = GroupBean_.rgbCycleJson.id;
    private final static int __ID_fireworksJson = GroupBean_.fireworksJson.id;
    private final static int __ID_cloudyJson = GroupBean_.cloudyJson.id;
    private final static int __ID_weldJson = GroupBean_.weldJson.id;
    private final static int __ID_colorChipJson = GroupBean_.colorChipJson.id;
    private final static int __ID_dimmingModeJson = GroupBean_.dimmingModeJson.id;
    private final static int __ID_cctSliceJson = GroupBean_.cctSliceJson.id;
    private final static int __ID_pixelCandleJson = GroupBean_.pixelCandleJson.id;
    private final static int __ID_pixelFireJson = GroupBean_.pixelFireJson.id;
    private final static int __ID_audioEffectJson = GroupBean_.audioEffectJson.id;
    private final static int __ID_fxMusicJson = GroupBean_.fxMusicJson.id;
    private final static int __ID_cctJson = GroupBean_.cctJson.id;
    private final static int __ID_rgbJson = GroupBean_.rgbJson.id;
    private final static int __ID_hsiJson = GroupBean_.hsiJson.id;
    private final static int __ID_tempJson = GroupBean_.tempJson.id;
    private final static int __ID_xyJson = GroupBean_.xyJson.id;
    private final static int __ID_oldLightJson = GroupBean_.oldLightJson.id;
    private final static int __ID_cctSelfieJson = GroupBean_.cctSelfieJson.id;
    private final static int __ID_electronicControlJson = GroupBean_.electronicControlJson.id;
    private final static int __ID_intensityJson = GroupBean_.intensityJson.id;


    /**
     * One converter per object-valued property, created for each cursor instance rather than
     * shared statically. put calls convertToDatabaseValue on a converter only after checking that
     * the matching property is non-null, so converters never receive null here.
     */
    private final FXRgbFadeInJsonConvert rgbFadeInJsonConverter = new FXRgbFadeInJsonConvert();
    private final FXRgbFlowJsonConvert rgbFlowJsonConverter = new FXRgbFlowJsonConvert();
    private final FXLightingJsonConvert lightingJsonConverter = new FXLightingJsonConvert();
    private final FXSosJsonConvert sosJsonConverter = new FXSosJsonConvert();
    private final FXCandleJsonConvert candleJsonConverter = new FXCandleJsonConvert();
    private final FXFireJsonConvert fireJsonConverter = new FXFireJsonConvert();
    private final FXBrokenBulbJsonConvert brokenBulbJsonConverter = new FXBrokenBulbJsonConvert();
    private final FXPatrolWagonJsonConvert patrolWagonJsonConverter = new FXPatrolWagonJsonConvert();
    private final FXFlashJsonConvert flashJsonConverter = new FXFlashJsonConvert();
    private final FXTelevisionJsonConvert televisionJsonConverter = new FXTelevisionJsonConvert();
    private final FXBombJsonConvert bombJsonConverter = new FXBombJsonConvert();
    private final FXRgbChaseJsonConvert rgbChaseJsonConverter = new FXRgbChaseJsonConvert();
    private final FXPartyJsonConvert partyJsonConverter = new FXPartyJsonConvert();
    private final FXRgbCycleJsonConvert rgbCycleJsonConverter = new FXRgbCycleJsonConvert();
    private final FXFireworksJsonConvert fireworksJsonConverter = new FXFireworksJsonConvert();
    private final FXCloudyJsonConvert cloudyJsonConverter = new FXCloudyJsonConvert();
    private final FXWeldJsonConvert weldJsonConverter = new FXWeldJsonConvert();
    private final ColorChipJsonConvert colorChipJsonConverter = new ColorChipJsonConvert();
    private final DimmingModeJsonConvert dimmingModeJsonConverter = new DimmingModeJsonConvert();
    private final CctSliceJsonConvert cctSliceJsonConverter = new CctSliceJsonConvert();
    private final FXPixelCandleJsonConvert pixelCandleJsonConverter = new FXPixelCandleJsonConvert();
    private final FXPixelFireJsonConvert pixelFireJsonConverter = new FXPixelFireJsonConvert();
    private final AudioEffectJsonConvert audioEffectJsonConverter = new AudioEffectJsonConvert();
    private final FXMusicJsonConvert fxMusicJsonConverter = new FXMusicJsonConvert();
    private final CctModelConvert cctJsonConverter = new CctModelConvert();
    private final RgbModelConvert rgbJsonConverter = new RgbModelConvert();
    private final HSIModelConvert hsiJsonConverter = new HSIModelConvert();
    private final TempModelConvert tempJsonConverter = new TempModelConvert();
    private final XyModelConvert xyJsonConverter = new XyModelConvert();
    private final OldLightModelConvert oldLightJsonConverter = new OldLightModelConvert();
    private final CctSelfieModelConvert cctSelfieJsonConverter = new CctSelfieModelConvert();
    private final ElectronicControlConvert electronicControlJsonConverter = new ElectronicControlConvert();
    private final BrightnessConvert intensityJsonConverter = new BrightnessConvert();

    /**
     * The tx and native cursor handle come from the store, normally through Factory below.
     * GroupBean_.__INSTANCE gives the base class the entity's metadata, so the property ids above
     * and this cursor describe the same entity.
     */
    public GroupBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GroupBean_.__INSTANCE, boxStore);
    }

    /**
     * Lets the base Cursor read an entity's id for operations that need it, using the static
     * ID_GETTER rather than a direct getter call.
     */
    @Override
    public long getId(GroupBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Writes the properties in several collect batches; the last batch assigns the id,
     * which is stored on the entity and returned.
     */
    @Override
    public long put(GroupBean entity) {
        String groupName = entity.getGroupName();
        // Pattern used for every object-valued property: a null value yields id 0, which tells
        // collect to skip the slot, so nothing is written for it in this put. For example,
        // groupName "Stage" pairs __ID_groupName with "Stage", while a null groupName pairs 0 with
        // null and is ignored.
        int __id13 = groupName != null ? __ID_groupName : 0;
        FXRgbFadeInJson rgbFadeInJson = entity.getRgbFadeInJson();
        int __id15 = rgbFadeInJson != null ? __ID_rgbFadeInJson : 0;
        FXRgbFlowJson rgbFlowJson = entity.getRgbFlowJson();
        int __id16 = rgbFlowJson != null ? __ID_rgbFlowJson : 0;
        FXLightingJson lightingJson = entity.getLightingJson();
        int __id17 = lightingJson != null ? __ID_lightingJson : 0;

        // Opening batch: PUT_FLAG_FIRST starts a new object write, and the id argument is 0
        // because the real id is supplied only in the final call. Each collect400000 call takes
        // exactly four id/value pairs, so properties are grouped four at a time.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id13, groupName,
                __id15, __id15 != 0 ? rgbFadeInJsonConverter.convertToDatabaseValue(rgbFadeInJson) : null,
                __id16, __id16 != 0 ? rgbFlowJsonConverter.convertToDatabaseValue(rgbFlowJson) : null,
                __id17, __id17 != 0 ? lightingJsonConverter.convertToDatabaseValue(lightingJson) : null);
        // Getters are called just before their own batch, so each group of four locals is only
        // needed until its collect call returns.
        FXSosJson sosJson = entity.getSosJson();
        int __id19 = sosJson != null ? __ID_sosJson : 0;
        FXCandleJson candleJson = entity.getCandleJson();
        int __id20 = candleJson != null ? __ID_candleJson : 0;
        FXFireJson fireJson = entity.getFireJson();
        int __id21 = fireJson != null ? __ID_fireJson : 0;
        FXBrokenBulbJson brokenBulbJson = entity.getBrokenBulbJson();
        int __id22 = brokenBulbJson != null ? __ID_brokenBulbJson : 0;

        // Middle batches pass flag 0, neither first nor complete, so they only add values to the
        // object started by the first batch. Moving one of them after the complete call would
        // leave its properties out of the committed object.
        collect400000(cursor, 0, 0,
                __id19, __id19 != 0 ? sosJsonConverter.convertToDatabaseValue(sosJson) : null,
                __id20, __id20 != 0 ? candleJsonConverter.convertToDatabaseValue(candleJson) : null,
                __id21, __id21 != 0 ? fireJsonConverter.convertToDatabaseValue(fireJson) : null,
                __id22, __id22 != 0 ? brokenBulbJsonConverter.convertToDatabaseValue(brokenBulbJson) : null);
        FXPatrolWagonJson patrolWagonJson = entity.getPatrolWagonJson();
        int __id23 = patrolWagonJson != null ? __ID_patrolWagonJson : 0;
        FXFlashJson flashJson = entity.getFlashJson();
        int __id24 = flashJson != null ? __ID_flashJson : 0;
        FXTelevisionJson televisionJson = entity.getTelevisionJson();
        int __id25 = televisionJson != null ? __ID_televisionJson : 0;
        FXBombJson bombJson = entity.getBombJson();
        int __id26 = bombJson != null ? __ID_bombJson : 0;

        collect400000(cursor, 0, 0,
                __id23, __id23 != 0 ? patrolWagonJsonConverter.convertToDatabaseValue(patrolWagonJson) : null,
                __id24, __id24 != 0 ? flashJsonConverter.convertToDatabaseValue(flashJson) : null,
                __id25, __id25 != 0 ? televisionJsonConverter.convertToDatabaseValue(televisionJson) : null,
                __id26, __id26 != 0 ? bombJsonConverter.convertToDatabaseValue(bombJson) : null);
        FXRgbChaseJson rgbChaseJson = entity.getRgbChaseJson();
        int __id27 = rgbChaseJson != null ? __ID_rgbChaseJson : 0;
        FXPartyJson partyJson = entity.getPartyJson();
        int __id28 = partyJson != null ? __ID_partyJson : 0;
        FXRgbCycleJson rgbCycleJson = entity.getRgbCycleJson();
        int __id29 = rgbCycleJson != null ? __ID_rgbCycleJson : 0;
        FXFireworksJson fireworksJson = entity.getFireworksJson();
        int __id30 = fireworksJson != null ? __ID_fireworksJson : 0;

        collect400000(cursor, 0, 0,
                __id27, __id27 != 0 ? rgbChaseJsonConverter.convertToDatabaseValue(rgbChaseJson) : null,
                __id28, __id28 != 0 ? partyJsonConverter.convertToDatabaseValue(partyJson) : null,
                __id29, __id29 != 0 ? rgbCycleJsonConverter.convertToDatabaseValue(rgbCycleJson) : null,
                __id30, __id30 != 0 ? fireworksJsonConverter.convertToDatabaseValue(fireworksJson) : null);
        FXCloudyJson cloudyJson = entity.getCloudyJson();
        int __id31 = cloudyJson != null ? __ID_cloudyJson : 0;
        FXWeldJson weldJson = entity.getWeldJson();
        int __id32 = weldJson != null ? __ID_weldJson : 0;
        ColorChipJson colorChipJson = entity.getColorChipJson();
        int __id33 = colorChipJson != null ? __ID_colorChipJson : 0;
        DimmingModeJson dimmingModeJson = entity.getDimmingModeJson();
        int __id34 = dimmingModeJson != null ? __ID_dimmingModeJson : 0;

        collect400000(cursor, 0, 0,
                __id31, __id31 != 0 ? cloudyJsonConverter.convertToDatabaseValue(cloudyJson) : null,
                __id32, __id32 != 0 ? weldJsonConverter.convertToDatabaseValue(weldJson) : null,
                __id33, __id33 != 0 ? colorChipJsonConverter.convertToDatabaseValue(colorChipJson) : null,
                __id34, __id34 != 0 ? dimmingModeJsonConverter.convertToDatabaseValue(dimmingModeJson) : null);
        CctSliceJson cctSliceJson = entity.getCctSliceJson();
        int __id35 = cctSliceJson != null ? __ID_cctSliceJson : 0;
        FXPixelCandleJson pixelCandleJson = entity.getPixelCandleJson();
        int __id36 = pixelCandleJson != null ? __ID_pixelCandleJson : 0;
        FXPixelFireJson pixelFireJson = entity.getPixelFireJson();
        int __id37 = pixelFireJson != null ? __ID_pixelFireJson : 0;
        AudioEffectJson audioEffectJson = entity.getAudioEffectJson();
        // audioEffectJson fills the fourth slot of this batch, so the batch stays at exactly four
        // pairs as the call requires.
        int __id53 = audioEffectJson != null ? __ID_audioEffectJson : 0;

        collect400000(cursor, 0, 0,
                __id35, __id35 != 0 ? cctSliceJsonConverter.convertToDatabaseValue(cctSliceJson) : null,
                __id36, __id36 != 0 ? pixelCandleJsonConverter.convertToDatabaseValue(pixelCandleJson) : null,
                __id37, __id37 != 0 ? pixelFireJsonConverter.convertToDatabaseValue(pixelFireJson) : null,
                __id53, __id53 != 0 ? audioEffectJsonConverter.convertToDatabaseValue(audioEffectJson) : null);
        // Same null-guard rule as the earlier batches: each converter runs only when its id is
        // non-zero, so a null cctJson, for example, adds nothing and never reaches
        // CctModelConvert.
        FXMusicJson fxMusicJson = entity.getFxMusicJson();
        int __id54 = fxMusicJson != null ? __ID_fxMusicJson : 0;
        CctModel cctJson = entity.getCctJson();
        int __id55 = cctJson != null ? __ID_cctJson : 0;
        RgbModel rgbJson = entity.getRgbJson();
        int __id56 = rgbJson != null ? __ID_rgbJson : 0;
        HSIModel hsiJson = entity.getHsiJson();
        int __id57 = hsiJson != null ? __ID_hsiJson : 0;

        collect400000(cursor, 0, 0,
                __id54, __id54 != 0 ? fxMusicJsonConverter.convertToDatabaseValue(fxMusicJson) : null,
                __id55, __id55 != 0 ? cctJsonConverter.convertToDatabaseValue(cctJson) : null,
                __id56, __id56 != 0 ? rgbJsonConverter.convertToDatabaseValue(rgbJson) : null,
                __id57, __id57 != 0 ? hsiJsonConverter.convertToDatabaseValue(hsiJson) : null);
        // Fourth-to-last group of object properties. These four also pass through converters, and
        // they fill every object slot of the batch.
        TempModel tempJson = entity.getTempJson();
        int __id58 = tempJson != null ? __ID_tempJson : 0;
        XyModel xyJson = entity.getXyJson();
        int __id59 = xyJson != null ? __ID_xyJson : 0;
        OldLightModel oldLightJson = entity.getOldLightJson();
        int __id60 = oldLightJson != null ? __ID_oldLightJson : 0;
        CctSelfieModel cctSelfieJson = entity.getCctSelfieJson();
        int __id61 = cctSelfieJson != null ? __ID_cctSelfieJson : 0;

        collect400000(cursor, 0, 0,
                __id58, __id58 != 0 ? tempJsonConverter.convertToDatabaseValue(tempJson) : null,
                __id59, __id59 != 0 ? xyJsonConverter.convertToDatabaseValue(xyJson) : null,
                __id60, __id60 != 0 ? oldLightJsonConverter.convertToDatabaseValue(oldLightJson) : null,
                __id61, __id61 != 0 ? cctSelfieJsonConverter.convertToDatabaseValue(cctSelfieJson) : null);
        // Only two object properties are left, so the mixed batch below carries them in its first
        // two object slots and leaves the rest empty.
        ElectronicControlJson electronicControlJson = entity.getElectronicControlJson();
        int __id62 = electronicControlJson != null ? __ID_electronicControlJson : 0;
        Brightness intensityJson = entity.getIntensityJson();
        int __id63 = intensityJson != null ? __ID_intensityJson : 0;

        // Mixed batch carrying the last two converted values and the scalar properties. Unused
        // slots are passed as 0/null or 0/0 pairs, and id 0 marks each one as empty. Booleans are
        // stored as numbers, 1 for true and 0 for false. For example, isGroup true sends the pair
        // (__ID_isGroup, 1) and isSwitch false sends (__ID_isSwitch, 0). The scalar values go
        // through unchanged from their getters.
        collect313311(cursor, 0, 0,
                __id62, __id62 != 0 ? electronicControlJsonConverter.convertToDatabaseValue(electronicControlJson) : null,
                __id63, __id63 != 0 ? intensityJsonConverter.convertToDatabaseValue(intensityJson) : null,
                0, null, 0, null,
                __ID_projectId, entity.getProjectId(),
                __ID_modeIndex, entity.getModeIndex(),
                __ID_newEffectSymbol, entity.getNewEffectSymbol(),
                __ID_address, entity.getAddress(),
                __ID_isGroup, entity.isGroup() ? 1 : 0,
                __ID_isSwitch, entity.isSwitch() ? 1 : 0,

                0, 0, 0, 0);
        // The entity's current id is read only now because collect accepts it only on the
        // completing call. In ObjectBox, an id of 0 asks the store to assign a new id, and a
        // non-zero id targets that existing object.
        long isId = entity.getId();
        // The completing batch: PUT_FLAG_COMPLETE closes the write begun with PUT_FLAG_FIRST and
        // returns the id the object was stored under. isShow is the only value left, again encoded
        // as 1 or 0, and the three 0,0 pairs are empty slots. This call must stay last, because
        // any collect after it would not belong to this object.
        long assignEntityId = collect004000(cursor, isId, PUT_FLAG_COMPLETE,
                __ID_isShow, entity.isShow() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0);
        // The returned id is written back so the caller's instance matches the stored object, and
        // a later put of the same instance sends this id instead of the old one.
        entity.setId(assignEntityId);
        return assignEntityId;
    }

    /**
     * The store uses this factory to create a GroupBeanCursor for a given transaction and native
     * cursor handle. It holds no state, so one instance can serve any number of cursors.
     */
    static final class Factory implements CursorFactory<GroupBean> {
        @Override
        public Cursor<GroupBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Each call builds a fresh cursor, so every cursor gets its own set of converter
            // instances.
            return new GroupBeanCursor(tx, cursor, boxStore);
        }
    }
}
