/*
 * Writes NodeScenePreset entities into an ObjectBox store. The nested factory builds one cursor
 * for each transaction and native cursor handle. put() reads the entity through its getters and
 * turns each object-valued field into a database value with that field's own converter. It then
 * hands the values to the native side in a chain of collect calls, which must open with
 * PUT_FLAG_FIRST and close with PUT_FLAG_COMPLETE. Only that last call returns the stored id, and
 * put() writes it back into the entity.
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
 * Cursor class for {@link NodeScenePreset}.
 */
public final class NodeScenePresetCursor extends Cursor<NodeScenePreset> {

    /**
     * ObjectBox uses this factory to create a cursor for a given transaction and native cursor
     * handle. It has no fields and keeps no state between calls, so each call simply yields a
     * fresh cursor.
     */
    static final class Factory implements CursorFactory<NodeScenePreset> {
        @Override
        public Cursor<NodeScenePreset> createCursor(Transaction tx, long cursor, BoxStore boxStoreRecord) {
            // The boxStoreRecord argument is passed straight through as the cursor's store, and
            // nothing else is done with it.
            return new NodeScenePresetCursor(tx, cursor, boxStoreRecord);
        }
    }

    /**
     * A static id reader shared by every cursor and used by getId. It comes from the
     * NodeScenePreset_ metadata, so this cursor does not read the id field itself.
     */
    private static final NodeScenePreset_.NodeScenePresetIdGetter ID_GETTER = NodeScenePreset_.__ID_GETTER;


    /**
     * Each __ID_ constant is the numeric property id the store uses for one field. put() sends
     * every value paired with its id. The constants are read from NodeScenePreset_ once, when the
     * class loads, so they follow that metadata class rather than being fixed numbers in this
     * file.
     */
    private static final int __ID_projectSceneId = NodeScenePreset_.projectSceneId.id;
    private static final int __ID_projectSceneUuid = NodeScenePreset_.projectSceneUuid.id;
    private static final int __ID_macAddress = NodeScenePreset_.macAddress.id;
    private static final int __ID_sourceType = NodeScenePreset_.sourceType.id;
    private static final int __ID_isGroup = NodeScenePreset_.isGroup.id;
    private static final int __ID_isTop = NodeScenePreset_.isTop.id;
    private static final int __ID_isSwitch = NodeScenePreset_.isSwitch.id;
    private static final int __ID_modeIndex = NodeScenePreset_.modeIndex.id;
    private static final int __ID_modeType = NodeScenePreset_.modeType.id;
    private static final int __ID_commandModeType = NodeScenePreset_.commandModeType.id;
    private static final int __ID_isShow = NodeScenePreset_.isShow.id;
    private static final int __ID_groupName = NodeScenePreset_.groupName.id;
    private static final int __ID_productName = NodeScenePreset_.productName.id;
    private static final int __ID_newEffectSymbol = NodeScenePreset_.newEffectSymbol.id;
    private static final int __ID_address = NodeScenePreset_.address.id;
    private static final int __ID_timeStamp = NodeScenePreset_.timeStamp.id;

