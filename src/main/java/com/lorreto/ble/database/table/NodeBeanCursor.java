/*
 * Stores NodeBean entities through ObjectBox's native cursor by flattening each entity into a
 * sequence of property-id/value pairs. put reads every property through its getter and maps each
 * null reference to property id 0, which makes the native side skip that slot. Each structured
 * model object is turned into a string by its own converter field before it is handed over. Values
 * go out in fixed-size batches: the first collect call carries flag 1 to open the object, the
 * middle calls carry flag 0 to append to it, and the last call carries flag 2 with the entity's
 * key and returns the stored id. The static __ID_ constants supply the property ids, read from
 * NodeBean_, and Factory lets ObjectBox build an instance for a given transaction.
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
 * ObjectBox Cursor implementation for "NodeBean".
 */
@SuppressWarnings("all")
public final class NodeBeanCursor extends Cursor<NodeBean> {
    // Converters for the JSON-backed properties
    private final FXRgbFadeInJsonConvert
            rgbFadeInJsonConverter = new FXRgbFadeInJsonConvert();
    /**
     * Each converter is an instance field, so every cursor has its own set, reused for every put
     * on that cursor. put calls a converter only when its property is non-null, so none of them
     * receives null from this class.
     */
    private final FXRgbFlowJsonConvert
            rgbFlowJsonConverter = new FXRgbFlowJsonConvert();
    private final FXLightingJsonConvert
            lightingJsonConverter = new FXLightingJsonConvert();
    private final FXSosJsonConvert
            sosJsonConverter = new FXSosJsonConvert();
    private final FXCandleJsonConvert
            candleJsonConverter = new FXCandleJsonConvert();
    private final FXFireJsonConvert
            fireJsonConverter = new FXFireJsonConvert();
    private final FXBrokenBulbJsonConvert
            brokenBulbJsonConverter = new FXBrokenBulbJsonConvert();
    private final FXPatrolWagonJsonConvert
            patrolWagonJsonConverter = new FXPatrolWagonJsonConvert();
    private final FXFlashJsonConvert
            flashJsonConverter = new FXFlashJsonConvert();
    private final FXTelevisionJsonConvert
            televisionJsonConverter = new FXTelevisionJsonConvert();
    private final FXBombJsonConvert
            bombJsonConverter = new FXBombJsonConvert();
    private final FXRgbChaseJsonConvert
            rgbChaseJsonConverter = new FXRgbChaseJsonConvert();
    private final FXPartyJsonConvert
            partyJsonConverter = new FXPartyJsonConvert();
    private final FXRgbCycleJsonConvert
            rgbCycleJsonConverter = new FXRgbCycleJsonConvert();
    private final FXFireworksJsonConvert
            fireworksJsonConverter = new FXFireworksJsonConvert();
    private final FXCloudyJsonConvert
            cloudyJsonConverter = new FXCloudyJsonConvert();
    private final FXWeldJsonConvert
            weldJsonConverter = new FXWeldJsonConvert();
    private final ColorChipJsonConvert
            colorChipJsonConverter = new ColorChipJsonConvert();
    private final DimmingModeJsonConvert
            dimmingModeJsonConverter = new DimmingModeJsonConvert();
    private final CctSliceJsonConvert
            cctSliceJsonConverter = new CctSliceJsonConvert();
    private final FXPixelCandleJsonConvert
            pixelCandleJsonConverter = new FXPixelCandleJsonConvert();
    private final FXPixelFireJsonConvert
            pixelFireJsonConverter = new FXPixelFireJsonConvert();
    private final AudioEffectJsonConvert
            audioEffectJsonConverter = new AudioEffectJsonConvert();
    private final FXMusicJsonConvert
            fxMusicJsonConverter = new FXMusicJsonConvert();
    private final CctModelConvert
            cctJsonConverter = new CctModelConvert();
    private final RgbModelConvert
            rgbJsonConverter = new RgbModelConvert();
    private final HSIModelConvert
            hsiJsonConverter = new HSIModelConvert();
    private final TempModelConvert
            tempJsonConverter = new TempModelConvert();
    private final XyModelConvert
            xyJsonConverter = new XyModelConvert();
    private final OldLightModelConvert
            oldLightJsonConverter = new OldLightModelConvert();
    private final CctSelfieModelConvert
            cctSelfieJsonConverter = new CctSelfieModelConvert();
    private final ElectronicControlConvert
            electronicControlJsonConverter = new ElectronicControlConvert();
    /**
     * This is the 33rd converter and the only one whose output goes through a collect313311 string
     * slot rather than through a collect400000 batch, because the 32 other converted values
     * already fill all eight four-slot batches.
     */
    private final BrightnessConvert
            intensityJsonConverter = new BrightnessConvert();


