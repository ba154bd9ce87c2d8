/*
 * Maps a FixtureLightJson entity onto ObjectBox's native cursor, so the library can read its id
 * and write its properties to the store. put reads every property from the entity, turns each
 * object-valued property into its stored form through a matching converter field, and pushes the
 * results as id/value pairs in a chain of collect calls on one native cursor handle. The chain is
 * opened by PUT_FLAG_FIRST on the first call and closed by PUT_FLAG_COMPLETE on the last, which
 * returns the id the store settled on. That id is written back onto the entity. Factory lets the
 * store build one of these cursors for a transaction.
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
 * Cursor implementation for "FixtureLightJson".
 */
@SuppressWarnings("unused")
public final class FixtureLightJsonCursor extends Cursor<FixtureLightJson> {
    /**
     * Reads the primary key out of an entity without a put; getId delegates to it. It comes from
     * the entity's metadata class FixtureLightJson_, so it is shared by every cursor of this type.
     */
    private static final FixtureLightJson_.FixtureLightJsonIdGetter ID_GETTER = FixtureLightJson_.__ID_GETTER;

    /**
     * One converter per object-valued property, each created with this cursor and used only in put
     * to turn the entity's object into the value stored for its column. put checks each property
     * for null before calling its converter, so a converter never receives null from this class.
     */
    private final BrightnessConvert intensityJsonConverter = new BrightnessConvert();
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

    /**
     * Property ids are read once from the metadata class. put passes each one beside its value so
     * the native store knows which column the value belongs to. An id of 0 in a collect call marks
     * a slot with nothing to write.
     */
    private static final int __ID_fixtureNodeId = FixtureLightJson_.fixtureNodeId.id;
    private static final int __ID_projectId = FixtureLightJson_.projectId.id;
    private static final int __ID_newEffectSymbol = FixtureLightJson_.newEffectSymbol.id;
    private static final int __ID_modeType = FixtureLightJson_.modeType.id;
    private static final int __ID_commandModeType = FixtureLightJson_.commandModeType.id;
    private static final int __ID_isSwitch = FixtureLightJson_.isSwitch.id;
    private static final int __ID_timeStamp = FixtureLightJson_.timeStamp.id;
    private static final int __ID_hexColor = FixtureLightJson_.hexColor.id;
    private static final int __ID_fanMode = FixtureLightJson_.fanMode.id;
    private static final int __ID_intensityJson = FixtureLightJson_.intensityJson.id;
    private static final int __ID_rgbFadeInJson = FixtureLightJson_.rgbFadeInJson.id;
    private static final int __ID_rgbFlowJson = FixtureLightJson_.rgbFlowJson.id;
    private static final int __ID_lightingJson = FixtureLightJson_.lightingJson.id;
    private static final int __ID_sosJson = FixtureLightJson_.sosJson.id;
    private static final int __ID_candleJson = FixtureLightJson_.candleJson.id;
    private static final int __ID_fireJson = FixtureLightJson_.fireJson.id;
    private static final int __ID_brokenBulbJson = FixtureLightJson_.brokenBulbJson.id;
    private static final int __ID_patrolWagonJson = FixtureLightJson_.patrolWagonJson.id;
    private static final int __ID_flashJson = FixtureLightJson_.flashJson.id;
    private static final int __ID_televisionJson = FixtureLightJson_.televisionJson.id;
    private static final int __ID_bombJson = FixtureLightJson_.bombJson.id;
    private static final int __ID_rgbChaseJson = FixtureLightJson_.rgbChaseJson.id;
    private static final int __ID_partyJson = FixtureLightJson_.partyJson.id;
    private static final int __ID_rgbCycleJson = FixtureLightJson_.rgbCycleJson.id;
    private static final int __ID_fireworksJson = FixtureLightJson_.fireworksJson.id;
    private static final int __ID_cloudyJson = FixtureLightJson_.cloudyJson.id;
    private static final int __ID_weldJson = FixtureLightJson_.weldJson.id;
    private static final int __ID_colorChipJson = FixtureLightJson_.colorChipJson.id;
    private static final int __ID_dimmingModeJson = FixtureLightJson_.dimmingModeJson.id;
    private static final int __ID_cctSliceJson = FixtureLightJson_.cctSliceJson.id;
    private static final int __ID_pixelCandleJson = FixtureLightJson_.pixelCandleJson.id;
    private static final int __ID_pixelFireJson = FixtureLightJson_.pixelFireJson.id;
    private static final int __ID_audioEffectJson = FixtureLightJson_.audioEffectJson.id;
    private static final int __ID_fxMusicJson = FixtureLightJson_.fxMusicJson.id;
    private static final int __ID_cctJson = FixtureLightJson_.cctJson.id;
    private static final int __ID_rgbJson = FixtureLightJson_.rgbJson.id;
    private static final int __ID_hsiJson = FixtureLightJson_.hsiJson.id;
    private static final int __ID_tempJson = FixtureLightJson_.tempJson.id;
    private static final int __ID_xyJson = FixtureLightJson_.xyJson.id;
    private static final int __ID_oldLightJson = FixtureLightJson_.oldLightJson.id;
    private static final int __ID_cctSelfieJson = FixtureLightJson_.cctSelfieJson.id;
    private static final int __ID_electronicControlJson = FixtureLightJson_.electronicControlJson.id;