    /**
     * The converters are instance fields, so each cursor owns its own set. Each one turns one
     * object field into the value stored under the id declared on the next line. put() calls a
     * converter only when that field is non-null.
     */
    private final FXRgbFadeInJsonConvert rgbFadeInJsonConverter = new FXRgbFadeInJsonConvert();
    private static final int __ID_rgbFadeInJson = NodeScenePreset_.rgbFadeInJson.id;
    private final FXRgbFlowJsonConvert rgbFlowJsonConverter = new FXRgbFlowJsonConvert();
    private static final int __ID_rgbFlowJson = NodeScenePreset_.rgbFlowJson.id;
    private final FXLightingJsonConvert lightingJsonConverter = new FXLightingJsonConvert();
    private static final int __ID_lightingJson = NodeScenePreset_.lightingJson.id;
    private final FXSosJsonConvert sosJsonConverter = new FXSosJsonConvert();
    private static final int __ID_sosJson = NodeScenePreset_.sosJson.id;
    private final FXCandleJsonConvert candleJsonConverter = new FXCandleJsonConvert();
    private static final int __ID_candleJson = NodeScenePreset_.candleJson.id;
    private final FXFireJsonConvert fireJsonConverter = new FXFireJsonConvert();
    private static final int __ID_fireJson = NodeScenePreset_.fireJson.id;
    private final FXBrokenBulbJsonConvert brokenBulbJsonConverter = new FXBrokenBulbJsonConvert();
    private static final int __ID_brokenBulbJson = NodeScenePreset_.brokenBulbJson.id;
    private final FXPatrolWagonJsonConvert patrolWagonJsonConverter = new FXPatrolWagonJsonConvert();
    private static final int __ID_patrolWagonJson = NodeScenePreset_.patrolWagonJson.id;
    private final FXFlashJsonConvert flashJsonConverter = new FXFlashJsonConvert();
    private static final int __ID_flashJson = NodeScenePreset_.flashJson.id;
    private final FXTelevisionJsonConvert televisionJsonConverter = new FXTelevisionJsonConvert();
    private static final int __ID_televisionJson = NodeScenePreset_.televisionJson.id;
    private final FXBombJsonConvert bombJsonConverter = new FXBombJsonConvert();
    private static final int __ID_bombJson = NodeScenePreset_.bombJson.id;
    private final FXRgbChaseJsonConvert rgbChaseJsonConverter = new FXRgbChaseJsonConvert();
    private static final int __ID_rgbChaseJson = NodeScenePreset_.rgbChaseJson.id;
    private final FXPartyJsonConvert partyJsonConverter = new FXPartyJsonConvert();
    private static final int __ID_partyJson = NodeScenePreset_.partyJson.id;
    private final FXRgbCycleJsonConvert rgbCycleJsonConverter = new FXRgbCycleJsonConvert();
    private static final int __ID_rgbCycleJson = NodeScenePreset_.rgbCycleJson.id;
    private final FXFireworksJsonConvert fireworksJsonConverter = new FXFireworksJsonConvert();
    private static final int __ID_fireworksJson = NodeScenePreset_.fireworksJson.id;
    private final FXCloudyJsonConvert cloudyJsonConverter = new FXCloudyJsonConvert();
    private static final int __ID_cloudyJson = NodeScenePreset_.cloudyJson.id;
    private final FXWeldJsonConvert weldJsonConverter = new FXWeldJsonConvert();
    private static final int __ID_weldJson = NodeScenePreset_.weldJson.id;
    private final ColorChipJsonConvert colorChipJsonConverter = new ColorChipJsonConvert();
    private static final int __ID_colorChipJson = NodeScenePreset_.colorChipJson.id;
    private final DimmingModeJsonConvert dimmingModeJsonConverter = new DimmingModeJsonConvert();
    private static final int __ID_dimmingModeJson = NodeScenePreset_.dimmingModeJson.id;
    private final CctSliceJsonConvert cctSliceJsonConverter = new CctSliceJsonConvert();
    private static final int __ID_cctSliceJson = NodeScenePreset_.cctSliceJson.id;
    private final FXPixelCandleJsonConvert pixelCandleJsonConverter = new FXPixelCandleJsonConvert();
    private static final int __ID_pixelCandleJson = NodeScenePreset_.pixelCandleJson.id;
    private final FXPixelFireJsonConvert pixelFireJsonConverter = new FXPixelFireJsonConvert();
    private static final int __ID_pixelFireJson = NodeScenePreset_.pixelFireJson.id;
    private final AudioEffectJsonConvert audioEffectJsonConverter = new AudioEffectJsonConvert();
    private static final int __ID_audioEffectJson = NodeScenePreset_.audioEffectJson.id;
    private final FXMusicJsonConvert fxMusicJsonConverter = new FXMusicJsonConvert();
    private static final int __ID_fxMusicJson = NodeScenePreset_.fxMusicJson.id;
    /**
     * From here the fields hold model objects instead of FX effect types, such as CctModel under
     * cctJson, and each still has a converter paired with its property id.
     */
    private final CctModelConvert cctJsonConverter = new CctModelConvert();
    private static final int __ID_cctJson = NodeScenePreset_.cctJson.id;
    private final RgbModelConvert rgbJsonConverter = new RgbModelConvert();
    private static final int __ID_rgbJson = NodeScenePreset_.rgbJson.id;
    private final HSIModelConvert hsiJsonConverter = new HSIModelConvert();
    private static final int __ID_hsiJson = NodeScenePreset_.hsiJson.id;
    private final TempModelConvert tempJsonConverter = new TempModelConvert();
    private static final int __ID_tempJson = NodeScenePreset_.tempJson.id;
    private final XyModelConvert xyJsonConverter = new XyModelConvert();
    private static final int __ID_xyJson = NodeScenePreset_.xyJson.id;
    private final OldLightModelConvert oldLightJsonConverter = new OldLightModelConvert();
    private static final int __ID_oldLightJson = NodeScenePreset_.oldLightJson.id;
    private final CctSelfieModelConvert cctSelfieJsonConverter = new CctSelfieModelConvert();
    private static final int __ID_cctSelfieJson = NodeScenePreset_.cctSelfieJson.id;
    /**
     * The intensityJson field holds a Brightness object, so its converter is a BrightnessConvert
     * even though the property and the type have different names.
     */
    private final BrightnessConvert intensityJsonConverter = new BrightnessConvert();
    private static final int __ID_intensityJson = NodeScenePreset_.intensityJson.id;
    private final ElectronicControlConvert electronicControlJsonConverter = new ElectronicControlConvert();
    private static final int __ID_electronicControlJson = NodeScenePreset_.electronicControlJson.id;