    // Constructor
    public NodeBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Hands the transaction, the native cursor handle and NodeBean_.__INSTANCE (the entity
        // metadata) to the ObjectBox base class. The converter fields above are created as part of
        // this construction.
        super(tx, cursor, NodeBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(NodeBean entity) {
        // Delegates to the id getter generated in NodeBean_, kept in the static __ID_GETTER field
        // below.
        return __ID_GETTER.getId(entity);
    }

    /**
     * Writes one entity in ten native collect calls and returns the id it was stored under. The
     * calls must stay in this order within one put: the first carries flag 1 to start a new
     * object, the eight after it carry flag 0 to append, and only the last carries flag 2 with the
     * key, which finishes the object. Any slot whose property id is 0 is unused, so a null
     * property is simply not written.
     */
    @Override
    public long put(NodeBean entity) {
        String productName = entity.getProductName();
        // The id-or-zero pattern used throughout works like this: a null productName gives __id2 =
        // 0, so that string slot is skipped and the stored object has no productName value at all.
        // A non-null name gives the real property id, and the pair is written.
        int __id2 = productName != null ? __ID_productName : 0;
        String symbol = entity.getSymbol();
        int __id3 = symbol != null ? __ID_symbol : 0;
        String macAddress = entity.getMacAddress();
        int __id4 = macAddress != null ? __ID_macAddress : 0;
        String groupName = entity.getGroupName();
        int __id13 = groupName != null ? __ID_groupName : 0;

        // Opens the object with flag 1 and key 0. This call carries only the four plain string
        // properties, none of which needs a converter.
        collect400000(cursor, 0, 1, __id2, productName, __id3, symbol, __id4, macAddress, __id13, groupName);

        // Each structured property is checked for null first. The same nonzero test on its id then
        // decides whether its converter runs, so conversion work happens only for values that are
        // present.
        FXRgbFadeInJson rgbFadeInJson = entity.getRgbFadeInJson();
        int __id7 = rgbFadeInJson != null ? __ID_rgbFadeInJson : 0;
        FXRgbFlowJson rgbFlowJson = entity.getRgbFlowJson();
        int __id8 = rgbFlowJson != null ? __ID_rgbFlowJson : 0;
        FXLightingJson lightingJson = entity.getLightingJson();
        int __id9 = lightingJson != null ? __ID_lightingJson : 0;
        FXSosJson sosJson = entity.getSosJson();
        int __id10 = sosJson != null ? __ID_sosJson : 0;

        // Converted values use the four string slots of collect400000. The ternary yields null
        // exactly when the id is 0, which keeps the id and the value consistent within each pair.
        collect400000(cursor, 0, 0,
                __id7, __id7 != 0 ? rgbFadeInJsonConverter.convertToDatabaseValue(rgbFadeInJson) : null,
                __id8, __id8 != 0 ? rgbFlowJsonConverter.convertToDatabaseValue(rgbFlowJson) : null,
                __id9, __id9 != 0 ? lightingJsonConverter.convertToDatabaseValue(lightingJson) : null,
                __id10, __id10 != 0 ? sosJsonConverter.convertToDatabaseValue(sosJson) : null);

        FXCandleJson candleJson = entity.getCandleJson();
        int __id14 = candleJson != null ? __ID_candleJson : 0;
        FXFireJson fireJson = entity.getFireJson();
        int __id15 = fireJson != null ? __ID_fireJson : 0;
        FXBrokenBulbJson brokenBulbJson = entity.getBrokenBulbJson();
        int __id16 = brokenBulbJson != null ? __ID_brokenBulbJson : 0;
        FXPatrolWagonJson patrolWagonJson = entity.getPatrolWagonJson();
        int __id17 = patrolWagonJson != null ? __ID_patrolWagonJson : 0;

        // Properties are grouped in fours to match the four string slots per call, and every group
        // so far is full. A new JSON property therefore needs a further flag-0 call placed before
        // the final flag-2 call, or a free slot in one of the collect313311 calls.
        collect400000(cursor, 0, 0,
                __id14, __id14 != 0 ? candleJsonConverter.convertToDatabaseValue(candleJson) : null,
                __id15, __id15 != 0 ? fireJsonConverter.convertToDatabaseValue(fireJson) : null,
                __id16, __id16 != 0 ? brokenBulbJsonConverter.convertToDatabaseValue(brokenBulbJson) : null,
                __id17, __id17 != 0 ? patrolWagonJsonConverter.convertToDatabaseValue(patrolWagonJson) : null);

        FXFlashJson flashJson = entity.getFlashJson();
        int __id18 = flashJson != null ? __ID_flashJson : 0;
        FXTelevisionJson televisionJson = entity.getTelevisionJson();
        int __id19 = televisionJson != null ? __ID_televisionJson : 0;
        FXBombJson bombJson = entity.getBombJson();
        int __id20 = bombJson != null ? __ID_bombJson : 0;
        FXRgbChaseJson rgbChaseJson = entity.getRgbChaseJson();
        int __id21 = rgbChaseJson != null ? __ID_rgbChaseJson : 0;

        // Same append step with flag 0. The order of the groups does not affect which property a
        // value lands in, because each value travels next to its own property id.
        collect400000(cursor, 0, 0,
                __id18, __id18 != 0 ? flashJsonConverter.convertToDatabaseValue(flashJson) : null,
                __id19, __id19 != 0 ? televisionJsonConverter.convertToDatabaseValue(televisionJson) : null,
                __id20, __id20 != 0 ? bombJsonConverter.convertToDatabaseValue(bombJson) : null,
                __id21, __id21 != 0 ? rgbChaseJsonConverter.convertToDatabaseValue(rgbChaseJson) : null);

        FXPartyJson partyJson = entity.getPartyJson();
        int __id22 = partyJson != null ? __ID_partyJson : 0;
        FXRgbCycleJson rgbCycleJson = entity.getRgbCycleJson();
        int __id23 = rgbCycleJson != null ? __ID_rgbCycleJson : 0;
        FXFireworksJson fireworksJson = entity.getFireworksJson();
        int __id24 = fireworksJson != null ? __ID_fireworksJson : 0;
        FXCloudyJson cloudyJson = entity.getCloudyJson();
        int __id25 = cloudyJson != null ? __ID_cloudyJson : 0;

        collect400000(cursor, 0, 0,
                __id22, __id22 != 0 ? partyJsonConverter.convertToDatabaseValue(partyJson) : null,
                __id23, __id23 != 0 ? rgbCycleJsonConverter.convertToDatabaseValue(rgbCycleJson) : null,
                __id24, __id24 != 0 ? fireworksJsonConverter.convertToDatabaseValue(fireworksJson) : null,
                __id25, __id25 != 0 ? cloudyJsonConverter.convertToDatabaseValue(cloudyJson) : null);

        FXWeldJson weldJson = entity.getWeldJson();
        int __id26 = weldJson != null ? __ID_weldJson : 0;
        ColorChipJson colorChipJson = entity.getColorChipJson();
        int __id27 = colorChipJson != null ? __ID_colorChipJson : 0;
        DimmingModeJson dimmingModeJson = entity.getDimmingModeJson();
        int __id28 = dimmingModeJson != null ? __ID_dimmingModeJson : 0;
        CctSliceJson cctSliceJson = entity.getCctSliceJson();
        int __id29 = cctSliceJson != null ? __ID_cctSliceJson : 0;

        // ColorChipJson, DimmingModeJson and CctSliceJson are not FX types, but they use the same
        // path: convert when non-null, otherwise send id 0 and null.
        collect400000(cursor, 0, 0,
                __id26, __id26 != 0 ? weldJsonConverter.convertToDatabaseValue(weldJson) : null,
                __id27, __id27 != 0 ? colorChipJsonConverter.convertToDatabaseValue(colorChipJson) : null,
                __id28, __id28 != 0 ? dimmingModeJsonConverter.convertToDatabaseValue(dimmingModeJson) : null,
                __id29, __id29 != 0 ? cctSliceJsonConverter.convertToDatabaseValue(cctSliceJson) : null);

        FXPixelCandleJson pixelCandleJson = entity.getPixelCandleJson();
        int __id30 = pixelCandleJson != null ? __ID_pixelCandleJson : 0;
        FXPixelFireJson pixelFireJson = entity.getPixelFireJson();
        int __id31 = pixelFireJson != null ? __ID_pixelFireJson : 0;
        AudioEffectJson audioEffectJson = entity.getAudioEffectJson();
        int __id32 = audioEffectJson != null ? __ID_audioEffectJson : 0;
        FXMusicJson fxMusicJson = entity.getFxMusicJson();
        int __id33 = fxMusicJson != null ? __ID_fxMusicJson : 0;

        collect400000(cursor, 0, 0,
                __id30, __id30 != 0 ? pixelCandleJsonConverter.convertToDatabaseValue(pixelCandleJson) : null,
                __id31, __id31 != 0 ? pixelFireJsonConverter.convertToDatabaseValue(pixelFireJson) : null,
                __id32, __id32 != 0 ? audioEffectJsonConverter.convertToDatabaseValue(audioEffectJson) : null,
                __id33, __id33 != 0 ? fxMusicJsonConverter.convertToDatabaseValue(fxMusicJson) : null);

        // The color-model properties follow the same pattern. Their converters take the model
        // types CctModel, RgbModel, HSIModel and TempModel instead of the FX JSON types, and each
        // has its own converter field.
        CctModel cctJson = entity.getCctJson();
        int __id34 = cctJson != null ? __ID_cctJson : 0;
        RgbModel rgbJson = entity.getRgbJson();
        int __id35 = rgbJson != null ? __ID_rgbJson : 0;
        HSIModel hsiJson = entity.getHsiJson();
        int __id36 = hsiJson != null ? __ID_hsiJson : 0;
        TempModel tempJson = entity.getTempJson();
        int __id37 = tempJson != null ? __ID_tempJson : 0;

        collect400000(cursor, 0, 0,
                __id34, __id34 != 0 ? cctJsonConverter.convertToDatabaseValue(cctJson) : null,
                __id35, __id35 != 0 ? rgbJsonConverter.convertToDatabaseValue(rgbJson) : null,
                __id36, __id36 != 0 ? hsiJsonConverter.convertToDatabaseValue(hsiJson) : null,
                __id37, __id37 != 0 ? tempJsonConverter.convertToDatabaseValue(tempJson) : null);

        // Final collect400000 batch. ElectronicControlJson pairs with ElectronicControlConvert,
        // whose name does not follow the JsonConvert pattern of the others.
        XyModel xyJson = entity.getXyJson();
        int __id38 = xyJson != null ? __ID_xyJson : 0;
        OldLightModel oldLightJson = entity.getOldLightJson();
        int __id39 = oldLightJson != null ? __ID_oldLightJson : 0;
        CctSelfieModel cctSelfieJson = entity.getCctSelfieJson();
        int __id40 = cctSelfieJson != null ? __ID_cctSelfieJson : 0;
        ElectronicControlJson electronicControlJson = entity.getElectronicControlJson();
        int __id41 = electronicControlJson != null ? __ID_electronicControlJson : 0;

        collect400000(cursor, 0, 0,
                __id38, __id38 != 0 ? xyJsonConverter.convertToDatabaseValue(xyJson) : null,
                __id39, __id39 != 0 ? oldLightJsonConverter.convertToDatabaseValue(oldLightJson) : null,
                __id40, __id40 != 0 ? cctSelfieJsonConverter.convertToDatabaseValue(cctSelfieJson) : null,
                __id41, __id41 != 0 ? electronicControlJsonConverter.convertToDatabaseValue(electronicControlJson) : null);

        // intensityJson goes into the first string slot of the next collect313311 call. The other
        // two string slots and the byte-array slot are sent with id 0 and null.
        Brightness intensityJson = entity.getIntensityJson();
        int __id42 = intensityJson != null ? __ID_intensityJson : 0;
        // groupId is a boxed Long. When it is null, its id becomes 0 and a placeholder value of 0
        // is sent, so no groupId is stored. For example, groupId 7L yields the pair (__ID_groupId,
        // 7).
        Long groupId = entity.getGroupId();
        int __id12 = groupId != null ? __ID_groupId : 0;

        // Middle call with flag 0. After the string and byte-array slots come three long slots
        // (projectId, groupId, timeStamp), three int slots (priority, sourceType, modeIndex), then
        // the float and double slots, which are left unused with id 0. projectId, timeStamp,
        // priority, sourceType and modeIndex are always sent with their real ids, so they are
        // written even when their value is zero.
        collect313311(cursor, 0, 0, __id42,
                __id42 != 0 ? intensityJsonConverter.convertToDatabaseValue(intensityJson) : null, 0,
                null, 0, null, 0, null,
                __ID_projectId, entity.getProjectId(), __id12,
                __id12 != 0 ? groupId : 0, __ID_timeStamp, entity.getTimeStamp(),
                __ID_priority, entity.getPriority(), __ID_sourceType, entity.getSourceType(), __ID_modeIndex,
                entity.getModeIndex(), 0, 0, 0, 0);

        // The final call passes entity.getId() as the key with flag 2, which completes the object
        // and returns the id it was stored under; in ObjectBox a key of 0 asks for a new id to be
        // assigned. newEffectSymbol, address and isInGroup fill the three long slots, and isTop,
        // isSwitch and isShow fill the three int slots. Booleans are sent as 1 or 0, so isTop true
        // becomes the pair (__ID_isTop, 1).
        long __assignedId = collect313311(cursor, entity.getId(), 2,
                0, null, 0, null, 0, null,
                0, null, __ID_newEffectSymbol, entity.getNewEffectSymbol(), __ID_address, entity.getAddress(),
                __ID_isInGroup, entity.isInGroup() ? 1 : 0, __ID_isTop, entity.isTop() ? 1 : 0,
                __ID_isSwitch, entity.isSwitch() ? 1 : 0, __ID_isShow, entity.isShow() ? 1 : 0,
                0, 0, 0, 0);
        // Writes the stored id back so the caller's object matches its database record. A later
        // put of the same object then reuses this id instead of creating a new record.
        entity.setId(__assignedId);

        // The returned id equals the value just written into the entity.
        return __assignedId;
    }

    /**
     * Lets ObjectBox create a NodeBeanCursor for a given transaction and native cursor handle. It
     * holds no state, so one instance can serve any number of cursors.
     */
    static final class Factory implements CursorFactory<NodeBean> {
        @Override
        public Cursor<NodeBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Each call yields a fresh cursor with its own converter instances.
            return new NodeBeanCursor(tx, cursor, boxStore);
        }
    }
    /**
     * Static reference to NodeBean_'s id getter, used by getId.
     */
    private static final NodeBean_.NodeBeanIdGetter __ID_GETTER = NodeBean_.__ID_GETTER;

    /**
     * Property ids are read once from NodeBean_'s property metadata when this class loads. put
     * pairs each id with the value of the matching property, so pairing an id with a different
     * getter would store that value under the wrong property.
     */
    private final static int __ID_projectId = NodeBean_.projectId.id;
    private final static int __ID_productName = NodeBean_.productName.id;
    private final static int __ID_symbol = NodeBean_.symbol.id;
    private final static int __ID_macAddress = NodeBean_.macAddress.id;
    private final static int __ID_groupId = NodeBean_.groupId.id;
    private final static int __ID_isInGroup = NodeBean_.isInGroup.id;
    private final static int __ID_isTop = NodeBean_.isTop.id;
    private final static int __ID_timeStamp = NodeBean_.timeStamp.id;
    private final static int __ID_priority = NodeBean_.priority.id;
    private final static int __ID_sourceType = NodeBean_.sourceType.id;
    private final static int __ID_isSwitch = NodeBean_.isSwitch.id;
    private final static int __ID_modeIndex = NodeBean_.modeIndex.id;
    private final static int __ID_isShow = NodeBean_.isShow.id;
    private final static int __ID_groupName = NodeBean_.groupName.id;
    private final static int __ID_newEffectSymbol = NodeBean_.newEffectSymbol.id;
    private final static int __ID_address = NodeBean_.address.id;
    private final static int __ID_rgbFadeInJson = NodeBean_.rgbFadeInJson.id;
    private final static int __ID_rgbFlowJson = NodeBean_.rgbFlowJson.id;
    private final static int __ID_lightingJson = NodeBean_.lightingJson.id;
    private final static int __ID_sosJson = NodeBean_.sosJson.id;
    private final static int __ID_candleJson = NodeBean_.candleJson.id;
    private final static int __ID_fireJson = NodeBean_.fireJson.id;
    private final static int __ID_brokenBulbJson = NodeBean_.brokenBulbJson.id;
    private final static int __ID_patrolWagonJson = NodeBean_.patrolWagonJson.id;
    private final static int __ID_flashJson = NodeBean_.flashJson.id;
    private final static int __ID_televisionJson = NodeBean_.televisionJson.id;
    private final static int __ID_bombJson = NodeBean_.bombJson.id;
    private final static int __ID_rgbChaseJson = NodeBean_.rgbChaseJson.id;
    private final static int __ID_partyJson = NodeBean_.partyJson.id;
    private final static int __ID_rgbCycleJson = NodeBean_.rgbCycleJson.id;
    private final static int __ID_fireworksJson = NodeBean_.fireworksJson.id;
    private final static int __ID_cloudyJson = NodeBean_.cloudyJson.id;
    private final static int __ID_weldJson = NodeBean_.weldJson.id;
    private final static int __ID_colorChipJson = NodeBean_.colorChipJson.id;
    private final static int __ID_dimmingModeJson = NodeBean_.dimmingModeJson.id;
    private final static int __ID_cctSliceJson = NodeBean_.cctSliceJson.id;
    private final static int __ID_pixelCandleJson = NodeBean_.pixelCandleJson.id;
    private final static int __ID_pixelFireJson = NodeBean_.pixelFireJson.id;
    private final static int __ID_audioEffectJson = NodeBean_.audioEffectJson.id;
    private final static int __ID_fxMusicJson = NodeBean_.fxMusicJson.id;
    private final static int __ID_cctJson = NodeBean_.cctJson.id;
    private final static int __ID_rgbJson = NodeBean_.rgbJson.id;
    private final static int __ID_hsiJson = NodeBean_.hsiJson.id;
    private final static int __ID_tempJson = NodeBean_.tempJson.id;
    private final static int __ID_xyJson = NodeBean_.xyJson.id;
    private final static int __ID_oldLightJson = NodeBean_.oldLightJson.id;
    private final static int __ID_cctSelfieJson = NodeBean_.cctSelfieJson.id;
    private final static int __ID_electronicControlJson = NodeBean_.electronicControlJson.id;
    /**
     * Used only in the first collect313311 call, and only when intensityJson is non-null.
     */
    private final static int __ID_intensityJson = NodeBean_.intensityJson.id;
}