    /**
     * Binds this cursor to a transaction and a native cursor handle. FixtureLightJson_.__INSTANCE
     * gives the base class the entity's metadata.
     */
    public FixtureLightJsonCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FixtureLightJson_.__INSTANCE, boxStore);
    }

    /**
     * Returns the id currently held in the object, via ID_GETTER. An id of 0 is how the library
     * marks an object that has not been stored yet.
     */
    @Override
    public long getId(FixtureLightJson entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Writes the whole entity as one put spread over ten collect calls on the same native cursor.
     * The first eight calls send four string slots each, the ninth mixes the last two converted
     * properties with the numeric ones, and the tenth finishes the put. Each object property is
     * read once, and its id is swapped for 0 when the value is null. That slot is then skipped, so
     * the column holds no value for this object, and the converter runs only on non-null values.
     * Returns the id assigned or kept by the store.
     */
    @Override
    public long put(FixtureLightJson entity) {
        String hexColor = entity.getHexColor();
        // Example: with a null hex color, __id7 becomes 0 and the paired string below is ignored.
        // With any non-null string it carries __ID_hexColor. hexColor is the one string property
        // stored as-is, without a converter.
        int __id7 = hexColor != null ? __ID_hexColor : 0;
        Brightness intensityJson = entity.getIntensityJson();
        int __id8 = intensityJson != null ? __ID_intensityJson : 0;
        FXRgbFadeInJson rgbFadeInJson = entity.getRgbFadeInJson();
        int __id9 = rgbFadeInJson != null ? __ID_rgbFadeInJson : 0;
        FXRgbFlowJson rgbFlowJson = entity.getRgbFlowJson();
        int __id10 = rgbFlowJson != null ? __ID_rgbFlowJson : 0;

        // Opens the multi-call put with PUT_FLAG_FIRST and key 0. Every middle call passes flags
        // 0, and the object is only finished by the PUT_FLAG_COMPLETE call at the end. Moving
        // either flag or inserting a call outside this chain would break the sequence the native
        // side expects.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id7, hexColor,
                __id8, __id8 != 0 ? intensityJsonConverter.convertToDatabaseValue(intensityJson) : null,
                __id9, __id9 != 0 ? rgbFadeInJsonConverter.convertToDatabaseValue(rgbFadeInJson) : null,
                __id10, __id10 != 0 ? rgbFlowJsonConverter.convertToDatabaseValue(rgbFlowJson) : null);
        FXLightingJson lightingJson = entity.getLightingJson();
        int __id11 = lightingJson != null ? __ID_lightingJson : 0;
        FXSosJson sosJson = entity.getSosJson();
        int __id12 = sosJson != null ? __ID_sosJson : 0;
        FXCandleJson candleJson = entity.getCandleJson();
        int __id13 = candleJson != null ? __ID_candleJson : 0;
        FXFireJson fireJson = entity.getFireJson();
        int __id14 = fireJson != null ? __ID_fireJson : 0;

        // Continues the same put on this.cursor, the same handle used above. Each block of four
        // getters and null checks feeds exactly one collect400000 call, which takes four id/value
        // pairs. A new object property would have to join a block with a spare slot or get its own
        // call inside the chain.
        collect400000(this.cursor, 0, 0,
                __id11, __id11 != 0 ? lightingJsonConverter.convertToDatabaseValue(lightingJson) : null,
                __id12, __id12 != 0 ? sosJsonConverter.convertToDatabaseValue(sosJson) : null,
                __id13, __id13 != 0 ? candleJsonConverter.convertToDatabaseValue(candleJson) : null,
                __id14, __id14 != 0 ? fireJsonConverter.convertToDatabaseValue(fireJson) : null);
        FXBrokenBulbJson brokenBulbJson = entity.getBrokenBulbJson();
        int __id15 = brokenBulbJson != null ? __ID_brokenBulbJson : 0;
        FXPatrolWagonJson patrolWagonJson = entity.getPatrolWagonJson();
        int __id16 = patrolWagonJson != null ? __ID_patrolWagonJson : 0;
        FXFlashJson flashJson = entity.getFlashJson();
        int __id17 = flashJson != null ? __ID_flashJson : 0;
        FXTelevisionJson televisionJson = entity.getTelevisionJson();
        int __id18 = televisionJson != null ? __ID_televisionJson : 0;

        // Same pattern for the next four effect properties. A null effect leaves its column empty
        // rather than keeping whatever an earlier put of this id stored, because the whole object
        // is rewritten.
        collect400000(this.cursor, 0, 0,
                __id15, __id15 != 0 ? brokenBulbJsonConverter.convertToDatabaseValue(brokenBulbJson) : null,
                __id16, __id16 != 0 ? patrolWagonJsonConverter.convertToDatabaseValue(patrolWagonJson) : null,
                __id17, __id17 != 0 ? flashJsonConverter.convertToDatabaseValue(flashJson) : null,
                __id18, __id18 != 0 ? televisionJsonConverter.convertToDatabaseValue(televisionJson) : null);
        FXBombJson bombJson = entity.getBombJson();
        int __id19 = bombJson != null ? __ID_bombJson : 0;
        FXRgbChaseJson rgbChaseJson = entity.getRgbChaseJson();
        int __id20 = rgbChaseJson != null ? __ID_rgbChaseJson : 0;
        FXPartyJson partyJson = entity.getPartyJson();
        int __id21 = partyJson != null ? __ID_partyJson : 0;
        FXRgbCycleJson rgbCycleJson = entity.getRgbCycleJson();
        int __id22 = rgbCycleJson != null ? __ID_rgbCycleJson : 0;

        // Another four converted effect properties. The ternary on each id guarantees the
        // converter result is computed only when the slot will actually be used.
        collect400000(this.cursor, 0, 0,
                __id19, __id19 != 0 ? bombJsonConverter.convertToDatabaseValue(bombJson) : null,
                __id20, __id20 != 0 ? rgbChaseJsonConverter.convertToDatabaseValue(rgbChaseJson) : null,
                __id21, __id21 != 0 ? partyJsonConverter.convertToDatabaseValue(partyJson) : null,
                __id22, __id22 != 0 ? rgbCycleJsonConverter.convertToDatabaseValue(rgbCycleJson) : null);
        FXFireworksJson fireworksJson = entity.getFireworksJson();
        int __id23 = fireworksJson != null ? __ID_fireworksJson : 0;
        FXCloudyJson cloudyJson = entity.getCloudyJson();
        int __id24 = cloudyJson != null ? __ID_cloudyJson : 0;
        FXWeldJson weldJson = entity.getWeldJson();
        int __id25 = weldJson != null ? __ID_weldJson : 0;
        ColorChipJson colorChipJson = entity.getColorChipJson();
        int __id26 = colorChipJson != null ? __ID_colorChipJson : 0;

        // The color chip property travels in the same block as three effect properties. Grouping
        // is only by position in the chain and carries no meaning of its own.
        collect400000(this.cursor, 0, 0,
                __id23, __id23 != 0 ? fireworksJsonConverter.convertToDatabaseValue(fireworksJson) : null,
                __id24, __id24 != 0 ? cloudyJsonConverter.convertToDatabaseValue(cloudyJson) : null,
                __id25, __id25 != 0 ? weldJsonConverter.convertToDatabaseValue(weldJson) : null,
                __id26, __id26 != 0 ? colorChipJsonConverter.convertToDatabaseValue(colorChipJson) : null);
        DimmingModeJson dimmingModeJson = entity.getDimmingModeJson();
        int __id27 = dimmingModeJson != null ? __ID_dimmingModeJson : 0;
        CctSliceJson cctSliceJson = entity.getCctSliceJson();
        int __id28 = cctSliceJson != null ? __ID_cctSliceJson : 0;
        FXPixelCandleJson pixelCandleJson = entity.getPixelCandleJson();
        int __id29 = pixelCandleJson != null ? __ID_pixelCandleJson : 0;
        FXPixelFireJson pixelFireJson = entity.getPixelFireJson();
        int __id30 = pixelFireJson != null ? __ID_pixelFireJson : 0;

        // Dimming, CCT slice and the two pixel effect properties, converted and sent the same way.
        collect400000(this.cursor, 0, 0,
                __id27, __id27 != 0 ? dimmingModeJsonConverter.convertToDatabaseValue(dimmingModeJson) : null,
                __id28, __id28 != 0 ? cctSliceJsonConverter.convertToDatabaseValue(cctSliceJson) : null,
                __id29, __id29 != 0 ? pixelCandleJsonConverter.convertToDatabaseValue(pixelCandleJson) : null,
                __id30, __id30 != 0 ? pixelFireJsonConverter.convertToDatabaseValue(pixelFireJson) : null);
        AudioEffectJson audioEffectJson = entity.getAudioEffectJson();
        int __id31 = audioEffectJson != null ? __ID_audioEffectJson : 0;
        FXMusicJson fxMusicJson = entity.getFxMusicJson();
        int __id32 = fxMusicJson != null ? __ID_fxMusicJson : 0;
        CctModel cctJson = entity.getCctJson();
        int __id33 = cctJson != null ? __ID_cctJson : 0;
        RgbModel rgbJson = entity.getRgbJson();
        int __id34 = rgbJson != null ? __ID_rgbJson : 0;

        // The audio, music, CCT and RGB model properties go through their own converters. A null
        // model leaves its column empty just as with the effect properties.
        collect400000(this.cursor, 0, 0,
                __id31, __id31 != 0 ? audioEffectJsonConverter.convertToDatabaseValue(audioEffectJson) : null,
                __id32, __id32 != 0 ? fxMusicJsonConverter.convertToDatabaseValue(fxMusicJson) : null,
                __id33, __id33 != 0 ? cctJsonConverter.convertToDatabaseValue(cctJson) : null,
                __id34, __id34 != 0 ? rgbJsonConverter.convertToDatabaseValue(rgbJson) : null);
        HSIModel hsiJson = entity.getHsiJson();
        int __id35 = hsiJson != null ? __ID_hsiJson : 0;
        TempModel tempJson = entity.getTempJson();
        int __id36 = tempJson != null ? __ID_tempJson : 0;
        XyModel xyJson = entity.getXyJson();
        int __id37 = xyJson != null ? __ID_xyJson : 0;
        OldLightModel oldLightJson = entity.getOldLightJson();
        int __id38 = oldLightJson != null ? __ID_oldLightJson : 0;

        // The last full block of four string slots carries the HSI, temperature, xy and old light
        // models.
        collect400000(this.cursor, 0, 0,
                __id35, __id35 != 0 ? hsiJsonConverter.convertToDatabaseValue(hsiJson) : null,
                __id36, __id36 != 0 ? tempJsonConverter.convertToDatabaseValue(tempJson) : null,
                __id37, __id37 != 0 ? xyJsonConverter.convertToDatabaseValue(xyJson) : null,
                __id38, __id38 != 0 ? oldLightJsonConverter.convertToDatabaseValue(oldLightJson) : null);
        CctSelfieModel cctSelfieJson = entity.getCctSelfieJson();
        int __id39 = cctSelfieJson != null ? __ID_cctSelfieJson : 0;
        ElectronicControlJson electronicControlJson = entity.getElectronicControlJson();
        int __id40 = electronicControlJson != null ? __ID_electronicControlJson : 0;

        // A mixed-type call. The first two pairs carry the last two converted properties, and the
        // two pairs with id 0 are unused slots. Next come three long-valued pairs (node id,
        // project id, time stamp) and three int-valued pairs (effect symbol, mode type, command
        // mode type), and the trailing zeros are unused floating-point slots. These scalar
        // properties always pass their real id, so they are written even when their value is 0.
        collect313311(this.cursor, 0, 0,
                __id39, __id39 != 0 ? cctSelfieJsonConverter.convertToDatabaseValue(cctSelfieJson) : null,
                __id40, __id40 != 0 ? electronicControlJsonConverter.convertToDatabaseValue(electronicControlJson) : null,
                0, null, 0, null,
                __ID_fixtureNodeId, entity.getFixtureNodeId(),
                __ID_projectId, entity.getProjectId(),
                __ID_timeStamp, entity.getTimeStamp(),
                __ID_newEffectSymbol, entity.getNewEffectSymbol(),
                __ID_modeType, entity.getModeType(),
                __ID_commandModeType, entity.getCommandModeType(),
                0, 0, 0, 0);
        // Closes the put with PUT_FLAG_COMPLETE and the entity's current id as key. With key 0 the
        // store assigns a fresh id; otherwise the stored object with that id is replaced. Either
        // way the call returns the resulting id. isSwitch is sent as a number, true becoming 1 and
        // false 0, beside fanMode, and the last two pairs are empty.
        long __assignedId0 = collect004000(this.cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_fanMode, entity.getFanMode(),
                __ID_isSwitch, entity.isSwitch() ? 1 : 0,
                0, 0,
                0, 0);
        // Writes the assigned id back so a later put of the same object replaces it instead of
        // inserting a second copy. Example: a new entity with id 0 that the store saves as id 7
        // then returns 7 from getId().
        entity.setId(__assignedId0);
        return __assignedId0;
    }

    /**
     * Lets the store create a FixtureLightJsonCursor for a given transaction and native cursor
     * handle whenever it needs one for this entity.
     */
    static final class Factory implements CursorFactory<FixtureLightJson> {
        /**
         * Builds a new cursor on every call. Cursors from this factory share only the static
         * property ids and ID_GETTER; each gets its own set of converters.
         */
        @Override
        public Cursor<FixtureLightJson> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FixtureLightJsonCursor(tx, cursor, boxStore);
        }
    }
}