    /**
     * Passes the NodeScenePreset_ entity info to the base class, which ties this cursor to the
     * entity's property layout. tx and cursor are whatever the Factory received.
     */
    public NodeScenePresetCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NodeScenePreset_.__INSTANCE, boxStore);
    }

    /**
     * Reads the id through the static getter without touching the store. For an entity that has
     * not yet been put, this is whatever value the entity currently holds, and put() passes the
     * same getter value on as its key.
     */
    @Override
    public long getId(NodeScenePreset entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its ObjectBox representation.
     *
     * @param entity The object to put. Not {@code null}.
     */
    @Override
    public long put(NodeScenePreset entity) {
        // First batch: four nullable strings are read, and each one gets its property id, or 0
        // when the value is null. A 0 id marks the slot as unused, so nothing is written for that
        // property. For example, a preset with a null macAddress gets __id2 = 0, and only the
        // other three strings are sent.
        String projectSceneUuid = entity.getProjectSceneUuid();
        int __id1 = projectSceneUuid != null ? __ID_projectSceneUuid : 0;
        String macAddress = entity.getMacAddress();
        int __id2 = macAddress != null ? __ID_macAddress : 0;
        String groupName = entity.getGroupName();
        int __id15 = groupName != null ? __ID_groupName : 0;
        String productName = entity.getProductName();
        int __id16 = productName != null ? __ID_productName : 0;

        // PUT_FLAG_FIRST opens the put on the native cursor, so this call has to stay first in the
        // chain. The key is 0 here because the entity's id is only passed in the final call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, projectSceneUuid, __id2, macAddress, __id15, groupName, __id16, productName);

        // From here the object fields are gathered four at a time, one for each id/value slot of a
        // collect400000 call. Each group first reads its four getters and sets the ids, then
        // converts inside the call.
        FXRgbFadeInJson rgbFadeInJson = entity.getRgbFadeInJson();
        int __id5 = rgbFadeInJson != null ? __ID_rgbFadeInJson : 0;
        FXRgbFlowJson rgbFlowJson = entity.getRgbFlowJson();
        int __id6 = rgbFlowJson != null ? __ID_rgbFlowJson : 0;
        FXLightingJson lightingJson = entity.getLightingJson();
        int __id7 = lightingJson != null ? __ID_lightingJson : 0;
        FXSosJson sosJson = entity.getSosJson();
        int __id8 = sosJson != null ? __ID_sosJson : 0;

        // The middle calls pass flags 0, which adds values to the put opened above. The ternary
        // calls a converter only when its id is non-zero, so a converter never receives a null
        // field. A null field sends a 0 id with a null value.
        collect400000(cursor, 0, 0,
                __id5, __id5 != 0 ? rgbFadeInJsonConverter.convertToDatabaseValue(rgbFadeInJson) : null,
                __id6, __id6 != 0 ? rgbFlowJsonConverter.convertToDatabaseValue(rgbFlowJson) : null,
                __id7, __id7 != 0 ? lightingJsonConverter.convertToDatabaseValue(lightingJson) : null,
                __id8, __id8 != 0 ? sosJsonConverter.convertToDatabaseValue(sosJson) : null);

        // Candle, fire, broken-bulb and patrol-wagon effect objects follow the same null rule as
        // the group above.
        FXCandleJson candleJson = entity.getCandleJson();
        int __id9 = candleJson != null ? __ID_candleJson : 0;
        FXFireJson fireJson = entity.getFireJson();
        int __id10 = fireJson != null ? __ID_fireJson : 0;
        FXBrokenBulbJson brokenBulbJson = entity.getBrokenBulbJson();
        int __id11 = brokenBulbJson != null ? __ID_brokenBulbJson : 0;
        FXPatrolWagonJson patrolWagonJson = entity.getPatrolWagonJson();
        int __id12 = patrolWagonJson != null ? __ID_patrolWagonJson : 0;

        collect400000(cursor, 0, 0,
                __id9, __id9 != 0 ? candleJsonConverter.convertToDatabaseValue(candleJson) : null,
                __id10, __id10 != 0 ? fireJsonConverter.convertToDatabaseValue(fireJson) : null,
                __id11, __id11 != 0 ? brokenBulbJsonConverter.convertToDatabaseValue(brokenBulbJson) : null,
                __id12, __id12 != 0 ? patrolWagonJsonConverter.convertToDatabaseValue(patrolWagonJson) : null);

        // Flash, television, bomb and RGB-chase objects. As in every group, each local __id
        // variable holds either that field's property id or 0.
        FXFlashJson flashJson = entity.getFlashJson();
        int __id13 = flashJson != null ? __ID_flashJson : 0;
        FXTelevisionJson televisionJson = entity.getTelevisionJson();
        int __id14 = televisionJson != null ? __ID_televisionJson : 0;
        FXBombJson bombJson = entity.getBombJson();
        int __id17 = bombJson != null ? __ID_bombJson : 0;
        FXRgbChaseJson rgbChaseJson = entity.getRgbChaseJson();
        int __id18 = rgbChaseJson != null ? __ID_rgbChaseJson : 0;

        // The call runs even when all four fields are null, in which case it carries four 0 ids
        // and four nulls and adds no values.
        collect400000(cursor, 0, 0,
                __id13, __id13 != 0 ? flashJsonConverter.convertToDatabaseValue(flashJson) : null,
                __id14, __id14 != 0 ? televisionJsonConverter.convertToDatabaseValue(televisionJson) : null,
                __id17, __id17 != 0 ? bombJsonConverter.convertToDatabaseValue(bombJson) : null,
                __id18, __id18 != 0 ? rgbChaseJsonConverter.convertToDatabaseValue(rgbChaseJson) : null);

        // Party, RGB-cycle, fireworks and cloudy effect objects.
        FXPartyJson partyJson = entity.getPartyJson();
        int __id19 = partyJson != null ? __ID_partyJson : 0;
        FXRgbCycleJson rgbCycleJson = entity.getRgbCycleJson();
        int __id20 = rgbCycleJson != null ? __ID_rgbCycleJson : 0;
        FXFireworksJson fireworksJson = entity.getFireworksJson();
        int __id21 = fireworksJson != null ? __ID_fireworksJson : 0;
        FXCloudyJson cloudyJson = entity.getCloudyJson();
        int __id22 = cloudyJson != null ? __ID_cloudyJson : 0;

        // Conversion happens inside the argument lists, so a converter that throws here ends put()
        // at once. The PUT_FLAG_COMPLETE call below is then never reached, no id is returned, and
        // setId is not called on the entity.
        collect400000(cursor, 0, 0,
                __id19, __id19 != 0 ? partyJsonConverter.convertToDatabaseValue(partyJson) : null,
                __id20, __id20 != 0 ? rgbCycleJsonConverter.convertToDatabaseValue(rgbCycleJson) : null,
                __id21, __id21 != 0 ? fireworksJsonConverter.convertToDatabaseValue(fireworksJson) : null,
                __id22, __id22 != 0 ? cloudyJsonConverter.convertToDatabaseValue(cloudyJson) : null);

        // Weld, colour-chip, dimming-mode and CCT-slice objects. The groups take the fields four
        // at a time in a fixed order, so adding a field means placing it in a slot of one of these
        // calls.
        FXWeldJson weldJson = entity.getWeldJson();
        int __id23 = weldJson != null ? __ID_weldJson : 0;
        ColorChipJson colorChipJson = entity.getColorChipJson();
        int __id24 = colorChipJson != null ? __ID_colorChipJson : 0;
        DimmingModeJson dimmingModeJson = entity.getDimmingModeJson();
        int __id25 = dimmingModeJson != null ? __ID_dimmingModeJson : 0;
        CctSliceJson cctSliceJson = entity.getCctSliceJson();
        int __id26 = cctSliceJson != null ? __ID_cctSliceJson : 0;

        collect400000(cursor, 0, 0,
                __id23, __id23 != 0 ? weldJsonConverter.convertToDatabaseValue(weldJson) : null,
                __id24, __id24 != 0 ? colorChipJsonConverter.convertToDatabaseValue(colorChipJson) : null,
                __id25, __id25 != 0 ? dimmingModeJsonConverter.convertToDatabaseValue(dimmingModeJson) : null,
                __id26, __id26 != 0 ? cctSliceJsonConverter.convertToDatabaseValue(cctSliceJson) : null);

        // Pixel-candle, pixel-fire, audio-effect and music objects, each with its own converter
        // and the same null guard.
        FXPixelCandleJson pixelCandleJson = entity.getPixelCandleJson();
        int __id27 = pixelCandleJson != null ? __ID_pixelCandleJson : 0;
        FXPixelFireJson pixelFireJson = entity.getPixelFireJson();
        int __id28 = pixelFireJson != null ? __ID_pixelFireJson : 0;
        AudioEffectJson audioEffectJson = entity.getAudioEffectJson();
        int __id29 = audioEffectJson != null ? __ID_audioEffectJson : 0;
        FXMusicJson fxMusicJson = entity.getFxMusicJson();
        int __id30 = fxMusicJson != null ? __ID_fxMusicJson : 0;

        collect400000(cursor, 0, 0,
                __id27, __id27 != 0 ? pixelCandleJsonConverter.convertToDatabaseValue(pixelCandleJson) : null,
                __id28, __id28 != 0 ? pixelFireJsonConverter.convertToDatabaseValue(pixelFireJson) : null,
                __id29, __id29 != 0 ? audioEffectJsonConverter.convertToDatabaseValue(audioEffectJson) : null,
                __id30, __id30 != 0 ? fxMusicJsonConverter.convertToDatabaseValue(fxMusicJson) : null);

        // CCT, RGB, HSI and colour-temperature models. Each is a model object with a dedicated
        // converter, sent like the effect objects above.
        CctModel cctJson = entity.getCctJson();
        int __id31 = cctJson != null ? __ID_cctJson : 0;
        RgbModel rgbJson = entity.getRgbJson();
        int __id32 = rgbJson != null ? __ID_rgbJson : 0;
        HSIModel hsiJson = entity.getHsiJson();
        int __id33 = hsiJson != null ? __ID_hsiJson : 0;
        TempModel tempJson = entity.getTempJson();
        int __id34 = tempJson != null ? __ID_tempJson : 0;

        collect400000(cursor, 0, 0,
                __id31, __id31 != 0 ? cctJsonConverter.convertToDatabaseValue(cctJson) : null,
                __id32, __id32 != 0 ? rgbJsonConverter.convertToDatabaseValue(rgbJson) : null,
                __id33, __id33 != 0 ? hsiJsonConverter.convertToDatabaseValue(hsiJson) : null,
                __id34, __id34 != 0 ? tempJsonConverter.convertToDatabaseValue(tempJson) : null);

        // XY, old-light and CCT-selfie models, plus the Brightness object held in intensityJson.
        XyModel xyJson = entity.getXyJson();
        int __id35 = xyJson != null ? __ID_xyJson : 0;
        OldLightModel oldLightJson = entity.getOldLightJson();
        int __id36 = oldLightJson != null ? __ID_oldLightJson : 0;
        CctSelfieModel cctSelfieJson = entity.getCctSelfieJson();
        int __id37 = cctSelfieJson != null ? __ID_cctSelfieJson : 0;
        Brightness intensityJson = entity.getIntensityJson();
        int __id38 = intensityJson != null ? __ID_intensityJson : 0;

        collect400000(cursor, 0, 0,
                __id35, __id35 != 0 ? xyJsonConverter.convertToDatabaseValue(xyJson) : null,
                __id36, __id36 != 0 ? oldLightJsonConverter.convertToDatabaseValue(oldLightJson) : null,
                __id37, __id37 != 0 ? cctSelfieJsonConverter.convertToDatabaseValue(cctSelfieJson) : null,
                __id38, __id38 != 0 ? intensityJsonConverter.convertToDatabaseValue(intensityJson) : null);

        // One object field is left after the groups of four. It goes in the first slot of a
        // collect313311 call, and that call's other three pairs of the same kind are filled with 0
        // and null.
        ElectronicControlJson electronicControlJson = entity.getElectronicControlJson();
        int __id39 = electronicControlJson != null ? __ID_electronicControlJson : 0;

        // This call also carries the six numeric fields projectSceneId, timeStamp, sourceType,
        // modeIndex, modeType and commandModeType. They have no null check, so their ids are
        // always sent and their current values, zero included, are always written. The trailing 0,
        // 0, 0, 0 leave the last two slots unused.
        collect313311(cursor, 0, 0,
                __id39, __id39 != 0 ? electronicControlJsonConverter.convertToDatabaseValue(electronicControlJson) : null,
                0, null, 0, null, 0, null, __ID_projectSceneId, entity.getProjectSceneId(), __ID_timeStamp, entity.getTimeStamp(),
                __ID_sourceType, entity.getSourceType(), __ID_modeIndex, entity.getModeIndex(), __ID_modeType, entity.getModeType(),
                __ID_commandModeType, entity.getCommandModeType(),
                0, 0, 0, 0);
        // The closing call passes entity.getId() as the key with PUT_FLAG_COMPLETE, which ends the
        // put and returns the id the store used. In ObjectBox an id of 0 marks a new object, so a
        // fresh preset gets a new id here, while a non-zero id replaces the stored object that has
        // that id. The four booleans are sent as 1 or 0, so isGroup true is written as 1 and false
        // as 0.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null,
                __ID_newEffectSymbol, entity.getNewEffectSymbol(), __ID_address, entity.getAddress(),
                __ID_isGroup, entity.isGroup() ? 1 : 0, __ID_isTop, entity.isTop() ? 1 : 0,
                __ID_isSwitch, entity.isSwitch() ? 1 : 0, __ID_isShow, entity.isShow() ? 1 : 0,
                0, 0, 0, 0);
        // Writing the id back keeps getId in step with the store. A later put of the same entity
        // then carries a non-zero key and replaces its stored object instead of adding a new one.
        entity.setId(__assignedId);
        // Returns the same id that was just set on the entity, so callers can use either the
        // return value or entity.getId().
        return __assignedId;
    }
}
